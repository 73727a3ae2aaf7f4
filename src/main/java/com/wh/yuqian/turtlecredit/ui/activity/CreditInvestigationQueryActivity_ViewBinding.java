/*
 * Connects the activity's view fields to the views in a root view and sends clicks on the picture,
 * the report button and the registration link to the activity's handler methods. The constructor
 * does the lookups and attaches listeners. unbind clears every field and listener and can run only
 * once.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CreditInvestigationQueryActivity_ViewBinding implements Unbinder {
  private CreditInvestigationQueryActivity target;

  private View ivPicView;

  private View tvGetReportView;

  private View tvRegestView;

  @UiThread
  public CreditInvestigationQueryActivity_ViewBinding(
      CreditInvestigationQueryActivity target) {
    // Uses the window's decor view as the root, so it only finds views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditInvestigationQueryActivity_ViewBinding(
      final CreditInvestigationQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_imageCode = Utils.findRequiredViewAsType(source, R.id.et_imageCode, "field 'et_imageCode'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_verificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'et_verificationCode'", EditText.class);
    target.ll_pic_code = Utils.findRequiredViewAsType(source, R.id.ll_pic_code, "field 'll_pic_code'", LinearLayout.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'iv_pic'");
    target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    ivPicView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap makes one call
    // to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_pic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_report, "field 'tv_get_report' and method 'tv_get_report'");
    target.tv_get_report = Utils.castView(view, R.id.tv_get_report, "field 'tv_get_report'", TextView.class);
    tvGetReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_get_report();
      }
    });
    // The registration link gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_regest, "method 'tv_regest'");
    tvRegestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_regest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditInvestigationQueryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_imageCode = null;
    target.et_password = null;
    target.et_verificationCode = null;
    target.ll_pic_code = null;
    target.ll_fail = null;
    target.ll = null;
    target.iv_pic = null;
    target.tv_get_report = null;

    // Removing the listeners drops their references to the activity, whose fields were cleared
    // above.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvGetReportView.setOnClickListener(null);
    tvGetReportView = null;
    tvRegestView.setOnClickListener(null);
    tvRegestView = null;
  }
}
