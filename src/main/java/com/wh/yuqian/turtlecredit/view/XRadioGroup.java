/*
 * Gives single choice among RadioButtons at any depth inside the group. When a child is added, its
 * subtree is searched and each RadioButton found gets the shared childListener. checkedId holds
 * the checked button. Choosing another button unchecks the old one, found through findViewById,
 * and then notifies the group's listener. protectFromCheckedChange mutes the shared listener while
 * the group unchecks a button itself.
 */
package com.wh.yuqian.turtlecredit.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 与RadioGroup相同的单选，但RadioButton可以嵌套在任意层级的子布局中
 */
public class XRadioGroup extends LinearLayout {

    /**
     * View.NO_ID, which is -1, means nothing is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button becoming checked changes the choice; unchecking is left to the group
            // itself.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            uncheckCurrent();
            setCheckedId(buttonView.getId());
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, @IdRes int checkedId);
    }

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * 取消选中，回调的checkedId为-1
     */
    public void clearCheck() {
        uncheckCurrent();
        setCheckedId(View.NO_ID);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only RadioButtons already inside the child at this moment are wired; buttons put into
        // that child later are not found.
        super.addView(child, index, params);
        // 布局加载时子布局的内容已先加载完，这里可以找到其中所有的RadioButton
        attachRadioButtons(child);
    }

    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // Every button needs an id, because uncheckCurrent finds the current button by its
                // id.
                button.setId(ViewCompat.generateViewId());
            }
            if (button.isChecked()) {
                // If several buttons start checked, the last one found stays checked and the
                // earlier ones are unchecked; no listener is told during this setup.
                uncheckCurrent();
                checkedId = button.getId();
            }
            // Replaces any checked-change listener the button already had.
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckCurrent() {
        if (checkedId != View.NO_ID) {
            // Searches the whole subtree; if no view has this id, nothing is unchecked.
            View current = findViewById(checkedId);
            if (current instanceof RadioButton) {
                // Set around setChecked so that the childListener call this triggers returns at
                // once.
                protectFromCheckedChange = true;
                ((RadioButton) current).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }
}
