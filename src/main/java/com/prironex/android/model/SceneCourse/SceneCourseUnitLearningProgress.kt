/*
 * Holds a scene course unit's overall learning status and the separate statuses of its basic
 * learning, practice quiz and expert challenge stages.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.lesson.LearningStatusEnum
import java.io.Serializable

/**
 * It is Serializable because SceneCourseUnitSummary is Serializable and holds it as a field;
 * lastLearningTimestamp stays null when no value is given.
 */
data class SceneCourseUnitLearningProgress(
    val learningStatus: LearningStatusEnum,
    val basicLearningStatus: LearningStatusEnum,
    val practiceQuizStatus: LearningStatusEnum,
    val expertChallengeStatus: LearningStatusEnum,
    val lastLearningTimestamp: Int? = null
) : Serializable
