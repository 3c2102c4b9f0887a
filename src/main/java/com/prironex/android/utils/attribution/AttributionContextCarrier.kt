/*
 * Process-wide, in-memory holder of attribution dimensions: a page-view stack, the latest click,
 * list, content and CTA ids, a learning entry tied to one content, and a pay visit id. Setters for
 * page views, clicks and CTAs also renew the AppSessionStore session, while building an
 * AttributionContext reads the session id without renewing. AppSessionStore clears the learning
 * entry and page stack whenever ensureValid or an account change rotates the session.
 */
package com.prironex.android.utils.attribution

import android.content.Context

import com.prironex.android.MyApplication
import com.prironex.android.model.statistics.AttributionContext

/**
 * 归因环境载体。内存级，仅本进程可见。
 * 持有 [pageViewId, clickId, listId, ctaId, contentId]、学习段落 [learningCtaId, learningContentId]
 * 与付费临时 visitId。
 *
 * sessionId 委托给 `AppSessionStore`。
 * 本类只维护其余维度（clickId / listId / ctaId / contentId / 学习段落 / 付费 / 页面栈）。
 */
object AttributionContextCarrier {

    /**
     * 当前页面栈：最近页面在末尾。每项为 (pageName, pageViewId)。
     */
    private val pageViewStack = mutableListOf<Pair<String, String>>()

    /** 返回栈顶 pageViewId，可能为 null。 */
    val pageViewId: String? get() = pageViewStack.lastOrNull()?.second

    /**
     * Browse dimensions are written only through setClick and setCTA (ctaId, contentId), and they
     * are not reset on session rotation.
     */
    var clickId: String? = null
        private set
    var listId: String? = null
        private set
    var contentId: String? = null
        private set
    var ctaId: String? = null
        private set
    var exposureSegmentId: String? = null
        private set

    /** 学习段落登记，与浏览 ctaId 分离。 */
    var learningCtaId: String? = null
        private set
    var learningContentId: String? = null
        private set

    /** 付费会话临时 visitId */
    var payVisitId: String? = null
        private set

    /** sessionId 不在本类缓存：取值时从 [AppSessionStore] 实时取。 */
    private fun appContext(): Context = MyApplication.getInstance()

    // ============================================
    // pageView 进出
    // ============================================

    /**
     * 进入页面 → 生成新 pageViewId 入栈，返回该 pageViewId。
     *
     * 同 pageName 再次 begin → 先剔除旧帧，干净替换。
     */
    fun beginPageView(pageName: String): String {
        // Entering a page counts as activity and extends the session. This runs before the push,
        // since renewing an expired session clears the page stack.
        AppSessionStore.renewNow(appContext())
        // 同名重复 begin 视为替换而非入栈叠加
        pageViewStack.removeAll { it.first == pageName }
        // Example: with the stack [(A,a1),(B,b1)], beginPageView(A) leaves [(B,b1),(A,a2)], so A
        // is again the top frame.
        val newId = AppSessionStore.newId()
        pageViewStack.add(Pair(pageName, newId))
        return newId
    }

    /**
     * 离开页面 → 移除最近一帧同名（pageName）记录，返回该帧的 pageViewId。
     * 找不到匹配时返回 null，栈不动。
     */
    fun endPageView(pageName: String): String? {
        // Scans from the top so the newest frame with that name is removed; beginPageView keeps
        // names unique, but this still works if duplicates exist.
        for (i in pageViewStack.indices.reversed()) {
            if (pageViewStack[i].first == pageName) {
                val target = pageViewStack[i].second
                pageViewStack.removeAt(i)
                return target
            }
        }
        return null
    }

    /** 全清栈：会话轮转时调用。 */
    fun clearPageViews() {
        // Runs on AppSessionStore rotation and does not touch the click, list or CTA ids.
        pageViewStack.clear()
    }

    // ============================================
    // 浏览帧
    // ============================================

