/*
 * Defines the Serializable request and response for adding learning content to a plan. The request
 * carries the content reference, an Action and the plan id, and the response returns counts, a
 * Feedback code, a review flag and pending review ids.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.statistics.AttributionContext
import com.prironex.android.model.statistics.ListTracking

import java.io.Serializable

/**
 * 内容加入学习计划 envelope。
 */
object AddLearningPlanContentsEnvelope {
    enum class Action {
        ADD_ACTION_UNSPECIFIED,
        /** 加入后立即学习 */
        ADD_ACTION_LEARN_NOW,
        ADD_ACTION_ADD_TO_PLAN,
    }

    /** 加入反馈码 */
    enum class Feedback {
        ADD_FEEDBACK_CODE_UNSPECIFIED,
        ADD_FEEDBACK_CODE_ADDED_TO_TODAY,
        ADD_FEEDBACK_CODE_ADDED_TO_PLAN,
        ADD_FEEDBACK_CODE_ALREADY_IN_PLAN,
        /** 部分已加入 */
        ADD_FEEDBACK_CODE_ADDED_PARTIAL_NEED_REVIEW,
    }

    /**
     * prevListId and attribution default to null, so callers may leave them out.
     */
    data class Request(
        val target: LearningPlanContentRef,
        val action: Action,
        val planId: String,
        val prevListId: String? = null,
        val attribution: AttributionContext? = null,
    ) : Serializable

    /**
     * pendingReviewIds defaults to an empty list rather than null.
     */
    data class Response(
        val addedCount: Int,
        val alreadyInPlanCount: Int,
        val alreadyCompletedCount: Int,
        val totalCount: Int,
        val needReviewConfirm: Boolean,
        val pendingReviewIds: List<String> = emptyList(),
        val feedback: Feedback,
        val listTracking: ListTracking? = null,
    ) : Serializable
}
