/*
 * Routes taps on learning-plan content cards to the matching screen and records click and
 * call-to-action attribution before each one opens. The public entry points each call trackOpen
 * first and then navigate through openWithoutRetracking, so a card is tracked exactly once per
 * tap. Scene courses open their detail page, IELTS cards open the exam detail with the mock test
 * as a Serializable extra, and free-chat cards go through openFreeChat. That path may save the
 * chosen digital human and create a conversation before TalkActivity starts. Every launch needs a
 * live foreground activity from activityContext and does nothing when there is none.
 */
package com.prironex.android.learningplan

import android.content.Context
import android.content.Intent
import com.prironex.android.R
import com.prironex.android.activity.ielts.IeltsExamDetailActivity
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity
import com.prironex.android.activity.talk.TalkActivity
import com.prironex.android.base.BaseActivity
import com.prironex.android.config.config
import com.prironex.android.dialog.SceneCoursePracticeRecordsDialog
import com.prironex.android.enumtype.EventSourceEnum
import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.GetSceneCourseDetailsEnvelope
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.model.conversationBg.AIVirtualHuman
import com.prironex.android.model.conversationV2.CreateConversationV2Request
import com.prironex.android.model.conversationV2.CreateConversationV2Response
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.settingsave.ConversationSettingsSync
import com.prironex.android.model.settingsave.SaveSettingsResponse
import com.prironex.android.model.statistics.TrackingCTAName
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ConversationCache
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.attribution.AttributionContextCarrier
import com.prironex.android.utils.attribution.AttributionTracker
import com.prironex.android.utils.attribution.ExposureTrackerHub
import com.prironex.android.utils.attribution.ListTrackingRequestHelpers
import com.prironex.android.utils.attribution.ListTrackingStore
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable

object LearningPlanNavigator {
    /**
     * Records the tap as an open-detail, non-learning CTA and then navigates. Tracking runs even
     * if navigation later finds no usable activity or content.
     */
    fun open(card: LearningContentCard, eventSource: EventSourceEnum? = null, position: Int? = null) {
        trackOpen(card, eventSource, TrackingCTAName.TRACKING_CTA_NAME_OPEN_DETAIL, false, position)
        openWithoutRetracking(card, eventSource)
    }

    fun primaryAction(card: LearningContentCard, eventSource: EventSourceEnum? = null, position: Int? = null) {
        // The CTA is continue-learn when the scene course is in progress or the card has any
        // positive lastLearnedAt. For example, lastLearnedAt 0 with no in-progress status gives
        // start-learn. The flag true marks this as a learning CTA.
        trackOpen(
            card,
            eventSource,
            if (card.sceneCourse?.learningProgress?.learningStatus == LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS || card.lastLearnedAt > 0) {
                TrackingCTAName.TRACKING_CTA_NAME_CONTINUE_LEARN
            } else {
                TrackingCTAName.TRACKING_CTA_NAME_START_LEARN
            },
            true,
            position
        )
        when (card.contentType) {
            // IELTS is launched here with this method's event source, which is the same as
            // openWithoutRetracking. A card whose mockTest is null opens nothing.
            LearningContentType.LEARNING_CONTENT_TYPE_IELTS -> card.ielts?.mockTest?.let { detail ->
                activityContext()?.let { context ->
                    val intent = Intent(context, IeltsExamDetailActivity::class.java)
                    intent.putExtra("ielts_detail", detail as Serializable)
                    intent.putExtra("extra_event_source", eventSource?.name)
                    context.startActivity(intent)
                }
            }
            else -> openWithoutRetracking(card, eventSource)
        }
    }

    /**
     * Behaves the same as open, including its open-detail tracking.
     */
    fun secondaryAction(card: LearningContentCard, eventSource: EventSourceEnum? = null, position: Int? = null) {
        open(card, eventSource, position)
    }

    /**
     * Navigates only and records nothing, so callers must run trackOpen themselves. Each branch
     * silently skips when the card's content or a live activity is missing.
     */
    private fun openWithoutRetracking(card: LearningContentCard, source: EventSourceEnum?) {
        when (card.contentType) {
            LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE -> {
                card.sceneCourse?.let { course ->
                    activityContext()?.let { context ->
                        SceneCourseDetailsActivity.start(context, course.id, null, course)
                    }
                }
            }
            LearningContentType.LEARNING_CONTENT_TYPE_IELTS -> {
                card.ielts?.mockTest?.let { detail ->
                    activityContext()?.let { context ->
                        val intent = Intent(context, IeltsExamDetailActivity::class.java)
                        intent.putExtra("ielts_detail", detail as Serializable)
                        intent.putExtra("extra_event_source", source?.name)
                        context.startActivity(intent)
                    }
                }
            }
            LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT -> {
                activityContext()?.let { context ->
                    val digitalHuman = card.freeChat?.conversation?.settings?.aiVirtualHuman
                        ?: card.freeChat?.conversation?.aiVirtualHuman
                    openFreeChat(context, digitalHuman)
                }
            }
            // Unspecified cards are tracked by the callers but lead nowhere.
            LearningContentType.LEARNING_CONTENT_TYPE_UNSPECIFIED -> Unit
        }
    }

