/*
 * Keeps at most one full-screen, non-cancelable loading dialog in a static field. showDialog
 * closes any previous one before building a new one, isShowing reports on the current one, and
 * dismiss closes it and clears the field. The user cannot close it by back or by an outside touch,
 * so each showDialog needs a later dismiss call.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;

public class ProgressDialogManager {
    private static Dialog dialog;

    public static void showDialog(Context context) {
        showDialog(context, null);
    }

    public static void showDialog(Context context, String msg) {
        dismiss();  // 释放以前的dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 铺满整个屏幕
        params.width = screenWidth;
        params.height = screenHeight;
        dialog.getWindow().setAttributes(params);
        TextView message = view.findViewById(R.id.tv_progress_msg);
        // A null or empty msg, as sent by the one-argument overload, shows the built-in loading
        // text instead.
        if (!TextUtils.isEmpty(msg)) {
            message.setText(msg);
        } else {
            message.setText("加载中...");
        }
        dialog.show();
    }

    /**
     * 判断ProgressDialog是否显示
     */
    public static boolean isShowing() {
        return (dialog != null) ? dialog.isShowing() : false;
    }

    /**
     * 关闭ProgressDialog
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
