/*
 * Summarises today's proficiency movement from initial to latest value, with an overall change
 * type, title, subtitle and itemized details.
 */
package com.prironex.android.model.proficiency.change

import com.prironex.android.model.proficiency.UserLanguageProficiency

data class ProficiencyChangeReport(
    var todayInitialProficiency: UserLanguageProficiency,
    var todayLatestProficiency: UserLanguageProficiency,
    var proficiencyChangeType: ProficiencyChangeType,
    var title: String,
    var subtitle: String,
    var changeDetails: ArrayList<ChangeDetails>
) {
    /**
     * Each detail carries its own change type beside its text.
     */
    data class ChangeDetails(
        var proficiencyChangeType: ProficiencyChangeType,
        var description: String
    )
}
