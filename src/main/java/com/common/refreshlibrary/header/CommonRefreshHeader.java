package com.common.refreshlibrary.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局默认的下拉刷新头部：加载动画和状态文字
 */
public class CommonRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView textView;

    public CommonRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        textView.setText("下拉刷新");
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        progressBar.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (newState) {
            case None:
            case PullDownToRefresh:
                textView.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                textView.setText("释放立即刷新");
                break;
            case Refreshing:
                textView.setText("正在刷新");
                break;
            case RefreshFinish:
                textView.setText("刷新完成");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 300;
    }
}
