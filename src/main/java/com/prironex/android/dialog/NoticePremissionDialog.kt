/*
 * Shows a centered prompt that either closes itself or opens this app's system settings page so
 * permissions can be changed there. All setup runs in init: inflate the binding, attach the cancel
 * and confirm handlers, then style the window.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Display
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.prironex.android.databinding.ShowOpenNoticeBeforeBinding
import com.prironex.android.utils.ClickUtil

class NoticePremissionDialog(activity: Activity) : Dialog(activity){
    private var binding: ShowOpenNoticeBeforeBinding? = null

    init {
        binding = ShowOpenNoticeBeforeBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        binding?.showNoticeCancel?.setOnClickListener {
            dismiss()
        }
        binding?.showNoticeEnsure?.setOnClickListener {

            // When ClickUtil.FastClick() reports true, the tap is ignored, so a quick double tap
            // cannot launch settings twice.
            if (ClickUtil.FastClick()){
                return@setOnClickListener
            }else{
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A "package" URI with the activity's own package name makes the settings screen
                // open on this app's details page rather than a general list.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                dismiss()
            }

        }
        val dialogWindow: Window? = this.window
        val windowManager: WindowManager = activity.windowManager
        val display: Display = windowManager.defaultDisplay
        // Color 0 is fully transparent, so only the inflated layout's own shapes are visible
        // around the content.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.setGravity(Gravity.CENTER)
    }
}
