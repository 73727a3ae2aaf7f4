/*
 * Runs the credit-report login screen: the user types an account, a password, an identity code
 * and, once the server asks for one, a picture code. Four text watchers share one set of flags and
 * turn the report button's colour on or off. A click on that button checks the fields and calls
 * the login API. A failed reply stores tranNo and token, which are sent back on the next attempt,
 * and may bring up a picture code through getImgCode. A successful reply saves the account and
 * opens the waiting screen.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 征信查询
 */
public class CreditInvestigationQueryActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_imageCode)
    EditText et_imageCode;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_verificationCode)
    EditText et_verificationCode;

    @BindView(R.id.ll_pic_code)
    LinearLayout ll_pic_code;
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_get_report)
    TextView tv_get_report;

    /**
     * tranNo and token stay null until a login failure returns a body; loginPersonalCredit sends
     * them as "" while empty, and getImgCode passes token as it stands.
     */
    private String tranNo;
    private String token;
    /**
     * An empty path means no picture code is needed. The path is set from login failure replies
     * and getImgCode results, and cleared when a failure has no body.
     */
    private String imageCodePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_investigation_query);
        // Must run after setContentView and before the watchers are attached, because bind looks
        // the views up in the layout just set and fills the fields used below.
        ButterKnife.bind(this);
        initTitleBar("征信查询", view -> {
            YQEventAgentUtils.onEvent("sgxy_czx_fh");
            onBackPressed();
        });
        setLightStatusBar();
        // The watchers are attached before the saved account is written back, so that setText
        // fires accountWatcher and sets accountTag for the prefilled text.
        et_account.addTextChangedListener(accountWatcher);
        et_password.addTextChangedListener(passwordWatcher);
        et_verificationCode.addTextChangedListener(verificationCodeWatcher);
        et_imageCode.addTextChangedListener(imageCodeWatcher);


        // Holds the text saved by the last successful login, so a returning user sees it filled
        // in.
        String account = UserUtils.getCreditInvestigationAccount();
        if (!TextUtils.isEmpty(account)) {
            et_account.setText(account);
        }
    }

    /**
     * Each flag is true while its field has any non-blank text. They only drive the button colour;
     * loginPersonalCredit reads the fields again itself.
     */
    private boolean accountTag = false;//用户格式
    private boolean passwordTag = false;//密码格式
    private boolean verificationCodeTag = false;//验证码格式
    private boolean imageCodeTag = false;//图形验证码格式

    /**
     * Updates accountTag and then recomputes the report button colour from all four flags and
     * imageCodePath.
     */
    TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // trim() makes a field of only blanks count as empty, so "   " leaves the flag false.
            if (s.toString().trim().length() > 0) {
                accountTag = true;
            } else {
                accountTag = false;
            }
            // The active colour needs account, password and identity code. The picture code counts
            // only while imageCodePath is non-empty. The other three watchers repeat this rule, so
            // change all four together.
            if (accountTag && passwordTag && verificationCodeTag) {//账户，密码，验证码都输入
                if (StringUtils.isEmpty(imageCodePath)) {//不需要图形验证码
                    tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                } else {
                    if (imageCodeTag) {//输入了图形验证码
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                    } else {
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
                    }
                }
            } else {
                tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
            }
        }
    };

    /**
     * Same rule as accountWatcher, driven by the password field.
     */
    TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                passwordTag = true;
            } else {
                passwordTag = false;
            }
            if (accountTag && passwordTag && verificationCodeTag) {//账户，密码，验证码都输入
                if (StringUtils.isEmpty(imageCodePath)) {//不需要图形验证码
                    tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                } else {
                    if (imageCodeTag) {//输入了图形验证码
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                    } else {
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
                    }
                }
            } else {
                tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
            }


        }
    };

    /**
     * Same rule, driven by the identity code field.
     */
    TextWatcher verificationCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                verificationCodeTag = true;
            } else {
                verificationCodeTag = false;
            }
            if (accountTag && passwordTag && verificationCodeTag) {//账户，密码，验证码都输入
                if (StringUtils.isEmpty(imageCodePath)) {//不需要图形验证码
                    tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                } else {
                    if (imageCodeTag) {//输入了图形验证码
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                    } else {
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
                    }
                }
            } else {
                tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
            }


        }
    };

    /**
     * Same rule, driven by the picture code field. imageCodeTag only changes the colour while
     * imageCodePath is non-empty.
     */
    TextWatcher imageCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                imageCodeTag = true;
            } else {
                imageCodeTag = false;
            }
            if (accountTag && passwordTag && verificationCodeTag) {//账户，密码，验证码都输入
                if (StringUtils.isEmpty(imageCodePath)) {//不需要图形验证码
                    tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                } else {
                    if (imageCodeTag) {//输入了图形验证码
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.bt_selectel_color));
                    } else {
                        tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
                    }
                }
            } else {
                tv_get_report.setBackgroundColor(getResources().getColor(R.color.colorCFCFCF));
            }


        }
    };

    /**
     * Reads all four fields, strips spaces, and sends the login request only when every required
     * field is present and passes the format checks in order: account, password, identity code.
     * The first check that fails shows its toast and stops the method, so at most one toast
     * appears per click.
     */
    private void loginPersonalCredit() {
        String account = et_account.getText().toString();
        String password = et_password.getText().toString();
        String verificationCode = et_verificationCode.getText().toString();
        String imageCode = et_imageCode.getText().toString();

        // 去除空格
        account = account.replace(" ", "");
        password = password.replace(" ", "");
        verificationCode = verificationCode.replace(" ", "");
        imageCode = imageCode.replace(" ", "");


        // Only plain spaces are stripped, inner ones too, while the watchers trim; "ab c12"
        // becomes "abc12". If a required field is empty after stripping, nothing happens and no
        // toast is shown. A typed picture code is required only while imageCodePath is non-empty.
        if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password) && !StringUtils.isEmpty(verificationCode) && (StringUtils.isEmpty(imageCodePath) || !StringUtils.isEmpty(imageCode))) {


            // The minimum length is 6 after stripping spaces, so "abc12" (5 characters) is
            // rejected before CheckUtils runs.
            if (account.length() < 6 || CheckUtils.isIllegal(account)) {//账号进行正则表达匹配
                showToast("账号格式错误，请重新输入");
                return;
            }

            if (password.length() < 6 || !CheckUtils.checkPsw20(password)) {//密码进行正则表达匹配
                showToast("密码格式错误，请重新输入");
                return;
            }

            if (verificationCode.length() < 6 || CheckUtils.isIllegal(verificationCode)) {//身份验证码进行正则表达匹配
                showToast("身份验证码格式错误，请重新输入");
                return;
            }

            if (!StringUtils.isEmpty(imageCodePath) && StringUtils.isEmpty(imageCode)) {
                showToast("请输入图形验证码");
                return;
            }

            YQEventAgentUtils.onEvent("sgxy_czx_hqbg");
            // The loading indicator shown here is hidden in onFinish of the callback.
            showLoading();
            ResultCallback<PersonalCreditModel> callback = new ResultCallback<PersonalCreditModel>() {
                @Override
                public void onSuccess(PersonalCreditModel result, HttpHead head) {
                    // Saves the field's current text, spaces included, not the stripped account
                    // that was sent.
                    UserUtils.saveCreditInvestigationAccount(et_account.getText().toString());
                    startActivity(new Intent(mContext, CreditInvestigationQueryWaitActivity.class));
                }

                @Override
                public void onFailure(String code, String msg) {

                }

                @Override
                public void onError(String code, String msg) {
                    showToast(msg);
                }

                // A failure with a body keeps tranNo and token so that the retry, and any picture
                // code fetch, reuse them.
                @Override
                public void onFailure(String code, String msg, PersonalCreditModel result) {
                    showToast(msg);
                    if (result != null) {
                        tranNo = result.getTranNo();
                        token = result.getToken();

                        // A new image path from the server replaces the old one, shows the picture
                        // row and loads the image.
                        if (!StringUtils.isEmpty(result.getImg_path())) {
                            imageCodePath = result.getImg_path();
                            ll_pic_code.setVisibility(View.VISIBLE);
                            Glide.with(CreditInvestigationQueryActivity.this).load(imageCodePath).into(iv_pic);
                        } else {
                            // If the reply has no image path but a picture code was already in
                            // use, a fresh image is fetched with the token just stored. For
                            // example, a wrong picture code followed by a reply with an empty path
                            // still shows a new image.
                            if (!StringUtils.isEmpty(imageCodePath)) {
                                ll_pic_code.setVisibility(View.VISIBLE);
                                getImgCode();
                            }
                        }

                    } else {
                        // Without a body the picture step ends and its row is hidden.
                        imageCodePath = "";
                        ll_pic_code.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            };
            // Null or empty tranNo, token and picture code are sent as "". Argument order: tranNo,
            // token, account, picture code, password, identity code.
            AuthApi.loginPersonalCredit(StringUtils.isEmpty(tranNo) ? "" : tranNo, StringUtils.isEmpty(token) ? "" : token, account, StringUtils.isEmpty(imageCode) ? "" : imageCode, password, verificationCode, callback);
        }

    }

    /**
     * The click runs the full check and request whatever colour the button shows, so the colour is
     * only a hint.
     */
    @OnClick({R.id.tv_get_report})
    public void tv_get_report() {
        loginPersonalCredit();
    }

    /**
     * Tapping the picture fetches a new one for the current token.
     */
    @OnClick({R.id.iv_pic})
    public void iv_pic() {
        getImgCode();
    }

    /**
     * Loads a new picture code image for the current token. On success the path goes into
     * imageCodePath, which makes the picture code required. A null body or an empty path only shows
     * a toast and leaves the old image in place.
     */
    private void getImgCode() {
        showLoading();
        ResultCallback<PersonalCreditModel> callback = new ResultCallback<PersonalCreditModel>() {
            @Override
            public void onSuccess(PersonalCreditModel result, HttpHead head) {
                if (result == null) {
                    showToast("网络异常,请稍后重试");
                } else if (StringUtils.isEmpty(result.getImg_path())) {
                    showToast("网络异常,请稍后重试");
                } else {
                    imageCodePath = result.getImg_path();
                    Glide.with(CreditInvestigationQueryActivity.this).load(result.getImg_path()).into(iv_pic);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        // After a successful fetch the button colour is not recomputed here; the watchers redo it
        // on the next text change.
        AuthApi.getCreditImageCode(token, callback);
    }

    /**
     * Opens the registration help page, whose address comes from the app configuration, in a web
     * view.
     */
    @OnClick({R.id.tv_regest})
    public void tv_regest() {
        YQEventAgentUtils.onEvent("sgxy_czx_zc");
        String creditReportHelpPath = ConfigUtils.getAppConfig().getUrlMap().getPersonalCreditRegHelp();
        IntentUtils.startWebView(context, "注册帮助", creditReportHelpPath, null);
    }

    /**
     * A hardware back press logs the same event as the title bar back arrow, then falls through to
     * normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YQEventAgentUtils.onEvent("sgxy_czx_fh");
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page start here and the page end in onPause are paired by MobclickAgent under the same
     * page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("sgxy_xzx");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_xzx");
    }
}
