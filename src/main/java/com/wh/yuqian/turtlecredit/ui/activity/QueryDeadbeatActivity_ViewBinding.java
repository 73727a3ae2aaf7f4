/*
 * Connects QueryDeadbeatActivity's annotated fields and its btn_ok handler to the views in its
 * layout, and undoes that on unbind. The constructor finds each view by id and writes it straight
 * into the activity's package-visible fields. unbind clears those fields and the click listener.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;

public class QueryDeadbeatActivity_ViewBinding implements Unbinder {
  private QueryDeadbeatActivity target;

  private View viewBtnOk;

  @UiThread
  public QueryDeadbeatActivity_ViewBinding(QueryDeadbeatActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryDeadbeatActivity_ViewBinding(final QueryDeadbeatActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", CustomKeyboardEditText.class);
    // The required lookups throw when the id is missing or the view has the wrong class. The
    // message names the field or method involved.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btn_ok'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryDeadbeatActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
