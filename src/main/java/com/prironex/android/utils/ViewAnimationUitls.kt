/*
 * Fades views in and out by animating alpha. The running fade-out of each view is kept in a weak
 * map, so a fade-in started midway cancels it, resumes from the current alpha and keeps the ended
 * fade-out from hiding the view. The object at the bottom offers the same two calls with the view
 * passed in.
 */
package com.prironex.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import java.util.WeakHashMap

/**
 * Holds only the latest fade-out animator per view. Weak keys let views that are no longer
 * referenced elsewhere drop out.
 */
private val fadeOutAnimators = WeakHashMap<View, Animator>()

fun View.fadeIn(duration: Long = 300) {
    // The animator is removed before it is cancelled, so its end listener finds no matching entry
    // to clear.
    val fading = fadeOutAnimators.remove(this)
    fading?.cancel()
    // A visible view that is not fading out returns early, so its alpha is left as is.
    if (fading == null && visibility == View.VISIBLE) return // 已经是可见状态，不需要淡入
    visibility = View.VISIBLE
    // If the view was fading out at alpha 0.4, it animates 0.4 to 1. A hidden view starts from 0.
    val animator = ObjectAnimator.ofFloat(this, "alpha", if (fading != null) alpha else 0f, 1f)
    animator.duration = duration
    animator.start()
}

fun View.fadeOut(duration: Long = 300, gone:Boolean = true,onAnimationEnd:() -> Unit = {}) {
    val targetVisibility = if (gone) View.GONE else View.INVISIBLE
    // The fade always starts from alpha 1, whatever the current alpha is.
    if (visibility == targetVisibility) return // 已经是目标状态(View.GONE/View.INVISIBLE)，不需要淡出
    val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    animator.duration = duration

    animator.addListener(object : AnimatorListenerAdapter() {
        // Cancelling an animator also calls onAnimationEnd, so this flag lets the end handler tell
        // a cancel from a normal finish.
        private var canceled = false

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            // The entry is cleared only if it is still this animation, so a later fade-out's entry
            // stays.
            if (fadeOutAnimators[this@fadeOut] === animation) fadeOutAnimators.remove(this@fadeOut)
            if (canceled) return
            this@fadeOut.visibility = targetVisibility
            onAnimationEnd.invoke()
        }
    })

    fadeOutAnimators[this] = animator
    animator.start()
}

/**
 * Call forms of fadeIn and fadeOut for callers that pass the view: ViewAnimationUitls.fadeIn(view, 300).
 */
object ViewAnimationUitls {
    @JvmStatic
    fun fadeIn(view: View, duration: Long = 300) = view.fadeIn(duration)

    @JvmStatic
    fun fadeOut(view: View, duration: Long = 300, gone: Boolean = true, onAnimationEnd: (() -> Unit)? = null) =
        view.fadeOut(duration, gone) { onAnimationEnd?.invoke() }
}
