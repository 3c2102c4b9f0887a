/*
 * Shows a gift dialog centred on screen at 90% of the display width, with a transparent window
 * background and a popover animation. Its single button calls the optional completion listener and
 * then dismisses. If no listener was set, the button only dismisses.
 */
package com.prironex.android.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.prironex.android.R
import com.prironex.android.databinding.DialogNewUserSurpriseGiftBinding

class NewUserSurpriseGiftDialog(private val activity: Activity) : Dialog(activity) {


    private val binding: DialogNewUserSurpriseGiftBinding =
        DialogNewUserSurpriseGiftBinding.inflate(layoutInflater)

    /**
     * Null until setOnCompleteListener is called; a later call replaces any earlier listener.
     */
    private var onCompleteListener: OnCompleteListener? = null

    interface OnCompleteListener {
        fun onCompleteListener()
    }

    fun setOnCompleteListener(onCompleteListener: OnCompleteListener) {
        this.onCompleteListener = onCompleteListener
    }

    init {

        setContentView(binding.root)
        // Outside taps are ignored, so only the button closes the dialog.
        setCanceledOnTouchOutside(false)

        binding.btn.setOnClickListener {
            onCompleteListener?.onCompleteListener()
            dismiss()
        }

        // Window sizing runs in the init block, so every instance is sized before it is shown.
        initWindow()
    }


    @SuppressLint("DiscouragedApi")
    private fun initWindow() {
        val dialogWindow = this.window
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.setGravity(Gravity.CENTER) // 设置对话框置中显示
        val lp = dialogWindow?.attributes // 获取对话框当前的参数值
        if (lp != null) {
            // Only the width is set. For example, a 1080 px display gives 972 px, while the height
            // keeps the window's default.
            lp.width = (display.width * 0.9).toInt()
        }
        dialogWindow?.attributes = lp
        dialogWindow?.setWindowAnimations(R.style.AnimAlertPopover);
    }

}
