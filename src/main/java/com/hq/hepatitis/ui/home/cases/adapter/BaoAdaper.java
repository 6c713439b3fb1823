/*
 * Turns one drug course into the two-line text that CaseTextAdaper shows.
 */
package com.hq.hepatitis.ui.home.cases.adapter;

import android.content.Context;

import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.StringUtils;

import java.util.List;

/**
 * Drug courses (保肝药, and the antiviral tab): name, dose, from and to dates.
 */
public class BaoAdaper extends CaseTextAdaper<MedicalRecordsBean.DrugBean> {

    /**
     * Accepts a list of any DrugBean subtype, so one adapter serves more than one drug list.
     */
    public BaoAdaper(Context context, List<? extends MedicalRecordsBean.DrugBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(MedicalRecordsBean.DrugBean item) {
        // Example: name A, dose B and dates D1 and D2 give "A  B" on one line, then "D1 ~ D2".
        return StringUtils.getS(item.getDrug_Name()) + "  " + StringUtils.getS(item.getDrug_Dose()) + "\n"
                + StringUtils.getS(item.getDrug_Start_Date()) + " ~ " + StringUtils.getS(item.getDrug_End_Date());
    }
}
