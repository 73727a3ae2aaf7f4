/*
 * Shows the repayment management screen and reports analytics: a page start and end pair around
 * resume and pause, plus an event each time the user leaves.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 功能介绍：还款管理
 */

public class RepaymentManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_manager);

        setLightStatusBar();

        // The title bar's back button routes through onBackPressed, so the exit event is logged
        // for it as well as for the system back key.
        initTitleBar("还款管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_sy_hk_fh");
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("sgxy_sy_hkgl");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_sy_hkgl");
    }
}
