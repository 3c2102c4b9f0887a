/*
 * Wraps the app's HTTP API as static calls. Each method turns its arguments into a JSON
 * RequestBody, or passes a request object through, then creates an interface proxy from the
 * RetrofitManager singleton and subscribes the caller's observer. Most calls run on the
 * ExecutorsHelper thread pool, pass through a one-second throttleFirst and deliver results on the
 * Android main thread. A few fire-and-forget calls use empty inline observers, five enqueue a
 * Retrofit Call through JsonHrh, and three return an unscheduled Observable. Upload skips Retrofit
 * and PUTs a file with its own OkHttpClient, while the static send timestamp is the only mutable
 * shared state.
 */
package com.prironex.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.prironex.android.MyApplication;
import com.prironex.android.config.config;
import com.prironex.android.model.ApiRequest;
import com.prironex.android.model.ClearConversationMessagesRequest;
import com.prironex.android.model.ConversationBalanceReq;
import com.prironex.android.model.ConversationBalanceResp;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.ListSentencesForShadowingRequest;
import com.prironex.android.model.ListSentencesForShadowingResponse;
import com.prironex.android.model.SceneCourse.AnswerSceneCourseQuestionEnvelope;
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.CompleteSceneCourseRoleChatEnvelope;
import com.prironex.android.model.SceneCourse.GetLearningSceneCourseUnitContentRecordDetailsEnvelope;
import com.prironex.android.model.SceneCourse.GetRandomSceneCourseUnitToLearnResponse;
import com.prironex.android.model.SceneCourse.GetSceneCourseDetailsEnvelope;
import com.prironex.android.model.SceneCourse.GetSceneCourseUnitDetailsEnvelope;
import com.prironex.android.model.SceneCourse.ListLearningSceneCourseHistoryEnvelope;
import com.prironex.android.model.SceneCourse.ListLearningSceneCourseUnitContentHistoryEnvelope;
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.StartReviewingSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.SyncSceneCourseRoleChatProgressEnvelope;
import com.prironex.android.model.StudyPlan.ListStudyPlanCategoriesEnvelope;
import com.prironex.android.model.conversationV2.ListStudyPlanCustomizationConversationsEnvelope;
import com.prironex.android.model.conversationV2.ListStudyPlanCustomizationTipsEnvelope;
import com.prironex.android.model.conversationV2.UpdateStudyPlanCustomizationConfigEnvelope;
import com.prironex.android.model.learningplan.AddLearningPlanContentsEnvelope;
import com.prironex.android.model.learningplan.CancelAddLearningPlanEnvelope;
import com.prironex.android.model.learningplan.ConfirmLearningPlanReviewEnvelope;
import com.prironex.android.model.learningplan.GetLearningPlanEnvelope;
import com.prironex.android.model.learningplan.GetLearningPlanSearchFacetsEnvelope;
import com.prironex.android.model.learningplan.ListLearningPlanPoolEnvelope;
import com.prironex.android.model.learningplan.ListLearningRecordsEnvelope;
import com.prironex.android.model.learningplan.ListMyAddedLearningPlanEnvelope;
import com.prironex.android.model.learningplan.MarkAsCompletedLearningPlanEnvelope;
import com.prironex.android.model.learningplan.NotInterestedLearningPlanEnvelope;
import com.prironex.android.model.learningplan.PinLearningPlanToTodayEnvelope;
import com.prironex.android.model.learningplan.RefreshLearningPlanNextAndPoolEnvelope;
import com.prironex.android.model.learningplan.SkipLearningPlanNowEnvelope;
import com.prironex.android.model.learningplan.UnmarkAsCompletedLearningPlanEnvelope;
import com.prironex.android.model.market.ListChestnutScoreOrdersEnvelope;
import com.prironex.android.model.statistics.BatchTrackingEventsEnvelope;
import com.prironex.android.model.user.GetRecommendSettingsEnvelope;
import com.prironex.android.model.user.UpdatePersonalizedRecommendEnvelope;
import com.prironex.android.model.vocabulary.SearchSuggestVocabularyBookEnvelope;
import com.prironex.android.model.StudyPlan.ListAllStudyPlanTagsEnvelope;
import com.prironex.android.model.StudyPlan.ListOfficialRecommendStudyPlansEnvelope;
import com.prironex.android.model.StudyPlan.ListStudyPlanContentsEnvelope;
import com.prironex.android.model.StudyPlan.ListStudyPlansEnvelope;
import com.prironex.android.model.appAlert.GetAppAlertsReq;
import com.prironex.android.model.appAlert.GetAppAlertsResp;
import com.prironex.android.model.bean.AddBindRequest;
import com.prironex.android.model.bean.BindInviteCodeRequest;
import com.prironex.android.model.bean.CollectionsBean;
import com.prironex.android.model.bean.GetTokenRequest;
import com.prironex.android.model.bean.GetUserInfoRequest;
import com.prironex.android.model.bean.ListQuestionsRequest;
import com.prironex.android.model.bean.ListQuestionsRequest_Filter;
import com.prironex.android.model.bean.RemoveBindRequest;
import com.prironex.android.model.bean.UseRedeemCodeRequest;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.codeBean;
import com.prironex.android.model.conversationBg.GetConversationBgRequest;
import com.prironex.android.model.conversationBg.GetConversationBgResponse;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationBg.ListAllConversationBgsRequest;
import com.prironex.android.model.conversationBg.ListAllConversationBgsResponse;
import com.prironex.android.model.conversationV2.AsrRequest;
import com.prironex.android.model.conversationV2.AsrResponse;
import com.prironex.android.model.conversationV2.ChangeTopicRequest;
import com.prironex.android.model.conversationV2.CreateConversationV2Request;
import com.prironex.android.model.conversationV2.CreateConversationV2Response;
import com.prironex.android.model.conversationV2.GetCreatedConversationNumEnvelope;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.ListConversationMessageResponse;
import com.prironex.android.model.conversationV2.ListConversationMessagesRequest;
import com.prironex.android.model.conversationV2.ListUserScenarioLatestConversationsResponse;
import com.prironex.android.model.conversationV2.SendMessageRequestV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.conversationV2.UpdateConversationModeRequest;
import com.prironex.android.model.conversationV2.WithdrawMessageRequest;
import com.prironex.android.model.coupon.ListUserCouponsRequest;
import com.prironex.android.model.coupon.ListUserCouponsResponse;
import com.prironex.android.model.creatCourse.GetCustomizationTipsResponse;
import com.prironex.android.model.creatCourse.SaveCustomizedCoursePackageRequest;
import com.prironex.android.model.dailyTask.CheckActivityCalendarInfoRequest;
import com.prironex.android.model.dailyTask.CheckActivityCalendarInfoResponse;
import com.prironex.android.model.dailyTask.CompleteBeginnerTaskResponse;
import com.prironex.android.model.dailyTask.CompleteDailyTaskRequest;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;
import com.prironex.android.model.goods.GetGoodsListRequest;
import com.prironex.android.model.ielts.BatchGetIeltsMockTestRequest;
import com.prironex.android.model.ielts.BatchGetIeltsMockTestResponse;
import com.prironex.android.model.ielts.GenerateMockTestReportRequest;
import com.prironex.android.model.ielts.GenerateMockTestReportResponse;
import com.prironex.android.model.ielts.ListIeltsMockTestRequest;
import com.prironex.android.model.ielts.ListIeltsMockTestResponse;
import com.prironex.android.model.invite.GetBoundInviteCodeResponse;
import com.prironex.android.model.ket.KetOrPetRequest;
import com.prironex.android.model.ket.KetOrPetResponse;
import com.prironex.android.model.lesson.AnswerQuestionRequest;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.GetCoursePackageDetailsRequest;
import com.prironex.android.model.lesson.GetCoursePackageDetailsResponse;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.challenge.AnswerReq;
import com.prironex.android.model.lesson.challenge.AnswerResp;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanConfirmRequest;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanPreviewRequest;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanPreviewResponse;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanResponse;
import com.prironex.android.model.loginBean;
import com.prironex.android.model.loginResult;
import com.prironex.android.model.market.BuyPointsMallGoodsRequest;
import com.prironex.android.model.market.GetPointsMallGoodsListResponse;
import com.prironex.android.model.notice.UnReadNoticeResp;
import com.prironex.android.model.order.WechatPayOrderCreateRequest;
import com.prironex.android.model.organization.ListJoinedSupervisionOrganizationsEnvelope;
import com.prironex.android.model.pay.GetGoodsListResponse;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.refresh.GetAppInfoRequest;
import com.prironex.android.model.refresh.GetAppInfoResponse;
import com.prironex.android.model.reply.GenerateReplyTipsRequest;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.report.BatchGetMockTestReportRequest;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.GetInviteCodeResponse;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.result.GetTokenResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.result.ListQuestionsResponse;
import com.prironex.android.model.result.UseRedeemCodeResponse;
import com.prironex.android.model.result.collectionResult;
import com.prironex.android.model.robot.RobotBean;
import com.prironex.android.model.robot.RobotContent;
import com.prironex.android.model.sentence.PolishSentenceEnvelope;
import com.prironex.android.model.settingsave.GetSettingsResponse;
import com.prironex.android.model.settingsave.SaveSettingsRequest;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.model.shadowing.CanShadowingResponse;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordRequest;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
import com.prironex.android.model.share.UploadShareReq;
import com.prironex.android.model.sign.GetDailyCheckInActivityInfoResponse;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestRequest;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestResponse;
import com.prironex.android.model.simulation.ListSceneSimulationsRequest;
import com.prironex.android.model.simulation.ListSceneSimulationsResponse;
import com.prironex.android.model.survey.SurveyReq;
import com.prironex.android.model.survey.SurveyResp;
import com.prironex.android.model.survey.SurveySubmit;
import com.prironex.android.model.survey.SurveySubmitResponse;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.user.GetUpdateUserInfoLimitEnvelope;
import com.prironex.android.model.user.UpdateUserInfoEnvelope;
import com.prironex.android.model.vocabulary.CollectVocabularyBookRequest;
import com.prironex.android.model.vocabulary.GetWordCommonPhrasesEnvelope;
import com.prironex.android.model.vocabulary.ListCollectedWordsRequest;
import com.prironex.android.model.vocabulary.ListLearnedWordsRequest;
import com.prironex.android.model.vocabulary.ListLearnedWordsResponse;
import com.prironex.android.model.vocabulary.ListReadWordsRequest;
import com.prironex.android.model.vocabulary.ListWordPronunciationHistoryRequest;
import com.prironex.android.model.vocabulary.ListWordPronunciationHistoryResponse;
import com.prironex.android.model.vocabulary.MarkWordRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.UnCollectVocabularyBookRequest;
import com.prironex.android.model.welfare.GetAllWelfareResponse;
import com.prironex.android.model.wordStory.BatchCollectRequest;
import com.prironex.android.model.wordStory.GetRecommendWordsForCollectionResponse;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesRequest;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesResponse;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.utils.GsonUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.versionUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;

