/*
 * Shows a centered VIP upsell dialog with a close button, an upgrade button and a non-looping
 * banner of two images. Showing, closing and confirming each send a tracking event through
 * reportEvent, tagged with the pageName passed in. Confirming sends two more analytics reports,
 * opens WebActivity on the purchase VIP URL with an empty title, and then dismisses. None of this
 * confirm path runs when ClickUtil.FastClick() returns true.
 */
package com.prironex.android.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.prironex.android.R
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.adapter.BannerCommonImageAdapter
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.DialogVipLinkReadBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.reportUtils
import com.youth.banner.indicator.CircleIndicator

class VipLinkReadDialog(private val context: Context,private val pageName:String) : Dialog(context) {

    private val binding = DialogVipLinkReadBinding.inflate(this.layoutInflater)
    private val list = listOf(R.mipmap.icon_vip_link_read_1, R.mipmap.icon_vip_link_read_2)
    private val adapter = BannerCommonImageAdapter(list,this.context)

    init {
        setContentView(binding.root)
        // The show event is reported in the constructor, so it is sent even if show() is never
        // called on the dialog.
        reportEvent("SHOW_ALERT")
        binding.close.setOnClickListener {
            dismiss()
            reportEvent("CANCEL_ALERT")
        }

        binding.btnVip.setOnClickListener {
            // When FastClick returns true the whole handler is skipped, so a rapid second tap
            // neither reports twice nor starts a second WebActivity.
            if (!ClickUtil.FastClick()){
                reportEvent("CONFIRM_ALERT")
                reportUtils.report("", "Event_Upgrade_ChatCreationFailure_Click", null)

                val map = HashMap<String, Any>()
                map["page"] = "Page_VipPurchase"
                map["scene"] = "scene_ielts_mock_conversation_create"
                reportUtils.reportUM(context, "page_enter", map)

                val intent = Intent()
                intent.setClass(this.context, WebActivity::class.java)
                intent.putExtra("weburl", stringConfig.purchaseVipUrl)
                intent.putExtra("title", "")
                context.startActivity(intent)

                dismiss()
            }
        }

        binding.banner.apply {
            setAdapter(this@VipLinkReadDialog.adapter)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            setIndicator(CircleIndicator(this@VipLinkReadDialog.context))
            // The banner does not advance on its own, so the user swipes between the two images.
            isAutoLoop(false)
        }

        //背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //显示在屏幕中央
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        // The width is 80% of the screen width in pixels, truncated; a 1080 px wide display gives
        // 864 px.
        params?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        // Reassigning the attributes makes the window apply the new width.
        window?.attributes = params
        window?.setWindowAnimations(R.style.AnimAlertPopover)
    }

    /**
     * Every event here shares the same alert name and type, so only eventType (show, cancel or
     * confirm) tells them apart.
     */
    private fun reportEvent(eventType:String){
        val info = EventInfo(eventType, pageName, "")
        info.alertName = "ALERT_NAME_LINK_FEATURE"
        info.alertType = "ALERT_TYPE_VIP"

        val eventTrackReq =  EventTrackReq(info)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }
}
