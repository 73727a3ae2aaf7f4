/*
 * Shows a static screen from its layout with a title bar whose back control calls onBackPressed.
 * All other content comes from the layout resource.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;

/**
 * 不上征信项目
 */
public class CreditInvestigationNotIncludedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_investigation_not_included);
        ButterKnife.bind(this);
        // The title is fixed text, not read from the Intent.
        initTitleBar("上征信吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

}
