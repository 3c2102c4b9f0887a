/*
 * Guide dialog in the chat flow that sends the user to the VIP purchase web page whichever of its
 * controls is tapped. Each interaction is logged through reportEvent with a fixed alert name and
 * type. gotoVip adds click and page-enter reports before starting WebActivity with the purchase
 * URL. After any dismissal, if the host context is TalkActivity, that activity is asked to show
 * its chat settings guidance overlay.
 */
package com.prironex.android.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.prironex.android.R
import com.prironex.android.activity.talk.TalkActivity
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.DialogTalkGuideBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.reportUtils

/**
 * 创建对话引导弹窗
 */
class TalkGuideDialog(private val context: Context, private val pageName: String) : Dialog(context) {

    private var binding: DialogTalkGuideBinding = DialogTalkGuideBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Logged at construction, so SHOW_ALERT is reported even if show() is never called.
        reportEvent("SHOW_ALERT")
        setCanceledOnTouchOutside(false)
        // Closing also opens the purchase page; only the reported event type differs from the main
        // button.
        binding.close.setOnClickListener {
            reportEvent("CANCEL_ALERT")
            gotoVip()
            dismiss()
        }
        binding.btn.setOnClickListener {
            reportEvent("CONFIRM_ALERT")
            gotoVip()
            dismiss()
        }
        initWindow()
    }

    /**
     * Sends an empty title to WebActivity, so any page heading depends on how that activity treats
     * an empty value.
     */
    private fun gotoVip() {
        reportUtils.report("", "Event_Upgrade_ChatCreationFailure_Click", null)
        val map = HashMap<String, Any>()
        map["page"] = "Page_VipPurchase"
        map["scene"] = "scene_ielts_mock_conversation_create"
        reportUtils.reportUM(context, "page_enter", map)
        val intent = Intent()
        intent.setClass(context, WebActivity::class.java)
        intent.putExtra("weburl", stringConfig.purchaseVipUrl)
        intent.putExtra("title", "")
        context.startActivity(intent)
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val attributes = window?.attributes
        // Fixes the width from the m300 dimension resource, while the height stays at the window's
        // default.
        attributes?.width = context.resources.getDimension(R.dimen.m300).toInt()
        window?.attributes = attributes
        window?.setWindowAnimations(R.style.AnimAlertPopover)
    }

    private fun reportEvent(eventType: String) {
        val eventInfo = EventInfo(eventType, pageName, "")
        eventInfo.alertName = "ALERT_NAME_COMPLETE_FREE_CHAT_GUIDANCE_GOT_COUPON"
        eventInfo.alertType = "ALERT_TYPE_COUPON"
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs for every dismissal path, including both buttons; a host that is not TalkActivity
        // gets only the plain dismiss.
        val hostActivity = context as? TalkActivity ?: return
        hostActivity.showChatSettingsGuidanceOverlayIfNeeded()
    }
}
