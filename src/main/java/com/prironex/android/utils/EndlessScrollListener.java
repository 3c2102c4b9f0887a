package com.prironex.android.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a downward scroll brings the list within VISIBLE_THRESHOLD items of its
 * end. Needs a LinearLayoutManager (or a subclass).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = manager.findLastVisibleItemPosition();
        if (lastVisible >= manager.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
