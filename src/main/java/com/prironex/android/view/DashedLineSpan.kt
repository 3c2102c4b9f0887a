/*
 * Draws a phrase with a dashed underline and colours each word by its score or by a highlight
 * list. draw splits the text into whitespace and word tokens and walks through them alongside
 * phraseWord.list. It moves on to the next score only when a token equals the expected word's
 * text.
 */
package com.prironex.android.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.model.PhraseWord

// 虚线下划线span，按单词成绩等级设置文字颜色
class DashedLineSpan @JvmOverloads constructor(
    private val phraseWord: PhraseWord,
    private val highlightedWords: List<String>? = null
) : ReplacementSpan() {
    private val paint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Reserves the text's measured width with the given paint and leaves the font metrics
        // untouched.
        return Math.round(paint.measureText(text, start, end))
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        textPaint: Paint
    ) {
        // 绘制虚线
        var offset = x
        val width = textPaint.measureText(text, start, end)
        // One dashed stroke runs under the whole range, 5 pixels below the descent.
        canvas.drawLine(offset, y + textPaint.descent() + 5, offset + width, y + textPaint.descent() + 5, paint)

        // 绘制文字
        val originalColor = textPaint.color
        val fullText = text.subSequence(start, end).toString()
        // Whitespace runs are kept as tokens so that drawing them keeps the spacing. For example,
        // "a  big" gives "a", "  " and "big".
        val tokens = Regex("\\s+|\\S+").findAll(fullText).map { it.value }.toList() // 按空白段与非空白段拆分

        var wordIndex = 0 // 成绩索引指针
        for (token in tokens) {
            // Once every scored word has been used, the remaining tokens keep the original colour
            // unless they are highlighted.
            val currentPhraseWord = if (wordIndex < phraseWord.list.size) phraseWord.list[wordIndex] else null
            var wordColor = originalColor // 默认颜色

            // 仅当 token 和 phrase.word.text 匹配时按成绩着色
            if (token.isNotBlank() && currentPhraseWord != null && currentPhraseWord.text == token) {
                wordColor = getTextColor(currentPhraseWord.score)
                wordIndex++ // 成绩索引后移
            }

            // 如果 highlightedWords 不为空，且 token 包含在 highlightedWords 中，将颜色改为绿色
            if (highlightedWords != null) {
                // A case-insensitive match with a highlighted word overrides the score colour.
                for (highlightedWord in highlightedWords) {
                    if (highlightedWord.equals(token, ignoreCase = true)) {
                        wordColor = MyApplication.getInstance().resources.getColor(R.color.color_0EBD8D) // 设置为高亮颜色
                    }
                }
            }

            textPaint.color = wordColor
            canvas.drawText(token, offset, y.toFloat(), textPaint)
            offset += textPaint.measureText(token)
        }
        // Restores the shared paint's colour so that text drawn with it later is not affected.
        textPaint.color = originalColor // 还原颜色
    }

    private fun getTextColor(score: Int): Int {
        // There are three score bands: 80 and above, 60 to 79, and below 60. For example, scores
        // of 85, 70 and 59 map to the three colours in that order.
        return if (score >= 80) {
            MyApplication.getInstance().resources.getColor(R.color.color_333333)
        } else if (score >= 60) {
            MyApplication.getInstance().resources.getColor(R.color.color_ff9c00)
        } else {
            MyApplication.getInstance().resources.getColor(R.color.color_ff7c72)
        }
    }
}
