/*
 * Draws a faint full ring and a 100-degree arc whose start angle follows the time since
 * construction, at one turn per second. After each draw it asks for a new frame while the view is
 * visible. onSizeChanged computes the square drawing rectangle that onDraw uses.
 */
package com.common.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 不确定进度的转圈：在浅色圆环上一段圆弧自行匀速旋转，可见时持续刷新
 */
public class MProgressWheel extends View {

    private static final int BAR_COLOR = 0xFF3B7CFF;
    private static final int RIM_COLOR = 0x223B7CFF;
    private static final float BAR_LENGTH = 100f;
    private static final long MILLIS_PER_TURN = 1000;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final long startTime = SystemClock.uptimeMillis();

    public MProgressWheel(Context context) {
        this(context, null);
    }

    public MProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp, for example 6 px at density 2, and both paints share it.
        float barWidth = 3 * getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(BAR_COLOR);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(RIM_COLOR);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = barPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the whole line inside the square. Example: 200x100
        // with no padding and a 6 px stroke gives size 100, left 50, and bounds from 53,3 to
        // 147,97.
        bounds.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        long elapsed = (SystemClock.uptimeMillis() - startTime) % MILLIS_PER_TURN;
        // Angle 0 is three o'clock, so the -90 starts the arc at twelve when elapsed is 0; elapsed
        // 250 ms gives 90 - 90 = 0.
        canvas.drawArc(bounds, elapsed * 360f / MILLIS_PER_TURN - 90, BAR_LENGTH, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
