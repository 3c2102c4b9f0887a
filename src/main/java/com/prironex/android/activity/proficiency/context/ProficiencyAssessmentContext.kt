/*
 * Holds the state and server calls of one English proficiency assessment session and reports
 * progress to the screen through assignable callbacks. A typical run checks the remaining chances,
 * then startAssessment stores the record id and the first question. answerCurrentQuestion is then
 * called repeatedly until the server returns End, which triggers completeAssessment and the report
 * callbacks. Each request shows and dismisses the activity's loading dialog, holds the activity
 * weakly, and adds its subscription to compositeDisposable so clearDisposables can cancel it. The
 * companion keeps the most recently created instance so other code can reach it through current().
 */
package com.prironex.android.activity.proficiency.context

import android.app.Activity
import android.content.Context
import android.view.View
import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.model.DataCenter
import com.prironex.android.model.proficiency.ProficiencyDimensionDescription
import com.prironex.android.model.proficiency.UserLanguageProficiency
import com.prironex.android.model.proficiency.getCefrLevel
import com.prironex.android.model.proficiency.listeningDescription
import com.prironex.android.model.proficiency.readingDescription
import com.prironex.android.model.proficiency.speakingDescription
import com.prironex.android.model.proficiency.writingDescription
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentQuestion
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentReport
import com.prironex.android.model.proficiency.assessment.request.AnswerProficiencyAssessmentQuestionRequest
import com.prironex.android.model.proficiency.assessment.request.AnswerProficiencyAssessmentQuestionResponse
import com.prironex.android.model.proficiency.assessment.request.CompleteProficiencyAssessmentRequest
import com.prironex.android.model.proficiency.assessment.request.CompleteProficiencyAssessmentResponse
import com.prironex.android.model.proficiency.assessment.request.GetProficiencyAssessmentChanceResponse
import com.prironex.android.model.proficiency.assessment.request.StartProficiencyAssessmentResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.ApiError
import com.prironex.android.network.ProficiencyAssessmentApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.login.userUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Instances are normally made through create() so that current() returns the same session the
 * screen is driving.
 */
class ProficiencyAssessmentContext : RxHelper  {

    /**
     * Seeded from the cached user in init, then overwritten by updateUserProficiency and by a
     * successful completeAssessment.
     */
    var currentProficiency: UserLanguageProficiency? = null

    var hasProficiencyAssessmentBefore = false

    /**
     * Starts as null, so switchToNext treats the first question as a change of testing type.
     */
    var currentQuestion: ProficiencyAssessmentQuestion? = null

    /**
     * Set as soon as an answer is sent and cleared when switchToNext moves on, so a non-null value
     * means the current question has been answered.
     */
    var currentQuestionAnswer: ProficiencyAssessmentQuestion.Answer? = null

    /**
     * Set only by markAssessmentEnded and cleared only by reset.
     */
    var assessmentEnded = false

    /**
     * Comes from the start response; answerCurrentQuestion and completeAssessment silently do
     * nothing while it is null.
     */
    var recordId: String? = null

    /**
     * All four callbacks default to no-ops, so calling them before the screen assigns them has no
     * effect.
     */
    var onShowQuestionGuidance : (ProficiencyAssessmentQuestion.TestingType) -> Unit = {
    }

    var onQuestionChanged: (ProficiencyAssessmentQuestion) -> Unit = {
    }

    var onShowAssessmentReport : (ProficiencyAssessmentReport) -> Unit = {
    }

    var onProficiencyChanged : (UserLanguageProficiency) -> Unit = {
    }

