/*
 * Shows the static result layout for the debtor lookup under a titled bar. It reads no extras.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;

/**
 * 功能介绍：查老赖结果页面
 */

public class QueryDeadbeatResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_deadbeat_result);

        initTitleBar("查老赖结果页");

    }
}
