/*
 * Declares the app's HTTP API as a Retrofit interface: every method is a POST whose path, request
 * body and decoded reply type are fixed by its annotation and signature. Most take an OkHttp
 * RequestBody such as the JSON one BasePresenter.createRequestBody builds, while some take model
 * objects that the Retrofit converter serializes. Observable methods fit MyObserver subscribers,
 * whose onError turns HTTP and network failures into an ErrorResult; Call methods are run directly
 * by the caller.
 */
package com.prironex.android.network;

import com.prironex.android.model.conversationV2.ListStudyPlanCustomizationConversationsEnvelope;
import com.prironex.android.model.conversationV2.ListStudyPlanCustomizationTipsEnvelope;
import com.prironex.android.model.conversationV2.UpdateStudyPlanCustomizationConfigEnvelope;
import com.prironex.android.model.market.ListChestnutScoreOrdersEnvelope;
import com.prironex.android.model.vocabulary.SearchSuggestVocabularyBookEnvelope;
import com.prironex.android.model.ConversationBalanceResp;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.ListSentencesForShadowingResponse;
import com.prironex.android.model.conversationBg.GetConversationBgResponse;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationBg.ListAllConversationBgsResponse;
import com.prironex.android.model.conversationV2.AsrResponse;
import com.prironex.android.model.conversationV2.CreateConversationV2Response;
import com.prironex.android.model.conversationV2.GetCreatedConversationNumEnvelope;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.ListConversationMessageResponse;
import com.prironex.android.model.conversationV2.ListUserScenarioLatestConversationsResponse;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.conversationV2.UpdateConversationModeRequest;
import com.prironex.android.model.conversationV2.WithdrawMessageRequest;
import com.prironex.android.model.coupon.ListUserCouponsRequest;
import com.prironex.android.model.coupon.ListUserCouponsResponse;
import com.prironex.android.model.creatCourse.GetCustomizationTipsResponse;
import com.prironex.android.model.creatCourse.SaveCustomizedCoursePackageRequest;
import com.prironex.android.model.dailyTask.CheckActivityCalendarInfoResponse;
import com.prironex.android.model.dailyTask.CompleteBeginnerTaskResponse;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;
import com.prironex.android.model.goods.GetGoodsListRequest;
import com.prironex.android.model.ielts.BatchGetIeltsMockTestResponse;
import com.prironex.android.model.ielts.GenerateMockTestReportResponse;
import com.prironex.android.model.ielts.ListIeltsMockTestResponse;
import com.prironex.android.model.invite.GetBoundInviteCodeResponse;
import com.prironex.android.model.ket.KetOrPetResponse;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.GetCoursePackageDetailsResponse;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanPreviewResponse;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanResponse;
import com.prironex.android.model.loginResult;
import com.prironex.android.model.market.GetPointsMallGoodsListResponse;
import com.prironex.android.model.pay.GetGoodsListResponse;
import com.prironex.android.model.refresh.GetAppInfoResponse;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.GetInviteCodeResponse;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.result.GetTokenResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.result.ListQuestionsResponse;
import com.prironex.android.model.result.UseRedeemCodeResponse;
import com.prironex.android.model.result.collectionResult;
import com.prironex.android.model.sentence.PolishSentenceEnvelope;
import com.prironex.android.model.settingsave.GetSettingsResponse;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.model.shadowing.CanShadowingResponse;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
import com.prironex.android.model.sign.GetDailyCheckInActivityInfoResponse;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestResponse;
import com.prironex.android.model.simulation.ListSceneSimulationsResponse;
import com.prironex.android.model.survey.SurveyResp;
import com.prironex.android.model.survey.SurveySubmitResponse;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.vocabulary.GetWordCommonPhrasesEnvelope;
import com.prironex.android.model.vocabulary.ListLearnedWordsResponse;
import com.prironex.android.model.vocabulary.ListWordPronunciationHistoryResponse;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.welfare.GetAllWelfareResponse;
import com.prironex.android.model.wordStory.GetRecommendWordsForCollectionResponse;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime from these annotations. Observable return types
 * need an RxJava 3 call adapter on the Retrofit instance, and with that adapter no request is sent
 * until the Observable is subscribed; a Call sends nothing until it is executed or enqueued.
 */
