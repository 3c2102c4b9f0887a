/*
 * Drives the word search list from the search box text and the shared lookup history. Each
 * keystroke replaces a pending 150 ms timer, and only the last trimmed keyword left standing is
 * sent to ServerManager as a suggestion request. Every response or error either becomes a
 * Suggestions list or falls back to an English or Chinese empty state. All screen changes go
 * through setContent, which stores the ListContent and has render rebuild rows and the two history
 * flags from it. The history observer re-renders only while History is showing, and onCleared
 * removes it and stops the timer and any request.
 */
package com.prironex.android.activity.wordsearch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.prironex.android.model.vocabulary.SearchSuggestVocabularyBookEnvelope
import com.prironex.android.model.vocabulary.WordLookupHistoryStore
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.isEnglishWord
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 搜索页状态与搜索框防抖（150ms）
 */
class WordSearchViewModel : ViewModel() {

    /**
     * One list row for the view; clickable false is used only by the ChineseEmpty row, and wordId
     * is null for both fallback rows.
     */
    data class Row(
        val title: String,
        val subtitle: String?,
        val wordId: String?,
        val clickable: Boolean,
    )

    /**
     * Which list the screen shows; render maps each case to rows and flags, so a new case must get
     * its own when branch there.
     */
    sealed class ListContent {
        data object History : ListContent()
        data class Suggestions(val items: List<SearchSuggestVocabularyBookEnvelope.Item>) : ListContent()
        data class EnglishUnindexed(val text: String) : ListContent()
        data object ChineseEmpty : ListContent()
    }

    private val _listContent = MutableLiveData<ListContent>(ListContent.History)
    val listContent: LiveData<ListContent> = _listContent

    private val _rows = MutableLiveData<List<Row>>(emptyList())
    val rows: LiveData<List<Row>> = _rows

    private val _showHistoryHeader = MutableLiveData(false)
    val showHistoryHeader: LiveData<Boolean> = _showHistoryHeader

    private val _showEmptyHistory = MutableLiveData(false)
    val showEmptyHistory: LiveData<Boolean> = _showEmptyHistory

    /**
     * A single thread runs the debounce timers, so at most one debounced fetch is pending once
     * the previous future is cancelled. The fetch itself is posted to the main thread.
     */
    private val debounceExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var debounceFuture: ScheduledFuture<*>? = null
    private var keyword: String = ""

    // 单调递增的请求 id，用于丢弃过期请求的回调
    private var suggestRequestId = 0
    /**
     * The handle from onBegin of the latest request, disposed whenever a newer request starts or
     * the keyword is cleared.
     */
    private var suggestDisposable: Disposable? = null

    /**
     * Keeps the history list current when the store changes, without leaving a Suggestions or
     * empty-state list.
     */
    private val historyObserver = Observer<List<WordLookupHistoryStore.Item>> {
        refreshIfHistory()
    }

    /**
     * The observer is registered with observeForever, so onCleared must remove it to drop the
     * reference held by the store.
     */
    init {
        WordLookupHistoryStore.items.observeForever(historyObserver)
        render(_listContent.value ?: ListContent.History)
    }

    /**
     * Re-renders history on return only if the box is blank, so typed results stay as they were.
     */
    fun onAppear() {
        if (keyword.trim().isEmpty()) {
            setContent(ListContent.History)
        }
    }

    fun onKeywordChanged(raw: String) {
        keyword = raw
        // Cancel without interrupting: typing "ap" then "app" within 150 ms drops the "ap" fetch,
        // and only "app" is requested.
        debounceFuture?.cancel(false)
        val trimmed = raw.trim()
        // A blank keyword skips the timer and shows history at once, disposing any request already
        // in flight.
        if (trimmed.isEmpty()) {
            mainHandler.removeCallbacksAndMessages(null)
            suggestDisposable?.dispose()
            setContent(ListContent.History)
            return
        }
        debounceFuture = debounceExecutor.schedule(
            {
                mainHandler.post { fetchSuggestions(trimmed) }
            },
            150L,
            TimeUnit.MILLISECONDS,
        )
    }

    fun clearKeyword() {
        onKeywordChanged("")
    }

    sealed class SubmitAction {
        data class Lookup(val word: String, val wordId: String?) : SubmitAction()
        data object DismissKeyboard : SubmitAction()
    }

