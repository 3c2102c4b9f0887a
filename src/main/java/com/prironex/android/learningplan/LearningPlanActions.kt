/*
 * Runs the learning-plan actions a screen can trigger on a content card: pin to today, skip,
 * cancel add, not interested, mark or unmark completed, and add with confirmation. Every action
 * first resolves the current plan id through withPlanId, builds a request envelope, sends it
 * through ServerManager and handles the reply in a MyObserver. When a response carries a
 * list-tracking snapshot, it is written back to ListTrackingStore under a scene before the success
 * toast and callback run. Errors only toast the server message. Dialogs and loading go through
 * activityContext and are skipped when no live activity is on top, while toasts fall back to the
 * application context.
 */
package com.prironex.android.learningplan

import android.content.Context
import com.prironex.android.MyApplication
import com.prironex.android.base.BaseActivity
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.ListRequest
import com.prironex.android.model.StudyPlan.ListStudyPlanContentsEnvelope
import com.prironex.android.model.StudyPlan.StudyPlanContent
import com.prironex.android.model.learningplan.AddLearningPlanContentsEnvelope
import com.prironex.android.model.learningplan.CancelAddLearningPlanEnvelope
import com.prironex.android.model.learningplan.ConfirmLearningPlanReviewEnvelope
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.model.learningplan.LearningPlanContentRef
import com.prironex.android.model.learningplan.MarkAsCompletedLearningPlanEnvelope
import com.prironex.android.model.learningplan.NotInterestedLearningPlanEnvelope
import com.prironex.android.model.learningplan.PinLearningPlanToTodayEnvelope
import com.prironex.android.model.learningplan.SkipLearningPlanNowEnvelope
import com.prironex.android.model.learningplan.UnmarkAsCompletedLearningPlanEnvelope
import com.prironex.android.model.statistics.ListTracking
import com.prironex.android.model.statistics.TrackingCTAName
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.attribution.AttributionContextCarrier
import com.prironex.android.utils.attribution.AttributionTracker
import com.prironex.android.utils.attribution.ListTrackingRequestHelpers
import com.prironex.android.utils.attribution.ListTrackingStore
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Reusable action layer. Callers provide only the content card / origin
 * and optional callbacks; this object resolves plan context, tracking snapshots,
 * AttributionContext, routine request envelopes, and route-specific feedback.
 */
object LearningPlanActions {
    /**
     * 安排到今日学习。
     *
     * callers 只传 card；helper 负责解析 studyPlanId、构建 recommend plan 的 tracking context、
     * 发请求并把返回的 listTracking snapshot 写回 ListTrackingStore。成功后调用 callback。
     */
    fun pin(card: LearningContentCard, onSuccess: (() -> Unit)? = null) {
        // The body runs inside the plan-id resolver callback, so nothing below is sent until a
        // plan id is available. Resolver errors go to toastError.
        withPlanId { planId ->
            val scene = ListTrackingStore.Scene.RecommendPlan
            // The snapshot is read once before the request so the CTA event and the attribution
            // context share the same listId. That listId is null when the scene has no snapshot
            // yet.
            val current = ListTrackingStore.current(scene)
            val listId = current?.listId
            // trackCTA returns the ctaId that links this tap to the request's attributionContext.
            // It is recorded before the request, so the CTA is tracked whether or not the call
            // later succeeds.
            val ctaId = AttributionTracker.trackCTA(
                name = TrackingCTAName.TRACKING_CTA_NAME_LEARN_NOW,
                contentId = card.contentId,
                listId = listId
            )
            // The request carries the sessionId and the RecommendPlan prevListId, and the response
            // snapshot then overwrites that scene's entry in the store.
            ServerManager.pinLearningPlanToToday(
                PinLearningPlanToTodayEnvelope.Request(
                    contentId = card.contentId,
                    contentType = card.contentType,
                    planId = planId,
                    sessionId = ListTrackingRequestHelpers.sessionId(),
                    prevListId = ListTrackingRequestHelpers.prevListId(scene),
                    attribution = AttributionContextCarrier.makeAttributionContext(
                        ctaId = ctaId,
                        contentId = card.contentId,
                        listId = listId
                    )
                ),
                object : MyObserver<PinLearningPlanToTodayEnvelope.Response>() {
                    // The disposable is not kept, so this call cannot be cancelled from here.
                    override fun onBegin(d: Disposable) {}
                    // The response is nullable in this override. A null body still counts as
                    // success: null is passed to the tracking apply, the toast shows and the
                    // callback runs.
                    override fun onData(t: PinLearningPlanToTodayEnvelope.Response?) {
                        // The snapshot is stored before onSuccess, so any read of
                        // ListTrackingStore from the callback sees the new entry.
                        ListTrackingRequestHelpers.apply(t?.listTracking, scene)
                        toast("已安排到今日学习")
                        onSuccess?.invoke()
                    }
                    override fun onError(errorResult: ErrorResult) {
                        // On failure only the server message is shown, and onSuccess is not
                        // called.
                        toastError(errorResult)
                    }
                }
            )
        }
    }

