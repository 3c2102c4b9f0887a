/*
 * Drives a collapsing header on a conversation screen from one number: the scroll offset of a
 * NestedScrollView or RecyclerView is divided by a collapse distance into a progress from 0
 * (expanded) to 1 (collapsed). applyProgress turns that progress into the white overlay alpha, the
 * title bar background alpha, the collapsed title row alpha and a crossfade between two stacked
 * drawables per toolbar icon. setup must run first: it swaps in the layered icons and, one frame
 * later, sizes the header from its width, fixes the collapse distance and reports the content
 * spacer height through onHeaderMetricsReady, so that callback has to be assigned beforehand.
 * Separately, the collapsed avatar and title are kept centred between the back button and the
 * trailing actions by resizing two Space views, recalculated at most once per posted frame
 * whenever any of those views lays out again. Tablets skip all of this and stay at progress 1 with
 * the header hidden.
 */
package com.prironex.android.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.model.conversationBg.ConversationBgFile
import com.prironex.android.utils.StatusBarUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 沉浸式对话详情顶部折叠头。
 *
 * - 头部高度为容器宽度 / [ASPECT_RATIO]，随页面滚动整体上移。
 * - 折叠比例由页面滚动 Y 直接驱动，用不同透明度的两层图标叠加实现展开态与折叠态图标的平滑过渡。
 * - 平板（smallestWidth >= 600dp）直接以折叠态显示，并隐藏数字人头部。
 */
