/*
 * Draws a filled circular badge and pins it to the top-right corner of another view by adding it
 * as a sibling in that view's parent. attachTo removes any earlier badge for the target, adds a
 * hidden badge to the parent, and registers a layout-change listener on the target. That listener
 * places the badge from both views' window positions and then shows it. The listener is stored as
 * a tag on the target so that detachFrom can unregister it and remove the badges anchored to that
 * target.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.prironex.android.R

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Half the badge's side. onMeasure and attachTo's layout params both use twice this value, and
     * onDraw centres the circle at (radius, radius).
     */
    var radius = resources.getDimension(R.dimen.m2_5).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = DEFAULT_COLOR
        style = Paint.Style.FILL
    }

    var badgeColor: Int = DEFAULT_COLOR
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    var offsetY: Int = 0
    var offsetX: Int = 0

    /**
     * The target this badge was attached to. detachFrom compares it by identity to find the badges
     * to remove.
     */
    private var anchor: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(radius * 2, radius * 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
    }

    companion object {
        const val DEFAULT_COLOR: Int = 0xffff6051.toInt()

        @JvmStatic
        fun attachTo(target: View, badgeColor: Int = DEFAULT_COLOR, offsetX: Int = 0, offsetY: Int = 0): BadgeView {
            val parent = target.parent as? ViewGroup
                ?: throw IllegalArgumentException("Target view must have a parent")
            val context = target.context
            // Clears any previous badge and listener for this target, so repeated calls do not
            // stack badges on it.
            detachFrom(target)

            // 创建小红点
            val view = BadgeView(context)
            view.badgeColor = badgeColor
            view.offsetX = offsetX
            view.offsetY = offsetY
            view.anchor = target
            // Stays hidden until the listener has placed it.
            view.visibility = INVISIBLE
            parent.addView(
                view,
                ViewGroup.LayoutParams(view.radius * 2, view.radius * 2)
            )

            val layoutListener = object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val targetLocationArr = IntArray(2)
                    target.getLocationInWindow(targetLocationArr)
                    val parentLocationArr = IntArray(2)
                    parent.getLocationInWindow(parentLocationArr)

                    // Converts window coordinates to the parent's space, then shifts the badge so
                    // its centre sits on the target's right edge. For example, a target at x 100,
                    // a parent at x 20, a width of 50 and a radius of 10 give 100 - 20 + 50 - 10 =
                    // 120.
                    val targetLocationX = targetLocationArr[0] - parentLocationArr[0] +
                            target.width - view.radius + offsetX
                    // In the same way, the centre lands on the target's top edge: a target at y
                    // 200, a parent at y 50 and a radius of 10 give 140.
                    val targetLocationY = targetLocationArr[1] - parentLocationArr[1] -
                            view.radius + offsetY
                    view.x = targetLocationX.toFloat()
                    view.y = targetLocationY.toFloat()
                    view.visibility = VISIBLE
                }
            }
            target.addOnLayoutChangeListener(layoutListener)
            // Keeps the listener under a resource-id tag on the target so detachFrom can find it
            // again without holding a reference.
            target.setTag(R.id.badge_view_layout_listener, layoutListener)
            return view
        }

        @JvmStatic
        fun detachFrom(target: View) {
            (target.parent as? ViewGroup)?.let { parent ->
                for (i in parent.childCount - 1 downTo 0) {
                    val child = parent.getChildAt(i)
                    if (child is BadgeView && child.anchor === target) {
                        parent.removeView(child)
                    }
                }
                val layoutListener = target.getTag(R.id.badge_view_layout_listener) as? OnLayoutChangeListener
                layoutListener?.let {
                    target.removeOnLayoutChangeListener(it)
                    target.setTag(R.id.badge_view_layout_listener, null)
                }
            }
        }
    }

}
