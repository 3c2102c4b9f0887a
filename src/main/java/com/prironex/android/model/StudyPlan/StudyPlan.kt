/*
 * Holds one study plan with its creator, type, status, counters and the viewer's learning
 * progress; only creator is nullable, defaulting to null.
 */
package com.prironex.android.model.StudyPlan

import com.prironex.android.model.user.UserSummary
import java.io.Serializable

data class StudyPlan(
    val id: String,
    val name: String,
    val description: String,
    val coverImgUrl: String,
    val creator: UserSummary? = null,
    val type: StudyPlanType,
    val status: StudyPlanStatus,
    val stat: StudyPlanStat,
    val isCollected: Boolean,
    val canCollect: Boolean,
    val learningStatVisible: Boolean,
    val learningProgress: StudyPlanLearningProgress
): Serializable
