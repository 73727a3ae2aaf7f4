package com.wh.yuqian.turtlecredit.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.common.httplibrary.AppContext;

/**
 * 居中显示的短提示
 */
public class ToastUtils {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(AppContext.getApplication(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCommonNetError() {
        show("网络通讯异常，请稍后再试");
    }
}
