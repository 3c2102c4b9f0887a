/*
 * Immutable value for one point in time: a date, a score, whether the point came from an
 * assessment, and its label and notes.
 */
package com.prironex.android.activity.proficiency.view

import java.util.Date

data class AbilityPoint(
    val date: Date,
    val score: Float,
    val isAssessment: Boolean,
    val label: String,
    val timeNotesTitle: String,
    val timeNotes: List<String>,
)
