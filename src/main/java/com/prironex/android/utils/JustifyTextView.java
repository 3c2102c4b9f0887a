/*
 * onDraw takes the line breaks the built-in Layout has already worked out and draws each line's
 * characters itself at that line's baseline. Each line is drawn either as one string or one
 * character at a time with an equal extra gap. super.onDraw runs only while there is no layout
 * yet.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that justifies its text: every line but the last of a paragraph is spread to the
 * full width, the space shared out between its characters (the text is Chinese, with no spaces
 * to widen).
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // drawText here bypasses TextView's own text drawing, so the paint must be given the
        // current color and state by hand.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // The width text may use, inside both the padding and any compound drawables.
        int width = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = getTotalPaddingTop() + layout.getLineBaseline(i);
            float x = getTotalPaddingLeft();
            // The final line, or one ending in a newline, keeps its natural spacing; the newline
            // is stripped so it is not drawn as a glyph.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String visible = line.replace("\n", "");
            // Fewer than two characters would make the gap's divisor zero.
            if (lastOfParagraph || visible.length() < 2) {
                canvas.drawText(visible, x, baseline, paint);
                continue;
            }
            // Example: a width of 300 and text measuring 270 over 7 characters give a gap of 30 /
            // 6 = 5 px. That places the last character flush with the right edge.
            float gap = (width - paint.measureText(visible)) / (visible.length() - 1);
            for (int c = 0; c < visible.length(); c++) {
                String ch = String.valueOf(visible.charAt(c));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
