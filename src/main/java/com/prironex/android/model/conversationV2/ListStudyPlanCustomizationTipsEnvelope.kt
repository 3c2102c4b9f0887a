/*
 * Response type holding a list of tip strings, empty by default.
 */
package com.prironex.android.model.conversationV2

import java.io.Serializable

object ListStudyPlanCustomizationTipsEnvelope {
    data class Response(
        val tips: List<String> = emptyList()
    ) : Serializable
}
