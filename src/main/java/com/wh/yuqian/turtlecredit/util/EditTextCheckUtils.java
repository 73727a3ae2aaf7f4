/*
 * Keeps a button clickable, and coloured as normal, only while every registered EditText has text.
 * A textChangeListener attaches one TextWatcher to all its fields, and each edit reruns check.
 * check updates the button and then tells the single static change listener, which all instances
 * share and which must be cleared with destroy.
 */
package com.wh.yuqian.turtlecredit.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.wh.yuqian.turtlecredit.R;

/**
 * 输入框全部填写后按钮才可点击
 */
public class EditTextCheckUtils {

    /**
     * Static, so it outlives the page that set it until destroy() runs.
     */
    private static IEditTextChangeListener changeListener;

    /**
     * 每次输入变化、按钮状态更新后回调；只保留一个，页面销毁时由destroy清除
     */
    public static void setChangeListener(IEditTextChangeListener listener) {
        changeListener = listener;
    }

    public static void destroy() {
        changeListener = null;
    }

    public interface IEditTextChangeListener {
        void textChange(boolean isAllFilled);
    }

    public static class textChangeListener {
        private final Button button;
        private EditText[] editTexts = new EditText[0];

        public textChangeListener(Button button) {
            this.button = button;
        }

        public void addAllEditText(EditText... editTexts) {
            // Replaces the field set. With no fields, check finds nothing empty and enables the
            // button.
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    check();
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
            // Sets the button's state for the text already present, before any edit happens.
            check();
        }

        private void check() {
            boolean allFilled = true;
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText())) {
                    allFilled = false;
                    // One empty field is enough to disable the button, so the rest need not be
                    // checked.
                    break;
                }
            }
            button.setClickable(allFilled);
            button.setBackgroundColor(button.getResources().getColor(allFilled ? R.color.colorButonNormal : R.color.colorButonNoClick));
            if (changeListener != null) {
                changeListener.textChange(allFilled);
            }
        }
    }
}
