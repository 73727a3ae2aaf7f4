/*
 * Binds RefundRecordActivity's recyclerView field to its layout view and clears it on unbind.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class RefundRecordActivity_ViewBinding implements Unbinder {
  private RefundRecordActivity target;

  @UiThread
  public RefundRecordActivity_ViewBinding(RefundRecordActivity target) {
    // Roots the lookup at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundRecordActivity_ViewBinding(RefundRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRecordActivity target = this.target;
    // Throws on a second unbind. The target reference is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
