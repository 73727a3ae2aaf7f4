package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served): the view shown below the content while
 * pulling up and loading more.
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * @return true when the footer shows the "no more data" state itself
     */
    boolean setLoadmoreFinished(boolean finished);
}
