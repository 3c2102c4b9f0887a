/*
 * Mutable holder pairing a CEFR level with a description and a details text.
 */
package com.prironex.android.model.proficiency

data class ProficiencyDimensionDescription(
    var level: CEFRLevel,
    var description: String,
    var details: String
)
