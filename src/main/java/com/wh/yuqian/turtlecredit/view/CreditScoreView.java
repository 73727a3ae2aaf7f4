/*
 * Draws a five-axis radar chart: a pentagon grid, dashed spokes from the centre, a filled polygon
 * whose corners sit at each score's share of maxScore along its spoke, and a label beyond each
 * corner. onSizeChanged sets the centre and radius that getVertex uses for every point, and draw
 * paints these layers in that order over what super.draw produced. updateData swaps in new scores
 * and labels and asks for a redraw. Both arrays are read at indexes 0 to 4, so each needs at least
 * five entries.
 */
package com.wh.yuqian.turtlecredit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.wh.yuqian.turtlecredit.R;

public class CreditScoreView extends View{

    private int sideCount = 5;//总边数
    private float radius;//圆半径
    private int centerX;//中心点x
    private int centerY;//中心点y
    /**
     * 72 degrees in radians. getVertex builds all five corners from this value and its half.
     */
    private float angleStep = (float) ((Math.PI * 2) / sideCount);

    private String[] labels = new String[]{"", "", "", "", ""};
    private int[] iconIds = new int[]{R.drawable.ic_performance, R.drawable.ic_performance, R.drawable.ic_performance,
            R.drawable.ic_performance, R.drawable.ic_performance};

    //每个项目的评分，满分为100分
    private float[] scores = new float[]{0, 0, 0, 0, 0};
    private float maxScore = 100;

    /**
     * Field initializers run after the View constructor has stored the context, so getContext() is
     * usable here.
     */
    private int labelOffset = DisplayUtils.dp2px(getContext(), 15);//标题文字偏移量
    private int valueTextSize = DisplayUtils.dp2px(getContext(), 28);//中心圆总分字体大小
    private int labelTextSize = DisplayUtils.dp2px(getContext(), 13);//外层文字


    private Paint linePaint;//绘制五边形
    private Paint scorePaint;//绘制得分区域
    private Paint labelPaint;//绘制标题
    private Paint valuePaint;//绘制中心圆总分
    private Paint bitmapPaint;//绘制图标


    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void updateData(float[] scores, String[] titles) {
        this.scores = scores;
        this.labels = titles;
        postInvalidate();
    }

    private void initPaints() {
        //绘制五边形的画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setStrokeWidth(3);//线宽
        linePaint.setColor(Color.WHITE);//画笔颜色
        linePaint.setStyle(Paint.Style.STROKE);//空心绘制

        //绘制图形的笔刷
        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);//抗锯齿
        scorePaint.setColor(Color.WHITE);//初始化颜色
        scorePaint.setStyle(Paint.Style.FILL_AND_STROKE);//绘制模式

