/*
 * Holds the search box state for learning search and fetches facet counts for the committed
 * keywords. Edited text stays in draft until submit, clear or setKeywordsDirect publishes a
 * trimmed value to keywords. loadFacets then requests facets for that value and stores the
 * response only if it still matches. showsFacetCounts and displayCount read the stored facets to
 * decide which chip counts appear.
 */
package com.prironex.android.learningsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prironex.android.model.learningplan.FacetBucket
import com.prironex.android.model.learningplan.GetLearningPlanSearchFacetsEnvelope
import com.prironex.android.model.learningplan.LastLearnedRange
import com.prironex.android.model.learningplan.LearningSearchFacets
import com.prironex.android.model.learningplan.LearningSearchScope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class LearningSearchSession(private val disposables: CompositeDisposable) {
    private val _keywords = MutableLiveData("")
    val keywords: LiveData<String> = _keywords

    private val _facets = MutableLiveData<LearningSearchFacets?>(null)
    val facets: LiveData<LearningSearchFacets?> = _facets

    var draft: String = ""
    val keywordsValue: String get() = _keywords.value ?: ""
    val keywordsParam: String? get() = keywordsValue.trim().takeIf { it.isNotEmpty() }

    private var searchSeq = 0
    private var facetsKeywords: String? = null

    /**
     * Returns true only when the trimmed draft differs from the current keywords, so callers can
     * skip a reload when nothing changed.
     */
    fun submit(): Boolean {
        val trimmed = draft.trim()
        if (keywordsValue == trimmed) return false
        _keywords.value = trimmed
        return true
    }

    /**
     * Returns false when the keywords were already empty; the draft is reset either way.
     */
    fun clear(): Boolean {
        draft = ""
        if (keywordsValue.isEmpty()) return false
        _keywords.value = ""
        _facets.value = null
        facetsKeywords = null
        return true
    }

    /**
     * Always publishes, even an unchanged value. The draft keeps the untrimmed text, while
     * keywords gets the trimmed one.
     */
    fun setKeywordsDirect(value: String) {
        draft = value
        _keywords.value = value.trim()
        if (value.isBlank()) {
            _facets.value = null
            facetsKeywords = null
        }
    }

    fun loadFacets(
        scope: LearningSearchScope,
        lastLearnedRange: LastLearnedRange? = null,
        categoryId: String? = null,
        planId: String? = null
    ) {
        // The counter goes up before the blank check, so a blank search also invalidates any
        // request still in flight and its late response is dropped.
        val seq = ++searchSeq
        val keywords = keywordsParam
        if (keywords == null) {
            _facets.value = null
            facetsKeywords = null
            return
        }

        ServerManager.getLearningPlanSearchFacets(
            GetLearningPlanSearchFacetsEnvelope.Request(
                scope = scope,
                keywords = keywords,
                lastLearnedRange = lastLearnedRange,
                categoryId = categoryId,
                planId = planId
            ),
            object : MyObserver<GetLearningPlanSearchFacetsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    disposables.add(d)
                }

                override fun onData(data: GetLearningPlanSearchFacetsEnvelope.Response?) {
                    // Drop responses from superseded requests or changed keywords
                    if (seq != searchSeq || keywordsParam != keywords) return
                    facetsKeywords = keywords
                    _facets.value = data?.facets ?: LearningSearchFacets()
                }

                // Errors leave the previously stored facets in place.
                override fun onError(errorResult: ErrorResult?) = Unit
            }
        )
    }

    /**
     * Only a matching response sets facetsKeywords, so counts stay hidden until one arrives.
     */
    val showsFacetCounts: Boolean get() = keywordsParam != null && _facets.value != null && facetsKeywords == keywordsParam

    fun tabCount(key: String): Int? = LearningFacetCount.lookup(_facets.value?.tabs ?: emptyList(), key)

    /**
     * A null key sums every bucket. Once facets are loaded, a key absent from the buckets counts
     * as 0. For example, an unselected chip with no bucket shows nothing, while the selected one
     * shows 0.
     */
    fun displayCount(buckets: List<FacetBucket>, key: String?, isSelected: Boolean): Int? {
        val count = if (key != null) {
            LearningFacetCount.lookup(buckets, key) ?: if (_facets.value != null) 0 else null
        } else {
            if (_facets.value != null) LearningFacetCount.sum(buckets) else null
        }
        return LearningFacetCount.visible(count, isSelected, showsFacetCounts)
    }
}
