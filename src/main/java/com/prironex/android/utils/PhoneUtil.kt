package com.prironex.android.utils

import android.os.Build

/**
 * Device facts sent in the request headers: the brand header carries getDeviceModel and the system
 * version header getSDKVersion.
 */
object PhoneUtil {

    /** Maker and model, e.g. "Google Pixel 7". */
    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    /** The Android release, e.g. "14". */
    fun getSDKVersion(): String = Build.VERSION.RELEASE ?: ""
}
