package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share (an outside social-share service, not served): keeps the platform keys.
 */
public class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        KEYS.put("WEIXIN", new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        KEYS.put("QQ", new String[]{id, key});
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        KEYS.put("SINA", new String[]{key, secret, redirectUrl});
    }
}
