/*
 * Wires the tv_back click of CreditInvestigationQueryWaitActivity to its tv_back method. No view
 * fields are assigned on the activity. unbind() only detaches that one listener, after checking
 * that it has not already run.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

/**
 * 征信查询中界面
 */
public class CreditInvestigationQueryWaitActivity_ViewBinding implements Unbinder {
    private CreditInvestigationQueryWaitActivity target;

    private View viewBack;

    @UiThread
    public CreditInvestigationQueryWaitActivity_ViewBinding(CreditInvestigationQueryWaitActivity target) {
        // Searches the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditInvestigationQueryWaitActivity_ViewBinding(final CreditInvestigationQueryWaitActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_back view; the quoted text names the handler in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditInvestigationQueryWaitActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
