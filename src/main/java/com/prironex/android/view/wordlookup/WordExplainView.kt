/*
 * Builds the expandable sections of a word lookup screen as plain vertical LinearLayouts, each
 * holding a RecyclerView that lays out its rows inside the outer scroll. Each builder creates its
 * container, adds it to the optional parent and returns it, so a caller passing null must attach
 * the result itself. The common-phrases builder also fetches phrases from ServerManager when the
 * Word has none. It writes the fetched phrases back into that Word, pushes them into the adapter
 * and switches between the list and a hint text through updateVisibility. While the container is
 * detached, a pending request is disposed, and it is restarted on the next attach.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.adapter.lesson.WordExampleSentencesAdapter
import com.prironex.android.adapter.vocabulary.vocabularyExplainAdapter
import com.prironex.android.adapter.word.CommonPhrasesAdapter
import com.prironex.android.model.vocabulary.GetWordCommonPhrasesEnvelope
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.model.vocabulary.WordPhrase
import com.prironex.android.model.vocabulary.Word_ExampleSentence
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.setFontSize16

import io.reactivex.rxjava3.disposables.Disposable

object WordExplainView {

    /**
     * Create and configure definitions (explains) view
     */
    @JvmStatic
    fun createDefinitionView(
        context: Context, 
        parent: ViewGroup?, 
        word: Word
    ): View {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // A null explains list gives an adapter with no rows rather than a failure.
            adapter = vocabularyExplainAdapter(context, word.explains ?: emptyList())
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isNestedScrollingEnabled = false // Prevent nested scrolling issues
        }
        
        linearLayout.addView(recyclerView)
        parent?.addView(linearLayout)
        
        return linearLayout
    }
    
    /**
     * Create and configure example sentences list view
     */
    @JvmStatic
    fun createExampleSentencesListView(
        context: Context, 
        parent: ViewGroup?, 
        exampleSentences: List<Word_ExampleSentence>,
        word: String,
        coursePackageId: String? = null,
    ): View {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = WordExampleSentencesAdapter(context, coursePackageId).apply {
                setLessonListContentItems(exampleSentences, word)
            }
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isNestedScrollingEnabled = false // Prevent nested scrolling issues
        }
        
        linearLayout.addView(recyclerView)
        parent?.addView(linearLayout)
        
        return linearLayout
    }
    
    /**
     * Create and configure common phrases list view
     */
    @JvmStatic
    fun createCommonPhrasesView(
        context: Context, 
        parent: ViewGroup?, 
        word: Word,
        onPhrasesLoaded: ((List<WordPhrase>) -> Unit)? = null
    ): View {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        // Initialize with existing phrases or empty list
        val initialPhrases = word.commonPhrases ?: emptyList()
        
        // The adapter gets a mutable copy, so later updatePhrases calls do not write into
        // word.commonPhrases directly.
        val adapter = CommonPhrasesAdapter(
            initialPhrases.toMutableList(), 
            word.word
        )
        
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isNestedScrollingEnabled = false // Prevent nested scrolling issues
        }
        
        // Hint shown in place of the list whenever the adapter has no items; it starts visible or
        // hidden through the updateVisibility call below.
        val hintTextView = TextView(context).apply {
            text = "暂无"
            setFontSize16(this)
            setTextColor(context.resources.getColor(com.prironex.android.R.color.color_999999, null))
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margin params are built here so the bottom margin, read from the m15 dimension,
                // can be set; the LinearLayout keeps it when the view is added.
                bottomMargin = resources.getDimension(com.prironex.android.R.dimen.m15).toInt()
            }
        }
        
        linearLayout.addView(recyclerView)
        linearLayout.addView(hintTextView)
        parent?.addView(linearLayout)
        
        // Update visibility based on data
        updateVisibility(adapter, recyclerView, hintTextView)
        
        // Load data from API if no initial phrases
        val word_id = word.id
        // The fetch runs only when there are no cached phrases and an id exists. Because onData
        // stores the result in word.commonPhrases, a later call with the same Word skips the
        // network. An empty result is stored as an empty list, so such a word is fetched again on
        // every call.
        if (initialPhrases.isEmpty() && !word_id.isNullOrEmpty()) {
            // request and loaded are captured by both the observer and the attach listener; loaded
            // turns true on data or on error, and after that detach no longer disposes and attach
            // no longer reloads.
            var request: Disposable? = null
            var loaded = false
            fun load() = ServerManager.getWOrdCommonPhrases(
                GetWordCommonPhrasesEnvelope.Request(word_id),
                object : MyObserver<GetWordCommonPhrasesEnvelope.Response?>() {
                    override fun onBegin(d: Disposable) { request = d }
                    // An error only marks the load finished and reports an empty list; the Word,
                    // the adapter and the hint are left as they were, and no retry happens on
                    // reattach.
                    override fun onError(errorResult: ErrorResult) {
                        loaded = true
                        onPhrasesLoaded?.invoke(emptyList())
                    }
                    override fun onEnd() {}
                    override fun onData(t: GetWordCommonPhrasesEnvelope.Response?) {
                        loaded = true
                        val phrases = t?.commonPhrases ?: emptyList()
                        // Update original word object
                        word.commonPhrases = phrases
                        
                        // Update adapter
                        adapter.updatePhrases(phrases)
                        
                        // Update visibility
                        updateVisibility(adapter, recyclerView, hintTextView)
                        
                        // Notify callback
                        onPhrasesLoaded?.invoke(phrases)
                    }
                }
            )
            load()
            linearLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // A reload needs a request that exists and was disposed, which is the case
                    // after a detach before completion; if onBegin never ran, request is null and
                    // nothing is retried.
                    if (!loaded && request?.isDisposed == true) load()
                }
                override fun onViewDetachedFromWindow(v: View) {
                    if (!loaded) request?.dispose()
                }
            })
        }
        
        return linearLayout
    }
    
    /**
     * Shows exactly one of the two views: for example, itemCount 0 hides the list and shows the
     * hint, while itemCount 3 shows the list and hides the hint.
     */
    private fun updateVisibility(adapter: CommonPhrasesAdapter, recyclerView: RecyclerView, hintTextView: TextView) {
        val haveData = adapter.itemCount > 0
        recyclerView.visibility = if (haveData) View.VISIBLE else View.GONE
        hintTextView.visibility = if (haveData) View.GONE else View.VISIBLE
    }
}
