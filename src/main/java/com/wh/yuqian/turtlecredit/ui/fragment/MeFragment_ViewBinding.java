/*
 * Connects the personal-centre fragment to its layout. The constructor finds each view by id under
 * the inflated root, stores six of them in the fragment's fields, and attaches click listeners to
 * eight. Each listener calls the matching no-argument handler on the fragment. Private View fields
 * keep every clickable view, including help, more, assessment and letter, which have no fragment
 * field, so unbind() can detach their listeners. unbind() clears everything once and throws if
 * called again.
 */
package com.wh.yuqian.turtlecredit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.view.SettingItemView;

/**
 * 个人中心
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind(), which uses null to detect a repeated call.
   */
  private MeFragment target;

  private View viewTvBtnLogin;
  private View viewItemCall;
  private View viewItemHelp;
  private View viewItemSwitchNet;
  private View viewMyMessage;
  private View viewItemMore;
  private View viewMyAssessment;
  private View viewMyLetter;

  /**
   * Needs a root that contains all eight ids; ButterKnife's Utils throws IllegalStateException
   * naming the field or method as soon as one is missing or has the wrong type.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The view is stored in a field and also clicked, so it is found once and then cast; the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "field 'tvBtnLogin' and method 'tv_btn_login'");
    target.tvBtnLogin = Utils.castView(view, R.id.tv_btn_login, "field 'tvBtnLogin'", TextView.class);
    viewTvBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn_login();
      }
    });
    // The phone-number text and login layout are only displayed, so they get no listener and no
    // private field.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_call, "field 'itemCall' and method 'item_call'");
    target.itemCall = Utils.castView(view, R.id.item_call, "field 'itemCall'", SettingItemView.class);
    viewItemCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_call();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_switch_net, "field 'itemSwitchNet' and method 'item_switch_net'");
    target.itemSwitchNet = Utils.castView(view, R.id.item_switch_net, "field 'itemSwitchNet'", SettingItemView.class);
    viewItemSwitchNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_switch_net();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "field 'my_message' and method 'my_message'");
    target.my_message = Utils.castView(view, R.id.my_message, "field 'my_message'", SettingItemView.class);
    viewMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_message();
      }
    });
    // This view and the three after it only have click handlers, so the private fields are the
    // only references that unbind() can use to detach them.
    view = Utils.findRequiredView(source, R.id.item_help, "method 'item_help'");
    viewItemHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_help();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_more, "method 'item_more'");
    viewItemMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_assessment, "method 'my_assessment'");
    viewMyAssessment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_assessment();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_letter, "method 'my_letter'");
    viewMyLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_letter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any second unbind() into the exception above.
    this.target = null;

    target.tvBtnLogin = null;
    target.tvPhoneNum = null;
    target.llLogin = null;
    target.itemCall = null;
    target.itemSwitchNet = null;
    target.my_message = null;

    // Each removed listener held the fragment through the constructor's final parameter; removing
    // it keeps old views from holding the fragment.
    viewTvBtnLogin.setOnClickListener(null);
    viewTvBtnLogin = null;
    viewItemCall.setOnClickListener(null);
    viewItemCall = null;
    viewItemSwitchNet.setOnClickListener(null);
    viewItemSwitchNet = null;
    viewMyMessage.setOnClickListener(null);
    viewMyMessage = null;
    viewItemHelp.setOnClickListener(null);
    viewItemHelp = null;
    viewItemMore.setOnClickListener(null);
    viewItemMore = null;
    viewMyAssessment.setOnClickListener(null);
    viewMyAssessment = null;
    viewMyLetter.setOnClickListener(null);
    viewMyLetter = null;
  }
}
