/*
 * Finds the ViewPager in AppGuideActivity's layout and stores it in the activity's field. unbind
 * clears that field and throws if it is called a second time. The single-argument constructor
 * searches the window's decor view, so the layout must already be set.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class AppGuideActivity_ViewBinding implements Unbinder {
  private AppGuideActivity target;

  @UiThread
  public AppGuideActivity_ViewBinding(AppGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGuideActivity_ViewBinding(AppGuideActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
