/*
 * Looks up the progress bar and web view of AuthenticationWebViewActivity, stores them in its
 * fields, and clears them on unbind. The one-argument constructor searches from the activity
 * window's decor view, while the two-argument one takes any root view. findRequiredViewAsType
 * throws if an id is absent or has the wrong type.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class AuthenticationWebViewActivity_ViewBinding implements Unbinder {
  private AuthenticationWebViewActivity target;

  @UiThread
  public AuthenticationWebViewActivity_ViewBinding(AuthenticationWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationWebViewActivity_ViewBinding(AuthenticationWebViewActivity target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationWebViewActivity target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
