package com.hq.hepatitis.base;

public interface IPresenter<V> {
    /**
     * Called when the view goes away; pending requests are dropped.
     */
    void detachView();
}
