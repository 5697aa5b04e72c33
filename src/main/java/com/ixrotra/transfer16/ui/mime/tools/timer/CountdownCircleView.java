/*
 * Draws a ring of 100 ticks whose lit share follows the seconds left, and counts those seconds
 * itself on a Handler, apart from any outside timer. setTotalTime resets the count and ticks at
 * once, while stop and restart remove or re-post the same task, so a screen that pauses its own
 * clock must call them to keep the ring in step.
 */
package com.ixrotra.transfer16.ui.mime.tools.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sqmzcu.iom.R;

public class CountdownCircleView extends View {
    private Paint paint;
    private int activeColor;

    private int totalTime = 0;  // 总时长（秒）
    private int remaining = 0;  // 剩余时长（秒）
    private int progress = 100; // 百分比显示

    private Handler handler;
    /**
     * Each run lowers remaining by one, recomputes progress as a truncated percentage, redraws,
     * and reposts itself only while remaining is above zero. With totalTime 0, as right after
     * construction, progress becomes 0 and the task stops after one run.
     */
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            remaining--;
            progress = totalTime > 0 ? (int) ((remaining / (float) totalTime) * 100) : 0;
            invalidate();

            if (remaining > 0) {
                handler.postDelayed(this, 1000);  // 每秒更新进度
            }
            Log.i("-------------------time", remaining + "aaaaa");
        }
    };

    public CountdownCircleView(Context context) {
        super(context);
        init(context);
    }

    public CountdownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountdownCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.GRAY);  // 初始为灰色
        activeColor = context.getResources().getColor(R.color.base_text_color);  // 动态颜色
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);  // 确保只绘制线条
        // The Handler uses the looper of the thread that builds the view, normally the UI thread,
        // so ticks can touch the view directly.
        handler = new Handler();
        handler.post(tickTask);  // 初始化定时敲击
    }

    public void restart(){
        // Like the clock's resume, the next decrement comes one second later.
        handler.postDelayed(tickTask, 1000);
    }
    public void stop(){
        handler.removeCallbacks(tickTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        // The ring sits 10 px inside the shorter side and each tick runs 10 px inward; a 300 by
        // 200 view gives ticks from 90 to 80 px out from the center.
        int radius = Math.min(width, height) / 2 - 10;

        // 绘制小线条
        int numLines = 100;  // 总刻度数，表示百分比
        for (int i = 0; i < numLines; i++) {
            // Tick i sits at i times 3.6 degrees from the right-hand side, so 100 ticks cover the
            // full circle; with the y axis pointing down they advance clockwise.
            int startX = (int) (centerX + radius * Math.cos(Math.toRadians(i * 3.6)));
            int startY = (int) (centerY + radius * Math.sin(Math.toRadians(i * 3.6)));
            int endX = (int) (centerX + (radius - 10) * Math.cos(Math.toRadians(i * 3.6)));
            int endY = (int) (centerY + (radius - 10) * Math.sin(Math.toRadians(i * 3.6)));

            if (i < progress) {
                // 已走过部分用动态颜色
                paint.setColor(activeColor);
            } else {
                // 未走过部分用灰色
                paint.setColor(Color.GRAY);
            }

            canvas.drawLine(startX, startY, endX, endY, paint);  // 绘制每条线
        }
    }

    // 设置倒计时总时长并开始倒计时
    public void setTotalTime(int timeInSeconds) {
        this.totalTime = timeInSeconds;
        this.remaining = timeInSeconds;
        this.progress = 100;
        // Removing first keeps an earlier pending tick from running alongside the new immediate
        // one.
        handler.removeCallbacks(tickTask);
        handler.post(tickTask);
    }
}
