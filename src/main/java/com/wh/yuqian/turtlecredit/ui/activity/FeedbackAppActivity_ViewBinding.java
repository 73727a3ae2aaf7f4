/*
 * Wires FeedbackAppActivity's views. The constructor looks up each required view by id, stores it
 * in the activity's fields and attaches a debouncing click listener that calls the matching
 * activity method. Clickable views are also kept here so unbind can detach their listeners. unbind
 * then nulls the activity fields and these references; it can run once, and a second call throws.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class FeedbackAppActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private FeedbackAppActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the view fields below.
   */
  private View ivChoose01View;

  private View ivChoose02View;

  private View ivChoose03View;

  private View ivChoosePicView;

  private View btnOkView;

  @UiThread
  public FeedbackAppActivity_ViewBinding(FeedbackAppActivity target) {
    // Without an explicit root, lookups search the activity's whole window starting from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAppActivity_ViewBinding(final FeedbackAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, so a layout
    // mismatch surfaces here at bind time.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_01, "field 'ivChoose01' and method 'iv_choose_01'");
    target.ivChoose01 = Utils.castView(view, R.id.iv_choose_01, "field 'ivChoose01'", ImageView.class);
    ivChoose01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_choose_01();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_02, "field 'ivChoose02' and method 'iv_choose_02'");
    target.ivChoose02 = Utils.castView(view, R.id.iv_choose_02, "field 'ivChoose02'", ImageView.class);
    ivChoose02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_choose_02();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_03, "field 'ivChoose03' and method 'iv_choose_03'");
    target.ivChoose03 = Utils.castView(view, R.id.iv_choose_03, "field 'ivChoose03'", ImageView.class);
    ivChoose03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_choose_03();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_pic, "field 'ivChoosePic' and method 'iv_choose_pic'");
    target.ivChoosePic = Utils.castView(view, R.id.iv_choose_pic, "field 'ivChoosePic'", ImageView.class);
    ivChoosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_choose_pic();
      }
    });
    // btn_ok gets only a listener; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'btn_ok'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAppActivity target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.tvPhoneNum = null;
    target.ivChoose01 = null;
    target.ivChoose02 = null;
    target.ivChoose03 = null;
    target.ivChoosePic = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    ivChoose01View.setOnClickListener(null);
    ivChoose01View = null;
    ivChoose02View.setOnClickListener(null);
    ivChoose02View = null;
    ivChoose03View.setOnClickListener(null);
    ivChoose03View = null;
    ivChoosePicView.setOnClickListener(null);
    ivChoosePicView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
