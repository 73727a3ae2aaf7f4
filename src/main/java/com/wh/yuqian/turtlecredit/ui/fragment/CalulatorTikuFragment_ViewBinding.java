/*
 * Connects a CalulatorTikuFragment to its inflated layout: the constructor looks up the four
 * option TextViews plus the question and counter views, assigns them to the fragment's fields and
 * attaches click listeners that forward to tv_btn_A through tv_btn_D. unbind reverses this by
 * nulling the fields and detaching the listeners, and it can run only once per binding.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CalulatorTikuFragment_ViewBinding implements Unbinder {
  private CalulatorTikuFragment target;

  /**
   * Kept so unbind can still reach the view and detach its listener after the fragment field has
   * been cleared.
   */
  private View viewTvBtnA;

  private View viewTvBtnB;

  private View viewTvBtnC;

  private View viewTvBtnD;

  @UiThread
  public CalulatorTikuFragment_ViewBinding(final CalulatorTikuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // missing button is reported at bind time rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_btn_A, "field 'tvBtnA' and method 'tv_btn_A'");
    target.tvBtnA = Utils.castView(view, R.id.tv_btn_A, "field 'tvBtnA'", TextView.class);
    viewTvBtnA = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn_A();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_B, "field 'tvBtnB' and method 'tv_btn_B'");
    target.tvBtnB = Utils.castView(view, R.id.tv_btn_B, "field 'tvBtnB'", TextView.class);
    viewTvBtnB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn_B();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_C, "field 'tvBtnC' and method 'tv_btn_C'");
    target.tvBtnC = Utils.castView(view, R.id.tv_btn_C, "field 'tvBtnC'", TextView.class);
    viewTvBtnC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn_C();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_D, "field 'tvBtnD' and method 'tv_btn_D'");
    target.tvBtnD = Utils.castView(view, R.id.tv_btn_D, "field 'tvBtnD'", TextView.class);
    viewTvBtnD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn_D();
      }
    });
    // The question and counter views get no listener, so no View reference is kept for them.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvShowCount = Utils.findRequiredViewAsType(source, R.id.tv_show_count, "field 'tvShowCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalulatorTikuFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnA = null;
    target.tvBtnB = null;
    target.tvBtnC = null;
    target.tvBtnD = null;
    target.tvQuestion = null;
    target.tvShowCount = null;

    // Detaching the anonymous listeners, which hold the fragment, stops the views from keeping it
    // reachable.
    viewTvBtnA.setOnClickListener(null);
    viewTvBtnA = null;
    viewTvBtnB.setOnClickListener(null);
    viewTvBtnB = null;
    viewTvBtnC.setOnClickListener(null);
    viewTvBtnC = null;
    viewTvBtnD.setOnClickListener(null);
    viewTvBtnD = null;
  }
}
