/*
 * Enumerates client-side event sources, grouped as learning plan, course plaza and learning
 * records.
 */
package com.prironex.android.enumtype

//对外使用: 事件来源C端枚举
enum class EventSourceEnum {
    EVENT_SOURCE_UNSPECIFIED,
    //学习 - 学习计划
    EVENT_SOURCE_LEARNING_PLAN_TODAY,
    EVENT_SOURCE_LEARNING_PLAN_NEXT,
    EVENT_SOURCE_LEARNING_PLAN_POOL,
    EVENT_SOURCE_LEARNING_PLAN_MY_ADDED,
    //课程广场
    EVENT_SOURCE_PLAZA_OFFICIAL_COURSE,
    EVENT_SOURCE_PLAZA_ORGANIZATION_COURSE,
    EVENT_SOURCE_PLAZA_IELTS,
    //学习记录 - 列表
    EVENT_SOURCE_LEARNING_RECORDS;


    companion object {
        /**
         * String key for carrying an event source; the enum itself never reads it.
         */
        const val EXTRA = "extra_event_source"
    }
}
