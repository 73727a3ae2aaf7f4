/*
 * Attaches NetLoanQueryActivity's et_netloan, tv_search and ll_bottom_query fields to views found
 * by id under a root view. It also makes clicks on tv_search call the activity's tv_search method,
 * and unbind clears these fields and the listener.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class NetLoanQueryActivity_ViewBinding implements Unbinder {
  private NetLoanQueryActivity target;

  private View viewSearch;

  @UiThread
  public NetLoanQueryActivity_ViewBinding(NetLoanQueryActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetLoanQueryActivity_ViewBinding(final NetLoanQueryActivity target, View source) {
    this.target = target;

    View view;
    target.et_netloan = Utils.findRequiredViewAsType(source, R.id.et_netloan, "field 'et_netloan'", EditText.class);
    // tv_search is both a field and a click target, so the view is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'tv_search'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_search();
      }
    });
    target.ll_bottom_query = Utils.findRequiredViewAsType(source, R.id.ll_bottom_query, "field 'll_bottom_query'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetLoanQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.et_netloan = null;
    target.tv_search = null;
    target.ll_bottom_query = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
