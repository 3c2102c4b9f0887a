/*
 * Summarises one day by an Int timestamp: a proficiency value plus that day's change history
 * entries.
 */
package com.prironex.android.model.proficiency.change

import com.prironex.android.model.proficiency.UserLanguageProficiency

data class DailyProficiencyChangeStat(
    var dayTimestamp: Int,
    var proficiency: UserLanguageProficiency,
    var dayChangeHistory: ArrayList<DayProficiencyChangeHistory>
)
