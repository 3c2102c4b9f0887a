/*
 * Runs the first part of a KET or PET mock speaking exam as a chat screen backed by ExamPresenter.
 * initData reads the intent extras, seeds the list with a part-1 intro item and asks the presenter
 * for an unfinished conversation; the presenter answers through the ExamContract.View callbacks,
 * which set the state of the prepare bottom bar. Starting or resuming fills ketChats, the
 * adapter's backing list, from the conversation. A new conversation also reads its AI messages
 * aloud one after another through autoList, autoIndex and isBreakAuto. Uploaded recordings go to
 * sendMessage, and replies come back in setMessageResult. A report request ends in
 * generateReportResult, which opens the report screen.
 */
package com.prironex.android.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.activity.exam.adapter.Part1Adapter;
import com.prironex.android.activity.exam.mvp.ExamContract;
import com.prironex.android.activity.exam.mvp.ExamPresenter;
import com.prironex.android.activity.report.ExamReportActivity;
import com.prironex.android.adapter.TranslateAdapter;
import com.prironex.android.base.BindActivity;
import com.prironex.android.config.config;
import com.prironex.android.databinding.ActivityPart1ExamBinding;
import com.prironex.android.dialog.FirstClickIeltsDialog;
import com.prironex.android.dialog.InspireDialog;
import com.prironex.android.dialog.KetOrPetExamDialog;
import com.prironex.android.dialog.TranslateDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.OnFollowReadListener;
import com.prironex.android.listener.OnSpeakBottomListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.conversationBg.GetConversationBgRequest;
import com.prironex.android.model.conversationBg.GetConversationBgResponse;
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
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//KET/PET整套考试的第一部分页面
public class Part1ExamActivity extends BindActivity<ActivityPart1ExamBinding> implements OnTTSStateListener, ExamContract.View {

    /**
     * Page label passed to WordDialog; separate from pageName, which is used for event tracking.
     */
    private final String page = "Page_Chat";
    /**
     * Scenario enum name from the intent; it picks pageName and is sent with every conversation
     * request.
     */
    private String scenario;
    /**
     * Stays null until getUnFinishConversion or createConversion sets it; refreshUI and
     * setMessageResult use it without a null check.
     */
    private ConversationV2 conversation;//当前会话
    private String part;//当前切割的part
    private String mockId;//KET_MOCK的id，或者是 PET_MOCK的id
    private String type;//KET or PET
    /**
     * Earlier reports for this mock, taken from ketOrPetMock; null when that extra is missing.
     * Empty or not, it chooses the prepare bottom state.
     */
    private List<PracticeReport> reportList;
    private KetOrPetMock ketOrPetMock;
    private Part1Adapter adapter;
    /**
     * The same list instance the adapter displays, so adapter positions are indexes into it. Index
     * 0 is always the part-1 intro item, and a FOLLOW item, while present, is always the last
     * element.
     */
    private List<UserMessage> ketChats;

    /**
     * AI messages queued for auto playback, in the same top-to-bottom order as they appear in
     * ketChats.
     */
    private List<UserMessage> autoList;
    private int autoIndex = 0;//自动播放的角标
    /**
     * Only set to true in this class (on an item tap or on record start), so once broken the
     * auto-play chain stays stopped for the life of the activity.
     */
    private boolean isBreakAuto = false;//是否打断自动播放

    private InspireDialog inspireDialog;
    private LocalVoiceData localVoiceData;
    private TranslateAdapter translateAdapter;
    private AudioService audioService;

    /**
     * True while a FOLLOW item sits at the end of ketChats; deleteFollow relies on it to know the
     * last element may be removed.
     */
    private boolean isFollowing = false;

    private ExamPresenter presenter;

    private AIVirtualHuman aiVirtualHuman;//AI数字人

