package com.wh.yuqian.turtlecredit.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttpClient: every request carries HeaderInterceptor's headers. No proxy is set
 * here, so OkHttp's default selection (the JVM's http.proxyHost/http.proxyPort) applies.
 */
public class RequestManager {

    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * 取消所有请求
     */
    public static void cancleAll() {
        getHttpClient().dispatcher().cancelAll();
    }
}
