/*
 * Base fragment that takes its context from the host activity in onCreate, shows and hides the
 * shared progress dialog through ProgressDialogManager, and shows messages as toasts. hideLoading
 * runs again in onDestroyView, so the dialog is dismissed when the fragment's view goes away.
 */
package com.wh.yuqian.turtlecredit.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.common.mvplibrary.BasePresenter;
import com.common.mvplibrary.MvpFragment;
import com.wh.yuqian.turtlecredit.ui.dialog.ProgressDialogManager;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

public abstract class BaseMvpFragment<P extends BasePresenter> extends MvpFragment<P>{

    public Context mContext;

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached to its host at onCreate, so mContext is that activity
        // from here on and null before.
        mContext = getActivity();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String msg){
        ProgressDialogManager.showDialog(getActivity(),msg);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
    }
}
