/*
 * Shows the user's assessment list from AuthApi.getCreditEvaluation, with pull-to-refresh and an
 * empty-state panel. onCreate binds views and sets up the title bar, layout manager and refresh
 * listener, then shows the loading indicator and sends the first request. Each pull sends the same
 * request again. The callback stores the reply in body, switches between the list and the empty
 * panel, and passes the rows to setDatas, which builds the adapter once and updates it afterwards.
 * body also chooses which analytics event both back paths send.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.common.refreshlibrary.CommonRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.listener.ItemClickListener;
import com.wh.yuqian.turtlecredit.model.MyAssessmentModel;
import com.wh.yuqian.turtlecredit.ui.adapter.AssessmentAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.List;

public class MyAssessmentActivity extends BaseActivity {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;
    @BindView(R.id.no_assessment_record)
    LinearLayout no_assessment_record;

    private AssessmentAdapter myAssessmentAdapter;
    /**
     * Holds the last reply, including a null one, and is null before the first reply. It is read
     * only to choose the back events.
     */
    private List<MyAssessmentModel> body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_assessment);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initTitleBar("我的评估", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list with rows sends the _y event, and null or empty sends _w. onKeyDown
                // repeats this check for the hardware back key.
                if (body != null && body.size() > 0 ) {
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_y_fh");
                } else {
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_w_fh");
                }
                onBackPressed();
            }
        });
        setLightStatusBar();
        initRecyclerView();
        initRefresh();
        showLoading();
        getCreditEvaluation();
    }

    private void getCreditEvaluation() {
        AuthApi.getCreditEvaluation(new ResultCallback<List<MyAssessmentModel>>() {
            @Override
            public void onSuccess(List<MyAssessmentModel> res, HttpHead head) {
                // body is assigned before the null check. A null reply therefore leaves the views
                // unchanged but makes later back events take the empty branch.
                body = res;
                if (res == null) {
                    showToast("网络异常,请稍后重试");
                    return;
                }
                // An empty list hides the refresh layout and shows the empty panel. The adapter
                // keeps its earlier rows, which are then unseen.
                if(res.size()>0) {
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdpg_y");
                    no_assessment_record.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setDatas(res);
                }else{
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdpg_w");
                    no_assessment_record.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so it ends both the first-load indicator and any
                // pull-down refresh, whichever started the request.
                hideLoading();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
    }

    private void initRefresh() {
        // Content is blocked while refreshing or loading, so rows cannot be tapped while a request
        // is in flight.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCreditEvaluation();

            }
        });
    }

    public void setDatas(List<MyAssessmentModel> datas) {

        // The adapter and its click listener are created on the first non-empty reply only. Later
        // replies go through updateDatas.
        if (myAssessmentAdapter == null) {
            myAssessmentAdapter = new AssessmentAdapter(mContext, datas);
            recycleView.setAdapter(myAssessmentAdapter);
            myAssessmentAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdpg_y_ck");
                    // Every row opens the same CreditRatingActivity, and position is not used.
                    startActivity(new Intent(context,CreditRatingActivity.class));

                }
            });
        } else {
            myAssessmentAdapter.updateDatas(datas);
        }
    }
    @OnClick(R.id.tv_perfect_evaluation)
    public void tv_perfect_evaluation(){
        // Reached through MyAssessmentActivity_ViewBinding's debouncing listener on the
        // tv_perfect_evaluation view.
        startActivity(new Intent(context,CreditRatingMainActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_grzx_wdpg");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_grzx_wdpg");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sends an event. Every key still reaches super, so normal back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (body != null && body.size() > 0 ) {
                YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_y_fh");
            } else {
                YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_w_fh");
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
