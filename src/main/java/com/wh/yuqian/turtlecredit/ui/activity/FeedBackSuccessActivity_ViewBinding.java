/*
 * Attaches debounced click listeners to FeedBackSuccessActivity's two buttons, forwarding taps to
 * its tv_continue_search and tv_back_main methods. No view fields are set on the activity. The two
 * views are held here only so unbind can detach their listeners.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class FeedBackSuccessActivity_ViewBinding implements Unbinder {
  private FeedBackSuccessActivity target;

  private View viewTvContinueSearch;

  private View viewTvBackMain;

  @UiThread
  public FeedBackSuccessActivity_ViewBinding(FeedBackSuccessActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackSuccessActivity_ViewBinding(final FeedBackSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the quoted text appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_continue_search, "method 'tv_continue_search'");
    viewTvContinueSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_continue_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_main, "method 'tv_back_main'");
    viewTvBackMain = view;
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
    // Nothing on the activity needs clearing, so only the target and the listeners are reset. A
    // second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvContinueSearch.setOnClickListener(null);
    viewTvContinueSearch = null;
    viewTvBackMain.setOnClickListener(null);
    viewTvBackMain = null;
  }
}
