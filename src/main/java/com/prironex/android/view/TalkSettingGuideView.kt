/*
 * Shows a full-screen guide overlay: a translucent mask with a rounded hole cut around a highlight
 * rectangle, and an inflated tip box holding text, an optional button and an arrow, placed just
 * below or above that hole. Setters store values and request layout or redraw, so onLayout
 * re-measures and places the tip box against the current rectangle, and onDraw cuts the hole.
 * Touches inside the tip box go to its children, touches on the highlight may pass through when
 * allowed, and all others are consumed. The companion show builds the view, applies every setting
 * and attaches it to the window's decor view.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prironex.android.R

class TalkSettingGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by onDraw, onLayout and onTouchEvent in this view's coordinates; while it is empty
     * there is no cutout, no tip-box repositioning and no pass-through.
     */
    private var highlightRect: Rect = Rect()
    /**
     * TOP places the tip box below the highlight with the arrow unrotated; BOTTOM places it above
     * with the arrow turned 180 degrees.
     */
    private var highlightPosition: HighlightPosition = HighlightPosition.TOP
    /**
     * Kept in fields so setupViews can apply them once the child views exist, even when set before
     * inflation.
     */
    private var tipText: String = ""
    private var buttonText: String = "下一步"
    
    /**
     * Inset applied on both sides of the tip box's available width; changing it re-runs onLayout.
     */
    var contentHorizontalMargin: Int = resources.getDimensionPixelSize(R.dimen.m15)
        set(value) {
            field = value
            requestLayout()
        }
    
    private var onButtonClick: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var onHighlightClick: (() -> Unit)? = null
    /**
     * Off by default, so touches on the highlight are swallowed like the rest of the mask.
     */
    private var allowHighlightClickThrough: Boolean = false
    
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.color_40000000)
        style = Paint.Style.FILL
    }
    
    private var rootView: View? = null
    private var guideContainer: ViewGroup? = null
    private var tipTextView: TextView? = null
    private var buttonView: Button? = null
    private var arrowView: ImageView? = null

    init {
        // FrameLayout skips onDraw unless this is cleared, and without onDraw no mask would be
        // painted.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Runs during construction, so the child view fields are filled before any public setter
        // is called.
        setupViews()
    }

    private fun setupViews() {
        // 阻止点击事件穿透
        setOnClickListener { }

        // 加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.view_talk_setting_guide, this, false)
        // Inflated without attaching and then added, so it becomes this view's single direct
        // child.
        addView(rootView)

        guideContainer = rootView!!.findViewById(R.id.guide_container)
        tipTextView = rootView!!.findViewById(R.id.guide_tip_text)
        buttonView = rootView!!.findViewById(R.id.guide_button)
        arrowView = rootView!!.findViewById(R.id.guide_arrow)

        // 设置按钮点击监听
        buttonView!!.setOnClickListener {
            // With no listener set, a button press does nothing.
            onButtonClick?.invoke()
        }

        // 初始化值
        setTipText(tipText)
        // Reapplies the stored defaults, so a fresh view starts with the default button label
        // visible.
        setButtonText(buttonText)
        updateArrowRotation()
    }

    fun updateHighlightRect(rect: Rect) {
        // The caller's Rect object is kept rather than copied, so later changes to it show up on
        // the next layout or draw.
        highlightRect = rect
        
        // 触发重新布局，以便根据新的高亮矩形和内容大小重新计算位置
        requestLayout()
        // Layout repositions the tip box and invalidate repaints the hole; both are needed when
        // the rectangle moves.
        invalidate()
    }

    fun setHighlightPosition(position: HighlightPosition) {
        highlightPosition = position
        // The arrow is turned immediately, while the box position waits for the requested layout.
        updateArrowRotation()
        requestLayout()
    }

    fun setTipText(text: String) {
        tipText = text
        tipTextView?.let {
            if (text.isNotEmpty()) {
                it.text = text
            } else {
                it.text = ""
            }
        }
    }

    fun setButtonText(text: String) {
        buttonText = text
        buttonView?.let {
            it.text = text
            // GONE removes the button from the tip box's measurement, so an empty label shrinks
            // the box.
            it.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateArrowRotation() {
        // The arrow drawable points one way for TOP and is flipped for BOTTOM.
        arrowView?.rotation = when (highlightPosition) {
            HighlightPosition.TOP -> 0f
            HighlightPosition.BOTTOM -> 180f
        }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClick = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    /**
     * 设置高亮区域是否允许点击穿透
     * @param allow true 表示允许点击穿透，false 表示不允许（默认）
     */
    fun setAllowHighlightClickThrough(allow: Boolean) {
        allowHighlightClickThrough = allow
    }

    /**
     * 设置高亮区域点击监听器
     * @param listener 点击监听器
     */
    fun setOnHighlightClickListener(listener: (() -> Unit)?) {
        this.onHighlightClick = listener
    }

    /**
     * Returns true for everything outside the tip box and the allowed highlight, so views
     * underneath receive nothing while the guide is up.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        
        // 如果触摸点在提示框内，不拦截事件，让子 View 处理
        val container = guideContainer
        if (container != null) {
            val containerLeft = container.left
            val containerTop = container.top
            val containerRight = container.right
            val containerBottom = container.bottom
            
            // Bounds are inclusive on all four sides and come from the tip box's last layout.
            if (x >= containerLeft && x <= containerRight && 
                y >= containerTop && y <= containerBottom) {
                // 触摸点在提示框内，不拦截，让子 View 处理
                return super.onTouchEvent(event)
            }
        }
        
        // 处理触摸事件
        when (event.action) {
            // Only the down event is checked; returning false for it means this view gets no
            // further events of that gesture, so the parent can offer them to views beneath.
            MotionEvent.ACTION_DOWN -> {
                // 检查是否在高亮区域内
                if (allowHighlightClickThrough && !highlightRect.isEmpty()) {
                    // Rect.contains excludes the right and bottom edges, unlike the tip-box check
                    // above.
                    if (highlightRect.contains(x, y)) {
                        // 触摸点在高亮区域内，执行高亮点击处理（如果有）
                        onHighlightClick?.invoke()
                        // 高亮区域允许点击穿透，不拦截
                        return false
                    }
                }
            }
        }
        
        // 不在提示框内，且不在高亮区域内（或高亮区域不允许点击穿透），拦截事件
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 绘制透明灰色蒙层，挖出高亮区域
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Real metrics include system bars, so the mask can cover the whole physical screen from
        // this view's origin.
        val displayMetrics = android.util.DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        // Falls back to the view's own size when no WindowManager or display metrics are
        // available, which leaves the width or height at zero.
        val screenWidth = if (displayMetrics.widthPixels > 0) displayMetrics.widthPixels else width
        val screenHeight = if (displayMetrics.heightPixels > 0) displayMetrics.heightPixels else height
        val maskPath = Path()
        maskPath.addRect(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat(), Path.Direction.CW)
        
        // 如果有高亮矩形，从蒙层中减去高亮区域
        if (!highlightRect.isEmpty()) {
            val highlightPath = Path()
            // A 15dp corner radius; at density 3.0 it is 45 pixels.
            val radius = resources.displayMetrics.density * 15f
            // The rounded rectangle is subtracted from the full-screen path with DIFFERENCE, so
            // the fill leaves a transparent hole rather than painting over it.
            highlightPath.addRoundRect(
                android.graphics.RectF(
                    highlightRect.left.toFloat(),
                    highlightRect.top.toFloat(),
                    highlightRect.right.toFloat(),
                    highlightRect.bottom.toFloat()
                ),
                radius, radius,
                Path.Direction.CW
            )
            
            // 从蒙层中减去高亮区域
            maskPath.op(highlightPath, Path.Op.DIFFERENCE)
        }
        
        // 绘制蒙层（高亮区域已经是透明的）
        canvas.drawPath(maskPath, maskPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The superclass lays out the children first; the following steps then override the
        // positions.
        super.onLayout(changed, left, top, right, bottom)
        
        // 正常布局所有子视图
        rootView?.layout(0, 0, width, height)
        
        // 如果有高亮矩形，重新布局提示框容器
        if (!highlightRect.isEmpty() && guideContainer != null) {
            // For example, a width of 1080 with a 45 margin leaves 990 pixels available.
            val containerWidth = width - contentHorizontalMargin * 2
            // AT_MOST caps the width, and UNSPECIFIED lets the height grow to fit the text and
            // button.
            guideContainer!!.measure(
                MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            
            val containerHeight = guideContainer!!.measuredHeight
            val containerActualWidth = guideContainer!!.measuredWidth
            val spacing = resources.getDimensionPixelSize(R.dimen.m15)
            
            // Centers the box inside the margins: with 990 available and a measured width of 900,
            // left = 45 + 45 = 90.
            val containerLeft = contentHorizontalMargin + (containerWidth - containerActualWidth) / 2
            // TOP with a highlight bottom of 600 and a spacing of 45 gives a top of 645; BOTTOM
            // with a highlight top of 600 and a box height of 200 gives 600 - 45 - 200 = 355,
            // which can go negative near the screen top.
            val containerTop = when (highlightPosition) {
                HighlightPosition.TOP -> highlightRect.bottom + spacing
                HighlightPosition.BOTTOM -> highlightRect.top - spacing - containerHeight
            }
            
            guideContainer!!.layout(
                containerLeft,
                containerTop,
                containerLeft + containerActualWidth,
                containerTop + containerHeight
            )
        }
    }

    companion object {
        /**
         * 在 window 中展示设置引导视图
         * @param context 上下文
         * @param window Window 对象
         * @param highlightRect 高亮区域的矩形
         * @param tipText 提示文本
         * @param buttonText 按钮文本
         * @param highlightPosition 高亮位置
         * @param allowHighlightClickThrough 是否允许高亮区域点击穿透
         * @param onButtonClick 按钮点击回调
         * @param onDismiss 消失回调
         * @param onHighlightClick 高亮区域点击回调（仅当允许点击穿透时生效）
         * @return TalkSettingGuideView 实例
         */
        @JvmStatic
        fun show(
            context: Context,
            window: android.view.Window,
            highlightRect: Rect,
            tipText: String = "",
            buttonText: String = "下一步",
            highlightPosition: HighlightPosition = HighlightPosition.TOP,
            allowHighlightClickThrough: Boolean = false,
            onButtonClick: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            onHighlightClick: (() -> Unit)? = null
        ): TalkSettingGuideView {
            // The overlay is attached to the decor view, so it sits above the window's content
            // view.
            val rootView = window.decorView as ViewGroup
            
            // 创建 TalkSettingGuideView
            val guideView = TalkSettingGuideView(context)
            // Settings are applied before attachment; their layout requests take effect once the
            // view is added.
            guideView.updateHighlightRect(highlightRect)
            guideView.setTipText(tipText)
            guideView.setButtonText(buttonText)
            guideView.setHighlightPosition(highlightPosition)
            guideView.setAllowHighlightClickThrough(allowHighlightClickThrough)
            
            // 设置回调
            if (onButtonClick != null) {
                guideView.setOnButtonClickListener(onButtonClick)
            }
            if (onDismiss != null) {
                guideView.setOnDismissListener(onDismiss)
            }
            if (onHighlightClick != null) {
                guideView.setOnHighlightClickListener(onHighlightClick)
            }
            
            // 添加到 decorView
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Added last at full size, so it draws over and receives touches before the existing
            // children.
            rootView.addView(guideView, layoutParams)
            
            return guideView
        }
    }
}
