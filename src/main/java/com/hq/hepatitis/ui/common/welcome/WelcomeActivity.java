/*
 * Launch screen that drives InformationPresenter and turns its results into dialogs or delayed
 * navigation. It first checks the app signature and, only if that passes, starts the policy check
 * that leads the presenter through the storage and profile checks. Navigation is posted to a
 * main-thread handler and closes this screen when it runs.
 */
package com.hq.hepatitis.ui.common.welcome;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.widget.dialog.PolicyDialog;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * 类描述：开屏页(欢迎页)
 */

public class WelcomeActivity extends BaseActivity<InformationPresenter> implements InformatiomContract.View{

    private static final String TAG = "WelcomeActivity";
    /**
     * Holds every delayed navigation so onDestroy can drop them all at once.
     */
    Handler sMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initPresenter() {
        mPresenter = new InformationPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        // The launch event is tracked before the signature check, so it is recorded even when the
        // signature is rejected.
        ZhugeUtils.getInstance().setTrack("启动APP");

        //判断签名是否非法
        if(!mPresenter.singInfo()){
            // Both dialog buttons close the screen, and the early return keeps the policy and
            // account requests from starting.
            DialogUtils.showConfirmExitDialog(this, "此签名为非法签名,请前往正规的应用市场下载贝壳医生！",
                    (dialogInterface, i) -> {
                        finish();
                    },
                    (dialogInterface, i) -> {
                        finish();
                    });
            return;
        }

        mPresenter.getPolicyInfo();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before its delay opens no next screen.
        sMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    public void fechSuccess() {

        // After a passed profile check, the main screen opens after one second.
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               MainActivity.startActivity(mContext);
               finish();
            }
        }, 1000);
    }

    @Override
    public void fechFailue(String msg) {

        // Also opens the main screen after one second. The presenter calls this on a failed
        // profile request, or with an empty message for a stored login, and msg is never shown.
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(mContext);
                finish();
            }
        }, 1000);
    }

    @Override
    public void tochangeInformation() {

       // Opens profile completion with an empty argument; unlike the other routes, this screen is
       // not finished.
       BaseInformationActivity.startActivity(mContext,"");

    }

    @Override
    public void showNoAvailDialog() {

        AlertDialog.Builder dialog = DialogUtils.getDialog(this);
        dialog.setMessage(R.string.sd_avail_size_less_1g);
        dialog.setPositiveButton("退出", (dialogInterface, i) -> finish());
        // Not cancelable, so the exit button, which finishes this screen, is the only way out.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void navigateToMainActivity() {

        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(mContext);
                finish();
            }
        }, 3000);
    }

    @Override
    public void navigateToLoginActivity() {

        // Login opens after three seconds, longer than the one-second delay used after a profile
        // check.
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.startActivity(mContext);
                finish();
            }
        }, 3000);
    }


    private PolicyDialog mPolicyDialog;
    @Override
    public void showPolicyDialog(String version) {
        // The dialog is built once and later calls reuse it, keeping the version from the first
        // call. Its callback resumes the flow at handleStorageAndInformation, skipping the policy
        // request.
        if(mPolicyDialog == null){
            mPolicyDialog = new PolicyDialog(this, version, () -> {
                mPresenter.handleStorageAndInformation();
            });
        }
        mPolicyDialog.show();
    }

    @Override
    public void hidePolicyDialog() {
        if(mPolicyDialog != null){
            mPolicyDialog.hide();
        }
    }
}
