/*
 * Builds an AlertDialog whose body is a custom layout holding a message text and two buttons,
 * instead of the standard message and button areas. The overridden setters write into those
 * inflated views. create keeps the dialog it builds so the button handlers can dismiss it.
 */
package com.hq.hepatitis.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hq.hepatitis.R;

public class CustiomDialogBuilder extends AlertDialog.Builder {
    private TextView tvContent;
    private Button btnCancel, btnComfirm;
    /**
     * Set only by create; until then the button handlers have no dialog to dismiss.
     */
    private AlertDialog alertDialog;

    public CustiomDialogBuilder(Context context){
        this(context, -1);
    }


    public CustiomDialogBuilder(Context context, int theme) {
        super(context, theme);
        init(context, theme);
    }

    /**
     * The layout is inflated and attached in the constructor, so the setters below can be called
     * on the views straight away.
     */
    private void init(Context context, int theme) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
        setView(view);
        tvContent = (TextView)view.findViewById(R.id.tv_context);
        btnComfirm = (Button)view.findViewById(R.id.btn_comfirm);
        btnCancel = (Button)view.findViewById(R.id.btn_cancel);
    }

    @Override
    public AlertDialog create() {
        alertDialog =  super.create();
        return alertDialog;
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        // Text goes into the inflated TextView; a null message throws because of toString.
        tvContent.setText(message.toString());
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        btnCancel.setText(text);
        btnCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        btnComfirm.setText(text);
        btnComfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
        return this;
    }
}
