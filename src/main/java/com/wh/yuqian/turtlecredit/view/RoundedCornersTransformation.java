/*
 * A Glide transformation that rounds a bitmap's corners, with the radius given in dp. The radius
 * is converted to pixels once. equals, hashCode and the disk cache key all depend on that pixel
 * radius, so Glide reuses a result only for the same pixel radius.
 */
package com.wh.yuqian.turtlecredit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换，圆角半径以dp为单位
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.wh.yuqian.turtlecredit.view.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // The conversion uses the device density, so the same dp value can give different cache
        // keys on different screens.
        this.radius = DisplayUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // ByteBuffer writes big-endian, so a radius of 24 px adds the bytes 0, 0, 0, 24 after the
        // ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
