package com.prironex.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The linking mark under two words read together: a downward arc from startX to endX between top
 * and bottom (coordinates of the text's parent, which the view fills), solid for a linking the
 * speaker made (style 0) and dashed for one missed (style 1).
 */
@SuppressLint("ViewConstructor")
public class DrawView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc;

    public DrawView(Context context, float startX, float endX, float top, float bottom, int color, int style) {
        super(context);
        arc = new RectF(startX, top - (bottom - top) / 2, endX, bottom);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(color);
        if (style == 1) {
            paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arc, 0, 180, false, paint);
    }
}
