/*
 * Summarizes one scene course unit by pairing its descriptive text with the learner's progress
 * through it.
 */
package com.prironex.android.model.SceneCourse

import java.io.Serializable

/**
 * Java serialization of this class also serializes the nested SceneCourseUnitLearningProgress, so
 * that type must stay Serializable.
 */
data class SceneCourseUnitSummary(
    val id: String,
    val title: String,
    val goal: String,
    val communicativeIntent: String,
    val languageSkill: String,
    val learningProgress: SceneCourseUnitLearningProgress,
    /** 单元中学员扮演的角色，可为空串 */
    val role: String = ""
) : Serializable
