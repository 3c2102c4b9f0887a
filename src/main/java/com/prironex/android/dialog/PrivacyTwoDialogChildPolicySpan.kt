/*
 * Colours the bracketed child-privacy title in PrivacyTwoDialog and, on tap, opens WebActivity
 * with that policy's address and heading.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.prironex.android.R
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.utils.ClickUtil

class PrivacyTwoDialogChildPolicySpan(private val activity: Activity) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // The default link styling is applied first, then its colour is replaced and its underline
        // is removed by the lines below.
        super.updateDrawState(ds)
        ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D))
        ds.isUnderlineText = false
    }
    override fun onClick( widget: View) {
        // Returns before launching anything when ClickUtil.FastClick() reports true, so quick
        // repeat taps are dropped.
        if (ClickUtil.FastClick()) {
            return
        }
        val intent = Intent()
        intent.setClass(activity, WebActivity::class.java)
        intent.putExtra("weburl", "https://app-site.example/privacy-child")
        intent.putExtra("title", "儿童隐私政策")
        activity.startActivity(intent)
    }
}
