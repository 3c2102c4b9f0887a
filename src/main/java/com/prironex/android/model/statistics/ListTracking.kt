/*
 * Serializable record that pairs a request id and a list id with the kind of change made to the
 * list.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

data class ListTracking(
    val requestId: String,  // 请求流水号
    val listId: String, // 列表id
    val changeAction: ChangeAction	// 变化行为
): Serializable {
    fun isAppend(): Boolean {
        // Only APPEND gives true; every other action, including CHANGE_ACTION_UNSPECIFIED, gives
        // false.
        return changeAction == ChangeAction.APPEND
    }
    enum class ChangeAction {
        CHANGE_ACTION_UNSPECIFIED,
        INIT,
        REFRESH,
        FILTER,
        SORT,
        SWITCH_TAB,
        REWRITE,
        MANUAL,
        APPEND,
        SYNC
    }
}
