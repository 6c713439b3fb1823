/*
 * Event pairing a FocusViewModel with a success flag, so one post carries both the item and the
 * outcome.
 */
package com.hq.hepatitis.eventbus;

import com.hq.hepatitis.viewmodel.FocusViewModel;

public class PrombleEvent {
    public FocusViewModel mModel;
    public boolean isSuccess;

    public PrombleEvent(FocusViewModel mModel, boolean isSuccess) {
        this.mModel = mModel;
        this.isSuccess = isSuccess;
    }
}
