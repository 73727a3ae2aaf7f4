/*
 * Base activity for screens that share a title bar, an error panel, a no-network panel, a sliding
 * message banner and a progress dialog, each found by a fixed view id. Each instance registers
 * itself with MyApplication in onCreate, removes itself in onDestroy, and reports resume and pause
 * to Umeng analytics. Every setContentView call also applies the default status bar colour, so
 * setLightStatusBar or setDarkStatusBar only lasts if it is called after that. The title and panel
 * helpers look up their view again on each call and do nothing when the current layout lacks it,
 * while the message banner needs initMsgView to run first.
 */
package com.wh.yuqian.turtlecredit.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.baselibrary.util.StatusBarUtil;
import com.common.mvplibrary.BasePresenter;
import com.common.mvplibrary.MvpActivity;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;

public abstract class BaseMvpActivity<P extends BasePresenter> extends MvpActivity<P> {

    /**
     * Computed for each instance, so it holds the simple name of the concrete subclass and not
     * BaseMvpActivity.
     */
    protected final String TAG_LOG = getClass().getSimpleName();
    public LinearLayout btn_left, btn_right;
    public ImageView iv_left, iv_right;
    public TextView tv_title, tv_right;
    public LinearLayout ll_fail_view, ll_net_error_layout;
    /**
     * Both mContext and mActivity point at this activity once onCreate has run, and they are null
     * before that.
     */
    public Context mContext;
    public Activity mActivity;
    public TextView tv_reload;
    public RelativeLayout rl_title_bg;
    /**
     * These four banner fields are filled only by initMsgView; the show and hide banner methods
     * skip their work while the fields are null.
     */
    private TextView tv_msg_error;
    private LinearLayout ll_msg_error_layout;
    private RelativeLayout layout_msg_all_view;
    private TextView tv_msg_default;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Registered right after super.onCreate; onDestroy removes the same instance again.
        MyApplication.getIntstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set on every call, so any status bar style set earlier in the
        // activity is reset to the default colour.
        setDefaultStatusBar();
    }

    /**
     * 设置默认颜色的状态栏
     */
    public void setDefaultStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusBarDefault), 0);
    }

    /**
     * 设置白色、亮色模式的状态栏
     */
    public void setLightStatusBar() {
        if (StatusBarUtil.isSupportStatusBarDarkFont()) {//支持深色字体的手机
            StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.white), 0);
            StatusBarUtil.setLightMode(mActivity);
            // On phones that support dark fonts, the fake status-bar view is hidden only below API
            // 23 and stays visible from API 23 on; the other branch hides it on every version.
            if (Build.VERSION.SDK_INT < 23) {//隐藏假的状态栏view
                View fake = findViewById(R.id.fake_status_bar);
                if (fake != null) {
                    fake.setVisibility(View.GONE);
                }
            }
        } else {//不支持稍微透一些
            StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.colorStatusBarWhite), 30);
            View fake = findViewById(R.id.fake_status_bar);
            if (fake != null) {
                fake.setVisibility(View.GONE);
            }
        }

        //假状态栏的高度设为状态栏高度
        if (Build.VERSION.SDK_INT >= 19) {
            View fake = findViewById(R.id.fake_status_bar);
            if (fake != null) {
                ViewGroup.LayoutParams layoutParams = fake.getLayoutParams();
                layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
                fake.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置默认颜色、深色字  状态栏
     */
    public void setDarkStatusBar() {
        // The default colour is applied first and dark mode is set on top of it; phones without
        // dark-font support keep the plain default bar.
        setDefaultStatusBar();
        if (StatusBarUtil.isSupportStatusBarDarkFont()) {//只有支持,才可以设置为深色模式
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * 释放view引用以免内存泄漏
     */
    private void destroyViews() {
        tv_title = null;
        btn_left = null;
        rl_title_bg = null;
        tv_right = null;
        btn_right = null;
        iv_right = null;
        iv_left = null;
        tv_msg_error = null;
        ll_msg_error_layout = null;
        layout_msg_all_view = null;
        tv_msg_default = null;
        ll_fail_view = null;
        tv_reload = null;
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String msg) {
        // The dialog is shown for this activity, while hideLoading and onDestroy close it through
        // the static ProgressDialogManager.dismiss, which takes no activity.
        ProgressDialogManager.showDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.dismiss();
    }

    public void hideLeftButton() {
        // Like the other title bar helpers, this looks up the view again instead of trusting the
        // cached field, so it works with whatever layout is set now and does nothing if the id is
        // missing.
        btn_left = findViewById(R.id.btn_left);
        if (null != btn_left) {
            btn_left.setVisibility(View.GONE);
        }
    }

    public ImageView getLeftImageView() {
        iv_left = findViewById(R.id.iv_left);
        return iv_left;
    }

    /**
     * 显示左侧按钮
     */
    public void showLeftButton() {
        btn_left = findViewById(R.id.btn_left);
        if (null != btn_left) {
            btn_left.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示右侧文本
     */
    public void showRightText() {
        tv_right = findViewById(R.id.tv_right);
        if (null != tv_right) {
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏右侧文本
     */
    public void hideRightText() {
        tv_right = findViewById(R.id.tv_right);
        if (null != tv_right) {
            tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧文本按钮
     *
     * @param text              文本内容
     * @param onClickListener 点击监听
     */
    public void setRightText(String text, View.OnClickListener onClickListener) {
        tv_right = findViewById(R.id.tv_right);
        if (null != tv_right) {
            tv_right.setText(text);
            // A null listener leaves any earlier click listener on the text in place; the same
            // holds for setRightImage and showNetErrorLayout.
            if (null != onClickListener) {
                tv_right.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 设置右侧文字颜色
     */
    public void setRightTextColor(@ColorInt int color) {
        tv_right = findViewById(R.id.tv_right);
        if (null != tv_right) {
            tv_right.setTextColor(color);
        }
    }

    /**
     * 显示右侧图片按钮
     */
    public void showRightImage() {
        btn_right = findViewById(R.id.btn_right);
        if (null != btn_right) {
            btn_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏右侧图片按钮
     */
    public void hideRightImage() {
        btn_right = findViewById(R.id.btn_right);
        if (null != btn_right) {
            btn_right.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧图片按钮
     *
     * @param imageId         资源图片
     * @param onClickListener 点击监听
     */
    public void setRightImage(@DrawableRes int imageId, View.OnClickListener onClickListener) {
        iv_right = findViewById(R.id.iv_right);
        if (null != iv_right) {
            iv_right.setImageResource(imageId);
            if (null != onClickListener) {
                iv_right.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 设置标题背景颜色
     */
    public void setBackgroundColor(@ColorInt int color) {
        rl_title_bg = findViewById(R.id.rl_title_bg);
        if (null != rl_title_bg) {
            rl_title_bg.setBackgroundColor(color);
        }
    }

    /**
     * 初始化title bar
     */
    public void initTitleBar(String title) {
        initTitleBar(title, null);
    }

    /**
     * 动态设置title字体颜色
     */
    @Override
    public void setTitleColor(@ColorInt int color) {
        tv_title = findViewById(R.id.tv_title);
        if (null != tv_title) {
            tv_title.setTextColor(color);
        }
    }

    /**
     * 初始化title bar
     *
     * @param title    标题
     * @param listener 左侧按钮的事件
     */
    public void initTitleBar(String title, View.OnClickListener listener) {
        tv_title = findViewById(R.id.tv_title);
        btn_left = findViewById(R.id.btn_left);
        if (null != tv_title) {
            tv_title.setText(title);
        }
        if (null != btn_left) {
            // With no listener the left button acts as back through onBackPressed; passing a
            // listener replaces that behaviour completely.
            if (listener == null) {
                btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                btn_left.setOnClickListener(listener);
            }
        }
    }

    /**
     * 错误提示页
     *
     * @param listener 点击监听
     */
    public void showErrorView(View.OnClickListener listener) {
        ll_fail_view = findViewById(R.id.ll_fail_view);
        tv_reload = findViewById(R.id.tv_reload);
        // Both the panel and its reload text must exist. The listener goes to the reload text and
        // not to the whole panel, and a null listener is passed through unchanged.
        if (null != ll_fail_view && null != tv_reload) {
            ll_fail_view.setVisibility(View.VISIBLE);
            tv_reload.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏错误提示页
     */
    public void hideErrorView() {
        ll_fail_view = findViewById(R.id.ll_fail_view);
        if (null != ll_fail_view) {
            ll_fail_view.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after the layout is set and before showErrorMsgLayout, because it is the only
     * method that fills the banner fields those methods check. When layout_msg_all_view exists,
     * tv_msg_default is written to without a null check.
     */
    public void initMsgView(String msg_default) {
        layout_msg_all_view = findViewById(R.id.layout_msg_all_view);
        if (null != layout_msg_all_view) {
            tv_msg_default = findViewById(R.id.tv_msg_default);
            tv_msg_error = findViewById(R.id.tv_msg_error);
            ll_msg_error_layout = findViewById(R.id.ll_msg_error_layout);
            tv_msg_default.setText(msg_default);
        }
    }

    /**
     * 显示错误提示消息
     */
    public void showErrorMsgLayout(String msg) {
        // The null checks turn the call into a no-op when initMsgView did not run or found no
        // banner, and isFinishing keeps animations from starting on a closing activity.
        if (!isFinishing() &&
                null != ll_msg_error_layout &&
                null != tv_msg_error) {
            tv_msg_error.setText(msg);
            ll_msg_error_layout.setVisibility(View.VISIBLE);
            // The banner slides from one full height above its place down to its place in 200 ms;
            // for example, a 120 px banner goes from translationY -120 to 0. When the slide ends,
            // a hide is posted on the application handler for 2000 ms later, so the banner stays
            // fully shown for 2 s before it slides back.
            ViewAnimator.animate(ll_msg_error_layout).translationY(-ll_msg_error_layout.getHeight(), 0).duration(200).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    MyApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideErrorMsgLayout();
                        }
                    }, 2000);
                }
            }).start();
        }
    }

    /**
     * 隐藏错误提示消息
     */
    public void hideErrorMsgLayout() {
        if (!isFinishing() &&
                null != ll_msg_error_layout &&
                null != tv_msg_error) {
            // Slides from 0 up to minus the banner's height in 200 ms; hiding the banner and
            // clearing its text wait until the animation stops.
            ViewAnimator.animate(ll_msg_error_layout).translationY(0, -ll_msg_error_layout.getHeight()).duration(200).onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    // Checked again because during the 200 ms animation the activity may start
                    // finishing, or onDestroy may have run destroyViews and nulled these fields.
                    if (!isFinishing() &&
                            null != ll_msg_error_layout &&
                            null != tv_msg_error) {
                        ll_msg_error_layout.setVisibility(View.GONE);
                        tv_msg_error.setText("");
                    }
                }
            }).start();
        }
    }

    /**
     * 显示没有网络的提示布局
     */
    public void showNetErrorLayout(View.OnClickListener listener) {
        ll_net_error_layout = findViewById(R.id.ll_net_error_layout);
        if (null != ll_net_error_layout) {
            ll_net_error_layout.setVisibility(View.VISIBLE);
            if (null != listener) {
                ll_net_error_layout.setOnClickListener(listener);
            }
        }
    }

    /**
     * 隐藏没有网络的提示布局
     */
    public void hideNetErrorLayout() {
        ll_net_error_layout = findViewById(R.id.ll_net_error_layout);
        if (null != ll_net_error_layout) {
            ll_net_error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: the activity leaves the application's list,
        // EditTextCheckUtils is cleared, any progress dialog is closed so it does not outlive the
        // window, and the cached views are dropped.
        MyApplication.getIntstance().removeActivity(this);
        EditTextCheckUtils.destroy();
        hideLoading();
        destroyViews();
        super.onDestroy();
    }

}
