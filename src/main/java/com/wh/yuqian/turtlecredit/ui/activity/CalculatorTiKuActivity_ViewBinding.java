/*
 * Looks up CalculatorTiKuActivity's pager and three buttons by id, assigns them to its fields, and
 * routes clicks on the Last and Next buttons to btn_last and btn_next. unbind nulls the fields and
 * detaches the click listeners.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CalculatorTiKuActivity_ViewBinding implements Unbinder {
  private CalculatorTiKuActivity target;

  /**
   * The two views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View lastButtonView;
  private View nextButtonView;

  @UiThread
  public CalculatorTiKuActivity_ViewBinding(CalculatorTiKuActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorTiKuActivity_ViewBinding(final CalculatorTiKuActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'btn_last'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
    lastButtonView = view;
    // A debouncing listener ignores extra taps fired in quick succession, so one press of Next
    // cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_last();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btn_next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
    // btnLook is looked up but gets no click listener.
    target.btnLook = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btnLook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorTiKuActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.btnLast = null;
    target.btnNext = null;
    target.btnLook = null;

    lastButtonView.setOnClickListener(null);
    lastButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
