/*
 * Runs a KET or PET mock speaking exam as a chat screen. It asks the presenter for an unfinished
 * conversation, then lets the user start a new one, continue the old one or view past reports, and
 * the presenter's results come back through the ExamContract.View callbacks. Messages the user
 * sends, as text or recorded audio, go to the presenter, and the returned assistant and user
 * messages are appended to ketChats, which backs the list adapter. Each item can be played as
 * text-to-speech or as a recorded file, and assistant messages can also play one after another
 * through autoList, autoIndex and isBreakAuto. initListener uses adapter and ketChats, which are
 * only created in initData.
 */
package com.prironex.android.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.activity.exam.adapter.Part1Adapter;
import com.prironex.android.activity.exam.mvp.ExamContract;
import com.prironex.android.activity.exam.mvp.ExamPresenter;
import com.prironex.android.activity.report.ExamReportActivity;
import com.prironex.android.adapter.TranslateAdapter;
import com.prironex.android.base.BindActivity;
import com.prironex.android.config.config;
import com.prironex.android.databinding.ActivityPart2ExamBinding;
import com.prironex.android.dialog.FirstClickIeltsDialog;
import com.prironex.android.dialog.InspireDialog;
import com.prironex.android.dialog.KetOrPetExamDialog;
import com.prironex.android.dialog.TranslateDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.OnSpeakBottomListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.PracticeReportProcessInfo;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.ket.ExamType;
import com.prironex.android.model.ket.KetOrPetMock;
import com.prironex.android.model.ket.KetTypeEnum;
import com.prironex.android.model.ket.PracticeReport;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.messageRoleEnum;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Part2ExamActivity extends BindActivity<ActivityPart2ExamBinding> implements ExamContract.View {
    private final String TAG = Part2ExamActivity.class.getSimpleName();
    /**
     * Built in initData over ketChats, so every change to ketChats must be followed by a notify
     * call on this adapter to keep the list in step.
     */
    private Part1Adapter adapter;
    //当前会话
    private ConversationV2 conversation;
    //当前ketOrPet类型
    private String type;
    //当前part
    private String part;
    //会话模式
    private String scenario;
    //翻译时使用到的合成
    private LocalVoiceData localVoiceData;
    //ketMock的id
    private String mockId;
    private ExamPresenter presenter;
    //当前会话的所有内容包含用户发的消息
    private List<UserMessage> ketChats;
    //翻译适配器
    private TranslateAdapter translateAdapter;
    /**
     * Shared singleton that plays both text-to-speech and media files. Stopping it from any
     * handler also cuts off whatever the auto-play sequence is speaking.
     */
    private final AudioService audioService = AudioService.getInstance();
    //页面名称
    private final String page = "Page_Chat";
    //报告列表
    private List<PracticeReport> reportList;
    //灵感弹窗
    private InspireDialog inspireDialog;
    //试卷信息
    private KetOrPetMock ketOrPetMock;
    //试卷的图片地址
    private String imgUrl;
    //自行自动播放会话的数组
    private List<UserMessage> autoList;
    //是否中断AI播放
    private boolean isBreakAuto = false;
    //数组所在的位置
    private int autoIndex = 0;
    //数组中当前播放的位置
    private int current;
    //是否显示“我先说”选项
    private boolean isChooseSpeak;
    //是否在跟读中
    private boolean isFollowing = false;
    //灵感弹窗回调
    private final dialogMissListener listener = new dialogMissListener() {
        // Called by the inspiration dialog with a suggested sentence, which is shown as a
        // follow-reading item and starts recording.
        @Override
        public void followRead(String content) {
            showFollow(content);
        }

        @Override
        public void dialogMiss() {
            inspireDialog.dismiss();
        }
    };
    //启动参数：是否自动生成
    private boolean isAutoGenerate;

    /**
     * Copies every entry of the caller's bundle into the intent. initData reads the scenario,
     * part, mock id, exam type, image URL, flags and mock info from these extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, Part2ExamActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        //返回键
        binding.back.setOnClickListener(view -> {
            // The recorder exposes both a public flag and a method for playback state, and either
            // one being set is treated as playing. The flag is cleared by hand because stopPlay
            // alone is not relied on to reset it.
            if (AudioRecorder.getInstance().isPlaying || AudioRecorder.getInstance().isPlaying()) {
                AudioRecorder.getInstance().stopPlay();
                AudioRecorder.getInstance().isPlaying = false;
            }
            finish();
        });
        //点击说明页隐藏
        binding.layoutGuide.setOnClickListener(view -> {
            // ClickUtil.FastClick returns true for a click that follows too soon after the last
            // one, and such clicks are ignored.
            if (ClickUtil.FastClick()) {
                return;
            }
            binding.layoutGuide.setVisibility(View.GONE);
        });
        //选择底部按钮类型
        binding.prepareExamBottom.setPrepareListener(index -> {
            ViewUtils.innerShowDelayedTransitionAnimation(binding.getRoot());
            // The indexes come from the prepare bar. 0 starts an exam, 1 lets the examiner speak
            // first, 2 lets the user speak first, 3 continues the stored conversation and 4 shows
            // the report history.
            switch (index) {
                //开始考试
                case 0: {
                    L.i("开始考试");
                    //非会员先查询剩余的对话次数
                    if (!DataCenter.getInstance().isVip()) {
                        // Users without VIP get their remaining conversation balance checked
                        // first. The presenter then answers through showBalanceDialog, showVip or
                        // showLimit, and only showBalanceDialog's completion goes on to
                        // getConversion.
                        presenter.getConversionBalance(this, scenario);
                    } else {
                        presenter.getConversion(this, scenario, mockId);
                    }
                }
                break;
                //请求对方先说
                case 1: {
                    L.i("请求对方先说");
                    // Stops any auto-play before the examiner's turn, and sets autoIndex to the
                    // end of autoList so the sequence cannot resume.
                    stopAutoPlay();
                    binding.prepareExamBottom.setVisibility(View.GONE);
                    binding.speakBottomView.setVisibility(View.VISIBLE);
                    if (conversation != null) {
                        // Asks the other side to open by sending the literal text "after you" as a
                        // user text message with a duration of 0. The reply arrives in
                        // setMessageResult.
                        presenter.sendMessage(this, conversation.getId(), "after you", "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
                    }
                }
                break;
                //请求我先说
                case 2: {
                    L.i("请求我先说");
                    stopAutoPlay();
                    binding.prepareExamBottom.setVisibility(View.GONE);
                    binding.speakBottomView.setVisibility(View.VISIBLE);
                    // Swaps the prepare bar for the speaking bar and starts recording at once, so
                    // the user's own turn comes first.
                    binding.speakBottomView.setStartRecord(true);
                }
                break;
                //继续上次的会话
                case 3: {
                    L.i("继续上次的会话");
                    binding.layoutGuide.setVisibility(View.GONE);
                    // When setShowSpeakLayout found an earlier user message, the prepare bar is
                    // hidden and the speaking bar is shown directly.
                    if (binding.prepareExamBottom.isHideSpeak()) {
                        binding.prepareExamBottom.setVisibility(View.GONE);
                        binding.speakBottomView.setVisibility(View.VISIBLE);
                    }
                    // Loads the stored conversation's messages without auto-play, which leaves
                    // autoIndex on the last assistant message.
                    refreshUI(false);
                }
                break;
                //查看报告记录
                case 4: {
                    showRecord();
                }
                break;
            }
        });

        //录音底部按钮返回的点击事件
        binding.speakBottomView.setOnSpeakBottomListener(new OnSpeakBottomListener() {
            @Override
            public void onUploadRecordCallBack(int allTime, String path) {
                // Sends the finished recording as an audio message, together with its total
                // duration. This assumes a conversation already exists, because its id is read
                // without a null check.
                presenter.sendMessage(Part2ExamActivity.this, conversation.getId(), "", path, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), allTime);
            }

            @Override
            public void onGenerateReport() {
                // Stops TTS and cancels any recording in progress before asking for the report.
                // The report id then comes back through generateReportResult.
                if (audioService.isPlaying()) {
                    audioService.stop();
                }
                if (AudioRecorder.getInstance().isRecording) {
                    cancelSpeak();
                }
                presenter.generateReport(Part2ExamActivity.this, conversation.getId());
            }

            @Override
            public void onClickInspire() {
                if (audioService.isPlaying()) {
                    audioService.stop();
                }

                // Without a conversation an empty id is sent. The tips come back through
                // setInspireData.
                presenter.getInspire(Part2ExamActivity.this, conversation != null ? conversation.getId() : "");
            }

            @Override
            public void onClickTranslate() {
                if (audioService.isPlaying()) {
                    audioService.stop();
                }
                showChinese();
            }

            @Override
            public void onStartRecord() {
                if (audioService.isPlaying()) {
                    // Speaking over playing TTS sets isBreakAuto, which stops the assistant
                    // auto-play sequence for good on this screen.
                    isBreakAuto = true;
                    audioService.stop();
                }
                AudioRecorder.getInstance().stopPlay();
                AudioRecorder.getInstance().isPlaying = false;
                // Clears the playing mark on every item so no row still shows as playing while the
                // user records. It then scrolls to the newest item.
                for (UserMessage userMessage : ketChats) {
                    userMessage.setAutoPlay(false);
                }
                adapter.notifyDataSetChanged();
                binding.recyclerView.scrollToPosition(ketChats.size() - 1);
            }
        });
        //聊天内容的点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickUtil.FastClick()) {
                // Taps are refused while either the speaking view or the recorder reports
                // recording, so playback does not overlap the microphone.
                if (binding.speakBottomView.isRecording() || AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(this, "正在录制中");
                    return;
                }
                // Any accepted tap on an item also ends the auto-play sequence, since autoPlayTTs
                // checks isBreakAuto before it speaks.
                isBreakAuto = true;
                UserMessage item = ketChats.get(position);
                L.i("点击的内容为：" + item.getMessageType());
                //中断播放
                if (item.isAutoPlay()) {
                    audioService.stop();
                    AudioRecorder.getInstance().stopPlay();
                    ketChats.get(position).setAutoPlay(false);
                    adapter.notifyItemChanged(position);
                } else {
                    //暂停播放
                    if (AudioRecorder.getInstance().isPlaying) {
                        AudioRecorder.getInstance().stopPlay();
                    }
                    //点击的为AI消息
                    if (item.getItemType() == KetTypeEnum.AI.getValue()) {
                        setPlayTTs(position);
                    } else if (item.getItemType() == KetTypeEnum.MINE.getValue()) {
                        //播放用户自己的消息
                        setPlayMyTTs(position, item);
                    }
                }
            }
        });
    }

    //中断播放
    private void stopAutoPlay() {
        // Ends the assistant auto-play sequence. Setting autoIndex to autoList.size() makes the
        // bounds check in autoPlayTTs fail, so even a pending finish callback cannot move on to
        // the next message.
        isBreakAuto = true;
        if (audioService.isPlaying()) {
            audioService.stop();
        }
        for (int i = 0; i < ketChats.size(); i++) {
            ketChats.get(i).setAutoPlay(false);
        }
        adapter.notifyDataSetChanged();
        autoIndex = autoList.size();
    }

    //设置自我播放
    private void setPlayMyTTs(int index, UserMessage item) {
        //设置播放状态
        for (int i = 0; i < ketChats.size(); i++) {
            // Marks only the tapped row as playing, so the adapter can show the playing state on
            // that row alone.
            ketChats.get(i).setAutoPlay(i == index);
        }
        adapter.notifyDataSetChanged();
        // A typed message has no recording, so it is spoken with the fixed voice "qiaopi_mengmei".
        // A recorded message replays its audio file URL instead.
        if (userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name().equals(item.getMessageType())) {
            speakVoice(item.getContent(), "qiaopi_mengmei", new speakListener() {
                @Override
                public void speakFinish(int position) {
                    // The finish callback may come from a non-UI thread, so the list changes are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设置文字不播放
                            AudioRecorder.getInstance().isPlaying = false;
                            ketChats.get(index).setAutoPlay(false);
                            adapter.notifyItemChanged(index);
                        }
                    });
                }
            });
        } else {
            playMediaFile(item.getAudioFileUrl(), new speakListener() {
                @Override
                public void speakFinish(int position) {
                    // Resets the recorder after the file finishes, before the row's playing mark
                    // is cleared.
                    AudioRecorder.getInstance().reset();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设置文字不播放
                            ketChats.get(index).setAutoPlay(false);
                            adapter.notifyItemChanged(index);
                        }
                    });
                }
            });
        }

    }

    //播放TTS语音
    private void speakVoice(String content, String voice, speakListener speakListener) {
        // Wraps AudioService.playTTS with provider "minimax" and two true flags. Only the finish
        // event is forwarded, and it always passes -1 as the position, so callers rely on captured
        // indexes rather than that argument.
        audioService.playTTS(this, content, voice, "minimax", true, true, new OnTTSStateListener() {
            @Override
            public void speakStart() {

            }

            @Override
            public void portraitChange() {

            }

            @Override
            public void speakFinish() {
                speakListener.speakFinish(-1);
            }
        });
    }

    //播放音频
    private void playMediaFile(String path, speakListener listener) {
        // Same wrapper as speakVoice, but for an audio file path. The finish event is again passed
        // on with -1.
        audioService.playAiVoiceMediaFile(this, path, true, new OnTTSStateListener() {
            @Override
            public void speakStart() {

            }

            @Override
            public void portraitChange() {

            }

            @Override
            public void speakFinish() {
                listener.speakFinish(-1);
            }
        });
    }

    //播放消息的语音
    private void setPlayTTs(int index) {
        //设置播放状态
        for (int i = 0; i < ketChats.size(); i++) {
            ketChats.get(i).setAutoPlay(i == index);
        }
        adapter.notifyDataSetChanged();
        // Uses "ai_wendi" by default, and "qiaopi_mengmei" when the message's role name contains
        // "考生". autoPlayTTs chooses the voice by the same rule.
        String voice = "ai_wendi";
        if (ketChats.get(index).getMessageRoleName().contains("考生")) {
            voice = "qiaopi_mengmei";
        }
        speakVoice(ketChats.get(index).getContent(), voice, new speakListener() {
            @Override
            public void speakFinish(int position) {
                // Stops the recorder's TTS state when speaking ends, then clears this row's
                // playing mark on the UI thread.
                AudioRecorder.getInstance().stopTTs();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ketChats.get(index).setAutoPlay(false);
                        adapter.notifyItemChanged(index);
                    }
                });
            }
        });
    }

    //显示报告
    private void showRecord() {
        // Shows the report history dialog, scoped to this mock, exam type and part. reportList may
        // be null when no mock info was passed in.
        KetOrPetExamDialog ketOrPetExamDialog = new KetOrPetExamDialog(this, mockId, type, part);
        ketOrPetExamDialog.setData(reportList);
        ketOrPetExamDialog.show();
    }

    //显示翻译弹窗
    private void showChinese() {
        TranslateDialog translateDialog = new TranslateDialog(this, pageName);
        // Uses the locally stored voice and provider, and expects LocalDataUtil to have returned a
        // non-null value in initData.
        translateDialog.setVoiceParams(localVoiceData.getVoice(), localVoiceData.getProvider());
        translateDialog.show();
        // Reporting the translation-helper page visit must not break the dialog, so any exception
        // is only sent to the crash reporter.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_TranslationHelper");
            reportUtils.reportUM(this, "page_enter", map);
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
        }
    }

    @Override
    protected void initData() {
        // The recorder singleton is set up with this activity before anything can record or play
        // through it.
        AudioRecorder.getInstance().init(this);
        autoList = new ArrayList<>();
        presenter = new ExamPresenter(this);
        scenario = getIntent().getStringExtra(config.SCENARIO);
        if (scenario != null) {
            // A KET mock scenario gets the KET page name and any other non-null scenario gets the
            // PET one. A null scenario leaves pageName as the base class holds it.
            if (scenario.equals(scenarioEnum.SCENARIO_KET_MOCK_TEST.name())) {
                pageName = PageNameEnum.PAGE_KET_MOCK_CHAT.name();
            } else {
                pageName = PageNameEnum.PAGE_PET_MOCK_CHAT.name();
            }
        }
        part = getIntent().getStringExtra(config.PART);
        mockId = getIntent().getStringExtra(config.KETMOCKID);
        type = getIntent().getStringExtra(config.KET_OR_PET);
        imgUrl = getIntent().getStringExtra(config.EXAM_IMG_URL);

        isChooseSpeak = getIntent().getBooleanExtra(config.CHOOSE_SPEAK, false);
        isAutoGenerate = getIntent().getBooleanExtra(config.AUTO_GENERATE, false);
        L.i(TAG, "图片地址为：" + imgUrl);
        if (imgUrl != null) {
            // The exam picture loads only when a URL was passed in. The corner radius is applied
            // either way.
            Glide.with(this).load(imgUrl).into(binding.img);
        }
        ViewUtils.setCornerRadius(binding.img, this.getResources().getDimension(R.dimen.m10));
        ketOrPetMock = (KetOrPetMock) getIntent().getSerializableExtra(config.KET_OR_PET_INFO);
        if (ketOrPetMock != null) {
            // Earlier reports come from the mock info. When none is passed, reportList stays null,
            // and later checks treat that like an empty list.
            reportList = ketOrPetMock.getPracticeReports();
        }
        localVoiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
        // Built after pageName is set, so the dialog receives the final page name.
        inspireDialog = new InspireDialog(this, scenario, listener, pageName);
        //第一行的案例
        ketChats = new ArrayList<>();
        // ketChats always starts with one header row chosen by exam type. KET uses PART2_KET, PET
        // with the speak-first option uses PART3_AND_4, and everything else uses PART2. refreshUI
        // inserts messages relative to this row at index 0.
        if (ExamType.KET.name().equals(type)) {
            ketChats.add(new UserMessage(KetTypeEnum.PART2_KET.getValue()));
        } else {
            //pet使用到了part34
            if (ExamType.PET.name().equals(type) && isChooseSpeak) {
                ketChats.add(new UserMessage(KetTypeEnum.PART3_AND_4.getValue()));
            } else {
                ketChats.add(new UserMessage(KetTypeEnum.PART2.getValue()));
            }
        }
        adapter = new Part1Adapter(ketChats);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置间距
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m25)));
        binding.recyclerView.setAdapter(adapter);
        //解决item闪烁的问题
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        //设置是否显示“我先说”选项
        binding.prepareExamBottom.setShowChooseSpeak(isChooseSpeak);
        // Asks for an unfinished conversation of this type and mock. The result arrives in
        // getUnFinishConversion, or in unFinishConversionEmpty when there is none.
        presenter.getUnFinishConversion(this, type, mockId);
    }

    //跟读
    public void showFollow(String content) {
        // Only one follow item exists at a time, so an earlier one is removed before the new one
        // is added.
        if (isFollowing) {
            deleteFollow();
        }
        isFollowing = true;
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(content);
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name());
        userMessage.setItemType(KetTypeEnum.FOLLOW.getValue());
        ketChats.add(userMessage);
        adapter.notifyItemInserted(ketChats.size() - 1);
        binding.recyclerView.scrollToPosition(ketChats.size() - 1);
        // Adds the follow-reading row at the end and starts recording, so the user reads the
        // suggested sentence aloud.
        binding.speakBottomView.setStartRecord(true);
    }

    //移除上一次跟读的item
    private void deleteFollow() {
        if (!isFollowing) {
            return;
        }
        // Removes the last item of ketChats, which relies on the follow row still being last.
        // Anything appended after it would be removed instead. On an empty list it only clears the
        // flag.
        int index = ketChats.size() - 1;
        if (index < 0) {
            isFollowing = false;
            return;
        }
        ketChats.remove(index);
        adapter.notifyItemRemoved(index);
        isFollowing = false;
    }

    @Override
    public void getUnFinishConversion(ConversationV2 conversationV2) {
        // Stored even when null, so later handlers see no conversation. Only a non-null result
        // changes the prepare bar.
        this.conversation = conversationV2;
        if (conversationV2 != null) {
            setShowSpeakLayout();
            PracticeReportProcessInfo practiceReportProcessInfo = conversationV2.getPracticeReportProcessInfo();
            if (practiceReportProcessInfo != null) {
                //是否存在过报告
                if ("0".equals(practiceReportProcessInfo.getGeneratedReportId())) {
                    //判断是否存在报告列表
                    if (reportList != null && !reportList.isEmpty()) {
                        setBottomType(1);
                    } else {
                        setBottomType(2);
                    }
                } else {
                    setBottomType(1);
                }
            } else {
                //判断是否存在报告列表
                if (reportList != null && !reportList.isEmpty()) {
                    setBottomType(1);
                } else {
                    setBottomType(2);
                }
            }
            //是否显示举手示意
            if (practiceReportProcessInfo != null && practiceReportProcessInfo.getMinRemainMessageCountToGenerateReport() == 0) {
                binding.speakBottomView.setShowHandPaper(true);
            }
            //是否显示报告必须生成
            if (practiceReportProcessInfo != null && practiceReportProcessInfo.isMustGenerateReport()) {
                binding.speakBottomView.setShowReport(true);
            }
        }
    }

    //判断用户是否说过话，存在说过话，则不显示第一次进入时语音的变换。
    private void setShowSpeakLayout() {
        // Stops at the first message whose role is user and hides the speak-first choice. If no
        // message has that role, the bar keeps its default. This assumes conversation and its
        // message list are not null.
        for (int i = 0; i < conversation.getLastedMessages().size(); i++) {
            UserMessage userMessage = conversation.getLastedMessages().get(i).getUserMessage();
            if (messageRoleEnum.MESSAGE_ROLE_USER.name().equals(userMessage.getMessageRole())) {
                binding.prepareExamBottom.setHideSpeak(true);
                return;
            }
        }
    }

    @Override
    public void unFinishConversionEmpty() {
        //存在报告列表时切换底部状态
        if (reportList != null && !reportList.isEmpty()) {
            setBottomType(3);
        }
    }

    @Override
    public void showVip() {
        if (ExamType.KET.name().equals(type)) {
            // Opens the payment page with the KET or PET unlock text and alert name, then closes
            // this screen.
            gotoPayPage("KET\n解锁真题模考", AlertNameEnum.ALERT_NAME_KET_CREATE_CONVERSATION.name(), pageName);
        } else {
            gotoPayPage("PET\n解锁真题模考", AlertNameEnum.ALERT_NAME_PET_CREATE_CONVERSATION.name(), pageName);
        }
        finish();
    }

    @Override
    public void createConversion(ConversationV2 conversationV2) {
        ViewUtils.innerShowDelayedTransitionAnimation(binding.getRoot());
        binding.layoutGuide.setVisibility(View.GONE);
        // Without the speak-first option the speaking bar appears at once. With it, the prepare
        // bar stays so the user can choose case 1 or case 2.
        if (!isChooseSpeak) {
            binding.prepareExamBottom.setVisibility(View.GONE);
            binding.speakBottomView.setVisibility(View.VISIBLE);
        }
        this.conversation = conversationV2;
        // Requests pronunciation and phrase-recognition polish data for every message in the new
        // conversation, one request per message.
        for (Message message : conversationV2.getLastedMessages()) {
            List<String> list = new ArrayList<>();
            list.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
            list.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION.name());
            presenter.showPolishAi(this, message.getUserMessage().getId(), list);
        }
        binding.speakBottomView.setShowHandPaper(false);
        // Fills the list and starts auto-play of the assistant messages from autoIndex 0.
        refreshUI(true);
    }

    @Override
    public void setInspireData(List<GenerateReplyTipsResponse_Tip> tips) {
        inspireDialog.setData(tips);
        inspireDialog.setVoiceParams(localVoiceData.getVoice(), localVoiceData.getProvider());
        inspireDialog.show();
    }

    @Override
    public void setMessageResult(SendMessageResponseV2 sendMessageResponseV2) {
        // The follow row is removed first, so the real messages from the response take its place
        // at the end of the list.
        deleteFollow();
        //设置数据
        if (sendMessageResponseV2.getCreatedMessages() != null && !sendMessageResponseV2.getCreatedMessages().isEmpty()) {
            // Created messages are walked from last to first and each is appended, so they show in
            // reverse response order. Server messages [A, B] are shown as B, A.
            for (int i = sendMessageResponseV2.getCreatedMessages().size() - 1; i >= 0; i--) {
                UserMessage userMessage = sendMessageResponseV2.getCreatedMessages().get(i).getUserMessage();
                //传递到Polish页面
                if (messageRoleEnum.MESSAGE_ROLE_ASSISTANT.name().equals(userMessage.getMessageRole())) {
                    userMessage.setItemType(KetTypeEnum.AI.getValue());
                    List<String> list = new ArrayList<>();
                    list.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                    list.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION.name());
                    presenter.showPolish2(this, userMessage.getId(), list);
                } else {
                    if (messageRoleEnum.MESSAGE_ROLE_USER.name().equals(userMessage.getMessageRole())) {
                        userMessage.setItemType(KetTypeEnum.MINE.getValue());
                        List<String> list = new ArrayList<>();
                        list.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                        list.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION.name());
                        presenter.showPolish2(this, userMessage.getId(), list);
                    }
                }
                ketChats.add(userMessage);
            }
            adapter.notifyDataSetChanged();
            binding.recyclerView.scrollToPosition(adapter.getData().size() - 1);
            //是否显示举手示意
            if (sendMessageResponseV2.getPracticeReportProcessInfo().getMinRemainMessageCountToGenerateReport() == 0) {
                binding.speakBottomView.setShowHandPaper(true);
            }
            //是否显示报告必须生成
            if (sendMessageResponseV2.getPracticeReportProcessInfo().isMustGenerateReport()) {
                binding.speakBottomView.setShowReport(true);
            }
        }
        // The process info is stored even when no messages were created. That makes conversation
        // non-null a precondition of this callback.
        conversation.setPracticeReportProcessInfo(sendMessageResponseV2.getPracticeReportProcessInfo());
        conversation.getPracticeReportProcessInfo();

        //自动播放AI
        setPlayTTs(ketChats.size() - 1);
    }


    @Override
    public void generateReportResult(String summaryId) {
        Bundle bundle = new Bundle();
        // The report screen gets the mock id as lesson_id, the summary id, the exam type and the
        // part. This screen then closes.
        bundle.putString("lesson_id", mockId);
        bundle.putString("summary_id", summaryId);
        bundle.putString(config.KET_OR_PET, type);
        bundle.putString(config.PART, part);
        ExamReportActivity.start(this, bundle);
        finish();
    }

    @Override
    public void showLimit(String msg, String type) {
        // The type parameter hides the exam-type field, so the value given to the payment page is
        // the one from the presenter.
        gotoPayPage(msg, type, pageName);
    }

    @Override
    public void showBalanceDialog() {
        // Shown for users without VIP who still have balance. Confirming it creates the
        // conversation through the same getConversion call that VIP users make directly.
        FirstClickIeltsDialog dialog = new FirstClickIeltsDialog(this);
        dialog.setOnCompleteListener(new FirstClickIeltsDialog.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                presenter.getConversion(Part2ExamActivity.this, scenario, mockId);
            }
        });
        dialog.show();
    }

    private void setBottomType(int index) {
        binding.prepareExamBottom.setState(index);
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Both the text and plain loading dialogs are dismissed, since either may be showing.
        disMissLoadingDialogTxt();
        disMissLoadingDialog();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialogTxt(msg);
    }

    @Override
    public void hideLoadingText() {
        disMissLoadingDialogTxt();
    }

    //刷新当前页面
    private void refreshUI(boolean isAutoPlay) {
        // Assumes conversation is set. Message 0 is appended after the header and each later
        // message is inserted at index 1, so the list shows the messages reversed when only the
        // header was present. [A, B, C] becomes header, C, B, A.
        if (!conversation.getLastedMessages().isEmpty()) {
            for (int i = 0; i < conversation.getLastedMessages().size(); i++) {
                UserMessage userMessage = conversation.getLastedMessages().get(i).getUserMessage();
                if (messageRoleEnum.MESSAGE_ROLE_ASSISTANT.name().equals(userMessage.getMessageRole())) {
                    userMessage.setItemType(KetTypeEnum.AI.getValue());
                    //添加到数组中
                    if (autoList.isEmpty()) {
                        autoList.add(userMessage);
                    } else {
                        autoList.add(0, userMessage);
                    }
                } else if (messageRoleEnum.MESSAGE_ROLE_USER.name().equals(userMessage.getMessageRole())) {
                    userMessage.setItemType(KetTypeEnum.MINE.getValue());
                }
                if (i == 0) {
                    ketChats.add(userMessage);
                } else {
                    ketChats.add(1, userMessage);
                }
            }
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(adapter.getData().size() - 1);
        //是否开始自动播放对话，打开页面，无需进行播放
        if (isAutoPlay) {
            autoPlayTTs();
        } else {
            //不自动播放时，手动设置播放位置
            autoIndex = autoList.size() - 1;
        }
    }

    //自动播放会话
    private void autoPlayTTs() {
        // Plays nothing while recorder playback is flagged or after an interruption. Each run
        // plays autoList[autoIndex], and its finish callback moves on to the next one.
        if (!AudioRecorder.getInstance().isPlaying && !isBreakAuto) {
            L.i(TAG, "当前数组长度为：" + autoList.size() + "当前位置为：" + autoIndex);
            if (autoIndex < autoList.size()) {
                UserMessage message = autoList.get(autoIndex);
                // The row to play is found by matching message id. The matching row is marked as
                // playing, every other row is cleared, and current remembers the row's index for
                // the callbacks.
                for (int i = 0; i < ketChats.size(); i++) {
                    if (message.getId().equals(ketChats.get(i).getId())) {
                        ketChats.get(i).setAutoPlay(true);
                        current = i;
                    } else {
                        ketChats.get(i).setAutoPlay(false);
                    }
                }
                L.i(TAG, "当前播放的位置为：" + current);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(current);
                    }
                });
                String voice = "ai_wendi";
                if (ketChats.get(current).getMessageRoleName().contains("考生")) {
                    voice = "qiaopi_mengmei";
                }
                L.i(TAG, "当前播放位置：" + autoIndex);
                speakVoice(ketChats.get(current).getContent(), voice, position -> {
                    L.i(TAG, "停止播放回调");
                    runOnUiThread(() -> {
                        AudioRecorder.getInstance().isPlaying = false;
                        ketChats.get(current).setAutoPlay(false);
                        adapter.notifyItemChanged(current);
                        // Moves to the next message and recurses while any remain. After the last
                        // one autoIndex becomes autoList.size(), which ends the sequence. With 3
                        // messages the indexes run 0, 1, 2 and stop at 3.
                        if (autoIndex < autoList.size() - 1) {
                            autoIndex++;
                            autoPlayTTs();
                        } else if (autoIndex == autoList.size() - 1) {
                            autoIndex++;
                        }
                    });
                });

            }

        }
    }

    /**
     * Public so other parts of the page can request a translation. The listener is called only
     * when the response holds at least one translated content, and a null response shows a toast
     * instead.
     */
    public void translate(String sourceLang, String targetLang, String content, translateListener listener) {
        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(content);
        request.setFromLangCode(sourceLang);
        request.setToLangCode(targetLang);
        showLoadingDialog();
        try {
            ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
                @Override
                protected void onBegin(Disposable disposable) {
                    // The request's disposable is bound to this activity's lifecycle, as
                    // isBindLifeCycle enables.
                    bindRxCycleLife(disposable);
                }

                @Override
                protected void onData(GetTranslateResultResponse getTranslateResultResponse) {
                    if (getTranslateResultResponse == null) {
                        disMissLoadingDialog();
                        ToastUtils.showShort(Part2ExamActivity.this, "翻译数据为空,请重试");
                        return;
                    }
                    if (getTranslateResultResponse.getTranslatedContents() != null && !getTranslateResultResponse.getTranslatedContents().isEmpty()) {
                        listener.translate(getTranslateResultResponse.getTranslatedContents());
                    }
                }

                @Override
                protected void onEnd() {
                    // The loading dialog shown before the request is dismissed here when the call
                    // ends, in the null-response branch, or if starting the request throws.
                    disMissLoadingDialog();
                }

                @Override
                protected void onError(ErrorResult error) {
                    ToastUtils.showShort(Part2ExamActivity.this, error.getMsg());
                }
            });
        } catch (Exception exception) {
            disMissLoadingDialog();
        }
    }

    public void cancelSpeak() {
        // Marks the recorder as finished and tells the speaking view to stop, which cancels the
        // recording in progress.
        AudioRecorder.getInstance().setFinish(true);
        binding.speakBottomView.setStopRecord(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //页面显示时上报统计
        EventInfo event = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(event));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开页面上报
        EventInfo event = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(event));
        // Leaving the screen stops any TTS and cancels an active recording, so neither runs on in
        // the background.
        audioService.stop();
        binding.speakBottomView.cancelActiveRecording();
    }

    @Override
    protected void onDestroy() {
        // The translation adapter is released only when one was created. The presenter and the
        // audio service are always released before the base class is destroyed.
        if (translateAdapter != null) {
            translateAdapter.release();
        }
        presenter.release();
        audioService.release();
        super.onDestroy();
        autoIndex = 0;
        // The speaking view is cleaned up after super.onDestroy, while binding is still in use.
        binding.speakBottomView.onDestroy();
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

}
