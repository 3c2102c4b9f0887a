/*
 * Drives a scene-course answering screen. It holds the current learning record, the index of the
 * question on screen, and that question and its answer as LiveData, and reports results to the
 * screen through callback properties. init seeds this state from a SceneCourseLearningContext.
 * submit sends the answer to the server and stores the returned record both here and in the
 * context. next, showNextQuestion, startReviewing and completeLearning then choose between the
 * next question, the review round and the final report. Guidance audio is triggered through shared
 * flows held in the companion object, and the exit-confirm texts are picked at random from a fixed
 * template list.
 */
package com.prironex.android.viewmodel.scenecourse

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.SceneCourse.AnswerSceneCourseQuestionEnvelope
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope
import com.prironex.android.model.SceneCourse.SceneCourseAnswerMethod
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningRecordDetail
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.model.SceneCourse.StartReviewingSceneCourseUnitContentEnvelope
import com.prironex.android.model.SceneCourse.UserAnswer
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum
import com.prironex.android.model.message.Message
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 答题页面退出确认模板列表
 */
val exitConfirmTemplates = listOf(
    AnswerQuestionExitConfirmInfo(
        title = "别放弃，你快要成功了！",
        description = "坚持就是胜利！你已经走了这么远，再努力一点点就能看到成果了！",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "AI外教正眼巴巴地看着你(ToT)",
        description = "你的AI外教发现你要离开了，TA很希望能和你一起完成今天的学习目标。要让TA失望吗？",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "就差一点点了！",
        description = "再花2分钟就能完成本单元，这么棒的进度，真的要放弃吗？",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "高效学习的秘诀是?!",
        description = "据说一口气学完的同学，学习效率比中途退出的人高出3倍！不如一鼓作气冲刺最佳效果？",
        confirmTitle = "继续冲刺"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "你的学习之火还在燃烧🔥",
        description = "学习的势头正旺，不如趁热打铁，再练一会？",
        confirmTitle = "继续加油"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "离目标只差一步！",
        description = "再多坚持一点点，未来的你会感谢此刻的努力！",
        confirmTitle = "坚持到底"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "你的学习节奏超棒的！",
        description = "系统监测到你的学习节奏绝佳！再坚持一下，突破自我或许就在下一题！",
        confirmTitle = "坚持到底"
    ),
    AnswerQuestionExitConfirmInfo(
        title = "据说最后几题最关键！",
        description = "科学研究发现，练习收尾阶段是记忆强化的黄金时间。据说坚持到最后的人，记忆效果提升200%！",
        confirmTitle = "继续加油"
    )
)

/**
 * 获取随机的答题页面退出确认信息
 */
val SceneCourseAnswerQuestionViewModel.randomExitConfirmInfo: AnswerQuestionExitConfirmInfo
    get() = exitConfirmTemplates.random()

class SceneCourseAnswerQuestionViewModel : ViewModel() {

    // Every server response writes its new record into this context, so any other holder of the
    // same context object sees the latest record too.
    var context: SceneCourseLearningContext? = null
    // Local copy of the record, updated together with the context; getCurrentLearningRecord falls
    // back to it only when context is null.
    private var learningRecord: SceneCourseUnitContentLearningRecordDetail? = null

    var continueLearning: Boolean = false
        private set

    // Arguments as passed by submit: a numeric code (3 for the one-life warning, 4 for the failure
    // alert), the message, the first button title and action, then an optional second button title
    // and action.
    var onShowAlert: ((Int, String, String?, (() -> Unit)?, String?, (() -> Unit)?) -> Unit)? = null
    var onShowReport: (() -> Unit)? = null
    var onShowAnswerQuestion: (() -> Unit)? = null
    var onShowReviewQuestions: (() -> Unit)? = null

    val currentQuestion = MutableLiveData<SceneCourseQuestion?>()
    val currentAnswer = MutableLiveData<UserAnswer?>()

