/*
 * Records a click's position and optional section for tracking.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

data class ClickDetail(
    var position: Int,
    var section: TrackingSection? = null,
) : Serializable
