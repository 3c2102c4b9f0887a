/*
 * A replacement span that draws its text in the span's colour and draws a zigzag line under it at
 * the font's descent. getSize returns the plain measured width and leaves the font metrics alone,
 * so the layout gives the span the same room as unstyled text. draw recolours the layout's paint
 * just long enough to draw the text. It then passes the text's position and width to drawWavyLine,
 * which rebuilds the span's single Path and strokes it with the span's own paint.
 */
package com.prironex.android.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan
import kotlin.math.PI
import kotlin.math.sin

class WavyUnderlineSpan(
    private val color: Int = Color.RED,
    private val strokeWidth: Float = 2f,
    private val waveHeight: Float = 2f,
    private val waveLength: Float = 2f
) : ReplacementSpan() {

    private val paint = Paint().apply {
        this.color = this@WavyUnderlineSpan.color
        style = Paint.Style.STROKE
        strokeWidth = this@WavyUnderlineSpan.strokeWidth
        isAntiAlias = true
    }

    private val path = Path()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // 保存原始颜色
        val originalColor = paint.color

        // 文字使用波浪线颜色
        paint.color = this.paint.color
        // 先绘制文字
        val baseline = y.toFloat()
        // The caller's paint is recoloured only for this call and restored right after, so text
        // drawn later with it keeps its colour.
        canvas.drawText(text, start, end, x, baseline, paint)

        // 恢复原始颜色
        paint.color = originalColor

        // 计算字符串的宽度
        val textWidth = paint.measureText(text, start, end)

        // 在文本下方绘制波浪线，确保波浪线跟随 x 坐标
        drawWavyLine(canvas, x, baseline + paint.fontMetrics.descent, textWidth)
    }

    private fun drawWavyLine(canvas: Canvas, startX: Float, baselineY: Float, width: Float) {
        path.reset()
        val waveCount = (width / waveLength).toInt()
        val segmentWidth = width / waveCount
        // 从指定的 x 坐标开始绘制
        val startY = baselineY + canvas.density * 0f
        path.moveTo(startX, startY)

        for (i in 0..waveCount) {
            val x = startX + i * segmentWidth
            // sin(i·π/2) cycles through 0, 1, 0, −1, so the points go baseline, below, baseline,
            // above. This makes one full zigzag every four segments, each waveHeight deep.
            val yOffset = (sin(i * PI / 2) * waveHeight).toFloat()
            path.lineTo(x, startY + yOffset)
        }

        canvas.drawPath(path, paint)
    }
}
