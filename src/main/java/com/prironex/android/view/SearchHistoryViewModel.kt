/*
 * Holds a capped, newest-first list of search keywords, stored under cacheKey through SPManager
 * and exposed as LiveData. The list is loaded once at construction and published straight away.
 * search records a keyword and then hands it to onSearchKeyword, while clearing waits for a
 * confirmation dialog. Each change writes the whole list back to storage.
 */
package com.prironex.android.view

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.utils.SPManager

class SearchHistoryViewModel(private val cacheKey: String) : ViewModel() {
    private val _searchHistory = MutableLiveData<List<String>>()
    val searchHistory: LiveData<List<String>> = _searchHistory
    /**
     * Set by the host to run the actual search; the default does nothing.
     */
    var onSearchKeyword: (String) -> Unit = {}
    private var historyCache: MutableList<String> = loadFromPrefs()

    companion object {
        const val MAX_CACHE_SIZE = 10
    }

    init {
        _searchHistory.value = historyCache
    }

    fun search(keywords: String) {
        val trimmed = keywords.trim()
        // Blank or whitespace-only input is ignored: nothing is saved and the callback is not
        // called.
        if (trimmed.isEmpty()) return
        saveSearchHistory(trimmed)
        onSearchKeyword(trimmed)
    }

    fun clearAllSearchHistory(context: Context) {
        // Only on confirm are memory, LiveData and storage all emptied; cancelling leaves the
        // history untouched.
        CommonAlertDialog.show(
            context,
            "确定清空历史查询记录吗？",
            onConfirm = {
                historyCache.clear()
                _searchHistory.value = emptyList()
                saveToPrefs()
            }
        )
    }

    /**
     * With 10 entries, a new term removes nothing, drops the last entry and is inserted first,
     * leaving 10 entries; an existing term is removed (leaving 9), nothing is dropped, and it
     * moves to the front.
     */
    private fun saveSearchHistory(keyword: String) {
        historyCache.remove(keyword)
        if (historyCache.size >= MAX_CACHE_SIZE) {
            historyCache.removeAt(historyCache.lastIndex)
        }
        historyCache.add(0, keyword)
        // A copy is published, so later edits to historyCache don't alter a list that observers
        // already hold.
        _searchHistory.value = historyCache.toList()
        saveToPrefs()
    }

    private fun loadFromPrefs(): MutableList<String> {
        return SPManager.getSearchHistoryCache(cacheKey).toMutableList()
    }

    private fun saveToPrefs() {
        SPManager.setSearchHistoryCache(cacheKey, historyCache)
    }
}
