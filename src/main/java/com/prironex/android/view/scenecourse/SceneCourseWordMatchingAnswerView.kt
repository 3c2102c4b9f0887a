/*
 * Renders a word-to-explanation matching question: explanations sit in a fixed column, and the
 * user fills the slot beside each one by tapping words in a flow of choices. showQuestion must run
 * first; it loads the question state and the callbacks, and then calls updateViews. updateViews
 * rebuilds the explanation, icon and slot columns, plus either the selectable flow or the graded
 * answer, from the shared selectedOptionIdxes list. Position i of that list fills the slot for
 * explains[i]. Once a score exists, per-slot correctness comes from selectedOptionIdxesResult, and
 * the correct pairing can be revealed behind a mask when the score is below 100.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.databinding.IncludeSceneCourseQuestionWordMatchingBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.utils.FontSizeUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.autoTransition
import com.prironex.android.utils.innerShowDelayedTransitionAnimation

class SceneCourseWordMatchingAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the included layout becomes this LinearLayout's
     * child.
     */
    private val binding: IncludeSceneCourseQuestionWordMatchingBinding

    /**
     * Each explanation owns one slot; the number of explanations limits how many words can be
     * selected.
     */
    private var explains = listOf<String>()
    private var words = listOf<String>()
    /**
     * Comma-separated indexes into words, in slot order; read only by getCorrectWords.
     */
    private var correctMatchingOptionIdxes: String? = null
    /**
     * A null score is what hasAnswer tests, so it switches updateViews between answering mode and
     * result mode.
     */
    private var score: Float? = null // 百分制
    /**
     * Blocks selection changes even while score is still null.
     */
    private var isAnswered: Boolean = false
    /**
     * Besides driving the per-slot colours, a change in this string makes showQuestion reload the
     * preselected words.
     */
    private var selectedOptionIdxesResult: String? = null // 每个选项的正确/错误标记，如 "1,0,1"
    /**
     * Ordered slot contents: the value at position i is an index into words shown beside
     * explains[i]. selectWord toggles, so one index is never added twice there, though preselected
     * input is not de-duplicated.
     */
    private val selectedOptionIdxes = mutableListOf<Int>()
    /**
     * Set only by a tap on the mask and reset when the question changes.
     */
    private var showCorrectAnswer = false
    /**
     * Starts at -1, so the first showQuestion with a real index counts as a question change.
     */
    private var questionIdx: Int = -1
    private val hasAnswer: Boolean
        get() = this.score != null
    /**
     * Receives selectedOptionIdxes itself rather than a snapshot, so a listener that keeps the
     * list sees later edits.
     */
    var onSelectionChanged: (List<Int>) -> Unit = { }
    var canStartAnswer: () -> Boolean = { true }
    /**
     * Holds only the selectable-flow chips, keyed "selectable_<index>". Keeping the same instances
     * across rebuilds lets the delayed transitions animate them instead of replacing them.
     */
    private val viewReusePool: MutableMap<String, SceneCourseAnswerTagView> = mutableMapOf()
    /**
     * Recomputed on every showQuestion call and read by updateViews to replay the score animation
     * once.
     */
    private var shouldShowAnimation: Boolean = false

    init {
        binding = IncludeSceneCourseQuestionWordMatchingBinding.inflate(LayoutInflater.from(context), this, true)

        FontSizeUtils.setFontSize16(listOf(binding.title, binding.correctAnswerTitle))


        // The score widget asks canStartAnswer at record time, so the callback replaced in
        // showQuestion takes effect without reconfiguring.
        binding.playAndRecordView.apply {
            val config = currentConfig()
            config.title = "得分"
            config.hasPronunciation = true
            setConfiguration(config)
            shouldStartRecord = {
                this@SceneCourseWordMatchingAnswerView.canStartAnswer()
            }
        }

        binding.correctAnswerMask.setTitle("点击查看正确配对")
        // The transition is started before the state change, so hiding the mask and showing the
        // correct pairing animate together.
        binding.correctAnswerMask.setOnTapAction {
            innerShowDelayedTransitionAnimation()
            showCorrectAnswer = true
            updateCorrectAnswerViews()
        }
        
        // 单词区宽度设为屏幕宽度的30%
        binding.wordsContainer.post {
            // Runs after the view is attached and laid out, so layoutParams is present; on a 1080
            // px wide screen the column becomes 324 px.
            val screenWidth = context.resources.displayMetrics.widthPixels
            val newWidth = (screenWidth * 0.3f).toInt()
            val params = binding.wordsContainer.layoutParams
            params.width = newWidth
            binding.wordsContainer.layoutParams = params
        }
        
        // 正确答案的单词区同样设为屏幕宽度的30%
        binding.correctWordsContainer.post {
            // Same 30% width as the answer column, so the correct-answer rows line up with the
            // user's rows.
            val screenWidth = context.resources.displayMetrics.widthPixels
            val newWidth = (screenWidth * 0.3f).toInt()
            val params = binding.correctWordsContainer.layoutParams
            params.width = newWidth
            binding.correctWordsContainer.layoutParams = params
        }
    }


    /**
     * Called for every render of a question. It decides whether the question changed and whether
     * the score should animate, stores the new state and callbacks, reloads preselected words when
     * needed, and redraws.
     */
    fun showQuestion(
        info: SceneCourseQuestion.QuestionOption.WordExplainMatchingInfo,
        preselectedOptionIdxes: String?,
        correctMatchingOptionIdxes: String?,
        isAnswered: Boolean,
        score: Float?,
        selectedOptionIdxesResult: String?,
        questionIdx: Int,
        canStartAnswer: () -> Boolean,
        onSelectionChanged: (List<Int>) -> Unit
    ) {
        // Compared before questionIdx is overwritten; a change clears the score, the reveal state
        // and every built view.
        val questionChanged = this.questionIdx != questionIdx
        if (questionChanged) {
            this.score = null
            this.showCorrectAnswer = false
            clearReusePools()
        }
        
        // 判断是否需要显示动画：只有当从无答题记录到有答题记录时才显示动画
        if (this.score == null && score != null && this.questionIdx == questionIdx) {
            // 只有当题目没有变化时，才显示动画
            shouldShowAnimation = true
        } else {
            // Reached on a question switch, since the old questionIdx still differs there, and
            // when the score was already known or is still null. Example: score null then 80 on
            // the same question animates, but 80 then 80 does not.
            shouldShowAnimation = false
        }
        
        this.questionIdx = questionIdx
        this.explains = info.explains
        this.words = info.words
        this.isAnswered = isAnswered
        this.score = score
        this.correctMatchingOptionIdxes = correctMatchingOptionIdxes
        // Both callbacks are replaced on every call, so the latest caller's closures are always
        // the ones used.
        this.onSelectionChanged = onSelectionChanged
        this.canStartAnswer = canStartAnswer


        // 记录每个选项的正确/错误标记
        if (questionChanged || this.selectedOptionIdxesResult != selectedOptionIdxesResult) {
            // Local selections survive re-renders in which the caller passes the same result
            // string, for example null while still answering, because the list is only rebuilt
            // when the question or that string changes.
            this.selectedOptionIdxesResult = selectedOptionIdxesResult
            // 题目或标记变化时重新载入预选项
            this.selectedOptionIdxes.clear()
            if (preselectedOptionIdxes != null) {
                // Invalid entries are dropped; with 4 words, "2,x,5" yields [2], because
                // toIntOrNull rejects "x" and the range filter rejects 5.
                val preselected = preselectedOptionIdxes.split(",")
                    .mapNotNull { it.toIntOrNull() }
                    .filter { it in words.indices }
                this.selectedOptionIdxes.addAll(preselected)
            }
        }

        updateViews()
    }

    // 判断用户选择的选项是否正确
    private fun isUserSelectedOptionCorrect(index: Int): Boolean? {
        // No result string gives null (unknown), which callers treat differently from false. With
        // "1,0,1", index 0 gives true, 1 gives false, and 5 gives false because it is out of
        // range.
        val resultStr = this.selectedOptionIdxesResult ?: return null
        val arr = resultStr.split(",")
        return index >= 0 && index < arr.size && arr[index] == "1"
    }

    private fun selectWord(wordIndex: Int) {
        // The isAnswered check comes first, so an answered question shows a toast even when
        // canStartAnswer would refuse.
        if (isAnswered) {
            ToastUtils.showShort(context, "题目已作答，无法修改")
            return
        }
        // Refusal by canStartAnswer or an out-of-range index is silent.
        if (!canStartAnswer() || wordIndex < 0 || wordIndex >= words.size) return
        // Tapping a word that is already placed removes it, so filled slots act as toggles.
        if (selectedOptionIdxes.contains(wordIndex)) {
            deselectWord(wordIndex)
            return
        }
        // The slot count equals explains.size; once every slot is filled, further words are
        // refused.
        if (selectedOptionIdxes.size >= explains.size) {
            ToastUtils.showShort(context, "已选择所有单词")
            return
        }
        // The transition starts before the list changes, so the chip's move between the flow and
        // its slot animates.
        innerShowDelayedTransitionAnimation(transition = autoTransition(true))
        selectedOptionIdxes.add(wordIndex)
        updateViews()
        notifySelectionChanged()
    }

    /**
     * Removing a word shifts every later slot up one position: [3,0,2] minus 0 becomes [3,2], so
     * word 2 moves to the second explanation.
     */
    private fun deselectWord(wordIndex: Int) {
        if (isAnswered) {
            ToastUtils.showShort(context, "题目已作答，无法修改")
            return
        }
        innerShowDelayedTransitionAnimation(transition = autoTransition(true))
        val position = selectedOptionIdxes.indexOf(wordIndex)
        if (position >= 0) {
            selectedOptionIdxes.removeAt(position)
            updateViews()
            notifySelectionChanged()
        }
    }

    /**
     * Called only on a question change, so the new question never reuses chips or rows built for
     * the previous one.
     */
    private fun clearReusePools() {
        viewReusePool.clear()
        binding.explainsContainer.removeAllViews()
        binding.iconsContainer.removeAllViews()
        binding.wordsContainer.removeAllViews()
        binding.selectableFlowLayout.removeAllViews()
        binding.correctExplainsContainer.removeAllViews()
        binding.correctIconsContainer.removeAllViews()
        binding.correctWordsContainer.removeAllViews()
    }

    /**
     * Answer mode shows the graded columns, correct-answer section and score; otherwise the
     * editable slots and the selectable flow are shown.
     */
    private fun updateViews() {
        if (hasAnswer) {
            binding.title.text = "我的回答："
            binding.noAnswerContainer.visibility = View.VISIBLE
            binding.answerContainer.visibility = View.VISIBLE
            updateMatchingViews()
            binding.selectableFlowLayout.visibility = View.GONE

            // 有答案时显示正确答案和得分
            updateCorrectAnswerViews()
            // The score is set on every redraw, but the animation plays only when
            // shouldShowAnimation is set, 300 ms later.
            binding.playAndRecordView.initPronunciationScore(this.score?.toDouble())
            
            // 只有在需要显示动画时才显示
            if (shouldShowAnimation) {
                binding.playAndRecordView.postDelayed({
                    binding.playAndRecordView.showScoreAnimation()
                }, 300)
            }
        } else {
            binding.title.text = "请作答："
            binding.noAnswerContainer.visibility = View.VISIBLE
            binding.answerContainer.visibility = View.GONE
            binding.selectableFlowLayout.visibility = View.VISIBLE
            updateMatchingViews()
            updateSelectableWords()
        }
    }

    /**
     * Builds three parallel columns with one row per explanation. Every row uses the same tag
     * height and bottom margin, so the explanation, icon and word at index i stay on one line.
     */
    private fun updateMatchingViews() {
        binding.explainsContainer.removeAllViews()
        // 解释区无需持久化，每次都新建
        explains.forEach { explain ->
            val explainView = createTagView(
                null, // 解释区不需要 transitionName
                explain,
                false, // 解释区不需要 selected
                null,
                false,
                true // 解释区占满宽度
            )
            val h = SceneCourseAnswerTagView.tagHeight(context)
            val params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                h
            )
            // 给每个解释添加底部间距
            params.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.m15).toInt())
            explainView.layoutParams = params
            binding.explainsContainer.addView(explainView)
        }

        binding.iconsContainer.removeAllViews()
        for (i in explains.indices) {
            // In answer mode each icon is coloured by that slot's correctness; before answering it
            // reflects only whether the slot is filled.
            val iconView = if (hasAnswer) {
                val isCorrect = isUserSelectedOptionCorrect(i)
                createIconView(i, true, isCorrect == true)
            } else {
                createIconView(i)
            }
            binding.iconsContainer.addView(iconView)
        }

        binding.wordsContainer.removeAllViews()
        for (i in explains.indices) {
            // Slots past the end of the selection are blank: with 3 explanations and selection
            // [4,1], slot 2 gets -1.
            val wordIdx = if (i < selectedOptionIdxes.size) selectedOptionIdxes[i] else -1
            val wordView = if (wordIdx >= 0) {
                // 已选中的单词以单词索引作为 transitionName
                val key = wordIdx.toString()
                val view = createTagView(
                    key,
                    words[wordIdx],
                    hasAnswer,
                    isUserSelectedOptionCorrect(i),
                    false,
                    true
                )
                // A tap on a filled slot goes through selectWord, which toggles it off, or shows
                // the answered toast after answering.
                view.setOnClickListener {
                    selectWord(wordIdx)
                }
                view
            } else {
                // 空白位置不需要持久化，每次都新建
                createTagView(
                    "blank_${i}",
                    " ",
                    false,
                    null,
                    false,
                    true
                )
            }
            val h = SceneCourseAnswerTagView.tagHeight(context)
            val params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                h
            )
            // 给每个选项添加底部间距
            params.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.m15).toInt())
            wordView.layoutParams = params
            binding.wordsContainer.addView(wordView)
        }
    }

    /**
     * Rebuilds the word flow from the pooled chips, in word order, marking the chips whose index
     * is already placed in a slot.
     */
    private fun updateSelectableWords() {
        binding.selectableFlowLayout.removeAllViews()
        words.forEachIndexed { index, word ->
            val isSelected = selectedOptionIdxes.contains(index)
            val key = "selectable_${index}"
            // 可选词汇需要持久化，使用索引作为key
            val tag = index.toString()
            val view = viewReusePool[key] ?: createTagView(
                tag,
                word,
                false,
                null,
                false,
                false
            ).also {
                viewReusePool[key] = it
            }
            // Only one view may carry a word's transitionName: while the word sits in a slot, the
            // slot has the name and the flow chip has none.
            if (isSelected) {
                view.transitionName = null
            } else {
                view.transitionName = tag
            }
            // isSelected is captured when the listener is set, and a fresh listener is installed
            // on each rebuild, so taps on already placed chips are ignored.
            view.setOnClickListener {
                if (!isSelected) {
                    selectWord(index)
                }
            }
            // Passes isSelected as both the selected flag and the empty flag, so placed words are
            // shown differently in the flow.
            view.setTitle(word, isSelected, null, isSelected)
            val margin = context.resources.getDimension(R.dimen.m5).toInt()
            val h = SceneCourseAnswerTagView.tagHeight(context)
            val params = MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                h
            ).apply {
                setMargins(margin, margin, margin, 0)
            }
            view.layoutParams = params
            binding.selectableFlowLayout.addView(view)
        }
    }

    /**
     * The correct pairing is hidden when there is no score or the score is full, and it stays
     * behind the mask until tapped.
     */
    private fun updateCorrectAnswerViews() {
        if (score == null || score!! >= 100 /* 用户全对时不显示正确答案 */) {
            binding.correctAnswerContainer.visibility = View.GONE
            binding.correctAnswerMask.visibility = View.GONE
            return
        }

        if (showCorrectAnswer) {
            binding.correctAnswerMask.visibility = View.GONE
            binding.correctAnswerContainer.visibility = View.VISIBLE
        } else {
            binding.correctAnswerMask.visibility = View.VISIBLE
            binding.correctAnswerContainer.visibility = View.GONE
            return
        }

        val correctWords = getCorrectWords()
        binding.correctExplainsContainer.removeAllViews()
        // 解释区无需持久化，每次都新建
        explains.forEach { explain ->
            val explainView = createTagView(
                null, // 解释区不需要 transitionName
                explain,
                false, // 解释区不需要 selected
                null,
                false,
                true // 解释区占满宽度
            )
            val h = SceneCourseAnswerTagView.tagHeight(context)
            val params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                h
            )
            // 给每个解释添加底部间距
            params.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.m15).toInt())
            explainView.layoutParams = params
            binding.correctExplainsContainer.addView(explainView)
        }

        binding.correctIconsContainer.removeAllViews()
        for (i in explains.indices) {
            val isCorrect = true // 正确答案统一为 brand 色
            val iconView = createIconView(i, true, isCorrect)
            binding.correctIconsContainer.addView(iconView)
        }

        binding.correctWordsContainer.removeAllViews()
        // Rows come from the parsed correct indexes rather than from explains, so a short or
        // malformed string yields fewer word rows than explanation rows.
        for (i in correctWords.indices) {
            // 正确答案不需要持久化，每次都新建
            val wordView = createTagView(
                null,
                correctWords[i],
                true,
                true,
                false,
                true
            )
            val h = SceneCourseAnswerTagView.tagHeight(context)
            val params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                h
            )
            // 给每个正确答案添加底部间距
            params.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.m15).toInt())
            wordView.layoutParams = params
            binding.correctWordsContainer.addView(wordView)
        }
    }

    /**
     * Maps the index string to words in slot order: with words [a,b,c], "2,0,1" gives [c,a,b].
     * Unparseable or out-of-range entries are skipped, and null gives an empty list.
     */
    private fun getCorrectWords(): List<String> {
        val correctWords = mutableListOf<String>()
        correctMatchingOptionIdxes?.let { indexes ->
            val indexList = indexes.split(",")
                .mapNotNull { it.toIntOrNull() }
                .filter { it in words.indices }
            indexList.forEach { index ->
                correctWords.add(words[index])
            }
        }
        return correctWords
    }


    // isAnswer: 是否用于作答结果展示
    // isCorrectAnswer: 是否用于正确答案展示
    private fun createIconView(index: Int, isAnswer: Boolean = false, isCorrectAnswer: Boolean = false): ImageView {
        // Every icon uses the same drawable; only the colour filter differs. isCorrectAnswer wins,
        // then answer mode, then the fill state of the slot.
        val iconView = ImageView(context)
        iconView.setImageResource(R.drawable.ic_word_matching_correct)
        val width = context.resources.getDimension(R.dimen.m13).toInt()
        val h = SceneCourseAnswerTagView.tagHeight(context)
        val params = MarginLayoutParams(
            width, // width
            h // 与标签高度匹配
        )
        // 添加底部间距
        params.bottomMargin = context.resources.getDimension(R.dimen.m15).toInt()
        iconView.layoutParams = params
        iconView.scaleType = ImageView.ScaleType.CENTER
        iconView.adjustViewBounds = true
        // 颜色逻辑：
        // 1. 题目选项：该位置已填入单词为主文字色，否则为浅灰色
        // 2. 我的回答：首先看用户选项是否正确，错误为color_E84726，其余为brand色
        // 3. 正确答案：统一为brand色
        if (isCorrectAnswer) {
            // 正确答案统一为brand色
            iconView.setColorFilter(ContextCompat.getColor(context, R.color.brand_color))
        } else if (isAnswer && hasAnswer) {
            // 我的回答：根据用户选项是否正确显示颜色
            val isUserSelectedCorrect = isUserSelectedOptionCorrect(index)
            // Only an explicit false turns the icon orange; a missing result string (null) falls
            // through to the brand colour.
            if (isUserSelectedCorrect == false) {
                // 用户选择错误，显示橙色
                iconView.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_E84726
                    )
                )
            } else {
                // 用户选择正确，显示brand色
                iconView.setColorFilter(ContextCompat.getColor(context, R.color.brand_color))
            }
        } else {
            // 题目选项：该位置已填入单词为主文字色，否则为浅灰色
            val color = if (index < selectedOptionIdxes.size) R.color.primary_text_color else R.color.color_f1f1f1
            // A slot counts as filled when its position is within the current selection size.
            iconView.setColorFilter(ContextCompat.getColor(context, color))
        }
        return iconView
    }

    private fun notifySelectionChanged() {
        onSelectionChanged(selectedOptionIdxes)
    }


    /**
     * A transitionName is set only for non-empty tags with a key. Blank slots pass a key with
     * isEmpty false, so they still get "blank_<i>".
     */
    private fun createTagView(
        tag: String?,
        text: String,
        isSelected: Boolean,
        isCorrect: Boolean?,
        isEmpty: Boolean,
        fullWidth: Boolean
    ): SceneCourseAnswerTagView {
        val tagView = SceneCourseAnswerTagView(context)
        tagView.setFullWidth(fullWidth)
        tagView.setTitle(text, isSelected, isCorrect, isEmpty)
        if (!isEmpty && tag != null) {
            tagView.transitionName = tag
        }
        return tagView
    }
}
