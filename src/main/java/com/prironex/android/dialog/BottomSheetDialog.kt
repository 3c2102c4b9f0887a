/*
 * Presents a view as a bottom sheet that slides up over a dimmed backdrop and can be dragged down
 * or tapped outside to close. setContentView builds a tree of a RelativeLayout container holding a
 * dim view and a TouchInterceptorLayout, which holds the caller's view. All motion is done by
 * changing contentView.translationY, and the dim alpha is derived from the same value. show() may
 * run before setContentView, so isReady and shouldShowPresentAnimation defer the slide-in until
 * the tree exists. dismiss() animates first, and superDismiss performs the real window removal
 * when the animation ends.
 */
package com.prironex.android.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.utils.L
import com.prironex.android.utils.findViewAt
import com.prironex.android.utils.getActivity
import com.prironex.android.utils.showDelayedTransitionAnimation
import com.xuexiang.xui.utils.StatusBarUtils

import kotlin.math.max
import kotlin.math.min

open class BottomSheetDialog : Dialog {

    companion object {
        private const val ANIMATION_DURATION = 400L
        /**
         * Share of the interceptor's height that a drag must pass to close the sheet; the drag
         * handler uses the smaller of this and a fixed dimension.
         */
        private const val DISMISS_THRESHOLD = 0.28f
        /**
         * Assigned only when the content view has no tag of its own.
         */
        const val CONTENT_VIEW_TAG = "bottom_sheet_dialog_content"
    }

    private var draggable: Boolean = true

    /**
     * Minimum downward finger travel, in pixels, before a gesture counts as a drag.
     */
    private var touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    /**
     * lastY is the rawY of the previous handled event and feeds per-move deltas; originalY is the
     * rawY at ACTION_DOWN and feeds total drag distance.
     */
    private var lastY = 0f
    private var originalY = 0f
    private var isDragging = false
    /**
     * Becomes true once setContentView has created touchInterceptorLayout; show() and dismiss()
     * check it because that lateinit field cannot be read before then.
     */
    private var isReady = false
    /**
     * Set when show() runs before any content exists, so setContentView starts the slide-in
     * itself.
     */
    private var shouldShowPresentAnimation = false
    /**
     * Stops repeated dismiss() calls from starting several dismiss animations; show() clears it.
     */
    private var isDismissing = false
    private var oldHeight = -1

    private lateinit var containerView: View
    private lateinit var backgroundView: View
    private lateinit var contentView: View
    private lateinit var touchInterceptorLayout: TouchInterceptorLayout

