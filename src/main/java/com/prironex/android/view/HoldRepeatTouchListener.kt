/*
 * Turns a touch on a view into a repeated action. The action runs once at press. A main-thread
 * Handler then reruns it, first after INITIAL_DELAY and then every REPEAT_INTERVAL milliseconds.
 * Repeating stops on lift or cancel, or when the finger drifts past the movement slop from the
 * press point stored on down.
 */
package com.prironex.android.view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Press-and-hold repeat on [View.OnTouchListener]: clicks immediately once on
 * [MotionEvent.ACTION_DOWN], then repeats while held.
 */
class HoldRepeatTouchListener(
    private val action: () -> Unit
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var downX = 0f
    private var downY = 0f

    /**
     * Reposts itself after each call, so the single post made on down keeps the chain going until
     * stop removes it.
     */
    private val repeat = object : Runnable {
        override fun run() {
            action()
            handler.postDelayed(this, REPEAT_INTERVAL)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Keeps a scrolling parent from taking over the gesture while the button is held.
                v.parent?.requestDisallowInterceptTouchEvent(true)
                action()
                handler.postDelayed(repeat, INITIAL_DELAY)
            }

            MotionEvent.ACTION_MOVE -> {
                // The slop is in dp and is scaled by density, so 28 becomes 84 px at density 3.
                // The distance is measured in raw screen coordinates from the down point.
                val slop = MAX_MOVEMENT * v.resources.displayMetrics.density
                val moved = hypot((event.rawX - downX).toDouble(), (event.rawY - downY).toDouble()).toFloat()
                if (moved > slop) stop()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stop()
        }
        return true
    }

    private fun stop() {
        handler.removeCallbacks(repeat)
    }

    private companion object {
        private const val INITIAL_DELAY = 400L
        private const val REPEAT_INTERVAL = 40L
        private const val MAX_MOVEMENT = 28f
    }
}
