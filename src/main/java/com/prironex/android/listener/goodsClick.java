/*
 * Callback reporting the position of a goods item that was clicked.
 */
package com.prironex.android.listener;

public interface goodsClick {
    void onGoodsClick(int position);
}