        //绘制中心文字(总分数)
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);//抗锯齿
        valuePaint.setTextSize(valueTextSize);//字体大小
        valuePaint.setColor(Color.WHITE);//画笔颜色
        valuePaint.setTextAlign(Paint.Align.CENTER);//字体对齐方式
        valuePaint.setStyle(Paint.Style.FILL);//绘制模式

        //绘制外层文字
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);//抗锯齿
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(getResources().getColor(R.color.colorText666));
        labelPaint.setStyle(Paint.Style.FILL);

        //绘制图标
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);//抗锯齿

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int length = Math.min(h, w) / 2;
        // The radius is a quarter of the shorter side, leaving the outer part for labels. Example:
        // 400 by 300 gives length 150, radius 75 and centre (200, 150).
        radius = length * 0.50f;//半径
        centerX = w / 2;
        centerY = h / 2;
        this.postInvalidate();//刷新View
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        // Overrides draw rather than onDraw, painting after super.draw so the chart lies over
        // everything it drew.
        super.draw(canvas);
        drawGrid(canvas);//画网格
        drawSpokes(canvas);//画网格边长
        drawScorePolygon(canvas);//评分区域
        drawLabels(canvas);//绘制外层文字
    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            if (i == 0) {
                path.moveTo(getVertex(i).x, getVertex(i).y);
            } else {
                path.lineTo(getVertex(i).x, getVertex(i).y);
            }
        }
        // Sets the grid color on every pass, replacing the white from initPaints. drawSpokes then
        // reuses this paint and color.
        linePaint.setColor(getResources().getColor(R.color.colorD6D6D6));
        path.close();
        canvas.drawPath(path, linePaint);
    }

    /**
     * 绘制中心点连接每条边的线
     *
     * @param canvas
     */
    private void drawSpokes(Canvas canvas) {
        Path path = new Path();
        //设置画笔DashPathEffect属性实现虚线效果
        DashPathEffect effects = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        linePaint.setPathEffect(effects);
        for (int i = 0; i < sideCount; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(getVertex(i).x, getVertex(i).y);
            canvas.drawPath(path, linePaint);
        }
        //重置画笔属性，防止之前画笔效果影响后面画笔绘制
        linePaint.setPathEffect(null);
    }

    /**
     * 绘制评分区域，各顶点按得分占满分的比例取在中心点到网格顶点的连线上
     */
    @SuppressLint("ResourceAsColor")
    private void drawScorePolygon(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            // A score equal to maxScore reaches the grid corner, and 0 collapses to the centre.
            // Example: radius 100 and score 50 on corner 0 give about (centerX + 47, centerY -
            // 16).
            int x = getVertex(i, 0, scores[i] / maxScore).x;
            int y = getVertex(i, 0, scores[i] / maxScore).y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // The reset clears the earlier style and anti-alias, so each pass sets its own stroke,
        // color and style. The fill goes first, so that the outline is drawn whole over it.
        scorePaint.reset();
        scorePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        scorePaint.setColor(getResources().getColor(R.color.colorA0D5FF));
        canvas.drawPath(path, scorePaint);
        scorePaint.reset();
        scorePaint.setStrokeWidth(3);
        scorePaint.setColor(getResources().getColor(R.color.color5388BE));
        scorePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, scorePaint);
    }

    /**
     * 绘制中心区域（总分数）
     */
    private void drawTotalScore(Canvas canvas) {
        int total = 0;
        for (int j = 0; j < sideCount; j++) {
            // total is an int, so each compound addition truncates. Example: scores 10.6 and 10.6
            // give 10 after the first step and 20 after the second.
            total += scores[j];
        }
        // Adding half the text size to the baseline roughly centres the digits vertically on the
        // centre point.
        canvas.drawText(total + "", centerX, centerY + valueTextSize / 2, valuePaint);
    }

    /**
     * 绘制外围标签
     */
    private void drawLabels(Canvas canvas) {
        //文本半径在原有基础上还要加上指定像素，代表文本离雷达图的距离
        for (int i = 0; i < sideCount; i++) {
            // Each label is anchored labelOffset pixels beyond its corner. The shifts below move
            // the left-side labels so their text ends at the anchor, centre the top label, and
            // move the two lower labels down by half the icon height.
            int x = getVertex(i, labelOffset, 1).x;
            int y = getVertex(i, labelOffset, 1).y;
            // The icon is decoded only for its height, and is decoded again on every draw.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[i]);
            int height = bitmap.getHeight();
            float strLen = labelPaint.measureText(labels[i]);
            if (i == 1) {
                y += height / 2;
            } else if (i == 2) {
                x -= strLen;
                y += height / 2;
            } else if (i == 3) {
                x -= strLen;
            } else if (i == 4) {
                x -= strLen / 2;
            }
            canvas.drawText(labels[i], x, y, labelPaint);
        }
    }

    /**
     * 绘制标识
     */
    private void drawIcons(Canvas canvas) {
        for (int i = 0; i < sideCount; i++) {
            int x = getVertex(i, labelOffset, 1).x;
            int y = getVertex(i, labelOffset, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[i]);
            int iconWidth = bitmap.getWidth();
            int iconHeight = bitmap.getHeight();
            float strLen = labelPaint.measureText(labels[i]);
            // Each icon is centred over its label's text and raised by the text height plus the
            // icon height. At the two lower corners, where the labels were moved down, it is
            // raised by the text height plus only half the icon height.
            if (i == 0) {
                x += (strLen - iconWidth) / 2;
                y -= textHeight(labelPaint) + iconHeight;//加上字体高度
            } else if (i == 1) {
                x += (strLen - iconWidth) / 2;
                y -= iconHeight / 2 + textHeight(labelPaint);
            } else if (i == 2) {
                x -= (iconWidth + (strLen - iconWidth) / 2);
                y -= iconHeight / 2 + textHeight(labelPaint);
            } else if (i == 3) {

                x -= (iconWidth + (strLen - iconWidth) / 2);
                y -= textHeight(labelPaint) + iconHeight;//加上字体高度
            } else if (i == 4) {
                x -= iconWidth / 2;
                y -= textHeight(labelPaint) + iconHeight;//加上字体高度
            }
            canvas.drawBitmap(bitmap, x, y, labelPaint);
        }
    }

    private Point getVertex(int i) {
        return getVertex(i, 0, 1);
    }

    /**
     * Corner 4 is straight above the centre, and the others follow clockwise: 0 upper right, 1
     * lower right, 2 lower left, 3 upper left. offset lengthens the radius before ratio scales it,
     * and coordinates are truncated to int. Example: radius 100, ratio 1, corner 0 gives about
     * (centerX + 95, centerY - 31).
     */
    private Point getVertex(int i, int offset, float ratio) {
        int x = 0;
        int y = 0;
        if (i == 0) {
            x = (int) (centerX + (radius + offset) * Math.sin(angleStep) * ratio);
            y = (int) (centerY - (radius + offset) * Math.cos(angleStep) * ratio);
        } else if (i == 1) {
            x = (int) (centerX + (radius + offset) * Math.sin(angleStep / 2) * ratio);
            y = (int) (centerY + (radius + offset) * Math.cos(angleStep / 2) * ratio);
        } else if (i == 2) {
            x = (int) (centerX - (radius + offset) * Math.sin(angleStep / 2) * ratio);
            y = (int) (centerY + (radius + offset) * Math.cos(angleStep / 2) * ratio);
        } else if (i == 3) {
            x = (int) (centerX - (radius + offset) * Math.sin(angleStep) * ratio);
            y = (int) (centerY - (radius + offset) * Math.cos(angleStep) * ratio);
        } else if (i == 4) {
            x = (centerX);
            y = (int) (centerY - (radius + offset) * ratio);
        }
        return new Point(x, y);
    }

    //计算文字高度
    private int textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height of the font.
        return (int) (fm.descent - fm.ascent);
    }


}
