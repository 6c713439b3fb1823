/*
 * Each tab's view is a plain ListView, and the subclass builds its adapter from the host activity.
 */
package com.hq.hepatitis.ui.home.cases.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hq.hepatitis.ui.home.cases.CasesActivity;

/**
 * A tab of CasesActivity: a list over the record its host has loaded.
 */
public abstract class CaseListFragment extends Fragment {

    protected abstract ListAdapter getAdapter(CasesActivity host);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        // getActivity is cast to CasesActivity, so a subclass attached to any other activity
        // throws ClassCastException here. The adapter is built again each time the view is.
        listView.setAdapter(getAdapter((CasesActivity) getActivity()));
        return listView;
    }
}
