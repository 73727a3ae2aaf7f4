/*
 * Stores the current user's verification-step records as one list in Hawk, under a fixed prefix
 * plus the mobile number from UserUtils, and routes the user to the first unfinished step.
 * getAttachAuthInfo scans that list by type, and saveAttachAuthInfo replaces or appends an entry
 * and writes the whole list back. saveAuthAndJumpNext chains them: it marks one type as "2", saves
 * it, then lets canJumpOtherVerifyPage open the next page.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.wh.yuqian.turtlecredit.model.UserAuthInfoModel;
import com.wh.yuqian.turtlecredit.ui.activity.auth.AuthenticationWebViewActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.BankCardBindActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.BaseInfoActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.ContactInfoActivity;
import com.wh.yuqian.turtlecredit.ui.activity.auth.IDCardAuthActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 用户信息存储
 * </pre>
 */

public class UserAuthInfoUtils {

    /**
     * Returns false and writes nothing for a null or empty list, so an empty list never replaces
     * the stored records. Otherwise the result is whatever Hawk.put reports.
     */
    public static boolean saveCustAttachAuthInfoList(List<UserAuthInfoModel.CustAttachAuthInfoEntity> custAttachAuthInfoList) {
        if (custAttachAuthInfoList == null || custAttachAuthInfoList.size() == 0) return false;

        return Hawk.put("custAttachAuthInfoList" + UserUtils.getMobile(), custAttachAuthInfoList);
    }

    /**
     * Falls back to a new empty list when nothing is stored for the current mobile number, so
     * callers can iterate before any record was saved.
     */
    public static List<UserAuthInfoModel.CustAttachAuthInfoEntity> getCustAttachAuthInfoList() {
        return Hawk.get("custAttachAuthInfoList" + UserUtils.getMobile(), new ArrayList<UserAuthInfoModel.CustAttachAuthInfoEntity>());
    }


    /**
     * Returns true when a page was started, and false only when all six types have status "1" or
     * "2". Example: types 1 and 2 at "2" and type 3 at any other value start
     * AuthenticationWebViewActivity with "3" and return true; the statuses of types 4 to 6 then
     * play no part.
     */
    public static boolean canJumpOtherVerifyPage(Context context) {
        boolean hasNextPage = true;
        String basicInfo = getAttachAuthInfoStatus("1");
        String contactInfo = getAttachAuthInfoStatus("2");
        String operatorInfo = getAttachAuthInfoStatus("3");
        String taobaoInfo = getAttachAuthInfoStatus("4");
        String bankCardInfo = getAttachAuthInfoStatus("5");
        String fileCardInfo = getAttachAuthInfoStatus("6");

        //按顺序跳转到第一个未认证的页面
        if ("1".equals(basicInfo) || "2".equals(basicInfo)) {
            if ("1".equals(contactInfo) || "2".equals(contactInfo)) {
                if ("1".equals(operatorInfo) || "2".equals(operatorInfo)) {
                    if ("1".equals(taobaoInfo) || "2".equals(taobaoInfo)) {
                        if ("1".equals(bankCardInfo) || "2".equals(bankCardInfo)) {
                            if ("1".equals(fileCardInfo) || "2".equals(fileCardInfo)) {
                                hasNextPage = false;//信息全部认证完毕
                            } else {
                                context.startActivity(new Intent(context, IDCardAuthActivity.class));
                            }
                        } else {
                            context.startActivity(new Intent(context, BankCardBindActivity.class));
                        }
                    } else {
                        AuthenticationWebViewActivity.startMySelf(context, "4");
                    }
                } else {
                    AuthenticationWebViewActivity.startMySelf(context, "3");
                }
            } else {
                context.startActivity(new Intent(context, ContactInfoActivity.class));
            }
        } else {
            context.startActivity(new Intent(context, BaseInfoActivity.class));
        }

        return hasNextPage;
    }


    /**
     * 获取单个认证信息
     */
    public static UserAuthInfoModel.CustAttachAuthInfoEntity getAttachAuthInfo(String type) {
        // Returns the first non-null entry whose type equals the argument. type must not be null,
        // since equals is called on it.
        List<UserAuthInfoModel.CustAttachAuthInfoEntity> custAttachAuthInfoList = getCustAttachAuthInfoList();
        for (int i = 0; i < custAttachAuthInfoList.size(); i++) {
            UserAuthInfoModel.CustAttachAuthInfoEntity custAttachAuthInfoEntity = custAttachAuthInfoList.get(i);
            if (custAttachAuthInfoEntity != null && type.equals(custAttachAuthInfoEntity.getType()))
                return custAttachAuthInfoEntity;
        }
        // With no stored entry of this type, a new entity carrying only the type is returned. It
        // is not saved, so callers can fill it in and pass it to saveAttachAuthInfo.
        UserAuthInfoModel.CustAttachAuthInfoEntity custAttachAuthInfoEntity = new UserAuthInfoModel.CustAttachAuthInfoEntity();
        custAttachAuthInfoEntity.setType(type);
        return custAttachAuthInfoEntity;
    }


    /**
     * 存储单个认证信息
     */
    public static void saveAttachAuthInfo(UserAuthInfoModel.CustAttachAuthInfoEntity info) {
        //已存在同类型的信息，则修改
        List<UserAuthInfoModel.CustAttachAuthInfoEntity> custAttachAuthInfoList = getCustAttachAuthInfoList();

        // Replaces an entry of the same type already in the list. A type with no stored entry is
        // added.
        for (int i = 0; i < custAttachAuthInfoList.size(); i++) {
            UserAuthInfoModel.CustAttachAuthInfoEntity custAttachAuthInfoEntity = custAttachAuthInfoList.get(i);
            // Only the first entry with a matching type is replaced. A null info matches nothing
            // here and is not stored below.
            if (custAttachAuthInfoEntity != null && info != null && info.getType().equals(custAttachAuthInfoEntity.getType())) {
                custAttachAuthInfoList.set(i, info);
                saveCustAttachAuthInfoList(custAttachAuthInfoList);
                return;
            }
        }
        if (info != null) {
            custAttachAuthInfoList.add(info);
            saveCustAttachAuthInfoList(custAttachAuthInfoList);
        }
    }

    public static String getAttachAuthInfoStatus(String type) {
        UserAuthInfoModel.CustAttachAuthInfoEntity attachAuthInfo = getAttachAuthInfo(type);
        // getAttachAuthInfo never returns null, so for an unstored type this is the status of a
        // freshly built entity.
        return attachAuthInfo == null ? "" : attachAuthInfo.getAuthStatus();
    }


    /**
     * 存储单个认证信息为通过状态 ，并转到下一个页面
     */
    public static boolean saveAuthAndJumpNext(Context context, String type) {
        // Works for stored and unstored types alike: a new entity is marked "2" and appended by
        // saveAttachAuthInfo. A false result means every step is now done and no page was opened.
        UserAuthInfoModel.CustAttachAuthInfoEntity custAttachAuthInfoEntity = getAttachAuthInfo(type);
        custAttachAuthInfoEntity.setAuthStatus("2");
        custAttachAuthInfoEntity.setType(type);
        saveAttachAuthInfo(custAttachAuthInfoEntity);
        return UserAuthInfoUtils.canJumpOtherVerifyPage(context);
    }
}
