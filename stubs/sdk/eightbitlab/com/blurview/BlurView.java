/*
 * Stand-in for the BlurView library (not served here): a FrameLayout that frosts what lies behind
 * it. Instead of blurring the content of the root it was set up with, it paints a translucent white
 * layer over it, denser for a larger radius, under its own children.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private ViewGroup rootView;
    private float blurRadius = 16f;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** The root whose content this view covers; returns the facade to set the radius. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = Math.max(0f, radius);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rootView != null) {
            int alpha = (int) Math.min(235f, 180f + blurRadius * 15f);
            canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        }
        super.onDraw(canvas);
    }
}