    /**
     * 暂时不学。
     *
     * 跳过成功后把服务端返回的 recommend plan snapshot 写回 ListTrackingStore。
     */
    fun skip(card: LearningContentCard, onSuccess: (() -> Unit)? = null) {
        withPlanId { planId ->
            val scene = ListTrackingStore.Scene.RecommendPlan
            // Skip sends no attribution context, only session and previous list ids. applyTracking
            // stores the returned snapshot before the toast and callback.
            ServerManager.skipLearningPlanNow(
                SkipLearningPlanNowEnvelope.Request(
                    contentId = card.contentId,
                    contentType = card.contentType,
                    planId = planId,
                    sessionId = ListTrackingRequestHelpers.sessionId(),
                    prevListId = ListTrackingRequestHelpers.prevListId(scene)
                ),
                applyTracking(scene, { it.listTracking }) {
                    toast("已移除，近期不会安排该内容。")
                    onSuccess?.invoke()
                }
            )
        }
    }

    /**
     * 取消添加。
     *
     * 该动作没有服务端 tracking snapshot，因此 helper 直接调用 endpoint，
     * 成功后提示固定文案。
     */
    fun cancelAdd(card: LearningContentCard, onSuccess: (() -> Unit)? = null) {
        // No scene is involved here. The request has no session or list ids, and emptyObserver
        // ignores the response body.
        withPlanId { planId ->
            ServerManager.cancelAddLearningPlan(
                CancelAddLearningPlanEnvelope.Request(
                    contentId = card.contentId,
                    contentType = card.contentType,
                    planId = planId
                ),
                emptyObserver {
                    toast("已取消添加，已在学习计划中的课程不受影响。")
                    onSuccess?.invoke()
                }
            )
        }
    }

    /**
     * 不感兴趣。
     *
     * `fromPlaza` 表示入口来源：未传 `sourceScene` 时，`true` 使用 Plaza scene，
     * `false` 使用 RecommendPlan scene；两者的成功提示文案也不同。
     */
    fun notInterested(
        contentId: String? = null,
        studyPlanId: String? = null,
        contentType: LearningContentType = LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE,
        fromPlaza: Boolean,
        sourceScene: ListTrackingStore.Scene? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // Scene choice: an explicit sourceScene wins, and otherwise fromPlaza picks Plaza (true)
        // or RecommendPlan (false). For example, sourceScene = null with fromPlaza = true gives
        // Plaza, and both prevListId and the applied snapshot then use Plaza.
        withPlanId { planId ->
            val scene = sourceScene ?: if (fromPlaza) {
                ListTrackingStore.Scene.Plaza
            } else {
                ListTrackingStore.Scene.RecommendPlan
            }
            // contentId and studyPlanId identify the target and may both be null. The plan id
            // resolved from the session travels separately as currentStudyPlanId.
            ServerManager.notInterestedLearningPlan(
                NotInterestedLearningPlanEnvelope.Request(
                    contentId = contentId,
                    studyPlanId = studyPlanId,
                    contentType = contentType,
                    fromPlaza = fromPlaza,
                    planId = planId,
                    sessionId = ListTrackingRequestHelpers.sessionId(),
                    prevListId = ListTrackingRequestHelpers.prevListId(scene)
                ),
                applyTracking(scene, { it.listTracking }) {
                    // The wording follows fromPlaza, not the resolved scene. A caller that passes
                    // sourceScene still gets the text of its fromPlaza flag.
                    toast(
                        if (fromPlaza) {
                            "您的学习计划中将会减少推荐类似内容。"
                        } else {
                            "已移除，会减少推荐类似内容。"
                        }
                    )
                    onSuccess?.invoke()
                }
            )
        }
    }

