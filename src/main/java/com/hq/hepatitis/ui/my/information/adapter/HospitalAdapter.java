/*
 * Feeds hospitals into an AdapterView, one row per HospitalBean, showing its hospital_Name.
 * setHospitals replaces the rows and notifies the view. getView reuses recycled rows and keeps a
 * ViewHolder in each row's tag, so the TextView lookup happens once per row.
 */
package com.hq.hepatitis.ui.my.information.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.HospitalBean;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends BaseAdapter {
    /**
     * The adapter owns this list. setHospitals copies into it, and getHospitals returns this same
     * instance, so outside edits to it bypass notifyDataSetChanged.
     */
    List<HospitalBean> hospitals = new ArrayList<>();
    Context context;

    public HospitalAdapter(Context context) {
        this.context = context;
    }

    public void setHospitals(List<HospitalBean> hospitals) {
        // A null or empty argument becomes an empty list, so the call clears every row. For
        // example, passing null makes getCount return 0.
        if (hospitals == null || hospitals.size() == 0)
            hospitals = new ArrayList<>();
        this.hospitals.clear();
        this.hospitals.addAll(hospitals);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a given id can name a different hospital after
        // setHospitals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_hospital, null);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // A freshly inflated row has no tag yet. The ViewHolder constructor binds the TextView and
        // stores itself as the tag for later reuse.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder.textview.setText(hospitals.get(position).hospital_Name);
        return convertView;
    }

    public List<HospitalBean> getHospitals() {
        return hospitals;
    }

    static class ViewHolder {
        @Bind(R.id.textview)
        TextView textview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
