/*
 * Looks up MainActivity's views by id and wires its four bottom-bar buttons to the matching click
 * handlers, and unbind undoes both. Each button is found as a required view, stored on the
 * activity as a LinearLayout, kept in a field here so its listener can be removed later, and given
 * a debouncing listener that calls its btn_bottom_bar_ method. The bar, content frame, labels and
 * icons are then found by id and checked against their expected type.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnBottomBar01View;
  private View btnBottomBar02View;
  private View btnBottomBar03View;
  private View btnBottomBar04View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id must already be in the layout;
    // MainActivity calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description names the field
    // and method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_bottom_bar_01, "field 'btnBottomBar01' and method 'btn_bottom_bar_01'");
    target.btnBottomBar01 = Utils.castView(view, R.id.btn_bottom_bar_01, "field 'btnBottomBar01'", LinearLayout.class);
    btnBottomBar01View = view;
    // The debouncing listener ignores a click arriving too soon after the previous one, so a quick
    // double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_bottom_bar_01();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_bar_02, "field 'btnBottomBar02' and method 'btn_bottom_bar_02'");
    target.btnBottomBar02 = Utils.castView(view, R.id.btn_bottom_bar_02, "field 'btnBottomBar02'", LinearLayout.class);
    btnBottomBar02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_bottom_bar_02();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_bar_03, "field 'btnBottomBar03' and method 'btn_bottom_bar_03'");
    target.btnBottomBar03 = Utils.castView(view, R.id.btn_bottom_bar_03, "field 'btnBottomBar03'", LinearLayout.class);
    btnBottomBar03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_bottom_bar_03();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_bar_04, "field 'btnBottomBar04' and method 'btn_bottom_bar_04'");
    target.btnBottomBar04 = Utils.castView(view, R.id.btn_bottom_bar_04, "field 'btnBottomBar04'", LinearLayout.class);
    btnBottomBar04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_bottom_bar_04();
      }
    });
    // These views have no click handlers, so each is found and cast in one step and is not kept
    // here.
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    target.tvBottomBar01 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_bar_01, "field 'tvBottomBar01'", TextView.class);
    target.tvBottomBar02 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_bar_02, "field 'tvBottomBar02'", TextView.class);
    target.tvBottomBar03 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_bar_03, "field 'tvBottomBar03'", TextView.class);
    target.tvBottomBar04 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_bar_04, "field 'tvBottomBar04'", TextView.class);
    target.ivBottomBar01 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bar_01, "field 'ivBottomBar01'", ImageView.class);
    target.ivBottomBar02 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bar_02, "field 'ivBottomBar02'", ImageView.class);
    target.ivBottomBar03 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bar_03, "field 'ivBottomBar03'", ImageView.class);
    target.ivBottomBar04 = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bar_04, "field 'ivBottomBar04'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled first to mark the binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled so it no longer holds views after unbinding.
    target.btnBottomBar01 = null;
    target.btnBottomBar02 = null;
    target.btnBottomBar03 = null;
    target.btnBottomBar04 = null;
    target.llBottomBar = null;
    target.frameContent = null;
    target.tvBottomBar01 = null;
    target.tvBottomBar02 = null;
    target.tvBottomBar03 = null;
    target.tvBottomBar04 = null;
    target.ivBottomBar01 = null;
    target.ivBottomBar02 = null;
    target.ivBottomBar03 = null;
    target.ivBottomBar04 = null;

    // Listeners are removed through the views kept here, since the activity's own button fields
    // were just nulled.
    btnBottomBar01View.setOnClickListener(null);
    btnBottomBar01View = null;
    btnBottomBar02View.setOnClickListener(null);
    btnBottomBar02View = null;
    btnBottomBar03View.setOnClickListener(null);
    btnBottomBar03View = null;
    btnBottomBar04View.setOnClickListener(null);
    btnBottomBar04View = null;
  }
}
