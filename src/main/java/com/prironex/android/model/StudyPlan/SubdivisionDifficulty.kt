/*
 * Serializable pair of a difficulty name and its count.
 */
package com.prironex.android.model.StudyPlan

import java.io.Serializable

data class SubdivisionDifficulty(
    val name: String,
    val count: Int
) : Serializable
