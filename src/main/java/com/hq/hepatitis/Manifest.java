/*
 * Holds the custom permission name string for the application package.
 */
package com.hq.hepatitis;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.hq.shelld.permission.JPUSH_MESSAGE";
  }
}
