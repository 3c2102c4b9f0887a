package com.prironex.android.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for chat lists whose data changes while a layout is pending: the
 * "Inconsistency detected" IndexOutOfBoundsException of such a pass is logged and the pass skipped,
 * and the next layout shows the new data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            L.e("WrapContentLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
