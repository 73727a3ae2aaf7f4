/*
 * Runs the second step of bank card binding: it collects the SMS code the user received and
 * confirms the bind with the server. bankCardBindModel supplies the phone number for the tip and
 * is re-sent to AuthApi.auth_apply_bind to request a new code. bankCardBindModelSms takes the
 * typed code and goes to AuthApi.auth_confirm_bind. A 60 second countdown on the get-code view
 * starts as soon as the view is built and restarts on each new request. The step returned by the
 * confirm call decides which callback method runs.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.AuthenticationBankModel;
import com.wh.yuqian.turtlecredit.model.BankCardBindModel;
import com.wh.yuqian.turtlecredit.util.CommonCountDownTimerUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * Description: 银行卡绑卡第二次短信输入
 */
@SuppressLint("ValidFragment")
public class BankCardBindSmsDialog extends BaseFragmentDialog {
    private Button btnOK;
    private ImageView iv_close;
    private TextView btn_get_code;
    private TextView tv_top_tip;

    private MClearEditText et_sms_code;

    /**
     * Model used to request a code again; it also supplies the mobile number shown in the tip.
     */
    private BankCardBindModel bankCardBindModel;
    /**
     * Model for the confirm call; bindSms writes the typed code into it, so the caller's object
     * keeps the last code entered.
     */
    private BankCardBindModel bankCardBindModelSms;
    /**
     * Replaced with a new instance on every code request; dismiss cancels whichever instance is
     * current.
     */
    private CommonCountDownTimerUtils countDownTimerUtils;

    private BankCardSmsBindCallback bankCardSmsBindSuccessCallback;

    /**
     * With this constructor both models and the callback are null, so the tip text is skipped and
     * OK only shows the network error toast.
     */
    public BankCardBindSmsDialog() {
    }

    @SuppressLint("ValidFragment")
    public BankCardBindSmsDialog(BankCardBindModel bankCardBindModel, BankCardBindModel bankCardBindModelSms, BankCardSmsBindCallback bankCardSmsBindSuccessCallback) {
        this.bankCardBindModel = bankCardBindModel;
        this.bankCardBindModelSms = bankCardBindModelSms;
        this.bankCardSmsBindSuccessCallback = bankCardSmsBindSuccessCallback;
    }

    @Override
    protected View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_bank_card_bind_sms, null);

        btnOK = view.findViewById(R.id.btn_ok);
        iv_close = view.findViewById(R.id.iv_close);
        tv_top_tip = view.findViewById(R.id.tv_top_tip);
        et_sms_code = view.findViewById(R.id.et_sms_code);
        btn_get_code = view.findViewById(R.id.btn_get_code);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YQEventAgentUtils.onEvent("sgxy_yhk_tcyzm_qd");

                bindSms();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
            }
        });

        // 60000 ms total with a 1000 ms tick gives 60 ticks on btn_get_code, started together with
        // the view.
        countDownTimerUtils = new CommonCountDownTimerUtils(btn_get_code, 60000, 1000);
        countDownTimerUtils.start();

        if (null != bankCardBindModel) {
            tv_top_tip.setText("验证码已发送至手机 " + bankCardBindModel.getMobile() + "，请查看并填写");
        }


        return view;
    }

    /**
     * Starts a fresh countdown before the request goes out, so it runs whether or not the request
     * succeeds. A failure only shows the server message. The progress dialog shown here is hidden
     * in onFinish, which covers both outcomes.
     */
    public void startTimer() {
        countDownTimerUtils = new CommonCountDownTimerUtils(btn_get_code, 60000, 1000);

        countDownTimerUtils.start();

        ProgressDialogManager.showDialog(mActivity);

        AuthApi.auth_apply_bind(bankCardBindModel, new ResultCallback() {
            @Override
            public void onSuccess(Object result, HttpHead head) {

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogManager.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        YQEventAgentUtils.onEvent("sgxy_yhk_tcyzm_gb");
        // The countdown holds the dialog's views; it ends with the dialog.
        if (countDownTimerUtils != null) countDownTimerUtils.cancel();
        super.dismiss();
    }

    private void bindSms() {

        // The code is read exactly as typed, without trimming.
        String smsCode = et_sms_code.getText().toString();

        if (null != bankCardBindModelSms) {

            bankCardBindModelSms.setSmsCaptcha(smsCode);
            ProgressDialogManager.showDialog(mActivity);
            AuthApi.auth_confirm_bind(bankCardBindModelSms, new ResultCallback<AuthenticationBankModel>() {

                @Override
                public void onSuccess(AuthenticationBankModel result, HttpHead head) {
                    // A null result leaves the dialog open. Any other result closes it first, and
                    // steps other than "4" and "3" close it without calling back.
                    if (null != result) {
                        dismiss();

                        // step 3 表示签订协议失败
                        String step = result.getStep();

                        // step 4 认证成功
                        if ("4".equals(step)) {
                            if (null != bankCardSmsBindSuccessCallback) {
                                bankCardSmsBindSuccessCallback.onSuccess();
                            }
                        } else if ("3".equals(step)) {
                            if (null != bankCardSmsBindSuccessCallback) {
                                bankCardSmsBindSuccessCallback.onSignedFail();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    // On failure the dialog stays open so the user can enter the code again.
                    ToastUtils.show(msg);
                }

                @Override
                public void onFinish() {
                    ProgressDialogManager.dismiss();
                }
            });

        } else {
            // Without the confirm model nothing is sent.
            ToastUtils.showCommonNetError();
        }
    }

    @Override
    protected int initAnimations() {
        return 0;
    }


    @Override
    protected void init() {

    }

    /**
     * Both methods are called only after the dialog has been dismissed: onSuccess for step "4" and
     * onSignedFail for step "3".
     */
    public interface BankCardSmsBindCallback {
        void onSuccess();

        void onSignedFail();
    }
}
