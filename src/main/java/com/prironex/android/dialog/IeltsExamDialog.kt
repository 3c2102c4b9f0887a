/*
 * Shows a centered dialog whose close icon and button both just dismiss it, with no callback to
 * the caller. Its width comes from the m300 dimension resource rather than from the display size.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Display
import android.view.Gravity
import com.prironex.android.R
import com.prironex.android.databinding.DialogIeltsExamBinding
import com.xuexiang.xui.utils.ResUtils

class IeltsExamDialog(activity:Activity) : Dialog(activity) {
    private var binding: DialogIeltsExamBinding? = null

    init {
        binding = DialogIeltsExamBinding.inflate(layoutInflater)
        binding?.let {
            it.root?.let {it1->
                setContentView(it1)
            }
        }

        binding?.let {
            it.close?.setOnClickListener {
                dismiss()
            }
        }
        binding?.let {
            it.btn?.setOnClickListener {
                dismiss()
            }
        }

        val window = window
        val display: Display = activity.windowManager.defaultDisplay
        // A transparent window background lets only the inflated layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val l = window?.attributes
        // getDimension returns pixels as a float scaled for the device density, and toInt drops
        // any fraction.
        l?.width = ResUtils.getResources().getDimension(R.dimen.m300).toInt()
        window?.attributes = l
        window?.setWindowAnimations(R.style.AnimAlertPopover)
    }
}
