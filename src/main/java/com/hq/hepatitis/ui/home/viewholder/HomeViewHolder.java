/*
 * Binds one patient row with the name, gestation status, HBV DNA value, last antiviral record,
 * last ALT and blocking results. The DNA text switches to the hbv colour when the numeric final
 * value is at least 2,000,000. The blocking results are split onto separate lines at each comma.
 * Both the whole row and the avatar report clicks through onItemClick. Each passes the view that
 * was tapped, so a listener can tell the two apart.
 */
package com.hq.hepatitis.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.PatientHomeBean;
import com.hq.hepatitis.utils.StringUtils;

public class HomeViewHolder extends BaseViewHolder<PatientHomeBean>
{
    ImageView avtar;
    TextView tvName;

    TextView tvA1;//是否孕早期
    TextView tvA2;//HBVDNA
    TextView tvR1;//ALT
    TextView tvR2;//是否使用抗病毒药
    /**
     * Shows the blocking results, one entry per line.
     */
    TextView tvR3;
    public HomeViewHolder(View itemView)
    {
        super(itemView);
        avtar = $(itemView, R.id.avatar);
        tvName = $(itemView, R.id.name);

        tvA1 = $(itemView, R.id.a1);
        tvA2 = $(itemView, R.id.a2);
        tvR1 = $(itemView, R.id.r1);
        tvR2 = $(itemView, R.id.r2);
        tvR3 = $(itemView, R.id.r3);

    }


    @Override
    public void onBindViewHolder(final View view, final PatientHomeBean obj, final int position)
    {
        // An empty name shows the "name unknown" text instead of a blank label.
        if(StringUtils.getS(obj.getPatient_Name()).equals("")){
            tvName.setText("姓名未知");
        } else {
            tvName.setText(StringUtils.getS(obj.getPatient_Name()));
        }

        tvA1.setText(StringUtils.getS(obj.getGestation_Status()));

        // The colour follows the numeric value while the label shows the string form: 2000000 is
        // highlighted, 1999999 is not. Both branches set a colour, so a recycled row never keeps
        // the previous patient's colour.
        if(obj.getHbv_DNA_Final_Value()>=2000000){
            tvA2.setTextColor(mContext.getResources().getColor(R.color.hbv));
        }else{
            tvA2.setTextColor(mContext.getResources().getColor(R.color.dialog_text));
        }
        tvA2.setText(StringUtils.getS(obj.getHbv_DNA_Final()));

        tvR2.setText(StringUtils.getS(obj.getLast_Antiviral_Record()));


        tvR1.setText(StringUtils.getS(obj.getLast_ALT()));

        String s = StringUtils.getS(obj.getBlocking_Results());
        // "a,b,c" becomes three lines "a", "b" and "c".
        s=s.replace(",","\n");
        tvR3.setText(s);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemClick(view, position, obj);
            }
        });

        avtar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing avtar instead of the row view lets the listener treat an avatar tap
                // separately from a row tap.
                onItemClick(avtar,position,obj);
            }
        });
    }


    @Override
    public int getType()
    {
        return R.layout.layout_home_header;
    }
}
