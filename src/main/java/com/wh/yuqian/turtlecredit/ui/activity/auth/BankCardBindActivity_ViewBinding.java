/*
 * Connects BankCardBindActivity's four input fields and two buttons to their layout views. It
 * routes clicks on the OK button, the withholding button and the supported-banks text to the
 * matching activity methods. Clicked views are kept in fields so that unbind can detach their
 * listeners, and unbind also nulls every activity field it set.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.view.MClearEditText;
import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;

public class BankCardBindActivity_ViewBinding implements Unbinder {
  private BankCardBindActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View btnOkView;

  private View btnWithholdingView;

  private View supportBankcardView;

  @UiThread
  public BankCardBindActivity_ViewBinding(BankCardBindActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardBindActivity_ViewBinding(final BankCardBindActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MClearEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", CustomKeyboardEditText.class);
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", MClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MClearEditText.class);
    View view;
    // Each clickable view is looked up once, cast for the field, and given a debounced listener,
    // so rapid repeated taps do not run the handler several times.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btn_ok'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withholding, "field 'btn_withholding' and method 'btn_withholding'");
    target.btn_withholding = Utils.castView(view, R.id.btn_withholding, "field 'btn_withholding'", Button.class);
    btnWithholdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_withholding();
      }
    });
    // This view gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_support_bankcard, "method 'tv_support_bankcard'");
    supportBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_support_bankcard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardBindActivity target = this.target;
    // Unbinding twice throws rather than touching view references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.etBankCardNumber = null;
    target.etPhone = null;
    target.btnOk = null;
    target.btn_withholding = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnWithholdingView.setOnClickListener(null);
    btnWithholdingView = null;
    supportBankcardView.setOnClickListener(null);
    supportBankcardView = null;
  }
}
