/*
 * Base for RecyclerView rows that bind one item of type T and pass taps to a listener the list
 * sets; subclasses find their views through $ and fill them in onBindViewHolder.
 */
package com.hq.hepatitis.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of TRecyclerView: getType() is its item layout, clicks go to the list's listener.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    private OnItemClickLisener<T> mListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(View root, int id) {
        // Unchecked cast: the type is inferred from the assignment, so a wrong type fails there
        // with ClassCastException, not here.
        return (V) root.findViewById(id);
    }

    public abstract void onBindViewHolder(View view, T obj, int position);

    public abstract int getType();

    public void setOnItemClickLisener(OnItemClickLisener<T> listener) {
        mListener = listener;
    }

    public void onItemClick(View view, int position, T obj) {
        // Taps before a listener is set are dropped.
        if (mListener != null) {
            mListener.onItemClick(view, position, obj);
        }
    }

    public interface OnItemClickLisener<T> {
        void onItemClick(View view, int position, T obj);
    }
}
