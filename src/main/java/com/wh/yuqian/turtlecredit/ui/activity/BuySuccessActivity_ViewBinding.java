/*
 * Attaches BuySuccessActivity's two click handlers to their views. No fields are bound, so only
 * the views are kept, privately, for unbind to detach later. Each listener is debounced and
 * forwards to tv_continue or tv_back_main. unbind throws if it is run twice.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class BuySuccessActivity_ViewBinding implements Unbinder {
  private BuySuccessActivity target;

  private View continueView;
  private View backMainView;

  @UiThread
  public BuySuccessActivity_ViewBinding(BuySuccessActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySuccessActivity_ViewBinding(final BuySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'tv_continue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_continue();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_main, "method 'tv_back_main'");
    backMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back_main();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed so these views no longer forward clicks to the released activity.
    continueView.setOnClickListener(null);
    continueView = null;
    backMainView.setOnClickListener(null);
    backMainView = null;
  }
}
