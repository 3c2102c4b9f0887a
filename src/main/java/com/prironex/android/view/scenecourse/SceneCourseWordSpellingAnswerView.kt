/*
 * Renders one word-spelling question: word details on top, then either an input row for the blanks
 * or a read-only row with the graded answer and a score view. `showQuestion` must be called first;
 * it stores the question, word, pattern and callbacks in fields that the other methods and the
 * listeners set up in `init` read later. A `score` value selects the mode. Without one, the input
 * is sized to the number of `_` characters and underlines are drawn beneath it. With one, each
 * filled character is coloured by its grade, and the score animation plays when the same question
 * has just received an answer. The text watcher reports the typed word once per `showQuestion`
 * call, when every blank is filled.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.databinding.IncludeSceneCourseQuestionWordSpellingBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.FontSizeUtils
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.view.PlayAndRecordView
import com.prironex.android.view.wordlookup.WordDetailsView
import com.prironex.android.view.wordlookup.WordDetailsType

class SceneCourseWordSpellingAnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : LinearLayout(context,attrs,defStyleAttr) {

    /**
     * Number of `_` characters in `wordToSpelling`, recomputed in `showQuestion`; it sets the
     * input's max length, its width, the underline count and the length that completes an answer.
     */
    private var blankCount = 0
    /**
     * Reset only in `showQuestion`, so deleting and retyping the word in the same question does
     * not fire `onWordSpelled` again.
     */
    private var hasCalledOnWordSpelled = false // 标记是否已经调用过 onWordSpelled 回调
    private var question:SceneCourseQuestion?=null
    private var word:Word?=null
    private var wordToSpelling:String?=null
    private val binding: IncludeSceneCourseQuestionWordSpellingBinding
    private val wordDetailsView: WordDetailsView
    private val tvAnswerTitle: TextView
    private val wordSpellingInputContainer: LinearLayout
    private val etWordSpelling: KernEditText
    private val underlineContainer: LinearLayout
    private val tvPrefix: TextView
    private val tvSuffix: TextView
    private val tvMyAnswerTitle: TextView
    private val wordSpellingResultContainer: LinearLayout
    private val playAndRecordView: PlayAndRecordView
    /**
     * Stored by `showQuestion` but not read anywhere else in this class.
     */
    private var questionIdx=-1
    /**
     * Both callbacks are replaced on every `showQuestion`; the listeners below call them through
     * the property, so they always use the latest pair.
     */
    var onWordSpelled:(String)->Unit={}
    var canStartAnswer:()->Boolean={
        true
    }


    init {
        binding = IncludeSceneCourseQuestionWordSpellingBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        wordDetailsView=binding.wordDetailsView
        tvAnswerTitle = binding.tvAnswerTitle
        wordSpellingInputContainer = binding.wordSpellingInputContainer
        etWordSpelling = binding.etWordSpelling
        underlineContainer = binding.underlineContainer
        tvPrefix = binding.tvPrefix
        tvSuffix = binding.tvSuffix
        tvMyAnswerTitle = binding.tvMyAnswerTitle
        wordSpellingResultContainer = binding.wordSpellingResultContainer
        playAndRecordView = binding.playAndRecordView

        orientation = VERTICAL

        FontSizeUtils.setFontSize16(listOf(tvAnswerTitle,tvMyAnswerTitle))

        // Reads `canStartAnswer` at the moment recording would start, so a lambda assigned later
        // in `showQuestion` still takes effect.
        playAndRecordView.shouldStartRecord = {
            canStartAnswer()
        }
        etWordSpelling.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""

                // The `LengthFilter` set in `showUnansweredState` caps input at `blankCount`, so
                // equality is reached exactly when the last blank is typed; with 3 blanks, typing
                // "o", "ou", "oup" fires only on "oup".
                if (input.length == blankCount && !hasCalledOnWordSpelled) {
                    // 只在第一次达到 blankCount 时触发回调
                    hasCalledOnWordSpelled = true

                    // 输入完成，让 EditText 失去焦点
                    etWordSpelling.clearFocus()

                    // 收起软键盘
                    KeyboardUtils.hideKeyboard(etWordSpelling)

                    // 回调
                    onWordSpelled(input)

                }
            }
        })

        // 设置字符间距为下划线之间的间距
        val kernSpacing = resources.getDimension(R.dimen.m5)

        // Uses the same `m5` spacing that `createUnderlines` puts between underlines, so each
        // typed character sits over its own underline.
        etWordSpelling.setKern(kernSpacing)

        etWordSpelling.setOnFocusChangeListener { v, hasFocus ->
        }

    }


    /**
     * 显示问题
     * @param spellingResult 拼写结果，格式: "0,1,0" 其中1表示正确，0表示错误
     */
    fun showQuestion(question:SceneCourseQuestion,
                     word:Word,
                     wordToSpelling:String,
                     filledContent:String?=null,
                     spellingResult:String?=null,
                     questionIdx:Int,
                     score:Float?=null,
                     canStartAnswer:()->Boolean,
                     onWordSpelled:(String)->Unit
    ) {
         // Captured before the fields are overwritten below; `showAnsweredState` compares it with
         // the new question to decide whether to animate the score.
         var oldQuestion=this.question
        this.questionIdx=questionIdx
        this.question=question
        this.word=word
        this.wordToSpelling=wordToSpelling
        this.onWordSpelled=onWordSpelled
        this.canStartAnswer=canStartAnswer
        // Must be reset before `showUnansweredState` clears the text, so that the new question can
        // report its answer.
        hasCalledOnWordSpelled = false // 重置标记

        // 计算空格数量
        blankCount= wordToSpelling.count { it == '_' }


        // 更新单词详情 - 当有分数时显示为已回答状态
        wordDetailsView.configure(word, WordDetailsType.NONE, true, score != null, false)

        // 根据是否已回答来设置界面
        if (score != null) {
            // 设置为已回答状态
            showAnsweredState(filledContent, spellingResult, score,oldQuestion)
        } else {
            // 正常显示问题状态
            showUnansweredState()
        }
    }

    /**
     * Each call re-applies the whole input layout, because the same view is reused across
     * questions and may have been in the answered layout before.
     */
    private fun showUnansweredState() {
        // 显示回答区域
        tvAnswerTitle.visibility = View.VISIBLE
        wordSpellingInputContainer.visibility = View.VISIBLE

        // 隐藏我的回答区域
        tvMyAnswerTitle.visibility = View.GONE
        wordSpellingResultContainer.visibility = View.GONE
        playAndRecordView.visibility = View.GONE

        // 设置前缀和后缀
        val prefix = wordToSpelling?.firstOrNull()?.takeIf { it != '_' }?.toString() ?: ""
        // Only the first and last characters are checked; for "c__t" the prefix is "c" and the
        // suffix is "t", while "__t" gives an empty, hidden prefix.
        val suffix = wordToSpelling?.lastOrNull()?.takeIf { it != '_' }?.toString() ?: ""

        tvPrefix.text = prefix
        tvPrefix.visibility = if (prefix.isNotEmpty()) View.VISIBLE else View.GONE
        tvSuffix.text = suffix
        tvSuffix.visibility = if (suffix.isNotEmpty()) View.VISIBLE else View.GONE

        // 计算 EditText 宽度，使下划线连成一条线
        // 使用等宽字体来确保下划线对齐
        val paint = android.text.TextPaint()
        paint.textSize = resources.getDimension(R.dimen.m24)
        paint.typeface = android.graphics.Typeface.MONOSPACE
        // Measured with the same size and monospace face as in `createUnderlines`, so the input
        // width and the underline widths agree.
        val charWidth = paint.measureText("A") // 等宽字体，每个字符宽度相同



        val kernSpacing = resources.getDimension(R.dimen.m5)

        // EditText 宽度 = 输入区域宽度
        val inputWidth = (charWidth * blankCount + kernSpacing * blankCount).toInt()

        // 直接设置 EditText 宽度，使下划线可见
        val layoutParams = etWordSpelling.layoutParams

        layoutParams.width = inputWidth
        etWordSpelling.layoutParams = layoutParams

        // 创建下划线容器，与 EditText 宽度一致
        createUnderlines(blankCount)


        // 设置输入过滤器，限制最大长度（确保 EditText 不会超过需要的长度）
        val maxLength = blankCount // 输入值的长度等于下划线数量（空格数量）
        // Replaces any earlier filters, so the limit always matches the current question's blank
        // count.
        etWordSpelling.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))

        // 清空输入
        etWordSpelling.setText("")

        // 自动弹出键盘
        postDelayed({
            // Re-checked when the delayed task runs, because the permission or the layout mode may
            // have changed during the one-second delay.
            if(canStartAnswer()&& etWordSpelling.visibility==View.VISIBLE){
                etWordSpelling.requestFocus()
                KeyboardUtils.showKeyboard(etWordSpelling)
            }
        }, 1000)


        // Tapping re-opens the keyboard after it was hidden, but only while answering is allowed.
        etWordSpelling.setOnClickListener {
            if(canStartAnswer()){
                etWordSpelling.requestFocus()
                KeyboardUtils.showKeyboard(etWordSpelling)
            }
        }
    }

    private fun showAnsweredState(filledContent: String?, spellingResult: String?, score: Float?,oldQuestion:SceneCourseQuestion?) {
        // 隐藏回答相关区域
        tvAnswerTitle.visibility = View.GONE
        wordSpellingInputContainer.visibility = View.GONE

        // 显示我的回答区域
        tvMyAnswerTitle.visibility = View.VISIBLE
        wordSpellingResultContainer.visibility = View.VISIBLE
        playAndRecordView.visibility = View.VISIBLE

        // 显示拼写结果（根据 spellingResult 判断每个字符的正确性）
        if (filledContent != null && spellingResult != null) {
            // Without both the filled text and the grading string, the result row keeps whatever
            // children it already had.
            showSpellingResult(filledContent, spellingResult)
        }
        // 配置 PlayAndRecordView
        playAndRecordView.setConfiguration(playAndRecordView.currentConfig().apply {
            title="得分"
            hasPronunciation = true
        })
        // A null score is passed through as null.
        playAndRecordView.initPronunciationScore(score?.toDouble())
        // 设置得分
        //判断是否重新答题 需要播放动画
        if(oldQuestion?.id==question?.id&&(oldQuestion?.answer==null)&&(question?.answer!=null)){
            playAndRecordView.postDelayed({
                playAndRecordView.showScoreAnimation()
            }, 300)
        }
    }


    /**
     * 创建下划线视图
     */
    private fun createUnderlines(count: Int) {
        // Clears earlier underlines so that repeated calls do not stack rows.
        underlineContainer.removeAllViews()

        // 计算字符宽度（等宽字体，所有字符宽度相同）
        val paint = android.text.TextPaint()
        paint.textSize = resources.getDimension(R.dimen.m24)
        paint.typeface = android.graphics.Typeface.MONOSPACE
        val charWidth = paint.measureText("A")

        for (i in 0 until count) {
            val underline = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    charWidth.toInt(),
                    resources.getDimension(R.dimen.m1).toInt()
                ).apply {
                    // A gap only between underlines, so underline i starts at i × (char width +
                    // m5), matching the kerned character positions in the input.
                    if (i > 0) {
                        marginStart = resources.getDimension(R.dimen.m5).toInt()
                    }
                }
                setBackgroundColor(0xFF333333.toInt())
            }
            underlineContainer.addView(underline)
        }
    }

    /**
     * 显示拼写结果
     * @param filledContent 填写的内容，如 "pit"
     * @param spellingResult 拼写结果，格式: "0,1,0" 其中1表示正确，0表示错误
     */
    private fun showSpellingResult(filledContent: String, spellingResult: String) {
        // Rebuilt from scratch on each call so that characters from a previous question do not
        // remain.
        wordSpellingResultContainer.removeAllViews()

        // 解析 spellingResult，按逗号分割，转换为布尔列表（1表示正确，0表示错误）
        val resultList = spellingResult.split(",").map {
            // Only an exact "1" after trimming counts as correct; anything else, including an
            // empty string, counts as wrong.
            it.trim() == "1"
        }

        // 遍历 wordToSpelling，输出所有字符（包括填写的和题目给的部分）
        val allChars = mutableListOf<Pair<String, Boolean?>>() // Pair<字符, 是否正确（null表示题目给的部分）>

        var firstBlankIndex = -1 // 第一个空格的位置
        wordToSpelling?.forEachIndexed { index, char ->
            if (char == '_') {
                if (firstBlankIndex == -1) {
                    firstBlankIndex = index // 记录第一个空格的位置
                }
                // 这是一个需要填写的空格，依次将填写的字符和结果输出
                val actualBlankIndex = index - firstBlankIndex // 相对于第一个空格的位置
                // A blank with no typed character is shown as empty text.
                val char = if (actualBlankIndex < filledContent.length) {
                    filledContent[actualBlankIndex].toString()
                } else {
                    ""
                }
                // When the grading list is shorter than the blanks, the blank gets null and is
                // drawn like a given letter.
                val isCorrect = if (actualBlankIndex < resultList.size) {
                    resultList[actualBlankIndex]
                } else {
                    null
                }
                allChars.add(Pair(char, isCorrect))
            } else {
                // 这是题目给的部分，直接输出，不变色
                allChars.add(Pair(char.toString(), null))
            }
        }

        // 显示所有字符（所有文字都在等宽字体上，位置完全精准对齐）
        allChars.forEach { (charStr, result) ->
            val charView = TextView(context).apply {
                text = charStr
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.m24))

                // 确保使用等宽字体，与输入框完全一致
                typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 500 为 Medium 字重
                    android.graphics.Typeface.create(etWordSpelling.typeface,
                        500, false)
                } else {
                    android.graphics.Typeface.create(etWordSpelling.typeface,
                        android.graphics.Typeface.NORMAL)
                }
                // This final assignment sets the face that is used, keeping the result row in the
                // same monospace metrics as the input and underlines.
                typeface = android.graphics.Typeface.MONOSPACE

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The trailing `m5` margin follows the input's kern gap, so the graded letters
                    // line up with the earlier layout.
                    marginEnd = resources.getDimension(R.dimen.m5).toInt()
                }

                // 根据结果设置文字颜色
                if (result != null) {
                    if (result) {
                        // 正确：绿色
                        setTextColor(0xFF0EBD8D.toInt())
                        // Both graded cases are underlined, which marks filled blanks apart from
                        // the given letters; only the colour differs.
                        paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    } else {
                        // 错误：红色
                        setTextColor(0xFFFF7C72.toInt())
                        paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    }
                } else {
                    // 题目给的部分：黑色
                    setTextColor(0xFF333333.toInt())
                }
            }
            wordSpellingResultContainer.addView(charView)
        }
    }


}
