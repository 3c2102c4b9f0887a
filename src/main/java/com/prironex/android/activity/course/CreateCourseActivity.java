/*
 * Runs a chat screen where the user sends text or recorded audio into a conversation that the
 * server creates for course customization, and shows the replies in a RecyclerView. onCreate
 * starts the conversation request. Its callback loads the first page into mChatMessages, a list
 * the adapter shares, and pull-to-refresh pages older messages in through pageToken. Audio moves
 * through record, stop, fetch an upload URL, upload, then sendMessage. A failure at any step
 * appends one retry placeholder, and ResendMessage restarts from the step that failed. A timed
 * loading dialog covers each send, and TTS callbacks switch the AIHumanView between speaking and
 * idle animations.
 */
package com.prironex.android.activity.course;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.adapter.createaCourse.createCourseAdapter;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.AiLimitTaskDialog;
import com.prironex.android.dialog.MarketEvaluationDialog;
import com.prironex.android.dialog.RequestPermissionDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.SoftKeyBoardListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.combineInfo;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.CreateConversationV2Request;
import com.prironex.android.model.conversationV2.CreateConversationV2Response;
import com.prironex.android.model.conversationV2.ListConversationMessageResponse;
import com.prironex.android.model.conversationV2.SendMessageRequestV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.creatCourse.GetCustomizationTipsResponse;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.UploadUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.WrapContentLinearLayoutManager;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.utils.tts.AudioService;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import okhttp3.MediaType;

/**
 * Handles its own clicks for the input bar and title. It receives the recording timer's end
 * through countResult and speech start and finish through OnTTSStateListener. The TTS listener is
 * added to DataCenter in onCreate and removed in onDestroy, so speakStart and speakFinish only
 * reach the screen between those two calls.
 */
public class CreateCourseActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, OnTTSStateListener {
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final int SAMPLE_RATE = 16000;

    /**
     * With SAMPLE_RATE at 16000 this evaluates to 20 * 2 * 1 * 16000 / 1000 = 640.
     */
    static final int WAVE_FRAM_SIZE = 20 * 2 * 1 * SAMPLE_RATE / 1000; //20ms audio for current pcm

    private final String page = "Page_Chat";
    private final int requestCode = 5;
    private final String TAG = CreateCourseActivity.class.getSimpleName();

    private final boolean refuse = false;
    private final boolean mInit = false;
    private RecyclerView mRecyclerView;
    private createCourseAdapter mChatDetailAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set only by createConversation's callback. Until then sendMessage and refreshMessages return
     * early. A response with a null conversation leaves it null, so no messages are loaded.
     */
    private ConversationV2 conversation;
    /**
     * Created with the thread that builds the activity, so myRunnable runs there and can touch
     * views. onDestroy removes the pending callback.
     */
    private final Handler handler = new Handler();
    private RelativeLayout bottom;
    private LinearLayout bottom_text;
    private RelativeLayout speech;
    private ImageView speek_cancel;
    private RelativeLayout speek_ensure;
    private RelativeLayout bottom_time;
    private RecordView bottom_time_play;
    private TextView speech_time_text;
    private TextView speech_time_limit;
    private EditText talk_text_input;
    private ImageView talk_text_send;

    private ImageView talk_text_random;
    private ImageView talk_random;
    private ImageView talk_keyboard;
    private ImageView talk_to_speech;
    private ImageView title_close;
    private ImageView switch_voice_status;
    /**
     * Read from the launching intent. When it is non-empty, getRandomTxt makes it the input hint
     * in place of the server tip, so tapping send with an empty box sends it.
     */
    String keyContent = "";
    private RelativeLayout talk_container;
    public TextView loadViewTxt;
    protected LoadingViewGreen loadingViewTxt;
    protected Dialog loadingDialogTxt;
    private RelativeLayout title_back;
    private TextView title_title;
    private SwipeRefreshLayout talk_refresh;
    private RecordTimeCount count;
    private AIHumanView talk_video_container;

