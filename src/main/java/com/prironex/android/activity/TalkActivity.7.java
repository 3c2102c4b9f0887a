package com.prironex.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.ChatDetailAdapter;
import com.prironex.android.dialog.wordDialog;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.conversationV2.ChangeTopicRequest;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.PracticeReportProcessInfo;
import com.prironex.android.model.conversationV2.SendMessageRequestV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.ielts.GenerateMockTestReportRequest;
import com.prironex.android.model.ielts.GenerateMockTestReportResponse;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.utils.AudioRecoderUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.aliyun.aliUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat practice screen. It sends edited messages, changes the topic, translates text, looks up
 * words and generates the practice report for the current conversation.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {
    private CourseDetail courseDetail;
    private RecyclerView mRecyclerView;
    private List<Message> mChatMessages = new ArrayList<>();
    /**
     * Message count as a decimal string. An edit adds 2 (empty becomes "3") and a topic change
     * adds 1 (empty becomes "2"), so "5" becomes "7" after an edit. A non-numeric value stays
     * unchanged because the parse error is swallowed.
     */
    private String pageToken = "";
    /**
     * When true, finishing playback of a topic-change reply starts the next recording through
     * onSpeechButtonClicked(true).
     */
    private boolean isTalking = false;

    /**
     * Replaces the user message at position with the messages the server creates for the edited
     * text. position must be a valid index into mChatMessages when the delayed update runs, or
     * get() throws. Without a conversation it closes any loading dialog and sends nothing.
     */
    private void editMessage(String content, int position){
        if (conversation == null){
            disMissLoadingDialog();
            L.i(TAG, "sendMessage conversation is null");
            return;
        }
        Message editingMessage = mChatMessages.get(position);
        // Only user messages can be edited, because the request needs the id of the user message.
        if (editingMessage == null || editingMessage.getUserMessage() == null){
            ToastUtils.showShort(this, "编辑的源消息为空,请稍后重试");
            return;
        }
        showLoadingDialog();
        SendMessageRequestV2 sendMessageRequestV2 = new SendMessageRequestV2();
        // An edit is always sent as text, so no audio duration applies.
        sendMessageRequestV2.setAudioFileDurationSeconds(0);
        sendMessageRequestV2.setConversationId(conversation.getId());
        sendMessageRequestV2.setUserMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name());
        sendMessageRequestV2.setContent(content);
        // Tells the server which existing user message this text replaces.
        sendMessageRequestV2.setEditingMessageId(editingMessage.getUserMessage().getId());
        ServerManager.sendMessagesV2(this, sendMessageRequestV2, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    disMissLoadingDialog();
                    if (response == null || response.body() == null){
                        String s = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(s, errorBean.class);
                        // A low balance opens the charge dialog and then still shows the generic
                        // failure dialog. A risk rejection shows only the illegal-content notice.
                        if (errorBean.getCode() == 400){
                            if (errorBean.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")){
                                //余额不足
                                showCharge();
                            }else if (errorBean.getReason().equals("ERROR_REASON_RISK_MESSAGE")){
                                showIllegal();
                                return;
                            }
                        }
                        showDialog("消息发送失败", errorBean.getMessage());
                        return;
                    }

                    String s = response.body().string();
                    Log.i("getChatRecords", s);

                    SendMessageResponseV2 sendMessageResponseV2 = gson.fromJson(s, SendMessageResponseV2.class);

                    if (sendMessageResponseV2 != null){
                        refreshUser(true);
                        if (sendMessageResponseV2.getCreatedMessages() != null && sendMessageResponseV2.getCreatedMessages().size() > 0){
                            // deleteFollow runs at once. Everything else waits 500 ms, so nothing
                            // may insert or remove rows before position in that window, or the
                            // wrong row is replaced.
                            deleteFollow();
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    deleteResend();
                                    // Reverses the response list in place, so the server's order
                                    // is flipped before it is appended.
                                    Collections.reverse(sendMessageResponseV2.getCreatedMessages());
                                    for (Message message:
                                            sendMessageResponseV2.getCreatedMessages()) {
                                        if (message != null && message.getUserMessage() != null){
                                            // Reads the old message at position, so it must run
                                            // before deleteData removes it. New messages get the
                                            // edit flag only when the replaced message was typed
                                            // text.
                                            if (mChatMessages.get(position).getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())){
                                                message.getUserMessage().setEdit(true);
                                            }
                                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                        }
                                    }
                                    // The old row is removed and the new messages go to the end of
                                    // the list, not back into the old slot.
                                    mChatDetailAdapter.deleteData(position);
                                    mChatDetailAdapter.addData(sendMessageResponseV2.getCreatedMessages());
                                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1); // 滚动到最新消息

                                    try {
                                        // Targets the second newest row. Any exception, such as
                                        // having too few rows, is ignored so the token update and
                                        // playback still run.
                                        showPolish2(mChatMessages.size() - 2, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                                    }catch (Exception e){

                                    }

                                    if (!TextUtils.isEmpty(pageToken)) {
                                        try {
                                            int temp = Integer.valueOf(pageToken) + 2;
                                            pageToken = String.valueOf(temp);
                                        }catch (Exception e){

                                        }
                                    } else {
                                        pageToken = "3";
                                    }

                                    // No speakListener is given, so unlike a topic change,
                                    // recording does not restart after playback.
                                    mChatDetailAdapter.play(null);
                                }
                            }, 500);
                        }

                        // Always overwritten, even with null, so the progress display tracks the
                        // latest response.
                        conversation.setPracticeReportProcessInfo(sendMessageResponseV2.getPracticeReportProcessInfo());
                        PracticeReportProcessInfo practiceReportProcessInfo = conversation.getPracticeReportProcessInfo();
                        showTestProgress(practiceReportProcessInfo);
                    }
                    disMissLoadingDialog();
                } catch (Exception e) {
                    disMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
                showDialog("消息发送失败", t.getMessage());
            }
        });
    }

    /**
     * Translates content from lang1 to lang2. The listener is called only for a non-empty result.
     * An empty list just closes the loading dialog, with no toast and no callback.
     */
    public void translate(String lang1, String lang2, String content, translateListener listener) {

        GetTranslateResultRequest getTranslateResultRequest = new GetTranslateResultRequest();
        getTranslateResultRequest.setContent(content);
        getTranslateResultRequest.setFromLangCode(lang1);
        getTranslateResultRequest.setToLangCode(lang2);


        showLoadingDialog();
        try {
            ServerManager.conversationsTranslateV2(this, getTranslateResultRequest, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response == null || response.body() == null){

                        disMissLoadingDialog();
                        try {
                            String errorBean = response.errorBody().string();
                            com.prironex.android.model.bean.errorBean tmp = gson.fromJson(errorBean, com.prironex.android.model.bean.errorBean.class);
                            ToastUtils.showShort(TalkActivity.this, "翻译出错:" + tmp.getMessage());
                        } catch (Exception e) {
                            ToastUtils.showShort(TalkActivity.this, "翻译出错,请重试");
                        }
                        return;
                    }

                    try {
                        String s = response.body().string();
                        GetTranslateResultResponse getTranslateResultResponse = gson.fromJson(s, GetTranslateResultResponse.class);
                        if (getTranslateResultResponse == null){
                            disMissLoadingDialog();
                            ToastUtils.showShort(TalkActivity.this, "翻译数据为空,请重试");
                            return;
                        }

                        if (getTranslateResultResponse.getTranslatedContents() != null && getTranslateResultResponse.getTranslatedContents().size() > 0){
                            listener.translate(getTranslateResultResponse.getTranslatedContents());
                        }
                        disMissLoadingDialog();
                    } catch (Exception e) {
                        disMissLoadingDialog();
                        ToastUtils.showShort(TalkActivity.this, "翻译出错,请重试");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    disMissLoadingDialog();
                    ToastUtils.showShort(TalkActivity.this, "翻译出错,请重试");
                }
            });
        }catch (Exception e){

            disMissLoadingDialog();
        }
    }
    private ConversationV2 conversation;

    private ChatDetailAdapter mChatDetailAdapter;

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Stops any playback before opening the word sheet so audio does not continue under it.
     */
    private void showVocabulary(QueryVocabularyBookResponse res){
        Word vocabulary = res.getWord();

        cancelSpeak();

        // The course package id is passed only when non-empty.
        wordDialog dialog = new wordDialog(this, false, R.style.bottom_sheet_dialog,vocabulary,null,"",null,page);
        if (!TextUtils.isEmpty(CoursePackageId)){
            dialog.setCoursePackageId(CoursePackageId);
        }
        // A peek height equal to the screen height makes the sheet open at full height.
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.show();

    }
    /**
     * Looks up a word and opens its sheet. Server errors show the server's own message, and
     * anything unreadable falls back to a generic toast.
     */
    private void queryVocabulary(String content){
        QueryVocabularyBookRequest queryVocabularyBookRequest = new QueryVocabularyBookRequest();
        queryVocabularyBookRequest.setWord(content);
        ServerManager.vocabularyBookQuery(this, queryVocabularyBookRequest, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response == null || response.body() == null){
                        try {
                            String errorBean = response.errorBody().string();
                            com.prironex.android.model.bean.errorBean tmp = gson.fromJson(errorBean, com.prironex.android.model.bean.errorBean.class);
                            ToastUtils.showShort(TalkActivity.this, tmp.getMessage());
                        }catch (Exception e){
                            ToastUtils.showShort(TalkActivity.this, "获取单词数据异常,请重试");
                        }
                        return;
                    }

                    String vocabularyBook = response.body().string();
                    QueryVocabularyBookResponse queryVocabularyBookResponse = gson.fromJson(vocabularyBook, QueryVocabularyBookResponse.class);
                    if (queryVocabularyBookResponse == null){
                        ToastUtils.showShort(TalkActivity.this, "获取单词数据为空,请重试");
                        return;
                    }
                    showVocabulary(queryVocabularyBookResponse);
                } catch (Exception e) {
                    ToastUtils.showShort(TalkActivity.this, "获取单词数据异常,请重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(TalkActivity.this, "获取单词数据异常,请重试");
            }
        });
    }


    /**
     * Confirmation before generating the report. Confirm generates it and cancel only closes the
     * dialog. FastClick drops repeated taps so the report is not requested twice.
     */
    private void showHandWarning(){
        try {
            View scanView = LayoutInflater.from(this).inflate(R.layout.show_hand_warning, null);
            TextView hand_ensure = scanView.findViewById(R.id.hand_ensure);
            TextView hand_cancel = scanView.findViewById(R.id.hand_cancel);

            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .customView(scanView, false)
                    .show();

            hand_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();

                    generateReport();
                }
            });
            hand_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();

                }
            });
        }catch (Exception e){

        }


    }
    /**
     * When true, a successful report also marks the lesson's practice section as completed.
     */
    private boolean isFromLesson = false;
    public String lessonId = "";


    /**
     * Requests the report for the current conversation and opens ReportActivity with it. An active
     * recording is cancelled first rather than blocking the request, unlike showChange.
     */
    private void generateReport(){
        GenerateMockTestReportRequest generateMockTestReportRequest = new GenerateMockTestReportRequest();

        if (conversation == null){
            return;
        }
        if (AudioRecoderUtils.getInstance().isRecording){
            cancelSpeak();
        }
        generateMockTestReportRequest.setConversationId(conversation.getId());
        showLoadingDialogTxt("生成报告中");
        ServerManager.report_generate(this, generateMockTestReportRequest, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    disMissLoadingDialogTxt();

                    if (response == null || response.body() == null){
                        String s = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(s, errorBean.class);
                        ToastUtils.showShort(TalkActivity.this, "生成报告失败:" + errorBean.getMessage());

                        return;
                    }

                    String s = response.body().string();
                    Log.i("report_generate", s);

                    GenerateMockTestReportResponse generateMockTestReportResponse = gson.fromJson(s, GenerateMockTestReportResponse.class);

                    if (generateMockTestReportResponse == null){
                        return;
                    }

                    // Runs before the summary check, so progress is synced even when no report
                    // screen opens.
                    if (isFromLesson){
                        courseSync();
                    }

                    PracticeReportDetail mockTestReport = generateMockTestReportResponse.getMockTestReport();
                    if (mockTestReport == null || mockTestReport.getSummary() == null){

                        return;
                    }
                    mockTestReport.getSummary();

                    //创建intent
                    Intent intent = new Intent(TalkActivity.this, ReportActivity.class);
                    if (!TextUtils.isEmpty(CoursePackageId)){
                        intent.putExtra("course_package_id", CoursePackageId);
                    }
                    // Always sent, and empty when the chat was not opened from a lesson.
                    intent.putExtra("lesson_id", lessonId);
                    intent.putExtra("report_detail", mockTestReport);
                    startActivity(intent);
                    disMissLoadingDialogTxt();

                } catch (IOException e) {
                    ToastUtils.showShort(TalkActivity.this, "生成报告失败:");

                    disMissLoadingDialogTxt();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(TalkActivity.this, "生成报告失败:" + t.getMessage());

                disMissLoadingDialogTxt();
            }
        });

    }

    /**
     * Marks the course's practice section as completed. The server's reply and any exception are
     * ignored, so a failed sync is silent.
     */
    private void courseSync(){
        try {
            if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getSummary().getSections() == null || courseDetail.getSummary().getSections().size() == 0){
                return;
            }

            CourseSection test = null;
            // No break, so when several practice sections exist the last one wins.
            for (CourseSection section: courseDetail.getSummary().getSections()) {
                if (section.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())){
                    test = section;
                }
            }
            if (test == null){
                return;
            }

            SyncCourseSectionLearningProgressRequest syncCourseSectionLearningProgressRequest = new SyncCourseSectionLearningProgressRequest();
            syncCourseSectionLearningProgressRequest.setCourseId(courseDetail.getSummary().getId());
            syncCourseSectionLearningProgressRequest.setCourseSectionId(test.getId());
            // Progress stays 0 while the status is COMPLETED.
            syncCourseSectionLearningProgressRequest.setCurrentProgress(0);
            syncCourseSectionLearningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());

            ServerManager.courseSync(syncCourseSectionLearningProgressRequest, this, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }catch (Exception e){

        }
    }


    /**
     * Asks the server for a new topic and appends its messages. It refuses with a toast while
     * recording instead of cancelling the recording.
     */
    private void showChange(){
        if (conversation == null){
            return;
        }

        if (AudioRecoderUtils.getInstance().isRecording){
            ToastUtils.showShort(this,R.string.is_recording);
            return;
        }

        ChangeTopicRequest changeTopicRequest = new ChangeTopicRequest();

        changeTopicRequest.setConversationId(conversation.getId());
        showLoadingDialog();
        ServerManager.changeTopic(this, changeTopicRequest, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    disMissLoadingDialog();
                    if (response == null || response.body() == null){
                        String s = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(s, errorBean.class);
                        // Only the two 400 reasons get feedback. Other errors close the dialog
                        // without a message.
                        if (errorBean.getCode() == 400){
                            if (errorBean.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")){
                                //余额不足
                                showCharge();
                            }else if (errorBean.getReason().equals("ERROR_REASON_RISK_MESSAGE")){
                                showIllegal();
                            }
                        }
                        return;
                    }

                    String s = response.body().string();
                    Log.i("getChatRecords", s);

                    SendMessageResponseV2 sendMessageResponseV2 = gson.fromJson(s, SendMessageResponseV2.class);

                    if (sendMessageResponseV2 != null){
                            if (sendMessageResponseV2.getCreatedMessages() != null && sendMessageResponseV2.getCreatedMessages().size() > 0){

                                // In-place reversal, as in editMessage. Topic messages never get
                                // the edit flag.
                                Collections.reverse(sendMessageResponseV2.getCreatedMessages());
                                for (Message message:
                                    sendMessageResponseV2.getCreatedMessages()) {
                                    if (message != null && message.getUserMessage() != null){
                                        message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                    }
                                }
                                mChatDetailAdapter.addData(sendMessageResponseV2.getCreatedMessages());
                                mRecyclerView.scrollToPosition(mChatMessages.size() - 1); // 滚动到最新消息

                                try {
                                    if (!TextUtils.isEmpty(pageToken)) {
                                        int temp = Integer.valueOf(pageToken) + 1;
                                        pageToken = String.valueOf(temp);
                                    } else {
                                        pageToken = "2";
                                    }
                                }catch (Exception e){

                                }

                                // Once the reply has been spoken, recording resumes only if the
                                // talk mode is still on.
                                mChatDetailAdapter.play(new speakListener() {
                                    @Override
                                    public void speakFinish(int position) {
                                        if (isTalking) {
                                            L.i("20240616", "isRecording5");
                                             onSpeechButtonClicked(true);
                                        }
                                    }
                                });

                            }

                            conversation.setPracticeReportProcessInfo(sendMessageResponseV2.getPracticeReportProcessInfo());
                            PracticeReportProcessInfo practiceReportProcessInfo = conversation.getPracticeReportProcessInfo();
                            showTestProgress(practiceReportProcessInfo);


                    }
                    disMissLoadingDialog();
                } catch (Exception e) {
                    disMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
            }
        });
    }
    private String scenario;
    private String CoursePackageId;
    private String TAG = "TalkActivity";
    private String page = "Page_Chat";

    /**
     * Opens the settings screen for a result. Difficulty comes from the conversation's settings
     * first, then the user's English level, serialised as JSON. It is left out when neither
     * exists.
     */
    private void showSetting(){
        Intent intent = new Intent(this, talkSettingActivity.class);
        intent.putExtra("scenario", scenario);
        if (conversation != null){
            intent.putExtra("id", conversation.getId());
        }
        if (conversation != null && conversation.getSettings() != null && conversation.getSettings().getDifficultyPreference() != null){
            intent.putExtra("CourseDifficulty", gson.toJson(conversation.getSettings().getDifficultyPreference()));
        }else if(DataCenter.getInstance().getUser() != null && DataCenter.getInstance().getUser().getSummary() != null && DataCenter.getInstance().getUser().getSummary().getEnglishLevel() != null && DataCenter.getInstance().getUser().getSummary().getEnglishLevel().getDifficultyPreference() != null){
            intent.putExtra("CourseDifficulty", gson.toJson(DataCenter.getInstance().getUser().getSummary().getEnglishLevel().getDifficultyPreference()));
        }

        // Stops playback before leaving the screen.
        cancelSpeak();

        intentActivityResultLauncher.launch(intent);
    }

    /**
     * Stores the accent in DataCenter, in aliUtil and in the private "userData" preferences.
     * commit() writes synchronously on the calling thread.
     */
    private void refreshAccent(String accent){
        DataCenter.getInstance().setVoice(accent);
        aliUtil.setVoice(accent);

        SharedPreferences tokenPreferences =  getSharedPreferences("userData", 0);

        SharedPreferences.Editor tokenEditor = tokenPreferences.edit();

        tokenEditor.putString("voice", accent);
        tokenEditor.commit();
    }
}
