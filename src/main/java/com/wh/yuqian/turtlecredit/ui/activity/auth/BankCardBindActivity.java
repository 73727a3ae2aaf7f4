/*
 * Collects a user's name, ID number, bank card number and phone, checks them locally, then runs a
 * two-request server flow that binds the card for loan payouts and automatic repayment. The first
 * request checks the card, and its returned step picks the path. Step 0 leads to the apply-bind
 * request, whose own step opens an SMS verification dialog or a signing-failure notice. Every
 * accepted path ends in bindCardSuccess, which saves the auth step and either closes the page or
 * first runs a VIP purchase check. The form fields are bound in onCreate before initViews and the
 * prefill step, which both use them.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.listener.ClickListener;
import com.wh.yuqian.turtlecredit.model.AuthenticationBankModel;
import com.wh.yuqian.turtlecredit.model.BankCardBindModel;
import com.wh.yuqian.turtlecredit.model.UserInfoEchoModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.ui.dialog.BankCardBindSmsDialog;
import com.wh.yuqian.turtlecredit.ui.dialog.CommonTipsDialog;
import com.wh.yuqian.turtlecredit.util.BankCardTextWatcher;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;
import com.wh.yuqian.turtlecredit.util.IdCardUtil;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

/**
 * 绑定收款银行卡的页面
 */

public class BankCardBindActivity extends BaseActivity {
    @BindView(R.id.et_name)
    MClearEditText etName;
    @BindView(R.id.et_id_card)
    CustomKeyboardEditText etIdCard;

