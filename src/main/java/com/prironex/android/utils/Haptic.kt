/*
 * Maps notification and impact categories to HapticFeedbackConstants values and plays them on the
 * given view. Each method picks one constant and calls performHapticFeedback, so whether anything
 * is felt depends on the view and the system's haptic settings.
 */
package com.prironex.android.utils

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View

class Haptic(private val context: Context) {

    fun selection(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun notification(view: View, type: NotificationType) {
        val feedbackType = when (type) {
            NotificationType.SUCCESS -> HapticFeedbackConstants.CONFIRM
            // WARNING and HEAVY both use VIRTUAL_KEY, the same constant that selection plays.
            NotificationType.WARNING -> HapticFeedbackConstants.VIRTUAL_KEY
            NotificationType.ERROR -> HapticFeedbackConstants.REJECT
        }
        view.performHapticFeedback(feedbackType)
    }

    fun impact(view: View, style: ImpactStyle) {
        val feedbackType = when (style) {
            ImpactStyle.LIGHT -> HapticFeedbackConstants.CLOCK_TICK
            ImpactStyle.MEDIUM -> HapticFeedbackConstants.CONTEXT_CLICK
            ImpactStyle.HEAVY -> HapticFeedbackConstants.VIRTUAL_KEY
        }
        view.performHapticFeedback(feedbackType)
    }

    enum class NotificationType {
        SUCCESS,
        WARNING,
        ERROR
    }

    enum class ImpactStyle {
        LIGHT,
        MEDIUM,
        HEAVY
    }
}
