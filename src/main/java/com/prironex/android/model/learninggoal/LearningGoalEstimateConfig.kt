/*
 * Holds estimate settings: three gain coefficient pairs, a list of doubles, a list of ints and
 * score level bands.
 */
package com.prironex.android.model.learninggoal

/**
 * Every field has a default, so an argument-free instance has zero coefficients and empty lists.
 */
data class LearningGoalEstimateConfig(
    val gainP25: LearningGoalGainCoef = LearningGoalGainCoef(),
    val gainP50: LearningGoalGainCoef = LearningGoalGainCoef(),
    val gainP75: LearningGoalGainCoef = LearningGoalGainCoef(),
    val cdfLt: List<Double> = emptyList(),
    val pctExceed: List<Int> = emptyList(),
    val levels: List<LearningGoalLevelBand> = emptyList()
)