    // Index into record.questions of the question on screen; it can sit below
    // record.stat.currentProgress when the user steps back through answered questions.
    val currentLearningProgressIdx = MutableLiveData<Int>()
    // While true, submit and next return at once and isBottomButtonEnabled returns false; this
    // class only ever sets it to false, so callers set it to true.
    val isWaitingForAutoSubmitAnswer = MutableLiveData<Boolean>()
    // Reset whenever a question appears or is switched; submit turns the elapsed time into the
    // answer duration.
    private var answerStartTime: Long = 0
    // Copied from the latest answer response; once true, next ends the session or opens review
    // instead of moving to the next question.
    private var forceEnd = false
    // Overwritten after every answer response; it is true only when that response brought the
    // remaining lives down to 0.
    private var isFailed = false

    init {
        // Gives observers a false value from the start rather than no value.
        isWaitingForAutoSubmitAnswer.value = false
    }

    // True from the moment submit sends a request until that request's onEnd; while true, submit
    // and next are ignored and canAnswerCurrentQuestion returns false.
    val isAnswering = MutableLiveData(false)

    // Collects the subscriptions of all three server calls so that onCleared can drop them
    // together.
    private val compositeDisposable = CompositeDisposable()

    // Default no-op callbacks, so calls made before the screen wires them in do nothing.
    var onShowToast: ((String) -> Unit) = {}
    var onShowLoading: ((Boolean) -> Unit) = {}
    var onPlayAudioEffect: ((String) -> Unit) = {}
    var onCheckNeedsShowOverlay: (() -> Unit) = {}
    var onFinish: (() -> Unit) = {}

    // The record must contain at least one question, because first() throws on an empty list.
    // Example: currentProgress 5 with 5 questions makes getOrNull(5) null, so the first question
    // is shown while currentAnswer is left null.
    fun init(context: SceneCourseLearningContext, continueLearning: Boolean) {
        this.context = context
        this.continueLearning = continueLearning
        this.learningRecord = context.currentLearningRecord
        currentLearningProgressIdx.value = context.currentLearningRecord.stat.currentProgress
        currentQuestion.value = context.currentLearningRecord.questions
            .getOrNull(context.currentLearningRecord.stat.currentProgress)
            ?: context.currentLearningRecord.questions.first()
        currentAnswer.value = context.currentLearningRecord.questions
            .getOrNull(context.currentLearningRecord.stat.currentProgress)?.answer
    }

    fun canBack(): Boolean {
        // A missing index counts as 0, so stepping back is disallowed.
        return (currentLearningProgressIdx.value ?: 0) > 0
    }

    fun getCurrentLearningRecord(): SceneCourseUnitContentLearningRecordDetail? {
        // The context's record wins over the local copy, because both are replaced together and
        // the context may have been updated elsewhere.
        return context?.currentLearningRecord ?: learningRecord
    }

    // 返回当前作答，为空时取题目中的答案
    fun getCurrentQuestionAnswer(): UserAnswer? {
        // The answer being edited takes precedence over the one already stored on the question.
        return currentAnswer.value ?: currentQuestion.value?.answer
    }

    // Example with stat.currentProgress 3: index 1 gives true; index 3 gives true only if the
    // record is completed, or the answer is non-null and its isLocalAnswer is not true (null
    // counts as not local); index 4 gives false.
    fun isCurrentQuestionAnswered(): Boolean {
        val record = getCurrentLearningRecord() ?: return false
        val progressIdx = currentLearningProgressIdx.value ?: 0
        return if (progressIdx < record.stat.currentProgress) {
            true
        } else if (progressIdx == record.stat.currentProgress) {
            record.summary.learningStatus == LearningStatusEnum.LEARNING_STATUS_COMPLETED
                    || currentAnswer.value.let { it != null && it.isLocalAnswer != true }
        } else {
            false
        }
    }

    fun isBottomButtonEnabled(): Boolean {
        if (isWaitingForAutoSubmitAnswer.value == true) return false
        // Needs an answer, and fill-in or matching questions must also have every slot filled.
        return currentAnswer.value != null &&
                (if (currentQuestion.value?.answerMethod == SceneCourseAnswerMethod.FILL_BLANK ||
                    currentQuestion.value?.answerMethod == SceneCourseAnswerMethod.FILL_BLANK_MATCHING)
                    isBlankQuestionFilled() else true)
    }

    fun isCurrentLearningRecordCompleted(): Boolean {
        return getCurrentLearningRecord()?.summary?.learningStatus == LearningStatusEnum.LEARNING_STATUS_COMPLETED
    }

