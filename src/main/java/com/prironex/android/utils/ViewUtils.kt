/*
 * View utilities: layout-param setters, dp conversion, screenshots, measurement, touch-area
 * growth, rounded clipping, ancestor search, delayed transitions, smooth scrolling, colour
 * animation, and cursor and swipe tuning. The last two read framework fields by reflection when no
 * public API is used. The ViewUtils object and the call forms at the end forward to the top-level
 * extensions, adding fixed defaults in some cases, so Java and Kotlin callers reach the same code.
 * For transitions, the order matters: start the transition first, then change the views in the
 * same frame.
 */
package com.prironex.android.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import android.view.TouchDelegate
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import com.prironex.android.R

object ViewUtils {

    /**
     * 设置View的圆角半径
     *
     * @param view 需要设置的View
     * @param cornerRadius 圆角半径
     */
    @JvmStatic
    fun setCornerRadius(view: View, cornerRadius: Float) {
        view.setCornerRadius(cornerRadius)
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        // Needs layout params; a null value throws on this assignment because the declared type is
        // non-null.
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        layoutParams.height = height
    }

    @JvmStatic
    fun setWidth(view: View, width: Int) {
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        layoutParams.width = width
    }


    /**
     * Params that are not MarginLayoutParams, or null params, make this a no-op.
     */
    @JvmStatic
    fun setMarginTop(view: View, top: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = top
    }

    @JvmStatic
    fun setMarginBottom(view: View, value: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value
    }

    @JvmStatic
    fun setMarginLeft(view: View, value: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = value
    }

    /**
     * Converts dp to px
     *
     * @param context the context
     * @param dp the dp value
     * @return the px value
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        // Multiplies by the display density and truncates. For example, 10 dp at density 2.625 is
        // 26.25, which becomes 26 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun fadeIn(view: View) {
        // Uses 250 ms instead of the extension's default of 300 ms.
        view.fadeIn(250)
    }

    @JvmStatic
    fun fadeOut(view: View) {
        view.fadeOut(250)
    }

    @JvmStatic
    fun showDelayedTransitionAnimation(view: View) {
        view.showDelayedTransitionAnimation()
    }

    @JvmStatic
    fun innerShowDelayedTransitionAnimation(view: ViewGroup) {
        view.innerShowDelayedTransitionAnimation()
    }

    /**
     * The same, leaving the views with the given ids out of the animation.
     */
    @JvmStatic
    fun innerShowDelayedTransitionAnimation(view: ViewGroup, excludeIds: IntArray) {
        // The ids are excluded on the transition itself; the overload below then overwrites its
        // duration and interpolator.
        val transition = view.autoTransition()
        excludeIds.forEach { transition.excludeTarget(it, true) }
        view.innerShowDelayedTransitionAnimation(transition = transition)
    }


    /**
     * 滑动View到指定位置
     */
    @JvmStatic
    fun smoothScrollToTop(view: RecyclerView, position: Int) {
        view.smoothScrollToTop(position)
    }

    /**
     * 滑动View到指定位置
     */
    @JvmStatic
    fun smoothScrollToBottom(view: RecyclerView, position: Int) {
        view.smoothScrollToBottom(position)
    }
}

/**
 * 获取截屏图片
 */
fun View.screenshot(window: Window, callback: (Bitmap) -> Unit) {
    when {
        // From API 28, PixelCopy copies the window pixels under the view asynchronously. Below
        // that, the view is drawn into a bitmap and the callback runs at once.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            val location = IntArray(2)
            getLocationInWindow(location)
            // Window coordinates: a view at (10, 200) that is 100 by 50 gives Rect(10, 200, 110,
            // 250).
            val screenshotRect = Rect(location[0], location[1], location[0] + width, location[1] + height)
            // createBitmap rejects a zero width or height, so the view must already be laid out.
            val screenshotBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            try {
                // 获取当前View的截图，通过回调返回截图的结果，只在Android P之后有效
                PixelCopy.request(window, screenshotRect, screenshotBmp, {
                    // On any result other than SUCCESS the callback is never called.
                    if (it == PixelCopy.SUCCESS) {
                        callback.invoke(screenshotBmp)
                    }
                }, Handler())
            } catch (exception: IllegalArgumentException) {
                // A rejected request is only logged, and the callback is not called.
                exception.printStackTrace()
            }
        }
        else -> {
            val screenshotBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshotBmp)
            draw(canvas)
            callback.invoke(screenshotBmp)
        }
    }

}


/**
 * 计算异常未知的View的高度
 */
val View.calculateMeasuredHeight: Int
    get() {
        // 构造测量规则
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Both specs are UNSPECIFIED, so the view reports the height it wants with no width limit.
        // This call also overwrites the view's current measured size.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // 用之测量view
        measure(widthMeasureSpec, heightMeasureSpec)
        return measuredHeight
    }

/**
 * calculateMeasuredHeight in call form, for callers that pass the view. (Its JVM name differs from
 * the property's getter, which has the same signature.)
 */
