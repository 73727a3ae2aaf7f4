/*
 * Connects VIPActivity's view fields to the views in its layout and later lets go of them. The
 * constructor looks up each of the 31 views by resource id under a root view, checks its class,
 * and stores it straight into the matching non-private field on the activity. unbind sets every
 * one of those fields back to null and drops the activity. The binding has to be built on the UI
 * thread after the activity's content view is set, and unbind may run only once.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release all the view
 * references with one call.
 */
public class VIPActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is null after unbind, and that is how a second unbind is
   * detected.
   */
  private VIPActivity target;

  /**
   * Searches from the window's decor view, so every id below is looked up across the whole window
   * content. Calling this before setContentView leaves the ids unfound, and the first lookup
   * throws.
   */
  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same field assignments can run against any view tree that holds
   * these ids.
   */
  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not of the given
    // class, and the quoted string names the field in that error. Lookups run top to bottom, so a
    // failure partway leaves the fields on earlier lines assigned and the later ones untouched.
    target.layout_vip_default = Utils.findRequiredViewAsType(source, R.id.layout_vip_default, "field 'layout_vip_default'", LinearLayout.class);
    target.layout_vip_result_success = Utils.findRequiredViewAsType(source, R.id.layout_vip_result_success, "field 'layout_vip_result_success'", LinearLayout.class);
    target.layout_vip_result_fail = Utils.findRequiredViewAsType(source, R.id.layout_vip_result_fail, "field 'layout_vip_result_fail'", LinearLayout.class);
    target.layout_vip_loan_success = Utils.findRequiredViewAsType(source, R.id.layout_vip_loan_success, "field 'layout_vip_loan_success'", LinearLayout.class);
    target.layout_vip_loan_fail = Utils.findRequiredViewAsType(source, R.id.layout_vip_loan_fail, "field 'layout_vip_loan_fail'", LinearLayout.class);
    target.layout_vip_state = Utils.findRequiredViewAsType(source, R.id.layout_vip_state, "field 'layout_vip_state'", LinearLayout.class);
    // Only the LinearLayout reference is stored here; this binding attaches nothing to it.
    target.ll_ad_fragment = Utils.findRequiredViewAsType(source, R.id.ll_ad_fragment, "field 'll_ad_fragment'", LinearLayout.class);
    target.tv_vip_state_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_state_title, "field 'tv_vip_state_title'", TextView.class);
    target.tv_vip_state_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_state_info, "field 'tv_vip_state_info'", TextView.class);
    // This binding registers no click listeners, so buttons such as this one are only stored. The
    // WelcomeADActivity binding, by contrast, also wires clicks.
    target.btn_vip_state_ok = Utils.findRequiredViewAsType(source, R.id.btn_vip_state_ok, "field 'btn_vip_state_ok'", Button.class);
    target.tv_validTime = Utils.findRequiredViewAsType(source, R.id.tv_validTime, "field 'tv_validTime'", TextView.class);
    target.tv_vip_loan_success_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_info, "field 'tv_vip_loan_success_info'", TextView.class);
    target.tv_vip_loan_success_validTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_validTime, "field 'tv_vip_loan_success_validTime'", TextView.class);
    target.btn_vip_loan_success_ok = Utils.findRequiredViewAsType(source, R.id.btn_vip_loan_success_ok, "field 'btn_vip_loan_success_ok'", Button.class);
    target.tv_vip_loan_success_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_totalAmt, "field 'tv_vip_loan_success_totalAmt'", TextView.class);
    target.tv_vip_loan_success_vipFastTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_vipFastTime, "field 'tv_vip_loan_success_vipFastTime'", TextView.class);
    target.tv_vip_loan_success_loanSuccChance = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_loanSuccChance, "field 'tv_vip_loan_success_loanSuccChance'", TextView.class);
    // This id is distinct from layout_vip_loan_success and both are stored, so renaming either one
    // in the layout requires changing the matching line here.
    target.ll_vip_loan_success = Utils.findRequiredViewAsType(source, R.id.ll_vip_loan_success, "field 'll_vip_loan_success'", LinearLayout.class);
    target.tv_vip_loan_success_loan_count = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_loan_count, "field 'tv_vip_loan_success_loan_count'", TextView.class);
    target.tv_vip_loan_success_loan_fastVipChance = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_loan_fastVipChance, "field 'tv_vip_loan_success_loan_fastVipChance'", TextView.class);
    target.ll_vip_loan_success_loan_fail = Utils.findRequiredViewAsType(source, R.id.ll_vip_loan_success_loan_fail, "field 'll_vip_loan_success_loan_fail'", LinearLayout.class);
    target.tv_vip_loan_success_loan_fail_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_loan_success_loan_fail_info, "field 'tv_vip_loan_success_loan_fail_info'", TextView.class);
    target.tv_loan_fail_info = Utils.findRequiredViewAsType(source, R.id.tv_loan_fail_info, "field 'tv_loan_fail_info'", TextView.class);
    target.btn_loan_fail_loan_again = Utils.findRequiredViewAsType(source, R.id.btn_loan_fail_loan_again, "field 'btn_loan_fail_loan_again'", Button.class);
    target.btn_loan_fail_refund = Utils.findRequiredViewAsType(source, R.id.btn_loan_fail_refund, "field 'btn_loan_fail_refund'", Button.class);
    target.tv_vip_result_fail_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_result_fail_title, "field 'tv_vip_result_fail_title'", TextView.class);
    target.tv_vip_result_fail_des = Utils.findRequiredViewAsType(source, R.id.tv_vip_result_fail_des, "field 'tv_vip_result_fail_des'", TextView.class);
    target.tv_vip_default_protocol = Utils.findRequiredViewAsType(source, R.id.tv_vip_default_protocol, "field 'tv_vip_default_protocol'", TextView.class);
    target.btn_vip_default_ok = Utils.findRequiredViewAsType(source, R.id.btn_vip_default_ok, "field 'btn_vip_default_ok'", Button.class);
    target.tv_result_success_vip_number = Utils.findRequiredViewAsType(source, R.id.tv_result_success_vip_number, "field 'tv_result_success_vip_number'", TextView.class);
    target.btn_result_success_ok = Utils.findRequiredViewAsType(source, R.id.btn_result_success_ok, "field 'btn_result_success_ok'", Button.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * below still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below can still reach
    // the activity.
    VIPActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 31 fields the constructor set, so the activity no longer holds any views
    // after unbind. A field added to one list must also be added to the other.
    target.layout_vip_default = null;
    target.layout_vip_result_success = null;
    target.layout_vip_result_fail = null;
    target.layout_vip_loan_success = null;
    target.layout_vip_loan_fail = null;
    target.layout_vip_state = null;
    target.ll_ad_fragment = null;
    target.tv_vip_state_title = null;
    target.tv_vip_state_info = null;
    target.btn_vip_state_ok = null;
    target.tv_validTime = null;
    target.tv_vip_loan_success_info = null;
    target.tv_vip_loan_success_validTime = null;
    target.btn_vip_loan_success_ok = null;
    target.tv_vip_loan_success_totalAmt = null;
    target.tv_vip_loan_success_vipFastTime = null;
    target.tv_vip_loan_success_loanSuccChance = null;
    target.ll_vip_loan_success = null;
    target.tv_vip_loan_success_loan_count = null;
    target.tv_vip_loan_success_loan_fastVipChance = null;
    target.ll_vip_loan_success_loan_fail = null;
    target.tv_vip_loan_success_loan_fail_info = null;
    target.tv_loan_fail_info = null;
    target.btn_loan_fail_loan_again = null;
    target.btn_loan_fail_refund = null;
    target.tv_vip_result_fail_title = null;
    target.tv_vip_result_fail_des = null;
    target.tv_vip_default_protocol = null;
    target.btn_vip_default_ok = null;
    target.tv_result_success_vip_number = null;
    target.btn_result_success_ok = null;
  }
}
