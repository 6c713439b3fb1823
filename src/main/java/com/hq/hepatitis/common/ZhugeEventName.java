/*
 * Declares an enum with no constants, so it has no values.
 */
package com.hq.hepatitis.common;

public enum ZhugeEventName {
}