    /**
     * Filled from each observer's onBegin so that clearDisposables can cancel requests that are
     * still in flight.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Passes the server's chance count to completion. A no-network error shows an alert whose
     * buttons call onRetry or onBack, and any other error shows the message as a toast. The
     * context parameter is not used.
     */
    fun getAssessmentLeftChance(context: Context,completion : (Int) -> Unit,onRetry: () -> Unit,onBack : () ->Unit) {
        retrofit.getAssessmentChance()
            .compose(bindOb())
            .subscribe(object : SimpleOb<GetProficiencyAssessmentChanceResponse> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onEnd() {
                }

                override fun onData(data: GetProficiencyAssessmentChanceResponse) {
                    completion(data.chance)
                }

                override fun onError(error: ErrorResult) {
                    // A network failure offers retry/back instead of a toast
                    if (error.msg == ApiError.noNetworkError) {
                        CommonAlertDialog.showNoNetworkErrorAlert({
                            onRetry()
                        }, {
                            onBack()
                        })
                    } else {
                        ToastUtils.showShort(
                            MyApplication.getInstance(), error.msg
                        )
                    }
                }
            })
    }

    /**
     * The completion runs inside the updateUserInfoIfNeeded callback after both fields are read
     * back from DataCenter; comparing to true turns a missing user or summary into false.
     */
    fun updateUserProficiency(completion: () -> Unit) {
        userUtil.updateUserInfoIfNeeded(MyApplication.getInstance(), {
            val user = DataCenter.getInstance().getUser()

            this.currentProficiency = user?.summary?.englishLevel?.englishProficiency
            this.hasProficiencyAssessmentBefore = user?.summary?.englishLevel?.hasProficiencyAssessmentBefore == true
            completion()
        })
    }

    /**
     * The confirm button finishes the activity and the other button only runs the fast-click
     * check; setCancelable(false) stops back presses and outside taps from dismissing the dialog.
     */
    fun cancelAssessment(activity: Activity) {
        val dialog = WarningDialog(activity,R.style.bottom_sheet_dialog,"确认退出测评？","退出测评不保存当前进度，下次需重新开始。只差一点就完成了，建议继续完成测评！","退出测评","取消",0, View.OnClickListener {
            if (ClickUtil.FastClick()) {
                return@OnClickListener
            }
            activity.finish()
        }, View.OnClickListener {
            if (ClickUtil.FastClick()) {
                return@OnClickListener
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Clears only the per-run question state; the proficiency fields, the callbacks and the
     * subscriptions are kept.
     */
    fun reset() {
        currentQuestion = null
        currentQuestionAnswer = null
        recordId = null
        assessmentEnded = false
    }

    /**
     * Shows the loading dialog, and on success moves to the first question before storing recordId
     * and calling completion.
     */
    fun startAssessment(activity: BaseActivity, completion: () -> Unit) {
        val weakActivity = WeakReference(activity)

        activity.showLoadingDialog()
        retrofit.startAssessment()
            .compose(bindOb())
            .subscribe(object : SimpleOb<StartProficiencyAssessmentResponse> {

                override fun onError(error: ErrorResult) {
                    weakActivity.get()?.let {
                        // When no free chance is left, the pay page opens instead of the toast,
                        // and the return skips the toast below.
                        if (error.reason == "ERROR_REASON_INSUFFICIENT_PROFICIENCY_ASSESSMENT_CHANCE") {
                            it.gotoPayPage("能力测评\n免费额度已用完","ALERT_NAME_INSUFFICIENT_PROFICIENCY_ASSESSMENT_BALANCE","")
                            return
                        }

                        ToastUtils.showShort(it, error.msg)
                    }
                }

                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onEnd() {
                    weakActivity.get()?.disMissLoadingDialog()
                }

                override fun onData(data: StartProficiencyAssessmentResponse) {
                    // switchToNext runs before recordId is set, so onShowQuestionGuidance and
                    // onQuestionChanged run while recordId still holds its earlier value.
                    switchToNext( data.firstQuestion)
                    recordId = data.recordId
                    completion()
                }
            })
    }

    /**
     * Sends the answer and the elapsed time for the stored recordId and then acts on the server's
     * verdict: move to the next question or end the assessment.
     */
    fun answerCurrentQuestion(activity: BaseActivity,answer: ProficiencyAssessmentQuestion.Answer,elapsedSeconds: Float,success: () -> Unit) {
        if (recordId == null) {
            return
        }

        val weakActivity = WeakReference(activity)

        activity.showLoadingDialog()
        // The answer is stored before the request is sent, so it stays set even if the request
        // fails.
        currentQuestionAnswer = answer
        retrofit.answerAssessmentQuestion(AnswerProficiencyAssessmentQuestionRequest.request(recordId!!,answer,elapsedSeconds))
            .compose(bindOb())
            .subscribe(object : SimpleOb<AnswerProficiencyAssessmentQuestionResponse> {

                override fun onError(error: ErrorResult) {
                    weakActivity.get()?.let {
                        ToastUtils.showShort(it, error.msg)
                    }
                }

                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onEnd() {
                    weakActivity.get()?.disMissLoadingDialog()
                }

                override fun onData(data: AnswerProficiencyAssessmentQuestionResponse) {
                    // If the activity has been collected, the result is dropped and success is not
                    // called.
                    val activity = weakActivity.get() ?: return
                    // An Unknown result leaves the current question in place, NextQuestion
                    // advances, and End starts completion with a second request.
                    when (val result = data.result) {
                        is AnswerProficiencyAssessmentQuestionResponse.Result.Unknown -> {
                        }
                        is AnswerProficiencyAssessmentQuestionResponse.Result.NextQuestion -> {
                            switchToNext( result.question)
                        }
                        is AnswerProficiencyAssessmentQuestionResponse.Result.End -> {
                            markAssessmentEnded(activity)
                        }
                    }
                    // Runs for all three result kinds, including End, where the completion request
                    // may still be pending.
                    success()
                }
            })
    }

    /**
     * Closes the run on the server and then publishes the returned report and proficiency through
     * the callbacks.
     */
    fun completeAssessment(activity: BaseActivity) {
        if (recordId == null) {
            return
        }

        val weakActivity = WeakReference(activity)

        activity.showLoadingDialog()

        retrofit.completeAssessment(CompleteProficiencyAssessmentRequest(recordId!!))
            .compose(bindOb())
            .subscribe(object : SimpleOb<CompleteProficiencyAssessmentResponse> {

                override fun onError(error: ErrorResult) {
                    weakActivity.get()?.let {
                        ToastUtils.showShort(it, error.msg)
                    }
                }

                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onEnd() {
                    weakActivity.get()?.disMissLoadingDialog()
                }

                override fun onData(data: CompleteProficiencyAssessmentResponse) {
                    val activity = weakActivity.get() ?: return
                    // The qualified this is needed because the plain receiver here is the
                    // anonymous observer object.
                    this@ProficiencyAssessmentContext.currentProficiency = data.report.proficiency
                    // The flag is set locally without waiting for the cached user to refresh.
                    this@ProficiencyAssessmentContext.hasProficiencyAssessmentBefore = true
                    onProficiencyChanged(data.report.proficiency)
                    onShowAssessmentReport(data.report)
                    // Refreshes the cached user with no callback, so DataCenter picks up the new
                    // level in the background.
                    userUtil.updateUserInfoIfNeeded(activity,null)
                }
            })
    }

    /**
     * Guidance is shown only when the testing type changes. With a previous question of one type
     * and a new question of another, guidance is shown before onQuestionChanged; two questions in
     * a row of the same type show no guidance.
     */
    private fun switchToNext(question: ProficiencyAssessmentQuestion) {
        if (currentQuestion?.testingType != question.testingType) {
            onShowQuestionGuidance(question.testingType)
        }

        currentQuestion = question
        currentQuestionAnswer = null
        onQuestionChanged(question)
    }

    /**
     * Sets the flag first so that code reacting to the completion already sees the assessment as
     * ended.
     */
    private fun markAssessmentEnded(activity: BaseActivity) {
        assessmentEnded = true
        completeAssessment(activity)
    }

    /**
     * Returns the four skills in the fixed order listening, speaking, reading, writing with
     * indices 0 to 3. Each entry has the description for the skill's CEFR level and a display
     * label.
     */
    fun transform(proficiency: UserLanguageProficiency) : List<Triple<ProficiencyDimensionDescription, String, Int>> {
        return listOf(
            Triple(proficiency.listeningAbility.getCefrLevel().listeningDescription, "听力", 0),
            Triple(proficiency.speakingAbility.getCefrLevel().speakingDescription, "口语", 1),
            Triple(proficiency.readingAbility.getCefrLevel().readingDescription, "阅读", 2),
            Triple(proficiency.writingAbility.getCefrLevel().writingDescription, "写作", 3)
        );
    }

    /**
     * clear() disposes every held subscription but leaves the container usable, so the same
     * instance can collect later requests.
     */
    fun clearDisposables() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear();
        }
    }

    companion object {
        /**
         * Created once when the companion is first used and shared by every instance.
         */
        val retrofit: ProficiencyAssessmentApi =
            RetrofitManager.getInstance().retrofitToken
                .create(ProficiencyAssessmentApi::class.java)

        /**
         * Replaces the shared instance, so a later current() call returns this new session and the
         * earlier one is no longer reachable through the companion.
         */
        fun create(): ProficiencyAssessmentContext {
            current = ProficiencyAssessmentContext()
            return current
        }

        fun current(): ProficiencyAssessmentContext = current

        /**
         * Initialized when the companion loads, so current() returns an instance even before
         * create() is called.
         */
        private var current: ProficiencyAssessmentContext = ProficiencyAssessmentContext()
            private set
    }

    /**
     * Reads the cached user at construction so the screen can show an existing level before any
     * network refresh.
     */
    init {
        currentProficiency = DataCenter.getInstance().getUser()?.summary?.englishLevel?.englishProficiency
        hasProficiencyAssessmentBefore = DataCenter.getInstance().getUser()?.summary?.englishLevel?.hasProficiencyAssessmentBefore == true
    }
}