    boolean initialized = false;
    /**
     * The same list object the adapter holds after setChatMessages. getMessages swaps in the
     * server's list and hands it to the adapter again. Every index-based add, remove and notify in
     * this class assumes that both sides see this one list.
     */
    private List<Message> mChatMessages = new ArrayList<>();
    /**
     * Screen coordinates of the last long-pressed item, written in onItemLongClick and only
     * logged.
     */
    private float mRawX;
    private float mRawY;
    private RelativeLayout xin_shou_container;
    private RelativeLayout xin_shou_close;
    private RelativeLayout talk_video_bg_container;
    private ImageView talk_video_container_bg;
    private LinearLayout xin_shou_container_blow;
    private boolean isFirstCreateCourse;
    private AiLimitTaskDialog limitTaskDialog;

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private AudioService audioService;
    /**
     * Path of the last recording. startRecord replaces it only when AudioRecorder returns a
     * non-empty path. ResendMessage points it back at a failed message's file before uploading
     * again.
     */
    private String recordingPath = "";
    /**
     * Token for the next older page; when it is empty there is no older page and refreshMessages
     * just stops the spinner. getMessages and refreshMessages set it from responses, and
     * sendMessage adjusts it after every reply.
     */
    private String pageToken = "";
    /**
     * Set to true by onSpeechButtonClicked; nothing in this class clears it.
     */
    private boolean speechClick = false;
    /**
     * Value read from count when a recording stops. It is sent as the audio duration and stored in
     * retry placeholders.
     */
    private int remainTime = 0;
    private boolean isFollowing = false;
    /**
     * True while a retry placeholder from showResend is the last element of mChatMessages.
     * deleteResend removes that last element and clears the flag, so at most one placeholder is
     * tracked.
     */
    private boolean isResending = false;
    private LinearLayout talk_bottom;
    /**
     * Fetches the AudioService and AudioRecorder singletons. onPause and onDestroy call
     * audioService directly, so this has to run in onCreate before the screen can pause.
     */
    private void initRecorder() {
        audioService = AudioService.getInstance();
        AudioRecorder.getInstance().init(this);

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initData fills keyContent before setViewsData asks for a tip that
        // may use it, and initViews must find mRecyclerView before setViewsData attaches the
        // adapter. createConversation only starts a request; messages load later, in its callback.
        super.onCreate(savedInstanceState);
        this.pageName = PageNameEnum.PAGE_COURSE_CUSTOMIZATION.name();
        setContentView(R.layout.activity_create_course);
        initData();
        createConversation();
        initRecorder();
        initViews();
        setViewsData();
        DataCenter.getInstance().addTTs(this);
        playPrepare();

    }
    /**
     * A missing extra yields null, which getRandomTxt's TextUtils.isEmpty check treats like empty.
     * Any exception leaves keyContent at its initial empty value.
     */
    private void initData() {
        try {
            keyContent = getIntent().getStringExtra("keyContent");

        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) when any message has a non-null system message that
        // isSaved reports as false; the exit dialog then decides. Otherwise the keyboard is hidden
        // and the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handle back button press here
            if ((mChatMessages != null && !mChatMessages.isEmpty())) {
                for (Message message : mChatMessages) {
                    // 如果有一个消息的isSaved为false，则return showResult();
                    if (message.getSystemMessage() != null && !message.isSaved()) {
                        showResult();
                        return true;
                    }
                }
            }
            KeyboardUtils.hideKeyboard(talk_text_input);
            return super.onKeyDown(keyCode, event);
        }
        // For other key events, call the superclass implementation
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a non-cancelable confirm dialog from create_course_exit. The cancel view only
     * dismisses it; the other view dismisses it and calls finish. Both ignore taps that
     * ClickUtil.FastClick rejects. Any failure while inflating or showing is swallowed, and the
     * screen stays open.
     */
    private void showResult() {
        try {
            View viewDialog = LayoutInflater.from(this).inflate(R.layout.create_course_exit, null, false);
            TextView create_course_exit_cancel = viewDialog.findViewById(R.id.create_course_exit_cancel);
            TextView create_course_exit = viewDialog.findViewById(R.id.create_course_exit);
            Dialog dialog = new Dialog(this,R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(viewDialog);
            dialog.show();
            create_course_exit_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            create_course_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    finish();
                }
            });
        }catch (Exception ignore){
        }

    }

    private void setViewsData() {
        // Binds the adapter to mChatMessages, which is still empty here, so the first scroll goes
        // to position 0. Each item gets bottom spacing of R.dimen.m25. The closing getRandomTxt
        // call fills the input hint.
        mChatDetailAdapter = new createCourseAdapter(this, pageName);
        mChatDetailAdapter.setChatMessages(mChatMessages);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m25)));
        mRecyclerView.setAdapter(mChatDetailAdapter);
        mRecyclerView.scrollToPosition(mChatDetailAdapter.getItemCount() > 0 ? mChatDetailAdapter.getItemCount() - 1 : 0);
        mChatDetailAdapter.setOnRecyclerViewItemLongClick(new createCourseAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemLongClick(View itemView, MotionEvent event, int position) {
                Message message = mChatMessages.get(position);
                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);
                // The values logged before this line belong to the previous press. The ones after
                // it are this item's top-left corner on screen.
                mRawX = location[0];
                mRawY = location[1];
                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                Log.d(TAG, "2.e.getRawX()横坐标=" + itemView.getX() + ", e.getRawY()纵坐标=" + itemView.getY());
                Log.d(TAG, "position=" + position);
            }

            @Override
            public void onItemSingleClick(int position, String content) {
                String word = content;
                // Words that Utils.containsChinese flags get a toast saying Chinese lookup is not
                // supported, and no dialog opens.
                boolean chineseCharacter = Utils.containsChinese(word);
                if (chineseCharacter) {
                    ToastUtils.showShort(CreateCourseActivity.this, "暂时不支持中文查询");
                    return;
                }
                // While AudioRecorder reports a recording in progress, the word lookup is refused
                // with a toast and no dialog opens.
                if(AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(CreateCourseActivity.this, "正在录制中,请结束后尝试");
                    return;
                }else {
                    // Opens WordDialog as a bottom sheet for the tapped text, tagged with
                    // Page_Chat and this screen's page name.
                    WordDialog.showWordDialog(CreateCourseActivity.this,false, R.style.bottom_sheet_dialog,word,null,"", null,"Page_Chat",pageName);
                }


            }

            @Override
            public void onItemCopyClick(int position, String content) {

            }

            @Override
            public void onItemPolishClick(View itemView, MotionEvent event, int position) {

            }

            @Override
            public void onItemPolishPronouceClick(View itemView, MotionEvent event, int position) {

            }

            @Override
            public void onItemSpeechClick(View itemView, MotionEvent event, int position) {

            }
        });
        getRandomTxt();
    }

    /**
     * Loads the page before the current one for pull-to-refresh. An empty page token (no older
     * page) and empty or null responses only stop the refresh spinner.
     */
    private void refreshMessages() {
        if (conversation == null) {
            return;
        }
        // An empty token means the oldest page is already shown; asking with it would fetch the
        // newest page again.
        if (TextUtils.isEmpty(pageToken)) {
            talk_refresh.setRefreshing(false);
            return;
        }
        // Requests the page named by pageToken. The result is reversed, its user messages take the
        // current hide-text setting from DataCenter, and it goes to insertData.
        ServerManager.listMessagesV2(conversation.getId(), pageToken, new MyObserver<ListConversationMessageResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListConversationMessageResponse listConversationMessageResponse) {
                if (listConversationMessageResponse == null) {
                    talk_refresh.setRefreshing(false);
                    return;
                }
                if (listConversationMessageResponse.getMessages() == null || listConversationMessageResponse.getMessages().isEmpty()) {
                    talk_refresh.setRefreshing(false);
                    return;
                }
                Collections.reverse(listConversationMessageResponse.getMessages());
                for(Message message:listConversationMessageResponse.getMessages()){
                    if(message != null && message.getUserMessage() != null) {
                        message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                    }

                }
                mChatDetailAdapter.insertData(listConversationMessageResponse.getMessages());
                // Scrolls to index size - 1 of the page just added; with a page of 10 messages
                // that is position 9.
                mRecyclerView.scrollToPosition(listConversationMessageResponse.getMessages().size() - 1);
                // The response's next token replaces pageToken, so the following pull requests
                // from it.
                pageToken = listConversationMessageResponse.getListResponse().getNextPageToken();
                talk_refresh.setRefreshing(false);

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // pageToken is left unchanged on failure, so the next pull asks for the same page
                // again.
                talk_refresh.setRefreshing(false);
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Loads the first page and replaces mChatMessages with the returned list; a page without a
     * list leaves it as it is. Later adds and removes work on this list and notify the adapter by
     * index.
     */
    private void getMessages() {
        // The dialog shown here is dismissed in onEnd, which follows both success and failure.
        showLoadingDialog();
        ServerManager.listMessagesV2(conversation.getId(),pageToken, new MyObserver<ListConversationMessageResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);

            }

            @Override
            protected void onData(ListConversationMessageResponse listConversationMessageResponse) {
                if (listConversationMessageResponse.getMessages() == null) {
                    return;
                }
                // The list is reversed before use, and the view then scrolls to its last index.
                Collections.reverse(listConversationMessageResponse.getMessages());
                // The response's list object itself becomes mChatMessages and also the
                // conversation's latest messages. Later adds and removes on mChatMessages
                // therefore show up in both.
                mChatMessages = listConversationMessageResponse.getMessages();
                conversation.setLastedMessages(listConversationMessageResponse.getMessages());
                for(Message message:mChatMessages){
                    if(message != null && message.getUserMessage() != null) {
                        message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                    }

                }
                // The adapter must receive the new list object; otherwise it would keep the old,
                // empty one.
                mChatDetailAdapter.setChatMessages(mChatMessages);
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.scrollToPosition(mChatMessages.size()-1);
                // Stores the next-page token, which the first pull-to-refresh then uses.
                pageToken = listConversationMessageResponse.getListResponse().getNextPageToken();



            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();

            }


            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CreateCourseActivity.this, errorResult.getMsg());
            }


        });
    }

    private void initViews() {
        // Finds every view and wires the listeners. It also fixes the recording cap from the VIP
        // flag, both in the limit label and in the first RecordTimeCount, and sizes the video
        // background from the screen width.
        mRecyclerView = findViewById(R.id.recyclerview_messages);
        talk_refresh = findViewById(R.id.talk_refresh);
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_close = findViewById(R.id.title_close);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        switch_voice_status = findViewById(R.id.switch_voice_status);
        switch_voice_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The icon is chosen for the state being switched to. Turning voice off also stops
                // any TTS that is playing.
                if (DataCenter.getInstance().isOpenVoice()) {
                    //关闭语音
                    if (AudioRecorder.getInstance().isPlaying) {
                        AudioRecorder.getInstance().stopTTs();
                    }
                    switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.close_voice_black));
                } else {
                    switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.open_voice_black));
                }
                // SPManager is written before DataCenter, so both receive the negation of the old
                // value. Swapping the two lines would store the negation of the new value in
                // SPManager.
                SPManager.INSTANCE.setOpenVoice(!DataCenter.getInstance().isOpenVoice());
                DataCenter.getInstance().setOpenVoice(!DataCenter.getInstance().isOpenVoice());
            }
        });
        bottom = findViewById(R.id.bottom);
        talk_bottom = findViewById(R.id.talk_bottom);
        // A pull loads older messages through refreshMessages, which also stops the spinner.
        talk_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();
            }
        });
        xin_shou_container = findViewById(R.id.xin_shou_container);
        xin_shou_container_blow = findViewById(R.id.xin_shou_container_blow);
        xin_shou_close = findViewById(R.id.xin_shou_close);
        talk_video_container_bg = findViewById(R.id.talk_video_container_bg);
        // Opens AiLimitTaskDialog as a cancelable bottom sheet whose peek height equals the screen
        // height; item taps inside it do nothing here.
        View.OnClickListener openTaskListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                limitTaskDialog = new AiLimitTaskDialog(CreateCourseActivity.this, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
                    @Override
                    public void onItemSingleClick(int adapterPosition, String mclick) {

                    }
                }, false);

                limitTaskDialog.setCancelable(true);
                limitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(CreateCourseActivity.this));

                limitTaskDialog.show();
            }
        };
        xin_shou_container_blow.setOnClickListener(openTaskListener);
        // Hides both xin_shou views and writes false through SPManager.setFirstCourse. Taps that
        // ClickUtil.FastClick rejects are ignored.
        xin_shou_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                SPManager.INSTANCE.setFirstCourse(false);
                xin_shou_close.setVisibility(View.GONE);
                xin_shou_container.setVisibility(View.GONE);

            }
        });
        // Opens the same dialog without a fast-click check and then runs xin_shou_close's click to
        // hide the views. That inner click still passes through ClickUtil.FastClick.
        xin_shou_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                limitTaskDialog = new AiLimitTaskDialog(CreateCourseActivity.this, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
                    @Override
                    public void onItemSingleClick(int adapterPosition, String mclick) {

                    }
                }, false);

                limitTaskDialog.setCancelable(true);
                limitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(CreateCourseActivity.this));

                limitTaskDialog.show();
                xin_shou_close.performClick();
            }
        });
        speech = findViewById(R.id.speech);
        talk_container = findViewById(R.id.talk_container);
        talk_keyboard = findViewById(R.id.talk_keyboard);
        bottom_time = findViewById(R.id.bottom_time);
        speek_cancel = findViewById(R.id.speek_cancel);
        bottom_time_play = findViewById(R.id.bottom_time_play);
        speech_time_text = findViewById(R.id.speech_time_text);
        speech_time_limit = findViewById(R.id.speech_time_limit);
        // The label matches the timer totals set below: 180 s for VIP, 60 s otherwise.
        if (DataCenter.getInstance().isVip()) {
            speech_time_limit.setText("最长 180 秒");
        } else {
            speech_time_limit.setText("最长 60 秒");
        }
        speek_ensure = findViewById(R.id.speek_ensure);
        bottom_text = findViewById(R.id.bottom_text);
        talk_to_speech = findViewById(R.id.talk_to_speech);
        talk_text_input = findViewById(R.id.talk_text_input);
        // Shows the keyboard and focuses the text box on entry, so the screen starts in text-input
        // mode.
        KeyboardUtils.showKeyboard(talk_text_input);
        talk_text_input.requestFocus();
        talk_text_send = findViewById(R.id.talk_text_send);
        talk_text_random = findViewById(R.id.talk_text_random);
        talk_random = findViewById(R.id.talk_random);
        setSoftKeyBoardListener();
        talk_keyboard.setOnClickListener(this);
        talk_text_send.setOnClickListener(this);
        talk_text_random.setOnClickListener(this);
        talk_random.setOnClickListener(this);
        title_back.setOnClickListener(this);
        speech.setOnClickListener(this);
        speek_cancel.setOnClickListener(this);
        speek_ensure.setOnClickListener(this);
        talk_to_speech.setOnClickListener(this);
        L.i(TAG, "2024.1.23 ISVIP1:" + DataCenter.getInstance().isVip());
        if (DataCenter.getInstance().isVip()) {

            // RecordTimeCount gets its total in milliseconds and a 1000 ms tick: 180000 ms is 180
            // s for VIP, and 60000 ms is 60 s otherwise.
            count = new RecordTimeCount(180000, 1000, speech_time_text);
        } else {
            count = new RecordTimeCount(60000, 1000, speech_time_text);

        }
        // The timer's end arrives in onCountFinish, which stops a recording that is still running.
        count.setCountResult(this);
        talk_video_container = findViewById(R.id.talk_video_container);
        talk_video_container.setScaleType(ScaleType.ScaleAspectFitCenter);
        // Tapping the video stops TTS playback, unless ClickUtil.FastClick rejects the tap.
        talk_video_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                AudioRecorder.getInstance().stopTTs();
            }
        });
        talk_video_bg_container = findViewById(R.id.talk_video_bg_container);
        ViewGroup.LayoutParams params = talk_video_bg_container.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(this);
        // The height follows the screen width: a width of 1080 gives 1080 / 1.618, about 667.49,
        // which the int cast truncates to 667.
        params.height = (int) (width / 1.618);
        L.i("20240624", " params.height" + width);
        talk_video_bg_container.setLayoutParams(params);
        // Connects the player to this activity; the action and monitor callbacks do nothing.
        talk_video_container.initPlayerController(this, this, new IPlayerAction() {
            @Override
            public void startAction() {

            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType) {

            }

            @Override
            public void endAction() {

            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean needReport, String type, int code, int errorSubCode, String message) {

            }
        });
        playPrepare();

    }
    /**
     * Each time the soft keyboard shows, the list jumps to its last message so the newest one
     * stays visible above the keyboard.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Reports page entry and refreshes the user without the market-review check. It then picks
        // the header background again on every resume, so a background that DataCenter holds is
        // reloaded each time.
        super.onResume();
        EventInfo enterEvent = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(enterEvent));
        refreshUser(false);

        // There are three cases. A background file whose type is the literal text "null" gets the
        // static pre_select_img and the dark back arrow. Any other file plays its asset URL as a
        // GIF. No file plays default_bg. The last two cases use the white arrow.
        if (DataCenter.getInstance().getConversationBgFile() != null && !TextUtils.isEmpty(DataCenter.getInstance().getConversationBgFile().getType()) && DataCenter.getInstance().getConversationBgFile().getType().equals("null")) {
            noBg();
            Glide.with(this).load(R.mipmap.pre_select_img).into(talk_video_container_bg);
        } else if (DataCenter.getInstance().getConversationBgFile() != null) {
            hasBg();
            Glide.with(this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
        } else if (DataCenter.getInstance().getConversationBgFile() == null) {
            hasBg();
            Glide.with(this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
        }

    }

    private void hasBg() {
        title_close.setBackground(getResources().getDrawable(R.mipmap.arrow_left_white));

    }

    private void noBg() {
        title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
    }

    /**
     * Observable.zip waits for all three activity-info requests and emits once when each has
     * emitted. Only the AI response decides whether showAiTask runs. A failure in any request, and
     * any exception in the handler, are dropped without touching the views.
     */
    private void judgeTaskStatus() {


        Observable.zip(ServerManager.limitTaskGetActivityInfoObserve(), ServerManager.aiTaskGetActivityInfoObserve(), ServerManager.taskGetActivityInfoObserve(),
                        (limitBeginnerTaskResponse,AiBeginnerTaskResponse,DailyTaskResponse) -> new combineInfo(limitBeginnerTaskResponse,AiBeginnerTaskResponse,DailyTaskResponse){})
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    try {
                        info.getLimit();
                        GetBeginnerTasksActivityInfoResponse ai = info.getAi();
                        if (judgeAi(ai)) {
                            showAiTask();
                        }

                    } catch (Exception ignored) {

                    }
                }, error -> {
                });
    }
    /**
     * Always shows xin_shou_container_blow. xin_shou_container is shown only while
     * SPManager.getFirstCreateCourse returns true.
     */
    private void showAiTask() {
        xin_shou_container_blow.setVisibility(View.VISIBLE);
        isFirstCreateCourse = SPManager.INSTANCE.getFirstCreateCourse();
        if (!isFirstCreateCourse) {
            xin_shou_container.setVisibility(View.GONE);

        } else {
            xin_shou_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the stats exist, the completed count differs from the total, and the
     * current time is before the expiration. The expiration is multiplied by 1000 before it is
     * compared with currentTimeMillis, so a value of 100 is compared as 100000 ms.
     */
    private boolean judgeLimit(GetBeginnerTasksActivityInfoResponse limitBeginnerTaskResponse) {
        if (limitBeginnerTaskResponse != null && limitBeginnerTaskResponse.getInfo() != null && limitBeginnerTaskResponse.getInfo().getStat() != null &&
                limitBeginnerTaskResponse.getInfo().getStat().getCompletedTaskCount() != limitBeginnerTaskResponse.getInfo().getStat().getTotalTaskCount()) {
            long expirationTimestamp = limitBeginnerTaskResponse.getInfo().getExpirationTimestamp();
            if (System.currentTimeMillis() < expirationTimestamp * 1000) {
                return true;

            }

        }
        return false;
    }

    /**
     * Applies the same test as judgeLimit to the AI task response. For example, 3 of 5 tasks
     * completed with the expiration still ahead gives true, while 5 of 5 gives false at any time.
     */
    private boolean judgeAi(GetBeginnerTasksActivityInfoResponse AiBeginnerTaskResponse) {
        if (AiBeginnerTaskResponse != null && AiBeginnerTaskResponse.getInfo() != null && AiBeginnerTaskResponse.getInfo().getStat() != null &&
                AiBeginnerTaskResponse.getInfo().getStat().getCompletedTaskCount() != AiBeginnerTaskResponse.getInfo().getStat().getTotalTaskCount()) {
            long expirationTimestamp = AiBeginnerTaskResponse.getInfo().getExpirationTimestamp();
            if (System.currentTimeMillis() < expirationTimestamp * 1000) {
                return true;

            }

        }
        return false;
    }

    /**
     * Asks for a conversation with the course-customization scenario. On success it loads the
     * messages. A 400 carrying the VIP-only reason shows the VIP dialog, and any other error is a
     * toast. After an error conversation stays null, so sendMessage refuses every send.
     */
    private void createConversation() {
        CreateConversationV2Request request = new CreateConversationV2Request();
        request.setScenario(scenarioEnum.SCENARIO_SCENE_COURSE_CUSTOMIZATION.name());
        ServerManager.createConversationV2(request, new MyObserver<CreateConversationV2Response>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CreateConversationV2Response createConversationV2Response) {
                conversation = createConversationV2Response.getConversation();
                if (conversation != null) {
                    getMessages();
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                if (errorResult.getCode() == 400 && errorResult.getReason().equals("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION")) {
                    showVipDialog("升级VIP，免费解锁雅思真题模考！", true, "我知道了");
                } else {
                    ToastUtils.showShort(CreateCourseActivity.this, errorResult.getMsg());
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public void onCountFinish() {
        // When the timer runs out during a recording, this takes the same path as the confirm
        // button, so the capped recording is uploaded and sent.
        if (AudioRecorder.getInstance().isRecording) {
            onSpeechButtonClicked(false);
        }

    }

    /**
     * Shows the recording bar and its animation. It then cancels the old timer and replaces count
     * with a fresh one instead of restarting it. If count is null, the bar shows but no timer runs
     * and the bottom bar stays visible.
     */
    private void changeRecordState() {
        bottom_time.setVisibility(View.VISIBLE);
        bottom_time_play.start();
        if (count == null) {
            return;
        }
        count.cancel();
        if (DataCenter.getInstance().isVip()) {
            L.i(TAG, "2024.1.23 ISVIP2:" + DataCenter.getInstance().isVip());
            count = new RecordTimeCount(180000, 1000, speech_time_text);
            count.setTotal(180000);
        } else {
            count = new RecordTimeCount(60000, 1000, speech_time_text);
            count.setTotal(60000);
        }
        count.setCountResult(this);
        count.start();
        bottom.setVisibility(View.GONE);
    }

    private void startRecord() {
        // An empty return leaves recordingPath at its earlier value.
        String startRecordingMs = AudioRecorder.getInstance().startRecording(this, null, false, true);
        if (!TextUtils.isEmpty(startRecordingMs)) {
            recordingPath = startRecordingMs;
        }
    }

    public void RecordFinish() {
        // Resets the recording UI: it clears AudioRecorder.isRecording directly, shows 00:00,
        // cancels the timer, and brings back the bottom bar. The stop and cancel paths call it on
        // the UI thread once the recorder's write has finished.
        AudioRecorder.getInstance().isRecording = false;
        speech_time_text.setText("00:00");
        if (count != null) {
            count.cancel();
        }
        bottom.setVisibility(View.VISIBLE);
        bottom_time.setVisibility(View.GONE);
        bottom_time_play.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventInfo enterEvent = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(enterEvent));
        // Stops audioService output whenever the screen leaves the foreground, after reporting
        // that the page was left.
        audioService.stop();

    }

    @Override
    protected void onDestroy() {
        // myRunnable is removed first, so the loading-text loop cannot run after teardown. The
        // rest of the teardown sits in one try block: the first exception skips the remaining
        // steps and logs its message, and super.onDestroy still runs.
        handler.removeCallbacks(myRunnable);
        try {
            audioService.release();
            AudioRecorder.getInstance().stopTTs();
            AudioRecorder.getInstance().stopUser();
            cancelSpeak();
            initialized = false;
            if (count != null) {
                count.cancel();
                count.onFinish();
            }
            mChatDetailAdapter.release();
            talk_video_container.detachView();
            talk_video_container.releasePlayerController();
            KeyboardUtils.hideKeyboard(talk_text_input);
            DataCenter.getInstance().removeTTs(this);

        } catch (Exception e) {

            L.i("wangyiwangyi", "message：" + e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Sends either text or an uploaded audio URL. For the text type only content is set; for the
     * audio type the URL and the remainTime argument go as the file URL and duration seconds; any
     * other type sends neither. A null conversation only dismisses the loading dialog. Otherwise
     * the loading dialog and its text loop start before the request, and onEnd closes the dialog.
     */
    public void sendMessage(String content, String accessUrl, String type, int remainTime) {
        if (conversation == null) {
            disMissLoadingDialogTxt();
            L.i(TAG, "sendMessage conversation is null");
            return;
        }
        showLoadingDialogTxt("Thinking...");
        randomTxt();
        SendMessageRequestV2 request = new SendMessageRequestV2();
        request.setConversationId(conversation.getId());
        request.setUserMessageType(type);
        if (type.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT. name())) {
            request.setContent(content);
        } else if (type.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
            request.setAudioFileUrl(accessUrl);
            request.setAudioFileDurationSeconds(remainTime);
        }
        ServerManager.sendMessagesV2(request, new MyObserver<SendMessageResponseV2>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(SendMessageResponseV2  sendMessageResponse) {
                if (sendMessageResponse != null) {
                    // Refreshes the user with the review-dialog check enabled, because the send
                    // count has just changed.
                    refreshUser(true);
                    if (sendMessageResponse.getCreatedMessages() != null && sendMessageResponse.getCreatedMessages().size() > 0) {
                        deleteFollow();

                        // The reply is added 500 ms later on the RecyclerView's thread.
                        // deleteResend runs first there, so a retry placeholder, which sits last,
                        // is removed before the new messages are appended.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                deleteResend();

                                Collections.reverse(sendMessageResponse.getCreatedMessages());
                                // Clears showNextSuggestion on every message already in the list,
                                // so no earlier message keeps showing one once the reply arrives.
                                for (Message message : mChatMessages) {
                                    if (message != null) {
                                        message.setShowNextSuggestion(false);
                                    }
                                }
                                mChatDetailAdapter.addData(sendMessageResponse.getCreatedMessages());
                                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);


                                // A numeric token grows by 2, so "5" becomes "7". An empty token
                                // becomes "3". A non-numeric token stays as it is, because the
                                // parse exception is swallowed.
                                if (!TextUtils.isEmpty(pageToken)) {
                                    try {
                                        int temp = Integer.valueOf(pageToken);
                                        temp = temp + 2;
                                        pageToken = String.valueOf(temp);
                                    } catch (Exception ex) {

                                    }
                                } else {
                                    pageToken = "3";
                                }
                            }
                        }, 500);
                    }

                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialogTxt();

            }

            @Override
            protected void onError(ErrorResult bean) {
                // An insufficient balance opens the pay page and then still adds a retry
                // placeholder. Risky content and empty audio recognition return without a
                // placeholder. Any other 400 reason and every other code fall through to the
                // placeholder.
                if (bean.getCode() == 400) {
                    if (bean.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")) {
                        showCharge();
                    } else if (bean.getReason().equals("ERROR_REASON_RISK_MESSAGE")) {
                        showIllegal();
                        return;

                    }else if ("ERROR_REASON_AUDIO_FILE_RECOGNITION_CONTENT_IS_EMPTY".equals(bean.getReason())) {
                        ToastUtils.showShort(CreateCourseActivity.this, bean.getMsg());
                        return;

                    }
                }
                // With no text, this is an audio send. The placeholder takes the duration that was
                // sent.
                if (TextUtils.isEmpty(content)) {
                    showResend("", recordingPath, "", accessUrl, true, remainTime);
                } else {
                    showResend(content, recordingPath, "", "", true, 0);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable warning dialog whose single button dismisses it. Failures while
     * building it are swallowed.
     */
    private void showIllegal() {
        try {
            View viewDialog = LayoutInflater.from(this).inflate(R.layout.show_illegal, null, false);
            Button illegal_btn = viewDialog.findViewById(R.id.illegal_btn);
            TextView illegal_content = viewDialog.findViewById(R.id.illegal_content);
            TextView illegal_title = viewDialog.findViewById(R.id.illegal_title);
            illegal_content.setText("请勿谈论涉政涉暴涉黄等敏感话题！否则将对您进行封号处理，产生的全部后果将由您本人承担，请换话题讨论。");
            illegal_title.setText("重要提醒");

            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(viewDialog);
            dialog.show();
            illegal_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();

                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Fetches user info and hands the detail to userUtil.refreshUserInfo; a response without
     * detail or summary is ignored. When isSendMessage is true, the market review dialog opens if
     * the total send count equals one of the listed values and SPManager.getMarketGift is false.
     */
    private void refreshUser(boolean isSendMessage) {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {

            @Override
            protected void onBegin(Disposable d) {

                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse != null) {
                    if (getUserInfoResponse.getUserDetail() == null || getUserInfoResponse.getUserDetail().getSummary() == null) {
                        return;
                    }
                    UserDetail userDetail = getUserInfoResponse.getUserDetail();
                    if (isSendMessage && userDetail != null) {
                        UserSummary summary = userDetail.getSummary();
                        // Only exact matches count: a total of 34 opens the dialog, but 35 does
                        // not. The values run from 13 to 1597.
                        if (summary != null && summary.getUserStat() != null && (summary.getUserStat().getTotalMessageSendCount() == 13 || summary.getUserStat().getTotalMessageSendCount() == 34 || summary.getUserStat().getTotalMessageSendCount() == 55
                                || summary.getUserStat().getTotalMessageSendCount() == 89 || summary.getUserStat().getTotalMessageSendCount() == 144 || summary.getUserStat().getTotalMessageSendCount() == 233 ||
                                summary.getUserStat().getTotalMessageSendCount() == 377 || summary.getUserStat().getTotalMessageSendCount() == 610 || summary.getUserStat().getTotalMessageSendCount() == 987 ||
                                summary.getUserStat().getTotalMessageSendCount() == 1597
                        )) {
                            if(!SPManager.INSTANCE.getMarketGift()){
                                MarketEvaluationDialog marketEvaluationDialog = new MarketEvaluationDialog(CreateCourseActivity.this, R.style.bottom_sheet_dialog);
                                marketEvaluationDialog.setCancelable(true);
                                marketEvaluationDialog.show();

                            }

                        }

                    }
                    userUtil.refreshUserInfo(CreateCourseActivity.this, userDetail);
                    if (userDetail.getSummary().getUserStat() != null) {
                        userDetail.getSummary().getUserStat().getDailyStat();
                    }

                }
            }

            @Override
            protected void onError(ErrorResult mErrorResult) {
                L.i(TAG, "login onError :" + mErrorResult.getMsg());
            }

            @Override
            protected void onEnd() {
            }


        });
    }

    /**
     * Returns false at the first permission that is not granted. A null context or a null array
     * yields true.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles the input bar and the title back button. Taps that ClickUtil.FastClick(500)
        // rejects are dropped before any branch runs.
        if (ClickUtil.FastClick(500)) {
            return;
        }
        Intent intent = new Intent();
        int i = v.getId();
        // Switches from the voice bar to the text bar and focuses the input.
        if (i == R.id.talk_keyboard) {
            bottom.setVisibility(View.GONE);
            bottom_text.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(talk_text_input);
            talk_text_input.requestFocus();
        }
        else if (i == R.id.talk_text_send) {
            // An empty box sends its hint, which getRandomTxt set to keyContent or a server tip.
            // The box is not cleared because it holds nothing.
            if (TextUtils.isEmpty(talk_text_input.getText().toString().trim())) {
                sendMessage(talk_text_input.getHint().toString().trim(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
                KeyboardUtils.hideKeyboard(talk_text_input);
                return;
            }
            sendMessage(talk_text_input.getText().toString().trim(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
            talk_text_input.setText("");
            KeyboardUtils.hideKeyboard(talk_text_input);
        } else if (i == R.id.talk_text_random) {
            getRandom();
        } else if (i == R.id.talk_random) {
            bottom.setVisibility(View.GONE);
            bottom_text.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(talk_text_input);
            talk_text_input.requestFocus();
            getRandom();
        } else if (i == R.id.title_back) {
            // Applies the same unsaved-message check as the back key. When nothing is unsaved it
            // finishes directly instead of deferring to default key handling.
            if (mChatMessages != null && mChatMessages.size() > 0) {
                for (Message message : mChatMessages) {
                    // 如果有一个消息的isSaved为false，则return showResult();
                    if (message.getSystemMessage() != null && !message.isSaved()) {
                        showResult();
                        return;
                    }
                }
            }
            KeyboardUtils.hideKeyboard(talk_text_input);
            finish();
        } else if (i == R.id.speech) {
            onSpeechButtonClicked(true);
        } else if (i == R.id.speek_cancel) {
            cancelSpeak();
        } else if (i == R.id.speek_ensure) {
            onSpeechButtonClicked(false);
        } else if (i == R.id.talk_to_speech) {
            KeyboardUtils.hideKeyboard(talk_text_input);
            bottom.setVisibility(View.VISIBLE);
            bottom_text.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a server tip into the box as real text and moves the cursor after its last character.
     * An empty or missing tip changes nothing, and errors are only logged.
     */
    private void getRandom() {

        ServerManager.customizationGetTips(new MyObserver<GetCustomizationTipsResponse>() {


            @Override
            protected void onBegin(Disposable d) {

                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCustomizationTipsResponse getCustomizationTipsResponse) {
                if (getCustomizationTipsResponse == null || TextUtils.isEmpty(getCustomizationTipsResponse.getTip())) {
                    return;
                }
                talk_text_input.setText(getCustomizationTipsResponse.getTip());
                talk_text_input.setSelection(getCustomizationTipsResponse.getTip().length());
            }

            @Override
            protected void onEnd() {


            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.i("异常信息为：" + errorResult.getMsg());
            }

        });
    }

    /**
     * Sets the hint rather than the text. A non-empty keyContent takes precedence over the tip and
     * is also passed to Utils.copy. This happens only after a non-empty tip arrives, so when the
     * tip request fails, the hint does not show keyContent either.
     */
    private void getRandomTxt() {

        ServerManager.customizationGetTips(new MyObserver<GetCustomizationTipsResponse>() {


            @Override
            protected void onBegin(Disposable d) {

                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCustomizationTipsResponse getCustomizationTipsResponse) {
                if (getCustomizationTipsResponse == null || TextUtils.isEmpty(getCustomizationTipsResponse.getTip())) {
                    return;
                }
                if (!TextUtils.isEmpty(keyContent)) {
                    Utils.copy(keyContent, CreateCourseActivity.this);
                    talk_text_input.setHint(keyContent);
                } else {
                    talk_text_input.setHint(getCustomizationTipsResponse.getTip());
                }

            }

            @Override
            protected void onEnd() {


            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.i("异常信息为：" + errorResult.getMsg());
            }

        });
    }

    /**
     * Stops recording and, after the recorder's writeFinish callback, resets the UI on the UI
     * thread. Unlike the confirm path, it never uploads. onDestroy also calls it.
     */
    private void cancelSpeak() {
        writeListener writeListener = new writeListener() {
            @Override
            public void writeFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordFinish();

                    }
                });
            }

            @Override
            public void onPrepare(boolean state) {

            }
        };
        AudioRecorder.getInstance().stopRecording(writeListener);
    }

    private void showCharge() {
        // A finishing or destroyed activity skips the pay page.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        gotoPayPage("对话次数\n免费额度已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_MESSAGE_BALANCE.name(), pageName);
    }

    /**
     * Starts the upload chain for recordingPath and shows the loading dialog. The content type is
     * built from type and extension, so audio and wav give audio/wav. On error the placeholder
     * stores no upload URL and marks the upload as failed, so ResendMessage restarts from this
     * method.
     */
    private void getUploadUrl(String extension, String type, String scene) {
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(extension);
        request.setFileType(type);
        request.setFileUploadScene(scene);
        showLoadingDialogTxt("Thinking...");
        randomTxt();
        ServerManager.GetUploadUrl(request, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse getUploadUrlResponse) {
                String contentType = type + "/" + extension;
                uploadVideo(contentType, getUploadUrlResponse.getUploadUrl(), getUploadUrlResponse.getAccessUrl());
            }

            @Override
            protected void onError(ErrorResult mErrorResult) {
                disMissLoadingDialogTxt();

                ToastUtils.showShort(CreateCourseActivity.this, "获取语音地址出错:" + mErrorResult.getMsg());
                showResend("", recordingPath, "", "", false, remainTime);


            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void uploadVideo(String contentType, final String uploadUrl, final String AccessUrl) {
        try {
            // Uploads the file at recordingPath to uploadUrl, then sends AccessUrl as an audio
            // message. On failure or an exception, the placeholder keeps both URLs, so a retry can
            // upload again without requesting a new URL.
            UploadUtils.getInstance().upload(this, contentType, uploadUrl, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadSuccess() {
                    // For a remainTime of 60 or less, the duration sent depends on file size. The
                    // length divided by 1048576 gives MB: a 2097152-byte file is 2.0 and is sent
                    // as 61, while a 1048576-byte file is 1.0 and keeps remainTime. Values over 60
                    // are sent unchanged.
                    if (remainTime <= 60) {
                        double fileSizeInMB = (double) new File(recordingPath).length() / (1024 * 1024);
                        System.out.println("文件大小：" + String.format("%.2f", fileSizeInMB) + " MB");
                        if (fileSizeInMB >= 2.0) {
                            sendMessage("", AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), 61);

                        } else {
                            sendMessage("", AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), remainTime);

                        }

                    } else {
                        sendMessage("", AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), remainTime);
                    }

                }

                @Override
                public void uploadFail() {
                    showResend("", recordingPath, uploadUrl, AccessUrl, false, remainTime);
                    disMissLoadingDialogTxt();
                }
            });
        } catch (Exception e) {
            disMissLoadingDialogTxt();
            showResend("", recordingPath, uploadUrl, AccessUrl, false, remainTime);
            ToastUtils.showShort(this, "获取语音地址出错,请重试");

        }


    }


    /**
     * Stops AudioRecorder playback; called before a new recording starts.
     */
    public void stopPlay() {
        AudioRecorder.getInstance().stopPlay();
    }

    /**
     * Stops TTS playback and swallows any exception.
     */
    public void stop() {
        try {
            L.i("wangyi1", "isSpeak stop:");
            AudioRecorder.getInstance().stopTTs();
        } catch (Exception e) {

        }
    }

    /**
     * An argument of true starts a recording; false stops it and begins the upload chain. The
     * permission check runs first for both modes, and when it returns false the call ends and the
     * callback repeats the same mode later.
     */
    public void onSpeechButtonClicked(boolean isRecording) {
        speechClick = true;
        // 没有录音权限时先申请，授权后再次进入
        if (!RequestPermissionDialog.requestPermissionsIfNeeded(this,RequestPermissionDialog.PermissionType.RECORD,()->{
            onSpeechButtonClicked(isRecording);
            return Unit.INSTANCE;
        })) return;
        // remainTime is read from count before RecordFinish cancels the timer. The upload URL is
        // requested only inside the recorder's writeFinish callback, after the stop has been
        // handled.
        if (!isRecording) {

            writeListener writeListener = new writeListener() {
                @Override
                public void writeFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (count != null) {
                                remainTime = count.getRemainTime();
                            }
                            RecordFinish();
                            L.i(TAG, "recordingPath:" + recordingPath);
                            getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                        }
                    });
                }

                @Override
                public void onPrepare(boolean state) {

                }
            };
            AudioRecorder.getInstance().stopRecording(writeListener);

            return;
        }
        try {
            // Start order is UI and timer first, then stop any playback, then record. An exception
            // from these steps is only logged.
            changeRecordState();
            stopPlay();
            startRecord();

        } catch (Exception unexpected) {
            Log.e("SpeechSDKDemo", "unexpected " + unexpected.getMessage());
        }
    }

    /**
     * With isFollowing false this returns at once. Otherwise it removes the last message, notifies
     * the adapter, and clears the flag.
     */
    public void deleteFollow() {
        if (!isFollowing) {
            return;
        }
        mChatMessages.remove(mChatMessages.size() - 1);
        mChatDetailAdapter.notifyItemRemoved(mChatMessages.size() - 1);
        mChatDetailAdapter.notifyItemRangeRemoved(mChatMessages.size(), 1);
        mChatDetailAdapter.notifyDataSetChanged();

        isFollowing = false;
    }

    /**
     * Removal runs through runOnUiThread, which runs it immediately on the UI thread and posts it
     * from other threads. The notify uses the size after removal, which equals the removed index:
     * 5 items become 4, and position 4 is reported.
     */
    public void deleteResend() {
        if (!isResending) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChatMessages.remove(mChatMessages.size() - 1);
                mChatDetailAdapter.notifyItemRemoved(mChatMessages.size());
                isResending = false;
            }

        });
    }

    /**
     * Appends a failed user message, marked by setError(true), that carries what a retry needs:
     * the text for text sends, or the record path, upload URL, access URL, upload flag and
     * duration for audio. An existing placeholder is removed first, so repeated failures leave
     * one. The type is text for both kinds; ResendMessage picks its path from content and the
     * flags instead.
     */
    public void showResend(String text, String path, String uploadUrl, String accessUrl, boolean isUploadSuccess, int remainTime) {
        if (isResending) {
            deleteResend();
        }
        isResending = true;
        Message message = new Message();
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(text);
        userMessage.setError(true);
        userMessage.setRecordpath(path);
        userMessage.setUploadurl(uploadUrl);
        userMessage.setAudioFileUrl(accessUrl);
        userMessage.setAccessUrl(accessUrl);
        userMessage.setUploadSuccess(isUploadSuccess);
        userMessage.setRemainTime(remainTime);
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name());
        message.setUserMessage(userMessage);
        mChatMessages.add(message);
        // The list change happens here, but the notify and the scroll are posted to the UI thread.
        runOnUiThread(() -> {
            runOnUiThread(() -> {
                mChatDetailAdapter.notifyItemInserted(mChatMessages.size() - 1);
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
            });
        });

    }

    /**
     * Restarts a failed send from the step that failed. Text is resent as text. Audio with no
     * stored upload URL requests a new one. Audio with a stored URL uploads to it again. Audio
     * that already uploaded sends its stored access URL.
     */
    public void ResendMessage(UserMessage userMessage) {
        if (!TextUtils.isEmpty(userMessage.getContent())) {

            sendMessage(userMessage.getContent(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
        } else if (!userMessage.isUploadSuccess()) {

            //没有成功上传
            if (TextUtils.isEmpty(userMessage.getUploadurl())) {
                //上传失败，重新上传
                recordingPath = userMessage.getRecordpath();
                getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
            } else {
                // Reuses the stored upload and access URLs and rebuilds the content type as
                // audio/wav.
                recordingPath = userMessage.getRecordpath();
                String extension = fileExtensionEnum.wav.name();
                uploadVideo(fileTypeEnum.audio.name() + "/" + extension, userMessage.getUploadurl(), userMessage.getAccessUrl());
            }

        } else {
            //上传成功
            if (userMessage.getRemainTime() <= 60) {
                // Same 2 MB / 61 s rule as in uploadVideo. The size is read from the message's own
                // userMessage.getRecordpath().
                double fileSizeInMB = (double) new File(userMessage.getRecordpath()).length() / (1024 * 1024);
                System.out.println("文件大小：" + String.format("%.2f", fileSizeInMB) + " MB");
                if (fileSizeInMB >= 2.0) {
                    sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), 61);

                } else {
                    sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), userMessage.getRemainTime());

                }

            } else {
                sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), userMessage.getRemainTime());
            }
        }
    }

    @Override
    public void portraitChange() {

    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFail() {

    }

    @Override
    public void onPayCancel() {

    }


    /**
     * Removes any pending myRunnable before posting a new one 2000 ms later, so repeated calls
     * keep a single loop.
     */
    private void randomTxt() {
        try {
            handler.removeCallbacks(myRunnable);
            handler.postDelayed(myRunnable, 2000);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every 2000 ms, while the loading dialog is showing and its text view exists, replaces the
     * text with Utils.getRandomStr and schedules itself again. Once the dialog is hidden, the next
     * run ends the loop.
     */
    private final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialogTxt.isShowing() && loadViewTxt != null) {
                loadViewTxt.setText(Utils.getRandomStr(CreateCourseActivity.this));
                randomTxt();
            }
        }
    };

    @Override
    public void disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if (loadingViewTxt != null) {
                    loadingViewTxt.stopAnimator();
                }
                loadingDialogTxt.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showLoadingDialogTxt(String txt) {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialogTxt(null, null, txt);
    }

    @Override
    public void showLoadingDialogTxt(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnKeyListener keyListener, String txt) {
        L.i(TAG, "showLoading");
        if (loadingDialogTxt == null || !loadingDialogTxt.isShowing()) {
            try {
                if (loadingDialogTxt == null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    // The dialog is shown before setContentView, and the custom layout then
                    // replaces the AlertDialog's default content.
                    loadingDialogTxt = new AlertDialog.Builder(this).create();
                    loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                    loadingDialogTxt.show();
                    loadingDialogTxt.setCancelable(false);
                    View viewMain = layoutInflater.inflate(R.layout.create_course_dialog_loading_txt, null);
                    loadingViewTxt = viewMain.findViewById(R.id.view_loading);
                    loadViewTxt = viewMain.findViewById(R.id.view_loading_txt);
                    loadViewTxt.setText(TextUtils.isEmpty(txt) ? "Thinking..." : txt);
                    TextView loadViewTxt1 = viewMain.findViewById(R.id.view_loading_txt1);
                    loadViewTxt1.setText("请耐心等待5~15秒");
                    ImageView closeLoadingView = viewMain.findViewById(R.id.view_loading_close);
                    // The close icon hides only the dialog; the request keeps running, and its
                    // onEnd later finds the dialog already hidden.
                    closeLoadingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            disMissLoadingDialogTxt();
                        }
                    });
                    loadingViewTxt.startAnimator();
                    loadingDialogTxt.setContentView(viewMain);
                    loadingDialogTxt.setCancelable(false);
                    // Every dismissal, from code or from the close icon, stops and clears the
                    // loading animation.
                    loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (loadingViewTxt != null) {
                                loadingViewTxt.stopAnimator();
                                loadingViewTxt.clearAnimation();
                            }
                        }
                    });
                } else {
                    loadingDialogTxt.show();
                    if (loadingViewTxt != null) {
                        loadingViewTxt.startAnimator();
                    }
                }
                if (cancelListener != null) {
                    loadingDialogTxt.setOnCancelListener(cancelListener);
                }
                if (keyListener != null) {
                    loadingDialogTxt.setOnKeyListener(keyListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
        }
    }


    /**
     * Switches the AIHumanView to its speaking animation.
     */
    private void playVideo() {
        talk_video_container.playSpeakingStatus();
    }

    /**
     * Switches the AIHumanView to its idle animation, which is also the state at startup.
     */
    private void playPrepare() {
        talk_video_container.playIdleStatus();
    }


    @Override
    public void speakStart() {
        L.i(TAG, "speakStart ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideo();
            }
        });

    }

    @Override
    public void speakFinish() {
        L.i(TAG, "speakFinish ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
            }
        });
    }

}
