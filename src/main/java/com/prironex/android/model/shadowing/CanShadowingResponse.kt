/*
 * Serializable response flag saying whether shadowing is possible; defaults to false.
 */
package com.prironex.android.model.shadowing

import java.io.Serializable

data class CanShadowingResponse(
    val canShadowing: Boolean = false
) : Serializable
