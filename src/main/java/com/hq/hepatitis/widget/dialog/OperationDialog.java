/*
 * Shows a patient summary dialog (photo, name, phone and three doctor names) with buttons that
 * open related screens for that patient. onCreate inflates the layout, binds the views through
 * Butter Knife, widens the window to 94% of the screen, and fills the views from the
 * PatientListBean given to the constructor. onClick records a tracking event for most buttons,
 * starts the matching screen or action, and then always dismisses the dialog. The upload button
 * hands control back to the caller through OnImageClickListener.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.PatientBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.home.among.AmongActivity;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.management.advice.AdviceActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.StringUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;

public class OperationDialog extends Dialog {
    private Context mContext;
    /**
     * Optional; the upload button does nothing but close the dialog when it is unset.
     */
    private OnImageClickListener mListenr;

    public void setListenr(OnImageClickListener listenr) {
        mListenr = listenr;
    }

    public static int FLAG_TYPE_1 = 1;
    public static int FLAG_TYPE_2 = 2;
    public static int FLAG_TYPE_3 = 3;
    public static int FLAG_TYPE_4 = 4;

    @Bind(R.id.btn_operation_dialogue)
    TextView btnDialogue;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_infection_doctor)
    TextView tvInfectionDoctor;
    @Bind(R.id.tv_obstetrics_doctor)
    TextView tvObstetricsDoctor;
    @Bind(R.id.tv_pediatrics_doctor)
    TextView tvPediatricsDoctor;

    /**
     * May be null; onCreate then leaves the views empty.
     */
    private PatientBean.PatientListBean data;

    public OperationDialog(Context context, PatientBean.PatientListBean data) {
        super(context);
        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        setContentView(R.layout.dialog_operation);
        // Binding has to follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        //参照屏幕的大小调整自己对话框的大小
        Display display = this.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: a 1080 px wide display gives a window 1015 px wide.
        p.width = (int)(display.getWidth() * 0.94); // 宽度设置为屏幕宽度的0.94
        this.getWindow().setAttributes(p); // 设置生效
        LocalStorage.getUser();
        if (data != null) {
            PhotoHelper.setCircleImageView(ivAvater, data.getPatient_Photo(), R.drawable.avter);
            tvName.setText(StringUtils.getS(data.getPatient_Name()));
            tvPhone.setText(StringUtils.getS(data.getPatient_Phone()));
            tvInfectionDoctor.setText(StringUtils.getS(data.getInfection_Doctor_Name()));
            tvObstetricsDoctor.setText(StringUtils.getS(data.getObstetrics_Doctor_Name()));
            tvPediatricsDoctor.setText(StringUtils.getS(data.getPediatrics_Doctor_Name()));
            if(!data.isMainDoctor()){
                // INVISIBLE keeps the chat button's space in the layout, so the other buttons stay
                // where they are.
                btnDialogue.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_operation_upload, R.id.btn_advice_record, R.id.btn_operation_call, R.id.btn_operation_dialogue, R.id.btn_operation_watch, R.id.btn_case, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_operation_upload:
                //上传化验单
                if(mListenr!=null){
                    mListenr.onImageClick();
                }
                break;

            case R.id.btn_advice_record:
                //诊疗建议
                ZhugeUtils.getInstance().setTrack("患者简介-点击诊疗建议记录");
                // Advice records are keyed by the user id; the other screens below use the
                // patient's phone number.
                AdviceActivity.startActivity(mContext, data.getUser_Id());
                break;
            case R.id.btn_case:
                //完整病例
                ZhugeUtils.getInstance().setTrack("患者简介-点击完整病历");
                CasesActivity.startActivity(mContext, data.getPatient_Phone());
                break;
            case R.id.btn_operation_call:
                //拨打电话
                ZhugeUtils.getInstance().setTrack("患者简介-点击拨打电话");
                AndroidUtil.callPhone(mContext, data.getPatient_Phone());
                break;
            case R.id.btn_operation_dialogue:
                //环信发送消息 聊天页
                EaseUser easeUser = new EaseUser(data.getPatient_Phone());
                easeUser.setNickname(data.getPatient_Name());
                easeUser.setAvatar(data.getPatient_Photo());
                // The patient is stored as a chat contact keyed by phone number, with name and
                // photo, before the chat screen opens.
                DemoHelper.getInstance().saveContact(easeUser);  //保存联系人
                ZhugeUtils.getInstance().setTrack("患者简介-发送消息");
                ChatActivity.startActivity(mContext, 1, data.getPatient_Phone(), "",data.getPatient_Name());
                break;
            case R.id.btn_operation_watch:
                //查看化验单
                ZhugeUtils.getInstance().setTrack("患者简介-点击查看化验单");
                AmongActivity.startActivity(mContext, data.getPatient_Phone());
                break;

            case R.id.iv_close:
                //关闭弹窗
                ZhugeUtils.getInstance().setTrack("关闭患者简介");
                break;
            default:
                break;
        }
        // Runs after every branch, so each button also closes the dialog.
        dismiss();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the bound views when the dialog leaves the window; onCreate binds them again if
        // the dialog is shown once more.
        ButterKnife.unbind(this);
    }

    /**
     * Callback for the upload button, so the caller decides how an image is picked.
     */
    public interface OnImageClickListener{
        void onImageClick();
    }
}
