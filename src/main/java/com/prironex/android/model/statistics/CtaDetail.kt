/*
 * Pairs the tracked CTA name with what initiated it.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

data class CtaDetail(
    var ctaName: TrackingCTAName,
    var initiator: TrackingInitiator,
) : Serializable
