/*
 * Finds the loan fragment's views by id under an inflated root and stores typed references in the
 * fragment's fields. It also routes clicks on eight views to the fragment's single Onclick(View)
 * method. The constructor runs once on the UI thread after the layout is inflated, and unbind()
 * later reverses that work. Private View fields keep every clicked view, including two with no
 * fragment field, so unbind() can detach their listeners. A second unbind() call throws.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.refreshlibrary.CommonRefreshLayout;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.view.VipAdView;
import com.wh.yuqian.turtlecredit.view.XRadioGroup;

/**
 * 贷款
 */
public class LoanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses the null value to detect that
   * it has already run.
   */
  private LoanFragment target;

  /**
   * These fields exist only so unbind() can remove the click listeners; Onclick receives the
   * clicked view directly.
   */
  private View viewRbYtg;
  private View viewRbFkk;
  private View viewRbZdy;
  private View viewRbLxd;
  private View viewBtConfirm;
  private View viewBtReset;
  private View viewFragmentLoan;
  private View viewLlBack;
  /**
   * Needs an inflated root that contains every id below. ButterKnife's Utils throws
   * IllegalStateException on the first id that is missing or has the wrong type, and the quoted
   * description only feeds that message.
   */
  @UiThread
  public LoanFragment_ViewBinding(final LoanFragment target, View source) {
    this.target = target;

    View view;
    target.rg_loan = Utils.findRequiredViewAsType(source, R.id.rg_loan, "field 'rg_loan'", RadioGroup.class);
    // The lookup and the cast are separate steps because this view is both stored in a field and
    // given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rb_ytg, "field 'rb_ytg' and method 'Onclick'");
    target.rb_ytg = Utils.castView(view, R.id.rb_ytg, "field 'rb_ytg'", RadioButton.class);
    viewRbYtg = view;
    // Each anonymous listener holds the fragment through the final constructor parameter.
    // DebouncingOnClickListener passes the first click and drops repeats until the main thread has
    // handled it, so a quick double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fkk, "field 'rb_fkk' and method 'Onclick'");
    target.rb_fkk = Utils.castView(view, R.id.rb_fkk, "field 'rb_fkk'", RadioButton.class);
    viewRbFkk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_lxd, "field 'rb_lxd' and method 'Onclick'");
    target.rb_lxd = Utils.castView(view, R.id.rb_lxd, "field 'rb_lxd'", RadioButton.class);
    viewRbLxd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_zdy, "field 'rb_zdy' and method 'Onclick'");
    target.rb_zdy = Utils.castView(view, R.id.rb_zdy, "field 'rb_zdy'", RadioButton.class);
    viewRbZdy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These views are only looked up, with no listener, so no private View field is kept for them.
    target.view_custom = Utils.findRequiredViewAsType(source, R.id.view_custom, "field 'view_custom'", LinearLayout.class);
    target.iv_custom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'iv_custom'", ImageView.class);
    target.xr_money = Utils.findRequiredViewAsType(source, R.id.xr_money, "field 'xr_money'", XRadioGroup.class);
    target.xr_time = Utils.findRequiredViewAsType(source, R.id.xr_time, "field 'xr_time'", XRadioGroup.class);
    target.rb_01 = Utils.findRequiredViewAsType(source, R.id.rb_01, "field 'rb_01'", RadioButton.class);
    target.rb_02 = Utils.findRequiredViewAsType(source, R.id.rb_02, "field 'rb_02'", RadioButton.class);
    target.rb_03 = Utils.findRequiredViewAsType(source, R.id.rb_03, "field 'rb_03'", RadioButton.class);
    target.rb_04 = Utils.findRequiredViewAsType(source, R.id.rb_04, "field 'rb_04'", RadioButton.class);
    target.rb_05 = Utils.findRequiredViewAsType(source, R.id.rb_05, "field 'rb_05'", RadioButton.class);
    target.rb_06 = Utils.findRequiredViewAsType(source, R.id.rb_06, "field 'rb_06'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'Onclick'");
    target.bt_reset = Utils.castView(view, R.id.bt_reset, "field 'bt_reset'", Button.class);
    viewBtReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'Onclick'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.vipAdView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipAdView'", VipAdView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.tv_zdy_more = Utils.findRequiredViewAsType(source, R.id.tv_zdy_more, "field 'tv_zdy_more'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The fragment_loan root and ll_back are only made clickable and get no fragment field;
    // viewFragmentLoan and viewLlBack are the only references that let unbind() detach them.
    view = Utils.findRequiredView(source, R.id.fragment_loan, "method 'Onclick'");
    viewFragmentLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'Onclick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later call fail the check above.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them must not
    // run until a new binding is made.
    target.rg_loan = null;
    target.rb_ytg = null;
    target.rb_fkk = null;
    target.rb_lxd = null;
    target.rb_zdy = null;
    target.view_custom = null;
    target.iv_custom = null;
    target.xr_money = null;
    target.xr_time = null;
    target.rb_01 = null;
    target.rb_02 = null;
    target.rb_03 = null;
    target.rb_04 = null;
    target.rb_05 = null;
    target.rb_06 = null;
    target.bt_reset = null;
    target.bt_confirm = null;
    target.vipAdView = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.tv_zdy_more = null;
    target.ll_empty = null;

    // Removing each listener drops the anonymous object that points at the fragment, so the old
    // views no longer keep the fragment reachable.
    viewRbYtg.setOnClickListener(null);
    viewRbYtg = null;
    viewRbFkk.setOnClickListener(null);
    viewRbFkk = null;
    viewRbLxd.setOnClickListener(null);
    viewRbLxd = null;
    viewRbZdy.setOnClickListener(null);
    viewRbZdy = null;
    viewBtReset.setOnClickListener(null);
    viewBtReset = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewFragmentLoan.setOnClickListener(null);
    viewFragmentLoan = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
