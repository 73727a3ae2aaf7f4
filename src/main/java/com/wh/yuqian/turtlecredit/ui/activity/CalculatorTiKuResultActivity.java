/*
 * Shows the worth string passed by the quiz page inside a fixed sentence. A right title-bar image
 * opens MainActivity. Back presses, the home press and the page's visible time are each reported
 * to analytics.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 身价计算器题库答案页
 */
public class CalculatorTiKuResultActivity extends BaseActivity {

    @BindView(R.id.tv_result_show)
    TextView tvResultShow;

    public static final String IntentKey_Result = "IntentKey_Result";//传递结果的Key

    private String resultWorth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_ti_ku_result);
        ButterKnife.bind(this);

        initTitleBar("身价计算器", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before initViews, which builds the text from resultWorth. A missing extra makes
        // Java concatenation print "null" at the end.
        initIntent();

        initViews();

    }
    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_sy_sj_jg_fh");
        super.onBackPressed();
    }
    private void initViews() {
        // The worth string is shown as received, with no formatting.
        tvResultShow.setText("根据测试，您的身价为" + resultWorth);

        showRightImage();
        setRightImage(R.drawable.back_homepage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YQEventAgentUtils.onEvent("sgxy_sy_sj_jg_fhsy");
                // A plain Intent with no flags, so MainActivity opens on top and this page is not
                // finished.
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initIntent() {
        resultWorth = getIntent().getStringExtra(IntentKey_Result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so Umeng can pair them into one visit.
        MobclickAgent.onPageStart("sgxy_sy_sjjs_jg"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_sy_sjjs_jg");
    }
}
