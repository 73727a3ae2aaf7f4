/*
 * Stores the Application in a static field and starts analytics and sharing at app start; init
 * must run before getApplication is read, since ShareUtils shows its toasts with that stored
 * Application.
 */
package com.wh.yuqian.app;

import android.annotation.SuppressLint;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.wh.yuqian.app.share.ShareUtils;

public class SdkInitializer {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String EMPTY="";
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * @param application 上下文
     * @param isDebug     是否打开日志输出
     * @param buildType   当前包的构建方式
     */
    public static void init(Application application, boolean isDebug, String buildType) {
        // Stored first so that later ShareUtils toasts have a context; getApplication returns null
        // until this line runs.
        SdkInitializer.application = application;
        //初始化友盟
        UMConfigure.setLogEnabled(isDebug);
        UMConfigure.init(application, APP_KEY, buildType, UMConfigure.DEVICE_TYPE_PHONE, EMPTY);
        MobclickAgent.openActivityDurationTrack(false);

        //分享
        UMShareAPI.get(application);
        ShareUtils.init();
    }
}
