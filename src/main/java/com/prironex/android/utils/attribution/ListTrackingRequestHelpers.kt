/*
 * Connects backend list tracking to exposure tracking. apply closes open segments before a new
 * list's tracking overwrites the scene snapshot. The mapping functions turn event sources or plan
 * list modes into scenes, sections and list positions.
 */
package com.prironex.android.utils.attribution

import com.prironex.android.MyApplication
import com.prironex.android.activity.learningplan.LearningPlanListMode
import com.prironex.android.enumtype.EventSourceEnum
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.statistics.ListTracking
import com.prironex.android.model.statistics.TrackingSection
import com.prironex.android.utils.L

object ListTrackingRequestHelpers {
    private const val TAG = "AttributionList"

    fun sessionId(): String {
        return AppSessionStore.currentSessionId(MyApplication.getInstance(), true)
    }

    fun prevListId(scene: ListTrackingStore.Scene): String? {
        return ListTrackingStore.prevListId(scene)
    }

    /**
     * 应用后端 tracking：替换/续接列表视图并更新 prevListId。
     *
     * [exposure] 传入时，整表替换（append=false）且已有旧 listId 时，
     * 在写入新 listId **之前** 闭段旧段。
     */
    fun apply(
        tracking: ListTracking?,
        scene: ListTrackingStore.Scene,
        exposure: ExposureTracker? = null
    ) {
        // Read before the store is written, so it names the list currently shown. Null means the
        // scene has no snapshot yet, so there is nothing to close.
        val before = ListTrackingStore.current(scene)?.listId
        if (tracking != null) {
            L.i(TAG, "apply scene=$scene listId=${tracking.listId} action=${tracking.changeAction} prev=$before")
            // Only a full replacement of an existing list closes segments. Append pages keep them
            // open, and a scene's first load closes nothing. The passed tracker is told even if it
            // is not registered in the hub.
            if (!tracking.isAppend() && before != null) {
                exposure?.onListReplaced()
                // 同 scene 内其它已登记的 tracker 一并闭段。
                ExposureTrackerHub.notifyListReplaced(scene)
            }
        }
        // Also runs when tracking is null, in which case the store keeps its previous snapshot.
        ListTrackingStore.apply(tracking, scene)
    }

    /** 学习计划 section → tracking 枚举。 */
    fun section(forSource: EventSourceEnum?): TrackingSection? = when (forSource) {
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_TODAY -> TrackingSection.TRACKING_SECTION_TODAY
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_NEXT -> TrackingSection.TRACKING_SECTION_NEXT
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_POOL -> TrackingSection.TRACKING_SECTION_POOL
        else -> null
    }

    /**
     * Unlisted sources, null included, fall back to RecommendPlan, so a scene is always returned.
     * Both plaza course sources share one Plaza scene.
     */
    fun scene(forSource: EventSourceEnum?): ListTrackingStore.Scene = when (forSource) {
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_POOL -> ListTrackingStore.Scene.LearningPlanPool
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_MY_ADDED -> ListTrackingStore.Scene.LearningPlanMyAdded
        EventSourceEnum.EVENT_SOURCE_LEARNING_RECORDS -> ListTrackingStore.Scene.LearningRecords
        EventSourceEnum.EVENT_SOURCE_PLAZA_OFFICIAL_COURSE,
        EventSourceEnum.EVENT_SOURCE_PLAZA_ORGANIZATION_COURSE -> ListTrackingStore.Scene.Plaza
        EventSourceEnum.EVENT_SOURCE_PLAZA_IELTS -> ListTrackingStore.Scene.Ielts
        else -> ListTrackingStore.Scene.RecommendPlan
    }

    fun trackingScene(mode: LearningPlanListMode): ListTrackingStore.Scene = when (mode) {
        LearningPlanListMode.POOL -> ListTrackingStore.Scene.LearningPlanPool
        LearningPlanListMode.MY_ADDED -> ListTrackingStore.Scene.LearningPlanMyAdded
        LearningPlanListMode.RECORDS -> ListTrackingStore.Scene.LearningRecords
    }

    /**
     * listIndex 语义：
     *  - Today/Next（分区段）：sectionIndex（段内 position）
     *  - Pool/MyAdded（扁平列表）：flatIndex 或 card.listIndex
     *  - 其它：flatIndex
     */
    fun trackingPosition(
        card: LearningContentCard,
        source: EventSourceEnum?,
        sectionIndex: Int? = null,
        flatIndex: Int? = null
    ): Int? = when (source) {
        // For example, a TODAY card at section position 2 and flat index 7 reports 2. A POOL card
        // with null flatIndex falls back to card.listIndex. Other sources with null flatIndex give
        // null.
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_TODAY,
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_NEXT -> sectionIndex
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_POOL,
        EventSourceEnum.EVENT_SOURCE_LEARNING_PLAN_MY_ADDED -> flatIndex ?: card.listIndex
        else -> flatIndex
    }
}
