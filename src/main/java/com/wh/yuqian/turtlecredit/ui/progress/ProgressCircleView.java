/*
 * Draws a horizontal progress bar with a percentage label and advances it by itself. Each
 * constructor sets up the paints and starts a background thread that posts the values 1 to 100
 * through a Handler. The Handler stores each value and redraws, and it calls the OkListener when
 * 100 arrives. setTime changes the delay between steps while the thread runs. setOnOK must be
 * called before the count reaches 100, because the handler calls the listener directly.
 */
package com.wh.yuqian.turtlecredit.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ProgressCircleView extends View {
    private float viewWidth;

    private Paint bgPaint;

    private Canvas canvas;

    private String label;
    //每一步进度的间隔，单位为 10 毫秒
    private  int time=60;
    private Paint progressPaint;
    /**
     * A percentage from 0 to 100 that onDraw turns into the bar length and the label.
     */
    private int progress;
    Handler progressHandler;
    private float scale;
    private Paint textPaint;
    private OkListener okListener;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        Log.d("GifHeaderParser", "setTime: 时间设置完成");
        this.time = time;
    }

    public ProgressCircleView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        // Only the measured width is kept, and it sets the bar's horizontal scale in onDraw.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        Log.d("TAG", "onMeasure: 宽度为" + viewWidth);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track spans 10% to 90% of the width, from y 10 to y 30.
        canvas.drawRect(new RectF(viewWidth / 100 * 10, 10, viewWidth / 100 * 90, 30), bgPaint);

        // The filled part grows by 0.8% of the width per progress point from the 10% mark. With a
        // width of 1000 and progress 50 it runs from 100 to 500, and at 100 it reaches 900, the
        // end of the track.
        canvas.drawRect(viewWidth / 100 * 10, 10, (viewWidth / 100) * (0.8f * progress) + viewWidth / 100 * 10, 30, progressPaint);
        canvas.drawText(progress + "%", viewWidth / 2-10, 80, progressPaint);
        // The size is set after drawText, so it applies from the next frame on.
        progressPaint.setTextSize(40);
        invalidate();
    }


    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#303030"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#50c9ff"));

        // The thread starts as soon as the view is constructed, not when it is attached or shown.
        startProgressThread();

    }

    private void setTextProgress(int progress) {
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public interface OkListener {
        int ok();
    }

    // 后台线程把进度从 1 推到 100，每一步经 Handler 通知当前线程刷新
    private void startProgressThread() {
        // A Handler built without a Looper binds to the constructing thread's Looper.
        // handleMessage therefore runs on that thread, normally the UI thread, where invalidate is
        // allowed.
        progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    progress = (int) message.obj;
                    Log.d("TAG", "handleMessage:当前值为 " + progress);
                    if (progress == 100) {
                        okListener.ok();
                    }
                    invalidate();
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts 1 through 100 inclusive, so the last message carries exactly 100 and
                // triggers the listener once.
                for (int i = 1; i < 101; i++) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = i;
                    progressHandler.sendMessage(message);
                    try {
                        Log.d("GifHeaderParser", "run: 休息:"+time*10);
                        // time is read on every step, so a setTime call during the run changes the
                        // remaining delays.
                        Thread.sleep(time*10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }


    public void setOnOK(OkListener o) {
        this.okListener = o;
    }
}
