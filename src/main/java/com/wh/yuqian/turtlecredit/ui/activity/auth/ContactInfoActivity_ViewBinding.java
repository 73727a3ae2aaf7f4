/*
 * Connects ContactInfoActivity's fields to its layout views: four radio buttons, two name fields,
 * two phone fields, a button and a root layout. The two phone fields and the button also get
 * debouncing listeners that forward to target.onClick, and those views are kept so unbind can
 * detach them. unbind sets every field and kept view back to null and throws if called twice.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.view.MClearEditText;
import com.wh.yuqian.turtlecredit.R;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private ContactInfoActivity target;

  private View viewEtContactPhone01;

  private View viewEtContactPhone02;

  private View viewBtnOk;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
    // With no source given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type makes this lookup throw, naming the quoted field.
    target.radioContact01 = Utils.findRequiredViewAsType(source, R.id.radio_contact_01, "field 'radioContact01'", RadioButton.class);
    target.radioContact02 = Utils.findRequiredViewAsType(source, R.id.radio_contact_02, "field 'radioContact02'", RadioButton.class);
    target.etContactName01 = Utils.findRequiredViewAsType(source, R.id.et_contact_name_01, "field 'etContactName01'", MClearEditText.class);
    // The phone fields are clickable as well as editable. Taps go to the activity's onClick, which
    // is why the view is kept in viewEtContactPhone01.
    view = Utils.findRequiredView(source, R.id.et_contact_phone_01, "field 'etContactPhone01' and method 'onClick'");
    target.etContactPhone01 = Utils.castView(view, R.id.et_contact_phone_01, "field 'etContactPhone01'", MClearEditText.class);
    viewEtContactPhone01 = view;
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.radioContact03 = Utils.findRequiredViewAsType(source, R.id.radio_contact_03, "field 'radioContact03'", RadioButton.class);
    target.radioContact04 = Utils.findRequiredViewAsType(source, R.id.radio_contact_04, "field 'radioContact04'", RadioButton.class);
    target.etContactName02 = Utils.findRequiredViewAsType(source, R.id.et_contact_name_02, "field 'etContactName02'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_contact_phone_02, "field 'etContactPhone02' and method 'onClick'");
    target.etContactPhone02 = Utils.castView(view, R.id.et_contact_phone_02, "field 'etContactPhone02'", MClearEditText.class);
    viewEtContactPhone02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_ok is bound the same way, so repeated fast taps reach onClick once.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root layout is bound last and has no listener, so unbind only needs to set it to null.
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoActivity target = this.target;
    // A second unbind throws here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.radioContact01 = null;
    target.radioContact02 = null;
    target.etContactName01 = null;
    target.etContactPhone01 = null;
    target.radioContact03 = null;
    target.radioContact04 = null;
    target.etContactName02 = null;
    target.etContactPhone02 = null;
    target.btnOk = null;
    target.ll_root_view = null;

    // Listeners are removed before the kept views are set to null, so the views no longer call
    // back into the released target.
    viewEtContactPhone01.setOnClickListener(null);
    viewEtContactPhone01 = null;
    viewEtContactPhone02.setOnClickListener(null);
    viewEtContactPhone02 = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