    /**
     * 今日已完成。
     *
     * 成功后 helper 会同步返回的 list snapshot；不提示 toast，UI 可使用 success callback
     * 给出自己的反馈。
     */
    fun markAsCompleted(
        contentId: String,
        contentType: LearningContentType = LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE,
        fromPlaza: Boolean,
        sourceScene: ListTrackingStore.Scene? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // The scene is picked by the same rule as in notInterested: sourceScene first, then
        // fromPlaza.
        withPlanId { planId ->
            val scene = sourceScene ?: if (fromPlaza) {
                ListTrackingStore.Scene.Plaza
            } else {
                ListTrackingStore.Scene.RecommendPlan
            }
            // Unlike notInterested, the session's plan id goes in planId, and there is no
            // separate target plan field.
            ServerManager.markLearningPlanAsCompleted(
                MarkAsCompletedLearningPlanEnvelope.Request(
                    contentId = contentId,
                    contentType = contentType,
                    fromPlaza = fromPlaza,
                    planId = planId,
                    sessionId = ListTrackingRequestHelpers.sessionId(),
                    prevListId = ListTrackingRequestHelpers.prevListId(scene)
                ),
                applyTracking(scene, { it.listTracking }) {
                    onSuccess?.invoke()
                }
            )
        }
    }

    /** 撤销今日已完成。 */
    fun unmarkAsCompleted(
        contentId: String,
        contentType: LearningContentType = LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE,
        onSuccess: (() -> Unit)? = null
    ) {
        // Undo mirrors cancelAdd: it has no scene or tracking ids, and success only toasts and
        // calls back.
        withPlanId { planId ->
            ServerManager.unmarkLearningPlanAsCompleted(
                UnmarkAsCompletedLearningPlanEnvelope.Request(
                    contentId = contentId,
                    contentType = contentType,
                    planId = planId
                ),
                emptyObserver {
                    toast("已撤销")
                    onSuccess?.invoke()
                }
            )
        }
    }

    // MARK: - add flow with shared confirmation UI

