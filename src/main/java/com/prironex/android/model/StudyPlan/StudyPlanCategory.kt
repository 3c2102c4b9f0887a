/*
 * A study plan category whose layoutType decides whether its subcategories are shown flat or
 * grouped as facets. The derived properties guard against null groups and null items before
 * flattening.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class StudyPlanCategory(
    val id: String = "",
    val name: String = "",
    val layoutType: LayoutType?= LayoutType.STUDY_PLAN_CATEGORY_LAYOUT_UNSPECIFIED,
    val groups: List<StudyPlanSubCategoryGroup>? = emptyList()
): Serializable {

    fun isFaceted(): Boolean {
        return layoutType == LayoutType.STUDY_PLAN_CATEGORY_LAYOUT_FACETED
    }

    val groupsOrEmpty: List<StudyPlanSubCategoryGroup>
        get() = groups ?: emptyList()

    /**
     * Joins each group's items in order, skipping null item lists, and keeps only entries whose
     * resolvedExtraType is NONE.
     */
    val flatSubCategories: List<StudyPlanSubCategory>
        get() = groupsOrEmpty.flatMap { it.items ?: emptyList() }
            .filter { it.getResolvedExtraType() == StudyPlanSubCategory.ExtraType.STUDY_PLAN_SUB_CATEGORY_EXTRA_TYPE_NONE }

    /**
     * True only when the layout is not faceted (unspecified and null count as not faceted) and at
     * least one such entry exists.
     */
    val hasFlatSubCategories: Boolean
        get() = !isFaceted() && flatSubCategories.isNotEmpty()

    enum class LayoutType: Serializable {
        /** 未指定：按 flat 处理 */
        STUDY_PLAN_CATEGORY_LAYOUT_UNSPECIFIED,

        /** 普通平铺 */
        STUDY_PLAN_CATEGORY_LAYOUT_FLAT,

        /** 嵌套筛选：按 groups 分组 */
        STUDY_PLAN_CATEGORY_LAYOUT_FACETED,
    }
}
