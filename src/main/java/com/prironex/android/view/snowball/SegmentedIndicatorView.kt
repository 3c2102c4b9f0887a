/*
 * Builds a row of small dot segments and marks one as selected by widening it and raising its
 * alpha. setupSegments rebuilds the children from scratch, each with its own mutated copy of one
 * drawable, and then applies selection 0 without animation. setSelectedIndex either snaps to the
 * end state or runs one ValueAnimator that blends every segment from its current width and alpha
 * toward the targets. Only one animator runs at a time, and both setupSegments and
 * setSelectedIndex cancel it first. The segment list must match the children, because the width
 * updates assume LinearLayout params set here.
 */
package com.prironex.android.view.snowball

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.prironex.android.R
import java.util.ArrayList

/**
 * 布局：水平、居中、段间距 2dp。
 * 动画：未选 5dp、选中 15dp，透明度 0.3→1；FastOutSlowInInterpolator，时长 200ms。
 * 颜色：通过 setSegmentTintColor 设置，未设置时用 drawable 原色。
 */
class SegmentedIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 缓存段视图，切换时只改属性不重建
    private val segmentViews = ArrayList<View>()
    
    // 当前选中索引
    private var currentIndex = 0
    /**
     * This holds the most recent animation so the next rebuild or selection change can cancel it.
     */
    private var animator: ValueAnimator? = null

    // 段颜色 ARGB，null 用 drawable 原色
    private var segmentTintColor: Int? = null

    private val dp5 get() = (5 * resources.displayMetrics.density).toInt()
    private val dp15 get() = (15 * resources.displayMetrics.density).toInt()
    private val dp2 get() = (2 * resources.displayMetrics.density).toInt()

    init {
        // 水平排列，居中对齐
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * 创建 n 段，段间用 LayoutParams 设置 2dp 外边距
     */
    fun setupSegments(count: Int) {
        // A count of zero or less leaves the existing segments and selection untouched.
        if (count <= 0) return
        
        // 1. 取消之前的动画，防止动画冲突
        animator?.cancel()
        
        // 2. 清除现有视图
        removeAllViews()
        segmentViews.clear()
        
        // 3. 创建新的分段视图
        for (i in 0 until count) {
            val segment = View(context)
            
            // 资源缺失时背景为 null
            val rawBg = segment.context
                .getDrawable(R.drawable.bg_segment_indicator_selected)
                ?.mutate()
            
            // 应用颜色染色
            if (segmentTintColor != null && rawBg != null) {
                DrawableCompat.setTint(rawBg, segmentTintColor!!)
            }
            
            // 设置背景
            segment.background = rawBg
            
            // 4. 设置布局参数；首段无左外边距，后续段 start = dp2
            val lp = LayoutParams(dp5, dp5)
            if (i > 0) lp.marginStart = dp2
            addView(segment, lp)
            segmentViews.add(segment)
        }
        
        // 5. 无动画同步状态，避免首次选中时动画
        setSelectedIndex(0, false)
    }

    /**
     * 统一设置段颜色
     */
    fun setSegmentTintColor(colorInt: Int) {
        // The color is stored so that segments created later by setupSegments are tinted too, not
        // only the ones that exist now.
        segmentTintColor = colorInt
        for (segment in segmentViews) {
            val bg = segment.background?.mutate()
            if (bg != null) {
                DrawableCompat.setTint(bg, colorInt)
            }
        }
    }

    /**
     * 创建 2 段
     */
    fun setupTwoSegments() {
        setupSegments(2)
    }

    /**
     * 切换选中段
     * @param index 当前选中的段索引，用于动画切换
     * @param animate 是否启用动画效果，默认启用
     */
    fun setSelectedIndex(index: Int, animate: Boolean = true) {
        // An empty list or an out-of-range index is ignored without changing anything.
        if (segmentViews.isEmpty() || index !in segmentViews.indices) return
        // Picking the already selected index also lands here, so a repeat call during an animation
        // stops it and jumps straight to the final state.
        if (!animate || index == currentIndex) {
            animator?.cancel()
            applyIndex(index)
            currentIndex = index
            return
        }
        
        // 1. 取消动画，防止多个动画同时运行
        animator?.cancel()
        
        // 2. 一次性抽取所有动画起点值
        val ind = index
        // The start values are read from the segments' current state, so an interrupted animation
        // continues from its in-between widths and alphas instead of jumping.
        val widthStart = segmentViews.map { (it.layoutParams as LinearLayout.LayoutParams).width }
        val alphaStart = segmentViews.map { it.alpha }
        
        // The index is updated before the animation runs, so a repeat call with the same index
        // takes the snap path above.
        currentIndex = index
        
        // 3. 创建动画
        val newAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            interpolator = FastOutSlowInInterpolator()
            
            // 4. 按进度更新每段宽度和透明度
            addUpdateListener { va ->
                val fraction = va.animatedValue as Float
                segmentViews.forEachIndexed { i, segment ->
                    val isSel = i == ind
                    val endW = if (isSel) dp15 else dp5
                    val endA = if (isSel) 1f else 0.3f
                    
                    // 直接修改 LayoutParams 的宽度
                    val newWidth = (widthStart[i] + (endW - widthStart[i]) * fraction).toInt()
                    setWidth(segment, newWidth)
                    segment.alpha = alphaStart[i] + (endA - alphaStart[i]) * fraction
                    
                    // 5. 触发一次布局，确保宽度变化生效
                    segment.requestLayout()
                }
            }
        }
        
        // 6. 启动动画
        newAnimator.start()
        animator = newAnimator
    }

    /**
     * 不做动画，直接挂 dp5/dp15、alpha 0.3/1
     */
    private fun applyIndex(selectedIndex: Int) {
        // All segments are set, not just the old and new ones, so any leftover in-between state
        // from a cancelled animation is cleared.
        segmentViews.forEachIndexed { i, v ->
            val isSel = i == selectedIndex
            setWidth(v, if (isSel) dp15 else dp5)
            v.alpha = if (isSel) 1f else 0.3f
            v.requestLayout()
        }
    }

    /**
     * 只改 LayoutParams 的 width，避免动画里新建 LayoutParams
     */
    private fun setWidth(v: View, w: Int) {
        (v.layoutParams as LayoutParams).width = w
    }

}
