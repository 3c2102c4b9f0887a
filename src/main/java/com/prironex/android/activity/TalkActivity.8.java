package com.prironex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.ChatDetailAdapter;
import com.prironex.android.dialog.polishContentDialog;
import com.prironex.android.dialog.polishPronounceDialog;
import com.prironex.android.dialog.polishSentencePronounceDialog;
import com.prironex.android.listener.contentFinishListener;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.utils.AudioRecoderUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.aliyun.aliUtil;
import com.prironex.android.utils.reportUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen that holds the message list, records and uploads the user's speech, and opens the
 * polish and shadowing dialogs for a message.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener,countResult, minDataRefresh , ttsListener  {
    private String page = "Page_Chat";
    private RecyclerView mRecyclerView;
    private List<Message> mChatMessages = new ArrayList<>();

    private String TAG=TalkActivity.class.getSimpleName();
    private String recordingPath="";

    private boolean speechClick = false;

    private ChatDetailAdapter mChatDetailAdapter;
    private int remainTime=0;
    private boolean isFollowing = false;
    private RecordTimeCount count;
    private String CoursePackageId ;
    private String scenario;


    private void refreshSpeed(int i){
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // The slider value is divided by 50 and kept to one decimal: 50 gives "1.0", 75 gives
        // "1.5" and 0 gives "0.0".
        String speedReal = decimalFormat.format((double) i / 50);

        // The same string goes to DataCenter, to aliUtil and to the "speed" key in "userData", so
        // all three agree. commit writes synchronously.
        DataCenter.getInstance().setSpeed(speedReal);
        aliUtil.setSpeed(speedReal);
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("speed",speedReal);
        editor.commit();
    }
    /**
     * Applies the global hide flag to every user message, skipping null entries and messages
     * without a user part, then redraws the whole list.
     */
    private void refreshHide(){
        for(Message message:mChatMessages){
            if(message!=null && message.getUserMessage()!=null){
                message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
            }
        }
        mChatDetailAdapter.notifyDataSetChanged();
    }

    private void refreshFont(){
        mChatDetailAdapter.notifyDataSetChanged();
    }

    private String playVoice;

    public String getPlayVoice() {
        return playVoice;
    }

    public void setPlayVoice(String playVoice) {
        this.playVoice = playVoice;
    }

    /**
     * Shows a non-cancelable upgrade dialog. Confirm opens the purchase page and reports
     * page_enter, and cancel only closes it. Any exception, including a failed inflate, is
     * swallowed and nothing is shown.
     */
    private void showCharge(){
        try{
            View rootView = LayoutInflater.from(TalkActivity.this).inflate(R.layout.show_charge, null, false);

            Button mcharge_cancel = rootView.findViewById(R.id.charge_cancel);
            Button mcharge_ensure = rootView.findViewById(R.id.charge_ensure);

            final Dialog dialog = new Dialog(TalkActivity.this,R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(rootView);
            dialog.show();
            mcharge_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeated taps are ignored.
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(TalkActivity.this, webActivity.class);
                    intent.putExtra("weburl","https://h5.vendor.example/pages/vip/index");
                    intent.putExtra("title","");
                    TalkActivity.this.startActivity(intent);

                    HashMap<String, Object> pageMap = new HashMap<>();
                    pageMap.put("page","Page_VipPurchase");
                    pageMap.put("scene", "scene_conversation_no_score");
                    reportUtils.reportUM(TalkActivity.this,"page_enter",pageMap);

                }
            });
            mcharge_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });

            // alert_appear is reported only after the dialog has been shown.
            HashMap<String, Object> alertMap = new HashMap<>();
            alertMap.put("alert","vip_upgrade_alert");
            alertMap.put("page",page);
            alertMap.put("scene", "scene_conversation_no_score");
            reportUtils.reportUM(this,"alert_appear",alertMap);
        }catch (Exception e){

        }
    }


    private String getPolishCopyContent(String rawMessage){
        // Captures the text after the label, with an ASCII or full-width colon, up to the first
        // newline. The leading \s* can cross line breaks, so a value on the next line is still
        // found. Returns null when the label is missing or its value has no newline after it, as
        // on the last line of rawMessage.
        String pattern = "优化后的英文[:：]\\s*(.*?)\\n";
        String finalVersion = null;
        Pattern re = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher matcher = re.matcher(rawMessage);
        if (matcher.find()) {
            finalVersion = matcher.group(1).trim();
        }
        return finalVersion;
    }

    private String getPolishExplainContent(String rawMessage){
        // Same matching rule as getPolishCopyContent, applied to the explanation label.
        String pattern = "修改解释[:：]\\s*(.*?)\\n";
        String explanation = null;
        Pattern re = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher matcher = re.matcher(rawMessage);
        if (matcher.find()) {
            explanation = matcher.group(1).trim();
        }
        return explanation;
    }

    private void showPolish(int i,String type){
        // i must be a valid index, because get throws before any null check runs.
        Message message = mChatMessages.get(i);
        if(message==null || message.getUserMessage()==null){
            return;
        }
        polishContentDialog polishContentDialog = null;
        polishPronounceDialog polishPronounceDialog = null;
        if(type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name())){
            polishContentDialog = new polishContentDialog(TalkActivity.this,R.style.bottom_sheet_dialog, message, new contentFinishListener() {
                @Override
                public void wordFinish(boolean collect) {
                    if(message!=null && message.getUserMessage()!=null){
                        message.getUserMessage().setCollected(collect);
                        mChatDetailAdapter.notifyItemChanged(i);
                    }
                }
            },page);
            // The peek height is the full screen height, so the sheet shows at full height from
            // the start.
            polishContentDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(TalkActivity.this));
            polishContentDialog.show();
        }else{
            // Content flagged by Utils.checkcountname cannot be practised. A toast is shown and no
            // dialog or request follows.
            if(Utils.checkcountname(message.getUserMessage().getContent())){
                ToastUtils.showShort(TalkActivity.this, "暂不支持跟读该内容");
                return;
            }
            ShadowingRecordSummary summary= null;
            PolishReport report = null;
            if(message.getUserMessage()!=null && message.getUserMessage().getLatestShadowingRecord()!=null){
                summary = message.getUserMessage().getLatestShadowingRecord();
            }
            if(message.getUserMessage()!=null && message.getUserMessage().getPolishReport()!=null){
                report = message.getUserMessage().getPolishReport();
            }
            polishSentencePronounceDialog sentencePronounceDialog = new polishSentencePronounceDialog(report, summary,TalkActivity.this,true,R.style.bottom_sheet_dialog, message, new wordFinishListenerNew() {
                @Override
                public void wordFinish(ShadowingRecordSummary summary) {
                    message.getUserMessage().setLatestShadowingRecord(summary);
                    mChatDetailAdapter.notifyItemChanged(i);
                }
            });
            if(!TextUtils.isEmpty(CoursePackageId)){
                sentencePronounceDialog.setCoursePackageId(CoursePackageId);
            }
            sentencePronounceDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(TalkActivity.this));
            sentencePronounceDialog.show();
        }
        PolishReport polishReport = message.getUserMessage().getPolishReport();
        // Pronunciation-info requests only open the dialog and make no server request. Every other
        // type fetches a report after its dialog is already showing.
        if(type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name())){
            return;
        }
        showLoadingDialog();
        PolishGenerateRequest request = new PolishGenerateRequest();
        request.setMessageId(message.getUserMessage().getId());
        List<String> generateTypes = new ArrayList<>();
        generateTypes.add(type);
        request.setGenerateTypes(generateTypes);
        // Anonymous callbacks can only capture effectively final locals, which is why these copies
        // exist.
        polishContentDialog finalPolishContentDialog = polishContentDialog;
        polishPronounceDialog finalPolishPronounceDialog = polishPronounceDialog;
        // The callback writes the report into position i when it arrives, so i must still point to
        // the same message at that time.
        ServerManager.polishGenerateV2(TalkActivity.this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    disMissLoadingDialog();
                    if(response!=null && response.body()!=null) {
                        ResponseBody body = response.body();
                        String content = body.string();
                        GetPolishResponse getPolishResponse = TalkActivity.this.gson.fromJson(content, GetPolishResponse.class);
                        if(getPolishResponse==null){
                            return;
                        }
                        PolishReport polishReport = getPolishResponse.getPolishReport();
                        if(type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name())) {
                            // A grammar suggestion report goes both to the open dialog and to the
                            // list item.
                            finalPolishContentDialog.userReport(polishReport);
                        }else{
                            finalPolishPronounceDialog.userReport(polishReport,message);
                        }
                        userReport(polishReport,i);
                    }else{
                        try{
                            ResponseBody responseBody = response.errorBody();
                            String errormsg = responseBody.string();
                            errorBean errorResult = gson.fromJson(errormsg, errorBean.class);
                            ToastUtils.showShort(TalkActivity.this, "获取润色数据异常:"+errorResult.getMessage());
                        }catch (Exception e){
                            ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
                        }
                    }
                }catch (Exception e){
                    disMissLoadingDialog();
                    ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
                ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
            }
        });
    }

    /**
     * Fetches a report for item i without a dialog or loading indicator and only stores it in the
     * list. Server error responses are dropped silently.
     */
    private void showPolish2(int i,String type){

        Message message = mChatMessages.get(i);

        PolishGenerateRequest request = new PolishGenerateRequest();
        request.setMessageId(message.getUserMessage().getId());
        List<String> generateTypes = new ArrayList<>();
        generateTypes.add(type);
        request.setGenerateTypes(generateTypes);

        ServerManager.polishGenerateV2(TalkActivity.this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try{
                    if(response!=null && response.body()!=null) {
                        ResponseBody body = response.body();
                        String content = body.string();
                        GetPolishResponse getPolishResponse = TalkActivity.this.gson.fromJson(content, GetPolishResponse.class);

                        if(getPolishResponse==null){
                            return;
                        }
                        PolishReport polishReport = getPolishResponse.getPolishReport();

                        userReport(polishReport,i);
                    }else{
                        try{
                            ResponseBody responseBody = response.errorBody();
                            String errormsg = responseBody.string();
                            errorBean errorResult = gson.fromJson(errormsg, errorBean.class);
                        }catch (Exception e){

                        }
                    }
                }catch (Exception e){
                    disMissLoadingDialog();
                    ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
                ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
            }
        });
    }

    /**
     * Null reports are ignored. A stale or out-of-range index throws inside the try and is
     * swallowed, which leaves the list unchanged.
     */
    private void userReport(PolishReport polishReport,int i){
        if(polishReport==null){
            return;
        }
        try{
            if(mChatMessages!=null && mChatMessages.get(i).getUserMessage()!=null){
                mChatMessages.get(i).getUserMessage().setPolishReport(polishReport);
                mChatDetailAdapter.notifyItemChanged(i);
            }
        }catch (Exception e){

        }
    }

    private void getUploadUrl(String fileExtension,String fileType,String fileUploadScene){
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(fileExtension);
        request.setFileType(fileType);
        request.setFileUploadScene(fileUploadScene);
        showLoadingDialog();
        ServerManager.GetUploadUrl(this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response!=null && response.body()!=null){
                    try{
                        ResponseBody body = response.body();
                        String content = body.string();
                        // The media type is built as type/extension, so audio and wav give
                        // "audio/wav".
                        String mediaType = fileType+"/"+fileExtension;
                        GetUploadUrlResponse getUploadUrlResponse = gson.fromJson(content,GetUploadUrlResponse.class);
                        // On success the loading dialog is not dismissed here, and the upload step
                        // continues under it.
                        uploadVideo(mediaType,getUploadUrlResponse.getUploadUrl(),getUploadUrlResponse.getAccessUrl());
                    }catch (Exception e){
                        disMissLoadingDialog();
                        // Each failure in this method offers a resend of recordingPath with empty
                        // URLs, so a retry starts with neither URL.
                        showResend("",recordingPath,"","",false,remainTime);
                        ToastUtils.showShort(TalkActivity.this, "获取语音地址出错,请重试");
                    }

                }else{
                    disMissLoadingDialog();
                    try{
                        ResponseBody body = response.errorBody();
                        String content = body.string();
                        errorBean errorResult = gson.fromJson(content,errorBean.class);
                        ToastUtils.showShort(TalkActivity.this, "获取语音地址出错:"+errorResult.getMessage());

                    }catch (Exception e){
                        ToastUtils.showShort(TalkActivity.this, "获取语音地址出错,请重试");
                    }

                    showResend("",recordingPath,"","",false,remainTime);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
                showResend("",recordingPath,"","",false,remainTime);
                ToastUtils.showShort(TalkActivity.this, "获取语音地址出错,请重试");
            }
        });
    }


    private void uploadVideo(String type,String uploadUrl,String AccessUrl){
        try{
            ServerManager.UploadVideo(TalkActivity.this, type, recordingPath, uploadUrl, new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // This resend keeps the upload and access URLs already obtained, while the
                    // resends in getUploadUrl pass empty strings.
                    showResend("",recordingPath,uploadUrl,AccessUrl,false,remainTime);
                    ToastUtils.showShort(TalkActivity.this, "上传文件失败:"+e.getMessage());
                    disMissLoadingDialog();

                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    // The body is read before the status check, and string() also closes it.
                    String body = response.body().string();
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, offers a resend and dismisses the loading dialog.
                    if(response.code()==200){
                        // The length sent is remainTime, unless remainTime is at most 60 and the
                        // file is 2 MB or larger, in which case 61 is sent. A 1.5 MB file keeps
                        // remainTime and a 2.0 MB file gets 61.
                        if(remainTime<=60){
                            File mp3File = new File(recordingPath);
                            // Bytes are converted to megabytes in base 1024, so 3,145,728 bytes
                            // gives 3.00.
                            double fileSizeInMB = mp3File.length() / 1024.0 / 1024.0;  // 计算文件大小（以MB为单位）
                            System.out.println("文件大小：" + String.format("%.2f", fileSizeInMB) + " MB");
                            if(fileSizeInMB>=2){
                                sendMessage("",AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(),61);
                            }else{
                                sendMessage("",AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(),remainTime);
                            }

                        }else{
                            sendMessage("",AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(),remainTime);
                        }
                    }else{
                        showResend("",recordingPath,uploadUrl,AccessUrl,false,remainTime);
                        disMissLoadingDialog();
                    }

                }
            });
        }catch (Exception e){
            disMissLoadingDialog();
            showResend("",recordingPath,uploadUrl,AccessUrl,false,remainTime);
            ToastUtils.showShort(TalkActivity.this, "获取语音地址出错,请重试");

        }

    }




    /**
     * Appends an empty Message and does not use response. The index is read when the UI runnable
     * runs, so it targets whatever item is last at that moment.
     */
    private void addMessage(String response){
        Message message = new Message();
        mChatMessages.add(message);
        runOnUiThread(()->{
            runOnUiThread(()->{
                mChatDetailAdapter.notifyItemInserted(mChatMessages.size()-1);
                mRecyclerView.scrollToPosition(mChatMessages.size()-1);
            });
        });
    }



    /**
     * 停止播放
     */
    public void stopPlay() {
        AudioRecoderUtils.getInstance().stopPlay();
    }
    /**
     * Errors from stopping playback are swallowed.
     */
    public void stopUser(){
        try{
            L.i("wangyi1","isSpeak stopUser:");
            AudioRecoderUtils.getInstance().stopUser();
        }catch (Exception e){

        }
    }

    public void stop(){
        try{
            L.i("wangyi1","isSpeak stop:");
            AudioRecoderUtils.getInstance().stopTTs();
        }catch (Exception e){

        }
    }
    public void speek(int i, String text, speakListener listener){

        AudioRecoderUtils.getInstance().speakTTS(text,listener);
    }

    /**
     * Shows a non-cancelable notice whose single button only closes it. Exceptions are swallowed.
     */
    private void accentSpeakShowVip(){
        try{
            View rootView = LayoutInflater.from(TalkActivity.this).inflate(R.layout.speak_show_vip, null, false);

            TextView mspeak_show_vip_ensure = rootView.findViewById(R.id.speak_show_vip_ensure);

            final Dialog dialog = new Dialog(TalkActivity.this,R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(rootView);
            dialog.show();
            mspeak_show_vip_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        }catch (Exception e){

        }
    }





    public void speakUser(String fileName,speakListener listener){
        AudioRecoderUtils.getInstance().playRecord(fileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(listener!=null){
                    // Reports -1 when playback of the recording ends. A null listener is allowed.
                    listener.speakFinish(-1);
                }
            }
        });
    }

    public void onSpeechButtonClicked(boolean result) {
        L.i("20240616","onSpeechButtonClicked:"+result);
        HashMap<String,String> pageMap = new HashMap<>();
        pageMap.put("scenario",scenario);

        // This is set before the permission check, so it stays true even when recording is
        // refused.
        speechClick = true;
        boolean permission = checkPermission();
        // Without permission, the click is only reported with hasPermission "false" and nothing
        // else happens.
        if(!permission){
            pageMap.put("hasPermission","false");
            reportUtils.report("","Event_StartRecordingButton_Click",pageMap);
            return;
        }

        // A false result stops the current recording and a true result starts a new one.
        if (!result){
            writeListener writeListener = new writeListener() {
                @Override
                public void writeFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(count!=null){
                                // remainTime is read from count before RecordFinish runs. If count
                                // is null, the previous value is kept and sent with the upload.
                                remainTime = count.getRemainTime();
                            }
                            RecordFinish();
                            L.i(TAG,"recordingPath:"+recordingPath);
                            // The upload URL request runs only after writeFinish, on the UI
                            // thread, as a wav file in the user_speak scene.
                            getUploadUrl(fileExtensionEnum.wav.name(),fileTypeEnum.audio.name(),fileUploadSceneEnum.user_speak.name());
                        }
                    });
                }
                @Override
                public void onPrepare(boolean isPrepare) {

                }
            };
            AudioRecoderUtils.getInstance().stopRecording(writeListener);
        }else {
            try {
                startRecord(false);


            } catch(Exception ex){
                Log.e("SpeechSDKDemo", "unexpected " + ex.getMessage());
            }
        }
    }



    /**
     * Removes the last item only while isFollowing is true, then clears the flag, so a second call
     * does nothing. The list must hold at least one item when the flag is set.
     */
    public void deleteFollow() {
        if(!isFollowing){
            return;
        }
        mChatMessages.remove(mChatMessages.size()-1);
        mChatDetailAdapter.notifyItemRemoved(mChatMessages.size() - 1);
        mChatDetailAdapter.notifyItemRangeRemoved(mChatMessages.size(),1);
        // A full redraw follows the item-level notifications.
        mChatDetailAdapter.notifyDataSetChanged();
        isFollowing = false;
    }

}
