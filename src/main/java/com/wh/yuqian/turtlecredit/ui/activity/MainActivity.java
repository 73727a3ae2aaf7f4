/*
 * Hosts the app's four bottom-bar tabs in one frame and switches them by hiding every known
 * fragment, then showing or adding the chosen one in a single transaction. Each tab button goes
 * through setFragmentSelection, which also sets the status bar for that tab and then calls
 * changeBottomBarState to repaint the bar and record currentPage. On each resume the tool and me
 * fragments are refreshed, and an init request's success callback reruns configTabs to show or
 * hide the second tab from a saved config flag. Login and logout events refresh the same
 * fragments, and a version check at start may open an update dialog.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.baselibrary.util.StatusBarUtil;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.eventbus.LoginSuccessEvent;
import com.common.httplibrary.eventbus.LogoutEvent;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.listener.SuccessCallback;
import com.wh.yuqian.turtlecredit.model.CheckVersionModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.UpdateApkDialog;
import com.wh.yuqian.turtlecredit.ui.fragment.LoanFragment;
import com.wh.yuqian.turtlecredit.ui.fragment.MeFragment;
import com.wh.yuqian.turtlecredit.ui.fragment.NewsFragment;
import com.wh.yuqian.turtlecredit.ui.fragment.ToolFragmentNew;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 程序的主持框架
 *
 */

