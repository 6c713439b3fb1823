package com.hq.hepatitis.bean;

/** Whether an update is out, and the free space (MB) it needs. */
public class ConfigAvailSizeBean {
    private boolean app_is_update;
    private double size;

    public boolean isApp_is_update() {
        return app_is_update;
    }

    public double getSize() {
        return size;
    }
}
