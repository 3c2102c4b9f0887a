/*
 * Call-to-action names for tracking, from opening a detail or paywall to starting learning or
 * tapping pay.
 */
package com.prironex.android.model.statistics

enum class TrackingCTAName {
    TRACKING_CTA_NAME_UNSPECIFIED,
    TRACKING_CTA_NAME_OPEN_DETAIL,
    TRACKING_CTA_NAME_START_LEARN,
    TRACKING_CTA_NAME_CONTINUE_LEARN,
    TRACKING_CTA_NAME_ADD_PLAN,
    TRACKING_CTA_NAME_LEARN_NOW,
    TRACKING_CTA_NAME_OPEN_PAYWALL,
    TRACKING_CTA_NAME_TAP_PAY,
}
