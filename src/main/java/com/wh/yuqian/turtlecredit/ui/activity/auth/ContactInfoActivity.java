package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.common.baselibrary.helper.KeyboardAssistHelper;
import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.AuthContactInfoModel;
import com.wh.yuqian.turtlecredit.model.ContactsInfo;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.CheckUtils;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;
import com.wh.yuqian.turtlecredit.util.Installation;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 紧急联系人
 */
public class ContactInfoActivity extends BaseActivity {

    private static final int REQUEST_CONTACT_01 = 1;
    private static final int REQUEST_CONTACT_02 = 2;

    @BindView(R.id.radio_contact_01)
    RadioButton radioContact01;
    @BindView(R.id.radio_contact_02)
    RadioButton radioContact02;
    @BindView(R.id.radio_contact_03)
    RadioButton radioContact03;
    @BindView(R.id.radio_contact_04)
    RadioButton radioContact04;
    @BindView(R.id.et_contact_name_01)
    MClearEditText etContactName01;
    @BindView(R.id.et_contact_phone_01)
    MClearEditText etContactPhone01;
    @BindView(R.id.et_contact_name_02)
    MClearEditText etContactName02;
    @BindView(R.id.et_contact_phone_02)
    MClearEditText etContactPhone02;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        ButterKnife.bind(this);

        // 软键盘弹出时辅助调整布局
        KeyboardAssistHelper.assistActivity(ll_root_view);

        setLightStatusBar();
        initTitleBar("紧急联系人", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initMsgView("请填写真实有效的紧急联系人");

        // 文本框监听
        new EditTextCheckUtils.textChangeListener(btnOk)
                .addAllEditText(etContactName01, etContactPhone01, etContactName02, etContactPhone02);
    }

    @OnClick({R.id.et_contact_phone_01, R.id.et_contact_phone_02, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_contact_phone_01:
                pickContact(REQUEST_CONTACT_01);
                break;
            case R.id.et_contact_phone_02:
                pickContact(REQUEST_CONTACT_02);
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    // 从通讯录选择联系人
    private void pickContact(final int requestCode) {
        PermissionUtils.checkContactsPermission(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onGranted() {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
            }

            @Override
            public void onDenied() {
                ToastUtils.show("请您打开手机系统设置，允许应用读取通讯录");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String[] contact = readContact(data.getData());
        if (contact == null) {
            return;
        }
        if (requestCode == REQUEST_CONTACT_01) {
            etContactName01.setText(contact[0]);
            etContactPhone01.setText(contact[1]);
        } else if (requestCode == REQUEST_CONTACT_02) {
            etContactName02.setText(contact[0]);
            etContactPhone02.setText(contact[1]);
        }
    }

    // 读取联系人的姓名和号码
    private String[] readContact(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), formatPhone(cursor.getString(1))} : null;
        } finally {
            cursor.close();
        }
    }

    private String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        phone = phone.replaceAll("[\\s-]", "");
        return phone.startsWith("+86") ? phone.substring(3) : phone;
    }

    private void submit() {
        String name01 = etContactName01.getText().toString().trim();
        String phone01 = etContactPhone01.getText().toString().trim();
        String name02 = etContactName02.getText().toString().trim();
        String phone02 = etContactPhone02.getText().toString().trim();

        if (!CheckUtils.isName(name01) || !CheckUtils.isName(name02)) {
            showErrorMsgLayout("联系人姓名格式错误，请重新输入");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone01) || !RegexUtils.isMobileSimple(phone02)) {
            showErrorMsgLayout("请输入正确的手机号码");
            return;
        }
        if (phone01.equals(phone02)) {
            showErrorMsgLayout("两个联系人的手机号码不能相同");
            return;
        }
        if (phone01.equals(UserUtils.getMobile()) || phone02.equals(UserUtils.getMobile())) {
            showErrorMsgLayout("联系人手机号码不能和本人手机号一样");
            return;
        }

        final AuthContactInfoModel contactInfoModel = new AuthContactInfoModel();
        contactInfoModel.setContactVerifySource("APP");//操作来源
        contactInfoModel.setEc1Name(name01);
        contactInfoModel.setEc1Phone(phone01);
        contactInfoModel.setEc1Type(radioContact01.isChecked() ? "1" : "2");//1 父母 2 配偶
        contactInfoModel.setEc2Name(name02);
        contactInfoModel.setEc2Phone(phone02);
        contactInfoModel.setEc2Type(radioContact03.isChecked() ? "3" : "4");//3 朋友 4 同事

        showLoading();
        // 先上传通讯录，再保存紧急联系人
        AuthApi.auth_upload_contact_list(readContactList(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, HttpHead head) {
                saveContactInfo(contactInfoModel);
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showErrorMsgLayout(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // 读取通讯录
    private List<ContactsInfo> readContactList() {
        List<ContactsInfo> contacts = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return contacts;
        }
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            String deviceId = Installation.id(mContext);
            String mobile = UserUtils.getMobile();
            while (cursor.moveToNext()) {
                contacts.add(new ContactsInfo(cursor.getString(0), formatPhone(cursor.getString(1)), "android", deviceId, mobile));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    private void saveContactInfo(AuthContactInfoModel contactInfoModel) {
        AuthApi.auth_save_contact_info(contactInfoModel, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, HttpHead head) {
                if (UserAuthInfoUtils.saveAuthAndJumpNext(mContext, "2")) {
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
            public void onFailure(String code, String message) {
                showErrorMsgLayout(message);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