    // FILL_BLANK counts the comma-separated indexes against the "___" markers. Example: "I ___ to
    // ___." splits into 3 parts, which means 2 blanks, so "0,3" (2 items) passes.
    // FILL_BLANK_MATCHING needs exactly one index per entry in explains; every other method
    // returns false.
    fun isBlankQuestionFilled(): Boolean {
        val answer = currentAnswer.value ?: return false
        val question = currentQuestion.value ?: return false
        val selectedOptionIdxes = answer.selectedOptionIdxes

        if (question.answerMethod == SceneCourseAnswerMethod.FILL_BLANK && selectedOptionIdxes != null) {
            val selectedIdxes = selectedOptionIdxes.split(",").size
            val sentenceWithBlanks = question.option?.scatteredWords?.sentenceToFillingBlank?.split("___")
            if (sentenceWithBlanks != null) {
                return selectedIdxes == sentenceWithBlanks.size - 1
            }
        } else if (question.answerMethod == SceneCourseAnswerMethod.FILL_BLANK_MATCHING && selectedOptionIdxes != null) {
            val selectedIdxes = selectedOptionIdxes.split(",").size
            val matchingInfo = question.option?.wordExplainMatchingInfo
            if (matchingInfo != null && selectedIdxes == matchingInfo.explains.size) {
                return true
            }
        }
        return false
    }

    // 需要复习的题目数量
    fun getNeedToReviewQuestionCount(): Int {
        val record = getCurrentLearningRecord() ?: return 0
        var count = 0
        if (record.summary.learningType == SceneCourseUnitContentLearningType.BASIC_LEARNING) {
            val questions = record.questions
            if (questions.isEmpty()) return 0

            for (question in questions) {
                if (question.answer?.needToReview == true) {
                    count++
                }
            }
        }
        return count
    }

    fun getNeedToReviewWords(): List<Word> {
        val record = getCurrentLearningRecord() ?: return emptyList()
        if (record.summary.learningType == SceneCourseUnitContentLearningType.BASIC_LEARNING) {
            // Uses an answer's relatedWords when non-empty and otherwise the question's own word.
            // Results are de-duplicated by id and sorted by word text, with a null word sorting as
            // "".
            return record.questions.flatMap { question ->
                if (question.answer?.needToReview == true) {
                    question.answer?.relatedWords?.takeIf { it.isNotEmpty() }
                        ?: question.question.word?.let { listOf(it) }
                        ?: emptyList()
                } else {
                    emptyList()
                }
            }.distinctBy { it.id }
                .sortedBy { it.word ?: "" }
        }
        return emptyList()
    }

    fun getNeedToReviewExampleSentences(): List<Message> {
        val record = getCurrentLearningRecord() ?: return emptyList()
        if (record.summary.learningType == SceneCourseUnitContentLearningType.BASIC_LEARNING) {
            // Collects rawSentence from the answers marked for review. distinctBy keeps the first
            // message for each userMessage id, so all messages whose userMessage is null count as
            // one key.
            return record.questions.mapNotNull { question ->
                val answer = question.answer
                if (answer?.needToReview == true) answer.rawSentence else null
            }.distinctBy { it.userMessage?.id }
        }
        return emptyList()
    }

    // Each false result comes with a toast that explains it, except when an answer request is
    // still in flight.
    fun canAnswerCurrentQuestion(): Boolean {
        val record = getCurrentLearningRecord() ?: return false

        // Comparing the enum name to its own constant name matches LEARNING_STATUS_COMPLETED
        // exactly.
        if (record.summary.learningStatus.name == "LEARNING_STATUS_COMPLETED") {
            // 挑战失败
            if (record.summary.challengeStatus == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED) {
                onShowToast("本次挑战已失败，无法继续作答，请退出后重新开始")
            } else {
                onShowToast("正在查看历史记录，无法重新作答")
            }
            return false
        } else if (isCurrentQuestionAnswered()) {
            when (record.summary.learningType) {
                SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> {
                    onShowToast("巩固测验中，每题仅可作答一次")
                }
                SceneCourseUnitContentLearningType.BASIC_LEARNING -> {
                    val currentQuestionAnswer = getCurrentQuestionAnswer()
                    if (currentQuestionAnswer != null) {
                        // Scores of 80 or above get praise; lower scores point the user to the
                        // review round to answer again.
                        if (currentQuestionAnswer.userScore >= 80f) {
                            onShowToast("本题已完成，掌握得不错！")
                        } else {
                            onShowToast("请在复习环节重新作答，巩固学习效果")
                        }
                    }
                }
                else -> {}
            }
            return false
        }
        return isAnswering.value != true
    }