    /**
     * 把内容加入学习计划 / 安排到今日学习。
     *
     *  1. 没有 `studyPlanId`，或带有 `sceneCourseId`（单课上下文）时直接走 [performAdd]。
     *  2. 计划上下文优先用调用方已加载的 `studyPlanContents.sceneCourse.name`；
     *     若为空，则用 `loadCourseNames` 自服务器分页补全。
     *  3. 显示确认弹窗 → 确定后调 [performAdd]。
     */
    fun add(
        target: LearningPlanContentRef,
        action: AddLearningPlanContentsEnvelope.Action,
        studyPlanContents: List<StudyPlanContent>? = null,
        sourceScene: ListTrackingStore.Scene? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // A target with no studyPlanId, or one naming a sceneCourseId, is added at once without
        // the confirmation dialog.
        val studyPlanId = target.studyPlanId
        // Any non-empty sceneCourseId counts as single-course context, even when studyPlanId is
        // also set. For example, studyPlanId "p1" with sceneCourseId "c1" skips the dialog.
        val isSingleCourseContext = !target.sceneCourseId.isNullOrEmpty()
        if (studyPlanId.isNullOrEmpty() || isSingleCourseContext) {
            performAdd(target, action, sourceScene, onSuccess)
            return
        }
        // 优先用调用方已加载的列表"快路径"；列表为空 / 缺课名再触发 fallback 加载
        val cached = studyPlanContents
            ?.mapNotNull { it.sceneCourse?.name }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
        // The cached names come from the caller's list with null and empty names dropped. For
        // example, three contents where one lacks sceneCourse give two names and go straight to
        // the dialog.
        if (cached.isNotEmpty()) {
            showAddConfirm(cached, target, action, sourceScene, onSuccess)
            return
        }
        // The loading dialog appears only for the server fallback. loadCourseNames hides it itself
        // on error, and the success lambda below hides it before the dialog opens.
        showLoading()
        // Paging starts at token "0" with a fresh accumulator, and the lambda runs once, after the
        // last page.
        loadCourseNames(studyPlanId, pageToken = "0", acc = mutableListOf()) { names ->
            hideLoading()
            // names may be empty if the server returned no usable course names; the dialog is
            // still shown with that list.
            showAddConfirm(names, target, action, sourceScene, onSuccess)
        }
    }

    private fun showAddConfirm(
        names: List<String>,
        target: LearningPlanContentRef,
        action: AddLearningPlanContentsEnvelope.Action,
        sourceScene: ListTrackingStore.Scene?,
        onSuccess: (() -> Unit)?,
    ) {
        // Without a live activity the dialog is skipped, and nothing is added or reported.
        val context = activityContext() ?: return
        // performAdd runs only from the trailing lambda given to AddStudyPlanConfirmDialog.show.
        AddStudyPlanConfirmDialog.show(context, names) {
            performAdd(target, action, sourceScene, onSuccess)
        }
    }

    private fun performAdd(
        target: LearningPlanContentRef,
        action: AddLearningPlanContentsEnvelope.Action,
        sourceScene: ListTrackingStore.Scene?,
        onSuccess: (() -> Unit)?,
    ) {
        // prevListId and the applied snapshot always use RecommendPlan, whatever sourceScene is.
        // sourceScene only picks the listId used for attribution.
        withPlanId { planId ->
            val scene = ListTrackingStore.Scene.RecommendPlan
            // LEARN_NOW maps to the learn-now CTA, and every other action is tracked as
            // add-to-plan.
            val ctaName = if (action == AddLearningPlanContentsEnvelope.Action.ADD_ACTION_LEARN_NOW) {
                TrackingCTAName.TRACKING_CTA_NAME_LEARN_NOW
            } else {
                TrackingCTAName.TRACKING_CTA_NAME_ADD_PLAN
            }
            // The single course id wins over the plan id, so the CTA and the attribution point at
            // the course when one is set. Both ids may be null.
            val contentId = target.sceneCourseId ?: target.studyPlanId
            // The listId comes from the source scene's current snapshot first. The carrier's
            // listId is used when no scene was given or that scene has no snapshot.
            val listId = sourceScene
                ?.let { ListTrackingStore.current(it)?.listId }
                ?: AttributionContextCarrier.listId
            val ctaId = AttributionTracker.trackCTA(
                name = ctaName,
                contentId = contentId,
                listId = listId
            )
            ServerManager.addLearningPlanContents(
                AddLearningPlanContentsEnvelope.Request(
                    target = target,
                    action = action,
                    planId = planId,
                    prevListId = ListTrackingRequestHelpers.prevListId(scene),
                    attribution = AttributionContextCarrier.makeAttributionContext(
                        ctaId = ctaId,
                        contentId = contentId,
                        listId = listId
                    )
                ),
                object : MyObserver<AddLearningPlanContentsEnvelope.Response>() {
                    // Unlike pin, the response here is non-null. Its snapshot is stored first,
                    // then presentAddFeedback chooses between a toast and the review dialog.
                    override fun onData(t: AddLearningPlanContentsEnvelope.Response) {
                        ListTrackingRequestHelpers.apply(t.listTracking, scene)
                        presentAddFeedback(t, action, onSuccess)
                    }
                    override fun onError(errorResult: ErrorResult) {
                        toastError(errorResult)
                    }
                    override fun onBegin(d: Disposable) {}
                }
            )
        }
    }

