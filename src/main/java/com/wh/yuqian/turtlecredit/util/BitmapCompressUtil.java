/*
 * Shrinks images to fit a size limit, either by decoding at a larger sample size so the bitmap has
 * fewer pixels, or by re-encoding as JPEG at falling quality, and also saves bitmaps to files and
 * turns them into Base64 text. compressV1 and compressV2 measure the fully decoded bitmap, then
 * decode once more with a computed inSampleSize; the compressBitmap pair instead limits the
 * encoded size in KB. The sample-size methods compare in-memory bitmap bytes, the quality method
 * compares encoded bytes.
 */
package com.wh.yuqian.turtlecredit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressUtil {

    /**
     * 通过压缩比压缩
     */
    public static Bitmap compressV2(byte[] img, int dataLength,
                                    int ThresholdLength) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // The full decode gives the in-memory size and also fills options.outWidth and outHeight,
        // used below.
        Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, dataLength, options);
        int oldSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            oldSize = bmp.getByteCount();
        } else {
            oldSize = bmp.getRowBytes() * bmp.getHeight();
        }
        Log.d("BitmapCompressUtil", "压缩前大小：" + oldSize);
        if (oldSize <= ThresholdLength) {
            // Already within the limit: decoded once more with default options and returned at
            // full size.
            return BitmapFactory.decodeByteArray(img, 0, dataLength);
        }
        int h = options.outHeight;
        int w = options.outWidth;
        // Bytes per pixel, e.g. 4 for ARGB_8888.
        int imgType = oldSize / (h * w);
        int targetSize = ThresholdLength / 4;
        long targetW = (long) w * targetSize / h;
        // Example: a 4000x3000 ARGB_8888 image is 48,000,000 bytes; with a limit of 4,000,000,
        // targetSize is 1,000,000, targetW is 1,333,333, and 4000 / sqrt(1,333,333 / 4) gives 6.
        // The decoder rounds a non-power-of-two sample size down, here to 4, giving a 1000x750
        // bitmap of 3,000,000 bytes.
        options.inSampleSize = (int) (w / Math.sqrt((double) targetW / imgType));
        options.inJustDecodeBounds = false;
        bmp = BitmapFactory.decodeByteArray(img, 0, dataLength, options);
        int newSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            newSize = bmp.getByteCount();
        } else {
            newSize = bmp.getRowBytes() * bmp.getHeight();
        }
        Log.d("BitmapCompressUtil", "压缩后大小：" + newSize);
        return bmp;
    }

    /**
     * 通过2的n次方缩小
     */
    public static Bitmap compressV1(byte[] img, int dataLength,
                                    int ThresholdLength) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, dataLength, options);
        int oldSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            oldSize = bmp.getByteCount();
        } else {
            oldSize = bmp.getRowBytes() * bmp.getHeight();
        }
        Log.d("BitmapCompressUtil", "压缩前大小：" + oldSize);
        if (oldSize <= ThresholdLength) {
            return BitmapFactory.decodeByteArray(img, 0, dataLength);
        }
        int n = 1;
        // Each doubling of the sample size halves both sides and so quarters the bytes: 48,000,000
        // against a limit of 4,000,000 goes to 12,000,000 then 3,000,000, ending with a sample
        // size of 4.
        while (oldSize > ThresholdLength) {
            n *= 2;
            oldSize /= 4;
        }
        options.inSampleSize = n;
        options.inJustDecodeBounds = false;
        bmp = BitmapFactory.decodeByteArray(img, 0, dataLength, options);
        int newSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            newSize = bmp.getByteCount();
        } else {
            newSize = bmp.getRowBytes() * bmp.getHeight();
        }
        Log.d("BitmapCompressUtil", "压缩后大小：" + newSize);
        return bmp;
    }

    /**
     * 通过质量压缩
     *
     * @param maxSize ：需要的大小(KB)
     * @return Bitmap
     */
    public static Bitmap compressBitmap(byte[] img, long maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory
                .decodeByteArray(img, 0, img.length, options);
        bmp = compressBitmap(bmp, maxSize);
        return bmp;
    }

    public static Bitmap compressBitmap(Bitmap bmp, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;// 压缩比
        // 如果发现压缩后的数据比规定的大，那么就继续压缩
        long length = baos.toByteArray().length;
        Log.d("BitmapCompressUtil", "length：" + length);
        // Truncated to whole KB, so 1,535 bytes counts as 1 KB and passes a limit of 1.
        long length_1024 = (long) (length / 1024f);
        Log.d("BitmapCompressUtil", "length_1024：" + length_1024);
        // Quality 0 is the last try: below it compress would throw.
        while (length_1024 > maxSize && quality > 0) {
            baos.reset();// 重置baos,即清空baos
            quality -= 10;// 每次都减少10
            // Quality steps through 90, 80 and on down to 0, at most ten re-encodings.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            length_1024 = (long) (baos.toByteArray().length / 1024f);
            Log.d("BitmapCompressUtil", "压缩中：" + quality);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decoded from the last JPEG bytes, so the result keeps the original dimensions; only its
        // encoded size was limited.
        bmp = BitmapFactory.decodeStream(bais, null, null);
        return bmp;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= 19) {
            // The allocation count can exceed getByteCount when the bitmap reuses a larger buffer.
            return bitmap.getAllocationByteCount();
        } else {
            return bitmap.getByteCount();
        }
    }

    /**
     * 保存bitmap到本地目录中
     *
     * @param path_sdcard
     * @return true:保存成功 false:保存失败
     * @Title: saveBitmap
     */
    public static boolean saveBitmap(Bitmap bitmap, String path_sdcard) {
        try {
            File file = new File(path_sdcard);
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Written as JPEG at full quality whatever the path's extension; an IOException gives
            // false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 功能描述：将bitmap转为Base64字符串
     * 入参：bitmap
     */
    public static String Bitmap2StrByBase64(Bitmap bit){
        String result = null;
        ByteArrayOutputStream bos = null;
        try {
            if (bit != null) {
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 80 has no effect.
                bit.compress(Bitmap.CompressFormat.PNG, 80, bos);//将bitmap放入字节数组流中

                bos.flush();
                bos.close();

                byte[] bitmapByte = bos.toByteArray();
                // DEFAULT inserts line breaks into the Base64 text; a null bitmap gives null.
                result =  Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
