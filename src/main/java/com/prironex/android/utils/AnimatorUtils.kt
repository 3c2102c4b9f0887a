/*
 * Holds one shared Bezier interpolator that rises fast and eases out.
 */
package com.prironex.android.utils

import android.view.animation.PathInterpolator

/**
 * 动画工具类
 */
object AnimatorUtils {
     @JvmStatic
     val springInterpolator = PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f)

}
