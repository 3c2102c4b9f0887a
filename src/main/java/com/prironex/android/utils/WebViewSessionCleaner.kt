/*
 * Wipes cookies and web storage from both the X5 and the system WebView stacks, X5 first. Each of
 * the four steps has its own try/catch, so one failing engine or store does not stop the rest;
 * errors are only logged.
 */
package com.prironex.android.utils

import android.webkit.CookieManager as SystemCookieManager
import android.webkit.WebStorage as SystemWebStorage
import com.tencent.smtt.sdk.CookieManager as X5CookieManager
import com.tencent.smtt.sdk.WebStorage as X5WebStorage

object WebViewSessionCleaner {

    @JvmStatic
    fun clear() {
        clearX5()
        clearSystem()
    }

    private fun clearX5() {
        try {
            val cookieManager = X5CookieManager.getInstance()
            // Passing null means there is no completion callback; flush then writes the cookie
            // store to persistent storage.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } catch (e: Throwable) {
            L.e(TAG, "clearX5 cookies: " + e.message)
        }
        try {
            X5WebStorage.getInstance().deleteAllData()
        } catch (e: Throwable) {
            L.e(TAG, "clearX5 storage: " + e.message)
        }
    }

    private fun clearSystem() {
        try {
            val cookieManager = SystemCookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } catch (e: Throwable) {
            L.e(TAG, "clearSystem cookies: " + e.message)
        }
        try {
            SystemWebStorage.getInstance().deleteAllData()
        } catch (e: Throwable) {
            L.e(TAG, "clearSystem storage: " + e.message)
        }
    }

    private const val TAG = "WebViewSessionCleaner"
}
