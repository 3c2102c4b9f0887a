/*
 * Shows a five-image plan guide in a non-looping Banner dialog, with a circle indicator.
 * Constructing the dialog records that the guide has been seen. The close button dismisses it and
 * then passes the activity to OpenNotificationAlertDialog.showIfNeeded, so the notification prompt
 * comes after the guide.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.prironex.android.R
import com.prironex.android.databinding.DialogPlanGuideBinding
import com.prironex.android.utils.SPManager
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class CreatePlanDialog(activity: Activity) : Dialog(activity) {

    /**
     * Images in display order; the adapter receives a mutable copy.
     */
    val list = listOf(R.mipmap.help1,R.mipmap.help2,R.mipmap.help3,R.mipmap.help4,R.mipmap.help5)
    private var binding : DialogPlanGuideBinding ?=null

    init {
        binding = DialogPlanGuideBinding.inflate(layoutInflater)
        binding?.root?.let {
        // 设置弹框布局
        setContentView(it)
        }

        /**
         * 设置bannar适配器
         */
        binding?.banner?.adapter = object : BannerImageAdapter<Int>(list.toMutableList()){
            override fun onBindView(
                holder: BannerImageHolder?,
                data: Int?,
                position: Int,
                size: Int
            ) {
                // Null items are skipped, leaving that holder's image unchanged.
                if (data != null) {
                    holder?.imageView?.setImageResource(data)
                }
            }

        }
        binding?.banner?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding?.banner?.setIndicator(CircleIndicator(activity))
        binding?.banner?.isAutoLoop(false)

        binding?.close?.setOnClickListener {
            dismiss()
            // Runs only for the close button, not for other ways the dialog is dismissed.
            OpenNotificationAlertDialog.showIfNeeded(activity)
        }

        // Set during construction, so the flag is stored even if the dialog is never shown or is
        // closed without the close button.
        SPManager.planGuide = true

        // 设置弹框背景透明
        window?.setBackgroundDrawable(ColorDrawable(0))
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay

        // 设置弹框居中显示
        window?.setGravity(Gravity.CENTER)

    }

}
