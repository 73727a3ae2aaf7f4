/*
 * Shows a credit evaluation in a vertical list. The model comes from the IntentKey_Data extra when
 * present. Otherwise getDatas fetches it for the signed-in user's mobile number and keeps it in
 * creditEvaluationModel. initViews must run before getDatas, because it sets the layout manager
 * and hides the list; initAdapter makes the list visible only once a model exists. onResume and
 * onPause report one of two page names depending on the model's completion value.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.CreditEvaluationModel;
import com.wh.yuqian.turtlecredit.ui.adapter.CreditEvaluationAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.UserUtils;

/**
 * 信用评级
 */

public class CreditRatingActivity extends BaseActivity {
    /**
     * Extra key under which a caller may pass a Serializable CreditEvaluationModel, which skips
     * the network request.
     */
    public static final String IntentKey_Data = "IntentKey_Data";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CreditEvaluationModel creditEvaluationModel;
    private CreditEvaluationAdapter creditEvaluationAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rating_new);
        ButterKnife.bind(this);
        initTitleBar("信用评估", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initIntent();
        initViews();
        getDatas();

    }

    @Override
    public void onBackPressed() {
        // Only delegates; the title bar's back button also ends up here through the listener set
        // in onCreate.
        super.onBackPressed();
    }

    private void initIntent() {
        creditEvaluationModel = (CreditEvaluationModel) getIntent().getSerializableExtra(IntentKey_Data);
    }

    private void getDatas() {

        // A null model means no extra was passed or an earlier request failed; a retry from the
        // error view comes back through this same check.
        if (creditEvaluationModel == null) {
            //加载提示
            showLoading();

            ResultCallback<CreditEvaluationModel> callback = new ResultCallback<CreditEvaluationModel>() {
                @Override
                public void onSuccess(CreditEvaluationModel response, HttpHead headInfo) {
                    // The reply is stored before initAdapter runs, because initAdapter reads the
                    // field rather than a parameter.
                    creditEvaluationModel = response;
                    //初始化Adapter
                    initAdapter();
                }

                @Override
                public void onFailure(String errorType, String errorMsg) {
                    showToast(errorMsg);
                    // The error view's button calls getDatas again, which repeats the request
                    // because the model is still null.
                    showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDatas();
                        }
                    });
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            };

            // UserUtils.getUserInfo() must return a user here, since getMobile is called on it
            // directly.
            AuthApi.getCreditData(UserUtils.getUserInfo().getMobile(), callback);
        } else {
            //初始化Adapter
            initAdapter();
        }
    }


    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //不显示
        recyclerView.setVisibility(View.GONE);
        // Hides the error view so a fresh screen shows neither the list nor an error.
        hideErrorView();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //显示
        recyclerView.setVisibility(View.VISIBLE);
        // Clears any error view left by a failed earlier request before the list appears.
        hideErrorView();

        // A new adapter is built each time data arrives, replacing any previous one.
        creditEvaluationAdapter = new CreditEvaluationAdapter(mContext, creditEvaluationModel);
        recyclerView.setAdapter(creditEvaluationAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Completion value "2" and "3" map to two page names; any other value, or a model that is
        // still null, records no page.
        if (creditEvaluationModel != null) {
            //友盟统计
            if ("2".equals(creditEvaluationModel.getComplete())) {
                MobclickAgent.onPageStart("sgxy_xypg_bfpg"); // 统计页面
            } else if ("3".equals(creditEvaluationModel.getComplete())) {
                MobclickAgent.onPageStart("sgxy_xypg_qbpg"); // 统计页面
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same checks as onResume so that each page start gets a matching end.
        if (creditEvaluationModel != null) {
            //友盟统计
            if ("2".equals(creditEvaluationModel.getComplete())) {
                MobclickAgent.onPageEnd("sgxy_xypg_bfpg");
            } else if ("3".equals(creditEvaluationModel.getComplete())) {
                MobclickAgent.onPageEnd("sgxy_xypg_qbpg");
            }
        }
    }
}
