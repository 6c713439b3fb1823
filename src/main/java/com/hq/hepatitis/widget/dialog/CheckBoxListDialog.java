/*
 * Holds the items and a parallel array of checked flags. addData sets both, and show builds an
 * AlertDialog over them. On confirm, the checked items go to the listener in list order; cancel
 * sends nothing.
 */
package com.hq.hepatitis.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Multiple choice list; 确定 hands the checked items to the listener.
 */
public class CheckBoxListDialog {
    private final Context mContext;
    private String[] mItems = {};
    private boolean[] mChecked = {};
    private OnSelectLisenter mLisenter;

    public CheckBoxListDialog(Context context) {
        mContext = context;
    }

    public void addData(String[] items, String[] checked) {
        mItems = items;
        mChecked = new boolean[items.length];
        // A null checked array marks nothing. Matching is by equal string, so a checked value not
        // in items is ignored, and duplicate items are checked alike.
        List<String> checkedList = checked == null ? new ArrayList<>() : Arrays.asList(checked);
        for (int i = 0; i < items.length; i++) mChecked[i] = checkedList.contains(items[i]);
    }

    public void setOnSelectLisenter(OnSelectLisenter lisenter) {
        mLisenter = lisenter;
    }

    public void show() {
        // The dialog writes toggles straight into mChecked, so toggles made before 取消 stay and
        // appear the next time show is called.
        new AlertDialog.Builder(mContext)
                .setMultiChoiceItems(mItems, mChecked, (dialog, which, isChecked) -> mChecked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<String> selected = new ArrayList<>();
                    for (int i = 0; i < mItems.length; i++) if (mChecked[i]) selected.add(mItems[i]);
                    if (mLisenter != null) mLisenter.onSelect(selected.toArray(new String[0]));
                }).show();
    }

    public interface OnSelectLisenter {
        void onSelect(String[] checked);
    }
}
