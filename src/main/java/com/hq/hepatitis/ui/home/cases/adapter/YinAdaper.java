/*
 * Renders one bleeding record as a single line through CaseTextAdaper.
 */
package com.hq.hepatitis.ui.home.cases.adapter;

import android.content.Context;

import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.StringUtils;

import java.util.List;

/**
 * Vaginal bleeding (阴道出血): date, week of pregnancy, amount.
 */
public class YinAdaper extends CaseTextAdaper<MedicalRecordsBean.VaginalBleedingArrayBean> {

    public YinAdaper(Context context, List<MedicalRecordsBean.VaginalBleedingArrayBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(MedicalRecordsBean.VaginalBleedingArrayBean item) {
        // Date D, week W and amount A become "D  W  出血量: A", with the amount behind its label.
        return StringUtils.getS(item.getBleeding_Date()) + "  " + StringUtils.getS(item.getBleeding_Week()) + "  出血量: "
                + StringUtils.getS(item.getBleeding_Amount());
    }
}
