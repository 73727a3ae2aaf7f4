/*
 * Maps refresh-layout states to the footer's text and spinner, and shows a fixed no-more text once
 * loading is marked finished.
 */
package com.common.refreshlibrary.footer;

import android.content.Context;

import com.common.refreshlibrary.RefreshStateView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局默认的上拉加载尾部：加载动画和状态文字，没有更多数据时显示"没有更多了"
 */
public class CommonRefreshFooter extends RefreshStateView implements RefreshFooter {

    /**
     * While this is true, onStateChanged returns early, so the no-more text stays until
     * setLoadmoreFinished(false) is called.
     */
    private boolean loadmoreFinished;

    public CommonRefreshFooter(Context context) {
        super(context, "上拉加载更多");
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (loadmoreFinished) {
            return;
        }
        // The spinner shows only in the Loading state. The states listed below just change the
        // text, and unlisted states keep the previous text.
        progressBar.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        switch (newState) {
            case None:
            case PullToUpLoad:
                textView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                break;
            case Loading:
                textView.setText("正在加载...");
                break;
            case LoadFinish:
                textView.setText("加载完成");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // No extra delay is requested after loading ends, unlike the header's 300.
        return 0;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        // Both branches hide the spinner and reset the text right away; returning true reports the
        // state as handled.
        progressBar.setVisibility(GONE);
        textView.setText(finished ? "没有更多了" : "上拉加载更多");
        return true;
    }
}
