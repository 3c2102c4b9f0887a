/*
 * Non-cancelable dialog that offers a VIP upgrade from the chat scene. Building it sets
 * SPManager.showVip, inflates the layout, wires two buttons and reports an alert_appear event.
 * Confirm dismisses the dialog, opens WebActivity at the configured activity URL with an empty
 * title, and reports a page_enter event for the VIP purchase page. Cancel posts a "vip"
 * MessageEvent, dismisses the dialog and finishes the host activity.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.ShowChargeBinding
import com.prironex.android.event.MessageEvent
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.reportUtils

import org.greenrobot.eventbus.EventBus

/**
 * vip充值弹窗
 */
class VipChargeDialog(activity: Activity) : Dialog(activity) {
    private val page: String = "Page_Chat";
    var binding: ShowChargeBinding? = null

    init {
        // Set as soon as the dialog is constructed, even if show is never called.
        SPManager.showVip = true
        binding = ShowChargeBinding.inflate(layoutInflater);
        binding?.root?.let {
            setContentView(it)
        };
        // Back presses and outside taps cannot close it, so only the two buttons dismiss it.
        setCancelable(false)
        binding?.chargeEnsure?.setOnClickListener {
            // A tap is dropped whenever FastClick returns true.
            if (ClickUtil.FastClick()) return@setOnClickListener;
            // Only the dialog closes here; the host activity stays open under WebActivity.
            dismiss()
            val intent = Intent()
            intent.setClass(activity, WebActivity::class.java)
            intent.putExtra("weburl", stringConfig.activityUrl)
            intent.putExtra("title", "")
            activity.startActivity(intent)
            val map4 = hashMapOf<String, Any>(
                "page" to "Page_VipPurchase",
                "scene" to "scene_conversation_no_score",
            );
            reportUtils.reportUM(activity, "page_enter", map4);
        }
        binding?.chargeCancel?.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener;
            // Posted before the dialog is dismissed and the host activity finishes.
            EventBus.getDefault().post(MessageEvent("vip"));
            dismiss()
            activity.finish()
        }
        val map = hashMapOf<String, Any>(
            "alert" to "vip_upgrade_alert",
            "page" to "Page_Chat",
            "scene" to "scene_conversation_no_score");
        reportUtils.reportUM(activity, "alert_appear", map);
        // A transparent background leaves only the layout's own drawing visible, centered in the
        // window.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.CENTER)
    }

}
