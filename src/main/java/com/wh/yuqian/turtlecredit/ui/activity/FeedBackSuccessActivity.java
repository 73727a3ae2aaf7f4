/*
 * Shows the feedback confirmation screen with two choices. Continue searching opens
 * NetLoanQueryActivity, and back to main opens MainActivity. Both choices start a new activity
 * without finishing this one, and the title bar button returns through onBackPressed.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;

/**
 * 意见反馈
 */

public class FeedBackSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_success);
        ButterKnife.bind(FeedBackSuccessActivity.this);
        initTitleBar("上征信吗反馈", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_continue_search)
    public void tv_continue_search() {

        startActivity(new Intent(mContext,NetLoanQueryActivity.class));
    }

    @OnClick(R.id.tv_back_main)
    public void tv_back_main() {

        startActivity(new Intent(mContext,MainActivity.class));
    }
}
