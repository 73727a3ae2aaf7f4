/*
 * Reads and writes the app's locally stored settings through Hawk under fixed string keys.
 * getAppConfig is the hub: it loads the stored config or builds one from AppConstants, then fills
 * each blank urlMap link with its AppConstants default. The single-value getters apply the same
 * "empty means default" rule through or. Function switches are looked up by name in the config's
 * function list. The remaining method pairs store flags, home data and per-mobile user info, and
 * each getter supplies a default when nothing is stored, except getUserBaseInfo.
 */
package com.wh.yuqian.turtlecredit.util;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.model.AppConfigModel;
import com.wh.yuqian.turtlecredit.model.HomeInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;

/**
 * 配置信息存储（Hawk）
 * The app config comes from AuthApi.appInit. Until one is stored, and for any value it lacks,
 * the defaults are the AppConstants values.
 */
public class ConfigUtils {

    public static void saveAppConfig(AppConfigModel appConfigModel) {
        // Overwrites the whole stored config; getAppConfig reads it back under the same
        // "AppConfig" key.
        Hawk.put("AppConfig", appConfigModel);
    }

    /**
     * Never null, and neither is its urlMap.
     */
    public static AppConfigModel getAppConfig() {
        AppConfigModel config = Hawk.get("AppConfig");
        // Nothing is stored yet, so start from the built-in contact, website, intro and assistant
        // values.
        if (config == null) {
            config = new AppConfigModel();
            config.setContact(AppConstants.SERVICE_PHONE);
            config.setUrl(AppConstants.WEBSITE_URL);
            config.setReadme(AppConstants.INTRO_TEXT);
            config.setWechat(AppConstants.ASSISTANT_NAME);
        }
        if (config.getUrlMap() == null) {
            config.setUrlMap(new AppConfigModel.UrlMapEntity());
        }
        // The defaults below go into the returned object only; nothing here saves them back with
        // Hawk.put, so every call repeats the fill. For example, a stored protocol of "" comes
        // back as AppConstants.PROTOCOL_URL.
        AppConfigModel.UrlMapEntity urlMap = config.getUrlMap();
        urlMap.setProtocol(or(urlMap.getProtocol(), AppConstants.PROTOCOL_URL));
        urlMap.setDeclare(or(urlMap.getDeclare(), AppConstants.DECLARE_URL));
        urlMap.setNoCredit(or(urlMap.getNoCredit(), AppConstants.NO_CREDIT_URL));
        urlMap.setCenterHelp(or(urlMap.getCenterHelp(), AppConstants.REG_HELP_URL));
        urlMap.setPersonalCreditRegHelp(or(urlMap.getPersonalCreditRegHelp(), AppConstants.REG_HELP_URL_2));
        urlMap.setVipService(or(urlMap.getVipService(), AppConstants.VIP_PROTOCOL_URL));
        urlMap.setZzwDownloadUrl(or(urlMap.getZzwDownloadUrl(), AppConstants.APP_STORE_URL));
        return config;
    }

    private static String or(String value, String defaultValue) {
        // TextUtils.isEmpty treats both null and "" as missing, so a blank value from the server
        // also falls back to the default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    //客服电话
    public static String getContact() {
        // The default is applied again because a stored config may carry an empty contact, and
        // getAppConfig does not fill that field.
        return or(getAppConfig().getContact(), AppConstants.SERVICE_PHONE);
    }

    //官网
    public static String getUrl() {
        return or(getAppConfig().getUrl(), AppConstants.WEBSITE_URL);
    }

    //客服微信
    public static String getWechat() {
        return or(getAppConfig().getWechat(), AppConstants.ASSISTANT_NAME);
    }

    //应用介绍
    public static String getReadme() {
        return or(getAppConfig().getReadme(), AppConstants.INTRO_TEXT);
    }

    public static String getVipService() {
        // No fallback is needed here, because getAppConfig has already filled this link.
        return getAppConfig().getUrlMap().getVipService();
    }

    public static String getZzwDownloadUrl() {
        return getAppConfig().getUrlMap().getZzwDownloadUrl();
    }

    /**
     * status of the config's function switch with this name, "" when there is none.
     */
    private static String getAppConfigFunction(String name) {
        // Returns the status of the first entry whose name matches exactly; null entries are
        // skipped.
        for (AppConfigModel.FunctionResponseListEntity entity : getAppConfig().getFunctionResponseList()) {
            if (entity != null && name.equals(entity.getName())) {
                return entity.getStatus();
            }
        }
        return "";
    }

    //借款tab开关，"1"显示
    public static String getAppConfigFunction_navigation() {
        return getAppConfigFunction("navigation");
    }

    public static String getAppConfigFunction_other() {
        return getAppConfigFunction("other");
    }

    public static String getAppConfigFunction_other2() {
        return getAppConfigFunction("other2");
    }

    /**
     * 首页配置，未保存时返回新的对象
     */
    public static HomeInfoModel getHomeConfig() {
        // Hawk returns the given default when the key is absent, so callers get an empty
        // HomeInfoModel rather than null.
        return Hawk.get("HomeConfig", new HomeInfoModel());
    }

    //是否有新版本
    public static void saveAppNewVersion(boolean hasNewVersion) {
        Hawk.put("AppNewVersion", hasNewVersion);
    }

    public static boolean getAppNewVersion() {
        return Hawk.get("AppNewVersion", false);
    }

    //启动时是否弹出非强制更新框，默认弹出
    public static void saveAppUpdateDialogState(boolean show) {
        Hawk.put("AppUpdateDialogState", show);
    }

    public static boolean getAppUpdateDialogState() {
        return Hawk.get("AppUpdateDialogState", true);
    }

    /**
     * 实名信息，按手机号保存
     */
    public static void saveUserBaseInfo(UserInfoEchoModel userInfoEchoModel) {
        // The key ends with the current mobile, so each account has its own entry; it can only be
        // read back while the same mobile is current.
        Hawk.put("UserBaseInfo" + UserUtils.getMobile(), userInfoEchoModel);
    }

    public static UserInfoEchoModel getUserBaseInfo() {
        // There is no default, so this returns null when nothing was saved for the current mobile.
        return Hawk.get("UserBaseInfo" + UserUtils.getMobile());
    }

    //引导页是否已看过
    public static void setShowGuideView(boolean showed) {
        Hawk.put("ShowGuideView", showed);
    }

    public static boolean isShowGuideView() {
        return Hawk.get("ShowGuideView", false);
    }
}
