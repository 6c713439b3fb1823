package com.hq.hepatitis;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never shows their indicators; a device does. These
 * plain shadows (robolectric.properties) let the real TabHost run, for the tests and the start command alike.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
