/*
 * Labels a study plan with a mutable id, name and type; the nested enum separates default tags
 * from organization-customized ones.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class StudyPlanTag(
    var id: String,
    var name: String,
    var type: TagType
)  : Serializable {
    enum class TagType : Serializable {
        STUDY_PLAN_TAG_TYPE_DEFAULT, STUDY_PLAN_TAG_TYPE_ORGANIZATION_CUSTOMIZATION
    }
}
