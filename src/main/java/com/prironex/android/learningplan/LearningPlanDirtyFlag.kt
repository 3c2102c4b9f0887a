/*
 * Holds a process-wide reload flag. mark sets it, and consume atomically reads and clears it, so
 * only one caller sees each mark.
 */
package com.prironex.android.learningplan

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 学习计划需要重新加载的标记：[mark] 置位，[consume] 取走。
 */
object LearningPlanDirtyFlag {
    private val needsReload = AtomicBoolean(false)

    fun mark() {
        needsReload.set(true)
    }

    /** 取走脏标记；返回 true 表示需要重新加载。 */
    fun consume(): Boolean = needsReload.getAndSet(false)
}