    /**
     * The caller acts on the returned action; only text that passes isEnglishWord leads to a
     * Lookup, with no wordId.
     */
    fun submitFromKeyboard(): SubmitAction {
        val key = keyword.trim()
        if (key.isEmpty()) {
            return SubmitAction.DismissKeyboard
        }
        if (key.isEnglishWord()) {
            refreshListForEnglishSubmit(key)
            return SubmitAction.Lookup(key, null)
        }
        return SubmitAction.DismissKeyboard
    }

    fun clearHistoryConfirmed() {
        WordLookupHistoryStore.clearAll()
        setContent(ListContent.History)
    }

    /**
     * Leaves a non-empty suggestion list in place; otherwise the typed word is shown as one
     * unindexed row.
     */
    private fun refreshListForEnglishSubmit(text: String) {
        val cur = _listContent.value
        if (cur is ListContent.Suggestions && cur.items.isNotEmpty()) {
            return
        }
        setContent(ListContent.EnglishUnindexed(text))
    }

    private fun fetchSuggestions(text: String) {
        // The id is captured per request: if "app" gets 1 and "apple" gets 2, a late reply for 1
        // fails the check and is ignored.
        val reqId = ++suggestRequestId
        suggestDisposable?.dispose()
        ServerManager.searchSuggestVocabularyBook(
            SearchSuggestVocabularyBookEnvelope.Request(text, 50),
            object : MyObserver<SearchSuggestVocabularyBookEnvelope.Response>() {
                // Stores the handle so the next fetch or clearKeyword can cancel this request.
                override fun onBegin(d: Disposable) {
                    suggestDisposable = d
                }

                override fun onData(response: SearchSuggestVocabularyBookEnvelope.Response) {
                    if (reqId != suggestRequestId) return
                    val items = response.items
                    if (items.isEmpty()) {
                        applyEmptySuggestState(text)
                        return
                    }
                    setContent(ListContent.Suggestions(items))
                }

                // A failed request is shown the same way as an empty result, not as a separate
                // error state.
                override fun onError(errorResult: ErrorResult) {
                    if (reqId != suggestRequestId) return
                    applyEmptySuggestState(text)
                }
            },
        )
    }

    private fun applyEmptySuggestState(text: String) {
        // The fallback depends on the text: English words get a clickable lookup row, and anything
        // else gets a fixed, non-clickable message.
        setContent(if (text.isEnglishWord()) ListContent.EnglishUnindexed(text) else ListContent.ChineseEmpty)
    }

    private fun refreshIfHistory() {
        if (_listContent.value is ListContent.History) {
            render(ListContent.History)
        }
    }

    /**
     * Every content change goes through here so the stored state and the rendered rows never
     * disagree.
     */
    private fun setContent(content: ListContent) {
        _listContent.value = content
        render(content)
    }

    private fun render(content: ListContent) {
        when (content) {
            ListContent.History -> {
                // Reads the store at render time, so the rows match the latest history even when
                // this is called from the observer.
                val items = WordLookupHistoryStore.currentItems()
                _showEmptyHistory.value = items.isEmpty()
                _showHistoryHeader.value = items.isNotEmpty()
                _rows.value = items.map { Row(it.word, it.explainPreview, it.wordId, true) }
            }
            is ListContent.Suggestions -> {
                _showEmptyHistory.value = false
                _showHistoryHeader.value = false
                _rows.value = content.items.map { Row(it.word, it.explainPreview, it.wordId, true) }
            }
            is ListContent.EnglishUnindexed -> {
                _showEmptyHistory.value = false
                _showHistoryHeader.value = false
                _rows.value = listOf(
                    Row(
                        title = content.text,
                        subtitle = "暂未收录，点击开始查询",
                        wordId = null,
                        clickable = true,
                    ),
                )
            }
            ListContent.ChineseEmpty -> {
                _showEmptyHistory.value = false
                _showHistoryHeader.value = false
                _rows.value = listOf(
                    Row(
                        title = "没有查到相关结果",
                        subtitle = "这可能不是一个常见单词，请检查输入是否有误",
                        wordId = null,
                        clickable = false,
                    ),
                )
            }
        }
    }

    /**
     * The shutdown comes after the cancel, so no queued fetch can start and call back into the
     * cleared model.
     */
    override fun onCleared() {
        WordLookupHistoryStore.items.removeObserver(historyObserver)
        debounceFuture?.cancel(false)
        debounceExecutor.shutdownNow()
        mainHandler.removeCallbacksAndMessages(null)
        suggestDisposable?.dispose()
        super.onCleared()
    }
}
