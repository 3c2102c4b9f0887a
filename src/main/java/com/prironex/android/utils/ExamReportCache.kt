/*
 * Keeps at most one report in memory, keyed by its summary id; each put replaces both values.
 */
package com.prironex.android.utils

import com.prironex.android.model.report.BatchGetMockTestReportResponse

/**
 * 内存缓存单次考试报告，按 summaryId 匹配读取。进程被杀后失效。
 */
object ExamReportCache {
    @Volatile
    private var summaryId: String? = null

    @Volatile
    private var report: BatchGetMockTestReportResponse? = null

    @JvmStatic
    fun put(summaryId: String?, report: BatchGetMockTestReportResponse?) {
        this.summaryId = summaryId
        this.report = report
    }

    @JvmStatic
    fun get(summaryId: String?): BatchGetMockTestReportResponse? {
        // Null or empty ids never match, so after a put with a null id, get returns null for every
        // id.
        if (summaryId.isNullOrEmpty()) return null
        if (summaryId != this.summaryId) return null
        return report
    }

    @JvmStatic
    fun clear() {
        summaryId = null
        report = null
    }
}
