/*
 * Carries one runtime permission request in a headless fragment. request finds or adds the
 * fragment, launch stores the pending permission and callback, and flushPending fires the launcher
 * once the fragment is resumed. The result handler clears all state and tells PermissionsUtil the
 * request finished before it invokes the callback.
 */
package com.prironex.android.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 用 Headless Fragment 承载 registerForActivityResult，发起单个权限请求。
 */
class PermissionRequestFragment : Fragment() {

    private var pendingPermission: String? = null
    private var pendingCallback: ((Boolean) -> Unit)? = null
    private val queued = ArrayDeque<Pair<String, (Boolean) -> Unit>>()

    /**
     * Registered in a field initializer so that registration happens when the fragment is
     * constructed, before it is created, which the Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        PermissionsUtil.markPermissionRequestFinished()
        val cb = pendingCallback
        pendingCallback = null
        pendingPermission = null
        cb?.invoke(granted)
        queued.removeFirstOrNull()?.let { launch(it.first, it.second) }
    }

    /**
     * A call made while another request is pending waits until that request finishes.
     */
    fun launch(permission: String, callback: (Boolean) -> Unit) {
        if (pendingCallback != null) {
            queued.addLast(permission to callback)
            return
        }
        pendingPermission = permission
        pendingCallback = callback
        if (isResumed) {
            flushPending()
        }
    }

    override fun onResume() {
        super.onResume()
        flushPending()
    }

    private fun flushPending() {
        val p = pendingPermission ?: return
        pendingCallback ?: return
        // Clearing the permission before launching stops the onResume that follows the system
        // dialog from launching the request again. The callback is kept until the result arrives.
        pendingPermission = null
        PermissionsUtil.markPermissionRequestStarted()
        launcher.launch(p)
    }

    companion object {
        private const val TAG = "PermissionRequestFragment"

        fun request(activity: FragmentActivity, permission: String, callback: (Boolean) -> Unit) {
            val fm = activity.supportFragmentManager
            val fragment = (fm.findFragmentByTag(TAG) as? PermissionRequestFragment)
                ?: PermissionRequestFragment().also {
                    // commitNow adds the fragment synchronously, so later calls find it by tag and
                    // launch sees its real resumed state. The state-loss variant lets this run
                    // even after the activity has saved its state.
                    fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
                }
            fragment.launch(permission, callback)
        }
    }
}
