/*
 * Records one proficiency value at an Int time, tagged with the Event kind.
 */
package com.prironex.android.model.proficiency.change

import com.prironex.android.model.proficiency.UserLanguageProficiency

data class DayProficiencyChangeHistory(
    var time: Int,
    var event: Event,
    var proficiency: UserLanguageProficiency
) {
    /**
     * A Kotlin when over Event must handle both kinds to be exhaustive.
     */
    enum class Event{
        ESTIMATED_SCORE,
        PROFICIENCY_ASSESSMENT
    }
}
