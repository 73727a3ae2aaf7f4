/*
 * Shows an about screen whose rows display the app version and contact details read from
 * ConfigUtils. From there the user can open the site, a WeChat dialog or a call dialog. onCreate
 * binds views before initViews fills them, because the bound fields are null until
 * ButterKnife.bind runs. Page timing opens in onResume and closes in onPause under one key. Both
 * the title back arrow and the system back key pass through onBackPressed, so the exit event is
 * logged once per exit.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.CallPhoneDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.WechatDialog;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.SettingItemView;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.item_url)
    SettingItemView itemUrl;
    @BindView(R.id.item_wechat)
    SettingItemView itemWechat;
    @BindView(R.id.item_call)
    SettingItemView itemCall;
    @BindView(R.id.item_version)
    SettingItemView itemVersion;
    @BindView(R.id.tv_app_info)
    TextView tv_app_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setLightStatusBar();

        // The title bar's back arrow calls onBackPressed rather than finish, so it logs the same
        // exit event as the hardware back key.
        initTitleBar("关于我们", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        initViews();
    }




    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_wm_fh");
        super.onBackPressed();
    }

    private void initViews() {
        // The version name gets a V prefix, so 1.2.0 is shown as V1.2.0.
        itemVersion.setRightText("V"+ AppUtils.getAppVersionName());
        itemCall.setRightText(ConfigUtils.getContact());
        itemUrl.setRightText(ConfigUtils.getUrl());
        itemWechat.setRightText(ConfigUtils.getWechat());
        tv_app_info.setText(ConfigUtils.getReadme());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_grzx_gd_gywm");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_grzx_gd_gywm");
    }


    @OnClick(R.id.item_url)
    public void item_url() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_wm_gw");
        // Opens the same URL that the row displays, passing an empty final argument.
        IntentUtils.startWebView(mContext, "神龟信用", ConfigUtils.getUrl(), "");
    }

    @OnClick(R.id.item_wechat)
    public void item_wechat() {
        new WechatDialog().showDialog(this);
    }



    @OnClick(R.id.item_call)
    public void item_call() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_wm_kf");
        // One event is logged when the dialog is opened, and a second only if the dialog invokes
        // this listener.
        new CallPhoneDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YQEventAgentUtils.onEvent("sgxy_grzx_gd_wm_kf_hj");
            }
        }).showDialog(this);
    }

}
