/*
 * Shows a brief status panel, an optional image and text, with no background dimming. It closes
 * itself two seconds after its view is built. Setup is a fluent chain started by with(), which
 * creates a new instance and stores it in a static field. Each setter writes to this object but
 * returns that static instance, so a chain must finish before with() is called again; otherwise
 * later setters write to the older dialog while returning the newer one.
 */
package com.wh.yuqian.turtlecredit.ui.dialog;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.app.MyApplication;

public class CommonStateDialog extends BaseFragmentDialog {
    private ImageView iv_state;
    private TextView tv_state;

    private String content;
    private int imgResId;
    private int imgHeight;
    private int imgWith;

    /**
     * Holds the instance most recently created by with(); setters return it instead of this.
     */
    private static CommonStateDialog commonStateDialog;

    public static CommonStateDialog with() {
        commonStateDialog = new CommonStateDialog();
        return commonStateDialog;
    }

    public CommonStateDialog setContent(String content) {
        this.content = content;
        return commonStateDialog;
    }

    /**
     * Both values are in dp and are applied only when both are above 0; for example, 80 and 60
     * become dp2px(80) wide and dp2px(60) high.
     */
    public CommonStateDialog setImageWithAndHeight(int imgWith, int imgHeight) {
        this.imgWith = imgWith;
        this.imgHeight = imgHeight;
        return commonStateDialog;
    }

    /**
     * The resource is set as the image view's background, not its source.
     */
    public CommonStateDialog setImageRes(@DrawableRes int imgResId) {
        this.imgResId = imgResId;
        return commonStateDialog;
    }


    @Override
    public int initAnimations() {
        return R.style.animate_dialog_progress;
    }

    @Override
    public float initBackgroundAlpha() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_common_state, null);

        iv_state = view.findViewById(R.id.iv_state);
        tv_state = view.findViewById(R.id.tv_state);

        // 0 means no image was set, and the layout's own drawable stays.
        if (0 != imgResId) {
            iv_state.setBackgroundResource(imgResId);
        }

        // Null or empty content keeps the text from the layout.
        if (!TextUtils.isEmpty(content)) {
            tv_state.setText(content);
        }

        // A value of 0 or less in either dimension keeps the layout's size for both.
        if (imgHeight > 0 && imgWith > 0) {
            ViewGroup.LayoutParams layoutParams = iv_state.getLayoutParams();

            layoutParams.height = SizeUtils.dp2px(imgHeight);
            layoutParams.width = SizeUtils.dp2px(imgWith);

            iv_state.setLayoutParams(layoutParams);
        }


        // The 2000 ms timer starts when the view is built, not when the dialog is shown. A dialog
        // already gone, or a screen already stopped, is closed without a state loss error.
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) dismissAllowingStateLoss();
            }
        }, 2000);

        return view;
    }
}
