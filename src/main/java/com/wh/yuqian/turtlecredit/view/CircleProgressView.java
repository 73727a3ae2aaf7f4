/*
 * Draws an animated half-ring gauge: a gradient outer arc, a track arc and a progress arc over the
 * upper half of a circle centred on the bottom edge, plus a pointer bitmap at the progress end and
 * tick marks. onMeasure fixes the width at twice the height and calls initLayout, which derives
 * the centre and both arc rectangles that onDraw reads. setProgress starts a one-second animation
 * that rewrites progress each frame and redraws.
 */
package com.wh.yuqian.turtlecredit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.wh.yuqian.turtlecredit.R;

public class CircleProgressView extends View {

    private Context context;

    //渐变色颜色值
    private static final int blueColor = Color.parseColor("#FF6B9FEA");
    private static final int lightBlueColor = Color.parseColor("#2294BCFF");
    /**
     * With null positions SweepGradient spreads the six colors evenly round the full circle, at 0,
     * 72, 144, 216, 288 and 360 degrees. The drawn arc runs from 180 to 360, so it stays blue up
     * to 216 and fades to light blue by 288.
     */
    private static final int[] gradientColors = {blueColor, blueColor, blueColor, blueColor, lightBlueColor, lightBlueColor};

    private String progressColor = "#F1C24F";
    private String trackColor = "#7CBFFB";
    private String backgroundColor = "#E4F3FF";
    private boolean showPointer = true;

    private float progress = 0;//实际进度
    /**
     * Start point of the next animation. setProgress updates it only after startAnim has read it.
     */
    private float animatedProgress = 0;//动画的起始进度

    //画笔
    private Paint strokePaint;
    private Paint fillPaint;

    //宽 高
    private int viewWidth;
    private int viewHeight;

    private RectF outerRect;//外环的Rect
    private int outerStrokeWidth;//外圆圈的粗细

    private RectF progressRect;//进度条的Rect
    private int progressStrokeWidth;//进度条的粗细

    private int padding;//外边距
    private int[] center = new int[2];//半圆的圆心

    private int startAngle = 0;//起始角度
    private int sweepAngle = 0;


    private float[] pointerPosition;//指示器坐标
    private Bitmap pointerBitmap;

    private PaintFlagsDrawFilter drawFilter;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public void setShowPointer(boolean showPointer) {
        this.showPointer = showPointer;
        postInvalidate();
    }

