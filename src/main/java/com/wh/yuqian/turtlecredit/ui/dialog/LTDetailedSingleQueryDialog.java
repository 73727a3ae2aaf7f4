/*
 * Displays the static dialog_lt_detailed_single_query layout without wiring any of its views; init
 * makes a touch outside the dialog cancel it, which is the only closing path set up here.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.wh.yuqian.turtlecredit.R;

/**
 * Description:联通详单查询授权详情弹框
 */

public class LTDetailedSingleQueryDialog extends BaseFragmentDialog {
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
        View view = inflater.inflate(R.layout.dialog_lt_detailed_single_query, null);
        return view;
    }
}
