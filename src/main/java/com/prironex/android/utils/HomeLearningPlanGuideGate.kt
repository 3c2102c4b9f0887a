/*
 * The gate holds two flags set by outside code and blocks while either one is true.
 */
package com.prironex.android.utils

/**
 * 首页学习计划引导层展示或等待展示期间，阻止自动进入 Snowball。
 */
object HomeLearningPlanGuideGate {
    @Volatile
    var isPresenting: Boolean = false

    @Volatile
    var isAwaitingPresent: Boolean = false

    val shouldBlockSnowballAutoEnter: Boolean
        get() = isPresenting || isAwaitingPresent
}
