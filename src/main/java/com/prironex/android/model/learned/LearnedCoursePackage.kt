/*
 * Holds one learned course package's id, title and description.
 */
package com.prironex.android.model.learned

data class LearnedCoursePackage(
    var id: String,
    var title: String,
    var description: String
)
