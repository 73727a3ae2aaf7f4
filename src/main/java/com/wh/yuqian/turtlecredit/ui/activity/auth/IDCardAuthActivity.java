/*
 * Collects the front and back scans of an ID card plus a name and card number, then hands off to
 * the face-scan page. On create, a card-quality SDK license is fetched in the background; if it is
 * valid, card data already stored on the server is loaded. Each side's scan passes camera and then
 * storage permission checks, and the returned images are compressed, Base64-encoded and sent for
 * OCR. Both the stored-data reply and the OCR replies go through handlerResult, which fills the
 * fields, loads the card images and shows the side layouts. The next button is enabled only when
 * both texts are filled and both side layouts are visible; it re-checks the inputs, validates them
 * on the server and opens FaceAuthActivity.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.baselibrary.view.MClearEditText;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.megvii.licensemanager.Manager;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.model.AuthIdCardModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.BitmapCompressUtil;
import com.wh.yuqian.turtlecredit.util.EditTextCheckUtils;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import demo.yuqian.idcardlib.IDCardScanActivity;

/**
 * 1.收集用户身份证扫描信息
 * 2.跳转到人脸识别
 */

public class IDCardAuthActivity extends BaseActivity {
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.ll_left_scan)
    LinearLayout llLeftScan;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_right_scan)
    LinearLayout llRightScan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    MClearEditText etIdCard;
    @BindView(R.id.btn_ok)
    Button btnOk;
    // 身份证信息
    private AuthIdCardModel authIdCardModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_auth);
        ButterKnife.bind(this);
        setLightStatusBar();
        initViews();
        initIDCardSDK();
    }

    /**
     * Image and layout on the same side share a branch: the front uses side 0 and the back uses
     * side 1, and that value is carried through the permission chain to the scanner.
     */
    @OnClick({R.id.iv_face, R.id.btn_ok, R.id.iv_back, R.id.ll_right_scan, R.id.ll_left_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
            case R.id.ll_left_scan:
                YQEventAgentUtils.onEvent("sgxy_sfz_zfm_rmx");
                requestCameraPermission(0);
                break;
            case R.id.iv_back:
            case R.id.ll_right_scan:
                YQEventAgentUtils.onEvent("sgxy_sfz_zfm_ghx");
                requestCameraPermission(1);
                break;
            case R.id.btn_ok:
                YQEventAgentUtils.onEvent("sgxy_sfz_zfm_xyb");
                auth_id_card_check();
                break;
        }
    }

    /**
     * 相机权限
     */
    private void requestCameraPermission(final int side) {
        // Permissions are chained: camera first, then storage. The scan opens only after both are
        // granted, and each denial shows its own message and stops.
        PermissionUtils.checkCameraPermission(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onGranted() {
                requestWritePermission(side);
            }

            @Override
            public void onDenied() {
                showErrorMsgLayout("获取相机权限失败，请前往设置页面打开相机授权");
            }
        });
    }

    /**
     * 文件读写权限
     */
    private void requestWritePermission(final int side) {
        PermissionUtils.checkWritePermission(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onGranted() {
                toIDCardScan(side);
            }

            @Override
            public void onDenied() {
                showErrorMsgLayout("获取存储权限失败，请前往设置页面打开存储权限");
            }
        });
    }

    /**
     * 启动扫描界面
     *
     * @param side 拍摄正反面（0正，1反）
     */
    private void toIDCardScan(int side) {
        Intent intent = new Intent(IDCardAuthActivity.this, IDCardScanActivity.class);
        intent.putExtra("side", side);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_sfz_zfm_fh");
        super.onBackPressed();
    }

    private void initViews() {
        initTitleBar("身份认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initMsgView("请使用本人身份证进行认证");
        // Watches both inputs, and the registered change listener re-runs checkAllState on each
        // text change, so the side-visibility conditions are re-applied too.
        new EditTextCheckUtils.textChangeListener(btnOk).addAllEditText(etName, etIdCard);
        EditTextCheckUtils.setChangeListener(new EditTextCheckUtils.IEditTextChangeListener() {
            @Override
            public void textChange(boolean result) {
                checkAllState();
            }
        });
    }

    /**
     * 检查用户数据是否填写完整
     */
    private void checkAllState() {
        // A side counts as scanned only once handlerResult has made its layout visible after a
        // reply carrying that side's image URL. For example, a filled name and number with only
        // the front returned keeps the button disabled.
        if (TextUtils.isEmpty(etName.getText())
                || TextUtils.isEmpty(etIdCard.getText())
                || llLeftScan.getVisibility() != View.VISIBLE
                || llRightScan.getVisibility() != View.VISIBLE) {
            btnOk.setClickable(false);
            btnOk.setBackgroundColor(context.getResources().getColor(R.color.colorButonNoClick));
        } else {
            btnOk.setClickable(true);
            btnOk.setBackgroundColor(context.getResources().getColor(R.color.colorButonNormal));
        }
    }

    /**
     * 身份证识别sdk的联网授权，授权成功后获取已上传的身份证信息
     */
    private void initIDCardSDK() {
        // Licensing waits on the network, so it runs on a worker thread; the check is posted to
        // the UI thread because both outcomes touch views.
        new Thread(new Runnable() {
            @SuppressLint("LongLogTag")
            @Override
            public void run() {
                Manager megviiManager = new Manager(mContext.getApplicationContext());
                final com.megvii.idcardquality.IDCardQualityLicenseManager licenseManager = new com.megvii.idcardquality.IDCardQualityLicenseManager(mContext.getApplicationContext());
                megviiManager.registerLicenseManager(licenseManager);
                megviiManager.takeLicenseFromNetwork("13213214321424");
                megviiManager.getContext("13213214321424");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a positive cached-license code leads to loading the user's saved
                        // card data. Otherwise the error layout is shown and the fields stay empty
                        // until a scan fills them.
                        long checkCode = licenseManager.checkCachedLicense();
                        if (checkCode <= 0) {
                            showErrorMsgLayout("授权失败");
                        } else {
                            getUserDatas();
                        }
                    }
                });
            }
        }).start();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("onActivityResult");
        if (requestCode == 1000) {
            // A cancelled scan or a missing intent is ignored without a message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                int side = data.getIntExtra("side", 0);
                Bitmap bitmap;
                byte[] idCardImg = data.getByteArrayExtra("idcardImg"); // 身份证照片
                byte[] portraitImg = data.getByteArrayExtra("portraitImg"); // 人像照
                // A side extra of 0, or an absent one, is the front: it sends the portrait crop
                // with the card image as side "1". Any other value is treated as the back and
                // sends an empty portrait with side "2".
                if (side == 0) {
                    try {
                        // Both images are compressed with limit 1024L before encoding. If the card
                        // bitmap comes back null, no request is sent and no message is shown.
                        bitmap = BitmapCompressUtil.compressBitmap(idCardImg, 1024L);
                        // 当拍摄正面时，可获取到头像截图
                        Bitmap portraitBitmap = BitmapCompressUtil.compressBitmap(portraitImg, 1024L);
                        if (bitmap != null) {
                            String compresImg = BitmapCompressUtil.Bitmap2StrByBase64(bitmap);
                            auth_id_card_ocr(BitmapCompressUtil.Bitmap2StrByBase64(portraitBitmap), compresImg, "1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorMsgLayout("身份证照片处理失败，请重新扫描");
                    }
                } else {
                    try {
                        bitmap = BitmapCompressUtil.compressBitmap(idCardImg, 1024L);
                        if (bitmap != null) {
                            auth_id_card_ocr("", BitmapCompressUtil.Bitmap2StrByBase64(bitmap), "2");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorMsgLayout("身份证照片处理失败，请重新扫描");
                    }
                }
            }
        }
    }

    /**
     * 获取用户自己上传的身份证信息
     */
    private void getUserDatas() {
        showLoading();
        // A successful reply is merged into the form the same way an OCR reply is. The loading
        // indicator is hidden in onFinish.
        AuthApi.auth_get_id_card(new ResultCallback<AuthIdCardModel>() {
            @Override
            public void onSuccess(AuthIdCardModel result, HttpHead httpHead) {
                handlerResult(result);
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

    /**
     * 请求身份证OCR图像识别
     *
     * @param headImg    头像信息
     * @param personImg  身份证照片
     * @param side       正反面（"1"正面，"2"反面）
     */
    private void auth_id_card_ocr(String headImg, String personImg, String side) {
        showLoading();
        AuthApi.auth_id_card_ocr(headImg, personImg, side, new ResultCallback<AuthIdCardModel>() {
            @Override
            public void onSuccess(AuthIdCardModel result, HttpHead httpHead) {
                handlerResult(result);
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

    /**
     * 处理身份证信息
     * 填充已经上传的身份证信息，并展示身份证照片
     */
    private void handlerResult(AuthIdCardModel result) {
        // A null result leaves the form unchanged but still re-evaluates the button.
        if (result != null) {
            // Any non-null reply replaces the stored model, including a partial one from a
            // single-side OCR.
            authIdCardModel = result;
            String cardno = result.getIdCard();
            String userName = result.getName();
            String cardFrontUrl = result.getIdCardFrontUrl();
            String cardBackUrl = result.getIdCardBackUrl();

            // Each field, image and side layout is updated only when its value is non-empty. So a
            // back-side reply without a name keeps the name filled in from the front.
            if (!TextUtils.isEmpty(userName)) {
                etName.setText(userName);
            }
            if (!TextUtils.isEmpty(cardno)) {
                etIdCard.setText(cardno);
            }

            if (!TextUtils.isEmpty(cardFrontUrl)) {
                Glide.with(mContext).load(cardFrontUrl).into(ivFace);
                llLeftScan.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(cardBackUrl)) {
                Glide.with(mContext).load(cardBackUrl).into(ivBack);
                llRightScan.setVisibility(View.VISIBLE);
            }
        }
        checkAllState();
    }

    /**
     * 请求身份证二次校验
     */
    private void auth_id_card_check() {
        // The typed values are used rather than the model's, so any edits made after OCR are what
        // get validated and forwarded.
        final String name = etName.getText().toString();
        final String idCard = etIdCard.getText().toString();
        if (authIdCardModel == null) {
            showErrorMsgLayout("数据异常，请重新扫描");
        } else if (TextUtils.isEmpty(name)) {
            showErrorMsgLayout("姓名不能为空");
        } else if (TextUtils.isEmpty(idCard)) {
            showErrorMsgLayout("身份证号不能为空");
        } else {
            showLoading();
            AuthApi.auth_id_card_check(idCard, name, new ResultCallback() {
                @Override
                public void onSuccess(Object result, HttpHead httpHead) {
                    // The checked name and number are passed to the face page as extras. Finishing
                    // removes this page, so going back from the face page does not return here.
                    FaceAuthActivity.startMySelf(mContext, name, idCard);
                    finish();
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


    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on resume restores the button state after returning from the scanner or a
        // permission screen.
        checkAllState();
        MobclickAgent.onPageStart("sgxy_sfz_zfm"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_sfz_zfm");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
