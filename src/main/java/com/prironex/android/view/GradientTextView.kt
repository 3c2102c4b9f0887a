package com.prironex.android.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironex.android.R

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var gradientColors: IntArray? = null
    private var gradientAngle: Float = 0f

    init {
        // 设置默认渐变色
        setGradientColors(
            ContextCompat.getColor(context, R.color.color_ff9c00),
            ContextCompat.getColor(context, R.color.color_ffb644)
        )
    }

    /**
     * 设置渐变色，支持多个颜色，默认为水平渐变
     */
    fun setGradientColors(vararg colors: Int) {
        gradientColors = colors
        updateGradient()
    }

    /**
     * 设置渐变角度
     * @param angle 渐变角度
     */
    fun setGradientAngle(angle: Float) {
        gradientAngle = angle
        updateGradient()
    }

    private fun updateGradient() {
        // Skipped until laid out: the shader spans the view width, so the call from init does
        // nothing and onSizeChanged applies it later. Fewer than two colors is also ignored.
        if (gradientColors == null || gradientColors!!.size < 2 || width <= 0) {
            return
        }

        // Along the angle in degrees through the view center (0 is horizontal from x=0 to the width),
        // with colors spread evenly. For example, at angle 0 two colors on a width of 300 run from
        // 0 to 300, and CLAMP keeps the end colors past the edges.
        val radians = Math.toRadians(gradientAngle.toDouble())
        val dx = (Math.cos(radians) * width / 2).toFloat()
        val dy = (Math.sin(radians) * height / 2).toFloat()
        val cx = width / 2f
        val cy = height / 2f
        val linearGradient = LinearGradient(
            cx - dx, cy - dy,
            cx + dx, cy + dy,
            gradientColors!!,
            null,
            Shader.TileMode.CLAMP
        )
        
        paint.shader = linearGradient
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0) {
            updateGradient()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateGradient()
    }
}
