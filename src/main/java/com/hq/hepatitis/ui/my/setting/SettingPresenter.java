/*
 * Carries out the settings actions for the view. loginOut tears down each session-related service
 * in turn. clearDisk wipes the image disk cache, then runs a short countdown while a progress
 * dialog is shown. When the countdown completes, it tells the view that clearing succeeded.
 */
package com.hq.hepatitis.ui.my.setting;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.ImageCatchUtil;
import com.hq.hepatitis.utils.JpushUtil;
import com.hq.hepatitis.utils.RxCountDown;
import com.hq.library.utils.Logger;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * “设置“界面呈现器，提供界面上的可操作行为
 */

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(Activity activity, SettingContract.View view) {
        super(activity, view);
    }

    //退出登录
    @Override
    public void loginOut() {
        // Chat logout is attempted only when a chat session is active.
        if (DemoHelper.getInstance().isLoggedIn()) {
            DemoHelper.getInstance().logout(false, null);
        }
        // Resetting the alias and tags detaches this device from the signed-out user's push
        // targeting.
        JpushUtil.setAliasAndTags("", null);
        LocalStorage.getInstance().clearData();
        PreferenceManager.getInstance().setCurrentBkkfName(null);
        MobclickAgent.onProfileSignOff();
        Logger.d("loginOut", "loginOut");
    }


    //清除磁盘缓存
    @Override
    public void clearDisk() {

        // The cache is wiped synchronously, before the countdown starts, so the countdown only
        // paces the progress dialog.
        ImageCatchUtil.getInstance().clearImageDiskCache();

        addSubscription(RxCountDown.countdown(2)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog appears at the moment of subscription, before the countdown
                        // emits anything.
                        mView.showProgressDialog();
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The success toast and the label reset happen only on completion.
                        // Intermediate countdown ticks are ignored.
                        mView.hideProgressDialog();
                        mView.showToast("清除缓存成功");
                        mView.clearDiskSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("清除缓存失败");
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }
                }));
    }
}
