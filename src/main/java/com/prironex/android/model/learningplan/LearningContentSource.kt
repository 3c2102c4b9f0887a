/*
 * Content origin carried by each card and optionally filtered on.
 */
package com.prironex.android.model.learningplan

/**
 * 内容来源（系统内置 / 用户添加）
 */
enum class LearningContentSource {
    LEARNING_CONTENT_SOURCE_UNSPECIFIED,
    LEARNING_CONTENT_SOURCE_SYSTEM,
    LEARNING_CONTENT_SOURCE_USER_ADDED
}
