// A replacement of the maker's base library com.hq.library: runtime permission requests that deliver their own result.
package com.hq.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionsUtils {
    public static final String[] SD_CAMERA_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public interface PermissionsCallBack {
        void allowed();

        void disallowed();
    }

    /** Calls allowed() at once when all are granted; otherwise asks through a headless fragment of the activity. */
    public static void requestPermissions(Context context, String[] permissions, PermissionsCallBack callBack) {
        if (granted(context, permissions)) {
            callBack.allowed();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    private static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Tells the user the permission is off; "去设置" opens the app's settings page, "取消" runs the listener. */
    public static void openSettingActivity(final Context context, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle("权限申请")
                .setMessage("需要存储和相机权限才能选择图片，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", cancelListener).show();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionsCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callBack == null) remove();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean ok = grantResults.length > 0;
            for (int result : grantResults) ok &= result == PackageManager.PERMISSION_GRANTED;
            if (ok) callBack.allowed();
            else callBack.disallowed();
            remove();
        }

        private void remove() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
