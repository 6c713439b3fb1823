/*
 * Renders one puncture record as a single line of three fields.
 */
package com.hq.hepatitis.ui.home.cases.adapter;

import android.content.Context;

import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.StringUtils;

import java.util.List;

/**
 * Invasive procedures (穿刺): date, week of pregnancy, kind.
 */
public class ChuanAdaper extends CaseTextAdaper<MedicalRecordsBean.PunctureArrayBean> {

    /**
     * Takes an exact list type, unlike BaoAdaper's wildcard list.
     */
    public ChuanAdaper(Context context, List<MedicalRecordsBean.PunctureArrayBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(MedicalRecordsBean.PunctureArrayBean item) {
        // Example: date D, week W and type K give "D  W  K".
        return StringUtils.getS(item.getPuncture_Date()) + "  " + StringUtils.getS(item.getPuncture_Week()) + "  "
                + StringUtils.getS(item.getPuncture_Type());
    }
}
