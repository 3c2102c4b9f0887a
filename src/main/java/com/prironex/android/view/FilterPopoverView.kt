/*
 * Shows a card that slides down from the top over a dimmed full-screen backdrop. Children added to
 * the view, other than the inflated shell, are moved into contentHost. show() marks a present as
 * pending and posts playPresentAnimationIfNeeded(), which measures contentHost at a resolved width
 * and caps the result with effectiveMaxHeight(). It then slides the card down while the dim fades
 * in; dismiss() slides it back up and fades the dim out. Every show, present and dismiss bumps
 * presentGeneration, so end callbacks from animators that have since been replaced return early.
 */
package com.prironex.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.utils.AnimatorUtils
import com.prironex.android.utils.updateBackgroundAlphaWithFraction

/**
 * 筛选卡片浮层（全屏遮罩 + 顶部悬挂卡片）。
 */
class FilterPopoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * One duration shared by the present, dismiss and height-resize animators.
         */
        private const val ANIM_MS = 350L
    }

    private val dimView: View
    private val cardContainer: FrameLayout
    private val cardBackground: FrameLayout
    private val scrollView: NestedScrollView
    val contentHost: LinearLayout
    /**
     * While false, during inflation in init, addView passes every child to the frame itself so the
     * shell views stay direct children.
     */
    private var shellReady = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_filter_popover, this, true)
        dimView = findViewById(R.id.filter_popover_dim)
        cardContainer = findViewById(R.id.filter_popover_card_container)
        cardBackground = findViewById(R.id.filter_popover_card)
        scrollView = findViewById(R.id.filter_popover_scroll)
        contentHost = findViewById(R.id.filter_popover_content)

        visibility = View.GONE
        // A tap anywhere on the backdrop dismisses with animation.
        dimView.setOnClickListener { dismiss(animated = true) }
        // 允许子视图绘制超出容器边界
        clipChildren = false
        clipToPadding = false
        // From here on, addView moves every child except the two shell views into contentHost.
        shellReady = true
    }

    /** True while card is animating in or fully presented. */
    val isShowing: Boolean
        get() = isPresented || isPresenting
    /** 收起完成后回调 */
    var onDismissListener: (() -> Unit)? = null

    /** 卡片容器底部留白，参与计算卡片最大高度 */
    var contentBottomMargin: Int = 0
        set(value) {
            // Equal values return early, so repeated assignments cause no relayout.
            if (field == value) return
            field = value
            (cardContainer.layoutParams as? LayoutParams)?.bottomMargin = value
            cardContainer.requestLayout()
        }

    /**
     * 卡片与遮罩距本 View 顶部的间距。
     */
    var contentTopInset: Int = 0
        set(value) {
            if (field == value) return
            field = value
            (cardContainer.layoutParams as? LayoutParams)?.topMargin = value
            (dimView.layoutParams as? LayoutParams)?.topMargin = value
            cardContainer.requestLayout()
        }

    /** 卡片最大高度 */
    var maxContentHeight: Int = Integer.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                // While showing, a new cap resizes the card with animation; while hidden, the
                // value is only stored and read at the next measure.
                if (isShowing) updateContentSizeIfNeeded(animated = true)
            }
        }

    /**
     * Set by show(); cleared when the entry animation starts, when measuring gives up, or by
     * dismiss().
     */
    private var pendingPresent = false
    private var measureAttempts = 0
    /**
     * Token compared in animator end callbacks; any later show, present or dismiss makes older
     * callbacks no-ops.
     */
    private var presentGeneration = 0

    /** 卡片已完全展开并接受布局动画更新 */
    private var isPresented = false
    /** 入场动画进行中 */
    private var isPresenting = false
    /**
     * Holds either the present or the dismiss animator, so one cancel() stops whichever is
     * running.
     */
    private var presentAnimator: Animator? = null
    private var heightAnimator: ValueAnimator? = null
    /** Last cap derived from this view's bounds in onLayout. */
    private var layoutMaxHeight = Integer.MAX_VALUE

    override fun onFinishInflate() {
        super.onFinishInflate()
        relocateStrayContentChildren()
    }

    /** 把遮罩与卡片容器以外的子视图移入 contentHost */
    private fun relocateStrayContentChildren() {
        // Collected into a list first, because removing children while indexing would shift the
        // remaining indices.
        val strays = (0 until childCount).map { getChildAt(it) }
            .filter { it != dimView && it != cardContainer }
        for (child in strays) {
            removeView(child)
            contentHost.addView(child, child.layoutParams)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only when this view's bounds changed. Example: height 2000, inset 200, bottom
        // margin 100 and an unbounded maxContentHeight give a new cap of 1700.
        if (changed) {
            val newMax = effectiveMaxHeight()
            // MAX_VALUE means no bound could be derived, so the stored cap is left as is.
            if (newMax != Integer.MAX_VALUE) {
                // While showing, differences of 1px or less are ignored, so the card is not
                // resized.
                if (isShowing && kotlin.math.abs(layoutMaxHeight - newMax) > 1) {
                    layoutMaxHeight = newMax
                    updateContentSizeIfNeeded(animated = true)
                } else if (!isShowing) {
                    layoutMaxHeight = newMax
                }
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (!shellReady || child === dimView || child === cardContainer) {
            super.addView(child, index, params)
        } else {
            // The index is dropped, so rerouted children are always appended at the end of
            // contentHost.
            contentHost.addView(child, params)
        }
    }

    /** 显示 overlay，入场动画在布局测量完成后播放 */
    fun show() {
        // Runs even when already showing, so a repeated show() still raises the overlay above its
        // siblings.
        bringToFront()
        if (isPresented || isPresenting) return
        // Bumping first means a running dismiss animator, whose end callback also fires on
        // cancel(), no longer hides the view or calls the listener.
        presentGeneration++
        presentAnimator?.cancel()
        heightAnimator?.cancel()
        pendingPresent = true
        measureAttempts = 0
        prepareForMeasure()
        // Deferred one frame so that the INVISIBLE view set by prepareForMeasure can get a width
        // before measuring.
        post { playPresentAnimationIfNeeded() }
    }

    /**
     * 收起动画。卡片**向上滑回顶部藏进去**（不做高度收缩），
     * 遮罩同步淡出。时长复用 present 的 [ANIM_MS]。
     * [animated]=false 或当前不可见时瞬时复位。
     */
    fun dismiss(animated: Boolean = true) {
        val dismissGen = presentGeneration + 1
        presentGeneration = dismissGen
        pendingPresent = false
        isPresenting = false
        isPresented = false
        heightAnimator?.cancel()
        presentAnimator?.cancel()

        // The immediate path also covers INVISIBLE, such as a present still waiting for a
        // measurable height.
        if (!animated || visibility != View.VISIBLE) {
            resetDismissedState()
            visibility = View.GONE
            if (dismissGen == presentGeneration) onDismissListener?.invoke()
            return
        }

        // Prefers the laid-out card height. When the card has not been laid out, it falls back to
        // measuring the content.
        val fullHeight = cardBackground.height.takeIf { it > 1 } ?: measureDisplayHeight()
        val startFraction = if (fullHeight > 0) {
            (-cardBackground.translationY / fullHeight).coerceIn(0f, 1f)
        } else 0f
        val animator = ValueAnimator.ofFloat(startFraction, 1f).apply {
            duration = ANIM_MS
            interpolator = AnimatorUtils.springInterpolator
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // 遮罩淡出（从当前 alpha 到 0）
                dimView.updateBackgroundAlphaWithFraction(dimBaseColor(), 1 - fraction)
                // 卡片整体上滑出屏幕顶（translationY 当前位置 → -fullHeight）
                cardBackground.translationY = -fullHeight * fraction
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A show() or dismiss() started since then has changed the generation, so this
                // stale end leaves state alone.
                if (dismissGen != presentGeneration) return
                resetDismissedState()
                visibility = View.GONE
                onDismissListener?.invoke()
            }
        })
        animator.start()
        presentAnimator = animator
    }

    /**
     * 内容尺寸变化后同步卡片高度。默认仅在已展开时动画。
     * [animated] = false 时立即设置高度，不起 ValueAnimator。
     */
    fun updateContentSizeIfNeeded(animated: Boolean? = null) {
        prepareForMeasure()
        val currentHeight = cardBackground.layoutParams.height
        // With animated null, the resize animates only once fully presented. After
        // resetDismissedState the height is WRAP_CONTENT (negative), so the first resize is always
        // immediate.
        val shouldAnimate = (animated ?: isPresented) && currentHeight > 1
        val targetHeight = measureDisplayHeight()
        // Zero means no width or no content yet; a pending present then goes on retrying.
        if (targetHeight <= 0) {
            playPresentAnimationIfNeeded()
            return
        }
        if (!shouldAnimate) {
            setCardHeight(targetHeight)
            // Unless fully presented, the card is parked one full height above its slot, which
            // matches the start of the entry slide.
            cardBackground.translationY = if (isPresented) 0f else -targetHeight.toFloat()
            playPresentAnimationIfNeeded()
            return
        }
        // The previous resize is cancelled so that two animators never write the height at once.
        heightAnimator?.cancel()
        heightAnimator = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = ANIM_MS
            interpolator = AnimatorUtils.springInterpolator
            addUpdateListener { setCardHeight(it.animatedValue as Int) }
            start()
        }
    }

    /** 布局测量就绪后播放入场动画；测量不到高度时重试，超过 12 次放弃 */
    private fun playPresentAnimationIfNeeded() {
        // Returns when no present is pending, or when a present is already running or done.
        if (!pendingPresent || isPresented || isPresenting) return
        prepareForMeasure()
        val fullHeight = measureDisplayHeight()
        if (fullHeight <= 1) {
            // Retries once per posted frame. On the 13th failed try it gives up: the view is
            // hidden and the dismiss listener is not called.
            if (++measureAttempts > 12) {
                pendingPresent = false
                measureAttempts = 0
                visibility = View.GONE
                return
            }
            post { playPresentAnimationIfNeeded() }
            return
        }
        measureAttempts = 0
        pendingPresent = false
        isPresenting = true
        // This entry's token; a later dismiss or show changes it, so this animator's end callback
        // is ignored.
        val generation = ++presentGeneration

        // 卡片从顶部整块下滑进入（translationY -fullHeight → 0），高度始终保持展开。
        // 与 dismiss 对称：都是"上下滑"而非"高度收缩"。
        setCardHeight(fullHeight)
        visibility = View.VISIBLE
        // The dim starts fully transparent and reaches its base colour's alpha at fraction 1.
        dimView.updateBackgroundAlphaWithFraction(dimBaseColor(), 0f)
        cardBackground.translationY = -fullHeight.toFloat()
        presentAnimator?.cancel()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIM_MS
            interpolator = AnimatorUtils.springInterpolator
            addUpdateListener {
                val fraction = it.animatedValue as Float
                dimView.updateBackgroundAlphaWithFraction(dimBaseColor(), fraction)
                // Example: fullHeight 600 at fraction 0.5 gives translationY -300.
                cardBackground.translationY = -fullHeight * (1 - fraction)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (generation != presentGeneration) return
                    isPresenting = false
                    isPresented = true
                    // The card is snapped exactly to 0 so that later resizes start from the
                    // resting position.
                    cardBackground.translationY = 0f
                }
            })
            start()
            presentAnimator = this
        }
    }

    /** contentHost 自然高度，受 [effectiveMaxHeight] 限制，用于计算动画终点 */
    private fun measureDisplayHeight(): Int {
        val natural = measureContentNaturalHeight()
        // Returns 0 for empty or unmeasurable content, which callers treat as not ready.
        if (natural <= 0) return 0
        val cap = effectiveMaxHeight()
        if (cap == Integer.MAX_VALUE) return natural
        // Example: natural 900 with a cap of 700 gives 700; the ScrollView then scrolls the rest.
        return natural.coerceAtMost(cap)
    }

    /** contentHost 全量高度（EXACTLY 锁定可用宽度后自然测出） */
    private fun measureContentNaturalHeight(): Int {
        val innerWidth = resolveMeasureWidth()
        if (innerWidth <= 0) return 0
        val widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY)
        // An UNSPECIFIED height gives the full content height, not limited by the ScrollView or
        // the cap.
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // 先按确定宽度重测 contentHost 内带 adapter 的 RecyclerView。
        remeasureRecyclerViews(innerWidth)
        contentHost.measure(widthSpec, heightSpec)
        return contentHost.measuredHeight
    }

    /** 中间卡片上限像素：min(最大高度, View高度-容器顶-容器底)，且不小于 m80 */
    private fun effectiveMaxHeight(): Int {
        val minVisible = resources.getDimensionPixelSize(R.dimen.m80)
        // Example: height 1000, inset 100 and bottom margin 50 leave 850; with maxContentHeight
        // 600 the cap is 600, raised to at least m80.
        val availableByScreen = (height - contentTopInset - contentBottomMargin)
            .takeIf { it > 0 }
        // Before layout the height is 0, so only maxContentHeight applies; if that is MAX_VALUE,
        // the result stays unbounded.
        val cap = if (availableByScreen != null) {
            minOf(maxContentHeight, availableByScreen)
        } else {
            maxContentHeight
        }
        if (cap == Integer.MAX_VALUE) return cap
        return cap.coerceAtLeast(minVisible)
    }

    private fun remeasureRecyclerViews(innerWidth: Int) {
        fun walk(v: View) {
            when {
                // Only RecyclerViews that have an adapter are measured; their children are not
                // walked.
                v is RecyclerView && v.adapter != null -> {
                    // 尚未布局时 width 为 0，改用传入宽度。
                    val w = when {
                        v.width > 0 -> v.width
                        else -> innerWidth
                    }
                    val ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    val lm = v.layoutManager
                    val hs = if (lm is com.google.android.flexbox.FlexboxLayoutManager) {
                        // Int.MAX_VALUE shr 2 fits in the 30 size bits of a MeasureSpec.
                        MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
                    } else {
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    }
                    v.measure(ws, hs)
                }
                // Other groups are walked depth-first, so nested RecyclerViews are reached.
                v is ViewGroup -> for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
        }
        walk(contentHost)
    }

    /**
     * 依次取自身宽度、测量宽度、父 View 宽度，都不可用时返回 0。
     */
    private fun resolveMeasureWidth(): Int = when {
        width > 0 -> width
        measuredWidth > 0 -> measuredWidth
        (parent as? View)?.width?.let { it > 0 } == true -> (parent as View).width
        else -> 0
    }

    /** 测量前保证尺寸可计算（GONE 时 width 恒为 0） */
    private fun prepareForMeasure() {
        if (visibility == View.GONE) {
            visibility = View.INVISIBLE
        }
        val w = resolveMeasureWidth()
        // measure() sets measuredWidth but not width, which resolveMeasureWidth() then reads while
        // the view is still unlaid.
        if (w > 0 && width <= 0) {
            val ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
            val hs = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            measure(ws, hs)
        }
    }

    private fun setCardHeight(height: Int) {
        // A fixed card height with a MATCH_PARENT ScrollView makes content taller than the card
        // scroll inside it.
        cardBackground.layoutParams = cardBackground.layoutParams.apply { this.height = height }
        // ScrollView 在卡片内填满卡片高度
        scrollView.layoutParams = scrollView.layoutParams.apply {
            this.height = LayoutParams.MATCH_PARENT
        }
        scrollView.requestLayout()
        cardBackground.requestLayout()
    }

    /** 收回时复位遮罩、位移、滚动位置与高度 */
    private fun resetDismissedState() {
        dimView.updateBackgroundAlphaWithFraction(dimBaseColor(), 0f)
        // 下次入场从 -fullHeight 整块下滑进入（不做高度收缩动画），与 dismiss 的上滑对称。
        cardBackground.translationY = 0f
        // Scroll is reset so that the next present starts at the top of the content.
        scrollView.scrollTo(0, 0)
        cardBackground.layoutParams = cardBackground.layoutParams.apply {
            height = LayoutParams.WRAP_CONTENT
        }
        scrollView.layoutParams = scrollView.layoutParams.apply {
            height = LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Base dim colour; its alpha is scaled by each animation fraction.
     */
    private fun dimBaseColor(): Int =
        context.getColor(R.color.color_60000000)

}
