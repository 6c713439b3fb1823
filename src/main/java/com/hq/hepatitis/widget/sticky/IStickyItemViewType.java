/*
 * Gives the layout resources inflated for each row's group header and for its main content.
 */
package com.hq.hepatitis.widget.sticky;

import android.support.annotation.LayoutRes;

public interface IStickyItemViewType {
    /**
     * 头部布局
     *
     * @return
     */
    @LayoutRes
    int getStickyItemHeaderLayout();

    /**
     * 主内容布局
     *
     * @return
     */
    @LayoutRes
    int getStickyItemViewLayout();
}
