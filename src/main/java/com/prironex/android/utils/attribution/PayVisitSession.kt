/*
 * Tracks one visit to the purchase page in a process-wide singleton. begin reports a paywall CTA
 * and a PayVisit through AttributionTracker, builds an AttributionContext and stores the visit id,
 * entry and trigger. queryItems and appendQueryToUrl reuse an open visit or start a new one, then
 * write its fields into the purchase URL. An entry armed beforehand is used by the next begin
 * only. Going to the background queues one LEAVE_APP report and keeps the visit open. Any other
 * leave reports once and ends the visit; leaveAfterMembershipRefresh first reloads the user so it
 * can tell a paid leave from a back leave.
 */
package com.prironex.android.utils.attribution

import android.net.Uri
import com.prironex.android.MyApplication
import com.prironex.android.config.stringConfig
import com.prironex.android.model.DataCenter
import com.prironex.android.model.result.GetUserInfoResponse
import com.prironex.android.model.statistics.AttributionContext
import com.prironex.android.model.statistics.PayVisitDetail
import com.prironex.android.model.statistics.PayVisitEntry
import com.prironex.android.model.statistics.TrackingCTAName
import com.prironex.android.model.statistics.TrackingCouponSnapshot
import com.prironex.android.model.statistics.TrackingInitiator
import com.prironex.android.model.statistics.TrackingLeaveMethod
import com.prironex.android.model.statistics.TrackingVipSnapshot
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 进站会话（PayVisit）：进入购买页开始 -> 购买页 URL 带 query -> 离开上报。
 */
object PayVisitSession {
    /**
     * Holds the id returned by trackPayVisit in begin. A terminal leave clears it. While it is
     * non-null and left is false, a visit counts as open.
     */
    var payVisitId: String? = null
        private set
    /**
     * Set only by begin and never cleared by leave, so it keeps the last visit's value until the
     * next begin.
     */
    var entry: PayVisitEntry? = null
        private set
    var triggerReason: String? = null
        private set
    /**
     * Built at the end of begin and cleared by a terminal leave. attributionForOrder hands it out
     * only while the visit is open.
     */
    var attribution: AttributionContext? = null
        private set

    /**
     * Becomes true after a non-LEAVE_APP leave, which makes later leaves no-ops. The next begin
     * resets it.
     */
    private var left: Boolean = false
    /** 本次进站是否已上报过「退到后台」类离店。 */
    private var reportedLeaveApp: Boolean = false
    /**
     * VIP status read in begin before the user can pay. finishLeave compares it with the status
     * after the refresh.
     */
    private var enteredAsVip: Boolean = false
    /**
     * Set by begin and cleared by a terminal leave. onAppBackground reports only while it is true.
     */
    private var observingBackground: Boolean = false

    /**
     * Pending entry and trigger that the next begin reads and then clears.
     */
    private var armedEntry: PayVisitEntry? = null
    private var armedTriggerReason: String? = null

    /** 点入口后预先标记来源，供下一次 begin 使用 */
    fun arm(entry: PayVisitEntry, triggerReason: String? = null) {
        // The entry is always replaced, but the trigger only when non-empty, so an earlier armed
        // trigger survives a later arm without one.
        armedEntry = entry
        if (!triggerReason.isNullOrEmpty()) {
            armedTriggerReason = triggerReason
        }
    }

    /**
     * Every field is optional. resolveEntry uses entry first, then alertName, buttonName and
     * sourceScene, in that order.
     */
    data class Reason @JvmOverloads constructor(
        val entry: PayVisitEntry? = null,
        val alertName: String? = null,
        val buttonName: String? = null,
        val pageName: String? = null,
        val contentId: String? = null,
        val sceneCourseId: String? = null,
        val unitId: String? = null,
        val studyPlanId: String? = null,
        val coursePackageId: String? = null,
        val ieltsMockTestId: String? = null,
        val sourceScene: String? = null,
    )

