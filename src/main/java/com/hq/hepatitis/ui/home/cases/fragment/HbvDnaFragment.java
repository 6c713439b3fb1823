/*
 * A tab that lists HBV-DNA tests through an inline text adapter.
 */
package com.hq.hepatitis.ui.home.cases.fragment;

import android.widget.ListAdapter;

import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.home.cases.adapter.CaseTextAdaper;
import com.hq.hepatitis.utils.StringUtils;

/**
 * HBV-DNA tab: one line per test.
 */
public class HbvDnaFragment extends CaseListFragment {

    public static HbvDnaFragment newInstance() {
        return new HbvDnaFragment();
    }

    @Override
    protected ListAdapter getAdapter(CasesActivity host) {
        // The anonymous adapter reads getHBVDNAList from the host. Each test becomes one line,
        // such as "D  HBV-DNA: R" for date D and result R.
        return new CaseTextAdaper<MedicalRecordsBean.HBVDNABean>(host, host.getHBVDNAList()) {
            @Override
            protected String getText(MedicalRecordsBean.HBVDNABean item) {
                return StringUtils.getS(item.getCheck_HBV_DNA_Date()) + "  HBV-DNA: " + StringUtils.getS(item.getHBV_DNA_Result());
            }
        };
    }
}
