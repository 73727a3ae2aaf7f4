/*
 * Shows a membership-benefits screen whose content is chosen from two serializable models carried
 * in the launching Intent. startVipPage packs both models; onCreate binds the views, reads the
 * models back in initIntent and then runs initViews. initViews hides every panel and reveals at
 * most one, chosen by the VIP info model when present and otherwise by the purchase-check model.
 * Each branch may also set flagPage, which onResume and onPause report as a Umeng page name, and
 * umengEventBack, which onBackPressed reports. Branches that show the ad slot also set a
 * branch-specific flag on the ad fragment.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.CheckPurchaseVipModel;
import com.wh.yuqian.turtlecredit.model.CheckVipInfoModel;
import com.wh.yuqian.turtlecredit.ui.activity.auth.RealNameAuthActivity;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.AuthTipsDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.RefundTipsDialog;
import com.wh.yuqian.turtlecredit.ui.fragment.ADFragment2;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 会员权益页面
 */

public class VIPActivity extends BaseActivity {

    /**
     * Extra keys shared by startVipPage, which writes them, and initIntent, which reads them; both
     * sides must use the same constants or the models arrive as null.
     */
    private static final String IntentKey_VipInfo = "IntentKey_VipInfo";
    private static final String IntentKey_ApplyResult = "IntentKey_ApplyResult";
    /**
     * The six top-level panels. initViews sets all of them GONE first, and each branch then makes
     * exactly one visible, so the screen never shows two states at once; unmatched codes leave all
     * six hidden.
     */
    @BindView(R.id.layout_vip_default)
    LinearLayout layout_vip_default;
    @BindView(R.id.layout_vip_result_success)
    LinearLayout layout_vip_result_success;
    @BindView(R.id.layout_vip_result_fail)
    LinearLayout layout_vip_result_fail;
    @BindView(R.id.layout_vip_loan_success)
    LinearLayout layout_vip_loan_success;
    @BindView(R.id.layout_vip_loan_fail)
    LinearLayout layout_vip_loan_fail;
    @BindView(R.id.layout_vip_state)
    LinearLayout layout_vip_state;

    /**
     * 默认状态
     */
    @BindView(R.id.tv_vip_default_protocol)
    TextView tv_vip_default_protocol;
    @BindView(R.id.btn_vip_default_ok)
    Button btn_vip_default_ok;

    /**
     * 购买结果成功
     */
    @BindView(R.id.tv_result_success_vip_number)
    TextView tv_result_success_vip_number;
    @BindView(R.id.btn_result_success_ok)
    Button btn_result_success_ok;

    /**
     * 购买结果失败
     */
    @BindView(R.id.tv_vip_result_fail_title)
    TextView tv_vip_result_fail_title;
    @BindView(R.id.tv_vip_result_fail_des)
    TextView tv_vip_result_fail_des;

    /**
     * 已购买会员 正常下借款成功的(即已经下好款)
     */
    @BindView(R.id.ll_vip_loan_success)
    LinearLayout ll_vip_loan_success;
    /**
     * Shared by the status "1" and status "6" branches, which both write the valid time here but
     * colour it differently: white for an active membership, an orange-red for an expired one.
     */
    @BindView(R.id.tv_validTime)
    TextView tv_validTime;

    /**
     * These four fields are filled from vipInfoModel for both status "2" and status "3", before
     * the branch splits into its success or failure sub-panel.
     */
    @BindView(R.id.tv_vip_loan_success_validTime)
    TextView tv_vip_loan_success_validTime;
    @BindView(R.id.tv_vip_loan_success_totalAmt)
    TextView tv_vip_loan_success_totalAmt;
    @BindView(R.id.tv_vip_loan_success_vipFastTime)
    TextView tv_vip_loan_success_vipFastTime;
    @BindView(R.id.tv_vip_loan_success_loanSuccChance)
    TextView tv_vip_loan_success_loanSuccChance;