/**
 * All members are static, so callers use ServerManager.method(...) without an instance. The
 * unchecked suppression covers raw generic uses in this class, such as the untyped ArrayList
 * instances built in getQuestion and handed to the filter setters.
 */
@SuppressWarnings("unchecked")
public class ServerManager {
    /**
     * Tag passed to L.i by sendMessagesV2 and addBind. Login passes the same text as a literal
     * string, and the other log calls use the one-argument form of L.i.
     */
    public final static String TAG = "ServerManager";
    /**
     * Media type for every RequestBody built from a String in this class. Because the charset
     * parameter is present, OkHttp encodes the text as UTF-8 and sends Content-Type
     * application/json with each such body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Client used only by Upload and notifyUploadFailure, built with timeouts alone and separate
     * from the Retrofit instances in RetrofitManager. OkHttp applies each 10-second limit to a
     * single connect, read or write step rather than to the whole transfer, so a large file can
     * take longer overall as long as data keeps moving.
     */
    private final static OkHttpClient UPLOAD_CLIENT = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build();

    /**
     * 激活应用
     */
    public static void activeApp() {
        // Posts an empty JSON object and ignores the outcome. With no observeOn in the chain, the
        // empty handlers run on a pool thread, and activation failures are neither retried nor
        // surfaced to anyone.
        RequestBody body = RequestBody.create(JSON, "{}");
        // create() builds a fresh proxy on every call. throttleFirst(1, SECONDS) forwards the
        // first emission and drops any further one arriving within the next second, and
        // subscribeOn moves the request onto the ExecutorsHelper shared pool. Nothing is sent
        // until subscribe() runs at the end of the chain.
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
            .active(body).throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
            .subscribe(new Observer<ResponseBody>() {
                // The Disposable is not kept anywhere, so this request cannot be cancelled from
                // ServerManager once it starts.
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                }

                // Errors end here: nothing logs, rethrows or reports them, so a failed activation
                // is invisible to callers.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * 事件追踪
     *
     * @param eventTrackReq
     */
    public static void eventTrack(EventTrackReq eventTrackReq) {
        // Same fire-and-forget shape as activeApp, but the body is the EventTrackReq serialized by
        // GsonUtil. Tracking failures are discarded, and the caller cannot tell whether the event
        // was recorded.
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(eventTrackReq));
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .eventTrack(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传分享
     *
     * @param uploadShareReq
     */
    public static void uploadShare(UploadShareReq uploadShareReq) {
        // Goes through ShareApi instead of ApiRequests. Unlike eventTrack it switches to the main
        // thread, but every handler below is empty, so the caller learns nothing about success or
        // failure of the share upload.
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(uploadShareReq));
        RetrofitManager.getInstance().getRetrofitToken().create(ShareApi.class)
                .uploadShare(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交答案
     *
     * @param answerReq
     * @param callback
     */
    public static void sendAnswer(AnswerReq answerReq, MyObserver<AnswerResp> callback) {
        // Typical callback-based call: the answer is serialized with GsonUtil and sent through
        // AnswerApi, and the MyObserver gets its onNext, onError or onComplete on the main thread
        // because of observeOn, so it may touch views directly.
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(answerReq));
        RetrofitManager.getInstance().getRetrofitToken().create(AnswerApi.class)
                .sendAnswer(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取未读公告
     *
     * @param callback
     */
    public static void getUnReadNotice(MyObserver<UnReadNoticeResp> callback) {
        // Sends an empty JSON object through NoticeApi. The unread notice data comes back to the
        // callback on the main thread as UnReadNoticeResp.
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(NoticeApi.class)
                .getUnReadNotice(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Builds its body with ApiRequest.getEmptyRequestBody() instead of a local "{}" string, goes
     * through OrganizationApi, and has no throttleFirst, so the response passes straight through
     * to the callback.
     */
    public static void listJoinedSupervisionOrganizations(MyObserver<ListJoinedSupervisionOrganizationsEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(OrganizationApi.class)
                .listJoinedSupervisionOrganizations(ApiRequest.getEmptyRequestBody())
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Wraps the event name in a SurveyReq. The request is serialized twice, once for the log line
     * and once for the body, and both produce the same JSON text.
     */
    public static void getSurveyInfo(String event, MyObserver<SurveyResp> callback) {
        SurveyReq surveyReq = new SurveyReq(event);
        L.i("json为：" + GsonUtil.INSTANCE.objectToJson(surveyReq));
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(surveyReq));
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getSurveyInfo(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts the caller's SurveySubmit as JSON through ApiRequests. The server's
     * SurveySubmitResponse reaches the callback on the main thread.
     */
    public static void submitSurvey(SurveySubmit surveySubmit, MyObserver<SurveySubmitResponse> callback) {
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(surveySubmit));
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .submitSurvey(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches all welfare entries with an empty JSON object as the body. The callback receives
     * GetAllWelfareResponse on the main thread.
     */
    public static void getAppWelfare(MyObserver<GetAllWelfareResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getAllWelfare(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Serializes the caller's GetAppInfoRequest with a fresh Gson instance. new Gson() uses
     * default settings, so fields that are null are left out of the JSON instead of being written
     * as null.
     */
    public static void getAppInfo(GetAppInfoRequest getAppInfoRequest, MyObserver<GetAppInfoResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getAppInfoRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .get_app_info(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no input from the caller: the request carries only the fixed service identifier set
     * below, and the server's answer arrives as GetTokenResponse on the main thread.
     */
    public static void getToken(MyObserver<GetTokenResponse> callback) {
        GetTokenRequest getTokenRequest = new GetTokenRequest();
        getTokenRequest.setService("SERVICE_ALIYUN_NLS");
        Gson gson = new Gson();
        String json = gson.toJson(getTokenRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .get_token(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Goes through AppApi with the caller's GetAppAlertsReq serialized by GsonUtil. Alerts come
     * back as GetAppAlertsResp on the main thread.
     */
    public static void getAppAlerts(GetAppAlertsReq req, MyObserver<GetAppAlertsResp> callback) {
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(req));
        RetrofitManager.getInstance().getRetrofitToken().create(AppApi.class)
                .getAppAlerts(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests a verification code for phone with the given login type. phone and type are copied
     * as given, even when null, while region is copied only when non-empty, so an empty or null
     * region leaves the bean field at its initial value.
     */
    public static void sendCode(String region, String phone, String type, MyObserver<ResponseBody> callback) {
        codeBean code = new codeBean();
        code.setBindTargetCode(phone);
        code.setLoginType(type);
        if (!TextUtils.isEmpty(region)) {
            code.setRegionCode(region);
        }
        Gson gson = new Gson();
        String json = gson.toJson(code);
        RequestBody body = RequestBody.create(JSON, json);
        // Uses getRetrofit() rather than getRetrofitToken(), as login does. Every other Retrofit
        // call in this class goes through getRetrofitToken() or getRetrofitTokenObserver().
        RetrofitManager.getInstance().getRetrofit().create(ApiRequests.class)
                .sendCode(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * Builds a loginBean from the inputs: phone, region and inviteCode are copied only when
     * non-empty, while type and verifyCode are always set. Example: login(null, null, type, code,
     * null, cb) fills only loginType and verifyCode, and Gson then omits the untouched fields if
     * they are still null.
     */
    public static void login(String region, String phone, String type, String verifyCode, String inviteCode, MyObserver<loginResult> callback) {
        L.i("ServerManager", "login loginType:" + type);
        loginBean loginBean = new loginBean();
        if (!TextUtils.isEmpty(phone)) {
            loginBean.setBindTargetCode(phone);
        }
        if (!TextUtils.isEmpty(region)) {
            loginBean.setRegionCode(region);
        }
        loginBean.setLoginType(type);
        loginBean.setVerifyCode(verifyCode);
        if (!TextUtils.isEmpty(inviteCode)) {
            loginBean.setInviteCode(inviteCode);
        }
        Gson gson = new Gson();
        String json = gson.toJson(loginBean);
        RequestBody body = RequestBody.create(JSON, json);
        // Like sendCode, login is sent through getRetrofit(). The loginResult reaches the callback
        // on the main thread; this method stores nothing from it.
        RetrofitManager.getInstance().getRetrofit().create(ApiRequests.class)
                .login(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * An empty or null userId leaves the request's userId at whatever GetUserInfoRequest
     * initializes it to, so the same method serves both a given id and no id at all.
     */
    public static void getUserInfo(String userId, MyObserver<GetUserInfoResponse> callback) {
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
        if (!TextUtils.isEmpty(userId)) {
            getUserInfoRequest.setUserId(userId);
        }
        Gson gson = new Gson();
        String json = gson.toJson(getUserInfoRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getUserInfo(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 获取用户信息的更新限制
     */
    public static void getUpdateUserInfoLimit(GetUpdateUserInfoLimitEnvelope.Request request,
                                              MyObserver<GetUpdateUserInfoLimitEnvelope.Response> callback) {
        // Passes the Envelope request object straight to UserInfoApi instead of building a
        // RequestBody here, so this method does no JSON work of its own.
        RetrofitManager.getInstance().getRetrofitToken().create(UserInfoApi.class)
                .getUpdateUserInfoLimit(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(UpdateUserInfoEnvelope.Request request, MyObserver<UpdateUserInfoEnvelope.Response> callback) {
        // Sends the UpdateUserInfoEnvelope request object through UserInfoApi with the same
        // throttle and main-thread delivery as getUpdateUserInfoLimit. Nothing here checks the
        // limits first; callers decide whether to fetch them.
        RetrofitManager.getInstance().getRetrofitToken().create(UserInfoApi.class)
                .updateUserInfo(request).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Signs out with an empty JSON body through getRetrofitToken(). The raw ResponseBody goes to
     * the callback, so callers parse it themselves, and no local session state is cleared here.
     */
    public static void signOut(MyObserver<ResponseBody> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .sign_out(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the latest conversation list per scenario with an empty JSON body, delivered as
     * ListUserScenarioLatestConversationsResponse.
     */
    public static void scenarioLatestList_V2(MyObserver<ListUserScenarioLatestConversationsResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .scenarioLatestList_V2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Sends exactly the same request as scenarioLatestList_V2: the same Retrofit instance from
     * getRetrofitToken(), the same endpoint method and the same empty body.
     */
    public static void scenarioLatestList_V2_not_token(MyObserver<ListUserScenarioLatestConversationsResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .scenarioLatestList_V2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Serializes the creation request with Gson. The new conversation comes back as
     * CreateConversationV2Response on the main thread.
     */
    public static void createConversationV2(CreateConversationV2Request createConversationV2Request, MyObserver<CreateConversationV2Response> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(createConversationV2Request);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .createConversationV2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Hands the UpdateConversationModeRequest object directly to the API method and reuses
     * CreateConversationV2Response as the result type.
     */
    public static void updateConversationMode(UpdateConversationModeRequest req, MyObserver<CreateConversationV2Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .updateConversationMode(req).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads one page of a conversation's messages. The page size is fixed at 20, and pageToken is
     * passed through unchanged; a null token is dropped from the JSON by Gson's default null
     * handling.
     */
    public static void listMessagesV2(String conversationId, String pageToken, MyObserver<ListConversationMessageResponse> callback) {
        ListConversationMessagesRequest listConversationMessagesRequest = new ListConversationMessagesRequest();
        listConversationMessagesRequest.setConversationId(conversationId);
        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(20);
        listRequest.setPageToken(pageToken);
        listConversationMessagesRequest.setListRequest(listRequest);
        Gson gson = new Gson();
        String json = gson.toJson(listConversationMessagesRequest);
        // Logs the full request JSON, including the conversation id and page token, before it is
        // sent.
        L.i("拉取消息请求json为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .listMessagesV2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Serializes the GetMockTestConversationRequest and returns the matching
     * GetMockTestConversationResponse on the main thread.
     */
    public static void get_latest_not_finished_conversation(GetMockTestConversationRequest getMockTestConversationRequest, MyObserver<GetMockTestConversationResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getMockTestConversationRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .get_latest_not_finished_conversation(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Milliseconds of the last accepted sendMessagesV2 call, shared by every caller and every
     * conversation. Starting at 0 makes the first call pass, since currentTimeMillis is far above
     * 2000.
     */
    private static long time = 0;

    /**
     * Drops a send arriving less than 2000 ms after the last accepted one. Example: a send at
     * 10,000 ms sets time to 10,000; one at 11,500 ms gives 1,500 < 2000 and returns; one at
     * 12,100 ms gives 2,100, is accepted and resets time. Rejected calls do not update time, so
     * they do not extend the window.
     */
    public static void sendMessagesV2(SendMessageRequestV2 sendMessageRequestV2, MyObserver<SendMessageResponseV2> callback) {
        if (System.currentTimeMillis() - time < 2000) {
            L.i("重复发送消息");
            // The early return never subscribes the callback, so it receives no onSubscribe,
            // onNext or onError; a caller showing a loading state cannot rely on the callback to
            // end it for a dropped send.
            return;
        } else {
            time = System.currentTimeMillis();
        }
        Gson gson = new Gson();
        String json = gson.toJson(sendMessageRequestV2);
        // Logs the whole message JSON under TAG after the send has passed the two-second gate.
        L.i(TAG, "发送消息请求的json为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .sendMessagesV2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends WithdrawMessageRequest as an object and hands back the server's raw ResponseBody
     * unparsed.
     */
    public static void withdrawMessage(WithdrawMessageRequest req, MyObserver<ResponseBody> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .withdrawMessage(req).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests speech recognition for the audio identified by key. The language model defaults to
     * "ZhEn", and any non-null langModel replaces it, including an empty string. There is no
     * throttleFirst here, but the chain is bounded by a 30-second timeout.
     */
    public static void getAsrContent(String key, String langModel, MyObserver<AsrResponse> callback) {
        AsrRequest asrRequest = new AsrRequest(key);
        asrRequest.setLangModel("ZhEn");
        if (langModel != null) {
            asrRequest.setLangModel(langModel);
        }
        Gson gson = new Gson();
        String json = gson.toJson(asrRequest);
        RequestBody body = RequestBody.create(JSON, json);
        // The timeout sits after subscribeOn, so when no response arrives within 30 seconds the
        // stream fails with a TimeoutException. The json variable stays captured by the lambda for
        // the error report.
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getAsrResult(body)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // doOnError runs after observeOn, on the main thread, just before the
                    // callback's onError. Only timeouts are reported through uploadError with the
                    // request JSON; other errors reach the callback without a report.
                    if (throwable instanceof TimeoutException) {
                        uploadError(json, "", "ASR超时", "", MyApplication.getInstance());
                    }
                })
                .subscribe(callback);
    }

    /**
     * Asks the server for an upload target. timeout(5, SECONDS) precedes throttleFirst, so a
     * response slower than five seconds reaches the callback as a TimeoutException instead of a
     * result.
     */
    public static void GetUploadUrl(GetUploadUrlRequest getUploadUrlRequest, MyObserver<GetUploadUrlResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getUploadUrlRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .GetUploadUrl(body).timeout(5, TimeUnit.SECONDS).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Uploads the file at filePath to url with an HTTP PUT and reports through callback. Argument
     * checks run synchronously: a null callback returns silently, and an empty url or filePath
     * fails at once on the caller's thread. File checks, body creation and enqueueing happen on
     * the ExecutorsHelper pool, and the network result arrives on OkHttp's own threads.
     */
    public static void Upload(Context context, String contentType, String filePath, String url, Callback callback) {
        // Without a callback nothing could be reported, so the upload is not attempted at all.
        if (callback == null) {
            return;
        }
        // Empty url and empty path are rejected before any thread switch, so onFailure runs here
        // on the caller's thread, which may be the main thread.
        if (TextUtils.isEmpty(url)) {
            notifyUploadFailure(callback, new IOException("upload url is empty"));
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            notifyUploadFailure(callback, new IOException("file path is empty"));
            return;
        }

        // If the pool is null, requireNonNull throws NullPointerException on the caller's thread
        // and the callback hears nothing. Everything inside the task is wrapped in the try below.
        Objects.requireNonNull(ExecutorsHelper.Companion.getThreadPool()).submit(() -> {
            try {
                File localFile = new File(filePath);
                // Missing paths and directories both fail here. The toast appears only when
                // context is non-null, but the failure reaches the callback in both cases.
                if (!localFile.exists() || !localFile.isFile()) {
                    showUploadToast(context, "文件不存在");
                    notifyUploadFailure(callback, new IOException("file not found: " + filePath));
                    return;
                }

                // A zero-length file is rejected. File.length() returns 0 both for an empty file
                // and when the length can't be read, and either way nothing is uploaded.
                long fileLength = localFile.length();
                if (fileLength <= 0L) {
                    showUploadToast(context, "文件为空");
                    notifyUploadFailure(callback, new IOException("empty file: " + filePath));
                    return;
                }

                // The length measured above is fixed into the body, so OkHttp sends a
                // Content-Length header rather than chunked encoding.
                RequestBody requestFile = createFileRequestBody(contentType, localFile, fileLength);
                // PUT to the exact url given. The pool thread only builds and enqueues the
                // request; it does not wait for the transfer.
                Request.Builder builder = new Request.Builder()
                    .url(url)
                    .put(requestFile);
                // Adds a Bearer Authorization header only when DataCenter holds a non-empty token;
                // without one the PUT goes out with no Authorization header.
                String token = DataCenter.getInstance().getAuthorization();
                if (!TextUtils.isEmpty(token)) {
                    builder.header("Authorization", "Bearer " + token);
                }

                // enqueue returns at once. OkHttp calls onResponse for any HTTP status, including
                // 4xx and 5xx, and onFailure for transport errors or cancellation, both on its
                // dispatcher threads, so callers must switch threads before touching views.
                UPLOAD_CLIENT.newCall(builder.build()).enqueue(callback);
            } catch (Exception e) {
                // Catches failures before enqueueing, for example Request.Builder.url throwing
                // IllegalArgumentException for a malformed url. The exception goes to CrashReport,
                // then is wrapped in IOException when needed because onFailure accepts only
                // IOException.
                CrashReport.postCatchedException(e);
                notifyUploadFailure(callback, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        });
    }

    /**
     * Shows a short toast from any thread by posting to the UI thread through ThreadUtils. A null
     * context skips the toast without error.
     */
    private static void showUploadToast(Context context, String message) {
        if (context == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> ToastUtils.showShort(context, message));
    }

    // Reports a failure through the callback using a placeholder call
    private static void notifyUploadFailure(Callback callback, IOException exception) {
        // The Call is created only to fill onFailure's first parameter. ServerManager never
        // enqueues or executes it, so nothing is sent to that address, and call.request() inside
        // onFailure does not describe the attempted upload.
        Request failedRequest = new Request.Builder().url("http://localhost/").build();
        // onFailure runs on whichever thread called this: the caller's thread for argument errors,
        // or a pool thread for file and request-building errors.
        callback.onFailure(UPLOAD_CLIENT.newCall(failedRequest), exception);
    }

    /**
     * Streams the file from disk while OkHttp writes the request instead of loading it into memory
     * first.
     */
    private static RequestBody createFileRequestBody(String contentType, File file, long fileLength) {
        // A content type string that MediaType.parse can't read yields null, and the body is then
        // sent without a Content-Type header.
        MediaType mediaType = MediaType.parse(contentType);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Reports the length measured before upload. Example: a 2,048-byte file gives
                // Content-Length: 2048.
                return fileLength;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                // Opens a fresh Source on each write, so if OkHttp writes the body again, for
                // example on a retry, the file is read from the start. try-with-resources closes
                // it even when writeAll fails, and read errors propagate to OkHttp, which reports
                // them through onFailure.
                try (Source source = Okio.source(file)) {
                    bufferedSink.writeAll(source);
                }
            }
        };
    }

    /**
     * Named V2 but calls the conversationsTranslateV3 method of ApiRequests. The translation
     * result arrives as GetTranslateResultResponse on the main thread.
     */
    public static void conversationsTranslateV2(GetTranslateResultRequest getTranslateResultRequest, MyObserver<GetTranslateResultResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getTranslateResultRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .conversationsTranslateV3(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Serializes a PolishGenerateRequest with Gson and returns GetPolishResponse through the usual
     * throttled, main-thread pipeline.
     */
    public static void polishGenerateV2(PolishGenerateRequest polishGenerateRequest, MyObserver<GetPolishResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(polishGenerateRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .polishGenerateV2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Uses GsonUtil rather than new Gson(), and logs the request JSON before posting it to
     * replyGenerateV2.
     */
    public static void replyGenerateV2(GenerateReplyTipsRequest generateReplyTipsRequest, MyObserver<GenerateReplyTipsResponse> callback) {
        String json = GsonUtil.INSTANCE.objectToJson(generateReplyTipsRequest);
        L.i("获取回复提示的请求参数：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .replyGenerateV2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts the caller's QueryVocabularyBookRequest as JSON and returns
     * QueryVocabularyBookResponse on the main thread.
     */
    public static void vocabularyBookQuery(QueryVocabularyBookRequest queryVocabularyBookRequest, MyObserver<QueryVocabularyBookResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(queryVocabularyBookRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookQuery(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Passes the Envelope request object directly to ApiRequests.getWordCommonPhrases. The capital
     * O in this method's name differs from the API method it calls, so a text search for one
     * spelling misses the other.
     */
    public static void getWOrdCommonPhrases(GetWordCommonPhrasesEnvelope.Request request,
                                            MyObserver<GetWordCommonPhrasesEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getWordCommonPhrases(request).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Collect and un-collect each post their own request type and hand back the raw ResponseBody,
     * so callers judge success themselves.
     */
    public static void vocabularyBookCollect(CollectVocabularyBookRequest collectVocabularyBookRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(collectVocabularyBookRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookCollect(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Counterpart of vocabularyBookCollect for removal, serialized with Gson and sent to
     * vocabularyBookUnCollect.
     */
    public static void vocabularyBookUnCollect(UnCollectVocabularyBookRequest unCollectVocabularyBookRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(unCollectVocabularyBookRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookUnCollect(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Logs and posts an addRemoveCollectBean. removeCollect sends the same bean type to a
     * different endpoint method, so one bean can be built for both actions.
     */
    public static void collect(addRemoveCollectBean addRemoveCollectBean, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(addRemoveCollectBean);
        L.i("收藏请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .collect(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Lists collections through the collectionsV2 method, and the response is parsed into
     * collectionResult.
     */
    public static void collections(CollectionsBean collection, MyObserver<collectionResult> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(collection);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .collectionsV2(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests a topic change. The reply shares SendMessageResponseV2 with sendMessagesV2 but is
     * not gated by the two-second send timestamp.
     */
    public static void changeTopic(ChangeTopicRequest changeTopicRequest, MyObserver<SendMessageResponseV2> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(changeTopicRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .changeTopic(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Counterpart of collect: same bean type, the removeCollect endpoint, and a raw ResponseBody
     * result.
     */
    public static void removeCollect(addRemoveCollectBean addRemoveCollectBean, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(addRemoveCollectBean);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .removeCollect(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls checkActivityState with the serialized checkActivityBean. The outcome arrives as
     * CheckActivityResult on the main thread.
     */
    public static void checkActivity(checkActivityBean checkActivityBean, MyObserver<CheckActivityResult> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(checkActivityBean);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .checkActivityState(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts a participateActivityBean through participateActivity and returns
     * TryToParticipateActivitiesResponse.
     */
    public static void participateActivity(participateActivityBean bean, MyObserver<TryToParticipateActivitiesResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .participateActivity(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Lists questions with fixed settings; no caller input shapes the request, so every call asks
     * for the same page.
     */
    public static void getQuestion(MyObserver<ListQuestionsResponse> callback) {
        ListQuestionsRequest listQuestionsRequest = new ListQuestionsRequest();
        ListRequest listRequest = new ListRequest();
        // Page size is read from config.translucencyZIndex. pageToken is set to a non-null value,
        // so it is written into the JSON rather than omitted.
        listRequest.setPageSize(config.translucencyZIndex);
        listRequest.setPageToken("");
        listQuestionsRequest.setListRequest(listRequest);
        ListQuestionsRequest_Filter filter = new ListQuestionsRequest_Filter();
        // The two lists are raw and empty but non-null, so Gson writes both as [] rather than
        // leaving them out of the filter.
        ArrayList categroyNames = new ArrayList();
        ArrayList topicNames = new ArrayList();
        filter.setCategoryNames(categroyNames);
        filter.setTopicNames(topicNames);
        listQuestionsRequest.setFilter(filter);
        Gson gson = new Gson();
        String json = gson.toJson(listQuestionsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getQuestions(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * Logs the bind request JSON under TAG and posts it to bindAdd. Success is judged by the
     * caller from the raw ResponseBody.
     */
    public static void addBind(AddBindRequest addBindRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(addBindRequest);
        L.i(TAG, "BIND:" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
            .bindAdd(body)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Posts the invite code binding request and returns the raw ResponseBody unparsed.
     */
    public static void bindInviteCode(BindInviteCodeRequest bindInviteCodeRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(bindInviteCodeRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
            .bindInviteCode(body)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Calls UseRedeem with the serialized UseRedeemCodeRequest; the result is
     * UseRedeemCodeResponse on the main thread.
     */
    public static void useRedeemCode(UseRedeemCodeRequest useRedeemCodeRequest, MyObserver<UseRedeemCodeResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(useRedeemCodeRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .UseRedeem(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches GetInviteCodeResponse with an empty JSON object as the body.
     */
    public static void getInviteCode(MyObserver<GetInviteCodeResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
            .getInviteCode(body)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Same empty-body call against getInviteCodeBound, returning GetBoundInviteCodeResponse.
     */
    public static void getInviteCodeBound(MyObserver<GetBoundInviteCodeResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getInviteCodeBound(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Removes a binding through bindRemove; mirrors addBind without the log line.
     */
    public static void removeBind(RemoveBindRequest removeBindRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(removeBindRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
            .bindRemove(body)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Fetches goods for the given GetGoodsListRequest. The response type comes from the pay
     * package, not the goods package of the request.
     */
    public static void getGoods(GetGoodsListRequest getGoodsListRequest, MyObserver<GetGoodsListResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getGoodsListRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getGoods(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Unlike the observer-based calls, this enqueues a Retrofit Call with the callback wrapped in
     * JsonHrh together with context. No throttle or scheduler applies, so threading follows
     * Retrofit's enqueue rules.
     */
    public static void createOrder(Context context, WechatPayOrderCreateRequest wechatPayOrderCreateRequest, retrofit2.Callback<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(wechatPayOrderCreateRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .createOrder(body).enqueue(new JsonHrh<ResponseBody>(callback, context));
    }

    /**
     * Posts the BatchGetSceneSimulationMockTestRequest and returns the batch response through the
     * standard throttled pipeline.
     */
    public static void sceneSimulationBatchGet(BatchGetSceneSimulationMockTestRequest batchGetSceneSimulationMockTestRequest, MyObserver<BatchGetSceneSimulationMockTestResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(batchGetSceneSimulationMockTestRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .scene_simulation_batch_get(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same batch pattern as sceneSimulationBatchGet, against ielts_batch_get with the IELTS
     * request and response types.
     */
    public static void ieltsBatchGet(BatchGetIeltsMockTestRequest batchGetIeltsMockTestRequest, MyObserver<BatchGetIeltsMockTestResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(batchGetIeltsMockTestRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .ielts_batch_get(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Lists scene simulations for the given ListSceneSimulationsRequest.
     */
    public static void sceneSimulationV2(ListSceneSimulationsRequest listSceneSimulationsRequest, MyObserver<ListSceneSimulationsResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(listSceneSimulationsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .sceneSimulationV2(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Logs the request and, unlike its neighbours, has no throttleFirst, so the response goes
     * straight to the callback.
     */
    public static void ieltsList(ListIeltsMockTestRequest listIeltsMockTestRequest, MyObserver<ListIeltsMockTestResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(listIeltsMockTestRequest);
        L.i("雅思请求参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
            .ielts_list(body)
            .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Batch fetch of mock test reports with the serialized BatchGetMockTestReportRequest.
     */
    public static void reportBatch(BatchGetMockTestReportRequest batchGetMockTestReportRequest, MyObserver<BatchGetMockTestReportResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(batchGetMockTestReportRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .report_batch(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * Asks the server to generate a mock test report and returns GenerateMockTestReportResponse.
     */
    public static void report_generate(GenerateMockTestReportRequest generateMockTestReportRequest, MyObserver<GenerateMockTestReportResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(generateMockTestReportRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .report_generate(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Empty-body fetch of the points mall goods list.
     */
    public static void getScoreGoodsList(MyObserver<GetPointsMallGoodsListResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getScoreGoodsList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Buys points mall goods; only the raw ResponseBody comes back, so the caller parses the
     * result.
     */
    public static void buyScoreGoods(BuyPointsMallGoodsRequest buyPointsMallGoodsRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(buyPointsMallGoodsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .buyScoreGoods(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Logs the shadowing record request, then creates it; the observer gets
     * CreateShadowingRecordResponse on the main thread.
     */
    public static void shadowingRecordCreate(CreateShadowingRecordRequest createShadowingRecordReq, Context context, MyObserver<CreateShadowingRecordResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(createShadowingRecordReq);
        L.i("跟读的请求参数：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .shadowingRecordCreate(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }

    /**
     * Fetches the latest shadowing record matching the request as
     * GetLatestShadowingRecordResponse.
     */
    public static void shadowingRecordLatest(GetLatestShadowingRecordRequest getLatestShadowingRecordRequest, MyObserver<GetLatestShadowingRecordResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(getLatestShadowingRecordRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .shadowingRecordLatest(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }

    /**
     * The learned, read and collected word lists all return ListLearnedWordsResponse, so one
     * response type serves all three.
     */
    public static void vocabularyBookLearnedList(ListLearnedWordsRequest listLearnedWordsRequest, MyObserver<ListLearnedWordsResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(listLearnedWordsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookLearnedList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }

    /**
     * Uses its own ListReadWordsRequest but parses the result into ListLearnedWordsResponse.
     */
    public static void vocabularyBookReadList(ListReadWordsRequest listReadWordsRequest, MyObserver<ListLearnedWordsResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(listReadWordsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookReadList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }

    /**
     * Collected words also come back as ListLearnedWordsResponse, built from a
     * ListCollectedWordsRequest.
     */
    public static void vocabularyBookCollectedList(ListCollectedWordsRequest listCollectedWordsRequest, MyObserver<ListLearnedWordsResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(listCollectedWordsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookCollectedList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }

    /**
     * Fetches word pronunciation history as ListWordPronunciationHistoryResponse.
     */
    public static void vocabularyBookPronunciationHistory(ListWordPronunciationHistoryRequest listWordPronunciationHistoryRequest, MyObserver<ListWordPronunciationHistoryResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(listWordPronunciationHistoryRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookPronunciationHistory(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }

    /**
     * Lists user coupons from the serialized ListUserCouponsRequest.
     */
    public static void getUserCouponList(ListUserCouponsRequest listUserCouponsRequest, MyObserver<ListUserCouponsResponse> myObserver) {
        Gson gson = new Gson();
        String json = gson.toJson(listUserCouponsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getUserCouponList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myObserver);
    }


    /**
     * Posts a plain-text diagnostic report built in this order: app version, request, a Request
     * section with requestBodyStr, an authorization section holding *** when a token exists or
     * nothing otherwise, then a Response section with raw followed by response. Example:
     * getAsrContent's timeout call puts the request JSON in the Request section and only its
     * timeout label in the Response section.
     */
    public static void uploadError(String requestBodyStr, String request, String raw, String response, Context context) {
        try {
            RobotBean robotBean = new RobotBean();
            String versionName = versionUtil.getVersionName(context);
            RobotContent content = new RobotContent();
            StringBuilder str = new StringBuilder();
            //添加版本号
            str.append("android V").append(versionName).append("\n\n");
            //添加请求的超链接
            str.append(request).append("\n\n");
            //添加请求的参数
            str.append("[Request]").append("\n\n").append(requestBodyStr).append("\n\n");
            //添加授权凭证（已脱敏）
            str.append("[authorization]").append("\n\n")
                    .append(TextUtils.isEmpty(DataCenter.getInstance().getAuthorization()) ? "" : "***").append("\n\n");
            //添加返回值
            str.append("[Response]").append("\n\n").append(raw).append("\n\n").append(response);
            // The assembled report becomes the content text, and msg_type is fixed to "text".
            content.setText(str.toString());
            robotBean.setContent(content);
            robotBean.setMsg_type("text");
            Gson gson = new Gson();
            String json = gson.toJson(robotBean);
            RequestBody body = RequestBody.create(JSON, json);
            // Sent to an absolute address passed as the first argument of the uploadError API
            // method rather than to a path of the app server. The handlers are empty, so a report
            // that fails to send is lost without notice.
            RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                    .uploadError("https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_ERROR_WEBHOOK_ID", body)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Any Exception while building or sending is caught and its message discarded, so
            // uploadError does not throw into callers such as getAsrContent's doOnError.
            e.getMessage();
        }

    }

    /**
     * Posts a text report much like uploadError: app version, the picture reference, user id, VIP
     * flag, registration time, platform and channel, all joined into one message.
     */
    public static void uploadMarket(String picture, Context context) {
        try {
            RobotBean robotBean = new RobotBean();
            String versionName = versionUtil.getVersionName(context);
            RobotContent content = new RobotContent();
            StringBuilder str = new StringBuilder();
            // Returns without sending when the user or its summary is missing, because the id line
            // below dereferences both.
            if (DataCenter.getInstance().getUser() == null || DataCenter.getInstance().getUser().getSummary() == null) {
                return;
            }
            // Registration time is multiplied by 1000L into the milliseconds that
            // TimeUtils.getDateToString takes. The long literal keeps the product in long
            // arithmetic, so 2,000,000,000 becomes 2,000,000,000,000 instead of overflowing an
            // int.
            str.append("Android v").append(versionName).append(String.format("(%d)", 120))
                    .append("\n\n好评截图：" + picture)
                    .append("\n" + "用户ID：" + DataCenter.getInstance().getUser().getSummary().getId())
                    .append("\n" + "是否VIP：" + DataCenter.getInstance().isVip())
                    .append("\n" + "注册时间：" + TimeUtils.getDateToString(DataCenter.getInstance().getUser().getRegisterTimestamp() * 1000L))
                    .append("\n" + "平台：Android v" + versionName)
                    .append("\n" + "渠道：MARKET_TYPE_ANDROID_TENCENT_STORE");
            content.setText(str.toString());
            robotBean.setContent(content);
            robotBean.setMsg_type("text");
            Gson gson = new Gson();
            String json = gson.toJson(robotBean);
            RequestBody body = RequestBody.create(JSON, json);
            RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                    .uploadError("https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_MARKET_WEBHOOK_ID", body)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Exceptions are swallowed as in uploadError, so this report never fails its caller.
            e.getMessage();
        }
    }

    /**
     * Fetches course details from the serialized GetCourseDetailsRequest.
     */
    public static void courseDetail(GetCourseDetailsRequest getCourseDetailsRequest, MyObserver<GetCourseDetailsResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getCourseDetailsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class).courseDetail(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches course package details as GetCoursePackageDetailsResponse.
     */
    public static void packageDetail(GetCoursePackageDetailsRequest getCoursePackageDetailsRequest, MyObserver<GetCoursePackageDetailsResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getCoursePackageDetailsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .packageDetail(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts a lesson answer; the raw ResponseBody is returned unparsed.
     */
    public static void answerQuestion(AnswerQuestionRequest answerQuestionRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(answerQuestionRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .answerQuestion(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Starts learning a course and returns StartLearningCourseResponse.
     */
    public static void courseStart(StartLearningCourseRequest startLearningCourseRequest, MyObserver<StartLearningCourseResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(startLearningCourseRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class).courseStart(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Marks a word through an enqueued Retrofit Call wrapped in JsonHrh, while
     * vocabularyBookUnMark uses the observer path, so the two report back through different
     * callback types.
     */
    public static void vocabularyBookMark(MarkWordRequest markWordRequest, Context context, retrofit2.Callback<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(markWordRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookMark(body).enqueue(new JsonHrh<ResponseBody>(callback, context));
    }

    /**
     * Un-marks a word with the same MarkWordRequest type, through the throttled observer pipeline.
     */
    public static void vocabularyBookUnMark(MarkWordRequest markWordRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(markWordRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .vocabularyBookUnMark(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Syncs section progress through an enqueued Call and JsonHrh with no throttle, so repeated
     * syncs each reach the server.
     */
    public static void courseSync(SyncCourseSectionLearningProgressRequest syncCourseSectionLearningProgressRequest, Context context, retrofit2.Callback<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(syncCourseSectionLearningProgressRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class).courseSync(body)
                .enqueue(new JsonHrh<ResponseBody>(callback, context));
    }

    /**
     * Posts the ListSentencesForShadowingRequest and returns the split sentences as
     * ListSentencesForShadowingResponse.
     */
    public static void splitSentenceForShadowing(ListSentencesForShadowingRequest listSentencesForShadowingRequest, MyObserver<ListSentencesForShadowingResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(listSentencesForShadowingRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .splitSentenceForShadowing(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Checks shadowing availability with an empty body and no throttleFirst.
     */
    public static void isShadowingToolAvailable(MyObserver<CanShadowingResponse> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .isShadowingToolAvailable(ApiRequest.getEmptyRequestBody())
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Gets or creates a sentence from GetOrCreateSentenceRequest; the result is
     * GetOrCreateSentenceResponse.
     */
    public static void getCreateSentence(GetOrCreateSentenceRequest getOrCreateSentenceRequest, MyObserver<GetOrCreateSentenceResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getOrCreateSentenceRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getCreateSentence(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Passes the PolishSentenceEnvelope request object straight to ApiRequests without local
     * serialization.
     */
    public static void polishSentence(PolishSentenceEnvelope.Request request, MyObserver<PolishSentenceEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .polishSentence(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Reads customization preferences with an empty JSON body through an enqueued Call and
     * JsonHrh.
     */
    public static void customizationPreference(Context context, retrofit2.Callback<ResponseBody> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .customizationPreference(body).enqueue(new JsonHrh<ResponseBody>(callback, context));
    }

    /**
     * Previews a customized course plan; customizationConfirm posts the separate confirm request
     * type.
     */
    public static void customizationPreView(CustomizeCoursePlanPreviewRequest customizeCoursePlanPreviewRequest, MyObserver<CustomizeCoursePlanPreviewResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(customizeCoursePlanPreviewRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .customizationPreview(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the special plan for the given GetCourseSpecialPlanRequest.
     */
    public static void getSpecialPlan(GetCourseSpecialPlanRequest getCourseSpecialPlanRequest, MyObserver<GetCourseSpecialPlanResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getCourseSpecialPlanRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getSpecialPlan(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Confirms a customized plan; only the raw ResponseBody returns.
     */
    public static void customizationConfirm(CustomizeCoursePlanConfirmRequest customizeCoursePlanConfirmRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(customizeCoursePlanConfirmRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .customizationConfirm(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches check-in activity info with an empty body through the getActivityInfo method.
     */
    public static void signInfo(MyObserver<GetDailyCheckInActivityInfoResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getActivityInfo(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Saves settings and returns SaveSettingsResponse on the main thread.
     */
    public static void settingsSave(SaveSettingsRequest saveSettingsRequest, MyObserver<SaveSettingsResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(saveSettingsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .settingsSave(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Reads saved settings through the settings method with an empty body.
     */
    public static void getSettings(MyObserver<GetSettingsResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .settings(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Wraps the event name in ConversationBalanceReq and calls getConversationBalance; the method
     * name here differs from the endpoint method it uses.
     */
    public static void getFirstClickConversation(String event, MyObserver<ConversationBalanceResp> callback) {
        ConversationBalanceReq req = new ConversationBalanceReq(event);
        RequestBody body = RequestBody.create(JSON, GsonUtil.INSTANCE.objectToJson(req));
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getConversationBalance(body).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Passes the request object straight to getCreatedConversationNum.
     */
    public static void getCreatedConversationNum(GetCreatedConversationNumEnvelope.Request request,
                                                 MyObserver<GetCreatedConversationNumEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getCreatedConversationNum(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches customization tips with an empty JSON body.
     */
    public static void customizationGetTips(MyObserver<GetCustomizationTipsResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .customizationGetTips(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Saves a customized course package; the response is parsed as QueryVocabularyBookResponse.
     */
    public static void customizationSave(SaveCustomizedCoursePackageRequest saveCustomizedCoursePackageRequest, MyObserver<QueryVocabularyBookResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(saveCustomizedCoursePackageRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .customizationSave(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Deletes using the same request type as customizationSave, passed as an object rather than
     * serialized here.
     */
    public static void customizationDelete(SaveCustomizedCoursePackageRequest saveCustomizedCoursePackageRequest, MyObserver<ResponseBody> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .customizationDelete(saveCustomizedCoursePackageRequest)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Daily task info through the throttled observer path; taskGetActivityInfoObserve below is the
     * variant that returns an Observable.
     */
    public static void taskGetActivityInfo(MyObserver<GetDailyTasksActivityInfoResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .taskGetActivityInfo(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Returns the request as an Observable from getRetrofitTokenObserver(), with no throttle,
     * scheduler or subscriber. Nothing is sent until the caller subscribes, and the caller must
     * pick the threads itself.
     */
    public static Observable<GetDailyTasksActivityInfoResponse> taskGetActivityInfoObserve() {
        RequestBody body = RequestBody.create(JSON, "{}");
        return RetrofitManager.getInstance().getRetrofitTokenObserver().create(ApiRequests.class)
                .taskGetActivityInfoObserve(body);
    }

    /**
     * Beginner task info, delivered as GetBeginnerTasksActivityInfoResponse on the main thread.
     */
    public static void limitTaskGetActivityInfo(MyObserver<GetBeginnerTasksActivityInfoResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .limitTaskGetActivityInfo(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Observable form of limitTaskGetActivityInfo, with the same caller duties as
     * taskGetActivityInfoObserve.
     */
    public static Observable<GetBeginnerTasksActivityInfoResponse> limitTaskGetActivityInfoObserve() {
        RequestBody body = RequestBody.create(JSON, "{}");
        return RetrofitManager.getInstance().getRetrofitTokenObserver().create(ApiRequests.class)
                .limitTaskGetActivityInfoObserve(body);
    }

    /**
     * AI task info, parsed into the same GetBeginnerTasksActivityInfoResponse as the beginner
     * tasks.
     */
    public static void aiTaskGetActivityInfo(MyObserver<GetBeginnerTasksActivityInfoResponse> callback) {
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .aiTaskGetActivityInfo(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Observable form of aiTaskGetActivityInfo; unscheduled until the caller subscribes.
     */
    public static Observable<GetBeginnerTasksActivityInfoResponse> aiTaskGetActivityInfoObserve() {
        RequestBody body = RequestBody.create(JSON, "{}");
        return RetrofitManager.getInstance().getRetrofitTokenObserver().create(ApiRequests.class)
                .aiTaskGetActivityInfoObserve(body);
    }

    /**
     * Completes a daily task; the raw body comes back.
     */
    public static void dailyTaskComplete(CompleteDailyTaskRequest completeDailyTaskRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(completeDailyTaskRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .dailyTaskComplete(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Beginner task completion takes the same CompleteDailyTaskRequest as dailyTaskComplete but
     * returns CompleteBeginnerTaskResponse.
     */
    public static void limitTaskComplete(CompleteDailyTaskRequest completeDailyTaskRequest, MyObserver<CompleteBeginnerTaskResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(completeDailyTaskRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .limitTaskComplete(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * AI task completion uses the same request and response types as limitTaskComplete against a
     * different endpoint method.
     */
    public static void aiTaskComplete(CompleteDailyTaskRequest completeDailyTaskRequest, MyObserver<CompleteBeginnerTaskResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(completeDailyTaskRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .aiTaskComplete(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts the CheckActivityCalendarInfoRequest and returns the calendar info.
     */
    public static void checkMonthActivityInfo(CheckActivityCalendarInfoRequest checkActivityCalendarInfoRequest, MyObserver<CheckActivityCalendarInfoResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(checkActivityCalendarInfoRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .checkMonthActivityInfo(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches one conversation background for the given request.
     */
    public static void ConversationsBg(GetConversationBgRequest getConversationBgRequest, MyObserver<GetConversationBgResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(getConversationBgRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .ConversationsBg(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Lists conversation backgrounds as ListAllConversationBgsResponse.
     */
    public static void ConversationsBgList(ListAllConversationBgsRequest listAllConversationBgsRequest, MyObserver<ListAllConversationBgsResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(listAllConversationBgsRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .ConversationsBgList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    // 获取AI 虚拟人
    public static void aiVirtualHumanList(MyObserver<ListAllAIVirtualHumansResponse> callback) {
        // Sends an empty JSON object; the list arrives as ListAllAIVirtualHumansResponse on the
        // main thread.
        RequestBody body = RequestBody.create(JSON, "{}");
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .aiVirtualHumanList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Clears a conversation's messages; the raw ResponseBody returns.
     */
    public static void clearMessages(ClearConversationMessagesRequest clearConversationMessagesRequest, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(clearConversationMessagesRequest);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .clearMessages(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * KET and PET lists share KetOrPetRequest and KetOrPetResponse and differ only in the endpoint
     * method; both log the request first.
     */
    public static void getKetList(KetOrPetRequest req, MyObserver<KetOrPetResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(req);
        L.i("请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getKetList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same as getKetList but against getPetList.
     */
    public static void getPetList(KetOrPetRequest req, MyObserver<KetOrPetResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(req);
        L.i("请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .getPetList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Logs and sends a literal "{}" body for recommended words.
     */
    public static void recommendWords(MyObserver<GetRecommendWordsForCollectionResponse> callback) {
        String json = "{}";
        L.i("请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .recommendWords(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取场景课程详情。
     */
    public static void getSceneCourseDetails(GetSceneCourseDetailsEnvelope.Request request,
                                             MyObserver<GetSceneCourseDetailsEnvelope.Response> callback) {
        // Logs the request as JSON; the request object itself, not a RequestBody, is what
        // SceneCourseApi receives.
        String json = new Gson().toJson(request);
        L.i("getSceneCourseDetails 请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .getSceneCourseDetails(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取场景课程单元的详情。
     */
    public static void getSceneCourseUnitDetails(GetSceneCourseUnitDetailsEnvelope.Request request,
                                                 MyObserver<GetSceneCourseUnitDetailsEnvelope.Response> callback) {
        // Logs, then passes the unit details request object to SceneCourseApi.
        String json = new Gson().toJson(request);
        L.i("getSceneCourseUnitDetails 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .getSceneCourseUnitDetails(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    /**
     * 分页查询场景课程单元中特定内容的学习记录列表
     */
    public static void listLearningSceneCourseUnitContentHistory(ListLearningSceneCourseUnitContentHistoryEnvelope.Request request,
                                                                 MyObserver<ListLearningSceneCourseUnitContentHistoryEnvelope.Response> callback) {
        // Logs the paged history request, then passes it through to SceneCourseApi.
        String json = new Gson().toJson(request);
        L.i("listLearningSceneCourseUnitContentHistory 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .listLearningSceneCourseUnitContentHistory(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * 开始学习场景课程单元中的某个内容
     */
    public static void startLearningSceneCourseUnitContent(StartLearningSceneCourseUnitContentEnvelope.Request request,
                                                           MyObserver<StartLearningSceneCourseUnitContentEnvelope.Response> callback) {
        // Logs and sends the start request object.
        String json = new Gson().toJson(request);
        L.i("startLearningSceneCourseUnitContent 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .startLearningSceneCourseUnitContent(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 传入回答的结果，并获取回答的反馈。
     */
    public static void answerSceneCourseQuestion(AnswerSceneCourseQuestionEnvelope.Request request,
                                                 MyObserver<AnswerSceneCourseQuestionEnvelope.Response> callback) {
        // Logs the answer request; the feedback comes back as
        // AnswerSceneCourseQuestionEnvelope.Response.
        String json = new Gson().toJson(request);
        L.i("answerSceneCourseQuestion 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .answerSceneCourseQuestion(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    /**
     * 开始复习场景课程单元中的某个内容
     */
    public static void startReviewingSceneCourseUnitContent(StartReviewingSceneCourseUnitContentEnvelope.Request request,
                                                            MyObserver<StartReviewingSceneCourseUnitContentEnvelope.Response> callback) {
        // Review counterpart of startLearningSceneCourseUnitContent, logged and passed through.
        String json = new Gson().toJson(request);
        L.i("startReviewingSceneCourseUnitContent 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .startReviewingSceneCourseUnitContent(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 完成场景课程单元中某个内容的学习
     */
    public static void completeLearningSceneCourseUnitContent(CompleteLearningSceneCourseUnitContentEnvelope.Request request,
                                                              MyObserver<CompleteLearningSceneCourseUnitContentEnvelope.Response> callback) {
        // Logs and sends the completion request object.
        String json = new Gson().toJson(request);
        L.i("completeLearningSceneCourseUnitContent 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .completeLearningSceneCourseUnitContent(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取场景课程单元中指定内容的学习的细节记录。
     */
    public static void getLearningSceneCourseUnitContentRecordDetails(GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Request request,
                                                                      MyObserver<GetLearningSceneCourseUnitContentRecordDetailsEnvelope.Response> callback) {
        // Logs and fetches the content record details.
        String json = new Gson().toJson(request);
        L.i("getLearningSceneCourseUnitContentRecordDetails 请求的参数为：" + json);
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .getLearningSceneCourseUnitContentRecordDetails(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取当前用户的历史学习记录列表
     */
    public static void listLearningSceneCourseHistory(ListLearningSceneCourseHistoryEnvelope.Request request,
                                                      MyObserver<ListLearningSceneCourseHistoryEnvelope.Response> callback) {
        // Unlike the scene course calls above, this one sends without logging the request.
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .listLearningSceneCourseHistory(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 随机获取一个场景课程单元用以快速学习
     */
    public static void getRandomSceneCourseUnitForFastLearning(MyObserver<GetRandomSceneCourseUnitToLearnResponse> callback) {
        // Empty body from ApiRequest; one random unit returns.
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .getRandomSceneCourseUnitForFastLearning(ApiRequest.getEmptyRequestBody())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 同步场景课程角色扮演的聊天进度。
     */
    public static void syncSceneCourseRoleChatProgress(SyncSceneCourseRoleChatProgressEnvelope.Request req,
                                                       MyObserver<ResponseBody> callback) {
        // Progress sync returns only the raw ResponseBody.
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .syncSceneCourseRoleChatProgress(req)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 完成场景课程角色扮演的聊天
     */
    public static void completeSceneCourseRoleChat(CompleteSceneCourseRoleChatEnvelope.Request req,
                                                   MyObserver<ResponseBody> callback) {
        // Completion also returns only the raw ResponseBody.
        RetrofitManager.getInstance().getRetrofitToken().create(SceneCourseApi.class)
                .completeSceneCourseRoleChat(req)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Logs and posts a BatchCollectRequest; the raw body returns.
     */
    public static void wordBatchAdd(BatchCollectRequest request, MyObserver<ResponseBody> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        L.i("请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .wordBatchAdd(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends a literal "{}" body and enqueues it through JsonHrh. The Call is returned so the
     * caller can cancel() it; it is already enqueued, so enqueueing or executing it again throws
     * IllegalStateException.
     */
    public static Call storyGenerate(Context context, retrofit2.Callback<ResponseBody> callback) {
        String json = "{}";
        L.i("请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        Call call = RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .storyGenerate(body);
        call.enqueue(new JsonHrh<>(callback, context));
        return call;
    }

    /**
     * Logs and posts the ListGeneratedStoryCoursesRequest.
     */
    public static void wordStoryList(ListGeneratedStoryCoursesRequest request, MyObserver<ListGeneratedStoryCoursesResponse> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        L.i("请求的参数为：" + json);
        RequestBody body = RequestBody.create(JSON, json);
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .wordStoryList(body)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


// Study plan

    public static void listAllStudyPlanTags(MyObserver<ListAllStudyPlanTagsEnvelope.Response> callback) {
        // Study plan tags, requested with an empty body through StudyPlanApi.
        RetrofitManager.getInstance().getRetrofitToken().create(StudyPlanApi.class)
                .listAllStudyPlanTags(ApiRequest.getEmptyRequestBody())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Passes the request object to StudyPlanApi.listStudyPlans.
     */
    public static void listStudyPlans(ListStudyPlansEnvelope.Request request,
                                      MyObserver<ListStudyPlansEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(StudyPlanApi.class)
                .listStudyPlans(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same pass-through for officially recommended plans.
     */
    public static void listOfficialRecommendStudyPlans(ListOfficialRecommendStudyPlansEnvelope.Request request,
                                                       MyObserver<ListOfficialRecommendStudyPlansEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(StudyPlanApi.class)
                .listOfficialRecommendStudyPlans(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same pass-through for a plan's contents.
     */
    public static void listStudyPlanContents(ListStudyPlanContentsEnvelope.Request request,
                                             MyObserver<ListStudyPlanContentsEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(StudyPlanApi.class)
                .listStudyPlanContents(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

// Learning plan

    /**
     * 置顶到今日
     */
    public static void pinLearningPlanToToday(PinLearningPlanToTodayEnvelope.Request request, MyObserver<PinLearningPlanToTodayEnvelope.Response> callback) {
        // Each learning plan call below passes its Envelope request to LearningPlanApi with the
        // standard throttle and main-thread delivery.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .pinLearningPlanToToday(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 暂时跳过
     */
    public static void skipLearningPlanNow(SkipLearningPlanNowEnvelope.Request request, MyObserver<SkipLearningPlanNowEnvelope.Response> callback) {
        // Skip request object, typed response.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .skipLearningPlanNow(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 取消添加
     */
    public static void cancelAddLearningPlan(CancelAddLearningPlanEnvelope.Request request, MyObserver<ResponseBody> callback) {
        // Returns the raw ResponseBody, unlike most neighbours.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .cancelAddLearningPlan(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 不感兴趣
     */
    public static void notInterestedLearningPlan(NotInterestedLearningPlanEnvelope.Request request, MyObserver<NotInterestedLearningPlanEnvelope.Response> callback) {
        // Not-interested request, typed response.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .notInterestedLearningPlan(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 标记为已完成
     */
    public static void markLearningPlanAsCompleted(MarkAsCompletedLearningPlanEnvelope.Request request, MyObserver<MarkAsCompletedLearningPlanEnvelope.Response> callback) {
        // Mark-completed request, typed response.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .markLearningPlanAsCompleted(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 取消已完成标记
     */
    public static void unmarkLearningPlanAsCompleted(UnmarkAsCompletedLearningPlanEnvelope.Request request, MyObserver<ResponseBody> callback) {
        // Unmark returns the raw ResponseBody.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .unmarkLearningPlanAsCompleted(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 添加到学习计划
     */
    public static void addLearningPlanContents(AddLearningPlanContentsEnvelope.Request request, MyObserver<AddLearningPlanContentsEnvelope.Response> callback) {
        // Adds contents; typed response.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .addLearningPlanContents(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 确认复习
     */
    public static void confirmLearningPlanReview(ConfirmLearningPlanReviewEnvelope.Request request, MyObserver<ConfirmLearningPlanReviewEnvelope.Response> callback) {
        // Confirms a review; typed response.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .confirmLearningPlanReview(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取学习计划
     */
    public static void getLearningPlan(GetLearningPlanEnvelope.Request request, MyObserver<GetLearningPlanEnvelope.Response> callback) {
        // Fetches the plan; typed response.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .getLearningPlan(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 刷新下一项与候选池
     */
    public static void refreshLearningPlanNextAndPool(RefreshLearningPlanNextAndPoolEnvelope.Request request, MyObserver<RefreshLearningPlanNextAndPoolEnvelope.Response> callback) {
        // Refreshes next item and pool.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .refreshLearningPlanNextAndPool(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 搜索筛选项
     */
    public static void getLearningPlanSearchFacets(GetLearningPlanSearchFacetsEnvelope.Request request, MyObserver<GetLearningPlanSearchFacetsEnvelope.Response> callback) {
        // Fetches search facets.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .getLearningPlanSearchFacets(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 候选池列表
     */
    public static void listLearningPlanPool(ListLearningPlanPoolEnvelope.Request request, MyObserver<ListLearningPlanPoolEnvelope.Response> callback) {
        // Lists pool entries.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .listLearningPlanPool(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 我添加的列表
     */
    public static void listMyAddedLearningPlan(ListMyAddedLearningPlanEnvelope.Request request, MyObserver<ListMyAddedLearningPlanEnvelope.Response> callback) {
        // Lists user-added plan entries.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .listMyAddedLearningPlan(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 学习记录列表
     */
    public static void listLearningRecords(ListLearningRecordsEnvelope.Request request, MyObserver<ListLearningRecordsEnvelope.Response> callback) {
        // Lists learning records.
        RetrofitManager.getInstance().getRetrofitToken().create(LearningPlanApi.class)
                .listLearningRecords(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

// Study plan customization

    public static void listStudyPlanCategories(MyObserver<ListStudyPlanCategoriesEnvelope.Response> callback) {
        // Categories through StudyPlanApi with an empty body.
        RetrofitManager.getInstance().getRetrofitToken().create(StudyPlanApi.class)
                .listStudyPlanCategories(ApiRequest.getEmptyRequestBody())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Goes through ApiRequests, not StudyPlanApi.
     */
    public static void listStudyPlanCustomizationConversations(ListStudyPlanCustomizationConversationsEnvelope.Request request, MyObserver<ListStudyPlanCustomizationConversationsEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .listStudyPlanCustomizationConversations(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Empty body through ApiRequests.
     */
    public static void listStudyPlanCustomizationTips(MyObserver<ListStudyPlanCustomizationTipsEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .listStudyPlanCustomizationTips(ApiRequest.getEmptyRequestBody())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Request object passed through ApiRequests.
     */
    public static void updateStudyPlanCustomizationConfig(UpdateStudyPlanCustomizationConfigEnvelope.Request request, MyObserver<UpdateStudyPlanCustomizationConfigEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .updateStudyPlanCustomizationConfig(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

// Others

    /**
     * 生词本搜索联想
     */
    public static void searchSuggestVocabularyBook(SearchSuggestVocabularyBookEnvelope.Request request, MyObserver<SearchSuggestVocabularyBookEnvelope.Response> callback) {
        // Search suggestion request passed through.
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .searchSuggestVocabularyBook(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 栗子积分明细
     */
    public static void listChestnutScoreOrders(ListChestnutScoreOrdersEnvelope.Request request, MyObserver<ListChestnutScoreOrdersEnvelope.Response> callback) {
        // Score order list request passed through.
        RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class)
                .listChestnutScoreOrders(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * UserSettingsApi with an empty body.
     */
    public static void getRecommendSettings(MyObserver<GetRecommendSettingsEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(UserSettingsApi.class)
                .getRecommendSettings(ApiRequest.getEmptyRequestBody())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Request object passed to UserSettingsApi.
     */
    public static void updatePersonalizedRecommend(UpdatePersonalizedRecommendEnvelope.Request request, MyObserver<UpdatePersonalizedRecommendEnvelope.Response> callback) {
        RetrofitManager.getInstance().getRetrofitToken().create(UserSettingsApi.class)
                .updatePersonalizedRecommend(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 批量上报埋点事件
     */
    public static void batchTrackingEvents(BatchTrackingEventsEnvelope.Request request, MyObserver<BatchTrackingEventsEnvelope.Response> callback) {
        // Goes through StatisticsApi; unlike eventTrack, the caller gets the response on the main
        // thread.
        RetrofitManager.getInstance().getRetrofitToken().create(StatisticsApi.class)
                .batchTrackingEvents(request)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
