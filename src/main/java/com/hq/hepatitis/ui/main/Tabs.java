/*
 * Each constant pairs a tab's label string, its icon drawable and its fragment class. The five
 * constants' declaration order is their ordinal order, which is the order values() returns.
 */
package com.hq.hepatitis.ui.main;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.home.PaitentManagerFragment;
import com.hq.hepatitis.ui.management.ManagementFragment;
import com.hq.hepatitis.ui.my.MyFragment;
import com.hq.hepatitis.ui.statistical.StatisticalFragment;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * The tabs of the main screen, in their order.
 */
public enum Tabs {
    HOME(R.string.main_tab_name_home, R.drawable.tab_icon_home, ManagementFragment.class),
    PATIENT(R.string.main_tab_name_patient, R.drawable.tab_icon_patient, PaitentManagerFragment.class),
    CONSULT(R.string.main_tab_name_consult, R.drawable.tab_icon_consult, EaseConversationListFragment.class),
    STATISTICS(R.string.main_tab_name_statistics, R.drawable.tab_icon_statistics, StatisticalFragment.class),
    MORE(R.string.main_tab_name_more, R.drawable.tab_icon_more, MyFragment.class);

    private final int resName;
    private final int resIcon;
    /**
     * Holds the fragment class, not an instance. Class<?> lets the library's conversation list sit
     * beside the app's own fragments.
     */
    private final Class<?> clz;

    Tabs(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
