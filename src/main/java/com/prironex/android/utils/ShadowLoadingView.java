/*
 * Shows a loading graphic as the view's background and spins it with a view animation:
 * startAnimator rotates the whole view endlessly about its centre, one turn per second at constant
 * speed through the shared linear interpolator, and stopAnimator clears the animation.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.prironex.android.R;

public class ShadowLoadingView extends View {
    private LinearInterpolator linearInterpolator;//匀速动画
    private RotateAnimation animation;

    public ShadowLoadingView(Context context) {
        this(context, null);
    }

    public ShadowLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linearInterpolator = new LinearInterpolator();
        setBackgroundResource(R.drawable.shadow_loading1);
    }

    public void startAnimator() {
        // The pivot is half the view's own width and height, so it spins in place; each call
        // builds a new animation that replaces any running one.
        animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(linearInterpolator);
        startAnimation(animation);
    }

    public void stopAnimator(){
        clearAnimation();
    }
}
