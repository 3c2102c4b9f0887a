/*
 * Shows a centered confirm/cancel dialog sized to 80% of the display width. Confirm runs the
 * optional OnConfirmListener and then dismisses. Cancel only dismisses, so callers learn of a
 * confirmation only through setOnConfirmListener, which must be set before the user taps.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Display
import android.view.Gravity
import com.prironex.android.R
import com.prironex.android.databinding.DialogCustomerBinding
import com.prironex.android.utils.ClickUtil

class CustomerDialog  (activity: Activity ): Dialog(activity) {

    private lateinit var binding: DialogCustomerBinding

    private var onConfirmListener :OnConfirmListener?=null

    init {
        binding = DialogCustomerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // Repeat taps are dropped whenever ClickUtil.FastClick() returns true, so one burst of
        // taps cannot fire the listener twice.
        binding.btnConfirm.setOnClickListener {

            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }

            if (onConfirmListener != null) {
                onConfirmListener?.onConfirmListener()
            }
            dismiss()
        }
        val window = window
        val display: Display = activity.windowManager.defaultDisplay
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val l = window?.attributes
        // For a display 1080 px wide this gives 864 px. Writing the attributes back on the next
        // line is what applies the new width.
        l?.width = (display.width * 0.8).toInt()
        window?.attributes = l
        window?.setWindowAnimations(R.style.AnimAlertPopover)
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }


    interface OnConfirmListener{
        fun onConfirmListener()
    }

}
