/*
 * Binds the supported-card screen's RecyclerView to the activity field, looking it up under the
 * given root or the window's decor view. There are no click listeners, so unbind only nulls the
 * field and the target, and it throws if called a second time.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class SupportCardListActivity_ViewBinding implements Unbinder {
  private SupportCardListActivity target;

  @UiThread
  public SupportCardListActivity_ViewBinding(SupportCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportCardListActivity_ViewBinding(SupportCardListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
