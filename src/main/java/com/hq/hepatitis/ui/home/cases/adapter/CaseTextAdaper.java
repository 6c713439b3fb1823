/*
 * Base adapter for the case-record lists. A subclass only turns one record into text, and this
 * class supplies the count, the item lookup and a reusable single-TextView row.
 */
package com.hq.hepatitis.ui.home.cases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One line of text per record of a case-record list; a null list shows no rows.
 */
public abstract class CaseTextAdaper<T> extends BaseAdapter {
    private Context mContext;
    private List<? extends T> mList;

    public CaseTextAdaper(Context context, List<? extends T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is. The cast holds because the root of
        // simple_list_item_1 is a TextView and every row of this adapter comes from this method.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getText(getItem(position)));
        return view;
    }
}
