/*
 * Shows today's proficiency change report in a rounded, scrollable alert with two debounced
 * buttons, and records analytics when the alert appears and when each button is pressed. One
 * button closes the alert and passes the same report and scene to the share helper. The other
 * closes it and asks AppAlertManager whether a follow-up alert is due. The share path ends in that
 * same AppAlertManager call, made from the lambda handed to the share helper.
 */
package com.prironex.android.dialog

import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.databinding.DialogProficiencyTodayChangeBinding
import com.prironex.android.dialog.share.ShareContextWrapper
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.enumtype.EventTrackType
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.utils.AppAlertManager
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.setCornerRadius

class ProficiencyTodayChangeAlertDialog(
    context: Context,
    val report: ProficiencyChangeReport,
    val scene: ProficiencyDailyChangeScene,
) : AlertDialog(context) {

    private val binding = DialogProficiencyTodayChangeBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.dailyChangeView.bindData(report, scene)

        binding.scrollView.setCornerRadius(context.resources.getDimension(R.dimen.m15))

        // applySingleDebouncing ignores quick repeat taps; dismiss runs before share, so this
        // alert is already closed when sharing starts.
        ClickUtils.applySingleDebouncing(binding.btnCancel) {
            track(EventTrackType.CONFIRM_ALERT)
            dismiss()
            share()
        }

        ClickUtils.applySingleDebouncing(binding.btnConfirm) {
            track(EventTrackType.CANCEL_ALERT)
            dismiss()
            AppAlertManager.showAppAlertAfterProficiencyChangeDismissIfNeeded(context, scene)
        }
    }

    override fun show() {
        super.show()

        // Tracked after super.show(), so the show event is sent only once the show call has
        // returned.
        track(EventTrackType.SHOW_ALERT)
    }

    private fun share() {
        // The lambda passed here makes the share path end with the same follow-up alert check as
        // the other button.
        ShareDialogHelper.shareTodayProficiencyChange(ShareContextWrapper("", context), report, scene) {
            AppAlertManager.showAppAlertAfterProficiencyChangeDismissIfNeeded(context, scene)
        }
    }

    private fun track(eventTrackType: EventTrackType) {
        val eventInfo = EventInfo(eventTrackType.name, "", "")
        // Every event from this alert carries this fixed name and type, and only the event type's
        // enum name changes between calls.
        eventInfo.alertName = "ALERT_NAME_TODAY_PROFICIENCY_CHANGE"
        eventInfo.alertType = "ALERT_TYPE_TODAY_PROFICIENCY_CHANGE"
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }
}
