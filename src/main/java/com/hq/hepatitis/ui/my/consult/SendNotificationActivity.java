/*
 * Lets the doctor write a temporary notification with a start date, an end date and a message, and
 * sends it through SendNotificaionPresenter. initViewAndEvents presets the start date and puts one
 * watcher on both date fields and the message; after every edit it enables send only when all
 * three are non-empty, and it rebuilds the preview hint. The two date rows open pickers whose
 * callbacks keep the end from falling before the start. Send builds a RequestNotificationBean from
 * the current fields and gives it to the presenter, which answers through showResult or showError.
 */
package com.hq.hepatitis.ui.my.consult;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.RequestNotificationBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.DateUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * Describe:   添加通知页面
 */

public class SendNotificationActivity extends ToolbarActivity<SendNotificaionPresenter> implements SendNotificationContract.View {
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.tv_end_week)
    TextView tvEndWeek;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_start_week)
    TextView tvStartWeek;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.btn_send)
    Button btnSend;
    /**
     * Rebuilt on every send, retries from showError included, so it always holds the field values
     * of that moment.
     */
    private RequestNotificationBean requestNotificationBean;

    /**
     * showResult sets RESULT_OK, so callers can start this intent for a result to learn that a
     * notification went out.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, SendNotificationActivity.class);
    }


    @Override
    protected void initPresenter() {
        mPresenter = new SendNotificaionPresenter(this, this);
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, "临时通知");
        // The watchers are attached before the start date is preset, so that setText already runs
        // the check and sets up the button and hint state. The end date stays empty, which keeps
        // send disabled until one is picked.
        addSendWatcher(tvStartDate);
        addSendWatcher(tvEndDate);
        addSendWatcher(etMsg);
        tvStartDate.setText(DateUtils.getDate(DateUtils.getToDay(), 1));
        tvStartWeek.setText(DateUtils.getWeek(1));
        tvStartWeek.setVisibility(View.VISIBLE);
    }

    /**
     * With no message, the hint is a fixed prompt. Otherwise it reads start date, then "到" and the
     * end date only when the end is non-empty and differs from the start, then a comma and the
     * message. For example, start equal to end shows a single date.
     */
    private void setHint(String s) {
        String hint = "您可以在此输入一段文字内容推送给您的患者，例如：通知患者门诊时间临时调整。";
        if (StringUtils.noEmpty(s)) {
            hint = "患者收到的通知内容为:"
                    + DateUtils.getChineseDate(tvStartDate.getText().toString())
                    + (!tvStartDate.getText().toString().equals(tvEndDate.getText().toString()) && !StringUtils.isEmpty(tvEndDate.getText().toString()) ? "到" + DateUtils.getChineseDate(tvEndDate.getText().toString()) : "")
                    + ","
                    + etMsg.getText().toString();
        }
        tvHint.setText(hint);
    }

    /**
     * Every field gets the same listener, so an edit in any one of them re-checks all three, not
     * just the one that changed.
     */
    private void addSendWatcher(TextView field) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.noEmpty(tvStartDate.getText())
                        && StringUtils.noEmpty(tvEndDate.getText())
                        && StringUtils.noEmpty(etMsg.getText())) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
                setHint(etMsg.getText().toString());
            }
        });
    }

    @Override
    protected int getWaitStringId() {
        return R.string.waitdialog_wait;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_notification;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }


    @Override
    public void showResult() {
        // Only the success path sets a result and closes the screen; on error the form stays open
        // with its input.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showError() {
        // Cancel does nothing and keeps the form. Retry calls sendNotification again, which
        // re-reads the current fields instead of resending the earlier bean.
        DialogUtils.getDefaultDialog(
                this,
                "发送失败,请检查网络连接后重试",
                "取消",
                "重试",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendNotification();
            }
        });
    }

    @OnClick({R.id.btn_send, R.id.rl_start, R.id.rl_end})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.rl_start:
                // If an end date is set and compareDate reports the new start as after it (the
                // same sign rule the end picker uses), the end is cleared. The watcher then
                // disables send until a new end is chosen.
                DialogUtils.getMinTodayDPD(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (StringUtils.noEmpty(tvEndDate.getText())) {
                            if(DateUtils.compareDate(tvEndDate.getText().toString(),DateUtils.getDay(year,month,dayOfMonth))>0){
                                tvEndDate.setText("");
                                tvEndWeek.setVisibility(View.VISIBLE);
                                tvEndWeek.setText("");
                            }
                        }
                        tvStartDate.setText(DateUtils.getDay(year, month, dayOfMonth));
                        tvStartWeek.setVisibility(View.VISIBLE);
                        tvStartWeek.setText(""+DateUtils.getWeek(year, month, dayOfMonth));
                    }
                }).show();
                break;
            case R.id.btn_send:
                sendNotification();
                break;
            case R.id.rl_end:
                // The current start text goes to the picker. The callback still rejects an end
                // earlier than the start with a toast and returns early, so the previous end date
                // stays.
                DialogUtils.getSelectDPD(this, tvStartDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if(StringUtils.noEmpty(tvStartDate.getText())){
                            if(DateUtils.compareDate(tvStartDate.getText().toString(),DateUtils.getDay(year,month,dayOfMonth))<0){
                                ToastUtils.showShort(SendNotificationActivity.this,"结束日期不能早于开始日期");
                                return;
                            }
                        }
                        tvEndDate.setText(DateUtils.getDay(year, month, dayOfMonth));
                        tvEndWeek.setVisibility(View.VISIBLE);
                        tvEndWeek.setText(""+DateUtils.getWeek(year, month, dayOfMonth));
                    }
                }).show();
                break;
        }
    }

    private void sendNotification() {
        // The tracking event is recorded on every attempt, retries included.
        ZhugeUtils.getInstance().setTrack("门诊时间-点击发起临时通知");
        requestNotificationBean = new RequestNotificationBean();
        requestNotificationBean.setStartTime(tvStartDate.getText().toString());
        // Both dates are sent as the displayed strings, in the format DateUtils.getDay produced.
        requestNotificationBean.setEndTime(tvEndDate.getText().toString());
        requestNotificationBean.setDoctor_phone(LocalStorage.getInstance().getPhone());
        // Newlines are removed before sending, so multi-line input arrives as one line. The hint
        // preview still shows the text with its line breaks.
        requestNotificationBean.setContext(etMsg.getText().toString().replaceAll("\\n", ""));
        mPresenter.send(requestNotificationBean);
    }
}
