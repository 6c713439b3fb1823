/*
 * Event whose single public flag, set at construction, tells whether the change succeeded.
 */
package com.hq.hepatitis.eventbus;

/** The profile changed. */
public class Success {
    public boolean isSuccess;

    public Success(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
