/*
 * Runs the face-liveness step of identity verification. A liveness SDK license is fetched on a
 * background thread, and the SDK's scan screen is launched once camera permission is granted. The
 * returned delta and best-quality image are then submitted for comparison. mDelta and photo are
 * shared state, filled only in onActivityResult; checkAllState enables the confirm button once
 * both are non-empty, and that button resends the same pair. A successful comparison closes the
 * page either directly or after a VIP purchase check, while failures show the error message
 * layout.
 */
package com.wh.yuqian.turtlecredit.ui.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.BitmapCompressUtil;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.UserAuthInfoUtils;
import com.wh.yuqian.turtlecredit.util.VipCheckUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.util.Map;

/**
 * 实名认证页面-活体扫描
 */

public class FaceAuthActivity extends BaseActivity {
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.ll_face_auth_algin)
    LinearLayout llFaceAuthAlgin;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private String name;
    private String idCard;
    /**
     * Liveness metadata from the last successful scan. It stays null until a scan returns
     * RESULT_OK, which keeps btnOk disabled.
     */
    private String mDelta;
    /**
     * Base64 string of the best-quality scan frame, always sent together with mDelta in the
     * comparison request.
     */
    private String photo;

    /**
     * 跳转自身
     */
    public static void startMySelf(Context mContext, String name, String idCard) {
        // The extra keys "name" and "idCard" must match the keys initIntent reads back.
        Intent intent = new Intent(mContext, FaceAuthActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idCard", idCard);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_auth);
        // Binding must come before initViews, because checkAllState there styles btnOk, which is
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        setLightStatusBar();
        initIntent();
        initViews();
        initFaceSDK();
    }

    private void initIntent() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idCard");
    }

    @Override
    public void onBackPressed() {
        YQEventAgentUtils.onEvent("sgxy_sfz_rlsb_fh");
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
        checkAllState();
    }

    private void initFaceSDK() {
        showLoading();
        // Taking the license is a network call, so it runs on a worker thread; the check is posted
        // back to the UI thread because it may update views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager megviiManager = new Manager(mContext.getApplicationContext());
                final LivenessLicenseManager licenseManager = new LivenessLicenseManager(mContext.getApplicationContext());
                megviiManager.registerLicenseManager(licenseManager);
                String uuid = com.megvii.livenesslib.util.ConUtil.getUUIDString(mContext);
                megviiManager.takeLicenseFromNetwork(uuid);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // 联网授权
                        long checkCode = licenseManager.checkCachedLicense();
                        // Any cached-license code of zero or less counts as failure. The error
                        // layout is shown, but nothing else on the page is blocked.
                        if (checkCode <= 0) {
                            showErrorMsgLayout("授权失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The face image and the align layout both start the same permission-then-scan path. The
     * confirm button resubmits the last scan's delta and photo.
     */
    @OnClick({R.id.iv_face, R.id.btn_ok, R.id.ll_face_auth_algin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                requestCameraPermission();
                break;
            case R.id.btn_ok:
                auth_compare(mDelta, photo);
                break;
            case R.id.ll_face_auth_algin:
                requestCameraPermission();
                break;
        }
    }

    /**
     * 相机权限
     */
    private void requestCameraPermission() {
        PermissionUtils.checkCameraPermission(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onGranted() {
                toFaceScan();
            }

            @Override
            public void onDenied() {
                showErrorMsgLayout("获取相机权限失败，请前往设置页面打开相机权限");
            }
        });
    }

    /**
     * 启动扫描界面
     */
    private void toFaceScan() {
        Intent intent = new Intent(this, LivenessActivity.class);
        // Request code 1000 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other request code falls through silently, leaving earlier delta
        // and photo untouched.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Any failure while unpacking is caught and shown as a recognition failure. Examples
            // are a null intent, a missing result, or no image_best entry, which makes
            // datas.length throw.
            try {
                com.megvii.livenesslib.LivenessResult result =
                        (com.megvii.livenesslib.LivenessResult) data.getSerializableExtra("result");
                Map<String, byte[]> images = result.getImages();
                // 返回的delta信息
                mDelta = result.getDelta();
                //返回的最优质量的图片
                byte[] datas = images.get("image_best");
                Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
                photo = BitmapCompressUtil.Bitmap2StrByBase64(bitmap);
                ivFace.setImageBitmap(bitmap);
                // Comparison starts right after a scan. The following checkAllState enables btnOk
                // so the same data can be resent if this request fails.
                auth_compare(mDelta, photo);
                checkAllState();
            } catch (Exception e) {
                showErrorMsgLayout("识别失败");
            }
        }
    }

    /**
     * 检查用户数据是否填写完整
     */
    private void checkAllState() {
        // Before any scan both values are null, so the button starts unclickable with the no-click
        // color.
        if (TextUtils.isEmpty(mDelta) || TextUtils.isEmpty(photo)) {
            btnOk.setClickable(false);
            btnOk.setBackgroundColor(context.getResources().getColor(R.color.colorButonNoClick));
        } else {
            btnOk.setClickable(true);
            btnOk.setBackgroundColor(context.getResources().getColor(R.color.colorButonNormal));
        }
    }

    /**
     * 请求用户人脸识别认证
     */
    private void auth_compare(String mDelta, String photo) {
        // The loading indicator shown here is hidden again in the callback's onFinish.
        showLoading();
        AuthApi.auth_compare(mDelta, photo, new ResultCallback() {
            @Override
            public void onSuccess(Object result, HttpHead httpHead) {
                YQEventAgentUtils.onEvent("sgxy_sfz_rlsb_bdcg");
                // When saveAuthAndJumpNext with "6" returns true, the page closes at once.
                // Otherwise it closes only after checkPurchaseVip calls back onSuccess.
                if (UserAuthInfoUtils.saveAuthAndJumpNext(mContext, "6")) {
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
                YQEventAgentUtils.onEvent("sgxy_sfz_rlsb_bdsb");
                showErrorMsgLayout(message);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so the two calls pair up.
        MobclickAgent.onPageStart("sgxy_sfz_rlsb"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_sfz_rlsb");
    }
}
