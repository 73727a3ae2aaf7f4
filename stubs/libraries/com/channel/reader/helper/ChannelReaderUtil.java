package com.channel.reader.helper;

import android.content.Context;

/**
 * Stand-in for the channel reader (not served), which reads the channel written into an installed
 * APK. Here no APK is installed, so there is no channel to read and the app's default applies.
 */
public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
