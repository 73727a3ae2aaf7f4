/*
 * Sets up the shared libraries for an Application: Hawk storage is built so later get and put
 * calls work, Logger gets a pretty-format adapter tagged with logTag, and the utilcode Utils
 * receive the app.
 */
package com.common.baselibrary;

import android.app.Application;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 基础库初始化：Hawk 存储、Logger 日志和工具类
 */
public class BaseLibrary {

    public static void init(Application app, String logTag, final boolean isDebug) {
        Hawk.init(app).build();
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag(logTag).build()) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Returns the same flag for every priority and tag, so with isDebug false nothing
                // is logged.
                return isDebug;
            }
        });
        Utils.init(app);
    }
}
