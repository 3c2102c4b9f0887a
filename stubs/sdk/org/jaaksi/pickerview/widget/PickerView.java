/*
 * Stand-in for the jaaksi PickerView library (not served here): the picker that shows each item as
 * text (an OptionDataSet by its getCharSequence(), anything else by toString()), the selected row
 * larger and darker, rows fading with their distance from it.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class PickerView<T> extends BasePickerView<T> {

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSizeSelected;
    private final float textSizeNormal;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        textSizeSelected = 18 * scaled;
        textSizeNormal = 15 * scaled;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, T item, int position, float relative, float top, int itemHeight) {
        float distance = Math.min(1f, Math.abs(relative));
        paint.setTextSize(textSizeSelected + (textSizeNormal - textSizeSelected) * distance);
        paint.setColor(distance < 0.5f ? COLOR_SELECTED : COLOR_NORMAL);
        paint.setAlpha(Math.round(255 * Math.max(0.3f, 1f - Math.abs(relative) * 0.3f)));
        CharSequence text = item instanceof OptionDataSet
                ? ((OptionDataSet) item).getCharSequence()
                : String.valueOf(item);
        if (text == null) {
            text = "";
        }
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence shown = TextUtils.ellipsize(text, new android.text.TextPaint(paint), available, TextUtils.TruncateAt.END);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        float x = getPaddingLeft() + available / 2f;
        canvas.drawText(shown.toString(), x, baseline, paint);
    }
}
