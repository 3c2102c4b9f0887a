/*
 * A plain View that uses the white loading drawable as its background and rotates it nonstop about
 * its centre after startAnimator. stopAnimator ends the rotation.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.prironex.android.R;

public class LoadingViewWhite extends View {

    private LinearInterpolator linearInterpolator;
    private RotateAnimation animation;
    public LoadingViewWhite(Context context) {
        this(context, null);
    }

    public LoadingViewWhite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The shorter constructors both lead here, so the background and interpolator are set up
     * exactly once, in code or from XML.
     */
    public LoadingViewWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        linearInterpolator = new LinearInterpolator();
        setBackgroundResource(R.drawable.loading);
    }

    public void startAnimator(){

        // The two 0.5 relative pivots put the rotation at the view's centre. One 360-degree turn
        // lasts a second, the repeat count is infinite, and the linear interpolator gives a
        // constant speed.
        animation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(linearInterpolator);
        startAnimation(animation);
    }


    public void stopAnimator(){
        // Removing the animation leaves the view unrotated until the next startAnimator call.
        clearAnimation();
    }
}
