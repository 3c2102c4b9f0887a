package com.prironex.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * Shows an image under a circular window. The image can be dragged and pinched, but always covers
 * the circle; cropToCircleBitmap cuts out what the circle shows.
 */
class AvatarCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** The circle's diameter as a part of the view's shorter side. */
        private const val CIRCLE_RATIO = 0.8f
        private const val MAX_SCALE_FACTOR = 5f
        /** Side of the cropped avatar in pixels. */
        private const val OUTPUT_SIZE = 512
    }

    private var bitmap: Bitmap? = null
    private val imageMatrix = Matrix()
    private val circleRect = RectF()
    private var minScale = 1f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val maskPath = Path()

    private var lastX = 0f
    private var lastY = 0f
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = currentScale()
            // Clamped so the image never gets smaller than the circle nor larger than the cap.
            val target = (current * detector.scaleFactor).coerceIn(minScale, minScale * MAX_SCALE_FACTOR)
            val factor = target / current
            imageMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepCircleCovered()
            invalidate()
            return true
        }
    })

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        if (width > 0 && height > 0) {
            resetMatrix()
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val diameter = min(w, h) * CIRCLE_RATIO
        val left = (w - diameter) / 2f
        val top = (h - diameter) / 2f
        circleRect.set(left, top, left + diameter, top + diameter)
        maskPath.reset()
        maskPath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        maskPath.addOval(circleRect, Path.Direction.CCW)
        resetMatrix()
    }

    /** Fits the image so that its shorter side fills the circle, centred on it. */
    private fun resetMatrix() {
        val bmp = bitmap ?: return
        if (circleRect.isEmpty) return
        minScale = max(circleRect.width() / bmp.width, circleRect.height() / bmp.height)
        imageMatrix.reset()
        imageMatrix.postScale(minScale, minScale)
        imageMatrix.postTranslate(
            circleRect.centerX() - bmp.width * minScale / 2f,
            circleRect.centerY() - bmp.height * minScale / 2f
        )
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun imageBounds(): RectF {
        val bmp = bitmap ?: return RectF()
        val rect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        imageMatrix.mapRect(rect)
        return rect
    }

    /** Moves the image back so that no part of the circle is left uncovered. */
    private fun keepCircleCovered() {
        val bounds = imageBounds()
        var dx = 0f
        var dy = 0f
        if (bounds.left > circleRect.left) dx = circleRect.left - bounds.left
        if (bounds.right < circleRect.right) dx = circleRect.right - bounds.right
        if (bounds.top > circleRect.top) dy = circleRect.top - bounds.top
        if (bounds.bottom < circleRect.bottom) dy = circleRect.bottom - bounds.bottom
        imageMatrix.postTranslate(dx, dy)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                if (index >= 0 && !scaleDetector.isInProgress) {
                    val x = event.getX(index)
                    val y = event.getY(index)
                    imageMatrix.postTranslate(x - lastX, y - lastY)
                    keepCircleCovered()
                    invalidate()
                    lastX = x
                    lastY = y
                } else if (index >= 0) {
                    lastX = event.getX(index)
                    lastY = event.getY(index)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When the tracked finger lifts, the drag continues with another one.
                val upIndex = event.actionIndex
                if (event.getPointerId(upIndex) == activePointerId) {
                    val newIndex = if (upIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newIndex)
                    lastX = event.getX(newIndex)
                    lastY = event.getY(newIndex)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bmp = bitmap ?: return
        canvas.drawBitmap(bmp, imageMatrix, bitmapPaint)
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawOval(circleRect, borderPaint)
    }

    /**
     * Returns the part of the image inside the circle as a square bitmap with transparent corners,
     * or null when there is no image or the view has no size yet.
     */
    fun cropToCircleBitmap(): Bitmap? {
        val bmp = bitmap ?: return null
        if (circleRect.isEmpty) return null
        val output = Bitmap.createBitmap(OUTPUT_SIZE, OUTPUT_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val ratio = OUTPUT_SIZE / circleRect.width()
        // The view's matrix, shifted so the circle's corner is the origin and scaled to the output.
        val matrix = Matrix(imageMatrix)
        matrix.postTranslate(-circleRect.left, -circleRect.top)
        matrix.postScale(ratio, ratio)
        val clip = Path().apply {
            addOval(RectF(0f, 0f, OUTPUT_SIZE.toFloat(), OUTPUT_SIZE.toFloat()), Path.Direction.CW)
        }
        canvas.clipPath(clip)
        canvas.drawBitmap(bmp, matrix, bitmapPaint)
        return output
    }
}
