package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.AuthDataTokenModel;
import com.wh.yuqian.turtlecredit.model.AuthProcessCertificationModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;

/**
 * description: 运营商认证（type "3"）和淘宝认证（type "4"），在认证页面中完成授权
 */
public class AuthenticationWebViewActivity extends BaseActivity {

    private static final String IntentKey_Type = "IntentKey_Type";
    // 认证页面完成授权后跳转的地址标记
    private static final String AUTH_DONE_URL = "/auth/h5/done";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private String type;
    private String serialNumber;

    public static void startMySelf(Context context, String type) {
        Intent intent = new Intent(context, AuthenticationWebViewActivity.class);
        intent.putExtra(IntentKey_Type, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_web_view);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra(IntentKey_Type);

        setLightStatusBar();
        initTitleBar("3".equals(type) ? "运营商认证" : "淘宝认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initMsgView("请使用本人账号完成授权");
        initWebView();
        getAuthToken();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 授权完成，记录认证结果
                if (url.contains(AUTH_DONE_URL)) {
                    saveAuthResult();
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    // 获取授权token，再取认证页面
    private void getAuthToken() {
        hideErrorView();
        showLoading();
        AuthApi.auth_get_token(type, new ResultCallback<AuthDataTokenModel>() {
            @Override
            public void onSuccess(AuthDataTokenModel tokenModel, HttpHead head) {
                if (tokenModel == null) {
                    hideLoading();
                    showFailView();
                    return;
                }
                AuthApi.auth_process_certification(type, tokenModel.getToken(), new ResultCallback<AuthProcessCertificationModel>() {
                    @Override
                    public void onSuccess(AuthProcessCertificationModel model, HttpHead head) {
                        if (model == null) {
                            showFailView();
                            return;
                        }
                        serialNumber = model.getSerialNumber();
                        webView.loadUrl(model.getCallUrl());
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showFailView();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showFailView();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showFailView() {
        showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAuthToken();
            }
        });
    }

    // 记录认证结果，并进入下一步认证
    private void saveAuthResult() {
        showLoading();
        AuthApi.auth_user_stat(type, serialNumber, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, HttpHead head) {
                if (UserAuthInfoUtils.saveAuthAndJumpNext(mContext, type)) {
                    finish();
                } else {
                    VipCheckUtils.checkPurchaseVip(mContext, new VipCheckUtils.OnCheckPurchaseVipCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showErrorMsgLayout(message);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
