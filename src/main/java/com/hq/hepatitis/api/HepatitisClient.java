/*
 * Builds a Retrofit instance over the shared OkHttp client, with an RxJava adapter so methods
 * return Observables and Gson for bodies, then creates the HepatitisApi proxy for this instance.
 */
package com.hq.hepatitis.api;

import com.hq.library.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HepatitisClient {

    private final HepatitisApi hepatitisApi;

    public HepatitisClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(OkHttpManeger.getInstance())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        hepatitisApi = retrofit.create(HepatitisApi.class);
    }

    public HepatitisApi getHepatitisApi() {
        return hepatitisApi;
    }
}