    /**
     * 分页 fallback：从服务器补全课程名。
     *
     * 逐页追加到 `acc`；遇空 page、`isHasMore=false`、`nextPageToken` 为空或与当前一致时停止，
     * 并以 `acc` 的副本回调 `onReady`。
     */
    private fun loadCourseNames(
        studyPlanId: String,
        pageToken: String,
        acc: MutableList<String>,
        onReady: (List<String>) -> Unit,
    ) {
        // Each call fetches one page of 50 with an empty filter and recurses with the next token,
        // so pages are requested one after another, never in parallel.
        ServerManager.listStudyPlanContents(
            ListStudyPlanContentsEnvelope.Request(
                listRequest = ListRequest(50, pageToken),
                studyPlanId = studyPlanId,
                filter = ListStudyPlanContentsEnvelope.Filter()
            ),
            object : MyObserver<ListStudyPlanContentsEnvelope.Response>() {
                override fun onData(t: ListStudyPlanContentsEnvelope.Response) {
                    // Only non-empty scene-course names count, so pages of other content types add
                    // nothing to acc.
                    val pageNames = t.contents.mapNotNull { it.sceneCourse?.name }.filter { it.isNotEmpty() }
                    acc.addAll(pageNames)
                    val nextToken = t.listResponse.nextPageToken
                    // Stops on the first of these: no more pages, a page with no usable names, a
                    // missing next token, or a token equal to the one just used, which prevents an
                    // endless loop. For example, page "0" returns 50 names with hasMore true and
                    // next "50", so it recurses; page "50" returns 12 names with hasMore false, so
                    // onReady gets 62 names.
                    if (!t.listResponse.isHasMore || pageNames.isEmpty() || nextToken.isNullOrEmpty() || nextToken == pageToken) {
                        // A copy is handed out, so later changes to acc do not reach the caller.
                        onReady(acc.toList())
                        return
                    }
                    loadCourseNames(studyPlanId, nextToken, acc, onReady)
                }
                override fun onError(errorResult: ErrorResult) {
                    // On failure the loader is hidden and the error toasted, but onReady never
                    // runs. No confirmation dialog appears and nothing is added.
                    hideLoading()
                    toastError(errorResult)
                }
                override fun onBegin(d: Disposable) {}
            }
        )
    }

    /**
     * The loading UI needs a BaseActivity; any other activity, or none, makes this a no-op.
     */
    private fun showLoading() {
        (activityContext() as? BaseActivity)?.showLoadingDialog()
    }

    private fun hideLoading() {
        (activityContext() as? BaseActivity)?.disMissLoadingDialog()
    }

    // MARK: - add feedback & review confirmation

    /**
     * 根据 [AddLearningPlanContentsEnvelope.Response] 给出添加结果反馈。
     *
     * - `needReviewConfirm=true` 且有待复习内容 → 弹复习确认（无可用页面时不做处理）
     * - 其他情况 → 按 `feedback` 显示 toast 后回调
     */
    private fun presentAddFeedback(
        resp: AddLearningPlanContentsEnvelope.Response,
        action: AddLearningPlanContentsEnvelope.Action,
        onSuccess: (() -> Unit)?,
    ) {
        // The review dialog appears only when the server asks for it and lists ids. For example,
        // needReviewConfirm true with empty pendingReviewIds falls through to the plain toast.
        if (resp.needReviewConfirm && resp.pendingReviewIds.isNotEmpty()) {
            val context = activityContext() ?: return
            // closeCallBack sends the pending ids to confirmReview, which calls onSuccess after
            // its own request. cancelCallBack toasts the add result only if something was actually
            // added, then calls onSuccess.
            CommonAlertDialog.show(
                context = context,
                title = null,
                desc = reviewConfirmMessage(resp, action),
                confirmText = "加入今日学习",
                cancelText = "暂不学习",
                onConfirm = {
                    confirmReview(resp.pendingReviewIds, onSuccess)
                },
                onCancel = {
                    if (resp.addedCount > 0) {
                        showAddToast(resp, action)
                    }
                    onSuccess?.invoke()
                }
            )
            return
        }
        showAddToast(resp, action)
        onSuccess?.invoke()
    }

