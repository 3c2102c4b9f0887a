/*
 * Describes one survey question with its option strings, a type string and an optional flag.
 */
package com.prironex.android.model.survey

data class SurveyItem(
    var id: String,
    var question: String,
    var options: List<String>,
    var type: String,
    var optional: Boolean,
)