    @BindView(R.id.tv_vip_loan_success_info)
    TextView tv_vip_loan_success_info;
    @BindView(R.id.tv_vip_loan_success_loan_fail_info)
    TextView tv_vip_loan_success_loan_fail_info;
    @BindView(R.id.btn_vip_loan_success_ok)
    Button btn_vip_loan_success_ok;
    /**
     * Set only when the model's loan number is non-empty; otherwise it keeps whatever text the
     * layout gives it.
     */
    @BindView(R.id.tv_vip_loan_success_loan_count)
    TextView tv_vip_loan_success_loan_count;
    @BindView(R.id.tv_vip_loan_success_loan_fastVipChance)
    TextView tv_vip_loan_success_loan_fastVipChance;

    /**
     * 已购买会员 正常下借款失败的(即已经下借款下款失败)
     */
    @BindView(R.id.ll_vip_loan_success_loan_fail)
    LinearLayout ll_vip_loan_success_loan_fail;

    /**
     * 已购买会员 之前下借款下款失败的(即已经下借款下款失败)
     */
    @BindView(R.id.tv_loan_fail_info)
    TextView tv_loan_fail_info;
    /**
     * Both buttons get listeners only in the status "4" branch.
     */
    @BindView(R.id.btn_loan_fail_refund)
    Button btn_loan_fail_refund;
    @BindView(R.id.btn_loan_fail_loan_again)
    Button btn_loan_fail_loan_again;
    /**
     * 会员状态
     */
    @BindView(R.id.tv_vip_state_title)
    TextView tv_vip_state_title;
    @BindView(R.id.tv_vip_state_info)
    TextView tv_vip_state_info;
    @BindView(R.id.btn_vip_state_ok)
    Button btn_vip_state_ok;

    /**
     * Ad container, hidden by default and shown by the status "2" to "5" branches, by the refusal
     * branch and by the failed purchase check.
     */
    @BindView(R.id.ll_ad_fragment)
    LinearLayout ll_ad_fragment;

    /**
     * Found in initViews from the layout fragment. If that lookup returns null, the first setFlag
     * call throws, and the catch in initViews logs it.
     */
    private ADFragment2 adFragmentVip;

    /**
     * Kept as fields so a repeated tap does not stack dialogs: a new instance is created only when
     * none exists or the previous one is no longer showing.
     */
    private AuthTipsDialog tipsDialog;
    private RefundTipsDialog refundTipsDialog;

    //信息
    private CheckVipInfoModel vipInfoModel;
    /**
     * vipInfoModel takes priority; checkPurchaseVipModel is read only when vipInfoModel is null.
     */
    private CheckPurchaseVipModel checkPurchaseVipModel;


    //统计页面名
    private String flagPage = "";
    //返回时上报的事件
    private String umengEventBack = "";

    /**
     * Either model may be null; initViews tests vipInfoModel first and falls back to
     * purchaseVipModel. When both are null, every panel stays hidden.
     */
    public static void startVipPage(Context mContext, CheckVipInfoModel model, CheckPurchaseVipModel purchaseVipModel) {
        Intent intent = new Intent(mContext, VIPActivity.class);
        intent.putExtra(VIPActivity.IntentKey_VipInfo, model);
        intent.putExtra(VIPActivity.IntentKey_ApplyResult, purchaseVipModel);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initViews touches them, and initIntent
        // must run before initViews because the branching reads the models it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);

        setLightStatusBar();
        initIntent();
        initViews();
    }

    private void initIntent() {
        // getSerializableExtra returns null when the extra is absent, which is why initViews
        // null-checks both models.
        vipInfoModel = (CheckVipInfoModel) getIntent().getSerializableExtra(IntentKey_VipInfo);
        checkPurchaseVipModel = (CheckPurchaseVipModel) getIntent().getSerializableExtra(IntentKey_ApplyResult);
    }

