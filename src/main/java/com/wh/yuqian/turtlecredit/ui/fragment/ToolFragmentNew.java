package com.wh.yuqian.turtlecredit.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.baselibrary.util.StatusBarUtil;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.refreshlibrary.CommonRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.HomeInfoModel;
import com.wh.yuqian.turtlecredit.model.HomeLoanTools;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.adapter.HomeAdapter;
import com.wh.yuqian.turtlecredit.ui.adapter.HomeLoanToolsAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：信用分、工具入口和资讯
 */
public class ToolFragmentNew extends BaseFragment {

    // 头部显示的工具个数，其余的工具显示在下方列表中
    private static final int HEAD_TOOL_COUNT = 6;

    // 滑过头部后状态栏使用浅色模式
    public boolean isLightMode;

    private CommonRefreshLayout refreshLayout;
    private RecyclerView rvToolHead;
    private RecyclerView rvTools;
    private ADFragmentNews newsFragment;
    private HomeAdapter headAdapter;
    private HomeLoanToolsAdapter toolsAdapter;

    public static ToolFragmentNew newInstance() {
        return new ToolFragmentNew();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View fakeStatusBar = view.findViewById(R.id.fake_status_bar);
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mContext);

        rvToolHead = view.findViewById(R.id.rv_tool_head);
        rvToolHead.setLayoutManager(new LinearLayoutManager(mContext));
        rvToolHead.setNestedScrollingEnabled(false);
        rvTools = view.findViewById(R.id.rv_tools);
        rvTools.setLayoutManager(new LinearLayoutManager(mContext));
        rvTools.setNestedScrollingEnabled(false);
        newsFragment = (ADFragmentNews) getChildFragmentManager().findFragmentById(R.id.fragment_news);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDatas();
            }
        });

        ((NestedScrollView) view.findViewById(R.id.scrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean lightMode = scrollY > rvToolHead.getHeight() / 2;
                if (lightMode != isLightMode) {
                    isLightMode = lightMode;
                    if (isLightMode) {
                        StatusBarUtil.setLightMode(getActivity());
                    } else {
                        StatusBarUtil.setDarkMode(getActivity());
                    }
                }
            }
        });
        initDatas();
    }

    /**
     * 刷新首页数据。首次请求失败时显示上次保存的信用分和信用等级
     */
    public void initDatas() {
        if (refreshLayout == null) {
            return;
        }
        newsFragment.getNewDatas();
        AuthApi.getUpperData(new ResultCallback<HomeInfoModel>() {
            @Override
            public void onSuccess(HomeInfoModel homeInfo, HttpHead head) {
                if (homeInfo != null) {
                    Hawk.put("UserCredit", homeInfo.getUserCredit());
                    Hawk.put("CreditLevel", homeInfo.getCreditLevel());
                    showHomeInfo(homeInfo);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (headAdapter != null) {
                    return;
                }
                HomeInfoModel homeInfo = new HomeInfoModel();
                homeInfo.setUserCredit(Hawk.get("UserCredit", ""));
                homeInfo.setCreditLevel(Hawk.get("CreditLevel", ""));
                showHomeInfo(homeInfo);
            }

            @Override
            public void onFinish() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void showHomeInfo(HomeInfoModel homeInfo) {
        if (rvToolHead == null) {
            return;
        }
        List<HomeLoanTools> loanTools = homeInfo.getLoanTools();
        if (loanTools == null) {
            loanTools = new ArrayList<>();
            homeInfo.setLoanTools(loanTools);
        }
        List<HomeLoanTools> moreTools = loanTools.size() > HEAD_TOOL_COUNT
                ? loanTools.subList(HEAD_TOOL_COUNT, loanTools.size()) : new ArrayList<HomeLoanTools>();
        if (headAdapter == null) {
            headAdapter = new HomeAdapter(getActivity(), null, 1, homeInfo);
            rvToolHead.setAdapter(headAdapter);
            toolsAdapter = new HomeLoanToolsAdapter(getActivity(), moreTools);
            rvTools.setAdapter(toolsAdapter);
        } else {
            headAdapter.updateDatas(null, homeInfo);
            toolsAdapter.updateDatas(moreTools);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        rvToolHead = null;
    }
}
