/*
 * Attaches PersonalInformationActivity's form fields to views found by id under a root view. It
 * routes clicks on btn_next and ll_edu to the activity's btn_next and ll_edu methods. ll_edu is
 * only a click target, while btn_next is also stored in the btnNext field. unbind clears all six
 * fields and both click listeners, and a second call throws.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.view.MClearEditText;
import com.wh.yuqian.turtlecredit.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  /**
   * The two click views are kept so that unbind can remove their listeners.
   */
  private View viewBtnNext;

  private View viewLlEdu;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the activity window's decor view as the root, which holds the layout set in onCreate
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MClearEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", MClearEditText.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    // btn_next is looked up once and then cast for the btnNext field, so the field and the click
    // listener share one view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btn_next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
    target.radioYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radioYes'", RadioButton.class);
    target.radioNo = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radioNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'll_edu'");
    viewLlEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_edu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.tvEdu = null;
    target.btnNext = null;
    target.radioYes = null;
    target.radioNo = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLlEdu.setOnClickListener(null);
    viewLlEdu = null;
  }
}
