/*
 * Connects FaceAuthActivity's three clickable views to its fields and routes their clicks to its
 * onClick, then undoes this on unbind. The constructor looks up each required view by id, casts it
 * into the target's field and installs a debouncing click listener. unbind nulls the fields and
 * detaches the listeners, and a second unbind throws because target is already null.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class FaceAuthActivity_ViewBinding implements Unbinder {
  private FaceAuthActivity target;

  /**
   * Views kept here so unbind can detach their listeners even after the target's fields are
   * cleared.
   */
  private View ivFaceView;
  private View llFaceAuthAlginView;
  private View btnOkView;

  @UiThread
  public FaceAuthActivity_ViewBinding(FaceAuthActivity target) {
    // With no explicit root, the activity's window decor view is searched, so setContentView must
    // have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAuthActivity_ViewBinding(final FaceAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onClick'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_auth_algin, "field 'llFaceAuthAlgin' and method 'onClick'");
    target.llFaceAuthAlgin = Utils.castView(view, R.id.ll_face_auth_algin, "field 'llFaceAuthAlgin'", LinearLayout.class);
    llFaceAuthAlginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAuthActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.llFaceAuthAlgin = null;
    target.btnOk = null;

    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    llFaceAuthAlginView.setOnClickListener(null);
    llFaceAuthAlginView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
