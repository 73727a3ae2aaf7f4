/*
 * Shows a dialog built from dialog_credit_report whose close, cancel and update controls each
 * dismiss it. Only the update control also tells the caller, by sending a message with what = 1 to
 * the Handler passed into the constructor. Cancel and update each report their own event id
 * through YQEventAgentUtils, and a touch outside the dialog cancels it.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * Description:征信报告更新弹框
 */

public class CreditReportDialog extends BaseFragmentDialog {

    /**
     * Receiver of the update signal, set only by the one-argument constructor; the no-argument
     * constructor leaves it unset.
     */
    private Handler uiHandler;

    @SuppressLint("ValidFragment")
    public CreditReportDialog(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public CreditReportDialog() {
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
        View view = inflater.inflate(R.layout.dialog_credit_report, null);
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
                dismiss();
                // Dismissal is requested before the message is sent, so the handler's work for
                // what = 1 runs after the dialog has been asked to close.
                Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
                YQEventAgentUtils.onEvent("sgxy_zxbg_gx_xz");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                YQEventAgentUtils.onEvent("sgxy_zxbg_gx_qx");
            }
        });
        return view;
    }

}
