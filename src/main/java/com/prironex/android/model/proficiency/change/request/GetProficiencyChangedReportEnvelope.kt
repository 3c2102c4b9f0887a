/*
 * Pairs a request holding a date range with a response listing daily proficiency change stats.
 */
package com.prironex.android.model.proficiency.change.request

import com.prironex.android.model.DateRange
import com.prironex.android.model.proficiency.change.DailyProficiencyChangeStat
import java.util.ArrayList

object GetProficiencyChangedReportEnvelope {
    data class Request(var dateRange: DateRange)

    data class Response(var stats: ArrayList<DailyProficiencyChangeStat>)
}
