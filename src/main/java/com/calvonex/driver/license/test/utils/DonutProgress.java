/*
 * Draws a circular progress ring sized to the view, with a centred label. Each setter stores its
 * value or paint colour and calls invalidate, so onDraw runs again and recomputes the ring from
 * the current size, progress and max. Stroke widths and text size are set once in the constructor
 * in dp, scaled by the screen density.
 */
package com.calvonex.driver.license.test.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring progress view: the finished part of the ring from the top clockwise, the rest in the
 * unfinished colour, and a text in the middle.
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max = 100;
    private int progress;
    private String text = "";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; with density 2.0 the strokes are 8px wide and the text is 28px.
     */
    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(4 * density);
        finishedPaint.setColor(Color.parseColor("#FA9C13"));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setColor(Color.parseColor("#DADADA"));
        textPaint.setColor(Color.parseColor("#757575"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view bounds; an 8px stroke gives a 4px inset.
        float inset = finishedPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweep in degrees: progress 25 of max 100 gives 90. A max of zero or below draws no
        // finished arc instead of dividing by zero.
        float sweep = max > 0 ? 360f * progress / max : 0f;
        // The unfinished arc starts where the finished one ends (-90, the top, plus sweep) and
        // covers the rest, so the two arcs together close the circle.
        canvas.drawArc(ring, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(ring, -90, sweep, false, finishedPaint);
        if (text != null) {
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down from the middle by about half the text height, which centres the text
            // vertically.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
