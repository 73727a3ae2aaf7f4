/*
 * Shows the credit-rating hub screen. onCreate sets the layout, binds the row clicks through
 * ButterKnife, and adds a title bar whose back action calls onBackPressed. Each row hands off to
 * another screen: the info row opens PersonalInformationActivity, the report row goes through
 * IntentUtils.getPersonalCredit, and the call row starts the phone-data flow with "0". onResume
 * and onPause bracket the page with matching tracking calls.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;

/**
 * 信用评估首页
 */

public class CreditRatingMainActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rating_main);
        ButterKnife.bind(this);

        initTitleBar("信用评估", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setBackgroundColor(getResources().getColor(R.color.colorMain));

    }


    @OnClick(R.id.ll_info)
    public void ll_info(){
        Intent intent=new Intent(mContext, PersonalInformationActivity.class);
       startActivity(intent);
    }

    @OnClick(R.id.ll_credit_report)
    public void ll_credit_report(){
        IntentUtils.getPersonalCredit(this);
    }

    @OnClick(R.id.ll_call)
    public void ll_call(){
        IntentUtils.startPhoneDataActivity(this,"0");

    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page key as onPageEnd in onPause; the two calls are matched by key, so
        // changing one alone leaves the visit unclosed.
        MobclickAgent.onPageStart("sgxy_xypg_wpg");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_xypg_wpg");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
