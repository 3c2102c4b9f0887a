/*
 * Describes one exposure segment by seq, position, optional section and maxVisibleRatio, with the
 * msGe20, msGe50, msGe100 and firstGe50Ts values.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

data class ExposureSegmentDetail(
    var seq: Int,
    var position: Int,
    var section: TrackingSection? = null,
    var maxVisibleRatio: Double,
    var msGe20: Int,
    var msGe50: Int,
    var msGe100: Int,
    var firstGe50Ts: String? = null,
) : Serializable
