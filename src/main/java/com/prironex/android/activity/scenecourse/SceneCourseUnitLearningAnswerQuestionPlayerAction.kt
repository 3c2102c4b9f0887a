/*
 * Implements the alpha player IPlayerAction callbacks as no-ops, so playback start, end and video
 * size changes trigger nothing here.
 */
package com.prironex.android.activity.scenecourse

import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

class SceneCourseUnitLearningAnswerQuestionPlayerAction : IPlayerAction {
    override fun startAction() {
    }
    override fun endAction() {
    }
    override fun onVideoSizeChanged(video_width: Int, video_height: Int, scaleType: ScaleType) {
    }
}
