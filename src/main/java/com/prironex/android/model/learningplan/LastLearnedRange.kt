/*
 * Last-learned time window that the learning content filter can optionally restrict by.
 */
package com.prironex.android.model.learningplan

/**
 * 学习时间范围
 */
enum class LastLearnedRange {
    LAST_LEARNED_RANGE_UNSPECIFIED,
    LAST_LEARNED_RANGE_DAYS_30,
    LAST_LEARNED_RANGE_DAYS_90,
    LAST_LEARNED_RANGE_DAYS_365
}