public interface ApiRequests {

    /**
     * A path beginning with a slash resolves against the host root of the base URL, so a base URL
     * whose path is /api/ still sends this to /v1/device/active; ResponseBody replies reach the
     * caller undecoded.
     */
    @POST("/v1/device/active")
    Observable<ResponseBody> active(@Body RequestBody requestBody);

    //获取活动基本信息
    @POST("/v1/activity/daily_check_in/get_activity_info")
    Observable<GetDailyCheckInActivityInfoResponse> getActivityInfo(@Body RequestBody requestBody);

    /**
     * A non-2xx reply is delivered to onError as an HTTP exception instead of a decoded
     * TryToParticipateActivitiesResponse, so a MyObserver subscriber sees it through
     * ApiError.handleError and then onEnd.
     */
    @POST("/v1/trade/try_to_participate_activities")
    Observable<TryToParticipateActivitiesResponse> participateActivity(@Body RequestBody requestBody);

    //查询是否可以发起AI语音评测
    @POST("/v1/shadowing/can_shadowing")
    Observable<CanShadowingResponse> isShadowingToolAvailable(@Body RequestBody body);

    //查询最近一次AI语音评测
    @POST("/v1/shadowing_record/latest")
    Observable<GetLatestShadowingRecordResponse> shadowingRecordLatest(@Body RequestBody requestBody);

    //创建AI语音评测
    @POST("/v1/shadowing_record/create")
    Observable<CreateShadowingRecordResponse> shadowingRecordCreate(@Body RequestBody requestBody);

    /**
     * The sign-out reply is kept raw; a subscriber that only needs success or failure can rely on
     * onNext versus onError and skip reading the body.
     */
    @POST("/v1/user/login/sign_out")
    Observable<ResponseBody> sign_out(@Body RequestBody requestBody);

    //收藏词书-增
    @POST("/v1/vocabulary_book/collect")
    Observable<ResponseBody> vocabularyBookCollect(@Body RequestBody requestBody);

    //收藏词书-查
    @POST("/v1/vocabulary_book/collected/list")
    Observable<ListLearnedWordsResponse> vocabularyBookCollectedList(@Body RequestBody requestBody);

    //已学习词书-查
    @POST("/v1/vocabulary_book/learned/list")
    Observable<ListLearnedWordsResponse> vocabularyBookLearnedList(@Body RequestBody requestBody);

    /**
     * The collected, learned and read lists all decode into ListLearnedWordsResponse, so one
     * parsing path serves all three and only the URL path tells them apart.
     */
    @POST("/v1/vocabulary_book/read/list")
    Observable<ListLearnedWordsResponse> vocabularyBookReadList(@Body RequestBody requestBody);

    //标记已学习词书-增
    @POST("/v1/vocabulary_book/mark")
    Call<ResponseBody> vocabularyBookMark(@Body RequestBody requestBody);

    //标记已学习词书-取消
    @POST("/v1/vocabulary_book/unmark")
    Observable<ResponseBody> vocabularyBookUnMark(@Body RequestBody requestBody);

    //取消收藏词书-删
    @POST(" /v1/vocabulary_book/uncollect")
    Observable<ResponseBody> vocabularyBookUnCollect(@Body RequestBody requestBody);

    //发音记录 - 查
    @POST("/v1/vocabulary_book/pronunciation_history")
    Observable<ListWordPronunciationHistoryResponse> vocabularyBookPronunciationHistory(@Body RequestBody requestBody);

    //获取我的单词-查
    @POST("/v1/vocabulary_book/query")
    Observable<QueryVocabularyBookResponse> vocabularyBookQuery(@Body RequestBody requestBody);

    //-生成故事
    @POST("/v1/vocabulary_book/story/generate")
    Call<ResponseBody> storyGenerate(@Body RequestBody requestBody);

