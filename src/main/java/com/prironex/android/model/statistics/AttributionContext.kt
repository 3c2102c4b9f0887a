/*
 * Holds a required session id plus optional click, CTA, list, pay visit and content ids for
 * attributing tracking events.
 */
package com.prironex.android.model.statistics

import java.io.Serializable

/**
 * 可选归因上下文。
 */
data class AttributionContext(
    var sessionId: String,
    var clickId: String? = null,
    var ctaId: String? = null,
    var listId: String? = null,
    var payVisitId: String? = null,
    var contentId: String? = null,
) : Serializable {
    /**
     * sessionId is not checked, so a context holding only a session id counts as empty.
     */
    fun isEmpty(): Boolean = clickId == null && ctaId == null && listId == null && payVisitId == null && contentId == null
}