    /**
     * Goes through appendQueryToUrl, so it can call begin and send CTA and PayVisit events as well
     * as build the URL.
     */
    @JvmOverloads
    fun purchaseUrl(
        entry: PayVisitEntry,
        alertName: String? = null,
        buttonName: String? = null,
        pageName: String? = null,
        contentId: String? = null,
        sourceScene: String? = null,
        sceneCourseId: String? = null,
        unitId: String? = null,
        studyPlanId: String? = null,
        coursePackageId: String? = null,
        ieltsMockTestId: String? = null,
    ): String {
        val reason = Reason(
            entry = entry,
            alertName = alertName,
            buttonName = buttonName,
            pageName = pageName,
            contentId = contentId,
            sceneCourseId = sceneCourseId,
            unitId = unitId,
            studyPlanId = studyPlanId,
            coursePackageId = coursePackageId,
            ieltsMockTestId = ieltsMockTestId,
            sourceScene = sourceScene,
        )
        return appendQueryToUrl(stringConfig.purchaseVipUrl, reason)
    }

    /** 仅映射入口枚举（无 begin 副作用） */
    fun entryForAlert(alertName: String?): PayVisitEntry =
        resolveEntry(Reason(alertName = alertName), null)

    /**
     * 进入购买页：上报 CTA 与 PayVisit，生成本次进站的归因上下文。
     *
     * 归因粘性规则：
     * - 会员中心/VIP图标/引导领券/促销/未指定入口：不继承当前颗粒归因。
     * - 额度/浮层入口：未指定 contentId 时继承当前 contentId，并带上当前 listId/clickId。
     */
    fun begin(reason: Reason?): String? {
        // 重复 begin：重算 CTA/PayVisit
        if (payVisitId != null) {
            // 再次 begin 仍走完整逻辑：清掉旧状态再重建
            payVisitId = null
            attribution = null
            left = false
            reportedLeaveApp = false
        }
        // These resets also run on the first begin, so flags left over from an earlier visit never
        // carry into this one.
        left = false
        reportedLeaveApp = false
        // From here on, moving to the background reports a LEAVE_APP leave for this visit.
        observeBackgroundLeaveIfNeeded()

        // The armed values are cleared right after they are read, so an arm call affects exactly
        // one begin. An alertName in the reason takes precedence over the armed trigger.
        val armed = armedEntry
        val entry = resolveEntry(reason, armed)
        val trigger = reason?.alertName ?: armedTriggerReason
        armedEntry = null
        armedTriggerReason = null
        // Example: a reason with alertName "X" gives SYSTEM_REDIRECT. A reason with only
        // sourceScene "VIP_ICON" and nothing armed resolves to VIP_ICON with no trigger, which
        // gives USER_TAP.
        val initiator =
            if (trigger != null || entry == PayVisitEntry.PAY_VISIT_ENTRY_QUOTA_REDIRECT) {
                TrackingInitiator.TRACKING_INITIATOR_SYSTEM_REDIRECT
            } else {
                TrackingInitiator.TRACKING_INITIATOR_USER_TAP
            }
        // Only a quota redirect carries a learning CTA id, looked up by the reason's contentId.
        val learningCtaId =
            if (entry == PayVisitEntry.PAY_VISIT_ENTRY_QUOTA_REDIRECT)
                AttributionContextCarrier.learningCtaId(reason?.contentId)
            else null

        // 颗粒归因粘性：仅额度/浮层入口继承；只有 contentId 在未指定时继承
        val inheritParticle = inheritsParticleAttribution(entry)
        // Example: for an OVERLAY entry with no contentId in the reason and "c1" in the carrier,
        // the merged value is "c1". For MINE_MEMBER it is null. An explicit contentId in the
        // reason always wins.
        val mergedContentId = reason?.contentId ?: if (inheritParticle) AttributionContextCarrier.contentId else null
        // These ids come only from the reason and are never taken from the carrier.
        val mergedSceneCourseId = reason?.sceneCourseId
        val mergedUnitId = reason?.unitId
        val mergedStudyPlanId = reason?.studyPlanId
        val mergedCoursePackageId = reason?.coursePackageId
        val mergedIeltsMockTestId = reason?.ieltsMockTestId

        // listId/clickId 仅在继承时取当前值
        val mergedListId = if (inheritParticle) AttributionContextCarrier.listId else null
        val mergedClickId = if (inheritParticle) AttributionContextCarrier.clickId else null

        // 1) CTA：打开购买页
        val ctaId = AttributionTracker.trackCTA(
            name = TrackingCTAName.TRACKING_CTA_NAME_OPEN_PAYWALL,
            contentId = mergedContentId,
            listId = mergedListId,
            clickId = mergedClickId,
            initiator = initiator,
        )

        // 2) 离店判定依赖进站前的 VIP 状态
        enteredAsVip = DataCenter.getInstance().isVip()

        // Takes the latest expireAt across all VIP records and keeps it only if it is positive.
        // Example: values 0 and 1700 give "1700". All zeros or an empty list give null.
        val expireAt = DataCenter.getInstance().getUser()?.summary?.vipInfos
            ?.maxOfOrNull { it.expireAt }
            ?.takeIf { it > 0 }
            ?.toString()

        // 3) PayVisit：进入购买页
        val payVisitId = AttributionTracker.trackPayVisit(
            PayVisitDetail(
                entry = entry,
                buttonName = reason?.buttonName,
                triggerReason = trigger,
                pageName = reason?.pageName ?: "PAGE_PURCHASE_VIP",
                initiator = initiator,
                sourceCtaId = learningCtaId,
                sceneCourseId = mergedSceneCourseId,
                unitId = mergedUnitId,
                studyPlanId = mergedStudyPlanId,
                coursePackageId = mergedCoursePackageId,
                ieltsMockTestId = mergedIeltsMockTestId,
                vip = TrackingVipSnapshot(isVip = enteredAsVip, expireAtUnix = expireAt),
                coupon = couponSnapshot(),
            ),
            listId = mergedListId,
            contentId = mergedContentId,
            clickId = mergedClickId,
        )

        // The visit fields are stored only after both events have been sent, so queryItems reads
        // the new values.
        this.payVisitId = payVisitId
        this.entry = entry
        this.triggerReason = trigger

        // 归因上下文：带上当前 session_id
        val activity = MyApplication.getInstance()
        val sessionId = AppSessionStore.currentSessionId(activity, false)
        attribution = AttributionContext(
            sessionId = sessionId,
            clickId = mergedClickId,
            ctaId = ctaId,
            listId = mergedListId,
            payVisitId = payVisitId,
            contentId = mergedContentId,
        )

        return payVisitId
    }

