/*
 * Colors an Activity's status bar, makes it translucent, or sets its icon tone across API levels.
 * On 21 and up it uses the window's status bar color and system UI flags. On 19–20 it makes the
 * bar translucent and paints a fake view of status-bar height inside the decor view. setColor
 * creates that fake view; the fragment translucency call on 19–20 only recolors it if it already
 * exists.
 */
package com.common.baselibrary.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：着色、透明、深浅色字体和高度
 */
public class StatusBarUtil {

    /**
     * Generated once per process, so each call finds the same fake view in the decor view.
     */
    private static final int FAKE_STATUS_BAR_ID = ViewCompat.generateViewId();

    /**
     * 状态栏着色，statusBarAlpha(0-255)越大颜色越深，0为原色
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        int barColor = darken(color, statusBarAlpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // Translucent status must be cleared and system bar backgrounds drawn, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(barColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 4.4只能透明状态栏，再在其下放一个同高的着色view
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View fake = decorView.findViewById(FAKE_STATUS_BAR_ID);
            // The fake view is added once and reused, so repeated calls only change its color
            // instead of stacking views.
            if (fake == null) {
                fake = new View(activity);
                fake.setId(FAKE_STATUS_BAR_ID);
                decorView.addView(fake, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            }
            fake.setBackgroundColor(barColor);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下(供顶部为图片的fragment使用)，needOffsetView顶部留出状态栏高度
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Black with the given alpha: 0 gives a fully transparent bar, 255 an opaque black
            // one.
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
            View decorView = window.getDecorView();
            // OR-ing keeps the existing flags; LAYOUT_FULLSCREEN lets content draw under the bar
            // and LAYOUT_STABLE keeps the insets steady.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View fake = window.getDecorView().findViewById(FAKE_STATUS_BAR_ID);
            if (fake != null) {
                fake.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
            }
        }
        if (needOffsetView != null) {
            // The top padding is replaced, not added to, so calling this twice still leaves
            // exactly one status-bar height.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    /**
     * 是否可以设置状态栏深色字体(6.0及以上)
     */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 深色字体、图标，用于浅色状态栏
     */
    @TargetApi(23)
    public static void setLightMode(Activity activity) {
        if (isSupportStatusBarDarkFont()) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 浅色字体、图标，用于深色状态栏
     */
    @TargetApi(23)
    public static void setDarkMode(Activity activity) {
        if (isSupportStatusBarDarkFont()) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light-bar flag and leaves the other flags as they are.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimen; the result is 0 when the resource is missing, which
        // makes the fake view and the offset padding zero high.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int darken(@ColorInt int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Scales each channel toward black and drops the input alpha. Example: alpha 51 gives a =
        // 0.8, so red 255, green 128, blue 0 become 204, 102, 0 after rounding with +0.5.
        float a = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
    }
}
