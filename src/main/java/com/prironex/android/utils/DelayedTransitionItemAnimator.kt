/*
 * Animates RecyclerView item changes: removed items fade out, moved items slide from their old
 * offset back to zero translation, and added items fade in, all starting together with no delay.
 * animateRemove, animateMove and animateAdd only set the start values and record holders in the
 * pending lists. runPendingAnimations then starts them, and each holder moves into running until
 * its listener reports it finished. beginPin can make chosen additions appear at once without
 * fading. endAnimation and endAnimations cut pending or running work short and restore alpha and
 * translation.
 */
package com.prironex.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The single duration is copied into all four RecyclerView durations in init. Change animations
 * are turned off, so an updated item reuses its holder and reaches animateChange with oldHolder
 * === newHolder.
 */
class DelayedTransitionItemAnimator(
    duration: Long = 250L,
    private val interpolator: TimeInterpolator = FastOutSlowInInterpolator(),
) : SimpleItemAnimator() {
    /**
     * The pending lists are filled by the animate* overrides and drained in one go by
     * runPendingAnimations.
     */
    private val pendingRemovals = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingAdditions = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingMoves = mutableListOf<MoveInfo>()
    /**
     * Holds the holders whose view animation has started but not ended; the listener's end
     * callback and endAnimation remove them.
     */
    private val running = mutableListOf<RecyclerView.ViewHolder>()

    var skipAddAnimation: ((RecyclerView.ViewHolder) -> Boolean)? = null
    /**
     * Lets endPin ignore a token from an older pin. For example, beginPin returns 1 and cancelPin
     * raises the counter to 2, so endPin(1) leaves the predicate alone.
     */
    private var pinGeneration = 0

    /**
     * Returns the token that must be passed to endPin to clear this predicate.
     */
    fun beginPin(skipAdd: (RecyclerView.ViewHolder) -> Boolean): Int {
        pinGeneration += 1
        skipAddAnimation = skipAdd
        return pinGeneration
    }

    fun endPin(generation: Int) {
        if (generation != pinGeneration) return
        skipAddAnimation = null
    }

    fun cancelPin() {
        pinGeneration += 1
        skipAddAnimation = null
    }

    init {
        addDuration = duration
        removeDuration = duration
        moveDuration = duration
        changeDuration = duration
        supportsChangeAnimations = false
    }

    override fun animateDisappearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?,
    ): Boolean {
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
            // The holder is no longer in the adapter: put it back at its pre-layout
            // position and fade it out as a regular removal.
            val itemView = viewHolder.itemView
            // The view is laid out again only if it has drifted, so that the fade happens where
            // the item was drawn before layout.
            if (itemView.left != preLayoutInfo.left || itemView.top != preLayoutInfo.top) {
                itemView.layout(
                    preLayoutInfo.left,
                    preLayoutInfo.top,
                    preLayoutInfo.left + itemView.width,
                    preLayoutInfo.top + itemView.height,
                )
            }
            return animateRemove(viewHolder)
        }
        return super.animateDisappearance(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Any earlier animation on this holder is ended and its view reset before it is queued
        // again.
        resetAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        resetAnimation(holder)
        // A null predicate counts as not skipping. Returning false after dispatching tells
        // RecyclerView that no pending animation exists for this holder.
        if (skipAddAnimation?.invoke(holder) == true) {
            holder.itemView.reset()
            dispatchAddFinished(holder)
            return false
        }
        // The view stays hidden until animateAddImpl fades it in.
        holder.itemView.alpha = 0f
        pendingAdditions.add(holder)
        return true
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
    ): Boolean {
        val view = holder.itemView
        // The current translation is read before resetAnimation zeroes it, so an interrupted move
        // carries on from where the item is drawn. With fromX 100, translationX -20 and toX 100,
        // currentX is 80 and deltaX is 20.
        val currentX = fromX + view.translationX.toInt()
        val currentY = fromY + view.translationY.toInt()
        resetAnimation(holder)
        val deltaX = toX - currentX
        val deltaY = toY - currentY
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        // The negative offset keeps the view drawn at its old spot after layout has placed it at
        // the target; animateMoveImpl then slides it to 0.
        view.translationX = -deltaX.toFloat()
        view.translationY = -deltaY.toFloat()
        pendingMoves.add(MoveInfo(holder, deltaX, deltaY))
        return true
    }

    /**
     * Sets each queued move's starting offset again in case translations were overwritten before
     * runPendingAnimations; moves that have already started are not affected.
     */
    fun reapplyPendingMoves() {
        pendingMoves.forEach { move ->
            val view = move.holder.itemView
            view.translationX = -move.dx.toFloat()
            view.translationY = -move.dy.toFloat()
        }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int,
    ): Boolean {
        // A different pair of holders is finished at once with no animation.
        if (oldHolder === newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop)
        }
        dispatchChangeFinished(oldHolder, true)
        dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() {
        // The lists are copied and cleared before anything starts, so from then on only running
        // keeps isRunning true.
        val removals = pendingRemovals.toList()
        pendingRemovals.clear()
        val moves = pendingMoves.toList()
        pendingMoves.clear()
        val additions = pendingAdditions.toList()
        pendingAdditions.clear()
        if (removals.isEmpty() && moves.isEmpty() && additions.isEmpty()) return

        // Removals, moves and additions all start with zero delay, so they run at the same time.
        removals.forEach(::animateRemoveImpl)
        moves.forEach(::animateMoveImpl)
        additions.forEach(::animateAddImpl)
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        // The listener is detached before cancel so that the cancel does not run its end callback;
        // the matching finish is dispatched below instead.
        view.animate().setListener(null)
        view.animate().cancel()
        var finished = false
        // Only the first list that holds the holder dispatches a finish. Later lists still drop
        // the holder without dispatching again.
        fun finish(action: () -> Unit) {
            if (finished) return
            finished = true
            view.reset()
            action()
        }

        // Walk backwards by index since matching entries are removed while looping.
        for (index in pendingMoves.lastIndex downTo 0) {
            if (pendingMoves[index].holder !== item) continue
            pendingMoves.removeAt(index)
            finish { dispatchMoveFinished(item) }
        }
        if (pendingRemovals.remove(item)) finish { dispatchRemoveFinished(item) }
        if (pendingAdditions.remove(item)) finish { dispatchAddFinished(item) }
        if (running.remove(item)) finish { dispatchAnimationFinished(item) }

        // A holder found in no list still has its view reset.
        if (!finished) {
            view.reset()
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        // The set gets rid of holders listed more than once, and the copy avoids walking lists
        // that endAnimation changes.
        val items = linkedSetOf<RecyclerView.ViewHolder>()
        pendingMoves.forEach { items.add(it.holder) }
        pendingRemovals.forEach(items::add)
        pendingAdditions.forEach(items::add)
        running.forEach(items::add)
        items.forEach(::endAnimation)
        if (isRunning) dispatchAnimationsFinished()
    }

    override fun isRunning(): Boolean =
        pendingRemovals.isNotEmpty() ||
            pendingAdditions.isNotEmpty() ||
            pendingMoves.isNotEmpty() ||
            running.isNotEmpty()

    /**
     * When the fade ends, the listener resets alpha to 1, so a recycled view shows up again.
     */
    private fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        running.add(holder)
        view.animate()
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(interpolator)
            .setStartDelay(0L)
            .setListener(
                listener(
                    holder,
                    view,
                    onStart = { dispatchRemoveStarting(holder) },
                    onEnd = { dispatchRemoveFinished(holder) },
                ),
            )
            .start()
    }

    private fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        running.add(holder)
        view.animate()
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(interpolator)
            .setStartDelay(0L)
            .setListener(
                listener(
                    holder,
                    view,
                    onStart = { dispatchAddStarting(holder) },
                    onEnd = { dispatchAddFinished(holder) },
                ),
            )
            .start()
    }

    private fun animateMoveImpl(info: MoveInfo) {
        val holder = info.holder
        val view = holder.itemView
        running.add(holder)
        val animation = view.animate()
            .setDuration(moveDuration)
            .setInterpolator(interpolator)
            .setStartDelay(0L)
        // Only the axes that have an offset are animated.
        if (info.dx != 0) animation.translationX(0f)
        if (info.dy != 0) animation.translationY(0f)
        animation
            .setListener(
                listener(
                    holder,
                    view,
                    onCancel = {
                        if (info.dx != 0) view.translationX = 0f
                        if (info.dy != 0) view.translationY = 0f
                    },
                    onStart = { dispatchMoveStarting(holder) },
                    onEnd = { dispatchMoveFinished(holder) },
                ),
            )
            .start()
    }

    /**
     * The default cancel action puts alpha back to 1; the move animation passes its own, which
     * zeroes translation.
     */
    private fun listener(
        holder: RecyclerView.ViewHolder,
        view: View,
        onCancel: () -> Unit = { view.alpha = 1f },
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ): AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        private var ended = false
        override fun onAnimationStart(animation: Animator) = onStart()
        override fun onAnimationCancel(animation: Animator) = onCancel()
        override fun onAnimationEnd(animation: Animator) {
            // This guard runs the end work only once per listener.
            if (ended) return
            ended = true
            // Detaching lets later animations on the same view run without this listener. The
            // order is: reset the view, dispatch the per-item finish, leave running, then check
            // whether everything is done.
            view.animate().setListener(null)
            view.reset()
            onEnd()
            running.remove(holder)
            dispatchFinishedWhenDone()
        }
    }

    private fun resetAnimation(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().setStartDelay(0L)
        endAnimation(holder)
    }

    private fun View.reset() {
        alpha = 1f
        translationX = 0f
        translationY = 0f
    }

    private fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }

    /**
     * dx and dy are the target minus the current drawn position; the view starts at translation
     * -dx, -dy.
     */
    private class MoveInfo(val holder: RecyclerView.ViewHolder, val dx: Int, val dy: Int)
}
