/*
 * A LinearLayoutManager that can hold the list at a fixed adapter position and pixel offset across
 * layout passes. pin sets the anchor, clearPin releases it, and onLayoutChildren reapplies it
 * before every real layout.
 */
package com.prironex.android.activity.learningplan

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 可固定位置的 [LinearLayoutManager]：已 pin 时，每次非预布局阶段先
 * [scrollToPositionWithOffset] 到固定的位置和偏移，再执行布局。
 */
class LearningPlanLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var pinPosition = RecyclerView.NO_POSITION
    private var pinOffset = 0

    fun pin(position: Int, offset: Int) {
        pinPosition = position
        pinOffset = offset
    }

    fun clearPin() {
        // pinOffset is left as it was but is ignored while the position is NO_POSITION.
        pinPosition = RecyclerView.NO_POSITION
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (pinPosition != RecyclerView.NO_POSITION && !state.isPreLayout) {
            // scrollToPositionWithOffset records a pending anchor that the following
            // super.onLayoutChildren uses, so it has to run before that call.
            scrollToPositionWithOffset(pinPosition, pinOffset)
        }
        super.onLayoutChildren(recycler, state)
    }
}
