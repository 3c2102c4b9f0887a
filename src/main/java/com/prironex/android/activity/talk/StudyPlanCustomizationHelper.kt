/*
 * Drives the study-plan customization mode of the talk screen, and only when the activity's
 * scenario is the customization scenario. TalkActivity calls attach once, then forwards
 * conversation, message and send events to the helper. The helper keeps a course count and a
 * difficulty in local fields, shows them on a bar, and pushes changes to the server after a short
 * debounce. A request counter ensures that only the newest config response is applied. It also
 * loads starter tips while the user has not sent anything, and routes taps in the chat list to the
 * plan and course detail screens.
 */
package com.prironex.android.activity.talk

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout

import com.prironex.android.R
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity
import com.prironex.android.activity.scenecourse.SceneCoursePreparingLoader
import com.prironex.android.activity.studyplan.StudyPlanDetailsActivity
import com.prironex.android.activity.talk.adapter.ChatDetailAdapter
import com.prironex.android.dialog.CourseContentGeneratingDialog
import com.prironex.android.dialog.StudyPlanCustomizationParamsSheet
import com.prironex.android.dialog.StudyPlanCustomizationRecordsSheet
import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.sceneCourseSummaryForOutline
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.bean.ConversationMode
import com.prironex.android.model.conversationV2.CustomizedSceneCourseOutline
import com.prironex.android.model.conversationV2.CustomizedStudyPlan
import com.prironex.android.model.conversationV2.ListStudyPlanCustomizationTipsEnvelope
import com.prironex.android.model.conversationV2.StudyPlanCustomizationConfig
import com.prironex.android.model.conversationV2.StudyPlanCustomizationConversationSummary
import com.prironex.android.model.conversationV2.UpdateStudyPlanCustomizationConfigEnvelope
import com.prironex.android.model.lesson.CourseStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.StudyPlanCustomizationBar
import com.prironex.android.view.asStudyPlanStub

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Every public hook except onRecording and release does nothing unless isActive holds, so the talk
 * screen can call all of them in any mode.
 */
