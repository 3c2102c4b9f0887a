/*
 * One entry in the Plaza sidebar, with an optional count label.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

/** Plaza 侧栏的一项 */
data class PlazaSidebarItem(
    val id: String,
    val name: String,
    /**
     * 侧栏条目的数量文案（可为空）。
     */
    val countText: String? = null
): Serializable {
    companion object {
        /**
         * Shared preset entry named 全部, with no count text.
         */
        val ALL = PlazaSidebarItem(id = "", name = "全部")
    }
}
