/*
 * Connects BaseInfoActivity's fields and clicks to the views in its layout. The constructor finds
 * each view by id under the source view and stores it in the target field. For the four clickable
 * ids it also installs a debouncing listener that forwards to target.onClick, and keeps that view
 * so unbind can remove the listener later. unbind sets every field back to null and can run only
 * once per instance.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.view.MClearEditText;
import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; it serves as the guard that makes a second unbind throw.
   */
  private BaseInfoActivity target;

  /**
   * This view and the three kept below exist only so unbind can detach the click listeners it
   * installed.
   */
  private View viewEtAddress;

  private View viewEtLocationCity;

  private View viewEtWorkAddress;

  private View viewBtnOk;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name is used in the error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MClearEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", CustomKeyboardEditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", MClearEditText.class);
    // The lookup is split into findRequiredView and castView because the same view is needed both
    // as the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onClick'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", MClearEditText.class);
    viewEtAddress = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_location_city, "field 'etLocationCity' and method 'onClick'");
    target.etLocationCity = Utils.castView(view, R.id.et_location_city, "field 'etLocationCity'", MClearEditText.class);
    viewEtLocationCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etWorkInfo = Utils.findRequiredViewAsType(source, R.id.et_work_info, "field 'etWorkInfo'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_work_address, "field 'etWorkAddress' and method 'onClick'");
    target.etWorkAddress = Utils.castView(view, R.id.et_work_address, "field 'etWorkAddress'", MClearEditText.class);
    viewEtWorkAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etWorkAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_work_address_details, "field 'etWorkAddressDetails'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The submit button uses the same debouncing, which stops a double tap from sending the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAddressDetails = Utils.findRequiredViewAsType(source, R.id.ll_address_details, "field 'llAddressDetails'", LinearLayout.class);
    target.llWorkAddressDetails = Utils.findRequiredViewAsType(source, R.id.ll_work_address_details, "field 'llWorkAddressDetails'", LinearLayout.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding references to views that may
    // outlive it.
    target.etName = null;
    target.etIdCard = null;
    target.etQq = null;
    target.etAddress = null;
    target.etAddressDetails = null;
    target.etLocationCity = null;
    target.etWorkInfo = null;
    target.etWorkAddress = null;
    target.etWorkAddressDetails = null;
    target.btnOk = null;
    target.llAddressDetails = null;
    target.llWorkAddressDetails = null;
    target.ll_root_view = null;

    // Removing each listener also drops the link the anonymous listener holds back to the target.
    viewEtAddress.setOnClickListener(null);
    viewEtAddress = null;
    viewEtLocationCity.setOnClickListener(null);
    viewEtLocationCity = null;
    viewEtWorkAddress.setOnClickListener(null);
    viewEtWorkAddress = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
