/*
 * Connects LoginActivity's view fields and click methods to the views of its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It gives
 * three views click listeners that call btn_get_code, btn_login and iv_close. Those three views
 * are also kept here, so unbind can detach their listeners after it clears the activity's fields.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.view.MClearEditText;
import com.wh.yuqian.turtlecredit.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the binding was already
     * released.
     */
    private LoginActivity target;

    private View btnGetCodeView;
    private View btnLoginView;
    private View ivCloseView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'btn_get_code'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        btnGetCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
        // after the previous one, so a fast double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_get_code();
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MClearEditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", MClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btn_login'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_login();
            }
        });
        target.tvGetVoiceCode = Utils.findRequiredViewAsType(source, R.id.tv_get_voice_code, "field 'tvGetVoiceCode'", TextView.class);
        target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // Bound without a cast because the field is declared as a plain View.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        // iv_close has only a click method bound, no field.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its layout views.
        target.btnGetCode = null;
        target.llRoot = null;
        target.etPhone = null;
        target.etCaptcha = null;
        target.btnLogin = null;
        target.tvGetVoiceCode = null;
        target.tvUserProtocol = null;
        target.tv_hint = null;
        target.fake_status_bar = null;

        // The listeners hold the target, so they are removed from the stored views before those
        // views are dropped.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
