/*
 * Runnable that stretches the activity's vip overlay to the scroll view's measured height, so the
 * overlay spans the whole scrolled content.
 */
package com.prironex.android.activity.scenecourse

import android.view.View

class SceneCourseUnitLearningAnswerQuestionVipOverlayRunnable(
    private val view: View,
    private val activity: SceneCourseUnitLearningAnswerQuestionActivity
) : Runnable {
    override fun run() {
        val layoutParams = activity.binding.vipOverlay.layoutParams
        // Before the scroll view is measured, measuredHeight is 0 and the overlay would collapse,
        // so this gives the real height only when run after layout.
        layoutParams.height = activity.binding.scrollView.measuredHeight
        activity.binding.vipOverlay.layoutParams = layoutParams
    }
}
