/*
 * Declares the Retrofit calls for scene courses under /v2/course. The calls cover course and unit
 * details, learning history, starting learning or reviewing a unit, answering questions,
 * completing a unit, picking a random unit for fast learning, and saving role chat progress or
 * completion. Most calls take the Request type nested in an envelope and return that envelope's
 * Response. The random-unit call defaults to emptyRequestBody. The two role chat calls return a
 * raw ResponseBody, so their callers get no parsed model.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.SceneCourse.AnswerSceneCourseQuestionEnvelope
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope
import com.prironex.android.model.SceneCourse.CompleteSceneCourseRoleChatEnvelope
import com.prironex.android.model.SceneCourse.GetLearningSceneCourseUnitContentRecordDetailsEnvelope
import com.prironex.android.model.SceneCourse.GetRandomSceneCourseUnitToLearnResponse
import com.prironex.android.model.SceneCourse.GetSceneCourseDetailsEnvelope
import com.prironex.android.model.SceneCourse.GetSceneCourseUnitDetailsEnvelope
import com.prironex.android.model.SceneCourse.ListLearningSceneCourseHistoryEnvelope
import com.prironex.android.model.SceneCourse.ListLearningSceneCourseUnitContentHistoryEnvelope
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope
import com.prironex.android.model.SceneCourse.StartReviewingSceneCourseUnitContentEnvelope
import com.prironex.android.model.SceneCourse.SyncSceneCourseRoleChatProgressEnvelope
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SceneCourseApi {

    /**
     * Fetches one course's details from an envelope Request.
     */
    @POST("/v2/course/detail")
    fun getSceneCourseDetails(
        @Body req: GetSceneCourseDetailsEnvelope.Request
    ): Observable<GetSceneCourseDetailsEnvelope.Response>

    @POST("/v2/course/list_learning_history")
    fun listLearningSceneCourseHistory(
        @Body req: ListLearningSceneCourseHistoryEnvelope.Request
    ): Observable<ListLearningSceneCourseHistoryEnvelope.Response>

    @POST("/v2/course/unit/detail")
    fun getSceneCourseUnitDetails(
        @Body req: GetSceneCourseUnitDetailsEnvelope.Request
    ): Observable<GetSceneCourseUnitDetailsEnvelope.Response>

    /**
     * The method name says list, but the path is get_learning_history. Callers reach it through
     * this method name.
     */
    @POST("/v2/course/unit/get_learning_history")
    fun listLearningSceneCourseUnitContentHistory(
        @Body req: ListLearningSceneCourseUnitContentHistoryEnvelope.Request
    ): Observable<ListLearningSceneCourseUnitContentHistoryEnvelope.Response>

    @POST("/v2/course/unit/learning_record/detail")
    fun getLearningSceneCourseUnitContentRecordDetails(
        @Body req: GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Request
    ): Observable<GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Response>

    /**
     * Learning and reviewing use separate paths and separate envelope types, though both act on
     * unit content.
     */
    @POST("/v2/course/unit/start_learning")
    fun startLearningSceneCourseUnitContent(
        @Body req: StartLearningSceneCourseUnitContentEnvelope.Request
    ): Observable<StartLearningSceneCourseUnitContentEnvelope.Response>

    @POST("/v2/course/unit/start_reviewing")
    fun startReviewingSceneCourseUnitContent(
        @Body req: StartReviewingSceneCourseUnitContentEnvelope.Request
    ): Observable<StartReviewingSceneCourseUnitContentEnvelope.Response>

    @POST("/v2/course/unit/answer_question")
    fun answerSceneCourseQuestion(
        @Body req: AnswerSceneCourseQuestionEnvelope.Request
    ): Observable<AnswerSceneCourseQuestionEnvelope.Response>

    @POST("/v2/course/unit/complete_learning")
    fun completeLearningSceneCourseUnitContent(
        @Body req: CompleteLearningSceneCourseUnitContentEnvelope.Request
    ): Observable<CompleteLearningSceneCourseUnitContentEnvelope.Response>

    /**
     * Takes no required argument; the body defaults to emptyRequestBody.
     */
    @POST("/v2/course/unit/random_for_fast_learning")
    fun getRandomSceneCourseUnitForFastLearning(
        @Body req: RequestBody = emptyRequestBody
    ): Observable<GetRandomSceneCourseUnitToLearnResponse>


    /**
     * Returns the raw ResponseBody, so callers parse any reply themselves.
     */
    @POST("/v2/course/complete_role_chat")
    fun completeSceneCourseRoleChat(
        @Body req: CompleteSceneCourseRoleChatEnvelope.Request
    ): Observable<ResponseBody>

    /**
     * Like completeSceneCourseRoleChat, it returns an unparsed ResponseBody.
     */
    @POST("/v2/course/sync_role_chat_progress")
    fun syncSceneCourseRoleChatProgress(
        @Body req: SyncSceneCourseRoleChatProgressEnvelope.Request
    ): Observable<ResponseBody>


}
