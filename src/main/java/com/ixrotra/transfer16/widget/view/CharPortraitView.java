/*
 * Draws a centred blue circle as large as the view allows, then the content's first char in white
 * on top. setContent stores the text and invalidates, so the next onDraw picks it up; empty or
 * null content leaves just the circle.
 */
package com.ixrotra.transfer16.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round portrait showing the first character of a name.
 */
public class CharPortraitView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content;

    public CharPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side, so a 200x120 view gets a circle of radius 60.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // The colour is reset on every draw because the same paint is later switched to white for
        // the text.
        paint.setColor(0xFF3F7CFF);
        canvas.drawCircle(cx, cy, r, paint);
        if (TextUtils.isEmpty(content)) return;
        paint.setColor(Color.WHITE);
        // The text size equals the radius. The baseline below moves down by half of ascent plus
        // descent (ascent is negative), which centres the glyph box on cy.
        paint.setTextSize(r);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(content.substring(0, 1), cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
