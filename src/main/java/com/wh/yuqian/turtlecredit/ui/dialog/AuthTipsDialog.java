/*
 * Shows a tip message in a fragment dialog that offers either a confirm button or, when built with
 * progressType true, only a progress wheel. The constructor fields drive every later choice.
 * initAnimations picks the style from progressType. init, initView and dismiss each treat btnText
 * equal to the fixed label 继续退款 as a special case: outside taps can cancel, a close icon is shown,
 * and closing records an analytics event. The confirm button closes the dialog before handing the
 * click to the caller's listener.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.baselibrary.view.MProgressWheel;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

@SuppressLint("ValidFragment")
public class AuthTipsDialog extends BaseFragmentDialog {

    private String content;
    private String btnText;
    private MProgressWheel progressWheel;
    private ImageView iv_default;
    private Button btn_ok;
    private ImageView iv_close;
    private TextView tv_dialog_content;

    private boolean progressType = false;

    private View.OnClickListener onClickListener;

    /**
     * The system uses this empty constructor when it re-creates the fragment, so content, btnText
     * and the listener are null then and the layout's own texts show.
     */
    public AuthTipsDialog() {
    }

    @SuppressLint("ValidFragment")
    public AuthTipsDialog(String content) {
        this.content = content;
    }

    @SuppressLint("ValidFragment")
    public AuthTipsDialog(String content, View.OnClickListener onClickListener) {
        this.content = content;
        this.onClickListener = onClickListener;
    }

    @SuppressLint("ValidFragment")
    public AuthTipsDialog(String content, String btnText, View.OnClickListener onClickListener) {
        this.content = content;
        this.btnText = btnText;
        this.onClickListener = onClickListener;
    }

    @SuppressLint("ValidFragment")
    public AuthTipsDialog(String content, boolean progressType) {
        this.content = content;
        this.progressType = progressType;
    }

    @Override
    public int initAnimations() {
        // Only the progress variant gets an animation style; every other variant returns 0.
        return progressType ? R.style.animate_dialog_progress : 0;
    }


    @Override
    protected void init() {
        // Only the 继续退款 variant, which also shows a close icon, may be cancelled by a tap outside.
        if ("继续退款".equals(btnText)) {
            getDialog().setCanceledOnTouchOutside(true);
        } else {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismiss() {
        // The event is recorded for the button and close icon handlers and for any caller of
        // dismiss(). A tap outside cancels the Dialog directly and does not pass through this
        // method.
        if ("继续退款".equals(btnText)) {
            YQEventAgentUtils.onEvent("sgxy_hy_sb_sqtk_jxtk_qx");
        }
        super.dismiss();
    }

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_auth_realname_tips, null);
        tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        btn_ok = view.findViewById(R.id.btn_ok);
        iv_default = view.findViewById(R.id.iv_default);
        progressWheel = view.findViewById(R.id.progressWheel);
        iv_close = view.findViewById(R.id.iv_close);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener runs after, receiving btn_ok
                // rather than v.
                dismiss();
                if (null != onClickListener)
                    onClickListener.onClick(btn_ok);
            }
        });

        tv_dialog_content.setText(content);

        // A null or empty btnText keeps the button label from the layout.
        if (!TextUtils.isEmpty(btnText)) {
            btn_ok.setText(btnText);
        }

        if (!progressType) {
            btn_ok.setVisibility(View.VISIBLE);
            iv_default.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
        } else {
            btn_ok.setVisibility(View.GONE);
            iv_default.setVisibility(View.GONE);
            progressWheel.setVisibility(View.VISIBLE);
        }

        // The close icon exists only for the 继续退款 label; in every other case it stays hidden.
        if ("继续退款".equals(btnText)) {
            iv_close.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            iv_close.setVisibility(View.GONE);
        }

        return view;
    }
}
