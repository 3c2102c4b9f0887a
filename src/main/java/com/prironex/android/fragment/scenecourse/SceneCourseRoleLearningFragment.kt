/*
 * Shows the role-learning tab of a scene course: progress counts, a list of units, and buttons
 * that start, resume or restart a mock-test conversation in TalkActivity. onCreate reads the
 * values that newInstance packed into the arguments. onViewCreated fills the views and the unit
 * adapter once, while onResume asks the server again, on every resume, for the latest unfinished
 * conversation and for whether any conversation was created before. Those two answers land in
 * unfinishedConversation and hasPracticeBefore, which the click handlers read later to choose
 * between resume, restart, challenge mode and the random challenge prompt. Every network
 * subscription goes into one CompositeDisposable, which is cleared together with the view.
 */
package com.prironex.android.fragment.scenecourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity
import com.prironex.android.activity.scenecourse.SceneCourseUnitDetailsActivity
import com.prironex.android.activity.talk.TalkActivity
import com.prironex.android.adapter.scenecourse.SceneCourseUnitListAdapter
import com.prironex.android.config.config
import com.prironex.android.databinding.FragmentSceneCourseRoleLearningBinding
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.PracticeHistoryDialog
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.model.DataCenter
import com.prironex.android.model.SceneCourse.SceneCourseRoleLearningContent
import com.prironex.android.model.SceneCourse.SceneCourseUnitDetail
import com.prironex.android.model.bean.ConversationMode
import com.prironex.android.model.conversationV2.ConversationV2
import com.prironex.android.model.conversationV2.GetCreatedConversationNumEnvelope
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse
import com.prironex.android.model.conversationV2.scenarioEnum
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ConversationCache
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ViewUtils
import com.prironex.android.viewmodel.scenecourse.SceneCourseDetailsViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.random.Random

class SceneCourseRoleLearningFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSceneCourseRoleLearningBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays null when no arguments were given; initView, updateContent, goToPractice,
     * showPracticeHistory and loadUnfinishedConversation all return early in that case.
     */
    private var roleLearningContent: SceneCourseRoleLearningContent? = null
    /**
     * When true, the challenge button is hidden and the free badge is shown, only the first unit
     * opens as free, and the VIP checks in goToPractice and on the restart button are skipped.
     */
    private var isCourseFree = false
    private var courseId: String? = null
    private var studyPlanId: String? = null

    private lateinit var unitListAdapter: SceneCourseUnitListAdapter
    private val compositeDisposable = CompositeDisposable()


    /**
     * Set by loadUnfinishedConversation: the server's conversation on success, null on the
     * not-found reason, and left as it was on any other error. selectChallengeMode uses it to warn
     * first, and goToPractice(true, …) hands it to TalkActivity through ConversationCache.
     */
    private var unfinishedConversation: ConversationV2? = null
    /**
     * False until the count request answers; an error leaves it unchanged.
     */
    private var hasPracticeBefore = false

    companion object {
        private const val ARG_ROLE_LEARNING_CONTENT = "arg_role_learning_content"
        private const val ARG_IS_COURSE_FREE = "arg_is_course_free"

        private const val ARG_COURSE_ID = "arg_course_id"
        private const val ARG_STUDY_PLAN_ID = "arg_study_plan_id"

        /**
         * The free flag and ids are copied from the view model when the fragment is created, so
         * later changes in the view model are not seen here.
         */
        fun newInstance(roleLearningContent: SceneCourseRoleLearningContent, viewModel: SceneCourseDetailsViewModel): SceneCourseRoleLearningFragment {
            val fragment = SceneCourseRoleLearningFragment()
            val args = Bundle().apply {
                putSerializable(ARG_ROLE_LEARNING_CONTENT, roleLearningContent)
                putBoolean(ARG_IS_COURSE_FREE, viewModel.isCourseFree())
                putString(ARG_STUDY_PLAN_ID, viewModel.studyPlanId)
                putString(ARG_COURSE_ID, viewModel.courseId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are null, every field keeps its default: no content, not free, null ids.
        arguments?.let {
            roleLearningContent =
                it.getSerializable(ARG_ROLE_LEARNING_CONTENT) as SceneCourseRoleLearningContent?
            isCourseFree = it.getBoolean(ARG_IS_COURSE_FREE)


            courseId = it.getString(ARG_COURSE_ID)
            studyPlanId = it.getString(ARG_STUDY_PLAN_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSceneCourseRoleLearningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView must run before updateContent, because updateContent reads the
        // lateinit unitListAdapter.
        initView()
        addListener()
        setupRecyclerView()

        updateContent()
    }

    private fun initView() {


        // Without content the labels keep whatever the layout defines.
        val content = roleLearningContent ?: return

        val totalUnits = content.units.size
        val completedForm = content.learningProgress.completedBasicLearningCount
        val completedQuiz = content.learningProgress.completedPracticeQuizCount
        val completedDaily = content.learningProgress.completedExpertChallengeCount
        val practiceBestScore = content.learningProgress.maxPracticeScore


        // Example: 5 units with 3 basic lessons done shows "3/5".
        binding.tvBasicLearningText.text = "${completedForm}/${totalUnits}"
        binding.tvPracticeQuizText.text = "${completedQuiz}/${totalUnits}"
        // A null best score shows the fallback text; otherwise one decimal is kept, so 86.46 shows
        // as "86.5".
        binding.tvPracticeScoreText.text =
            practiceBestScore?.let { "%.1f".format(it) } ?: "无"

        binding.challengeBtn.isVisible = !isCourseFree
        binding.practiceFreeBadge.isVisible = isCourseFree

        val practiceReports = content.sceneSimulation.practiceReports
        // Both branches set the margins, so the layout stays right when the report list changes
        // between calls. With reports the history entry is shown and the container uses left m20
        // and right m55; without them it uses m40 on both sides.
        if (practiceReports.isNotEmpty()) {
            binding.lessonToRecord.isVisible = true

            val layoutParams = binding.lessonToBtnContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = resources.getDimension(R.dimen.m20).toInt()
            layoutParams.rightMargin = resources.getDimension(R.dimen.m55).toInt()
            binding.lessonToBtnContainer.layoutParams = layoutParams
        } else {
            binding.lessonToRecord.isVisible = false

            val layoutParams = binding.lessonToBtnContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = resources.getDimension(R.dimen.m40).toInt()
            layoutParams.rightMargin = resources.getDimension(R.dimen.m40).toInt()
            binding.lessonToBtnContainer.layoutParams = layoutParams
        }

    }

    private fun addListener() {

        // applySingleDebouncing drops rapid repeat taps on the same view, so a double tap does not
        // open two dialogs or start TalkActivity twice.
        ClickUtils.applySingleDebouncing(binding.challengeBtn) {
            // 模式切换
            selectChallengeMode()
        }

        // This start button is visible only while no unfinished conversation is known. It passes
        // through goToPractice, which may show the random challenge prompt instead of launching.
        ClickUtils.applySingleDebouncing(binding.lessonToShizhan) {
            goToPractice(false, ConversationMode.NORMAL_MODE)
        }

        // A non-VIP user on a paid course goes to the pay page before any confirmation. Otherwise,
        // after confirming, a fresh normal-mode start runs, and no conversation is passed on.
        ClickUtils.applySingleDebouncing(binding.lessonToRestart) {
            // 如果不是VIP
            if (!isCourseFree && !DataCenter.getInstance().isVip()) {
                goToVipPage()
            } else {
                context?.let {
                    CommonAlertDialog.showPracticeRestartConfirm(it) {
                        goToPractice(false, ConversationMode.NORMAL_MODE)
                    }
                }
            }
        }

        // continueLearning = true skips both the VIP gate and the random prompt, and passes
        // unfinishedConversation on.
        ClickUtils.applySingleDebouncing(binding.lessonToRecover) {
            goToPractice(true, ConversationMode.NORMAL_MODE)
        }


        ClickUtils.applySingleDebouncing(binding.lessonToRecord) {
            showPracticeHistory()
        }

    }


    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        unitListAdapter = SceneCourseUnitListAdapter()
        binding.rvUnits.layoutManager = LinearLayoutManager(context)
        binding.rvUnits.adapter = unitListAdapter

        // Example: on a free course, index 0 gives isUnitFree = true and index 1 gives false; on a
        // paid course it is always false. Nothing opens while courseId is null, and the unit is
        // wrapped with an empty list.
        unitListAdapter.setOnUnitClickListener { unit, index ->
            val isUnitFree = isCourseFree && index == 0 // 如果课程是免费的，则只有第一个单元可以进入学习
            context?.let {
                courseId?.let { courseId ->
                    SceneCourseUnitDetailsActivity.start(it, courseId, unit.id,studyPlanId,
                        SceneCourseUnitDetail(unit,emptyList()),isUnitFree)
                }

            }
        }
    }

    /**
     * 更新内容
     */
    private fun updateContent() {
        val content = roleLearningContent ?: return
        unitListAdapter.updateUnits(content.units, isCourseFree)
    }


    /**
     * The VIP check here ignores isCourseFree. The selected icon stays visible while the dialogs
     * are open and is hidden when the user leaves or starts. With an unfinished conversation,
     * confirming the first warning opens the rules dialog, so two dialogs appear in a row.
     */
    private fun selectChallengeMode() {

        if (!DataCenter.getInstance().isVip()) {
            // 非会员显示VIP弹窗
            goToVipPage()
            return
        }
        binding.challengeModeSelectedIcon.visibility = View.VISIBLE
        // 有未完成的对话时，先确认是否重新开始
        unfinishedConversation?.let { conversation ->
            context?.let {
                val dialog = WarningDialog(
                    it,
                    R.style.bottom_sheet_dialog,
                    "发现未完成的练习记录",
                    "开启挑战模式需要重新开始新的对话。是否清空当前记录并开启挑战？",
                    "暂时离开",
                    "开启挑战",
                    0,
                    {
                        binding.challengeModeSelectedIcon.visibility = View.GONE
                    },
                    {
                        confirmStartChallengeModePractice()
                    }
                )
                dialog.show()
            }
        } ?: run {
            confirmStartChallengeModePractice()
        }

    }

    /**
     * Returns true only when it opened the prompt; the caller then drops its own launch.
     * nextInt(100) yields 0..99, and 0..29 pass, which is 30 of 100. The cooldown is counted in
     * epoch seconds: stored 1000 and now 1250 gives 250 < 300, so there is no prompt and the
     * normal launch goes on. The timestamp is saved before the dialog shows, so leaving the dialog
     * still starts the five-minute window.
     */
    private fun autoStartChallengeModePracticeIfNeeded(): Boolean {

        // 非免费课程并且之前练习过，则30%的概率出现挑战模式提醒

        if (!isCourseFree && hasPracticeBefore) {
            if (Random.nextInt(100) < 30) {
                // 5分钟不在出现
                if (System.currentTimeMillis() / 1000 - SPManager.lastEnterAutoChallengeModePracticeTime >= 5 * 60) {
                    SPManager.lastEnterAutoChallengeModePracticeTime = System.currentTimeMillis() / 1000
                    confirmStartChallengeModePractice("来试试挑战模式？\n难度升级，进步更快！")
                    return true

                }
            }

        }
        return false
    }


    /**
     * selectChallengeMode uses the default title, and the automatic prompt passes its own.
     * Confirming calls goToPractice with CHALLENGE_MODE, which re-checks VIP and never shows the
     * automatic prompt again.
     */
    private fun confirmStartChallengeModePractice(title: String = "即将进入挑战模式") {
        context?.let {
            val dialog = WarningDialog(
                it,
                R.style.bottom_sheet_dialog,
                title,
                "挑战规则：\n" +
                        "• AI消息将不显示文本\n" +
                        "• 禁用翻译和查词功能\n" +
                        "• 禁用回复提示和中文求助\n" +
                        "• 完全靠自己的实力对话\n" +
                        "\n" +
                        "挑战奖励：\n" +
                        "• 获得挑战模式专属奖杯标记\n" +
                        "• 能力分数提升更快\n" +
                        "• 真实提升口语能力",
                true,
                "暂时离开",
                "立即开始",
                0,
                {
                    binding.challengeModeSelectedIcon.visibility = View.GONE
                },
                {
                    goToPractice(false, ConversationMode.CHALLENGE_MODE)
                    binding.challengeModeSelectedIcon.visibility = View.GONE
                }
            )
            dialog.show()
        }
    }

    /**
     * Does nothing unless the host is SceneCourseDetailsActivity; the activity's own pageName is
     * passed along.
     */
    private fun goToVipPage() {
        (activity as? SceneCourseDetailsActivity)?.let {
            it.gotoPayPage(
                "AI情景课\n解锁实战演练",
                "ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION", it.pageName
            )
        }
    }


    /**
     * Only fresh starts on paid courses need VIP, so resuming an existing conversation is allowed
     * without it.
     */
    private fun goToPractice(continueLearning: Boolean, modeArgs: ConversationMode) {
        if (!isCourseFree && !DataCenter.getInstance().isVip() && !continueLearning) {
            goToVipPage()
            return
        }
        val context = context ?: return
        val content = roleLearningContent ?: return


        // The prompt is shown only for a fresh normal-mode start. When it opens, this launch is
        // dropped, and confirming the prompt re-enters here with CHALLENGE_MODE, which does not
        // prompt.
        if (!continueLearning && modeArgs != ConversationMode.CHALLENGE_MODE && autoStartChallengeModePracticeIfNeeded()) {
            return
        }
        val intent = Intent(context, TalkActivity::class.java)

        // The cache is cleared before the resumed conversation is set; in the other order, the
        // resume would lose its conversation. A fresh start leaves the cache empty.
        ConversationCache.clear()

        intent.putExtra(config.SCENARIO, "SCENARIO_SIMULATION_MOCK_TEST")
        // 标记是来自场景课，退出时需要返回
        intent.putExtra("is_from_scene_course", true)
        // Null ids are sent as empty strings. The scene simulation goes both as its id and as
        // JSON.
        intent.putExtra("scene_course_id", courseId?:"")
        intent.putExtra("study_plan_id", studyPlanId?:"")
        intent.putExtra(config.sceneSimulationMockTestId, content.sceneSimulation.id)
        intent.putExtra(config.sceneSimulationMockTest, GsonUtil.objectToJson(content.sceneSimulation))
        intent.putExtra(config.conversationMode, modeArgs)

        if (continueLearning) {
            ConversationCache.setCurrentConversation(unfinishedConversation)
        }
        context.startActivity(intent)


    }
    /**
     * Shows nothing unless the host is SceneCourseDetailsActivity and its view model already holds
     * course details. The reports are shown in the reverse of their stored order.
     */
    private fun showPracticeHistory() {
        val context = context ?: return

        val content = roleLearningContent ?: return

        if (context is SceneCourseDetailsActivity) {
            val detailsData = context.viewModel.sceneCourseDetails.value ?: return
            val dialog = PracticeHistoryDialog(
                context,
                R.style.bottom_sheet_dialog,
                content.sceneSimulation.practiceReports.reversed(), // 降序
                detailsData
            )
            dialog.setCancelable(true)
            dialog.show()

        }



    }

    /**
     * The two requests run independently, with no order between their callbacks.
     */
    private fun loadUnfinishedConversation() {

        val roleLearningContent = roleLearningContent ?: return
        val request = GetMockTestConversationRequest()
        request.sceneSimulationMockTestId = roleLearningContent.sceneSimulation.id
        ServerManager.get_latest_not_finished_conversation(
            request,
            object : MyObserver<GetMockTestConversationResponse>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(resp: GetMockTestConversationResponse) {
                    unfinishedConversation = resp.conversation
                    // Called on the root before the visibility changes below. On success the
                    // restart, resume and view buttons are shown and the start button is hidden.
                    ViewUtils.innerShowDelayedTransitionAnimation(binding.root)
                    binding.lessonToRestart.visibility = View.VISIBLE
                    binding.lessonToRecover.visibility = View.VISIBLE
                    binding.lessonToView.visibility = View.VISIBLE
                    binding.lessonToShizhan.visibility = View.GONE
                }

                override fun onError(errorResult: ErrorResult) {
                    L.i("获取未完成对话信息为：" + errorResult.error)
                    // Only this reason resets the state to "nothing to resume"; other errors keep
                    // the previous buttons and unfinishedConversation.
                    if (errorResult.reason == "ERROR_REASON_MOCK_TEST_LATEST_CONVERSATION_NOT_FOUND") {
                        unfinishedConversation = null
                        // 不显示“恢复”课程按钮，只显示“开始课程”按钮
                        ViewUtils.innerShowDelayedTransitionAnimation(binding.root)
                        binding.lessonToRestart.visibility = View.GONE
                        binding.lessonToRecover.visibility = View.GONE
                        binding.lessonToView.visibility = View.GONE
                        binding.lessonToShizhan.visibility = View.VISIBLE
                    }
                }

                override fun onEnd() {

                }
            })

        ServerManager.getCreatedConversationNum(
            GetCreatedConversationNumEnvelope.Request(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST),
            object : MyObserver<GetCreatedConversationNumEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(resp: GetCreatedConversationNumEnvelope.Response) {
                    // A count of 0 gives false, so a first-time user never gets the random
                    // challenge prompt.
                    hasPracticeBefore = resp.conversationNum > 0
                }

                override fun onEnd() {

                }

                override fun onError(errorResult: ErrorResult?) {

                }
            })
    }

    /**
     * Runs every time the user comes back, for example from TalkActivity, so the buttons reflect a
     * conversation that was finished or left there.
     */
    override fun onResume() {
        super.onResume()
        loadUnfinishedConversation()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // clear() disposes pending requests, so their callbacks do not touch the released binding.
        // Unlike dispose(), it keeps the container usable for the next onResume after the view is
        // recreated.
        compositeDisposable.clear()
    }
}
