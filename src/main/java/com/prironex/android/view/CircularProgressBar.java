/*
 * Custom view that draws a grey ring with a colored arc over it, showing progress out of max from
 * the top going clockwise. setProgress and setProgressColor update the state and call invalidate,
 * so onDraw repaints.
 */
package com.prironex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prironex.android.R;

public class CircularProgressBar extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float strokeWidth = 5f;
    private float progress = 0;
    private int max = 100;
    private Context context;
    /**
     * A color resource id, not a color value; it is resolved through the context's resources.
     */
    private int resId = R.color.color_0EBD8D;

    private RectF rectF;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setProgressColor(int resId) {
        this.resId = resId;
        progressPaint.setColor(context.getResources().getColor(resId));
        invalidate();
    }

    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xffc0c0c0); // Color for background circle
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(context.getResources().getColor(resId)); // Color for progress circle
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the stroke is subtracted so the stroke stays inside the view: a 200 by 100 view
        // gives the center (100, 50) and a radius of 47.5.
        float radius = Math.min(centerX, centerY) - strokeWidth / 2f;

        // Draw the background circle
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // Update the rectF for the progress arc
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Draw the progress arc
        float sweepAngle = progress * 360.0f / max;
        // -90 degrees is the top; with max at 100, a progress of 25 sweeps 90 degrees. progress is
        // not clamped to the range 0 to max.
        canvas.drawArc(rectF, -90f, sweepAngle, false, progressPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
