/*
 * Holds one guidance page: a content string and the drawable resource ID that ImageAdapter
 * displays.
 */
package com.prironex.android.dialog

data class GuidanceItem(
    val content: String,
    val image: Int
)
