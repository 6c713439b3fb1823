/*
 * Decides how to leave a screen that may hold edits. When updateData is false the activity
 * finishes at once. Otherwise a confirm dialog from DialogUtils asks first. The overloads that
 * take no message or a resource id resolve a string and delegate to the String version. The
 * DoThing overload passes both buttons to callbacks instead of finishing the activity.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.hq.hepatitis.R;

public class ConfirmModifyDataUtils {
    public static void showDialog(Activity activity, boolean updateData){
        showDialog(activity, updateData, activity.getString(R.string.modify_data_hint), null);
    }
    public static void showDialog(Activity activity, boolean updateData, int msg){
        showDialog(activity, updateData, activity.getString(msg), null);
    }
    /**
     * Returns updateData unchanged, so true means a dialog was shown and false means finish was
     * already called.
     */
    public static boolean showDialog(final Activity activity, boolean updateData, String msg, final DialogInterface.OnClickListener onOk){
        if(!updateData)
        {
            activity.finish();
        }
        else
        {
            DialogUtils.getConfirmDialog(activity, msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // onOk runs before finish. If it is null, confirming just closes the
                            // screen.
                            if(onOk != null){
                                onOk.onClick(dialog,which);
                            }
                            activity.finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
        return updateData;
    }
    public static void showDialog(Activity activity, boolean updateData, final DoThing doThing)
    {
        if(!updateData)
        {
            activity.finish();
        }
        else
        {
            // Unlike the String overload, confirming here does not call finish. Closing the screen
            // is left to doThing.confirm.
            DialogUtils.getConfirmDialog(activity, activity.getString(R.string.modify_data_hint),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(doThing != null) doThing.confirm();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(doThing != null) doThing.cancel();
                        }
                    });
        }
    }

    /**
     * Callbacks for the DoThing overload: confirm runs on the positive button and cancel on the
     * negative one.
     */
    abstract class DoThing{
        public abstract void confirm();
        public abstract void cancel();
    }


}
