/*
 * Wraps a list of option strings, used as each map value in SurveySubmit.
 */
package com.prironex.android.model.survey

data class SurveyOption(
    var options: List<String>
)
