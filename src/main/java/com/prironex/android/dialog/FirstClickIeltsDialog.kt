/*
 * Shows a single-button dialog that touches outside it do not close. The button runs the optional
 * OnCompleteListener and then dismisses. initWindow runs last in init and styles the window at 90%
 * of the display width.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Display
import android.view.Gravity
import com.prironex.android.R
import com.prironex.android.databinding.DialogFirstClickBinding

class FirstClickIeltsDialog(private val activity: Activity) : Dialog(activity) {
    
    private lateinit var binding: DialogFirstClickBinding
    
    private var onCompleteListener :OnCompleteListener?=null

    init {
        //绑定布局
        binding = DialogFirstClickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //设置点击不消失
        setCanceledOnTouchOutside(false)

        // Only this button calls the listener. The back key can still cancel the dialog, because
        // only outside touches are disabled, and that path skips the listener.
        binding.btn.setOnClickListener {
            onCompleteListener?.onCompleteListener()
            dismiss()
        }

        initWindow()

    }

    fun setOnCompleteListener(onCompleteListener: OnCompleteListener) {
        this.onCompleteListener = onCompleteListener
    }

    private fun initWindow(){
        val window = window
        val display: Display = activity.windowManager.defaultDisplay
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val l = window?.attributes
        // For a display 1080 px wide this is 972 px.
        l?.width = (display.width * 0.9).toInt()
        window?.attributes = l
        window?.setWindowAnimations(R.style.AnimAlertPopover)
    }
    
    interface OnCompleteListener{
        fun onCompleteListener()
    }
    
}
