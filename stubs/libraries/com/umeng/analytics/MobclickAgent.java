package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics (an outside analytics service; its served jars fail bytecode
 * verification here and would report to outside hosts): it records each event, page and session
 * here instead of sending it.
 */
public class MobclickAgent {

    private static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<String>());
    private static boolean activityDurationTrack = true;

    private static void record(String entry) {
        RECORDED.add(entry);
        Log.d("MobclickAgent", entry);
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        record("event " + eventId + " " + values);
    }

    public static void onResume(Context context) {
        record("resume " + (activityDurationTrack ? context.getClass().getSimpleName() : ""));
    }

    public static void onPause(Context context) {
        record("pause " + (activityDurationTrack ? context.getClass().getSimpleName() : ""));
    }

    public static void onPageStart(String page) {
        record("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("pageEnd " + page);
    }
}
