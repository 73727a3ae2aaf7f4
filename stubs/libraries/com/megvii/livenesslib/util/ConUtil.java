/*
 * Stand-in for the liveness module's ConUtil (not served): the device id sent in licence requests,
 * made once and kept for the installation.
 */
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ConUtil {

    public static String getUUIDString(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("livenesslib", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
