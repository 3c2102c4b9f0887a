/*
 * Holds the current practice report in a ViewModel obtained from the owner passed to initialize,
 * so it lives as long as that owner's ViewModelStore. Before initialize is called, setters and
 * clear do nothing and getters return null.
 */
package com.prironex.android.utils

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.prironex.android.model.report.PracticeReportDetail

import kotlinx.coroutines.flow.StateFlow

/**
 * 用ViewModel做缓存
 */
object PracticeRecordCache {

    private var cache: PracticeRecordCacheViewModel? = null

    @JvmStatic
    fun initialize(owner: ViewModelStoreOwner){
        // Calling this again with another owner replaces the cache. Values stored in the previous
        // ViewModel are no longer reachable from here.
        cache = ViewModelProvider(owner).get(PracticeRecordCacheViewModel::class.java)
    }

    @JvmStatic
    fun setCurrentRecord(record: PracticeReportDetail?) {
        cache?.value = record
    }

    @JvmStatic
    fun getCurrentRecord(): PracticeReportDetail? {
        return cache?.value
    }

    @JvmStatic
    fun clear() {
        cache?.clear()
    }

    fun getFlow(): StateFlow<PracticeReportDetail?>? {
        return cache?.valueFlow
    }

    class PracticeRecordCacheViewModel: MemoryObjectCache<PracticeReportDetail>()
}
