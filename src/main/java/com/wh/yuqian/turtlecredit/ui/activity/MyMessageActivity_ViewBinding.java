/*
 * Connects MyMessageActivity's view fields and its tv_perfect_evaluation click handler to views
 * found by id under a root view, and unbind undoes all of it. The one-argument constructor uses
 * the activity window's decor view as that root, so setContentView must already have run. Clicks
 * go through DebouncingOnClickListener, which ignores rapid repeated clicks.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.refreshlibrary.CommonRefreshLayout;
import com.wh.yuqian.turtlecredit.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewPerfectEvaluation;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.no_assessment_record = Utils.findRequiredViewAsType(source, R.id.no_assessment_record, "field 'no_assessment_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_perfect_evaluation, "method 'tv_perfect_evaluation'");
    viewPerfectEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_perfect_evaluation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws instead of running again, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.no_assessment_record = null;

    viewPerfectEvaluation.setOnClickListener(null);
    viewPerfectEvaluation = null;
  }
}
