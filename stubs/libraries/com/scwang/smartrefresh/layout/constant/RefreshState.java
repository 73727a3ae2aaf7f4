package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served): the states a refresh layout passes through.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullToUpLoad, ReleaseToLoad, Loading, LoadFinish
}
