/*
 * Stand-in for the yuyakaido CardStackView library (not served here): hears the top card being
 * dragged, swiped away, put back, and the cards appearing on top and leaving it.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {

    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
