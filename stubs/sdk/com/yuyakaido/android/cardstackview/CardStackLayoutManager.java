/*
 * Stand-in for the yuyakaido CardStackView library (not served here): a RecyclerView.LayoutManager
 * that stacks the cards from the top position on, the top card in front and up to visibleCount-1
 * cards beneath it, scaled and shifted toward StackFrom. Dragging the top card moves it; let go past
 * swipeThreshold in an allowed direction it flies off, else it springs back. A card swiped away
 * (by drag or by CardStackView.swipe()) leaves the stack: the top position moves to the next item
 * (the adapter's data is left as it is) and CardStackListener hears of it.
 */
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Here no overlay views inside the card fade in while it is dragged, unlike the library's left,
 * right, top and bottom overlays. There is also no rewind, so onCardRewound is never called,
 * whereas the library's CardStackView.rewind() brings back the last swiped card and reports it.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The tilt is fixed here at 15 degrees for a drag of the full width. The library sets it with
     * setMaxDegree, which defaults to 20.
     */
    private static final float MAX_ROTATION = 15f;
    private static final int SETTLE_DURATION = 200;

    private final CardStackListener listener;
    private RecyclerView recyclerView;

    private int visibleCount = 3;
    private List<Direction> directions = new ArrayList<>(Arrays.asList(Direction.values()));
    private StackFrom stackFrom = StackFrom.None;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private boolean canScrollVertical = true;
    private boolean canScrollHorizontal = true;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private float dragX;
    private float dragY;
    private ValueAnimator running;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions == null ? new ArrayList<>() : new ArrayList<>(directions);
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    /** Distance in dp between a card and the one beneath it. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /** Scale of a card relative to the one above it. */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** Part of the view's width (or height) a card must be dragged to be swiped away. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (running != null) {
            running.cancel();
        }
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            topPosition = 0;
            appearedPosition = RecyclerView.NO_POSITION;
            return;
        }
        if (topPosition >= count) {
            return;
        }
        int last = Math.min(topPosition + visibleCount, count) - 1;
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            placeCard(child, position - topPosition);
        }
        if (appearedPosition != topPosition) {
            appearedPosition = topPosition;
            final int appeared = topPosition;
            dispatch(() -> {
                if (appeared == topPosition) {
                    listener.onCardAppeared(findViewByPosition(appeared), appeared);
                }
            });
        }
    }

    private void placeCard(View card, int depth) {
        float density = card.getResources().getDisplayMetrics().density;
        float scale = (float) Math.pow(scaleInterval, depth);
        float shift = depth * translationInterval * density + (1 - scale) * card.getHeight() / 2f;
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setRotation(0);
        card.setTranslationX(0);
        card.setTranslationY(stackFrom == StackFrom.Bottom ? shift : stackFrom == StackFrom.Top ? -shift : 0);
        if (depth == 0) {
            moveTopCard(card);
        }
    }

    private void moveTopCard(View card) {
        card.setTranslationX(dragX);
        card.setTranslationY(dragY);
        card.setRotation(getWidth() == 0 ? 0 : MAX_ROTATION * dragX / getWidth());
    }

    private boolean hasTopCard() {
        return topPosition < getItemCount() && running == null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && hasTopCard()
                && (directions.contains(Direction.Left) || directions.contains(Direction.Right));
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && hasTopCard()
                && (directions.contains(Direction.Top) || directions.contains(Direction.Bottom));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float before = dragX;
        dragX = Math.max(-getWidth(), Math.min(getWidth(), dragX - dx));
        afterDrag();
        return Math.round(before - dragX);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float before = dragY;
        dragY = Math.max(-getHeight(), Math.min(getHeight(), dragY - dy));
        afterDrag();
        return Math.round(before - dragY);
    }

    private void afterDrag() {
        View top = findViewByPosition(topPosition);
        if (top != null) {
            moveTopCard(top);
        }
        Direction direction = dragDirection();
        if (direction != null) {
            listener.onCardDragging(direction, dragRatio());
        }
    }

    private Direction dragDirection() {
        if (dragX == 0 && dragY == 0) {
            return null;
        }
        float ratioX = getWidth() == 0 ? 0 : Math.abs(dragX) / getWidth();
        float ratioY = getHeight() == 0 ? 0 : Math.abs(dragY) / getHeight();
        if (ratioX >= ratioY) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        float ratioX = getWidth() == 0 ? 0 : Math.abs(dragX) / getWidth();
        float ratioY = getHeight() == 0 ? 0 : Math.abs(dragY) / getHeight();
        return Math.min(1f, Math.max(ratioX, ratioY));
    }

    /**
     * Manual drags and swipe() are both always enabled in this stub, and only directions can
     * restrict them. The library can also limit each one with setSwipeableMethod.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || running != null || (dragX == 0 && dragY == 0)) {
            return;
        }
        Direction direction = dragDirection();
        if (direction != null && dragRatio() >= swipeThreshold && directions.contains(direction)) {
            animateTopCard(direction, SETTLE_DURATION, new DecelerateInterpolator(), true);
        } else {
            animateTopCard(direction, SETTLE_DURATION, new DecelerateInterpolator(), false);
        }
    }

    /** Sends the top card off with the SwipeAnimationSetting, if its direction is allowed. */
    void swipeTopCard() {
        if (!hasTopCard()) {
            return;
        }
        Direction direction = swipeAnimationSetting.getDirection();
        if (!directions.contains(direction)) {
            return;
        }
        animateTopCard(direction, swipeAnimationSetting.getDuration(), swipeAnimationSetting.getInterpolator(), true);
    }

    private void animateTopCard(Direction direction, int duration, Interpolator interpolator, boolean away) {
        final float fromX = dragX;
        final float fromY = dragY;
        final float toX;
        final float toY;
        if (away) {
            toX = direction == Direction.Left ? -getWidth() * 1.5f : direction == Direction.Right ? getWidth() * 1.5f : fromX;
            toY = direction == Direction.Top ? -getHeight() * 1.5f : direction == Direction.Bottom ? getHeight() * 1.5f : fromY;
        } else {
            toX = 0;
            toY = 0;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            dragX = fromX + (toX - fromX) * f;
            dragY = fromY + (toY - fromY) * f;
            View top = findViewByPosition(topPosition);
            if (top != null) {
                moveTopCard(top);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = null;
                if (away) {
                    finishSwipe(direction);
                } else {
                    dragX = 0;
                    dragY = 0;
                    listener.onCardCanceled();
                }
            }
        });
        running = animator;
        animator.start();
    }

    private void finishSwipe(Direction direction) {
        View card = findViewByPosition(topPosition);
        int position = topPosition;
        topPosition++;
        dragX = 0;
        dragY = 0;
        listener.onCardSwiped(direction);
        listener.onCardDisappeared(card, position);
        requestLayout();
    }

    private void dispatch(Runnable callback) {
        if (recyclerView != null) {
            recyclerView.post(callback);
        } else {
            callback.run();
        }
    }
}
