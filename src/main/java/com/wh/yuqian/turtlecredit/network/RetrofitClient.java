/*
 * Builds one shared Retrofit on the first retrofit() call, with Gson conversion, RxJava 2 call
 * adapters and RequestManager's HTTP client, and returns that same instance afterwards.
 */
package com.wh.yuqian.turtlecredit.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofitInstance;

    /**
     * Read only when the instance is first built, so later changes have no effect unless
     * retrofitInstance is reset to null; Retrofit requires it to end with a slash.
     */
    public static String baseUrl = "http://www.baidu.com/";// 默认url

    public static Retrofit retrofit() {
        if (retrofitInstance == null) {
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(RequestManager.getHttpClient())
                    // Callbacks run on the main thread; Retrofit picks that by itself only on Dalvik.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofitInstance;
    }
}