    @Override
    public void onBackPressed() {
        // Only reported when a branch set an event name. Status "6", the refusal branch and the
        // case where no branch matched leave it empty, so nothing is sent for them.
        if (!TextUtils.isEmpty(umengEventBack))
            YQEventAgentUtils.onEvent(umengEventBack);
        super.onBackPressed();
    }

    private void initViews() {
        // The title-bar back button routes through onBackPressed, so the back event is reported
        // for both the title-bar button and the system back key.
        initTitleBar("会员权益", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adFragmentVip = (ADFragment2) getSupportFragmentManager().findFragmentById(R.id.fragment_ad_1);

        // Reset every panel before the branch logic so only the chosen one ends up visible.
        layout_vip_default.setVisibility(View.GONE);
        layout_vip_result_success.setVisibility(View.GONE);
        layout_vip_result_fail.setVisibility(View.GONE);
        layout_vip_loan_success.setVisibility(View.GONE);
        layout_vip_loan_fail.setVisibility(View.GONE);
        layout_vip_state.setVisibility(View.GONE);

        ll_ad_fragment.setVisibility(View.GONE);
        try {


            // isVipType "Y" selects the member branches by vipStatus, and "N" selects the apply or
            // refusal screens. Any other value shows nothing.
            if (vipInfoModel != null) {
                String isVipType = vipInfoModel.getIsVipType();
                if ("Y".equals(isVipType)) {
                    //是会员
                    String vipStatus = vipInfoModel.getVipStatus();

                    // vipStatus codes handled here are "1" to "6"; an unlisted code leaves the
                    // page blank and sets no tracking names.
                    if ("1".equals(vipStatus)) {
                        umengEventBack = "sgxy_hy_gm_fh";
                        layout_vip_state.setVisibility(View.VISIBLE);
                        tv_vip_state_title.setText("恭喜您成为VIP会员");
                        tv_vip_state_info.setText("根据您的资质,为您匹配“周转王”借款平台,可获得最高20000的额度");
                        btn_vip_state_ok.setText("去拿钱");
                        tv_validTime.setText(vipInfoModel.getValidTime() + "到期");
                        tv_validTime.setTextColor(Color.WHITE);

                        btn_vip_state_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YQEventAgentUtils.onEvent("sgxy_hy_gm_qnq");
                                //跳转周转王app
                                IntentUtils.startZzwApp(mContext);
                            }
                        });
                    } else if ("2".equals(vipStatus) || "3".equals(vipStatus)) {
                        // Placeholder page name. Because vipStatus is "2" or "3" here, one of the
                        // inner branches always overwrites it; it survives only if an exception is
                        // thrown first.
                        flagPage = "sgxy_hy_gm";
                        layout_vip_loan_success.setVisibility(View.VISIBLE);

                        tv_vip_loan_success_validTime.setText(vipInfoModel.getValidTime() + "到期");
                        tv_vip_loan_success_totalAmt.setText(vipInfoModel.getTotalAmt());
                        tv_vip_loan_success_vipFastTime.setText(vipInfoModel.getVipFastTime());
                        tv_vip_loan_success_loanSuccChance.setText(vipInfoModel.getLoanSuccChance());


                        if ("2".equals(vipStatus)) {
                            //显示广告位
                            ll_ad_fragment.setVisibility(View.VISIBLE);
                            // The ad flag differs per branch: 20 for refusal or a failed purchase
                            // check, and 21, 22, 23 and 24 for statuses "2", "3", "4" and "5".
                            adFragmentVip.setFlag(21);
                            adFragmentVip.initData("0");

                            flagPage = "sgxy_hy_jkcg";
                            umengEventBack = "sgxy_hy_jkcg_fh";
                            //借款成功
                            ll_vip_loan_success.setVisibility(View.VISIBLE);
                            ll_vip_loan_success_loan_fail.setVisibility(View.GONE);

                            String loanNub = vipInfoModel.getLoanNub();
                            String fastVipChance = vipInfoModel.getFastVipChance();

                            tv_vip_loan_success_info.setText("保持信用优良,您可在会员期间多次重复借款");
                            if (!TextUtils.isEmpty(loanNub)) {
                                tv_vip_loan_success_loan_count.setText("恭喜您第" + loanNub + "次借款成功");
                                // Colours only the matched substring. For loanNub "3" the text
                                // becomes 恭喜您第3次借款成功 and the Link text "3次" is painted #EF644D.
                                // The highlighted colour has alpha 0, so pressing shows no
                                // highlight.
                                Link linkEn = new Link(loanNub + "次")
                                        //颜色
                                        .setTextColor(Color.parseColor("#EF644D"))
                                        .setTextColorOfHighlightedLink(Color.parseColor("#00000000"))
                                        .setUnderlined(false);
                                // LinkBuilder applies the Link to the text already set on the
                                // view, so setText must come before this call.
                                LinkBuilder.on(tv_vip_loan_success_loan_count).addLink(linkEn).build();
                            }

                            if (!TextUtils.isEmpty(fastVipChance)) {
                                tv_vip_loan_success_loan_fastVipChance.setText("超过" + fastVipChance + "会员");
                                // Same technique as the loan count. For fastVipChance "90" the
                                // text reads 超过90会员, with "90" coloured.
                                Link linkEn2 = new Link("" + fastVipChance)
                                        //颜色
                                        .setTextColor(Color.parseColor("#EF644D"))
                                        .setTextColorOfHighlightedLink(Color.parseColor("#00000000"))
                                        .setUnderlined(false);
                                LinkBuilder.on(tv_vip_loan_success_loan_fastVipChance).addLink(linkEn2).build();
                            }


                            // This button is shared with status "3", which sets its own listener.
                            // Only the reported event differs; both open the external lending app.
                            btn_vip_loan_success_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YQEventAgentUtils.onEvent("sgxy_hy_jkcg_zcnq");
                                    //跳转周转王app
                                    IntentUtils.startZzwApp(mContext);
                                }
                            });

                        } else if ("3".equals(vipStatus)) {
                            //显示广告位
                            flagPage = "sgxy_hy_jkcgzsb";
                            umengEventBack = "sgxy_hy_jkcgzsb_fh";
                            ll_ad_fragment.setVisibility(View.VISIBLE);
                            adFragmentVip.setFlag(22);
                            adFragmentVip.initData("0");
                            // Swaps the sub-panels relative to status "2": the success block is
                            // hidden and the failure block is shown inside the same loan panel.
                            ll_vip_loan_success.setVisibility(View.GONE);
                            ll_vip_loan_success_loan_fail.setVisibility(View.VISIBLE);

                            tv_vip_loan_success_info.setText("会员期间,您已经成功借款" + vipInfoModel.getLoanNub() + "次");
                            tv_vip_loan_success_loan_fail_info.setText("非常抱歉,您在会员期间," + vipInfoModel.getLastLoanTime() + "日申请的借款下款失败");

                            btn_vip_loan_success_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YQEventAgentUtils.onEvent("sgxy_hy_jkcgzsb_zcnq");
                                    //跳转周转王app
                                    IntentUtils.startZzwApp(mContext);
                                }
                            });
                        }

                    } else if ("4".equals(vipStatus)) {
                        //会员期间借款下款失败
                        flagPage = "sgxy_hy_jksb";
                        // Status "4" uses its own loan-fail panel with two actions, refund and
                        // borrow again, instead of the shared loan panel.
                        umengEventBack = "sgxy_hy_sb_fh";
                        //显示广告位
                        ll_ad_fragment.setVisibility(View.VISIBLE);
                        adFragmentVip.setFlag(23);
                        adFragmentVip.initData("0");
                        layout_vip_loan_fail.setVisibility(View.VISIBLE);
                        tv_loan_fail_info.setText("非常抱歉,您在会员期间," + vipInfoModel.getLastLoanTime() + "日申请的借款下款失败");

                        btn_loan_fail_refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YQEventAgentUtils.onEvent("sgxy_hy_sb_sqtk");
                                // The refund flow runs in two steps: this confirmation dialog
                                // first, and its "继续退款" action then opens the refund dialog.
                                if (tipsDialog == null || !tipsDialog.isShowing()) {
                                    tipsDialog = new AuthTipsDialog(
                                            "申请会员退费,退款将会在3个工作日内返回您的支付宝账户",
                                            "继续退款",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    YQEventAgentUtils.onEvent("sgxy_hy_sb_sqtk_jxtk");
                                                    // Same reuse guard as the outer dialog, applied to
                                                    // the refund dialog.
                                                    if (refundTipsDialog == null || !refundTipsDialog.isShowing()) {
                                                        refundTipsDialog = new RefundTipsDialog();
                                                        refundTipsDialog.showDialog(VIPActivity.this);
                                                    }
                                                }
                                            });
                                    tipsDialog.showDialog(VIPActivity.this);
                                }
                            }
                        });

                        btn_loan_fail_loan_again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YQEventAgentUtils.onEvent("sgxy_hy_sb_zcjk");
                                //跳转周转王app
                                IntentUtils.startZzwApp(mContext);
                            }
                        });
                    } else if ("5".equals(vipStatus)) {
                        //会员资格已失效
                        flagPage = "sgxy_hyqy_sqjg_tk";
                        umengEventBack = "sgxy_sqjg_tk_fh";
                        umengEventBack = "sgxy_hy_tk_fh";
                        ll_ad_fragment.setVisibility(View.VISIBLE);
                        adFragmentVip.setFlag(24);
                        adFragmentVip.initData("0");
                        //会员权益 失败
                        layout_vip_result_fail.setVisibility(View.VISIBLE);
                        tv_vip_result_fail_title.setText("非常抱歉,您的会员资格已失效");
                        tv_vip_result_fail_des.setText("您是我们的重点客户,我们非常重视您的要求,因此我们为您倾心推荐以下产品");
                        // The right-hand title-bar action is enabled only in this branch, and it
                        // leads to the refund records screen.
                        showRightText();
                        setRightTextColor(getResources().getColor(R.color.colorMain));
                        setRightText("退款记录", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap on 退款记录 reports both events.
                                YQEventAgentUtils.onEvent("sgxy_sqjg_tk_xq");
                                YQEventAgentUtils.onEvent("sgxy_hy_tk_tkjl");
                                startActivity(new Intent(mContext, RefundRecordActivity.class));
                            }
                        });

                    } else if ("6".equals(vipStatus)) {
                        //会员已经到期
                        layout_vip_state.setVisibility(View.VISIBLE);
                        // Reuses the status panel that status "1" also uses, with expiry wording.
                        // No page name or back event is set here, so the expired state goes
                        // untracked.
                        tv_vip_state_title.setText("很遗憾您的会员已到期");
                        tv_vip_state_info.setText("根据您的资质,您有优先抢购会员名额的机会");
                        btn_vip_state_ok.setText("抢会员");
                        tv_validTime.setText(vipInfoModel.getValidTime() + "到期");
                        tv_validTime.setTextColor(Color.parseColor("#FF764E"));
                        btn_vip_state_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Renewing sends the user to real-name authentication, the same
                                // destination as the apply button on the default panel.
                                startActivity(new Intent(mContext, RealNameAuthActivity.class));
                            }
                        });
                    }


                } else if ("N".equals(isVipType)) {
                    //不是会员
                    if ("Y".equals(vipInfoModel.getIsRefuse())) {
                        flagPage = "sgxy_hy_gmcg";
                        //审核拒绝
                        ll_ad_fragment.setVisibility(View.VISIBLE);
                        adFragmentVip.setFlag(20);
                        adFragmentVip.initData("0");
                        layout_vip_result_fail.setVisibility(View.VISIBLE);
                        tv_vip_result_fail_title.setText("非常抱歉,会员名额已满");
                        tv_vip_result_fail_des.setText("您是我们的重点客户,我们非常重视您的要求,因此我们为您倾心推荐以下产品");
                    } else {
                        flagPage = "sgxy_hyqy";
                        umengEventBack = "sgxy_hyqy_fh";
                        //申请会员
                        layout_vip_default.setVisibility(View.VISIBLE);
                        // The protocol sentence is plain text; the Link below makes only the
                        // bracketed title tappable and colours it #4180E8.
                        tv_vip_default_protocol.setText("点击即同意《神龟VIP卡服务协议》");
                        Link linkEn = new Link("《神龟VIP卡服务协议》")
                                //颜色
                                .setTextColor(Color.parseColor("#4180E8"))
                                .setTextColorOfHighlightedLink(Color.parseColor("#00000000"))
                                .setOnClickListener(new Link.OnClickListener() {
                                    @Override
                                    public void onClick(String text) {
                                        //跳转协议
                                        YQEventAgentUtils.onEvent("sgxy_hyqy_vip");
                                        // Opens the service agreement in the in-app web view, with
                                        // the address supplied by ConfigUtils.
                                        IntentUtils.startWebView(mContext, "神龟VIP卡服务协议", ConfigUtils.getVipService(), null);
                                    }
                                })
                                .setUnderlined(false);
                        LinkBuilder.on(tv_vip_default_protocol).addLink(linkEn).build();

                        btn_vip_default_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YQEventAgentUtils.onEvent("sgxy_hyqy_sqme");
                                //跳转实名认证页
                                startActivity(new Intent(mContext, RealNameAuthActivity.class));
                            }
                        });
                    }
                }
            } else if (checkPurchaseVipModel != null) {
                // Only "Y" counts as approved; any other value, including null, shows the same
                // "quota full" failure panel as the refusal branch.
                if ("Y".equals(checkPurchaseVipModel.getIsPurchaseVip())) {
                    flagPage = "sgxy_hyqy_sqjg_yzg";
                    umengEventBack = "sgxy_sqjg_yzg_fh";
                    //审核通过
                    layout_vip_result_success.setVisibility(View.VISIBLE);
                    // Shows the remaining-quota value from the purchase check, and the button
                    // below goes straight to payment.
                    tv_result_success_vip_number.setText(checkPurchaseVipModel.getSurplusTotal());

                    btn_result_success_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YQEventAgentUtils.onEvent("sgxy_sqjg_yzg_gm");
                            IntentUtils.startPayPage(mContext);
                        }
                    });


                } else {
                    flagPage = "sgxy_hyqy_sqjg_mzg";
                    umengEventBack = "sgxy_sqjg_mzg_fh";
                    //审核未通过
                    ll_ad_fragment.setVisibility(View.VISIBLE);
                    adFragmentVip.setFlag(20);
                    adFragmentVip.initData("0");
                    layout_vip_result_fail.setVisibility(View.VISIBLE);
                    tv_vip_result_fail_title.setText("非常抱歉,会员名额已满");
                    tv_vip_result_fail_des.setText("您是我们的重点客户,我们非常重视您的要求,因此我们为您倾心推荐以下产品");
                }
            }
        } catch (Exception e) {
            // Any exception during setup is only logged. The activity stays open with whatever
            // panels and texts were applied before the failure.
            Logger.e("会员权益页面发生崩溃异常：" + e.toString());
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // flagPage is set once, in onCreate, so every onResume and onPause pair reports the same
        // name and the start and end events stay matched. An empty name skips tracking entirely.
        if (!TextUtils.isEmpty(flagPage)) {
            MobclickAgent.onPageStart(flagPage); //统计页面
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the check in onResume, so an end event is reported only for a page whose start
        // was reported.
        if (!TextUtils.isEmpty(flagPage)) {
            MobclickAgent.onPageEnd(flagPage);
        }

    }
}
