/*
 * Generic RecyclerView item click callback that supplies the view and position.
 */
package com.prironex.android.listener;

import android.view.View;

public interface OnRecyclerViewItemClick {
    void onItemClick(View view, int position);
}
