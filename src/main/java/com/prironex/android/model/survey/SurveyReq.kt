/*
 * Carries the survey id that identifies which survey to request.
 */
package com.prironex.android.model.survey

data class SurveyReq(
    var surveyId: String
)
