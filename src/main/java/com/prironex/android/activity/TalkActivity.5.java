package com.prironex.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.ChatDetailAdapter;
import com.prironex.android.dialog.marketDialog;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.PracticeReportProcessInfo;
import com.prironex.android.model.conversationV2.SendMessageRequestV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.result.checkActivityResult;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.user.userDetail;
import com.prironex.android.utils.AudioRecoderUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.IncreaseTextView;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen for a conversation: sends text or audio messages, plays replies, and refreshes the
 * user's daily stats and pronunciation rate shown in the report views.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener , countResult, minDataRefresh, ttsListener {
    private List<Message> mChatMessages = new ArrayList<>();
    private ConversationV2 conversation;
    private ChatDetailAdapter mChatDetailAdapter;
    private RecordTimeCount count;
    private RecyclerView mRecyclerView;
    private String scenario;
    private String IeltsMockTestId;
    private String TAG = "TalkActivity";
    private String recordingPath = "";
    private String pageToken = "";

    private boolean isTalking = false;

    private IncreaseTextView talk_report_new_learn;
    private IncreaseTextView talk_report_new_relearn;
    private IncreaseTextView talk_report_rate1;
    private IncreaseTextView talk_report_rate2;
    private TextView talk_report_rate3;
    private TextView talk_report_rate4;

    private int remainTime = 0;
    boolean initialized = false;

    @Override
    protected void onPause() {
        super.onPause();

        AudioRecoderUtils.getInstance().stopTTs();
        AudioRecoderUtils.getInstance().stopUser();
        cancelSpeak();

        try {
            HashMap<String, Object> anasVariables = new HashMap<>();
            anasVariables.put("page", "Page_Chat");
            reportUtils.reportUM(this, "page_leave", anasVariables);
        }catch (Exception exception){

        }
    }

    @Override
    protected void onDestroy() {
        try {
            AudioRecoderUtils.getInstance().stopTTs();
            AudioRecoderUtils.getInstance().stopUser();
            cancelSpeak();
            DataCenter.getInstance().removeTTs(this);
            initialized = false;
            if(count != null){
                // Calls the timer's finish handler directly to end the countdown along with the
                // screen.
                count.onFinish();
            }

        }catch (Exception e){
            L.i("wangyiwangyi","message：" + e.getMessage());
        }
        super.onDestroy();
    }
    
    /**
     * MimeType decides which fields are sent. Text sends only the content; audio sends the URL and
     * the duration in seconds; any other type sends neither. MimeType must not be null.
     */
    private void sendMessage(String text, String huoshanUrl, String MimeType,int Duration){
        // Dismisses the loading dialog even though it has not been shown yet in this call, so a
        // dialog shown before calling is closed too.
        if(conversation == null){
            disMissLoadingDialog();
            L.i(TAG, "sendMessage conversation is null");
            return;
        }
        showLoadingDialog();
        SendMessageRequestV2 sendMessageRequestV2 = new SendMessageRequestV2();
        sendMessageRequestV2.setConversationId(conversation.getId());
        sendMessageRequestV2.setUserMessageType(MimeType);

        //获取用户输入
        if(MimeType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())){
            sendMessageRequestV2.setContent(text);
        }else if(MimeType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())){
            sendMessageRequestV2.setAudioFileUrl(huoshanUrl);
            sendMessageRequestV2.setAudioFileDurationSeconds(Duration);
        }

        ServerManager.sendMessagesV2(TalkActivity.this, sendMessageRequestV2, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    disMissLoadingDialog();
                    if (response == null || response.body() == null){

                        String resErrorBodyStr = response.errorBody().string();
                        //解析resErrorBodyStr
                        errorBean error = gson.fromJson(resErrorBodyStr, errorBean.class);

                        // Insufficient balance and risky content both cancel speech input and
                        // return before any resend option is offered. A 500 shows a dialog and
                        // then falls through to the resend path.
                        if(error.getCode() == 400 && error.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")){
                            cancelSpeak();
                            // 展示余额不足
                            showCharge();
                            return;
                        }else if(error.getCode() == 400 && error.getReason().equals("ERROR_REASON_RISK_MESSAGE")){
                            cancelSpeak();
                            // 展示敏感内容提醒
                            showIllegal();
                            return;
                        }else if(error.getCode() == 500){
                            showDialog("消息发送失败", error.getMessage());
                        }

                        // Empty text is treated as an audio send: the resend keeps the audio URL
                        // and remainTime. A text resend carries no URL and a duration of 0.
                        if (TextUtils.isEmpty(text)){
                            showResend("", recordingPath, "", huoshanUrl, true, remainTime);
                        }else{
                            showResend(text, recordingPath, "", "", true, 0);
                        }
                        return;
                    }
                    String huoshanJson = response.body().string();
                    Log.i("getChatRecords", huoshanJson);
                    SendMessageResponseV2 responseV2 = gson.fromJson(huoshanJson, SendMessageResponseV2.class);
                    if (responseV2 != null){

                        // Refreshes user stats after every parsed response and passes true so the
                        // market prompt check runs.
                        refreshUser(true);

                        if (responseV2.getCreatedMessages() != null && responseV2.getCreatedMessages().size() > 0) {
                            deleteFollow();
                            // Appending runs 500 ms later on the RecyclerView's queue, after
                            // deleteFollow has run.
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    deleteResend();

                                    // Reverses the response's list in place, so the adapter
                                    // receives the messages in the opposite order from the
                                    // response.
                                    Collections.reverse(responseV2.getCreatedMessages());

                                    for (Message message : responseV2.getCreatedMessages()) {
                                        // Each new user message takes the current hide-text
                                        // setting, so it matches the messages already on screen.
                                        if(message != null && message.getUserMessage() != null){
                                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                        }
                                    }

                                    mChatDetailAdapter.addData(responseV2.getCreatedMessages());
                                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1);

                                    try{
                                        // Targets the second-to-last entry of mChatMessages. Any
                                        // failure is swallowed so playback below still starts.
                                        showPolish2(mChatMessages.size() - 2,PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                                    }catch (Exception exception){

                                    }


                                    // The page token moves forward by 2 after each send that
                                    // created messages. If it is empty it starts at "3"; a
                                    // non-numeric token is left unchanged.
                                    if (!TextUtils.isEmpty(pageToken)){
                                        try{
                                            int page = Integer.valueOf(pageToken);
                                            pageToken = String.valueOf(page + 2);
                                        }catch (Exception e){

                                        }
                                    }else{
                                        pageToken = "3";
                                    }
                                    // A text reply plays without a listener. An audio reply gets a
                                    // listener that restarts speech input when playback ends while
                                    // isTalking is set, which keeps a spoken exchange going
                                    // hands-free.
                                    if (MimeType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
                                        mChatDetailAdapter.play(null);
                                    }else  if (MimeType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                                        mChatDetailAdapter.play(new speakListener() {
                                            @Override
                                            public void speakFinish(int adapterPosition) {
                                                if(isTalking) {
                                                    L.i("20240616", "isRecording7");
                                                    L.i("20240616", "isRecording7 isTalking:" + isTalking);
                                                    onSpeechButtonClicked(true);
                                                }
                                            }
                                        });
                                    }
                                }
                            }, 500);
                        }

                        // Practice progress is updated from every parsed response, even when no
                        // messages were created.
                        conversation.setPracticeReportProcessInfo(responseV2.getPracticeReportProcessInfo());
                        PracticeReportProcessInfo info =  conversation.getPracticeReportProcessInfo();
                        showTestProgress(info);
                    }
                    disMissLoadingDialog();
                }catch (Exception e){
                    disMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
                if (TextUtils.isEmpty(text)){
                    // On network failure both branches pass remainTime as the duration, unlike the
                    // text branch in onResponse.
                    showResend("", recordingPath, "", huoshanUrl, true, remainTime);
                }else{
                    showResend(text, recordingPath, "", "", true, remainTime);
                }
                Log.i(TAG, "sendMessage onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Non-cancelable warning dialog; it closes only through its button, and the button ignores
     * fast repeated taps.
     */
    private void showIllegal(){
        try{

            View view = LayoutInflater.from(this)
                    .inflate(R.layout.show_illegal, null, false);
            Button btn = view.findViewById(R.id.illegal_btn);
            TextView illegal_content = view.findViewById(R.id.illegal_content);
            illegal_content.setText("请勿谈论涉政涉暴涉黄等敏感话题！否则将对您进行封号处理，产生的全部后果将由您本人承担，请换话题讨论。");
            TextView illegal_title = view.findViewById(R.id.illegal_title);
            illegal_title.setText("重要提醒");
            Dialog dialog = new Dialog(this, R.style.TransparentDialog); // 设置自定义的透明样式
            dialog.setCancelable(false); // 禁止用户取消对话框
            dialog.setContentView(view);

            dialog.show();

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();
                }
            });
        }catch (Exception exception){

        }
    }

    /**
     * VIP trial offer. Rejecting it reports the event and closes the whole screen. Accepting it
     * joins the activity and dismisses the dialog, unless the tap is dropped as a fast click.
     */
    private void showActivity(){
        try{
            View v = LayoutInflater.from(this)
                    .inflate(R.layout.show_send_vip, null);

            TextView send_vip_cancel = v.findViewById(R.id.send_vip_cancel);
            TextView send_vip_ensure = v.findViewById(R.id.send_vip_ensure);

            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .customView(v, false)
                    .show();



            send_vip_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();

                    reportUtils.report("", "Event_ChatCreationFailure_VipTrial_Reject_Click", null);

                    finish();
                }
            });

            send_vip_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if(ClickUtil.FastClick()){
                            return;
                        }

                        participateActivity();

                        reportUtils.report("", "Event_ChatCreationFailure_VipTrial_Accept_Click", null);

                    }catch (Exception e){

                    }
                    dialog.dismiss();
                }
            });
        }catch (Exception ex){

        }
    }


    /**
     * Joins the daily VIP grant activity. On success it refreshes user info without the market
     * prompt. For an IELTS mock test that has no conversation yet, it then creates one. scenario
     * must be non-null here.
     */
    private void participateActivity(){

        participateActivityBean activityBean = new participateActivityBean();
        activityBean.setActivityType("ACTIVITY_TYPE_VIP_GRANT_EVERY_DAY");

        ServerManager.participateActivity(this, activityBean, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any error body is shown in a toast. If it cannot be read or parsed, a generic
                // retry message is shown instead.
                if (response == null || response.body() == null){

                    try{
                        String resErrorBodyStr = response.errorBody().string();
                        //解析resErrorBodyStr
                        errorBean error = gson.fromJson(resErrorBodyStr, errorBean.class);
                        ToastUtils.showShort(TalkActivity.this, "领取会员出错:" + error.getMessage());
                    }catch (Exception e){
                        ToastUtils.showShort(TalkActivity.this, "领取会员出错,请重试");
                    }
                    return;
                }
                refreshUser(false);

                if(scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                    if(conversation == null) {
                        createConversation(IeltsMockTestId, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(TalkActivity.this, "领取会员出错:" + t.getMessage());
            }
        });

    }

    /**
     * Fetches user info, stores it through userUtil and updates the daily word counts and
     * pronunciation rate views. All errors are only logged.
     */
    private void refreshUser(boolean isSendMessage){
        ServerManager.getUserInfo(TalkActivity.this, "", new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null){

                    try{
                        String resErrorBodyStr = response.errorBody().string();
                        //解析resErrorBodyStr
                        errorBean error = gson.fromJson(resErrorBodyStr, errorBean.class);
                    }catch (Exception e){

                    }
                    return;
                }

                try{
                    String responseJsonString = response.body().string();
                    GetUserInfoResponse getUserInfoResponse = new Gson().fromJson(responseJsonString, GetUserInfoResponse.class);
                    if (getUserInfoResponse != null && getUserInfoResponse.getUserDetail() != null && getUserInfoResponse.getUserDetail().getSummary() != null){
                        userDetail userDetail = getUserInfoResponse.getUserDetail();
                        // The market prompt is considered only after a sent message; refreshes
                        // from participateActivity pass false and skip it.
                        if(isSendMessage && userDetail != null){
                            UserSummary summary = userDetail.getSummary();
                            // The trigger counts are the Fibonacci numbers from 13 to 1597. The
                            // dialog shows only when the total send count equals one of them
                            // exactly and the "isMarketGift" flag in "userData" is still false.
                            if(summary != null && summary.getUserStat() != null
                                    && (summary.getUserStat().getTotalMessageSendCount() == 13 || summary.getUserStat().getTotalMessageSendCount() == 34
                                    || summary.getUserStat().getTotalMessageSendCount() == 55 || summary.getUserStat().getTotalMessageSendCount() == 89
                                    || summary.getUserStat().getTotalMessageSendCount() == 144 || summary.getUserStat().getTotalMessageSendCount() == 233
                                    || summary.getUserStat().getTotalMessageSendCount() == 377 || summary.getUserStat().getTotalMessageSendCount() == 610
                                    || summary.getUserStat().getTotalMessageSendCount() == 987 || summary.getUserStat().getTotalMessageSendCount() == 1597)){
                                boolean isMarketGift = getSharedPreferences("userData",
                                        Context.MODE_PRIVATE).getBoolean("isMarketGift", false);
                                if(!isMarketGift){
                                    marketDialog marketDialog = new marketDialog(TalkActivity.this, R.style.bottom_sheet_dialog);

                                    marketDialog.setCancelable(true);
                                    // A peek height equal to the screen height makes the bottom
                                    // sheet open fully expanded.
                                    marketDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(TalkActivity.this));
                                    marketDialog.show();
                                }
                            }
                        }
                        userUtil.refreshUserInfo(TalkActivity.this, userDetail);
                        // User info is stored before this check, so a missing daily stat only
                        // skips updating the report views.
                        if(userDetail.getSummary().getUserStat() == null || userDetail.getSummary().getUserStat().getDailyStat() == null){
                            return;
                        }
                        talk_report_new_learn.setNum(userDetail.getSummary().getUserStat().getDailyStat().getDailyNewWordCount());
                        talk_report_new_relearn.setNum(userDetail.getSummary().getUserStat().getDailyStat().getDailyReviewWordCount());
                        // The stat is a fraction, scaled here to a percentage, e.g. 0.875 becomes
                        // 87.5.
                        double rate = userDetail.getSummary().getUserStat().getPronunciationPerfectRate() * 100;
                        try {
                            // 创建 DecimalFormat 对象，定义格式为保留两位小数
                            DecimalFormat decimalFormat = new DecimalFormat("00.00");
                            // 格式化 float 数值
                            String result_number = decimalFormat.format(rate);
                            int result_int = 0;
                            // Worked example: rate 87.5 formats as "87.50", so result_int is 87
                            // and result_float is 50. Below 1 the integer part stays 0 and only
                            // the two decimals are read, e.g. 0.5 gives "00.50", which yields 0
                            // and 50.
                            if(!(rate < 1)){
                                result_int = Integer.valueOf(result_number.substring(0,result_number.indexOf(".")));
                            }

                            // Reads the two characters after the separator, so it depends on
                            // "00.00" always producing exactly two decimals.
                            int result_float = Integer.valueOf(result_number.substring((result_number.indexOf(".") + 1),(result_number.indexOf(".") + 3)));
                            talk_report_rate1.setNum(result_int);
                            talk_report_rate2.setNum(result_float);
                        }catch (Exception e){
                            e.getMessage();
                        }

                        try{
                            // Colour bands: above 85, then (75, 85], then (60, 75]; anything else,
                            // including 60 and below, uses the last colour. All four rate views
                            // always get the same colour.
                            if(rate > 85){
                                talk_report_rate1.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                                talk_report_rate2.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                                talk_report_rate3.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                                talk_report_rate4.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                            }else if(rate > 75 && rate <= 85){
                                talk_report_rate1.setTextColor(getResources().getColor(R.color.color_53cbff));
                                talk_report_rate2.setTextColor(getResources().getColor(R.color.color_53cbff));
                                talk_report_rate3.setTextColor(getResources().getColor(R.color.color_53cbff));
                                talk_report_rate4.setTextColor(getResources().getColor(R.color.color_53cbff));
                            }else if(rate > 60 && rate <= 75){
                                talk_report_rate1.setTextColor(getResources().getColor(R.color.color_eaba09));
                                talk_report_rate2.setTextColor(getResources().getColor(R.color.color_eaba09));
                                talk_report_rate3.setTextColor(getResources().getColor(R.color.color_eaba09));
                                talk_report_rate4.setTextColor(getResources().getColor(R.color.color_eaba09));
                            }else{
                                talk_report_rate1.setTextColor(getResources().getColor(R.color.color_ff2e1e));
                                talk_report_rate2.setTextColor(getResources().getColor(R.color.color_ff2e1e));
                                talk_report_rate3.setTextColor(getResources().getColor(R.color.color_ff2e1e));
                                talk_report_rate4.setTextColor(getResources().getColor(R.color.color_ff2e1e));
                            }
                        }catch (Exception exception){
                            L.i(TAG, "login onError :" + exception.getMessage());
                        }
                    }


                }catch (Exception e){
                    L.i(TAG, "login onError :" + e.getMessage());
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                L.i(TAG, "login onError :" + t.getMessage());
            }
        });
    }

    /**
     * Asks the server whether the daily VIP grant was already taken. The result is written into
     * isSign from the callback. isSign stays false when the call fails or the type is absent.
     */
    private boolean checkActivity(){

        final boolean[] isSign = {false};
        List<String> ActivityTypes = new ArrayList<>();
        ActivityTypes.add("ACTIVITY_TYPE_VIP_GRANT_EVERY_DAY");

        checkActivityBean activityBean = new checkActivityBean();
        activityBean.setActivityTypes(ActivityTypes);

        ServerManager.checkActivity(this, activityBean, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {
                        String huoshanJson = response.body().string();

                        checkActivityResult result = gson.fromJson(huoshanJson, checkActivityResult.class);

                        for (checkResult results : result.getCheckResults()){
                            if(results.getActivityType().equals("ACTIVITY_TYPE_VIP_GRANT_EVERY_DAY")){
                                isSign[0] = results.isHaveBeenInvolvedIn();
                            }
                        }

                    }
                }catch (Exception e){
                    L.i(TAG, "checkActivity onError:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

        return isSign[0];
    }

    /**
     * Returns true when context or permissions is null. It stops at the first denied permission
     * and names it in a toast.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(TalkActivity.this,"permission  denied:"+permission);
                    return false;
                }
            }
        }
        return true;
    }

}
