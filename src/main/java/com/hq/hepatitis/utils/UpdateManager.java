/*
 * Asks the server for the latest app version and, if it is newer than this build, either notifies
 * a HavaNew listener or shows an update dialog whose button starts DownloadService. isShow decides
 * whether the progress, already-latest and failure dialogs appear; without it the check stays
 * silent unless an update exists. checkUpdate stores the response in mUpdate, which onFinshCheck,
 * haveNew and showUpdateInfo then read, and cancel unsubscribes a check still pending.
 */
package com.hq.hepatitis.utils;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;

import com.hq.hepatitis.BuildConfig;
import com.hq.hepatitis.api.HepatitisApi;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.bean.UpdateBean;

import rx.Subscription;
import rx.functions.Action1;

public class UpdateManager {

    private ProgressDialog _waitDialog;
    private Context mContext;
    private UpdateBean mUpdate;
    /**
     * Static, so every UpdateManager shares one API client.
     */
    protected static final HepatitisApi mHApi = HepatitisFactory.getHepatitisApi();
    private Subscription subscription;

    private boolean isShow = false;
    /**
     * When set, the listener is called instead of showing the update dialog.
     */
    private HavaNew mHavaNew = null;

    public UpdateManager(Context context, boolean isShow, HavaNew mHavaNew) {
        mContext = context;
        this.isShow = isShow;
        this.mHavaNew = mHavaNew;
    }

    public void checkUpdate() {
        if (isShow) showCheckDialog();

        subscription = mHApi.cheakUpdate()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<UpdateBean>() {
                    @Override
                    public void call(UpdateBean update) {
                        hideCheckDialog();
                        // A null response is treated as meaning no newer version exists.
                        if (update != null) {
                            mUpdate = update;
                            onFinshCheck();
                        } else {
                            if (isShow) showLatestDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideCheckDialog();
                        if (isShow) showFaileDialog();
                    }
                });
    }

    /**
     * Drops the pending check, so its answer shows nothing on a screen that is gone.
     */
    public void cancel() {
        if (subscription != null) subscription.unsubscribe();
    }

    private void onFinshCheck() {
        if (haveNew()) {
            if (mHavaNew != null) mHavaNew.havNew();
            else
                showUpdateInfo();
        } else {
            if (isShow) showLatestDialog();
        }
    }

    private void showUpdateInfo() {

        // The dialog needs the download URL, the version and the MD5 all present; if any is
        // missing nothing is shown.
        if (mUpdate == null) return;

        if (mUpdate.getApp_Download_Url() == null
                || mUpdate.getApp_Version() == null
                || mUpdate.getApp_Install_Package_Md5() == null) {
            return;
        }
        AlertDialog.Builder builder;
        // A value of 1 marks a forced update and uses the message dialog; any other value uses the
        // confirm dialog.
        if (mUpdate.getApp_Is_Force_Update() == 1) {
            builder = DialogUtils.getMessageDialog(mContext, mUpdate.getApp_Update_Content(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openDownLoadService(mContext,
                                    mUpdate.getApp_Download_Url(),
                                    mUpdate.getApp_Version(),
                                    mUpdate.getApp_Install_Package_Md5());
                        }
                    });

        } else {
            builder = DialogUtils.buildConfirmDialog(mContext, mUpdate.getApp_Update_Content(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openDownLoadService(mContext,
                                    mUpdate.getApp_Download_Url(),
                                    mUpdate.getApp_Version(),
                                    mUpdate.getApp_Install_Package_Md5());
                        }
                    });
        }
        // Not cancelable, so the back key or a tap outside cannot dismiss it without choosing a
        // button.
        builder.setCancelable(false);
        builder.setTitle("发现新版本");
        builder.show();

    }

    private void showLatestDialog() {
        AlertDialog.Builder builder = DialogUtils.getMessageDialog(mContext, "已经是新版本了");
        builder.show();
    }


    public static void openDownLoadService(Context context, String fileUrl, String version, String md5) {

        // The callback ignores every result; it is only there to be registered with the binder.
        final ICallbackResult mICallbackResult = new ICallbackResult() {

            @Override
            public void OnBackResult(Object s) {
            }
        };
        ServiceConnection conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.addCallback(mICallbackResult);
                binder.start();
                // The binding is released inside onServiceConnected, so it lasts only long enough
                // to register and start.
                context.unbindService(this);
            }
        };

        Intent intent = new Intent(context, DownloadService.class);
        // DownloadService receives the URL, the version as the title, and the MD5 through these
        // extra keys.
        intent.putExtra("download_url", fileUrl);
        intent.putExtra("title", version);
        intent.putExtra("md5", md5);
        // startService keeps the download running after the binding ends; the binding only obtains
        // the binder to register the callback and start, and is released once it has.
        context.startService(intent);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Public so a HavaNew listener's caller can check the result again; false until a response has
     * been stored.
     */
    public boolean haveNew() {
        if (mUpdate == null) return false;
        int version = 1;
        try {
            version = Integer.parseInt(mUpdate.getApp_Install_Package_Version_Code());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server version code is compared with this build's, 197: "198" returns true, "197" false. An
        // unparseable value leaves 1, so no update is reported.
        return BuildConfig.VERSION_CODE < version;
    }

    private void hideCheckDialog() {
        if (_waitDialog != null) _waitDialog.dismiss();
    }


    private void showCheckDialog() {
        // The progress dialog is created once and reused by later checks.
        if (_waitDialog == null)
            _waitDialog = DialogUtils.showProgressDialog(mContext, "正在获取新版本信息...");
        _waitDialog.show();
    }

    private void showFaileDialog() {
        DialogUtils.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();
    }

    /**
     * Implemented by callers who show their own update prompt instead of the built-in dialog.
     */
    public interface HavaNew {
        void havNew();
    }
}
