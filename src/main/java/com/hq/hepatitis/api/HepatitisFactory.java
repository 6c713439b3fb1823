/*
 * Creates one HepatitisApi lazily through HepatitisClient under a lock object and returns that
 * same proxy to every caller.
 */
package com.hq.hepatitis.api;

public class HepatitisFactory {

    private static HepatitisApi hepatitisApi;

    private static final Object WATCH=new Object();

    public static HepatitisApi getHepatitisApi() {
        synchronized (WATCH){
            if (hepatitisApi == null) {
                hepatitisApi = new HepatitisClient().getHepatitisApi();
            }
        }
        return hepatitisApi;
    }
}
