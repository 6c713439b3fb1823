/*
 * A tab that lists liver-function tests through an inline text adapter over the host's list.
 */
package com.hq.hepatitis.ui.home.cases.fragment;

import android.widget.ListAdapter;

import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.home.cases.adapter.CaseTextAdaper;
import com.hq.hepatitis.utils.StringUtils;

/**
 * 肝功能 tab: one line per liver-function test.
 */
public class LiverfunFragment extends CaseListFragment {

    public static LiverfunFragment newInstance() {
        return new LiverfunFragment();
    }

    @Override
    protected ListAdapter getAdapter(CasesActivity host) {
        return new CaseTextAdaper<MedicalRecordsBean.LiverFunctionBean>(host, host.getLiverFunctionList()) {
            @Override
            protected String getText(MedicalRecordsBean.LiverFunctionBean item) {
                // Each test shows its date and three values on one line. For example, date D with
                // ALT 1, AST 2 and TBIL 3 gives "D  ALT: 1  AST: 2  TBIL: 3".
                return StringUtils.getS(item.getCheck_Liver_Function_Date()) + "  ALT: " + StringUtils.getS(item.getLiver_ALT())
                        + "  AST: " + StringUtils.getS(item.getLiver_AST()) + "  TBIL: " + StringUtils.getS(item.getLiver_TBIL());
            }
        };
    }
}
