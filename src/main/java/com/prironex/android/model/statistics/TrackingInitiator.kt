/*
 * Lists what started a tracked action: a user tap or a system redirect.
 */
package com.prironex.android.model.statistics

enum class TrackingInitiator {
    TRACKING_INITIATOR_UNSPECIFIED,
    TRACKING_INITIATOR_USER_TAP,
    TRACKING_INITIATOR_SYSTEM_REDIRECT
}
