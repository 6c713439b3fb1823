/*
 * Builds a fixed table of two rows and three columns in the constructor, one row for HBIG and one
 * for the vaccine. Each row is drawn as three text cells of equal width.
 */
package com.hq.hepatitis.ui.home.babycases;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.utils.StringUtils;

/**
 * The two shots of one vaccination visit (number 1 or 2): HBIG and hepatitis-B vaccine, each as
 * name, dose and time. Without data the dose is blank and the time "未知".
 */
public class BadyAdapter extends BaseAdapter {
    private Context mContext;
    private String[][] rows;

    /**
     * The bean is read only when hasData is true, so it may be null otherwise. For number 2 the
     * first cell reads 乙肝免疫球蛋白(第2针).
     */
    public BadyAdapter(Context context, BabyAssayBean.InoculatedArrayBean bean, int number, boolean hasData) {
        mContext = context;
        rows = new String[][]{
                {"乙肝免疫球蛋白(第" + number + "针)", hasData ? StringUtils.getS(bean.getInoculated_HBIG_Dose()) : "",
                        hasData ? StringUtils.getS(bean.getInoculated_HBIG_Time()) : "未知"},
                {"乙肝疫苗(第" + number + "针)", hasData ? StringUtils.getS(bean.getInoculated_HBV_Dose()) : "",
                        hasData ? StringUtils.getS(bean.getInoculated_HBV_Time()) : "未知"}};
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's three-string array: name, dose, time.
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is not used. Width 0 with weight 1
        // gives each cell a third of the row.
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(0, 12, 0, 12);
        for (String cell : rows[position]) {
            TextView text = new TextView(mContext);
            text.setText(cell);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
