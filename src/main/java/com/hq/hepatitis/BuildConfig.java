package com.hq.hepatitis;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.hq.shelld";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final int VERSION_CODE = 197;
  public static final String VERSION_NAME = "1.7.19";
  public static final boolean LOG_DEBUG = false;
  public static final String API_HOST = "https://api.appserver.example";
  public static final String TRACK_HOST = "https://track.appserver.example";
}
