/*
 * Shows a centered VIP upsell dialog whose body text comes from content and whose tracking alert
 * name comes from name. Each event goes through reportEvent with the given pageName. The close
 * button and the upgrade button both dismiss and then call the optional nested OnDismissListener.
 * The upgrade path is skipped on a rapid repeat tap; otherwise it first sends analytics and opens
 * WebActivity on the purchase VIP URL.
 */
package com.prironex.android.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.prironex.android.R
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.DialogVipConfirmBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.mvp.RxHelper
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.reportUtils

class VipNewDialog(private val activity: Context,private val content:String,private val name:String,private val pageName:String) : Dialog(activity), RxHelper {

    private val binding = DialogVipConfirmBinding.inflate(this.layoutInflater)

    private var onDismissListener: OnDismissListener? = null

    init {
        setContentView(binding.root)

       binding.apply {
           tvContent.text = content
       }
        // The show event is sent from the constructor, before the dialog is actually shown.
        reportEvent("SHOW_ALERT")
        binding.imgClose.setOnClickListener {
            dismiss()
            reportEvent("CANCEL_ALERT")
            // The listener is called only from the two buttons, so dismissing by back press or by
            // touching outside never reaches it.
            onDismissListener?.onDismissListener()
        }

        binding.btnVip.setOnClickListener {
            if (!ClickUtil.FastClick()) {
                reportEvent("CONFIRM_ALERT")
                reportUtils.report("", "Event_Upgrade_ChatCreationFailure_Click", null)

                val map = HashMap<String, Any>()
                map["page"] = "Page_VipPurchase"
                map["scene"] = "scene_ielts_mock_conversation_create"
                reportUtils.reportUM(activity, "page_enter", map)

                val intent = Intent()
                intent.setClass(this.activity, WebActivity::class.java)
                intent.putExtra("weburl", stringConfig.purchaseVipUrl)
                intent.putExtra("title", "")
                activity.startActivity(intent)

                dismiss()
                onDismissListener?.onDismissListener()
            }
        }


        //背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //显示在屏幕中央
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        // The width is 80% of the screen width; a 720 px wide screen gives 576 px.
        params?.width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
        window?.attributes = params
        window?.setWindowAnimations(R.style.AnimAlertPopover)
    }

    /**
     * This takes the nested OnDismissListener rather than Dialog's own, so it is an overload and
     * leaves the platform dismiss listener untouched.
     */
    fun setOnDismissListener(listener: OnDismissListener) {
        onDismissListener = listener
    }

    private fun reportEvent(eventType:String){
        val info = EventInfo(eventType, pageName, "")
        // The alert name is supplied by the caller, so this one dialog class can be tracked under
        // different names.
        info.alertName = name
        info.alertType = "ALERT_TYPE_VIP"

        val eventTrackReq =  EventTrackReq(info)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }

    interface OnDismissListener {
        fun onDismissListener()
    }
}
