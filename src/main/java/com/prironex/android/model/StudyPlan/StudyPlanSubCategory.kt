/*
 * Serializable study plan sub-category with an id, a name and an optional extra type marking it
 * job-general, industry-general or neither.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class StudyPlanSubCategory(
    val id: String = "",
    val name: String = "",
    val extraType: ExtraType? = ExtraType.STUDY_PLAN_SUB_CATEGORY_EXTRA_TYPE_NONE
) : Serializable {

    enum class ExtraType : Serializable {
        STUDY_PLAN_SUB_CATEGORY_EXTRA_TYPE_NONE,
        STUDY_PLAN_SUB_CATEGORY_EXTRA_TYPE_JOB_GENERAL,
        STUDY_PLAN_SUB_CATEGORY_EXTRA_TYPE_INDUSTRY_GENERAL
    }

    /**
     * Maps a null extraType, which the nullable field still allows, to the NONE constant.
     */
    fun getResolvedExtraType(): ExtraType {
        return extraType ?: ExtraType.STUDY_PLAN_SUB_CATEGORY_EXTRA_TYPE_NONE
    }
}
