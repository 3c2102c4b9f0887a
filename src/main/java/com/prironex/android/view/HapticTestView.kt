/*
 * Builds a vertical column of full-width buttons, one for each named entry in a list of
 * HapticFeedbackConstants values, so that pressing a button plays that value as haptic feedback.
 * The buttons are created once in the initializer, and each label is the name paired with its
 * constant in the list.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.widget.Button
import android.widget.LinearLayout

class HapticTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // setPadding takes pixels, so these 16s and the 8-pixel margins below are not scaled for
        // screen density.
        setPadding(16, 16, 16, 16)

        // Each pair maps the label shown on a button to the constant passed to
        // performHapticFeedback, and the list order is the button order from top to bottom.
        val hapticFeedbacks = listOf(
            "CLOCK_TICK" to HapticFeedbackConstants.CLOCK_TICK,
            "CONFIRM" to HapticFeedbackConstants.CONFIRM,
            "CONTEXT_CLICK" to HapticFeedbackConstants.CONTEXT_CLICK,
            "DRAG_START" to HapticFeedbackConstants.DRAG_START,
            "FLAG_IGNORE_GLOBAL_SETTING" to HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
            "FLAG_IGNORE_VIEW_SETTING" to HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING,
            "GESTURE_END" to HapticFeedbackConstants.GESTURE_END,
            "GESTURE_START" to HapticFeedbackConstants.GESTURE_START,
            "GESTURE_THRESHOLD_ACTIVATE" to HapticFeedbackConstants.GESTURE_THRESHOLD_ACTIVATE,
            "GESTURE_THRESHOLD_DEACTIVATE" to HapticFeedbackConstants.GESTURE_THRESHOLD_DEACTIVATE,
            "KEYBOARD_PRESS" to HapticFeedbackConstants.KEYBOARD_PRESS,
            "KEYBOARD_RELEASE" to HapticFeedbackConstants.KEYBOARD_RELEASE,
            "KEYBOARD_TAP" to HapticFeedbackConstants.KEYBOARD_TAP,
            "LONG_PRESS" to HapticFeedbackConstants.LONG_PRESS,
            "NO_HAPTICS" to HapticFeedbackConstants.NO_HAPTICS,
            "REJECT" to HapticFeedbackConstants.REJECT,
            "SEGMENT_FREQUENT_TICK" to HapticFeedbackConstants.SEGMENT_FREQUENT_TICK,
            "SEGMENT_TICK" to HapticFeedbackConstants.SEGMENT_TICK,
            "TEXT_HANDLE_MOVE" to HapticFeedbackConstants.TEXT_HANDLE_MOVE,
            "TOGGLE_OFF" to HapticFeedbackConstants.TOGGLE_OFF,
            "TOGGLE_ON" to HapticFeedbackConstants.TOGGLE_ON,
            "VIRTUAL_KEY" to HapticFeedbackConstants.VIRTUAL_KEY,
            "VIRTUAL_KEY_RELEASE" to HapticFeedbackConstants.VIRTUAL_KEY_RELEASE,
        )

        for ((name, feedbackType) in hapticFeedbacks) {
            val button = Button(context).apply {
                text = name
                setOnClickListener {
                    // Inside apply the receiver is the Button, so this calls the button's own
                    // performHapticFeedback rather than the layout's, with the constant captured
                    // separately for each loop iteration.
                    performHapticFeedback(feedbackType)
                }
                val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 8, 0, 8)
                }
                // The explicit this is needed because the local val shadows the Button's
                // layoutParams property, and assigning to the local val would not compile.
                this.layoutParams = layoutParams
            }
            addView(button)
        }
    }
}
