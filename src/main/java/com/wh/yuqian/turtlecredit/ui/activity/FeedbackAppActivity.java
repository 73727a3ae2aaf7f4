/*
 * Feedback screen where the user types text, may pick up to three images, and submits. Submitting
 * with images first uploads each one as a Base64 string and collects the returned URLs in
 * netUrlList. Only when every selected image has a URL does it call saveFeedback, which sends the
 * text, the mobile number and up to three URLs. selectList is the shared state: the gallery picker
 * (request 188) and the preview screen (request 1001) both replace it, and updateViews redraws the
 * thumbnails from it. Camera permission is asked first, then storage, and only then does the
 * picker open.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.model.UploadFileModel;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.BitmapUtils;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;
import com.wh.yuqian.turtlecredit.util.YQEventAgentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 意见反馈界面
 */
public class FeedbackAppActivity extends BaseActivity {

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.iv_choose_01)
    ImageView ivChoose01;
    @BindView(R.id.iv_choose_02)
    ImageView ivChoose02;
    @BindView(R.id.iv_choose_03)
    ImageView ivChoose03;
    @BindView(R.id.iv_choose_pic)
    ImageView ivChoosePic;

    /**
     * Images chosen in the picker or kept after preview; null until the first result, and at most
     * three entries because the picker caps selection at 3.
     */
    private List<LocalMedia> selectList;
    /**
     * Uploaded image URLs for the current submit. It is rebuilt at the start of each uploadImage
     * and read by checkUploadState and saveFeedback. It stays empty when no images are chosen, so
     * all three picture fields go out blank.
     */
    private List<String> netUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_app);
        // Binding must follow setContentView so the annotated views exist; it fills the fields and
        // click handlers used below.
        ButterKnife.bind(this);
        setLightStatusBar();
        initTitleBar("意见反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Logged before super so the event is recorded before the activity finishes; the title bar
        // back button also routes here.
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_yj_fh");
        super.onBackPressed();
    }

    private void initViews() {
        String phoneNum = UserUtils.getUserInfo().getMobile();
        // Only an 11-character number is shown; anything else, including null, leaves the label
        // blank, while saveFeedback still sends the raw value.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            tvPhoneNum.setText(phoneNum);
        } else {
            tvPhoneNum.setText("");
        }
    }

    //点击提交按钮
    @OnClick(R.id.btn_ok)
    public void btn_ok() {
        YQEventAgentUtils.onEvent("sgxy_grzx_gd_yj_tj");
        if (TextUtils.isEmpty(etFeedback.getText().toString())) {
            showToast("反馈内容不能为空");
        } else {
            // The loading indicator stays up until the save request's onFinish, or an upload
            // failure or error, hides it.
            showLoading();
            if (selectList != null && selectList.size() > 0) {
                uploadImage();//先上传图片，然后再保存反馈
            } else {
                saveFeedback();
            }
        }
    }

    //点击第一张图片预览
    @OnClick(R.id.iv_choose_01)
    public void iv_choose_01() {
        previewImage(0);
    }

    //点击第二张图片预览
    @OnClick(R.id.iv_choose_02)
    public void iv_choose_02() {
        previewImage(1);
    }

    //点击第三张图片预览
    @OnClick(R.id.iv_choose_03)
    public void iv_choose_03() {
        previewImage(2);
    }

    private void previewImage(int i) {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra(PicturePreviewActivity.IntentKey_CurrentPosition, i);
        // The whole selection is passed so the preview can page through it and return an edited
        // list, which onActivityResult reads under request 1001.
        intent.putExtra(PicturePreviewActivity.IntentKey_ImageList, (Serializable) selectList);
        startActivityForResult(intent, 1001);
    }

    //点击添加图片按钮
    @OnClick(R.id.iv_choose_pic)
    public void iv_choose_pic() {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        PermissionUtils.checkCameraPermission(mContext,
                new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        // Storage is checked only after camera is granted, so both must be allowed
                        // before the picker opens; a denial at either step shows an error layout
                        // instead.
                        requestWritePermission();
                    }

                    @Override
                    public void onDenied() {
                        showErrorMsgLayout("获取相机权限失败，请前往设置页面打开相机授权");
                    }
                });
    }

    private void requestWritePermission() {
        PermissionUtils.checkWritePermission(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onGranted() {
                //打开图片选择页面
                PictureSelector.create(FeedbackAppActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 图片
                        .maxSelectNum(3)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(2)// 选择模式
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .sizeMultiplier(0.8f)// glide 加载图片大小
                        .compress(true)// 是否压缩 true or false
                        .previewEggs(true)// 预览图片时是否增强左右滑动图片体验
                        .minimumCompressSize(100)// 小于该大小的图片不压缩
                        .forResult(188);//结果回调onActivityResult code
            }

            @Override
            public void onDenied() {
                showErrorMsgLayout("获取存储权限失败，请前往设置页面打开存储权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled results leave the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(result);
                    updateViews();
                    break;
                case 1001: {//从预览页面返回
                    // The list returned by the preview replaces the selection, so images removed
                    // there drop out here too.
                    selectList = (ArrayList) result.getSerializableExtra(PicturePreviewActivity.IntentKey_ImageList);
                    updateViews();
                }
                break;
            }
        }
    }

    private void updateViews() {
        // All thumbnails are hidden first so slots past the new list size are cleared; for
        // example, going from three images to one leaves only ivChoose01 visible.
        ivChoose01.setVisibility(View.GONE);
        ivChoose02.setVisibility(View.GONE);
        ivChoose03.setVisibility(View.GONE);
        if (selectList != null && selectList.size() > 0) {
            // With three images the add button is hidden, matching maxSelectNum(3); with fewer it
            // shows again.
            if (selectList.size() == 3) {
                ivChoosePic.setVisibility(View.GONE);
            } else {
                ivChoosePic.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                String path;
                // The compressed file is preferred when the picker made one; uploadImage picks the
                // path the same way.
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                // Index maps to slot: 0 to ivChoose01, 1 to ivChoose02, 2 to ivChoose03.
                if (i == 0) {
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with((Context) context).load(path).apply(options).into(ivChoose01);
                    ivChoose01.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with((Context) context).load(path).apply(options).into(ivChoose02);
                    ivChoose02.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with((Context) context).load(path).apply(options).into(ivChoose03);
                    ivChoose03.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ivChoosePic.setVisibility(View.VISIBLE);
        }
    }

    /*上传图片*/
    public void uploadImage() {
        // A fresh list for each submit, so URLs from an earlier attempt do not count toward the
        // total.
        netUrlList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String path;
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // The extension is the text after the last dot; for example, img_01.jpg gives jpg.
            String suffix = path.substring(path.lastIndexOf(".") + 1);
            String img = BitmapUtils.Bitmap2StrByBase64(path);
            AuthApi.uploadFile(suffix, img, FileUtils.getFileName(path), new ResultCallback<UploadFileModel>() {
                @Override
                public void onSuccess(UploadFileModel dataObject, HttpHead head) {
                    // URLs are appended in the order the success callbacks run, and each success
                    // rechecks whether all uploads are done.
                    netUrlList.add(dataObject.getFileUrl());
                    checkUploadState();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // A failed upload adds no URL, so the count cannot reach the selection size
                    // and the feedback is not saved; hiding the loading lets the user submit
                    // again.
                    showToast(errorMsg);
                    hideLoading();
                }

                @Override
                public void onError(String statusCode, String errorMsg) {
                    hideLoading();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void checkUploadState() {
        // Example with two images selected: the first success gives 1 of 2 and waits, and the
        // second gives 2 of 2 and saves.
        if (netUrlList.size() == selectList.size()) {
            //保存反馈意见
            saveFeedback();
        }
    }

    private void saveFeedback() {
        ResultCallback callback = new ResultCallback<Object>() {
            // Closes the screen; it is posted 500 ms after success so the success toast is seen
            // first.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };

            @Override
            public void onSuccess(Object dataObject, HttpHead head) {
                showToast("反馈成功");
                MyApplication.getHandler().postDelayed(runnable, 500);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                // Hides the loading shown in btn_ok once the save request ends.
                hideLoading();
            }
        };
        String phoneNum = UserUtils.getUserInfo().getMobile();
        String advise = etFeedback.getText().toString();
        String pic1 = "";
        String pic2 = "";
        String pic3 = "";
        // URLs fill pic1 to pic3 by position, and missing ones stay empty strings; for example,
        // two URLs send pic1, pic2 and an empty pic3.
        if (netUrlList != null && netUrlList.size() > 0) {
            for (int i = 0; i < netUrlList.size(); i++) {
                if (i == 0) {
                    pic1 = netUrlList.get(i);
                } else if (i == 1) {
                    pic2 = netUrlList.get(i);
                } else if (i == 2) {
                    pic3 = netUrlList.get(i);
                }
            }
        }
        AuthApi.save_feedback(phoneNum, advise, pic1, pic2, pic3, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so page time is counted only while the screen is in
        // the foreground.
        MobclickAgent.onPageStart("sgxy_grzx_gd_yjfk");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sgxy_grzx_gd_yjfk");
    }
}
