/*
 * Lists the payment kinds a scene course can have; UNSPECIFIED has ordinal 0.
 */
package com.prironex.android.model.SceneCourse

/**
 * 场景课程付费类型。
 */
enum class SceneCoursePaymentType {
    UNSPECIFIED,
    FREE,
    VIP_FREE
}
