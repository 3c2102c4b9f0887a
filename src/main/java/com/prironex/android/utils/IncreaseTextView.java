/*
 * setNum replaces any count still running with a new ValueAnimator that writes each whole number
 * from 0 to the target into the text as it goes. Detaching from the window cancels the count, so
 * no animation keeps setting text on a view that is gone.
 */
package com.prironex.android.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a number by counting up to it from 0 over 800 ms.
 */
public class IncreaseTextView extends AppCompatTextView {
    /**
     * Null until the first setNum; kept so the next setNum or a detach can cancel it.
     */
    private ValueAnimator animator;

    public IncreaseTextView(Context context) {
        super(context);
    }

    public IncreaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncreaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int num) {
        if (animator != null) {
            animator.cancel();
        }
        // ofInt only steps between its two ends, so a negative num counts down from 0 instead.
        animator = ValueAnimator.ofInt(0, num);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
