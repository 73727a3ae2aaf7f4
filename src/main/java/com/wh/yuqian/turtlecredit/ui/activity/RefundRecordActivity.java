/*
 * Lists the user's refund records. On create it sets up the list view, shows a progress dialog,
 * fetches the order list through AuthApi and fills a RefundRecordAdapter with the result. It also
 * reports page start and end to Umeng analytics around resume and pause.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.OrderListModel;
import com.wh.yuqian.turtlecredit.ui.adapter.RefundRecordAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

import java.util.List;

/**
 * 功能介绍：退款记录页面
 */

public class RefundRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //列表数据
    private List<OrderListModel.OrderListEntity> mDatas;

    private RefundRecordAdapter refundRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_record);
        ButterKnife.bind(this);

        setLightStatusBar();

        // The layout manager is set here, before the request can attach an adapter to the list.
        initViews();

        initDatas();
    }

    private void initDatas() {
        ProgressDialogManager.showDialog(mContext);

        AuthApi.getOrderList(new ResultCallback<OrderListModel>() {
            @Override
            public void onSuccess(OrderListModel result, HttpHead httpHead) {
                // When the body or its list is null, mDatas keeps its old value, which is null on
                // the first load, and initAdapter still runs with it.
                if (result != null && result.getOrderList() != null) {
                    mDatas = result.getOrderList();
                }

                initAdapter();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Failure only shows the message it is given. No adapter is set, so the list stays
                // empty.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of initDatas.
                ProgressDialogManager.dismiss();
            }
        });
    }

    private void initViews() {
        initTitleBar("退款记录");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        // The adapter is created once; later loads reuse it through updateDatas instead of
        // replacing it.
        if (refundRecordAdapter == null) {
            refundRecordAdapter = new RefundRecordAdapter(mContext, mDatas);
            recyclerView.setAdapter(refundRecordAdapter);
        } else {
            refundRecordAdapter.updateDatas(mDatas);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng page name here must match the onPageEnd call in onPause.
        MobclickAgent.onPageStart("sgxy_hy_tk");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_hy_tk");
    }
}