    //一键导入
    @POST("/v1/collect/batch_add")
    Observable<ResponseBody> wordBatchAdd(@Body RequestBody requestBody);

    //upload error
    @POST
    Observable<ResponseBody> uploadError(@Url String url, @Body RequestBody requestBody);

    /**
     * Returns a Retrofit Call rather than an Observable: nothing is sent until execute or enqueue
     * runs, and a Call object can run only once, so retrying needs clone.
     */
    @POST("/v1/trade/wechat_pay/app/pay_order_create")
    Call<ResponseBody> createOrder(@Body RequestBody requestBody);

    /**
     * The login reply is decoded into loginResult by the converter on the Retrofit instance; every
     * login field travels in the JSON body the caller builds.
     */
    @POST("/v1/user/login/login_or_register_with_bind_target_code_and_verify_code")
    Observable<loginResult> login(@Body RequestBody requestBody);

    /**
     * A Call yielding the raw body; collectionsV2 reads the /v2 path of the same name and decodes
     * into collectionResult instead.
     */
    @POST("/v1/collect/collections")
    Call<ResponseBody> collections(@Body RequestBody requestBody);

    /**
     * As a Call, progress sync can run blocking with execute off the main thread, or in the
     * background with enqueue and a callback.
     */
    @POST("/v1/course/sync_learning_progress")
    Call<ResponseBody> courseSync(@Body RequestBody requestBody);

    /**
     * Retrofit's RxJava Observables are cold, so an event is posted only when something
     * subscribes, and again on each further subscription.
     */
    @POST("/v1/statistics/event/track")
    Observable<ResponseBody> eventTrack(@Body RequestBody requestBody);

    //智能复习 加入复习方案
    @POST("/v1/collect/add")
    Observable<ResponseBody> collect(@Body RequestBody requestBody);

    /**
     * Mirror of collect with the same raw reply, so success shows as onNext and an HTTP or network
     * failure as onError.
     */
    @POST("/v1/collect/remove")
    Observable<ResponseBody> removeCollect(@Body RequestBody requestBody);

    //获取我的单词列表
    @POST("/v2/collect/collections")
    Observable<collectionResult> collectionsV2(@Body RequestBody requestBody);

    /**
     * getGoods and getGoodsV2 post to the same path; this variant sends an already built
     * RequestBody exactly as given.
     */
    @POST("/v1/trade/goods/get_goods_list")
    Observable<GetGoodsListResponse> getGoods(@Body RequestBody requestBody);

    /**
     * Here the GetGoodsListRequest object is serialized by the Retrofit converter, so its JSON
     * shape follows that class rather than the caller's own conversion.
     */
    @POST("/v1/trade/goods/get_goods_list")
    Observable<GetGoodsListResponse> getGoodsV2(@Body GetGoodsListRequest requestBody);

    //核销优惠码
    @POST("/v1/redeem_codes/use")
    Observable<UseRedeemCodeResponse> UseRedeem(@Body RequestBody requestBody);

    //绑定邀请码
    @POST("/v1/user/invite_code/bind_invite_code")
    Observable<ResponseBody> bindInviteCode(@Body RequestBody requestBody);

    /**
     * As in every method here, parameters for this read travel in the POST body, not in the query
     * string.
     */
    @POST("/v1/app_config/get_app_info")
    Observable<GetAppInfoResponse> get_app_info(@Body RequestBody requestBody);

    @POST("/v1/thirdparty/get_token")
    Observable<GetTokenResponse> get_token(@Body RequestBody requestBody);


    @POST("/v1/user/info/get_user_info")
    Observable<GetUserInfoResponse> getUserInfo(@Body RequestBody requestBody);

    @POST("/v1/user/invite_code/get_invite_code")
    Observable<GetInviteCodeResponse> getInviteCode(@Body RequestBody requestBody);
    /**
     * Shares the invite_code prefix with getInviteCode yet decodes into
     * GetBoundInviteCodeResponse, a separate type.
     */
    @POST("/v1/user/invite_code/get_invite_code_bound_info")
    Observable<GetBoundInviteCodeResponse> getInviteCodeBound(@Body RequestBody requestBody);


