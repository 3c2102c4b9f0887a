/*
 * Serializable list of named tasks with completion flags; the completed count, total and all-done
 * flag are recomputed from that list on every read.
 */
package com.prironex.android.model.conversationV2

import java.io.Serializable

/**
 * 对话任务的进度信息
 */
data class ConversationTaskProgressInfo(
    var tasks: MutableList<ConversationTask>
): Serializable {
    data class ConversationTask(
        var name: String,
        var isCompleted: Boolean
    ) : Serializable

    /**
     * 任务完成数量
     */
    val completedTaskNum: Int
        get() {
            return tasks.count() { it.isCompleted == true }
        }

    /**
     * 任务总数
     */
    val totalTaskNum: Int
        get() {
            return tasks.count()
        }

    /**
     * 是否所有任务都完成了
     */
    val isAllCompleted: Boolean
        get() {
            // An empty task list gives 0 == 0, so it counts as all completed.
            return completedTaskNum == totalTaskNum
        }
}
