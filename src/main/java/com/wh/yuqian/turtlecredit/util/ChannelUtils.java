/*
 * Reads the channel name stored in the installed APK, falling back to a fixed default when it is
 * missing or empty.
 */
package com.wh.yuqian.turtlecredit.util;

import android.text.TextUtils;

import com.channel.reader.helper.ChannelReaderUtil;
import com.wh.yuqian.turtlecredit.app.MyApplication;

public class ChannelUtils {

    /**
     * 功能描述:获取当前apk的渠道信息
     */
    public static String getChannel() {
        String channel = ChannelReaderUtil.getChannel(MyApplication.getIntstance());
        if (TextUtils.isEmpty(channel)) {
            channel = "shenguibd";
        }
        return channel;
    }

}
