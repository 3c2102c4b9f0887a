/*
 * Sends the exam screen's server requests through ServerManager and turns each reply into a call
 * on ExamContract.View. Each method builds a request and passes it with a MyObserver. The
 * observer's onBegin adds the subscription to the shared compositeDisposable, onData sends the
 * result to the view, and onError shows a toast or a limit or VIP dialog. Some methods show
 * loading before the request and hide it in onEnd. release disposes the subscriptions still
 * tracked.
 */
package com.prironex.android.activity.exam.mvp;

import android.content.Context;

import com.prironex.android.R;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.LimitEnumType;
import com.prironex.android.model.ConversationBalanceResp;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.CreateConversationV2Request;
import com.prironex.android.model.conversationV2.CreateConversationV2Response;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.SendMessageRequestV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.ielts.GenerateMockTestReportRequest;
import com.prironex.android.model.ielts.GenerateMockTestReportResponse;
import com.prironex.android.model.ket.ExamType;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.reply.GenerateReplyTipsRequest;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamPresenter extends ExamContract.Presenter {

    private static final String TAG = "ExamPresenter";

    /**
     * Shared by every request in this presenter. release clears it and sets it to null, and each
     * onBegin creates it again when null, so a request started after release is still tracked.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ExamPresenter(ExamContract.View mView) {
        super(mView);
    }


    @Override
    public void getConversion(Context context, String examsFlg, String examId) {
        CreateConversationV2Request request = new CreateConversationV2Request();

        request.setScenario(examsFlg);
        //传递模考的id
        request.setKetMockTestId(examId);
        ServerManager.createConversationV2(request, new MyObserver<CreateConversationV2Response>() {

            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CreateConversationV2Response conversationVirtualPerson) {
                //创建出对话
                ConversationV2 conversation = conversationVirtualPerson.getConversation();
                getView().createConversion(conversation);
            }

            @Override
            protected void onError(ErrorResult bean) {

                // Only a 400 whose reason is exactly ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION
                // leads to the VIP prompt; any other code or reason shows the server message as a
                // toast.
                if (bean.getCode() == 400) {
                    if (bean.getReason().equals("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION")) {
                        //只有vip用户才可以使用，引导vip
                        getView().showVip();
                    } else {
                        ToastUtils.showShort(context, bean.getMsg());
                    }

                } else {
                    ToastUtils.showShort(context, bean.getMsg());
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public void getConversionBalance(Context context, String scenario) {
        ServerManager.getFirstClickConversation(scenario, new MyObserver<ConversationBalanceResp>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(ConversationBalanceResp conversationBalanceResp) {
                // A remaining count above zero shows the balance dialog; zero or below shows the
                // VIP prompt. Errors show the server message as a toast.
                if (conversationBalanceResp.getBalance().getRemainingCount() > 0) {
                    getView().showBalanceDialog();
                } else {
                    getView().showVip();
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(context, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    //获取未完成的对话
    @Override
    public void getUnFinishConversion(Context context, String flg, String examId) {

        GetMockTestConversationRequest request = new GetMockTestConversationRequest();


        // The flag is compared with enum names: "PET" fills petMockTestId. Any value other than
        // KET or PET leaves both ids unset, and the request is still sent.
        if (ExamType.KET.name().equals(flg)) {
            request.setKetMockTestId(examId);
        } else if (ExamType.PET.name().equals(flg)) {
            request.setPetMockTestId(examId);
        }

        ServerManager.get_latest_not_finished_conversation(request, new MyObserver<GetMockTestConversationResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetMockTestConversationResponse getMockTestConversationResponse) {
                ConversationV2 conversation = getMockTestConversationResponse.getConversation();

                // With a null conversation, neither getUnFinishConversion nor
                // unFinishConversionEmpty is called.
                if (conversation != null) {
                    getView().getUnFinishConversion(conversation);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                //没有找到未完成的模考
                getView().unFinishConversionEmpty();
            }

            @Override
            protected void onEnd() {
                getView().hideLoading();
            }
        });
    }


    @Override
    public void getInspire(Context context, String conversationId) {

        // Paired with hideLoading in this request's onEnd.
        getView().showLoading();
        GenerateReplyTipsRequest request = new GenerateReplyTipsRequest();
        request.setConversationId(conversationId);


        ServerManager.replyGenerateV2(request, new MyObserver<GenerateReplyTipsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            //获取回复灵感
            @Override
            protected void onData(GenerateReplyTipsResponse response) {
                if (response == null) {
                    ToastUtils.showShort(context, "获取回复提示出错,请重试");
                    return;
                }
                // If getTips is empty, it is passed through unchanged.
                getView().setInspireData(response.getTips());

                // Runs after the tips reach the view, and any exception from reporting is caught,
                // so analytics cannot stop the tips from showing.
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("page", "Page_ReplySuggestions");
                    reportUtils.reportUM(context, "page_enter", params);
                } catch (Exception e) {

                }


            }

            @Override
            protected void onError(ErrorResult errorResult) {

                // A 400 with the reply-tips-limit reason opens the limit dialog, with a string
                // resource and the insufficient-balance alert name. Other errors are logged and
                // shown as toasts.
                if (errorResult.getCode() == 400
                        && errorResult.getReason().equals(LimitEnumType.ERROR_REASON_REPLY_TIPS_BEYOND_LIMIT.name())) {
                    //当剩余次数不足的时候，弹窗
                    getView().showLimit(context.getResources().getString(R.string.reply_tips_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_REPLY_TIPS_BALANCE.name());
                } else {
                    L.i("获取回复失败信息为：" + errorResult.getMsg());
                    ToastUtils.showShort(context, errorResult.getMsg());
                }

            }

            @Override
            protected void onEnd() {
                getView().hideLoading();
            }
        });

    }

    @Override
    public void sendMessage(Context context, String conversationId, String content, String url, String typeText, int time) {

        // Paired with hideLoading in onEnd.
        getView().showLoading();
        SendMessageRequestV2 request = new SendMessageRequestV2();

        request.setConversationId(conversationId);

        //ket考试需要传这个类型
        request.setUserMessageType(typeText);

        // Read from stored preferences for every message, text or audio.
        request.asrLangModel = SPManager.getAudioMessageAsrLangModel();

        //如果是文字消息
        if (typeText.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
            request.setContent(content);
        } else if (typeText.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
            request.setAudioFileUrl(url);
            request.setAudioFileDurationSeconds(time);
        }

        ServerManager.sendMessagesV2(request, new MyObserver<SendMessageResponseV2>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(SendMessageResponseV2 sendMessageResponse) {
                // A null response leaves the view without a result, and no toast is shown.
                if (sendMessageResponse != null) {
                    getView().setMessageResult(sendMessageResponse);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(context, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                getView().hideLoading();
            }
        });
    }

    @Override
    public void generateReport(Context context, String conversationId) {

        // Uses the text variant of loading, so onEnd calls hideLoadingText rather than
        // hideLoading.
        getView().showLoading("Thinking...");

        GenerateMockTestReportRequest request = new GenerateMockTestReportRequest();
        request.setConversationId(conversationId);
        ServerManager.report_generate(request, new MyObserver<GenerateMockTestReportResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GenerateMockTestReportResponse response) {
                // The report id reaches the view only when the response, its report and the
                // report's summary are all non-null; otherwise nothing happens and no message is
                // shown.
                if (response != null) {
                    PracticeReportDetail mockTestReport = response.getMockTestReport();
                    if (mockTestReport != null) {
                        if (mockTestReport.getSummary() != null) {
                            PracticeReportSummary summary = mockTestReport.getSummary();
                            L.i("准备跳转页面");
                            getView().generateReportResult(summary.getId());
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // The server message goes only to the log; the user sees a fixed failure toast.
                L.i(TAG, "失败原因为：" + errorResult.getMsg());
                ToastUtils.showShort(context, "生成报告失败");
            }

            @Override
            protected void onEnd() {
                getView().hideLoadingText();
            }
        });

    }


    @Override
    public void showPolish2(Context context, String sourceMessage, List<String> itemData) {

        PolishGenerateRequest polishGenerateProp = new PolishGenerateRequest();


        // sourceMessage is sent as the message id of the message to polish.
        polishGenerateProp.setMessageId(sourceMessage);


        // itemData is copied into a new list before going into the request; showPolishAi below
        // passes itemData itself.
        List<String> typeList = new ArrayList<>();

        typeList.addAll(itemData);


        polishGenerateProp.setGenerateTypes(typeList);


        ServerManager.polishGenerateV2(polishGenerateProp, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetPolishResponse getPolishResponse) {
                getPolishResponse.getPolishReport();

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Every error shows the same fixed toast, not the server message.
                ToastUtils.showShort(context, "获取润色数据异常,请重试");
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public void showPolishAi(Context context, String sourceMessage, List<String> itemData) {
        PolishGenerateRequest polishGenerateProp = new PolishGenerateRequest();
        polishGenerateProp.setMessageId(sourceMessage);
        // The caller's list goes into the request as it is, not copied.
        polishGenerateProp.setGenerateTypes(itemData);
        ServerManager.polishGenerateV2(polishGenerateProp, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetPolishResponse getPolishResponse) {
                getPolishResponse.getPolishReport();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(context, "获取润色数据异常,请重试");
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * clear disposes every tracked subscription, so replies still in flight do not reach their
     * observers. The field is then set to null, and a later request's onBegin creates a new
     * container.
     */
    public void release(){
        compositeDisposable.clear();
        compositeDisposable = null;
    }

}
