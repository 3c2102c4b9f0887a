package com.prironex.android.utils

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentReport

import kotlinx.coroutines.flow.StateFlow

/**
 * A cache for the current [ProficiencyAssessmentReport].
 */

object ProficiencyAssessmentRecordCache {
    /**
     * [ViewModel] holding the cached record, scoped to the owner passed to [initialize].
     */
    class ProficiencyAssessmentRecordCacheViewModel : MemoryObjectCache<ProficiencyAssessmentReport>()

    private var cache: ProficiencyAssessmentRecordCacheViewModel? = null

    /**
     * Must be called with the owner before the cache is used
     */
    @JvmStatic
    fun initialize(owner: ViewModelStoreOwner) {
        // The provider returns the same ViewModel for the same owner, so initializing again with
        // it keeps the record; another owner swaps in its own cache.
        ProficiencyAssessmentRecordCache.cache = ViewModelProvider(owner)[ProficiencyAssessmentRecordCacheViewModel::class.java]
    }

    /**
     * Sets the given [record] as the current assessment record
     */
    fun setCurrentRecord(record: ProficiencyAssessmentReport?) {
        // Before initialize, setters and clear do nothing and getters return null.
        cache?.value = record
    }

    /**
     * Returns the current assessment record
     */
    fun getCurrentRecord(): ProficiencyAssessmentReport? {
        return cache?.value
    }

    /**
     * Clear the current assessment record
     */
    fun clear() {
        cache?.clear()
    }

    /**
     * [StateFlow] of the current assessment record
     */
    fun getFlow(): StateFlow<ProficiencyAssessmentReport?>? {
        // The flow is null until initialize has run.
        return cache?.valueFlow
    }
}
