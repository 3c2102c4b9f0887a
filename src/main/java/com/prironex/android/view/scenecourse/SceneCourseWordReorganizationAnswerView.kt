/*
 * Implements a word-reordering answer view. The user taps words in a pool row to append them to an
 * ordered answer row, and taps an answer chip to remove it. showQuestion stores the question
 * state, and every change runs updateViews. updateViews rebuilds both rows from
 * selectedOptionIdxes using pooled chip views, then switches between answering mode and answered
 * mode, where the answered mode shows the reference answer and the score. A coroutine collecting a
 * shared ViewModel flow starts AI pronunciation playback while the view is attached; it is
 * cancelled on detach and relaunched on attach.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.prironex.android.R
import com.prironex.android.databinding.IncludeSceneCourseQuestionFillingBlankBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.hasListeningContent
import com.prironex.android.model.message.UserMessage
import com.prironex.android.utils.autoTransition
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.FlowLayout
import com.prironex.android.view.PlayAndRecordView
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The binding is inflated with attachToParent true, so the included layout's views become children
 * of this LinearLayout.
 */
class SceneCourseWordReorganizationAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = IncludeSceneCourseQuestionFillingBlankBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val selectedFlowLayout: FlowLayout = binding.selectedFlowLayout
    private val selectableFlowLayout: FlowLayout = binding.selectableFlowLayout
    private val playAndRecordView: PlayAndRecordView = binding.playAndRecordView
    /**
     * The coroutines of this scope are cancelled in onDetachedFromWindow and restarted in onAttachedToWindow.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the running auto-play collector so startAutoPlayCollector can skip launching a second
     * one.
     */
    private var autoPlayJob: Job? = null

    private var words: List<String> = emptyList()
    /**
     * Indices into words, kept in the order the user tapped them, which is the answer order.
     * selectWord rejects duplicates, so each index appears at most once.
     */
    private val selectedOptionIdxes = mutableListOf<Int>()
    /**
     * Null until the answer is scored. A change from null to a value for the same question is what
     * triggers the score animation.
     */
    private var score: Float? = null
    private var msg: UserMessage? = null
    /**
     * The text spoken by AI playback and shown when answered. showQuestion falls back to sentence
     * when no answer is given.
     */
    private var answer: String? = null
    private var referenceAnswerWithMarks: String? = null
    var onSelectionChanged: (List<Int>) -> Unit = {}
    private var questionIdx = -1
    private var isAnswered: Boolean = false
    private var shouldShowAnimation: Boolean = false
    /**
     * Comma-separated flags aligned with positions in the answer row, where "1" marks a correctly
     * placed word.
     */
    private var selectedOptionIdxesResult: String? = null
    private var currentQuestion: SceneCourseQuestion? = null
    /**
     * Keys are "selected_" or "selectable_" plus index and word, so the same word has separate
     * chips in each row. Entries are kept across rebuilds and dropped only when a new question
     * arrives.
     */
    private val viewReusePool = mutableMapOf<String, SceneCourseAnswerTagView>()
    var canStartAnswer: () -> Boolean = { true }

    init {
        binding.title.setFontSize16()
        playAndRecordView.currentConfig().apply {
            title = "得分"
            aiPronunciationTitle = "AI整句朗读"
        }.let { playAndRecordView.setConfiguration(it) }

        // Returns the text to speak, or null. Null is returned when the answer contains Chinese
        // characters. When there is no answer yet, the player's state listener is emitted to the
        // ViewModel so the question's listening content plays instead.
        playAndRecordView.onPlayAIPronunciation = {
            when {
                answer?.containsChineseCharacters() == true -> null
                answer == null -> {
                    SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionListeningContent.tryEmit(playAndRecordView.playingAIPronunciationStateListener)
                    null
                }

                else -> answer
            }
        }

        // Recording starts only when the caller's gate allows answering.
        playAndRecordView.shouldStartRecord = { canStartAnswer() }

        // Hide background lines beyond the current line count, always keeping the first two
        selectedFlowLayout.setOnLineNumChanged { lineNum ->
            binding.bgLines.children.forEachIndexed { idx, view ->
                val hideLine = idx >= 2 && idx >= lineNum
                view.visibility = if (hideLine) View.GONE else View.VISIBLE
            }
        }

        // The collector is also started from onAttachedToWindow; the isActive guard keeps the two
        // calls from launching duplicates.
        startAutoPlayCollector()
    }

    private fun startAutoPlayCollector() {
        if (autoPlayJob?.isActive == true) return
        autoPlayJob = SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionContent
            .onEach {
                // Auto-play runs only while the view is on screen, before any answer exists, and
                // when the player is neither recording nor playing.
                if (isAttachedToWindow && answer == null
                    && !playAndRecordView.state.isRecording && !playAndRecordView.state.isPlaying
                ) {
                    playAndRecordView.playAIPronunciation()
                }
            }.launchIn(viewScope)
    }

    fun showQuestion(
        question: SceneCourseQuestion,
        words: List<String>,
        preselectedOptionIdxes: String?,
        isAnswered: Boolean,
        score: Float?,
        sentence: String?,
        msg: UserMessage?,
        referenceAnswerWithMarks: String?,
        answer: String?,
        selectedOptionIdxesResult: String?,
        questionIdx: Int,
        canStartAnswer: () -> Boolean,
        onSelectionChanged: (List<Int>) -> Unit
    ) {
        this.currentQuestion = question
        val isNewQuestion = this.questionIdx != questionIdx
        if (isNewQuestion) {
            this.score = null
            clearReusePools()
        }
        // Evaluated before questionIdx is overwritten. For the same question, a stored null
        // followed by an incoming 85 gives true. For a new question, the index mismatch gives
        // false even though score was just reset to null.
        this.shouldShowAnimation = this.score == null && score != null && this.questionIdx == questionIdx
        this.questionIdx = questionIdx
        this.words = words
        this.isAnswered = isAnswered
        this.score = score
        this.answer = answer ?: sentence
        this.msg = msg
        this.referenceAnswerWithMarks = referenceAnswerWithMarks
        this.onSelectionChanged = onSelectionChanged
        this.canStartAnswer = canStartAnswer

        // The selection is reloaded only when the question or the result string changes. Other rebinds keep the
        // selection the user is building. For example, "2,0,5" with 4 words gives [2, 0].
        if (isNewQuestion || this.selectedOptionIdxesResult != selectedOptionIdxesResult) {
            this.selectedOptionIdxesResult = selectedOptionIdxesResult
            selectedOptionIdxes.clear()
            // Entries that are not numbers are skipped, and indices at or beyond words.size are
            // dropped.
            preselectedOptionIdxes?.split(",")
                ?.mapNotNull { it.toIntOrNull() }
                ?.filter { it < words.size }
                ?.let { selectedOptionIdxes.addAll(it) }
        }

        updateViews()
    }

    /**
     * Looks up the flag by position in the answer row, not by word index. It returns null when no
     * result exists yet, and false for a missing position. For example, "1,0" gives true at 0,
     * false at 1 and false at 2.
     */
    private fun isUserSelectedOptionCorrect(idx: Int): Boolean? {
        if (selectedOptionIdxesResult == null) {
            return null
        }
        return selectedOptionIdxesResult?.split(",")?.getOrNull(idx) == "1"
    }

    /**
     * The delayed transition is started before the list and views change, so the rebuild animates.
     * A word is always appended at the end, so tap order becomes answer order.
     */
    private fun selectWord(wordIdx: Int) {
        if (isAnswered) {
            ToastUtils.showShort(context, "题目已作答，无法修改")
            return
        }

        if (selectedOptionIdxes.contains(wordIdx)) {
            ToastUtils.showShort(context, "该单词已选择")
            return
        }

        innerShowDelayedTransitionAnimation(transition = autoTransition(true))
        selectedOptionIdxes.add(wordIdx)
        updateViews()
        notifySelectionChanged()
    }

    /**
     * Removing by value deletes the chip's word index, not a position, and the remaining words
     * keep their relative order.
     */
    private fun deselectWord(wordIdx: Int) {
        if (isAnswered) {
            ToastUtils.showShort(context, "题目已作答，无法修改")
            return
        }

        innerShowDelayedTransitionAnimation(transition = autoTransition(true))
        if (!selectedOptionIdxes.contains(wordIdx)) return
        selectedOptionIdxes.remove(wordIdx)
        updateViews()
        notifySelectionChanged()
    }

    /**
     * The views are removed from both layouts along with clearing the pool, so no chip from the
     * previous question stays on screen.
     */
    private fun clearReusePools() {
        viewReusePool.clear()
        selectedFlowLayout.removeAllViews()
        selectableFlowLayout.removeAllViews()
    }

    /**
     * Answered mode needs all three: the isAnswered flag, a reference answer and an answer text.
     * Otherwise the view stays in answering mode.
     */
    private fun updateViews() {
        updateSelectedFlowLayout()
        updateAvailableFlowLayout()
        binding.placeholderText.visibility = if (selectedOptionIdxes.isEmpty()) VISIBLE else GONE

        if (isAnswered && referenceAnswerWithMarks != null && answer != null){
            binding.title.text = "我的回答："
            selectableFlowLayout.visibility = GONE
            binding.answerContainer.apply {
                visibility = VISIBLE
                configure(answer ?: "", referenceAnswerWithMarks ?: "", msg)
            }
            playAndRecordView.applyConfiguration {
                it.hasPronunciation = true
                // The AI playback button is offered only when the reference answer contains no
                // Chinese characters.
                it.isShowAIPronunciationBtn = referenceAnswerWithMarks?.containsChineseCharacters() == false
            }
            playAndRecordView.initPronunciationScore(score?.toDouble())
            // Delayed by 300 ms so the score animation plays after the layout change.
            if (shouldShowAnimation){
                playAndRecordView.postDelayed({
                    playAndRecordView.showScoreAnimation()
                }, 300)
            }
        }else{
            binding.title.text = "请作答："
            selectableFlowLayout.visibility = VISIBLE
            binding.answerContainer.visibility = GONE
            playAndRecordView.applyConfiguration {
                it.isShowAIPronunciationBtn = currentQuestion?.hasListeningContent == true
            }
        }

    }

    private fun updateSelectedFlowLayout() {
        // Pooled chips are still parented from the previous pass, so they must be removed before
        // being added again.
        selectedFlowLayout.removeAllViews()
        selectedOptionIdxes.forEachIndexed { idx, itemIdx ->
            val key = "selected_${generateViewKey(itemIdx, words[itemIdx])}"
            val wordView = getOrCreateWordView(
                key,
                itemIdx.toString(),
                words[itemIdx],
                true,
                isUserSelectedOptionCorrect(idx),
                false,
                itemIdx,
                idx > 0
            )
            selectedFlowLayout.addView(wordView)
        }
    }

    /**
     * Selected words stay in the pool as placeholders, so the pool keeps its shape. For example,
     * with words [a, b, c] and selection [2], c is shown as a placeholder.
     */
    private fun updateAvailableFlowLayout() {
        selectableFlowLayout.removeAllViews()
        words.indices.forEach { idx ->
            val isSelected = selectedOptionIdxes.contains(idx)
            val key = "selectable_${generateViewKey(idx, words[idx])}"
            val wordView = getOrCreateWordView(
                key,
                idx.toString(),
                words[idx],
                isSelection = isSelected,
                isSelectedCorrect = null,
                isPlaceholder = isSelected,
                index = idx,
                withMarginLeft = false,
            )
            selectableFlowLayout.addView(wordView)
        }
    }

    private fun generateViewKey(idx: Int, word: String): String {
        return "${idx}_${word}"
    }

    private fun getOrCreateWordView(
        key: String,
        transitionKey: String,
        word: String,
        isSelection: Boolean,
        isSelectedCorrect: Boolean?,
        isPlaceholder: Boolean,
        index: Int,
        withMarginLeft: Boolean
    ): SceneCourseAnswerTagView {
        // A reused chip is reconfigured below on every pass, because its selection state, listener
        // and margins change between rebuilds.
        val wordView = viewReusePool[key] ?: createWordChip(
            transitionName = transitionKey,
            word = word,
            isSelection = isSelection,
            isSelectedCorrect = isSelectedCorrect,
            isPlaceholder = isPlaceholder,
            index = index,
            withMarginLeft = withMarginLeft
        ).also { viewReusePool[key] = it }

        // A pool chip that is not selected adds its word, and an answer-row chip removes its word.
        // Placeholder chips ignore taps.
        wordView.setOnClickListener {
            if (!isSelection) {
                selectWord(index)
            } else if (!isPlaceholder) {
                deselectWord(index)
            }
        }

        // The answer chip and the unselected pool chip for a word share the word's index as
        // transition name. A placeholder clears the name, so at most one visible chip carries it.
        wordView.transitionName = if (isPlaceholder) null else transitionKey

        val margin = context.resources.getDimension(R.dimen.m5).toInt()
        // Top and right margins are always applied. The left margin is applied only to answer-row
        // chips after the first.
        wordView.layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                if (withMarginLeft) margin else 0,
                margin,
                margin,
                0
            )
        }
        wordView.setTitle(
            word,
            isSelection,
            isSelectedCorrect,
            isPlaceholder,
        )

        return wordView
    }

    private fun createWordChip(
        transitionName: String,
        word: String,
        isSelection: Boolean,
        isSelectedCorrect: Boolean?,
        isPlaceholder: Boolean,
        index: Int,
        withMarginLeft: Boolean
    ): SceneCourseAnswerTagView {
        return SceneCourseAnswerTagView(context).also {
            it.setTitle(
                word,
                isSelection,
                isSelectedCorrect,
                isPlaceholder,
            )
        }
    }

    private fun notifySelectionChanged() {
        onSelectionChanged(selectedOptionIdxes)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlayCollector()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, so viewScope stays usable. The finished autoPlayJob
        // then lets startAutoPlayCollector relaunch on the next attach.
        viewScope.coroutineContext.cancelChildren()
    }

}
