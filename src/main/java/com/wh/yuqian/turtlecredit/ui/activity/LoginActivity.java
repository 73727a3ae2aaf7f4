/*
 * Runs a phone-number login screen: the user types a number, asks for a code by SMS or voice call,
 * enters the code and submits it. initViews turns two phrases into tappable links and makes this
 * activity the text watcher of both inputs, so afterTextChanged enables the login button only
 * while both fields hold text. The SMS button and the voice link share one phone check and both
 * call startTimer. startTimer starts a 60-second countdown held in codeTimer and sends the code
 * request, and the countdown's callbacks lock and then unlock both request controls. btn_login
 * checks the fields again and sends them to AuthApi.login; on success it stores the user,
 * announces the login on EventBus and closes the screen.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.common.baselibrary.util.StatusBarUtil;
import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.eventbus.LoginSuccessEvent;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：用户登录
 */

public class LoginActivity extends BaseActivity implements TextWatcher{
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so they are null before
     * that call and are set back to null when the binding is cleared.
     */
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.et_phone)
    MClearEditText etPhone;
    @BindView(R.id.et_captcha)
    MClearEditText etCaptcha;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_get_voice_code)
    TextView tvGetVoiceCode;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    /**
     * Holds the countdown from the latest startTimer call; each call replaces it, and onDestroy
     * cancels whichever one is held.
     */
    private CodeCountDownTimer codeTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and every later step in onCreate uses those fields.
        ButterKnife.bind(this);

        /* 设置透明状态栏 */
        setLightStatusBarView();

        initViews();

        // These two calls run on every creation of this screen, before the user can type anything:
        // UserUtils.quitLogin first, then the application's activity recycling with this screen's
        // name.
        UserUtils.quitLogin();
        MyApplication.getIntstance().recycleAllActivity("LoginActivity");
    }

    /**
     * 设置透明状态栏
     */
    private void setLightStatusBarView() {

        // 沉浸状态栏
        fake_status_bar.setVisibility(View.VISIBLE);
        // When dark status-bar text is supported, the bar is painted light grey with alpha 0 and
        // set to light mode, and the placeholder view stays visible only on Android 6.0 or later.
        // Otherwise the bar gets the white status colour at alpha 30 and the placeholder is
        // hidden.
        if (StatusBarUtil.isSupportStatusBarDarkFont()) {
            StatusBarUtil.setColor(mActivity, Color.parseColor("#f5f5f5"), 0);
            StatusBarUtil.setLightMode(mActivity);
            // android6.0以后可以对状态栏文字颜色和图标进行修改
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                fake_status_bar.setVisibility(View.GONE);
            }
        } else {
            StatusBarUtil.setColor(mActivity,
                    getResources().getColor(R.color.colorStatusBarWhite), 30);
            View fakeStatusBar = findViewById(R.id.fake_status_bar);
            if (fakeStatusBar != null) {
                fakeStatusBar.setVisibility(View.GONE);
            }
        }
        // This runs whatever the branch above chose: on KitKat and later the placeholder is sized
        // to the real status bar height, so when it is visible it pushes the content below the
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View fakeStatusBar = findViewById(R.id.fake_status_bar);
            if (fakeStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
                layoutParams.height = StatusBarUtil
                        .getStatusBarHeight(mContext);
                fakeStatusBar.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Sets up the two text links and the field watchers, and gives the login button its starting
     * disabled state, which afterTextChanged later overrides.
     */
    private void initViews() {
        //设置获取语音验证码点击事件
        Link linkVoice = new Link("获取语音验证码")
                .setTextColor(Color.parseColor("#4180E8"))
                .setTextColorOfHighlightedLink(Color.parseColor("#00000000"))
                .setUnderlined(false)
                .setHighlightAlpha((float) 0.2)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        //获取语音验证码
                        String phone = etPhone.getText().toString();
                        // Uses the same check as btn_get_code, which toasts only the first
                        // failure. For example, 13800138000 passes, while 1380013800 (10
                        // characters) or 23800138000 (first digit not 1) gets the format toast.
                        if (TextUtils.isEmpty(phone)) {
                            showToast("手机号码不能为空");
                        } else {
                            if (!(phone.length() == 11) || !(phone.startsWith("1"))) {
                                showToast("手机号码格式不正确");
                            } else {
                                // Type "1" takes the voice-call branch in startTimer.
                                startTimer("1");
                            }
                        }

                    }
                });
        LinkBuilder.on(tvGetVoiceCode).addLink(linkVoice).build();

        //设置用户协议点击事件
        Link linkProtocol = new Link("用户服务协议")
                .setTextColor(Color.parseColor("#4180E8"))
                .setTextColorOfHighlightedLink(Color.parseColor("#00000000"))
                .setUnderlined(false)
                .setHighlightAlpha((float) 0.2)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        // The protocol address is read from the app config on each tap rather than
                        // once when the screen opens.
                        String url = ConfigUtils.getAppConfig().getUrlMap().getProtocol();
                        IntentUtils.startWebView(mContext, "用户服务协议", url, "");
                    }
                });
        LinkBuilder.on(tvUserProtocol).addLink(linkProtocol).build();

        //设置手机号和验证码的监听事件
        etPhone.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);

        // The button starts disabled because both fields are empty on first display.
        btnLogin.setBackgroundColor(getResources().getColor(R.color.colorButonNoClick));
        btnLogin.setClickable(false);


    }

    @OnClick(R.id.iv_close)
    public void iv_close() {
        finish();
    }

    @OnClick(R.id.btn_get_code)
    public void btn_get_code() {
        //获取验证码
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
        } else {
            if (!(phone.length() == 11) || !(phone.startsWith("1"))) {
                showToast("手机号码格式不正确");
            } else {
                // Type "0" takes the SMS branch in startTimer and shows the SMS hint.
                startTimer("0");
            }
        }
    }


    @OnClick(R.id.btn_login)
    public void btn_login() {
        String phone = etPhone.getText().toString();
        String code = etCaptcha.getText().toString();
        // The checks run in order (phone empty, phone format, code empty) and show only the first
        // failure; the code is checked only for being empty.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
        } else {
            if (!(phone.length() == 11) || !(phone.startsWith("1"))) {
                showToast("手机号码格式不正确");
            } else {
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                } else {
                    YQEventAgentUtils.onEvent("sgxy_dl_dl");
                    //登录
                    showLoading();
                    AuthApi.login(phone, code, new ResultCallback<LoginModel>() {
                        @Override
                        public void onSuccess(LoginModel result, HttpHead httpHead) {
                            //保存用户信息
                            UserUtils.saveUserInfo(result.getCustomerInfo());
                            showToast("登录成功");
                            // The event is posted before the screen closes, so subscribers learn
                            // of the login while this screen is still open.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            //0.5s后自动关闭
                            MyApplication.getHandler().postDelayed(new Runnable() {
                                public void run() {
                                    LoginActivity.this.finish();
                                }
                            }, 500);

                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                        }
                    });
                }

            }
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void startTimer(String type) {
        // 60000 ms in total with a tick every 1000 ms gives about one tick per second for a
        // minute; the countdown starts before the request is sent, so the controls lock at once.
        codeTimer = new CodeCountDownTimer(60000, 1000);
        codeTimer.start();
        //调用获取短信验证码接口
        if ("0".equals(type)) {
            tv_hint.setText("短信验证码发送中，请注意查收！");
            YQEventAgentUtils.onEvent("sgxy_dl_hq");
        } else {
            YQEventAgentUtils.onEvent("sgxy_dl_yy");
            tv_hint.setText("我们将致电告知验证码，请注意接听！");
        }
        showLoading();
        // The number is read from the field again rather than passed in; each caller validated
        // that same text just before.
        AuthApi.getSmsCode(etPhone.getText().toString(), type, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, HttpHead httpHead) {
                showToast("获取验证码成功");
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = etPhone.getText().toString();
        String captcha = etCaptcha.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(captcha)) {
            btnLogin.setBackgroundColor(getResources().getColor(R.color.colorButonNoClick));
            btnLogin.setClickable(false);
        } else {
            btnLogin.setBackgroundColor(getResources().getColor(R.color.colorButonNormal));
            btnLogin.setClickable(true);
        }

    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's views directly.
     */
    class CodeCountDownTimer extends CountDownTimer {
        //第一个参数表示总时间，第二个参数表示间隔时间。
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the code button unclickable and the voice link hidden, so neither
            // request can be repeated until onFinish restores them.
            btnGetCode.setClickable(false);
            // Integer division truncates; for example, 45300 ms left shows 45秒.
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            tvGetVoiceCode.setVisibility(View.GONE);
            tv_hint.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // Restores both request controls and hides the hint once the full minute has passed.
            btnGetCode.setText("重新获取");
            btnGetCode.setClickable(true);
            tvGetVoiceCode.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visit is tracked from
        // resume to pause.
        MobclickAgent.onPageStart("sgxy_dl");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_dl");
    }

    @Override
    protected void onDestroy() {
        // The countdown holds this screen's views; it ends with the screen.
        if (codeTimer != null) codeTimer.cancel();
        super.onDestroy();
    }
}
