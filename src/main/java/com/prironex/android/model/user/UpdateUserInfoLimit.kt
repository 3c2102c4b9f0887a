/*
 * Counts of modifications made and allowed, plus an end timestamp held as Int.
 */
package com.prironex.android.model.user

import java.io.Serializable

data class UpdateUserInfoLimit(
    val modifiedTimes: Int,
    val canModifyTimes: Int,
    val endTimestamp: Int,
) : Serializable
