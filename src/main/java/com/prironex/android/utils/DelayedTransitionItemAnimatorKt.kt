/*
 * Puts a new DelayedTransitionItemAnimator on this RecyclerView, using one duration for every
 * animation kind and the given interpolator.
 */
@file:JvmName("DelayedTransitionItemAnimatorKt")

package com.prironex.android.utils

import android.animation.TimeInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.useDelayedTransitionAnimator(
    duration: Long = 250L,
    interpolator: TimeInterpolator = FastOutSlowInInterpolator(),
) {
    itemAnimator = DelayedTransitionItemAnimator(duration, interpolator)
}
