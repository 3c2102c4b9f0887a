/*
 * Provides display helpers that turn a StudyPlan's difficulty and categories into text, and wraps
 * a CustomizedStudyPlan as a StudyPlan so the same plan views can show it.
 */
package com.prironex.android.view

import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanLearningProgress
import com.prironex.android.model.StudyPlan.StudyPlanStat
import com.prironex.android.model.StudyPlan.StudyPlanStatus
import com.prironex.android.model.StudyPlan.StudyPlanType
import com.prironex.android.model.conversationV2.CustomizedStudyPlan
import com.prironex.android.model.lesson.LearningStatusEnum

/** Level text e.g. "B1" for difficulty int (0=""/1=A1/2=A2/...). */
internal fun StudyPlan.levelText(): String = arrayOf("", "A1", "A2", "B1", "B2", "C1", "C2")[difficulty.coerceIn(0, 6)]

/** Subtitle: dotted industry/job tags if present, else "category · subCategory", finally description. */
internal fun StudyPlan.categorySubtitle(): String? {
    // A null tag list counts as empty and blank tags are dropped, so a list holding only blanks
    // falls through to the category names.
    val industry = industryJobTags?.filter { it.isNotBlank() } ?: emptyList()
    if (industry.isNotEmpty()) return industry.joinToString(" · ")
    // Either name may be null or blank, e.g. "Business" with a blank sub-category gives "Business"
    // with no separator.
    val category = listOfNotNull(categoryName, subCategoryName).filter { it.isNotBlank() }
    // The description is returned unchanged and may be null, which is why the result type is
    // nullable.
    if (category.isEmpty()) return description
    return category.joinToString(" · ")
}

/** Wraps a customized plan into a StudyPlan stub with empty stats and not-started progress. */
fun CustomizedStudyPlan.asStudyPlanStub(): StudyPlan = StudyPlan(
    id = id, title = name, description = description, cover = coverImgUrl, creatorFace = creator,
    studyPlanType = StudyPlanType.USER_CUSTOMIZED, status = StudyPlanStatus.OK,
    stat = StudyPlanStat(0, 0, 0, 0), subscribed = false, subscribable = true, autoEnroll = false,
    learningProgress = StudyPlanLearningProgress(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED, 0, 0, 0),
    difficulty = difficulty, courses = emptyList(),
    categoryName = categoryName, subCategoryName = subCategoryName,
    industryJobTags = industryJobTags
)
