/*
 * Draws the banner text at a horizontal offset that a self-reposting frame runnable advances, so
 * the view animates only while scrolling or flashing is on. startScroll, stopScroll and
 * setFlashEnable change the flags, then call loop. loop cancels any pending frame and reposts one
 * only if a flag is still set. The flash alpha is recomputed from the uptime clock in each onDraw.
 */
package com.ixrotra.transfer16.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * LED banner: draws one line of text, vertically centred. While scrolling, every frame moves it
 * left by movePreFrame px and it comes back in from the right once it has left the view. With
 * flash on, the text alpha follows a wave: frequency 0..100 sets the period (2 s .. 0.18 s),
 * depth 0..100 how far the alpha drops.
 */
public class MarqueeView extends View {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.WHITE;
    /**
     * The offset starts at 0, so the text first appears at the left edge; stopScroll leaves it
     * wherever it was.
     */
    private float textX;
    private boolean scrolling;
    private int movePreFrame = 5;
    private boolean flashEnable;
    private int flashFrequency = 50;
    private int flashDepth = 50;

    /**
     * Each frame shifts the text and redraws. It reposts itself only while a flag is set, so
     * clearing both flags ends the chain after the current frame.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (scrolling) {
                textX -= movePreFrame;
                // Example: text 500 px wide, textX 0, step 5. After 101 frames textX is -505, the
                // right edge has passed 0, and textX jumps to the view width.
                if (textX + textPaint.measureText(text) < 0) textX = getWidth();
            }
            invalidate();
            if (scrolling || flashEnable) postOnAnimation(this);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics()));
        // A background set in the layout is kept; only a view without one turns black.
        if (getBackground() == null) setBackgroundColor(Color.BLACK);
    }

    // 滚动或闪烁时每帧跑一次 frame
    private void loop() {
        // Removing first keeps at most one frame pending, so repeated calls don't stack runnables
        // and speed up the scroll.
        removeCallbacks(frame);
        if (scrolling || flashEnable) postOnAnimation(frame);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void startScroll() {
        scrolling = true;
        loop();
    }

    public void stopScroll() {
        scrolling = false;
        loop();
    }

    public void setMovePreFrame(int px) {
        // This setter and the two flash setters below only store the value; it takes effect on the
        // next frame or draw.
        movePreFrame = px;
    }

    public void setFlashEnable(boolean enable) {
        flashEnable = enable;
        loop();
        invalidate();
    }

    public void setFlashFrequency(int frequency) {
        flashFrequency = frequency;
    }

    public void setFlashDepth(int depth) {
        flashDepth = depth;
    }

    public float getTextX() {
        return textX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setColor resets the alpha to the colour's own value on each draw, so the flash factor
        // below never compounds across frames.
        textPaint.setColor(textColor);
        if (flashEnable) {
            // Period in ms: frequency 0 gives 2000, 50 gives 333 and 100 gives 181, by integer
            // division.
            long period = 20000L / (flashFrequency + 10);
            // The wave runs 0 → 1 → 0 over one period. With depth 50 at wave 1, an opaque colour's
            // alpha 255 becomes 127.
            double wave = (1 - Math.cos(2 * Math.PI * (SystemClock.uptimeMillis() % period) / period)) / 2;
            textPaint.setAlpha((int) (textPaint.getAlpha() * (1 - flashDepth / 100f * wave)));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline sits half of ascent plus descent below the middle, which centres the line
        // vertically.
        canvas.drawText(text, textX, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
