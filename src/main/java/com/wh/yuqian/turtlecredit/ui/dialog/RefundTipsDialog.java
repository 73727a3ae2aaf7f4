/*
 * Asks the user to confirm a refund request. Close and cancel both go through the overridden
 * dismiss, which reports a back event before closing, while confirm shows the shared progress
 * dialog and calls AuthApi.refundVip. On success it reports a confirm event, closes without the
 * back event and opens RefundRecordActivity. On failure it shows the returned message and stays
 * open, and onFinish hides the progress dialog.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.activity.RefundRecordActivity;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * Description:退款提示框
 */
@SuppressLint("ValidFragment")
public class RefundTipsDialog extends BaseFragmentDialog {
    private TextView tv_cancel;
    private TextView tv_ok;
    private ImageView iv_close;

    @Override
    public int initAnimations() {
        return 0;
    }

    @Override
    protected void init() {
        
    }

    /**
     * Each close that goes through this method, including the close icon and cancel, reports the
     * same event id before the base class closes the dialog.
     */
    @Override
    public void dismiss() {
        YQEventAgentUtils.onEvent("sgxy_hy_sb_sqtk_jxtk_fh");
        super.dismiss();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_refund_tips, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_ok = view.findViewById(R.id.tv_ok);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user cannot cancel the progress overlay; only the onFinish callback below
                // dismisses it.
                ProgressDialogManager.showDialog(mActivity);
                AuthApi.refundVip(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data, HttpHead head) {
                        YQEventAgentUtils.onEvent("sgxy_hy_sb_sqtk_jxtk_qrtk");
                        // Closed past dismiss(), which counts a back tap.
                        RefundTipsDialog.super.dismiss();
                        startActivity(new Intent(mActivity, RefundRecordActivity.class));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // The refund dialog stays open after a failure, so confirm can be tapped
                        // again.
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialogManager.dismiss();
                    }
                });
            }
        });
        return view;
    }
}