    /**
     * Copies every bundle entry into the intent, so callers must supply the keys initData reads
     * (scenario, mock id, KET/PET, part and the mock info).
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, Part1ExamActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected void initListener() {
        //返回键
        binding.back.setOnClickListener((View v)->{
            // Both the public flag and the method are checked, since either can report playback;
            // clearing the flag keeps a later screen from seeing stale state.
            if(AudioRecorder.getInstance().isPlaying||AudioRecorder.getInstance().isPlaying()){
                AudioRecorder.getInstance().stopPlay();
                AudioRecorder.getInstance().isPlaying=false;
            }
            finish();
        });

        //考试准备里面的按钮点击实现
        binding.prepareExamBottom.setPrepareListener(state -> {
            ViewUtils.innerShowDelayedTransitionAnimation(binding.getRoot());
            switch (state) {
                case 0://开始练习
                    // Non-VIP users go through a balance check first; showBalanceDialog is the
                    // view callback that then calls getConversion once the dialog completes.
                    if(!DataCenter.getInstance().isVip()){//如果不是VIP
                        presenter.getConversionBalance(this,scenario);
                    }else {
                        presenter.getConversion(this, scenario, mockId);
                    }
                    break;
                case 3://继续上次的会话
                    L.i("继续上次的会话");
                    //直接把bottom变成speak
                    binding.prepareExamBottom.setVisibility(View.GONE);
                    binding.speakBottomView.setVisibility(View.VISIBLE);
                    //然后进行UI的刷新
                    refreshUI(false);
                    break;
                case 4://显示报告
                    showRecord();
                    break;
            }
        });

        //列表里面的点击实现
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(ClickUtil.FastClick()){//不能疯狂点
               return;
            }
            // Both the bottom view and the recorder singleton are checked, so playback never
            // starts over an active recording.
            if(binding.speakBottomView.isRecording() || AudioRecorder.getInstance().isRecording){
                ToastUtils.showShort(this,"正在录制中");
                return;
            }
            isBreakAuto=true;
            UserMessage item = ketChats.get(position);
            L.i("点击的内容为："+item.getMessageType());
            if(item.isAutoPlay()){
                audioService.stop();
                AudioRecorder.getInstance().stopPlay();
                ketChats.get(position).setAutoPlay(false);
                adapter.notifyItemChanged(position);
                return;
            }
            if(AudioRecorder.getInstance().isPlaying){
                AudioRecorder.getInstance().stopPlay();
            }
            //如果是AI消息，则获取合成语音
            if(item.getItemType()==KetTypeEnum.AI.getValue()){
                setPlayTTs(position);
            }else if(item.getItemType()==KetTypeEnum.MINE.getValue()){//如果是自己消息，则播放自己录制的语音文件
                setPlayMyTTs(position,item);
            }
        });

        // Lets the FOLLOW item remove itself through the same path that keeps isFollowing in step.
        adapter.setOnFollowReadListener(new OnFollowReadListener() {
            @Override
            public void onDeleteFollow() {
                deleteFollow();
            }
        });

        //发送各种文本、语音、图片..等消息的实现
        binding.speakBottomView.setOnSpeakBottomListener(new OnSpeakBottomListener() {
            @Override
            public void onUploadRecordCallBack(int duration,String audioUrl) {
                //这个audioUrl是上传完毕后的url
                //然后就发送消息
                if(conversation!=null){
                    //发送文本和音频
                    presenter.sendMessage(Part1ExamActivity.this,conversation.getId(),"",audioUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(),duration);
                }
            }
            @Override
            public void onGenerateReport() {
                if(audioService.isPlaying()){
                    audioService.stop();
                }
                if(AudioRecorder.getInstance().isRecording){
                    cancelSpeak();
                }
                if(conversation!=null) {
                    presenter.generateReport(Part1ExamActivity.this,conversation.getId());
                }
            }

            @Override
            public void onClickInspire() {
                if(audioService.isPlaying()){
                    audioService.stop();
                }
                presenter.getInspire(Part1ExamActivity.this, conversation != null ? conversation.getId() : "");
            }

            @Override
            public void onClickTranslate() {
                if(audioService.isPlaying()){
                    audioService.stop();
                }
                showChinese();
            }

            //开始录音
            @Override
            public void onStartRecord() {
                isBreakAuto=true;
                if(audioService.isPlaying()){
                    audioService.stop();
                }
                //停止读上次播放的内容
                AudioRecorder.getInstance().stopPlay();
                AudioRecorder.getInstance().isPlaying=false;
                for(UserMessage message :ketChats){
                    message.setAutoPlay(false);
                }
                adapter.notifyDataSetChanged();
                if(binding!=null){
                    binding.recyclerView.scrollToPosition(ketChats.size()-1);
                }

            }

        });
        // 视频变更监听
        binding.talkVideoContainer.initPlayerController(this, this, new IPlayerAction() {
            @Override
            public void startAction() {
            }

            @Override
            public void endAction() {
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType) {

            }

        }, new IMonitor() {
            @Override
            public void monitor(boolean bParam1, String url, int duringDownload, int duringOpen, String exceptionMsg) {
            }
        });
    }


    //AI说的话的合成语音播放
    private void setPlayTTs(int index) {
        //更新状态
        for(int i=0;i<ketChats.size();i++){
            if(i==index){
                ketChats.get(i).setAutoPlay(true);
            }else{
                ketChats.get(i).setAutoPlay(false);
            }
        }
        adapter.notifyDataSetChanged();
        speek(ketChats.get(index).getContent(), new speakListener() {
            @Override
            public void speakFinish(int position) {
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

    //自己说的话的录音播放
    private void setPlayMyTTs(int index,UserMessage item) {
        for(int i=0;i<ketChats.size();i++){
            if(i==index){
                ketChats.get(i).setAutoPlay(true);
            }else{
                ketChats.get(i).setAutoPlay(false);
            }
        }
        adapter.notifyDataSetChanged();
        playUserMediaFile(item.getAudioFileUrl(), new speakListener() {
            @Override
            public void speakFinish(int position) {
                runOnUiThread(()->{
                    ketChats.get(index).setAutoPlay(false);
                    adapter.notifyItemChanged(index);
                });
            }
        });

    }
    //显示FOLLOW READ
    public void showFollow(String content) {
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
        binding.speakBottomView.setStartRecord(true);
    }

    //去掉Follow
    private void deleteFollow() {
        if (!isFollowing) {
            return;
        }
        int index = ketChats.size() - 1;
        if (index < 0) {
            isFollowing = false;
            return;
        }
        ketChats.remove(index);
        adapter.notifyItemRemoved(index);
        isFollowing = false;
    }

    /**
     * Message i=0 is appended and each later one is inserted at index 1, so the conversation's
     * order is reversed below the intro. For example, m0, m1, m2 give [intro, m2, m1, m0]. AI
     * messages get the same reversal in autoList. Assumes getLastedMessages() is not null.
     */
    private void refreshUI(boolean isAutoPlay){
        if (!conversation.getLastedMessages().isEmpty()) {
            getBg(conversation.getId());
            // The background is requested only when there is history to show.
            for (int i = 0; i < conversation.getLastedMessages().size(); i++) {
                //构造消息数据
                UserMessage userMessage = conversation.getLastedMessages().get(i).getUserMessage();
                if (messageRoleEnum.MESSAGE_ROLE_ASSISTANT.name().equals(userMessage.getMessageRole())) {
                    userMessage.setItemType(KetTypeEnum.AI.getValue());
                    //如果是AI的回复
                    if(autoList.isEmpty()){
                        autoList.add(userMessage);
                    }else{
                        autoList.add(0,userMessage);
                    }
                } else if (messageRoleEnum.MESSAGE_ROLE_USER.name().equals(userMessage.getMessageRole())) {
                    userMessage.setItemType(KetTypeEnum.MINE.getValue());
                }
                //这里UI上要做处理，：新数据压进第一个元素后面
                if (i == 0){
                    ketChats.add(userMessage);
                }else {
                    ketChats.add(1,userMessage);
                }
            }
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(adapter.getData().size() - 1);
        // With auto-play off, autoIndex is parked on the last queued AI message (−1 when there is
        // none), so the chain starts nowhere.
        if(isAutoPlay){
            autoPlayTTs();
        }else{
            autoIndex=autoList.size()-1;
        }
    }

    /**
     * Lists past reports for this mock and part; reportList may be null when the mock info extra
     * was absent.
     */
    private void showRecord() {
        KetOrPetExamDialog dialog = new KetOrPetExamDialog(this,mockId,type,part);
        dialog.setData(reportList);
        dialog.show();
    }

    @Override
    protected void initData() {
        //发音播放器的初始化
        audioService = AudioService.getInstance();
        //语音播放器的初始化
        AudioRecorder.getInstance().init(this);
        autoList = new ArrayList<>();

        presenter = new ExamPresenter(this);
        //获取场景枚举值 SCENARIO_KET_MOCK_TEST、SCENARIO_PET_MOCK_TEST
        scenario = getIntent().getStringExtra(config.SCENARIO);
        // Any scenario other than KET mock is treated as PET; a null scenario leaves pageName at
        // the base class value.
        if(scenario!=null){
            if(scenario.equals(scenarioEnum.SCENARIO_KET_MOCK_TEST.name())){
                pageName=PageNameEnum.PAGE_KET_MOCK_CHAT.name();
            }else{
                pageName=PageNameEnum.PAGE_PET_MOCK_CHAT.name();
            }
        }
        //获取考试类型Mocked的id
        mockId = getIntent().getStringExtra(config.KETMOCKID);
        //KET OR PET
        type = getIntent().getStringExtra(config.KET_OR_PET);
        //PART
        part = getIntent().getStringExtra(config.PART);
        this.ketOrPetMock = (KetOrPetMock)getIntent().getSerializableExtra(config.KET_OR_PET_INFO);
        if(ketOrPetMock!=null){
            reportList = ketOrPetMock.getPracticeReports();
        }
        L.i("ketOrPetMock 为："+ketOrPetMock);
        //获取本地语音数据
        localVoiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
        inspireDialog = new InspireDialog(this,scenario, listener,pageName);
        //这里需要添加part1的开场白
        ketChats = new ArrayList<>();
        // The part-1 intro item is added before the adapter is created, so index 0 of ketChats is
        // always that intro.
        ketChats.add(new UserMessage(KetTypeEnum.PART1.getValue()));
        adapter = new Part1Adapter(ketChats);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0,0, (int) getResources().getDimension(R.dimen.m25)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        //设置数字人
        binding.talkVideoContainer.setScaleType(ScaleType.ScaleAspectFitCenter);
        binding.talkVideoContainer.setStaticAiVirtualHuman(LocalDataUtil.getLocalLoraAIVirtualHuman());
        initBg();
        // Requested last, after the adapter and views exist; its callbacks change the prepare
        // bottom bar.
        presenter.getUnFinishConversion(this, type,mockId);
    }

    /**
     * Index in ketChats of the item being auto-played, shared between autoPlayTTs and its finish
     * callback.
     */
    private int current = 0;
    /**
     * Plays autoList[autoIndex] by locating its id in ketChats and marking only that row. On
     * finish it clears the row, advances and calls itself again. With three queued items it plays
     * index 0, 1, then 2, and finishing 2 leaves autoIndex at 3, so further calls return.
     * isBreakAuto is checked at each step, so a tap stops the chain before the next item.
     */
    private void autoPlayTTs() {
        L.i(TAG,"当前数组长度为："+autoList.size()+"当前位置为："+autoIndex);
        if(isBreakAuto){//打断
            return;
        }
        if(autoIndex>=autoList.size()){//超过最后一个
            return;
        }
        UserMessage item = autoList.get(autoIndex);
        for(int i=0;i<ketChats.size();i++){
            if(item.getId().equals(ketChats.get(i).getId())){
                ketChats.get(i).setAutoPlay(true);
                current=i;
            }else{
                ketChats.get(i).setAutoPlay(false);
            }
        }
        L.i(TAG,"当前播放的位置为："+current);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(current);
            }
        });
        L.i(TAG,"当前播放位置："+autoIndex);
        speek(ketChats.get(current).getContent(), new speakListener() {
            @Override
            public void speakFinish(int position) {
                L.i(TAG,"停止播放回调");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ketChats.get(current).setAutoPlay(false);
                        adapter.notifyItemChanged(current);
                        AudioRecorder.getInstance().isPlaying=false;
                        AudioRecorder.getInstance().stopPlay();
                        // At the last item autoIndex is still moved past the end, so a repeated
                        // call cannot replay it.
                        if(autoIndex<autoList.size()-1){
                            autoIndex++;
                            autoPlayTTs();
                        }else{
                            if(autoIndex==(autoList.size()-1)){
                                autoIndex++;
                            }
                        }
                    }
                });
            }
        });
    }

    //语音合成
   public void speek(String text,speakListener listener) {
        AIVirtualHuman localLoraAIVirtualHuman = LocalDataUtil.getLocalLoraAIVirtualHuman();
        audioService.playTTS(this, text, localLoraAIVirtualHuman.getVoice(), localLoraAIVirtualHuman.getProvider(),true,true, new OnTTSStateListener() {
            @Override
            public void speakStart() {
            }
            @Override
            public void speakFinish() {
                listener.speakFinish(-1);
            }

            @Override
            public void portraitChange() {
            }

        });
    }

    /**
     * Plays a user recording by URL and reports completion like speek, with position −1.
     */
    private void playUserMediaFile(String audioUrl,speakListener listener){
        audioService.playUserVoiceMediaFile(this,audioUrl,new OnTTSStateListener() {
            @Override
            public void speakStart() {
            }
            @Override
            public void speakFinish() {
                listener.speakFinish(-1);
            }
            @Override
            public void portraitChange() {
            }
        });
    }
    //初始化背景
    private void initBg() {
        // The default GIF stays until getBg replaces it, and it stays if that request fails.
        Glide.with(this).asGif().load(R.drawable.default_bg)
                .into(binding.talkVideoContainerBg);
        // Passes this activity to DataCenter.addTTs.
        DataCenter.getInstance().addTTs(this);
    }

    private void getBg(String conversationId) {
        GetConversationBgRequest request = new GetConversationBgRequest();
        request.setConversationId(conversationId);
        // The subscription is tied to the activity lifecycle through bindRxCycleLife. A null
        // response or missing background leaves the current one, and errors are only logged.
        ServerManager.ConversationsBg(request, new MyObserver<GetConversationBgResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetConversationBgResponse response) {
                if (response != null && response.getBg() != null) {
                    ConversationBgFile bgFile = response.getBg();
                    L.i("背景gif图：" + bgFile.getAssetUrl());
                    Glide.with(Part1ExamActivity.this).asGif().load(bgFile.getAssetUrl())
                            .into(binding.talkVideoContainerBg);
                }
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.e(TAG, "获取背景的异常信息为：" + errorResult.getMsg());
            }
        });
    }
    //控制底部的文字变化
    private void setBottomType(int type) {
        // Maps onto the prepare bottom view's states; this class uses 1, 2 and 3 here, and the
        // listener handles 0, 3 and 4.
        binding.prepareExamBottom.setState(type);
    }

    @Override
    protected void onResume() {
        // Each visible period is tracked as an enter/leave pair under pageName.
        super.onResume();
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName,"");
        reportEventTrack(new EventTrackReq(eventInfo));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName,"");
        reportEventTrack(new EventTrackReq(eventInfo));

        // Stopping TTS and any active recording here keeps audio from running while the screen is
        // in the background.
        audioService.stop();
        binding.speakBottomView.cancelActiveRecording();
    }

    @Override
    protected void onDestroy() {
        // Presenter and audio service are released before super.onDestroy; the view-bound players
        // are torn down after it.
        presenter.release();
        audioService.release();
        if (translateAdapter != null) {
            translateAdapter.release();
        }
        super.onDestroy();
        L.i("执行onDestroy");
        binding.speakBottomView.onDestroy();
        binding.talkVideoContainer.detachView();
        binding.talkVideoContainer.releasePlayerController();
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public void speakStart() {
        L.i(TAG, "speakStart ");
    }

    @Override
    public void speakFinish() {
        L.i(TAG, "speakFinish ");
    }

    @Override
    public void portraitChange() {
    }
    /**
     * Uses the locally saved voice settings. The analytics report is wrapped so that a failure in
     * it cannot stop the dialog from showing.
     */
    private void showChinese() {
        TranslateDialog dialog = new TranslateDialog(this,pageName);
        dialog.setVoiceParams(localVoiceData.getVoice(), localVoiceData.getProvider());
        dialog.show();
        //再埋一个点，UM
        try {
            HashMap<String, Object> Params = new HashMap<>();
            Params.put("page", "Page_TranslationHelper");
            reportUtils.reportUM(this, "page_enter", Params);
        } catch (Exception ex) {
        }
    }

    public void showWordDialog(String text) {
        // Stops any recording before the word sheet opens.
        cancelSpeak();
        WordDialog.showWordDialog(this, false, R.style.bottom_sheet_dialog, text, null, "", null, page,pageName);//页面名称：Page_Chat
    }

    /**
     * Callbacks from InspireDialog: choosing a tip for follow-reading adds it as a FOLLOW item
     * through showFollow.
     */
    private final dialogMissListener listener = new dialogMissListener() {
        @Override
        public void followRead(String text) {
            showFollow(text);
        }

        @Override
        public void dialogMiss() {
            inspireDialog.dismiss();
        }
    };

    /**
     * Shows a loading dialog that onEnd dismisses. A null response dismisses it and toasts at
     * once; an empty result list never calls the listener. A synchronous exception while
     * subscribing also dismisses it.
     */
    public void translate(String fromLangCode, String toLangCode, String content, translateListener listener) {
        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(content);
        request.setFromLangCode(fromLangCode);
        request.setToLangCode(toLangCode);
        showLoadingDialog();
        try {
            ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(GetTranslateResultResponse getTranslateResultResponse) {
                    if (getTranslateResultResponse == null) {
                        disMissLoadingDialog();
                        ToastUtils.showShort(Part1ExamActivity.this, "翻译数据为空,请重试");
                        return;
                    }
                    if (getTranslateResultResponse.getTranslatedContents() != null && getTranslateResultResponse.getTranslatedContents().size() > 0) {
                        listener.translate(getTranslateResultResponse.getTranslatedContents());
                    }
                }

                @Override
                protected void onEnd() {
                    disMissLoadingDialog();
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(Part1ExamActivity.this, errorResult.getMsg());
                }
            });
        } catch (Exception e) {
            disMissLoadingDialog();

        }
    }

    public void cancelSpeak() {
        // Marks the recorder finished and tells the bottom view to stop, ending any recording in
        // progress.
        AudioRecorder.getInstance().setFinish(true);
        binding.speakBottomView.setStopRecord(true);
    }

    @Override
    public void getUnFinishConversion(ConversationV2 conversationV2) {
        conversation = conversationV2;
        if (conversationV2 != null) {
            PracticeReportProcessInfo processInfo = conversationV2.getPracticeReportProcessInfo();
            if (processInfo != null) {
                if("0".equals(processInfo.getGeneratedReportId())){
                    if(reportList==null || reportList.isEmpty()){
                        setBottomType(2);
                    }else{
                        setBottomType(1);
                    }
                }else{
                    setBottomType(1);
                }
            } else {
                if(reportList==null || reportList.isEmpty()){
                   setBottomType(2);
                }else{
                    setBottomType(1);
                }
            }
            if (processInfo != null) {
                if (processInfo.getMinRemainMessageCountToGenerateReport() == 0) {
                    binding.speakBottomView.setShowHandPaper(true);
                }
                if (processInfo.isMustGenerateReport()) {
                    binding.speakBottomView.setShowReport(true);
                }
            }

        }
    }
    @Override
    public void unFinishConversionEmpty() {
        if(reportList!=null && !reportList.isEmpty()){
            //说明有数据
            setBottomType(3);
        }
    }

    @Override
    public void showVip() {
        if(ExamType.KET.name().equals(type)){
            gotoPayPage("KET\n解锁真题模考", AlertNameEnum.ALERT_NAME_KET_CREATE_CONVERSATION.name(),pageName);
        } else{
            gotoPayPage("PET\n解锁真题模考", AlertNameEnum.ALERT_NAME_PET_CREATE_CONVERSATION.name(),pageName);
        }
        finish();
    }

    @Override
    public void createConversion(ConversationV2 conversation) {
        ViewUtils.innerShowDelayedTransitionAnimation(binding.getRoot());
        //那么在此期间就要进行对应的View的隐藏和显示
        binding.prepareExamBottom.setVisibility(View.GONE);
        binding.speakBottomView.setVisibility(View.VISIBLE);

        this.conversation=conversation;
        //做一个智能提示
        List<Message> messageList = conversation.getLastedMessages();
        for(Message message:messageList){
            List<String> typeList = new ArrayList<>();
            typeList.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
            typeList.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION.name());
            presenter.showPolishAi(this, message.getUserMessage().getId(),typeList);
        }
        //初始化隐藏举手
        binding.speakBottomView.setShowHandPaper(false);
        refreshUI(true);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        disMissLoadingDialogTxt();
        disMissLoadingDialog();
    }

    @Override
    public void setInspireData(List<GenerateReplyTipsResponse_Tip> data) {
        // Voice settings are applied before show so tip playback uses the local voice.
        inspireDialog.setData(data);
        inspireDialog.setVoiceParams(localVoiceData.getVoice(), localVoiceData.getProvider());
        inspireDialog.show();
    }

    @Override
    public void setMessageResult(SendMessageResponseV2 sendMessageResponse) {
        //去掉follow
        deleteFollow();
        if(sendMessageResponse!=null){
            if(sendMessageResponse.getCreatedMessages()!=null && !sendMessageResponse.getCreatedMessages().isEmpty()){
               List<Message> messages = sendMessageResponse.getCreatedMessages();
                // AI messages get showPolishAi feedback and user messages get showPolish2, both
                // for pronunciation and phrase types.
                for(int i = messages.size()-1; i >= 0; i--){
                    UserMessage userMessage =   messages.get(i).getUserMessage();
                    if (messageRoleEnum.MESSAGE_ROLE_ASSISTANT.name().equals(userMessage.getMessageRole())) {
                        userMessage.setItemType(KetTypeEnum.AI.getValue());
                        //顺便拿取智能点评
                        List<String> typeList = new ArrayList<>();
                        typeList.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                        typeList.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION.name());
                        presenter.showPolishAi(this, userMessage.getId(),typeList);
                    } else if (messageRoleEnum.MESSAGE_ROLE_USER.name().equals(userMessage.getMessageRole())) {
                        userMessage.setItemType(KetTypeEnum.MINE.getValue());
                        List<String> typeList = new ArrayList<>();
                        typeList.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                        typeList.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION.name());
                        presenter.showPolish2(this, userMessage.getId(),typeList);
                    }
                    ketChats.add(userMessage);
                }
                adapter.notifyDataSetChanged();
                binding.recyclerView.scrollToPosition(adapter.getData().size() - 1);
                if(sendMessageResponse.getPracticeReportProcessInfo().getMinRemainMessageCountToGenerateReport()==0){
                    binding.speakBottomView.setShowHandPaper(true);
                }
                if(sendMessageResponse.getPracticeReportProcessInfo().isMustGenerateReport()){
                    binding.speakBottomView.setShowReport(true);
                }
            }
            // Report progress is saved even when no messages were created.
            conversation.setPracticeReportProcessInfo(sendMessageResponse.getPracticeReportProcessInfo());
            //播放最后一条消息
            setPlayTTs(ketChats.size()-1);
        }
    }

    @Override
    public void generateReportResult(String summaryId) {
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id",mockId);
        bundle.putString("summary_id",summaryId);
        bundle.putString(config.KET_OR_PET, type);
        bundle.putString(config.PART, part);
        ExamReportActivity.start(this,bundle);
        finish();
    }

    @Override
    public void showLimit(String toastContent,String from) {
        gotoPayPage(toastContent,from,pageName);
    }

    @Override
    public void showBalanceDialog() {
        FirstClickIeltsDialog firstClickIeltsDialog = new FirstClickIeltsDialog(this);
        firstClickIeltsDialog.setOnCompleteListener(() -> {
            presenter.getConversion(this, scenario, mockId);
        });
        firstClickIeltsDialog.show();
    }

    @Override
    public void showLoading(String text) {
        this.showLoadingDialogTxt(text);
    }

    @Override
    public void hideLoadingText() {
        disMissLoadingDialogTxt();
    }
}
