/*
 * Forwards analytics events, with or without string attributes, to Umeng's MobclickAgent using the
 * application instance, so callers need no Context.
 */
package com.wh.yuqian.turtlecredit.util;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.app.MyApplication;

import java.util.Map;

public class YQEventAgentUtils {

    public static void onEvent(String event) {
        MobclickAgent.onEvent(MyApplication.getIntstance(), event);
    }

    public static void onEvent(String event, Map<String, String> map) {
        MobclickAgent.onEvent(MyApplication.getIntstance(), event, map);
    }
}
