/*
 * Shows and edits a doctor's weekly clinic times, along with a temporary notice for patients. The
 * presenter's fetch calls showData. showData stores the result, keeps a deep copy as the saved
 * baseline, picks a state from it and calls setState. setState then switches the toolbar menu,
 * hints, buttons and notice panel between read-only and editing. Saving, cancelling the notice and
 * returning from the send screen all reload or redraw through showData. Back navigation compares
 * the TimeView selection with the baseline to decide whether to prompt, restore or leave editing.
 */
package com.hq.hepatitis.ui.my.consult;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.ConsultTimeBean;
import com.hq.hepatitis.utils.CollectionsUtils;
import com.hq.hepatitis.utils.DateUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.TimeView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;

import org.apache.commons.lang.SerializationUtils;

public class ConsultSetActivity extends ToolbarActivity<ConsultPresenter> implements ConsultContract.View {
    public static Intent newInstance(Context context) {
        return new Intent(context, ConsultSetActivity.class);
    }

    /**
     * 当前状态
     * 0 未设置
     * 1 已设置，无临时通知
     * 2 有临时通知时修改中
     * 3 已设置，有临时通知
     * 4 无临时通知时修改中
     */
    private int state = 1;
    /**
     * Working copy: save writes the TimeView values into it before the request, and showSaveResult
     * redraws from it.
     */
    private ConsultTimeBean consultTimeBean = null;//当前数据
    /**
     * Baseline from the last showData, compared by setBack and used to restore the TimeView when
     * edits are dropped.
     */
    private ConsultTimeBean defaultCTB = null;//初始数据
    @Bind(R.id.tv)
    TimeView tv;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.ll_send_msg)
    LinearLayout llSendMsg;
    /**
     * Request code for the send-notification screen, checked in onActivityResult.
     */
    public static final int SEND = 16;
    @Bind(R.id.ll_hint)
    LinearLayout ll_hint;
    /**
     * Shared by the three failure views, so each of them retries by fetching the clinic data
     * again.
     */
    private View.OnClickListener tryAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_time;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ConsultPresenter(this, this);
    }

    @Override
    protected void initViewAndEvents() {
        setTitle("门诊时间");
        toolbarAsBackButton(mToolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBack();
            }
        });
        // The first fetch ends in showData, which sets the state and the widgets.
        mPresenter.getDoctorClinic();
        tv.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is only enabled while at least one time slot is selected.
                btnSave.setEnabled(tv.getValues().size() != 0);
            }
        });
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getDoctorClinic();
            }
        };
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    /**
     * States 0, 2 and 4 make the TimeView editable with a save button. States 1 and 3 lock it and
     * offer an edit menu item. Only state 3 shows the notice panel.
     */
    private void setState() {
        switch (state) {
            case 0://未设置过门诊时间
            case 2://有临时通知时修改中
            case 4://无临时通知时修改中
                setTitle("门诊时间");
                hideRightMenu();
                tv.setClickable(true);
                tvHint.setText("在上方点选您的门诊时间，出现“打勾”图标时，代表您当天上午或下午有门诊。");
                btnSave.setText("保存");
                ll_hint.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                btnSave.setEnabled(true);
                // The final enabled flag depends on the current selection; for example, in state 0
                // with nothing picked, save is disabled.
                btnSave.setEnabled(tv.getValues().size() != 0);
                break;
            case 1://已设置 无临时通知
            case 3://已设置 有临时通知
                setTitle("门诊时间");
                showRightMenu("修改", R.drawable.consult_icon,
                        new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The edit state is chosen by whether a notice exists, so that
                                // setBackState can return to the matching read-only state: 2 goes
                                // back to 3 and 4 goes back to 1.
                                state = (consultTimeBean == null || consultTimeBean.getNotice() == null) ? 4 : 2;
                                setState();
                                ZhugeUtils.getInstance().setTrack("门诊时间-点击修改");
                                return true;
                            }
                        });

                tv.setClickable(false);
                // In state 1 the save button starts a temporary notice instead of saving (see
                // clickBtn). In state 3 it is hidden because a notice already exists.
                if (state == 1) {
                    tvHint.setText("如有临时情况导致门诊时间修改，请点击下方“发起临时通知”按钮将调整信息告知您的患者。");
                    btnSave.setText("发起临时通知");

                    ll_hint.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                    btnSave.setEnabled(true);
                } else {
                    ll_hint.setVisibility(View.GONE);
                    btnSave.setVisibility(View.GONE);
                }
                break;
        }
        // The notice panel is visible only in state 3; getNotice reads consultTimeBean's notice,
        // which showData ensures is present whenever state is 3.
        if (state != 3) {
            llSendMsg.setVisibility(View.GONE);
        } else {
            llSendMsg.setVisibility(View.VISIBLE);
            tvContent.setText(getNotice());
        }
    }

    /**
     * Builds the start date, adds the end date only when it differs from the start, then appends
     * the notice text. For example, a notice with equal start and end times shows a single date.
     */
    @NonNull
    private String getNotice() {
        return DateUtils.getChineseDate(consultTimeBean.getNotice().getStart_time()) +
                (consultTimeBean.getNotice().getStart_time().equals(consultTimeBean.getNotice().getEnd_time()) ? "" : "到" + DateUtils.getChineseDate(consultTimeBean.getNotice().getEnd_time())) +
                "，" + consultTimeBean.getNotice().getContext();
    }

    @Override
    public void showSaveResult() {
        // Redraws from the local bean that save has already filled, so that bean also becomes the
        // new baseline; no refetch is made.
        showData(consultTimeBean);
    }

    @Override
    public void showData(ConsultTimeBean consultTimeBean) {
        this.consultTimeBean = consultTimeBean;
        // A serialization clone is a deep copy, so later edits to consultTimeBean, such as
        // setClinicTime in save, leave the baseline untouched.
        defaultCTB = (ConsultTimeBean) SerializationUtils.clone(consultTimeBean);
        // A null bean, a null list or an empty list all give state 0, and the TimeView keeps its
        // current values.
        if (this.consultTimeBean == null || this.consultTimeBean.getClinicTime() == null
                || this.consultTimeBean.getClinicTime().size() <= 0) {
            state = 0;
        } else {
            tv.setValues(this.consultTimeBean.getClinicTime());
            if (this.consultTimeBean.getNotice() != null) {
                state = 3;
            } else {
                state = 1;
            }
        }
        setState();
    }

    @Override
    public void showModifyResult() {
        // The notice is cleared locally once the update succeeds, so showData redraws as state 1
        // when clinic times exist.
        consultTimeBean.setNotice(null);
        showData(consultTimeBean);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_save})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                DialogUtils.getConfirmDialog(this, "确定要撤销此通知吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sends the literal "0" through modify; showModifyResult handles the
                        // success.
                        mPresenter.modify("0");
                    }
                });
                break;
            case R.id.btn_save:
                // State 1 opens the send-notification screen and waits for its result. The editing
                // states 0, 2 and 4 save the selection.
                if (state == 1) {
                    startActivityForResult(SendNotificationActivity.newInstance(this), SEND);
                } else {
                    save();
                }
                break;
        }
    }

    /**
     * The selection is copied into the working bean first, so showSaveResult can show it as saved.
     */
    private void save() {
        if (consultTimeBean == null) {
            consultTimeBean = new ConsultTimeBean();
        }
        consultTimeBean.setClinicTime(tv.getValues());
        StringBuilder stringBuilder = new StringBuilder();
        // Every value is followed by a comma; for example, two values a and b give "a,b,", which
        // is handed to StringUtils.getS with "-1".
        for (int i = 0, j = tv.getValues().size(); i < j; i++) {
            stringBuilder.append(tv.getValues().get(i) + ",");
        }
        // The add call is used only when the baseline or its list is null. A baseline with an
        // empty, non-null list goes through the set call.
        mPresenter.save(StringUtils.getS(stringBuilder.toString(), "-1"),
                (defaultCTB == null || defaultCTB.getClinicTime() == null));
    }

    /**
     * Outside the editing states 0, 2 and 4 there is nothing to discard, so the activity finishes.
     */
    public void setBack() {
        if (state == 0 || state == 2 || state == 4) {
            // First case: the baseline had no times and some are now selected, for example null
            // baseline and selection [a], which counts as changed.
            boolean changed = (defaultCTB == null || defaultCTB.getClinicTime() == null || defaultCTB.getClinicTime().size() == 0) && tv.getValues().size() > 0;
            // Second case: a non-null baseline list that CollectionsUtils does not report as equal
            // to the current selection.
            changed = (defaultCTB != null && defaultCTB.getClinicTime() != null && !CollectionsUtils.isCollectionsEquals(defaultCTB.getClinicTime(), tv.getValues())) || changed;
            // An empty selection never prompts; for example, baseline [a] with selection [] skips
            // the dialog and setBackState restores [a].
            changed = (tv.getValues().size() == 0 ? false : changed);
            if (changed) {
                DialogUtils.showConfirmExitDialog(this, "有未保存修改，是否保存后退出？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        save();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Discarding restores the baseline, or an empty list when there is none,
                        // and then runs the check again on the restored values. With an empty list
                        // the size check forces no prompt.
                        if (defaultCTB != null && defaultCTB.getClinicTime() != null) {
                            tv.setValues(defaultCTB.getClinicTime());
                        } else {
                            tv.setValues(new ArrayList<String>());
                        }
                        setBack();
                    }
                });
            } else {
                setBackState();
            }

        } else {
            finish();
        }
    }

    private void setBackState() {
        // The TimeView is restored only when the baseline has times; otherwise it keeps what it
        // shows.
        if (defaultCTB != null && defaultCTB.getClinicTime() != null
                && defaultCTB.getClinicTime().size() > 0) {
            tv.setValues(defaultCTB.getClinicTime());
        }
        // State 2 returns to 3 and state 4 returns to 1. State 0 has no read-only view to return
        // to, so it finishes.
        if (state == 2) {
            state = 3;
            setState();
        } else if (state == 4) {
            state = 1;
            setState();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A notice sent from the SEND screen is picked up by fetching again, which leads to state
        // 3 in showData.
        if (requestCode == SEND && resultCode == RESULT_OK) {
            mPresenter.getDoctorClinic();
        }
    }

    @Override
    public void showNetErrorView() {
        getLoadingView().showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String msg) {
        getLoadingView().showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        getLoadingView().showNone(tryAgain);
    }
}
