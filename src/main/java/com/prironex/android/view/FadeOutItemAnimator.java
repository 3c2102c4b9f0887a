/*
 * Fades a removed RecyclerView row from opaque to transparent over 500 ms, then reports the
 * removal as finished. Alpha is restored on cancel and when removal completes, so a recycled view
 * reappears fully visible.
 */
package com.prironex.android.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class FadeOutItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Tells RecyclerView the removal is done, which triggers onRemoveFinished below.
                dispatchRemoveFinished(holder);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                holder.itemView.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animator.start();
        // Returning true tells the animator that this removal runs asynchronously and will be
        // reported through dispatchRemoveFinished.
        return true;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        // Holders get reused for other rows, so alpha must be back to 1 before rebinding.
        item.itemView.setAlpha(1f);
        super.onRemoveFinished(item);
    }
}
