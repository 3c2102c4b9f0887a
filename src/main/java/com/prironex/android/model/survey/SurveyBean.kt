/*
 * Holds one survey: its id, title and list of SurveyItem questions.
 */
package com.prironex.android.model.survey

data class SurveyBean(
    var id: String,
    var title: String,
    var questions: List<SurveyItem>
)
