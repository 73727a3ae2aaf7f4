/*
 * Lists the user's credit reports from AuthApi.getPersonalCreditList, with pull-to-refresh and an
 * empty-state panel, and opens CreditReportActivity for a tapped row. onCreate binds views and
 * wires the title bar, layout manager and refresh listener, then shows the loading indicator and
 * sends the first request. Each pull sends it again. A non-null reply is stored in body before
 * setDatas, so while the list is visible, body is the list the adapter was last given, and row
 * positions index it directly. body's emptiness also picks the analytics event for both back
 * paths.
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

import com.blankj.utilcode.util.StringUtils;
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
import com.wh.yuqian.turtlecredit.ui.adapter.AssessmentDetailAdapter;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.HashMap;
import java.util.List;

public class MyLetterActivity extends BaseActivity {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;

    @BindView(R.id.no_assessment_record)
    LinearLayout no_assessment_record;


    /**
     * The last non-null reply, and null until one arrives. Row clicks index it by adapter
     * position, and back events test whether it is empty.
     */
    public  List<MyAssessmentModel> body;
    private AssessmentDetailAdapter myLetterAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_letter);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initTitleBar("我的征信", new View.OnClickListener() {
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
        getPersonalCreditList();
    }

    private void getPersonalCreditList() {
        AuthApi.getPersonalCreditList(new ResultCallback<List<MyAssessmentModel>>() {
            @Override
            public void onSuccess(List<MyAssessmentModel> res, HttpHead head) {
                // On a null response the views keep their previous visibility, and body keeps the
                // list they show, which back events and item clicks read.
                if (res == null) {
                    showToast("网络异常,请稍后重试");
                    return;
                }
                body = res;
                if(res.size()>0) {
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_y");

                    // Exactly one of the empty panel and the refresh layout is shown. An empty
                    // list hides the list and leaves the adapter's old rows unseen, so no row can
                    // be tapped against an empty body.
                    no_assessment_record.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setDatas(res);
                }else{
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_w");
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
                // Runs after success or failure, ending both the first-load indicator and any
                // pull-down refresh.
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
        // Blocking content during refresh keeps rows from being tapped while body may be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPersonalCreditList();
            }
        });
    }

    public void setDatas(List<MyAssessmentModel> datas) {

        // The adapter is built on the first non-empty reply. Later replies update it in place and
        // reuse the click listener below.
        if (myLetterAdapter == null) {
            myLetterAdapter = new AssessmentDetailAdapter(mContext, datas);
            recycleView.setAdapter(myLetterAdapter);
            myLetterAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // position comes from the adapter, which was given the same list as body, so
                    // get(position) addresses the tapped row.
                    map.put("ID",body.get(position).getPersonalCreditId());
                    YQEventAgentUtils.onEvent("sgxy_grzx_wdzx_y_ck", map);

                    Intent intent = new Intent(context, CreditReportActivity.class);
                    // A null or empty id is sent as "". For example, a row with a null id puts ""
                    // under personalCreditId rather than null.
                    intent.putExtra("personalCreditId", StringUtils.isEmpty(body.get(position).getPersonalCreditId())?"":body.get(position).getPersonalCreditId());
                    startActivity(intent);

                }
            });
        } else {
            myLetterAdapter.updateDatas(datas);
        }
    }
    /**
     * 点完善评估
     */
    @OnClick(R.id.tv_perfect_evaluation)
    public void tv_perfect_evaluation(){
        // Delegates to IntentUtils.getPersonalCredit with this activity as the context.
        IntentUtils.getPersonalCredit(this);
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
    @Override
    public void onResume() {
        super.onResume();
        // Started here and ended in onPause under the same page name, so the page is timed while
        // it is in the foreground.
        MobclickAgent.onPageStart("sgxy_grzx_wdzx");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_grzx_wdzx");
    }
}
