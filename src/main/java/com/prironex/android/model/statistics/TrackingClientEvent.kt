/*
 * Carries one client tracking event as a mutable, Serializable data class; equality and copy()
 * come from the data class and compare every field.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

/**
 * eventId, userId, sessionId and clientTs must be given; every other id and detail object defaults
 * to null.
 */
data class TrackingClientEvent (
    var eventId : String,
    var userId : String,
    var deviceId : String? = null,
    var sessionId : String,
    var clientTs : String,
    var listId : String? = null,
    var pageViewId : String? = null,
    var exposureSegmentId : String? = null,
    var clickId : String? = null,
    var ctaId : String? = null,
    var payVisitId : String? = null,
    var contentId : String? = null,
    var exposureSegment : ExposureSegmentDetail? = null,
    var click : ClickDetail? = null,
    var cta : CtaDetail? = null,
    var payVisit : PayVisitDetail? = null,
    var payLeave : PayLeaveDetail? = null,
    var enterPage : PageViewDetail? = null,
    var leavePage : PageViewDetail? = null
) : Serializable