    @POST("/v1/trade/batch_check_active_participation_state")
    Observable<CheckActivityResult> checkActivityState(@Body RequestBody requestBody);


    @POST("/v1/user/login/send_verification_code")
    Observable<ResponseBody> sendCode(@Body RequestBody requestBody);

    @POST("/v1/course/detail")
    Observable<GetCourseDetailsResponse> courseDetail(@Body RequestBody requestBody);
    @POST("/v1/course/start")
    Observable<StartLearningCourseResponse> courseStart(@Body RequestBody requestBody);

    @POST("/v1/course/quiz/answer_question")
    Observable<ResponseBody> answerQuestion(@Body RequestBody requestBody);

    @POST("/v1/questions")
    Observable<ListQuestionsResponse> getQuestions(@Body RequestBody requestBody);

    /**
     * Package detail and course detail are separate paths with separate response types,
     * GetCoursePackageDetailsResponse and GetCourseDetailsResponse.
     */
    @POST("/v1/course/package/detail")
    Observable<GetCoursePackageDetailsResponse> packageDetail(@Body RequestBody requestBody);


    @POST("/v1/vocabulary_book/recommend/words")
    Observable<GetRecommendWordsForCollectionResponse> recommendWords(@Body RequestBody requestBody);

    /**
     * Month calendar check decodes into CheckActivityCalendarInfoResponse; which month is checked
     * depends only on what the body carries.
     */
    @POST("/v1/activity/calendar/check_month_activity_info")
    Observable<CheckActivityCalendarInfoResponse> checkMonthActivityInfo(@Body RequestBody requestBody);

    /**
     * Message listing is one of the /v2/conversations routes; translation alone among those routes
     * sits on /v3.
     */
    @POST("/v2/conversations/list_messages")
    Observable<ListConversationMessageResponse> listMessagesV2(@Body RequestBody requestBody);

    @POST("/v2/conversations/scenario_latest/list")
    Observable<ListUserScenarioLatestConversationsResponse> scenarioLatestList_V2(@Body RequestBody requestBody);
    /**
     * Saving and reading settings share the /v2/conversations/settings prefix but decode into
     * SaveSettingsResponse and GetSettingsResponse respectively.
     */
    @POST("/v2/conversations/settings/save")
    Observable<SaveSettingsResponse> settingsSave(@Body RequestBody requestBody);
    @POST("/v2/conversations/settings")
    Observable<GetSettingsResponse> settings(@Body RequestBody requestBody);

    @POST("/v2/conversations/clear_messages")
    Observable<ResponseBody> clearMessages(@Body RequestBody requestBody);

    /**
     * A topic change decodes into SendMessageResponseV2, the same type sendMessagesV2 returns, so
     * one handler can process both replies.
     */
    @POST("/v2/conversations/change_topic")
    Observable<SendMessageResponseV2> changeTopic(@Body RequestBody requestBody);

    @POST("/v2/conversations/reply_tips/generate")
    Observable<GenerateReplyTipsResponse> replyGenerateV2(@Body RequestBody requestBody);


    /**
     * Both sides use the nested types of GetCreatedConversationNumEnvelope: the Request object is
     * serialized by the Retrofit converter and the reply decodes into its Response.
     */
    @POST("/v2/conversations/scenario/created_num")
    Observable<GetCreatedConversationNumEnvelope.Response> getCreatedConversationNum(@Body GetCreatedConversationNumEnvelope.Request requestBody);
    /**
     * getKetList and getPetList differ only in path; both decode into KetOrPetResponse, so one
     * result handler fits either list.
     */
    @POST("/v2/mock_test/ket/list")
    Observable<KetOrPetResponse> getKetList(@Body RequestBody requestBody);

    @POST("/v3/conversations/translate")
    Observable<GetTranslateResultResponse> conversationsTranslateV3(@Body RequestBody requestBody);

    @POST("/v2/conversations/polish/generate")
    Observable<GetPolishResponse> polishGenerateV2(@Body RequestBody requestBody);


