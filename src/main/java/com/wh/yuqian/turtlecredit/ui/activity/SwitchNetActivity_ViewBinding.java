/*
 * Connects SwitchNetActivity's four radio buttons and save button to its layout, and routes three
 * buttons' clicks to btn_save, btn_ue_open and btn_ue_close. Each clickable view is kept in its
 * own field so unbind can detach its listener. The radio fields and btnSave are cleared on the
 * activity.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class SwitchNetActivity_ViewBinding implements Unbinder {
  private SwitchNetActivity target;

  /**
   * The two UETool buttons have no field on the activity, so these references are the only handles
   * unbind has to them.
   */
  private View viewBtnUeOpen;

  private View viewBtnUeClose;

  private View viewBtnSave;

  @UiThread
  public SwitchNetActivity_ViewBinding(SwitchNetActivity target) {
    // Roots the lookups at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchNetActivity_ViewBinding(final SwitchNetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class.
    target.radio01 = Utils.findRequiredViewAsType(source, R.id.radio_01, "field 'radio01'", RadioButton.class);
    target.radio02 = Utils.findRequiredViewAsType(source, R.id.radio_02, "field 'radio02'", RadioButton.class);
    target.radio03 = Utils.findRequiredViewAsType(source, R.id.radio_03, "field 'radio03'", RadioButton.class);
    target.radio04 = Utils.findRequiredViewAsType(source, R.id.radio_04, "field 'radio04'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'btn_save'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // The debouncing listener drops repeat taps on save that come before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ue_open, "method 'btn_ue_open'");
    viewBtnUeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_ue_open();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ue_close, "method 'btn_ue_close'");
    viewBtnUeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_ue_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchNetActivity target = this.target;
    // Throws when bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio01 = null;
    target.radio02 = null;
    target.radio03 = null;
    target.radio04 = null;
    target.btnSave = null;

    // Listeners are removed from the stored views so they no longer hold the activity after
    // unbind.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnUeOpen.setOnClickListener(null);
    viewBtnUeOpen = null;
    viewBtnUeClose.setOnClickListener(null);
    viewBtnUeClose = null;
  }
}
