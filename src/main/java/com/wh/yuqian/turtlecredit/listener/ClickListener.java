/*
 * Callback receiving the clicked view together with an integer position.
 */
package com.wh.yuqian.turtlecredit.listener;

import android.view.View;

/**
 * @function 点击事件
 */
public interface ClickListener {
    void onClick(View view, int position);
}
