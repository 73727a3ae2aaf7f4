/*
 * Hosts one WebView that loads the URL passed in the launching Intent. onCreate also reads the
 * title, share URL and a type tag from the same extras before it builds the title bar and the web
 * view. mTitle and mType decide which right-hand title-bar action updateRightButton installs. That
 * method runs again on every page-title update, so the button can change as pages load.
 * shouldOverrideUrlLoading sends each navigation to a native screen, a dialog, this view or an
 * external app, and back presses walk WebView history before leaving.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.baselibrary.util.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.wh.yuqian.app.share.ShareUtils;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.listener.ClickListener;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.CallPhoneDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.CommonTipsDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.PhoneDetailedListDialog;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 描述：公共webview
 */
public class CommonWebViewActivity extends BaseActivity {

    private static final String TAG = "CommonWebViewActivity";
    /**
     * Intent extra keys. Callers put the title, URL, share URL and type under these, and
     * initIntent reads them back once in onCreate.
     */
    public static final String IntentKey_Title = "IntentKey_Title";
    public static final String IntentKey_Url = "IntentKey_Url";
    public static final String IntentKey_ShareUrl = "IntentKey_ShareUrl";
    public static final String IntentKey_Type = "IntentKey_Type";


    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * The empty-string defaults are overwritten by getStringExtra, which yields null for a missing
     * extra. Later code therefore guards with TextUtils.isEmpty or puts the literal on the left of
     * equals.
     */
    private String mTitle = "";
    private String mUrl = "";
    private String mShareUrl = "";
    private String mType = "";

    /**
     * A separate copy of the title extra, re-read in each onResume. onPause and onBackPressed key
     * their analytics events on this value rather than on mTitle.
     */
    private String title;//友盟统计的

    /**
     * The order matters. The views must be bound before anything uses them, initTitleBar runs
     * before updateRightButton reads tv_title's text, and the URL fields must be filled before
     * initWebView loads mUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);
        initIntent();
        initTitleBar(mTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updateRightButton();
        initWebView();
    }


    /**
     * Resumes the WebView paused in onPause. It then starts an analytics page whose name comes
     * from matching the title extra against a fixed set of titles; any other title starts no page.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        title = getIntent().getStringExtra(IntentKey_Title);
        if ("贷款情况".equals(title)) {
            MobclickAgent.onPageStart("sgxy_zxbg_dkxq");//手机号--详情---贷款详情
        } else if ("公共记录".equals(title)) {
            MobclickAgent.onPageStart("sgxy_zxbg_ggym");//手机号---详情---公共页面
        } else if ("信用卡情况".equals(title)) {
            MobclickAgent.onPageStart("sgxy_zxbg_xykxq");//手机号---详情---信用卡详情
        } else if ("查询记录".equals(title)) {
            MobclickAgent.onPageStart("sgxy_zxbg_cxjl");//手机号---详情---查询记录
        } else if ("不上征信产品".equals(title)) {
            MobclickAgent.onPageStart("sgxy__sy_szxm_lb");//首页---附加图标---不上征信项目列表
        } else if ("注册帮助".equals(title)) {
            MobclickAgent.onPageStart("sgxy_czx_zcbz");//首页---下拉框---注册帮助
        } else if ("帮助中心".equals(title)) {
            MobclickAgent.onPageStart("sgxy_grzx_bzzx");//首页---我的---帮助中心
        } else if ("免责声明".equals(title)) {
            MobclickAgent.onPageStart("sgxy_grzx_gd_mzsm");
        }

    }

    /**
     * Mirrors onResume: each title that started a page there ends the same page name here, so
     * every start/end pair stays matched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        if ("贷款情况".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_zxbg_dkxq");
        } else if ("公共记录".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_zxbg_ggym");
        } else if ("信用卡情况".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_zxbg_xykxq");
        } else if ("查询记录".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_zxbg_cxjl");
        } else if ("不上征信产品".equals(title)) {
            MobclickAgent.onPageEnd("sgxy__sy_szxm_lb");
        } else if ("注册帮助".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_czx_zcbz");
        } else if ("帮助中心".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_grzx_bzzx");
        } else if ("免责声明".equals(title)) {
            MobclickAgent.onPageEnd("sgxy_grzx_gd_mzsm");
        }

    }

    /**
     * Blanks the WebView's content, detaches it from llContent, stops loading and destroys it. The
     * field is then nulled so the guard skips a second pass, and the share helper is released
     * before the superclass finishes.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            llContent.removeView(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        ShareUtils.destroy();
        super.onDestroy();
    }

    /**
     * Each missing extra leaves null in its field.
     */
    private void initIntent() {
        mTitle = getIntent().getStringExtra(IntentKey_Title);
        mUrl = getIntent().getStringExtra(IntentKey_Url);
        mShareUrl = getIntent().getStringExtra(IntentKey_ShareUrl);
        mType = getIntent().getStringExtra(IntentKey_Type);
    }

