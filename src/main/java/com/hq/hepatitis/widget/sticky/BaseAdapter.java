/*
 * Generic RecyclerView adapter that keeps its items in one list and leaves view creation to
 * subclasses through onCreateHolder. Each holder built in onCreateViewHolder gets a click handler
 * that maps the holder's current adapter position back to its item. The add, refresh, change and
 * remove methods edit that list, and all but removeData call notifyDataSetChanged so every visible
 * row rebinds.
 */
package com.hq.hepatitis.widget.sticky;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T>
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Read only when a holder is created, so a listener set after rows exist is not attached to
     * those rows.
     */
    protected OnItemClickListener mOnItemClickListener;
    protected Context mContext;

    /**
     * Backs getItemCount and every lookup; positions passed to the mutators index this list
     * directly.
     */
    protected List<T> mDataList = new ArrayList<>();

    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = onCreateHolder(parent, viewType);
        initItemListener(baseViewHolder);
        return baseViewHolder;
    }

    public abstract BaseViewHolder onCreateHolder(ViewGroup parent, int viewType);

    /**
     * Does nothing when the holder or the listener is null; the handler reads the position at
     * click time, because a recycled holder shows different rows over its life.
     */
    protected void initItemListener( final BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (mOnItemClickListener == null) {
            return;
        }
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION is reported while the row is being removed or a rebind is pending,
                // so such clicks are dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                mOnItemClickListener.onItemClick(getItem(holder.getAdapterPosition()), holder.getAdapterPosition());

            }
        });

    }




    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /*  获取指定位置的数据，集合为空时返回null */
    protected T getItem(int position) {
        // Returns null only for an empty list; an out-of-range index on a non-empty list still
        // throws from List.get.
        return isEmpty() ? null : mDataList.get(position);
    }

    /*  判断集合是否为空 */
    protected boolean isEmpty() {
        return mDataList == null || mDataList.isEmpty();
    }

    /**
     * 加载更多数据
     *
     * @param datas
     */
    public void addLoadMoreData(List<T> datas) {

        // Null or empty pages are ignored and trigger no notify.
        if (datas == null || datas.isEmpty()) return;
        mDataList.addAll(datas);
        notifyDataSetChanged();//刷新数据不能忽略
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void addRefreshData(List<T> datas) {

        // Clearing first means a null argument leaves the adapter empty rather than unchanged.
        mDataList.clear();
        if (datas != null) mDataList.addAll(datas);
        notifyDataSetChanged();//刷新数据不能忽略
    }

    public void addItemData(T t, int position) {
        if (t == null) return;
        // position may run from 0 to the current size; List.add throws outside that range.
        mDataList.add(position, t);
        notifyDataSetChanged();
    }

    public void changeItemData(int position, T t) {
        if (t == null) return;
        // Removing then adding at the same index replaces the element and leaves the size
        // unchanged.
        mDataList.remove(position);
        mDataList.add(position, t);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it show only after a notify call.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void removeItemData(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Unlike removeItemData this sends no notification; the RecyclerView learns of the removal
     * only when a notify call follows.
     */
    public void removeData(int position) {
        mDataList.remove(position);
    }


    /**
     * 绑定item响应的接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public interface OnItemClickListener<T> {
        /**
         * 绑定点击事件
         *
         * @param response item中所带的信息
         * @param position 第几条item出发的点击事件
         */
        void onItemClick(T response, int position);
    }
}
