/*
 * Stand-in for the jaaksi PickerView library (not served here): marks a picker's middle (selected)
 * row with a background drawable and a line above and below it.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class DefaultCenterDecoration implements BasePickerView.CenterDecoration {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;

    public DefaultCenterDecoration(Context context) {
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public DefaultCenterDecoration setLineColor(int color) {
        linePaint.setColor(color);
        return this;
    }

    public DefaultCenterDecoration setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public void drawIndicator(BasePickerView<?> pickerView, Canvas canvas, int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        if (linePaint.getAlpha() != 0) {
            canvas.drawLine(left, top, right, top, linePaint);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
    }
}
