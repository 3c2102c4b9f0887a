/*
 * Shows a one-time guide dialog about the old study plan. showIfNeeded returns early once the
 * stored flag is set, and the done button dismisses the dialog and sets that flag.
 */
package com.prironex.android.dialog

import android.content.Context
import android.view.LayoutInflater

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.databinding.DialogOldStudyPlanGuidanceBinding
import com.prironex.android.utils.SPManager

class OldStudyPlanGuideDialog(context: Context) : AlertDialog(context) {

    companion object {
        fun showIfNeeded(context: Context) {
            if (SPManager.isOldStudyPlanGuideShown()) return
            OldStudyPlanGuideDialog(context).show()
        }
    }

    init {
        val binding = DialogOldStudyPlanGuidanceBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Debounced so that quick repeated taps run the dismiss-and-mark step only once.
        ClickUtils.applySingleDebouncing(binding.btnDone) {
            dismiss()
            // In this class only this button sets the flag, so showIfNeeded keeps showing the
            // guide until it is pressed.
            SPManager.setOldStudyPlanGuideShown(true)
        }
    }
}
