package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served): what the layout asks of its header and
 * footer.
 */
public interface RefreshInternal {

    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /**
     * @return how long, in milliseconds, the finished state stays shown
     */
    int onFinish(RefreshLayout layout, boolean success);
}
