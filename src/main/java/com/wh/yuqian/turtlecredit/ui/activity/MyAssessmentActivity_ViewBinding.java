/*
 * Binds MyAssessmentActivity's RecyclerView, refresh layout and empty-state LinearLayout to its
 * fields, and routes clicks on tv_perfect_evaluation to the method of the same name. Views are
 * found under the decor view unless another source is given, so the layout must be set first.
 * unbind nulls the fields, removes the listener and throws on a second call.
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

public class MyAssessmentActivity_ViewBinding implements Unbinder {
  private MyAssessmentActivity target;

  /**
   * Only the clickable view is kept, because it alone needs its listener removed in unbind.
   */
  private View viewPerfectEvaluation;

  @UiThread
  public MyAssessmentActivity_ViewBinding(MyAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssessmentActivity_ViewBinding(final MyAssessmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without one of these ids fails at bind time.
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
    MyAssessmentActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.no_assessment_record = null;

    viewPerfectEvaluation.setOnClickListener(null);
    viewPerfectEvaluation = null;
  }
}
