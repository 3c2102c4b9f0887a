/*
 * A compound view shows one scene-course question, records the learner's spoken answer, uploads it
 * as a shadowing record, and switches between an unanswered layout and a scored layout.
 * showQuestion resets the recorder, stores the question context, binds the record-completion
 * callback to createVoiceRecord, and then renders through updateUI. The server response is passed
 * out through onVoiceInput and is not stored, so a score appears only after a record is passed
 * back in through showQuestion. While the view is attached, a view-model flow can trigger AI
 * pronunciation playback; RxJava subscriptions and that collector are released on detach.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.prironex.android.databinding.IncludeSceneCourseQuestionFreeAnswerBinding
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.SceneCourseQuestionType
import com.prironex.android.model.message.UserMessage
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.model.shadowing.shadowSceneTypeEnum
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.FontSizeUtils
import com.prironex.android.utils.setFontSize16
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.view.PlayAndRecordView
import com.prironex.android.view.wordlookup.WordDetailsType
import com.prironex.android.view.wordlookup.WordDetailsView
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SceneCourseVoiceAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the included layout becomes this LinearLayout's child
     * content.
     */
    private val binding =
        IncludeSceneCourseQuestionFreeAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    private val playAndRecordView: PlayAndRecordView = binding.playAndRecordView
    private val compositeDisposable = CompositeDisposable()
    /**
     * Main dispatcher lets the auto-play collector touch views directly. Only autoPlayJob is
     * cancelled on detach and the scope itself stays usable, so onAttachedToWindow can launch a
     * new collector in it.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var autoPlayJob: Job? = null

    /**
     * Overwritten by every showQuestion call; it selects both the request type in
     * createVoiceRecord and the feedback fields read in getAnswerInfo.
     */
    var scene = shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING
    var courseUnitLearningRecordId: String? = null

    //录音保存成功后回调
    var onVoiceInput: (userSpeak: String, pronunciationScore: Float, polishReport: ShadowingRecordSummary) -> Unit =
        { userSpeak, pronunciationScore, polishReport -> }

    /**
     * Checked by playAndRecordView through shouldStartRecord before a recording starts; returning
     * false keeps the recorder from starting.
     */
    var canStartAnswer: () -> Boolean = { true }

    private var currentQuestion: SceneCourseQuestion? = null
    private var currentSentence: UserMessage? = null  //根据对话的句子回答场景使用
    private var currentAnswer: String?  = null  //快问快答场景使用
    var quickQasId: String? = null  //快问快答场景使用

    /**
     * Null means the current question is unanswered; hasShadowingRecord and the whole layout
     * choice in updateUI derive from this one field.
     */
    private var shadowingRecord: ShadowingRecordSummary? = null

    var word: Word? = null

    init {
        setFontSize16(binding.title)
        setFontSize16(binding.placeholderText)
        playAndRecordView.setConfiguration(playAndRecordView.currentConfig().apply {
            title = "点击作答"
            aiPronunciationTitle = "AI整句朗读"
        })
        playAndRecordView.shouldStartRecord = { canStartAnswer() }
        // "My pronunciation" playback reads the stored record's audio URL at tap time, so it
        // follows whatever record showQuestion last supplied.
        playAndRecordView.onPlayMyPronunciation = { shadowingRecord?.audioFileUrl }
        collectAutoPlay()

        FontSizeUtils.setFontSize16(listOf(binding.otherSayTitle, binding.otherSayReferenceAnswer))
    }

    private fun collectAutoPlay() {
        autoPlayJob = SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionContent.onEach {
            // Auto-play fires only when the view is on screen, the question has no record yet, and
            // the recorder is neither recording nor playing, so an emission never interrupts the
            // learner.
            if (isAttachedToWindow && !hasShadowingRecord) {
                if (!(playAndRecordView.state.isRecording || playAndRecordView.state.isPlaying)) {
                    playAndRecordView.playAIPronunciation()
                }
            }
        }.launchIn(viewScope)
    }

    fun showQuestion(
        question: SceneCourseQuestion,
        sentence: UserMessage? = null,
        answer: String? = null,
        quickQasId: String? = null,
        word: Word? = null,
        shadowingRecord: ShadowingRecordSummary? = null,
        scene: shadowSceneTypeEnum
    ) {
        val hadRecord = this.shadowingRecord != null
        reset()
        // hadRecord was taken before reset() cleared the stored record.
        // currentQuestion still holds the previous question here because it is reassigned below,
        // so the score animation plays only when a record newly arrives for the question already
        // on screen.
        shouldShowAnimation = if (!hadRecord && shadowingRecord != null) {
            // Example: q1 is shown without a record, then showQuestion(q1, shadowingRecord = r)
            // gives true; showQuestion(q2, shadowingRecord = r) gives false because the ids
            // differ.
            currentQuestion?.id == question.id
        } else {
            false
        }
        this.currentQuestion = question
        this.currentSentence = sentence
        this.currentAnswer = answer
        this.quickQasId = quickQasId
        this.word = word
        this.scene = scene
        this.shadowingRecord = shadowingRecord
        if (word != null) {
            binding.wordDetailsView.configure(word)
        }
        // Replaced on every call and captures this call's question.id and sentence, so an upload
        // is tagged with the question that was shown when recording finished.
        playAndRecordView.onRecordCompletion = { localPath, duration, completion ->
            createVoiceRecord(
                question.id,
                sentence?.content ?: "",
                localPath,
                duration.toInt(),
                completion
            )
        }
        // Passing false renders the text and explanation sections without their entry animations;
        // the delayed score animation is governed separately by shouldShowAnimation.
        updateUI(false)
    }

    //重置方法
    private fun reset() {
        // Stops any playback from the previous question, clears both score displays and cancels a
        // recording in progress before the new question is shown.
        AudioService.getInstance().stop()
        //还原配置
        playAndRecordView.applyConfiguration {
            it.hasPronunciation = false
            it.isShowMyPronunciationBtn = false
            it.isShowAIPronunciationBtn = false
            it.title = "点击作答"
        }
        //还原分数
        playAndRecordView.initPronunciationScore(null)
        playAndRecordView.setPronunciationScoreDetails(null, true)
        playAndRecordView.cancelRecording()

        shadowingRecord = null
        shouldShowAnimation = false
    }

    /**
     * Set only in showQuestion and cleared in reset; updateUI reads it to decide on the delayed
     * score animation.
     */
    private var shouldShowAnimation = false

    private fun updateUI(animated: Boolean = true) {
        binding.wordDetailsView.visibility = if (word != null) View.VISIBLE else View.GONE
        binding.topPadding.visibility = if (word != null) View.GONE else View.VISIBLE

        // In the unanswered state the AI button is hidden for zh-to-en translation questions and
        // for questions that carry a word.
        val showAIPronunciationBtn = currentQuestion?.type != SceneCourseQuestionType.TRANSLATE_ZH_TO_EN
                && currentQuestion?.question?.word == null
        if (hasShadowingRecord) {
            //隐藏无语音反馈 显示语音评价和评价反馈、评价分数
            val shadowingRecord = shadowingRecord ?: return
            binding.noAnswerContainer.visibility = View.GONE
            // A quick question's guidedQuestion fills the "other say" section; without a quick
            // question that section is hidden.
            val question = currentQuestion?.question?.quickQuestion
            if (question != null) {
                binding.otherSayContainer.visibility = View.VISIBLE
                binding.otherSayReferenceAnswer.configure(question.guidedQuestion)
                binding.otherSayTranslationExplanationView.configure(question.guidedQuestion, animated = animated)
                binding.otherSayAnswerMore.configure(question.guidedQuestion)
            } else {
                binding.otherSayContainer.visibility = View.GONE
            }
            binding.answerContainer.visibility = View.VISIBLE
            playAndRecordView.applyConfiguration {
                it.hasPronunciation = true
                it.isShowMyPronunciationBtn = true
                // Once answered, the AI button shows only when no word is attached, independent of
                // showAIPronunciationBtn.
                it.isShowAIPronunciationBtn = word == null
                it.title = "得分"
            }
            playAndRecordView.setPronunciationScore(
                shadowingRecord.getOverallScore())
            // When getAnswerInfo returns null, the answer container is still made visible but is
            // not configured, and the AI playback callback keeps its earlier value.
            getAnswerInfo()?.let { (referenceText, userSpeak, reasons) ->
                playAndRecordView.onPlayAIPronunciation = {
                    referenceText
                }
                binding.answerContainer.configure(referenceText, userSpeak, reasons, currentSentence, animated = animated)
            }
            if (shouldShowAnimation) {
                // Posted on the recorder view so the score animation starts 300 ms after the
                // layout change.
                playAndRecordView.postDelayed({playAndRecordView.showScoreAnimation() }, 300)
            }
        } else {
            //显示无语音反馈 隐藏语音评价和评价反馈、评价分数
            binding.noAnswerContainer.visibility = View.VISIBLE
            binding.answerContainer.visibility = View.GONE
            binding.otherSayContainer.visibility = View.GONE
            playAndRecordView.applyConfiguration {
                it.hasPronunciation = false
                it.isShowMyPronunciationBtn = false
                it.isShowAIPronunciationBtn = showAIPronunciationBtn
                it.title = "点击作答"
            }
            // Unanswered, the AI button returns no text itself and hands the recorder's
            // playing-state listener to the listening-content flow instead.
            playAndRecordView.onPlayAIPronunciation = {
                SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionListeningContent.tryEmit(playAndRecordView.playingAIPronunciationStateListener)
                null
            }
        }
        showWordExampleSentencesIfNeeded()
    }

    private fun showWordExampleSentencesIfNeeded() {
        // Example sentences open only when the question is answered with complete feedback and a
        // word is set.
        getAnswerInfo() ?: return
        word ?: return
        binding.wordDetailsView.setShowStates(WordDetailsType.EXAMPLE_SENTENCES, animated = false)
    }

    /**
     * Maps the view's scene to the request's type and reference id: sentence construction sends
     * word_id, translation and retelling send messageId, quick QA sends quickQaId, and any other
     * scene sends the sentence text.
     */
    private fun createVoiceRecord(questionId: String, sentence: String, path: String?,duration:Int,completion: (Boolean) -> Unit) {
        val request = CreateShadowingRecordRequest()
        request.scene = scene.name
        when (scene) {
            shadowSceneTypeEnum.SHADOWING_SCENE_SENTENCE_CONSTRUCTION -> {
                request.type = "SHADOWING_TYPE_WORD"
                request.word_id = word?.id
            }

            shadowSceneTypeEnum.SHADOWING_SCENE_TRANSLATION,
            shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING -> {
                request.type = "SHADOWING_TYPE_MESSAGE"
                // When there is no current sentence, messageId stays unset rather than being sent
                // empty.
                currentSentence?.id?.let {
                    request.messageId = it
                }
            }

            shadowSceneTypeEnum.SHADOWING_SCENE_QUICK_QA -> {
                request.type = "SHADOWING_TYPE_QUICK_QA"
                quickQasId?.let {
                    request.quickQaId = it
                }
            }

            else -> {
                request.sentence = sentence
                request.type = "SHADOWING_TYPE_SENTENCE"
            }
        }
        request.audioFileUrl = path
        request.audioFileDurationSeconds = duration
        request.sceneCourseUnitLearningRecordId = courseUnitLearningRecordId

        // Each subscription goes into compositeDisposable, so clearing it on detach drops any
        // upload still in flight.
        ServerManager.shadowingRecordCreate(
            request,
            context,
            object : MyObserver<CreateShadowingRecordResponse>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(t: CreateShadowingRecordResponse) {
                    // The recorder is released before the stale-question check, so it leaves its
                    // busy state even when the result is discarded.
                    completion(true)
                    // Example: the learner records on q1, moves to q2, and q1's upload then
                    // returns; it is ignored because currentQuestion is now q2.
                    if (currentQuestion?.id != questionId) return
                    // A record without an overall score is reported as 0f.
                    val score = t.shadowingRecord.getOverallScore()?.toFloat() ?: 0f
                    // The first argument is the record's userSpeak, or "" when there was none.
                    onVoiceInput(t.shadowingRecord.userSpeak ?: "", score, t.shadowingRecord)
                }

                override fun onError(errorResult: ErrorResult) {
                    // A failed upload releases the recorder with false and shows the error message
                    // as a toast; no state in this view changes.
                    completion(false)
                    ToastUtils.showShort(context, errorResult.msg)
                }

                override fun onEnd() {
                }
            },
        )
    }

    /**
     * Returns (reference text, user speech, feedback reason) for the current scene. Sentence
     * construction has no reference, so it uses "". Any missing part, or a scene outside the four
     * handled ones, yields null.
     */
    fun getAnswerInfo(): Triple<String, String, String>? {
        val shadowingRecord = shadowingRecord ?: return null
        when (scene) {
            shadowSceneTypeEnum.SHADOWING_SCENE_SENTENCE_CONSTRUCTION -> {
                return Triple(
                    "",
                    shadowingRecord.userSpeak ?: return null,
                    shadowingRecord.polishReport.sentenceConstructionScoreInfo?.reason ?: return null,
                )
            }

            shadowSceneTypeEnum.SHADOWING_SCENE_TRANSLATION -> {
                return Triple(
                    currentSentence?.content ?: return null,
                    shadowingRecord.userSpeak ?: return null,
                    shadowingRecord.polishReport.translationScoreInfo?.reason ?: return null,
                )
            }

            shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING -> {
                return Triple(
                    currentSentence?.content ?: return null,
                    shadowingRecord.userSpeak ?: return null,
                    shadowingRecord.polishReport.retellingScoreInfo?.reason ?: return null,
                )
            }

            shadowSceneTypeEnum.SHADOWING_SCENE_QUICK_QA -> {
                return Triple(
                    currentAnswer ?: return null,
                    shadowingRecord.userSpeak ?: return null,
                    shadowingRecord.polishReport.quickQaScoreInfo?.reason ?: return null,
                )
            }

            else -> return null
        }
    }

    val hasShadowingRecord: Boolean
        get() = shadowingRecord != null

    /**
     * Clearing disposes pending record requests, so their callbacks do not reach a detached view.
     * The auto-play collector is cancelled here and started again when the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init has already launched a collector, so the first attach keeps it; a new one is
        // launched only after detach has cancelled the old one.
        if (autoPlayJob?.isActive != true) collectAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
        autoPlayJob?.cancel()
    }
}

/**
 * Keys on the record's own scene string, not the view's enum. The default scene reads the
 * pronunciation overall score, other known scenes read their score field, and unknown scenes
 * return null.
 */
fun ShadowingRecordSummary.getOverallScore(): Double? {
    return when (scene) {
        "SHADOWING_SCENE_DEFAULT" -> {
            polishReport?.pronunciationErrorCorrectionInfo?.overall
        }
        "SHADOWING_SCENE_RETELLING" -> {
            polishReport?.retellingScoreInfo?.score
        }
        "SHADOWING_SCENE_QUICK_QA" -> {
            polishReport?.quickQaScoreInfo?.score
        }
        "SHADOWING_SCENE_SENTENCE_CONSTRUCTION" -> {
            polishReport?.sentenceConstructionScoreInfo?.score
        }
        "SHADOWING_SCENE_TRANSLATION" -> {
            polishReport?.translationScoreInfo?.score
        }
        else -> null
    }
}
