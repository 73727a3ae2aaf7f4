/*
 * Watches every global layout of a root view and pads its bottom by the height the soft keyboard
 * covers, restoring the starting padding when the keyboard closes. assistActivity is the only
 * entry point, and the registered listener keeps the helper alive.
 */
package com.common.baselibrary.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时辅助调整布局：透明状态栏下adjustResize不生效，键盘弹出时给根布局底部留出键盘高度，
 * 收起时恢复，使获得焦点的输入框仍可见
 */
public class KeyboardAssistHelper {

    private final View root;
    private final int originalPaddingBottom;
    /**
     * -1 matches no real height, so the first layout pass always applies padding.
     */
    private int lastKeyboardHeight = -1;

    private KeyboardAssistHelper(View root) {
        this.root = root;
        this.originalPaddingBottom = root.getPaddingBottom();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjust();
            }
        });
    }

    public static void assistActivity(View root) {
        new KeyboardAssistHelper(root);
    }

    private void adjust() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int windowHeight = root.getRootView().getHeight();
        int covered = windowHeight - visible.bottom;
        // 被遮住的部分超过窗口的四分之一才认为是软键盘，否则是导航栏等
        int keyboardHeight = covered > windowHeight / 4 ? covered : 0;
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight;
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(),
                    originalPaddingBottom + keyboardHeight);
        }
    }
}
