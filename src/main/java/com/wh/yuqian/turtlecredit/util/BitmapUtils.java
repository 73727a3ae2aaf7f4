/*
 * Encodes images as Base64 JPEG text, optionally shrinking them by lowering JPEG quality, and
 * writes bitmaps or drawable resources to PNG files, optionally adding them to the system gallery.
 * Both save methods go through saveBitmapToSD, which uses the application instance for the gallery
 * steps.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.wh.yuqian.turtlecredit.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtils {

    public static String Bitmap2StrByBase64(String picPath){
        Bitmap bit = BitmapFactory.decodeFile(picPath);//读取本地相应your picture path
        // A missing or undecodable file gives no bitmap, and so no image.
        return bit == null ? null : compressImage(bit);
    }

    public static String compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        int count = 0;
        Log.d("compressImage","----"+baos.toByteArray().length);

        // Integer division makes the loop stop once the JPEG is under 201 KB; it tries quality 90
        // down to 0, ten attempts at most, and then keeps whatever the last attempt produced.
        while (baos.toByteArray().length / 1024 > 200 && options >= 0) {    //循环判断如果压缩后图片是否大于200kb,大于继续压缩（质量0为最后一次）
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            count += 1;
            Log.d("compressImage---"+count,"----"+baos.toByteArray().length);
        }
        byte[] b = baos.toByteArray();
        Log.d("------b[]=","----"+b.length);
        // NO_WRAP gives a single line of Base64, unlike the DEFAULT wrapping in the Bitmap
        // overload below.
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes at quality 80 with no size limit.
        bit.compress(Bitmap.CompressFormat.JPEG, 80, bos);//参数如果为100那么就不压缩
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 功能描述：保存图片到SD卡
     * 入参：bitmap
     * picName:图片名称需要包含后缀名
     */
    public static boolean saveBitmapToSD(Bitmap bitmap, String dirPath, String picName, boolean isInGallery){
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file of that name is removed so the new image replaces it.
        File file = new File(dir + "/" + picName);
        if (file.exists()) {
            file.delete(); // 删除旧的文件
        }
        FileOutputStream fOut = null;
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            try {
                // Written as PNG whatever extension picName carries; a failure while writing gives
                // false.
                fOut = new FileOutputStream(file);
                // 保存bitmap至本地
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(isInGallery){
                // 把文件插入到系统图库
                try {
                    // insertImage adds a copy to the media store; the scan broadcast then makes
                    // the file at its own path visible as well.
                    MediaStore.Images.Media.insertImage(MyApplication.getIntstance().getContentResolver(),
                            file.getAbsolutePath(), picName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 通知图库更新
                MyApplication.getIntstance().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
            }
        }
        return true;
    }

    public static boolean saveResToSD(Context context, int resID , String dirPath, String picName){
        // Resource images are never added to the gallery.
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(), resID);
        return saveBitmapToSD(bit, dirPath, picName, false);
    }
}
