/*
 * Shows a general prompt with an optional title, a message and either one button or a pair. type
 * picks the layout: 0 inflates dialog_common_tips and any other value inflates
 * dialog_common_tips2. The title-based constructors leave type at 0. A non-empty btnText selects
 * the single button; otherwise the pair is shown. Every control dismisses the dialog before
 * reporting to the optional ClickListener with an index, 0 for the close icon.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ClickListener;

/**
 * @Description: 通用弹窗
 */
@SuppressLint("ValidFragment")
public class CommonTipsDialog extends BaseFragmentDialog {

    private ImageView iv_close;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private LinearLayout ll_double_view;
    private Button btn_double_left, btn_double_right;
    private Button btn_single;

    /**
     * 0 selects dialog_common_tips; any other value selects dialog_common_tips2.
     */
    private int type = 0;
    /**
     * btnText is set by the three- and four-argument constructors, and btnTextLeft and
     * btnTextRight by the five-argument ones. No constructor sets both kinds.
     */
    private String title, content, btnText, btnTextLeft, btnTextRight;

    private ClickListener onDialogClickListener;


    /**
     * With this constructor every text is null, so the pair is shown with empty labels and the
     * controls only close the dialog.
     */
    public CommonTipsDialog() {
    }

    /**
     * @param content    文本内容
     * @param btnText    按钮文本
     * @param onDialogClickListener
     */
    @SuppressLint("ValidFragment")
    public CommonTipsDialog(int type, String content, String btnText, ClickListener onDialogClickListener) {
        this.type = type;
        this.content = content;
        this.btnText = btnText;
        this.onDialogClickListener = onDialogClickListener;
    }


    /**
     * @param content        文本内容
     * @param btnTextLeft    按钮文本
     * @param btnTextRight   按钮文本
     * @param onDialogClickListener
     */
    @SuppressLint("ValidFragment")
    public CommonTipsDialog(int type, String content, String btnTextLeft, String btnTextRight, ClickListener onDialogClickListener) {
        this.type = type;
        this.content = content;
        this.btnTextLeft = btnTextLeft;
        this.btnTextRight = btnTextRight;
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * @param title   标题
     * @param content 文本内容
     * @param btnText 按钮文本
     */
    @SuppressLint("ValidFragment")
    public CommonTipsDialog(String title, String content, String btnText) {
        this.title = title;
        this.content = content;
        this.btnText = btnText;
    }

    /**
     * @param title                 标题
     * @param content               文本内容
     * @param btnText               按钮文本
     * @param onDialogClickListener 监听回调
     */
    @SuppressLint("ValidFragment")
    public CommonTipsDialog(String title, String content, String btnText, ClickListener onDialogClickListener) {
        this.title = title;
        this.content = content;
        this.btnText = btnText;
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * @param title                 标题
     * @param content               文本内容
     * @param btnTextLeft           按钮文本
     * @param btnTextRight          按钮文本
     * @param onDialogClickListener 监听回调
     */
    @SuppressLint("ValidFragment")
    public CommonTipsDialog(String title, String content, String btnTextLeft, String btnTextRight, ClickListener onDialogClickListener) {
        this.title = title;
        this.content = content;
        this.btnTextLeft = btnTextLeft;
        this.btnTextRight = btnTextRight;
        this.onDialogClickListener = onDialogClickListener;
    }


    @Override
    public int initAnimations() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view;

        // Example: type 1 inflates dialog_common_tips2, while new CommonTipsDialog("t", "c", "OK")
        // keeps type 0.
        if (type == 0) {
            view = inflater.inflate(R.layout.dialog_common_tips, null);
        } else {
            view = inflater.inflate(R.layout.dialog_common_tips2, null);
        }

        iv_close = view.findViewById(R.id.iv_close);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        btn_single = view.findViewById(R.id.btn_single);
        btn_double_left = view.findViewById(R.id.btn_double_left);
        btn_double_right = view.findViewById(R.id.btn_double_right);
        ll_double_view = view.findViewById(R.id.ll_double_view);

        // Both button areas start hidden so that exactly one is shown below.
        btn_single.setVisibility(View.GONE);
        ll_double_view.setVisibility(View.GONE);

        // findViewById returns null when a layout lacks the view, so title and content are
        // optional in both layouts. iv_close and the button views are used without checks and must
        // exist in both. An empty title keeps the layout's text.
        if (tv_dialog_title != null) {
            if (!TextUtils.isEmpty(title)) {
                tv_dialog_title.setText(title);
            }
        }

        if (tv_dialog_content != null) {
            tv_dialog_content.setText(content);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onClick(iv_close, 0);
                }
            }
        });


        // Example: btnText "OK" shows one button reporting index 1. A null btnText shows the pair
        // with btnTextLeft and btnTextRight, and a null label there shows as empty.
        if (!TextUtils.isEmpty(btnText)) {

            // 单个按钮
            ll_double_view.setVisibility(View.GONE);
            btn_single.setVisibility(View.VISIBLE);
            btn_single.setText(btnText);
            btn_single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (null != onDialogClickListener) {
                        onDialogClickListener.onClick(btn_single, 1);
                    }
                }
            });

        } else {
            // 双个按钮
            btn_single.setVisibility(View.GONE);
            ll_double_view.setVisibility(View.VISIBLE);
            btn_double_left.setText(btnTextLeft);
            btn_double_right.setText(btnTextRight);

            // The left button reports index 1, the same as the single button, and the right button
            // reports 2.
            btn_double_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    if (null != onDialogClickListener) {
                        onDialogClickListener.onClick(btn_single, 1);
                    }
                }
            });

            btn_double_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    if (null != onDialogClickListener) {
                        onDialogClickListener.onClick(btn_single, 2);
                    }
                }
            });
        }

        return view;
    }


}
