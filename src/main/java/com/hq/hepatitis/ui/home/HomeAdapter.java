/*
 * Binds each patient entry into a row of the home list, choosing between two sets of fields by the
 * type given at construction. Each value passes through StringUtils.getS before it is shown after
 * its label. A tap anywhere on a row hands that row's bean to the registered OnImageMoreListener,
 * which the owning fragment uses to open its operation dialog.
 */
package com.hq.hepatitis.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.PatientBean;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.TextUtils;
import com.hq.hepatitis.widget.sticky.BaseAdapter;
import com.hq.hepatitis.widget.sticky.BaseViewHolder;
import com.hyphenate.easeui.utils.PhotoHelper;

public class HomeAdapter extends BaseAdapter<PatientBean.PatientListBean> {


    /**
     * 0 selects the antiviral and HBV-DNA fields for the second and third right-hand lines; any
     * other value selects the baby vaccine and baby HBsAg fields.
     */
    private int type = 0;

    private OnImageMoreListener mListener;

    public HomeAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_home_header, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final PatientBean.PatientListBean homeBean = getItem(position);

        PhotoHelper.setCircleImageView((ImageView) holder.getView(R.id.avatar), homeBean.getPatient_Photo(), R.drawable.avter);

        holder.setText(R.id.name, StringUtils.getS(homeBean.getPatient_Name()));
        holder.setText(R.id.a1, "状态: " + StringUtils.getS(homeBean.getPregnancy_States()));
        holder.setText(R.id.a2, "ALT: " +StringUtils.getS( homeBean.getLast_ALT()));
        holder.setText(R.id.r1, StringUtils.getS(homeBean.getPatient_Code()));
        if(type==0){
            holder.setText(R.id.r2,"抗病毒: "+StringUtils.getS(homeBean.getLast_Antiviral_Record()));
            holder.setText(R.id.r3,"HBV-DNA: "+ StringUtils.getS(homeBean.getLast_HBV_DNA_Result()));
        }else{
            holder.setText(R.id.r2,"已接种: "+StringUtils.getS(homeBean.getBaby_Last_Inoculated_HBV_Vaccine()));
            // Unlike the other rows, the baby HBsAg text goes through TextUtils.parseStr with
            // "red" and a colour code before it is set.
            holder.setText(R.id.r3,TextUtils.parseStr("宝宝HBsAg: "+StringUtils.getS( homeBean.getBaby_Last_HBsAg()),"red","#fc3a07"));
        }
        // A new listener is attached on every bind, so a click always carries the bean for the
        // current position even after row views are recycled; nothing happens until a listener has
        // been registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onMoreClick(homeBean);
                }
            }
        });

    }

    public OnImageMoreListener getListener() {
        return mListener;
    }

    public void setOnImageMoreListener(OnImageMoreListener Listener) {
        mListener = Listener;
    }

    public interface OnImageMoreListener {
        void onMoreClick(PatientBean.PatientListBean models);
    }

}
