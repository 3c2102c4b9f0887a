/*
 * Gives each scope a search session id with a sliding timeout. Each read inside the window renews
 * it, and all methods lock on the object.
 */
package com.prironex.android.utils.attribution

/**
 * 每 scope 维护一个 search_session（滚动超时续期）。
 * 30 分钟无活动后过期重置。
 */
object SearchSessionStore {
    enum class Scope {
        plaza,
        pool,
        myAdded,
        learningRecords,
        ielts
    }

    private data class Entry(val id: String, var lastActiveAt: Long)

    private val entries = mutableMapOf<Scope, Entry>()
    private const val TIMEOUT_MS = 30L * 60 * 1000

    @Synchronized
    fun currentId(scope: Scope, createIfNeeded: Boolean = true): String? {
        val now = System.currentTimeMillis()
        val existing = entries[scope]
        // With last activity at 0, a read at 29 minutes returns the old id and moves activity to
        // 29. A read at 30 minutes or later makes a new id, or returns null when createIfNeeded is
        // false.
        return if (existing != null && now - existing.lastActiveAt < TIMEOUT_MS) {
            existing.lastActiveAt = now
            existing.id
        } else if (createIfNeeded) {
            Entry(AppSessionStore.newId(), now).also { entries[scope] = it }.id
        } else null
    }

    @Synchronized
    fun end(scope: Scope) {
        entries.remove(scope)
    }

    @Synchronized
    fun endAll() {
        entries.clear()
    }
}
