/*
 * Settings screen with about, feedback, disclaimer and update-check items and a logout button.
 * Each resume shows logout only when logged in and redraws the update item from the saved
 * new-version flag. A manual check saves that flag again, opens the update dialog or shows a
 * toast, then redraws the item. Most taps log an analytics event before acting.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.CheckVersionModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.UpdateApkDialog;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.SettingItemView;

/**
 * 更多
 *
 */
public class MoreActivity extends BaseActivity {
    @BindView(R.id.item_about)
    SettingItemView itemAbout;
    @BindView(R.id.item_feedback)
    SettingItemView itemFeedback;
    @BindView(R.id.item_disclaimer)
    SettingItemView itemDisclaimer;
    @BindView(R.id.item_check_update)
    SettingItemView itemCheckUpdate;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        setLightStatusBar();
        initTitleBar("更多");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same page name.
        MobclickAgent.onPageEnd("sgxy_grzx_gdym"); //手动统计页面结束
    }

    @Override
    protected void onResume() {
        // Starts the page timing before the super call; onPause ends it.
        MobclickAgent.onPageStart("sgxy_grzx_gdym"); //统计页面开始
        super.onResume();

        if (UserUtils.isLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
        updateNewVersionItem();
    }

    /**
     * A saved newer version shows a red dot with empty right text; otherwise the dot is hidden and
     * the up-to-date text is shown.
     */
    private void updateNewVersionItem() {
        if (ConfigUtils.getAppNewVersion()) {
            itemCheckUpdate.showRedDot();
            itemCheckUpdate.setRightText("");
        } else {
            itemCheckUpdate.hideRedDot();
            itemCheckUpdate.setRightText("当前是最新版本");
        }
    }

    @OnClick(R.id.btn_logout)
    public void btn_logout() {
        // Login state is cleared and a toast is shown; the screen closes 500 ms later through the
        // application's handler rather than at once.
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_tc");
        UserUtils.quitLogin();
        showToast("退出登录成功");
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @OnClick(R.id.item_about)
    public void item_about() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_wm");
        startActivity(new Intent(mContext, AboutActivity.class));
    }

    @OnClick(R.id.item_feedback)
    public void item_feedback() {
        // Feedback needs a login; when logged out the login screen opens instead and no event is
        // logged.
        if (UserUtils.isLogin()) {
            YQEventAgentUtils.onEvent("sgxy_grzx_gd_yj");
            startActivity(new Intent(mContext, FeedbackAppActivity.class));
        } else {
            IntentUtils.startLoginActivity(mContext);
        }
    }

    @OnClick(R.id.item_disclaimer)
    public void item_disclaimer() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_mz");
        // The disclaimer page address comes from the saved app config's URL map.
        IntentUtils.startWebView(mContext, "免责声明",
                ConfigUtils.getAppConfig().getUrlMap().getDeclare(),"");


    }

    @OnClick(R.id.item_check_update)
    public void item_check_update() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_gx");
        // The loading shown here is hidden in onFinish rather than in onSuccess or onFailure.
        showLoading();
        AuthApi.check_version(new ResultCallback<CheckVersionModel>() {
            @Override
            public void onSuccess(CheckVersionModel versionModel, HttpHead head) {
                // A null model returns without a toast or a redraw of the item.
                if (versionModel == null) {
                    return;
                }
                if ("true".equals(versionModel.getFlag())) {
                    ConfigUtils.saveAppNewVersion(true);
                    // Unlike the check in MainActivity, this opens the dialog whenever a newer
                    // version exists, whatever its update flag or the saved dialog state.
                    new UpdateApkDialog(mContext, versionModel).showDialog(MoreActivity.this);
                } else {
                    showToast("当前是最新版本");
                    ConfigUtils.saveAppNewVersion(false);
                }
                updateNewVersionItem();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // The failure message from the request is shown as is, and the saved flag is left
                // unchanged.
                showToast(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }
}
