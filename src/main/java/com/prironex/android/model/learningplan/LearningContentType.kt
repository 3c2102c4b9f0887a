/*
 * Content kind stored on each card and optionally used by the filter.
 */
package com.prironex.android.model.learningplan

/**
 * 学习内容类型
 */
enum class LearningContentType {
    LEARNING_CONTENT_TYPE_UNSPECIFIED,
    LEARNING_CONTENT_TYPE_SCENE_COURSE,
    LEARNING_CONTENT_TYPE_IELTS,
    LEARNING_CONTENT_TYPE_FREE_CHAT
}
