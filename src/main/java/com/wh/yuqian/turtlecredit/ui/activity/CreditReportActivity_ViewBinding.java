/*
 * Connects a CreditReportActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * the activity's handler methods. Views with listeners are also kept in this object's own fields
 * so unbind can detach the listeners later. Construct on the UI thread after the content view is
 * set, and call unbind once when the activity is torn down, since a second call throws.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.view.CreditScoreView;

public class CreditReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CreditReportActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener. They stay
   * non-null from construction until unbind.
   */
  private View viewTvRight;

  private View viewLlLoanInfoVM;

  private View viewLlPublicInfoVM;

  private View viewLlCradInfoVM;

  private View viewLlQueryInfoVM;

  private View viewTvReload;

  @UiThread
  public CreditReportActivity_ViewBinding(CreditReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditReportActivity_ViewBinding(final CreditReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
    target.tv_loanInfoVM_grade = Utils.findRequiredViewAsType(source, R.id.tv_loanInfoVM_grade, "field 'tv_loanInfoVM_grade'", TextView.class);
    target.tv_loanInfoVM_overdueMonths = Utils.findRequiredViewAsType(source, R.id.tv_loanInfoVM_overdueMonths, "field 'tv_loanInfoVM_overdueMonths'", TextView.class);
    target.tv_loanInfoVM = Utils.findRequiredViewAsType(source, R.id.tv_loanInfoVM, "field 'tv_loanInfoVM'", TextView.class);
    target.tv_publicInfoVM_grade = Utils.findRequiredViewAsType(source, R.id.tv_publicInfoVM_grade, "field 'tv_publicInfoVM_grade'", TextView.class);
    target.tv_publicInfoVM_count = Utils.findRequiredViewAsType(source, R.id.tv_publicInfoVM_count, "field 'tv_publicInfoVM_count'", TextView.class);
    target.tv_publicInfoVM_recordMsg = Utils.findRequiredViewAsType(source, R.id.tv_publicInfoVM_recordMsg, "field 'tv_publicInfoVM_recordMsg'", TextView.class);
    target.tv_cradInfoVM_grade = Utils.findRequiredViewAsType(source, R.id.tv_cradInfoVM_grade, "field 'tv_cradInfoVM_grade'", TextView.class);
    target.tv_cradInfoVM_overdueMonths = Utils.findRequiredViewAsType(source, R.id.tv_cradInfoVM_overdueMonths, "field 'tv_cradInfoVM_overdueMonths'", TextView.class);
    target.tv_cradInfoVM = Utils.findRequiredViewAsType(source, R.id.tv_cradInfoVM, "field 'tv_cradInfoVM'", TextView.class);
    target.tv_queryInfoVM_grade = Utils.findRequiredViewAsType(source, R.id.tv_queryInfoVM_grade, "field 'tv_queryInfoVM_grade'", TextView.class);
    target.tv_queryInfoVM = Utils.findRequiredViewAsType(source, R.id.tv_queryInfoVM, "field 'tv_queryInfoVM'", TextView.class);
    target.cs = Utils.findRequiredViewAsType(source, R.id.cs, "field 'cs'", CreditScoreView.class);
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // given a listener. The same local variable is reused for each such view in turn.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'tv_right'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not run the
    // activity's handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loanInfoVM, "field 'llLoanInfoVM' and method 'll_loanInfoVM'");
    target.llLoanInfoVM = Utils.castView(view, R.id.ll_loanInfoVM, "field 'llLoanInfoVM'", LinearLayout.class);
    viewLlLoanInfoVM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_loanInfoVM();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publicInfoVM, "field 'llPublicInfoVM' and method 'll_publicInfoVM'");
    target.llPublicInfoVM = Utils.castView(view, R.id.ll_publicInfoVM, "field 'llPublicInfoVM'", LinearLayout.class);
    viewLlPublicInfoVM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_publicInfoVM();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cradInfoVM, "field 'llCradInfoVM' and method 'll_cradInfoVM'");
    target.llCradInfoVM = Utils.castView(view, R.id.ll_cradInfoVM, "field 'llCradInfoVM'", LinearLayout.class);
    viewLlCradInfoVM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_cradInfoVM();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queryInfoVM, "field 'llQueryInfoVM' and method 'll_queryInfoVM'");
    target.llQueryInfoVM = Utils.castView(view, R.id.ll_queryInfoVM, "field 'llQueryInfoVM'", LinearLayout.class);
    viewLlQueryInfoVM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_queryInfoVM();
      }
    });
    // The reload view has a click handler but no activity field, so it is only held here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'tv_reload'");
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportActivity target = this.target;
    // The target is read into a local and this.target is cleared first, so a second unbind hits
    // this check instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null the activity's view fields so the activity no longer holds its views after teardown.
    target.scrollview = null;
    target.ll_fail = null;
    target.tv_loanInfoVM_grade = null;
    target.tv_loanInfoVM_overdueMonths = null;
    target.tv_loanInfoVM = null;
    target.tv_publicInfoVM_grade = null;
    target.tv_publicInfoVM_count = null;
    target.tv_publicInfoVM_recordMsg = null;
    target.tv_cradInfoVM_grade = null;
    target.tv_cradInfoVM_overdueMonths = null;
    target.tv_cradInfoVM = null;
    target.tv_queryInfoVM_grade = null;
    target.tv_queryInfoVM = null;
    target.cs = null;
    target.tv_right = null;
    target.llLoanInfoVM = null;
    target.llPublicInfoVM = null;
    target.llCradInfoVM = null;
    target.llQueryInfoVM = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // target, so otherwise the activity would stay reachable from the views.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlLoanInfoVM.setOnClickListener(null);
    viewLlLoanInfoVM = null;
    viewLlPublicInfoVM.setOnClickListener(null);
    viewLlPublicInfoVM = null;
    viewLlCradInfoVM.setOnClickListener(null);
    viewLlCradInfoVM = null;
    viewLlQueryInfoVM.setOnClickListener(null);
    viewLlQueryInfoVM = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
  }
}
