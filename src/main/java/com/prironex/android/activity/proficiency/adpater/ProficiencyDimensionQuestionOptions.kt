/*
 * One answer option: its text, its position index and a don't-know flag.
 */
package com.prironex.android.activity.proficiency.adpater

data class ProficiencyDimensionQuestionOptions(
    val title: String,
    val idx: Int,
    var isDoNotKnown: Boolean = false
)
