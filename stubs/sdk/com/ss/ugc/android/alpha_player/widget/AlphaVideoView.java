/*
 * Stand-in for ByteDance AlphaPlayer (not served here): the view a PlayerController plays into, a
 * non-opaque TextureView that fits the video by its ScaleType. (The stand-in draws the video's
 * frames as they are; it does not composite an alpha channel.)
 */
package com.ss.ugc.android.alpha_player.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public class AlphaVideoView extends TextureView {

    private ScaleType scaleType = ScaleType.ScaleAspectFill;
    private int videoWidth;
    private int videoHeight;

    public AlphaVideoView(Context context) {
        super(context);
        setOpaque(false);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.ScaleToFill : scaleType;
        updateTransform();
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        updateTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    private void updateTransform() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float viewRatio = width / (float) height;
        float videoRatio = videoWidth / (float) videoHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (scaleType == ScaleType.ScaleAspectFitCenter) {
            if (videoRatio > viewRatio) {
                scaleY = viewRatio / videoRatio;
            } else {
                scaleX = videoRatio / viewRatio;
            }
        } else if (scaleType == ScaleType.ScaleAspectFill) {
            if (videoRatio > viewRatio) {
                scaleX = videoRatio / viewRatio;
            } else {
                scaleY = viewRatio / videoRatio;
            }
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, width / 2f, height / 2f);
        setTransform(matrix);
    }
}
