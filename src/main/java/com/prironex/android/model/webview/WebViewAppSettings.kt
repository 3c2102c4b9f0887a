/*
 * Web view settings whose acceleration flag defaults to SPManager.isSpeedUp, read at each
 * construction.
 */
package com.prironex.android.model.webview

import com.prironex.android.utils.SPManager

data class WebViewAppSettings(
    var isNetworkAccelerationEnabled: Boolean =
        SPManager.isSpeedUp,
)
