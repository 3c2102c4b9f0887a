/*
 * Wraps today's proficiency change report in a response; no request type is declared.
 */
package com.prironex.android.model.proficiency.change.request

import com.prironex.android.model.proficiency.change.ProficiencyChangeReport

object GetTodayProficiencyChangeReportEnvelope {
    data class Response(var report: ProficiencyChangeReport)
}
