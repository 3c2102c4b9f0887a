/*
 * Fixed tab keys, matched against facet bucket keys by tabCount.
 */
package com.prironex.android.learningsearch

object LearningSearchTabKey {
    const val ENTERPRISE_TASK = "enterprise_task"
    const val IELTS = "ielts"
    const val AI_COURSE = "ai_course"
    const val ENTERPRISE_CUSTOM = "enterprise_custom"
}
