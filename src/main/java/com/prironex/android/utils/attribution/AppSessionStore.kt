/*
 * Keeps one app-wide session id in memory, mirrored to SharedPreferences together with its last
 * renew time. Every read or renew passes through ensureValid, which replaces the id once 5 minutes
 * have passed since the last renew and then clears search sessions, the learning entry and the
 * page stack. Callers should run init at startup; before it, lastRenewAt is 0, so the first check
 * always makes a fresh id.
 */
package com.prironex.android.utils.attribution

import android.content.Context

import java.util.Locale
import java.util.UUID

/**
 * 应用会话 id。
 * 本地生成随机 UUID，规范化为小写；5 分钟滑动过期；持久化到独立 SP；
 * 账号切换时即时轮转。
 */
object AppSessionStore {

    private const val PREF = "attribution"
    private const val KEY_SESSION = "attribution.appSessionId"
    private const val KEY_RENEW = "attribution.appSessionLastRenewAt"
    /**
     * This is a sliding window: a renew at time t keeps the id until t + 300000 ms, and a check at
     * exactly that moment already rotates it.
     */
    private const val TIMEOUT_MS = 5 * 60 * 1000L

    @Volatile private var sessionId: String = ""
    @Volatile private var lastRenewAt: Long = 0L
    @Volatile private var isInBackground: Boolean = false
    private var prefsInitialized = false

    /** 只初始化一次，把 SP 里仍有效的会话直接复用。 */
    fun init(context: Context) {
        if (prefsInitialized) return
        val prefs = context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Set before the check, so a stored or fresh session is chosen only on the first call.
        prefsInitialized = true
        val saved = prefs.getString(KEY_SESSION, null)
        val savedRenewAt = prefs.getLong(KEY_RENEW, 0L)
        if (!saved.isNullOrEmpty() && System.currentTimeMillis() - savedRenewAt < TIMEOUT_MS) {
            sessionId = saved
            lastRenewAt = savedRenewAt
            return
        }
        // A fresh id made by init does not call onSessionRotated, unlike the other rotation paths.
        sessionId = newId()
        lastRenewAt = System.currentTimeMillis()
        persist(context)
    }

    fun onEnterBackground() {
        isInBackground = true
    }

    fun onBecomeActive(context: Context) {
        isInBackground = false
        ensureValid(context)
    }

    /**
     * 返回当前会话 id；过期时生成新 id。
     * [renew] 默认为 true，此时顺带续期；传 false 时不抬高 lastRenewAt。
     */
    fun currentSessionId(context: Context, renew: Boolean = true): String {
        ensureValid(context)
        // ensureValid runs again inside renewNow, but after the first call the window is already
        // current.
        if (renew) renewNow(context)
        return sessionId
    }

    /** 主动续期（不检查是否在前台）。 */
    fun renewNow(context: Context) {
        ensureValid(context)
        lastRenewAt = System.currentTimeMillis()
        persist(context)
    }

    /** 应用置前续期：后台时跳过。需要主动轮转可走 [rotateOnAccountChange]。 */
    fun renewIfForeground(context: Context) {
        if (isInBackground) return
        renewNow(context)
    }

    /** 强制把会话 id 轮转为新值（如账号切换）。同步清搜索会话 / 学习段落 / 页面栈。 */
    fun rotateOnAccountChange(context: Context) {
        sessionId = newId()
        lastRenewAt = System.currentTimeMillis()
        persist(context)
        onSessionRotated()
    }

    // ---- private ----

    private fun ensureValid(context: Context) {
        val now = System.currentTimeMillis()
        if (now - lastRenewAt >= TIMEOUT_MS) {
            sessionId = newId()
            lastRenewAt = System.currentTimeMillis()
            persist(context)
            onSessionRotated()
        }
    }

    /** 会话切换联动清理：搜索会话 / 学习段落 / 页面栈。 */
    private fun onSessionRotated() {
        SearchSessionStore.endAll()
        AttributionContextCarrier.clearLearningEntry()
        AttributionContextCarrier.clearPageViews()
    }

    private fun persist(context: Context) {
        // apply writes asynchronously, so the stored pair may briefly trail the in-memory values.
        context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_SESSION, sessionId)
            .putLong(KEY_RENEW, lastRenewAt)
            .apply()
    }

    /** 新 id：随机 UUID 转小写。 */
    fun newId(): String =
        UUID.randomUUID().toString().lowercase(Locale.ROOT)
}
