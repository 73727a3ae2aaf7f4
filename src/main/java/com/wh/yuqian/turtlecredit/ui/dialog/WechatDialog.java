/*
 * Shows the dialog_wechat layout with an image and two actions. Copy puts ConfigUtils.getWechat()
 * on the clipboard. Save first checks write permission, and savePic then copies the image view's
 * drawing cache into a Bitmap, writes it to storage on a new thread and posts the result back
 * through the application handler. That posted step closes the progress dialog and shows a toast.
 * If permission is denied, a MaterialDialog offers to open the app's settings page instead.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;
import com.wh.yuqian.turtlecredit.config.AppConstants;
import com.wh.yuqian.turtlecredit.util.BitmapUtils;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;
import com.wh.yuqian.turtlecredit.util.PermissionUtils;
import com.wh.yuqian.turtlecredit.util.SystemUtils;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

/**
 * Description: 客服微信二维码弹框
 */

public class WechatDialog extends BaseFragmentDialog {

    private ImageView iv_code;
    private ImageView iv_close;
    private LinearLayout ll_copy;
    private LinearLayout ll_save;

    @Override
    protected int initAnimations() {
        return 0;
    }

    @Override
    protected void init() {
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_wechat, null);
        iv_code = view.findViewById(R.id.iv_code);
        iv_close = view.findViewById(R.id.iv_close);
        ll_copy = view.findViewById(R.id.ll_copy);
        ll_save = view.findViewById(R.id.ll_save);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever ConfigUtils.getWechat returns and shows the success toast
                // without inspecting the value.
                SystemUtils.putTextIntoClip(mActivity, ConfigUtils.getWechat());
                ToastUtils.show("复制成功");
            }
        });
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.checkWritePermission(mActivity, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        savePic();
                    }

                    @Override
                    public void onDenied() {
                        // The positive action of this prompt opens the app's detail settings via
                        // PermissionUtils; the negative one only closes the prompt, and no save is
                        // attempted.
                        new MaterialDialog.Builder(mActivity)
                                .title("提示")
                                .content("当前读写权限被拒绝导致功能不能正常使用，请到设置界面修改读写权限允许访问")
                                .positiveText("去设置")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        PermissionUtils.gotoAppDetailSettingIntent(mActivity);
                                    }
                                }).show();
                    }
                });
            }
        });
        return view;
    }

    private void savePic() {
        // The progress dialog shown here is dismissed only in the posted result runnable, so it
        // stays up until the file write ends.
        ProgressDialogManager.showDialog(mActivity, "正在保存图片...");
        //启用DrawingCache并创建位图
        iv_code.setDrawingCacheEnabled(true);
        //创建一个DrawingCache的拷贝，因为DrawingCache得到的位图在禁用后会被回收
        final Bitmap bitmap = Bitmap.createBitmap(iv_code.getDrawingCache());
        //禁用DrawingCache
        iv_code.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            // The write runs on a new thread so the UI stays responsive while the bitmap is saved.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Saves under AppConstants.STORAGE_DIR as wechat.png; the result is held in a
                    // final local so the posted runnable can read it.
                    final boolean success = BitmapUtils.saveBitmapToSD(bitmap, AppConstants.STORAGE_DIR, "wechat.png", true);
                    // Posting through the application handler moves the progress dismissal and the
                    // toast back onto that handler's thread.
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogManager.dismiss();
                            if (success) {
                                ToastUtils.show("保存成功");
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }
                    });
                }
            });
            thread.start();
        }
    }
}
