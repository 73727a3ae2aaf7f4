package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share (an outside social-share service, not served): a thumbnail from a
 * resource.
 */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
