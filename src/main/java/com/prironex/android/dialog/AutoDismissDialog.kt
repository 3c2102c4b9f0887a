/*
 * Centred alert that shows content and logs its lifecycle through EventTrackQueueUtil. It reports
 * SHOW_ALERT when constructed and CANCEL_ALERT on every call to dismiss(). Both events are tagged
 * with name, ALERT_TYPE_VIP and PAGE_PURCHASE_VIP. One specific name swaps in a dedicated image
 * and hides the text views.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.prironex.android.R
import com.prironex.android.databinding.DialogAutoDismissBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.mvp.RxHelper
import com.prironex.android.utils.EventTrackQueueUtil

class AutoDismissDialog constructor(private val activity: Activity, private val content: String, private val name: String) : Dialog(activity),
    RxHelper {
    private val binding: DialogAutoDismissBinding = DialogAutoDismissBinding.inflate(layoutInflater)
    init{
        setContentView(binding.root)
        // For this name the content text is still assigned below but stays hidden.
        if(name=="ALERT_NAME_INSUFFICIENT_PROFICIENCY_ASSESSMENT_BALANCE"){
            binding.img.setImageResource(R.mipmap.open_vip_proficiency_assessment)
            binding.tvTip.visibility=View.GONE
            binding.tvContent.visibility=View.GONE
        }
        binding.tvContent.text=content
        //show_alert
        val eventTrack="SHOW_ALERT"
        // The show event fires at construction, so building this dialog without showing it still
        // reports SHOW_ALERT.
        val eventInfo = EventInfo(eventTrack, "PAGE_PURCHASE_VIP", "")
        eventInfo.alertName = name
        eventInfo.alertType = "ALERT_TYPE_VIP"
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
        binding.imgClose.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        val dialogWindow = window
        val m = activity.windowManager
        val d = m.defaultDisplay
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.setGravity(Gravity.CENTER)
        val lp = dialogWindow?.attributes
        // The width is 80% of the display width. For example, a 1080-pixel display gives 864.
        lp?.width = (0.8 * d.width).toInt()
        dialogWindow?.attributes = lp
        dialogWindow?.setWindowAnimations(R.style.AnimAlertPopover)

    }

    /**
     * Every call reports CANCEL_ALERT after the window closes, whether it comes from the close
     * button or elsewhere. Calling dismiss() twice reports twice.
     */
    override fun dismiss() {
        super.dismiss()
        //cancel_alert
        val eventTrack="CANCEL_ALERT"
        val eventInfo = EventInfo(eventTrack, "PAGE_PURCHASE_VIP", "")
        eventInfo.alertName = name
        eventInfo.alertType = "ALERT_TYPE_VIP"
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }

}