    fun isShowSubmitBtn(): Boolean {
        val questionMethod = currentQuestion.value?.answerMethod ?: return false
        // Only these three methods use an explicit submit button, and it is hidden once the
        // question counts as answered.
        return (questionMethod == SceneCourseAnswerMethod.FILL_BLANK ||
                questionMethod == SceneCourseAnswerMethod.FILL_BLANK_MATCHING ||
                questionMethod == SceneCourseAnswerMethod.WORD_REORGANIZATION) &&
                isCurrentQuestionAnswered() == false
    }

    fun onAppear() {
        // Starts the duration clock when the screen becomes visible, so the time before that is
        // not counted.
        answerStartTime = System.currentTimeMillis()
        onCheckNeedsShowOverlay()
    }

    fun onDisappear() {
    }

    // 答题按钮
    fun submit() {
        // 已经开始答题，等待作答结果:直接忽略操作
        if (isWaitingForAutoSubmitAnswer.value == true || isAnswering.value == true) {
            return
        }
        // 已经完成作答:直接忽略操作
        if (isCurrentQuestionAnswered() || !canAnswerCurrentQuestion()) {
            // Because || short-circuits, an already answered question returns silently, without
            // the toasts from canAnswerCurrentQuestion.
            return
        }

        val question = currentQuestion.value ?: return
        val answer = currentAnswer.value

        // 未完成作答:显示提示信息
        if (answer == null) {
            showNoAnswerToast()
            return
        }

        // 填空题，需要完成全部填空才能提交
        if (question.answerMethod == SceneCourseAnswerMethod.FILL_BLANK && !isBlankQuestionFilled()) {
            showNoAnswerToast()
            return
        }

        val record = getCurrentLearningRecord() ?: return
        // Set before the request so that repeated taps are ignored until onEnd clears it.
        isAnswering.value = true

        // The lives count is captured before the request so the response can show whether a life
        // was lost.
        val oldRemainingLives = record.stat.remainingLives
        // Duration in seconds, clamped at 0. Example: 12,500 ms after the question appeared gives
        // 12.5f.
        val duration = maxOf(0f, (System.currentTimeMillis() - answerStartTime) / 1000f)

        val answerRequest = AnswerSceneCourseQuestionEnvelope.Request(
            record.summary.id,
            question.id,
            duration,
            answer.shadowingRecord?.id,
            answer.selectedOptionIdxes,
            answer.wordSpellingFilledContent,
        )

        ServerManager.answerSceneCourseQuestion(answerRequest, object : MyObserver<AnswerSceneCourseQuestionEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            // Replaces the record in both places, then reloads the question at the same index so
            // currentAnswer becomes the server's stored answer.
            override fun onData(t: AnswerSceneCourseQuestionEnvelope.Response?) {
                t?.let {
                    learningRecord = it.record
                    context?.currentLearningRecord = it.record
                    updateCurrentQuestionAndAnswer()

                    // 生命值减少提示
                    var isFailed = false
                    val newRemainingLives = it.record.stat.remainingLives
                    // Alerts appear only when both counts are known and the count dropped.
                    // Example: 2→1 warns unless this is the last question, and 1→0 shows the
                    // failure alert whose second button calls onFinish.
                    if (oldRemainingLives != null && newRemainingLives != null
                        && newRemainingLives < oldRemainingLives) {
                        if (newRemainingLives == 1) {
                            // Example: with 10 questions, the warning is skipped at index 9
                            // because no question follows.
                            if ((currentLearningProgressIdx.value ?: 0) < it.record.stat.totalQuestionCount - 1) {
                                onShowAlert?.invoke(
                                    3,
                                    "小心！接下来不能再答错了！", "我知道了",
                                    { }, null, null
                                )
                            }
                        } else if (newRemainingLives == 0) {
                            isFailed = true
                            onShowAlert?.invoke(
                                4,
                                "没能挑战成功，复习一遍基础知识再来试试吧！", "我知道了",
                                { }, "退出测验",
                                { onFinish() }
                            )
                        }
                    }

                    this@SceneCourseAnswerQuestionViewModel.isFailed = isFailed
                    forceEnd = it.forceEnd
                    // Non-basic sessions are completed at once and without a report; basic
                    // sessions wait for next, which may open the review round.
                    if (forceEnd && record.summary.learningType != SceneCourseUnitContentLearningType.BASIC_LEARNING) {
                        completeLearning(showReport = false)
                    }
                }
            }

            override fun onError(errorResult: ErrorResult) {
                onShowToast(errorResult.msg)
            }

            override fun onEnd() {
                // Clears the in-flight flag set at the start of submit.
                isAnswering.value = false
            }
        })
    }

    // 下一题按钮
    fun next() {
        // 正在等待录音或自动提交作答结果:直接忽略操作
        if (isWaitingForAutoSubmitAnswer.value == true || isAnswering.value == true) {
            return
        }

        val answer = currentAnswer.value

        // 操作禁用状态:1.已完成学习（查看历史记录状态），2.未作答（答题按钮状态）
        // 已完成学习:直接跳过
        if (answer == null) {
            // With no answer, a completed record only explains why it cannot be answered;
            // otherwise the user is prompted for the kind of answer the question needs.
            val record = getCurrentLearningRecord()
            if (record?.summary?.learningStatus == LearningStatusEnum.LEARNING_STATUS_COMPLETED) {
                if (record?.summary?.challengeStatus == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED) {
                    onShowToast("本次挑战已失败，无法继续作答，请退出后重新开始")
                } else {
                    onShowToast("正在查看历史记录，无法重新作答")
                }
                return
            }
            // 未作答
            showNoAnswerToast()
            return
        }

        // 当前题目是否已作答
        val isAnswered = isCurrentQuestionAnswered()

        // An answer that has not yet been submitted makes next do nothing; submit must run first.
        if (isAnswered) {
            if (forceEnd) {
                // 挑战失败或没有需要巩固的题目
                if (isFailed || getNeedToReviewQuestionCount() <= 0) {
                    // 挑战失败后继续完成的可以进入下一题
                    val currentRecord = getCurrentLearningRecord()
                    // The local flag alone is not enough: the record's challengeStatus must also
                    // be FAILED before the user may keep stepping through the questions.
                    if (isFailed && currentRecord?.summary?.challengeStatus
                        == ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED) {
                        showNextQuestion()
                        return
                    }
                    completeLearning(showReport = true)
                } else {
                    onShowReviewQuestions?.invoke()
                }
            } else {
                showNextQuestion()
            }
        }
    }

    private fun showNoAnswerToast() {
        // Prompts only for methods that need recording, filling, matching or word ordering;
        // SINGLE_SELECT, FILL_BLANK_INPUT and null stay silent.
        when (currentQuestion.value?.answerMethod) {
            SceneCourseAnswerMethod.SHADOWING,
            SceneCourseAnswerMethod.FREE_TO_ANSWER -> {
                onShowToast("请录音作答后，再进入下一题")
            }
            SceneCourseAnswerMethod.FILL_BLANK -> {
                onShowToast("请完成所有填空再提交答案")
            }
            SceneCourseAnswerMethod.FILL_BLANK_MATCHING -> {
                onShowToast("请完成所有配对再提交答案")
            }
            SceneCourseAnswerMethod.WORD_REORGANIZATION -> {
                onShowToast("请先选词组句再提交答案")
            }
            null, SceneCourseAnswerMethod.SINGLE_SELECT,
            SceneCourseAnswerMethod.FILL_BLANK_INPUT -> {
            }
        }
    }

    fun showPreviousQuestion() {
        val progressIdx = currentLearningProgressIdx.value ?: 0
        // Clamped at 0, so at the first question it reloads that question and replays its audio.
        currentLearningProgressIdx.value = maxOf(0, progressIdx - 1)
        updateCurrentQuestionAndAnswer()
        playCurrentQuestionGuidanceAudio()
    }

    fun showNextQuestion() {
        val record = getCurrentLearningRecord() ?: return
        val progressIdx = currentLearningProgressIdx.value ?: 0

        // The end is taken from stat.totalQuestionCount, and advancing is capped at the last list
        // index. Example: with total 10, index 9 takes the end branch and index 4 moves to 5.
        if (progressIdx != record.stat.totalQuestionCount - 1) {
            currentLearningProgressIdx.value = minOf(record.questions.size - 1, progressIdx + 1)
            updateCurrentQuestionAndAnswer()
            playCurrentQuestionGuidanceAudio()
        } else {
            // 学习结果已提交
            if (record.summary.learningStatus == LearningStatusEnum.LEARNING_STATUS_COMPLETED) {
                onShowReport?.invoke()
            } else {
                if (getNeedToReviewQuestionCount() <= 0) {
                    completeLearning(showReport = true)
                } else {
                    onShowReviewQuestions?.invoke()
                }
            }
        }
    }

    // 开始复习
    fun startReviewing() {
        // The server returns a record set up for review, which replaces the current one before the
        // answering screen is shown again.
        val record = getCurrentLearningRecord() ?: return
        val reviewingRequest = StartReviewingSceneCourseUnitContentEnvelope.Request(
            record.summary.id
        )

        // The spinner stays on until onEnd.
        onShowLoading(true)
        ServerManager.startReviewingSceneCourseUnitContent(reviewingRequest, object : MyObserver<StartReviewingSceneCourseUnitContentEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onData(t: StartReviewingSceneCourseUnitContentEnvelope.Response?) {
                t?.let {
                    learningRecord = it.record
                    context?.currentLearningRecord = it.record
                    onShowAnswerQuestion?.invoke()
                }
            }

            override fun onError(errorResult: ErrorResult) {
                onShowToast(errorResult.msg)
            }

            override fun onEnd() {
                onShowLoading(false)
            }
        })
    }

    // 完成学习
    fun completeLearning(showReport: Boolean) {
        // Used with showReport = false when submit ends a non-basic session early, and with true
        // from next and showNextQuestion.
        val record = getCurrentLearningRecord() ?: return
        val completeRequest = CompleteLearningSceneCourseUnitContentEnvelope.Request(
            record.summary.id
        )

        onShowLoading(true)
        ServerManager.completeLearningSceneCourseUnitContent(completeRequest, object : MyObserver<CompleteLearningSceneCourseUnitContentEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onData(t: CompleteLearningSceneCourseUnitContentEnvelope.Response?) {
                t?.let {
                    learningRecord = it.record
                    context?.currentLearningRecord = it.record
                    if (showReport) {
                        onShowReport?.invoke()
                    }
                }
            }

            override fun onError(errorResult: ErrorResult) {
                onShowToast(errorResult.msg)
            }

            override fun onEnd() {
                onShowLoading(false)
            }
        })
    }

    // Uses the same fallback to the first question as init. The answer is set before the question
    // so that observers of currentQuestion, which setValue notifies synchronously, already see the
    // matching answer.
    private fun updateCurrentQuestionAndAnswer() {
        val record = getCurrentLearningRecord() ?: return
        val progressIdx = currentLearningProgressIdx.value ?: 0
        val question = record.questions.getOrNull(progressIdx) ?: record.questions.first()
        currentAnswer.value = question.answer
        currentQuestion.value = question
        // Restarts the duration clock for the newly shown question.
        answerStartTime = System.currentTimeMillis()
    }

    fun playCurrentQuestionGuidanceAudio(withDelay: Boolean = true) {
        currentQuestion.value ?: return

        if (withDelay) {
            // The 500 ms delay runs on the main looper. If viewModelScope has already been
            // cancelled by then, the launched coroutine does not run its body.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModelScope.launch {
                    autoPlaySceneCourseQuestionContent.emit(Unit)
                }
            }, 500)
        } else {
            viewModelScope.launch {
                autoPlaySceneCourseQuestionContent.emit(Unit)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the subscriptions stops server callbacks from touching LiveData after the
        // screen is gone.
        compositeDisposable.clear()
        viewModelScope.cancel()
    }

    // These flows are static, so every instance and every collector in the app shares them.
    companion object {
        /**
         * With no replay and one buffer slot that drops the oldest value, emit never suspends, and
         * a value emitted while nothing collects is lost.
         */
        val autoPlaySceneCourseQuestionContent = MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val autoPlaySceneCourseQuestionListeningContent = MutableSharedFlow<OnTTSStateListener>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
}