    /**
     * Picks one right-hand title-bar setup. A type containing the call-list success tag gets an
     * update button, but only while the title text reads the call-list title. The help-center and
     * disclaimer titles get a white light status bar, and help center also gets a contact button.
     * Every other case hides the text button and shows a share icon only if a share URL was
     * passed.
     */
    private void updateRightButton() {
        if (!TextUtils.isEmpty(mType) && mType.contains("通话详单-Success") && "通话详单".equals(tv_title.getText().toString())) {
            showRightText();
            setRightText("更新详单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhoneDetailedListDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtils.startPhoneDataActivity(CommonWebViewActivity.this, "1");
                        }
                    }).showDialog(CommonWebViewActivity.this);
                }
            });
            // If the type also carries the existence tag, the wait notice is shown once. mType is
            // then reduced to the bare success tag, so later calls from title updates reach this
            // branch without showing the notice again.
            if (mType.contains("-Existence")) {//下次还有才提示
                new CommonTipsDialog("提示", "我们正在玩命生成你的通话详单，请耐心等待，预计需要5-10分钟", "确定").showDialog(this);
                mType = "通话详单-Success";
            }
        } else if ("帮助中心".equals(mTitle)) {
            setLightStatusBarView();
            setTitleColor(Color.parseColor("#333333"));
            getLeftImageView().setImageResource(R.drawable.back);
            setBackgroundColor(getResources().getColor(R.color.white));
            showRightText();
            setRightTextColor(Color.BLACK);
            setRightText("联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YQEventAgentUtils.onEvent("sgxy_grzx_bz_kf");//帮助中心---联系客服
                    new CallPhoneDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YQEventAgentUtils.onEvent("sgxy_grzx_bz_kf_hj");//帮助中心---联系客服---呼叫
                        }
                    }).showDialog(CommonWebViewActivity.this);
                }
            });
        } else if ("免责声明".equals(mTitle)) {
            setLightStatusBarView();
            setTitleColor(Color.parseColor("#333333"));
            getLeftImageView().setImageResource(R.drawable.back);
            setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            hideRightText();
            if (!TextUtils.isEmpty(mShareUrl)) {
                showRightImage();
                setRightImage(R.drawable.share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUmeng();
                    }
                });
            }
        }
    }

    /**
     * Where dark status-bar fonts are supported, the bar is colored white and set to light mode,
     * and the placeholder view is hidden below API 23. Otherwise another color resource is applied
     * with the value 30 and the placeholder is hidden. On API 19 and up the placeholder's height
     * is then set to the real status-bar height, even when it is hidden.
     */
    private void setLightStatusBarView() {
        fake_status_bar.setVisibility(View.VISIBLE);
        if (StatusBarUtil.isSupportStatusBarDarkFont()) {
            StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.white), 0);//改变状态栏的颜色
            StatusBarUtil.setLightMode(mActivity);//设置状态栏字体颜色
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                fake_status_bar.setVisibility(View.GONE);
            }
        } else {
            StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.colorStatusBarWhite), 30);
            View stateBar = findViewById(R.id.fake_status_bar);
            if (stateBar != null) {
                stateBar.setVisibility(View.GONE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View fakeStatusBar = findViewById(R.id.fake_status_bar);
            if (fakeStatusBar != null) {
                ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
                params.height = StatusBarUtil.getStatusBarHeight(mContext);
                fakeStatusBar.setLayoutParams(params);
            }
        }
    }

    /**
     * Configures the settings, starts loading mUrl, and then installs the page client, the
     * download listener and the chrome client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // 100 is a percentage, so pages open at full scale.
        webView.setInitialScale(100);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(false);//不使用缓存
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//文本的缩放
        webView.getSettings().setDatabaseEnabled(true);//启用数据库
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Mixed-content mode exists only from API 21. NEVER_ALLOW blocks plain-HTTP resources
        // inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.loadUrl(mUrl);
        Log.i(TAG, "webUrl:" + mUrl);
        webView.setWebViewClient(new WebViewClient() {
            // Every branch returns true, so the WebView never follows a link by itself. Plain
            // http/https links are loaded into this view explicitly, and the other branches
            // replace the navigation with a native action.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isConsume = true;
                Log.i(TAG, "shouldOverrideUrlLoading--url:" + url);
                // A URL containing the payment callback counts as success only if it differs from
                // the starting URL. A page opened directly on that callback therefore does not
                // bounce straight to the success screen.
                if (url.contains(AppConstants.PAY_CALLBACK_URL) && !url.equals(mUrl)) {//支付成功
                    IntentUtils.startPaySuccessPage(mContext);
                    finish();
                } else if (url.contains("ninjaTurtleLogin")) {//跳转去登入
                    IntentUtils.startLoginActivity(CommonWebViewActivity.this);
                    MyApplication.getIntstance().recycleAllActivity("LoginActivity");
                } else if (url.contains("ShenGuiXinYongAppXiangDanCollectSuccess")) {//收集成功
                    // The dialog's listener acts only on position 1, which opens the main page and
                    // closes this screen. Any other position leaves the WebView as it is.
                    new CommonTipsDialog("提示", "我们正在玩命生成你的通话详单，请耐心等待，预计需要5-10分钟", "返回首页", new ClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            if (position == 1) {
                                IntentUtils.startMainPage(mContext);
                                finish();
                            }
                        }
                    }).showDialog(CommonWebViewActivity.this);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {//直接网页加载，比如百度首页之类的
                    webView.loadUrl(url);
                } else {
                    // Any other scheme, such as tel:, is handed to the system as ACTION_VIEW. If
                    // no app can handle it, the exception is swallowed and the page stays put.
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // 没有能打开该链接的应用，忽略
                    }
                }
                return isConsume;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both this callback and onReceivedTitle feed setWebViewTitle, so the title bar
                // and right button are refreshed at least once per finished page.
                setWebViewTitle(view.getTitle());
                Log.i(TAG, "onPageFinished--url:" + url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.i("onReceivedError:" + description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        //下载
        webView.setDownloadListener(new DownloadListener() {

            // Downloads are not handled inside the view; the file URL goes to whichever app
            // answers ACTION_VIEW.
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Log.i(TAG, url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                setWebViewTitle(title);
            }

            // Shows the bar below 100 and hides it at 100. For example, a report of 40 shows the
            // bar at 40, and a later navigation reporting 10 makes the hidden bar visible again.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }


    /**
     * The bar text changes only when a title was passed in and CheckUtils.isChineseChar accepts
     * the page title. An empty page title then falls back to mTitle; otherwise the page title is
     * shown. updateRightButton runs in every case, so the call-list branch can react to the new
     * text.
     */
    private void setWebViewTitle(String webTitle) {
        if (!TextUtils.isEmpty(mTitle) && CheckUtils.isChineseChar(webTitle)) {
            if (TextUtils.isEmpty(webTitle)) {
                tv_title.setText(mTitle);
            } else {
                tv_title.setText(webTitle);
            }
        }
        updateRightButton();
    }


    /**
     * Steps back through WebView history first and leaves only when there is none. A launch typed
     * as coming from the welcome ad opens MainActivity and finishes. Any other launch logs a back
     * event keyed by the title extra, including a payment title not tracked in onResume, before
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if ("WelcomeADActivity".equals(mType)) {
            Intent intent = new Intent(CommonWebViewActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            if ("贷款情况".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_zxbg_dk_fh");//手机号---详情---贷款情况--返回
            } else if ("公共记录".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_zxbg_ggjl_fh");//手机号---详情---公共记录---返回
            } else if ("信用卡情况".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_zxbg_xyk_fh");//手机号---详情---信用卡---返回
            } else if ("查询记录".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_zxbg_cx_fh");//手机号---详情---查询记录--返回
            } else if ("不上征信产品".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_sy_szxm_bszxlb_fh");//首页---附加图标---不上征信项目列表---返回
            } else if ("注册帮助".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_czx_zc_fh");//首页---下拉框---注册帮助--返回
            } else if ("帮助中心".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_grzx_bz_fh");//首页---我的---帮助中心-返回
            } else if ("免责声明".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_grzx_gd_mz_fh");
            } else if ("支付".equals(title)) {
                YQEventAgentUtils.onEvent("sgxy_sqjg_yzg_gm_sytfh");//支付页面返回
            }
            super.onBackPressed();
        }
    }


    /**
     * Logs the share event and shares only after write permission is granted, passing the logo,
     * mShareUrl and mTitle. A denial shows a failure toast instead.
     */
    private void shareUmeng() {
        YQEventAgentUtils.onEvent("sgxy_dh_zx_xq_fx");//电话，征信--详情--分享
        PermissionUtils.checkWritePermission(mContext, new PermissionUtils.PermissionCallBack() {

            @Override
            public void onGranted() {
                ShareUtils.share(CommonWebViewActivity.this, R.mipmap.logo, mShareUrl, mTitle, "神龟信用");
            }

            @Override
            public void onDenied() {
                showToast("分享失败");
            }
        });
    }

    /**
     * Passes every activity result on to UMShareAPI as well, so results returning to this screen
     * reach the share library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
