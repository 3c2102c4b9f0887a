/*
 * Serializable order record; with every field defaulted, it can be built empty.
 */
package com.prironex.android.model.market

import java.io.Serializable

data class ChestnutScoreOrder(
    val title: String = "",
    val amount: Int = 0,
    val createdAt: Long = 0L
) : Serializable
