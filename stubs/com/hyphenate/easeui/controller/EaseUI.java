// A replacement of the chat kit's entry point: its REST client on the app's backend; the doctor settings are for
// the IM service, which is not rebuilt, so they are not kept.
package com.hyphenate.easeui.controller;

import com.hq.hepatitis.api.OkHttpManeger;
import com.hq.library.Constants;
import com.hyphenate.easeui.api.HXApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class EaseUI {
    private static EaseUI instance;
    public final HXApi mHXApi;

    private EaseUI() {
        mHXApi = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(OkHttpManeger.getInstance())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HXApi.class);
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) instance = new EaseUI();
        return instance;
    }

    public void setDoctorType(String doctorType) {
    }

    public void setPaitentGroupID(String paitentGroupID) {
    }
}
