/*
 * Builds the single OkHttp client on first call and returns that same client afterwards;
 * HepatitisClient passes it to Retrofit. Each request first passes a logging interceptor whose
 * level comes from BuildConfig.LOG_DEBUG. It then passes a network interceptor that copies the
 * stored login token from LocalStorage into a token header.
 */
package com.hq.hepatitis.api;

import com.hq.hepatitis.BuildConfig;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.library.utils.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManeger {
    private static OkHttpClient singleton;

    public static OkHttpClient getInstance() {
        if (singleton == null) {
            synchronized (OkHttpManeger.class) {
                if (singleton == null) {
                    // Sends each OkHttp log line to the app Logger under the OKHTTP tag.
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Logger.i("OKHTTP", message);
                        }
                    });
                    // With LOG_DEBUG false, as in BuildConfig here, level NONE logs nothing; BODY
                    // would log headers and bodies.
                    loggingInterceptor.setLevel(BuildConfig.LOG_DEBUG
                            ? HttpLoggingInterceptor.Level.BODY
                            : HttpLoggingInterceptor.Level.NONE);
                    Interceptor netWorkInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The token is read per request, so a token saved after login takes
                            // effect without rebuilding the client. header() replaces any existing
                            // token header. When the token is null, the request is sent unchanged.
                            if (LocalStorage.getInstance().getToken() != null) {
                                return chain.proceed(request.newBuilder()
                                        .header("token", LocalStorage.getInstance().getToken())
                                        .build());
                            } else {
                                return chain.proceed(chain.request());
                            }
                        }
                    };
                    // 15 * 1000 ms gives a 15 second connect timeout. A network interceptor runs
                    // on each network attempt, so retried connections also carry the token.
                    singleton = new OkHttpClient
                            .Builder()
                            .addInterceptor(loggingInterceptor)
                            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(true) //出现意外断开，重试
                            .addNetworkInterceptor(netWorkInterceptor)
                            .build();
                }
            }
        }
        return singleton;
    }
}
