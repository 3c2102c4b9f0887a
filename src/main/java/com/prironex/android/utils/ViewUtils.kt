package com.prironex.android.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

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
        // The view must already have layout params. Height is set in place without requestLayout,
        // so it shows on the next layout pass.
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        layoutParams.height = height
    }

    @JvmStatic
    fun setWidth(view: View, width: Int) {
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        layoutParams.width = width
    }


    /**
     * Does nothing if the params are not MarginLayoutParams.
     */
    @JvmStatic
    fun setMarginTop(view: View, top: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = top
    }

    @JvmStatic
    fun setMarginBottom(view: View, value: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value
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
        // Example: 16 dp at density 2.0 gives 32 px; toInt drops the fraction, so 1 dp at 1.5
        // gives 1.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun fadeIn(view: View) {
        // Uses 250 ms instead of the 300 ms default.
        view.fadeIn(250)
    }

    @JvmStatic
    fun fadeOut(view: View) {
        // Ends at GONE, so the view stops taking layout space.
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
