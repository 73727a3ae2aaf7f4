/*
 * Collects static helpers that start screens inside this app or hand off to other apps, the
 * browser and app stores. The network-backed helpers show a shared progress dialog, call an
 * AuthApi request and then choose a destination screen, dialog or toast inside the callback, with
 * onFinish dismissing the dialog so showDialog and dismiss stay paired. Three of them check
 * connectivity before doing anything. The web-view helpers all reach one five-argument method that
 * packs title, URL, type and share URL into intent extras for CommonWebViewActivity. No state is
 * kept between calls, and user data is read from UserUtils at call time.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.listener.ClickListener;
import com.wh.yuqian.turtlecredit.model.CheckVipInfoModel;
import com.wh.yuqian.turtlecredit.model.CreditEvaluationModel;
import com.wh.yuqian.turtlecredit.model.PayModel;
import com.wh.yuqian.turtlecredit.model.PersonalCreditModel;
import com.wh.yuqian.turtlecredit.model.PhoneDataModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.BuySuccessActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CommonWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditInvestigationQueryWaitActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditRatingActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditRatingMainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.CreditReportActivity;
import com.wh.yuqian.turtlecredit.ui.activity.LoginActivity;
import com.wh.yuqian.turtlecredit.ui.activity.MainActivity;
import com.wh.yuqian.turtlecredit.ui.activity.VIPActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.CommonTipsDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;

import java.util.List;

public class IntentUtils {

    public static void restartApp(Context context) {
        // The launch intent targets the package's entry activity. CLEAR_TOP removes any activities
        // above it when it is already in the task, so the user comes back to the launch screen.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //打开Zzw App，未安装时跳转应用商店或浏览器下载
    public static void startZzwApp(Context context) {
        // Tries three targets in order: launch the app if it is installed, otherwise open its
        // store page in the checked app-store client if that client is installed, otherwise open
        // the download URL from ConfigUtils in a browser.
        if (isClientAvailable(context, "com.yuqian.zhouzhuanwang")) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.yuqian.zhouzhuanwang"));
        } else if (isClientAvailable(context, "com.tencent.android.qqdownloader")) {//如果没安装该App，则打开腾讯应用宝
            // goToMarket pins the intent to this store package, so only that client is asked to
            // handle the market link.
            goToMarket(context, "com.yuqian.zhouzhuanwang", "com.tencent.android.qqdownloader");
        } else {
            goToBrowser(context, ConfigUtils.getZzwDownloadUrl());
        }
    }

    /**
     * 跳转到浏览器
     *
     * @param context
     * @param url
     */
    public static void goToBrowser(Context context, String url) {
        // A null or empty URL makes the call a no-op instead of firing an intent without data.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 用来启动别的app的界面
     *
     * @param context 上下文
     * @param pkName  包名
     * @param marName 应用商店包名
     */
    public static void goToMarket(Context context, String pkName, String marName) {
        Uri uri = Uri.parse("market://details?id=" + pkName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // When marName is null or empty no package is set, so any installed app that handles
            // market links may respond.
            if (!TextUtils.isEmpty(marName)) {
                intent.setPackage(marName);
            }
            // NEW_TASK lets this start from a non-activity Context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查用户手机上是否安装了指定的软件
     *
     * @param context
     * @return
     */
    public static boolean isClientAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Fetches the installed packages with flags 0 and scans them linearly for an exact,
        // case-sensitive match on packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // A null list is handled the same as finding no match, so the method returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    //VIP页面
    public static void startVipPage(final String pageType, final Context context) {
        // The dialog stays visible until the onFinish override below dismisses it.
        ProgressDialogManager.showDialog(context);
        AuthApi.checkVipInfo(new ResultCallback<CheckVipInfoModel>() {
            @Override
            public void onSuccess(CheckVipInfoModel data, HttpHead head) {
                // The fetched model is handed to VIPActivity as is, with null as the third
                // argument.
                VIPActivity.startVipPage(context, data, null);
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the server message is shown and no screen opens.
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogManager.dismiss();
            }
        });
    }

    //打开主APP的首页
    public static void startMainPage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //打开购买成功页面
    public static void startPaySuccessPage(Context context) {
        Intent intent = new Intent(context, BuySuccessActivity.class);
        context.startActivity(intent);
    }

    //打开支付H5界面
    public static void startPayPage(final Context context) {
        ProgressDialogManager.showDialog(context);
        AuthApi.purchaseVip(new ResultCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel data, HttpHead head) {
                // A missing model or an empty request URL is reported as a common network error,
                // so the payment web view only opens when there is a URL to load.
                if (data != null && !TextUtils.isEmpty(data.getRequestUrl())) {
                    startWebView(context, "支付", data.getRequestUrl(), "");
                } else {
                    ToastUtils.showCommonNetError();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogManager.dismiss();
            }
        });

    }

    /**
     * The null type passes through the four-argument form into the share URL slot, so both the
     * type and share URL extras end up null.
     */
    public static void startWebView(Context context, String title, String url) {
        startWebView(context, title, url, null);
    }

    public static void startWebView(Context context, String title, String url, String type) {
        startWebView(context, title, url, null, type);
    }

    /**
     * All four values go in as string extras under fixed keys, including nulls, so getStringExtra
     * on the receiving side returns null for them either way.
     */
    public static void startWebView(Context context, String title, String url, String type, String shareUrl) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("IntentKey_Title", title);
        intent.putExtra("IntentKey_Url", url);
        intent.putExtra("IntentKey_Type", type);
        intent.putExtra("IntentKey_ShareUrl", shareUrl);
        context.startActivity(intent);
    }

    //登录界面
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //通话详单
    public static void startPhoneDataActivity(final FragmentActivity context, final String beginTime) {
        //没网络
        if (!NetworkUtils.isConnected()) {
            // When offline, no request is sent and no progress dialog is shown, so there is
            // nothing for onFinish to dismiss.
            showToast("网络连接异常，请检查网络设置");
        } else {
            ProgressDialogManager.showDialog(context);
            ResultCallback<PhoneDataModel> callback = new ResultCallback<PhoneDataModel>() {
                @Override
                public void onSuccess(PhoneDataModel data, HttpHead head) {
                    if (data != null) {
                        // The session token is appended with '&' as a further query parameter on
                        // the URL returned by the server.
                        String url = data.getUrl() + "&token=" + UserUtils.getToken();
                        String state = data.getState();
                        String existence = data.getIsExistence();

                        // The type stays empty unless state is "1", and becomes the Existence
                        // variant only when existence is also "1". For example, state "1" with
                        // existence "0" gives "通话详单-Success", while state "0" gives "" whatever
                        // existence is.
                        String type = "";
                        if ("1".equals(state)) {
                            type = "通话详单-Success";
                            if ("1".equals(existence)) {
                                type = "通话详单-Success-Existence";
                            }
                        }
                        // The type goes in as the Type extra and an empty string as the share URL.
                        startWebView(context, "通话详单", url, type, "");
                    } else {
                        showToast("网络异常，请稍后重试");
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Failure code "10000" shows the waiting tip and "11000" the generation-failed
                    // tip, both as dialogs. Any other code falls back to a toast of the server
                    // message.
                    if ("10000".equals(code)) {
                        new CommonTipsDialog("提示", "我们正在玩命生成你的通话详单，请耐心等待，预计需要5-10分钟", "确定").showDialog(context);
                    } else if ("11000".equals(code)) {
                        new CommonTipsDialog("提示", "您的电话详单生成失败", "确定").showDialog(context);
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onFinish() {
                    ProgressDialogManager.dismiss();
                }
            };
            // getUserInfo() is dereferenced directly, so user info must already be loaded.
            // beginTime is forwarded unchanged.
            AuthApi.getPhoneDataUrl(UserUtils.getUserInfo().getMobile(), beginTime, callback);
        }
    }

    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }

    //征信报告
    public static void getPersonalCredit(final FragmentActivity context) {
        //没网络
        if (!NetworkUtils.isConnected()) {
            showToast("网络连接异常，请检查网络设置");
        } else {
            final String mobile = UserUtils.getUserInfo().getMobile();
            ProgressDialogManager.showDialog(context);
            ResultCallback<PersonalCreditModel> callback = new ResultCallback<PersonalCreditModel>() {
                @Override
                public void onSuccess(PersonalCreditModel data, HttpHead head) {
                    if (data != null) {
                        // Routing is keyed on the errCode inside a successful response. onFailure
                        // repeats the same routing for the same codes when they arrive as failure
                        // codes.
                        String errCode = data.getErrCode();
                        if ("7000".equals(errCode)) { // 未查询
                            //跳转至查询界面
                            context.startActivity(new Intent(context, CreditInvestigationQueryActivity.class));
                        } else if ("success".equals(errCode)) { // 查询成功
                            //展示报告
                            context.startActivity(new Intent(context, CreditReportActivity.class));
                        } else if ("9000".equals(errCode)) { // 正在生成中
                            //显示等待页面
                            context.startActivity(new Intent(context, CreditInvestigationQueryWaitActivity.class));
                        } else if ("8000".equals(errCode)) { // 生成失败
                            //提示用户
                            new CommonTipsDialog("提示", "抱歉，您的征信报告获取失败～", "再次尝试", new ClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // Only a click reported with position 1 reopens the query
                                    // screen. Other positions do nothing in this listener.
                                    if (position == 1) {
                                        //回到查询选择界面
                                        context.startActivity(new Intent(context, CreditInvestigationQueryActivity.class));
                                    }
                                }
                            }).showDialog(context);
                        } else {
                            // An unrecognised errCode shows a generic network toast. A null model
                            // skips all routing, and the callback only dismisses the dialog in
                            // onFinish.
                            showToast("网络异常,请稍后重试");
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Mirrors the onSuccess branches. Unlike onSuccess, an unmatched failure code
                    // shows nothing, not even the server message.
                    if ("7000".equals(code)) { // 未查询
                        //跳转至查询界面
                        context.startActivity(new Intent(context, CreditInvestigationQueryActivity.class));

                    } else if ("success".equals(code)) { // 查询成功
                        //展示报告
                        context.startActivity(new Intent(context, CreditReportActivity.class));
                    } else if ("9000".equals(code)) { // 正在生成中
                        //显示等待页面
                        context.startActivity(new Intent(context, CreditInvestigationQueryWaitActivity.class));
                    } else if ("8000".equals(code)) { // 生成失败
                        //提示用户
                        new CommonTipsDialog("提示", "抱歉，您的征信报告获取失败～", "再次尝试", new ClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                if (position == 1) {
                                    //回到查询选择界面
                                    context.startActivity(new Intent(context, CreditInvestigationQueryActivity.class));
                                }
                            }
                        }).showDialog(context);
                    }

                }

                @Override
                public void onFinish() {
                    ProgressDialogManager.dismiss();
                }
            };
            // StringUtils.isEmpty treats null as empty, so a missing mobile number is sent as ""
            // rather than null.
            AuthApi.getPersonalCredit(StringUtils.isEmpty(mobile) ? "" : mobile, callback);
        }
    }

    public static void getCreditData(final Context context) {
        //没网络
        if (!NetworkUtils.isConnected()) {
            showToast("网络连接异常，请检查网络设置");
        } else {
            ProgressDialogManager.showDialog(context);
            ResultCallback<CreditEvaluationModel> callback = new ResultCallback<CreditEvaluationModel>() {
                @Override
                public void onSuccess(CreditEvaluationModel data, HttpHead head) {
                    // A successful response without a model opens CreditRatingMainActivity. With a
                    // model, it is put into the intent as an extra for CreditRatingActivity, which
                    // requires the model type to be Serializable or Parcelable for putExtra to
                    // accept it.
                    if (data == null) {
                        context.startActivity(new Intent(context, CreditRatingMainActivity.class));
                    } else {
                        Intent intent = new Intent(context, CreditRatingActivity.class);
                        intent.putExtra("IntentKey_Data", data);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Failure code "2006" is routed the same way as an empty success, to
                    // CreditRatingMainActivity. Every other code shows the server message.
                    if ("2006".equals(code)) {
                        context.startActivity(new Intent(context, CreditRatingMainActivity.class));
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onFinish() {
                    ProgressDialogManager.dismiss();
                }
            };
            // As in the other request helpers, getUserInfo() must return a loaded user here,
            // because getMobile() is called on it without a check.
            AuthApi.getCreditData(UserUtils.getUserInfo().getMobile(), callback);
        }
    }

}
