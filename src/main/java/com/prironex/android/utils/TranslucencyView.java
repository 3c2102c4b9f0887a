/*
 * Draws a dimming overlay with rounded-corner holes cut into it and routes taps inside those holes
 * to callbacks. setCircleLocations replaces the holes, their callbacks and the hint, then redraws.
 * onDraw reads those lists to cut the holes and place the hint, while onTouchEvent matches a
 * lifted finger against the same holes by index. Every touch is consumed, so nothing beneath the
 * overlay is reached.
 */
package com.prironex.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide overlay: dims everything but the given rectangles, which stay clear, and shows a hint
 * picture above the first one. A tap in a rectangle runs the click given for it (null for none);
 * other taps are swallowed.
 */
public class TranslucencyView extends View {

    public interface translucencyClick {
        void onclick();
    }

    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holes and clicks pair up by index; clicks may be shorter.
     */
    private final List<RectF> holes = new ArrayList<>();
    private final List<translucencyClick> clicks = new ArrayList<>();
    private Drawable hint;
    private final float corner;

    public TranslucencyView(Context context) {
        this(context, null);
    }

    public TranslucencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0xB3000000);
        // CLEAR erases whatever this paint covers, which is how the holes are cut out of the dim.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The corner radius is 12dp converted to pixels for this display.
        corner = 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * Each location is {left, top, right, bottom} in this view's coordinates; clicks runs parallel
     * to locations.
     */
    public void setCircleLocations(List<float[]> locations, List<translucencyClick> clicks, Drawable hint) {
        holes.clear();
        // Each array needs at least four values, or indexing throws.
        for (float[] l : locations) {
            holes.add(new RectF(l[0], l[1], l[2], l[3]));
        }
        this.clicks.clear();
        this.clicks.addAll(clicks);
        this.hint = hint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer lets CLEAR erase only the dim drawn here; the layer is then
        // composited over what lies beneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        for (RectF hole : holes) {
            canvas.drawRoundRect(hole, corner, corner, clearPaint);
        }
        canvas.restoreToCount(layer);
        if (hint != null && !holes.isEmpty()) {
            RectF first = holes.get(0);
            int w = hint.getIntrinsicWidth();
            int h = hint.getIntrinsicHeight();
            // Centred over the hole but clamped to the view, e.g. width 200, hole centre 50, view
            // 1080: 50 - 100 = -50, min with 880 gives -50, max with 0 gives 0.
            int left = (int) Math.max(0, Math.min(first.centerX() - w / 2f, getWidth() - w));
            // Above the first hole when the hint fits there, otherwise just below its bottom.
            int top = first.top - h >= 0 ? (int) (first.top - h) : (int) first.bottom;
            hint.setBounds(left, top, left + w, top + h);
            hint.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is tested, so a finger lifted inside a hole counts wherever it went down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < holes.size(); i++) {
                if (holes.get(i).contains(event.getX(), event.getY())) {
                    translucencyClick click = i < clicks.size() ? clicks.get(i) : null;
                    if (click != null) {
                        click.onclick();
                    }
                    // With overlapping holes, the first in list order takes the tap.
                    break;
                }
            }
        }
        return true;
    }
}
