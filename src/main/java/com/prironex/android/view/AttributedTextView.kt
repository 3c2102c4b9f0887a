/*
 * Turns a sentence, phrase, single word or tagged text into spannable text whose word ranges open
 * a word-lookup dialog when tapped, coloured by pronunciation scores or highlight lists. Each
 * configure overload calls reset first, sets the text as SPANNABLE, then attaches spans; the
 * report-based overload also adjusts padding, may truncate to a line limit, maps backend offsets
 * through CodePointOffsetMap and normalizeRange, and marks collected words with
 * CollectedWordTagSpan. onDraw later reads the state configure leaves behind, namely curveDataList
 * and those tag spans, to draw curves under linked words and rounded boxes with an icon around
 * collected words. Click handlers share the isWordSearchable, debounce, recording and
 * canSearchWord checks before showWordDialog runs.
 */
package com.prironex.android.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.DebouncingUtils
import com.prironex.android.R
import com.prironex.android.dialog.WordDialog
import com.prironex.android.model.PhraseWord
import com.prironex.android.model.WordLink
import com.prironex.android.model.polish.CollectedWordInfo
import com.prironex.android.model.polish.PolishReport
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word
import com.prironex.android.model.polish.Word_Phoneme
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.L
import com.prironex.android.utils.MyLinkMovementMethod
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.utils.isEnglishWord
import com.prironex.android.utils.tts.AudioService
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.BreakIterator
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class AttributedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Every span from getClickableSpan reads this at draw time, so a new list recolours them on
     * their next redraw; DashedLineSpan instead receives the list that is current when configure
     * builds it.
     */
    private var highlightedWords: List<String>? = null
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set only by the report-based configure and cleared by reset; showWordDialog passes it on,
     * falling back to an empty string when null.
     */
    private var audioFileUrl: String? = null

    /**
     * Besides being forwarded to MyLinkMovementMethod when that is the current movement method,
     * the flag is checked again inside each click handler, so clicks are ignored even under
     * another movement method.
     */
    var isWordSearchable: Boolean = true
        set(value) {
            field = value
            if (movementMethod is MyLinkMovementMethod) {
                (movementMethod as MyLinkMovementMethod).disabled = !value
            }
        }
    
    /**
     * Passed unchanged to WordDialog.showWordDialog.
     */
    var pageName: String = ""
    
    fun setHighlightedWords(highlightedWords: List<String>?) {
        this.highlightedWords = highlightedWords
    }

    fun getHighlightedWords(): List<String>? {
        return highlightedWords
    }

    /**
     * Each BreakIterator segment that starts with a letter or digit becomes a clickable word; for
     * "Hi, you" the segments are "Hi", ",", " " and "you", so spans cover 0..2 and 4..7 only.
     */
    fun configure(plainText: String) {
        reset()

        setText(plainText, TextView.BufferType.SPANNABLE)
        val spanableText = text as Spannable
        val iterator = BreakIterator.getWordInstance(Locale.US)
        iterator.setText(plainText)
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            val word = plainText.substring(start, end)
            // Segments between consecutive boundaries are never empty, so word[0] exists;
            // punctuation and whitespace segments get no span.
            if (Character.isLetterOrDigit(word[0])) {
                spanableText.setSpan(getClickableSpan(word), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = end
            end = iterator.next()
        }
    }

    /**
     * Lays out phoneme ranges back to back from offset 0, each as long as its phoneme and coloured
     * by its pronunciation score: "cat" with phonemes c, a, t scored 90, 65 and 40 gets ranges
     * 0..1, 1..2 and 2..3 in color_333333, color_ff9c00 and color_ff7c72. Blank input is set as
     * plain text with no spans.
     */
    fun configure(word: String, wordPhonemes: List<Word_Phoneme>) {
        reset()

        if (word.trim().isEmpty()) {
            setText(word)
            return
        }

        setText(word, TextView.BufferType.SPANNABLE);
        val spannable = text as Spannable
        val iterator = BreakIterator.getWordInstance(Locale.US)
        iterator.setText(word)
        var start = 0
        for (phonemeItem in wordPhonemes) {
            // A null entry consumes exactly one character without a span, keeping the following
            // phonemes aligned.
            if (phonemeItem == null) {
                start++
                continue
            }
            val startInWord = start + phonemeItem.phoneme.length
            // CharacterStyle.wrap gives each range its own style object carrying the score
            // colouring of the span built by getClickableSpan.
            spannable.setSpan(
                CharacterStyle.wrap(getClickableSpan(phonemeItem.phoneme, phonemeItem.pronunciation, true)),
                start, startInWord, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            start = startInWord
        }
    }

    /**
     * Treats the whole phrase as one unit: one dashed-line span and one clickable span over
     * 0..length, then reports a PhraseWord with an empty list to onRenderedFirstPhrase.
     */
    fun configurePhrase(phrase: String) {
        reset()

        // Bottom padding becomes at least dimen m3; a larger existing padding is kept.
        setPadding(
            paddingLeft, paddingTop, paddingRight,
            Math.max(resources.getDimension(R.dimen.m3).toInt(), paddingBottom)
        )
        setText(phrase, TextView.BufferType.SPANNABLE)
        val spannableText = text as Spannable
        val word = PhraseWord(phrase, 0, phrase.length, emptyList())
        // 短语高亮：虚线
        spannableText.setSpan(
            DashedLineSpan(word, highlightedWords),
            0,
            phrase.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 短语加上点击事件
        spannableText.setSpan(
            getClickableSpan(phrase),
            0,
            phrase.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Called synchronously after both spans are set, so a listener already sees the styled
        // text.
        onRenderedFirstPhrase.invoke(word)
    }

    /**
     * A null report yields null correction info, which sends the sentence down the plain
     * word-splitting path of configure(plainText).
     */
    @JvmOverloads
    fun configure(sentence: String, report: PolishReport?, audioFileUrl: String = "") {
        configure(
            sentence,
            report?.pronunciationErrorCorrectionInfo,
            report?.collectedWordsInfo,
            audioFileUrl
        )
    }

    // 展示带<error>标记的文本
    fun configureWithErrorMarks(textWithMarks: String) {
        // Tags are stripped first, so the word spans below use offsets in the tag-free text that
        // parseErrorTags returned.
        reset()
        // 解析错误标记
        val spannableResult = parseErrorTags(textWithMarks)
        setText(spannableResult, TextView.BufferType.SPANNABLE)

        // Blank or whitespace-only text gets no padding change and no word spans.
        if (text.trim().isEmpty()) return

        setPadding(
            paddingLeft, paddingTop, paddingRight,
            Math.max(resources.getDimension(R.dimen.m3).toInt(), paddingBottom)
        )

        // 处理单词点击
        val spannableText = text as Spannable
        val iterator = BreakIterator.getWordInstance(Locale.US)
        iterator.setText(spannableResult.toString())
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            val word = spannableResult.toString().substring(start, end)
            if (Character.isLetterOrDigit(word[0])) {
                // Same word segmentation as configure(plainText), but with inclusive flags, so
                // text inserted at a word's edge would join its span.
                spannableText.setSpan(getClickableSpan(word), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            start = end
            end = iterator.next()
        }
    }

    /**
     * Order matters: reset, padding, link colours, optional truncation, then phrase spans, scored
     * word spans, plain spans for leftover words and finally collected-word tags, all using
     * offsets into the possibly truncated text. visibleLines caps the rendered lines unless
     * maxLines is a smaller positive value.
     */
    fun configure(
        sentence: String,
        pronunciation: PolishReport_PronunciationErrorCorrectionInfo?,
        collectedWordInfo: CollectedWordInfo?,
        audioFileUrl: String,
        visibleLines: Int = 1000
    ) {
        var textContent = sentence
        reset()

        // Without correction info the sentence is handled exactly like plain text, and
        // audioFileUrl stays null from reset.
        if (pronunciation == null) {
            configure(sentence)
            return
        }

        this.audioFileUrl = audioFileUrl

        setText(textContent, TextView.BufferType.SPANNABLE)
        // Blank text returns before padding, links or spans are touched, so curveDataList stays
        // empty.
        if (text.trim().isEmpty()) return

        val words = pronunciation.words ?: emptyList()
        val wordLinks = pronunciation.wordLinks ?: emptyList()
        val phraseWords = pronunciation.phraseWords ?: emptyList()
        val isStandard = pronunciation.isStandard
        // Tags are applied only when the review setting is on and at least one collected word
        // exists; collectedWordInfo is non-null wherever this flag is true, which the later !!
        // relies on.
        val enableIntelligentReview = SPManager.isIntelligentVocabularyReviewOpen && 
            collectedWordInfo != null && collectedWordInfo.collectedWords.isNotEmpty()
        
        L.i(TAG, "准备画连线：${SPManager.isLinkRead}")
        // 有短语或需要显示连线时加大底部内边距
        var decoratedPaddingBottom = lastPaddingBottom
        // Starts from the bottom padding captured at construction, so repeated configure calls do
        // not keep growing it; phrases, or word links with either curve switch on, raise it to at
        // least m6.
        if(!phraseWords.isEmpty() || (!wordLinks.isEmpty() && (SPManager.isLinkRead || isShowCurveLine))) {
            decoratedPaddingBottom = max(resources.getDimension(R.dimen.m6).toInt(), decoratedPaddingBottom)
        }
        if(enableIntelligentReview){
            val bottomPadding = max(resources.getDimension(R.dimen.m6).toInt(), decoratedPaddingBottom)
            // 给智能复习标签预留左右顶部空间
            val extraLeft = max(paddingLeft, resources.getDimension(R.dimen.m2).toInt())
            val extraTop = max(paddingTop, resources.getDimension(R.dimen.m5).toInt())
            val extraRight = max(paddingRight, resources.getDimension(R.dimen.m5).toInt())
            setPadding(
                extraLeft,
                extraTop,
                extraRight,
                bottomPadding
            )
        }else if(phraseWords.isEmpty() && (wordLinks.isEmpty() || (!SPManager.isLinkRead && !isShowCurveLine))) {
            // Nothing needs extra space below the text, so the construction-time bottom padding is
            // restored.
            setPadding(paddingLeft,paddingTop,paddingRight,lastPaddingBottom)
        }else{
            setPadding(paddingLeft,paddingTop,paddingRight,decoratedPaddingBottom)
        }
        
        // Prepare word links for curved line drawing (only recorded when SPManager.isLinkRead is true)
        if (wordLinks.isNotEmpty() && SPManager.isLinkRead) {
            // Mutates the WordLink objects in place: corrected links draw in color_333333, others
            // in color_ff7c72, and onDraw reads these colours later.
            for (link in wordLinks) {
                if (link.isCorrected) {
                    link.color = resources.getColor(R.color.color_333333)
                } else {
                    link.color = resources.getColor(R.color.color_ff7c72)
                }
            }
            // curveDataList is filled only when isLinkRead is true at configure time;
            // setShowCurveLine alone draws nothing while the list is left empty here.
            curveDataList = wordLinks
        } else {
            curveDataList = emptyList()
        }
        try {
            val textLineCount = lineCount
            val maxLines = getMaxLines()
            // maxLines counts only when it is between 1 and visibleLines: maxLines 2 with the
            // default 1000 gives a limit of 2, while maxLines 5 with visibleLines 3 gives 3.
            val lineCountLimit = if(1 <= maxLines && maxLines < visibleLines) maxLines else visibleLines
            val needRecoverText = textLineCount > lineCountLimit
            var recoverText = ""
            if (needRecoverText) {
                val textLayout = layout
                // The cut keeps the character count of the allowed lines minus three, so the
                // appended "..." keeps the total unchanged: lines of 20 and 18 characters give
                // endIndex 35 and a 38-character result. Without a layout yet, lineCount is 0 and
                // nothing is truncated.
                val endIndex = (0 until lineCountLimit).sumOf {
                    textLayout.getLineEnd(it) - textLayout.getLineStart(it)
                } - 3
                recoverText = textContent.substring(0, endIndex) + "..."
                setText(recoverText, TextView.BufferType.SPANNABLE)
            }
            // From here textContent is the text actually shown, and every offset check below is
            // made against it.
            textContent = if (TextUtils.isEmpty(recoverText)) sentence else recoverText

            // 构建代码点到UTF-16偏移的映射
            val codePointMap = CodePointOffsetMap.build(textContent)

            val spannableText = text as Spannable
            if (phraseWords.isNotEmpty()) {
                for (phraseWord in phraseWords) {
                    L.i("短语包含的数组为：${phraseWord.list}")
                    // 进行短语处理
                    val normalized = normalizeRange(textContent, phraseWord.start, phraseWord.end, phraseWord.text, codePointMap) ?: continue
                    if(normalized.start < 0 || normalized.end <= normalized.start|| normalized.end > spannableText.length){
                        continue
                    }
                    spannableText.setSpan(
                        getClickableSpan(
                            phraseWord.text,
                            hasPronunciationInfo = !isStandard
                        ),
                        normalized.start,
                        normalized.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    //短语高亮：虚线
                    spannableText.setSpan(
                        DashedLineSpan(phraseWord, highlightedWords),
                        normalized.start,
                        normalized.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Invoked once for each phrase that got spans, in report order, not only for
                    // the first one.
                    onRenderedFirstPhrase.invoke(phraseWord)
                }
            }

            // 进行词语处理
            var lastWord: PronunciationErrorCorrectionInfo_Word? = null
            for (word in words) {
                if (word.location == null) continue
                // Backend locations may count code points or UTF-16 units; normalizeRange tries
                // both and skips the word when neither reproduces word.word, ignoring case. The
                // span gets the word's pronunciation as score, and the word object reaches the
                // dialog only when the sentence is not standard.
                val normalized = normalizeRange(textContent, word.location.index, word.location.index + word.location.length, word.word, codePointMap) ?: continue
                val currentWordText = textContent.substring(normalized.start, normalized.end)

                // 词语点击
                spannableText.setSpan(
                    getClickableSpan(currentWordText, word.pronunciation, wordPronunciation = if(isStandard) null else word),
                    normalized.start,
                    normalized.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                lastWord = word
            }

            // 通知最后一个渲染的词语
            if (lastWord != null) {
                // lastWord is the last word in report order whose range was valid, which need not
                // be the rightmost word in the text.
                onRenderedLastWord.invoke(lastWord)
            }

            // 为尚未设置点击事件的词语添加点击
            // 使用BreakIterator进行单词分割
            var iterator = BreakIterator.getWordInstance(Locale.US)
            iterator.setText(textContent)

            var start = iterator.first()
            var end = iterator.next()
            // 遍历每个词
            while (end != BreakIterator.DONE) {
                // 获取单词
                val word = textContent.substring(start, end)
                // Segments already overlapped by a phrase or scored word span keep that span; only
                // uncovered words get a plain clickable one.
                if(word.isNotEmpty() && Character.isLetterOrDigit(word[0])){
                    val spans = spannableText.getSpans(start, end, ClickableSpan::class.java)
                    if(spans.isEmpty()){
                        spannableText.setSpan(getClickableSpan(word), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // 移动到下一个单词的开始
                start = end
                end = iterator.next()
            }

            // 进行收藏的词语标签处理
            if(enableIntelligentReview){
                // 可作为单词边界的标点与空格
                val phraseAdhesives = listOf(".", "……", ",", ".", "?", "!", " ")
                val textForMatch = if (TextUtils.isEmpty(recoverText)) sentence else recoverText
                // Shorter words are tagged first, so a longer collected word overlapping them,
                // such as "ice cream" after "ice", later removes their tags and keeps a single tag
                // over its full range.
                val collectedWords = collectedWordInfo!!.collectedWords.sortedBy { it.length }

                for (word in collectedWords) {
                    var startIndex = 0
                    while (startIndex < textForMatch.length) {
                        //忽略大小写，找到匹配索引
                        startIndex = textForMatch.indexOf(word, startIndex, ignoreCase = true)
                        // Matching ignores case and runs on the shown text, so "Apple" in the
                        // sentence matches a collected "apple".
                        if (startIndex == -1) break

                        // 将原串索引安全对齐到UTF-16代理边界，避免Emoji被切半导致定位失败
                        val rawStart = startIndex
                        val rawEnd = startIndex + word.length
                        // Aligning widens the range to whole surrogate pairs; a range that
                        // collapses or overruns the text is stepped past by one character.
                        val adjustedStart = toCharBoundaryStart(textForMatch, rawStart)
                        val adjustedEnd = toCharBoundaryEnd(textForMatch, rawEnd)
                        if (adjustedStart >= adjustedEnd || adjustedEnd > textForMatch.length) {
                            startIndex++
                            continue
                        }

                        // 校验单词边界是否合理
                        //前边是空格，且后边是结尾或指定符号
                        val validWordBoundaryBefore = adjustedStart > 0
                            && textForMatch[adjustedStart - 1] == ' '
                            && (adjustedEnd >= textForMatch.length
                            || phraseAdhesives.contains(textForMatch[adjustedEnd].toString()))
                        // 后边是指定符号，且前边是开头或指定符号
                        val validPunctuationBoundaryAfter = adjustedEnd < textForMatch.length
                            && phraseAdhesives.contains(textForMatch[adjustedEnd].toString())
                                && (adjustedStart <= 0
                                        || phraseAdhesives.contains(textForMatch[adjustedStart - 1].toString()))
                        val validSingleWord = adjustedStart == 0 && adjustedEnd == textForMatch.length
                        val validBoundary = validWordBoundaryBefore || validPunctuationBoundaryAfter || validSingleWord

                        val shouldApplyTag = validBoundary && adjustedStart >= 0 && adjustedEnd <= spannableText.length
                        if(shouldApplyTag){
                            // 避免重复添加同一span
                            spannableText.getSpans(adjustedStart, adjustedEnd, CollectedWordTagSpan::class.java).forEach {
                                // getSpans returns tags overlapping the range, so any earlier,
                                // shorter tag inside it is dropped before this one is added.
                                spannableText.removeSpan(it)
                            }
                            spannableText.setSpan(
                                CollectedWordTagSpan(),
                                adjustedStart,
                                adjustedEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // 从匹配结束处继续查找
                        startIndex = adjustedEnd
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in truncation or span setup is printed and reported to the crash
            // reporter; spans already set remain and the method returns normally.
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Half-open UTF-16 range, start inclusive and end exclusive, as returned by normalizeRange.
     */
    private data class IntRange2(val start: Int, val end: Int)

    // 单词之间的连线
    private val paint = Paint().apply {
        /**
         * Shared by every curve; drawCurvedLine overwrites its colour per link, so the colour set
         * here is only an initial value.
         */
        color = resources.getColor(R.color.color_333333)
        style = Paint.Style.STROKE
        strokeWidth = 2f
        isAntiAlias = true
        isDither = true
    }
    private val path = Path()
    /**
     * Holds the links onDraw draws; replaced on every report-based configure and cleared by reset.
     */
    private var curveDataList: List<WordLink> = emptyList()
    private var isShowCurveLine: Boolean = false

    /**
     * Invalidates so onDraw runs again with the new switch; curves still need a non-empty
     * curveDataList.
     */
    fun setShowCurveLine(showCurveLine: Boolean) {
        this.isShowCurveLine = showCurveLine
        invalidate()
    }

    /**
     * Evaluated at click time as the last gate before the word dialog opens; returning false
     * silently drops the click.
     */
    var canSearchWord: () -> Boolean = { true }
    /**
     * Both callbacks default to no-ops and run synchronously inside configure.
     */
    var onRenderedFirstPhrase: (phraseWord: PhraseWord) -> Unit = { }
    var onRenderedLastWord: (word: PronunciationErrorCorrectionInfo_Word) -> Unit = { }

    var inCoursePackageId:String? = null

    /**
     * XML attributes are read only when present, otherwise the defaults stay (searchable, no
     * course package); MyLinkMovementMethod is installed afterwards, replacing any earlier
     * movement method.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttributedTextView, 0, 0)
            isWordSearchable = typedArray.getBoolean(R.styleable.AttributedTextView_isWordSearchable, true)
            inCoursePackageId = typedArray.getString(R.styleable.AttributedTextView_inCoursePackageId)
            typedArray.recycle()
        }
        movementMethod = MyLinkMovementMethod()
    }

    companion object {
        private const val TAG = "AttributedTextView"
    }

    /**
     * Same gating as the spans from getClickableSpan, except that only text containing Chinese
     * characters is refused and the dialog gets no pronunciation data; the text draws in
     * color_ff7c72 without underline.
     */
    private fun getErrorTextClickableSpan(word: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!isWordSearchable || !DebouncingUtils.isValid(widget)) {
                    return
                }

                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(context, "正在录制中，请结束后尝试")
                    return
                }
                
                if (word.containsChineseCharacters()) {
                    ToastUtils.showShort(context, "暂时不支持中文查询")
                    return
                }
                if (canSearchWord.invoke()) {
                    showWordDialog(word, null)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_ff7c72)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Clears per-text state so a previous sentence's audio URL, curves or offset map cannot carry
     * into the next configure; old spans go away with the setText each caller performs.
     */
    private fun reset() {
        audioFileUrl = null
        curveDataList = emptyList()
        cachedCodePointMap = null
        cachedCodePointMapForText = null
    }

    /**
     * Captured once during construction and used as the baseline that the report-based configure
     * restores or grows from.
     */
    private var lastPaddingBottom = paddingBottom

    // 点数映射缓存（文本变更后失效）
    private var cachedCodePointMapForText: CharSequence? = null
    /**
     * Keyed by the exact string it was built from; onDraw rebuilds it only when the text string
     * differs.
     */
    private var cachedCodePointMap: CodePointOffsetMap? = null

    // 代码点索引到utf16偏移的映射，以及反向映射
    private class CodePointOffsetMap private constructor(private val map: IntArray) {
        // map[i] 表示前i个代码点对应的utf16偏移；map.size = 代码点总数+1

        companion object {
            /**
             * Walks the string one code point at a time, storing the UTF-16 offset after each:
             * "a😀b" (four chars) yields [0, 1, 3, 4], one entry per code point plus the start. The
             * array is first sized for the case where every code point is one char, then trimmed.
             */
            fun build(text: String): CodePointOffsetMap {
                val offsets = IntArray(text.length + 1)
                var utf16Index = 0
                var cpIndex = 0
                offsets[0] = 0
                while (utf16Index < text.length) {
                    val step = Character.charCount(Character.codePointAt(text, utf16Index))
                    utf16Index += step
                    cpIndex += 1
                    offsets[cpIndex] = utf16Index
                }
                // 收敛为实际长度
                return CodePointOffsetMap(offsets.copyOf(cpIndex + 1))
            }
        }

        /**
         * Out-of-range indices are clamped, so with [0, 1, 3, 4] index 2 gives 3 and index 10
         * gives 4.
         */
        fun toUtf16Offset(codePointIndex: Int): Int {
            val clamped = codePointIndex.coerceIn(0, map.size - 1)
            return map[clamped]
        }

        /**
         * Finds the largest i with map[i] at or below the offset, i.e. the number of whole code
         * points before it: with [0, 1, 3, 4], offset 2, inside the emoji, gives 1, and offsets
         * past the end give the last index.
         */
        fun toCodePointIndex(utf16Offset: Int): Int {
            if (utf16Offset <= 0) return 0
            val clamped = utf16Offset.coerceIn(0, map.last())
            // 二分查找最接近的map[i]
            var lo = 0
            var hi = map.size - 1
            while (lo < hi) {
                // The upper midpoint makes lo = mid always move forward, so the loop ends.
                val mid = (lo + hi + 1) ushr 1
                if (map[mid] <= clamped) lo = mid else hi = mid - 1
            }
            return lo // i表示包含lo个完整代码点
        }
    }

    // 将原串偏移对齐到UTF-16代理项边界（start落在low surrogate时回退，end落在high surrogate之后时前进）
    private fun toCharBoundaryStart(text: CharSequence, idx: Int): Int {
        // Offsets at or outside the ends come back unchanged; in "a😀b" start 2 moves back to 1,
        // keeping the emoji whole.
        if (idx <= 0 || idx >= text.length) return idx
        val c = text[idx]
        // 如果此处正处于low surrogate，则回退到起始半字之前
        return if (Character.isLowSurrogate(c)) idx - 1 else idx
    }

    private fun toCharBoundaryEnd(text: CharSequence, idx: Int): Int {
        // In "a😀b" end 2 moves forward to 3, past the whole emoji; offset 0 and the text length
        // come back as given.
        if (idx <= 0 || idx >= text.length) return idx
        val prev = text[idx - 1]
        // 如果此处正处于high surrogate（上一个是high），则前进一个使其位于完整字符之后
        return if (Character.isHighSurrogate(prev)) idx + 1 else idx
    }

    // 统一的范围对齐与校验，支持代点索引与UTF-16索引两种解释
    private fun normalizeRange(
        text: String,
        rawStart: Int,
        rawEnd: Int,
        expected: String?,
        codePointMap: CodePointOffsetMap
    ): IntRange2? {
        // Rejects empty or out-of-range spans and any start or end that points at a low surrogate,
        // i.e. into the middle of a pair.
        fun isValidUtf16(start: Int, end: Int): Boolean {
            if (start < 0 || end <= start || end > text.length) return false
            // 避免落在surrogate中间
            if (start in 1..text.lastIndex && Character.isLowSurrogate(text[start])) return false
            if (end in 1..text.lastIndex && Character.isLowSurrogate(text[end])) return false
            return true
        }

        // Expected text, when given, must have exactly the range's length and match it ignoring
        // case; null or empty expected accepts any valid range.
        fun matchesExpected(start: Int, end: Int): Boolean {
            if (expected.isNullOrEmpty()) return true
            if (end - start != expected.length) return false
            return text.regionMatches(start, expected, 0, expected.length, ignoreCase = true)
        }

        // 先按码点索引映射到UTF-16偏移
        val startFromCodePoint = codePointMap.toUtf16Offset(rawStart)
        val endFromCodePoint = codePointMap.toUtf16Offset(rawEnd)
        val startCPAdj = toCharBoundaryStart(text, startFromCodePoint)
        val endCPAdj = toCharBoundaryEnd(text, endFromCodePoint)
        // FE0F微调（按起点之前的FE0F数量回退起点）
        fun applyFe0fFix(baseUtf16Offset: Int): Int {
            // Counts U+FE0F characters before the offset and moves it back that many code points:
            // with one such selector before a start at code point 5, the start becomes the UTF-16
            // offset of code point 4. Only starts are shifted; ends are used as given.
            val base = baseUtf16Offset.coerceIn(0, text.length)
            if (base <= 0) return base
            val prefix = text.substring(0, base)
            val fe0fCount = prefix.count { it == '\uFE0F' }
            if (fe0fCount <= 0) return base
            val cpIdx = codePointMap.toCodePointIndex(base)
            val adjustedUtf16 = codePointMap.toUtf16Offset(cpIdx - fe0fCount)
            return adjustedUtf16.coerceAtLeast(0).coerceIn(0, text.length)
        }
        val startCPAdjFe0f = toCharBoundaryStart(text, applyFe0fFix(startCPAdj))
        // For "😀 cat" with "cat" reported as 2..5, the code-point reading maps to UTF-16 3..6 and
        // matches at once.
        if (isValidUtf16(startCPAdjFe0f, endCPAdj) && matchesExpected(startCPAdjFe0f, endCPAdj)) {
            return IntRange2(startCPAdjFe0f, endCPAdj)
        }

        // 回退按UTF-16偏移解释（做surrogate边界对齐）
        val startU16Adj = toCharBoundaryStart(text, rawStart)
        // The same "cat" reported as UTF-16 3..6 fails the first reading, which maps it to 4..6
        // ("at"), and succeeds here unchanged.
        val endU16Adj = toCharBoundaryEnd(text, rawEnd)
        val startU16AdjFe0f = toCharBoundaryStart(text, applyFe0fFix(startU16Adj))
        if (isValidUtf16(startU16AdjFe0f, endU16Adj) && matchesExpected(startU16AdjFe0f, endU16Adj)) {
            return IntRange2(startU16AdjFe0f, endU16Adj)
        }
        // Null means neither reading gives a valid range matching the expected text; every caller
        // skips such an item.
        return null
    }

    /**
     * Builds the span used by every configure path: clicks pass the searchable, debounce,
     * recording, English-word and canSearchWord checks before the dialog, and drawing picks the
     * colour from score, then pronunciation info, then highlightedWords.
     */
    private fun getClickableSpan(
        word: String,
        score: Double? = null,
        removeBlank: Boolean = false,
        wordPronunciation: PronunciationErrorCorrectionInfo_Word? = null,
        hasPronunciationInfo: Boolean = false
    ): ClickableSpan {
        return object : ClickableSpan() {
            var mWord = word

            init {
                // The stripped copy mWord is used only for highlight matching; clicks and the
                // dialog still use the original word.
                if (removeBlank) {
                    mWord = word.replace("\n", "").replace("\r", "")
                }
            }

            override fun onClick(widget: View) {
                // DebouncingUtils.isValid rejects repeat clicks on the same view within its
                // debounce interval, so a double tap opens one dialog.
                if (!isWordSearchable || !DebouncingUtils.isValid(widget)) {
                    return
                }

                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(context, "正在录制中，请结束后尝试")
                    return
                }
                // 判断英文单词
                if (!word.isEnglishWord()) {
                    // Words failing isEnglishWord show a toast and never reach the dialog.
                    ToastUtils.showShort(context, "暂不支持查询中文或句子")
                    return
                }
                if (canSearchWord.invoke()) {
                    showWordDialog(word, wordPronunciation)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Starts from the view's current text colour, so unscored words look like ordinary
                // text.
                ds.color = currentTextColor
                // 首先检查字母发音的颜色
                if (score != null) {
                    // A score of 85 draws color_333333, 72 draws color_ff9c00 and 59 draws
                    // color_ff7c72; the boundaries 80 and 60 belong to the higher band.
                    if (score >= 80) ds.color =
                        resources.getColor(R.color.color_333333) else if (score >= 60) ds.color =
                        resources.getColor(R.color.color_ff9c00) else ds.color =
                        resources.getColor(R.color.color_ff7c72)
                } else if (hasPronunciationInfo) {
                    ds.color = resources.getColor(R.color.color_ff7c72)
                }

                // 然后检查高亮词汇的颜色
                if (score == null) {
                    // Highlighting applies only to unscored spans, so a scored word keeps its
                    // score colour even when listed; a case-insensitive match gives color_0EBD8D.
                    highlightedWords?.forEach { highlightedWord ->
                        if (highlightedWord.equals(mWord, ignoreCase = true)) {
                            ds.color = resources.getColor(R.color.color_0EBD8D)
                        }
                    }
                }

                ds.setUnderlineText(false)
            }
        }
    }

    /**
     * Curves and tags are drawn after super.onDraw, so they sit on top of the text; nothing extra
     * is drawn before a layout exists.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = this.layout ?: return
        
        // Draw curved lines if enabled by setShowCurveLine or SPManager.isLinkRead
        if ((isShowCurveLine || SPManager.isLinkRead) && curveDataList.isNotEmpty()) {
            // 缓存代点映射，避免重复构建
            val textStr = text.toString()
            // Rebuilding only for a changed string keeps per-frame work down; reset clears the
            // cache, so the first draw after configure rebuilds it.
            if (cachedCodePointMapForText != textStr) {
                cachedCodePointMapForText = textStr
                cachedCodePointMap = CodePointOffsetMap.build(textStr)
            }
            val codePointMap = cachedCodePointMap ?: CodePointOffsetMap.build(textStr)

            for (wordLink in curveDataList) {
                // 统一对齐校验，兼容backend以UTF-16或代点索引两种描述
                val normalized = normalizeRange(textStr, wordLink.start, wordLink.end, wordLink.text, codePointMap) ?: continue
                // Links whose range no longer matches wordLink.text in the current text, for
                // example after truncation, are skipped.
                val alignedStart = normalized.start
                val alignedEnd = normalized.end
                // Calculate character positions: last char of the first word and first char of the last word
                val linkWords = wordLink.text.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // For "an apple" at 0..8 the words are "an" and "apple": startCharPos is 1, the
                // 'n', and endCharPos is 4, the second character of "apple", so the curve runs
                // from the left edge of 'n' to the right edge of the first 'a' of "apple".
                val startCharPos = alignedStart + linkWords[0].length - 1
                val endCharPos = alignedEnd - linkWords[linkWords.size - 1].length + 1
                // Get X positions directly using getPrimaryHorizontal
                val startX = layout.getPrimaryHorizontal(startCharPos) + paddingLeft
                val endX = layout.getPrimaryHorizontal(endCharPos) + paddingLeft
                // Get line for more precise vertical positioning
                val startLine = layout.getLineForOffset(startCharPos)
                val endLine = layout.getLineForOffset(endCharPos)
                // Only draw if on the same line
                if (startLine == endLine) {
                    // Links split across lines are not drawn; the curve's ends sit 10 px below the
                    // baseline, shifted by paddingTop because layout coordinates ignore padding.
                    val baseline = layout.getLineBaseline(startLine)
                    // Draw curved line from startX to endX at the baseline
                    drawCurvedLine(canvas, startX, endX, (baseline + paddingTop + 10).toFloat(), wordLink.color)
                }
            }
        }
        // 绘制已收藏词语的标签（每行范围高亮）
        drawCollectedWordTags(canvas, layout)
    }

    // 绘制已收藏单词标签
    private fun drawCollectedWordTags(canvas: Canvas, layout: Layout) {
        // Only the report-based configure sets these tags, so text from other paths returns here
        // without drawing.
        val spans = (text as? Spannable)?.getSpans(0, text.length, CollectedWordTagSpan::class.java) ?: return
        if (spans.isEmpty()) return
        val tagColor = resources.getColor(R.color.color_0EBD8D)
        val tagPaint = Paint().apply {
            color = tagColor
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.m1)
            isAntiAlias = true
        }
        // 圆角半径
        val radius = resources.getDimension(R.dimen.m1)
        // 图标尺寸
        val iconSize = resources.getDimension(R.dimen.m10)

        // 图标相对矩形右上角的偏移，使图标为半悬浮
        val negativePad = resources.getDimension(R.dimen.m5)

        // 收集所有需要绘制收藏图标的矩形，后续统一绘制图标
        val rectsForIcon = mutableListOf<RectF>()
        val textForTags = this.text
        for (span in spans) {
            // 对齐到完整字符，避免在Emoji半字符处绘制错误导致整体绘制失败
            val start = toCharBoundaryStart(textForTags, (textForTags as? Spannable)?.getSpanStart(span) ?: 0)
            // Span ends are aligned to whole characters and clamped to the text, and empty results
            // are skipped.
            val end = toCharBoundaryEnd(textForTags, (textForTags as? Spannable)?.getSpanEnd(span) ?: 0).coerceAtMost(textForTags.length)
            if (start < 0 || end <= start) continue
            var currentPos = start
            while (currentPos < end) {
                val row = layout.getLineForOffset(currentPos)
                val lineStart = layout.getLineStart(row)
                val lineEnd = layout.getLineEnd(row)
                val segStart = max(currentPos, lineStart)
                val segEnd = min(end, lineEnd)
                if (segStart < segEnd) {
                    val lineStartX = layout.getPrimaryHorizontal(segStart)
                    // 结束位置取该段最后一个字符的右边界
                    val lineEndX = if (segEnd > segStart)
                        // The right edge is the x of the segment's last character plus that
                        // character's measured width, which works on the final line too, where no
                        // following character exists.
                        layout.getPrimaryHorizontal(segEnd - 1) + layout.paint.measureText(textForTags, segEnd - 1, segEnd)
                    else
                        layout.getPrimaryHorizontal(segStart)

                    // Boxes are widened by dimen m1 on each side and shifted by paddingLeft, since
                    // layout x positions start at the text area.
                    val left = paddingLeft + lineStartX - resources.getDimension(R.dimen.m1)
                    val right = paddingLeft + lineEndX + resources.getDimension(R.dimen.m1)

                    // 以基线为基准，调整上下边距，给底部留更多空间
                    val baseline = paddingTop + layout.getLineBaseline(row)
                    val fm = layout.paint.fontMetrics
                    // Height covers the font's ascent to descent, with m1 extra above and m4
                    // below.
                    val top = baseline + fm.ascent - resources.getDimension(R.dimen.m1)
                    val bottom = baseline + fm.descent + resources.getDimension(R.dimen.m4)
                    val rect = RectF(left, top, right, bottom)

                    // 使用Path绘制
                    val path = Path().apply {
                        addRoundRect(rect, radius, radius, Path.Direction.CW)
                    }
                    canvas.drawPath(path, tagPaint)
                    rectsForIcon.add(rect)
                }

                if (segEnd >= end) break
                currentPos = segEnd
            }
        }

        // 在所有矩形绘制完成后，统一绘制图标（确保置于最上层）
        try {
            // The icon is decoded and scaled on every draw and drawn after all boxes, so no box
            // covers an icon; each sits at a box's top-right corner, m5 above it and m5 minus m0_5
            // left of its right edge.
            val iconRes = BitmapFactory.decodeResource(resources, R.mipmap.word_collected)
            if (iconRes != null) {
                val iconDrawable = iconRes?.let {
                    Bitmap.createScaledBitmap(iconRes, iconSize.toInt(), iconSize.toInt(), true)
                }
                for (rect in rectsForIcon) {
                     iconDrawable?.let {
                        canvas.drawBitmap(
                            it,
                            rect.right - negativePad + resources.getDimension(R.dimen.m0_5),
                            rect.top - negativePad,
                            null
                        )
                    }
                }
                // createScaledBitmap may return the source bitmap when the size already matches,
                // so only a distinct scaled copy is recycled.
                if (iconDrawable != iconRes) iconDrawable?.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses the shared path and paint, resetting the path first so earlier curves do not
     * accumulate in it.
     */
    private fun drawCurvedLine(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        baseline: Float,
        color: Int
    ) {
        path.reset()
        path.moveTo(startX, baseline) // Start point at the baseline level
        // Control point is at the midpoint between start and end, 30px below the baseline
        val controlX = (startX + endX) / 2
        // With the control point 30 px below the ends, the quadratic curve's lowest point is 15 px
        // below them, halfway across.
        val controlY = baseline + 30
        // End point is at the baseline level
        path.quadTo(controlX, controlY, endX, baseline)
        paint.color = color
        canvas.drawPath(path, paint)
    }

    /**
     * Does nothing when the host activity is finishing or destroyed; any playing audio is stopped
     * before the dialog opens.
     */
    internal fun showWordDialog(word: String, wordPronunciation: PronunciationErrorCorrectionInfo_Word?) {
        if (context is android.app.Activity) {
            val activity = context as android.app.Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }

        if (AudioService.getInstance().isPlaying) AudioService.getInstance().stop()
        val checkCoursePackageId = inCoursePackageId
        // A course package id from the XML attribute or a caller is applied through the dialog's
        // ready listener only when non-empty.
        var inCoursePackageIdAction = if(checkCoursePackageId!=null&&checkCoursePackageId.isNotEmpty()){
            WordDialog.OnWordDialogReadyListener {
                it.setCoursePackageId(checkCoursePackageId)
            }
        }else{
            null
        }
        // audioFileUrl is null outside the report-based configure, so the dialog then gets an
        // empty string.
        WordDialog.showWordDialog(context, false, R.style.bottom_sheet_dialog, word, wordPronunciation, audioFileUrl ?: "", null ,"", pageName,
            inCoursePackageIdAction)
    }
    
    /**
     * 解析带<error></error>标记的文本，为错误内容添加波浪线和颜色
     */
    private fun parseErrorTags(text: String): SpannableString {
        val plainText = text.trim()
        if (plainText.isEmpty()) {
            return SpannableString(text)
        }

        try {
            // 正则表达式：匹配 <error>内容</error>
            val pattern = Pattern.compile("<error>(.*?)</error>")
            // The non-greedy group ends each match at the nearest closing tag, and '.' does not
            // match line breaks, so a tagged run crossing a line break stays as literal text.
            val matcher = pattern.matcher(plainText)

            if (!matcher.find()) {
                // 没有找到错误标记，直接返回去除首尾空白的文本
                return SpannableString(plainText)
            }

            // 重置matcher位置
            matcher.reset()

            // 解析并构建纯文本，记录错误位置
            val stringBuilder = StringBuilder()
            // Positions are taken from the builder's length before each run is appended, so they
            // already account for every tag removed earlier.
            val errorPositions = mutableListOf<Pair<Int, Int>>() // 记录错误内容在纯文本中的位置
            var lastEnd = 0

            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val errorText = matcher.group(1) ?: ""
                
                // 添加错误标记之前的文本
                stringBuilder.append(plainText.substring(lastEnd, start))
                
                // 记录错误内容在纯文本中的位置
                val errorStart = stringBuilder.length
                val errorEnd = errorStart + errorText.length
                errorPositions.add(Pair(errorStart, errorEnd))
                
                // 添加错误内容（不包含标签）
                stringBuilder.append(errorText)
                
                lastEnd = end
            }
            
            // 添加剩余的文本
            stringBuilder.append(plainText.substring(lastEnd))
            
            // Shadows the trimmed input; the spans below index this rebuilt string.
            val plainText = stringBuilder.toString()
            val spannableString = SpannableString(plainText)
            
            // 为错误内容添加波浪线和颜色
            for ((start, end) in errorPositions) {
                // 添加颜色
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_ff7c72)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                
                // 添加波浪线
                spannableString.setSpan(
                    WavyUnderlineSpan(resources.getColor(R.color.color_ff7c72)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            
            return spannableString
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the original, untrimmed input is returned without spans.
            return SpannableString(text)
        }
    }
}
