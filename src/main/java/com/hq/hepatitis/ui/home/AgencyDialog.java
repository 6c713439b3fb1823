/*
 * Shows a title-less modal dialog from layout_agency that can only be closed through its delete
 * icon or its confirm text, both of which share one click handler that dismisses the dialog.
 */
package com.hq.hepatitis.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hyphenate.easeui.bean.CallBack;

public class AgencyDialog extends AlertDialog implements View.OnClickListener{


    private ImageView ivDelete;
    private TextView btnComfirt;

    public AgencyDialog(Context context, CallBack mCallBack) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView,
        // otherwise the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.layout_agency);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        btnComfirt = (TextView) findViewById(R.id.tv_commit);
        btnComfirt.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // Back presses and outside touches are both turned off, so the two wired views are the
        // only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
            dismiss();

    }
}
