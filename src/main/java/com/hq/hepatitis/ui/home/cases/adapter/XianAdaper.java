/*
 * Renders one liver ultrasound record as a single line through CaseTextAdaper.
 */
package com.hq.hepatitis.ui.home.cases.adapter;

import android.content.Context;

import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.StringUtils;

import java.util.List;

/**
 * Liver ultrasounds (肝脏B超): date and finding.
 */
public class XianAdaper extends CaseTextAdaper<MedicalRecordsBean.LiverBArrayBean> {

    public XianAdaper(Context context, List<MedicalRecordsBean.LiverBArrayBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(MedicalRecordsBean.LiverBArrayBean item) {
        // Date and result are joined by two spaces, as in "D  R".
        return StringUtils.getS(item.getCheck_Liver_B_Date()) + "  " + StringUtils.getS(item.getLiver_B_Result());
    }
}
