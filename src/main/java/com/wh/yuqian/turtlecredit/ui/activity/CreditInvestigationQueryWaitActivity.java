/*
 * Screen shown while a credit query is pending. It offers a back link that opens MainActivity and
 * records the same analytics event for that link and for the hardware back key. The key is
 * recorded and then passed to the superclass, so normal back handling still runs.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 征信查询中界面
 */
public class CreditInvestigationQueryWaitActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_investigation_query_wait);
        ButterKnife.bind(this);
        setLightStatusBar();
        initTitleBar("征信查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        // Starts MainActivity without finishing this screen and without setting intent flags.
        YQEventAgentUtils.onEvent("sgxy_czx_dd_fh");
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                YQEventAgentUtils.onEvent("sgxy_czx_dd_fh");
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
