/*
 * Maps refresh-layout states to the header's text and spinner; the spinner is visible only while
 * the state is Refreshing.
 */
package com.common.refreshlibrary.header;

import android.content.Context;

import com.common.refreshlibrary.RefreshStateView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局默认的下拉刷新头部：加载动画和状态文字
 */
public class CommonRefreshHeader extends RefreshStateView implements RefreshHeader {

    public CommonRefreshHeader(Context context) {
        super(context, "下拉刷新");
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        progressBar.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        // Unlisted states leave the text as it was, so the last shown message stays.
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
        // Returns 300 ms as the time the layout holds the header after refreshing ends, so the
        // finished text stays on screen briefly.
        return 300;
    }
}
