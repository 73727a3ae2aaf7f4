/*
 * Binds CalculatorActivity's back button both to its btnLeft field and to btn_left through a
 * debouncing listener. A private reference is kept so unbind can detach that listener. unbind
 * clears the field and the listener, and throws if the bindings were already cleared.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  private CalculatorActivity target;

  private View leftButtonView;

  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    // The layout must be set first, since the search starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorActivity_ViewBinding(final CalculatorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'btn_left'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
