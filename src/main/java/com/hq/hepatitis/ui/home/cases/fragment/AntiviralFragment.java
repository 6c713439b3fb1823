/*
 * A tab that lists the host's antiviral drug courses.
 */
package com.hq.hepatitis.ui.home.cases.fragment;

import android.widget.ListAdapter;

import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.home.cases.adapter.BaoAdaper;

/**
 * 抗病毒 tab: one entry per antiviral drug course.
 */
public class AntiviralFragment extends CaseListFragment {

    public static AntiviralFragment newInstance() {
        return new AntiviralFragment();
    }

    @Override
    protected ListAdapter getAdapter(CasesActivity host) {
        // Reuses the drug adapter and reads the list from the host activity when the view is
        // created.
        return new BaoAdaper(host, host.getAntiviralDrugsArrayList());
    }
}
