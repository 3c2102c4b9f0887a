/*
 * Holds the latest backend list tracking per scene in memory. A null update keeps the old
 * snapshot, and clear drops the scene so that prevListId returns null.
 */
package com.prironex.android.utils.attribution

import com.prironex.android.model.statistics.ListTracking

/**
 * 按 scene 维护一个内存中的列表视图快照。
 */
object ListTrackingStore {
    sealed class Scene {
        data object LearningPlanPool : Scene()
        data object LearningPlanMyAdded : Scene()
        data object LearningRecords : Scene()
        data object Plaza : Scene()
        /**
         * Being a data class, scenes with the same tagId share one map key, while different tags
         * keep separate snapshots.
         */
        data class PlazaOrganization(val tagId: String) : Scene()
        data object Ielts : Scene()
        data object RecommendPlan : Scene()
    }

    private val trackingByScene = mutableMapOf<Scene, ListTracking>()

    fun current(scene: Scene): ListTracking? = trackingByScene[scene]

    fun prevListId(scene: Scene): String? = trackingByScene[scene]?.listId

    /**
     * 应用后端返回的 tracking：写入当前列表视图快照。
     */
    fun apply(tracking: ListTracking?, scene: Scene): ListTracking? {
        if (tracking == null) return trackingByScene[scene]
        trackingByScene[scene] = tracking
        return tracking
    }

    fun clear(scene: Scene) {
        trackingByScene.remove(scene)
    }
}
