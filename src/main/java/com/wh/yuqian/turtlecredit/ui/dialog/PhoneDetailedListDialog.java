/*
 * Shows the dialog_phone_details layout with close, cancel and confirm controls, and each of them
 * dismisses the dialog. Only the confirm control then forwards the click to the listener given to
 * the constructor, so callers attach their action there. A touch outside the dialog also cancels
 * it.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;

/**
 * 手机查询方式选择弹框
 */
@SuppressLint("ValidFragment")
public class PhoneDetailedListDialog extends BaseFragmentDialog {

    /**
     * Confirm action supplied by the caller; it is null when the no-argument constructor is used,
     * and confirm then only closes the dialog.
     */
    private View.OnClickListener onClickListenerOk;

    public PhoneDetailedListDialog() {
    }

    @SuppressLint("ValidFragment")
    public PhoneDetailedListDialog(View.OnClickListener onClickListenerOk) {
        this.onClickListenerOk = onClickListenerOk;
    }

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
        View view = inflater.inflate(R.layout.dialog_phone_details, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_update = view.findViewById(R.id.tv_update);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and the caller's listener receives the clicked
                // confirm view rather than a view of its own.
                dismiss();
                if (onClickListenerOk != null) {
                    onClickListenerOk.onClick(view);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

}