    /** 订单用归因上下文；未进站或已离开时返回 null */
    fun attributionForOrder(): AttributionContext? {
        // Returns null before any begin and after a terminal leave. After a LEAVE_APP leave alone
        // it still returns the context.
        payVisitId ?: return null
        if (left) return null
        return attribution
    }

    /** 拉取用户信息刷新会员状态，再上报离店并清空本次进站。 */
    fun leaveAfterMembershipRefresh(onDone: (() -> Unit)? = null) {
        // Without a user id there is nothing to refresh, so the leave is reported at once using
        // the cached VIP status.
        val user = DataCenter.getInstance().getUser()
        val id = user?.summary?.id
        if (id.isNullOrEmpty()) {
            finishLeave(onDone)
            return
        }
        // onData and onError both call finishLeave, so the leave is reported and onDone runs
        // whether or not the request succeeds. A response without userDetail keeps the cached
        // user.
        ServerManager.getUserInfo(id, object : MyObserver<GetUserInfoResponse>() {
            override fun onBegin(d: Disposable?) {
            }

            override fun onData(t: GetUserInfoResponse?) {
                t?.userDetail?.let { DataCenter.getInstance().setUser(it) }
                finishLeave(onDone)
            }

            override fun onError(errorResult: ErrorResult?) {
                finishLeave(onDone)
            }
        })
    }

    private fun finishLeave(onDone: (() -> Unit)?) {
        // Example: entering as non-VIP and being VIP now gives PAID. Entering as VIP always gives
        // BACK, even after a renewal.
        val nowVip = DataCenter.getInstance().isVip()
        val method =
            if (!enteredAsVip && nowVip) TrackingLeaveMethod.PAY_LEAVE_METHOD_PAID
            else TrackingLeaveMethod.PAY_LEAVE_METHOD_BACK
        leave(method)
        onDone?.invoke()
    }

