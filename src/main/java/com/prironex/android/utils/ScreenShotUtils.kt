package com.prironex.android.utils

import android.app.ActivityManager
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Watches the media store for new screenshots and tells the listeners; register adds the
 * ScreenShotReporter, which reports each screenshot with the page it was taken on.
 */
class ScreenShotUtils private constructor(context: Context) {

    interface OnScreenShotListener {
        fun onShot(imagePath: String, context: WeakReference<Context?>)
    }

    private val contextRef = WeakReference<Context?>(context.applicationContext)

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val path = latestScreenshotPath() ?: return
            listeners.forEach { it.onShot(path, contextRef) }
        }
    }

    /**
     * The newest image, when it was added in the last 10 seconds and its path or name says
     * screenshot; null otherwise.
     */
    private fun latestScreenshotPath(): String? {
        val context = contextRef.get() ?: return null
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED)
        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val path = cursor.getString(0) ?: cursor.getString(1) ?: return null
                val addedSeconds = cursor.getLong(2)
                if (System.currentTimeMillis() / 1000 - addedSeconds > 10) return null
                return if (path.lowercase(Locale.US).contains("screenshot")) path else null
            }
        } catch (e: SecurityException) {
            L.w("ScreenShotUtils", "no permission to read images: ${e.message}")
        }
        return null
    }

    companion object {
        /** When the last screenshot was reported, so bursts are reported once. */
        @JvmStatic
        val lastShotTime = AtomicLong(0)

        private val listeners = CopyOnWriteArrayList<OnScreenShotListener>()
        private var instance: ScreenShotUtils? = null

        /**
         * Starts watching once; later calls do nothing.
         */
        @JvmStatic
        fun register(context: Context) {
            if (instance != null) return
            val utils = ScreenShotUtils(context)
            instance = utils
            listeners.add(ScreenShotReporter())
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, utils.observer
            )
        }

        /**
         * Whether this app's process is the one in front of the user.
         */
        @JvmStatic
        fun isRunningInForeground(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val processes = manager.runningAppProcesses ?: return false
            return processes.any {
                it.processName == context.packageName &&
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    }
}
