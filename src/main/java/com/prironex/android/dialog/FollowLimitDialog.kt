/*
 * Builds a VIP upgrade prompt that cannot be cancelled and reports analytics for its appearance
 * and for its upgrade button. Construction itself sets SPManager.showVip to true and reports
 * alert_appear, so both happen even if show() is never called. Upgrade opens WebActivity on the
 * purchase URL. Cancel calls the optional listener. Both then dismiss.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.ShowLimitBinding
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.reportUtils

class FollowLimitDialog (activity: Activity) : Dialog(activity) {

    /**
     * Sent as the page value of the alert_appear event.
     */
    private val page = "Page_Follow_Dialog"

    var binding: ShowLimitBinding? = null

    /**
     * This nested type is distinct from the platform DialogInterface.OnDismissListener, so
     * dismiss() alone never calls it. Only the cancel button does.
     */
    private var onDismissListener: OnDismissListener?=null

    init {
        SPManager.showVip = true
        binding = ShowLimitBinding.inflate(layoutInflater)
        binding?.let {
            it.root?.let {it1->
                setContentView(it1)
            }
        }
        // The back key and outside touches are ignored, which leaves the two buttons as the only
        // ways to close the dialog.
        setCancelable(false)

        binding?.let {
            it.showLimitToVip?.setOnClickListener {
                if (ClickUtil.FastClick()) {
                    return@setOnClickListener
                }
                reportUtils.report("", "Event_WORD_SHOW_LIMIT_Upgrade", null)

                val map = HashMap<String, Any>()
                map.put("page", "Page_VipPurchase")
                map.put("scene", "scene_shadowing")
                map.put("scene_shadowing", "word")
                reportUtils.reportUM(activity,"page_enter",map)

                // The purchase page URL comes from stringConfig.purchaseVipUrl and the title extra
                // is empty. This path dismisses without calling onDismissListener.
                val intent = Intent()
                intent.setClass(activity,WebActivity::class.java)
                intent.putExtra("weburl",stringConfig.purchaseVipUrl)
                intent.putExtra("title","")
                activity.startActivity(intent)
                dismiss()
            }
        }

        binding?.let {
            it.showLimitCancel?.setOnClickListener {
                if (ClickUtil.FastClick()) {
                    return@setOnClickListener
                }
                if (onDismissListener != null) {
                    onDismissListener?.onDismissListener()
                }
                dismiss()
            }
        }

        val map = HashMap<String, Any>()
        map.put("alert", "vip_upgrade_alert")
        map.put("page", page)
        map.put("scene", "scene_shadowing")
        map.put("scene_shadowing", "word")
        reportUtils.reportUM(activity,"alert_appear",map)

        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    interface OnDismissListener{
        fun onDismissListener()
    }
}