    /** 离开购买页：LEAVE_APP 入队且每次进站只上报一次，其它立即上报并结束本次进站。 */
    fun leave(method: TrackingLeaveMethod) {
        // LEAVE_APP does not end the visit. It is queued at most once per visit and leaves
        // payVisitId and attribution in place.
        if (method == TrackingLeaveMethod.PAY_LEAVE_METHOD_LEAVE_APP) {
            if (payVisitId == null || left) {
                return
            }
            if (reportedLeaveApp) {
                return
            }
            reportedLeaveApp = true
            AttributionTracker.enqueuePayLeave(
                leaveMethod = method,
                clearCarrier = false,
            )
            return
        }
        // The left guard makes a terminal leave happen only once. This path does not check for an
        // open visit.
        if (left) {
            return
        }
        left = true
        // Stops later background events from queuing LEAVE_APP for a visit that has ended.
        observingBackground = false
        AttributionTracker.trackPayLeave(leaveMethod = method)
        payVisitId = null
        attribution = null
        enteredAsVip = false
    }

    /**
     * Does nothing unless a begin has run since the last terminal leave.
     */
    fun onAppBackground() {
        if (!observingBackground) {
            return
        }
        leave(TrackingLeaveMethod.PAY_LEAVE_METHOD_LEAVE_APP)
    }

    fun queryItems(reason: Reason?): List<Pair<String, String>> {
        // A visit is reused only while it is open and no LEAVE_APP has been reported. Example:
        // after the app went to the background once, the next URL starts a new visit through
        // begin.
        val currentPayVisitId = if (payVisitId != null && !left && !reportedLeaveApp) payVisitId else begin(reason)

        // 空值和空串不拼入 query
        fun add(key: String, value: String?): Pair<String, String>? =
            value?.takeIf { it.isNotEmpty() }?.let { key to it }

        // Keys are added in this fixed order, and null or empty values are dropped. entry is
        // written as the enum constant name.
        return listOfNotNull(
            add("payVisitId", currentPayVisitId),
            add("sessionId", attribution?.sessionId),
            add("ctaId", attribution?.ctaId),
            add("clickId", attribution?.clickId),
            add("listId", attribution?.listId),
            add("contentId", attribution?.contentId),
            add("entry", entry?.name),
            add("triggerReason", triggerReason),
        )
    }

    fun appendQueryToUrl(url: String, reason: Reason?): String {
        val items = queryItems(reason)
        // With nothing to add, the URL is returned unchanged rather than re-parsed.
        if (items.isEmpty()) return url

        // appendQueryParameter encodes each value and adds it after any query the configured URL
        // already has. Existing keys are not replaced.
        val builder = Uri.parse(url).buildUpon()
        for ((k, v) in items) {
            builder.appendQueryParameter(k, v)
        }
        return builder.build().toString()
    }

    /**
     * Only sets the flag. onAppBackground must be called from elsewhere for a background leave to
     * be reported.
     */
    private fun observeBackgroundLeaveIfNeeded() {
        observingBackground = true
    }

    /**
     * 是否承接当前颗粒归因（contentId/listId/clickId）：
     * - 额度 / 浮层：承接，未指定的 contentId 取当前值
     * - 会员中心 / VIP图标 / 引导领券 / 促销 / 未指定：不继承，只用本次 Reason 携带的 contentId。
     */
    private fun inheritsParticleAttribution(entry: PayVisitEntry): Boolean {
        // The when is an expression over the enum, so adding a PayVisitEntry constant breaks
        // compilation until it is classified here.
        return when (entry) {
            PayVisitEntry.PAY_VISIT_ENTRY_MINE_MEMBER,
            PayVisitEntry.PAY_VISIT_ENTRY_VIP_ICON,
            PayVisitEntry.PAY_VISIT_ENTRY_GUIDE_COUPON,
            PayVisitEntry.PAY_VISIT_ENTRY_PROMOTION,
            PayVisitEntry.PAY_VISIT_ENTRY_UNSPECIFIED,
            -> false
            PayVisitEntry.PAY_VISIT_ENTRY_QUOTA_REDIRECT,
            PayVisitEntry.PAY_VISIT_ENTRY_OVERLAY,
            -> true
        }
    }

