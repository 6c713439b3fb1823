/*
 * Drives the bottom action bar of the patient detail screen: call, message, and a third button
 * whose icon, text color, label and click behavior depend on the scene in OperationViewModel.from
 * and on the model's flags. onCreatedView binds the views with ButterKnife, and onBindView then
 * reads the model and attaches click listeners, several of which send analytics events through
 * ZhugeUtils. Third-button actions go out through the OnRightButtomClick set by the host. Each
 * click reads that field when it happens, so the host may set it before or after binding.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.viewmodel.OperationViewModel;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ViewController;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.ZhugeUtils;

public class OperationViewController extends ViewController<OperationViewModel> {

    private static final String TAG = "OperationViewController";

    @Bind(R.id.llyt_record_call_phone)
    LinearLayout mLlytCallPhone;

    @Bind(R.id.llyt_record_send_message)
    LinearLayout mLlytSendMessage;

    @Bind(R.id.llyt_record_give_up_medicine)
    LinearLayout mLlytGiveUpMedicine;

    @Bind(R.id.tv_give_up_medicine)
    TextView mTvGiveUpMedicine;

    @Bind(R.id.img_patient_detail)
    ImageView mImg;


    /**
     * May be null, and every third-button click path checks it before calling.
     */
    private OnRightButtomClick mRightButtomClick;

    /**
     * Recomputed on each bind and read by the click listeners to pick the analytics label; every
     * scene other than upcoming gets the focus-scene label.
     */
    boolean isFromUpcoming;

    public void setRightButtomClick(OnRightButtomClick rightButtomClick) {
        this.mRightButtomClick = rightButtomClick;
    }

    public OperationViewController(Context context) {
        super(context);

    }

    @Override
    protected void onCreatedView(View mView) {
        // Fills the @Bind fields, which onBindView then dereferences without null checks.
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void onBindView(final OperationViewModel viewModel) {
        // A null model leaves the views and listeners from any earlier bind in place.
        if (viewModel == null) return;

        isFromUpcoming = viewModel.from == PatientDetailActivity.FROM_UPCOMING_SCEN;
        // Call and message are wired only when a phone number exists. Call dials that number, and
        // message passes the phone and name to ChatActivity.
        if (viewModel.phone != null) {
            mLlytCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeUtils.getInstance().setTrack(isFromUpcoming ? "待办患者详情-点击拨打电话" : "重点关注患者详情-点击拨打电话");
                    AndroidUtil.callPhone(mContext, viewModel.phone);
                }
            });

            mLlytSendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeUtils.getInstance().setTrack(isFromUpcoming ? "待办患者详情-点击发送消息" : "重点关注患者详情-点击发送消息");
                    ChatActivity.startActivity(mContext, 1, viewModel.phone, "", viewModel.name);
                }
            });
        }
        Logger.d("OperationViewModel" ,viewModel.toString());


        if (viewModel.from == PatientDetailActivity.FROM_FOCUS_SCEN) {
            if (viewModel.hasNext) {
                hasNext();
            } else {
                //重点患者
                mImg.setImageResource(viewModel.hasSelct ? viewModel.hadDeal ? R.drawable.focus_had_deal :
                        R.drawable.detail_delete_press : R.drawable.focus_had_deal);
                // Worked cases: hasSelct true and hadDeal false gives detail_delete_press with
                // patient_detail_bottom_text, which is the one state the click below acts on.
                // hasSelct false gives focus_had_deal with upcoming_text whatever hadDeal is.
                mTvGiveUpMedicine.setTextColor(ContextCompat.getColor(mContext, !viewModel.hasSelct||viewModel.hadDeal
                        ?R.color.upcoming_text:R.color.patient_detail_bottom_text));
                mTvGiveUpMedicine.setText(viewModel.hadDeal ? "已处理" : "确认处理");
                mLlytGiveUpMedicine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewModel.hadDeal || !viewModel.hasSelct) {
                            return;
                        }
                        if (null != mRightButtomClick) {
                            mRightButtomClick.giveUpMedication(viewModel.id, viewModel.remark);
                        }
                    }
                });

            }
        } else if (viewModel.from == PatientDetailActivity.FROM_UPCOMING_SCEN) {
            if (viewModel.hasNext) {
                hasNext();
            } else {
                //待办患者
                mImg.setImageResource(viewModel.hadSuggest?R.drawable.send_sure:R.drawable.send);
                mTvGiveUpMedicine.setTextColor(ContextCompat.getColor(mContext, !viewModel.hadSuggest ? R.color
                        .upcoming_text : R.color.patient_detail_bottom_text));
                mTvGiveUpMedicine.setText("发出建议");
                mLlytGiveUpMedicine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!viewModel.hadSuggest) {
                            return;
                        }
                        if (mRightButtomClick != null) {
                            // A null content is sent as an empty string.
                            mRightButtomClick.sendSuggest(viewModel.content == null ? "" : viewModel.content);
                        }
                    }
                });
            }
        } else {
            // Any other scene only logs and leaves the third button as an earlier bind set it.
            Logger.d(TAG,"这种情况未处理");
        }
    }

    /**
     * Turns the third button into the next-step action. Unlike the call and message clicks, the
     * analytics event is skipped when no listener is set.
     */
    private void hasNext() {
        mImg.setImageResource(R.drawable.up_coming_next);
        mTvGiveUpMedicine.setTextColor(ContextCompat.getColor(mContext, R.color.patient_detail_bottom_text));
        mTvGiveUpMedicine.setText("下一步");
        mLlytGiveUpMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mRightButtomClick) {
                    return;
                }
                ZhugeUtils.getInstance().setTrack(isFromUpcoming ? "待办患者详情-点击下一步":"重点关注患者详情-点击下一步");
                mRightButtomClick.nextPage();
            }
        });
    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_patient_detail_bottom;
    }

    /**
     * Host callbacks for the third button: nextPage from either scene's hasNext state,
     * giveUpMedication from the focus scene and sendSuggest from the upcoming scene.
     */
    public interface OnRightButtomClick {
        void nextPage();

        void giveUpMedication(String id, String remark);

        void sendSuggest(String advise);

    }
}
