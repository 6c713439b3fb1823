/*
 * Presenter for the main screen. Its only method of its own returns the group ID.
 */
package com.hq.hepatitis.ui.main;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.common.LocalStorage;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(Activity activity, MainContract.View view) {
        super(activity, view);
    }

    @Override
    public String getGroupID() {
        // Read from the LocalStorage singleton on every call and not cached here.
        return LocalStorage.getInstance().getGroupID();
    }
}
