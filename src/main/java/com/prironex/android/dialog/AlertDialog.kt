/*
 * Base dialog that restyles its window each time content is set and guards show() against the
 * wrong thread and a dead activity. setContentView(View) keeps the view, makes the window
 * transparent, centred and animated, then resets the dim. show() reposts itself to the main thread
 * if needed, skips showing when PageManager's current activity is finishing or destroyed, and
 * resets translation and dim before showing.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.prironex.android.R
import com.prironex.android.utils.PageManager

open class AlertDialog : Dialog{

    private var contentView: View? = null

    var dimValue = 0.6f

    constructor(context: Context, theme: Int) : super(context, theme) {}

    constructor(context: Context) : super(context) {}

    /**
     * The layout is inflated without a parent and passed to the View overload, so this path gets
     * the same window styling.
     */
    override fun setContentView(layoutResID: Int) {
        val view = LayoutInflater.from(context).inflate(layoutResID, null)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        contentView = view
        super.setContentView(view)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.navigationBarColor = Color.WHITE
            window.setWindowAnimations(R.style.AnimAlertPopover)
            window.setGravity(Gravity.CENTER)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        setBackgroundAlpha(1.0F)
    }

    override fun show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The call returns at once and the dialog appears later, on the main thread, when the
            // posted show() runs.
            Handler(Looper.getMainLooper()).post { show() }
            return
        }
        // The check uses PageManager's current activity, not this dialog's context. A null
        // activity skips the check.
        val currentActivity: Activity? = PageManager.getCurrentActivity()
        if (currentActivity != null && (currentActivity.isFinishing || currentActivity.isDestroyed)) {
            return
        }
        try {
            contentView?.translationY = 0F
            setBackgroundAlpha(1.0F)
            super.show()
            window?.setWindowAnimations(R.style.AnimAlertPopover)
        } catch (e: WindowManager.BadTokenException) {
            //ignored
        }
    }

    /**
     * The dim is dimValue scaled by alpha. For example, 0.6 × 0.5 gives 0.3, and alpha 1 restores
     * 0.6. Change dimValue before setContentView or show(), because both call this with 1.0.
     */
    fun setBackgroundAlpha(alpha: Float) {
        val window = getWindow()
        val lp = window?.attributes
        if (lp != null) {
            lp.dimAmount = dimValue * alpha
            window?.attributes = lp
        }
    }
}
