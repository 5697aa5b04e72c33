/*
 * Maps each level through angle, which clamps it to 0..120 and turns it into a canvas angle.
 * onDraw then draws the grey track, the blue arc, the needle, the two tick marks and the truncated
 * value from those angles. The three setters only store the value and invalidate, so the ticks sit
 * at 0 dB until they are set.
 */
package com.ixrotra.transfer16.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge of 0..120 dB on a 240° arc: filled arc and needle for the current level, short marks for
 * the lowest and highest level, the value as text in the middle.
 */
public class DecibelView extends View {
    private static final float MAX = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float db;
    private int maxDb;
    private int minDb;

    public DecibelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDb(float db) {
        this.db = db;
        invalidate();
    }

    public void setMaxDb(int maxDb) {
        this.maxDb = maxDb;
        invalidate();
    }

    public void setMinDb(int minDb) {
        this.minDb = minDb;
        invalidate();
    }

    // 0 dB 在 150°，120 dB 在 390°
    private static float angle(float v) {
        // Two degrees per dB: 60 dB gives 270°, straight up because canvas y grows downward. -5
        // clamps to 150° and 130 clamps to 390°.
        return 150 + 240 * Math.max(0, Math.min(v, MAX)) / MAX;
    }

    /**
     * Draws one radial segment along the level's angle, from radius from to radius to around the
     * centre.
     */
    private void line(Canvas canvas, float cx, float cy, float from, float to, float v) {
        double a = Math.toRadians(angle(v));
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        canvas.drawLine(cx + from * cos, cy + from * sin, cx + to * cos, cy + to * sin, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The factor 0.78 keeps the outer ticks, which reach 1.25r, inside the view: 1.25 × 0.78 ≈
        // 0.98 of the half size.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.78f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 150, 240, false, paint);
        paint.setColor(0xFF3F7CFF);
        // The sweep is twice the level, so 45 dB fills 90° from the start of the track.
        canvas.drawArc(oval, 150, angle(db) - 150, false, paint);
        paint.setStrokeWidth(r / 24);
        line(canvas, cx, cy, 0, r * 0.75f, db);
        line(canvas, cx, cy, r * 1.1f, r * 1.25f, maxDb);
        line(canvas, cx, cy, r * 1.1f, r * 1.25f, minDb);
        // Fill style is restored before the text so the value is not drawn as an outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 3);
        // The cast truncates, so 65.9 shows as "65 dB".
        canvas.drawText((int) db + " dB", cx, cy + r * 0.6f, paint);
    }
}
