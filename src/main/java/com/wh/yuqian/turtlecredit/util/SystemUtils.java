/*
 * Copies a string to the system clipboard as a plain-text clip.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class SystemUtils {

    /**
     * 复制文本到剪贴板
     */
    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is fixed; the new clip replaces the current primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
