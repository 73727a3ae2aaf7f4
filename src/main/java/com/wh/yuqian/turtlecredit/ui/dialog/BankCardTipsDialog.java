/*
 * Shows a titled bank card notice with a close icon and two buttons. It reports which control was
 * pressed through an optional ClickListener together with an index: 0 for the close icon, 1 for
 * btn_back and 2 for btn_go. Every control dismisses the dialog before the listener is called, so
 * the listener can open a new screen or dialog without this one still showing.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ClickListener;

@SuppressLint("ValidFragment")
public class BankCardTipsDialog extends BaseFragmentDialog {

    ImageView iv_close;
    TextView tv_dialog_title;
    TextView tv_dialog_content;
    Button btn_back;
    Button btn_go;

    private String title;
    private String content;

    private ClickListener onDialogClickListener;

    /**
     * After re-creation through this constructor, title, content and the listener are null, so the
     * texts are empty and every control only closes the dialog.
     */
    public BankCardTipsDialog() {
    }

    @SuppressLint("ValidFragment")
    public BankCardTipsDialog(String title, String content, ClickListener onDialogClickListener) {
        this.title = title;
        this.content = content;
        this.onDialogClickListener = onDialogClickListener;
    }


    @Override
    public int initAnimations() {
        // No animation style is used.
        return 0;
    }


    @Override
    protected void init() {

    }

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_bank_card_tips, null);
        iv_close = view.findViewById(R.id.iv_close);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        btn_back = view.findViewById(R.id.btn_back);
        btn_go = view.findViewById(R.id.btn_go);


        // The index passed with the view lets one listener tell the controls apart: close 0, back
        // 1, go 2.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onClick(iv_close, 0);
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onClick(btn_back, 1);
                }
            }
        });


        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onClick(btn_go, 2);
                }
            }
        });

        // A null title or content shows as empty text.
        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);

        return view;
    }




}