    /**
     * Both setters below write this one field, so the last call wins; only the dim-view tap
     * handler reads it.
     */
    private var cancelable = true

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        cancelable = cancel
    }

    constructor(context: Context) : super(context, R.style.AppDialog_Transparent) {
        // applyStyle with force=true overlays the transparent dialog style on the dialog's context
        // theme, including when a different theme was passed in.
        getContext().theme.applyStyle(R.style.AppDialog_Transparent, true)
    }

    constructor(context: Context, theme: Int) : super(
        context,
        theme
    ) {
        getContext().theme.applyStyle(R.style.AppDialog_Transparent, true)
    }

    constructor(context: Context, draggable: Boolean) : super(
        context,
        R.style.AppDialog_Transparent
    ) {
        getContext().theme.applyStyle(R.style.AppDialog_Transparent, true)
        this.draggable = draggable
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Inflating with a null parent leaves the root without layout params, so
        // wrapInTouchInterceptor falls back to MATCH_PARENT.
        val view = LayoutInflater.from(context).inflate(layoutResID, null)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        view.tag = view.tag ?: CONTENT_VIEW_TAG
        val window = window
        // Must run before super.setContentView, because the window rejects feature requests once
        // content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.contentView = view
        val wrappedInterceptor = wrapInTouchInterceptor(contentView)
        containerView = wrapInContainerWithBackgroundView(wrappedInterceptor)
        super.setContentView(containerView)

        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(FLAG_DIM_BEHIND)
            window.navigationBarColor = Color.WHITE
            window.statusBarColor = Color.TRANSPARENT
            window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes.dimAmount = 0f
            window.setWindowAnimations(0)
            window.setGravity(Gravity.BOTTOM)
            // The two flags are separate bits, so adding them equals OR-ing them; the window then
            // lays out behind the status bar, which is why the container gives the content a top
            // margin.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        // 通过改变 Y 轴位置实现下拉效果
        contentView.translationY = context.resources.displayMetrics.heightPixels.toFloat()
        // Starting fully transparent and pushed down by the screen height means nothing shows
        // until animateShow slides the sheet in.
        setBackgroundAlpha(0f)

        isReady = true

        // Covers the case where show() ran first and only recorded the request.
        if (shouldShowPresentAnimation) {
            touchInterceptorLayout.animateShow()
        }
    }

    override fun show() {
        isDismissing = false
        // getActivity may return null, and the dialog is then shown without this check.
        var activity = getActivity(context)
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            // Activity 已经不可用，直接返回不显示 Dialog
            return
        }
        super.show()
        // Without content there is no interceptor to animate, so the request is stored for
        // setContentView.
        if (isReady) {
            touchInterceptorLayout.animateShow()
        } else {
            shouldShowPresentAnimation = true
        }
    }

    override fun dismiss() {
        if (isDismissing) {
            return
        }
        isDismissing = true
        // When ready, the window is removed only at the end of animateDismiss; without content it
        // is removed at once.
        if (isReady) {
            touchInterceptorLayout.animateDismiss()
        } else {
            superDismiss()
        }
    }

    /**
     * Public so callers can close without animation; it returns early when the dialog is not
     * showing.
     */
    fun superDismiss() {
        if (!isShowing) return
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            val msg = e.message
            // Only the detached-window case is swallowed, and every other IllegalArgumentException
            // is rethrown.
            if (msg != null && msg.contains("not attached to window manager", ignoreCase = true)) {
                // Expected: Dialog 已经从 WindowManager 脱离（例如窗口或宿主页面已经销毁）。
                L.w("BottomSheetDialog", "dismiss ignored: ${e.message}")
            } else {
                throw e
            }
        }
    }

    fun animateContentSizeChange() {
        contentView.showDelayedTransitionAnimation()
    }

    private fun wrapInTouchInterceptor(contentView: View): View {

        // Keeps params the view already carries; otherwise the interceptor is filled.
        val layoutParams = contentView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val wrappedInterceptor = TouchInterceptorLayout(context)
        wrappedInterceptor.addView(contentView, layoutParams)

        // Stored for show(), dismiss() and setContentView, which drive its animations.
        this.touchInterceptorLayout = wrappedInterceptor
        return wrappedInterceptor
    }

    private fun wrapInContainerWithBackgroundView(contentView: View): View {
        // 创建 RelativeLayout 容器
        val relativeLayoutContainer = RelativeLayout(context)
        relativeLayoutContainer.setBackgroundColor(Color.TRANSPARENT)
        relativeLayoutContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )


        // 创建并添加灰色遮罩视图
        val dimView = View(relativeLayoutContainer.context)
        dimView.setBackgroundColor(Color.BLACK)
        // This 0.6 is the full dim level; setContentView sets it to 0 right after the tree is
        // built.
        dimView.alpha = 0.6f

        val dimLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        dimLayoutParams.alignWithParent = true
        dimView.layoutParams = dimLayoutParams
        dimView.tag = "CustomDimView" // 设置一个唯一的标识符，便于后续查找

        backgroundView = dimView // 保存引用
        relativeLayoutContainer.addView(dimView)

        // 设置 contentView 布局参数
        val contentLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Anchors the sheet to the bottom, and the status-bar-height top margin keeps a tall
            // sheet below the status bar in the full-screen layout.
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            setMargins(
                0,
                StatusBarUtils.getStatusBarHeight(relativeLayoutContainer.context),
                0,
                0,
            )
        }
        // contentView 添加到 RelativeLayout 容器
        relativeLayoutContainer.addView(contentView, contentLayoutParams)

        // 添加触摸监听器
        relativeLayoutContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are passed, not coordinates relative to the container.
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                // 获取点击的视图
                val clickedView =
                    relativeLayoutContainer.findViewAt(relativeLayoutContainer, rawX, rawY)

                // 如果点击的是 dimView，则 dismiss
                if (clickedView == dimView) {
                    // Only an ACTION_DOWN on the dim view can close the dialog, and only while
                    // cancelable is true; the listener consumes every event either way.
                    if (cancelable) {
                        dismiss()
                    }
                }
            }
            // 拦截所有触摸事件
            true
        }



        return relativeLayoutContainer
    }

    /**
     * Maps a 0..1 visibility to a 0..0.6 dim, e.g. 1 gives 0.6 and 0.5 gives 0.3.
     */
    private fun setBackgroundAlpha(alpha: Float) {
        // 只改变 dimView 的透明度
        backgroundView.alpha = alpha * 0.6f // 确保在0.6f到0到0.6f之间变化
    }

    /**
     * Runs at the end of every animateReset, so it fires after the slide-in and again after each
     * drag that snaps back.
     */
    open fun onShowAnimationEnded() {
    }

    /**
     * Called after superDismiss has removed the window.
     */
    open fun onDismissAnimationEnded() {
    }

    /**
     * Inner class, so it reads and writes the dialog's drag state; height here is this layout's
     * own height.
     */
    private inner class TouchInterceptorLayout(context: Context) : FrameLayout(context) {

        /**
         * A focused EditText blocks dragging; otherwise the sheet counts as at the top when the
         * first scrollable view found, or contentView if none is found, cannot scroll further up.
         */
        private fun isScrolledToTop(): Boolean {
            val scrollableView = findScrollView(contentView)
            return if (scrollableView != null) {
                // Check if the specific EditText has focus
                if (scrollableView is EditText && scrollableView.hasFocus()) {
                    return false
                }
                !scrollableView.canScrollVertically(-1)
            } else {
                !contentView.canScrollVertically(-1)
            }
        }

        /**
         * Depth-first search that returns the first match, starting with the view itself, and
         * counts an EditText as scrollable.
         */
        private fun findScrollView(view: View): View? {
            if (view is RecyclerView || view is NestedScrollView || view is ScrollView || view is EditText) {
                return view
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val scrollView = findScrollView(view.getChildAt(i))
                    if (scrollView != null) {
                        return scrollView
                    }
                }
            }
            return null
        }

        /**
         * Claims the gesture from children only for a downward move past touchSlop while the
         * content is at its top; upward moves are never claimed.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!draggable) {
                return super.onInterceptTouchEvent(ev)
            }

            // 只能有一开始接受 touch 事件
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Both positions are reset on each new gesture; in this method lastY is not
                    // updated on moves, so deltaY below is the total travel since the down.
                    lastY = ev.rawY
                    originalY = ev.rawY
                    isDragging = false
                    if (!isScrolledToTop()) {
                        // 内容已滚动，不拦截事件
                        return false
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaY = ev.rawY - lastY
                    if (deltaY > touchSlop && !isDragging && isScrolledToTop()) {
                        isDragging = true
                        // Returning true sends this and later events of the gesture to
                        // onTouchEvent.
                        return true
                    }
                    return false
                }
            }
            return super.onInterceptTouchEvent(ev)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Events drive the drag after onInterceptTouchEvent has claimed the gesture, or after a
            // down on a non-consuming area is followed by a move past the touch slop.
            if (!isDragging) {
                if (draggable && event.action == MotionEvent.ACTION_MOVE &&
                    event.rawY - lastY > touchSlop && isScrolledToTop()
                ) {
                    isDragging = true
                } else {
                    // When draggable, an unconsumed ACTION_DOWN still returns true, because a view
                    // that declines the down receives no later events of that gesture.
                    return super.onTouchEvent(event) ||
                        (draggable && event.action == MotionEvent.ACTION_DOWN)
                }
            }

            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.rawY
                    val deltaY = rawY - lastY
                    // Clamping at 0 stops the sheet from being pulled above its resting place.
                    contentView.translationY = max(0f, contentView.translationY + deltaY)
                    val moved = rawY - originalY
                    // E.g. height 1000 and moved 250 give 0.25, so setBackgroundAlpha(0.75) sets
                    // the dim to 0.45.
                    val translation = (moved / height).coerceAtMost(1f).coerceAtLeast(0f)
                    setBackgroundAlpha(1 - translation)
                    lastY = rawY
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // 取高度比例与固定距离中较小者作为阈值，即使全屏弹窗也能快速下拉关闭

                    val moved = event.rawY - originalY
                    // E.g. a 1000px sheet gives 280px, unless the m100 dimension is smaller; the
                    // release is compared with the distance from the original down point.
                    val threshold =
                        min(height * DISMISS_THRESHOLD, getContext().resources.getDimension(R.dimen.m100))

                    if (moved > threshold) {
                        animateDismiss()
                    } else {
                        animateReset()
                    }
                    // Cleared so the next gesture starts in the non-dragging branch.
                    isDragging = false
                    return true
                }
            }
            return super.onTouchEvent(event)
        }

        fun animateShow() {
            // height 为 0 时，暂时等到下一帧
            if (height == 0) {
                post { animateShow() }
                return
            }
            // Pushes the sheet down by its own height, just out of view, before sliding it up.
            contentView.translationY = height.toFloat()
            setBackgroundAlpha(0f)
            animateReset()
        }

        fun animateReset() {
            // Starts from the current offset, so it serves both the first slide-in and the
            // snap-back after a short drag.
            val animator = ValueAnimator.ofFloat(contentView.translationY, 0f).apply {
                duration = ANIMATION_DURATION
                interpolator = FastOutSlowInInterpolator()
            }
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                contentView.translationY = value
                // E.g. height 800 and value 400 give 0.5, so the dim is 0.3.
                val newAlpha = 1f - value / height
                setBackgroundAlpha(newAlpha)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onShowAnimationEnded()
                }
            })
            animator.start()
        }

        fun animateDismiss() {
            // Slides from wherever the drag left the sheet down to its own height, fading the dim
            // to 0.
            val animator = ValueAnimator.ofFloat(contentView.translationY, height.toFloat()).apply {
                duration = ANIMATION_DURATION
                interpolator = FastOutSlowInInterpolator()
            }
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                contentView.translationY = value
                val newAlpha = 1f - value / height
                setBackgroundAlpha(newAlpha)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The window is removed only after the slide-out finishes, and the subclass
                    // hook runs after that.
                    superDismiss()
                    onDismissAnimationEnded()
                }
            })
            animator.start()
        }
    }
}
