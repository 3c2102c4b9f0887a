/*
 * Plays a pulsing capsule halo around a view, using two sibling layers that sit in a FrameLayout.
 * The filled layer grows outward while it fades, and the outlined layer grows twice as far while
 * its line thins. play waits until the fill layer has a size, stops ancestors from clipping, and
 * then chains fixed-length cycles through playCycle. On every frame, each cycle rebuilds both
 * layers' size and background through applyCapsule. The running map, keyed by the fill layer,
 * holds the active animator so that stop can end it and resetLayer can return both layers to
 * invisible, full-size and unpainted.
 */
package com.prironex.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.prironex.android.R

object BubblePulseHelper {

    /**
     * With the defaults a pulse runs two 900 ms cycles, 1.8 s in all.
     */
    const val CYCLE_COUNT = 2
    const val CYCLE_DURATION_MS = 900L

    /** 填充层主色透明度 */
    private const val FILL_ALPHA = 0.7f
    /** 描边层主色透明度 */
    private const val STROKE_ALPHA = 0.4f

    /** 填充层向外扩张（dp），外缘仍在描边内侧之下 */
    private const val FILL_GROW_DP = 15f
    /** 描边层向外扩张（dp） */
    private const val STROKE_GROW_DP = 30f
    /** 描边细线宽度（dp） */
    private const val LINE_WIDTH_DP = 1.5f

    /**
     * Keyed by the fill layer only, so each fill layer has at most one listed animator, and it is
     * replaced each cycle.
     */
    private val running = mutableMapOf<View, ValueAnimator>()

    fun play(fill: View, stroke: View, cycles: Int = CYCLE_COUNT) {
        // Ending any earlier pulse first restores both layers, so a repeat call starts from the
        // base size and not from a half-grown one.
        stop(fill, stroke)
        if (!fill.isAttachedToWindow) return

        // The attachment check repeats because a posted run may come after the view has left the
        // window. The size is read once and passed down as a fixed base, because applyCapsule
        // later changes the layout size.
        val apply: () -> Unit = lambda@{
            if (!fill.isAttachedToWindow) return@lambda
            unclipParents(fill)
            val bw = fill.width
            val bh = fill.height
            if (bw <= 0 || bh <= 0) return@lambda
            fill.visibility = View.VISIBLE
            stroke.visibility = View.VISIBLE
            playCycle(fill, stroke, bw, bh, cycles.coerceAtLeast(1))
        }

        // An unmeasured view is retried once through post, and if it is still zero-sized then,
        // nothing plays.
        if (fill.width > 0 && fill.height > 0) {
            apply()
        } else {
            fill.post { apply() }
        }
    }

    fun stop(fill: View, stroke: View) {
        // Listeners go before cancel because cancel fires onAnimationEnd, which would otherwise
        // start the next cycle.
        running.remove(fill)?.let {
            it.removeAllListeners()
            it.cancel()
        }
        resetLayer(fill)
        resetLayer(stroke)
    }

    private fun playCycle(fill: View, stroke: View, baseW: Int, baseH: Int, left: Int) {
        val res = fill.resources
        val density = res.displayMetrics.density
        // At a density of 3 the fill reaches 45 px beyond each edge, the outline reaches 90 px,
        // and the starting line is 4.5 px.
        val fillGrowPx = FILL_GROW_DP * density
        val strokeGrowPx = STROKE_GROW_DP * density
        val lineWidthPx = LINE_WIDTH_DP * density
        val brand = ContextCompat.getColor(fill.context, R.color.brand_color)

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CYCLE_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val t = anim.animatedValue as Float
                // As t runs from 0 to 1, the fill's alpha falls from 0.7 to 0 and the outline's
                // alpha rises from 0 to 0.4.
                applyCapsule(
                    fill,
                    baseW,
                    baseH,
                    fillGrowPx * t,
                    brand,
                    filled = true,
                    alpha = FILL_ALPHA * (1f - t),
                    strokeWidthPx = 0f,
                )
                applyCapsule(
                    stroke,
                    baseW,
                    baseH,
                    strokeGrowPx * t,
                    brand,
                    filled = false,
                    alpha = STROKE_ALPHA * t,
                    strokeWidthPx = strokeWidthAt(t, lineWidthPx),
                )
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    running.remove(fill)
                    // Another cycle follows only while cycles remain and the view is still
                    // attached; otherwise both layers reset.
                    if (left > 1 && fill.isAttachedToWindow) {
                        playCycle(fill, stroke, baseW, baseH, left - 1)
                    } else {
                        resetLayer(fill)
                        resetLayer(stroke)
                    }
                }
            })
        }
        running[fill] = animator
        animator.start()
    }

    /**
     * 胶囊向四周等量扩张（圆角 = 高/2），实例始终与 [baseW]×[baseH] 同中心。
     */
    private fun applyCapsule(
        view: View,
        baseW: Int,
        baseH: Int,
        grow: Float,
        brand: Int,
        filled: Boolean,
        alpha: Float,
        strokeWidthPx: Float,
    ) {
        // Growth applies on both sides, so a 200×60 base with grow 45 becomes 290×150.
        val w = (baseW + 2 * grow).toInt().coerceAtLeast(1)
        val h = (baseH + 2 * grow).toInt().coerceAtLeast(1)

        // Params that are not FrameLayout's are replaced, so gravity can centre the layer.
        val lp = view.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(w, h)
        lp.width = w
        lp.height = h
        lp.gravity = Gravity.CENTER
        view.layoutParams = lp

        val a = (alpha * 255).toInt().coerceIn(0, 255)
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A radius of half the height gives fully rounded ends.
            cornerRadius = h / 2f
            if (filled) {
                setColor(ColorUtils.setAlphaComponent(brand, a))
            } else {
                setColor(Color.TRANSPARENT)
                // Truncated to whole pixels but kept at 1 px or more, so thinning alone never
                // hides the outline.
                setStroke(strokeWidthPx.toInt().coerceAtLeast(1), ColorUtils.setAlphaComponent(brand, a))
            }
        }
        view.background = bg
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    private fun resetLayer(view: View) {
        running[view]?.cancel()
        view.visibility = View.INVISIBLE
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        // Only FrameLayout params are restored to fill the parent; with any other params the
        // method stops here and keeps the background.
        val lp = view.layoutParams as? FrameLayout.LayoutParams ?: return
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        view.layoutParams = lp
        view.background = null
    }

    private fun unclipParents(view: View) {
        var parent = view.parent as? ViewGroup
        var depth = 0
        while (parent != null && depth < 10) {
            parent.clipChildren = false
            parent.clipToPadding = false
            parent = parent.parent as? ViewGroup
            depth++
        }
    }

    /** 扩张中细线（w0）→ 扩张至最外端（w0/3.5）→ 消失附近（w0/9）。 */
    private fun strokeWidthAt(t: Float, w0: Float): Float {
        // With w0 = 4.5 the width is about 1.29 at t = 0.4 and 0.5 at t = 1, which applyCapsule
        // raises to 1 px.
        val wE = w0 / 3.5f
        val wEnd = w0 / 9f
        return if (t < 0.4f) {
            w0 + (wE - w0) * (t / 0.4f)
        } else {
            wE + (wEnd - wE) * ((t - 0.4f) / 0.6f)
        }
    }
}
