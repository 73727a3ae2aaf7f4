package com.common.httplibrary;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Holds the Application for code without a Context; getApplication returns null until init runs.
 */
public class AppContext {
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    public static void init(Application instance) {
        application = instance;
    }

    public static Application getApplication() {
        return application;
    }
}
