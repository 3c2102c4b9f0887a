/*
 * start runs an endless ValueAnimator that turns phase through one full sine period every 900 ms
 * and redraws on each frame. onDraw reads phase, and whether an animator exists, to size the seven
 * bars. stop, cancel and detaching all cancel and drop the animator and reset phase. After that
 * the bars draw at their resting 20% height.
 */
package com.prironex.android.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "recording" sign beside the timer: a row of rounded bars that rise and fall like a sound wave
 * from start() until stop() or cancel(); stopped, the bars rest low.
 */
public class RecordView extends View {
    private static final int BARS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused in every onDraw, so drawing allocates nothing.
     */
    private final RectF bar = new RectF();
    private ValueAnimator animator;
    private float phase;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#0EBD8D"));
    }

    public void start() {
        // A second start while the wave runs keeps the current wave rather than restarting it.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    /** Stops the same way: the recording is dropped by its owner. */
    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        // True while an animator exists; stop clears it, so this turns false at once.
        return animator != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getWidth() / BARS;
        float barWidth = slot / 2;
        float maxHeight = getHeight();
        float radius = barWidth / 2;
        for (int i = 0; i < BARS; i++) {
            // Each bar lags by π/7 of phase, so the peaks travel along the row. The absolute sine
            // keeps each level between 0.2 and 1.0 of the view height.
            float level = animator == null ? 0.2f
                    : 0.2f + 0.8f * (float) Math.abs(Math.sin(phase + i * Math.PI / BARS));
            // A bar is never shorter than it is wide, so a low bar still draws as a round dot.
            float h = Math.max(barWidth, maxHeight * level);
            // Example: a width of 140 gives 20 px slots and 10 px bars, placed at left edges 5,
            // 25, 45 and so on.
            float left = i * slot + (slot - barWidth) / 2;
            // Bars are centered vertically, so they grow up and down from the middle.
            float top = (maxHeight - h) / 2;
            bar.set(left, top, left + barWidth, top + h);
            canvas.drawRoundRect(bar, radius, radius, paint);
        }
    }
}
