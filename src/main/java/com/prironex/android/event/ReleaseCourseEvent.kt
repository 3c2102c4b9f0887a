/*
 * Holds a single mutable isRelease flag; equality compares only that boolean.
 */
package com.prironex.android.event

data class ReleaseCourseEvent(
    var isRelease: Boolean
)
