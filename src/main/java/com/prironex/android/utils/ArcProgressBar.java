/*
 * Draws a gauge whose geometry is recomputed on every draw from the current size, padding, stroke
 * and thumb. The setters only clamp and store values, then invalidate the view so the next draw
 * picks them up. Progress stays within 0..max, and max is at least 1.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A score gauge: a grey 240-degree arc open at the bottom, filled in green from its left end by
 * progress out of max, with the thumb drawable at the end of the fill.
 */
public class ArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so 150 degrees is lower left. Adding the
     * 240-degree sweep ends at 390, which is 30 degrees, lower right.
     */
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Drawable thumb;
    private int progress;
    private int max = 100;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp in pixels, for example 24 px at density 3.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E8E8E8"));
        // Copies the style, cap and width so both arcs line up; only the colour then differs.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#0EBD8D"));
    }

    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        invalidate();
    }

    public void setMax(int max) {
        // A max of 0 or less becomes 1, which keeps onDraw from dividing by zero. Progress is then
        // lowered so it never exceeds the new max.
        this.max = Math.max(1, max);
        this.progress = Math.min(progress, this.max);
        invalidate();
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        if (thumb != null) {
            // The inset grows to half the larger side of the thumb, so a thumb centred on the arc
            // is not clipped.
            inset = Math.max(inset, Math.max(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight()) / 2f);
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        oval.set(left + inset, getPaddingTop() + inset, left + size - inset, getPaddingTop() + size - inset);
        // Progress 30 of max 100 gives 240 * 30 / 100 = 72 degrees.
        float sweep = SWEEP_ANGLE * progress / max;
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(oval, START_ANGLE, sweep, false, progressPaint);
        if (thumb != null) {
            double angle = Math.toRadians(START_ANGLE + sweep);
            // The point on the oval at the start angle plus the sweep, truncated to whole pixels,
            // becomes the centre of the thumb.
            int cx = (int) (oval.centerX() + oval.width() / 2 * Math.cos(angle));
            int cy = (int) (oval.centerY() + oval.height() / 2 * Math.sin(angle));
            int halfW = thumb.getIntrinsicWidth() / 2;
            int halfH = thumb.getIntrinsicHeight() / 2;
            // Integer halving loses a pixel on odd sizes: a 15-px thumb gets bounds 14 px wide.
            thumb.setBounds(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            thumb.draw(canvas);
        }
    }
}
