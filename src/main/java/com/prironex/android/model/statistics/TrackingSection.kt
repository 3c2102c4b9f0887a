/*
 * Names the today, next and pool tracking sections, with UNSPECIFIED at ordinal zero.
 */
package com.prironex.android.model.statistics

enum class TrackingSection {
    TRACKING_SECTION_UNSPECIFIED,
    TRACKING_SECTION_TODAY,
    TRACKING_SECTION_NEXT,
    TRACKING_SECTION_POOL
}
