/*
 * Runs a three-step onboarding questionnaire laid out as a scrolling conversation. Each question
 * is read aloud with text-to-speech, and each answer replaces the option buttons with a summary
 * view before the next question appears: question 1, then the difficulty level, then a
 * multi-select. The nested ViewModel starts loading the survey when it is constructed and keeps
 * the chosen answers. It also saves the difficulty setting, and on completion it submits every
 * answer keyed by the loaded survey's question ids. The activity then opens free chat and
 * finishes. All network subscriptions share one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.prironex.android.activity.guidance.new_user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.prironex.android.R
import com.prironex.android.activity.proficiency.MyProficiencyDetailsActivity
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityNewUserGuidanceBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.DataCenter
import com.prironex.android.model.settingsave.SaveSettingsRequest
import com.prironex.android.model.settingsave.SaveSettingsResponse
import com.prironex.android.model.survey.SurveyBean
import com.prironex.android.model.survey.SurveyOption
import com.prironex.android.model.survey.SurveyResp
import com.prironex.android.model.survey.SurveySubmit
import com.prironex.android.model.survey.SurveySubmitResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.ScreenUtils
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.StatusBarUtils
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.login.userUtil
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.OptionButton
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class NewUserGuidanceActivity : BaseActivity() {
    /**
     * Action deferred by the assessment result, run once 500 ms after the next onResume and then
     * cleared. Null means nothing is pending.
     */
    private var onResumeHandler: (() -> Unit)? = null

    private lateinit var binding: ActivityNewUserGuidanceBinding

    /**
     * Light status bar icons only in tablet landscape, where init hides the dark background
     * containers and recolours the skip text.
     */
    override fun isStatusBarLightStyle(): Boolean {
        return isTabletAndLandscape
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * A plain nested class, created once per activity instance during field initialisation. Its
     * survey request therefore starts before onCreate, and its answers are lost if the activity is
     * recreated.
     */
    private val viewModel = ViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_LANGUAGE_PROFICIENCY"
        binding = ActivityNewUserGuidanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //status bar
        val layoutParams = binding.skip.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = StatusBarUtils.windowStatusBarHeight
        binding.skip.layoutParams = layoutParams
        init()
        userUtil.updateUserInfoIfNeeded(this, null)
    }

    val isTabletAndLandscape: Boolean
        get() {
            val configuration: Configuration = resources.configuration
            val screenWidthDp: Int = configuration.smallestScreenWidthDp
            val orientation: Int = resources.configuration.orientation
            // Both conditions must hold. A tablet with smallestScreenWidthDp 800 in portrait gives
            // false, and a 411 dp phone in landscape also gives false.
            return screenWidthDp >= 800 && orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra yields -1 and a null intent yields 0, so both fail the check
                // below and leave nothing pending.
                val difficulty =
                    result.data?.getIntExtra("PROFICIENCY_DIFFICULTY", -1) ?: 0
                if (difficulty > 0) {
                    // The save is deferred to onResume instead of running here. The handler it
                    // triggers indexes the six level buttons with difficulty - 1, so it expects 1
                    // to 6.
                    onResumeHandler = {
                        viewModel.saveDifficulty(this, difficulty)
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        if (onResumeHandler != null) {
            // The lambda reads the field when it runs and nulls it afterwards, so the deferred
            // save happens only once.
            binding.root.postDelayed({
                onResumeHandler?.invoke()
                onResumeHandler = null
            }, 500)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any question or completion speech when the page leaves the foreground.
        AudioService.getInstance().stop()
    }

    override fun onDestroy() {
        // Disposes pending survey, settings and submit requests so their observers stop calling
        // back after the activity is gone.
        viewModel.clear()
        super.onDestroy()
    }
    private fun init() {
        ClickUtils.applySingleDebouncing(binding.skip) { v: View? ->
            skip()
        }
        binding.talkVideoContainer.scaleType = ScaleType.ScaleAspectFitCenter
        // The player action and monitor callbacks are empty; the container only displays with
        // aspect-fit scaling.
        binding.talkVideoContainer.initPlayerController(
            this,
            this,
            object : IPlayerAction {
                override fun startAction() {
                }

                override fun endAction() {
                }

                override fun onVideoSizeChanged(width: Int, height: Int, mScaleType: ScaleType) {
                }
            },
            object : IMonitor {
                override fun monitor(
                    isSucceed: Boolean,
                    event: String,
                    errorCode: Int,
                    monitorCode: Int,
                    reason: String
                ) {
                }
            })
        val mWidth = ScreenUtils.getScreenWidth(this) //获取屏幕的宽度
        // The height is the width divided by 1.618. For example, a 1080 px wide screen gives (1080
        // / 1.618).toInt() = 667 px.
        val mHeight: Int = (mWidth / 1.618).toInt() //按固定比例设置控件的高度

        binding.talkVideoBgContainer.getLayoutParams().height = mHeight
        binding.talkVideoContainerBg.getLayoutParams().height = mHeight
        if (isTabletAndLandscape) {
            binding.skip.setTextColor(getColor(R.color.primary_text_color))
            binding.talkVideoBgContainer.setVisibility(View.GONE)
            binding.talkVideoContainerBg.setVisibility(View.GONE)
        }
        val file = DataCenter.getInstance().conversationBgFile
        // A null file or an empty assetUrl both fall through to the bundled default GIF.
        if (!file?.assetUrl.isNullOrEmpty()) {
            GlideUtil.setGifImg(this, file?.assetUrl, binding.talkVideoContainerBg)
        } else {
            Glide.with(this)
                .asGif()  // 类型为 GifDrawable
                .load(R.drawable.default_bg)  // 资源ID
                .into(binding.talkVideoContainerBg)
        }
        // Only the first question is shown at start; each later step is revealed by the previous
        // answer's handler.
        showQuestion1()
    }

    private fun skip() {
        // Non-cancelable confirmation. The first click callback finishes the activity unless
        // ClickUtil.FastClick() flags a repeat click, and the second callback does nothing.
        val warningDialog = WarningDialog(this, R.style.bottom_sheet_dialog,
            "跳过偏好设置？",
            "完成偏好设置，有助于提高学习效率，建议不要跳过。",
            "跳过",
            "我知道了",
            0,
            { v ->
                if (ClickUtil.FastClick()) {
                    return@WarningDialog
                } else {
                    finish()
                }
            }) { v: View? ->
            }
        warningDialog.setCancelable(false);
        warningDialog.show()
    }

    private fun showQuestion1() {
        playTTS(binding.question1.text.toString()) {
        }
        val options = arrayOf(binding.q1Option1, binding.q1Option2, binding.q1Option3)
        // 添加点击事件监听器
        ClickUtils.applySingleDebouncing(options) { v ->
            val btn = v as OptionButton
            binding.root.innerShowDelayedTransitionAnimation()
            binding.options1Container.visibility = View.GONE
            binding.answer1.visibility = View.VISIBLE
            binding.answer1.configure(btn.title, btn.subtitle, btn.icon)
            // Sent as the answer to the survey's first question in submitSurvey.
            viewModel.selectedQ1Answer = btn.title
            showQuestion2()
        }
    }

    private fun showQuestion2() {
        playTTS(binding.question2.text.toString()) {

        }
        binding.question2.visibility = View.VISIBLE
        binding.options2Container.visibility = View.VISIBLE
        binding.proficiencyAssessmentBtn.visibility = View.VISIBLE
        scrollToBottom()
        // Array order defines the level as index + 1, so q2OptionA1 is 1 and q2OptionC2 is 6.
        val buttons = arrayOf(
            binding.q2OptionA1,
            binding.q2OptionA2,
            binding.q2OptionB1,
            binding.q2OptionB2,
            binding.q2OptionC1,
            binding.q2OptionC2
        )

        ClickUtils.applySingleDebouncing(buttons) { v ->
            val difficulty = buttons.indexOf(v) + 1
            // saveDifficulty fires onSelectedDifficultyChanged synchronously before the network
            // call, so the flow advances whatever the server replies.
            viewModel.saveDifficulty(this, difficulty)
        }

        // Opens the proficiency assessment. A positive PROFICIENCY_DIFFICULTY in its OK result
        // goes through onResumeHandler into the same saveDifficulty path.
        ClickUtils.applySingleDebouncing(binding.proficiencyAssessmentBtn) {
            val intent = Intent().apply {
                setClass(this@NewUserGuidanceActivity, MyProficiencyDetailsActivity::class.java)
                putExtra("IS_CLOSE_WHEN_FINISH", true)
            }
            launcher.launch(intent)
        }

        // Maps the level back to its button. For example, difficulty 3 picks buttons[2],
        // q2OptionB1, whose title becomes the second answer, whether it was tapped or came from
        // the assessment.
        viewModel.onSelectedDifficultyChanged = { difficulty ->
            val button = buttons[difficulty - 1]
            binding.root.innerShowDelayedTransitionAnimation()
            binding.options2Container.visibility = View.GONE
            binding.proficiencyAssessmentBtn.visibility = View.GONE
            binding.answer2.visibility = View.VISIBLE
            binding.answer2.configure(button.title, button.subtitle, button.icon)
            viewModel.selectedQ2Answer = button.title
            showQuestion3()
        }
    }

    private fun showQuestion3() {
        playTTS(binding.question3.text.toString().replace("(多选)", "")) {

        }
        binding.question3.visibility = View.VISIBLE
        binding.options3Container.visibility = View.VISIBLE
        binding.buttonContinue.visibility = View.VISIBLE
        scrollToBottom()

        // Local list captured by both listeners below. It holds each currently selected button
        // exactly once.
        val selectedButtons = mutableListOf<OptionButton>()
        val buttons = arrayOf(
            binding.q3Option1,
            binding.q3Option2,
            binding.q3Option3,
            binding.q3Option4,
            binding.q3Option5
        )
        // Debounced with a 0 interval. Each tap flips the selection; the button is removed, then
        // re-added only if now selected, so the list never holds duplicates.
        ClickUtils.applySingleDebouncing(buttons, 0) { v ->
            val btn = v as OptionButton
            binding.root.innerShowDelayedTransitionAnimation()
            btn.isOptionSelected = !btn.isOptionSelected
            if (selectedButtons.contains(btn)) {
                selectedButtons.remove(btn)
            }
            if (btn.isOptionSelected) {
                selectedButtons.add(btn)
            }
            // Continue is enabled only while at least one option is selected.
            binding.buttonContinue.isButtonEnabled = selectedButtons.isNotEmpty()
        }

        ClickUtils.applySingleDebouncing(binding.buttonContinue) {
            if (selectedButtons.isEmpty()) return@applySingleDebouncing
            // Restores layout order. Tapping q3Option4 and then q3Option2 gives [q3Option2,
            // q3Option4].
            if (selectedButtons.size > 1) {
                selectedButtons.sortBy {
                    buttons.indexOf(it)
                }
            }
            // Replaces the default listOf("") with the chosen titles for the third survey
            // question.
            viewModel.selectedQ3Answers = selectedButtons.map { it.title }
            binding.root.innerShowDelayedTransitionAnimation()
            binding.buttonContinue.visibility = View.GONE
            binding.options3Container.visibility = View.GONE
            binding.answer3.visibility = View.VISIBLE
            // The summary shows each selection as a row-wrapped chip aligned to the end, like the
            // other answer views.
            binding.answer3.layoutManager = FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_END
            }
            binding.answer3.addItemDecoration(
                SpacesItemDecoration(
                    resources.getDimension(R.dimen.m15).toInt(),
                    0,
                    0,
                    resources.getDimension(R.dimen.m20).toInt()
                )
            )
            binding.answer3.adapter = Question3ItemAdapter(selectedButtons.map {
                Triple(it.title, it.subtitle, it.icon)
            })
            showCompletion()
        }
    }

    private fun showCompletion() {
        binding.complete1.visibility = View.VISIBLE
        binding.buttonComplete.visibility = View.VISIBLE
        scrollToBottom()

        // The loading dialog stays up until submitSurvey calls back. If the survey never loaded,
        // that happens at once without a request.
        ClickUtils.applySingleDebouncing(binding.buttonComplete) { v ->
            showLoadingDialog()
            viewModel.submitSurvey {
                disMissLoadingDialog()
                startChat("SCENARIO_FREE_CHAT")
                finish()
            }
        }

        // The second completion line appears and is spoken only after the first one's speech has
        // ended.
        playTTS(binding.complete1.text.toString()) {
            binding.root.innerShowDelayedTransitionAnimation()
            binding.complete2.visibility = View.VISIBLE
            scrollToBottom()
            playTTS(binding.complete2.text.toString()) {

            }
        }
    }

    private fun scrollToBottom() {
        // After 300 ms, scrolls to the full height of the scroll view's content child as measured
        // then, including views just made visible.
        binding.scrollview.postDelayed({
            binding.scrollview.smoothScrollTo(0, binding.scrollview.getChildAt(0).height)
        }, 300)
    }

    /**
     * Only speakEnded is forwarded to the caller; the other TTS states are ignored.
     */
    private fun playTTS(text: String, ended: () -> Unit) {
        AudioService.getInstance().playTTS(
            this,
            text,
            object : OnTTSStateListener {
                override fun speakStart() {

                }

                override fun speakFinish() {

                }

                override fun speakEnded() {
                    ended()
                }

                override fun portraitChange() {

                }
            })

    }

    class ViewModel {
        /**
         * No-op until showQuestion2 assigns the handler that advances the UI.
         */
        var onSelectedDifficultyChanged: (Int) -> Unit = {}
        var selectedQ1Answer: String = ""
        var selectedQ2Answer: String = ""
        /**
         * Defaults to a one-element list holding an empty string, not an empty list.
         */
        var selectedQ3Answers: List<String> = listOf("")

        private var survey: SurveyBean? = null

        private val compositeDisposable = CompositeDisposable()

        init {
            loadSurvey()
        }

        fun clear() {
            compositeDisposable.dispose()
        }

        fun loadSurvey() {
            ServerManager.getSurveyInfo(NEW_USER_SURVEY_ID, object : MyObserver<SurveyResp>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(surveyResp: SurveyResp) {
                    // A response without a survey leaves survey null, which makes submitSurvey
                    // complete without sending anything.
                    if (surveyResp.survey != null) {
                        survey = surveyResp.survey
                    }
                }

                override fun onEnd() {

                }

                override fun onError(errorResult: ErrorResult) {

                }
            })
        }

        /**
         * The context is used only to refresh user info after the server accepts the setting.
         * Failures are ignored.
         */
        fun saveDifficulty(context: Context, difficulty: Int) {
            onSelectedDifficultyChanged(difficulty)
            ServerManager.settingsSave(
                SaveSettingsRequest().apply {
                    setDifficultyPreference(difficulty)
                },
                object : MyObserver<SaveSettingsResponse>() {
                    override fun onBegin(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onData(saveSettingsResp: SaveSettingsResponse) {
                        userUtil.updateUserInfoIfNeeded(
                            context,
                            null
                        )
                    }

                    override fun onEnd() {}
                    override fun onError(errorResult: ErrorResult) {}
                })
        }

        fun submitSurvey(completion: () -> Unit) {
            // Copied to a local val so the mutable property can be smart-cast after the null
            // check.
            val survey = survey
            if (survey == null) {
                completion()
                return
            }
            val submitData = HashMap<String, SurveyOption>()
            // Answers are matched by position, not id. With questions [a, b, c], the map becomes a
            // to the Q1 title, b to the Q2 title and c to the Q3 titles. Extra questions are
            // skipped, and missing ones are simply absent.
            for ((index, item) in survey.questions.withIndex()) {
                when (index) {
                    0 -> {
                        submitData[item.id] =
                            SurveyOption(listOf(selectedQ1Answer))
                    }

                    1 -> {
                        submitData[item.id] =
                            SurveyOption(listOf(selectedQ2Answer))
                    }

                    2 -> {
                        submitData[item.id] =
                            SurveyOption(selectedQ3Answers)
                    }
                }
            }
            ServerManager.submitSurvey(
                SurveySubmit(
                    survey.id,
                    submitData
                ), object : MyObserver<SurveySubmitResponse>() {
                    override fun onBegin(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    // Completion runs from onEnd, not onData, and onData and onError do nothing,
                    // so the server's reply does not change what happens next.
                    override fun onEnd() {
                        completion()
                    }

                    override fun onData(t: SurveySubmitResponse) {

                    }

                    override fun onError(errorResult: ErrorResult) {
                    }
                })
        }

        companion object {
            /**
             * Survey id requested by loadSurvey.
             */
            const val NEW_USER_SURVEY_ID = "2"
        }
    }
}
