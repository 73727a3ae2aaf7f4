/*
 * Loads a list of SpreadAppListEntity items for one of three page codes and shows them in a
 * RecyclerView that cannot scroll on its own. onCreateView binds the view, configures the list,
 * picks the page code from the fragment's container id and starts the request. The success
 * callback stores the list and hands it to initAdapter, which builds or refreshes the adapter and
 * then sizes the view to fit every row. The adapter and the bound view last only as long as the
 * fragment's view.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.AdListModel;
import com.wh.yuqian.turtlecredit.ui.adapter.AdListAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseFragment;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * Description: 广告 BaseFragment
 */
public class ADFragment extends BaseFragment {

    @BindView(R.id.adRecyclerView)
    RecyclerView adRecyclerView;
    Unbinder unbinder;

    private Context mContext;
    private List<AdListModel.SpreadAppListEntity>  mDatas;
    private AdListAdapter<AdListModel.SpreadAppListEntity> adAdapter;
    /**
     * Page code sent with the request and given to the adapter; it stays null if the fragment's id
     * matches none of the three cases in initPage.
     */
    private String currentPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        // Binding must come before initRecyclerView, which touches adRecyclerView, and initPage
        // must come before initData, which sends currentPage.
        unbinder = ButterKnife.bind(this, view);
        mContext = this.getActivity();
        initRecyclerView();
        initPage();
        initData("0");
        return view;
    }

    private void initPage() {
        switch (this.getId()) {
            case R.id.fragment_ad_11:
                currentPage = "11";
                break;

            case R.id.fragment_ad_5:
                currentPage = "5";
                break;

            case R.id.fragment_ad_7:
                currentPage = "7";
                break;
        }
    }


    /**
     * A successful load replaces mDatas; a failure only shows a toast, and the rows already
     * displayed stay as they were.
     */
    public void initData(String page) {
        ResultCallback<AdListModel> adListCallback = new ResultCallback<AdListModel>() {
            @Override
            public void onSuccess(AdListModel mData, HttpHead head) {
                mDatas = mData.getSpreadAppList();
                initAdapter();
            }

            @Override
            public void onFailure(String ex, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
            }
        };
        AuthApi.getAdList(currentPage, page, adListCallback);
    }


    private void initAdapter() {
        // A list that arrives after the view is gone has nothing to show it.
        if (adRecyclerView == null) return;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (adAdapter == null) {
            adAdapter = new AdListAdapter<>(mContext, mDatas, currentPage);
            adRecyclerView.setAdapter(adAdapter);
        } else {
            adAdapter.updateDatas(mDatas, currentPage);
        }
        calculateHeight();
    }

    private void initRecyclerView() {
        adRecyclerView.setNestedScrollingEnabled(false);
        adRecyclerView.setFocusableInTouchMode(false);
        adRecyclerView.requestFocus();

        // Vertical scrolling is turned off here, so rows can only be seen through the explicit
        // height set in calculateHeight.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        adRecyclerView.setLayoutManager(layoutManager);
    }


    /**
     * With scrolling disabled, the view must be tall enough for every row: 44 dp plus 90 dp per
     * entry plus 1 dp. For three entries on a density of 2 that is 88 + 180 × 3 + 2 = 630 px. An
     * empty list gets height 0, so the area collapses.
     */
    private void calculateHeight() {
        int mHeight;
        if (mDatas != null && mDatas.size() > 0) {
            mHeight = SizeUtils.dp2px (44) + SizeUtils.dp2px (90) * mDatas.size ();
            ViewGroup.LayoutParams mParams = adRecyclerView.getLayoutParams ();
            mParams.height = mHeight + SizeUtils.dp2px (1);
            adRecyclerView.setLayoutParams (mParams);
        } else {
            ViewGroup.LayoutParams mParams = adRecyclerView.getLayoutParams ();
            mParams.height = 0;
            adRecyclerView.setLayoutParams (mParams);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The adapter belongs to the view: a new view gets a new one.
        adAdapter = null;
    }
}
