/*
 * Item-click callback with the same view-and-position shape as ClickListener.
 */
package com.wh.yuqian.turtlecredit.listener;

import android.view.View;

/**
 * @function item 点击事件
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
