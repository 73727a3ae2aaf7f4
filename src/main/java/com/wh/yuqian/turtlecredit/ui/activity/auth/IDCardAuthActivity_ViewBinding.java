/*
 * Wires the ID-card authentication screen's views to its activity fields and routes their clicks
 * to the activity's onClick. The constructor looks up each view under a root and casts it into the
 * matching field. For the five clickable views it also keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this: it clears the activity fields, detaches
 * those listeners and drops the stored views. Binding must happen after the layout is set, because
 * a missing id makes the lookup throw, and unbind may run only once.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.view.MClearEditText;
import com.wh.yuqian.turtlecredit.R;

public class IDCardAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private IDCardAuthActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the other view fields
   * below.
   */
  private View ivFaceView;

  private View llLeftScanView;

  private View ivBackView;

  private View llRightScanView;

  private View btnOkView;

  @UiThread
  public IDCardAuthActivity_ViewBinding(IDCardAuthActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardAuthActivity_ViewBinding(final IDCardAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onClick'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // The debouncing listener filters rapid repeated clicks. Every clickable view hands the tapped
    // view to one onClick, which must tell them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_scan, "field 'llLeftScan' and method 'onClick'");
    target.llLeftScan = Utils.castView(view, R.id.ll_left_scan, "field 'llLeftScan'", LinearLayout.class);
    llLeftScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_scan, "field 'llRightScan' and method 'onClick'");
    target.llRightScan = Utils.castView(view, R.id.ll_right_scan, "field 'llRightScan'", LinearLayout.class);
    llRightScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both text fields are bound without a click listener, so no view reference is kept for them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardAuthActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.llLeftScan = null;
    target.ivBack = null;
    target.llRightScan = null;
    target.etName = null;
    target.etIdCard = null;
    target.btnOk = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them would
    // keep it reachable from its views.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    llLeftScanView.setOnClickListener(null);
    llLeftScanView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRightScanView.setOnClickListener(null);
    llRightScanView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
