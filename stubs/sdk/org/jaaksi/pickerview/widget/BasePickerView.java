/*
 * Stand-in for the jaaksi PickerView library (not served here): the wheel-like picker view. It lays
 * out the adapter's items in rows with the selected one in the middle band (drawn by the
 * CenterDecoration), scrolls with a drag and selects the nearest row when the finger lifts, or
 * the tapped row, then tells the OnSelectedListener. Subclasses draw one item.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.jaaksi.pickerview.adapter.WheelAdapter;

/**
 * The number of rows is fixed at five, a drag stops as soon as the finger lifts with no fling, and
 * the list always ends at its first and last items. The jaaksi picker sets the row count with
 * setVisibleItemCount, keeps scrolling after a fling, and can wrap around with setIsCirculation.
 */
public abstract class BasePickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(BasePickerView<?> pickerView, int position);
    }

    public interface CenterDecoration {
        void drawIndicator(BasePickerView<?> pickerView, Canvas canvas, int left, int top, int right, int bottom);
    }

    private static final int VISIBLE_ITEM_COUNT = 5;

    private WheelAdapter<? extends T> adapter;
    private CenterDecoration centerDecoration;
    private OnSelectedListener onSelectedListener;
    private int selectedPosition;
    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public WheelAdapter<? extends T> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<? extends T> adapter) {
        this.adapter = adapter;
        selectedPosition = 0;
        scrollOffset = 0;
        invalidate();
    }

    public CenterDecoration getCenterDecoration() {
        return centerDecoration;
    }

    public void setCenterDecoration(CenterDecoration centerDecoration) {
        this.centerDecoration = centerDecoration;
        invalidate();
    }

    public OnSelectedListener getOnSelectedListener() {
        return onSelectedListener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection; with notify the OnSelectedListener (if any) hears of it. */
    public void setSelectedPosition(int position, boolean notify) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        selectedPosition = Math.max(0, Math.min(count - 1, position));
        scrollOffset = 0;
        invalidate();
        if (notify && onSelectedListener != null) {
            onSelectedListener.onSelected(this, selectedPosition);
        }
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    protected int getItemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1, height / VISIBLE_ITEM_COUNT);
    }

    /** Draws one item; relative is its distance from the middle row in rows (0 = selected). */
    protected abstract void drawItem(Canvas canvas, T item, int position, float relative, float top, int itemHeight);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = Math.round(44 * getResources().getDisplayMetrics().density);
        int wanted = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int centerTop = getPaddingTop() + itemHeight * (VISIBLE_ITEM_COUNT / 2);
        if (centerDecoration != null) {
            centerDecoration.drawIndicator(this, canvas, getPaddingLeft(), centerTop,
                    getWidth() - getPaddingRight(), centerTop + itemHeight);
        }
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        int shift = (int) (scrollOffset / itemHeight);
        for (int i = -half - Math.abs(shift); i <= half + Math.abs(shift); i++) {
            int position = selectedPosition + i;
            if (position < 0 || position >= count) {
                continue;
            }
            float top = centerTop + i * itemHeight + scrollOffset;
            if (top + itemHeight < 0 || top > getHeight()) {
                continue;
            }
            float relative = (top - centerTop) / itemHeight;
            drawItem(canvas, adapter.getItem(position), position, relative, top, itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(event.getY() - lastY);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else {
                    int itemHeight = getItemHeight();
                    int centerTop = getPaddingTop() + itemHeight * (VISIBLE_ITEM_COUNT / 2);
                    int rows = (int) Math.floor((event.getY() - centerTop) / itemHeight);
                    select(selectedPosition + rows);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollBy(float dy) {
        int itemHeight = getItemHeight();
        float offset = scrollOffset + dy;
        int count = getItemCount();
        // the first item may not go below the middle row, nor the last above it
        float max = selectedPosition * (float) itemHeight;
        float min = -(count - 1 - selectedPosition) * (float) itemHeight;
        scrollOffset = Math.max(min, Math.min(max, offset));
        invalidate();
    }

    private void settle() {
        int rows = Math.round(-scrollOffset / getItemHeight());
        scrollOffset = 0;
        dragging = false;
        select(selectedPosition + rows);
    }

    private void select(int position) {
        int count = getItemCount();
        int target = Math.max(0, Math.min(count - 1, position));
        boolean changed = target != selectedPosition;
        selectedPosition = target;
        scrollOffset = 0;
        invalidate();
        if (changed && onSelectedListener != null) {
            onSelectedListener.onSelected(this, selectedPosition);
        }
    }
}