    /**
     * reviewCount takes the larger of the already-completed count and the not-added count. For
     * example, total 5, added 3 and alreadyCompleted 1 give max(1, 2) = 2 lessons offered for
     * review.
     */
    private fun reviewConfirmMessage(
        resp: AddLearningPlanContentsEnvelope.Response,
        action: AddLearningPlanContentsEnvelope.Action,
    ): String {
        val total = resp.totalCount
        val added = resp.addedCount
        // 取 alreadyCompletedCount 与未添加数中的较大者。
        val reviewCount = maxOf(resp.alreadyCompletedCount, total - added)
        // When nothing was added, the message covers the whole batch. A total of 1 or less uses
        // the single-lesson wording, and otherwise total is shown; for example, total 4 gives a
        // 4-lesson message.
        if (added <= 0) {
            return if (total <= 1) {
                "这节课你已经学完了，是否加入今日学习复习一遍？"
            } else {
                "这${total}节课你已经学完了，是否加入今日学习复习一遍？"
            }
        }
        // The destination wording follows the requested action, not the server feedback.
        val destinationText = if (action == AddLearningPlanContentsEnvelope.Action.ADD_ACTION_LEARN_NOW) "今日学习" else "学习计划"
        return "已添加${added}节课到$destinationText，另有${reviewCount}节课你已经学完了，是否加入今日学习复习一遍？"
    }

    /**
     * Sends every pending id under the current plan with RecommendPlan tracking. On this path the
     * add toast is never shown; the toast below replaces it.
     */
    private fun confirmReview(ids: List<String>, onSuccess: (() -> Unit)?) {
        withPlanId { planId ->
            val scene = ListTrackingStore.Scene.RecommendPlan
            ServerManager.confirmLearningPlanReview(
                ConfirmLearningPlanReviewEnvelope.Request(
                    courseIds = ids,
                    planId = planId,
                    sessionId = ListTrackingRequestHelpers.sessionId(),
                    prevListId = ListTrackingRequestHelpers.prevListId(scene)
                ),
                applyTracking(scene, { it.listTracking }) {
                    toast("已加入今日学习")
                    onSuccess?.invoke()
                }
            )
        }
    }

