/*
 * Retrofit declarations for a user's learning goal. Create and update send a request envelope.
 * Abandon, complete, history, current and estimate-config take no caller input, yet they still
 * POST. They send the shared empty request body by default, so Kotlin callers pass no arguments.
 * Abandon and complete carry no goal id, so the goal they act on is chosen by the server.
 */
package com.prironex.android.network

import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.learninggoal.LearningGoalCurrent
import com.prironex.android.model.learninggoal.LearningGoalEstimateConfig
import com.prironex.android.model.learninggoal.request.AbandonLearningGoalEnvelope
import com.prironex.android.model.learninggoal.request.CompleteLearningGoalEnvelope
import com.prironex.android.model.learninggoal.request.CreateLearningGoalEnvelope
import com.prironex.android.model.learninggoal.request.ListLearningGoalHistoryEnvelope
import com.prironex.android.model.learninggoal.request.UpdateLearningGoalEnvelope
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Current goal and estimate config decode directly into model types rather than Envelope.Response
 * wrappers, so their JSON must map onto those classes as they are.
 */
interface LearningGoalApi {
    
    /**
     * 创建学习目标
     */
    @POST("/v1/learning_goal/create")
    fun createLearningGoal(@Body req: CreateLearningGoalEnvelope.Request): Observable<CreateLearningGoalEnvelope.Response>
    
    /**
     * 更新学习目标
     */
    @POST("/v1/learning_goal/update")
    fun updateLearningGoal(@Body req: UpdateLearningGoalEnvelope.Request): Observable<UpdateLearningGoalEnvelope.Response>
    
    /**
     * 放弃学习目标
     */
    @POST("/v1/learning_goal/abandon")
    fun abandonLearningGoal(@Body req: RequestBody = emptyRequestBody): Observable<AbandonLearningGoalEnvelope.Response>
    
    /**
     * 完成学习目标
     */
    @POST("/v1/learning_goal/complete")
    fun completeLearningGoal(@Body req: RequestBody = emptyRequestBody): Observable<CompleteLearningGoalEnvelope.Response>
    
    /**
     * 获取学习目标历史
     */
    @POST("/v1/learning_goal/history")
    fun listLearningGoalHistory(@Body req: RequestBody = emptyRequestBody): Observable<ListLearningGoalHistoryEnvelope.Response>
    
    /**
     * 获取当前学习目标
     */
    @POST("/v1/learning_goal/current")
    fun getLearningGoalCurrent(@Body req: RequestBody = emptyRequestBody): Observable<LearningGoalCurrent>

    /**
     * 获取学习目标评估配置
     */
    @POST("/v1/learning_goal/estimate_config")
    fun getLearningGoalEstimateConfig(@Body req: RequestBody = emptyRequestBody): Observable<LearningGoalEstimateConfig>
}
