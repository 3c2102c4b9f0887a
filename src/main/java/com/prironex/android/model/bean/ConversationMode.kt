/*
 * Serializable enum choosing between the two conversation modes, normal and task-based.
 */
package com.prironex.android.model.bean

import java.io.Serializable

enum class ConversationMode: Serializable {
    // 普通模式
    NORMAL_MODE,
    // 任务模式
    CHALLENGE_MODE
}
