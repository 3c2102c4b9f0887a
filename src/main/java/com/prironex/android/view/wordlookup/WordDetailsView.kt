/*
 * Shows one word with its collect button, pronunciation controls and an explanation area, and
 * replays the phonetic audio whenever the shared question-content autoplay flow emits. configure
 * stores the word and display flags, hands the word to WordExplainContentView, and then runs
 * updateUI. updateUI refreshes the word row, then the pronunciation buttons, then the details
 * area. The details area wires callbacks on the toggle button and on the content view, so type
 * picks and mask taps flow back into this view's state. The autoplay job starts in init, is
 * cancelled on detach and is restarted on attach.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.prironex.android.databinding.ViewWordDetailsBinding
import com.prironex.android.enumtype.WordTypeEnum
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.setFontSize30
import com.prironex.android.utils.showDelayedTransitionAnimation
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WordDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewWordDetailsBinding =
        ViewWordDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until configure is called, so every update method before that returns without
     * touching the views.
     */
    private var currentWord: Word? = null
    private var isWordVisible: Boolean = true
    private var isDetailsInfoVisible: Boolean = true
    /**
     * Gates the transition animation that the content-view callbacks start; it holds false only
     * while updateDetailsInfo runs with animated = false.
     */
    private var shouldShowAnimation: Boolean = true

    private var type: WordDetailsType = WordDetailsType.DEFINITIONS
    /**
     * Setting this from outside changes no views until the next configure or setShowStates call.
     */
    var showDefinitionAndExampleSentences: Boolean = true

    private val toggleButton: WordDefinitionsOrExampleSentencesToggleButton =
        binding.explainToggleButton
    private val explainContentView: WordExplainContentView = binding.explainContentView
    /**
     * Main-dispatched scope for the autoplay collection. SupervisorJob keeps one failed child from
     * cancelling the whole scope. The collection job is cancelled on detach and started again
     * on attach, so autoplay resumes after the view is reattached.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var autoPlayJob: Job? = null

    init {
        orientation = VERTICAL
        binding.tvWord.setFontSize30()

        // Collection starts at construction, before the view is in a window, so the
        // isAttachedToWindow check below drops any emissions that arrive before attach.
        autoPlayJob = collectAutoPlay()
    }

    private fun collectAutoPlay(): Job =
        // 观察单词内容的自动播放
        SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionContent.onEach {
            // Autoplay is skipped while the shared recorder is recording, so playback never runs
            // during a recording.
            if (isAttachedToWindow && !AudioRecorder.getInstance().isRecording) {
                binding.wordPronounceContainer.autoPlayPhonetic()
            }
        }.launchIn(viewScope)

    /**
     * 配置单词数据和初始显示状态
     * @param word 单词数据
     * @param type 详情类型
     * @param showDefinitionAndExampleSentences 是否显示释义和例句
     * @param isWordVisible 是否显示单词
     * @param isDetailsInfoVisible 是否显示详细信息
     */
    fun configure(
        word: Word,
        type: WordDetailsType = WordDetailsType.DEFINITIONS,
        showDefinitionAndExampleSentences: Boolean = true,
        isWordVisible: Boolean = true,
        isDetailsInfoVisible: Boolean = true
    ) {
        currentWord = word
        this.type = type
        this.showDefinitionAndExampleSentences = showDefinitionAndExampleSentences
        this.isWordVisible = isWordVisible
        this.isDetailsInfoVisible = isDetailsInfoVisible

        // skipFirstExampleSentence is not passed, so the content view keeps its default of false
        // and lists every example sentence.
        explainContentView.configure(
            word = word,
            type = type,
            showDefinitionAndExampleSentences = showDefinitionAndExampleSentences
        )
        updateUI()
    }

    /**
     * 切换显示的详情类型
     */
    fun setShowStates(
        type: WordDetailsType,
        showDefinitionAndExampleSentences: Boolean = true,
        animated: Boolean = true
    ) {
        // The word and details visibility flags are left unchanged; only the type and the mask
        // state are replaced before the full refresh.
        this.type = type
        this.showDefinitionAndExampleSentences = showDefinitionAndExampleSentences
        updateUI(animated)
    }

    /**
     * 更新所有UI元素
     */
    private fun updateUI(animated: Boolean = true) {
        updateWordView()
        updatePronunciationButtons()
        updateDetailsInfo(animated)
    }

    /**
     * 更新单词显示
     */
    private fun updateWordView() {
        val word = currentWord ?: return

        if (isWordVisible) {
            binding.tvWord.text = word.word
            binding.tvWord.visibility = View.VISIBLE
            binding.tvWordHint.visibility = View.GONE
            binding.btnCollect.configure(word)
            binding.btnCollect.visibility = View.VISIBLE
        } else {
            binding.tvWord.visibility = View.GONE
            binding.btnCollect.visibility = View.GONE
            binding.tvWordHint.visibility = View.VISIBLE
            // When the word is hidden, this fixed hint replaces both the word and the collect
            // button.
            binding.tvWordHint.text = "完整单词，作答后可查看"
        }
    }

    /**
     * 更新发音按钮
     */
    private fun updatePronunciationButtons() {
        val word = currentWord ?: return
        binding.wordPronounceContainer.configure(word)
    }

    /**
     * 更新详细信息区域
     */
    private fun updateDetailsInfo(animated: Boolean = true) {
        val word = currentWord ?: return

        // 控制详细信息显示
        if (!isDetailsInfoVisible) {
            // The spacer fills the space that the toggle button and the content would otherwise
            // take.
            binding.noExplainContentSpacer.visibility = View.VISIBLE
            toggleButton.visibility = View.GONE
            explainContentView.visibility = View.GONE
        } else {
            binding.noExplainContentSpacer.visibility = View.GONE
            toggleButton.visibility = View.VISIBLE
            explainContentView.visibility = View.VISIBLE

            // This runs before the callbacks below are reassigned, so any onContentChanged it
            // fires reaches the callback installed by the previous call, or the default no-op on
            // the first call.
            explainContentView.setShowStates(type, showDefinitionAndExampleSentences, animated)

            // shouldShowAnimation is reset to true at the end of this block, so later taps and
            // type picks still animate even after a non-animated refresh.
            shouldShowAnimation = animated

            // 设置切换按钮
            toggleButton.apply {
                setCurrentType(type)
                // Enum valueOf throws IllegalArgumentException when word.type matches no
                // WordTypeEnum constant name.
                setWordType(WordTypeEnum.valueOf(word.type))
                setIsSwitch(true)
                setIsWordVisible(isWordVisible)

                // 添加类型变更监听
                setOnTypeChanged { type ->
                    this@WordDetailsView.type = type
                    // Picking a type keeps the current showDefinitionAndExampleSentences state
                    // and fires onContentChanged.
                    explainContentView.setShowStates(type, this@WordDetailsView.showDefinitionAndExampleSentences)
                }
            }

            // 内容变化时更新动画
            explainContentView.onContentChanged = {
                if (shouldShowAnimation) {
                    this.showDelayedTransitionAnimation()
                }
            }

            // The content view fires this when its mask is tapped. It stores the new flag and
            // shows the toggle button again.
            explainContentView.onShowDefinitionAndExampleSentencesChanged = {
                if (shouldShowAnimation) {
                    this.showDelayedTransitionAnimation()
                }
                showDefinitionAndExampleSentences = it
                updateShowDefinitionAndExampleSentences()
            }

            // Hides the toggle button that was made visible above whenever the content is still
            // masked.
            updateShowDefinitionAndExampleSentences()

            // 重置动画状态
            shouldShowAnimation = true
        }
    }


    private fun updateShowDefinitionAndExampleSentences() {
        if (showDefinitionAndExampleSentences) {
            toggleButton.visibility = View.VISIBLE
        } else {
            toggleButton.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init has already started a job, so a new one is launched only after a detach has
        // cancelled it; this prevents two collectors on the first attach.
        if (autoPlayJob?.isActive != true) {
            autoPlayJob = collectAutoPlay()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the collection job is cancelled; viewScope stays usable so onAttachedToWindow can
        // launch into it again.
        autoPlayJob?.cancel()
    }
}
