/*
 * A search screen for a loan name. A tap on tv_search or the keyboard's search action runs
 * tv_search, which checks the entered text. If it passes, tv_search opens
 * CreditInvestigationQueryResultsActivity with the text under the extra "netloanstr".
 * YQEventAgentUtils logs an analytics event for each back press and each search press.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

public class NetLoanQueryActivity extends BaseActivity {
    @BindView(R.id.et_netloan)
    EditText et_netloan;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_bottom_query)
    LinearLayout ll_bottom_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_loan_query);
        ButterKnife.bind(this);
        initTitleBar("上征信吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YQEventAgentUtils.onEvent("sgxy_sy_szxm_fh");
                onBackPressed();
            }
        });
        tv_search.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
        et_netloan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search; returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tv_search();
                }
                return false;
            }
        });

    }

    @OnClick({R.id.tv_search})
    public void tv_search() {
        YQEventAgentUtils.onEvent("sgxy_sy_szxm_ss");
        // Removes every space, not just the ones at the ends: " ab c " becomes "abc".
        String netloanstr = et_netloan.getText().toString().replace(" ", "");
        // Empty input is rejected first, then any input that CheckUtils.checkZW does not accept;
        // each case shows its own toast and returns before any navigation.
        if (StringUtils.isEmpty(netloanstr)) {
            showToast("请输入网贷名称");
            return;
        } else {
            if (!CheckUtils.checkZW(netloanstr)) {
                showToast("请输入真实的网贷名称");
                return;
            }
        }
        Intent intent = new Intent(mContext, CreditInvestigationQueryResultsActivity.class);
        intent.putExtra("netloanstr", netloanstr);
        startActivity(intent);
    }
}
