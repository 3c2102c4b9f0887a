package com.prironex.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for key and D-pad navigation: the item that takes focus is scrolled to the middle
 * of the list, so the items on both sides of it stay in sight.
 */
public class TvRecyclerView extends RecyclerView {

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child == null || getLayoutManager() == null) {
            return;
        }
        if (getLayoutManager().canScrollHorizontally()) {
            int offset = (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
            smoothScrollBy(offset, 0);
        } else if (getLayoutManager().canScrollVertically()) {
            int offset = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
            smoothScrollBy(0, offset);
        }
    }
}
