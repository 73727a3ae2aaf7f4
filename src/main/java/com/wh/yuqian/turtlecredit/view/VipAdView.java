/*
 * A full-width banner that stays hidden until initDatas gives it a page type. A click anywhere on
 * the view sends a user who is not logged in to login. A logged-in user is taken to the VIP page
 * with that page type as a string.
 */
package com.wh.yuqian.turtlecredit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.util.IntentUtils;
import com.wh.yuqian.turtlecredit.util.UserUtils;

/**
 * VIP会员入口横幅：initDatas后显示，点击先登录，再进入会员页
 */
public class VipAdView extends FrameLayout {

    private int pageType;

    public VipAdView(Context context) {
        this(context, null);
    }

    public VipAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView banner = new TextView(context);
        banner.setText("开通VIP会员，享受会员权益 ›");
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(getResources().getColor(R.color.colorMain));
        int padding = DisplayUtils.dp2px(context, 12);
        banner.setPadding(padding, padding, padding, padding);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden from construction, so a layout that never calls initDatas never shows the banner.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent only to login; this view does not open the
                // VIP page afterwards.
                if (!UserUtils.isLogin()) {
                    IntentUtils.startLoginActivity(getContext());
                    return;
                }
                // The page type is passed as a decimal string; for example, 2 becomes "2".
                IntentUtils.startVipPage(String.valueOf(pageType), getContext());
            }
        });
    }

    public void initDatas(int pageType) {
        // Stored before the view becomes visible, so any click sees the page type.
        this.pageType = pageType;
        setVisibility(VISIBLE);
    }
}
