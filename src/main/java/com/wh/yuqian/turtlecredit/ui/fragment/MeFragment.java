/*
 * Runs the personal-centre screen. onCreateView inflates the layout, binds the views with
 * ButterKnife and hides the network-switch item. Each onResume starts Umeng page tracking and
 * redraws the login area and the contact text from stored user and config data; onPause ends the
 * tracking. Click handlers log an analytics event where shown and open an activity, a web page or
 * a call dialog. The assessment, letter and message entries check login first and otherwise open
 * the login screen.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MoreActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyAssessmentActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyLetterActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MyMessageActivity;
import com.wh.yuqian.turtlecredit.ui.activity.SwitchNetActivity;
import com.wh.yuqian.turtlecredit.ui.base.BaseFragment;
import com.wh.yuqian.turtlecredit.ui.dialog.CallPhoneDialog;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;
import com.wh.yuqian.turtlecredit.view.SettingItemView;

/**
 * 个人中心
 */

public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_btn_login)
    TextView tvBtnLogin;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.item_call)
    SettingItemView itemCall;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.item_switch_net)
    SettingItemView itemSwitchNet;
    @BindView(R.id.my_message)
    SettingItemView my_message;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;

    public MeFragment() {

    }

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initViews, because the annotated fields stay null until bind
        // fills them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews(){
        // A GONE view receives no clicks, so item_switch_net stays bound but cannot be reached
        // while it is hidden.
        itemSwitchNet.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the start and end calls pair up.
        MobclickAgent.onPageStart("sgxy_grzx");
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_grzx");
    }

    /**
     * 更新界面
     */
    public void updateViews(){
        // Login state is read again on every resume, so logging in or out elsewhere shows up once
        // this screen returns.
        if(UserUtils.isLogin()){
            llLogin.setVisibility(View.VISIBLE);
            tvBtnLogin.setVisibility(View.GONE);
            // User info is read only in the logged-in branch.
            tvPhoneNum.setText(UserUtils.getUserInfo().getMobile());
        }else{
            llLogin.setVisibility(View.GONE);
            tvBtnLogin.setVisibility(View.VISIBLE);
        }
        // Runs in both states, so the contact text is always refreshed from ConfigUtils.
        itemCall.setRightText(ConfigUtils.getContact());
    }

    @OnClick(R.id.item_switch_net)
    public void item_switch_net(){
        startActivity(new Intent(mContext, SwitchNetActivity.class));
    }

    @OnClick(R.id.tv_btn_login)
    public void tv_btn_login(){
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so updateViews must not be called again
        // until onCreateView binds a new view.
        unbinder.unbind();
    }

    @OnClick(R.id.item_help)
    public void item_help(){
        YQEventAgentUtils.onEvent("sgxy_grzx_bz");
        // The help URL comes from the app config's URL map and is opened with the title shown and
        // an empty last argument.
        String url = ConfigUtils.getAppConfig().getUrlMap().getCenterHelp();
        IntentUtils.startWebView(mContext,"帮助中心",url,"");
    }

    @OnClick(R.id.item_call)
    public void item_call(){
        YQEventAgentUtils.onEvent("sgxy_grzx_kf");
        // The listener handed to the dialog only records an analytics event and starts nothing
        // itself.
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YQEventAgentUtils.onEvent("sgxy_grzx_kf_hj");
            }
        });
        callPhoneDialog.showDialog(getActivity());
    }

    @OnClick(R.id.item_more)
    public void item_more(){
        YQEventAgentUtils.onEvent("sgxy_grzx_gd");
        startActivity(new Intent(mContext,MoreActivity.class));
    }
    /**
     * 我的评估
     */
    @OnClick(R.id.my_assessment)
    public void my_assessment(){
        // Logged-out users are sent to the login screen, not to the assessment screen; my_letter
        // and my_message use the same check.
        if(UserUtils.isLogin())
            startActivity(new Intent(mContext,MyAssessmentActivity.class));
        else
            IntentUtils.startLoginActivity(getContext());
    }
    /**
     * 我的信件
     */
    @OnClick(R.id.my_letter)
    public void my_letter(){
        if(UserUtils.isLogin())
            startActivity(new Intent(mContext,MyLetterActivity.class));
        else
            IntentUtils.startLoginActivity(getContext());
    }
    /**
     * 我的信息
     */
    @OnClick(R.id.my_message)
    public void my_message(){
        if(UserUtils.isLogin())
            startActivity(new Intent(mContext,MyMessageActivity.class));
        else
            IntentUtils.startLoginActivity(getContext());
    }
}
