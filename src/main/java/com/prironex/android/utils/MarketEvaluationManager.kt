/*
 * Decides whether a visit count should trigger the review prompt: only listed counts on configured
 * pages qualify, and then only if no time is stored or it is over 30 days old.
 */
package com.prironex.android.utils

import com.prironex.android.enumtype.PageNameEnum

object MarketEvaluationManager {
    /**
     * Fibonacci numbers from 5 to 1597, so prompts space out as visits grow.
     */
    private val autoShowAlertEnterPageTimes = listOf(5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597)

    private var autoShowAlertConfig = mapOf(
        Pair(PageNameEnum.PAGE_HOME, autoShowAlertEnterPageTimes)
    )

    @JvmStatic
    fun checkPageNeedsShowAlert(pageNameEnum: PageNameEnum, times: Int): Boolean {
        if (autoShowAlertConfig[pageNameEnum]?.contains(times) != true) return false
        val lastNotShowMarketReviewAlertTimeSeconds = SPManager.lastNotShowMarketReviewAlertTimeSeconds
        if (lastNotShowMarketReviewAlertTimeSeconds == 0L) return true
        val nowTimeSeconds: Long = System.currentTimeMillis() / 1000
        val nextAlertTimeGapSeconds = nowTimeSeconds - lastNotShowMarketReviewAlertTimeSeconds
        // Show again only after 30 days have passed
        if(nextAlertTimeGapSeconds > 30 * 24 * 3600) return true
        return false
    }
}