    private fun showAddToast(
        resp: AddLearningPlanContentsEnvelope.Response,
        action: AddLearningPlanContentsEnvelope.Action,
    ) {
        // A total of 0 or 1 uses single-course wording. For example, totalCount 3 and addedCount 2
        // with ADDED_TO_TODAY show a message about 2 lessons added to today.
        val isCourse = resp.totalCount <= 1
        // The when has no else branch and is used as a value, so every Feedback value needs a
        // branch here.
        val message = when (resp.feedback) {
            AddLearningPlanContentsEnvelope.Feedback.ADD_FEEDBACK_CODE_ADDED_TO_TODAY ->
                if (isCourse) "已加入今日学习" else "已添加${resp.addedCount}节课到今日学习"
            AddLearningPlanContentsEnvelope.Feedback.ADD_FEEDBACK_CODE_ADDED_TO_PLAN ->
                if (isCourse) "已加入学习计划，系统会优先安排" else "已添加${resp.addedCount}节课到学习计划，系统会优先安排"
            // For LEARN_NOW this reports totalCount as added to today. Otherwise it reports how
            // many are already in the plan. For example, alreadyInPlanCount 0 with totalCount 4
            // gives 4, and alreadyInPlanCount 6 with totalCount 4 gives 6.
            AddLearningPlanContentsEnvelope.Feedback.ADD_FEEDBACK_CODE_ALREADY_IN_PLAN ->
                if (action == AddLearningPlanContentsEnvelope.Action.ADD_ACTION_LEARN_NOW) {
                    if (isCourse) "已加入今日学习" else "已添加${resp.totalCount}节课到今日学习"
                } else if (isCourse) {
                    "该课程已在学习计划中，系统会优先安排"
                } else {
                    // 取 alreadyInPlanCount 与 totalCount（至少 1）中的较大者
                    val n = maxOf(resp.alreadyInPlanCount, maxOf(resp.totalCount, 1))
                    "${n}节课程已在学习计划中，系统会优先安排。"
                }
            // The partial-with-review case reuses the to-today or to-plan wording chosen by action
            // and reports addedCount.
            AddLearningPlanContentsEnvelope.Feedback.ADD_FEEDBACK_CODE_ADDED_PARTIAL_NEED_REVIEW ->
                if (action == AddLearningPlanContentsEnvelope.Action.ADD_ACTION_LEARN_NOW) {
                    if (isCourse) "已加入今日学习" else "已添加${resp.addedCount}节课到今日学习"
                } else {
                    if (isCourse) "已加入学习计划，系统会优先安排" else "已添加${resp.addedCount}节课到学习计划，系统会优先安排"
                }
            // Unspecified feedback falls back on addedCount. A positive count gives a generic
            // added message, and zero or less gives a neutral processed message.
            AddLearningPlanContentsEnvelope.Feedback.ADD_FEEDBACK_CODE_UNSPECIFIED ->
                if (resp.addedCount > 0) {
                    if (isCourse) "已加入学习计划" else "已添加${resp.addedCount}节课"
                } else {
                    "已处理"
                }
        }
        toast(message)
    }

    // MARK: - Plan id resolution + tracking apply helpers

    private fun withPlanId(block: (String) -> Unit) {
        // Every action funnels through here, so a failed plan-id lookup produces only the error
        // toast, and no request is sent.
        LearningPlanSession.resolvePlanId(block) { toastError(it) }
    }

    /**
     * Used for endpoints whose response has no snapshot: the body is ignored, and only success or
     * error is reported.
     */
    private fun <T> emptyObserver(onSuccess: () -> Unit): MyObserver<T> = object : MyObserver<T>() {
        override fun onBegin(d: Disposable) {}
        override fun onData(t: T) { onSuccess() }
        override fun onError(errorResult: ErrorResult) { toastError(errorResult) }
    }

    /**
     * The listTracking lambda pulls the snapshot out of each response type. This lets one observer
     * serve skip, notInterested, markAsCompleted and confirmReview.
     */
    private fun <T> applyTracking(
        scene: ListTrackingStore.Scene,
        listTracking: (T) -> ListTracking?,
        onSuccess: () -> Unit
    ): MyObserver<T> = object : MyObserver<T>() {
        override fun onBegin(d: Disposable) {}
        override fun onData(t: T) {
            // The store is written before onSuccess, the same order used in pin and performAdd.
            ListTrackingRequestHelpers.apply(listTracking(t), scene)
            onSuccess()
        }
        override fun onError(errorResult: ErrorResult) { toastError(errorResult) }
    }

    private fun toast(message: String) {
        // Falls back to the application context, so toasts still appear when no live activity is
        // on top.
        ToastUtils.showShort(activityContext() ?: MyApplication.getInstance(), message)
    }

    private fun toastError(error: ErrorResult) {
        // A null or blank message is dropped, so such failures show no feedback at all.
        error.msg?.takeIf { it.isNotBlank() }?.let { toast(it) }
    }

    /**
     * A finishing or destroyed activity counts as absent. Dialogs are then skipped, and toasts use
     * the application context.
     */
    private fun activityContext(): Context? =
        PageManager.getCurrentActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }
}
