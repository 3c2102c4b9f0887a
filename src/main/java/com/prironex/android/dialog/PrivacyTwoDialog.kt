/*
 * Builds a second consent dialog with the same layout steps and clickable-title structure as
 * PrivacyDialog, but uses fixed lead-in and closing text instead of string resources and its own
 * three span classes. Agree notifies the listener and closes the dialog. Disagree only notifies
 * the listener, so the dialog stays on screen afterwards.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import com.prironex.android.databinding.PopupTwoPrivacyBinding

class PrivacyTwoDialog(activity: Activity, private val onAgreeListener: OnAgreeListener) :
    Dialog(activity) {
    interface OnAgreeListener {
        fun onAgreeListener()
        fun onDisAgreeListener()
    }

    private val binding = PopupTwoPrivacyBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Touching outside does nothing, and back-key cancelling is left at the Dialog default.
        setCanceledOnTouchOutside(false)
        binding.tvAgree.setOnClickListener {
            onAgreeListener.onAgreeListener()
            dismiss()
        }
        binding.tvUnAgree.setOnClickListener {
            // No dismiss follows this call, so the dialog stays visible and the disagree button
            // can be pressed again.
            onAgreeListener.onDisAgreeListener()
        }

        // This movement method is required for taps on the spans below to reach their onClick
        // handlers.
        binding.content.movementMethod = LinkMovementMethod.getInstance()

        val style = SpannableStringBuilder("您需要详细阅读并同意")

        val agreement = SpannableStringBuilder("《用户协议》")
        agreement.setSpan(PrivacyTwoDialogAgreementSpan(activity), 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(agreement).append("及")

        val policy = SpannableStringBuilder("《隐私政策》")
        policy.setSpan(PrivacyTwoDialogPolicySpan(activity), 0, policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(policy).append("和")

        val childPolicy = SpannableStringBuilder("《儿童用户隐私政策》")
        childPolicy.setSpan(PrivacyTwoDialogChildPolicySpan(activity), 0, childPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(childPolicy).append("的各条款、才可继续使用哦，我们会全力保障您的个人信息安全。")


        binding.content.setText(style)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Sets the width to 80% of the screen; for example, a 720 px screen yields 576 px.
        window?.attributes?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        window?.setGravity(Gravity.CENTER)
    }
}
