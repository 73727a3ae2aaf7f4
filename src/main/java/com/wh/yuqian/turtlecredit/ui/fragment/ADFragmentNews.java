/*
 * Loads a list of news entries and shows them in a RecyclerView that cannot scroll on its own,
 * opening an entry's page in a web view when it is tapped. Nothing loads when the view is created:
 * a caller invokes getNewDatas, whose success callback stores the list and passes it to
 * initAdapter. initAdapter creates the adapter and its click listener once per view, refreshes the
 * data on later calls, and then sets the view's height to fit all rows.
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
import com.orhanobut.logger.Logger;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.NewsDetailsModel;
import com.wh.yuqian.turtlecredit.model.NewsListModel;
import com.wh.yuqian.turtlecredit.ui.adapter.NewsAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseFragment;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ADFragmentNews extends BaseFragment {

    @BindView(R.id.adRecyclerView)
    RecyclerView adRecyclerView;
    Unbinder unbinder;

    private Context mContext;
    private List<NewsDetailsModel> mDatas;
    private NewsAdapter<NewsDetailsModel> adAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = this.getActivity();
        initRecyclerView();
        return view;
    }


    /**
     * Requests with the fixed arguments "1" and "5"; a null response or a failure leaves mDatas
     * and the displayed rows unchanged.
     */
    public void getNewDatas() {
        AuthApi.get_campaign_list("1", "5", new ResultCallback<NewsListModel>() {
            @Override
            public void onSuccess(NewsListModel mData, HttpHead head) {
                if (mData != null) {
                    mDatas = mData.getCampaignList();
                    initAdapter();
                }
            }

            @Override
            public void onFailure(String ex, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void initAdapter() {
        // A list that arrives after the view is gone has nothing to show it.
        if (adRecyclerView == null) return;
        try {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            if (adAdapter == null) {
                adAdapter = new NewsAdapter<>(mContext, mDatas);
                adRecyclerView.setAdapter(adAdapter);

                // The listener reads mDatas when clicked, so it follows the list from the latest
                // load.
                adAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // The size check skips clicks while no entries are loaded. An index
                            // error or any other exception from a click is logged rather than
                            // passed on.
                            if (mDatas != null && mDatas.size() > 0) {
                                HashMap<String, String> mMap = new HashMap<String, String>();
                                // The click position is one ahead of the list index, so position 1
                                // records and opens the first entry; the event carries that
                                // entry's id under the key "ID".
                                mMap.put("ID", mDatas.get(position - 1).getId());
                                YQEventAgentUtils.onEvent("sgxy_dh_zx_lb",mMap);
                                NewsDetailsModel mData = mDatas.get(position - 1);
                                // The title goes in the second argument, and the H5 URL goes in
                                // both the third and the fourth.
                                IntentUtils.startWebView(mContext, mData.getTitle(), mData.getH5Url(), mData.getH5Url());
                            }
                        } catch (Exception e) {
                            Logger.e("ADFragmentNews-click-exception:" + e.toString());
                        }
                    }
                });
            } else {
                adAdapter.updateDatas(mDatas);
            }
            calculateHeight();
        } catch (Exception e) {
        }
    }

    /**
     * Scrolling is off in both the RecyclerView and its layout manager, so the explicit height
     * from calculateHeight decides how many rows are visible.
     */
    private void initRecyclerView() {
        adRecyclerView.setNestedScrollingEnabled(false);
        adRecyclerView.setFocusableInTouchMode(false);
        adRecyclerView.requestFocus();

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
     * Rows here are sized at 100 dp: 44 dp plus 100 dp per entry plus 1 dp. Five entries on a
     * density of 2 give 88 + 200 × 5 + 2 = 1090 px, and no entries gives 0.
     */
    private void calculateHeight() {
        int mHeight;
        if (mDatas != null && mDatas.size() > 0) {
            mHeight = SizeUtils.dp2px(44) + SizeUtils.dp2px(100) * mDatas.size();
            ViewGroup.LayoutParams mParams = adRecyclerView.getLayoutParams();
            mParams.height = mHeight + SizeUtils.dp2px(1);
            adRecyclerView.setLayoutParams(mParams);
        } else {
            ViewGroup.LayoutParams mParams = adRecyclerView.getLayoutParams();
            mParams.height = 0;
            adRecyclerView.setLayoutParams(mParams);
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
