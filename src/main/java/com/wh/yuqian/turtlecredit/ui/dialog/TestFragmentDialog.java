/*
 * Provides a dialog fragment whose content is the dialog_test layout and which closes when the
 * user taps outside it.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.wh.yuqian.turtlecredit.R;

public class TestFragmentDialog extends BaseFragmentDialog {
    @Override
    public int initAnimations() {
        return 0;
    }

    @Override
    protected void init() {
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // With a null parent, the layout root's layout_ attributes are not applied during
        // inflation.
        View view = inflater.inflate(R.layout.dialog_test, null);
        return view;
    }
}
