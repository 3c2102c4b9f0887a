/*
 * Shows whether microphone, photo-album and camera permissions are granted and sends the user to
 * the system's app-details page to change them. onCreate inflates the layout and wires debounced
 * tap handlers, and onResume re-reads every permission through refreshStatuses, so the labels
 * catch up after the user returns from system settings. Nothing is requested in-app: all three
 * rows open the same settings page, and album access is checked against a permission chosen by SDK
 * level.
 */
package com.prironex.android.activity.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityPrivacyPermissionSettingsBinding
import com.prironex.android.utils.ToastUtils

class PrivacyPermissionSettingsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun show(context: Context) {
            val intent = Intent(context, PrivacyPermissionSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPrivacyPermissionSettingsBinding

    override fun isBindLifeCycle(): Boolean = true

    override fun statusBarBgColor(): Int = getColor(R.color.color_f8f8f8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPermissionSettingsBinding.inflate(layoutInflater)
        // The title bar gets the same color that statusBarBgColor returns, so the status bar and
        // title bar read as one band.
        binding.title.titleContainer.background = ColorDrawable(getColor(R.color.color_f8f8f8))
        setContentView(binding.root)

        binding.title.titleTitle.text = "隐私权限设置"
        // Single debouncing drops rapid repeat taps, so one burst of taps finishes the activity or
        // opens settings only once.
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.rowMicrophone) {
            openAppDetailsSettings()
        }
        ClickUtils.applySingleDebouncing(binding.rowAlbum) {
            openAppDetailsSettings()
        }
        ClickUtils.applySingleDebouncing(binding.rowCamera) {
            openAppDetailsSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once in onCreate, because grants can change in
        // system settings while this screen is in the background.
        refreshStatuses()
    }

    private fun refreshStatuses() {
        bindStatus(binding.statusMicrophone, hasPermission(Manifest.permission.RECORD_AUDIO))
        bindStatus(binding.statusAlbum, hasAlbumPermission())
        bindStatus(binding.statusCamera, hasPermission(Manifest.permission.CAMERA))
    }

    /**
     * A granted permission shows its label in the secondary text color; a missing one shows the
     * other label in the app's red.
     */
    private fun bindStatus(textView: TextView, granted: Boolean) {
        if (granted) {
            textView.text = "已开启"
            textView.setTextColor(ContextCompat.getColor(this, R.color.secondary_text_color))
        } else {
            textView.text = "未开启"
            textView.setTextColor(ContextCompat.getColor(this, R.color.app_red))
        }
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    // Android 13+ replaced storage read access with a per-media-type permission.
    private fun hasAlbumPermission(): Boolean {
        // TIRAMISU is API 33, so an API 33 device checks READ_MEDIA_IMAGES and an API 32 device
        // checks READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun openAppDetailsSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: scheme with this app's package name points the details screen at this
            // app.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (error: Exception) {
            ToastUtils.showShort(this, "无法打开系统设置")
        }
    }
}
