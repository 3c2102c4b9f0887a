/*
 * Implements OnTTSStateListener with empty callbacks, ignoring speech start and finish events.
 */
package com.prironex.android.activity.scenecourse

import com.prironex.android.listener.OnTTSStateListener

class SceneCourseUnitLearningAnswerQuestionTtsListener : OnTTSStateListener {
    override fun speakStart() {
    }
    override fun speakFinish() {
    }
}
