/*
 * Singleton that loads one survey from ServerManager, caches it in userSurvey and submits answers
 * for it. fetchUserSurvey's observer records its subscription in compositeDisposable while the
 * request is running and drops it in onEnd, so clearOnLogout can dispose loads that are still
 * pending. hasSurvey turns true only after a load has finished and produced a survey. A successful
 * submit clears the cache, so hasSurvey is false afterwards until the next fetch.
 */
package com.prironex.android.dialog.questionnarie

import com.prironex.android.model.survey.SurveyBean
import com.prironex.android.model.survey.SurveyOption
import com.prironex.android.model.survey.SurveyResp
import com.prironex.android.model.survey.SurveyReward
import com.prironex.android.model.survey.SurveySubmit
import com.prironex.android.model.survey.SurveySubmitResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

object SurveyManager {

    /**
     * Survey ids passed to ServerManager; the preload below uses only USER_SURVEY_ID.
     */
    const val USER_SURVEY_ID = "3"
    const val NEW_USER_GUIDANCE_SURVEY_ID = "2"

    /**
     * Volatile makes writes from the observer callbacks visible to threads that read hasSurvey or
     * userSurvey.
     */
    @Volatile
    var userSurvey: SurveyBean? = null
        private set

    @Volatile
    var userSurveyLoadCompleted: Boolean = false
        internal set

    /**
     * Holds only the subscriptions of fetchUserSurvey calls; submissions are not added here.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays false both while a load is pending and after a load that ended in an error or an empty
     * response.
     */
    val hasSurvey: Boolean
        get() = userSurveyLoadCompleted && userSurvey != null

    @JvmStatic
    fun preloadUserSurvey() {
        // The result is ignored here; callers read userSurvey or hasSurvey later.
        fetchUserSurvey(USER_SURVEY_ID) { }
    }

    /**
     * Every call overwrites the shared cache, whatever surveyId is passed. On an error the
     * callback also receives null, so it cannot tell a failure from a missing survey.
     */
    fun fetchUserSurvey(surveyId: String, onResult: (SurveyBean?) -> Unit) {
        ServerManager.getSurveyInfo(surveyId, object : MyObserver<SurveyResp>() {
            private var disposable: Disposable? = null

            override fun onBegin(d: Disposable) {
                disposable = d
                compositeDisposable.add(d)
            }

            // A null response or a response without a survey stores null but still marks loading
            // as completed.
            override fun onData(t: SurveyResp?) {
                userSurvey = t?.survey
                userSurveyLoadCompleted = true
                onResult(userSurvey)
            }

            override fun onError(errorResult: ErrorResult?) {
                userSurveyLoadCompleted = true
                userSurvey = null
                onResult(null)
            }

            override fun onEnd() {
                // delete takes the handle out of the set without disposing it, since the stream
                // has already ended.
                disposable?.let { compositeDisposable.delete(it) }
            }
        })
    }

    fun submitUserSurvey(
        surveyId: String,
        options: Map<String, List<String>>,
        onResult: (SurveyReward?) -> Unit,
        onError: ((ErrorResult) -> Unit)? = null
    ) {
        // Wraps each question id's list of chosen options in a SurveyOption under the same key.
        val submitOptions = options.mapValuesTo(mutableMapOf<String, SurveyOption>()) { (_, value) ->
            SurveyOption(value)
        }
        ServerManager.submitSurvey(
            SurveySubmit(surveyId, submitOptions),
            object : MyObserver<SurveySubmitResponse>() {
                override fun onBegin(d: Disposable) {}

                override fun onData(t: SurveySubmitResponse) {
                    // Dropping the cache after a successful submit makes hasSurvey false.
                    userSurvey = null
                    onResult(t.reward)
                }

                override fun onError(errorResult: ErrorResult?) {
                    // onError runs first, and only for a non-null error. onResult is still called
                    // with null, so null means failure or no reward.
                    errorResult?.let { onError?.invoke(it) }
                    onResult(null)
                }
            }
        )
    }

    fun clearOnLogout() {
        userSurveyLoadCompleted = false
        userSurvey = null
        // clear() disposes the load subscriptions that are still tracked, so a request started
        // before logout does not refill the cache.
        compositeDisposable.clear()
    }
}
