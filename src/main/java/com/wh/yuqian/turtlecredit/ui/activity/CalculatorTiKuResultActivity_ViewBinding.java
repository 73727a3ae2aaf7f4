/*
 * Finds tv_result_show in the activity's view tree and assigns it to tvResultShow. unbind clears
 * it and throws if called a second time.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CalculatorTiKuResultActivity_ViewBinding implements Unbinder {
  private CalculatorTiKuResultActivity target;

  @UiThread
  public CalculatorTiKuResultActivity_ViewBinding(CalculatorTiKuResultActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorTiKuResultActivity_ViewBinding(CalculatorTiKuResultActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView.
    target.tvResultShow = Utils.findRequiredViewAsType(source, R.id.tv_result_show, "field 'tvResultShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorTiKuResultActivity target = this.target;
    // A repeat call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultShow = null;
  }
}
