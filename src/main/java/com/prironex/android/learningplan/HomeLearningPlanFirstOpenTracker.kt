/*
 * Decides once per Shanghai calendar day whether to report a first open. The app lifecycle calls
 * noteColdLaunch, noteDidEnterBackground and noteWillEnterForeground. Then
 * shouldRequestFirstOpenToday and markFirstOpenTodaySent consult and update per-user storage.
 */
package com.prironex.android.learningplan

import com.prironex.android.model.DataCenter
import com.prironex.android.utils.SPManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 按 Asia/Shanghai 自然日判断当前用户当天是否需要上报首次打开：
 * 当天冷启动，或跨天从后台回到前台，且本地 [SPManager.getLearningPlanFirstOpenTrueBeijingDay] 未记录当天。
 */
object HomeLearningPlanFirstOpenTracker {

    /**
     * These in-memory day strings are reset only when the process restarts. They are compared as
     * plain "yyyy-MM-dd" text.
     */
    private var coldLaunchBeijingDay: String? = null
    private var backgroundBeijingDay: String? = null
    private var pendingCrossDayForeground = false

    fun noteColdLaunch() {
        coldLaunchBeijingDay = beijingDayString()
    }

    fun noteDidEnterBackground() {
        backgroundBeijingDay = beijingDayString()
    }

    fun noteWillEnterForeground() {
        // A foreground event with no earlier background record is ignored.
        val bg = backgroundBeijingDay ?: return
        if (bg != beijingDayString()) {
            pendingCrossDayForeground = true
        }
    }

    fun shouldRequestFirstOpenToday(): Boolean {
        val uid = currentUserId()
        if (uid.isEmpty()) return false
        val today = beijingDayString()
        // Once today is stored for this user, the answer stays false all day, whatever launch path
        // was taken.
        if (SPManager.getLearningPlanFirstOpenTrueBeijingDay(uid) == today) return false
        if (coldLaunchBeijingDay == today) return true
        // This is the fallback when the cold launch was not today: true only after a return across
        // midnight that has not yet been reported.
        return pendingCrossDayForeground
    }

    /** 记录当天已上报，并清除跨天回到前台的标记。 */
    fun markFirstOpenTodaySent() {
        val uid = currentUserId()
        if (uid.isEmpty()) return
        SPManager.setLearningPlanFirstOpenTrueBeijingDay(uid, beijingDayString())
        pendingCrossDayForeground = false
    }

    fun beijingDayString(date: Date = Date()): String {
        // Each call builds a new formatter, since SimpleDateFormat is not thread-safe. Example:
        // 23:30 UTC formats as the next day, because that is 07:30 in Shanghai.
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fmt.calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"), Locale.US)
        fmt.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        return fmt.format(date)
    }

    private fun currentUserId(): String {
        // A missing user or summary yields an empty id, which both callers treat as "do nothing".
        return DataCenter.getInstance().user?.summary?.id ?: ""
    }
}
