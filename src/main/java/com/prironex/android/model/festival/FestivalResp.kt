/*
 * Holds the home-page activity, which may be null, so callers check before use.
 */
package com.prironex.android.model.festival

data class FestivalResp(
    var activity: FestivalInfo?
)
