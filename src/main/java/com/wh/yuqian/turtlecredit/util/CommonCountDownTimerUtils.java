/*
 * Counts down on a TextView, keeping it unclickable while time remains and restoring it with a
 * retry label at the end; start() must be called to run it.
 */
package com.wh.yuqian.turtlecredit.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CommonCountDownTimerUtils extends CountDownTimer {
    private TextView timeView;

    /**
     * @param timeView 倒计时控件
     * @param millisInFuture    倒计时计时时间
     * @param countDownInterval 倒计时时间间隔
     */
    public CommonCountDownTimerUtils(TextView timeView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeView.setClickable(false);
        // Whole seconds by truncation, e.g. 59,800 ms shows "59秒".
        timeView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        timeView.setText("重新获取");
        timeView.setClickable(true);
    }
}
