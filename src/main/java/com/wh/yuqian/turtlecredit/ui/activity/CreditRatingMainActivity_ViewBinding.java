/*
 * Connects the three clickable rows of CreditRatingMainActivity to their handler methods and
 * removes those connections on unbind. The constructor finds each row by id under the source view,
 * keeps it in a field, and attaches a DebouncingOnClickListener that calls the matching target
 * method. findRequiredView throws if an id is absent, and the description names the method that
 * needed it. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CreditRatingMainActivity_ViewBinding implements Unbinder {
  private CreditRatingMainActivity target;

  private View infoView;
  private View creditReportView;
  private View callView;

  @UiThread
  public CreditRatingMainActivity_ViewBinding(CreditRatingMainActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView before binding, or the rows are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditRatingMainActivity_ViewBinding(final CreditRatingMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'll_info'");
    infoView = view;
    // Debouncing drops rapid repeat taps, so a burst of taps on a row opens its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_info();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_credit_report, "method 'll_credit_report'");
    creditReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_credit_report();
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_call, "method 'll_call'");
      callView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.ll_call();
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the fields are nulled, so the rows no longer hold the activity
    // through their listeners.
    infoView.setOnClickListener(null);
    infoView = null;
    creditReportView.setOnClickListener(null);
    creditReportView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
