/*
 * Shows up to three tip strings as tappable text rows under a refresh button, and spins the
 * refresh icon while a refresh is pending. Each bind call stores the refresh and select handlers,
 * stops any spin and rebuilds the rows from scratch. Tapping refresh disables the button, starts
 * an endless rotation and then calls the stored refresh handler. The spin stops only when the
 * caller calls endRefreshing or binds again, so whoever handles a refresh must finish with one of
 * these.
 */
package com.prironex.android.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.databinding.ViewStudyPlanCustomizationTipsBinding

class StudyPlanCustomizationTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflating with this view as parent attaches the layout's children directly into this
     * LinearLayout.
     */
    private val binding =
        ViewStudyPlanCustomizationTipsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Non-null from startRefreshing until endRefreshing clears it.
     */
    private var rotation: ObjectAnimator? = null
    private var onRefresh: (() -> Unit)? = null
    private var onSelect: ((String) -> Unit)? = null

    interface TipsCallbacks {
        fun onRefresh()
        fun onSelect(tip: String)
    }

    init {
        orientation = VERTICAL
        binding.refreshButton.setOnClickListener {
            startRefreshing()
            onRefresh?.invoke()
        }
    }

    /**
     * Lets callers pass one callback object; its two methods are forwarded as function references
     * to the lambda overload.
     */
    fun bind(tips: List<String>, callbacks: TipsCallbacks) {
        bind(tips, callbacks::onRefresh, callbacks::onSelect)
    }

    fun bind(
        tips: List<String>,
        onRefresh: () -> Unit,
        onSelect: (String) -> Unit,
    ) {
        this.onRefresh = onRefresh
        this.onSelect = onSelect
        endRefreshing()
        binding.tipList.removeAllViews()
        val tipMargin = resources.getDimensionPixelSize(R.dimen.m10)
        // Only the first three tips become rows and extra entries are dropped; an empty list
        // leaves the list blank.
        tips.take(3).forEachIndexed { index, tip ->
            val chip = TextView(context).apply {
                text = tip
                setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s14))
                setBackgroundResource(R.drawable.bg_white_10)
                val horizontal = resources.getDimensionPixelSize(R.dimen.m10)
                val vertical = resources.getDimensionPixelSize(R.dimen.m8)
                setPadding(horizontal, vertical, horizontal, vertical)
                setOnClickListener { onSelect(tip) }
            }
            binding.tipList.addView(
                chip,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    // Only rows after the first get a top margin, so three tips give two gaps and
                    // no space above the first row.
                    if (index > 0) topMargin = tipMargin
                },
            )
        }
    }

    /**
     * Works even when nothing is spinning, because the cancel is null-guarded. Resetting the angle
     * to 0 makes the next spin start upright.
     */
    fun endRefreshing() {
        rotation?.cancel()
        rotation = null
        binding.refreshIcon.rotation = 0f
        binding.refreshButton.isEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A refresh still pending from before a detach spins again.
        rotation?.start()
    }

    override fun onDetachedFromWindow() {
        rotation?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startRefreshing() {
        // Guards against a second start; the button is also disabled, so normally only the first
        // tap reaches the animator.
        if (rotation?.isRunning == true) return
        binding.refreshButton.isEnabled = false
        rotation = ObjectAnimator.ofFloat(binding.refreshIcon, View.ROTATION, 0f, 360f).apply {
            duration = 800L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }
}
