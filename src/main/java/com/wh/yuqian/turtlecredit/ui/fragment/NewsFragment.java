/*
 * Shows a refreshable news list. onViewCreated sets up a vertical RecyclerView and a
 * CommonRefreshLayout, then starts an automatic refresh that asks the presenter for the first
 * page. setDatas and overRefresh are the NewsDetailsView callbacks that deliver results: setDatas
 * swaps in the new list and creates or updates the adapter, and overRefresh stops the matching
 * animation and allows paging only when the list has items. canLoadMore compares the list size
 * with the presenter's page fields to decide whether to request another page or mark paging as
 * finished.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.baselibrary.util.StatusBarUtil;
import com.common.refreshlibrary.CommonRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.NewsDetailsModel;
import com.wh.yuqian.turtlecredit.ui.news.presenter.NewsPresenter;
import com.wh.yuqian.turtlecredit.ui.progress.NewsDetailsView;
import com.wh.yuqian.turtlecredit.ui.adapter.HomeAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseMvpFragment;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻
 */
public class NewsFragment extends BaseMvpFragment<NewsPresenter> implements NewsDetailsView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;

    /**
     * Created by the first setDatas call and reused after that.
     */
    private HomeAdapter newsAdapter;
    /**
     * Replaced by reference on each setDatas call, not copied, so the click listener and
     * canLoadMore always see the latest delivered list.
     */
    private List<NewsDetailsModel> mDatas = new ArrayList<>();


    public NewsFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding happens here so that recycleView and refreshLayout are set before onViewCreated
        // uses them.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RecyclerView gets its layout manager before initRefresh triggers the first load, so
        // the adapter set later has a layout to use.
        initViews();
        initStatusBar();
    }

    private void initStatusBar(){
        // On versions before KITKAT the placeholder bar keeps its layout height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        // getView() is non-null here because this runs from onViewCreated; a layout without the
        // fake_status_bar id is simply skipped.
        View top_bar = getView().findViewById(R.id.fake_status_bar);
        if (top_bar != null) {
            ViewGroup.LayoutParams layoutParams = top_bar.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
            top_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        // Refreshing is stopped before the views are unbound, while refreshLayout is still
        // reachable.
        if(refreshLayout!=null)
        refreshLayout.finishRefresh();
        super.onDestroyView();
        unbinder.unbind();
    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    private void initViews(){
        initRecyclerView();
        initRefresh();
    }

    /**
     * Load more starts off and is turned on by overRefresh only once a non-empty list has arrived.
     */
    private void initRefresh() {
        //关闭加载更多
        refreshLayout.setEnableLoadmore(false);
        //开启自动加载功能（非必须）
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A new refresh clears the "no more data" flag that canLoadMore may have set, so
                // paging can resume on the fresh list.
                refreshLayout.setLoadmoreFinished(false);
                mvpPresenter.getNewDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The request goes to the presenter only when canLoadMore allows it; otherwise
                // canLoadMore has already finished the load-more state.
                if(canLoadMore())
                    mvpPresenter.getMoreDatas();
            }
        });
        // Starts the first load: it calls the refresh listener above and so reaches getNewDatas.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
    }

    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    public void updateViews(){
        // The check keeps a refresh that is already running from being started a second time.
        if(!refreshLayout.isRefreshing())
            refreshLayout.autoRefresh();
    }

    @Override
    public void setDatas(List<NewsDetailsModel> datas) {
        mDatas = datas;
        // The item click listener is attached only once, together with the adapter, and reads
        // mDatas when clicked rather than when created.
        if(newsAdapter==null){
            newsAdapter = new HomeAdapter(mContext,mDatas,0,null);
            recycleView.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The null and empty check keeps a click from calling get on an empty list;
                    // position itself is not checked against size.
                    if(mDatas!=null&&mDatas.size()>0){
                        HashMap<String,String> hashMap = new HashMap<>();
                        hashMap.put("ID",mDatas.get(position).getId());
                        YQEventAgentUtils.onEvent("sgxy_dh_zx_lb",hashMap);
                        NewsDetailsModel data = mDatas.get(position);
                        IntentUtils.startWebView(mContext,
                                data.getTitle(),
                                data.getH5Url(),
                                data.getH5Url());
                    }
                }
            });
        }else{
            // Later deliveries reuse the existing adapter, so the click listener set above stays
            // in place.
            newsAdapter.updateDatas(mDatas,null);
        }
    }

    @Override
    public void overRefresh(boolean isNewData) {
        if(refreshLayout!=null) {
            // isNewData decides which animation ends: a true value ends the pull-to-refresh and a
            // false value ends the load-more; 0 means no delay.
            if (isNewData)
                refreshLayout.finishRefresh(0);
            else
                refreshLayout.finishLoadmore(0);

            // Paging is enabled only while the list has items, so an empty or null result also
            // switches load more off.
            if (mDatas != null && mDatas.size() > 0) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    /**
     * For example, with pageSize 10 and pageNumber 3 the threshold is 10 × 2 = 20. A list of 20
     * returns true, while a list of 15 ends load more, marks it finished and returns false. An
     * empty or null list returns false without touching the layout.
     */
    public boolean canLoadMore(){
        boolean canLoadMore = false;
        if(mDatas!=null&&mDatas.size()>0){
            // more pages exist only while every page loaded so far was full
            if(mDatas.size()>=(mvpPresenter.pageSize*(mvpPresenter.pageNumber-1))){
                canLoadMore = true;
            }else{
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(true);
            }
        }
        return canLoadMore;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_zx");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_zx");
    }

}
