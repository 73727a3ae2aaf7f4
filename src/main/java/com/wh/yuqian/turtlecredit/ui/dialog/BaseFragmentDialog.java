package com.wh.yuqian.turtlecredit.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.wh.yuqian.turtlecredit.util.ToastUtils;

/**
 * 弹窗基类：子类给出内容view、窗口动画和初始化，showDialog显示
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    protected FragmentActivity mActivity;

    public BaseFragmentDialog() {
    }

    /**
     * 弹窗内容
     */
    protected abstract View initView(LayoutInflater inflater);

    /**
     * 窗口动画style，0为不设置
     */
    protected abstract int initAnimations();

    /**
     * getDialog()可用后调用
     */
    protected abstract void init();

    /**
     * 背景变暗程度 0-1
     */
    public float initBackgroundAlpha() {
        return 0.5f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built again by the system (after a rotation, say), the dialog has been through neither
        // showDialog nor its constructor, and lacks what they gave it: it closes.
        if (mActivity == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = initView(inflater);
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = initBackgroundAlpha();
            if (initAnimations() != 0) {
                params.windowAnimations = initAnimations();
            }
            window.setAttributes(params);
        }
    }

    /**
     * 显示弹窗；页面已关闭或弹窗已添加时不再显示，允许状态丢失
     */
    public void showDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || isAdded()) {
            return;
        }
        mActivity = activity;
        activity.getSupportFragmentManager().beginTransaction()
                .add(this, getClass().getSimpleName())
                .commitNowAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
