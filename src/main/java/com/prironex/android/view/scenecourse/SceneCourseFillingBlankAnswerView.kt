/*
 * Renders a fill-in-the-blank question as a LinearLayout. The sentence is split on spaces, and
 * each "___" token becomes a blank slot in the upper flow layout, while the word options appear as
 * chips in the lower one. Tapping an unused option fills the first empty blank, and tapping a
 * filled blank empties it; either change reports the chosen word indexes, in blank order, through
 * onSelectionChanged. Caller-supplied state arrives only through showQuestion, which rebuilds both
 * layouts through updateViews and switches to the graded answer and score once answered. While
 * attached, a coroutine collects a shared auto-play flow that can trigger AI pronunciation.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.prironex.android.databinding.IncludeSceneCourseQuestionFillingBlankBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.hasListeningContent
import com.prironex.android.model.message.UserMessage
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.utils.autoTransition
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.FlowLayout
import com.prironex.android.view.PlayAndRecordView
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SceneCourseFillingBlankAnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent = true, so the layout's children are added directly to this
     * LinearLayout.
     */
    private val binding: IncludeSceneCourseQuestionFillingBlankBinding =
        IncludeSceneCourseQuestionFillingBlankBinding.inflate(LayoutInflater.from(context), this, true)

    private val selectedFlowLayout: FlowLayout = binding.selectedFlowLayout
    private val selectableFlowLayout: FlowLayout = binding.selectableFlowLayout
    private val playAndRecordView: PlayAndRecordView = binding.playAndRecordView
    /**
     * Runs on the main dispatcher so the collector can touch views. Only autoPlayJob is cancelled
     * on detach, so the scope can relaunch the collection on the next attach.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var autoPlayJob: Job? = null

    private var words: List<String> = emptyList()
    private var fillingBlankSentence: String = ""
    private var isAnswered: Boolean = false
    /**
     * Holds the score from the previous showQuestion call until it is overwritten; comparing it
     * with the incoming score decides shouldShowAnimation.
     */
    private var score: Float? = null
    private var shouldShowAnimation: Boolean = false
    private var answer: String? = null
    private var msg: UserMessage? = null
    private var referenceAnswerWithMarks: String? = null
    /**
     * Both callbacks are replaced on every showQuestion call. Lambdas that read them at call time
     * therefore always see the latest ones.
     */
    var onSelectionChanged: (List<Int>) -> Unit = {}
    var canStartAnswer: () -> Boolean = { true }

    /**
     * Keys are blank ordinals, not token positions. For "I ___ to ___", blankPositions is [1, 3]
     * and key 1 means the blank at token 3.
     */
    private val selectedOptionIdxes = mutableMapOf<Int, Int>() // blank index -> selected word index
    private val blankPositions = mutableListOf<Int>() // positions of blanks in the sentence
    /**
     * Starts at -1 so that the first showQuestion call with a real index is treated as a new
     * question.
     */
    private var questionIdx: Int = -1
    /**
     * A comma-separated flag per blank, where "1" marks that blank as correct. It doubles as the
     * change signal for reloading preselected indexes in showQuestion.
     */
    private var selectedOptionIdxesResult: String? = null

    // View 复用池
    private val viewReusePool = mutableMapOf<String, SceneCourseAnswerTagView>()
    /**
     * Keys include the position and the text, so a view is reused only when the same token is
     * rendered again. Both pools are emptied only when questionIdx changes.
     */
    private val textViewReusePool = mutableMapOf<String, TextView>()
    private var currentQuestion: SceneCourseQuestion? = null

    init {
        setFontSize16(binding.title)
        val configuration = playAndRecordView.currentConfig()
        configuration.title = "得分"
        configuration.aiPronunciationTitle = "AI整句朗读"
        playAndRecordView.setConfiguration(configuration)
        // The lambda returns the text to speak, or null to speak nothing from here. Text
        // containing Chinese characters is never spoken. With no answer yet, the playing-state
        // listener is handed to the shared listening-content flow instead.
        playAndRecordView.onPlayAIPronunciation = onPlay@{
            if (answer?.containsChineseCharacters() == true) {
                return@onPlay null
            }
            val currentAnswer = answer
            if (currentAnswer == null) {
                SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionListeningContent.tryEmit(playAndRecordView.playingAIPronunciationStateListener)
                return@onPlay null
            }
            currentAnswer
        }
        // Recording starts only when the latest canStartAnswer passed to showQuestion allows it.
        playAndRecordView.shouldStartRecord = {
            canStartAnswer()
        }

        // The first two background lines always stay visible; any further line at index i shows
        // only while i is below the line count. For example, with 3 lines, indices 0–2 are visible
        // and index 3 onward is gone.
        selectedFlowLayout.setOnLineNumChanged {
            binding.bgLines.children.forEachIndexed { index, view ->
                if (index >= 2 && index >= it) {
                    view.visibility = GONE
                } else {
                    view.visibility = VISIBLE
                }
            }
        }

        // Also called from onAttachedToWindow; the isActive guard keeps the two calls from
        // starting a second collector.
        startAutoPlayCollection()
    }

    /**
     * The emitted value is ignored; each emission only asks for AI pronunciation. The request goes
     * through only when the view is attached, no answer exists and the player is neither recording
     * nor playing.
     */
    private fun startAutoPlayCollection() {
        if (autoPlayJob?.isActive == true) return
        autoPlayJob = SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionContent
            .onEach {
                if (isAttachedToWindow) {
                    if (answer == null && !playAndRecordView.state.isRecording && !playAndRecordView.state.isPlaying) {
                        playAndRecordView.playAIPronunciation()
                    }
                }
            }.launchIn(viewScope)
    }

    /**
     * Must be called to load or refresh a question, and may be called again for the same
     * questionIdx with updated state. The sentence is re-parsed and the reuse pools are cleared
     * only when questionIdx changes.
     */
    fun showQuestion(
        question: SceneCourseQuestion,
        words: List<String>,
        fillingBlankSentence: String,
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
        // 如果是新题目，清空复用池并重新解析句子
        val isNewQuestion = this.questionIdx != questionIdx
        if (isNewQuestion) {
            this.score = null
            clearReusePools()
            this.fillingBlankSentence = fillingBlankSentence
            parseSentence()
        }

        this.currentQuestion = question
        // Animates only when the same question goes from no score to a score. With a previous
        // score of null and an incoming 85f, this is true; on a later call with 85f again it is
        // false, because the stored score is no longer null.
        this.shouldShowAnimation = this.score == null && score != null && this.questionIdx == questionIdx
        this.questionIdx = questionIdx
        this.words = words
        this.isAnswered = isAnswered
        this.score = score
        // A null answer falls back to sentence.
        this.answer = answer ?: sentence
        this.msg = msg
        this.referenceAnswerWithMarks = referenceAnswerWithMarks
        this.onSelectionChanged = onSelectionChanged
        this.canStartAnswer = canStartAnswer

        // The selection is rebuilt only on a new question or when the result string changes;
        // otherwise local picks made since the last call are kept. Example with 4 words and 2
        // blanks: "2,x,9,0" gives blank 0 → 2, then "x" is dropped, 9 is skipped, and blank 1 → 0.
        if (isNewQuestion || this.selectedOptionIdxesResult != selectedOptionIdxesResult) {
            this.selectedOptionIdxesResult = selectedOptionIdxesResult
            selectedOptionIdxes.clear()
            // blanks are filled in order, skipping invalid word indexes
            var blankIdx = 0
            preselectedOptionIdxes?.split(",")?.mapNotNull { it.toIntOrNull() }
                ?.forEach { wordIdx ->
                    if (wordIdx < words.size && blankIdx < blankPositions.size) {
                        selectedOptionIdxes[blankIdx] = wordIdx
                        blankIdx++
                    }
                }
        }

        updateViews()
    }

    /**
     * Only a token exactly equal to "___" counts as a blank, so "___," or "___." stays plain text.
     * The stored values are token positions in the space-split sentence.
     */
    private fun parseSentence() {
        blankPositions.clear()
        val parts = fillingBlankSentence.split(" ")
        for (i in parts.indices) {
            if (parts[i] == "___") {
                blankPositions.add(i)
            }
        }
    }

    /**
     * Returns null before grading (no result string). Otherwise it returns true only when the flag
     * at that blank is "1". With "1,0", blank 0 is true, blank 1 is false and blank 2 is out of
     * range, so false.
     */
    private fun isUserSelectedOptionCorrect(idx: Int): Boolean? {
        val correctAnswers = selectedOptionIdxesResult?.split(",") ?: return null
        return if (idx >= 0 && idx < correctAnswers.size) {
            correctAnswers[idx] == "1"
        } else {
            false
        }
    }

    /**
     * wordIdx indexes words. The guards run in this order, and each one that fails stops the
     * selection, most with a toast. The word goes into the lowest empty blank, so with blanks 0
     * and 2 filled out of 3 it lands in blank 1.
     */
    private fun selectWord(wordIdx: Int) {
        if (!canStartAnswer()) return

        if (isAnswered) {
            ToastUtils.showShort(context, "题目已作答，无法修改")
            return
        }

        if (selectedOptionIdxes.values.contains(wordIdx)) {
            ToastUtils.showShort(context, "该单词已选择")
            return
        }

        val blankIdx = findFirstBlankIndex()
        if (blankIdx == null) {
            ToastUtils.showShort(context, "请先取消选中")
            return
        }

        // 启用动画
        innerShowDelayedTransitionAnimation(transition = autoTransition(true))

        selectedOptionIdxes[blankIdx] = wordIdx
        updateViews()
        notifySelectionChanged()
    }

    /**
     * blankIdx is a blank ordinal. The transition is started before the key check, so tapping an
     * already empty blank only starts an animation.
     */
    private fun deselectWord(blankIdx: Int) {
        if (!canStartAnswer()) return

        if (isAnswered) {
            ToastUtils.showShort(context, "题目已作答，无法修改")
            return
        }

        // 启用动画
        innerShowDelayedTransitionAnimation(transition = autoTransition(true))

        if (selectedOptionIdxes.containsKey(blankIdx)) {
            selectedOptionIdxes.remove(blankIdx)
            updateViews()
            notifySelectionChanged()
        }
    }

    /**
     * Returns null when every blank is filled, and also when the sentence has no blanks at all.
     */
    private fun findFirstBlankIndex(): Int? {
        for (i in blankPositions.indices) {
            if (!selectedOptionIdxes.containsKey(i)) {
                return i
            }
        }
        return null
    }

    // 生成缓存key：位置 + 内容
    private fun generateViewKey(idx: Int, content: String): String {
        return "${idx}_${content}"
    }

    // 生成文本缓存key：位置 + 文本内容
    private fun generateTextViewKey(idx: Int, text: String): String {
        return "text_${idx}_${text}"
    }

    // 生成空格占位符缓存key
    private fun generateBlankKey(blankIdx: Int): String {
        return "blank_${blankIdx}"
    }

    // 获取或创建 SceneCourseAnswerTagView
    private fun getOrCreateWordView(
        key: String,
        transitionName: String,
        title: String,
        isSelected: Boolean,
        isUserSelectedOptionCorrect: Boolean?,
        isPlaceholder: Boolean,
        idx: Int,
        isMarginStart: Boolean,
        isBlankPlaceholder: Boolean
    ): SceneCourseAnswerTagView {
        val view = viewReusePool.getOrPut(key) {
            createWordChip(
                transitionName,
                title,
                isSelected,
                isUserSelectedOptionCorrect,
                isPlaceholder,
                idx,
                isMarginStart
            )
        }

        // 设置点击事件
        if (!isBlankPlaceholder) {
            // An unselected chip selects its word. A selected real chip clears its blank. A
            // selected placeholder, meaning an already chosen option in the lower list, ignores
            // taps.
            view.setOnClickListener {
                if (!isSelected) {
                    selectWord(idx)
                } else if (!isPlaceholder) {
                    deselectWord(idx)
                }
            }
        } else {
            view.setOnClickListener {

            }
        }

        // 设置 transitionName - 只为非占位符元素设置
        if (!isPlaceholder) {
            // A word's upper chip and its lower chip share the name wordIdx, but the lower one is
            // a placeholder while selected. So at most one view carries each name, which lets the
            // delayed transition move the word between the two layouts.
            view.transitionName = transitionName
        } else {
            view.transitionName = null
        }

        // 更新内容
        val marginPx = context.resources.getDimension(com.prironex.android.R.dimen.m5).toInt()
        val layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    if (isMarginStart) marginPx else 0,
                    marginPx,
                    marginPx,
                    0,
                )
            }
        view.layoutParams = layoutParams

        view.setTitle(
            title,
            isSelected = isSelected,
            isCorrect = isUserSelectedOptionCorrect,
            isPlaceholder = isPlaceholder
        )

        return view
    }

    // 获取或创建 TextView
    private fun getOrCreateTextView(key: String, text: String): TextView {
        val view = textViewReusePool.getOrPut(key) {
            createTextPart(key, text)
        }

        // 更新文本内容
        view.text = text

        return view
    }

    // 清空所有复用池
    private fun clearReusePools() {
        viewReusePool.clear()
        textViewReusePool.clear()
        selectedFlowLayout.removeAllViews()
        selectableFlowLayout.removeAllViews()
    }

    /**
     * Graded mode needs isAnswered, referenceAnswerWithMarks and answer all to be present;
     * otherwise the answering mode is shown even when isAnswered is true.
     */
    private fun updateViews() {
        updateSelectedFlowLayout()
        updateAvailableFlowLayout()

        if (isAnswered && referenceAnswerWithMarks != null && answer != null) {
            binding.title.text = "我的回答："

            selectableFlowLayout.visibility = GONE
            binding.answerContainer.apply {
                visibility = VISIBLE
                configure(this@SceneCourseFillingBlankAnswerView.answer ?: "", referenceAnswerWithMarks ?: "", msg)
            }
            playAndRecordView.applyConfiguration {
                it.hasPronunciation = true
                val marks = referenceAnswerWithMarks
                // The AI button is shown only for marks without Chinese characters, matching the
                // check in onPlayAIPronunciation.
                it.isShowAIPronunciationBtn = marks != null && !marks.containsChineseCharacters()
            }
            playAndRecordView.initPronunciationScore(score?.toDouble())
            // Delayed by 300 ms so the score view is laid out before animating.
            if (shouldShowAnimation) {
                playAndRecordView.postDelayed({
                    playAndRecordView.showScoreAnimation()
                }, 300)
            }
        } else {
            binding.title.text = "请作答："

            selectableFlowLayout.visibility = VISIBLE
            binding.answerContainer.visibility = GONE
            playAndRecordView.applyConfiguration {
                // In answering mode the AI button depends only on whether the question has
                // listening content.
                it.isShowAIPronunciationBtn = currentQuestion?.hasListeningContent == true
            }
        }
    }

    /**
     * All children are removed and re-added in sentence order. Cached views are the same objects
     * each time, which is what lets the transition animate them.
     */
    private fun updateSelectedFlowLayout() {
        selectedFlowLayout.removeAllViews()

        // Parse sentence and replace ___ with selected words or blank placeholders
        val parts = fillingBlankSentence.split(" ")
        var lastPartIsWord = false

        for (i in parts.indices) {
            val part = parts[i]
            if (part == "___") {
                // Maps a token position back to its blank ordinal. With blankPositions [1, 3],
                // token 3 gives blankIdx 1.
                val blankIdx = blankPositions.indexOf(i)
                if (blankIdx >= 0 && selectedOptionIdxes.containsKey(blankIdx)) {
                    val wordIdx = selectedOptionIdxes[blankIdx]!!
                    val word = words[wordIdx]

                    // 使用缓存key获取或创建View
                    val viewKey = generateViewKey(wordIdx, word)
                    // The key omits the blank, so a word moved to another blank reuses the same
                    // chip.
                    val wordView = getOrCreateWordView(
                        key = "selected_$viewKey",
                        transitionName = wordIdx.toString(),
                        title = word,
                        isSelected = true,
                        isUserSelectedOptionCorrect = isUserSelectedOptionCorrect(blankIdx),
                        isPlaceholder = false,
                        idx = blankIdx,
                        isMarginStart = lastPartIsWord,
                        isBlankPlaceholder = false
                    )
                    selectedFlowLayout.addView(wordView)
                } else {
                    // Empty-blank keys use the token position. Their click listener does nothing,
                    // so the idx passed here is never used.
                    val blankKey = generateBlankKey(i)
                    val wordView = getOrCreateWordView(
                        key = blankKey,
                        transitionName = blankKey,
                        title = "       ",
                        isSelected = false,
                        isUserSelectedOptionCorrect = null,
                        isPlaceholder = false,
                        idx = i,
                        isMarginStart = lastPartIsWord,
                        isBlankPlaceholder = true
                    )
                    selectedFlowLayout.addView(wordView)
                }
                lastPartIsWord = false
            } else {
                // Just text part
                val textKey = generateTextViewKey(i, part)
                val textView = getOrCreateTextView(textKey, part)
                selectedFlowLayout.addView(textView)
                lastPartIsWord = true
            }
        }
    }

    /**
     * Chosen words stay in the list as placeholders, which keeps every option at a fixed position.
     */
    private fun updateAvailableFlowLayout() {
        selectableFlowLayout.removeAllViews()

        for (i in words.indices) {
            val isSelected = selectedOptionIdxes.values.contains(i)
            val word = words[i]

            // 使用缓存key获取或创建View
            val viewKey = generateViewKey(i, word)
            val wordView = getOrCreateWordView(
                key = "selectable_$viewKey",
                transitionName = i.toString(),
                title = word,
                isSelected = isSelected,
                isUserSelectedOptionCorrect = null,
                isPlaceholder = isSelected,
                idx = i,
                isMarginStart = false,
                isBlankPlaceholder = false
            )
            selectableFlowLayout.addView(wordView)
        }
    }

    /**
     * Only the initial state; getOrCreateWordView overwrites the title and transitionName on every
     * render.
     */
    private fun createWordChip(
        transitionName: String,
        info: String,
        isSelected: Boolean,
        isCorrect: Boolean?,
        isPlaceholder: Boolean,
        idx: Int,
        isMarginStart: Boolean,
    ): SceneCourseAnswerTagView {
        val chip = SceneCourseAnswerTagView(context)

        chip.setTitle(info, isSelected, isCorrect, isPlaceholder)

        if (!isPlaceholder) {
            chip.transitionName = transitionName
        }

        return chip
    }

    /**
     * The cache key is reused as the transitionName, which keeps text views distinct from word and
     * blank chips. Text with Chinese characters gets no end padding; any other text gets m5.
     */
    private fun createTextPart(transitionName: String, text: String): TextView {
        return TextView(context).apply {
            setText(text)
            setFontSize16(this)
            setTextColor(context.getColor(com.prironex.android.R.color.color_333333))

            val isChinese = text.containsChineseCharacters()
            setPadding(
                0,
                context.resources.getDimension(com.prironex.android.R.dimen.m5).toInt(),
                if (isChinese) {
                    0
                } else {
                    context.resources.getDimension(com.prironex.android.R.dimen.m5).toInt()
                },
                0
            )
            this.transitionName = transitionName
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Values are ordered by blank ordinal, and empty blanks are skipped rather than represented.
     * For example, {0: 3, 2: 1} reports [3, 1], leaving no trace of the empty blank 1.
     */
    private fun notifySelectionChanged() {
        val sortedIndexes = mutableListOf<Int>()
        for (i in selectedOptionIdxes.keys.sorted()) {
            sortedIndexes.add(selectedOptionIdxes[i]!!)
        }
        onSelectionChanged(sortedIndexes)
    }

    /**
     * Restarts the auto-play collection that is cancelled on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlayCollection()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the job stops the auto-play collection; it restarts on attach.
        autoPlayJob?.cancel()
    }
}