    /**
     * Listing points-mall goods uses /v2 while buying uses /v1; each method's version is fixed in
     * its own path string.
     */
    @POST("/v2/trade/points_mall/goods/get_goods_list")
    Observable<GetPointsMallGoodsListResponse> getScoreGoodsList(@Body RequestBody requestBody);
    @POST("/v1/trade/points_mall/goods/buy")
    Observable<ResponseBody> buyScoreGoods(@Body RequestBody requestBody);

    /**
     * Withdrawal takes a typed WithdrawMessageRequest instead of a prebuilt body, yet returns the
     * raw reply.
     */
    @POST("/v2/conversations/withdraw_message")
    Observable<ResponseBody> withdrawMessage(@Body WithdrawMessageRequest requestBody);

    /**
     * bindAdd and bindRemove both take a prebuilt RequestBody and return raw replies, so neither
     * yields parsed data.
     */
    @POST("/v1/user/bind/add")
    Observable<ResponseBody> bindAdd(@Body RequestBody requestBody);

    @POST("/v1/user/bind/remove")
    Observable<ResponseBody> bindRemove(@Body RequestBody requestBody);

    /**
     * The list call decodes into ListAllConversationBgsResponse, while ConversationsBg below uses
     * GetConversationBgResponse.
     */
    @POST("/v2/conversations/bg/list")
    Observable<ListAllConversationBgsResponse> ConversationsBgList(@Body RequestBody requestBody);

    @POST("/v2/conversations/bg")
    Observable<GetConversationBgResponse> ConversationsBg(@Body RequestBody requestBody);

    @POST("/v1/survey/detail")
    Observable<SurveyResp> getSurveyInfo(@Body RequestBody requestBody);

    @POST("/v1/survey/submit")
    Observable<SurveySubmitResponse> submitSurvey(@Body RequestBody requestBody);

    /**
     * getUserCouponList and getUserCouponListV2 hit the same path and share
     * ListUserCouponsResponse; this one posts a prebuilt RequestBody.
     */
    @POST("/v1/trade/coupon/get_user_coupon_list")
    Observable<ListUserCouponsResponse> getUserCouponList(@Body RequestBody requestBody);


    /**
     * This variant posts a ListUserCouponsRequest object that the Retrofit converter serializes.
     */
    @POST("/v1/trade/coupon/get_user_coupon_list")
    Observable<ListUserCouponsResponse> getUserCouponListV2(@Body ListUserCouponsRequest requestBody);

    /**
     * Creation and mode switch both decode into CreateConversationV2Response; the switch takes a
     * typed UpdateConversationModeRequest body.
     */
    @POST("/v2/conversations/create")
    Observable<CreateConversationV2Response> createConversationV2(@Body RequestBody requestBody);
    @POST("/v2/conversations/mode/switch")
    Observable<CreateConversationV2Response> updateConversationMode(@Body UpdateConversationModeRequest requestBody);


    @POST("/v2/conversation/send_message")
    Observable<SendMessageResponseV2> sendMessagesV2(@Body RequestBody requestBody);

    @POST("/v1/mock_test/conversation/get_latest_not_finished_conversation")
    Observable<GetMockTestConversationResponse> get_latest_not_finished_conversation(@Body RequestBody requestBody);

    /**
     * Only the upload address is requested here; no file bytes pass through this method.
     */
    @POST("/v1/user/file/get_upload_url")
    Observable<GetUploadUrlResponse> GetUploadUrl(@Body RequestBody requestBody);

    @POST("/v1/shadowing/split_sentence_for_shadowing")
    Observable<ListSentencesForShadowingResponse> splitSentenceForShadowing(@Body RequestBody requestBody);

    /**
     * ielts_batch_get decodes into BatchGetIeltsMockTestResponse while ielts_list below decodes
     * into ListIeltsMockTestResponse.
     */
    @POST("/v1/mock_test/ielts/batch_get")
    Observable<BatchGetIeltsMockTestResponse> ielts_batch_get(@Body RequestBody requestBody);

