/*
 * Shows one polished grammar suggestion at a time, chosen through a category tab bar, and offers
 * shadowing, translation, copy, collect, prompt and text-to-speech playback of the polished text.
 * A tab change goes to loadSuggestionIfNeeded, which takes the suggestion from the cached
 * polishReport or asks the host through onLoadPolishReport. showSuggestion then fills the views
 * and fetches a server Sentence for that text. The selected suggestion, its polished content and
 * its Sentence are shared state that every button handler reads, and each handler refuses to act
 * while the content is empty. Every network subscription goes into one CompositeDisposable that is
 * cleared on detach.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.prironex.android.R
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.ViewPolishGrammarSuggestionBinding
import com.prironex.android.dialog.ShadowingSentenceDialog
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.listener.wordFinishListenerNew
import com.prironex.android.model.DataCenter
import com.prironex.android.model.GetOrCreateSentenceRequest
import com.prironex.android.model.GetOrCreateSentenceResponse
import com.prironex.android.model.bean.addRemoveCollectBean
import com.prironex.android.model.bean.identifier
import com.prironex.android.model.polish.PolishGrammarSuggestionCategoryEnum
import com.prironex.android.model.polish.PolishReport
import com.prironex.android.model.polish.PolishReport_GrammarSuggestion
import com.prironex.android.model.shadowing.Sentence
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.model.translate.GetTranslateResultRequest
import com.prironex.android.model.translate.GetTranslateResultResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.LoadingViewGreen
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.Utils
import com.prironex.android.utils.fadeIn
import com.prironex.android.utils.fadeOut
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.utils.tts.AudioService

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.ResponseBody

class PolishGrammarSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Tab position indexes this list through selectedIdx, so tab 0 is GENERAL, 1 is COLLOQUIAL
         * and 2 is BUSINESS; any position above 2 would make categories[selectedIdx] throw.
         */
        private val categories = listOf(
            PolishGrammarSuggestionCategoryEnum.POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL,
            PolishGrammarSuggestionCategoryEnum.POLISH_GRAMMAR_SUGGESTION_CATEGORY_COLLOQUIAL,
            PolishGrammarSuggestionCategoryEnum.POLISH_GRAMMAR_SUGGESTION_CATEGORY_BUSINESS
        )

        /**
         * Held in the companion, so all instances share one player, and a tab change in any view
         * stops audio that another view started.
         */
        private val audioService = AudioService.getInstance()
    }

    /**
     * Cached report; a successful load replaces it whole with the report the loader returns rather
     * than merging into it.
     */
    var polishReport: PolishReport? = null

    /**
     * Host-supplied loader: it gets a category and must call the passed callback with a report or
     * null; null only hides the loading overlay and leaves the shown suggestion as it was.
     */
    var onLoadPolishReport: ((PolishGrammarSuggestionCategoryEnum, (PolishReport?) -> Unit) -> Unit)? = null

    /**
     * Receives the polished content when the prompt button is tapped; if unset, the tap does
     * nothing.
     */
    var onPrompt: ((String) -> Unit)? = null

    /**
     * Used as an identity marker so a late Sentence reply for a suggestion that is no longer shown
     * is dropped.
     */
    private var selectedSuggestion: PolishReport_GrammarSuggestion? = null

    /**
     * An empty string means there is nothing to act on; every action handler checks it first.
     */
    private var selectedPolishedContent = ""

    /**
     * Reset to null by each showSuggestion and filled in asynchronously by loadSentence; while it
     * is null, shadowing does nothing and collecting fetches it first.
     */
    private var selectedPolishedSentence: Sentence? = null

    /**
     * Starts at 0, so loadSuggestion loads the first category until the user picks another tab.
     */
    private var selectedIdx = 0

    private val binding: ViewPolishGrammarSuggestionBinding =
        ViewPolishGrammarSuggestionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * clear() rather than dispose() is used on detach, which keeps this container usable if the
     * view is attached again.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val loadingView : LoadingViewGreen = binding.viewLoading
    private val loadingOverlay: LinearLayout = binding.loadingOverlay

    /**
     * Invoked before changes that alter the visible content (a new suggestion, translation
     * toggled, VIP overlay changed) so the host can react, for example by re-measuring; the
     * default does nothing.
     */
    var onSuggestionInfoChanged: () -> Unit = {}

    init {
        if (DataCenter.getInstance().isFontBig) {
            binding.polishContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s18))
        } else {
            binding.polishContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s14))
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only a real change of position reloads; reselecting the current tab goes to the
                // empty onTabReselected.
                if (selectedIdx != tab.position) {
                    selectedIdx = tab.position
                    // Stops the old category's playback before the new content replaces it.
                    audioService.stop()
                    loadSuggestionIfNeeded(categories[selectedIdx])
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Debouncing drops rapid repeat taps, so one tap starts at most one request or dialog.
        ClickUtils.applySingleDebouncing(binding.shadowingBtn) {
            shadowingPolishedContent()
        }

        ClickUtils.applySingleDebouncing(binding.translateBtn) {
            toggleTranslate()
        }

        ClickUtils.applySingleDebouncing(binding.copyBtn) {
            copyPolishedContent()
        }

        ClickUtils.applySingleDebouncing(binding.collectBtn) {
            toggleCollectPolishedContent()
        }

        ClickUtils.applySingleDebouncing(binding.promptBtn) {
            onPromptBtnClicked()
        }

        ClickUtils.applySingleDebouncing(binding.polishContentAiPronounceContainer) {
            togglePlayPolishedContent()
        }

        // Swallow clicks while loading
        binding.loadingOverlay.setOnClickListener { }

        // Opens the purchase page; the overlay is shown when setVipContentVisible(false) is
        // called.
        ClickUtils.applySingleDebouncing(binding.vipOverlay) {
            WebActivity.start(context, stringConfig.purchaseVipUrl, "")
        }
    }

    /**
     * Matches the enum's name string against polishSuggestionCategory; returns null when there is
     * no report, no list or no matching entry, and any of these leads to a load.
     */
    private fun suggestionForCategory(category: PolishGrammarSuggestionCategoryEnum): PolishReport_GrammarSuggestion? {
        return this.polishReport?.suggestionInfos?.find { it ->
            it.polishSuggestionCategory == category.name
        }
    }

    /**
     * Host entry point that loads the currently selected category.
     */
    fun loadSuggestion() {
        this.loadSuggestionIfNeeded(categories[selectedIdx])
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    fun setPromptBtnVisible(isVisible: Boolean) {
        binding.promptBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The flag is inverted for the overlay: true hides it (content unlocked), false shows it over
     * the content.
     */
    fun setVipContentVisible(visible: Boolean) {
        this.onSuggestionInfoChanged.invoke()
        binding.vipOverlay.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Example: tab 1 is chosen and the cached report has no COLLOQUIAL entry, so the overlay fades
     * in and the loader is called. When the reply arrives the overlay hides and the report is
     * replaced. If the new report still lacks that entry, nothing new is shown.
     */
    private fun loadSuggestionIfNeeded(category: PolishGrammarSuggestionCategoryEnum) {
        val suggestionInfo = suggestionForCategory(category)

        when (suggestionInfo) {
            null -> {
                this.loadingOverlay.fadeIn()
                this.loadingView.startAnimator()
                onLoadPolishReport?.let {
                    // The onLoaded label lets the null case return from this callback only.
                    it(category) onLoaded@{
                        this.loadingOverlay.fadeOut()
                        this.loadingView.stopAnimator()

                        if (it == null) {
                            return@onLoaded
                        }
                        this.polishReport = it
                        // Looked up again in the fresh report, so a reply without this category
                        // leaves the view unchanged.
                        suggestionForCategory(category)?.let {
                            showSuggestion(it)
                        }
                    }
                }
            }
            else -> {
                this.showSuggestion(suggestionInfo)
            }
        }
    }

    private fun showSuggestion(info: PolishReport_GrammarSuggestion) {
        this.onSuggestionInfoChanged.invoke()
        this.selectedSuggestion = info
        // Cleared at once so collect and shadow cannot act on the previous suggestion's Sentence
        // while the new one loads.
        this.selectedPolishedSentence = null

        // A null polishedContent is treated as empty: the polish block hides and only a fixed
        // notice is shown, with no Sentence request.
        val content = info.polishedContent ?: ""
        this.selectedPolishedContent = content

        binding.layoutPolish.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE

        if (content.isEmpty()) {
            binding.tvExplainContent.text = "无需修改"
        } else {
            binding.polishContent.configure(content)
            binding.tvExplainContent.text = info.showExplanations

            // The Sentence is fetched up front so the collect icon can show its current state.
            this.loadSentence(content) {
                // Reference comparison: if another suggestion was shown before this reply arrived,
                // the result is discarded.
                if (this.selectedSuggestion !== info) {
                    return@loadSentence
                }
                this.selectedPolishedSentence = it
                this.updateSentenceCollectionStatus(it.isCollected)
            }
        }

        // Hides any translation of the previous suggestion; toggleTranslate reads this visibility
        // to decide which way to toggle.
        binding.tvTranslate.visibility = View.GONE
    }

    private fun updateSentenceCollectionStatus(isCollected: Boolean) {
        binding.iconCollect.setImageResource(if (isCollected) R.mipmap.word_collected else R.mipmap.icon_polish_collect)
    }

    private fun shadowingPolishedContent() {
        // Content that contains Chinese characters cannot be shadowed, so a message is shown
        // instead.
        if (selectedPolishedContent.isEmpty() || selectedPolishedContent.containsChineseCharacters()) {
            ToastUtils.showShort(context, "暂不支持跟读该条内容")
            return
        }

        // If the Sentence has not arrived yet, the tap does nothing.
        selectedPolishedSentence?.let {
            ShadowingSentenceDialog.show(
                context,
                it.latestShadowingRecord,
                true,
                it,
                object : wordFinishListenerNew {
                    override fun wordFinish(shadowingRecordSummary: ShadowingRecordSummary) {
                    }
                },
                "",
                ""
            )
        }
    }

    /**
     * Works as a toggle: when the translation is visible it is hidden without a request; otherwise
     * a fresh request is sent each time, since no translation is cached.
     */
    private fun toggleTranslate() {
        if (binding.tvTranslate.visibility == View.VISIBLE) {
            this.onSuggestionInfoChanged.invoke()
            binding.tvTranslate.visibility = View.GONE
            return
        }

        if (selectedPolishedContent.isEmpty()) {
            ToastUtils.showShort(context, "暂不支持翻译该条内容")
            return
        }

        // This callback runs only when the response holds at least one translated string.
        this.translateSentence(selectedPolishedContent) {
            this.onSuggestionInfoChanged.invoke()
            binding.tvTranslate.text = it
            binding.tvTranslate.visibility = View.VISIBLE
        }
    }

    private fun copyPolishedContent() {
        if (selectedPolishedContent.isEmpty()) {
            ToastUtils.showShort(context, "暂不支持复制该条内容")
            return
        }

        Utils.copy(selectedPolishedContent, context)
    }

    /**
     * If the Sentence is already loaded, it is toggled straight away; otherwise it is fetched,
     * cached in selectedPolishedSentence, and then toggled.
     */
    private fun toggleCollectPolishedContent() {
        if (selectedPolishedContent.isEmpty()) {
            ToastUtils.showShort(context, "暂不支持收藏该条内容")
            return
        }

        selectedPolishedSentence?.let {
            collectOrRemoveCollectSentence(it) {
                this.updateSentenceCollectionStatus(it)
            }
            return
        }

        this.loadSentence(selectedPolishedContent) {
            this.selectedPolishedSentence = it
            this.collectOrRemoveCollectSentence(it) {
                this.updateSentenceCollectionStatus(it)
            }
        }
    }

    private fun onPromptBtnClicked() {
        if (selectedPolishedContent.isEmpty()) {
            ToastUtils.showShort(context, "暂不支持提词该条内容")
            return
        }

        this.onPrompt?.let {
            it(selectedPolishedContent)
        }
    }

    private fun togglePlayPolishedContent() {
        if (selectedPolishedContent.isEmpty()) {
            ToastUtils.showShort(context, "暂不支持播放该条内容")
            return
        }

        // A fresh animation drawable is set on each tap; the cast requires that resource to be an
        // AnimationDrawable.
        binding.polishContentAiPronounceContainer.setImageDrawable(context.resources.getDrawable(R.drawable.new_play_btn_anim))
        val drawable = binding.polishContentAiPronounceContainer.getDrawable() as AnimationDrawable

        // A tap while any audio is playing only stops it; it does not start new playback.
        if (audioService.isPlaying) {
            audioService.stop()
        } else {
            drawable.start()

            audioService.playTTS(context, selectedPolishedContent, object : OnTTSStateListener {
                override fun speakStart() {}

                override fun portraitChange() {}

                // Stops the animation and puts back a fresh drawable so the button returns to its
                // idle look.
                override fun speakFinish() {
                    drawable.stop()
                    binding.polishContentAiPronounceContainer.setImageDrawable(context.resources.getDrawable(R.drawable.new_play_btn_anim))
                }
            })
        }
    }

    /**
     * Sends the exact content as the sentence text and hands the returned Sentence to completion.
     */
    private fun loadSentence(content: String, completion: (Sentence) -> Unit) {
        val request = GetOrCreateSentenceRequest()
        request.sentence = content

        // On failure a message is shown: completion never runs and the cached sentence stays null.
        ServerManager.getCreateSentence(request, object : MyObserver<GetOrCreateSentenceResponse>() {
            override fun onBegin(d: Disposable) {
                // Registered so clearing on detach disposes the pending request.
                compositeDisposable.add(d)
            }

            override fun onData(t: GetOrCreateSentenceResponse) {
                completion(t.sentence!!)
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
            }

            override fun onEnd() {}
        })
    }

    private fun translateSentence(content: String, completion: (String) -> Unit) {
        val request = GetTranslateResultRequest()
        request.content = content
        // The direction is fixed from English to Chinese whatever the content's language.
        request.fromLangCode = "LANG_CODE_EN"
        request.toLangCode = "LANG_CODE_ZH"

        ServerManager.conversationsTranslateV2(request, object : MyObserver<GetTranslateResultResponse>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onData(resp: GetTranslateResultResponse) {
                // An empty result ends silently with no message; only the first translated string
                // is used.
                if (resp.translatedContents.isEmpty()) {
                    return
                }
                completion(resp.translatedContents[0])
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
            }

            override fun onEnd() {}
        })
    }

    /**
     * The action depends on sentence.isCollected at call time: true removes the item, false
     * collects it. On success the flag on this same Sentence object, the one cached in
     * selectedPolishedSentence, is flipped and the new state is passed to completion. On error the
     * flag stays and only a message is shown.
     */
    private fun collectOrRemoveCollectSentence(
        sentence: Sentence,
        completion: (Boolean) -> Unit
    ) {
        val state = sentence.isCollected
        val bean = addRemoveCollectBean()
        val id = identifier()
        // The server entry is addressed by this type string together with the Sentence id.
        id.collectTypes = "COLLECT_TYPES_SENTENCE"
        id.objectId = sentence.id
        bean.identifier = id


        if (state) {
            ServerManager.removeCollect(bean, object : MyObserver<ResponseBody>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(responseBody: ResponseBody) {
                    sentence.isCollected = false
                    completion(false)
                    ToastUtils.showShort(context, R.string.uncollected_success)
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(context, R.string.collect_error)
                }

                override fun onEnd() {}
            })
        } else {
            ServerManager.collect(bean, object : MyObserver<ResponseBody>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(responseBody: ResponseBody) {
                    sentence.isCollected = true
                    ToastUtils.showShort(context, R.string.collected_success)
                    completion(true)
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(context, R.string.collect_error)
                }

                override fun onEnd() {}
            })
        }
    }
}