@JvmName("calculateMeasuredHeightOf")
fun getCalculateMeasuredHeight(view: View): Int = view.calculateMeasuredHeight

/**
 * Makes a small button easier to hit: once laid out, its touch area reaches extraDp further on each
 * side, within its parent. The parent holds one such delegate, so the last call on its children
 * wins.
 */
fun View.expandTouchTarget(extraDp: Int = 12) {
    // A view whose parent is not a View is left as it is.
    val parentView = parent as? View ?: return
    // Posting waits until the current layout pass is done, so getHitRect sees real bounds.
    parentView.post {
        // 12 dp at density 3 gives 36 px.
        val extra = (extraDp * resources.displayMetrics.density).toInt()
        val bounds = Rect()
        getHitRect(bounds)
        // Negative insets grow the rect. For example, (100, 100, 148, 148) becomes (64, 64, 184,
        // 184).
        bounds.inset(-extra, -extra)
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

/**
 * 改变背景透明度
 */
fun View.updateBackgroundAlphaWithFraction(baseColor: Int, fraction: Float) {
    // Scales the base colour's own alpha: fraction 0.5 on alpha 255 gives 127. The fraction is
    // expected to be in 0..1 and is not clamped.
    setBackgroundColor(
        Color.argb(
            (fraction * Color.alpha(baseColor)).toInt(),
            Color.red(baseColor),
            Color.green(baseColor),
            Color.blue(baseColor)
        )
    )
}

/**
 * 设置圆角
 */
fun View.setCornerRadius(cornerRadius: Float) {
    try {
        val viewOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is built from the view's width and height at the time it is
                // requested.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }

        }
        outlineProvider = viewOutlineProvider
        // Clips the view's drawing, children included, to the rounded rect.
        clipToOutline = true
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 深层遍历父布局
 */
inline fun <reified ViewType : View> View.findParent(): ViewType? {
    // The search starts at the parent, so the receiver itself never matches. It ends when the
    // parent is no longer a View.
    var parentView: View? = this.parent as? View
    while (parentView != null) {
        if (parentView is ViewType) return parentView
        parentView = parentView.parent as? View
    }
    return null
}

/**
 * 深层遍历父布局，按照tag匹配到名称
 */
inline fun <reified ViewType : View> View.findParentWithTag(tag: String): ViewType? {
    // The search starts at the receiver itself, so the view can match its own tag; the tag is
    // compared by equals.
    var parentView: View? = this
    while (parentView != null) {
        if (parentView is ViewType && parentView.tag == tag) return parentView
        parentView = parentView.parent as? View
    }
    return null
}

fun View.findViewAt(parent: ViewGroup, x: Int, y: Int): View? {
    val location = IntArray(2)
    // Children are checked from last to first, because later children draw on top, so the topmost
    // visible child under the point wins. Only direct children are checked, and x and y are screen
    // coordinates.
    for (i in parent.childCount - 1 downTo 0) {
        val childView = parent.getChildAt(i)
        if (childView.visibility == View.VISIBLE) {
            childView.getLocationOnScreen(location)
            val childLeft = location[0]
            val childTop = location[1]
            val childRight = childLeft + childView.width
            val childBottom = childTop + childView.height

            // Both edges count as inside, so on an edge shared by two children the later child is
            // returned.
            if (x in childLeft..childRight && y in childTop..childBottom) {
                return childView
            }
        }
    }
    return null
}


fun View.showDelayedTransitionAnimation(
    duration: Long = 250L,
    interpolator: TimeInterpolator = FastOutSlowInInterpolator()
) {
    var parent = this.parent as? View
    while (parent != null) {
        if (parent is ViewGroup) {
            // Only the nearest ViewGroup ancestor gets the transition, so changes to this view and
            // its siblings animate.
            parent.innerShowDelayedTransitionAnimation(duration, interpolator)
            break
        }
        parent = parent.parent as? View
    }
}


fun ViewGroup.innerShowDelayedTransitionAnimation(
    duration: Long = 250L,
    interpolator: TimeInterpolator = FastOutSlowInInterpolator(),
    transition: Transition = autoTransition()
) {
    // Ends any running transitions on this root first, so a new call starts from final positions
    // and does not stack on a half-finished one.
    TransitionManager.endTransitions(this)
    // Captures the current state; view changes made after this call in the same frame are what get
    // animated.
    TransitionManager.beginDelayedTransition(
        this,
        transition.setInterpolator(interpolator).setDuration(duration)
    )
}

fun View.autoTransition(withTransform: Boolean = false): TransitionSet =
    TransitionSet().apply {
        // All four parts run at the same time: fade out, move and resize, optional reparenting,
        // fade in.
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(ChangeBounds())
        if (withTransform)
            // reparent = true animates a view that moves to a different parent.
            addTransition(ChangeTransform().apply { reparent = true })
        addTransition(Fade(Fade.IN))
    }


fun RecyclerView.smoothScrollToTop(position: Int) {
    // Only works with a LinearLayoutManager; any other manager makes this a no-op.
    val manager = layoutManager as? LinearLayoutManager ?: return
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // Puts the target item's top edge at the list's top edge.
            return SNAP_TO_START // 滚动到顶部
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // The manager supplies the direction toward the target, which the scroller needs
            // before that item is laid out.
            return manager.computeScrollVectorForPosition(
                targetPosition
            )
        }
    }

    smoothScroller.targetPosition = position
    manager.startSmoothScroll(smoothScroller)
}


fun RecyclerView.smoothScrollToBottom(position: Int) {
    val manager = layoutManager as? LinearLayoutManager ?: return
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // Puts the target item's bottom edge at the list's bottom edge.
            return SNAP_TO_END // 滚动到底部
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return manager.computeScrollVectorForPosition(
                targetPosition
            )
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Every scroll step takes 100 ms whatever its distance dx, so long jumps move faster
            // per pixel.
            return 100 // 设置滚动速度
        }
    }

    smoothScroller.targetPosition = position
    manager.startSmoothScroll(smoothScroller)
}


