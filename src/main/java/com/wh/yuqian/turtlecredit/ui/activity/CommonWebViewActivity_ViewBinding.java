/*
 * Binds the activity's four view fields to their layout ids and clears them again. Each required
 * lookup throws, naming the field, when its id is missing or has the wrong type. unbind nulls
 * every field.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wh.yuqian.turtlecredit.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
	private CommonWebViewActivity target;

	@UiThread
	public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
		// Searches the window's decor view, so ids anywhere in the activity's layout resolve.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
		this.target = target;

		target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
		target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
	}

	@Override
	@CallSuper
	public void unbind() {
		CommonWebViewActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llContent = null;
		target.progressBar = null;
		target.webView = null;
		target.fake_status_bar = null;
	}
}
