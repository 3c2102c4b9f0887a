/*
 * Checks runtime permissions and tracks whether a system permission dialog is what paused the host
 * activity. requestPermission answers at once when the permission is already held or no
 * FragmentActivity is found. Otherwise it hands off to PermissionRequestFragment, which calls
 * markPermissionRequestStarted and markPermissionRequestFinished around the dialog. Hosts call
 * onHostActivityPaused from onPause and consumeResumeCausedByPermissionRequest on resume, to tell
 * a dialog-driven pause and resume from a real one.
 */
package com.prironex.android.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

object PermissionsUtil {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var clearExpectingResumeRunnable: Runnable? = null

    /** 正在发起/等待系统权限弹框（与 Activity 失活时序）。 */
    @Volatile
    private var requestingPermission: Boolean = false

    /** 请求过程中宿主 Activity 曾 onPause，用于判定随后的 RESUMED 是否来自系统权限弹框。 */
    @Volatile
    private var pausedWhileRequesting: Boolean = false

    /**
     * Returns true only when every permission is granted. With no permissions passed, it returns
     * true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true as soon as any permission is denied. With no permissions passed, it returns
     * false.
     */
    fun checkPermissionsDenied(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true
            }
        }
        return false
    }

    fun requestPermission(context: Context, permission: String, callback: (Boolean) -> Unit) {
        // Prefers the activity from PageManager and falls back to getActivity, because only a
        // FragmentActivity can host the request fragment.
        val fragmentActivity: FragmentActivity? = when (val hostActivity = PageManager.getBaseActivity(context)) {
            is FragmentActivity -> hostActivity
            else -> when (val a = getActivity(context)) {
                is FragmentActivity -> a
                else -> null
            }
        }
        if (fragmentActivity == null) {
            L.e("PermissionsUtil", "no FragmentActivity for permission request")
            callback(false)
            return
        }
        // When the permission is already granted, the callback runs synchronously and no fragment
        // or dialog is involved.
        if (hasPermissions(fragmentActivity, permission)) {
            callback(true)
            return
        }

        PermissionRequestFragment.request(fragmentActivity, permission, callback)
    }

    @JvmStatic
    fun isRequestingPermission(): Boolean = requestingPermission

    /** 宿主 Activity 失活时调用，记录是否为系统权限流程触发的失活。 */
    @JvmStatic
    fun onHostActivityPaused() {
        // A pause is recorded only while a request is flagged, so ordinary pauses leave the flag
        // unset.
        if (requestingPermission) {
            pausedWhileRequesting = true
        }
    }

    /** 若标记 pausedWhileRequesting 则清除并返回 true，表示本次 RESUMED 与权限请求相关。 */
    @JvmStatic
    fun consumeResumeCausedByPermissionRequest(): Boolean {
        // Reading the flag clears it, so only the first resume after a dialog-caused pause returns
        // true.
        if (!pausedWhileRequesting) {
            return false
        }
        pausedWhileRequesting = false
        return true
    }

    internal fun markPermissionRequestStarted() {
        // Cancelling the old timeout keeps a previous request's check from clearing this request's
        // flag early. If no pause is recorded within 2000 ms, the dialog is taken as not having
        // paused the host, and the flag drops.
        clearExpectingResumeRunnable?.let { mainHandler.removeCallbacks(it) }
        requestingPermission = true
        val timeout = Runnable {
            if (!pausedWhileRequesting) {
                requestingPermission = false
            }
        }
        clearExpectingResumeRunnable = timeout
        mainHandler.postDelayed(timeout, 2000)
    }

    internal fun markPermissionRequestFinished() {
        requestingPermission = false
        clearExpectingResumeRunnable?.let { mainHandler.removeCallbacks(it) }
        clearExpectingResumeRunnable = null
        // When a pause was recorded, the flag is left for the coming resume to consume. The 1000
        // ms clear covers the case where no resume ever consumes it.
        if (!pausedWhileRequesting) {
            return
        }
        // 兜底：延迟清除误判标记。
        val clearPaused = Runnable { pausedWhileRequesting = false }
        clearExpectingResumeRunnable = clearPaused
        mainHandler.postDelayed(clearPaused, 1000)
    }
}
