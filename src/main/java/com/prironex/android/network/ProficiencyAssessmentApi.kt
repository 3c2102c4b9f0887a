/*
 * Declares Retrofit calls for proficiency assessments under /v1/proficiency_assessment. These
 * cover starting an assessment, answering questions, completing it, checking remaining chances,
 * listing past records and fetching proficiency change reports. Every call is a POST that returns
 * an RxJava Observable of a typed response. Calls that need input take typed request objects,
 * which Retrofit's configured converter serializes into the body. Calls without input default to
 * emptyRequestBody.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.proficiency.assessment.request.AnswerProficiencyAssessmentQuestionRequest
import com.prironex.android.model.proficiency.assessment.request.AnswerProficiencyAssessmentQuestionResponse
import com.prironex.android.model.proficiency.assessment.request.CompleteProficiencyAssessmentRequest
import com.prironex.android.model.proficiency.assessment.request.CompleteProficiencyAssessmentResponse
import com.prironex.android.model.proficiency.assessment.request.GetProficiencyAssessmentChanceResponse
import com.prironex.android.model.proficiency.assessment.request.ListProficiencyAssessmentRecordsRequest
import com.prironex.android.model.proficiency.assessment.request.ListProficiencyAssessmentRecordsResponse
import com.prironex.android.model.proficiency.assessment.request.StartProficiencyAssessmentResponse
import com.prironex.android.model.proficiency.change.request.GetProficiencyChangedReportEnvelope
import com.prironex.android.model.proficiency.change.request.GetTodayProficiencyChangeReportEnvelope
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ProficiencyAssessmentApi {

    /**
     * Takes a typed request model rather than a raw RequestBody, so the JSON shape comes from that
     * model's fields.
     */
    @POST("/v1/proficiency_assessment/question/answer")
    fun answerAssessmentQuestion(
        @Body requestBody: AnswerProficiencyAssessmentQuestionRequest
    ): Observable<AnswerProficiencyAssessmentQuestionResponse>

    @POST("/v1/proficiency_assessment/complete")
    fun completeAssessment(
        @Body requestBody: CompleteProficiencyAssessmentRequest
    ): Observable<CompleteProficiencyAssessmentResponse>

    /**
     * Needs no parameters, so callers can invoke it with no argument.
     */
    @POST("/v1/proficiency_assessment/chance")
    fun getAssessmentChance(
        @Body requestBody: RequestBody = emptyRequestBody
    ): Observable<GetProficiencyAssessmentChanceResponse>


    /**
     * Takes the Request nested in an envelope type and returns the Response nested in the same
     * envelope.
     */
    @POST("/v1/proficiency_assessment/proficiency/get_changed_report")
    fun getProficiencyChangedReport(
        @Body req: GetProficiencyChangedReportEnvelope.Request
    ): Observable<GetProficiencyChangedReportEnvelope.Response>

    /**
     * Like getAssessmentChance, it sends emptyRequestBody by default.
     */
    @POST("/v1/proficiency_assessment/proficiency/get_today_change_report")
    fun getTodayProficiencyChangeReport(
        @Body req: RequestBody = emptyRequestBody
    ): Observable<GetTodayProficiencyChangeReportEnvelope.Response>


    @POST("/v1/proficiency_assessment/record/list")
    fun listAssessmentRecords(
        @Body requestBody: ListProficiencyAssessmentRecordsRequest
    ): Observable<ListProficiencyAssessmentRecordsResponse>

    /**
     * Sends an empty body by default and returns StartProficiencyAssessmentResponse.
     */
    @POST("/v1/proficiency_assessment/start")
    fun startAssessment(
        @Body requestBody: RequestBody = emptyRequestBody
    ): Observable<StartProficiencyAssessmentResponse>
}
