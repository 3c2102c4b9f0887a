package com.prironex.android.model

import java.io.Serializable

/**
 * A range of days, both ends included, as yyyy-MM-dd strings.
 */
data class DateRange(
    val from: String,
    val to: String
) : Serializable
