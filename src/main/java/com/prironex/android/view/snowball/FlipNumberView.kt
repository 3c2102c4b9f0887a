/*
 * Shows a formatted number as a row of character views, where each digit is a ten-row strip of 0–9
 * slid vertically by a spring animation and every other character is a plain text view. setValue
 * formats the value, resizeViews makes the child count match the text length, and then each
 * position is updated in place or swapped for the other view type. charViews must stay
 * index-aligned with the children. onMeasure cuts the layout height to one text row, and
 * clipChildren hides the rest of each digit strip.
 */
package com.prironex.android.view.snowball

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.prironex.android.R
import java.text.NumberFormat

class FlipNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * textSize, typeface and textColor are only read when a child view is built, so changing them
     * affects only character views created afterwards.
     */
    var textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84f, resources.displayMetrics) //设置字号
    /**
     * On API 28 and above this uses weight 500; older versions fall back to the bold style.
     */
    var typeface: Typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface.create(Typeface.DEFAULT, 500, false)
    } else {
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    } //设置字体
    /**
     * Holds the same views in the same order as the layout children, so position i of the
     * formatted text always maps to child i; every addView or removeViewAt is paired with the
     * matching list change.
     */
    private val charViews = mutableListOf<View>()
    private var currentText: String = ""
    var textColor = context.getColor(R.color.app_orange)
    // 单行高度
    private val singleLineHeight: Float
        get() {
            // A throwaway view is measured on every read, and the height of a "0" text view
            // becomes the visible window height.
            val tempView = StaticCharView(context, "0", textSize, textColor, typeface)
            tempView.measure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(100000, MeasureSpec.UNSPECIFIED)
            )
            return tempView.measuredHeight.toFloat()
        }

    var formatter: NumberFormat = NumberFormat.getInstance()

    init {
        orientation = HORIZONTAL
        clipChildren = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the children, including the full ten-row digit strips, and the height is
        // then replaced by one row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth

        // 设置测量结果
        setMeasuredDimension(width, singleLineHeight.toInt())
    }

    /**
     * Example with a comma grouping separator: going from "999" to "1,000", resizeViews appends
     * two rolling views for the trailing zeros, and then index 1 holds a rolling view while the
     * text has ',', so that child is replaced with a static one.
     */
    fun setValue(value: Double, animate: Boolean = true) {
        val newText = formatter.format(value)
        resizeViews(newText)

        newText.forEachIndexed { index, char ->
            val view = charViews[index]
            if (char.isDigit()) {
                if (view is RollingNumberView) {
                    view.setDigit(char.digitToInt(), animate)
                } else {
                    // 需要替换为RollingNumberView
                    replaceViewAt(index, char, animate)
                }
            } else {
                // 非数字字符处理
                when (view) {
                    is StaticCharView -> view.text = char.toString()
                    else -> replaceViewAt(index, char, animate)
                }
            }
        }
        currentText = newText
    }

    /**
     * Missing views are added at the tail and typed by the character at that position, and extra
     * views are dropped from the end; type mismatches in the middle are left to setValue.
     */
    private fun resizeViews(newText: String) {
        // 添加缺失的视图
        while (charViews.size < newText.length) {
            addCharView(newText[charViews.size])
        }

        // 移除多余的视图
        while (charViews.size > newText.length) {
            removeViewAt(charViews.lastIndex)
            charViews.removeAt(charViews.lastIndex)
        }
    }

    private fun addCharView(char: Char) {
        val view = if (char.isDigit()) {
            RollingNumberView(context, textSize, textColor, typeface)
        } else {
            StaticCharView(context, char.toString(), textSize, textColor, typeface)
        }
        addView(view)
        charViews.add(view)
    }

    /**
     * A new digit view starts at row 0, so with animate on it springs from 0 up to its digit.
     */
    private fun replaceViewAt(index: Int, char: Char, animate: Boolean) {
        removeViewAt(index)
        charViews.removeAt(index)

        val newView = if (char.isDigit()) {
            RollingNumberView(context, textSize, textColor, typeface).apply {
                setDigit(char.digitToInt(), animate)
            }
        } else {
            StaticCharView(context, char.toString(), textSize, textColor, typeface)
        }

        addView(newView, index)
        charViews.add(index, newView)
    }

    // 自定义数字滚动视图
    private class RollingNumberView(
        context: Context,
        textSizePx: Float,
        textColor: Int,
        typeface: Typeface
    ) : View(context) {

        private var digit = 0

        private var springAnimation: SpringAnimation? = null

        private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = textSizePx
            color = textColor
            this.typeface = typeface
            textAlign = Paint.Align.CENTER
        }

        /**
         * This is the full font box height, used as the row pitch both for drawing the strip and
         * for scrolling it.
         */
        private val charHeight: Float = paint.fontMetrics.let {
            it.bottom - it.top
        }

        fun setDigit(targetDigit: Int, animate: Boolean) {
            // Example: digit 3 with a charHeight of 100 px gives a translationY of -300, which
            // lifts row "3" to the top of the clipped window.
            val newTranslationY = -targetDigit * charHeight
            // The running spring is cancelled first so it cannot keep pulling toward an earlier
            // target.
            springAnimation?.cancel()
            if (!animate) {
                translationY = newTranslationY
                digit = targetDigit
                return
            }
            // 以新的目标位置创建弹簧动画并启动
            springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
                spring = SpringForce(newTranslationY).apply {
                    stiffness = 1000f // 动画刚度
                    dampingRatio = 0.5f // 阻尼
                }
                start()
            }

            digit = targetDigit
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The width of "8" gives every digit the same cell width, and the height holds all ten
            // rows.
            val width = paint.measureText("8").toInt()
            val height = (charHeight * 10).toInt()
            setMeasuredDimension(width, height)
        }

        override fun onDraw(canvas: Canvas) {
            val centerX = width / 2f
            for (i in 0..9) {
                // fontMetrics.top is negative, so subtracting it puts the top of glyph i's box at
                // exactly i * charHeight.
                val y = charHeight * i - paint.fontMetrics.top
                canvas.drawText(i.toString(), centerX, y, paint)
            }
        }
    }

    // 静态字符视图
    private class StaticCharView(
        context: Context,
        text: String,
        textSizePx: Float,
        textColor: Int,
        typeface: Typeface
    ) : AppCompatTextView(context) {

        init {
            this.text = text
            setTextColor(textColor)
            // The Float overload of setTextSize takes sp, so the pixel size is converted back; for
            // example, 252 px at a scaledDensity of 3 becomes 84 sp.
            setTextSize(pxToSp(context, textSizePx))
            this.typeface = typeface
        }
    }

    companion object {
        private fun pxToSp(context: Context, px: Float): Float {
            return px / context.resources.displayMetrics.scaledDensity
        }
    }
}
