/*
 * Builds the centered row shared by the refresh header and footer: a small ProgressBar, hidden at
 * first, and a TextView with the starting text. Subclasses drive both fields.
 */
package com.common.refreshlibrary;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 刷新头部和尾部共用的一行：加载动画和状态文字
 */
public class RefreshStateView extends LinearLayout {

    protected final ProgressBar progressBar;
    protected final TextView textView;

    public RefreshStateView(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is 16 dp: at density 2 the row gets 32 px above and below, and the text gets
        // 16 px on its left.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        textView.setText(text);
        addView(textView);
    }

    public View getView() {
        return this;
    }
}
