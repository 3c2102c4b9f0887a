/*
 * Draws a two-half toggle whose thumb slides between an industry side and a job side. onLayout
 * places the thumb by hand from thumbLeft after the frame lays out its children, so a slide in
 * progress keeps its position across relayouts. A tap goes through select, which recolours the
 * dots and labels, animates the thumb and calls onModeSelect. setMode changes the mode from
 * outside without the callback, either animating or snapping. animationGen and isThumbAnimating
 * let a newer slide override an older one.
 */
package com.prironex.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.utils.AnimatorUtils
import com.prironex.android.viewmodel.LearningToolsViewModel

/**
 * 双模式切换滑块：灰色圆角容器内，滑块在「按行业 / 按工作」之间平滑滑动。
 */
class FacetedModeToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val thumb: View
    private val industryDot: View
    private val jobDot: View
    private val industryLabel: TextView
    private val jobLabel: TextView

    private var mode: LearningToolsViewModel.FacetedBrowseMode =
        LearningToolsViewModel.FacetedBrowseMode.BY_INDUSTRY

    /**
     * Called only for taps that change the mode, after the slide has started; setMode never calls
     * it.
     */
    var onModeSelect: ((LearningToolsViewModel.FacetedBrowseMode) -> Unit)? = null

    init {
        val p = resources.getDimensionPixelSize(R.dimen.m2)
        setPadding(p, p, p, p)
        setBackgroundResource(R.drawable.bg_f1f1f1_14_5)
        // Clipping to the background outline keeps the thumb inside the rounded container.
        clipToOutline = true
        outlineProvider = android.view.ViewOutlineProvider.BACKGROUND

        LayoutInflater.from(context).inflate(R.layout.view_faceted_mode_toggle, this, true)
        thumb = findViewById(R.id.faceted_mode_thumb)
        industryDot = findViewById(R.id.faceted_mode_industry_dot)
        jobDot = findViewById(R.id.faceted_mode_job_dot)
        industryLabel = findViewById(R.id.faceted_mode_industry_label)
        jobLabel = findViewById(R.id.faceted_mode_job_label)

        findViewById<View>(R.id.faceted_mode_industry).setOnClickListener {
            select(LearningToolsViewModel.FacetedBrowseMode.BY_INDUSTRY)
        }
        findViewById<View>(R.id.faceted_mode_job).setOnClickListener {
            select(LearningToolsViewModel.FacetedBrowseMode.BY_JOB)
        }

        applyMode()
    }

    private var thumbAnimator: ValueAnimator? = null
    /**
     * Incremented for each slide. An older animator's listeners compare the value they captured
     * and do nothing once it has moved on.
     */
    private var animationGen = 0
    private var isThumbAnimating = false
    /**
     * Left edge of the thumb in this view's coordinates, including the left padding.
     */
    private var thumbLeft: Int = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // During a slide the animated position is kept; otherwise a size change re-snaps the thumb
        // to its mode's half.
        if (!isThumbAnimating) {
            thumbLeft = destinationLeft()
        }
        // This overrides where FrameLayout placed the thumb, so the thumb's own layout params
        // never decide its bounds.
        applyThumbLayout()
    }

    fun setMode(next: LearningToolsViewModel.FacetedBrowseMode, animated: Boolean = false) {
        if (mode == next) {
            // For the same mode, only a non-animated call on a laid-out, idle view re-snaps the
            // thumb.
            if (!animated && width > 0 && !isThumbAnimating) {
                thumbLeft = destinationLeft()
                applyThumbLayout()
            }
            return
        }
        mode = next
        applyMode()
        // At zero width nothing moves now; the next onLayout places the thumb for the new mode.
        if (animated && width > 0) {
            animateThumb()
        } else {
            if (isThumbAnimating) {
                animationGen++
                isThumbAnimating = false
                thumbAnimator?.cancel()
                thumbAnimator = null
            }
            if (width > 0) {
                thumbLeft = destinationLeft()
                applyThumbLayout()
            }
        }
    }

    private fun select(next: LearningToolsViewModel.FacetedBrowseMode) {
        if (mode == next) return
        mode = next
        applyMode()
        animateThumb()
        onModeSelect?.invoke(next)
    }

    /**
     * Only colours change here; callers move the thumb separately.
     */
    private fun applyMode() {
        val activeColor = ContextCompat.getColor(context, R.color.color_333333)
        val inactiveColor = ContextCompat.getColor(context, R.color.color_999999)
        val industrySelected = mode == LearningToolsViewModel.FacetedBrowseMode.BY_INDUSTRY

        industryDot.setBackgroundResource(
            if (industrySelected) R.drawable.bg_circle_333333 else R.drawable.bg_circle_999999
        )
        jobDot.setBackgroundResource(
            if (industrySelected) R.drawable.bg_circle_999999 else R.drawable.bg_circle_333333
        )
        industryLabel.setTextColor(if (industrySelected) activeColor else inactiveColor)
        jobLabel.setTextColor(if (industrySelected) inactiveColor else activeColor)
    }

    private fun thumbWidth(): Int {
        // A width of 300 with 6 px padding on each side gives 288 px inner width and a 144 px
        // thumb, so BY_JOB starts at 150.
        val inner = width - paddingLeft - paddingRight
        return (inner / 2).coerceAtLeast(0)
    }

    private fun destinationLeft(): Int {
        val tw = thumbWidth()
        val targetLeft = if (mode == LearningToolsViewModel.FacetedBrowseMode.BY_INDUSTRY) 0 else tw
        return paddingLeft + targetLeft
    }

    internal fun applyThumbLayout() {
        val tw = thumbWidth()
        // Before measurement the thumb width is 0, and the thumb's existing bounds are left alone.
        if (tw <= 0) return
        val top = paddingTop
        val bottom = height - paddingBottom
        thumb.layout(thumbLeft, top, thumbLeft + tw, bottom)
    }

    private fun animateThumb() {
        val destLeft = destinationLeft()
        // The retry recomputes the destination from the measured width.
        if (width <= 0) {
            post { animateThumb() }
            return
        }

        // The generation must rise before cancel, because cancel runs the old animator's end
        // listener. Without the new generation, that listener would clear isThumbAnimating and
        // snap the thumb to the old destination.
        val gen = ++animationGen
        isThumbAnimating = true

        thumbAnimator?.cancel()
        // Starting from the current position lets a reversing tap slide back from mid-way instead
        // of jumping.
        val start = thumbLeft
        thumbAnimator = ValueAnimator.ofInt(start, destLeft).apply {
            duration = 250L
            interpolator = AnimatorUtils.springInterpolator
            addUpdateListener { anim ->
                if (gen != animationGen) return@addUpdateListener
                thumbLeft = anim.animatedValue as Int
                applyThumbLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (gen != animationGen) return
                    isThumbAnimating = false
                    thumbAnimator = null
                    thumbLeft = destLeft
                    applyThumbLayout()
                }
            })
            start()
        }
    }
}
