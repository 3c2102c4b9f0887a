/*
 * Shows a learning-goal poster in a dialog with a share button and a continue button, both of
 * which send a tracking event and then dismiss. The poster is bound with the given start date and
 * today's date as its end date. Share passes the same poster, dates and target flag to
 * ShareDialogHelper, so the shared poster matches the one on screen.
 */
package com.prironex.android.dialog

import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.DialogLearningGoalPosterBinding
import com.prironex.android.dialog.share.ShareContextWrapper
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.enumtype.AlertNameEnum
import com.prironex.android.enumtype.EventTrackType
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.learninggoal.LearningGoalCalendar
import com.prironex.android.model.learninggoal.LearningGoalPoster
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.getActivity
import com.prironex.android.utils.setCornerRadius

class LearningGoalPosterAlertDialog(
    context: Context,
    private val poster: LearningGoalPoster,
    private val startDate: String,
    private val showsTarget: Boolean
) : AlertDialog(context) {

    private val binding = DialogLearningGoalPosterBinding.inflate(layoutInflater)
    /**
     * Fixed once, when the dialog is built, and reused for both display and sharing, so the two
     * always carry the same end date.
     */
    private val endedDate = LearningGoalCalendar.today()

    /**
     * Chosen once from the poster title: a title containing the marker text gives the given-up
     * alert name, and any other title gives the completed one. Every event this dialog tracks
     * carries it.
     */
    private val alertName: AlertNameEnum =
        if (poster.title.contains("已取消")) AlertNameEnum.ALERT_NAME_LEARNING_GOAL_GIVEN_UP else AlertNameEnum.ALERT_NAME_LEARNING_GOAL_COMPLETED

    init {
        // Taps outside do not close the dialog.
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        binding.posterView.bind(poster, startDate, endedDate, showsTarget)
        setCornerRadius(binding.scrollView, context.resources.getDimension(R.dimen.m15))

        // Tracks, then dismisses, then opens the share flow. Debouncing stops a double tap from
        // starting two shares.
        ClickUtils.applySingleDebouncing(binding.btnShare) {
            track(EventTrackType.CONFIRM_ALERT)
            dismiss()
            ShareDialogHelper.shareLearningGoal(
                ShareContextWrapper(pageName(), context),
                poster,
                startDate,
                endedDate,
                showsTarget
            )
        }

        ClickUtils.applySingleDebouncing(binding.btnContinue) {
            track(EventTrackType.CANCEL_ALERT)
            dismiss()
        }
    }

    /**
     * Gives an empty string when the context does not resolve to a BaseActivity.
     */
    private fun pageName(): String {
        val activity = getActivity(context)
        return (activity as? BaseActivity)?.pageName ?: ""
    }

    private fun track(eventTrackType: EventTrackType) {
        // The event name comes from the enum constant's name, and the third field is always empty
        // here.
        val info = EventInfo(eventTrackType.name, pageName(), "")
        info.alertName = alertName.name
        info.alertType = "ALERT_TYPE_LEARNING_GOAL_POSTER"
        EventTrackQueueUtil.reportEventTrack(EventTrackReq(info))
    }
}