    /**
     * Example: a reason with alertName "ALERT_NAME_INSUFFICIENT_POLISH_BALANCE" and nothing armed
     * gives QUOTA_REDIRECT. The same reason with entry OVERLAY, or with an armed entry, returns
     * that entry instead.
     */
    private fun resolveEntry(reason: Reason?, armed: PayVisitEntry?): PayVisitEntry {
        val enumEntry = reason?.entry
        if (enumEntry != null) return enumEntry
        if (armed != null) return armed

        val alert = reason?.alertName
        if (alert != null) {
            // 引导领券
            if (alert == "ALERT_NAME_COMPLETE_FREE_CHAT_GUIDANCE_GOT_COUPON") {
                return PayVisitEntry.PAY_VISIT_ENTRY_GUIDE_COUPON
            }

            if (isPromotionAlert(alert)) {
                return PayVisitEntry.PAY_VISIT_ENTRY_PROMOTION
            }

            // 额度不足类弹窗
            if (isQuotaAlert(alert)) {
                return PayVisitEntry.PAY_VISIT_ENTRY_QUOTA_REDIRECT
            }

            // Any alert that is not a coupon, promotion or quota alert counts as an overlay.
            return PayVisitEntry.PAY_VISIT_ENTRY_OVERLAY
        }

        // A button name with no alert also counts as an overlay.
        if (reason?.buttonName != null) return PayVisitEntry.PAY_VISIT_ENTRY_OVERLAY

        if (reason?.sourceScene != null) {
            // The sourceScene check also accepts snake_case scene names as aliases. Unknown scenes
            // become OVERLAY.
            return when (reason.sourceScene) {
                "MINE_MEMBER", "scene_profile_upgrade_vip" -> PayVisitEntry.PAY_VISIT_ENTRY_MINE_MEMBER
                "VIP_ICON", "scene_navigation_bar_vip_btn" -> PayVisitEntry.PAY_VISIT_ENTRY_VIP_ICON
                else -> PayVisitEntry.PAY_VISIT_ENTRY_OVERLAY
            }
        }

        // With no information at all, the entry falls back to VIP_ICON, so this function never
        // returns UNSPECIFIED.
        return PayVisitEntry.PAY_VISIT_ENTRY_VIP_ICON
    }

    private fun isPromotionAlert(alert: String): Boolean {
        return when (alert) {
            "ALERT_NAME_PROMOTION_TARGETED_LARGE_DISCOUNT",
            "ALERT_NAME_PROMOTION_1_YUAN_VIP",
            "ALERT_NAME_PROMOTION_UNPAID_ORDER_SEND_COUPON",
            "ALERT_NAME_PROMOTION_VIP_WILL_EXPIRE",
            "ALERT_NAME_PROMOTION_VIP_EXPIRED",
            "ALERT_NAME_PROMOTION_EXPERIENCE_VIP_SHINING_MOMENTS" -> true
            else -> false
        }
    }

    /**
     * The listed names are needed for the CREATE_CONVERSATION alerts, which do not contain
     * "INSUFFICIENT". Any other name containing that word also counts, for example
     * "ALERT_NAME_INSUFFICIENT_FOO_BALANCE".
     */
    private fun isQuotaAlert(alert: String): Boolean {
        return when (alert) {
            "ALERT_NAME_INSUFFICIENT_MESSAGE_BALANCE",
            "ALERT_NAME_INSUFFICIENT_WORD_SHADOWING_BALANCE",
            "ALERT_NAME_INSUFFICIENT_SENTENCE_SHADOWING_BALANCE",
            "ALERT_NAME_INSUFFICIENT_QUERY_PHRASE_BALANCE",
            "ALERT_NAME_INSUFFICIENT_REPLY_TIPS_BALANCE",
            "ALERT_NAME_INSUFFICIENT_TRANSLATION_BALANCE",
            "ALERT_NAME_INSUFFICIENT_POLISH_BALANCE",
            "ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION",
            "ALERT_NAME_IELTS_CREATE_CONVERSATION",
            "ALERT_NAME_KET_CREATE_CONVERSATION",
            "ALERT_NAME_PET_CREATE_CONVERSATION" -> true
            else -> alert.contains("INSUFFICIENT")
        }
    }

    /**
     * Taken fresh on each begin, so the PayVisit records the coupons as they are at entry time.
     */
    private fun couponSnapshot(): TrackingCouponSnapshot? {
        return CouponSnapshotCache.snapshot()
    }
}
