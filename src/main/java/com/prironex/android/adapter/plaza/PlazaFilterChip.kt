/*
 * Immutable state of one filter chip, with optional count text.
 */
package com.prironex.android.adapter.plaza

data class PlazaFilterChip(
    val id: String?,
    val title: String,
    val selected: Boolean,
    val enabled: Boolean = true,
    val countText: String? = null
)
