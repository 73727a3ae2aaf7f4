/*
 * Shows a payment-success screen whose only exits are its two buttons. One button opens the VIP
 * page, and the other returns to the main page and finishes this activity.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

public class BuySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success);
        ButterKnife.bind(this);
        // The title's left button is hidden and onBackPressed is empty, so no back action leaves
        // this screen.
        hideLeftButton();
        initTitleBar("支付成功");
    }


    @OnClick(R.id.tv_continue)
    public void tv_continue() {
        YQEventAgentUtils.onEvent("sgxy_sqjg_yzg_gm_zfcg_ck");
        // Unlike tv_back_main, this does not call finish.
        IntentUtils.startVipPage("Y",mContext); //跳转到VIP页面

    }

    @OnClick(R.id.tv_back_main)
    public void tv_back_main() {
        YQEventAgentUtils.onEvent("sgxy_sqjg_yzg_gm_zfcg_fh");
        IntentUtils.startMainPage(mContext);
        finish();
    }

    /**
     * The empty body skips super, so the system back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_hy_gm");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_hy_gm");
    }
}
