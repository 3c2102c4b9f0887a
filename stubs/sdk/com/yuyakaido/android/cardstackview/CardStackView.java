/*
 * Stand-in for the yuyakaido CardStackView library (not served here): a RecyclerView showing its
 * items as a stack of cards laid out by CardStackLayoutManager; swipe() sends the top card away.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Swipes the top card away with the layout manager's SwipeAnimationSetting. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipeTopCard();
        }
    }
}
