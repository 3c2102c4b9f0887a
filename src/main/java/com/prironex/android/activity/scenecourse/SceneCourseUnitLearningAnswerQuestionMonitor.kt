/*
 * Implements the alpha player IMonitor callback with an empty body, so every reported playback
 * event and error is ignored.
 */
package com.prironex.android.activity.scenecourse

import com.ss.ugc.android.alpha_player.IMonitor

class SceneCourseUnitLearningAnswerQuestionMonitor : IMonitor {
    override fun monitor(
        is_needle_protocol: Boolean,
        label: String,
        type: Int,
        errorCode: Int,
        errorMsg: String
    ) {
    }
}
