/*
 * Offers to dial the contact number returned by ConfigUtils.getContact(). Confirming closes the
 * dialog, notifies the optional listener with the confirm button, and then passes the shown number
 * to PhoneUtils.dial. The close icon or a tap outside only closes the dialog.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

@SuppressLint("ValidFragment")
public class CallPhoneDialog extends BaseFragmentDialog {
    private Button btnOK;
    private ImageView iv_close;
    private TextView tv_phone_num;

    private View.OnClickListener onClickListener;

    public CallPhoneDialog() {
    }

    @SuppressLint("ValidFragment")
    public CallPhoneDialog(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_call_phone, null);

        btnOK = view.findViewById(R.id.btn_ok);
        iv_close = view.findViewById(R.id.iv_close);
        tv_phone_num = view.findViewById(R.id.tv_phone_num);

        // The number is read once, when the view is built.
        tv_phone_num.setText(ConfigUtils.getContact());

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onClickListener)
                    onClickListener.onClick(v);

                // Dialling uses the text on screen, so the number dialled is exactly the one
                // displayed. It runs after the listener returns.
                PhoneUtils.dial(tv_phone_num.getText().toString());
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    protected int initAnimations() {
        return 0;
    }

    @Override
    protected void init() {
        // A tap outside closes the dialog without dialling or notifying the listener.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
