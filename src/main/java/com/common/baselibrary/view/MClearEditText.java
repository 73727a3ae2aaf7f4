/*
 * Shows a clear icon in the right compound-drawable slot while the field is focused and non-empty,
 * and empties the text when a tap ends over that icon. Construction, text changes and focus
 * changes all route through updateClearIcon, which is the only place in this class that sets the
 * slot.
 */
package com.common.baselibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class MClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public MClearEditText(Context context) {
        super(context);
        init();
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon side is 1.2 times the text size, so 40 px text gives a 48 px square. The bounds
        // must be set here because setCompoundDrawables uses them as given.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? clearDrawable : null;
        // Index 2 is the right slot. Comparing by reference skips the call, and the relayout it
        // brings, when nothing changes. Any right drawable set elsewhere is replaced.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            // Example: width 600, right padding 20 and icon 48 give iconLeft 532, so an up event
            // at x 532 to 600 clears the text. Clearing fires afterTextChanged, which hides the
            // icon.
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
            }
        }
        // The event still reaches the superclass, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }
}
