/*
 * Defines the three learning plan list modes. Each mode maps to a screen title, a search scope and
 * an event source through exhaustive `when` blocks, so a new constant must be added to all three.
 * `fromName` turns a stored name, such as an intent extra, back into a mode.
 */
package com.prironex.android.activity.learningplan

import com.prironex.android.enumtype.EventSourceEnum
import com.prironex.android.model.learningplan.LearningSearchScope

enum class LearningPlanListMode {
    POOL,
    MY_ADDED,
    RECORDS;

    companion object {
        const val EXTRA_MODE = "learning_plan_list_mode"

        /**
         * The name match is exact and case-sensitive, and null or unknown input falls back to
         * POOL. For example, "RECORDS" gives RECORDS, while "records" gives POOL.
         */
        fun fromName(name: String?): LearningPlanListMode {
            return values().firstOrNull { it.name == name } ?: POOL
        }
    }

    val title: String get() {
        return when (this) {
            POOL -> "待学习清单"
            MY_ADDED -> "我添加的课程"
            RECORDS -> "学习记录"
        }
    }

    val searchScope: LearningSearchScope get() {
        return when (this) {
            POOL -> LearningSearchScope.SEARCH_SCOPE_POOL
            MY_ADDED -> LearningSearchScope.SEARCH_SCOPE_MY_ADDED
            RECORDS -> LearningSearchScope.SEARCH_SCOPE_RECORDS
        }
    }

    val sceneCourseEventSource: EventSourceEnum get() {
        return when (this) {
            POOL -> EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_POOL
            MY_ADDED -> EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_MY_ADDED
            RECORDS -> EventSourceEnum.EVENT_SOURCE_LEARNING_RECORDS
        }
    }
}
