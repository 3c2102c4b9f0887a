/*
 * Submits answers for one survey, mapping string keys to SurveyOption selections.
 */
package com.prironex.android.model.survey

data class SurveySubmit(
    var surveyId: String,
    var options: Map<String, SurveyOption>
)
