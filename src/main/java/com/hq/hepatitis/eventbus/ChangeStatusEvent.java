/*
 * Event that carries one success flag for a status change.
 */
package com.hq.hepatitis.eventbus;

public class ChangeStatusEvent {
    public boolean isSuccess;

    public ChangeStatusEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
