package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK (an outside analytics service; its served jars fail bytecode
 * verification here and would report to outside hosts): it keeps the settings and logs them.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        if (logEnabled) {
            Log.i("UMConfigure", "init " + appKey + " channel " + channel + " device " + deviceType);
        }
    }
}
