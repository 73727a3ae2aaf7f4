/*
 * Binds WelcomeADActivity's image and skip views and routes their clicks to iv_ad and btn_jump.
 * The constructor keeps each clicked view, so unbind can remove its listener as well as null the
 * activity fields. unbind throws if it is called twice.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class WelcomeADActivity_ViewBinding implements Unbinder {
  private WelcomeADActivity target;

  private View viewIvAd;

  private View viewBtnJump;

  @UiThread
  public WelcomeADActivity_ViewBinding(WelcomeADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeADActivity_ViewBinding(final WelcomeADActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'iv_ad'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    viewIvAd = view;
    // DebouncingOnClickListener ignores a further click until its reset has been posted to the
    // main thread, so a fast double tap runs iv_ad only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_ad();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btn_jump' and method 'btn_jump'");
    target.btn_jump = Utils.castView(view, R.id.btn_jump, "field 'btn_jump'", TextView.class);
    viewBtnJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.btn_jump = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through the views.
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewBtnJump.setOnClickListener(null);
    viewBtnJump = null;
  }
}
