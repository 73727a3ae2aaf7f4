/*
 * Binds the single RecyclerView of CreditRatingActivity: the constructor finds it by id and stores
 * it in the activity's field. unbind() clears that field once and throws IllegalStateException if
 * called again.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

/**
 * 信用评级
 */

public class CreditRatingActivity_ViewBinding implements Unbinder {
    private CreditRatingActivity target;

    @UiThread
    public CreditRatingActivity_ViewBinding(CreditRatingActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditRatingActivity_ViewBinding(CreditRatingActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditRatingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
