/*
 * A non-cancellable dialog, so back presses and outside taps can't close it; only the agree or
 * disagree button ends it. The link opens the doctor policy page under Constants.BASE_URL in a web
 * screen while the dialog stays up.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.library.Constants;

/**
 * Privacy-policy consent. Agreeing stores the policy version and runs onAgree; disagreeing
 * closes the screen, and with it the app.
 */
public class PolicyDialog extends Dialog {

    public PolicyDialog(final Activity activity, final String version, final Runnable onAgree) {
        super(activity, R.style.AppDialog);
        setContentView(R.layout.dialog_policy);
        setCancelable(false);
        findViewById(R.id.tv_policy_link).setOnClickListener(v -> ProgressWebActivity.startActivity(activity,
                Constants.BASE_URL + "negotiate/policy/doctor", activity.getString(R.string.widgets_policy_title)));
        findViewById(R.id.btn_policy_agree).setOnClickListener(v -> {
            // The version is stored before onAgree runs, so that code already sees the consent
            // saved.
            LocalStorage.getInstance().setProlicy(version);
            dismiss();
            onAgree.run();
        });
        findViewById(R.id.btn_policy_disagree).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
