/*
 * Lets the user type a name and submit it as feedback. Text edits recolor the submit button.
 * Tapping submit strips spaces and checks the text locally, then sends it through AuthApi.feedback
 * while a loading indicator shows. Success opens FeedBackSuccessActivity, and failure shows the
 * message from the callback. Going back through the title bar or the hardware key logs the same
 * analytics event, and onResume and onPause mark the page start and end for page tracking.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.SearchModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(FeedBackActivity.this);
        initTitleBar("上征信吗反馈", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_w_fk_fh");
                onBackPressed();
            }
        });
        tv_submit.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
        // The watcher is a field initializer, so it already exists by the time it is attached
        // here.
        et_feedback.addTextChangedListener(tw);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty because the interface
     * requires them.
     */
    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Trimming means whitespace-only input, for example three spaces, counts as empty and
            // gets the grey color.
            if (s.toString().trim().length() > 0) {
                tv_submit.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
            } else {
                tv_submit.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
            }
        }
    };

    @OnClick(R.id.tv_submit)
    public void tv_submit() {

        YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_w_fk_tj");

        // Every space is removed, not just leading and trailing ones. So "a b" is sent as "ab",
        // and all-space input becomes empty and is caught by the next check.
        String company = et_feedback.getText().toString().replace(" ", "");

        if(StringUtils.isEmpty(company)){

            showToast("输入内容不能为空");
            return;
        }
        // Input that CheckUtils.checkZW rejects stops here with a toast, before any network call
        // is made.
        if(!CheckUtils.checkZW(company)){

            showToast("请输入真实的网贷名称");
            return;
        }

        // The loader is hidden only in onFinish below, not in onSuccess or onFailure.
        showLoading();

        AuthApi.feedback(company, new ResultCallback<SearchModel>() {
            @Override
            public void onSuccess(SearchModel searchModel, HttpHead httpHead) {

                Logger.i("onSuccess");
                // The returned SearchModel is not read; only the callback that fires decides
                // whether the success screen opens.
                startActivity(new Intent(mContext,FeedBackSuccessActivity.class));
            }

            @Override
            public void onFailure(String code, String message) {

                Logger.i("onFailure");
                showToast(message);
            }

            @Override
            public void onFinish() {

                Logger.i("onFinish");
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy__sy_szxm_fk");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy__sy_szxm_fk");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // This only logs the event. Returning the superclass result keeps the normal back-key
        // behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            YQEventAgentUtils.onEvent("sgxy_sy_szxm_ssjg_w_fk_fh");
        }
        return super.onKeyDown(keyCode, event);
    }
}
