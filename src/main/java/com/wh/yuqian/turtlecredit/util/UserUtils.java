/*
 * Reads and writes the signed-in user's profile and related values in Hawk, and getters fall back
 * to new objects when nothing is stored. The mobile number inside UserInfo also scopes per-user
 * keys, here and in UserAuthInfoUtils.
 */
package com.wh.yuqian.turtlecredit.util;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.wh.yuqian.turtlecredit.model.BaseInfoModel;
import com.wh.yuqian.turtlecredit.model.UserInfo;

public class UserUtils {

    public static void saveUserInfo(UserInfo userInfo) {
        Hawk.put("UserInfo", userInfo);
    }

    /**
     * 获取UserInfo 对象，不存在时返回新的对象
     */
    public static UserInfo getUserInfo() {
        return Hawk.get("UserInfo", new UserInfo());
    }

    /**
     * 获取token
     */
    public  static  String getToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getToken();
    }

    /**
     * 判断当前登录状态
     */
    public static boolean isLogin(){
        // Logged in means both the token and the mobile are non-empty. Each getUserInfo call reads
        // Hawk again.
        return !TextUtils.isEmpty(getUserInfo().getToken()) && !TextUtils.isEmpty(getUserInfo().getMobile());
    }

    /**
     * 获取电话号码
     */
    public static String getMobile() {
        UserInfo userInfo = getUserInfo();

        return userInfo == null ? "" : userInfo.getMobile();
    }


    //退出登录需要将信息全部重置
    public static void quitLogin() {
        // Only these four keys are removed. Keys built from a mobile number, such as the credit
        // investigation account, stay and are found again when the same mobile logs back in.
        Hawk.delete("UserInfo");
        Hawk.delete("BaseInfo");
        Hawk.delete("UserCredit");
        Hawk.delete("CreditLevel");
    }

    /**
     * 保存基本信息
     */
    public static void saveBaseInfo(BaseInfoModel baseInfoModel) {
        Hawk.put("BaseInfo", baseInfoModel);
    }

    public static BaseInfoModel getBaseInfo() {
        return Hawk.get("BaseInfo", new BaseInfoModel());
    }

    public static void saveCreditInvestigationAccount(String account){
        Hawk.put("CreditInvestigationAccount" + getUserInfo().getMobile(), account);
    }

    public static String getCreditInvestigationAccount(){
        return Hawk.get("CreditInvestigationAccount" + getUserInfo().getMobile(),"");
    }
}