    /**
     * Resolves list id, section and position from the most specific source available. The active
     * exposure segment for this content and scene comes first, then the current list store for the
     * scene, and then the global carrier. Both the click and the CTA events share the same list
     * id.
     */
    private fun trackOpen(card: LearningContentCard, source: EventSourceEnum?, ctaName: TrackingCTAName, isLearningCTA: Boolean, position: Int?) {
        val scene = ListTrackingRequestHelpers.scene(source)
        val activeSegment = ExposureTrackerHub.activeSegment(card.contentId, scene)
        val finalListId = activeSegment?.listId ?: ListTrackingStore.current(scene)?.listId ?: AttributionContextCarrier.listId
        val finalSection = activeSegment?.key?.section ?: ListTrackingRequestHelpers.section(source)
        // Position priority is the segment key's position, then the caller's position, then a
        // computed value. With no segment and position 3, the click is recorded at 3.
        val clickPos = if (activeSegment != null && activeSegment.key != null) {
            activeSegment.key.position
        } else if (position != null) {
            position
        } else {
            ListTrackingRequestHelpers.trackingPosition(card, source)
        }

        AttributionTracker.trackClick(card.contentId, finalListId, finalSection, clickPos, activeSegment?.id)
        AttributionTracker.trackCTA(ctaName, card.contentId, finalListId, asLearningEntry = isLearningCTA)
    }

    /**
     * Shows the loading dialog on a BaseActivity, fetches fresh course details and opens the
     * records sheet. The sheet takes role contents from the response and practice stats from the
     * summary passed in. onEnd dismisses the dialog, and errors only show a toast.
     */
    fun openPracticeRecords(course: SceneCourseSummary) {
        val context = activityContext() ?: return
        val activity = context as? BaseActivity
        activity?.showLoadingDialog()
        ServerManager.getSceneCourseDetails(
            GetSceneCourseDetailsEnvelope.Request(course.id),
            object : MyObserver<GetSceneCourseDetailsEnvelope.Response>() {
                override fun onBegin(d: Disposable) = Unit
                override fun onData(response: GetSceneCourseDetailsEnvelope.Response) {
                    SceneCoursePracticeRecordsDialog(
                        context,
                        R.style.bottom_sheet_dialog,
                        response.courseDetail.roleLearningContents,
                        course.learningProgress.practiceStat
                    ).show()
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(context, errorResult.msg)
                }

                override fun onEnd() {
                    activity?.disMissLoadingDialog()
                }
            }
        )
    }

    // Saves the chosen digital human before starting the chat when it differs from the current one.
    private fun openFreeChat(context: Context, digitalHuman: AIVirtualHuman?) {
        // A missing or empty id skips both the save and conversation creation and starts the chat
        // directly, leaving DataCenter untouched.
        if (digitalHuman == null || digitalHuman.id.isNullOrEmpty()) {
            launchFreeChat(context)
            return
        }
        val currentDigitalHuman = DataCenter.getInstance().aiVirtualHuman
        val isUnchanged = currentDigitalHuman?.id == digitalHuman.id
        // The new digital human is stored locally before the server save, so it stays set even if
        // the save fails.
        DataCenter.getInstance().aiVirtualHuman = digitalHuman
        if (isUnchanged) {
            launchFreeChat(context)
            return
        }

        val activity = context as? BaseActivity
        // The dialog shown here is dismissed in createFreeChatThenLaunch, which both save outcomes
        // reach.
        activity?.showLoadingDialog()
        ConversationSettingsSync.save(
            aiVirtualHumanId = digitalHuman.id,
            callback = object : MyObserver<SaveSettingsResponse>() {
                override fun onBegin(d: Disposable) = Unit
                override fun onData(t: SaveSettingsResponse) {
                    createFreeChatThenLaunch(context, activity)
                }

                override fun onError(errorResult: ErrorResult) {
                    createFreeChatThenLaunch(context, activity)
                }
            }
        )
    }

    /**
     * Creates a free-chat conversation and then launches the chat whether creation succeeds or
     * fails. The response content is not used.
     */
    private fun createFreeChatThenLaunch(context: Context, activity: BaseActivity?) {
        val request = CreateConversationV2Request()
        request.scenario = "SCENARIO_FREE_CHAT"
        ServerManager.createConversationV2(request, object : MyObserver<CreateConversationV2Response>() {
            override fun onBegin(d: Disposable) = Unit
            override fun onData(t: CreateConversationV2Response) {
                activity?.disMissLoadingDialog()
                launchFreeChat(context)
            }

            override fun onError(e: ErrorResult) {
                activity?.disMissLoadingDialog()
                launchFreeChat(context)
            }
        })
    }

    private fun launchFreeChat(context: Context) {
        // Clears the cached conversation so TalkActivity does not reuse an earlier one.
        ConversationCache.clear()
        val intent = Intent(context, TalkActivity::class.java)
        intent.putExtra(config.SCENARIO, "SCENARIO_FREE_CHAT")
        context.startActivity(intent)
    }

    /**
     * Returns null when no activity is current or it is finishing or destroyed, which makes every
     * navigation here a no-op.
     */
    private fun activityContext(): Context? {
        val activity = PageManager.getCurrentActivity()
        return if (activity == null || activity.isFinishing || activity.isDestroyed) null else activity
    }
}
