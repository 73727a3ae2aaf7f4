package com.common.refreshlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.common.refreshlibrary.footer.CommonRefreshFooter;
import com.common.refreshlibrary.header.CommonRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * All constructors chain to the three-argument one, so initViews always runs.
 */
public class CommonRefreshLayout extends SmartRefreshLayout {
    private Context context;

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is kept only in this field.
     */
    public CommonRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 全局设置默认的refresh头部和尾部
     */
    public static void initRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置
                layout.setDragRate(0.5f);
                // Header drag stops at twice its height.
                layout.setHeaderMaxDragRate(2);
                return new CommonRefreshHeader(context);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new CommonRefreshFooter(context);
            }
        });
    }

    /**
     * Pull-down refresh on, load-more off; screens needing paging must enable load-more
     * themselves.
     */
    private void initViews() {
        setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        setEnableRefresh(true);//是否启用下拉刷新功能
        setEnableLoadmore(false);//是否启用上拉加载功能
        setDisableContentWhenRefresh(false);// 是否在刷新的时候禁止列表的操作
        setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
    }
}
