/*
 * Shows a card list of SpreadAppListEntity items fetched for a numeric flag, with a click action
 * on each card. Creating the view loads nothing: a caller sets the flag with setFlag and then
 * calls initData. Its callback stores the list and passes it to initAdapter, and it calls
 * initAdapter on failure too, so the existing list is redrawn. initAdapter builds the adapter and
 * click listener once per view, later calls only refresh the data, and each pass resizes the view
 * to fit its rows.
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
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.AdListModel;
import com.wh.yuqian.turtlecredit.ui.adapter.AdCardAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseFragment;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 广告 BaseFragment
 */
public class ADFragment2 extends BaseFragment {

    @BindView(R.id.adRecyclerView)
    RecyclerView adRecyclerView;
    Unbinder unbinder;

    private Context mContext;
    private List<AdListModel.SpreadAppListEntity> mDatas;
    private AdCardAdapter<AdListModel.SpreadAppListEntity> adAdapter;
    /**
     * Sent as the request's first argument in decimal string form, so the default sends "8"; it
     * also picks the analytics event recorded on a click.
     */
    private int flag = 8;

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
     * Takes effect on the next initData call and on later clicks, since both read the field
     * directly.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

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
                initAdapter();
            }

            @Override
            public void onFinish() {
            }
        };
        AuthApi.getAdList(flag + "", page, adListCallback);
    }


    private void initAdapter() {
        // A list that arrives after the view is gone has nothing to show it.
        if (adRecyclerView == null) return;
        try {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            if (adAdapter == null) {
                adAdapter = new AdCardAdapter<>(mContext, mDatas);
                adRecyclerView.setAdapter(adAdapter);

                // The listener reads mDatas at click time, so it sees the list from the latest
                // successful load rather than the one the adapter was created with.
                adAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only flags 20 to 24 record an event; any other flag goes straight to the
                        // login or web view step.
                        if (flag == 20) {
                            YQEventAgentUtils.onEvent("sgxy_sqjg_mzg_ggw");
                        } else if (flag == 24) {
                            YQEventAgentUtils.onEvent("sgxy_sqjg_tk_ggw");
                        } else if (flag == 21) {
                            YQEventAgentUtils.onEvent("sgxy_hy_jkcg_ggw");
                        } else if (flag == 22) {
                            YQEventAgentUtils.onEvent("sgxy_hy_jkcgzsb_ggw");
                        } else if (flag == 23) {
                            YQEventAgentUtils.onEvent("sgxy_hy_sb_ggw");
                        }
                        // A user who is not logged in is sent to the login screen instead of the
                        // card's page.
                        if (!UserUtils.isLogin()) {
                            IntentUtils.startLoginActivity(mContext);
                        } else {

                            // Click positions are one ahead of list indices, so position 1 opens
                            // the first entry.
                            AdListModel.SpreadAppListEntity tempModel = mDatas.get(position - 1);
                            if (tempModel != null) {
                                // The user's token is appended as "&token=" plus its value to the
                                // entry's H5 page address, and the result is opened in the web
                                // view with the app name as the second argument.
                                String url = tempModel.getH5Page() + "&token=" + UserUtils.getToken();
                                IntentUtils.startWebView(mContext, tempModel.getAppName(), url, "");
                            }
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
     * Same sizing rule as ADFragment but with 70 dp rows. Two entries on a density of 2 give 88 +
     * 140 × 2 + 2 = 370 px, and an empty list collapses to 0.
     */
    private void calculateHeight() {
        int mHeight;
        if (mDatas != null && mDatas.size() > 0) {
            mHeight = SizeUtils.dp2px(44) + SizeUtils.dp2px(70) * mDatas.size();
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
