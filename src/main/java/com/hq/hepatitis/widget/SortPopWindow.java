package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * List of choices dropped under the anchor as soon as it is built; the checked row is the current
 * choice, and a tap reports its position and closes the list.
 */
public class SortPopWindow extends PopupWindow {
    /** Sort orders of the after-delivery tab; position + 1 is sent as order_By. */
    public static final String[] HOME_DATA = {"按建档时间排序", "按孕周排序", "按ALT排序", "按HBV-DNA排序", "按宝宝HBsAg排序"};
    /** Sort orders of the before-delivery tab. */
    public static final String[] HOME_DATA_BEFORE_DELIVERY = {"按建档时间排序", "按孕周排序", "按ALT排序", "按HBV-DNA排序"};

    public SortPopWindow(Context context, View anchor, int checked, String[] items, final OnItemClickLisenter listener) {
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView list = (ListView) getContentView();
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(checked, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onItemClick(position);
        });
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        showAsDropDown(anchor);
    }

    public interface OnItemClickLisenter {
        void onItemClick(int position);
    }
}
