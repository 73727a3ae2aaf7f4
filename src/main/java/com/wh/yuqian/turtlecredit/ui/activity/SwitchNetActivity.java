/*
 * Debug screen that picks the network environment and opens or closes the UETool menu. onCreate
 * checks the radio button matching the saved HttpEnv setting. Saving writes the chosen
 * environment, then after a short delay cancels requests, logs the user out and restarts the app.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.config.HttpEnv;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.network.RequestManager;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import me.ele.uetool.UETool;

/**
 * 功能介绍：切换网络环境
 */
public class SwitchNetActivity extends BaseActivity {
    @BindView(R.id.radio_01)
    RadioButton radio01;
    @BindView(R.id.radio_02)
    RadioButton radio02;
    @BindView(R.id.radio_03)
    RadioButton radio03;
    @BindView(R.id.radio_04)
    RadioButton radio04;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_net);
        ButterKnife.bind(this);

        initTitleBar("Debug配置");

        // If the saved value matches none of the four constants, no radio button starts checked.
        String env = HttpEnv.getConfigHttpEnv();

        if (HttpEnv.ENV_RELEASE.equals(env)) {
            radio01.setChecked(true);
        } else if (HttpEnv.ENV_2_8.equals(env)) {
            radio02.setChecked(true);
        } else if (HttpEnv.ENV_2_3.equals(env)) {
            radio03.setChecked(true);
        } else if (HttpEnv.ENV_LOCAL.equals(env)) {
            radio04.setChecked(true);
        }
    }

    @OnClick(R.id.btn_ue_open)
    public void btn_ue_open() {
        UETool.showUETMenu();
    }

    @OnClick(R.id.btn_ue_close)
    public void btn_ue_close() {
        UETool.dismissUETMenu();
    }

    @OnClick(R.id.btn_save)
    public void btn_save() {
        // With no radio button checked, HttpEnv keeps its current value, and that value is saved
        // unchanged.
        if (radio01.isChecked()) {
            HttpEnv.setHttpEnv(HttpEnv.ENV_RELEASE);
        } else if (radio02.isChecked()) {
            HttpEnv.setHttpEnv(HttpEnv.ENV_2_8);
        } else if (radio03.isChecked()) {
            HttpEnv.setHttpEnv(HttpEnv.ENV_2_3);
        } else if (radio04.isChecked()) {
            HttpEnv.setHttpEnv(HttpEnv.ENV_LOCAL);
        }

        // Persists the environment HttpEnv now holds through saveConfigHttpEnv.
        HttpEnv.saveConfigHttpEnv(HttpEnv.getHttpEnv());

        showToast("网络切换成功，马上重启");

        // After 500 ms, pending requests are cancelled and the login is cleared before the
        // restart. The toast above is shown before any of this runs.
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestManager.cancleAll();
                UserUtils.quitLogin();
                IntentUtils.restartApp(mContext);
                finish();
            }
        }, 500);
    }
}
