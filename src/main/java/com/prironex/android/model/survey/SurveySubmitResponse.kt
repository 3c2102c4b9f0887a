/*
 * Result of a survey submission; reward defaults to null when none is given.
 */
package com.prironex.android.model.survey

data class SurveySubmitResponse(
    val reward: SurveyReward? = null
)
