/*
 * Holds reward amounts; either field stays null when not supplied.
 */
package com.prironex.android.model.survey

data class SurveyReward(
    val vipHours: Int? = null,
    val foreverScoreAmount: Int? = null
)
