/*
 * Collects a name and an ID card number, checks both locally, and opens the result screen after a
 * fixed wait. The OK button reaches btn_ok through ButterKnife binding, and EditTextCheckUtils is
 * attached to the two input fields together with that button.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wh.yuqian.library_customkeyboard.CustomKeyboardEditText;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;
import com.wh.yuqian.turtlecredit.util.IdCardUtil;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

/**
 * 功能介绍：查老赖页面
 */

public class QueryDeadbeatActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    CustomKeyboardEditText etIdCard;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override

     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_deadbeat);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        initTitleBar("查老赖", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Links btnOk to both input fields. How the button reacts to their text is decided inside
        // EditTextCheckUtils.
        new EditTextCheckUtils.textChangeListener(btnOk)
                .addAllEditText(etName, etIdCard);
    }

    @OnClick(R.id.btn_ok)
    public void btn_ok() {
        String name = etName.getText().toString();
        String idCard = etIdCard.getText().toString();

        // The name is checked first, so a bad name is reported even when the ID number is also
        // wrong.
        if (!CheckUtils.isName(name)) {
            ToastUtils.show("姓名格式错误，请重新输入");
            return;
        }

        // Any non-zero result from isCorrect is treated as invalid; only 0 lets the query go on.
        int errorNum = new IdCardUtil(idCard).isCorrect();

        if (errorNum != 0) {
            ToastUtils.show("身份证号格式不正确");
            return;
        }

        showLoading("正在查询记录...\n请耐心等待结果");
        // The lookup is a 3000 ms timer on the app handler. No name or ID number is passed on to
        // QueryDeadbeatResultActivity.
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                mContext.startActivity(new Intent(mContext, QueryDeadbeatResultActivity.class));
            }
        }, 3000);
    }
}
