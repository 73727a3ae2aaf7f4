/*
 * Queries the server about a lending platform named in the launching intent and shows whether it
 * is listed and how it is described. onCreate reads the name from the "netloanstr" extra, fills
 * the not-included text, hides the result panel and calls search(). The search callback switches
 * among three panels: failure, not included, and result. For the result panel it calls setView to
 * fill the logo, name, description and apply button. A successful reply also stores productType,
 * togetherStatus and isIncluded, which the click handlers later read to pick analytics events.
 * Until then those fields are null and false. onResume opens the statistics page timing and
 * onPause closes it.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.SearchModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 徵信查詢结果
 */
public class CreditInvestigationQueryResultsActivity extends BaseActivity {

    /**
     * Shown when the reply's collection status is empty or "0"; search() keeps it and
     * ll_has_result from being visible together.
     */
    @BindView(R.id.ll_not_included)
    LinearLayout ll_not_included;
    @BindView(R.id.ll_has_result)
    LinearLayout ll_has_result;
    @BindView(R.id.tv_isproduct)
    TextView tv_isproduct;
    @BindView(R.id.tv_apply_now)
    TextView tv_apply_now;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.tv_notinclud)
    TextView tv_notinclud;
    /**
     * ll_fail and ll are swapped against each other: ll_fail appears on a null model or onError,
     * ll on any non-null model.
     */
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * This view and tv_not_credit are visible only when the second app-config flag equals "1",
     * checked once in onCreate.
     */
    @BindView(R.id.tv_other_product)
    TextView tv_other_product;
    @BindView(R.id.tv_not_credit)
    TextView tv_not_credit;
    /**
     * Platform name from the intent, used both in the not-included sentence and as the search
     * argument, so a reload repeats exactly the same query.
     */
    String netloanstr;
    /**
     * Copied from the last non-null reply; while still null, the click handlers treat it like any
     * non-"0" value.
     */
    private String productType;
    private String togetherStatus;
    /**
     * True only after a reply whose collection status is non-empty and not "0"; it stays false
     * after onError or onFailure.
     */
    private boolean isIncluded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_investigation_query_results);
        ButterKnife.bind(this);
        initTitleBar("上征信吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if ("1".equals(ConfigUtils.getAppConfigFunction_other2())) {
            tv_other_product.setVisibility(View.VISIBLE);
            tv_not_credit.setVisibility(View.VISIBLE);
        } else {
            tv_other_product.setVisibility(View.GONE);
            tv_not_credit.setVisibility(View.GONE);
        }
        netloanstr = getIntent().getStringExtra("netloanstr");

        tv_notinclud.setText(netloanstr + "平台我们暂未收录，你可以");
        // Hidden until search() reports that the platform is included.
        ll_has_result.setVisibility(View.GONE);

        search();
    }

    private void search() {
        showLoading();
        ResultCallback<SearchModel> callback = new ResultCallback<SearchModel>() {
            @Override
            public void onSuccess(SearchModel searchModel, HttpHead headInfo) {
                Logger.i("onSuccess");
                // A null model counts as a failure, so the retry panel replaces the content
                // layout.
                if (searchModel == null) {
                    ll_fail.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                } else {
                    ll_fail.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    productType = searchModel.getProductType();
                    togetherStatus = searchModel.getTogetherStatus();
                    // Collection status alone decides inclusion: for example null, "" or "0" shows
                    // the not-included panel, while "1" shows the result panel that setView fills.
                    if (StringUtils.isEmpty(searchModel.getCollectionStatus()) || "0".equals(searchModel.getCollectionStatus())) {
                        isIncluded = false;
                        //为空或者为0不收录
                        ll_not_included.setVisibility(View.VISIBLE);
                        ll_has_result.setVisibility(View.GONE);
                    } else {
                        isIncluded = true;
                        ll_not_included.setVisibility(View.GONE);
                        ll_has_result.setVisibility(View.VISIBLE);
                        setView(searchModel.getProductType(), searchModel.getCollectionUrl(), searchModel.getLogoUrl(), searchModel.getTogetherStatus(), searchModel.getProductName());
                    }
                }
            }

            @Override
            public void onError(String stateCode, String errorMsg) {
                ll_fail.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }

            // Unlike onError, this only shows a toast and leaves the panel visibility as it was.
            @Override
            public void onFailure(String errorType, String errorMsg) {
                Logger.i("onFailure");
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                Logger.i("onFinish");
                hideLoading();
            }
        };
        // Every call, including the retry from tv_reload, sends the same netloanstr.
        AuthApi.search(netloanstr, callback);
    }

    /**
     * Fills the result panel from the fields of one SearchModel reply.
     */
    private void setView(String productType, final String collectionUrl, String logoUrl, String togetherStatus, final String productName) {
        // A productType other than "0" or "1" leaves tv_isproduct with whatever text it already
        // holds.
        if ("0".equals(productType)) {
            //不带征信不上征信，逾期不计入央行征信
            tv_isproduct.setText("贷款时不上征信哦！");
        } else if ("1".equals(productType)) {
            //带征信上征信，逾期计入央行征信
            tv_isproduct.setText("贷款时上征信哦，逾期会计入央行征信！");
        }

        String appConfigFunction_other = ConfigUtils.getAppConfigFunction_other();
        // The apply button needs both the reply's togetherStatus and the first app-config flag to
        // equal "1"; for example togetherStatus "1" with config "0" hides it.
        if ("1".equals(togetherStatus) && "1".equals(appConfigFunction_other)) {
            //查询结果按钮展示 1展现   0不展现
            tv_apply_now.setVisibility(View.VISIBLE);
        } else {
            tv_apply_now.setVisibility(View.GONE);
        }

        tv_productName.setText((StringUtils.isEmpty(productName) ? "" : productName));
        //展示logo
        if (!StringUtils.isEmpty(logoUrl)) {
            // An empty logo URL skips Glide, so iv_logo keeps its earlier or layout image.
            Glide.with(this).load(logoUrl).into(iv_logo);
        }
        // The listener is replaced on each setView call and captures this reply's productName,
        // collectionUrl and productType; the event it records depends only on whether productType
        // is "0".
        tv_apply_now.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startWebView(context, productName, collectionUrl, null);
                if ("0".equals(productType)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_bszx_sq");
                } else {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_szx_sq");
                }
            }
        });


    }

    /**
     * Records one of five events and then closes. A platform that is not included gives the last
     * event. Otherwise productType "0" versus anything else, and togetherStatus "0" versus
     * anything else, pick one of four. For example, included with type "1" and status "0" gives
     * "sgxy_sy_szxm_ssjg_szx_w_jx".
     */
    @OnClick(R.id.tv_continuous_querys)
    public void tv_continuous_querys() {
        if (isIncluded) {
            if ("0".equals(productType)) {
                if ("0".equals(togetherStatus)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_bszx_w_jx");
                } else {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_bszx_jx");
                }
            } else {
                if ("0".equals(togetherStatus)) {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_szx_w_jx");
                } else {
                    YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_szx_jx");
                }
            }
        } else {
            YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_w_jx");
        }
        finish();
    }

    /**
     * Closes without recording any event.
     */
    @OnClick(R.id.tv_continuous_query)
    public void tv_continuous_query() {
        finish();
    }

    @OnClick(R.id.tv_feedback)
    public void tv_feedback() {
        YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_w_fk");
        startActivity(new Intent(mContext, FeedBackActivity.class));
    }

    @OnClick(R.id.tv_reload)
    public void tv_reload() {
        // Retry from the failure panel; it shows the loading indicator again and reruns the same
        // query.
        search();
    }


    /**
     * Opens the no-credit product URL from app config without looking at the stored reply.
     */
    @OnClick(R.id.tv_not_credit)
    public void tv_not_credit() {
        YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_w_qt");
        String noCredit = ConfigUtils.getAppConfig().getUrlMap().getNoCredit();
        IntentUtils.startWebView(context, "不上征信产品", noCredit, null);
    }

    /**
     * Opens the same URL as tv_not_credit, but the event depends on productType and togetherStatus
     * with no isIncluded check. Before any reply both are null, so the last branch,
     * "sgxy_sy_szxm_ssjg_szx_qt", is recorded.
     */
    @OnClick(R.id.tv_other_product)
    public void tv_other_product() {
        if ("0".equals(productType)) {
            if ("0".equals(togetherStatus)) {
                YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_bszx_w_qt");
            } else {
                YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_bszx_qt");
            }
        } else {
            if ("0".equals(togetherStatus)) {
                YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_szx_w_qt");
            } else {
                YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_szx_qt");
            }
        }
        String noCredit = ConfigUtils.getAppConfig().getUrlMap().getNoCredit();
        IntentUtils.startWebView(context, "不上征信产品", noCredit, null);

    }

    @Override
    public void onResume() {
        // The page name here must match the one passed to onPageEnd in onPause for MobclickAgent
        // to pair the two calls.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("sgxy__sy_szxm"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("sgxy__sy_szxm");
    }
}
