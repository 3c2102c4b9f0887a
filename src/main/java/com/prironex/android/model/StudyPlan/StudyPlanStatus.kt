/*
 * Names a study plan's states: normal, hidden, or deleted by its creator.
 */
package com.prironex.android.model.StudyPlan

enum class StudyPlanStatus{
    OK,
    HIDE,
    CREATOR_DELETED
}
