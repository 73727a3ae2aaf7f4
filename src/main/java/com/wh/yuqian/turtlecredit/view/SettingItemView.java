/*
 * Builds a settings row in code as a horizontal LinearLayout. From left to right it holds the
 * title from the itemTitle attribute, a right-hand text that takes the remaining width, an 8 dp
 * red dot hidden by default, and a "›" arrow. Callers change only the right text and the dot,
 * through the three public methods. The title is fixed at construction.
 */
package com.wh.yuqian.turtlecredit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.yuqian.turtlecredit.R;

/**
 * 设置项：左侧标题(xml属性itemTitle)，右侧文字、小红点和箭头
 */
public class SettingItemView extends LinearLayout {

    private TextView tvRight;
    private View redDot;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Null when the attribute is unset or the view is built in code without attrs; setText
        // then shows nothing.
        String title = a.getString(R.styleable.SettingItemView_itemTitle);
        // The title is read first, because the TypedArray must not be used after recycle.
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row is at least 50 dp tall, and taller if its text needs more.
        setMinimumHeight(DisplayUtils.dp2px(context, 50));
        int margin = DisplayUtils.dp2px(context, 15);
        int gap = DisplayUtils.dp2px(context, 6);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = margin;
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#999999"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setSingleLine(true);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives this text all the width left after the title, dot and arrow.
        // Long text is cut with an ellipsis instead of pushing the arrow out of the row.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = margin;
        addView(tvRight, rightParams);

        redDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF3B30"));
        redDot.setBackgroundDrawable(dot);
        // GONE rather than INVISIBLE, so the hidden dot and its margin take no space and the right
        // text gets that width.
        redDot.setVisibility(GONE);
        int dotSize = DisplayUtils.dp2px(context, 8);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.leftMargin = gap;
        addView(redDot, dotParams);

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(Color.parseColor("#CFCFCF"));
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = gap;
        arrowParams.rightMargin = margin;
        addView(arrow, arrowParams);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void showRedDot() {
        redDot.setVisibility(VISIBLE);
    }

    public void hideRedDot() {
        redDot.setVisibility(GONE);
    }
}