class DigitalHumanCollapsingHeaderHelper(
    private val digitalHumanContainer: View,
    private val whiteOverlay: View,
    private val bottomGradient: View,
    private val titleBarRoot: View,
    private val titleContainer: View,
    private val backIcon: ImageView,
    private val collapsedTitleRow: View,
    private val collapsedAvatar: ImageView,
    private val collapsedTitle: TextView,
    private val toolIcon: ImageView?,
    private val primaryTitle: TextView?,
    private val maskIcon: ImageView? = null
) {

    companion object {
        /**
         * Header height is width divided by this, e.g. a 1080px wide container gives a 720px
         * header.
         */
        const val ASPECT_RATIO = 1.5f

        const val GRADIENT_HEIGHT_DP = 100f
        const val OVERLAP_DP = 32f
        const val SHEET_CORNER_DP = 15f

        private const val TABLET_SMALLEST_WIDTH_DP = 600
        private const val TITLE_MIN_LEADING_DP = 40f
        private const val TITLE_MIN_TRAILING_DP = 125f
        private const val TITLE_AVOIDANCE_GAP_DP = 10f
        /**
         * Collapsed-state tint of the mask icon when bindMaskIcon is called with true; the
         * expanded state uses white.
         */
        private val MASK_COLLAPSED_ENABLED = Color.parseColor("#333333")

        /**
         * 将数字人背景 GIF 绑定到 [imageView]；无有效资源时清除 Glide 请求并显示默认渐变背景。
         *
         * @param bg 显式传入的背景资源，为 null 时回落 [DataCenter.getConversationBgFile]。
         */
        @JvmStatic
        fun bindDigitalHumanBackground(imageView: ImageView, bg: ConversationBgFile? = null) {
            val dataCenter = DataCenter.getInstance()
            // An explicit bg wins; otherwise the shared conversation background is used.
            val bgFile = bg ?: dataCenter.conversationBgFile
            // A type string equal to "null" in any case counts as no background, as does a null
            // file or empty URL.
            if (bgFile != null
                && !TextUtils.isEmpty(bgFile.assetUrl)
                && !"null".equals(bgFile.type, ignoreCase = true)
            ) {
                Glide.with(imageView).asGif().load(bgFile.assetUrl).into(imageView)
            } else {
                // Clearing first cancels any pending GIF load so it cannot replace the default
                // gradient once it finishes.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.digital_human_bg_gradient)
            }
        }
    }

    private val density = digitalHumanContainer.resources.displayMetrics.density
    private val overlapPx = (OVERLAP_DP * density).roundToInt()
    private val cornerPx = SHEET_CORNER_DP * density
    private val gradientHeightPx = (GRADIENT_HEIGHT_DP * density).roundToInt()
    /**
     * Height of the navigation row below the status bar, 52dp.
     */
    private val navBarHeightPx = (52 * density).roundToInt()

    /**
     * Stays 0 until the posted block in setup runs, so contentTopSpacerHeight reports 0 on phones
     * before then.
     */
    private var expandedHeaderHeight = 0
    private var collapsedBarHeightPx = 0
    // 折叠度累计位移阈值（PX），由 expand to collapse 的滚动区间决定
    private var collapseTravel = 1

    /**
     * -1 is a sentinel that makes the first applyProgress call always apply, and currentProgress
     * reports it as 0.
     */
    private var lastProgress = -1f
    private val titleBack = titleContainer.findViewById<View>(R.id.title_back)
    /**
     * These lookups may return null; without both Space views the collapsed title is never
     * repositioned.
     */
    private val titleTrailingActions =
        titleContainer.findViewById<View>(R.id.title_trailing_actions)
    private val collapsedLeadingSpace =
        collapsedTitleRow.findViewById<Space>(R.id.collapsed_title_leading_space)
    private val collapsedTrailingSpace =
        collapsedTitleRow.findViewById<Space>(R.id.collapsed_title_trailing_space)
    private val titleMinLeadingPx = (TITLE_MIN_LEADING_DP * density).roundToInt()
    private val titleMinTrailingPx = (TITLE_MIN_TRAILING_DP * density).roundToInt()
    private val titleAvoidanceGapPx = (TITLE_AVOIDANCE_GAP_DP * density).roundToInt()
    /**
     * Set while a relayout is posted so bursts of layout changes cause only one recalculation.
     */
    private var relayoutScheduled = false

    private val isTabletHeader: Boolean =
        digitalHumanContainer.resources.configuration.smallestScreenWidthDp >=
            TABLET_SMALLEST_WIDTH_DP

    /**
     * Keeps direct references to both layers so their alphas can be set separately; the collapsed
     * drawable is the second layer and draws on top.
     */
    private data class CrossfadeIcons(
        val expanded: Drawable,
        val collapsed: Drawable,
        val layer: LayerDrawable
    )

    private val backIconLayers = createCrossfadeLayers(
        R.mipmap.arrow_left_white,
        R.drawable.arrow_left_bold
    )

    private val toolIconLayers: CrossfadeIcons? = if (toolIcon != null) {
        createCrossfadeLayers(R.mipmap.talk_setting_white, R.mipmap.talk_setting_black)
    } else null
    /**
     * Rebuilt on every bindMaskIcon call, because the icon set depends on whether the mask is
     * enabled.
     */
    private var maskIconLayers: CrossfadeIcons? = null

    /**
     * 在 [setup] 中头部尺寸确定后回调，参数为 [contentTopSpacerHeight]，供子页面对齐占位 Spacer。
     */
    var onHeaderMetricsReady: ((bottomYpx: Int) -> Unit)? = null

    /**
     * One shared instance, so each view it is added to funnels into the same coalesced relayout.
     */
    private val collapsedTitleLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        scheduleCollapsedTitleLayout()
    }

    fun setup() {
        // Full height of the collapsed bar, status bar plus the 52dp navigation row.
        collapsedBarHeightPx = StatusBarUtils.windowStatusBarHeight + navBarHeightPx

        titleBarRoot.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        titleContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        primaryTitle?.alpha = 0f
        backIcon.background = null

        backIcon.setImageDrawable(backIconLayers.layer)
        toolIconLayers?.let { layers ->
            toolIcon?.setImageDrawable(layers.layer)
        }
        bindMaskIcon(DataCenter.getInstance().isHideText())
        bindCollapsedAvatar()
        attachCollapsedTitleLayout()

        // On tablets everything is applied synchronously and the callback fires at once with the
        // collapsed bar height.
        if (isTabletHeader) {
            digitalHumanContainer.visibility = View.GONE
            collapsedTitleRow.alpha = 1f
            applyProgress(1f)
            onHeaderMetricsReady?.invoke(contentTopSpacerHeight)
            return
        }

        collapsedTitleRow.alpha = 0f
        applyIconCrossfade(0f)

        // Posted so the container has been laid out and has a width; if it is still 0, the screen
        // width is used instead.
        digitalHumanContainer.post {
            val width = digitalHumanContainer.width.takeIf { it > 0 }
                ?: digitalHumanContainer.resources.displayMetrics.widthPixels
            expandedHeaderHeight = (width / ASPECT_RATIO).roundToInt()
            digitalHumanContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = expandedHeaderHeight
            }

            // Example at density 3 with a 72px status bar: 720 - (72 + 156) + 60 = 552px of scroll
            // to collapse fully; the extra 20dp makes full collapse happen a little after the
            // header would reach the bar.
            collapseTravel = max(
                expandedHeaderHeight - collapsedBarHeightPx + (20 * density).roundToInt(),
                1
            )
            bottomGradient.updateLayoutParams<ViewGroup.LayoutParams> {
                height = gradientHeightPx
            }
            // Because lastProgress is still -1 here, this always applies the expanded state before
            // the spacer height is reported.
            applyProgress(0f)
            onHeaderMetricsReady?.invoke(contentTopSpacerHeight)
        }
    }

    fun setCollapsedTitle(title: String) {
        collapsedTitle.text = title
        // New text changes the content width, so the centring is recalculated.
        scheduleCollapsedTitleLayout()
    }

    fun bindCollapsedAvatar() {
        // If the virtual human, its avatar or the URL is null, nothing is loaded and the ImageView
        // keeps whatever it showed before.
        val aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman()
        if (aiVirtualHuman != null) {
            val avatar = aiVirtualHuman.getAvatar()
            if (avatar != null) {
                val avatarUrl = avatar.getAvatarUrl()
                if (avatarUrl != null) {
                    Glide.with(collapsedAvatar)
                        .load(avatarUrl)
                        .circleCrop()
                        .into(collapsedAvatar)
                }
            }
        }
    }

    fun attachTo(scrollView: NestedScrollView) {
        // This replaces any scroll listener already set on the NestedScrollView.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScroll(scrollY)
        })
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Uses the RecyclerView's total computed offset rather than dy, so progress
                // follows absolute position, not accumulated deltas.
                onScroll(rv.computeVerticalScrollOffset())
            }
        })
    }

    /** 平板等场景：不参与滚动折叠，头部隐藏，标题栏保持折叠态。 */
    val startsCollapsed: Boolean get() = isTabletHeader

    /**
     * 内容顶部占位 Spacer 的高度（PX）。
     * 折叠态起始时取折叠栏高度 collapsedBarHeightPx（未初始化时取状态栏 + 导航栏高度）；
     * 否则取 expandedHeaderHeight 减去内容与头部的重叠量 overlapPx。
     */
    val contentTopSpacerHeight: Int
        get() = if (isTabletHeader) {
            // Before setup has run, collapsedBarHeightPx is 0, so the same sum is computed
            // directly.
            if (collapsedBarHeightPx > 0) {
                collapsedBarHeightPx
            } else {
                StatusBarUtils.windowStatusBarHeight + navBarHeightPx
            }
        } else {
            // Content starts under the header and overlaps it by 32dp, e.g. 720 - 96 = 624px at
            // density 3; clamped at 0 before measurement.
            max(expandedHeaderHeight - overlapPx, 0)
        }

    fun onScroll(scrollY: Int) {
        if (isTabletHeader) {
            applyProgress(1f)
            return
        }
        // collapseTravel is kept at 1 or more by setup, so this only stops a non-positive value.
        if (collapseTravel <= 0) return
        // Example: scrollY 276 with collapseTravel 552 gives 0.5; negative overscroll clamps to 0
        // and anything past 552 clamps to 1.
        val normalized = min(1f, max(0f, scrollY.toFloat() / collapseTravel.toFloat()))
        applyProgress(normalized)

        // 头部随滚动上移，最多移动 collapseTravel。
        val travel = min(scrollY, collapseTravel).toFloat()
        digitalHumanContainer.translationY = -travel
    }

    /**
     * Only the top two corners are rounded, shrinking linearly from 15dp at progress 0 to square
     * at 1, e.g. 45px at density 3 becomes 22.5px at progress 0.5; a new white GradientDrawable
     * replaces the target's background on every call.
     */
    fun applySheetCorner(target: View, progress: Float = lastProgress.coerceAtLeast(0f)) {
        val r = (cornerPx * (1f - progress)).coerceAtLeast(0f)
        target.background = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }

    private fun attachCollapsedTitleLayout() {
        // Without both Space views there is nothing to resize, so no listeners are registered.
        if (collapsedLeadingSpace == null || collapsedTrailingSpace == null) return
        collapsedTitleRow.addOnLayoutChangeListener(collapsedTitleLayoutListener)
        titleBack?.addOnLayoutChangeListener(collapsedTitleLayoutListener)
        titleTrailingActions?.addOnLayoutChangeListener(collapsedTitleLayoutListener)
        (titleTrailingActions as? ViewGroup)?.let { actions ->
            for (i in 0 until actions.childCount) {
                actions.getChildAt(i).addOnLayoutChangeListener(collapsedTitleLayoutListener)
            }
        }
        // If the row already has a valid layout the positions can be read now; otherwise a
        // one-shot listener waits for the first layout and then removes itself.
        if (collapsedTitleRow.isLaidOut && !collapsedTitleRow.isLayoutRequested) {
            layoutCollapsedTitle()
        } else {
            collapsedTitleRow.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    layoutCollapsedTitle()
                }
            })
        }
    }

    private fun scheduleCollapsedTitleLayout() {
        // Returns early while a relayout is already posted, so repeated calls in one frame do a
        // single pass.
        if (collapsedLeadingSpace == null || collapsedTrailingSpace == null || relayoutScheduled) return
        relayoutScheduled = true
        collapsedTitleRow.post {
            relayoutScheduled = false
            layoutCollapsedTitle()
        }
    }

    /**
     * 折叠标题（头像 + 文字）在行内居中，并避开左侧返回按钮与右侧操作区；
     * 左侧空间不足时改为贴靠左侧锚点，并限制标题最大宽度。
     */
    private fun layoutCollapsedTitle() {
        val leadingSpace = collapsedLeadingSpace ?: return
        val trailingSpace = collapsedTrailingSpace ?: return
        val rowWidth = collapsedTitleRow.width
        if (rowWidth <= 0) return

        // The title may not start before 40dp or before the back button's right edge plus a 10dp
        // gap.
        val leadingAnchor = max(titleMinLeadingPx, endInRow(titleBack) + titleAvoidanceGapPx)
        val trailingObstacleLeft =
            startInRow(titleTrailingActions).takeIf { it < Int.MAX_VALUE / 2 } ?: (rowWidth - titleMinTrailingPx)
        val avoidanceRight = trailingObstacleLeft - titleAvoidanceGapPx

        // Reset before measuring so the natural width is measured, not one truncated by an earlier
        // pass.
        collapsedTitle.maxWidth = Int.MAX_VALUE
        var contentWidth = measureCollapsedContentWidth()
        if (contentWidth <= 0) return
        // Example with rowWidth 1080, leadingAnchor 162, avoidanceRight 750: content 400 centres
        // at 340 and ends at 740, which fits; content 700 centres at 190, ends at 890, so it is
        // shifted to 50.
        val centeredStart = ((rowWidth - contentWidth) / 2).let { start ->
            if (start + contentWidth > avoidanceRight) avoidanceRight - contentWidth else start
        }
        // A start left of the anchor means centring cannot avoid both sides: the content is pinned
        // at the anchor and the text is capped at the remaining width minus the avatar and its
        // margin, e.g. 750 - 162 = 588px in total.
        val contentStart = if (centeredStart < leadingAnchor) {
            val availableWidth = (avoidanceRight - leadingAnchor).coerceAtLeast(0)
            val parameters = collapsedTitle.layoutParams as? ViewGroup.MarginLayoutParams
            val iconWidth =
                collapsedAvatar.layoutParams.width.coerceAtLeast(0) +
                    (parameters?.marginStart ?: 0)
            collapsedTitle.maxWidth = (availableWidth - iconWidth).coerceAtLeast(0)
            contentWidth = measureCollapsedContentWidth().coerceAtMost(availableWidth)
            leadingAnchor
        } else {
            centeredStart
        }
        // The two Space widths plus the content width fill the row exactly, which is what places
        // the content at contentStart.
        val trailingWidth = (rowWidth - contentStart - contentWidth).coerceAtLeast(0)
        val leadingWidth = contentStart.coerceAtLeast(0)

        setSpaceWidth(leadingSpace, leadingWidth)
        setSpaceWidth(trailingSpace, trailingWidth)
    }

    private fun measureCollapsedContentWidth(): Int {
        // Measures at the row's exact height when known and unbounded otherwise, with no width
        // limit, so the result is the natural width, still subject to the title's maxWidth.
        val availableHeight = collapsedTitleRow.height.coerceAtLeast(0)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            availableHeight,
            if (collapsedTitleRow.height > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
        )
        val unspecified = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        collapsedAvatar.measure(unspecified, heightSpec)
        collapsedTitle.measure(unspecified, heightSpec)
        val titleMargins = collapsedTitle.layoutParams as? ViewGroup.MarginLayoutParams
        val titleMarginStart = titleMargins?.marginStart ?: 0
        return collapsedAvatar.measuredWidth +
            titleMarginStart +
            collapsedTitle.measuredWidth
    }

    private fun setSpaceWidth(space: Space, width: Int) {
        val parameters = space.layoutParams
        // Assigning layoutParams requests a new layout, which would fire the layout listeners
        // again; skipping unchanged widths stops that cycle.
        if (parameters.width != width) {
            parameters.width = width
            space.layoutParams = parameters
        }
    }

    private fun endInRow(view: View?): Int {
        // An absent, gone or unmeasured view contributes 0, leaving only the 40dp minimum as the
        // leading anchor.
        if (view == null || view.visibility == View.GONE || view.width <= 0) return 0
        return offsetInRow(view) + view.width
    }

    private fun startInRow(view: View?): Int {
        if (view == null || view.visibility != View.VISIBLE || view.width <= 0) {
            return Int.MAX_VALUE
        }
        // A visible group whose children are all hidden takes no space and is treated as absent.
        if (view is ViewGroup) {
            var hasVisibleChild = false
            for (i in 0 until view.childCount) {
                if (view.getChildAt(i).visibility == View.VISIBLE) {
                    hasVisibleChild = true
                    break
                }
            }
            if (!hasVisibleChild) return Int.MAX_VALUE
        }
        return offsetInRow(view)
    }

    /**
     * The difference of window positions gives the x offset inside the row even when the views
     * have different parents.
     */
    private fun offsetInRow(view: View): Int {
        val viewLocation = IntArray(2)
        val rowLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        collapsedTitleRow.getLocationInWindow(rowLocation)
        return viewLocation[0] - rowLocation[0]
    }

    private fun applyProgress(progress: Float) {
        // Changes under 0.005 are ignored once a real progress exists, so small scrolls do not
        // redraw everything; reaching exactly 0 or 1 is always applied.
        if (lastProgress >= 0f && (progress == lastProgress ||
                (abs(progress - lastProgress) < 0.005f && progress > 0f && progress < 1f))
        ) return
        lastProgress = progress

        // 背景卡片透明度跟随折叠进度，上拉过程中逐渐显现
        if (!isTabletHeader) {
            // The overlay is fully opaque from progress of about 0.91 on, a little before full
            // collapse.
            whiteOverlay.alpha = min(1f, progress * 1.1f)
        }

        // 顶部标题栏背景随折叠进度由透明渐变为白色。
        val bgAlpha = (progress * 255).roundToInt().coerceIn(0, 255)
        val statusBarBg = ColorUtils.setAlphaComponent(android.graphics.Color.WHITE, bgAlpha)
        titleBarRoot.setBackgroundColor(statusBarBg)
        titleContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        collapsedTitleRow.alpha = progress
        primaryTitle?.alpha = 0f

        applyIconCrossfade(progress)
    }

    /**
     * 按折叠进度在展开态与折叠态两层图标之间交叉淡入淡出。
     */
    private fun applyIconCrossfade(progress: Float) {
        // The two alphas are complementary, e.g. progress 0.25 gives 191 and 64, so one icon fades
        // out while the other fades in.
        val expandedAlpha = ((1f - progress) * 255f).roundToInt().coerceIn(0, 255)
        val collapsedAlpha = (progress * 255f).roundToInt().coerceIn(0, 255)

        backIconLayers.expanded.alpha = expandedAlpha
        backIconLayers.collapsed.alpha = collapsedAlpha
        backIcon.invalidate()

        toolIconLayers?.let { layers ->
            layers.expanded.alpha = expandedAlpha
            layers.collapsed.alpha = collapsedAlpha
            toolIcon?.invalidate()
        }

        maskIconLayers?.let { layers ->
            layers.expanded.alpha = expandedAlpha
            layers.collapsed.alpha = collapsedAlpha
            maskIcon?.invalidate()
        }
    }

    fun bindMaskIcon(enabled: Boolean) {
        val imageView = maskIcon ?: return
        imageView.background = null
        // The enabled state tints two copies of the same icon; the disabled state uses two
        // separate drawables.
        val layers = if (enabled) {
            createTintedCrossfadeLayers(
                R.mipmap.ic_mask_open,
                Color.WHITE,
                MASK_COLLAPSED_ENABLED
            )
        } else {
            createCrossfadeLayers(
                R.drawable.ic_mask_closed_white,
                R.drawable.ic_mask_closed
            )
        }
        maskIconLayers = layers
        imageView.setImageDrawable(layers.layer)
        // Before any progress exists, the icons start expanded on phones and collapsed on tablets;
        // the row is then re-centred because the mask icon may sit among the trailing actions.
        applyIconCrossfade(lastProgress.coerceAtLeast(if (isTabletHeader) 1f else 0f))
        scheduleCollapsedTitleLayout()
    }

    private fun createCrossfadeLayers(expandedRes: Int, collapsedRes: Int): CrossfadeIcons {
        val context = digitalHumanContainer.context
        // mutate gives these drawables their own state, so changing their alpha does not affect
        // other users of the same resource.
        val expanded = ContextCompat.getDrawable(context, expandedRes)!!.mutate()
        val collapsed = ContextCompat.getDrawable(context, collapsedRes)!!.mutate()
        return CrossfadeIcons(
            expanded = expanded,
            collapsed = collapsed,
            layer = LayerDrawable(arrayOf(expanded, collapsed))
        )
    }

    private fun createTintedCrossfadeLayers(
        iconRes: Int,
        expandedTint: Int,
        collapsedTint: Int
    ): CrossfadeIcons {
        val context = digitalHumanContainer.context
        val expanded = ContextCompat.getDrawable(context, iconRes)!!.mutate().apply {
            setTint(expandedTint)
        }
        // A second mutated instance from the same resource is needed so each layer can keep its
        // own tint.
        val collapsed = ContextCompat.getDrawable(context, iconRes)!!.mutate().apply {
            setTint(collapsedTint)
        }
        return CrossfadeIcons(
            expanded = expanded,
            collapsed = collapsed,
            layer = LayerDrawable(arrayOf(expanded, collapsed))
        )
    }

    /**
     * Returns 0 until applyProgress has run at least once.
     */
    fun currentProgress(): Float = lastProgress.coerceAtLeast(0f)
}