    /**
     * Speech recognition is posted like every other call; whatever input it needs must already be
     * inside the request body, since the method takes no other parameter.
     */
    @POST("/v1/nls/asr")
    Observable<AsrResponse> getAsrResult(@Body RequestBody requestBody);

    @POST("/v2/mock_test/pet/list")
    Observable<KetOrPetResponse> getPetList(@Body RequestBody requestBody);
    @POST("/v1/mock_test/ielts/list")
    Observable<ListIeltsMockTestResponse> ielts_list(@Body RequestBody requestBody);

    @POST(" /v1/mock_test/report/generate")
    Observable<GenerateMockTestReportResponse> report_generate(@Body RequestBody requestBody);

    /**
     * Batch report reads decode into BatchGetMockTestReportResponse; report_generate above uses
     * GenerateMockTestReportResponse.
     */
    @POST("/v1/mock_test/report/batch_get")
    Observable<BatchGetMockTestReportResponse> report_batch(@Body RequestBody requestBody);

    /**
     * Scene simulation listing is on /v2 while its batch read below stays on /v1.
     */
    @POST("/v2/mock_test/scene_simulation/list")
    Observable<ListSceneSimulationsResponse> sceneSimulationV2(@Body RequestBody requestBody);

    @POST("/v1/mock_test/scene_simulation/batch_get")
    Observable<BatchGetSceneSimulationMockTestResponse> scene_simulation_batch_get(@Body RequestBody requestBody);

    @POST("/v2/conversations/ai_virtual_human/list")
    Observable<ListAllAIVirtualHumansResponse> aiVirtualHumanList(@Body RequestBody requestBody);

    @POST("/v2/conversations/scenario/conversation_balance")
    Observable<ConversationBalanceResp> getConversationBalance(@Body RequestBody requestBody);

    /**
     * Completing a daily task returns the raw body, while the beginner and course-challenge
     * completions below decode into CompleteBeginnerTaskResponse.
     */
    @POST("/v1/activity/daily_task/complete")
    Observable<ResponseBody> dailyTaskComplete(@Body RequestBody requestBody);
    /**
     * taskGetActivityInfo and taskGetActivityInfoObserve declare the same path, body and reply
     * type, so the two can be used interchangeably; the same holds for each limitTask and aiTask
     * pair below.
     */
    @POST("/v1/activity/daily_task/get_activity_info")
    Observable<GetDailyTasksActivityInfoResponse> taskGetActivityInfo(@Body RequestBody requestBody);
    @POST("/v1/activity/daily_task/get_activity_info")
    Observable<GetDailyTasksActivityInfoResponse> taskGetActivityInfoObserve(@Body RequestBody requestBody);

    /**
     * limitTaskComplete and aiTaskComplete share CompleteBeginnerTaskResponse, and their info
     * reads share GetBeginnerTasksActivityInfoResponse, so one parser covers both task kinds.
     */
    @POST("/v1/activity/beginner_task/complete")
    Observable<CompleteBeginnerTaskResponse>  limitTaskComplete(@Body RequestBody requestBody);
    @POST("/v1/activity/beginner_task/get_activity_info")
    Observable<GetBeginnerTasksActivityInfoResponse> limitTaskGetActivityInfo(@Body RequestBody requestBody);
    @POST("/v1/activity/beginner_task/get_activity_info")
    Observable<GetBeginnerTasksActivityInfoResponse> limitTaskGetActivityInfoObserve(@Body RequestBody requestBody);

    @POST("/v1/activity/course_challenge_task/complete")
    Observable<CompleteBeginnerTaskResponse>  aiTaskComplete(@Body RequestBody requestBody);
    @POST("/v1/activity/course_challenge_task/get_activity_info")
    Observable<GetBeginnerTasksActivityInfoResponse> aiTaskGetActivityInfo(@Body RequestBody requestBody);
    @POST("/v1/activity/course_challenge_task/get_activity_info")
    Observable<GetBeginnerTasksActivityInfoResponse> aiTaskGetActivityInfoObserve(@Body RequestBody requestBody);

    @POST("/v1/activity/welfare/list")
    Observable<GetAllWelfareResponse> getAllWelfare(@Body RequestBody requestBody);

