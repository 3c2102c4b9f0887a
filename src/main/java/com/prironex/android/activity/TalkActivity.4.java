package com.prironex.android.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.inspireAdapter;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.conversationBg.GetConversationBgRequest;
import com.prironex.android.model.conversationBg.GetConversationBgResponse;
import com.prironex.android.model.conversationBg.conversationBgFile;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.CreateConversationV2Request;
import com.prironex.android.model.conversationV2.CreateConversationV2Response;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.reply.GenerateReplyTipsRequest;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.settingsave.SettingsV2;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.utils.AudioRecoderUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;
import java.util.HashMap;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {
    private LinearLayout bottom_time;
    private RecordView bottom_time_play;
    private TextView speech_time_text, speek_ensure_txt;
    private TextView talk_difficulty_txt;
    private RelativeLayout bottom;
    private ConversationV2 conversation;
    private ImageView talk_video_container_bg;
    private ImageView title_close, talk_expand, talk_setting;
    private conversationBgFile conversationBgFile;
    private View talk_inspire_notice, talk_inspire_notice1, talk_inspire_notice2;
    private RecordTimeCount count;
    private String pageToken = "";
    private boolean isTalking = false;
    private boolean hasBg = true;
    @Override
    protected void onResume() {
        super.onResume();
        //每次返回时 更新用户信息
        refreshUser(false);
        // Mock-test conversations get their background from the server for each conversation;
        // every other scenario uses the background stored in DataCenter.
        if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name()) || scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            if (conversation != null) {
                getBg(conversation.getId());
            }
        } else {
            // A background type equal to the text "null" means no background was chosen: dark
            // icons over a static placeholder image. A missing background file falls back to the
            // default animated background.
            if (DataCenter.getInstance().getConversationBgFile() != null && !TextUtils.isEmpty(DataCenter.getInstance().getConversationBgFile().getType()) && DataCenter.getInstance().getConversationBgFile().getType().equals("null")) {
                hasBg = false;
                noBg();
                Glide.with(this).load(R.mipmap.pre_select_img).into(talk_video_container_bg);
            } else if (DataCenter.getInstance().getConversationBgFile() != null) {
                hasBg = true;
                hasBg();
                Glide.with(this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
            } else {
                hasBg = true;
                hasBg();
                Glide.with(this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
            }

        }
    }

    private float lastScrollY;

    /**
     * White icons for use over a background image.
     */
    private void hasBg() {
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_white));
        talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_white));
        title_close.setBackground(getResources().getDrawable(R.mipmap.arrow_left_white));
    }

    /**
     * Black icons for use over the plain placeholder.
     */
    private void noBg() {
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
        talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_black));
        title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
    }

    /**
     * Replaces the background only when the server returns one. Errors and failures are ignored,
     * so whatever background is showing stays.
     */
    private void getBg(String conversationV2Id) {
        GetConversationBgRequest request = new GetConversationBgRequest();
        request.setConversationId(conversationV2Id);
        ServerManager.ConversationsBg(request, this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {
                        String result = response.body().string();
                        GetConversationBgResponse responnse = gson.fromJson(result, GetConversationBgResponse.class);
                        if (responnse != null && responnse.getBg() != null) {
                            conversationBgFile = responnse.getBg();
                            hasBg = true;
                            hasBg();
                            Glide.with(TalkActivity.this).asGif().load(conversationBgFile.getAssetUrl()).into(talk_video_container_bg);
                        }
                    } else {
                        String errorDetail = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorDetail, errorBean.class);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void createConversation(String ieltsMockTestId, String sceneSimulationMockTestId) {
        CreateConversationV2Request request = new CreateConversationV2Request();
        request.setScenario(scenario);
        // Each mock-test id is sent only when non-empty, so one request serves both IELTS and
        // scene-simulation tests.
        if (!TextUtils.isEmpty(ieltsMockTestId)) {
            request.setIeltsMockTestId(ieltsMockTestId);
        }
        if (!TextUtils.isEmpty(sceneSimulationMockTestId)) {
            request.setSceneSimulationMockTestId(sceneSimulationMockTestId);
        }
        ServerManager.createConversationV2(this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {
                        String result = response.body().string();
                        CreateConversationV2Response responnse = gson.fromJson(result, CreateConversationV2Response.class);
                        conversation = responnse.getConversation();
                        setDifficulty(conversation);
                        DataCenter.getInstance().getConversations().add(0, conversation);
                        if (conversation != null) {
                            // Reset paging so messages for the new conversation load from the
                            // first page.
                            pageToken = "";
                            getMessages();
                            getBg(conversation.getId());
                        }

                    } else {
                        // On any error the default or stored background is shown, so the screen is
                        // never left without one.
                        if (DataCenter.getInstance().getConversationBgFile() != null) {

                            hasBg = true;
                            hasBg();
                            Glide.with(TalkActivity.this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
                        } else {
                            hasBg = true;
                            hasBg();
                            Glide.with(TalkActivity.this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
                        }
                        String errorDetail = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorDetail, errorBean.class);
                        // A 400 error with the VIP-only reason opens the upgrade dialog; any other
                        // error shows the server message as a toast.
                        if (errorBean.getCode() == 400 && errorBean.getReason().equals("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION")) {
                            showBeVip();
                        } else {
                            ToastUtils.showShort(TalkActivity.this, errorBean.getMessage());
                        }
                    }
                } catch (Exception e) {

                    if (DataCenter.getInstance().getConversationBgFile() != null) {

                        hasBg = true;
                        hasBg();
                        Glide.with(TalkActivity.this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
                    } else {
                        hasBg = true;
                        hasBg();
                        Glide.with(TalkActivity.this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
                    }
                    L.i(TAG, "createConversation onError:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (DataCenter.getInstance().getConversationBgFile() != null) {

                    hasBg = true;
                    hasBg();
                    Glide.with(TalkActivity.this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
                } else {
                    hasBg = true;
                    hasBg();
                    Glide.with(TalkActivity.this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
                }
            }
        });
    }

    /**
     * Shows the difficulty as "level zhLevel". Nothing changes when the conversation, its settings
     * or its difficulty preference is missing.
     */
    private void setDifficulty(ConversationV2 conversation) {
        if (conversation == null) {
            return;
        }
        SettingsV2 settingV2 = conversation.getSettings();
        if (settingV2 == null) {
            return;
        }
        if (talk_difficulty_txt != null) {

            if (settingV2.getDifficultyPreference() != null) {
                talk_difficulty_txt.setText(settingV2.getDifficultyPreference().getLevel() + " " + settingV2.getDifficultyPreference().getZhLevel());
            }

        }
    }

    private String page = "Page_Chat";

    /**
     * Shown when creating the conversation needs VIP. The dialog cannot be cancelled, so the user
     * must choose: upgrading opens the purchase page, and cancelling closes this screen, because
     * there is no conversation to continue.
     */
    private void showBeVip() {
        try {
            //创建布局view
            View view = (View) LayoutInflater.from(this).inflate(R.layout.ielts_show_charge, null, false);
            Button charge_cancel = view.findViewById(R.id.charge_cancel);
            Button charge_ensure = view.findViewById(R.id.charge_ensure);
            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

            //确定跳转至充值页面，取消关闭当前页面
            charge_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    reportUtils.report("", "Event_Upgrade_ChatCreationFailure_Click", null);
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("page", "Page_VipPurchase");
                    maps.put("scene", "scene_ielts_mock_conversation_create");
                    reportUtils.reportUM(TalkActivity.this, "page_enter", maps);
                    Intent intent = new Intent();
                    intent.setClass(TalkActivity.this, webActivity.class);
                    intent.putExtra("weburl", "https://h5.app.example/pages/vip/index");
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            });
            charge_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    finish();
                }
            });
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("alert", "vip_upgrade_alert");
            maps.put("page", page);
            maps.put("scene", "scene_ielts_mock_conversation_create");
            reportUtils.reportUM(TalkActivity.this, "alert_appear", maps);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true if any cached conversation has the given scenario. An empty or missing list
     * gives false.
     */
    private boolean checkConversation(String scenario) {
        if (DataCenter.getInstance().getConversations() != null && DataCenter.getInstance().getConversations().size() != 0) {
            //判断该场景下是否有对话
            for (ConversationV2 item : DataCenter.getInstance().getConversations()) {
                if (item.getScenario().equals(scenario)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing while recording or before a conversation exists, so the tips request always has
     * a conversation id.
     */
    private void onInspireButtonClicked() {
        if (AudioRecoderUtils.getInstance().isRecording) {
            ToastUtils.showShort(TalkActivity.this, R.string.is_recording);
            return;
        }
        if (conversation == null) {
            return;
        }
        if (talk_inspire_notice != null) {
            talk_inspire_notice.setVisibility(View.GONE);
        }
        if (talk_inspire_notice1 != null) {
            talk_inspire_notice1.setVisibility(View.GONE);
        }
        if (talk_inspire_notice2 != null) {
            talk_inspire_notice2.setVisibility(View.GONE);
        }
        // Hiding the tips hint is stored in memory and in the "userData" preferences under
        // "inspire", so the hint stays hidden on later launches. commit writes at once, on this
        // thread.
        DataCenter.getInstance().setShowInspire(false);
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);//获取对象
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("inspire", false);
        edit.commit();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("scenario", scenario);
        reportUtils.report("", "Event_ReplySuggestionsButton_Click", maps);
        //创建布局view
        View view = (View) getLayoutInflater().inflate(R.layout.ensure_inspire, null);
        //创建一个底部弹窗
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.bottom_sheet_dialog);
        //设置弹出高度为屏幕高度
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the sheet stops any audio playback, whichever way it was closed.
                AudioRecoderUtils.getInstance().stopPlay();
                try {
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("page", "Page_ReplySuggestions");
                    reportUtils.reportUM(TalkActivity.this, "page_leave", maps);
                } catch (Exception e) {

                }
            }
        });
        View container_out = (View) view.findViewById(R.id.container_out);
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        TextView popup_title_title = view.findViewById(R.id.popup_title_title);
        popup_title_title.setText("回复提示");
        RelativeLayout popup_title_close_container = view.findViewById(R.id.popup_title_close_container);
        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        RecyclerView inspire_list = (RecyclerView) view.findViewById(R.id.inspire_list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        inspire_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 手指按下
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    lastScrollY = motionEvent.getRawY();
                    inspire_list.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        GenerateReplyTipsRequest request = new GenerateReplyTipsRequest();
        request.setConversationId(conversation != null ? conversation.getId() : "");
        // Every response path below dismisses this loading dialog.
        showLoadingDialog();
        ServerManager.replyGenerateV2(this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {

                    try {
                        String result = response.body().string();
                        GenerateReplyTipsResponse responnse = gson.fromJson(result, GenerateReplyTipsResponse.class);
                        if (responnse == null) {
                            disMissLoadingDialog();
                            ToastUtils.showShort(TalkActivity.this, "获取回复提示出错,请重试");
                            return;
                        }
                        // Lets the adapter close the sheet itself.
                        dialogMissListener missListener = new dialogMissListener() {
                            @Override
                            public void dialogMiss() {
                                dialog.dismiss();
                            }
                        };
                        inspireAdapter adapter = new inspireAdapter(missListener, TalkActivity.this, responnse.getTips());
                        adapter.setOnRecyclerViewItemLongClick(new inspireAdapter.OnRecyclerViewItemEvent() {
                            @Override
                            public void onItemSingleClick(int pos, String name) {
                                // Only non-Chinese words are looked up; Chinese text gets a toast.
                                if (Utils.checkcountname(name)) {
                                    ToastUtils.showShort(TalkActivity.this, "暂时不支持中文查询");
                                    return;
                                }
                                    queryVocabulary(name);
                            }
                        });
                        inspire_list.setLayoutManager(manager);
                        inspire_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
                        inspire_list.setAdapter(adapter);
                        disMissLoadingDialog();
                        // The sheet is shown only after the adapter is attached, so it never opens
                        // empty.
                        dialog.show();
                    } catch (Exception e) {
                        disMissLoadingDialog();
                        ToastUtils.showShort(TalkActivity.this, "获取回复提示出错,请重试");
                        // Returning here means page_enter is reported only when the tips were
                        // shown.
                        return;
                    }
                    try {
                        HashMap<String, Object> maps = new HashMap<>();
                        maps.put("page", "Page_ReplySuggestions");
                        reportUtils.reportUM(TalkActivity.this, "page_enter", maps);
                    } catch (Exception e) {
                    }
                } else {
                    disMissLoadingDialog();
                    try {
                        String errorDetail = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorDetail, errorBean.class);
                        ToastUtils.showShort(TalkActivity.this, "获取回复提示出错:" + errorBean.getMessage());
                    } catch (Exception e) {
                        ToastUtils.showShort(TalkActivity.this, "获取回复提示出错,请重试");
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
                ToastUtils.showShort(TalkActivity.this, "获取回复提示出错,请重试");
            }
        });
    }

    private String scenario;//场景
    private String TAG = "TalkActivity";

    Handler handler = new Handler();
    int recordTime = 0;

    /**
     * When the countdown runs out while still recording, the recording is ended through
     * onSpeechButtonClicked(false), as if the user had tapped.
     */
    @Override
    public void onCountFinish() {
        if (AudioRecoderUtils.getInstance().isRecording) {
            onSpeechButtonClicked(false);
        }
    }

    private String recordingPath = "";

    private void startRecord(boolean isPrepare) {
        L.i("20240616", "isRecording8" + "  isPrepare:" + isPrepare);
        isTalking = true;
        changeRecordState(isPrepare);
        stopPlay();
        // The tick runnable is posted only when recordTime is 0, so calling startRecord again (for
        // example from onPrepare) does not post a second ticking chain.
        if (recordTime == 0) {
            handler.postDelayed(runnable, 1000);
        }
        writeListener listener = new writeListener() {
            @Override
            public void writeFinish() {
                // writeFinish may arrive off the main thread, so all view updates and the upload
                // request are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read the remaining time before RecordFinish cancels the countdown.
                        if (count != null) {
                            remainTime = count.getRemainTime();
                        }
                        RecordFinish();
                        L.i(TAG, "recordingPath:" + recordingPath);
                        // The finished recording is uploaded as a wav audio file for the
                        // user_speak scene.
                        getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                    }
                });
            }

            // The recorder can ask for a second start; this re-enters startRecord with the flag it
            // supplies, which restarts the UI state and the recording.
            @Override
            public void onPrepare(boolean needPrepare) {
                startRecord(needPrepare);
            }
        };
        String path1 = AudioRecoderUtils.getInstance().startRecording(TalkActivity.this, listener, isPrepare, false);
        // An empty path leaves the previous recordingPath in place.
        if (!TextUtils.isEmpty(path1)) {
            recordingPath = path1;
        }
    }

    /**
     * Clears the shared recording flag, resets the timer text to 00:00, and stops the countdown.
     * Other code reads isRecording to block actions while recording.
     */
    public void RecordFinish() {
        AudioRecoderUtils.getInstance().isRecording = false;
        speech_time_text.setText("00:00");
        speek_ensure_txt.setText("点击打断AI，我想说话");
        if (count != null) {
            count.cancel();
        }
    }

    private int remainTime = 0;//剩余时间

    /**
     * Puts the bottom bar back to its idle "tap to speak" state and stops the record animation.
     */
    private void recordPrepare() {
        RecordFinish();
        bottom_time_play.cancel();
        speek_ensure_txt.setText("点击说话");
    }


    // 改变录制状态
    private void changeRecordState(boolean isPrepare) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
                expand();
                bottom_time.setVisibility(View.VISIBLE);
                bottom_time_play.setVisibility(View.VISIBLE);
                bottom_time_play.start();
                speek_ensure_txt.setText("点击立即发送");
                // With no countdown yet, this returns before any timer starts, and the bottom bar
                // is left visible.
                if (count == null) {
                    return;
                }
                count.cancel();
                // A prepare pass cancels the old countdown without starting a new one, so the time
                // limit only runs during real recording.
                if (!isPrepare) {
                    if (DataCenter.getInstance().isVip()) {
                        // VIP users get a 180000 ms (3 minute) recording limit ticking every 1000
                        // ms; everyone else gets 60000 ms (1 minute). The new timer replaces the
                        // old one, which was cancelled just above.
                        count = new RecordTimeCount(180000, 1000, speech_time_text);
                        count.setTotal(180000);
                    } else {
                        count = new RecordTimeCount(60000, 1000, speech_time_text);
                        count.setTotal(60000);
                    }
                    count.start();
                }
                bottom.setVisibility(View.GONE);
            }
        });

    }

}
