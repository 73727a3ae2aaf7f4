package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served): what listeners and creators may call on the
 * layout.
 */
public interface RefreshLayout {

    RefreshLayout setDragRate(float rate);

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout finishLoadmore();
}