    /** 只设浏览维度 click/list/content/exposure，不碰 ctaId。 */
    fun setClick(clickId: String, listId: String?, contentId: String?, exposureSegmentId: String?) {
        // 内容切换清学习段落
        if (learningContentId != null && learningContentId != contentId) {
            // Also clears when the new contentId is null, since null differs from any stored
            // learning content.
            learningCtaId = null
            learningContentId = null
        }
        this.clickId = clickId
        this.listId = listId
        this.contentId = contentId
        this.exposureSegmentId = exposureSegmentId
        AppSessionStore.renewNow(appContext())
    }

    // ============================================
    // ctaId
    // ============================================

    /**
     * 记一次 CTA；contentId 可选，传入非 null 才覆盖。
     * [asLearningEntry] 为 true 时同时写学习段落槽位（learningCtaId / learningContentId）。
     */
    fun setCTA(ctaId: String, contentId: String? = null, asLearningEntry: Boolean = false) {
        // Renewed first, since renewing an expired session clears the learning entry set below.
        AppSessionStore.renewNow(appContext())
        this.ctaId = ctaId
        if (contentId != null) this.contentId = contentId
        if (asLearningEntry) {
            this.learningCtaId = ctaId
            // Because a non-null contentId was just copied into this.contentId, this always equals
            // the current contentId, which may be null.
            this.learningContentId = contentId ?: this.contentId
        }
    }

    /** 清学习段落。 */
    fun clearLearningEntry() {
        learningCtaId = null
        learningContentId = null
    }

    /** 仅当 Carrier learning 维度仍属本段落时返回 ctaId。 */
    fun learningCtaId(matching: String?): String? {
        val learningCta = learningCtaId ?: return null
        val learningContent = learningContentId ?: return null
        // A null or different content id yields null, e.g. learning entry (cta c1, content x)
        // asked with x returns c1, and asked with y returns null.
        if (matching == null || matching != learningContent) return null
        return learningCta
    }

    // ============================================
    // 付费会话临时 visitId
    // ============================================

    fun setPayVisitId(id: String) {
        // Only makeAttributionContext with includePayVisit true reads this value.
        this.payVisitId = id
    }

    fun clearPayVisit() {
        this.payVisitId = null
    }

    // ============================================
    // 取一份 AttributionContext
    // ============================================

    /** 取当前归因维度；[includePayVisit] 为 true 时带上付费 visitId。 */
    fun makeAttributionContext(includePayVisit: Boolean = false): AttributionContext {
        // renew = false reads the id without extending the session, though an expired session is
        // still replaced, which clears the page stack and learning entry.
        return AttributionContext(
            sessionId = AppSessionStore.currentSessionId(appContext(), renew = false),
            clickId = clickId,
            ctaId = ctaId,
            listId = listId,
            payVisitId = if (includePayVisit) payVisitId else null,
            contentId = contentId,
        )
    }

    /**
     * 事件载荷组装：调用方可显式传 cta / content / click / list 覆盖 Carrier 单例；
     * 传 null 时回落到 Carrier 当前值。visitId 只取显式传入的 [payVisitId]。
     */
    fun makeAttributionContext(
        ctaId: String?,
        contentId: String?,
        listId: String? = null,
        clickId: String? = null,
        payVisitId: String? = null
    ): AttributionContext {
        // This gives the same result as falling back on null, like the other fields; e.g. ctaId
        // null with carrier ctaId k gives k.
        val useExplicitCta = ctaId != null
        // visitId comes only from the argument, so the carrier's own payVisitId is never used
        // here.
        return AttributionContext(
            sessionId = AppSessionStore.currentSessionId(appContext(), renew = false),
            clickId = clickId ?: this.clickId,
            ctaId = if (useExplicitCta) ctaId else this.ctaId,
            listId = listId ?: this.listId,
            payVisitId = payVisitId,
            contentId = contentId ?: this.contentId
        )
    }
}
