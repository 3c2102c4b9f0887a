/*
 * Separates default study plans from weekly free ones.
 */
package com.prironex.android.model.StudyPlan

enum class StudyPlanType{
    DEFAULT,
    WEEKLY_FREE
}
