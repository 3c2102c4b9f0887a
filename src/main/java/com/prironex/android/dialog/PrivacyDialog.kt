/*
 * Builds a centred consent dialog whose body text joins two string resources around three
 * clickable bracketed titles, each backed by its own span class that opens a web page. Each button
 * press reports the choice to the caller's OnAgreeListener and then closes the dialog. All setup
 * runs in init, so the text, listeners and window size are fixed once the constructor returns.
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
import android.view.View
import com.prironex.android.R
import com.prironex.android.databinding.PopupPrivacyBinding

class PrivacyDialog(activity: Activity, private val onAgreeListener: OnAgreeListener) :
    Dialog(activity) {
    interface OnAgreeListener {
        fun onAgreeListener()
        fun onDisAgreeListener()
    }

    private val binding = PopupPrivacyBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Outside touches are ignored, but the back key is not blocked here, so a back press can
        // still close the dialog without calling either listener.
        setCanceledOnTouchOutside(false)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        binding.tvAgree.setOnClickListener {
            onAgreeListener.onAgreeListener()
            dismiss()
        }
        binding.tvUnAgree.setOnClickListener {
            onAgreeListener.onDisAgreeListener()
            dismiss()
        }

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan objects
        // set below.
        binding.content.movementMethod = LinkMovementMethod.getInstance()

        val style =  SpannableStringBuilder(activity.resources.getString(R.string.privacy_part_1))

        val agreement = SpannableStringBuilder("《用户协议》")
        // EXCLUSIVE_EXCLUSIVE keeps the connector text appended next out of the span, so only the
        // bracketed title is clickable.
        agreement.setSpan(PrivacyDialogAgreementSpan(activity), 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(agreement).append("及")

        val policy = SpannableStringBuilder("《隐私政策》")
        policy.setSpan(PrivacyDialogPolicySpan(activity), 0, policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(policy).append("和")

        val chilPolicy = SpannableStringBuilder("《儿童用户隐私政策》")
        chilPolicy.setSpan(PrivacyDialogChildPolicySpan(activity), 0, chilPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(chilPolicy).append(activity.resources.getString(R.string.privacy_part_2))

        binding.content.setText(style)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Sets the width to 80% of the screen; for example, a 1080 px wide screen gives 864 px.
        window?.attributes?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        window?.setGravity(Gravity.CENTER)
    }
}
