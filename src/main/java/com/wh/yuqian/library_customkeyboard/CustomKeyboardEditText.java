/*
 * EditText that replaces the system input method with a KeyboardView shown in a PopupWindow at the
 * bottom of the window. The keyboard layout comes from a required XML attribute. The constructor
 * builds the keyboard, view and popup once and suppresses the system keyboard. Gaining focus or a
 * click shows the popup; losing focus, the back key, the cancel key and detaching dismiss it.
 * onKey applies key presses to the text at the cursor. The context must be an Activity, because
 * its window sets the input mode and anchors the popup.
 */
package com.wh.yuqian.library_customkeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 自定义的软键盘输入
 */

public class CustomKeyboardEditText extends EditText implements KeyboardView.OnKeyboardActionListener, View.OnClickListener {

    private PopupWindow popupWindow;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    /**
     * Anchor for the popup; it is set in onAttachedToWindow and cleared on detach, so showPopup
     * needs the view to be attached.
     */
    private View decorView;

    public CustomKeyboardEditText(Context context) {
        this(context, null);
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        setupKeyboard(context, attrs);
    }

    private void setupKeyboard(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Keyboard);
        // Without a keyboard_xml attribute the keyboard cannot be built, so construction fails
        // with IllegalArgumentException.
        if (!a.hasValue(R.styleable.Keyboard_xml)) {
            throw new IllegalArgumentException("you need add keyboard_xml argument!");
        }
        //键盘布局
        int layout = a.getResourceId(R.styleable.Keyboard_xml, 0);
        keyboard = new Keyboard(context, layout);
        keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.keyboard_view, null);
        keyboardView.setKeyboard(keyboard);
        // Previews are off, and this view is the listener, so pressed keys arrive in onKey.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        a.recycle();

        setOnClickListener(this);
        configureInputMode();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Edits happen at the selection start: with text "12" and the cursor at 1, delete leaves
        // "2", and a key with code 51 inserts '3', giving "132".
        Editable editable = getText();
        int start = getSelectionStart();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
                break;
            case Keyboard.KEYCODE_CANCEL:
                dismissPopup();
                break;
            case 9995:
                //清空
                editable.clear();
                break;
            case 9994: {
                //左移光标
                if (start > 0) {
                    setSelection(start - 1);
                }
                break;
            }
            case 9996: {
                //右移光标
                if (start < length()) {
                    setSelection(start + 1);
                }
                break;
            }
            // Any other code is inserted as one character whose value is the key code.
            default:
                editable.insert(start, Character.toString((char) primaryCode));
                break;
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Returns the first key whose primary code matches, or null when none does or the keyboard is
     * unset.
     */
    private Key findKeyByCode(int code) {
        if (keyboard != null) {
            List<Key> keys = keyboard.getKeys();
            for (int i = 0, size = keys.size(); i < size; i++) {
                Key key = keys.get(i);
                if (key.codes[0] == code) {
                    return key;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup and is consumed; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // On gaining focus, the system keyboard is hidden before the popup is shown; super runs
        // after either branch.
        if (!focused) {
            dismissPopup();
        } else {
            hideSoftInput();
            showPopup();
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires an Activity context; the decor view anchors the popup.
        decorView = ((Activity) getContext()).getWindow().getDecorView();
        hideSoftInput();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The keyboard is kept, so that the field shows it again once it is attached again.
        dismissPopup();
        decorView = null;
    }

    private void showPopup() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            keyboardView.setKeyboard(keyboard);
            // Shown full width at the bottom of the Activity window; decorView must be non-null
            // here, so the view has to be attached.
            popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 禁止Android 3.0+ 以上的系统弹出默认键盘
     */
    private void configureInputMode() {
        // On API 10 and below the input type becomes TYPE_NULL. On newer versions the window hides
        // the soft input and setShowSoftInputOnFocus(false) is called by reflection, and any
        // failure is only printed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            setInputType(InputType.TYPE_NULL);
        } else {
            // 隐藏输入法键盘
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏自定义键盘
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 隐藏系统默认键盘
     */
    private void hideSoftInput() {
        // Skipped while the view has no window token, that is, while it is not attached to a
        // window.
        if (getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        // A non-clickable field ignores clicks. Otherwise the popup opens even when focus is
        // already held, because onFocusChanged would not fire in that case.
        if (isClickable()) {
            requestFocus();
            requestFocusFromTouch();
            hideSoftInput();
            showPopup();
        }
    }
}
