package com.common.refreshlibrary.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局默认的上拉加载尾部：加载动画和状态文字，没有更多数据时显示"没有更多了"
 */
public class CommonRefreshFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView textView;
    private boolean loadmoreFinished;

    public CommonRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        textView.setText("上拉加载更多");
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (loadmoreFinished) {
            return;
        }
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
        return 0;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        progressBar.setVisibility(GONE);
        textView.setText(finished ? "没有更多了" : "上拉加载更多");
        return true;
    }
}