    @BindView(R.id.et_bank_card_number)
    MClearEditText etBankCardNumber;
    @BindView(R.id.et_phone)
    MClearEditText etPhone;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_withholding)
    Button btn_withholding;//"已签约"

    /**
     * Held so that a repeated step "2" response does not open a second SMS dialog while one is
     * still visible.
     */
    private BankCardBindSmsDialog bankCardBindSmsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_bind);
        // Binding must come before initViews and initBaseInfoDatas, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        setLightStatusBar();
        initViews();
        initBaseInfoDatas();
    }

    private void initBaseInfoDatas() {
        UserInfoEchoModel userBaseInfo = ConfigUtils.getUserBaseInfo();
        // Name and ID are prefilled and locked only when the stored info has both values. If
        // either is missing, both fields stay empty and editable.
        if (userBaseInfo != null
                && !TextUtils.isEmpty(userBaseInfo.getName())
                && !TextUtils.isEmpty(userBaseInfo.getIdCard())) {
            etIdCard.setText(userBaseInfo.getIdCard());
            etName.setText(userBaseInfo.getName());
            etName.setClickable(false);
            etName.setCursorVisible(false);
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);

            etIdCard.setClickable(false);
            etIdCard.setCursorVisible(false);
            etIdCard.setFocusable(false);
            etIdCard.setFocusableInTouchMode(false);
        }
        // The phone is prefilled on its own terms and stays editable.
        if (!TextUtils.isEmpty(UserUtils.getMobile())) {
            etPhone.setText(UserUtils.getMobile());
        }
    }

    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_yhk_fh");
        super.onBackPressed();
    }

    private void initViews() {
        // The title bar's back action goes through onBackPressed, so it logs the same back event
        // as the system back key.
        initTitleBar("收款银行卡绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initMsgView("请使用本人银行卡绑定,用于您的借款收款和还款代扣");

        BankCardTextWatcher.bind(etBankCardNumber);
        // Registers all four inputs with a watcher built around the OK button.
        new EditTextCheckUtils.textChangeListener(btnOk)
                .addAllEditText(etName, etIdCard, etBankCardNumber, etPhone);
    }

    @OnClick(R.id.tv_support_bankcard)
    public void tv_support_bankcard() {
        YQEventAgentUtils.onEvent("sgxy_yhk_zcyhk");
        startActivity(new Intent(mContext, SupportCardListActivity.class));
    }

    @Deprecated
    @OnClick(R.id.btn_withholding)
    public void btn_withholding() {
        // A tap resubmits the form through the OK button unless the label already reads signed.
        if (!"已签约".equals(btn_withholding.getText().toString())) {
            btnOk.performClick();
        }
    }

    @OnClick(R.id.btn_ok)
    public void btn_ok() {
        YQEventAgentUtils.onEvent("sgxy_yhk_tj");
        final String name = etName.getText().toString();
        final String idCard = etIdCard.getText().toString();
        // Spaces are stripped before the length check. For example, "1234 5678 9012 3456" becomes
        // 16 characters and passes, while 15 digits fail.
        final String bankCardNumber = etBankCardNumber.getText().toString().replace(" ", "").trim();
        final String phone = etPhone.getText().toString();
        // Checks run in order and return at the first failure, so only one error message shows at
        // a time.
        if (!CheckUtils.isName(name)) {
            showErrorMsgLayout("姓名格式错误，请重新输入");
            return;
        }
        IdCardUtil idCardUtil = new IdCardUtil(idCard);
        // Any nonzero result from isCorrect counts as an invalid ID.
        if (idCardUtil.isCorrect() != 0) {
            showErrorMsgLayout("身份证号格式不正确");
            return;
        }
        if (bankCardNumber.length() < 16) {
            showErrorMsgLayout("银行卡号码格式错误，请重新输入");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showErrorMsgLayout("请输入正确的手机号码");
            return;
        }
        showLoading();
        final BankCardBindModel model = new BankCardBindModel();
        model.setBankBusiType("0");
        model.setBankType("0");
        model.setBankCard(bankCardNumber);
        model.setBankVerifySource("APP");
        model.setIdCard(idCard);
        model.setMobile(phone);
        model.setName(name);

        //获取是否是已签约的银行卡, 根据返回步骤进行下一步操作
        AuthApi.auth_authentication_bank(model, new ResultCallback<AuthenticationBankModel>() {
            @Override
            public void onSuccess(AuthenticationBankModel response, HttpHead head) {
                if (response != null) {
                    String step = response.getStep();
                    if ("0".equals(step)) {
                        bindBankCard(bankCardNumber, phone, name, idCard);//走绑卡流程
                    } else if ("1".equals(step)) {
                        showDialogNoWithholing();//提示用户该银行卡不支持代扣
                    } else if ("4".equals(step)) {
                        bindCardSuccess();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                showErrorMsgLayout(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    //申请绑定银行卡
    private void bindBankCard(final String bankCardNumber, final String phone, final String name, final String idCard) {
        showLoading();
        final BankCardBindModel model = new BankCardBindModel();
        model.setBankBusiType("0");
        model.setBankType("0");
        model.setBankCard(bankCardNumber);
        model.setBankVerifySource("APP");
        model.setIdCard(idCard);
        model.setMobile(phone);
        model.setName(name);

        AuthApi.auth_apply_bind(model, new ResultCallback<AuthenticationBankModel>() {
            @Override
            public void onSuccess(AuthenticationBankModel response, HttpHead head) {
                if (response != null) {
                    String step = response.getStep();
                    if ("2".equals(step)) {//弹出绑定银行卡短信验证dialog
                        // A new dialog is built only when none exists or the previous one is
                        // closed. Its callbacks lead either to bindCardSuccess or to the
                        // signing-failure notice.
                        if (bankCardBindSmsDialog == null || !bankCardBindSmsDialog.isShowing()) {
                            bankCardBindSmsDialog = new BankCardBindSmsDialog(model, model,
                                    new BankCardBindSmsDialog.BankCardSmsBindCallback() {
                                        @Override
                                        public void onSuccess() {
                                            bindCardSuccess();
                                        }

                                        @Override
                                        public void onSignedFail() {
                                            showDialogSignedFail(bankCardNumber, phone, name, idCard);
                                        }
                                    });
                            bankCardBindSmsDialog.showDialog(BankCardBindActivity.this);
                        }
                    } else if ("3".equals(step)) {
                        //银行卡签约失败, 弹出dialog
                        showDialogSignedFail(bankCardNumber, phone, name, idCard);
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                showErrorMsgLayout(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * This dialog has two buttons. Button 1 only logs and leaves the user on the form to change
     * the card. Button 2 logs and completes binding without withholding.
     */
    private void showDialogNoWithholing() {
        new CommonTipsDialog(1,
                "该银行卡无法进行代扣还款，若您使用该银行卡认证，还款日前需进行主动还款",
                "返回更换", "继续", new ClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (which == 1) {
                    YQEventAgentUtils.onEvent("sgxy_yhk_tcyzm_fhgh");//返回更换
                } else if (which == 2) {
                    YQEventAgentUtils.onEvent("sgxy_yhk_tcyzm_jx");//继续
                    bindCardSuccess();
                }
            }
        }).showDialog(this);
    }

    /**
     * The single button reports which 1, so a failed signing still ends in bindCardSuccess after
     * the event is logged.
     */
    private void showDialogSignedFail(final String bankCardNumber, final String phone, final String name, final String idCard) {
        new CommonTipsDialog(1,
                "该银行卡代扣签约失败，无法进行代扣还款，还款日前需进行主动还款。",
                "继续", new ClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (which == 1) {
                    YQEventAgentUtils.onEvent("sgxy_yhk_tcyzm_dksbjx");
                    bindCardSuccess();
                }
            }
        }).showDialog(this);
    }

    /**
     * If saveAuthAndJumpNext returns true, the page closes at once. Otherwise it closes only from
     * the VIP check's onSuccess callback, and it stays open if that callback never runs.
     */
    private void bindCardSuccess() {
        if (UserAuthInfoUtils.saveAuthAndJumpNext(mContext, "5")) {
            finish();
        } else {
            VipCheckUtils.checkPurchaseVip(mContext, new VipCheckUtils.OnCheckPurchaseVipCallback() {
                @Override
                public void onSuccess() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visible period
        // is timed as one page view.
        MobclickAgent.onPageStart("sgxy_yhk");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_yhk");
    }
}
