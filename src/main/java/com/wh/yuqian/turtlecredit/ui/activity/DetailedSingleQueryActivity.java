/*
 * Shows a screen with its layout and a title bar whose button goes back through onBackPressed.
 * ButterKnife binding runs after setContentView so the layout's views exist when they are looked
 * up.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;

/**
 * 详单查询
 */

public class DetailedSingleQueryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_single_query);
        ButterKnife.bind(DetailedSingleQueryActivity.this);
        initTitleBar("详单查询", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }
}