    @POST("/v1/sentence/get_or_create")
    Observable<GetOrCreateSentenceResponse> getCreateSentence(@Body RequestBody requestBody);

    @POST("/v1/course/customization/save")
    Observable<QueryVocabularyBookResponse> customizationSave(@Body RequestBody requestBody);

    @POST("/v1/course/customization/get_tips")
    Observable<GetCustomizationTipsResponse> customizationGetTips(@Body RequestBody requestBody);

    /**
     * Preference submission is a Call, so it runs only when executed or enqueued, unlike the
     * preview and confirm Observables that follow.
     */
    @POST("/v1/course/plan/customization/preference")
    Call<ResponseBody> customizationPreference(@Body RequestBody requestBody);

    /**
     * Preview decodes into CustomizeCoursePlanPreviewResponse while confirm returns only the raw
     * body.
     */
    @POST("/v1/course/plan/customization/preview")
    Observable<CustomizeCoursePlanPreviewResponse> customizationPreview(@Body RequestBody requestBody);

    @POST("/v1/course/plan/customization/confirm")
    Observable<ResponseBody> customizationConfirm(@Body RequestBody requestBody);

    @POST("/v1/course/plan/get_my_special_plan")
    Observable<GetCourseSpecialPlanResponse> getSpecialPlan(@Body RequestBody requestBody);

    /**
     * Deletion posts a typed SaveCustomizedCoursePackageRequest serialized by the Retrofit
     * converter, and returns the raw body.
     */
    @POST("/v1/course/customization/delete")
    Observable<ResponseBody> customizationDelete(@Body SaveCustomizedCoursePackageRequest requestBody);

    /**
     * Envelope methods such as this one pair a nested Request type, serialized by the converter,
     * with a nested Response type for the reply.
     */
    @POST("/v1/sentence/polish")
    Observable<PolishSentenceEnvelope.Response> polishSentence(@Body PolishSentenceEnvelope.Request requestBody);

    @POST("/v1/vocabulary_book/get_common_phrases")
    Observable<GetWordCommonPhrasesEnvelope.Response> getWordCommonPhrases(@Body GetWordCommonPhrasesEnvelope.Request requestBody);

    @POST("/v1/vocabulary_book/search_suggest")
    Observable<SearchSuggestVocabularyBookEnvelope.Response> searchSuggestVocabularyBook(@Body SearchSuggestVocabularyBookEnvelope.Request requestBody);

    @POST("/v1/trade/chestnut_score/orders/list")
    Observable<ListChestnutScoreOrdersEnvelope.Response> listChestnutScoreOrders(@Body ListChestnutScoreOrdersEnvelope.Request requestBody);

    @POST("/v2/conversations/study_plan_customization/list")
    Observable<ListStudyPlanCustomizationConversationsEnvelope.Response> listStudyPlanCustomizationConversations(@Body ListStudyPlanCustomizationConversationsEnvelope.Request requestBody);

    /**
     * Unlike its neighbours, the tips call posts a prebuilt RequestBody yet still decodes into the
     * envelope's nested Response type.
     */
    @POST("/v2/conversations/study_plan_customization/tips")
    Observable<ListStudyPlanCustomizationTipsEnvelope.Response> listStudyPlanCustomizationTips(@Body RequestBody requestBody);

    /**
     * Config update serializes the typed Request of UpdateStudyPlanCustomizationConfigEnvelope and
     * decodes its Response.
     */
    @POST("/v2/conversations/study_plan_customization/update_config")
    Observable<UpdateStudyPlanCustomizationConfigEnvelope.Response> updateStudyPlanCustomizationConfig(@Body UpdateStudyPlanCustomizationConfigEnvelope.Request requestBody);

    /**
     * Listing stories is an Observable, whereas storyGenerate above is a Call that must be
     * executed or enqueued.
     */
    @POST("/v1/vocabulary_book/story/list")
    Observable<ListGeneratedStoryCoursesResponse> wordStoryList(@Body RequestBody requestBody);

}