fun View.animateBackgroundColorChange(startColor: Int, endColor: Int, duration: Long = 300) {
    // ArgbEvaluator blends each channel, alpha included. On every frame, setBackgroundColor
    // replaces a background that is not a ColorDrawable.
    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
    colorAnimation.duration = duration
    colorAnimation.addUpdateListener { animator ->
        val color = animator.animatedValue as Int
        setBackgroundColor(color)
    }
    colorAnimation.start()
}


/**
 * 获取RecyclerView长截图
 */
fun ViewGroup.screenshotLong(): Bitmap? {
    // Draws only the first child, at its own width and height, so content of that child beyond the
    // visible area is included.
    val child = this.getChildAt(0) ?: return null
    val width = child.width
    val height = child.height
    // Returns null for a child that has not been laid out, since createBitmap rejects a zero size.
    if (width == 0 || height == 0)  return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    child.draw(canvas)
    return bitmap
}

fun EditText.setBrandCursorColor(){
    setCursorColor(context.getColor(R.color.color_0EBD8D))
}

//设置游标颜色
fun EditText.setCursorColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.edittext_cursor)
        // SRC_IN keeps the drawable's shape and replaces its colour. color is a resolved colour
        // int, as passed by setBrandCursorColor.
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // API 29 and later have a public setter, so no reflection is needed.
        textCursorDrawable = drawable

    } else {
        // 获取 mCursorDrawableRes 字段并设置为可访问
        try {
            // The field is declared in TextView, so it is looked up there. A missing field throws,
            // and the catch handles it.
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            val rid = f.getInt(this)
            // Zero means no custom cursor resource, so nothing is changed.
            if (rid != 0) {
                val drawable = ContextCompat.getDrawable(context, rid)
                drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                if(this is AppCompatEditText){
                    val editor = TextView::class.java.getDeclaredField("mEditor")
                    editor.isAccessible = true
                    val editorType = editor.get(this)
                    val f1 = editorType?.javaClass?.getDeclaredField("mCursorDrawable")
                    f1?.isAccessible = true
                    // The tinted drawable goes into both slots of the editor's two-element cursor
                    // array.
                    f1?.set(editorType, arrayOf<Drawable?>(drawable, drawable))
                }

            }
        } catch (ex: Exception) {
            try {
                // On any reflection failure, the background tint is set to the brand colour
                // instead of color, and a failure there is ignored.
                with(ex) { backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_0EBD8D) }
            }catch (ex1: java.lang.Exception){

            }
        }
    }

}

//降低滑动灵敏度
fun ViewPager2.reduceSensitivity(multiplier: Int = 4) {
    try {
        // access the inner recyclerView
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        // ViewPager2 pages through an inner RecyclerView, and its touch slop decides when a drag
        // starts.
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        // set the touch slop value of the RecyclerView to a custom slop height (eg 4 * the default)
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // A slop of 8 px times 4 gives 32 px. Each call multiplies again, so two calls give 128
        // px. If the reflection fails, the default is kept.
        touchSlopField.set(recyclerView, touchSlop * multiplier)
    } catch (e:Exception){

    }

}

/*
 * Call forms of the extensions above, for callers that pass the view first. (JVM names differ where
 * the extension has the same signature.)
 */
@JvmName("setCornerRadiusOf")
fun setCornerRadius(view: View, cornerRadius: Float) = view.setCornerRadius(cornerRadius)

/**
 * The same twin pattern also covers the fraction and colour-animation helpers.
 */
@JvmName("updateBackgroundAlphaWithFractionOf")
fun updateBackgroundAlphaWithFraction(view: View, baseColor: Int, fraction: Float) =
    view.updateBackgroundAlphaWithFraction(baseColor, fraction)

@JvmName("animateBackgroundColorChangeOf")
fun animateBackgroundColorChange(view: View, startColor: Int, endColor: Int, duration: Long = 300) =
    view.animateBackgroundColorChange(startColor, endColor, duration)

/**
 * Uses the default duration, interpolator and transition.
 */
fun innerShowDelayedTransitionAnimation(view: ViewGroup) = view.innerShowDelayedTransitionAnimation()
