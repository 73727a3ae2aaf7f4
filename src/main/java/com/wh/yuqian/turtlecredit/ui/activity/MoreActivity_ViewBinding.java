/*
 * Binds MoreActivity's four SettingItemView rows and its logout Button to the target's fields, and
 * routes each view's click to the target method of the same name. The one-argument constructor
 * searches the window's decor view, so the layout must be set before binding. unbind undoes every
 * field assignment and listener, and it may run only once.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.view.SettingItemView;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  /**
   * Each clickable view is also kept here, apart from the target field, so unbind can still clear
   * its listener after the target's fields are nulled.
   */
  private View viewItemAbout;

  private View viewItemFeedback;

  private View viewItemDisclaimer;

  private View viewItemCheckUpdate;

  private View viewBtnLogout;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // The decor view is the search root, so every id below must be in the activity's content, set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a SettingItemView. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.item_about, "field 'itemAbout' and method 'item_about'");
    target.itemAbout = Utils.castView(view, R.id.item_about, "field 'itemAbout'", SettingItemView.class);
    viewItemAbout = view;
    // The debouncing listener ignores a click that arrives before an earlier bound click has been
    // handled, so a fast double tap reaches item_about once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback' and method 'item_feedback'");
    target.itemFeedback = Utils.castView(view, R.id.item_feedback, "field 'itemFeedback'", SettingItemView.class);
    viewItemFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_disclaimer, "field 'itemDisclaimer' and method 'item_disclaimer'");
    target.itemDisclaimer = Utils.castView(view, R.id.item_disclaimer, "field 'itemDisclaimer'", SettingItemView.class);
    viewItemDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_disclaimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_update, "field 'itemCheckUpdate' and method 'item_check_update'");
    target.itemCheckUpdate = Utils.castView(view, R.id.item_check_update, "field 'itemCheckUpdate'", SettingItemView.class);
    viewItemCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_check_update();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'btn_logout'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than dereferencing the
    // view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAbout = null;
    target.itemFeedback = null;
    target.itemDisclaimer = null;
    target.itemCheckUpdate = null;
    target.btnLogout = null;

    // Removing each listener drops the anonymous classes, and with them their captured reference
    // to the target activity.
    viewItemAbout.setOnClickListener(null);
    viewItemAbout = null;
    viewItemFeedback.setOnClickListener(null);
    viewItemFeedback = null;
    viewItemDisclaimer.setOnClickListener(null);
    viewItemDisclaimer = null;
    viewItemCheckUpdate.setOnClickListener(null);
    viewItemCheckUpdate = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
