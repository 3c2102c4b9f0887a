/*
 * Builds the guidance bubble for one scene-course question. It inflates a layout, fills a title
 * and description chosen from the question's type and content, and wires the audio controls to a
 * view model. The view is its own ViewModelStoreOwner, so it gets a private view model, which is
 * set up with the question before any widget is touched. Construction runs in a fixed order: set
 * up the view model, inflate and fill the layout from the view model's current values, then
 * register LiveData observers on the supplied lifecycle owner to keep the play icon, timers, play
 * rate and listening-count text current. Detaching from the window removes those observers and
 * clears the store.
 */
package com.prironex.android.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.SceneCourseQuestionType
import com.prironex.android.model.SceneCourse.hasListeningContent
import com.prironex.android.utils.formatSpannableString
import com.prironex.android.viewmodel.SceneCourseQuestionGuidanceBubbleViewModel

class SceneCourseQuestionGuidanceBubbleContentView(
    context: Context,
    private val question: SceneCourseQuestion,
    private val goal: String,
    private val lifecycleOwner: LifecycleOwner
) : LinearLayout(context), ViewModelStoreOwner {

    /**
     * Must stay above viewModel. Property initializers run in declaration order, and
     * ViewModelProvider(this) calls getViewModelStore, which would hit an unassigned store if
     * these lines were swapped.
     */
    private val store: ViewModelStore = ViewModelStore()
    override fun getViewModelStore(): ViewModelStore = store
    /**
     * Because the store is fresh for each bubble, every bubble instance gets its own view model,
     * not one shared with the host screen.
     */
    private val viewModel = ViewModelProvider(this).get(SceneCourseQuestionGuidanceBubbleViewModel::class.java)

    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var playRateContainer: FrameLayout
    private lateinit var playRateButton: ImageButton
    private lateinit var playRateText: TextView
    private lateinit var audioPlayView: LinearLayout
    private lateinit var playPauseButton: ImageView
    private lateinit var currentTimeText: TextView
    private lateinit var totalDurationText: TextView
    private lateinit var playingText: TextView
    private lateinit var quickQTextView: TextView
    private lateinit var quickQAOthersSayText: TextView

    /**
     * The observers in setupViewModel write to lateinit widgets assigned in setupContent. LiveData
     * can deliver a current value as soon as observe is called with an active owner, so running
     * setupViewModel first could throw UninitializedPropertyAccessException.
     */
    init {
        initViewModel()  // Initialize ViewModel before UI setup
        setupContent()
        setupViewModel()  // Setup ViewModel observers after UI is ready
    }

    private fun setupContent() {
        // With attachToRoot set to true, the layout's children are added directly into this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_scene_course_question_guidance_bubble, this, true)

        // Find all views
        titleTextView = findViewById(R.id.title_text)
        descriptionTextView = findViewById(R.id.description_text)
        playRateContainer = findViewById(R.id.play_rate_container)
        playRateButton = findViewById(R.id.play_rate_button)
        playRateText = findViewById(R.id.play_rate_text)
        audioPlayView = findViewById(R.id.audio_play_view)
        playPauseButton = findViewById(R.id.play_pause_button)
        currentTimeText = findViewById(R.id.current_time_text)
        totalDurationText = findViewById(R.id.total_duration_text)
        playingText = findViewById(R.id.playing_text)
        quickQTextView = findViewById(R.id.quick_q_text)
        quickQAOthersSayText = findViewById(R.id.quick_qa_others_say_text)

        // Setup basic content
        titleTextView.text = getTitleText()
        descriptionTextView.text = getDescriptionText()

        // Quick question text is shown only for quick answer questions
        if (question.type == SceneCourseQuestionType.QUICK_ANSWER) {
            quickQTextView.visibility = View.VISIBLE
        } else {
            quickQTextView.visibility = View.GONE
        }

        // "Others say" text follows the quick question text visibility
        if (quickQTextView.visibility == View.VISIBLE) {
            quickQAOthersSayText.visibility = View.VISIBLE
        } else {
            quickQAOthersSayText.visibility = View.GONE
        }

        // Setup audio controls
        playRateText.text = viewModel.ttsPlayRateText
        playRateButton.setOnClickListener {
            viewModel.toggleTTSPlayRate()
        }
        // Debouncing drops rapid repeat taps, so togglePlay is not fired several times by one
        // burst of taps.
        ClickUtils.applySingleDebouncing(audioPlayView) {
            viewModel.togglePlay(context)
        }

        // Handle audio visibility
        if (hasAudioContent()) {
            audioPlayView.visibility = View.VISIBLE
        } else {
            audioPlayView.visibility = View.GONE
        }
    }

    private fun hasAudioContent(): Boolean {
        return question.hasListeningContent
    }

    private fun getTitleText(): String {
        // This when is an expression over the enum, so it must be exhaustive. Adding a question
        // type without a branch here fails to compile.
        return when (question.type) {
            SceneCourseQuestionType.SENTENCE_SHADOWING,
            SceneCourseQuestionType.WORD_SHADOWING -> "发音练习"
            SceneCourseQuestionType.TRANSLATE_ZH_TO_EN -> "翻译成英文"
            SceneCourseQuestionType.TRANSLATE_EN_TO_ZH_TEXT,
            SceneCourseQuestionType.TRANSLATE_EN_TO_ZH_LISTENING -> "翻译成中文"
            SceneCourseQuestionType.ENGLISH_DICTATION -> "复述练习"
            SceneCourseQuestionType.QUICK_ANSWER -> "快问快答"
            SceneCourseQuestionType.WORD_EXPLAIN_SINGLE_SELECT -> "选择释义"
            SceneCourseQuestionType.WORD_SENTENCE_CONSTRUCTION -> "单词造句"
            SceneCourseQuestionType.WORD_MATCHING -> "单词配对"
            SceneCourseQuestionType.WORD_SPELLING -> "拼写单词"
        }
    }

    private fun getDescriptionText(): String {
        // Branches are tested in order. A question with a shadowingSentence gets the pronunciation
        // line even if it also carries other sentence fields. Within translateSentence, the type
        // picks the text: userMessage.translation for ZH to EN, userMessage.content for EN to ZH
        // text, and the remaining listens for the listening variant (a count of 3 gives "还可听3次：").
        return when {
            question.question.shadowingSentence != null -> "练就标准发音，提升口语自信"
            question.question.translateSentence != null -> {
                when (question.type) {
                    SceneCourseQuestionType.TRANSLATE_ZH_TO_EN -> 
                        question.question.translateSentence.userMessage.translation
                    SceneCourseQuestionType.TRANSLATE_EN_TO_ZH_TEXT -> 
                        question.question.translateSentence.userMessage.content
                    SceneCourseQuestionType.TRANSLATE_EN_TO_ZH_LISTENING -> 
                        "还可听${viewModel.leftListeningChance.value}次："
                    else -> ""
                }
            }
            question.question.listeningSentence != null -> "还可听${viewModel.leftListeningChance.value}次："
            question.question.quickQuestion != null -> question.question.quickQuestion.taskDescription
            else -> {
                when (question.type) {
                    SceneCourseQuestionType.SENTENCE_SHADOWING,
                    SceneCourseQuestionType.WORD_SHADOWING -> "练就标准发音，提升口语自信"
                    SceneCourseQuestionType.WORD_EXPLAIN_SINGLE_SELECT -> "先回想词义，然后再做选择"
                    SceneCourseQuestionType.WORD_SENTENCE_CONSTRUCTION -> "请用下方单词造句"
                    SceneCourseQuestionType.WORD_MATCHING -> "请选择正确的释义配对"
                    SceneCourseQuestionType.WORD_SPELLING -> "根据提示拼写出完整单词"
                    else -> ""
                }
            }
        }
    }

    private fun initViewModel() {
        viewModel.setup(context, question)
    }

    private fun setupViewModel() {
        viewModel.isPlaying.observe(lifecycleOwner) { isPlaying ->
            updatePlayPauseButton(isPlaying)
        }

        // The listen count is embedded in both the description and the "others say" line, so both
        // are rebuilt whenever it changes.
        viewModel.leftListeningChance.observe(lifecycleOwner) {
            updateDescriptionText()
        }

        viewModel.currentAudioTime.observe(lifecycleOwner) { timeText ->
            currentTimeText.text = timeText
        }

        viewModel.totalDuration.observe(lifecycleOwner) { durationText ->
            totalDurationText.text = "/$durationText"
            // A duration of "01:35" shows "/01:35", while "00:00" hides the label entirely.
            totalDurationText.visibility = if (durationText != "00:00") View.VISIBLE else View.GONE
        }

        // The emitted value itself is ignored. The label is reread from ttsPlayRateText each time
        // the rate changes.
        viewModel.ttsPlayRateViewModel.ttsPlaybackRate.observe(lifecycleOwner) {
            playRateText.text = viewModel.ttsPlayRateText
        }
    }

    private fun updateDescriptionText() {
        descriptionTextView.text = getDescriptionText()
        // The "others say" line is written only here, so its text changes only when
        // leftListeningChance emits.
        quickQAOthersSayText.text = formatSpannableString(
            context,
            "对方说",
            "（还可听${viewModel.leftListeningChance.value}次）：",
            context.getColor(R.color.color_ff9c00)
        )
    }

    private fun updatePlayPauseButton(isPlaying: Boolean) {
        if (!hasAudioContent()) return

        playPauseButton.setImageResource(
            if (isPlaying) R.drawable.ic_audio_pause
            else R.drawable.ic_audio_play
        )
        // Alpha is used instead of visibility, so the text keeps its space and the controls do not
        // shift when playback starts or stops.
        playingText.alpha = if (isPlaying) 1f else 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This view is the view model's only store, so the view model is cleared when the view
        // leaves the window. The observers are removed here as well.
        viewModel.isPlaying.removeObservers(lifecycleOwner)
        viewModel.leftListeningChance.removeObservers(lifecycleOwner)
        viewModel.currentAudioTime.removeObservers(lifecycleOwner)
        viewModel.totalDuration.removeObservers(lifecycleOwner)
        viewModel.ttsPlayRateViewModel.ttsPlaybackRate.removeObservers(lifecycleOwner)
        // Clearing the store calls onCleared on the view model, which ends its work together with
        // this view.
        viewModelStore.clear()
    }
}
