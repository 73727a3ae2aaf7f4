/*
 * Takes no arguments and returns nothing, so it signals only success.
 */
package com.wh.yuqian.turtlecredit.listener;

/**
 * 任务执行成功 回调接口
 */

public interface SuccessCallback {
    void onSuccess();
}
