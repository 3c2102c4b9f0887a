/*
 * Draws a full-screen dimming mask over an activity's decor view, with a rounded cutout around one
 * target rectangle, a small white diamond arrow, and an inflated tip container placed below the
 * cutout. The companion show() functions build the view, store highlightRect (and optionally
 * hoverRect) in window coordinates, attach the view to the decor view at full size, and call
 * fadeIn. onDraw and onLayout read the same two rects. The cutout comes from highlightRect. The
 * arrow and container are centred on hoverRect, falling back to highlightRect, and sit
 * arrowOffsetY below the lower of the two bottoms. A tap inside the cutout fires both callbacks
 * once and removes the view after fadeOut; any other touch that reaches this view is consumed.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.utils.fadeIn
import com.prironex.android.utils.fadeOut

/**
 * 提示引导蒙层
 * 支持显示遮罩、高亮区域、箭头引导和提示文本
 * 支持 View 引用和 Rect 坐标两种参数形式
 */
class TipsGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Inflated layout root, added as a child in setupViews; only this view is parked off-screen
     * when there is nothing to point at.
     */
    private var rootView: View? = null
    private var guideContainer: ViewGroup? = null  // 整个引导容器（箭头+文本）
    private var tipTextView: TextView? = null
    /**
     * Holds the caller's Rect by reference, not a copy. An empty rect removes the cutout and the
     * tap-through handling, and, with no hoverRect, also hides the arrow and parks the container
     * off-screen.
     */
    private var highlightRect: Rect = Rect()  // 高亮控件的位置
    /**
     * Only its centerX and bottom are read; it is never cut out of the mask.
     */
    private var hoverRect: Rect? = null  // 悬停控件的位置（用于定位箭头和文本），默认使用 highlightRect
    /**
     * Example: at density 3 the default is 45px, used for both the x and y corner radii.
     */
    private var highlightCornerRadius: Float = 15f * resources.displayMetrics.density  // 镂空区域的圆角半径
    private var tipText: String = ""
    private var onButtonClick: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    /**
     * Set on the first ACTION_DOWN inside the cutout and never cleared, so the callbacks and
     * fadeOut run at most once per instance.
     */
    private var isDismissing: Boolean = false

    private val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.color_40000000)
        style = Paint.Style.FILL
    }

    private val arrowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    // 箭头大小（dp）
    private val arrowSize: Float = 8f * resources.displayMetrics.density
    // 箭头距离按钮的距离（dp）
    private val arrowOffsetY: Float = 12f * resources.displayMetrics.density

    init {
        setWillNotDraw(false)
        // Draws this view and its children into an offscreen hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Runs in init, so the child views exist before show() calls setTipText on the new
        // instance.
        setupViews()
    }

    private fun setupViews() {
        // 阻止所有触摸事件穿透到下层
        setOnClickListener { }

        val inflater = LayoutInflater.from(context)
        // Passing this as the parent with attachToRoot false gives the inflated root layout params
        // generated by this ViewGroup; addView then attaches it.
        rootView = inflater.inflate(R.layout.view_tips_guide, this, false)
        addView(rootView)

        // The !! makes construction throw if the layout has no guide_container view.
        guideContainer = rootView!!.findViewById<ViewGroup>(R.id.guide_container)!!
        tipTextView = rootView!!.findViewById(R.id.guide_tip_text)

        // 初始化提示文本
        setTipText(tipText)
    }

    /**
     * 更新高亮区域的位置（推荐使用）
     * 镂空区域会根据 highlightRect 和 highlightCornerRadius 自动计算
     * 箭头和文本的位置会根据 highlightRect 和 hoverRect 自动计算
     * @param rect 高亮控件的位置矩形（相对于窗口）
     */
    fun updateHighlightRect(rect: Rect) {
        // requestLayout reruns onLayout to move the tip container; invalidate reruns onDraw for
        // the cutout and arrow.
        highlightRect = rect
        requestLayout()
        invalidate()
    }

    /**
     * 更新镂空区域的圆角半径
     * @param radius 圆角半径（像素）
     */
    fun updateHighlightCornerRadius(radius: Float) {
        // Only onDraw reads the radius.
        highlightCornerRadius = radius
        requestLayout()
        invalidate()
    }

    /**
     * 设置提示文本
     */
    fun setTipText(text: String) {
        tipText = text
        // tipTextView is null only before setupViews has run; the text is still kept in tipText.
        tipTextView?.text = text
    }

    /**
     * 设置按钮点击回调
     */
    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClick = listener
    }

    /**
     * 设置消失回调
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    /**
     * This method only receives events that no child consumed. x and y are local to this view but
     * are compared directly with window-based highlightRect; the two agree when this view's origin
     * is the window's. Returning false on ACTION_DOWN hands the whole gesture to the views below,
     * so the control under the cutout handles the tap itself.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        // 检查是否在高亮区域内
        // 如果在高亮区域内，不拦截事件，允许事件穿透
        if (!highlightRect.isEmpty && highlightRect.contains(x, y)) {
            // 在高亮区域内：处理事件并允许穿透
            if (event.action == MotionEvent.ACTION_DOWN && !isDismissing) {
                // Set before the callbacks run, so a later down during the fade is ignored.
                isDismissing = true
                // Order: button callback, then dismiss callback, then fadeOut. The view leaves its
                // parent only in fadeOut's completion lambda.
                onButtonClick?.invoke()
                onDismiss?.invoke()
                // 淡出动画并移除
                this.fadeOut {
                    removeFromParent()
                }
            }
            // 返回 false 表示不消费事件，允许事件穿透到下层
            return false
        }

        // 蒙层部分：拦截所有事件，不传递给下一层
        return true
    }

    /**
     * ViewGroup draws children after onDraw, so the tip container is painted over the mask and
     * arrow.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 获取屏幕真实尺寸（包含状态栏和导航栏）
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val displayMetrics = DisplayMetrics()
        // getRealMetrics gives the full display size, including system bars. If the WindowManager
        // is missing, the fields stay 0, and the takeIf fallbacks below use this view's own width
        // and height.
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels.takeIf { it > 0 } ?: width
        val screenHeight = displayMetrics.heightPixels.takeIf { it > 0 } ?: height

        // 绘制全屏蒙层
        val maskPath = Path().apply {
            addRect(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat(), Path.Direction.CW)
        }

        // 如果有高亮区域，从蒙层中减去
        if (!highlightRect.isEmpty) {
            val highlightPath = Path().apply {
                val radius = highlightCornerRadius
                addRoundRect(
                    RectF(
                        highlightRect.left.toFloat(),
                        highlightRect.top.toFloat(),
                        highlightRect.right.toFloat(),
                        highlightRect.bottom.toFloat()
                    ),
                    radius,
                    radius,
                    Path.Direction.CW
                )
            }
            // DIFFERENCE keeps the screen rect minus the rounded rect. Example: highlight
            // (100,200)-(300,260) with radius 20 leaves a 200x60 transparent hole with 20px arcs
            // at its corners.
            maskPath.op(highlightPath, Path.Op.DIFFERENCE)
        }

        // One fill pass for mask and hole together, so the target shows through undimmed.
        canvas.drawPath(maskPath, maskPaint)

        // 绘制向下的箭头（从按钮向文本框）
        val effectiveHoverRect = hoverRect ?: highlightRect
        // Tested on hoverRect when it is set, otherwise on highlightRect.
        if (!effectiveHoverRect.isEmpty) {
            val arrowX = effectiveHoverRect.centerX().toFloat()
            // 取 hoverRect 与 highlightRect 中较低的底部来计算箭头位置
            val hoverBottom = maxOf(hoverRect?.bottom ?: 0, highlightRect.bottom)
            // A null hoverRect gives maxOf(0, highlightRect.bottom). Example at density 2:
            // highlight bottom 260 and hover bottom 300 give arrowY = 300 + 24 = 324, the same top
            // that onLayout gives the container.
            val arrowY = (hoverBottom + arrowOffsetY)

            // 绘制箭头
            canvas.save()
            // Moving the origin to the arrow centre makes the 45° rotation turn the square about
            // its own centre.
            canvas.translate(arrowX, arrowY)

            // 箭头是45度角的小方块（向上倾斜45度）
            canvas.rotate(45f) // 从0度旋转到45度，形成倾斜效果

            // 绘制向下的小方块箭头（箭尖）
            val halfSize = arrowSize / 2
            // A square arrowSize wide, centred on the origin. After the rotation it is a diamond
            // whose points lie arrowSize/√2 from the centre, about 5.7dp for 8dp.
            val arrowRect = RectF(-halfSize, -halfSize, halfSize, halfSize)
            canvas.drawRect(arrowRect, arrowPaint)

            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 使用 hoverRect 作为定位参考，如果没有则使用 highlightRect
        val effectiveHoverRect = hoverRect ?: highlightRect
        val container = guideContainer

        if (effectiveHoverRect.isEmpty || container == null) {
            // Gives rootView zero size at (-10000,-10000), far outside the visible area.
            rootView?.layout(-10000, -10000, -10000, -10000)
            return
        }

        // 左右间距（m15）
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.m15)
        // Example: a width of 1080 with m15 resolving to 30px leaves 1020px.
        val availableWidth = width - horizontalMargin * 2

        // AT_MOST caps the container at availableWidth while letting it shrink to its content; the
        // height is unbounded.
        container.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val containerHeight = container.measuredHeight
        val containerWidth = container.measuredWidth

        // 定位到按钮正下方（箭头和文本都在按钮正下方）
        // 取 hoverRect 与 highlightRect 中较低的底部作为位置参考，与箭头一致
        val top = (maxOf(hoverRect?.bottom ?: 0, highlightRect.bottom) + arrowOffsetY).toInt()
        // Centres the container on the hover centre, then clamps it. Example: centre 1000,
        // container 600, width 1080, margin 30: left 700 would end at 1300, past 1050, so left
        // becomes 450. Because measure caps the width at availableWidth, the right clamp never
        // pushes left below the margin.
        var left = effectiveHoverRect.centerX() - containerWidth / 2

        // 确保不超出屏幕边界
        if (left < horizontalMargin) {
            left = horizontalMargin
        }
        if (left + containerWidth > width - horizontalMargin) {
            left = width - horizontalMargin - containerWidth
        }

        container.layout(left, top, left + containerWidth, top + containerHeight)
    }

    /**
     * Takes the size the specs carry, which is the full decor size under the MATCH_PARENT params
     * from show(). Children are not measured here; guideContainer is measured in onLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * 从父视图中移除
     */
    private fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        /**
         * 显示提示引导蒙层（使用 Rect 坐标）
         * @param context 上下文
         * @param window Activity 的 Window
         * @param highlightRect 高亮区域的位置矩形（用于显示镂空区域和箭头）
         * @param highlightCornerRadius 镂空区域的圆角半径（像素），默认为 15dp
         * @param hoverRect 悬停区域的位置矩形（用于显示文本框）。如果为 null，则使用 highlightRect
         * @param tipText 提示文本
         * @param onButtonClick 按钮点击回调
         * @param onDismiss 消失回调
         * @return TipsGuideView 实例
         */
        @JvmStatic
        fun show(
            context: Context,
            window: Window,
            highlightRect: Rect,
            highlightCornerRadius: Float = 15f * context.resources.displayMetrics.density,
            hoverRect: Rect? = null,
            tipText: String = "",
            onButtonClick: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ): TipsGuideView {
            // Throws ClassCastException if the decor view is not a ViewGroup.
            val decorView = window.decorView as ViewGroup

            // Configured before it is attached, so the layout requests from the update calls are
            // served by the first layout pass after addView.
            val guideView = TipsGuideView(context).apply {
                // 设置悬停矩形（用于提示文本框定位）
                this.hoverRect = hoverRect
                // 更新高亮位置和圆角
                updateHighlightRect(highlightRect)
                updateHighlightCornerRadius(highlightCornerRadius)
                // 设置提示文本
                setTipText(tipText)
                // 设置回调
                onButtonClick?.let { setOnButtonClickListener(it) }
                // Null callbacks are skipped, leaving the listener fields null.
                onDismiss?.let { setOnDismissListener(it) }
            }

            // 添加到 DecorView
            decorView.addView(guideView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))

            // 默认隐藏，等待 fadeIn 动画显示
            guideView.visibility = View.GONE

            // 显示动画
            guideView.fadeIn()

            return guideView
        }

        /**
         * 显示提示引导蒙层（使用 View 引用，推荐）
         * @param context 上下文
         * @param window Activity 的 Window
         * @param fromView 高亮的控件
         * @param highlightCornerRadius 镂空区域的圆角半径（像素），默认为 15dp
         * @param tipText 提示文本
         * @param onButtonClick 按钮点击回调
         * @param onDismiss 消失回调
         * @return TipsGuideView 实例
         */
        @JvmStatic
        fun show(
            context: Context,
            window: Window,
            fromView: View,
            highlightCornerRadius: Float = 15f * context.resources.displayMetrics.density,
            tipText: String = "",
            onButtonClick: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ): TipsGuideView {
            // 获取控件在窗口中的位置
            val location = IntArray(2)
            // Writes the view's top-left in window coordinates. Example: a 200x120 view at
            // (40,500) yields Rect(40,500,240,620), so the arrow x is 140. A view not yet laid out
            // has size 0, giving an empty rect: no cutout, no arrow, container off-screen.
            fromView.getLocationInWindow(location)
            
            // 构建高亮矩形（控件的实际位置）
            val highlightRect = Rect(
                location[0],
                location[1],
                location[0] + fromView.width,
                location[1] + fromView.height
            )

            // 不传悬停矩形，使用高亮矩形定位，这样箭头会从控件底部正中间开始
            return show(
                context,
                window,
                highlightRect,
                highlightCornerRadius,
                hoverRect = null,  // 使用 highlightRect 作为悬停位置，确保箭头正好在按钮中间底部
                tipText,
                onButtonClick,
                onDismiss
            )
        }
    }
}
