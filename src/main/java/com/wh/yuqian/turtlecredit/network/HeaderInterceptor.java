/*
 * Rebuilds each request passing through the OkHttp chain with bearer token, device, OS and app
 * version headers, reading every value afresh on each call so a new login token applies to the
 * next request.
 */
package com.wh.yuqian.turtlecredit.network;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.util.Installation;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token拦截器
 */

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request oldRequest = chain.request();
        String token = UserUtils.getToken();
        // Relies on MyApplication.onCreate having stored the instance before the first request.
        String uuid = Installation.id(MyApplication.getIntstance());
        String appVersionName = AppUtils.getAppVersionName();
        // A header value takes printable ASCII only, so any other character of the model name
        // is sent as '?'.
        Request newRequest = oldRequest.newBuilder().
                header("authorization", "Bearer " + token)
                .header("deviceType", Build.MODEL.replaceAll("[^\\x20-\\x7E]", "?"))
                .header("deviceId", uuid)
                .header("osVersion", Build.VERSION.RELEASE)
                .header("appVersion", appVersionName)
                .header("appType", "android")
                .build();
        // Forwards the rebuilt request; header() above replaced any same-named headers from the
        // original, so these values take precedence.
        return chain.proceed(newRequest);
    }
}
