/*
 * Wraps a PlazaStudyPlanListFragment as a one-argument function that forwards each clicked chip to
 * its onFacetedPrimaryClick.
 */
package com.prironex.android.fragment.plaza

import com.prironex.android.adapter.plaza.PlazaFilterChip

internal class FacetedPrimaryClickRef1(private val receiver: PlazaStudyPlanListFragment) : Function1<PlazaFilterChip, Unit> {
    override fun invoke(chip: PlazaFilterChip) {
        this.receiver.onFacetedPrimaryClick(chip)
    }
}