public class MainActivity extends BaseActivity {
    private final static int notifycationID=10;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.tv_bottom_bar_01)
    TextView tvBottomBar01;
    @BindView(R.id.tv_bottom_bar_02)
    TextView tvBottomBar02;
    @BindView(R.id.tv_bottom_bar_03)
    TextView tvBottomBar03;
    @BindView(R.id.tv_bottom_bar_04)
    TextView tvBottomBar04;
    @BindView(R.id.iv_bottom_bar_01)
    ImageView ivBottomBar01;
    @BindView(R.id.iv_bottom_bar_02)
    ImageView ivBottomBar02;
    @BindView(R.id.iv_bottom_bar_03)
    ImageView ivBottomBar03;
    @BindView(R.id.iv_bottom_bar_04)
    ImageView ivBottomBar04;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.btn_bottom_bar_01)
    LinearLayout btnBottomBar01;
    @BindView(R.id.btn_bottom_bar_02)
    LinearLayout btnBottomBar02;
    @BindView(R.id.btn_bottom_bar_03)
    LinearLayout btnBottomBar03;
    @BindView(R.id.btn_bottom_bar_04)
    LinearLayout btnBottomBar04;

    private ToolFragmentNew toolFragment;
    private LoanFragment loanFragment;
    private NewsFragment newsFragment;
    private MeFragment meFragment;
    private Intent mainIntent;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is far more than 2000 ms later and only shows the hint.
     */
    private long exitTime;
    private int currentPage = 0;//记住当前的页卡 0:首页;1:借款;2:资讯;3:个人中心

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two onEvent subscribers receive
        // login and logout events only while this activity exists.
        EventBus.getDefault().register(this);
        // After a recreation the fragment manager has put the tab fragments back. They are taken
        // up again here, so that they are hidden and shown instead of added a second time.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolFragmentNew) {
                toolFragment = (ToolFragmentNew) fragment;
            } else if (fragment instanceof LoanFragment) {
                loanFragment = (LoanFragment) fragment;
            } else if (fragment instanceof NewsFragment) {
                newsFragment = (NewsFragment) fragment;
            } else if (fragment instanceof MeFragment) {
                meFragment = (MeFragment) fragment;
            }
        }
        // Runs after the fragments have been taken up again, so an existing tool fragment is shown
        // and reloaded instead of a second one being added.
        setDefaultFragment();//设置默认页面
        check_update();
        //配置借款页卡的显示
        configTabs();
    }

    /**
     * Each of the four handlers passes its own button id to setFragmentSelection, where that id is
     * the switch key both for the fragment and for the bar state.
     */
    @OnClick(R.id.btn_bottom_bar_01)
    public void btn_bottom_bar_01() {
        setFragmentSelection(R.id.btn_bottom_bar_01);
    }

    @OnClick(R.id.btn_bottom_bar_02)
    public void btn_bottom_bar_02() {
        setFragmentSelection(R.id.btn_bottom_bar_02);
    }

    @OnClick(R.id.btn_bottom_bar_03)
    public void btn_bottom_bar_03() {
        setFragmentSelection(R.id.btn_bottom_bar_03);
    }

    @OnClick(R.id.btn_bottom_bar_04)
    public void btn_bottom_bar_04() {
        setFragmentSelection(R.id.btn_bottom_bar_04);
    }

    /**
     * 设置Fragment
     */
    private void setDefaultFragment() {
        // The first tab is chosen on every create, even after a recreation, because currentPage is
        // not saved.
        setFragmentSelection(R.id.btn_bottom_bar_01);
    }

    /**
     * 设置FragmentShow
     *
     * @param which 被点击的底部按钮id
     */
    private void setFragmentSelection(int which) {
        // Every hide, add and show for one switch goes into this one transaction, committed at the
        // end, so the old tab disappears and the new one appears together.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding all fragments first leaves only the chosen one visible; fragments not yet created
        // are null and skipped.
        hideFragments(transaction);
        switch (which) {
            case R.id.btn_bottom_bar_01://首页
                // On first use the fragment is created and added, which shows it. On later use it
                // is only shown, and initDatas is called to reload its data.
                if (toolFragment == null) {
                    toolFragment = ToolFragmentNew.newInstance();
                    transaction.add(R.id.frame_content, toolFragment);
                } else {
                    transaction.show(toolFragment);
                    toolFragment.initDatas();
                }
                // The status bar is first reset to translucent. Then the tool fragment's
                // isLightMode chooses between a white bar in light mode, applied only where dark
                // status-bar text is supported, and dark mode.
                StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
                if (toolFragment.isLightMode){

                if (StatusBarUtil.isSupportStatusBarDarkFont()) {
                    StatusBarUtil.setColor(mActivity,getResources().getColor(R.color.white),0);
                    StatusBarUtil.setLightMode(mActivity);
                }
                }else{
                    StatusBarUtil.setDarkMode(this);
                }
                break;
            case R.id.btn_bottom_bar_02://借款
                if (loanFragment== null) {
                    loanFragment = LoanFragment.newInstance();
                    transaction.add(R.id.frame_content, loanFragment);
                } else {
                    transaction.show(loanFragment);
                    // currentPage still holds the previous tab here, because changeBottomBarState
                    // runs after the commit. Example: coming from tab 2, currentPage is 2 and
                    // updateVipView runs; tapping this tab again leaves it at 1 and the call is
                    // skipped.
                    if (currentPage != 1)
                        loanFragment.updateVipView();
                }
                // Where dark status-bar text is supported, the bar is white with light mode;
                // otherwise colorStatusBarWhite is set with an alpha argument of 30.
                if (StatusBarUtil.isSupportStatusBarDarkFont()) {
                    StatusBarUtil.setColor(mActivity,getResources().getColor(R.color.white),0);
                    StatusBarUtil.setLightMode(mActivity);
                }else{
                    StatusBarUtil.setColor(mActivity,getResources().getColor(R.color.colorStatusBarWhite),30);
                }
                break;
            case R.id.btn_bottom_bar_03://资讯
                if (newsFragment == null) {
                    newsFragment = NewsFragment.newInstance();
                    transaction.add(R.id.frame_content, newsFragment);
                } else {
                    transaction.show(newsFragment);
                    // The news and me fragments are refreshed through updateViews each time they
                    // are shown again, including repeat taps on the same tab.
                    newsFragment.updateViews();
                }
                setDarkStatusBar();
                break;
            case R.id.btn_bottom_bar_04://我的
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                    transaction.add(R.id.frame_content, meFragment);
                } else {
                    transaction.show(meFragment);
                    meFragment.updateViews();
                }
                setDarkStatusBar();

                break;
        }
        transaction.commit();
        // Runs after the commit, so currentPage changes only once the switch above has read the
        // old value.
        changeBottomBarState(which);
    }

    /**
     * Resets all four labels and icons to their default look, then highlights the one matching
     * which and sets currentPage to 0 to 3. An id matching no case leaves every tab unselected and
     * currentPage unchanged.
     */
    private void changeBottomBarState(int which) {
        //还原所有底部按钮状态
        tvBottomBar01.setTextColor(getResources().getColor(R.color.colorBottomBarDefault));
        tvBottomBar02.setTextColor(getResources().getColor(R.color.colorBottomBarDefault));
        tvBottomBar03.setTextColor(getResources().getColor(R.color.colorBottomBarDefault));
        tvBottomBar04.setTextColor(getResources().getColor(R.color.colorBottomBarDefault));
        ivBottomBar01.setImageResource(R.drawable.tool);
        ivBottomBar02.setImageResource(R.drawable.loan);
        ivBottomBar03.setImageResource(R.drawable.information);
        ivBottomBar04.setImageResource(R.drawable.my);

        switch (which) {
            case R.id.btn_bottom_bar_01:
                currentPage = 0;
                tvBottomBar01.setTextColor(getResources().getColor(R.color.colorBottomBarSelected));
                ivBottomBar01.setImageResource(R.drawable.tool_click);
                break;
            case R.id.btn_bottom_bar_02:
                currentPage = 1;
                tvBottomBar02.setTextColor(getResources().getColor(R.color.colorBottomBarSelected));
                ivBottomBar02.setImageResource(R.drawable.loan_click);
                break;
            case R.id.btn_bottom_bar_03:
                currentPage = 2;
                tvBottomBar03.setTextColor(getResources().getColor(R.color.colorBottomBarSelected));
                ivBottomBar03.setImageResource(R.drawable.information_click);
                break;
            case R.id.btn_bottom_bar_04:
                currentPage = 3;
                tvBottomBar04.setTextColor(getResources().getColor(R.color.colorBottomBarSelected));
                ivBottomBar04.setImageResource(R.drawable.my_click);
                break;
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each fragment is hidden only if it has been created; null fields are skipped, so this is
        // safe before a tab is first opened.
        if (toolFragment!= null) {
            transaction.hide(toolFragment);
        }
        if (loanFragment!= null) {
            transaction.hide(loanFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    /**
     * 检查更新包
     */
    private void check_update() {

        // A null model or a failed request changes nothing. Flag "true" saves that a newer version
        // exists; updateFlag "1" then shows the update dialog, and any other value shows it only
        // when the saved dialog state allows. Any other flag saves that no newer version exists.
        AuthApi.check_version(new ResultCallback<CheckVersionModel>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CheckVersionModel versionModel, HttpHead head) {
                if (versionModel == null) {
                    return;
                }
                if ("true".equals(versionModel.getFlag())) {
                    ConfigUtils.saveAppNewVersion(true);
                    if ("1".equals(versionModel.getUpdateFlag())) {
                        new UpdateApkDialog(mContext, versionModel).showDialog(MainActivity.this);
                    } else if (ConfigUtils.getAppUpdateDialogState()) {
                        new UpdateApkDialog(mContext, versionModel).showDialog(MainActivity.this);
                    }

                } else {
                    ConfigUtils.saveAppNewVersion(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });


    }

    @Override
    public void onBackPressed() {

        // Example: a press at 12000 ms after the hint at 11000 ms is 1000 ms apart and exits; a
        // press at 14500 ms is 3500 ms apart, so it shows the hint again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) > 2000) {

            ToastUtils.show("再按一次退出应用");
            exitTime = currentTime;
        } else {
            // On a second press inside the window, the application object is asked to recycle all
            // activities before this one finishes.
            MyApplication.getIntstance().recycleAllActivity("");
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent){
        // Login state is cleared before the refresh, so the fragments read the logged-out state.
        UserUtils.quitLogin();
        updateFragment();
    }

    /**
     * Refreshes only fragments that already exist; any that are still null are skipped.
     */
    private void updateFragment(){
        if(meFragment!=null){
            meFragment.updateViews();
        }

        if(toolFragment!=null){
            toolFragment.initDatas();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent loginSuccessEvent){
        updateFragment();
    }

    @Override
    protected void onDestroy() {
        // appInit is given null here, in place of the callback from onResume that calls configTabs
        // on this activity.
        EventBus.getDefault().unregister(this);
        AuthApi.appInit(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        updateFragment();
        // Every resume requests app init again; on success configTabs reapplies the second tab's
        // visibility, which may have changed in saved config since create.
        AuthApi.appInit(new SuccessCallback() {
            @Override
            public void onSuccess() {
                //配置借款页卡的显示
                configTabs();
            }
        });
    }

    private void configTabs(){
        // The callback can arrive after the activity has begun finishing, and the views are left
        // untouched then.
        if (isFinishing())
            return;
        // Navigation flag "1" shows the second tab and any other value, null included, hides it.
        // Visibility is set only when it differs from what it is now.
        if ("1".equals(ConfigUtils.getAppConfigFunction_navigation())) {
            if(btnBottomBar02.getVisibility()==View.GONE)
                btnBottomBar02.setVisibility(View.VISIBLE);
        } else {
            if(btnBottomBar02.getVisibility()==View.VISIBLE)
                btnBottomBar02.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call in onResume for analytics session timing.
        MobclickAgent.onPause(this);
    }
}