    /**
     * 初始化画笔信息
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        //圆弧的RectF
        outerRect = new RectF();
        progressRect = new RectF();

        //指示器
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location);

        //绘制位图时抗锯齿
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void initLayout() {
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // The centre sits on the bottom edge, so an arc from 180 degrees sweeping 180 is the upper
        // half circle.
        center[0] = viewWidth / 2;//半圆的圆心
        center[1] = viewHeight;

        startAngle = 180;
        sweepAngle = 180;

        // Both rectangles are squares of the view width, and because the width is twice the height
        // their centre lies at y = viewHeight. Example: height 120dp gives width 240dp and an
        // outer square from 10dp to 230dp, centred at 120dp.
        padding = dpToPx(10);
        outerStrokeWidth = dpToPx(2);
        //为外环设置半圆周的Rect
        outerRect.set(padding, padding, viewWidth - padding, viewWidth - padding);

        progressStrokeWidth = dpToPx(4);
        //为进度条设置半圆周的Rect
        int progressPadding = padding + pointerBitmap.getHeight() / 2;
        // The progress ring is inset by a further half of the pointer bitmap's height, leaving
        // room for the pointer drawn outward from it.
        progressRect.set(progressPadding, progressPadding, viewWidth - progressPadding, viewWidth - progressPadding);

        pointerPosition = new float[2];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is used and the width always follows as twice the height.
        // initLayout runs after setMeasuredDimension because it reads the measured size.
        int h = dpToPx(120);//默认状态下的高度

        int height = measureSize(heightMeasureSpec, h);

        setMeasuredDimension(height * 2, height);//宽度是高度的两倍

        initLayout();
    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }


    private int measureSize(int measureSpec, int defaultSize) {
        int size;

        int mode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        // Example: AT_MOST with 100dp and the 120dp default gives 100dp, while UNSPECIFIED gives
        // 120dp.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                size = measureSize;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(measureSize, defaultSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                size = defaultSize;
                break;
            default:
                size = measureSize;
                break;
        }

        return size;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        SweepGradient sweepGradient = new SweepGradient(center[0], center[1], gradientColors, null);
        strokePaint.setShader(sweepGradient);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(outerStrokeWidth);
        strokePaint.setColor(Color.parseColor(backgroundColor));
        //最外部小半圆圈
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, strokePaint);

        //进度条
        strokePaint.setShader(null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(progressStrokeWidth);
        strokePaint.setColor(Color.parseColor(trackColor));
        canvas.drawArc(progressRect, startAngle, sweepAngle, false, strokePaint);


        //实际的进度
        float angle = progress * sweepAngle / 100f;

        //当前进度条
        strokePaint.setStrokeWidth(progressStrokeWidth);
        // Progress 0 to 100 maps onto 0 to 180 degrees. Progress 50 gives 90, ending at the top of
        // the arc.
        strokePaint.setColor(Color.parseColor(progressColor));
        canvas.drawArc(progressRect, startAngle, angle, false, strokePaint);

        if (showPointer) {
            //指示点
            canvas.save();
            //沿进度圆弧取终点作为指示点的位置

            Path arc = new Path();
            // The extra 0.1 degree keeps the measured path from being empty at progress 0.
            arc.addArc(progressRect, startAngle, angle + 0.1f);

            //为路径测量工具设置路径
            PathMeasure measure = new PathMeasure(arc, false);

            //获取圆弧终点的坐标
            measure.getPosTan(measure.getLength() * 1.0f, pointerPosition, null);
            //图片相对于该点的偏移
            float offsetX = -pointerBitmap.getHeight() / 2;
            // Before rotation the bitmap is centred horizontally on the end point and drawn above
            // it, overlapping it by the stroke width.
            float offsetY = -pointerBitmap.getHeight() + progressStrokeWidth;

            canvas.translate(pointerPosition[0], pointerPosition[1]);
            // Rotating by 270 + angle turns the bitmap's upward side outward along the radius. At
            // progress 0 it points left, at 50 straight up, at 100 right.
            canvas.rotate(270 + angle);//变换画布
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(pointerBitmap, offsetX, offsetY, fillPaint);
            //还原画布
            canvas.restore();
        }

        //画左右刻度线
        strokePaint.setColor(Color.parseColor(trackColor));
        strokePaint.setStrokeWidth(dpToPx(2));
        int lineHeight = dpToPx(10);

        // The end ticks sit offsetX inside the progress ring's left and right ends, just above the
        // bottom edge, and run lineHeight inward.
        int offsetX = dpToPx(2) + progressStrokeWidth;
        //左刻度线
        float leftX = (viewWidth - progressRect.width()) / 2 + offsetX;
        float leftY = viewHeight - progressStrokeWidth;
        canvas.save();
        canvas.translate(leftX, leftY);
        canvas.drawLine(0, 0, lineHeight, 0, strokePaint);
        canvas.restore();

        //右刻度线
        float rightX = (viewWidth - progressRect.width()) / 2 + progressRect.width() - offsetX - lineHeight;
        float rightY = viewHeight - progressStrokeWidth;
        canvas.save();
        canvas.translate(rightX, rightY);
        canvas.drawLine(0, 0, lineHeight, 0, strokePaint);
        canvas.restore();

        //画中间的刻度线，刻度线之间间隔角度
        //先将画布移到圆心
        canvas.save();
        canvas.translate(center[0], center[1]);

        // Each pass rotates 45 degrees counter-clockwise, so ticks land at 45, 90 and 135 degrees
        // above the horizontal, in the same radial band as the end ticks.
        int angleSpan = sweepAngle / 4;
        int lineStartX = (int) progressRect.width() / 2 - offsetX - lineHeight;
        int lineEndX = (int) progressRect.width() / 2 - offsetX;
        for (int i = 0; i <= 4; i++) {
            //两边半径line不需要画
            if (i > 0 && i < 4) {
                canvas.drawLine(lineStartX, 0, lineEndX, 0, strokePaint);//刻度
            }
            canvas.rotate(-angleSpan);
        }
        canvas.restore();
    }

    /**
     * 设置进度值（0-100）
     */
    public void setProgress(float newProgress) {
        // Example: setting 30 and then 80 animates from 30 to 80 over one second.
        progress = newProgress;
        startAnim();
        animatedProgress = progress;
    }

    /**
     * 开始进度条动画，调用该方法之后，指示点会沿着圆弧变化
     */
    public void startAnim() {
        ValueAnimator progressAnim = ValueAnimator.ofFloat(animatedProgress, progress);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.setDuration(1000);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame overwrites progress, so onDraw draws the animated value rather than
                // the target.
                progress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        progressAnim.start();
    }

}
