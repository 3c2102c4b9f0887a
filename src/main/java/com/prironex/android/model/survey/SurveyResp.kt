/*
 * Wraps the single SurveyBean survey sent back in a response.
 */
package com.prironex.android.model.survey

data class SurveyResp(
    var survey: SurveyBean
)
