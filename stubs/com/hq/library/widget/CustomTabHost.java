// A replacement of the maker's base library com.hq.library: the main screen's fragment tab host.
package com.hq.library.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class CustomTabHost extends FragmentTabHost {
    public CustomTabHost(Context context) {
        super(context);
    }

    public CustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
