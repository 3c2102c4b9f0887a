/*
 * Stand-in for the XUI view library (not served here): ViewTooltip, a tooltip bubble next to a view,
 * shown as a real PopupWindow holding the text. Tapping the bubble or outside it closes it.
 */
package com.xuexiang.xui.widget.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Unlike the XUI ViewTooltip, which draws a bubble with an arrow pointing at the anchor and
 * returns a TooltipView from show(), this stub shows a plain rounded box with no arrow inside a
 * PopupWindow and returns that window. When the anchor has no window token yet, it shows nothing
 * and returns null.
 */
public class ViewTooltip {

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    public enum ALIGN {
        START,
        CENTER,
        END
    }

    private final View anchor;
    private int color = 0xFF333333;
    private int textColor = Color.WHITE;
    private Position position = Position.TOP;
    private ALIGN align = ALIGN.CENTER;
    private CharSequence text = "";

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    /** Returns the shown window, or null while the anchor is not in a window. */
    public PopupWindow show() {
        if (anchor.getWindowToken() == null) {
            return null;
        }
        float density = anchor.getResources().getDisplayMetrics().density;
        TextView bubble = new TextView(anchor.getContext());
        bubble.setText(text);
        bubble.setTextColor(textColor);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = Math.round(12 * density);
        int padV = Math.round(8 * density);
        bubble.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(6 * density);
        bubble.setBackground(background);

        PopupWindow window = new PopupWindow(bubble,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        bubble.setOnClickListener(v -> window.dismiss());

        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int gap = Math.round(4 * density);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x;
        int y;
        if (position == Position.TOP || position == Position.BOTTOM) {
            x = alignedStart(location[0], anchor.getWidth(), width);
            y = position == Position.TOP ? location[1] - height - gap : location[1] + anchor.getHeight() + gap;
        } else {
            x = position == Position.LEFT ? location[0] - width - gap : location[0] + anchor.getWidth() + gap;
            y = alignedStart(location[1], anchor.getHeight(), height);
        }
        window.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        return window;
    }

    private int alignedStart(int anchorStart, int anchorSize, int size) {
        switch (align) {
            case START:
                return anchorStart;
            case END:
                return anchorStart + anchorSize - size;
            default:
                return anchorStart + (anchorSize - size) / 2;
        }
    }
}
