package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share (an outside social-share service, not served): a share thumbnail from a
 * resource. The stand-in hands pages on as text, so the picture itself is not sent.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
