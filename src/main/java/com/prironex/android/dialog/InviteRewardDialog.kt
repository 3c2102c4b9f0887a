/*
 * Shows a centered invite-reward notice that names the given user and closes from either its close
 * icon or its button. On construction it queues a SHOW_ALERT tracking event through
 * EventTrackQueueUtil.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.prironex.android.databinding.DialogInviteRewardBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.utils.EventTrackQueueUtil

class InviteRewardDialog(activity:Activity,name:String) : Dialog(activity) {
    private var binding: DialogInviteRewardBinding? = null
    init {
        binding = DialogInviteRewardBinding.inflate(layoutInflater)
        binding?.let {
            it.root?.let {it1->
                setContentView(it1)
            }
        }
        binding?.let {
            // The name fills the %s slot of the fixed message text.
            it.content?.text = String.format("您的好友@%s 送您2天会员！",name)
        }

        binding?.let {
            it.imgClose?.setOnClickListener {
                dismiss()
            }
        }

        binding?.let {
            it.btn?.setOnClickListener {
                dismiss()
            }
        }

        val window = window
        // A transparent background leaves only the layout's own drawn shape visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val l = window?.attributes
        l?.width = context.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.CENTER)

        //展示服单弹窗
        val eventInfo = EventInfo("SHOW_ALERT","","")
        // The event is reported when the dialog is built, not when it is shown, so an instance
        // that is never shown still counts as shown.
        eventInfo.alertType = "ALERT_TYPE_INVITED"
        eventInfo.alertName = "ALERT_NAME_BOUND_INVITE_CODE_SUCCESS"
        EventTrackQueueUtil.reportEventTrack(EventTrackReq(eventInfo))
    }
}
