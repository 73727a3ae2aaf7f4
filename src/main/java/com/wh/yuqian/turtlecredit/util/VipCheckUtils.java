/*
 * Shows a progress dialog and asks the server about buying VIP. A non-null answer runs the
 * optional callback and then opens VIPActivity with that answer; a null answer or a failure
 * becomes a toast.
 */
package com.wh.yuqian.turtlecredit.util;

import android.content.Context;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.CheckPurchaseVipModel;
import com.wh.yuqian.turtlecredit.ui.activity.VIPActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;

public class VipCheckUtils {

    public static void checkPurchaseVip(final Context mContext, final OnCheckPurchaseVipCallback callback) {
        ProgressDialogManager.showDialog(mContext);
        AuthApi.checkPurchaseVip(new ResultCallback<CheckPurchaseVipModel>() {
            @Override
            public void onSuccess(CheckPurchaseVipModel checkPurchaseVipModel, HttpHead head) {
                if (checkPurchaseVipModel != null){
                    // The callback may be null. It fires only for a non-null model, before the VIP
                    // page starts.
                    if (callback != null)callback.onSuccess();
                    VIPActivity.startVipPage(mContext, null, checkPurchaseVipModel);
                }else {
                    ToastUtils.showCommonNetError();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of checkPurchaseVip.
                ProgressDialogManager.dismiss();
            }
        });
    }

    public interface OnCheckPurchaseVipCallback {
        void onSuccess();
    }
}
