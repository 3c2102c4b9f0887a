/*
 * Stand-in for the BlurView library (not served here): what BlurView.setupWith returns, to set the
 * blur radius in a chain.
 */
package eightbitlab.com.blurview;

public interface BlurViewFacade {

    BlurViewFacade setBlurRadius(float radius);
}
