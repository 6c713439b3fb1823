// A replacement of the maker's base library com.hq.library: a controller that inflates a section into a root and binds data to it.
package com.hq.library.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewController<T> {
    protected Context mContext;

    public ViewController(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void attachRoot(ViewGroup root) {
        View view = LayoutInflater.from(mContext).inflate(resLayoutId(), root, false);
        root.addView(view);
        onCreatedView(view);
    }

    public void fillData(T data) {
        onBindView(data);
    }

    protected abstract int resLayoutId();

    protected abstract void onCreatedView(View view);

    protected abstract void onBindView(T data);
}
