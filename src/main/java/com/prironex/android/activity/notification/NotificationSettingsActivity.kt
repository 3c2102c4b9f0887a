/*
 * Settings screen that shows whether the app may post notifications and sends the user to grant
 * that permission. updateStatus reads NotificationManager.hasPermission and sets the subtitle
 * text, colours and the hint's visibility to match. It runs on every onResume and again from the
 * permission request's callback, so the screen catches up after the user comes back from the
 * system settings page.
 */
package com.prironex.android.activity.notification

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityNotificationSettingBinding
import com.prironex.android.utils.NotificationManager
import com.prironex.android.utils.innerShowDelayedTransitionAnimation

class NotificationSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with an explicit intent; no extras are needed because the state is
         * read from NotificationManager.
         */
        fun show(context: Context) {
            val intent = Intent()
            intent.setClass(context, NotificationSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityNotificationSettingBinding

    override fun statusBarBgColor(): Int {
        return getColor(R.color.default_page_background_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same colour as the status bar above, so both system bars blend with the page
        // background.
        window.setNavigationBarColor(getColor(R.color.default_page_background_color))
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        // A transparent background lets the page background show behind the title.
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        setContentView(binding.root)
        binding.title.titleTitle.text = "消息通知"
        // Single debouncing ignores quick repeat taps, so back cannot call finish twice.
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.settingNotification) {
            // Asks to go straight to the system settings page; the callback refreshes the labels
            // once the request returns.
            NotificationManager.requestPermission(this@NotificationSettingsActivity, directlyEnterSystemSettingsPage = true) {
                updateStatus()
            }
        }
    }

    override fun isBindLifeCycle(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the system settings page calls onResume, so the permission is checked
        // again here in case the user changed it there.
        updateStatus()
    }

    private fun updateStatus() {
        // Starts the transition before the visibility and text changes, so the hint showing or
        // hiding is animated.
        binding.root.innerShowDelayedTransitionAnimation()
        if (NotificationManager.hasPermission) {
            binding.notificationUnavailableDesc.visibility = View.GONE
            binding.notificationSubtitle.text = "已开启"
            binding.notificationSubtitle.setTextColor(resources.getColor(R.color.secondary_text_color, null))
            binding.notificationSubtitleIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@NotificationSettingsActivity, R.color.secondary_text_color))
        } else {
            // Without permission the explanation appears and the subtitle turns red with "去开启" to
            // invite a tap.
            binding.notificationUnavailableDesc.visibility = View.VISIBLE
            binding.notificationSubtitle.text = "去开启"
            binding.notificationSubtitle.setTextColor(resources.getColor(R.color.app_red, null))
            binding.notificationSubtitleIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@NotificationSettingsActivity, R.color.app_red))
        }
    }
}
