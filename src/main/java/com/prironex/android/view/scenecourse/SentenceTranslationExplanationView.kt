/*
 * Shows one English sentence with two toggleable tabs, a Chinese translation and a detailed
 * explanation, each fetched from the server when its tab is rendered and nothing is cached.
 * configure() resets the sentence, cached texts and in-flight flags, then updateUI() renders the
 * selected tab and calls loadTranslationIfNeeded or loadSentenceAnalyzeInfo when content is
 * missing. Each request's Disposable goes into one CompositeDisposable, so configure() and
 * detaching cancel pending work, and a detach during a fetch makes reattaching re-render. Layout
 * changes go to the callbacks when set, otherwise they are animated on the nearest parent
 * ViewGroup.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.ViewSentenceTranslationExplainationBinding
import com.prironex.android.model.polish.PolishGenerateRequestEnum
import com.prironex.android.model.polish.PolishReport
import com.prironex.android.model.sentence.PolishSentenceEnvelope
import com.prironex.android.model.translate.GetTranslateResultRequest
import com.prironex.android.model.translate.GetTranslateResultResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.showDelayedTransitionAnimation
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SentenceTranslationExplanationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewSentenceTranslationExplainationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the Disposable of every request started in onBegin; clear() disposes them but leaves
     * the container usable for later requests, unlike dispose().
     */
    private val compositeDisposable = CompositeDisposable()

    // 句子（英文），用于获取翻译、解析
    private var currentSentence: String = ""

    // 当前句子对应的翻译及解析（按需懒加载）
    private var translationWithErrorMasks: String? = null
    private var translation: String? = null
    private var explanation: String? = null

    // 加载状态，避免重复请求
    private var isFetchingTranslation: Boolean = false
    private var isFetchingExplanation: Boolean = false

    // 脱离窗口时中断了请求，重新附着后需要重新加载
    private var reloadOnAttach: Boolean = false

    /** -1: 无，0: 翻译内容，1: 句子解析内容 **/
    private var selectedTab: Int = 0

    /**
     * Receives the new tab value (-1, 0 or 1) after each tab click; when set it replaces the
     * default parent transition animation.
     */
    var onSelectedTabChanged: ((Int) -> Unit)? = null

    /**
     * Called when a fetch begins or returns data; when set it replaces the default animation,
     * which otherwise runs only for animated loads.
     */
    var onContentChanged: (() -> Unit)? = null

    init {
        // Tapping the active tab collapses it to -1 and tapping the other tab switches to it, e.g.
        // selectedTab 0, tap tvTranslate gives -1, tap again gives 0.
        ClickUtils.applySingleDebouncing(binding.tvTranslate) {
            selectedTab = if (selectedTab == 0) -1 else 0
            notifySelectedTabChanged()
            updateUI()
        }
        ClickUtils.applySingleDebouncing(binding.tvAnalyze) {
            selectedTab = if (selectedTab == 1) -1 else 1
            notifySelectedTabChanged()
            updateUI()
        }
        binding.tvTranslate.setFontSize16()
        binding.tvAnalyze.setFontSize16()
        binding.tvSelectedTabContent.setFontSize16()
    }

    /**
     * 配置当前句子及已有的翻译/解析，默认选中“翻译”；
     * 若无缓存的翻译则加载翻译。
     */
    fun configure(
        sentence: String,
        polishReport: PolishReport? = null,
        translation: String? = null,
        translationWithErrorMasks: String? = null,
        animated: Boolean = true,
    ) {
        // Explanation comes from the report's lecture notes and stays null if any link in that
        // chain is null, which later triggers a fetch on the analysis tab.
        this.currentSentence = sentence
        this.translationWithErrorMasks = translationWithErrorMasks
        this.translation = translation
        this.explanation = polishReport?.detailedLectureNotesInfo?.content

        // Cancelling the previous sentence's pending request and clearing the flags lets the new
        // sentence start its own request.
        compositeDisposable.clear()
        isFetchingTranslation = false
        isFetchingExplanation = false
        // Always reopens on the translation tab; with animated false a missing translation is
        // fetched after a 500 ms delay instead of at once.
        selectedTab = 0
        updateUI(animated)
    }

    private fun updateUI(
        animated: Boolean = true,
    ) {
        when (selectedTab) {
            0 -> {
                binding.tvTranslate.setTextColor(context.getColor(R.color.color_0EBD8D))
                binding.tvAnalyze.setTextColor(context.getColor(R.color.color_999999))
                binding.tvSelectedTabContent.visibility = View.VISIBLE
                // Error-marked text is preferred over plain translation; only when both are null
                // is a fetch started.
                if (translationWithErrorMasks != null) {
                    binding.tvSelectedTabContent.configureWithErrorMarks(translationWithErrorMasks!!)
                } else if (translation != null) {
                    binding.tvSelectedTabContent.configure(translation!!)
                } else {
                    if (animated) {
                        loadTranslationIfNeeded(true)
                    } else {
                        // loadTranslationIfNeeded rechecks the cache and in-flight flag when the
                        // delayed call runs, so a duplicate request is skipped.
                        postDelayed({ loadTranslationIfNeeded(true) }, 500)
                    }
                }
            }

            1 -> {
                binding.tvTranslate.setTextColor(context.getColor(R.color.color_999999))
                binding.tvAnalyze.setTextColor(context.getColor(R.color.color_0EBD8D))
                binding.tvSelectedTabContent.visibility = View.VISIBLE
                // A null explanation starts the analysis fetch, which on success stores the text
                // and calls updateUI again to display it.
                explanation?.let {
                    binding.tvSelectedTabContent.text = it
                } ?: loadSentenceAnalyzeInfo(animated)
            }

            else -> {
                binding.tvTranslate.setTextColor(context.getColor(R.color.color_999999))
                binding.tvAnalyze.setTextColor(context.getColor(R.color.color_999999))
                binding.tvSelectedTabContent.visibility = View.GONE
            }
        }
    }

    fun loadTranslationIfNeeded(animated: Boolean) {
        // Returns early when any translation is cached or a request is already running, so
        // repeated updateUI calls send at most one request at a time.
        if (translation != null || translationWithErrorMasks != null) return
        if (isFetchingTranslation) return

        isFetchingTranslation = true

        val request = GetTranslateResultRequest()
        request.content = currentSentence
        request.fromLangCode = "LANG_CODE_EN"
        request.toLangCode = "LANG_CODE_ZH"
        ServerManager.conversationsTranslateV2(request, object : MyObserver<GetTranslateResultResponse>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
                // Placeholder shown while waiting; updateUI overwrites it once a translation
                // arrives.
                binding.tvSelectedTabContent.text = "Thinking..."
                notifyContentChanged(animated)
            }

            override fun onData(resp: GetTranslateResultResponse) {
                notifyContentChanged(animated)
                //显示下方的内容
                if (resp.translatedResults != null && resp.translatedResults.size > 0) {
                    translation = resp.translatedResults[0].content
                    //更新UI
                    updateUI()
                } else {
                    binding.tvSelectedTabContent.text = "加载失败"
                }
            }

            override fun onEnd() {
                // Reset here so the flag covers the whole request lifetime; configure and detach
                // also reset it after cancelling.
                isFetchingTranslation = false
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
            }
        })
    }

    private fun loadSentenceAnalyzeInfo(animated: Boolean) {
        if (explanation != null) return
        if (isFetchingExplanation) return

        isFetchingExplanation = true

        // Requests only the detailed lecture notes for the current sentence, with no grammar
        // suggestion categories.
        val request = PolishSentenceEnvelope.Request(
            sentence = currentSentence,
            generateTypes = listOf(
                PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES
            ),
            grammarSuggestionCategories = emptyList()
        )
        ServerManager.polishSentence(request, object : MyObserver<PolishSentenceEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
                binding.tvSelectedTabContent.text = "Thinking..."
                notifyContentChanged(animated)
            }

            override fun onData(t: PolishSentenceEnvelope.Response) {
                notifyContentChanged(animated)
                val report = t.sentence.polishReport
                // Stored even when null, then updateUI re-renders the analysis tab from it.
                explanation = report?.detailedLectureNotesInfo?.content
                updateUI()
            }

            override fun onEnd() {
                isFetchingExplanation = false
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set by onDetachedFromWindow when a fetch was cut off; re-rendering the selected tab
        // restarts it, e.g. detached mid-translation, updateUI on tab 0 finds translation null and
        // requests it again.
        if (reloadOnAttach) {
            reloadOnAttach = false
            updateUI()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Computed before the flags are cleared below, since clearing first would lose whether a
        // fetch was running.
        reloadOnAttach = reloadOnAttach || isFetchingTranslation || isFetchingExplanation
        // Disposing stops callbacks from touching the binding after detach; the flags are reset so
        // the reattach render can start new requests.
        compositeDisposable.clear()
        isFetchingTranslation = false
        isFetchingExplanation = false
    }

    /** 向上查找最近的 ViewGroup 父容器 **/
    private fun findParentViewGroup(): ViewGroup? {
        // Walks up the parent chain past any non-ViewGroup parents and returns null when no
        // ViewGroup is found.
        var current: ViewParent? = parent
        while (current != null) {
            if (current is ViewGroup) return current
            current = (current as? View)?.parent
        }
        return null
    }

    private fun notifySelectedTabChanged() {
        // invoke returns Unit, so the fallback animation runs only when no callback is set.
        onSelectedTabChanged?.invoke(selectedTab) ?: run {
            findParentViewGroup()?.showDelayedTransitionAnimation()
        }
    }

    private fun notifyContentChanged(animated: Boolean = true) {
        // Unlike tab changes, the fallback animation here is skipped when animated is false.
        onContentChanged?.invoke() ?: run {
            if (animated) {
                findParentViewGroup()?.showDelayedTransitionAnimation()
            }
        }
    }
}
