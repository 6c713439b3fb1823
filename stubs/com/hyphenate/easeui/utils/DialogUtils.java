// A replacement of the chat kit's dialog helper: the title-and-message confirm dialog the app calls.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    public static void getTitleMsgDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
    }
}
