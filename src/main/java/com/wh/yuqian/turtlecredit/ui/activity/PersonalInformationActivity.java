/*
 * A form for a user's name, ID card number, education level and social insurance choice. onCreate
 * fills it from the base info cached in UserUtils. get_base_info then fetches the server copy,
 * caches it and fills the form again. Education comes from a three-item picker over mDatas_xueli,
 * and bl_xueli records that a level has been set, either from saved data or from the picker.
 * btn_next checks the fields, maps the choices to codes and sends save_base_info; on success it
 * opens CreditRatingActivity 500 ms later.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.BaseInfoModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.IdCardUtil;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.ArrayList;

public class PersonalInformationActivity extends BaseActivity {


    @BindView(R.id.et_name)
    MClearEditText etName;
    @BindView(R.id.et_id_card)
    MClearEditText etIdCard;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.radio_yes)
    RadioButton radioYes;
    @BindView(R.id.radio_no)
    RadioButton radioNo;
    /**
     * Education labels in picker order; a label's index plus one is its code, e.g. index 1 has
     * code "2".
     */
    private ArrayList<String> mDatas_xueli;
    /**
     * True once an education label is on screen; btn_next refuses to submit while it is false.
     */
    private boolean bl_xueli;
    /**
     * Info currently shown: the cached copy first, then the server copy once it arrives.
     */
    private BaseInfoModel baseInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        setLightStatusBar();
        initViews();
        initData();
    }

    private void initData() {
        mDatas_xueli=new ArrayList<>();
        mDatas_xueli.add("硕士及以上");
        mDatas_xueli.add("本科及大专");
        mDatas_xueli.add("高中及以下");
        baseInfoModel = UserUtils.getBaseInfo();
        // Renders the cached info at once; getBaseInfo overwrites it if the server request
        // succeeds.
        updateUI();
        getBaseInfo();
    }

    private void getBaseInfo() {
        showLoading();
        ResultCallback callback = new ResultCallback<BaseInfoModel>() {
            @Override
            public void onSuccess(BaseInfoModel model, HttpHead httpHead) {
                // The server copy is cached before it is shown, so the next call to
                // UserUtils.getBaseInfo returns it.
                UserUtils.saveBaseInfo(model);
                baseInfoModel = model;
                updateUI();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        AuthApi.get_base_info(UserUtils.getUserInfo().getMobile(), callback);
    }

    private void updateUI() {
        String idCard = baseInfoModel.getIdCard();
        String name = baseInfoModel.getName();
        String study = baseInfoModel.getEducation();
        String isSecurity = baseInfoModel.getIsSecurity();
        // An empty value leaves the field as it is instead of clearing it.
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        if (!TextUtils.isEmpty(idCard)) {
            etIdCard.setText(idCard);
        }
        if (!TextUtils.isEmpty(study)) {
            // Maps the stored code to a label: "1", "2" and "3" give the first, second and third
            // picker items, and any other code leaves both the label and bl_xueli unchanged.
            String title = "";
            if ("1".equals(study)) {
                title = "硕士及以上";
            } else if ("2".equals(study)) {
                title = "本科及大专";
            } else if ("3".equals(study)) {
                title = "高中及以下";
            }
            if (!TextUtils.isEmpty(title)) {
                bl_xueli = true;
                tvEdu.setText(title);
                tvEdu.setTextColor(getResources().getColor(R.color.colorText666));
            }
        }
        // "0" checks no and "1" checks yes; an empty or other value unchecks both, which btn_next
        // treats as no choice made.
        if (!TextUtils.isEmpty(isSecurity)) {
            if ("0".equals(isSecurity)) {
                radioNo.setChecked(true);
            } else if ("1".equals(isSecurity)) {
                radioYes.setChecked(true);
            } else {
                radioNo.setChecked(false);
                radioYes.setChecked(false);
            }
        } else {
            radioNo.setChecked(false);
            radioYes.setChecked(false);
        }
    }

    private void initViews() {
        initTitleBar("个人信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YQEventAgentUtils.onEvent("sgxy_gr_fh");
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.ll_edu})
    public void ll_edu() {
        KeyboardUtils.hideSoftInput(this);
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into mDatas_xueli, the same list given to setPicker.
                String tx = mDatas_xueli.get(options1);
                tvEdu.setText(tx);
                tvEdu.setTextColor(getResources().getColor(R.color.colorText666));
                bl_xueli = true;
            }
        }).setTitleText("").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvNoLinkOptions.setPicker(mDatas_xueli);
        pvNoLinkOptions.show();
    }

    @OnClick(R.id.btn_next)
    public void btn_next() {
        KeyboardUtils.hideSoftInput(this);
        String name = etName.getText().toString();
        String idCardNum = etIdCard.getText().toString();
        // The checks run in order and stop at the first problem with a toast: name, ID number, ID
        // format (IdCardUtil.isCorrect must return 0), education, then social insurance.
        if (TextUtils.isEmpty(name)) {
            showToast("名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            showToast("身份证号不能为空");
            return;
        }
        if (new IdCardUtil(idCardNum).isCorrect() != 0) {
            showToast("身份证号格式不正确");
            return;
        }
        if (!bl_xueli) {
            showToast("请选择学历");
            return;
        }
        // Turns the shown label back into its code, e.g. the second picker label becomes "2"; the
        // label text is the only record of the picker choice.
        String study = "";
        if("本科及大专".equals(tvEdu.getText())){
            study="2";
        }else if("硕士及以上".equals(tvEdu.getText())){
            study="1";
        }else if("高中及以下".equals(tvEdu.getText())){
            study="3";
        }
        String socialInsuranceBankAccountSelect = "";
        // Yes sends "1" and no sends "0"; with neither checked, nothing is sent.
        if (radioYes.isChecked()) {
            socialInsuranceBankAccountSelect = "1";
        } else if (radioNo.isChecked()) {
            socialInsuranceBankAccountSelect = "0";
        } else {
            showToast("请选择社保选项");
            return;
        }

        YQEventAgentUtils.onEvent("sgxy_gr_xyb");
        showLoading();
        AuthApi.save_base_info(name, idCardNum, study, socialInsuranceBankAccountSelect, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object model, HttpHead httpHead) {
                showToast("保存成功");
                // After the success toast, waits 500 ms on the application handler before opening
                // CreditRatingActivity.
                MyApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, CreditRatingActivity.class));
                    }
                }, 500);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause use the same page name, so the start and end calls pair up.
        MobclickAgent.onPageStart("sgxy_grxx");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_grxx");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key logs the same event as the title bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YQEventAgentUtils.onEvent("sgxy_gr_fh");
        }
        return super.onKeyDown(keyCode, event);
    }

}
