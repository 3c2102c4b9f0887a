/*
 * Holds the mutable filter choices for the learning plan list and converts them into a
 * LearningContentFilter for requests. A null field means no filter on that dimension, and
 * asAPIFilter also drops each field's UNSPECIFIED value. After contentType changes,
 * clearInvalidForContentType clears fields that do not fit the new type. defaultState supplies the
 * starting state for each list mode.
 */
package com.prironex.android.activity.learningplan

import com.prironex.android.model.ielts.IeltsMocCategoryEnum
import com.prironex.android.model.learningplan.LastLearnedRange
import com.prironex.android.model.learningplan.LearningContentFilter
import com.prironex.android.model.learningplan.LearningContentSource
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.model.lesson.LearningStatusEnum

/** 学习计划列表的筛选状态。 */
data class LearningPlanFilterState(
    var learningStatus: LearningStatusEnum? = null,
    var contentType: LearningContentType? = null,
    var difficulty: Int? = null,
    var categoryId: String? = null,
    var ieltsPart: IeltsMocCategoryEnum? = null,
    var source: LearningContentSource? = null,
    var lastLearnedRange: LastLearnedRange? = null,
) {
    /**
     * The 365-day range does not count as active because defaultState sets it for RECORDS mode. A
     * fresh RECORDS state therefore reports false.
     */
    val hasActiveFilters: Boolean
        get() =
            learningStatus != null ||
                contentType != null ||
                difficulty != null ||
                categoryId != null ||
                ieltsPart != null ||
                source != null ||
                (lastLearnedRange != null && lastLearnedRange != LastLearnedRange.LAST_LEARNED_RANGE_DAYS_365)

    /**
     * 转为 API 筛选；取值为 UNSPECIFIED 的项不传。
     */
    fun asAPIFilter(keywords: String?): LearningContentFilter {
        val resolvedContentType =
            contentType?.takeIf {
                it != LearningContentType.LEARNING_CONTENT_TYPE_UNSPECIFIED
            }
        // difficulty, categoryId and keywords pass through unchanged, so a null value leaves that
        // filter out.
        return LearningContentFilter(
            learningStatus = learningStatus,
            contentType = resolvedContentType,
            difficulty = difficulty,
            categoryId = categoryId,
            source = source?.takeIf { it != LearningContentSource.LEARNING_CONTENT_SOURCE_UNSPECIFIED },
            lastLearnedRange =
                lastLearnedRange?.takeIf { it != LastLearnedRange.LAST_LEARNED_RANGE_UNSPECIFIED },
            keywords = keywords,
            ieltsPart =
                ieltsPart?.takeIf {
                    it != IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_UNSPECIFIED
                },
        )
    }

    /**
     * IELTS keeps ieltsPart and clears difficulty and category. Scene course keeps difficulty and
     * category and clears ieltsPart. No type, free chat and unspecified clear all three fields.
     */
    fun clearInvalidForContentType() {
        when (contentType) {
            LearningContentType.LEARNING_CONTENT_TYPE_IELTS -> {
                difficulty = null
                categoryId = null
            }
            LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE -> {
                ieltsPart = null
            }
            null,
            LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT,
            LearningContentType.LEARNING_CONTENT_TYPE_UNSPECIFIED, -> {
                difficulty = null
                categoryId = null
                ieltsPart = null
            }
        }
    }

    companion object {
        fun defaultState(forMode: LearningPlanListMode): LearningPlanFilterState =
            LearningPlanFilterState().apply {
                // Only RECORDS mode starts with the 365-day range; every other mode starts with
                // all fields null.
                if (forMode == LearningPlanListMode.RECORDS) {
                    lastLearnedRange = LastLearnedRange.LAST_LEARNED_RANGE_DAYS_365
                }
            }
    }
}
