/*
 * Connects AboutActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that link in unbind. Each clickable row is looked up once and stored both in the activity
 * field and in a private reference. It is then given a debouncing listener that forwards to the
 * matching handler method. The private references let unbind detach those listeners after the
 * activity fields have been cleared.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.view.SettingItemView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View urlView;
  private View wechatView;
  private View callView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.item_url, "field 'itemUrl' and method 'item_url'");
    target.itemUrl = Utils.castView(view, R.id.item_url, "field 'itemUrl'", SettingItemView.class);
    urlView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_url();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'item_wechat'");
    target.itemWechat = Utils.castView(view, R.id.item_wechat, "field 'itemWechat'", SettingItemView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_wechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_call, "field 'itemCall' and method 'item_call'");
    target.itemCall = Utils.castView(view, R.id.item_call, "field 'itemCall'", SettingItemView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_call();
      }
    });
    target.itemVersion = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'itemVersion'", SettingItemView.class);
    target.tv_app_info = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tv_app_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemUrl = null;
    target.itemWechat = null;
    target.itemCall = null;
    target.itemVersion = null;
    target.tv_app_info = null;

    urlView.setOnClickListener(null);
    urlView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