internal class StudyPlanCustomizationHelper(
    private val activity: TalkActivity,
) {
    /**
     * Set only by bindChrome, so the bar stays null, and all bar updates are skipped, until attach
     * runs in the active scenario.
     */
    private var bar: StudyPlanCustomizationBar? = null
    /**
     * Holds the single generating dialog while it is open. hideGenerating nulls it, so
     * showGenerating can create a fresh one next time.
     */
    private var generatingDialog: CourseContentGeneratingDialog? = null
    /**
     * Bound to the main looper so that debounced config pushes run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var configDisposable: Disposable? = null
    /**
     * The pending debounced push. It is kept so that a newer edit, a switch or release can cancel
     * it before it fires.
     */
    private var debounce: Runnable? = null
    // Bumped per config request so responses of superseded requests are ignored.
    private var configRequest = 0
    /**
     * Every assignment clamps the count into 1..6, and the default of 2 applies until a
     * conversation config or a user edit replaces it.
     */
    private var courseCount = 2
    /**
     * Null until attach, a conversation config or a user edit supplies a value. Readers fall back
     * to level A2 and value 2 while it is null.
     */
    private var difficulty: CourseDifficulty? = null

    /**
     * The scenario is read on every access, so switching the activity to another scenario turns
     * the helper off without any further call.
     */
    val isActive: Boolean
        get() = "SCENARIO_NEW_SCENE_COURSE_CUSTOMIZATION" == activity.scenario

    /**
     * The order matters: the bar must be bound before applyChrome and refreshBar use it, and the
     * user's preference is set before applyConversationConfig so that a stored conversation config
     * can override it.
     */
    fun attach() {
        if (!isActive) {
            return
        }
        bindChrome()
        if (difficulty == null) {
            difficulty = preferenceDifficulty()
        }
        courseCount = courseCount.coerceIn(1, 6)
        applyConversationConfig()
        applyChrome()
        applyPrefill()
        refreshBar()
        wireAdapter()
    }

    /**
     * A newly created conversation may carry its own config, so the config is applied again before
     * the bar is redrawn and tips are fetched.
     */
    fun onConversationCreated() {
        if (!isActive) {
            return
        }
        applyConversationConfig()
        refreshBar()
        loadTipsIfNeeded()
    }

    fun onMessagesLoaded() {
        if (!isActive) {
            return
        }
        loadTipsIfNeeded()
        activity.scrollStudyPlanToBottom()
    }

    /**
     * Starter tips are dropped as soon as a send begins, so they never sit below the user's first
     * message.
     */
    fun onWillSend() {
        if (isActive) {
            activity.studyPlanAdapter()?.removeStudyPlanCustomizationTips()
        }
    }

    fun onWaitingAiReply() {
        if (!isActive) {
            return
        }
        showGenerating()
    }

    fun onSendFinished() {
        if (!isActive) {
            return
        }
        hideGenerating()
    }

    /**
     * After an aborted send the chat may still hold no user message, so tips are offered again.
     */
    fun onSendAborted() {
        if (!isActive) {
            return
        }
        hideGenerating()
        loadTipsIfNeeded()
    }

    /**
     * The bar hides while recording or outside the scenario, and reappears when recording stops.
     */
    fun onRecording(isRecording: Boolean) {
        bar?.visibility = if (isActive && !isRecording) View.VISIBLE else View.GONE
    }

    /**
     * Raising the counter makes any in-flight pushConfig response fail its request check.
     * Cancelling the debounce stops a queued push from firing after teardown.
     */
    fun release() {
        configRequest++
        configDisposable?.dispose()
        debounce?.let(handler::removeCallbacks)
        hideGenerating()
    }

    private fun bindChrome() {
        bar = activity.findViewById(R.id.study_plan_customization_bar)
        bar?.setOnParamsTapped { showParams() }
        bar?.setOnRecordsTapped { showRecords() }
    }

    /**
     * Resizes both input rows to the same dimension and hides the assistant and tool strips, so
     * the customization bar takes their place.
     */
    private fun applyChrome() {
        val inputHeight = activity.resources.getDimensionPixelSize(R.dimen.m69)
        val bottom = activity.findViewById<RelativeLayout>(R.id.bottom)
        val bottomText = activity.findViewById<View>(R.id.bottom_text)
        bottom?.layoutParams?.height = inputHeight
        bottomText?.layoutParams?.height = inputHeight
        activity.findViewById<HorizontalScrollView>(R.id.talk_assistant_scroll)?.visibility = View.GONE
        activity.findViewById<HorizontalScrollView>(R.id.talk_text_assistant_scroll)?.visibility = View.GONE
        activity.findViewById<HorizontalScrollView>(R.id.bottom_time_tool)?.visibility = View.GONE
        bar?.visibility = View.VISIBLE
        activity.findViewById<View>(R.id.talk_continue_talk)?.visibility = View.GONE
        bottom?.requestLayout()
        bottomText?.requestLayout()
    }

    /**
     * The prefill is consumed once. Removing the extra stops a later attach from writing the text
     * into the input again.
     */
    private fun applyPrefill() {
        val prefill = activity.intent?.getStringExtra("prefill_text")?.trim().orEmpty()
        if (prefill.isEmpty()) {
            return
        }
        activity.intent.removeExtra("prefill_text")
        // Switches to the text-input row so that the prefilled text is visible. The keyboard is
        // hidden, so the user reviews the text before sending.
        activity.findViewById<View>(R.id.bottom)?.visibility = View.GONE
        activity.findViewById<View>(R.id.bottom_text)?.visibility = View.VISIBLE
        val input = activity.studyPlanTextInput() ?: return
        input.setText(prefill)
        input.setSelection(prefill.length)
        input.clearFocus()
        KeyboardUtils.hideKeyboard(input)
    }

    private fun applyConversationConfig() {
        // Difficulty resolves in order: the config's value, then the current field, then the
        // user's preference. The count is always taken from the config.
        activity.studyPlanConversation()?.studyPlanCustomizationConfig?.let {
            courseCount = it.courseCount.coerceIn(1, 6)
            difficulty = it.difficulty ?: difficulty
            if (difficulty == null) {
                difficulty = preferenceDifficulty()
            }
        }
    }

    private fun wireAdapter() {
        val adapter = activity.studyPlanAdapter() ?: return
        // Customization mode makes the adapter render tips and plan results. The listener routes
        // taps on them back into this helper.
        adapter.setStudyPlanCustomizationMode(true)
        adapter.setStudyPlanCustomizationListener(object : ChatDetailAdapter.StudyPlanCustomizationListener {
            override fun onRefreshTips() = loadTips()

            override fun onSelectTip(tip: String) = activity.sendStudyPlanCustomizationText(tip)

            override fun onOpenPlan(plan: CustomizedStudyPlan) = openPlan(plan)

            override fun onOpenCourse(course: CustomizedSceneCourseOutline, studyPlanId: String) =
                openCourse(course, studyPlanId)

            override fun onOpenRelated(plan: StudyPlan) = openRelatedPlan(plan)
        })
    }

    private fun showParams() {
        if (activity.isFinishing) {
            return
        }
        // The sheet receives the clamped value from 1 to 6, defaulting to 2, and returns both
        // choices to updateLocal.
        val current = difficultyValue()
        StudyPlanCustomizationParamsSheet.show(
            activity,
            courseCount,
            current,
        ) { count, selected ->
            updateLocal(count, selected)
        }
    }

    private fun showRecords() {
        if (activity.isFinishing) {
            return
        }
        val currentId = activity.studyPlanConversation()?.id
        StudyPlanCustomizationRecordsSheet.show(
            activity,
            currentId,
        ) { switchTo(it) }
    }

    /**
     * For example, picking count 9 and value 3 sets courseCount to 6 and difficulty to level B1.
     * The bar updates at once, and the server push waits 350 ms, with each new pick restarting the
     * wait.
     */
    private fun updateLocal(count: Int, value: Int) {
        courseCount = count.coerceIn(1, 6)
        difficulty = mapDifficulty(value)
        refreshBar()
        // Without a conversation id the edit stays local and nothing is sent.
        val currentId = activity.studyPlanConversation()?.id ?: return
        debounce?.let(handler::removeCallbacks)
        val next = Runnable {
            if (!isActive) {
                return@Runnable
            }
            // The fields are read when the runnable fires, so the push carries the latest edit.
            // The raw value is used only if difficulty is null.
            pushConfig(currentId, courseCount, difficulty?.difficulty ?: value)
        }
        debounce = next
        handler.postDelayed(next, 350)
    }

    private fun pushConfig(conversationId: String, count: Int, value: Int) {
        // Each push claims a new number. If push 1 is still running when push 2 starts, push 1 is
        // disposed, and any late callback it makes fails the comparison and is ignored.
        val request = ++configRequest
        configDisposable?.dispose()
        ServerManager.updateStudyPlanCustomizationConfig(
            UpdateStudyPlanCustomizationConfigEnvelope.Request(conversationId, count, value),
            object : MyObserver<UpdateStudyPlanCustomizationConfigEnvelope.Response>() {
                // A subscription that starts after a newer request has begun is disposed at once
                // instead of being tracked.
                override fun onBegin(d: Disposable) {
                    if (request != configRequest) {
                        d.dispose()
                    } else {
                        configDisposable = d
                    }
                }

                override fun onData(response: UpdateStudyPlanCustomizationConfigEnvelope.Response) {
                    if (request != configRequest || !isActive) {
                        return
                    }
                    // The server's config is authoritative and is written back onto the
                    // conversation, so a later applyConversationConfig sees the same values.
                    val next = response.config ?: return
                    courseCount = next.courseCount.coerceIn(1, 6)
                    difficulty = next.difficulty ?: difficulty
                    activity.studyPlanConversation()?.studyPlanCustomizationConfig = next
                    refreshBar()
                }

                override fun onError(errorResult: ErrorResult) {
                    if (request != configRequest) {
                        return
                    }
                    ToastUtils.showShort(activity, errorResult.msg)
                }
            },
        )
    }

    /**
     * Applies the current count and difficulty to the chosen conversation. It then rebinds the
     * existing conversation object to that id and reloads the messages.
     */
    private fun switchTo(record: StudyPlanCustomizationConversationSummary) {
        val conversation = activity.studyPlanConversation() ?: return
        if (record.conversationId == conversation.id) {
            return
        }
        // Pending and in-flight pushes for the old conversation are cancelled first, so they
        // cannot overwrite the config after the switch.
        debounce?.let(handler::removeCallbacks)
        configRequest++
        configDisposable?.dispose()
        val count = courseCount.coerceIn(1, 6)
        val value = difficultyValue()
        activity.showLoadingDialog()
        ServerManager.updateStudyPlanCustomizationConfig(
            UpdateStudyPlanCustomizationConfigEnvelope.Request(record.conversationId, count, value),
            object : MyObserver<UpdateStudyPlanCustomizationConfigEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    configDisposable = d
                }

                override fun onData(response: UpdateStudyPlanCustomizationConfigEnvelope.Response) {
                    if (!isActive) {
                        return
                    }
                    // If the response carries no config, one is built locally from the values that
                    // were sent, so the bar and conversation still match the request.
                    val config = response.config ?: StudyPlanCustomizationConfig(count, mapDifficulty(value))
                    courseCount = config.courseCount.coerceIn(1, 6)
                    difficulty = config.difficulty ?: mapDifficulty(value)
                    // The shared conversation object is mutated in place and its cached messages
                    // are cleared before the activity stores it and reloads the message list.
                    conversation.id = record.conversationId
                    conversation.lastedMessages = emptyList()
                    conversation.scenario = "SCENARIO_NEW_SCENE_COURSE_CUSTOMIZATION"
                    conversation.mode = ConversationMode.NORMAL_MODE
                    conversation.studyPlanCustomizationConfig = config
                    activity.rememberStudyPlanConversation()
                    refreshBar()
                    activity.resetStudyPlanMessages()
                    activity.reloadStudyPlanMessages()
                }

                override fun onError(errorResult: ErrorResult) {
                    // On failure the current conversation and fields stay untouched; only the
                    // loading dialog closes.
                    activity.disMissLoadingDialog()
                    ToastUtils.showShort(activity, errorResult.msg)
                }
            },
        )
    }

    /**
     * If the user has already written, stale tips are removed instead of being fetched.
     */
    private fun loadTipsIfNeeded() {
        if (!isActive) {
            return
        }
        if (hasUserMessage()) {
            activity.studyPlanAdapter()?.removeStudyPlanCustomizationTips()
        } else {
            loadTips()
        }
    }

    /**
     * On every early exit the adapter's refresh indicator is ended, so a manual refresh never
     * spins forever.
     */
    private fun loadTips() {
        if (!isActive || hasUserMessage()) {
            activity.studyPlanAdapter()?.endStudyPlanCustomizationTipsRefreshing()
            return
        }
        ServerManager.listStudyPlanCustomizationTips(object : MyObserver<ListStudyPlanCustomizationTipsEnvelope.Response>() {
            // The tips call is not tracked, so release cannot cancel it; the checks in onData
            // guard the late result instead.
            override fun onBegin(d: Disposable) = Unit

            override fun onData(response: ListStudyPlanCustomizationTipsEnvelope.Response) {
                val adapter = activity.studyPlanAdapter()
                    ?: return
                // Checked again because the user may have sent a message while the request was
                // running.
                if (!isActive || hasUserMessage()) {
                    adapter.endStudyPlanCustomizationTipsRefreshing()
                    return
                }
                // At most three tips are shown. An empty list removes the tip row instead of
                // showing an empty one.
                val tips = response.tips.take(3)
                if (tips.isEmpty()) {
                    adapter.removeStudyPlanCustomizationTips()
                    return
                }
                adapter.setStudyPlanCustomizationTips(tips)
                activity.scrollStudyPlanToBottom()
            }

            override fun onError(errorResult: ErrorResult) {
                activity.studyPlanAdapter()?.endStudyPlanCustomizationTipsRefreshing()
            }
        })
    }

    private fun showGenerating() {
        if (activity.isFinishing) {
            return
        }
        // A second wait event while the dialog is showing does not stack another dialog.
        if (generatingDialog?.isShowing == true) {
            return
        }
        generatingDialog = CourseContentGeneratingDialog(activity).also { it.show() }
    }

    private fun hideGenerating() {
        generatingDialog?.dismiss()
        generatingDialog = null
    }

    private fun openPlan(plan: CustomizedStudyPlan) = openRelatedPlan(plan.asStudyPlanStub())

    private fun openRelatedPlan(plan: StudyPlan) =
        StudyPlanDetailsActivity.start(activity, plan, null)

    private fun openCourse(course: CustomizedSceneCourseOutline, studyPlanId: String) {
        // A course still preparing is polled by the loader. When it is ready, its new status is
        // written into the chat list and the details screen opens with the fresh summary.
        if (course.status == CourseStatusEnum.COURSE_STATUS_PREPARING) {
            SceneCoursePreparingLoader.presentAndPoll(activity, course.id, studyPlanId, { detail, _ ->
                updateCourseStatus(course.id, detail.summary.status)
                SceneCourseDetailsActivity.start(
                    activity,
                    course.id,
                    studyPlanId,
                    detail.summary,
                    null,
                )
            })
            return
        }
        // A course that is not preparing opens straight away with a summary built from the outline
        // fields already in the message.
        SceneCourseDetailsActivity.start(
            activity,
            course.id,
            studyPlanId,
            sceneCourseSummaryForOutline(
                course.id,
                course.title,
                course.introduction,
                course.coverImgUrl,
                course.difficulty,
                course.status,
            ),
            null,
        )
    }

    /**
     * Every customization-result message that contains the course gets a copied result with the
     * course's new status, and only those rows are redrawn.
     */
    private fun updateCourseStatus(courseId: String, status: CourseStatusEnum) {
        val adapter = activity.studyPlanAdapter() ?: return
        adapter.chatMessages.forEachIndexed { index, chat ->
            val message = chat.systemMessage ?: return@forEachIndexed
            if (message.messageType != "SYSTEM_MESSAGE_TYPE_STUDY_PLAN_CUSTOMIZATION") {
                return@forEachIndexed
            }
            val result = message.studyPlanCustomizationResult ?: return@forEachIndexed
            // A message that does not list this course is skipped, so the same course id in
            // several messages updates each of them.
            val itemIndex = result.contents.indexOfFirst { it.id == courseId }
            if (itemIndex < 0) {
                return@forEachIndexed
            }
            val contents = result.contents.toMutableList()
            contents[itemIndex] = contents[itemIndex].copy(status = status)
            // The plan is marked ready once none of its courses is still preparing.
            val studyPlan = result.studyPlan.takeIf {
                contents.any { item -> item.status == CourseStatusEnum.COURSE_STATUS_PREPARING }
            } ?: result.studyPlan.copy(status = CourseStatusEnum.COURSE_STATUS_OK)
            message.studyPlanCustomizationResult = result.copy(studyPlan = studyPlan, contents = contents)
            adapter.notifyItemChanged(index)
        }
    }

    private fun refreshBar() {
        // With no difficulty, or an empty level, the bar shows A2. The count is clamped again
        // because the bar must never show a value outside 1..6.
        val level = difficulty?.level?.takeIf { it.isNotEmpty() } ?: "A2"
        bar?.update(level, courseCount.coerceIn(1, 6))
    }

    /**
     * Returns the numeric difficulty clamped to 1..6, or 2 when it is unknown, matching the
     * default used by mapDifficulty in preferenceDifficulty.
     */
    private fun difficultyValue(): Int = difficulty?.difficulty?.coerceIn(1, 6) ?: 2

    /**
     * User and AI loading placeholders also count, so tips disappear as soon as a send is in
     * progress, not just after the message lands.
     */
    private fun hasUserMessage(): Boolean =
        activity.studyPlanAdapter()?.chatMessages?.any { chat ->
            val type = chat.userMessage?.messageType ?: return@any false
            type in listOf(
                "USER_MESSAGE_TYPE_USER_SEND_TEXT",
                "USER_MESSAGE_TYPE_USER_SEND_AUDIO",
                "USER_MESSAGE_TYPE_USER_SEND_LOCAL_TEXT",
                "USER_MESSAGE_TYPE_USER_LOADING",
                "USER_MESSAGE_TYPE_AI_LOADING",
                "USER_MESSAGE_TYPE_USER_SEND_FOLLOW",
            )
        } == true

    /**
     * Without a stored user preference, the default is value 2, which maps to level A2.
     */
    private fun preferenceDifficulty(): CourseDifficulty =
        DataCenter.getInstance().user?.summary?.englishLevel?.difficultyPreference
            ?: mapDifficulty(2)

    /**
     * Index 0 of both arrays is never reached because of the clamp. For example, 0 becomes 1 and
     * gives A1, and 9 becomes 6 and gives C2.
     */
    private fun mapDifficulty(value: Int): CourseDifficulty {
        val levels = arrayOf("", "A1", "A2", "B1", "B2", "C1", "C2")
        val names = arrayOf("", "入门", "初级", "中级", "中高", "高级", "专家")
        val clamped = value.coerceIn(1, 6)
        return CourseDifficulty(clamped, levels[clamped], names[clamped], "")
    }
}
