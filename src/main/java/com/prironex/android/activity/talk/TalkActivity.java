/*
 * Runs one conversation-practice screen. onCreate resolves the conversation from the intent, from
 * ConversationCache, from DataCenter's list or by creating one on the server, then loads its
 * newest page, and pull-to-refresh prepends older pages by pageToken. Typed text goes straight to
 * the presenter; speech is recorded by AudioRecorder, uploaded to a URL fetched from the server,
 * and sent as an audio message whose answer comes back through the TalkContract.View callbacks.
 * Replies are appended to mChatMessages, the list shared with ChatDetailAdapter, and played while
 * TTS callbacks switch the virtual-human clip. A failed send leaves a resend row at the end and
 * follow-reading adds a temporary last row, so flags track both rows for removal before new
 * messages arrive.
 */
package com.prironex.android.activity.talk;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.activity.talk.adapter.ChatDetailAdapter;
import com.prironex.android.activity.talk.mvp.TalkContract;
import com.prironex.android.activity.talk.mvp.TalkPresenter;
import com.prironex.android.activity.talksetting.TalkSettingActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.InspireAdapter;
import com.prironex.android.adapter.TranslateAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.MarketEvaluationDialog;
import com.prironex.android.dialog.PolishContentDialog;
import com.prironex.android.dialog.PolishPronounceDialog;
import com.prironex.android.dialog.PolishSentencePronounceDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.contentFinishListener;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.AIReplyResp;
import com.prironex.android.model.Accent.ShowAccent;
import com.prironex.android.model.Accent.ShowAccentList;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.TranslateBean;
import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.conversationBg.GetConversationBgRequest;
import com.prironex.android.model.conversationBg.GetConversationBgResponse;
import com.prironex.android.model.conversationV2.ChangeTopicRequest;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.CreateConversationV2Request;
import com.prironex.android.model.conversationV2.CreateConversationV2Response;
import com.prironex.android.model.conversationV2.ListConversationMessageResponse;
import com.prironex.android.model.conversationV2.PracticeReportProcessInfo;
import com.prironex.android.model.conversationV2.SendMessageRequestV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.ielts.GenerateMockTestReportRequest;
import com.prironex.android.model.ielts.GenerateMockTestReportResponse;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.reply.GenerateReplyTipsRequest;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.settingsave.SaveSettingsRequest;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.model.settingsave.SettingsV2;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.DensityUtil;
import com.prironex.android.utils.IncreaseTextView;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.PracticeRecordCache;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.TranslucencyView;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.WrapContentLinearLayoutManager;
import com.prironex.android.utils.aliyun.aliUtil;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;
import com.prironex.android.view.HighlightPosition;
import com.prironex.android.view.TalkSettingGuideView;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen for a conversation scenario, covering voice and text input, settings changes and
 * practice reports.
 * <p>
 * Chat screen for one conversation. It loads and pages messages, runs the first-use guide overlay,
 * and reacts to mock-test report progress.
 * <p>
 * Chat screen for a conversation: sends text or audio messages, plays replies, and refreshes the
 * user's daily stats and pronunciation rate shown in the report views.
 * <p>
 * Chat screen that takes spoken or typed replies. It also handles the top-bar expand toggle, the
 * translation and edit bottom sheets, and the recording bar. Every tap goes through the single
 * onClick below.
 * <p>
 * Chat practice screen. It sends edited messages, changes the topic, translates text, looks up
 * words and generates the practice report for the current conversation.
 * <p>
 * Chat screen that holds the message list, records and uploads the user's speech, and opens the
 * polish and shadowing dialogs for a message.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, OnTTSStateListener, TalkContract.View {
    /**
     * Owns the rows. After each setChatMessages this screen reads getChatMessages back into
     * mChatMessages, so positions used here are the adapter's positions.
     */
    private ChatDetailAdapter mChatDetailAdapter;
    private  RecyclerView mRecyclerView;
    public static final int SAMPLE_RATE = 16000;
    static final int WAVE_FRAM_SIZE = 640;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Holds a scenarioEnum name from the intent. It is compared with .equals in many places
     * without a null check, so callers must always pass config.SCENARIO.
     */
    private String scenario;//场景
    private ConversationBgFile conversationBgFile;
    /**
     * Stays null until it is handed over, found or created. Most server actions on this screen
     * return early while it is null.
     */
    private ConversationV2 conversation;
    private PopupWindow mPopupWindow;  // 弹框
    private Message selectedMessage;
    private View mPopContentView;   // 浮窗视图
    private boolean isInited=false;
    /**
     * The mock-test id sent when an IELTS conversation has to be created here or after the VIP
     * grant is accepted.
     */
    private  String IeltsMockTestId;
    private String sceneSimulationMockTestId="";
    /**
     * Ordered oldest first and newest last, as shown on screen. Any change made to it directly, as
     * in deleteFollow, deleteResend and showResend, must be followed by a notify call on the
     * adapter so the rows stay in step.
     */
    private List<Message> mChatMessages = new ArrayList<>();   // 消息数据列表
    private boolean  isContinueTalk=false;

    private String CoursePackageId;
    private RelativeLayout bottom;
    private LinearLayout bottom_report;
    private LinearLayout bottom_text;
    private LinearLayout bottom_time;
    private LinearLayout bottom_time_container1;
    private RecordView bottom_time_play;
    /**
     * Countdown for the recording limit of 180 s for VIP users and 60 s for others, ticking once
     * per second into speech_time_text. Its finish calls onCountFinish, which stops and sends a
     * recording that is still running. changeRecordState replaces it for each new recording.
     */
    private RecordTimeCount count;
    private ImageView guide_last_step;
    private boolean isPurchased;
    private float lastScrollY;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * mPressedPos, mRawX and mRawY describe the last long-pressed row; mRawX and mRawY hold its
     * top-left corner on screen, which initPopWindow uses to place the options popup.
     */
    private int mPressedPos;
    private float mRawX;
    private float mRawY;
    private String playVoice;
    private TextView speak_time;
    private RelativeLayout speech;
    private TextView speech_time_limit;
    private TextView speech_time_text;
    private LinearLayout speek_cancel;
    private RelativeLayout speek_ensure;
    private TextView speek_ensure_txt;
    private ImageView talk_activity_close;
    private LinearLayout talk_activity_container;
    private LinearLayout talk_activity_to_pay;
    private TextView talk_activity_txt;
    private RelativeLayout talk_change;
    private RelativeLayout talk_change1;
    private RelativeLayout talk_change2;
    private RelativeLayout talk_chinese;
    private RelativeLayout talk_chinese1;
    private RelativeLayout talk_chinese2;
    private RelativeLayout talk_container;
    private LinearLayout talk_difficulty_container;
    private TextView talk_difficulty_txt;
    private ImageView talk_expand;
    private RelativeLayout talk_hand_paper;
    private RelativeLayout talk_hand_paper1;
    private RelativeLayout talk_hand_paper2;
    private RelativeLayout talk_inspire;
    private RelativeLayout talk_inspire1;
    private RelativeLayout talk_inspire2;
    private View talk_inspire_notice;
    private View talk_inspire_notice1;
    private View talk_inspire_notice2;
    private ImageView talk_keyboard;
    private SwipeRefreshLayout talk_refresh;
    private LinearLayout talk_report_container;
    private IncreaseTextView talk_report_new_learn;
    private IncreaseTextView talk_report_new_relearn;
    private IncreaseTextView talk_report_rate1;
    private IncreaseTextView talk_report_rate2;
    private TextView talk_report_rate3;
    private TextView talk_report_rate4;
    private ImageView talk_setting;
    private RelativeLayout talk_setting1;
    private View talk_setting_notice1;
    private Button talk_show_report;
    private EditText talk_text_input;
    private ImageView talk_text_send;
    private ImageView talk_title_portrait;
    private ImageView talk_to_speech;
    private RelativeLayout talk_video_bg_container;
    private AIHumanView talk_video_container;
    private ImageView talk_video_container_bg;
    private RelativeLayout title_back;
    private ImageView title_close;
    private TextView title_title;
    private ConstraintLayout title_title_container;
    private String page = "Page_Chat";

    private int requestCode = 5;
    private String TAG=TalkActivity.class.getSimpleName();
    private String recordingPath = "";    // 当前录音的本地音频路径
    /**
     * Token for the next older page of history. Empty means either nothing has been loaded yet or
     * there is no older page. The send, edit and topic-change paths move it on when it holds a
     * number.
     */
    private String pageToken = "";
    /**
     * refuse mirrors the stored 'refuse' preference; speechClick marks that the last permission
     * request came from a speech action, so onRequestPermissionsResult can decide whether to offer
     * the settings page again.
     */
    private boolean refuse = false;
    private boolean speechClick = false;
    /**
     * True from startRecord until cancelSpeak. While it is set, the end of an audio reply's
     * playback starts the next recording, which keeps a spoken back-and-forth going without taps.
     */
    private boolean isTalking = false;
    /**
     * Whether a background image is shown behind the video area. expand picks white or black
     * top-bar icons from it.
     */
    private boolean hasBg = true;
    private boolean mInit = false;
    Handler handler = new Handler();
    /**
     * Seconds elapsed in the current recording, shown in speak_time. RecordFinish sets it back to
     * 0.
     */
    int recordTime = 0;
    // Advances the recording timer display once per second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recordTime++;
            // recordTime is in seconds and is multiplied by 1000 before formatting; for example 65
            // passes 65000 ms.
            speak_time.setText(TimeUtils.getDateCoverString(recordTime * 1000));
            Log.d("Timer", "Count: " + String.valueOf(count));
            // Posts itself again every second until RecordFinish removes it. startRecord only
            // posts it while recordTime is 0, so a recording that is already counting does not get
            // a second loop.
            handler.postDelayed(this, 1000L);
        }
    };
    /**
     * Whether the video area is showing. The talk_expand button calls retract when it is true and
     * expand when it is false.
     */
    private boolean isExpand = false;
    private boolean isTop = true;
    /**
     * Read from count when a recording ends; it is passed as the audio duration when the message
     * is sent and kept in the resend row.
     */
    private int remainTime = 0;//剩余时间
    /**
     * While set, the last element of mChatMessages is the follow row that showFollow added, and
     * deleteFollow removes that last element.
     */
    private boolean isFollowing = false;   //是否正在跟读中
    /**
     * When true, a generated report also marks the course's practice section completed through
     * courseSync.
     */
    private boolean isFromLesson = false;
    private boolean showLesson = true;
    public String lessonId = "";
    // 判断是否需要展示课程
    private boolean isShowLesson = false;
    //是否正在重发中
    private boolean isResending = false;
    boolean initialized = false;
    /**
     * Normal or challenge mode, from the config.conversationMode extra. Challenge mode blurs the
     * AI replies and turns off the tools on the message rows.
     */
    public ConversationMode conversationMode = ConversationMode.NORMAL_MODE;
    /**
     * Set by the chat list before it opens the shadowing dialog of an AI reply.
     */
    public boolean isShowChinese = false;
    // True from sending a message until its reply or failure arrives
    private boolean isSending = false;
    /**
     * Sends messages and fetches history and reports; its answers come back through the
     * TalkContract.View methods at the end of this class. Released in onDestroy.
     */
    private TalkPresenter presenter;
    /**
     * Passed to InspireAdapter for the requests its rows make and cleared in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Must run before any recording starts; onCreate calls it before initViews.
     */
    private void initRecorder(){
        AudioRecorder.getInstance().init(this);
    }
    String asset_path;
    /**
     * Returns true only when every listed permission is already granted. Otherwise it shows an
     * explanation dialog whose positive button asks the system for the permissions with request
     * code 5, and returns false so the caller stops; the answer arrives later in
     * onRequestPermissionsResult. From Android 13 (TIRAMISU) it asks for READ_MEDIA_AUDIO instead
     * of the two external-storage permissions.
     */
    public boolean checkPermission() {
        // 检查用户是否授予特定的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // hasPermissions stops at the first permission that is not granted and shows it in a
            // toast, so at most one toast appears per check.
            if (!hasPermissions(this, Manifest.permission.RECORD_AUDIO ,Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.INTERNET)) {
                MaterialDialog.Builder materialDialog= new MaterialDialog.Builder(this)
                        .content("为了给您提供语音交互服务，示例英语即将向系统申请麦克风、文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (ClickUtil.FastClick()) return;
                                // Request code 5 is the only code onRequestPermissionsResult
                                // handles.
                                ActivityCompat.requestPermissions(TalkActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,android.Manifest.permission.INTERNET},
                                        5);
                            }
                        }).cancelable(false);
                materialDialog.positiveText("同意")
                        .negativeText("不允许").show();
                // The caller gets false even if the user grants the permissions a moment later;
                // the next tap on a speech control checks again and then proceeds.
                return false;
            } else {
                return true;
            }
        } else{
            if (!hasPermissions(this, Manifest.permission.RECORD_AUDIO , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.INTERNET)) {
                MaterialDialog.Builder materialDialog= new MaterialDialog.Builder(this)
                        .content("为了给您提供语音交互服务，示例英语即将向系统申请麦克风、文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")

                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (ClickUtil.FastClick()) return;
                                ActivityCompat.requestPermissions(TalkActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.INTERNET},
                                        5);
                            }
                        }).cancelable(false);
                materialDialog.positiveText("同意")
                        .negativeText("不允许").show();
                return false;
            } else {
                return true;
            }
        }

    }
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Handles only request code 5. On a denial, the first denial ever stores 'refuse' in userData
     * and offers the app's system settings page. After that, the settings dialog appears again
     * only when the request came from a speech action. speechClick is cleared on both denial
     * paths.
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode==5){
            // Any single denied entry makes the whole request count as denied.
            boolean permissionGranted = true;

            // 检查是否所有权限都被授予
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                }
            }

            // An empty grantResults array, which the platform gives when a request is interrupted,
            // leaves permissionGranted true, so the length check makes that case count as a
            // denial. Nothing happens on success; the user taps the speech control again to
            // record.
            if (grantResults != null && grantResults.length > 0 && permissionGranted) {


            } else {
                // 如果权限被拒绝
                SharedPreferences sharedPreferences;
                sharedPreferences=getSharedPreferences("userData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor =sharedPreferences.edit();
                refuse=sharedPreferences.getBoolean("refuse",false);
                // Trace: refuse false means the first denial, so the dialog shows. refuse true and
                // speechClick false means a denial not tied to a speech tap, so the flag is only
                // cleared. refuse true and speechClick true shows the dialog again.
                if(refuse&&!speechClick){
                    speechClick=false;
                }else{
                    speechClick=false;
                    editor.putBoolean("refuse",true);
                    editor.commit();
                    MaterialDialog.Builder materialDialog= new MaterialDialog.Builder(this)
                            .content("请确保授予语音、存储权限后，继续使用该功能")
                            .title("获取权限失败")

                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (ClickUtil.FastClick()) return;
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);

                                    // Opens the app's system settings through the same launcher
                                    // that TalkSettingActivity uses; when the result carries no
                                    // data, the launcher callback skips to refreshHide.
                                    intentActivityResultLauncher.launch(intent);

                                }
                            }).cancelable(false);
                    materialDialog.positiveText("确定")
                            .negativeText("取消").show();

                }
            }
        }
    }

    /**
     * Order matters here: the intent is read and the conversation resolved before initViews,
     * because initViews, playPrepare and the title setup all read scenario. The adapter is created
     * in setViewsData only after initViews has found mRecyclerView and given it a layout manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);
        presenter = new TalkPresenter(this);

//        设置界面顶部多出来的状态栏
        getWindow().getDecorView();
        // Lays the content out under the status bar with dark status-bar icons; the next line
        // makes the bar itself transparent.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The result is ignored here. This only brings up the permission dialog early, and every
        // speech action checks again.
        try{
            checkPermission();
        }catch (Exception e){
            Log.e("SpeechSDK", "could not init sdk, " + e.getMessage());
        }
        Intent intent=getIntent();
        if(intent!=null){
            scenario=intent.getStringExtra(config.SCENARIO);
            conversation= (ConversationV2) intent.getSerializableExtra(config.CONVERSATION);
            // Callers that resume an unfinished conversation hand it over through
            // ConversationCache, which they clear before starting a new one.
            if(conversation==null)conversation=ConversationCache.getCurrentConversation();
            // Without the extra the mode stays NORMAL_MODE.
            if(intent.getSerializableExtra(config.conversationMode)!=null)conversationMode=(ConversationMode) intent.getSerializableExtra(config.conversationMode);
            IeltsMockTestId=intent.getStringExtra(config.ieltsMockTestId);
            sceneSimulationMockTestId=intent.getStringExtra(config.sceneSimulationMockTestId);
            isFromLesson=intent.getBooleanExtra(config.isFromLesson,false);
            showLesson=intent.getBooleanExtra(config.showLesson,true);
            lessonId=intent.getStringExtra("lesson_id");
            CoursePackageId=intent.getStringExtra("course_package_id");
            isPurchased=intent.getBooleanExtra("IS_purchased",false);
            // course_detail comes as JSON. When it is absent but a lesson id was given, it is
            // fetched in the background; getMessages and courseSync both treat a null courseDetail
            // as no course data.
            courseDetail=gson.fromJson(intent.getStringExtra("course_detail"),CourseDetail.class);
            if(courseDetail==null&&!TextUtils.isEmpty(lessonId)){
                getCourseDetail();
            }

            // Mock tests create a conversation for their test id when none was handed over. Other
            // scenarios first reuse a DataCenter conversation with the same scenario and create
            // one only when none matches.
            if(scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())){
                if(conversation==null)createConversation(IeltsMockTestId,"");
            }
            else if(scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                if(conversation==null)createConversation("",sceneSimulationMockTestId);
            }
            else{
                if(DataCenter.getInstance().getConversations()!=null&&
                        DataCenter.getInstance().getConversations().size()>0){
                    // Takes the first match in DataCenter's order. createConversation inserts new
                    // conversations at index 0, so one created earlier in this process is found
                    // before older ones.
                    for(ConversationV2 c : DataCenter.getInstance().getConversations()){
                        if(c.getScenario().equals(scenario)&& conversation==null){
                            conversation=c;
                            break;
                        }
                    }
                }

                if(conversation==null)createConversation("","");
            }

        }
        // Receives the result of TalkSettingActivity. Difficulty and virtual human come back as
        // JSON and are saved to the server in one request; 'hasClear' means the chat was cleared
        // there, so the local list is emptied and reloaded from the first page. refreshHide runs
        // on every result, including one without data, so a changed hide-text setting shows at
        // once.
        intentActivityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result != null && result.getData() != null) {
                    String difficulty = result.getData().getStringExtra("difficulty");
                    String transformAIVirtualHuman = result.getData().getStringExtra("transformAIVirtualHuman");
                    CourseDifficulty courseDifficulty=null;
                    AIVirtualHuman aiVirtualHuman=null;
                    if(!TextUtils.isEmpty(difficulty))courseDifficulty=gson.fromJson(difficulty, CourseDifficulty.class);
                    if(!TextUtils.isEmpty(transformAIVirtualHuman))aiVirtualHuman=gson.fromJson(transformAIVirtualHuman, AIVirtualHuman.class);
                    saveSetting(courseDifficulty,aiVirtualHuman);
                    if(result.getData().getBooleanExtra("hasClear",false)){
                        mChatDetailAdapter.clearMessage();
                        mChatMessages = mChatDetailAdapter.getChatMessages();
                        getClearMessages();
                    }

                }
                refreshHide();

            }catch (Exception e){
                e.getMessage();
            }
        });
        initRecorder();
        initAccent();
        initViews();
        // When the conversation has to be created first, getMessages and setDifficulty run later
        // from createConversation's callback instead.
        if(conversation!=null){
            showTestProgress(conversation.getPracticeReportProcessInfo());
            getMessages();
            setDifficulty(conversation);
        }

        // Creates the adapter and wires the row callbacks; it has to follow initViews, which finds
        // mRecyclerView.
        setViewsData();

        // Registers this screen as an OnTTSStateListener so speakStart and speakFinish switch the
        // virtual-human clip; onDestroy removes it again.
        DataCenter.getInstance().addTTs(this);
    }

    /**
     * Saves difficulty and the virtual human in one request, leaving out whichever is null. A new
     * virtual human clears the list and starts a fresh conversation. Otherwise the returned
     * settings update the difficulty label, and any messages the server created are appended after
     * 500 ms and the newest is played.
     */
    private void saveSetting(CourseDifficulty courseDifficulty, AIVirtualHuman aiVirtualHuman2){
        SaveSettingsRequest saveSettingsRequest=new SaveSettingsRequest();
        if(courseDifficulty!=null)saveSettingsRequest.setDifficultyPreference(courseDifficulty.getDifficulty());
        if(aiVirtualHuman2!=null)saveSettingsRequest.setAiVirtualHumanId(aiVirtualHuman2.getId());
        showLoadingDialog();
        ServerManager.settingsSave(saveSettingsRequest, new MyObserver<SaveSettingsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(SaveSettingsResponse saveSettingsResponse) {
                disMissLoadingDialog();
                try {
                        if(saveSettingsResponse!=null){
                            SettingsV2 settings=saveSettingsResponse.getSettings();
                            // A changed virtual human does not continue the old conversation; the
                            // list is emptied and createConversation starts a new one for the same
                            // scenario.
                            if(aiVirtualHuman2!=null){
                                mChatDetailAdapter.clearMessage();
                                mChatMessages = mChatDetailAdapter.getChatMessages();
                                createConversation("","");
                            }else{
                                List<Message> createdMessages=saveSettingsResponse.getCreatedMessages();
                                if(settings!=null&&conversation!=null){
                                    if(settings!=null){
                                        conversation.setSettings(settings);
                                        setDifficulty(conversation);
                                    }
                                }
                                if(createdMessages!=null&&createdMessages.size()>0){
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // deleteResend removes the last element whenever a
                                            // resend row is flagged, so it must run before the new
                                            // messages are appended or it would remove one of
                                            // them.
                                            deleteResend();
                                            // Reversed like every message list from the server on
                                            // this screen, so the last element ends up at the
                                            // bottom of the chat.
                                            Collections.reverse(createdMessages);
                                            for(Message m:createdMessages){
                                                if(m!=null&&m.getUserMessage()!=null){
                                                    // Applies the current hide-text setting to the new
                                                    // rows, as every loading path here does.
                                                    m.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                                }
                                            }

                                            mChatDetailAdapter.addData(createdMessages);
                                            mRecyclerView.scrollToPosition(mChatMessages.size()-1);
                                            // A numeric token grows by one, so '4' becomes '5'. An
                                            // empty token becomes '2', and a non-numeric token
                                            // stays as it is because the parse throws and the
                                            // catch does nothing.
                                            if(!TextUtils.isEmpty(pageToken)){
                                                try{
                                                    int page;
                                                    page=Integer.valueOf(pageToken);
                                                    pageToken=String.valueOf(page+1);
                                                }catch (Exception e){

                                                }

                                            }else{
                                                pageToken="2";
                                            }

                                            // No speakListener is passed, so playback of this
                                            // reply does not start a new recording, unlike the
                                            // audio-send path.
                                            mChatDetailAdapter.play(null);
                                        }
                                    }, 500);

                                }
                            }

                        }
                } catch (Exception e) {
                }}
            // The error is not shown, so a failed save leaves the screen unchanged.
            @Override
            protected void onError(ErrorResult error) {
                disMissLoadingDialog();

            }
        });
    }
    private CourseDetail courseDetail;
    /**
     * Fills courseDetail for a lesson opened without one. Errors only show a toast, and
     * courseDetail then stays null.
     */
    private void getCourseDetail(){
        GetCourseDetailsRequest request=new GetCourseDetailsRequest();
        request.setCourseId(lessonId);
        ServerManager.courseDetail(request, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse courseDetailsResponse) {
                try {
                        if(courseDetailsResponse!=null){
                            courseDetail=courseDetailsResponse.getCourseDetail();
                        }

                } catch (Exception e) {
                    ToastUtils.showShort(TalkActivity.this,"获取课程详情出错:"+e.getMessage());
                }

            }
            @Override
            protected void onError(ErrorResult error) {
                ToastUtils.showShort(TalkActivity.this,"获取课程详情出错"+error.getMsg());

            }
        });


    }
    /**
     * Loads display flags from the userData preferences into DataCenter, each one defaulting to
     * true. 'accent1' holds a JSON list with one entry per user id; the entry for the signed-in
     * user decides showAccent. A missing or empty list, no signed-in user or no matching entry all
     * leave showAccent true.
     */
    private void initAccent(){
        SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                Context.MODE_PRIVATE);
        DataCenter.getInstance().setShowInspire(settings.getBoolean("inspire", true));
        DataCenter.getInstance().setShowPolish(settings.getBoolean("showPolish", true));
        DataCenter.getInstance().setShowPronounce(settings.getBoolean("showPronounce", true));
        String accentJson = settings.getString("accent1", "");
        if (TextUtils.isEmpty(accentJson)) {
            DataCenter.getInstance().setShowAccent(true);
        } else {
            ShowAccentList showAccentList = new Gson().fromJson(accentJson, ShowAccentList.class);
            if (showAccentList != null && showAccentList.getShowAccents() != null && showAccentList.getShowAccents().size() != 0) {
                DataCenter.getInstance().setShowAccent(true);
                if (DataCenter.getInstance().getUser() != null && DataCenter.getInstance().getUser().getSummary() != null) {
                    // use the accent setting stored for the current user, if any
                    for (ShowAccent showAccent : showAccentList.getShowAccents()) {
                        if (showAccent.getUserId().equals(DataCenter.getInstance().getUser().getSummary().getId())) {
                            DataCenter.getInstance().setShowAccent(showAccent.isShow());
                            break;
                        }
                    }
                }
            } else {
                DataCenter.getInstance().setShowAccent(true);
            }
        }
    }
    /**
     * Starts the first-use overlay only for a user with fewer than three sent messages in total
     * who has not finished the guide, which is recorded as 'step_three' in userData.
     */
    private   void setGuide(){
        SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                Context.MODE_PRIVATE);
        boolean isGuideThree = settings.getBoolean("step_three", false);

        if( DataCenter.getInstance().getUser()!=null&&DataCenter.getInstance().getUser().getSummary() != null&&DataCenter.getInstance().getUser().getSummary().getUserStat()!=null&&DataCenter.getInstance().getUser().getSummary().getUserStat().getTotalMessageSendCount()< 3
        &&
        !isGuideThree){
            setTranslucentView();
        }
    }
    private   void setViewsData(){
        mChatDetailAdapter=new ChatDetailAdapter(this,sceneSimulationMockTestId,lessonId,page);
        mChatDetailAdapter.setChatMessages(mChatMessages);
        // The adapter keeps its own list when given an empty one, so this screen works on the
        // adapter's list from here on.
        mChatMessages = mChatDetailAdapter.getChatMessages();
        mChatDetailAdapter.setCoursePackageId(CoursePackageId);
        // Rows that still lack a score or report ask for it while they are bound.
        mChatDetailAdapter.setOnItemDataRefreshListener(new ChatDetailAdapter.OnItemDataRefreshListener() {
            @Override
            public void getPolishScore(int position) {
                // position indexes mChatMessages directly, so it must be an adapter position of
                // this same list.
                Message message = mChatMessages.get(position);
                // Asks for a grammar-suggestion report for the row; the answer comes back through
                // showPolishResult or showPolishError with the same position.
                presenter.getPolishReport(Collections.singletonList(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name()), position, message.getUserMessage().getId());
            }

            @Override
            public void getFollowScore(int position) {
                Message message = mChatMessages.get(position);
                // Asks for the pronunciation report of a user recording; the answer comes back
                // through showFollowResult or showFollowError with the same position.
                presenter.getFollowReport(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name(), position, message.getUserMessage().getId(), false);
            }

            @Override
            public void getAiReport(int position) {
                Message message = mChatMessages.get(position);
                // Asks for the pronunciation-info report of the row; the answer is stored on the
                // row by showAiReport.
                presenter.getAiReport(Collections.singletonList(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name()), position, message.getUserMessage().getId());
            }
        });
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0,0,0, (int) getResources().getDimension(R.dimen.m25)));
        mRecyclerView.setAdapter(mChatDetailAdapter);
        // Starts at the newest row, or at 0 when the list is still empty.
        mRecyclerView.scrollToPosition(mChatDetailAdapter.getItemCount()>0? mChatDetailAdapter.getItemCount()-1:0);
        mChatDetailAdapter.setOnRecyclerViewItemLongClick(new ChatDetailAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSpeechClick(View view, MotionEvent e, int pos) {
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessagePlayButton_Click", map);
            }

            @Override
            public void onItemLongClick(View view, MotionEvent e, int pos) {
                Message o = mChatMessages.get(pos);
                mPressedPos = pos;

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);

                int[] itemLoc = new int[2];//控件的X,Y坐标

                // 获取item绝对位置（与parent无关）
                view.getLocationOnScreen(itemLoc);
                // Stores the row's top-left corner on screen for initPopWindow. The values logged
                // just before this line are those of the previous press.
                mRawX = itemLoc[0];
                mRawY = itemLoc[1];

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                Log.d(TAG, "2.e.getRawX()横坐标=" + view.getX() + ", e.getRawY()纵坐标=" + view.getY());
                Log.d(TAG, "position=" + pos);
                initPopWindow(view, pos);
            }

            @Override
            public void onItemPolishClick(View view, MotionEvent e, int pos) {
                showPolish(pos, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name());
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessagePolish_TXT_Button_Click", map);
                // The first use of this button turns its hint off for good: DataCenter and the
                // 'showPolish' preference are both cleared, then the last row is redrawn.
                DataCenter.getInstance().setShowPolish(false);
                SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("showPolish", false);
                editor.commit();
                mChatDetailAdapter.notifyItemChanged(mChatMessages.size() - 1);
            }

            @Override
            public void onItemPolishPronouceClick(View view, MotionEvent e, int pos) {
                Message message = mChatMessages.get(pos);
                showPolish(pos, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessagePolish_Pronounce_Button_Click", map);
                // Same as the polish button above, for the pronunciation hint and its
                // 'showPronounce' preference.
                DataCenter.getInstance().setShowPronounce(false);
                SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("showPronounce", false);
                editor.commit();
                mChatDetailAdapter.notifyItemChanged(mChatMessages.size() - 1);
            }

            @Override
            public void onItemSingleClick(int pos, String content) {
                // When Utils.containsChinese accepts the text, only a toast is shown and no
                // vocabulary lookup is made.
                if (Utils.containsChinese(content)){
                    ToastUtils.showShort(TalkActivity.this,"暂时不支持中文查询");
                    return;
                }
                // Looks the tapped word up and opens the word sheet when the server answers.
                queryVocabulary(content);
            }

            @Override
            public void onItemCopyClick(int pos, String str) {
                Utils.copy(str, TalkActivity.this);
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessageCopyButton_Click", map);

            }

        });
    }
    private void setTranslucentView(){
        // Waits 500 ms so the list has laid out its rows before the overlay measures them.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = ScreenUtils.getStatusBarHeight(TalkActivity.this);
                TranslucencyView translucencyView=new TranslucencyView(TalkActivity.this);
                float[] coodinates=getCoodinate(speech,statusBarHeight,0,0,0,0);
                // With no visible row the overlay is not shown at all, and nothing tries again
                // until setGuide runs again.
                int firstpositon= mLinearLayoutManager.findFirstVisibleItemPosition();
                if(firstpositon==-1)
                    return;
                // When the first visible row is the user's own text or audio message, the next row
                // is framed instead.
                if(mChatMessages.get(firstpositon)!=null&&mChatMessages.get(firstpositon).getUserMessage()!=null&&(mChatMessages.get(firstpositon).getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT)||mChatMessages.get(firstpositon).getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO))){
                    firstpositon=firstpositon+1;
                }
                // getChildAt takes the index among the views the RecyclerView currently holds; a
                // null view ends the guide step without an overlay.
                View view=mRecyclerView.getChildAt(firstpositon);

                if(view==null)
                    return;
                TextView spotTextview=view.findViewById(R.id.textview_message);
                // The message text is framed with 30 px extra on the left, top and bottom and 20
                // px on the right; see getCoodinate for how these margins widen the rectangle.
                float[] coodinates2=getCoodinate(spotTextview,statusBarHeight,30,30,20,30);
                List<float[]> allCoodinates=new ArrayList<>();
                allCoodinates.add(coodinates);
                allCoodinates.add(coodinates2);
                List<TranslucencyView.translucencyClick> listclicks=new ArrayList<>();
                listclicks.add(new TranslucencyView.translucencyClick() {
                    @Override
                    public void onclick() {
                        if (ClickUtil.FastClick()){
                            return;
                        }
                        // Starts recording as the speech button would, removes this overlay and
                        // shows the second step 200 ms later.
                        TalkActivity.this.onSpeechButtonClicked(true);
                        talk_container.removeView(translucencyView);
                        talk_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setSecondTranslucentView(translucencyView);
                            }
                        },200);
                    }
                });
                // The second framed area, the message text, has no click action; the list of
                // clicks lines up with the list of rectangles by index.
                listclicks.add(null);
                translucencyView.setCircleLocations(allCoodinates, listclicks, getResources().getDrawable(R.mipmap.guide_2));
                translucencyView.setClickable(true);
                translucencyView.setFocusable(true);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Added over the whole talk_container so it covers every control while the guide
                // is shown.
                talk_container.addView(translucencyView, param);

            }
        },500);
    }
    /**
     * Second step of the guide: it frames the send button and the recording bar. Tapping the send
     * area stops and sends the recording, stores 'step_three' so setGuide skips the guide from
     * then on, shows a toast and reveals guide_last_step after 2 s.
     */
    private void setSecondTranslucentView(TranslucencyView translucencyView){
        int statusBarHeight = ScreenUtils.getStatusBarHeight(TalkActivity.this);

        float[] coodinates=getCoodinate(speek_ensure,statusBarHeight,0,0,0,0);
        float[] coodinates2=getCoodinate(bottom_time_container1,statusBarHeight,30,10,20,10);
        List<float[]> allCoodinates=new ArrayList<>();
        allCoodinates.add(coodinates);
        allCoodinates.add(coodinates2);
        List<TranslucencyView.translucencyClick> listclicks=new ArrayList<>();
        listclicks.add(new TranslucencyView.translucencyClick() {
            @Override
            public void onclick() {
                if (ClickUtil.FastClick()){
                    return;
                }
                // false stops the recording and sends it through the usual upload chain.
                TalkActivity.this.onSpeechButtonClicked(false);
                talk_container.removeView(translucencyView);
                SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("step_three",true);
                editor.commit();
                ToastUtils.showShort(TalkActivity.this,"恭喜完成第一次对话");

                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (guide_last_step != null) guide_last_step.setVisibility(View.VISIBLE);
                    }
                },2000);
            }
        });
        listclicks.add(null);
        translucencyView.setCircleLocations(allCoodinates, listclicks, getResources().getDrawable(R.mipmap.guide_3));
        translucencyView.setClickable(true);
        translucencyView.setFocusable(true);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        talk_container.addView(translucencyView, param);

    }
    /**
     * Returns the view's screen rectangle as [left, top, right, bottom], shifted up by the
     * status-bar height and widened by the four margins. Example: a 200 by 80 view at screen point
     * (100, 500), a 60 px status bar and margins 30, 30, 20, 30 give [70, 410, 320, 550].
     */
    private float[] getCoodinate(View rl,int statusBarHeight,int horizontalz,int topz,int horizontalz2,int bottomz){
        int startX=rl.getLeft();
        int borderX=rl.getRight()-startX;
        int startY=rl.getTop();
        int borderY=rl.getBottom()-startY;
        int[] itemLoc = new int[2];//控件的X,Y坐标
        // 获取item绝对位置（与parent无关）
        rl.getLocationOnScreen(itemLoc);
        float[] coodinates=new float[4];
            coodinates[0]=itemLoc[0]-horizontalz;
            coodinates[1]=itemLoc[1]-statusBarHeight-topz;

        coodinates[2]=itemLoc[0]+borderX+horizontalz2;
        coodinates[3]=itemLoc[1]-statusBarHeight+borderY+bottomz;
        return coodinates;
    }
    /**
     * Only the two mock-test scenarios react. When no more messages are needed before a report,
     * the hand-in buttons appear. When a report is mandatory, recording is cancelled and every
     * input bar and the keyboard are hidden, leaving only the report bar, so no further message
     * can be sent.
     */
    private void showTestProgress(PracticeReportProcessInfo practiceReportProcessInfo){
        if(practiceReportProcessInfo==null)
            return;
        if(scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())||scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
            if(practiceReportProcessInfo.getMinRemainMessageCountToGenerateReport()==0) {
                talk_hand_paper.setVisibility(View.VISIBLE);
                talk_hand_paper1.setVisibility(View.VISIBLE);
                talk_hand_paper2.setVisibility(View.VISIBLE);
            }
            if(practiceReportProcessInfo.isMustGenerateReport()){
                bottom_report.setVisibility(View.VISIBLE);
                cancelSpeak();
                bottom_time.setVisibility(View.GONE);
                bottom_text.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(talk_text_input);
                bottom.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Pull-to-refresh loads the next page using the stored pageToken. Every exit must stop the
     * refresh spinner, including the no-older-page, error-body, empty-page and exception paths.
     */
    private void refreshMessages(){
        if (conversation==null){
            return;
        }
        // An empty token means the oldest page is already shown; asking with it would fetch the
        // newest page again.
        if(TextUtils.isEmpty(pageToken)){
            // The spinner is stopped here because no request is made and so no callback will stop
            // it.
            talk_refresh.setRefreshing(false);
            return;
        }
        // The null third argument is passed on to the presenter as it stands.
        presenter.getHistoryMessage(conversation.getId(), pageToken, null);
    }

    /**
     * The page that refreshMessages asked for. Errors reach showToast instead, and hideLoading
     * stops the refresh spinner on every exit.
     */
    @Override
    public void showHistoryMessages(ListConversationMessageResponse listConversationMessageResponse) {
                // Runs with the page that refreshMessages requested; each early return below stops
                // the spinner itself.
                try {
                    Log.i(TAG, "refreshMessages:" +   gson.toJson(listConversationMessageResponse));
                    if (listConversationMessageResponse==null){
                        talk_refresh.setRefreshing(false);
                        return;
                    }
                    if(listConversationMessageResponse.getMessages()==null||listConversationMessageResponse.getMessages().size()==0){
                    talk_refresh.setRefreshing(false);
                        return;
                    }
                    // Reversed to oldest first before it is inserted above the rows already shown.
                    Collections.reverse(listConversationMessageResponse.getMessages());
                    for (Message message:listConversationMessageResponse.getMessages()) {
                        if(message!=null&&message.getUserMessage()!=null){
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }

                    mChatDetailAdapter.insertData(listConversationMessageResponse.getMessages());

                    // Scrolls to the newest row of the inserted page, which sits just above the
                    // rows that were on screen. Example: a page of 20 messages scrolls to index
                    // 19.
                    mRecyclerView.scrollToPosition(listConversationMessageResponse.getMessages().size() - 1);
                    // An empty next token ends paging: the next pull makes no request and only
                    // stops the spinner.
                    pageToken=listConversationMessageResponse.getListResponse().getNextPageToken();

                    talk_refresh.setRefreshing(false);
                } catch (Exception e) {
                    Log.i(TAG, "getMessages Exception" +e.getMessage());
                    talk_refresh.setRefreshing(false);
                }
    }
    /**
     * Loads the page named by pageToken, which is empty on the first load and so gives the newest
     * page, and replaces the whole list rather than adding to it.
     */
    private void getMessages() {
        showLoadingDialog();
        ServerManager.listMessagesV2(conversation.getId(), pageToken, new MyObserver<ListConversationMessageResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListConversationMessageResponse listConversationMessageResponse) {
                try {
                    Log.i(TAG, "getmessages:" +   gson.toJson(listConversationMessageResponse));
                    // A response without a message list throws here, and the catch only closes the
                    // loading dialog.
                    Collections.reverse(listConversationMessageResponse.getMessages());
                    // The conversation object keeps the loaded messages as well as the adapter.
                    conversation.setLastedMessages(listConversationMessageResponse.getMessages());
                    mChatMessages =listConversationMessageResponse.getMessages();
                    for (Message message:mChatMessages) {
                        if(message!=null&&message.getUserMessage()!=null){
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }
                    // In a scene simulation, showLesson runs unless the course's latest learning
                    // record is completed; a null courseDetail also leads to showLesson.
                    if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                        if(courseDetail!=null&&courseDetail.getSummary()!=null&&courseDetail.getSummary().getLatestLearningRecordSummary()!=null&&LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus())){

                        }else {
                            showLesson();
                        }
                    }
                    // The adapter receives the new list, and this screen reads the adapter's list
                    // back so both point to the same one.
                    mChatDetailAdapter.setChatMessages(mChatMessages);
                    mChatMessages = mChatDetailAdapter.getChatMessages();
                    if (mRecyclerView == null) return;
                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
                    // The next token becomes the page that the first pull-to-refresh asks for.
                    pageToken=listConversationMessageResponse.getListResponse().getNextPageToken();

                    disMissLoadingDialog();
                } catch (Exception e) {
                    Log.i(TAG, "getMessages Exception" +e.getMessage());
                    disMissLoadingDialog();
                }
            }

            @Override
            protected void onError(ErrorResult error) {
                disMissLoadingDialog();
            }
        });
    }
    private void getClearMessages() {
        showLoadingDialog();
        // The token is reset so the reload starts from the newest page after the chat was cleared.
        pageToken="";
        ServerManager.listMessagesV2(conversation.getId(), pageToken, new MyObserver<ListConversationMessageResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListConversationMessageResponse listConversationMessageResponse) {
                try {
                    Log.i(TAG, "getmessages:" +   gson.toJson(listConversationMessageResponse));
                    Collections.reverse(listConversationMessageResponse.getMessages());
                    conversation.setLastedMessages(listConversationMessageResponse.getMessages());
                    mChatMessages =listConversationMessageResponse.getMessages();
                    for (Message message:mChatMessages) {
                        if(message!=null&&message.getUserMessage()!=null){
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }
                    if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                        if(courseDetail!=null&&courseDetail.getSummary()!=null&&courseDetail.getSummary().getLatestLearningRecordSummary()!=null&&LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus())){

                        }else {
                            showLesson();
                        }
                    }
                    mChatDetailAdapter.setChatMessages(mChatMessages);
                    mChatMessages = mChatDetailAdapter.getChatMessages();
                    if (mRecyclerView == null) return;
                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
                    pageToken=listConversationMessageResponse.getListResponse().getNextPageToken();
                    // Unlike getMessages, the newest message is played after a reload.
                    mChatDetailAdapter.play(null);
                    disMissLoadingDialog();
                } catch (Exception e) {
                    Log.i(TAG, "getMessages Exception" +e.getMessage());
                    disMissLoadingDialog();
                }
            }

            @Override
            protected void onError(ErrorResult error) {
                disMissLoadingDialog();
            }
        });
    }


    private void setActivity(){
        // Sets the banner text and calls itself again every second through postDelayed. During an
        // activity it shows the activity text; otherwise the text is picked by the time of day,
        // with 11 to 14 and 19 to 24 showing one text, 14 to 19 another and 24 to 11 a third.
        if (DataCenter.getInstance().isInActivity()){
            talk_activity_txt.setText("双节特惠进行中， 惊喜不断别错过！！");
            talk_activity_txt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setActivity();
                }
            },1000);
        }else {
            // The current time is formatted by TimeUtils.getDateCoverString3 and compared with
            // each range by TimeUtils.isInTimeRange.
            String string = TimeUtils.getDateCoverString3(System.currentTimeMillis());
            if (TimeUtils.isInTimeRange(string,"11:00:00:0","14:00:00:0")){
                talk_activity_txt.setText("限时秒杀年会员中，快来看看吧！");
            }else if (TimeUtils.isInTimeRange(string,"19:00:00:0","24:00:00:0")){
                talk_activity_txt.setText("限时秒杀年会员中，快来看看吧！");
            }else if (TimeUtils.isInTimeRange(string,"14:00:00:0","19:00:00:0")){
                talk_activity_txt.setText("19点开始秒杀年会员，快来看看吧！");
            }else if (TimeUtils.isInTimeRange(string,"24:00:00:0","11:00:00:0")){
                talk_activity_txt.setText("11点开始秒杀年会员，快来看看吧！");
            }
            talk_activity_txt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setActivity();
                }
            },1000);
        }
    }


    private void initViews() {
        mRecyclerView = findViewById(R.id.recyclerview_messages);
        // Keeps up to 10000 off-screen rows as built views, so scrolling back reattaches them
        // without binding them again.
        mRecyclerView.setItemViewCacheSize(10000);
        talk_activity_container = findViewById(R.id.talk_activity_container);
        talk_activity_to_pay = findViewById(R.id.talk_activity_to_pay);
        talk_difficulty_container = findViewById(R.id.talk_difficulty_container);
        talk_difficulty_txt = findViewById(R.id.talk_difficulty_txt);
        // The activity banner, difficulty and report views of the older layout are not in
        // activity_talk, so those lookups give null and their listeners are skipped.
        if (talk_difficulty_container != null) talk_difficulty_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
            }
        });
        talk_activity_txt = findViewById(R.id.talk_activity_txt);
        talk_activity_close = findViewById(R.id.talk_activity_close);
        talk_report_container = findViewById(R.id.talk_report_container);
        talk_report_new_learn = findViewById(R.id.talk_report_new_learn);
        talk_report_new_relearn = findViewById(R.id.talk_report_new_relearn);
        talk_report_rate1 = findViewById(R.id.talk_report_rate1);
        talk_report_rate2 = findViewById(R.id.talk_report_rate2);
        talk_report_rate3 = findViewById(R.id.talk_report_rate3);
        talk_report_rate4 = findViewById(R.id.talk_report_rate4);
        talk_refresh = findViewById(R.id.talk_refresh);
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_close = findViewById(R.id.title_close);
        title_title_container = findViewById(R.id.title_title_container);
        talk_title_portrait = findViewById(R.id.talk_title_portrait);
        bottom = findViewById(R.id.bottom);
        guide_last_step = findViewById(R.id.guide_last_step);
        talk_chinese = findViewById(R.id.talk_chinese);
        talk_chinese1 = findViewById(R.id.talk_chinese1);
        talk_chinese2 = findViewById(R.id.talk_chinese2);
        talk_inspire = findViewById(R.id.talk_inspire);
        talk_inspire1 = findViewById(R.id.talk_inspire1);
        talk_inspire2 = findViewById(R.id.talk_inspire2);
        talk_setting = findViewById(R.id.talk_setting);
        talk_expand = findViewById(R.id.talk_expand);
        talk_setting1 = findViewById(R.id.talk_setting1);
        talk_setting_notice1 = findViewById(R.id.talk_setting_notice1);
        talk_inspire_notice = findViewById(R.id.talk_inspire_notice);
        talk_inspire_notice1 = findViewById(R.id.talk_inspire_notice1);
        talk_inspire_notice2 = findViewById(R.id.talk_inspire_notice2);
        talk_change = findViewById(R.id.talk_change);
        talk_change1 = findViewById(R.id.talk_change1);
        talk_change2 = findViewById(R.id.talk_change2);
        talk_hand_paper = findViewById(R.id.talk_hand_paper);
        talk_hand_paper1 = findViewById(R.id.talk_hand_paper1);
        talk_hand_paper2 = findViewById(R.id.talk_hand_paper2);
        talk_show_report = findViewById(R.id.talk_show_report);
        speech = findViewById(R.id.speech);
        talk_container = findViewById(R.id.talk_container);
        talk_keyboard = findViewById(R.id.talk_keyboard);
        bottom_time = findViewById(R.id.bottom_time);
        bottom_time_container1 = findViewById(R.id.bottom_time_container1);
        speek_cancel = findViewById(R.id.speek_cancel);
        bottom_time_play = findViewById(R.id.bottom_time_play);
        speech_time_text = findViewById(R.id.speech_time_text);
        speech_time_limit = findViewById(R.id.speech_time_limit);
        speek_ensure = findViewById(R.id.speek_ensure);
        speek_ensure_txt = findViewById(R.id.speek_ensure_txt);
        speak_time = findViewById(R.id.speak_time);
        bottom_report = findViewById(R.id.bottom_report);
        bottom_text = findViewById(R.id.bottom_text);
        talk_to_speech = findViewById(R.id.talk_to_speech);
        talk_text_input = findViewById(R.id.talk_text_input);
        talk_text_send = findViewById(R.id.talk_text_send);
        talk_video_container = findViewById(R.id.talk_video_container);
        talk_video_bg_container = findViewById(R.id.talk_video_bg_container);
        ViewGroup.LayoutParams params = talk_video_bg_container.getLayoutParams();
        // golden-ratio height based on the screen width
        int talk_video_container_bg_width = ScreenUtils.getScreenWidth(this);
        // Example: a 1080 px wide screen gives 1080 / 1.618 ≈ 667.5, which the cast cuts to 667
        // px.
        params.height = (int)(talk_video_container_bg_width/1.618);
        L.i("20240624"," params.height" + talk_video_container_bg_width);
        talk_video_bg_container.setLayoutParams(params);
        talk_video_container_bg = findViewById(R.id.talk_video_container_bg);
        // The player callbacks are left empty; the clip is switched through playIdleStatus and
        // playSpeakingStatus instead.
        talk_video_container.initPlayerController(this, this, new IPlayerAction() {
            @Override
            public void startAction() {

            }

            @Override
            public void endAction() {

            }

            @Override
            public void onVideoSizeChanged(int videoW, int videoH, ScaleType scaleType) {

            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean isSuccess, String tag, int errorCode, int errorExtra, String scene) {

            }
        });
        // Mock tests use a fixed bundled portrait and title. Other scenarios use the virtual human
        // chosen in DataCenter and fall back to the bundled default portrait when it has no avatar
        // URL or its name matches the bundled one.
        if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            Glide.with(this)
                    .load(R.mipmap.olivia)
                    .into(talk_title_portrait);
            title_title.setText("Olivia");
        }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {
            Glide.with(this)
                    .load(R.mipmap.lora)
                    .into(talk_title_portrait);
            title_title.setText("Lora");
        }  else {
                // With no virtual human in DataCenter the portrait and title keep whatever the
                // layout defines.
                if (DataCenter.getInstance().getAiVirtualHuman() != null){
                    if (DataCenter.getInstance().getAiVirtualHuman().getAvatar() != null
                            && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl())){
                        if (!DataCenter.getInstance().getAiVirtualHuman().getName().equals("Lora")){
                            Glide.with(TalkActivity.this)
                                    .load(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl())
                                    .into(talk_title_portrait);
                            title_title.setText(DataCenter.getInstance().getAiVirtualHuman().getName());
                        }else {
                            Glide.with(this)
                                    .load(R.mipmap.lora)
                                    .into(talk_title_portrait);
                            title_title.setText("Lora");
                        }

                    }else {
                        Glide.with(this)
                                .load(R.mipmap.lora)
                                .into(talk_title_portrait);
                        title_title.setText("Lora");

                    }
                }
        }
        //设置口音
        if (DataCenter.getInstance().getAiVirtualHuman() == null ||
                TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getVoice())){
            // Without a virtual human or without a voice on it, the 'eva' voice is used;
            // refreshAccent also saves the voice in preferences.
            refreshAccent("eva");
        }else {
            refreshAccent(DataCenter.getInstance().getAiVirtualHuman().getVoice());
        }
        // The screen starts expanded, with the video area visible and the idle clip playing.
        expand();
        playPrepare();
        mLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        if (guide_last_step != null) guide_last_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                guide_last_step.setVisibility(View.GONE);
            }
        });
        // A pull asks for the next older page through refreshMessages.
        talk_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();

            }
        });
        // Hint dots are hidden for tools the user has already opened; the flags were loaded by
        // initAccent.
        if (!DataCenter.getInstance().isShowAccent()) {
            talk_setting_notice1.setVisibility(View.GONE);
        }
        if (!DataCenter.getInstance().isShowInspire()) {
            talk_inspire_notice.setVisibility(View.GONE);
        }
        if (!DataCenter.getInstance().isShowInspire()) {
            talk_inspire_notice1.setVisibility(View.GONE);
        }
        if (!DataCenter.getInstance().isShowInspire()) {
            talk_inspire_notice2.setVisibility(View.GONE);
        }
        // The shown limit matches the countdown set up below: 180 s for VIP users and 60 s for
        // others.
        if (DataCenter.getInstance().isVip()) {
            speech_time_limit.setText("最长 180 秒");
        } else {
            speech_time_limit.setText("最长 60 秒");
        }
        // Only free chat offers the change-topic buttons; the mock-test branches change nothing.
        if (!TextUtils.isEmpty(scenario)) {
            if (scenario.equals(scenarioEnum.SCENARIO_FREE_CHAT.name())) {
                talk_change.setVisibility(View.VISIBLE);
                talk_change1.setVisibility(View.VISIBLE);
                talk_change2.setVisibility(View.VISIBLE);
            }else if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {

            }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {

            }
        }
        // Every button below is handled by the single onClick of this class.
        talk_text_send.setOnClickListener(this);
        talk_keyboard.setOnClickListener(this);
        title_back.setOnClickListener(this);
        speech.setOnClickListener(this);
        talk_chinese.setOnClickListener(this);
        talk_chinese1.setOnClickListener(this);
        talk_chinese2.setOnClickListener(this);
        talk_inspire.setOnClickListener(this);
        talk_inspire1.setOnClickListener(this);
        talk_inspire2.setOnClickListener(this);
        talk_setting.setOnClickListener(this);
        talk_expand.setOnClickListener(this);
        talk_setting1.setOnClickListener(this);
        talk_change.setOnClickListener(this);
        talk_change1.setOnClickListener(this);
        talk_change2.setOnClickListener(this);
        speek_cancel.setOnClickListener(this);
        speek_ensure.setOnClickListener(this);
        speek_ensure_txt.setOnClickListener(this);
        talk_to_speech.setOnClickListener(this);
        talk_hand_paper.setOnClickListener(this);
        talk_hand_paper1.setOnClickListener(this);
        talk_hand_paper2.setOnClickListener(this);
        talk_show_report.setOnClickListener(this);
        // These three views can be null, so they are guarded like the listeners above.
        if (talk_activity_close != null) talk_activity_close.setOnClickListener(this);
        if (talk_activity_to_pay != null) talk_activity_to_pay.setOnClickListener(this);
        if (talk_report_container != null) talk_report_container.setOnClickListener(this);
        L.i(TAG, "2024.1.23 ISVIP1:" + DataCenter.getInstance().isVip());
        // This first countdown is replaced by changeRecordState for each recording, so a VIP
        // change during the visit takes effect at the next recording.
        if (DataCenter.getInstance().isVip()) {
            count = new RecordTimeCount(180000L, 1000L, speech_time_text);
        } else {
            count = new RecordTimeCount(60000L, 1000L, speech_time_text);
        }
        count.setCountResult(this);
    }


    /**
     * Switches the virtual human to its speaking clip. The file name depends on scenario and on
     * the virtual human's local speak path. When that file is not in internal storage, the bundled
     * asset for the scenario is copied there under the asset's own name; playSpeakingStatus is
     * called whether or not the copy worked.
     */
    private void playVideo() {
        String filePath = "Lora_talk.mp4";
        if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            filePath = "Olivia_talk.mp4";
        }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {

        }else if (DataCenter.getInstance().getAiVirtualHuman() != null
                && DataCenter.getInstance().getAiVirtualHuman().getStates() != null
                && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalSpeakUrl())){
            filePath = DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalSpeakUrl();
        }
        // 定义文件名
        String fileName = filePath;
        // 定义文件路径
        File file = new File(getFilesDir(), fileName);

        // 将文件复制到应用的内部存储中
        if (!file.exists()) {
            try {
                // 如果文件不存在，则从assets目录复制
                if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                    fileName = "Olivia_talk.mp4";
                }else {
                    fileName = "Lora_talk.mp4";
                }
                // The asset name can differ from filePath, so the copy may land under a different
                // name than the file that was checked.
                InputStream inputStream = getAssets().open(fileName);
                FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);

                // The buffer is sized by available(), and the loop writes each chunk until read
                // returns no more bytes.
                byte[] buffer = new byte[inputStream.available()];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                String errorMessage = e.getMessage();
            }
        }
        Log.d("FilePath", file.getAbsolutePath());
        talk_video_container.playSpeakingStatus();
    }
    /**
     * Puts the virtual human back into its idle clip. It runs at start, when speech ends, when
     * recording begins and after the virtual human changes.
     */
    private void playPrepare() {
        String filePath = "Lora_stand.mp4";
        if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            filePath = "Olivia_stand.mp4";
        }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {

        }else if (DataCenter.getInstance().getAiVirtualHuman() != null
                && DataCenter.getInstance().getAiVirtualHuman().getStates() != null
                && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalStandByUrl())){
            filePath = DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalStandByUrl();
        }
        // 定义文件名
        String fileName = filePath;
        // 定义文件路径
        File file = new File(getFilesDir(), fileName);

        // 将文件复制到应用的内部存储中
        if (!file.exists()) {
            // If the stand-by file is missing, the bundled Olivia or Lora asset is copied and
            // played under its own name. Errors are dropped, and the idle clip still plays.
            try {
                // 如果文件不存在，则从assets目录复制
                if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                    fileName = "Olivia_stand.mp4";
                } else {
                    fileName = "Lora_stand.mp4";
                }
                InputStream inputStream = getAssets().open(fileName);
                FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);

                byte[] buffer = new byte[inputStream.available()];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                String errorMessage = e.getMessage();
            }
        }
        Log.d("FilePath", file.getAbsolutePath());
        talk_video_container.playIdleStatus();
    }
    /**
     * Refreshes the user's stats each time the screen comes back. Mock tests fetch the background
     * of their conversation. Other scenarios use DataCenter's chosen background: a type equal to
     * the string 'null' means no background and dark icons; otherwise its GIF, or the default GIF
     * when none is chosen, is shown with light icons.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            HashMap<String,Object> m=new HashMap<>();
            m.put("page", "Page_Chat");
            m.put("scenario",scenario);
            reportUtils.reportUM(this, "page_enter", m);
        }catch (Exception e){

        }
        //每次返回时 更新用户信息
        refreshUser(false);
        // When the conversation is still being created, createConversation's callback fetches the
        // background instead.
        if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name()) || scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            if (conversation != null) {
                getBg(conversation.getId());
            }
        } else {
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

    /**
     * Light icons for use over a background image; expand chooses the same set while hasBg is
     * true.
     */
    private void hasBg() {
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_white));
        talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_white));
        title_close.setBackground(getResources().getDrawable(R.mipmap.arrow_left_white));
    }

    /**
     * Dark icons for a plain screen without a background.
     */
    private void noBg() {
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
        talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_black));
        title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
    }

    /**
     * Replaces the background with the conversation's own GIF when the server sends one. Errors
     * and empty answers keep the current background.
     */
    private void getBg(String conversationV2Id) {
        GetConversationBgRequest request = new GetConversationBgRequest();
        request.setConversationId(conversationV2Id);
        ServerManager.ConversationsBg(request, new MyObserver<GetConversationBgResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetConversationBgResponse responnse) {
                try {
                        if (responnse != null && responnse.getBg() != null) {
                            conversationBgFile = responnse.getBg();
                            hasBg = true;
                            hasBg();
                            Glide.with(TalkActivity.this).asGif().load(conversationBgFile.getAssetUrl()).into(talk_video_container_bg);
                        }
                } catch (Exception e) {
                }
            }

            @Override
            protected void onError(ErrorResult errorBean) {
            }
        });
    }

    /**
     * Creates a conversation for the scenario in the current conversationMode, adding a test id
     * only when one is given. On success it goes to the front of DataCenter's list and its newest
     * page and background are loaded. On failure the chosen or default background is shown; a
     * VIP-only refusal opens the upgrade dialog and any other error a toast.
     */
    private void createConversation(String ieltsMockTestId, String sceneSimulationMockTestId) {
        CreateConversationV2Request request = new CreateConversationV2Request();
        request.setScenario(scenario);
        if (!TextUtils.isEmpty(ieltsMockTestId)) {
            request.setIeltsMockTestId(ieltsMockTestId);
        }
        if (!TextUtils.isEmpty(sceneSimulationMockTestId)) {
            request.setSceneSimulationMockTestId(sceneSimulationMockTestId);
        }
        request.mode = conversationMode;
        ServerManager.createConversationV2(request, new MyObserver<CreateConversationV2Response>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CreateConversationV2Response responnse) {
                try {
                        // A null response throws here, so the catch shows the fallback background.
                        conversation = responnse.getConversation();
                        setDifficulty(conversation);
                        DataCenter.getInstance().getConversations().add(0, conversation);
                        if (conversation != null) {
                            // The token is reset because a new conversation starts from its newest
                            // page.
                            pageToken = "";
                            getMessages();
                            getBg(conversation.getId());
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
            protected void onError(ErrorResult errorBean) {
                        if (DataCenter.getInstance().getConversationBgFile() != null) {

                            hasBg = true;
                            hasBg();
                            Glide.with(TalkActivity.this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
                        } else {
                            hasBg = true;
                            hasBg();
                            Glide.with(TalkActivity.this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
                        }
                        // Only a 400 with this exact reason opens the upgrade dialog.
                        if (errorBean.getCode() == 400 && errorBean.getReason().equals("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION")) {
                            showBeVip();
                        } else {
                            ToastUtils.showShort(TalkActivity.this, errorBean.getMsg());
                        }
            }
        });
    }

    /**
     * Shows getLevel and getZhLevel joined by a space. A missing conversation, settings,
     * difficulty or label view leaves the label unchanged.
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

    /**
     * A dialog that cannot be cancelled: the user either goes to the purchase page or closes this
     * screen with cancel. Both buttons dismiss it first.
     */
    private void showBeVip() {
        try {
            //创建布局view
            View view = LayoutInflater.from(this).inflate(R.layout.ielts_show_charge, null, false);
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
                    intent.setClass(TalkActivity.this, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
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
                    // Leaves the screen, since no conversation could be created.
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
     * True when DataCenter holds any conversation with this scenario.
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
     * Blocked while recording and without a conversation. It hides the hint dots, saves 'inspire'
     * as false, asks the server for reply tips and fills a full-height bottom sheet with them. The
     * sheet is built first but only shown when the tips arrive.
     */
    private void onInspireButtonClicked() {
        if (AudioRecorder.getInstance().isRecording) {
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
        DataCenter.getInstance().setShowInspire(false);
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);//获取对象
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("inspire", false);
        edit.commit();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("scenario", scenario);
        reportUtils.report("", "Event_ReplySuggestionsButton_Click", maps);
        //创建布局view
        View view = getLayoutInflater().inflate(R.layout.ensure_inspire, null);
        //创建一个底部弹窗
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.bottom_sheet_dialog);
        //设置弹出高度为屏幕高度
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the sheet stops any tip audio it started.
                AudioRecorder.getInstance().stopPlay();
                try {
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("page", "Page_ReplySuggestions");
                    reportUtils.reportUM(TalkActivity.this, "page_leave", maps);
                } catch (Exception e) {

                }
            }
        });
        View container_out = view.findViewById(R.id.container_out);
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
                    // On touch-down the list asks its parents not to intercept the gesture, so a
                    // drag scrolls the tips instead of moving the sheet.
                    lastScrollY = motionEvent.getRawY();
                    inspire_list.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        GenerateReplyTipsRequest request = new GenerateReplyTipsRequest();
        request.setConversationId(conversation != null ? conversation.getId() : "");
        showLoadingDialog();
        ServerManager.replyGenerateV2(request, new MyObserver<GenerateReplyTipsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GenerateReplyTipsResponse responnse) {

                    try {
                        if (responnse == null) {
                            disMissLoadingDialog();
                            ToastUtils.showShort(TalkActivity.this, "获取回复提示出错,请重试");
                            return;
                        }
                        dialogMissListener missListener = new dialogMissListener() {
                            @Override
                            public void dialogMiss() {
                                dialog.dismiss();
                            }

                            // A tip picked for shadowing opens the follow row.
                            @Override
                            public void followRead(String content) {
                                showFollow(content);
                            }
                        };
                        // The adapter's own requests use this screen's compositeDisposable, which
                        // onDestroy clears.
                        InspireAdapter adapter = new InspireAdapter(missListener, TalkActivity.this, responnse.getTips(), compositeDisposable);
                        adapter.setOnRecyclerViewItemLongClick(new InspireAdapter.OnRecyclerViewItemEvent() {
                            @Override
                            public void onItemSingleClick(int pos, String name) {
                                if (Utils.containsChinese(name)) {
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
                        dialog.show();
                    } catch (Exception e) {
                        disMissLoadingDialog();
                        ToastUtils.showShort(TalkActivity.this, "获取回复提示出错,请重试");
                        return;
                    }
                    // Reached only after the sheet was shown; the failure path above returns
                    // before it.
                    try {
                        HashMap<String, Object> maps = new HashMap<>();
                        maps.put("page", "Page_ReplySuggestions");
                        reportUtils.reportUM(TalkActivity.this, "page_enter", maps);
                    } catch (Exception e) {
                    }
            }

            @Override
            protected void onError(ErrorResult errorBean) {
                    disMissLoadingDialog();
                        ToastUtils.showShort(TalkActivity.this, "获取回复提示出错:" + errorBean.getMsg());
            }
        });
    }

    /**
     * The countdown reached its limit: a recording that is still running is stopped and sent as if
     * the send button had been tapped.
     */
    @Override
    public void onCountFinish() {
        if (AudioRecorder.getInstance().isRecording) {
            onSpeechButtonClicked(false);
        }
    }

    /**
     * Starts a recording. It marks the session as talking, switches the bar into recording state,
     * stops any playback and starts the elapsed-seconds ticker. AudioRecorder may call onPrepare,
     * which comes back here with its flag, and with isPrepare true the limit countdown is not
     * started. When the file has been written, the duration is read from count and the upload
     * begins.
     */
    private void startRecord(boolean isPrepare) {
        L.i("20240616", "isRecording8" + "  isPrepare:" + isPrepare);
        isTalking = true;
        changeRecordState(isPrepare);
        // Playback is stopped so a reply that is still playing does not end up in the recording.
        stopPlay();
        if (recordTime == 0) {
            handler.postDelayed(runnable, 1000);
        }
        writeListener listener = new writeListener() {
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
                        // The recording is uploaded as audio/wav under the user_speak scene.
                        getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                    }
                });
            }

            @Override
            public void onPrepare(boolean needPrepare) {
                startRecord(needPrepare);
            }
        };
        String path1 = AudioRecorder.getInstance().startRecording(TalkActivity.this, listener, isPrepare, false);
        if (!TextUtils.isEmpty(path1)) {
            recordingPath = path1;
        }
    }

    /**
     * Puts the recording UI back into its idle state. The label set here is one of the three texts
     * that onClick compares with speek_ensure_txt to decide what a tap does, so these strings must
     * match exactly.
     */
    public void RecordFinish() {
        AudioRecorder.getInstance().isRecording = false;
        speech_time_text.setText("00:00");
        speek_ensure_txt.setText("点击打断AI，我想说话");
        if (count != null) {
            count.cancel();
        }
        // Stops the elapsed-seconds ticker so the next recording can start it again from 0.
        handler.removeCallbacks(runnable);
        recordTime = 0;
        speak_time.setText("00:00");
    }

    /**
     * Idle state shown before a resend row: the wave animation stops and the label changes to the
     * one that onClick maps to starting a recording.
     */
    private void recordPrepare() {
        RecordFinish();
        bottom_time_play.cancel();
        speek_ensure_txt.setText("点击说话");
    }


    // 改变录制状态
    private void changeRecordState(boolean isPrepare) {
        // runOnUiThread runs the action at once when already on the main thread and posts it
        // otherwise, so this works when startRecord is entered again from the recorder's onPrepare
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
                expand();
                bottom_time.setVisibility(View.VISIBLE);
                bottom_time_play.setVisibility(View.VISIBLE);
                bottom_time_play.start();
                speek_ensure_txt.setText("点击立即发送");
                if (count == null) {
                    return;
                }
                // Each recording gets a fresh countdown with the limit for the current VIP state,
                // 180000 or 60000 ms in 1000 ms ticks. With isPrepare true the old countdown is
                // only cancelled.
                count.cancel();
                if (!isPrepare) {
                    if (DataCenter.getInstance().isVip()) {
                        count = new RecordTimeCount(180000, 1000, speech_time_text);
                        count.setTotal(180000);
                    } else {
                        count = new RecordTimeCount(60000, 1000, speech_time_text);
                        count.setTotal(60000);
                    }
                    count.setCountResult(TalkActivity.this);
                    count.start();
                }
                // The input bar is hidden while the recording bar is shown.
                bottom.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Leaving the screen stops reply and user playback and discards any recording in progress
     * without sending it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        AudioRecorder.getInstance().stopTTs();
        AudioRecorder.getInstance().stopUser();
        cancelSpeak();

        try {
            HashMap<String, Object> anasVariables = new HashMap<>();
            anasVariables.put("page", "Page_Chat");
            reportUtils.reportUM(this, "page_leave", anasVariables);
        }catch (Exception exception){

        }
    }

    /**
     * Stops audio and leaves DataCenter's TTS list before the presenter, pending requests and
     * adapter are released. Any exception is logged so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            AudioRecorder.getInstance().stopTTs();
            AudioRecorder.getInstance().stopUser();
            cancelSpeak();
            DataCenter.getInstance().removeTTs(this);
            presenter.release();
            compositeDisposable.clear();
            if (mChatDetailAdapter != null) mChatDetailAdapter.release();
            initialized = false;
            if(count != null){
                count.onFinish();
            }

        }catch (Exception e){
            L.i("wangyiwangyi","message：" + e.getMessage());
        }
        super.onDestroy();
    }
    
    /**
     * messageType decides which fields are sent. Text sends only the content; audio sends the URL and
     * the duration in seconds; any other type sends neither. messageType must not be null.
     */
    private void sendMessage(String text, String huoshanUrl, String messageType,int Duration){
        // With no conversation the input is dropped: only the loading dialog is closed and no
        // resend row is added.
        if(conversation == null){
            disMissLoadingDialog();
            L.i(TAG, "sendMessage conversation is null");
            return;
        }
        showLoadingDialog();
        isSending = true;
        // The presenter builds the request. Text sends only the content; audio sends the URL and
        // the duration in seconds. Its answer comes back through sendMsgSuccess or the error
        // callbacks below.
        presenter.sendMessage(text, huoshanUrl, messageType, Duration, conversation.getId());
    }

    /**
     * Insufficient balance and risky content both cancel speech input and return before any
     * resend option is offered.
     */
    @Override
    public void showErrorBalance() {
                            // The balanceError flag set here makes showSendFailure skip its dialog
                            // and sendLocalMsg skip one resend row, so only the purchase dialog
                            // appears.
                            isSending = false;
                            disMissLoadingDialog();
                            balanceError = true;
                            // cancelSpeak also clears isTalking, so no recording starts again
                            // after this error.
                            cancelSpeak();
                            // 展示余额不足
                            showCharge();
    }

    @Override
    public void showErrorRisk() {
                            // No flag is set here, so a later showSendFailure or sendLocalMsg
                            // still shows a dialog and a resend row.
                            isSending = false;
                            disMissLoadingDialog();
                            cancelSpeak();
                            // 展示敏感内容提醒
                            showIllegal();
    }

    // Set by showErrorBalance so the failure that follows it offers no resend
    private boolean balanceError = false;

    @Override
    public void showSendFailure(String info) {
        isSending = false;
        disMissLoadingDialog();
        // While a balance error is pending, no failure dialog is shown; sendLocalMsg clears the
        // flag.
        if (balanceError) {
            return;
        }
                            showDialog("消息发送失败", info);
    }

    /**
     * Called when a send fails, with the text or audio URL that was sent.
     */
    @Override
    public void sendLocalMsg(String text, String huoshanUrl, boolean uploadSuccess) {
        // Consumes a pending balance error without adding a row.
        if (balanceError) {
            balanceError = false;
            return;
        }
                        // Empty text marks an audio send: the row keeps the access URL and the
                        // recorded duration so a resend can skip the upload when uploadSuccess is
                        // true. A text row stores its text and duration 0.
                        if (TextUtils.isEmpty(text)){
                            showResend("", recordingPath, "", huoshanUrl, uploadSuccess, remainTime);
                        }else{
                            showResend(text, recordingPath, "", "", uploadSuccess, 0);
                        }
    }

    /**
     * Refreshes the user's stats, removes a follow row at once and a resend row 500 ms later, then
     * appends the created messages, asks for the pronunciation report of the second-to-last row,
     * moves pageToken on by two and plays the newest reply. After an audio send, the end of
     * playback starts the next recording while the session is still talking.
     */
    @Override
    public void sendMsgSuccess(SendMessageResponseV2 responseV2, String messageType) {
                try{
                    isSending = false;
                    disMissLoadingDialog();
                    Log.i("getChatRecords", gson.toJson(responseV2));
                    if (responseV2 != null){

                        // true lets refreshUser check the send count for the rating dialog.
                        refreshUser(true);

                        if (responseV2.getCreatedMessages() != null && responseV2.getCreatedMessages().size() > 0) {
                            // The follow row is removed before the new messages so it does not
                            // stay between them.
                            deleteFollow(false);
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    deleteResend();

                                    Collections.reverse(responseV2.getCreatedMessages());

                                    for (Message message : responseV2.getCreatedMessages()) {
                                        if(message != null && message.getUserMessage() != null){
                                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                        }
                                    }

                                    mChatDetailAdapter.addData(responseV2.getCreatedMessages());
                                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1);

                                    try{
                                        // size - 2 is the row before the newest one; an exception
                                        // for a short list or a message without a user part is
                                        // swallowed.
                                        fetchAiReport(mChatMessages.size() - 2,PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                                    }catch (Exception exception){

                                    }


                                    // A numeric token moves on by two, so '4' becomes '6'. An
                                    // empty token becomes '3', and a non-numeric token stays as it
                                    // is.
                                    if (!TextUtils.isEmpty(pageToken)){
                                        try{
                                            int page = Integer.valueOf(pageToken);
                                            pageToken = String.valueOf(page + 2);
                                        }catch (Exception e){

                                        }
                                    }else{
                                        pageToken = "3";
                                    }
                                    if (messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
                                        mChatDetailAdapter.play(null);
                                    }else  if (messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                                        // After an audio send, the end of the reply's playback
                                        // starts a new recording if isTalking is still true, which
                                        // keeps the conversation hands-free until cancelSpeak.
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

                        // Report progress is updated even when no messages were created, so the
                        // hand-in and mandatory-report states follow every send.
                        conversation.setPracticeReportProcessInfo(responseV2.getPracticeReportProcessInfo());
                        showTestProgress(conversation.getPracticeReportProcessInfo());
                    }
                    disMissLoadingDialog();
                }catch (Exception e){
                    disMissLoadingDialog();
                }
    }

    /**
     * A notice that cannot be cancelled; its only button dismisses it.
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
     * Offers the daily VIP grant: declining reports the choice and closes this screen, accepting
     * calls participateActivity.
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
     * Joins the daily VIP-grant activity, refreshes the user and, for an IELTS mock test that
     * still has no conversation, tries to create it again.
     */
    private void participateActivity(){

        participateActivityBean activityBean = new participateActivityBean();
        activityBean.setActivityType("ACTIVITY_TYPE_VIP_GRANT_EVERY_DAY");

        ServerManager.participateActivity(activityBean, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse response) {
                refreshUser(false);

                if(scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                    if(conversation == null) {
                        createConversation(IeltsMockTestId, "");
                    }
                }
            }

            // Any error is shown in a toast with the server's message.
            @Override
            protected void onError(ErrorResult error) {
                        ToastUtils.showShort(TalkActivity.this, "领取会员出错:" + error.getMsg());
            }
        });

    }

    /**
     * Fetches the user and hands it to userUtil. After a send, reaching one of the listed total
     * send counts opens the store-rating dialog unless 'isMarketGift' is set. It then fills the
     * daily word counts and the pronunciation rate, split into a whole part and a hundredths part
     * and coloured by band.
     */
    private void refreshUser(boolean isSendMessage){
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                try{
                    if (getUserInfoResponse != null && getUserInfoResponse.getUserDetail() != null && getUserInfoResponse.getUserDetail().getSummary() != null){
                        UserDetail userDetail = getUserInfoResponse.getUserDetail();
                        if(isSendMessage && userDetail != null){
                            UserSummary summary = userDetail.getSummary();
                            // Only exact totals count: the dialog appears when the total equals
                            // one of these values, not when it passes them.
                            if(summary != null && summary.getUserStat() != null
                                    && (summary.getUserStat().getTotalMessageSendCount() == 13 || summary.getUserStat().getTotalMessageSendCount() == 34
                                    || summary.getUserStat().getTotalMessageSendCount() == 55 || summary.getUserStat().getTotalMessageSendCount() == 89
                                    || summary.getUserStat().getTotalMessageSendCount() == 144 || summary.getUserStat().getTotalMessageSendCount() == 233
                                    || summary.getUserStat().getTotalMessageSendCount() == 377 || summary.getUserStat().getTotalMessageSendCount() == 610
                                    || summary.getUserStat().getTotalMessageSendCount() == 987 || summary.getUserStat().getTotalMessageSendCount() == 1597)){
                                boolean isMarketGift = getSharedPreferences("userData",
                                        Context.MODE_PRIVATE).getBoolean("isMarketGift", false);
                                if(!isMarketGift){
                                    MarketEvaluationDialog marketDialog = new MarketEvaluationDialog(TalkActivity.this, R.style.bottom_sheet_dialog);

                                    marketDialog.setCancelable(true);
                                    marketDialog.show();
                                }
                            }
                        }
                        userUtil.refreshUserInfo(TalkActivity.this, userDetail);
                        // Stops here when the stats or the report views are null; the user info
                        // has already been refreshed.
                        if(userDetail.getSummary().getUserStat() == null || userDetail.getSummary().getUserStat().getDailyStat() == null || talk_report_new_learn == null){
                            return;
                        }
                        talk_report_new_learn.setNum(userDetail.getSummary().getUserStat().getDailyStat().getDailyNewWordCount());
                        talk_report_new_relearn.setNum(userDetail.getSummary().getUserStat().getDailyStat().getDailyReviewWordCount());
                        // Worked example: a perfect rate of 0.8734 gives 87.34, formatted as
                        // '87.34', so the views show 87 and 34. A rate of 0.005 gives 0.5 and
                        // '00.50', which shows 0 and 50. A rate of 1.0 gives '100.00', which shows
                        // 100 and 0.
                        double rate = userDetail.getSummary().getUserStat().getPronunciationPerfectRate() * 100;
                        try {
                            // 创建 DecimalFormat 对象，定义格式为保留两位小数
                            DecimalFormat decimalFormat = new DecimalFormat("00.00");
                            // 格式化 float 数值
                            String result_number = decimalFormat.format(rate);
                            int result_int = 0;
                            // Below 1 the whole part stays 0, so the leading '00' of the pattern
                            // is never parsed.
                            if(!(rate < 1)){
                                result_int = Integer.valueOf(result_number.substring(0,result_number.indexOf(".")));
                            }

                            // The two digits after the point are always present because the
                            // pattern keeps two decimals.
                            int result_float = Integer.valueOf(result_number.substring((result_number.indexOf(".") + 1),(result_number.indexOf(".") + 3)));
                            talk_report_rate1.setNum(result_int);
                            talk_report_rate2.setNum(result_float);
                        }catch (Exception e){
                            e.getMessage();
                        }

                        try{
                            // Colour bands: above 85 uses color_0EBD8D, above 75 up to 85
                            // color_53cbff, above 60 up to 75 color_eaba09, and the rest
                            // color_ff2e1e. For example a rate of 75.0 falls in the third band.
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
            protected void onError(ErrorResult t) {
                L.i(TAG, "login onError :" + t.getMsg());
            }
        });
    }

    private boolean checkActivity(){

        final boolean[] isSign = {false};
        List<String> ActivityTypes = new ArrayList<>();
        ActivityTypes.add("ACTIVITY_TYPE_VIP_GRANT_EVERY_DAY");

        checkActivityBean activityBean = new checkActivityBean();
        activityBean.setActivityTypes(ActivityTypes);

        ServerManager.checkActivity(activityBean, new MyObserver<CheckActivityResult>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CheckActivityResult result) {
                try {
                    if (result != null) {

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
            protected void onError(ErrorResult t) {

            }
        });

        return isSign[0];
    }

    /**
     * A null context or null permission list counts as granted. The first missing permission is
     * shown in a toast and ends the check.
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

    /**
     * The single handler for every button registered in initViews. A quick repeat tap is dropped
     * before anything else. Several buttons come in three copies; the copies ending in 2 first
     * cancel or stop a running recording before doing the same thing as the others.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtil.FastClick()) {
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("scenario", scenario);
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.talk_expand:
                if (isExpand){
                    retract();
                }else {
                    expand();
                }
                break;
            case R.id.talk_activity_to_pay:
                intent.setClass(TalkActivity.this,WebActivity.class);
                intent.putExtra("weburl",stringConfig.purchaseVipUrl);
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.talk_report_container:
                intent.setClass(TalkActivity.this,WebActivity.class);
                intent.putExtra("weburl",stringConfig.reportUrl);
                intent.putExtra("title","我的学习");
                startActivity(intent);
                break;
            case R.id.talk_hand_paper:
            case R.id.talk_hand_paper1:
            case R.id.talk_hand_paper2:
                // Asks for confirmation first; confirming generates the report.
                showHandWarning();
                break;
            case R.id.talk_inspire:
            case R.id.talk_inspire1:
                onInspireButtonClicked();
                break;
            case R.id.talk_inspire2:
                // Cancels the recording before the tips sheet opens.
                cancelSpeak();
                onInspireButtonClicked();
                break;
            case R.id.talk_activity_close:
                // Closing the banner stores the current time as 'talk_show_activity'.
                SharedPreferences userData = getSharedPreferences("userData", 0);
                SharedPreferences.Editor editor = userData.edit();
                editor.putLong("talk_show_activity",System.currentTimeMillis());
                editor.commit();
                talk_activity_container.setVisibility(View.GONE);
                break;
            case R.id.talk_show_report:
                generateReport();
                break;
            case R.id.talk_keyboard:
                // Switches from the speech bar to the text bar and opens the keyboard.
                bottom.setVisibility(View.GONE);
                bottom_text.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(talk_text_input);
                talk_text_input.requestFocus();
                break;
            case R.id.talk_chinese:
            case R.id.talk_chinese1:
                showChinese();
                break;
            case R.id.talk_chinese2:
                cancelSpeak();
                showChinese();
                break;
            case R.id.talk_change:
            case R.id.talk_change1:
                showChange();
                reportUtils.report("","Event_ChangeTopicButton_Click",map);
                break;
            case R.id.talk_change2:
                // Stops the recording without sending it: this writeFinish only resets the bar and
                // reads the duration, and unlike the send path it makes no upload.
                writeListener listener = new writeListener() {
                    @Override
                    public void onPrepare(boolean isPrepared) {
                    }

                    @Override
                    public void writeFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (count!=null){
                                    remainTime = count.getRemainTime();
                                }
                                RecordFinish();
                                L.i(TAG, "recordingPath:" + recordingPath);
                            }
                        });
                    }
                };
                AudioRecorder.getInstance().stopRecording(listener);
                showChange();
                break;
            case R.id.talk_setting:
            case R.id.talk_setting1:
                // showSetting itself calls cancelSpeak before launching, so a recording does not
                // run under the settings screen.
                showSetting();
                if (AudioRecorder.getInstance().isRecording){
                    cancelSpeak();
                }
                reportUtils.report("","Event_ChatSettingsButton_Click",map);
                break;
            case R.id.talk_to_speech:
                // Switches back from the text bar to the speech bar.
                KeyboardUtils.hideKeyboard(talk_text_input);
                bottom.setVisibility(View.VISIBLE);
                bottom_text.setVisibility(View.GONE);
                break;
            case R.id.talk_text_send:
                // The trimmed text is sent; input made only of whitespace shows a toast instead.
                if (TextUtils.isEmpty(talk_text_input.getText().toString().trim())){
                    ToastUtils.showShort(TalkActivity.this,"请先输入内容");
                }else {
                    sendMessage(talk_text_input.getText().toString().trim(),"", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(),0);
                    talk_text_input.setText("");
                    KeyboardUtils.hideKeyboard(talk_text_input);
                    reportUtils.report("","Event_TextReplyButton_Click",map);
                }
                break;
            case R.id.speech:
                L.i("20240616", "isRecording2");
                // true starts a recording.
                onSpeechButtonClicked(true);
                break;
            case R.id.speek_cancel:
                cancelSpeak();
                reportUtils.report("","Event_CancelRecordingButton_Click",map);
                break;
            case R.id.speek_ensure:
                // The label text is the state here. The idle label from RecordFinish and the label
                // from recordPrepare start a recording; the recording label from changeRecordState
                // stops and sends it. Any other text makes the tap do nothing.
                if (speek_ensure_txt.getText().equals("点击打断AI，我想说话")) {
                    L.i("20240616", "isRecording3");
                    onSpeechButtonClicked(true);
                }else if (speek_ensure_txt.getText().equals("点击立即发送")){
                    L.i("20240616", "isRecording4");
                    onSpeechButtonClicked(false);
                }else if (speek_ensure_txt.getText().equals("点击说话")) {
                    L.i("20240616", "isRecording4");
                    onSpeechButtonClicked(true);
                }
                break;
        }
    }

    /**
     * Discards the current recording. setFinish(true) is set before stopRecording, and the
     * writeFinish here only restores the idle bar, so nothing is uploaded. Clearing isTalking
     * stops recordings from restarting after replies.
     */
    public void cancelSpeak(){
        Log.d("202407", "cancelSpeak: ");
        isTalking = false;
        writeListener listener = new writeListener() {
            @Override
            public void onPrepare(boolean isPrepared) {
            }

            @Override
            public void writeFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordFinish();
                        bottom_time_play.cancel();
                        bottom.setVisibility(View.VISIBLE);
                        bottom_time.setVisibility(View.GONE);
                    }
                });
            }
        };
        AudioRecorder.getInstance().setFinish(true);
        AudioRecorder.getInstance().stopRecording(listener);
    }

    /**
     * Shows the video area and hides the compact title; the icon colour follows hasBg.
     */
    private void expand() {
        if (hasBg){
            talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_white));
            talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_white));
            title_close.setBackground(getResources().getDrawable(R.mipmap.arrow_left_white));
        }else {
            talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
            talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_black));
            title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
        }
        talk_video_bg_container.setVisibility(View.VISIBLE);
        title_title_container.setVisibility(View.GONE);
        isExpand = true;
    }

    /**
     * Hides the video area and shows the compact title with dark icons, whatever the background.
     */
    private void retract() {
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
        talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_black));
        title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
        title_title_container.setVisibility(View.VISIBLE);
        talk_video_bg_container.setVisibility(View.GONE);
        isExpand = false;
    }

    /**
     * Translation sheet: Chinese input is translated into English and the results replace the
     * list. A result row can be looked up as a word or used for follow-reading, which also closes
     * the sheet.
     */
    private void showChinese(){
        View view = getLayoutInflater().inflate(R.layout.ensure_speek_chinese,null);
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.bottom_sheet_dialog);
        dialog.setContentView(view);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        View container_out = view.findViewById(R.id.container_out);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("page", "Page_TranslationHelper");
                    reportUtils.reportUM(TalkActivity.this,"page_leave",maps);
                } catch (Exception e) {

                }
            }
        });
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
        popup_title_title.setText("翻译");
        RelativeLayout popup_title_close_container = view.findViewById(R.id.popup_title_close_container);
        popup_title_close_container.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        ImageView popup_title_close = view.findViewById(R.id.popup_title_close);
        EditText chinese_content = view.findViewById(R.id.chinese_content);
        Button chinese_translate = view.findViewById(R.id.chinese_translate);
        RecyclerView chinese_translate_content_list = view.findViewById(R.id.chinese_translate_content_list);


        // Starts with one empty row so the list is not blank before the first translation.
        List<TranslateBean> list = new ArrayList<>();
        TranslateBean translateBean = new TranslateBean();
        translateBean.setContent("");
        list.add(translateBean);
        TranslateAdapter adapter = new TranslateAdapter(this,list);

        chinese_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(chinese_content.getText().toString().trim())){
                    ToastUtils.showShort(TalkActivity.this,"请输入翻译内容");
                }else {
                    KeyboardUtils.hideKeyboard(chinese_content);
                    // Uses the overload that shows the loading dialog.
                    translate(fromLangCode.LANG_CODE_ZH.name(),
                            fromLangCode.LANG_CODE_EN.name(), chinese_content.getText().toString().trim(), new translateListener() {
                                @Override
                                public void translate(List<String> strings) {
                                    List<TranslateBean> list = new ArrayList<>();
                                    for (int i = 0; i < strings.size(); i++) {
                                        TranslateBean translateBean = new TranslateBean();
                                        translateBean.setContent(strings.get(i));
                                        translateBean.setPlaying(false);
                                        list.add(translateBean);
                                    }
                                    // Each call replaces all rows, with none marked as playing.
                                    adapter.setTranslates(list);
                                }
                            });
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter.setOnRecyclerViewItemLongClick(new TranslateAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String txt) {
                // When Utils.containsChinese(txt) is true, a toast is shown instead of the
                // vocabulary lookup.
                if (Utils.containsChinese(txt)) {
                    ToastUtils.showShort(TalkActivity.this,"暂时不支持中文查询");
                }else {
                    queryVocabulary(txt);
                }
            }
            @Override
            public void onItemFollowClick(int position, String txt) {
                // Follow-reading starts in the chat, so the sheet closes.
                showFollow(txt);
                dialog.dismiss();
            }
            // The rows of the current TranslateAdapter play their text themselves, so nothing
            // calls this any more.
            public void onItemSpeakClick(speakListener speakListener, String txt) {
                // This text comes from the translation sheet, not from the user.
                speek(txt, false, speakListener);
            }
        });
        chinese_translate_content_list.setLayoutManager(linearLayoutManager);
        chinese_translate_content_list.setAdapter(adapter);
        popup_title_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        try {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("page", "Page_TranslationHelper");
            reportUtils.reportUM(TalkActivity.this,"page_enter",maps);
        } catch (Exception e) {

        }
    }

    /**
     * Sheet for rewriting a sent message. The keyboard opens after 400 ms with the cursor at the
     * end of the text. The send label turns grey while the text is empty, and a tap on it then
     * does nothing.
     */
    private void showEdit(String txt, int position){
        View view = getLayoutInflater().inflate(R.layout.edit_message,null);
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.bottom_sheet_dialog);
        dialog.setContentView(view);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        View container_out = view.findViewById(R.id.container_out);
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
        TextView popup_title_close_cancel = view.findViewById(R.id.popup_title_close_cancel);
        TextView popup_title_send_txt = view.findViewById(R.id.popup_title_send_txt);
        EditText edit_message_content = view.findViewById(R.id.edit_message_content);
        edit_message_content.setText(txt);
        popup_title_title.setText("文字回复");
        edit_message_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(edit_message_content);
                edit_message_content.setSelection(edit_message_content.getText().toString().length());
            }
        },400);
        edit_message_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(edit_message_content.getText().toString())){
                    popup_title_send_txt.setTextColor(getResources().getColor(R.color.color_30ffffff));
                }else {
                    popup_title_send_txt.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                }
            }
        });
        popup_title_close_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        popup_title_send_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text bar, the text is not trimmed here, so any non-empty text, spaces
                // included, is sent.
                if (TextUtils.isEmpty(edit_message_content.getText().toString())){
                    return;
                }else {
                    editMessage(edit_message_content.getText().toString(),position);
                    KeyboardUtils.hideKeyboard(edit_message_content);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends content as a new text message that replaces the message at position. On success that
     * row and the row after it are removed, the server's messages are appended at the end, and the
     * report, token and playback steps follow as in sendMsgSuccess.
     */
    private void editMessage(String content, int position){
        if (conversation == null){
            disMissLoadingDialog();
            L.i(TAG, "sendMessage conversation is null");
            return;
        }
        // position must still point at the message being edited; the whole edit relies on it until
        // the new rows are added.
        Message editingMessage = mChatMessages.get(position);
        if (editingMessage == null || editingMessage.getUserMessage() == null){
            ToastUtils.showShort(this, "编辑的源消息为空,请稍后重试");
            return;
        }
        showLoadingDialog();
        SendMessageRequestV2 sendMessageRequestV2 = new SendMessageRequestV2();
        sendMessageRequestV2.setAudioFileDurationSeconds(0);
        sendMessageRequestV2.setConversationId(conversation.getId());
        sendMessageRequestV2.setUserMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name());
        sendMessageRequestV2.setContent(content);
        sendMessageRequestV2.setEditingMessageId(editingMessage.getUserMessage().getId());
        // The presenter's send has no field for the edited message, so the edit goes to the
        // server directly.
        ServerManager.sendMessagesV2(sendMessageRequestV2, new MyObserver<SendMessageResponseV2>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult errorBean) {
                        disMissLoadingDialog();
                        // Insufficient balance shows the purchase dialog and then the failure
                        // dialog as well; a risky message shows only the notice.
                        if (errorBean.getCode() == 400){
                            if (errorBean.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")){
                                //余额不足
                                showCharge();
                            }else if (errorBean.getReason().equals("ERROR_REASON_RISK_MESSAGE")){
                                showIllegal();
                                return;
                            }
                        }
                        showDialog("消息发送失败", errorBean.getMsg());
            }

            @Override
            protected void onData(SendMessageResponseV2 sendMessageResponseV2) {
                try {
                    disMissLoadingDialog();
                    Log.i("getChatRecords", gson.toJson(sendMessageResponseV2));


                    if (sendMessageResponseV2 != null){
                        refreshUser(true);
                        if (sendMessageResponseV2.getCreatedMessages() != null && sendMessageResponseV2.getCreatedMessages().size() > 0){
                            // Removes a follow row before the new messages arrive.
                            deleteFollow(false);
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A resend row is removed first, because the row indexes below
                                    // assume the list ends with the edited message and its reply.
                                    deleteResend();
                                    Collections.reverse(sendMessageResponseV2.getCreatedMessages());
                                    for (Message message:
                                            sendMessageResponseV2.getCreatedMessages()) {
                                        if (message != null && message.getUserMessage() != null){
                                            // Reads the old message at position, so it must run
                                            // before the old rows are removed. New messages get the
                                            // edit flag only when the replaced message was typed
                                            // text.
                                            if (mChatMessages.get(position).getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())){
                                                message.getUserMessage().setEdit(true);
                                            }
                                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                        }
                                    }
                                    // The old row and the reply after it are removed and the new
                                    // messages go to the end of the list, not back into the old slot.
                                    List<Message> userAndBotMessages = new ArrayList<>();
                                    userAndBotMessages.add(mChatMessages.get(position));
                                    if (position + 1 < mChatMessages.size()) userAndBotMessages.add(mChatMessages.get(position + 1));
                                    mChatDetailAdapter.addData(sendMessageResponseV2.getCreatedMessages(), userAndBotMessages);
                                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1); // 滚动到最新消息

                                    try {
                                        // size - 2 is the row before the newest one; an exception
                                        // is swallowed as in sendMsgSuccess.
                                        fetchAiReport(mChatMessages.size() - 2, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                                    }catch (Exception e){

                                    }

                                    // The token moves on by two as after a normal send; an empty
                                    // one becomes '3'.
                                    if (!TextUtils.isEmpty(pageToken)) {
                                        try {
                                            pageToken = String.valueOf(Integer.valueOf(pageToken) + 2);
                                        }catch (Exception e){

                                        }
                                    } else {
                                        pageToken = "3";
                                    }

                                    mChatDetailAdapter.play(null);
                                }
                            }, 500);
                        }

                        conversation.setPracticeReportProcessInfo(sendMessageResponseV2.getPracticeReportProcessInfo());
                        showTestProgress(conversation.getPracticeReportProcessInfo());
                    }
                    disMissLoadingDialog();
                } catch (Exception e) {
                    disMissLoadingDialog();
                }
            }
        });
    }

    /**
     * Same as the full version with the loading dialog shown.
     */
    public void translate(String lang1, String lang2, String content, translateListener listener) {
        translate(lang1, lang2, content, true, listener);
    }

    /**
     * isShowLoading false skips the loading dialog, for rows that show their own progress or
     * translate in the background.
     */
    public void translate(String lang1, String lang2, String content, boolean isShowLoading, translateListener listener) {

        GetTranslateResultRequest getTranslateResultRequest = new GetTranslateResultRequest();
        getTranslateResultRequest.setContent(content);
        getTranslateResultRequest.setFromLangCode(lang1);
        getTranslateResultRequest.setToLangCode(lang2);


        // The dialog is closed on every path below, whether or not it was shown.
        if (isShowLoading) showLoadingDialog();
        try {
            ServerManager.conversationsTranslateV2(getTranslateResultRequest, new MyObserver<GetTranslateResultResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onError(ErrorResult tmp) {

                        disMissLoadingDialog();
                            ToastUtils.showShort(TalkActivity.this, "翻译出错:" + tmp.getMsg());
                }

                @Override
                protected void onData(GetTranslateResultResponse getTranslateResultResponse) {
                    try {
                        if (getTranslateResultResponse == null){
                            disMissLoadingDialog();
                            ToastUtils.showShort(TalkActivity.this, "翻译数据为空,请重试");
                            return;
                        }

                        // When the server returns no translations, the listener is not called and
                        // the list keeps its rows.
                        if (getTranslateResultResponse.getTranslatedContents() != null && getTranslateResultResponse.getTranslatedContents().size() > 0){
                            listener.translate(getTranslateResultResponse.getTranslatedContents());
                        }
                        disMissLoadingDialog();
                    } catch (Exception e) {
                        disMissLoadingDialog();
                        ToastUtils.showShort(TalkActivity.this, "翻译出错,请重试");
                    }

                }
            });
        }catch (Exception e){

            disMissLoadingDialog();
        }
    }
    /**
     * Cancels any recording before the word sheet opens.
     */
    private void showVocabulary(QueryVocabularyBookResponse res){
        Word vocabulary = res.getWord();

        cancelSpeak();

        WordDialog dialog = new WordDialog(this, false, R.style.bottom_sheet_dialog,vocabulary,null,"",null,page,page);
        if (!TextUtils.isEmpty(CoursePackageId)){
            dialog.setCoursePackageId(CoursePackageId);
        }
        dialog.show();

    }
    /**
     * Looks content up in the vocabulary book; an error toast shows the server's message.
     */
    private void queryVocabulary(String content){
        QueryVocabularyBookRequest queryVocabularyBookRequest = new QueryVocabularyBookRequest();
        queryVocabularyBookRequest.setWord(content);
        ServerManager.vocabularyBookQuery(queryVocabularyBookRequest, new MyObserver<QueryVocabularyBookResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult tmp) {
                            ToastUtils.showShort(TalkActivity.this, tmp.getMsg());
            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                try {
                    if (queryVocabularyBookResponse == null){
                        ToastUtils.showShort(TalkActivity.this, "获取单词数据为空,请重试");
                        return;
                    }
                    showVocabulary(queryVocabularyBookResponse);
                } catch (Exception e) {
                    ToastUtils.showShort(TalkActivity.this, "获取单词数据异常,请重试");
                }
            }
        });
    }


    /**
     * Asks the user to confirm handing in the test; confirming generates the report and cancelling
     * only closes the dialog.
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
     * Needs a conversation. It cancels a running recording, asks the server for the report and,
     * when the screen was opened from a lesson, marks the practice section completed.
     * ReportActivity receives the summary through the intent, while the full report goes through
     * PracticeRecordCache.
     */
    private void generateReport(){
        GenerateMockTestReportRequest generateMockTestReportRequest = new GenerateMockTestReportRequest();

        if (conversation == null){
            return;
        }
        if (AudioRecorder.getInstance().isRecording){
            cancelSpeak();
        }
        generateMockTestReportRequest.setConversationId(conversation.getId());
        showLoadingDialogTxt("生成报告中");
        ServerManager.report_generate(generateMockTestReportRequest, new MyObserver<GenerateMockTestReportResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GenerateMockTestReportResponse generateMockTestReportResponse) {
                try {
                    disMissLoadingDialogTxt();

                    Log.i("report_generate", gson.toJson(generateMockTestReportResponse));

                    if (generateMockTestReportResponse == null){
                        return;
                    }

                    // The section is synced as soon as any response arrives, before the report
                    // itself is checked.
                    if (isFromLesson){
                        courseSync();
                    }

                    PracticeReportDetail mockTestReport = generateMockTestReportResponse.getMockTestReport();
                    // Without a report or summary, nothing opens and the user stays on the chat.
                    if (mockTestReport == null || mockTestReport.getSummary() == null){

                        return;
                    }
                    mockTestReport.getSummary();

                    //创建intent
                    Intent intent = new Intent(TalkActivity.this, ReportActivity.class);
                    if (!TextUtils.isEmpty(CoursePackageId)){
                        intent.putExtra("course_package_id", CoursePackageId);
                    }
                    intent.putExtra("lesson_id", lessonId);
                    // ReportActivity reads the summary and takes the full report from
                    // PracticeRecordCache when the summary ids match.
                    intent.putExtra("report_summary", mockTestReport.getSummary());
                    // Cached before startActivity so ReportActivity can read it when it is
                    // created.
                    PracticeRecordCache.setCurrentRecord(mockTestReport);
                    // IS_SIMULATION carries the scenario name itself.
                    intent.putExtra(ReportActivity.IS_IELTS, scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name()));
                    intent.putExtra(ReportActivity.IS_SIMULATION, scenario);
                    intent.putExtra("report_generated_new", true);
                    // A scene-course role chat hands its flag on, so the report shows as a scene course.
                    intent.putExtra("is_from_scene_course", getIntent().getBooleanExtra("is_from_scene_course", false));
                    startActivity(intent);
                    disMissLoadingDialogTxt();

                } catch (Exception e) {
                    ToastUtils.showShort(TalkActivity.this, "生成报告失败:");

                    disMissLoadingDialogTxt();
                }
            }

            @Override
            protected void onError(ErrorResult t) {
                ToastUtils.showShort(TalkActivity.this, "生成报告失败:" + t.getMsg());

                disMissLoadingDialogTxt();
            }
        });

    }

    /**
     * Marks the lesson's practice section completed with progress 0. If several sections are
     * practice sections, the last one wins. Missing course data means no request, and the server's
     * answer is ignored.
     */
    private void courseSync(){
        try {
            if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getSummary().getSections() == null || courseDetail.getSummary().getSections().size() == 0){
                return;
            }

            CourseSection test = null;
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
     * Asks the server for a new topic. It is blocked while recording; a balance or risk error
     * shows only the purchase or risk notice. New messages are appended and the reply is played,
     * after which a new recording starts if the session is still talking.
     */
    private void showChange(){
        if (conversation == null){
            return;
        }

        if (AudioRecorder.getInstance().isRecording){
            ToastUtils.showShort(this,R.string.is_recording);
            return;
        }

        ChangeTopicRequest changeTopicRequest = new ChangeTopicRequest();

        changeTopicRequest.setConversationId(conversation.getId());
        showLoadingDialog();
        ServerManager.changeTopic(changeTopicRequest, new MyObserver<SendMessageResponseV2>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult errorBean) {
                        disMissLoadingDialog();
                        if (errorBean.getCode() == 400){
                            if (errorBean.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")){
                                //余额不足
                                showCharge();
                            }else if (errorBean.getReason().equals("ERROR_REASON_RISK_MESSAGE")){
                                showIllegal();
                            }
                        }
            }

            @Override
            protected void onData(SendMessageResponseV2 sendMessageResponseV2) {
                try {
                    disMissLoadingDialog();
                    Log.i("getChatRecords", gson.toJson(sendMessageResponseV2));

                    if (sendMessageResponseV2 != null){
                            if (sendMessageResponseV2.getCreatedMessages() != null && sendMessageResponseV2.getCreatedMessages().size() > 0){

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
                                    // A numeric token grows by one, for example '4' becomes '5';
                                    // an empty token becomes '2'.
                                    if (!TextUtils.isEmpty(pageToken)) {
                                        pageToken = String.valueOf(Integer.valueOf(pageToken) + 1);
                                    } else {
                                        pageToken = "2";
                                    }
                                }catch (Exception e){

                                }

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

                            // Report progress is updated from the response even when no messages
                            // were created.
                            conversation.setPracticeReportProcessInfo(sendMessageResponseV2.getPracticeReportProcessInfo());
                            showTestProgress(conversation.getPracticeReportProcessInfo());


                    }
                    disMissLoadingDialog();
                } catch (Exception e) {
                    disMissLoadingDialog();
                }
            }
        });
    }

    /**
     * Opens TalkSettingActivity with the scenario, the conversation id and the current difficulty
     * as JSON, taken from the conversation's settings or else from the user's English level. The
     * result is handled by the launcher set up in onCreate.
     */
    private void showSetting(){
        Intent intent = new Intent(this, TalkSettingActivity.class);
        intent.putExtra("scenario", scenario);
        if (conversation != null){
            intent.putExtra("id", conversation.getId());
        }
        if (conversation != null && conversation.getSettings() != null && conversation.getSettings().getDifficultyPreference() != null){
            intent.putExtra("CourseDifficulty", gson.toJson(conversation.getSettings().getDifficultyPreference()));
        }else if(DataCenter.getInstance().getUser() != null && DataCenter.getInstance().getUser().getSummary() != null && DataCenter.getInstance().getUser().getSummary().getEnglishLevel() != null && DataCenter.getInstance().getUser().getSummary().getEnglishLevel().getDifficultyPreference() != null){
            intent.putExtra("CourseDifficulty", gson.toJson(DataCenter.getInstance().getUser().getSummary().getEnglishLevel().getDifficultyPreference()));
        }

        // The recording is cancelled before the settings screen covers this one.
        cancelSpeak();

        intentActivityResultLauncher.launch(intent);
    }

    /**
     * Sets the voice in DataCenter and aliUtil and saves it as 'voice' in userData.
     */
    private void refreshAccent(String accent){
        DataCenter.getInstance().setVoice(accent);
        aliUtil.setVoice(accent);

        SharedPreferences preferences =  getSharedPreferences("userData", 0);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("voice", accent);
        editor.commit();
    }


    /**
     * Turns a slider value into a speed string with one decimal, i / 50: 50 gives '1.0' and 65
     * gives '1.3'. The value goes to DataCenter and aliUtil and is saved as 'speed'.
     */
    private void refreshSpeed(int i){
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        String speedReal = decimalFormat.format((double) i / 50);

        DataCenter.getInstance().setSpeed(speedReal);
        aliUtil.setSpeed(speedReal);
        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("speed",speedReal);
        editor.commit();
    }
    /**
     * Applies the current hide-text setting to every loaded message and redraws all rows.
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

    public String getPlayVoice() {
        return playVoice;
    }

    public void setPlayVoice(String playVoice) {
        this.playVoice = playVoice;
    }

    /**
     * A purchase dialog that cannot be cancelled: the confirm button opens the purchase page and
     * the cancel button only closes the dialog.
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
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(TalkActivity.this, WebActivity.class);
                    intent.putExtra("weburl",stringConfig.purchaseVipUrl);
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

            HashMap<String, Object> alertMap = new HashMap<>();
            alertMap.put("alert","vip_upgrade_alert");
            alertMap.put("page",page);
            alertMap.put("scene", "scene_conversation_no_score");
            reportUtils.reportUM(this,"alert_appear",alertMap);
        }catch (Exception e){

        }
    }


    /**
     * Returns the text between the pattern's label, followed by an ASCII or full-width colon and
     * any spaces, and the next newline, trimmed. Without the label or a newline after it the
     * result is null. Example: the label, ': Nice to meet you' and a newline give 'Nice to meet
     * you'.
     */
    private String getPolishCopyContent(String rawMessage){
        String pattern = "优化后的英文[:：]\\s*(.*?)\\n";
        String finalVersion = null;
        // DOTALL lets the label's spacing run over line breaks, while the lazy group still stops
        // at the first newline after the text starts.
        Pattern re = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher matcher = re.matcher(rawMessage);
        if (matcher.find()) {
            finalVersion = matcher.group(1).trim();
        }
        return finalVersion;
    }

    /**
     * Same extraction as getPolishCopyContent, with the explanation label.
     */
    private String getPolishExplainContent(String rawMessage){
        String pattern = "修改解释[:：]\\s*(.*?)\\n";
        String explanation = null;
        Pattern re = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher matcher = re.matcher(rawMessage);
        if (matcher.find()) {
            explanation = matcher.group(1).trim();
        }
        return explanation;
    }

    /**
     * The grammar type opens the content dialog at once and then fetches a fresh grammar report to
     * fill the dialog and the row. The pronunciation type opens the shadowing dialog with the
     * row's saved report and latest shadowing record and fetches nothing.
     */
    private void showPolish(int i,String type){
        Message message = mChatMessages.get(i);
        if(message==null || message.getUserMessage()==null){
            return;
        }
        PolishContentDialog polishContentDialog = null;
        PolishPronounceDialog polishPronounceDialog = null;
        if(type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name())){
            // Collecting or uncollecting in the dialog is copied onto the message and its row is
            // redrawn.
            polishContentDialog = new PolishContentDialog(TalkActivity.this,R.style.bottom_sheet_dialog, message, null, new contentFinishListener() {
                @Override
                public void wordFinish(boolean collect) {
                    if(message!=null && message.getUserMessage()!=null){
                        message.getUserMessage().setCollected(collect);
                        mChatDetailAdapter.notifyItemChanged(i);
                    }
                }

                // Closing the polish sheet the first time without shadowing points the user to
                // the shadowing button of the newest message.
                @Override
                public void showShadow(boolean isShow) {
                    if (isShow) {
                        mChatDetailAdapter.showShadow();
                    }
                }
            },page,page);
            polishContentDialog.show();
        }else{
            // Content flagged by Utils.containsChinese cannot be practised. A toast is shown and no
            // dialog or request follows.
            if(Utils.containsChinese(message.getUserMessage().getContent())){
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
            PolishSentencePronounceDialog sentencePronounceDialog = new PolishSentencePronounceDialog(report, summary,TalkActivity.this,true,R.style.bottom_sheet_dialog, message, new wordFinishListenerNew() {
                @Override
                public void wordFinish(ShadowingRecordSummary summary) {
                    // The finished attempt is stored on the message so the row shows the new
                    // shadowing result.
                    message.getUserMessage().setLatestShadowingRecord(summary);
                    mChatDetailAdapter.notifyItemChanged(i);
                }
            },page);
            if(!TextUtils.isEmpty(CoursePackageId)){
                sentencePronounceDialog.setCoursePackageId(CoursePackageId);
            }
            sentencePronounceDialog.show();
        }
        PolishReport polishReport = message.getUserMessage().getPolishReport();
        // The pronunciation path ends here, after its dialog has been shown.
        if(type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name())){
            return;
        }
        showLoadingDialog();
        PolishGenerateRequest request = new PolishGenerateRequest();
        request.setMessageId(message.getUserMessage().getId());
        List<String> generateTypes = new ArrayList<>();
        generateTypes.add(type);
        request.setGenerateTypes(generateTypes);
        PolishContentDialog finalPolishContentDialog = polishContentDialog;
        PolishPronounceDialog finalPolishPronounceDialog = polishPronounceDialog;
        ServerManager.polishGenerateV2(request, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetPolishResponse getPolishResponse) {
                try{
                    disMissLoadingDialog();
                        if(getPolishResponse==null){
                            return;
                        }
                        PolishReport polishReport = getPolishResponse.getPolishReport();
                        if(type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name())) {
                            finalPolishContentDialog.userReport(polishReport);
                        }else{
                            finalPolishPronounceDialog.userReport(polishReport,message);
                        }
                        // The report is also stored on the row at position i.
                        userReport(polishReport,i);
                }catch (Exception e){
                    disMissLoadingDialog();
                    ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                disMissLoadingDialog();
                            ToastUtils.showShort(TalkActivity.this, "获取润色数据异常:"+errorResult.getMsg());
            }
        });
    }

    /**
     * Asks for a report of the given type for the message at i. i must be a valid index with a
     * user message; the callers wrap this in a try block.
     */
    private void fetchAiReport(int i,String type){

        Message message = mChatMessages.get(i);

        List<String> generateTypes = new ArrayList<>();
        generateTypes.add(type);

        // The presenter fetches each message's report once; showAiReport stores it.
        presenter.getAiReport(generateTypes, i, message.getUserMessage().getId());
    }

    /**
     * The report that fetchAiReport or a bound reply row asked for.
     */
    @Override
    public void showAiReport(GetPolishResponse getPolishResponse, int i) {
                // Stores the report on row i and redraws it; a null response changes nothing.
                try{
                        if(getPolishResponse==null){
                            return;
                        }
                        PolishReport polishReport = getPolishResponse.getPolishReport();

                        userReport(polishReport,i);
                }catch (Exception e){
                    ToastUtils.showShort(TalkActivity.this, "获取润色数据异常,请重试");
                }
    }

    /**
     * Stores the report on row i and redraws it. A null report is ignored and a bad index is
     * swallowed by the catch.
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

    /**
     * Asks the server for an upload URL and the access URL the file will have. Any failure here
     * adds a resend row without an upload URL, so a resend starts again from this request.
     */
    private void getUploadUrl(String fileExtension,String fileType,String fileUploadScene){
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(fileExtension);
        request.setFileType(fileType);
        request.setFileUploadScene(fileUploadScene);
        showLoadingDialog();
        ServerManager.GetUploadUrl(request, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse getUploadUrlResponse) {
                    try{
                        // The media type is fileType and fileExtension joined by a slash, for
                        // example 'audio/wav'.
                        String mediaType = fileType+"/"+fileExtension;
                        uploadVideo(mediaType,getUploadUrlResponse.getUploadUrl(),getUploadUrlResponse.getAccessUrl());
                    }catch (Exception e){
                        disMissLoadingDialog();
                        showResend("",recordingPath,"","",false,remainTime);
                        ToastUtils.showShort(TalkActivity.this, "获取语音地址出错,请重试");
                    }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                    disMissLoadingDialog();
                        ToastUtils.showShort(TalkActivity.this, "获取语音地址出错:"+errorResult.getMsg());

                    showResend("",recordingPath,"","",false,remainTime);
            }
        });
    }


    /**
     * Uploads the file at recordingPath to uploadUrl and then sends AccessUrl as an audio message.
     * On failure both URLs are kept in the resend row, so a resend uploads to the same URL again
     * without asking for a new one.
     */
    private void uploadVideo(String type,String uploadUrl,String AccessUrl){
        try{
            ServerManager.Upload(TalkActivity.this, type, recordingPath, uploadUrl, new okhttp3.Callback() {
                // The upload answers on a worker thread, so both results move to the UI thread.
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    runOnUiThread(() -> {
                    showResend("",recordingPath,uploadUrl,AccessUrl,false,remainTime);
                    ToastUtils.showShort(TalkActivity.this, "上传文件失败:"+e.getMessage());
                    disMissLoadingDialog();
                    });

                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    // The body is read on the callback's own thread before switching to the UI
                    // thread.
                    String body = response.body().string();
                    runOnUiThread(() -> {
                    if(response.code()==200){
                        // Duration rule: when remainTime is 60 or less and the file is 2 MB or
                        // larger (2,097,152 bytes and up), the duration sent is 61 instead. For
                        // example remainTime 40 with a 2.4 MB file sends 61, with a 1.1 MB file
                        // sends 40. Values above 60 are sent as they are.
                        if(remainTime<=60){
                            File mp3File = new File(recordingPath);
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
                        // A non-200 answer keeps the URLs in the resend row, as the failure
                        // callback does.
                        showResend("",recordingPath,uploadUrl,AccessUrl,false,remainTime);
                        disMissLoadingDialog();
                    }
                    });

                }
            });
        }catch (Exception e){
            disMissLoadingDialog();
            showResend("",recordingPath,uploadUrl,AccessUrl,false,remainTime);
            ToastUtils.showShort(TalkActivity.this, "获取语音地址出错,请重试");

        }

    }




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
        AudioRecorder.getInstance().stopPlay();
    }
    /**
     * Stops playback of the user's own recording; errors are ignored.
     */
    public void stopUser(){
        try{
            L.i("wangyi1","isSpeak stopUser:");
            AudioRecorder.getInstance().stopUser();
        }catch (Exception e){

        }
    }

    /**
     * Stops the reply speech; errors are ignored.
     */
    public void stop(){
        try{
            L.i("wangyi1","isSpeak stop:");
            AudioRecorder.getInstance().stopTTs();
        }catch (Exception e){

        }
    }
    /**
     * Reads text aloud. Only AI text moves the virtual human; the listener hears -1 when the
     * speech ends, also after an error.
     */
    public void speek(String text, boolean isFromUser, speakListener listener){

        AudioService.getInstance().playTTS(this, text, null, null, !isFromUser, true, new OnTTSStateListener() {
            @Override
            public void speakStart() {
            }

            @Override
            public void speakFinish() {
                if (listener != null) listener.speakFinish(-1);
            }
        });
    }

    /**
     * Stops any speech or recording playback that a message row started.
     */
    public void stopExoPlay() {
        AudioService.getInstance().stop();
        stopPlay();
    }

    /**
     * Marks the message with this id as playing or not and redraws its row.
     */
    public void updateMessagePlayingStatus(String messageId, boolean isPlaying) {
        // Every message with this id is updated, and the redraw runs on the UI thread so callers
        // on any thread can use it.
        runOnUiThread(() -> {
            for (int i = 0; i < mChatMessages.size(); i++) {
                Message message = mChatMessages.get(i);
                if (message != null && message.getUserMessage() != null && TextUtils.equals(message.getUserMessage().getId(), messageId)) {
                    message.getUserMessage().setPlaying(isPlaying);
                    mChatDetailAdapter.notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * A VIP notice that cannot be cancelled; its only button closes it.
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





    /**
     * Plays a local recording; the listener hears -1 on completion, as with speek.
     */
    public void speakUser(String fileName,speakListener listener){
        AudioRecorder.getInstance().playRecord(fileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(listener!=null){
                    listener.speakFinish(-1);
                }
            }
        });
    }

    /**
     * true starts a recording; false stops the current one and sends it through the upload chain.
     * Permission is checked first on every call: when it is missing, the dialog appears, a click
     * event with hasPermission set to false is reported and nothing else happens.
     */
    public void onSpeechButtonClicked(boolean result) {
        L.i("20240616","onSpeechButtonClicked:"+result);
        HashMap<String,String> pageMap = new HashMap<>();
        pageMap.put("scenario",scenario);

        // Set before the check so a denial that follows can offer the system settings page.
        speechClick = true;
        boolean permission = checkPermission();
        if(!permission){
            pageMap.put("hasPermission","false");
            reportUtils.report("","Event_StartRecordingButton_Click",pageMap);
            return;
        }

        if (!result){
            writeListener writeListener = new writeListener() {
                @Override
                public void writeFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(count!=null){
                                remainTime = count.getRemainTime();
                            }
                            RecordFinish();
                            L.i(TAG,"recordingPath:"+recordingPath);
                            getUploadUrl(fileExtensionEnum.wav.name(),fileTypeEnum.audio.name(),fileUploadSceneEnum.user_speak.name());
                        }
                    });
                }
                @Override
                public void onPrepare(boolean isPrepare) {

                }
            };
            // The writeFinish above runs when the file is complete: it reads the duration, resets
            // the bar and starts the upload.
            AudioRecorder.getInstance().stopRecording(writeListener);
        }else {
            try {
                // Always starts the countdown, since isPrepare is false.
                startRecord(false);


            } catch(Exception ex){
                Log.e("SpeechSDKDemo", "unexpected " + ex.getMessage());
            }
        }
    }



    /**
     * Removes the last item only while isFollowing is true, then clears the flag, so a second call
     * does nothing. The list must hold at least one item when the flag is set. cancelRecording
     * is true when the user deletes the follow row, which also drops the recording it started.
     */
    public void deleteFollow(boolean cancelRecording) {
        // notifyDataSetChanged follows the item notifications, so every row is rebound after the
        // removal.
        if(!isFollowing){
            return;
        }
        if (cancelRecording) {
            cancelSpeak();
        }
        mChatMessages.remove(mChatMessages.size()-1);
        mChatDetailAdapter.notifyItemRemoved(mChatMessages.size() - 1);
        mChatDetailAdapter.notifyItemRangeRemoved(mChatMessages.size(),1);
        mChatDetailAdapter.notifyDataSetChanged();
        isFollowing = false;
    }

    /**
     * 跟读检查
     *
     * @param content 跟读文本
     */
    public void showFollow(String content) {
        // Any earlier follow row is removed first, so only one follow row exists at a time.
        if (isFollowing) {
            deleteFollow(false);
        }
        // Set before the row is added; deleteFollow relies on the follow row being the last
        // element while this flag is true.
        isFollowing = true;
        Message message = new Message();
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(content);
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name());
        message.setUserMessage(userMessage);
        // runOnUiThread runs at once when already on the main thread, so the row is normally in
        // the list before the recording below starts.
        runOnUiThread(() -> {
            runOnUiThread(() -> {
                mChatDetailAdapter.addData(Collections.singletonList(message));
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
            });
        });
        // Shows the recording bar and hides the text bar, since follow-reading is spoken.
        bottom_time.setVisibility(View.VISIBLE);
        if (bottom_text.getVisibility() == View.VISIBLE) {
            bottom_text.setVisibility(View.GONE);
        }
        L.i("20240616", "isRecording6");
        // Recording starts at once; sending it later goes through sendMsgSuccess, which removes
        // this follow row.
        onSpeechButtonClicked(true);
    }


    /**
     * 删除课程
     */
    public void deleteLesson(int position) {
        // Works only while isShowLesson is true and removes the row at position, then clears the
        // flag.
        if (!isShowLesson) {
            return;
        }
        mChatMessages.remove(position);
        mChatDetailAdapter.notifyItemRemoved(position);
        isShowLesson = false;
    }

    /**
     * 删除重发消息
     */
    public void deleteResend() {
        // Assumes the resend row is still the last element. On the main thread the removal runs at
        // once, so a caller that appends right after sees the row already gone.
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

    public void showResend(String recognitionResult, String recordingPath, String uploadurl,
                           String audioUrl, boolean uploadSuccess, int audioRecordingTime) {
        // Only one resend row at a time: an older one is removed before the new one is added.
        if (isResending) {
            deleteResend();
        }
        //停止录音
        recordPrepare();
        // The flag is set before the row is added, so deleteResend always targets this last row.
        isResending = true;
        Message message = new Message();
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(recognitionResult);
        userMessage.setError(true);
        userMessage.setRecordpath(recordingPath);
        userMessage.setUploadurl(uploadurl);
        userMessage.setAudioFileUrl(audioUrl);
        userMessage.setAccessUrl(audioUrl);
        userMessage.setUploadSuccess(uploadSuccess);
        userMessage.setRemainTime(audioRecordingTime);
        // The row is typed as text even for audio; ResendMessage tells the two apart by whether
        // the content is empty.
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name());
        message.setUserMessage(userMessage);
        mChatMessages.add(message);
        runOnUiThread(() -> {
            runOnUiThread(() -> {
                mChatDetailAdapter.notifyItemInserted(mChatMessages.size() - 1);
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
            });
        });
    }

    /**
     * 重新发送消息
     *
     * @param userMessage 重发消息
     */
    public void ResendMessage(UserMessage userMessage) {
        // A text row is sent again as text. An audio row resumes at the step that failed: without
        // an upload URL it fetches one, with a URL but no upload it uploads again, and when
        // uploaded it sends the access URL with the same 61-second rule as uploadVideo.
        if (!TextUtils.isEmpty(userMessage.getContent())) {
            sendMessage(userMessage.getContent(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
        } else {
            if (!userMessage.isUploadSuccess()) {
                if (TextUtils.isEmpty(userMessage.getUploadurl())) {
                    // 上传地址为空，先获取上传地址
                    recordingPath = userMessage.getRecordpath();
                    getUploadUrl(fileExtensionEnum.wav.name(),
                            fileTypeEnum.audio.name(),
                            fileUploadSceneEnum.user_speak.name());
                } else {
                    // 上传地址不为空，上传音频文件
                    recordingPath = userMessage.getRecordpath();
                    String audioFileType = fileExtensionEnum.wav.name();
                    uploadVideo(fileTypeEnum.audio.name() + "/" + audioFileType, userMessage.getUploadurl(), userMessage.getAccessUrl());
                }
            } else {
                // The size check reads the file at the current recordingPath.
                if (userMessage.getRemainTime() <= 60) {
                    double fileSizeInMB = new File(recordingPath).length() / 1024.0 / 1024.0;  //单位MB
                    System.out.println("文件大小：" + String.format("%.2f", fileSizeInMB) + " MB");
                    if (fileSizeInMB >= 2) {
                        // 文件不小于2MB时按61秒发送
                        sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), 61);
                    } else {
                        sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), userMessage.getRemainTime());
                    }
                } else {
                    sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), userMessage.getRemainTime());
                }
            }
        }
    }

    /**
     * Flips the collected state of the message at position on the server: a collected message is
     * removed from the collection, any other is added. On success the local flag and the caller's
     * listener are updated; failures only show a toast.
     */
    public void collectOrRemoveCollect(int position, collectListener listener) {
        Message message = mChatMessages.get(position);
        boolean isCollected = message.getUserMessage().isCollected();
        addRemoveCollectBean addRemoveCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_MESSAGE");
        identifier.setObjectId(message.getUserMessage().getId());
        addRemoveCollectBean.setIdentifier(identifier);
        HashMap<String, String> paramsEvent = new HashMap<>();
        paramsEvent.put("scenario", scenario);
        if (isCollected) {
            //需要取消收藏
            paramsEvent.put("isRemove", "true");
            ServerManager.removeCollect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(ResponseBody response) {
                    try {
                        if (response != null) {
                            response.string();
                            refreshCollectData(false, position);
                            listener.refreshCollect(false);
                        } else {
                            Log.e(TAG, "收藏结果为空");
                            ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "收藏结果出错:" + e.getMessage());
                        ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                    }
                }

                @Override
                protected void onError(ErrorResult t) {
                    Log.e(TAG, "收藏结果出错:" + t.getMsg());
                    ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                }
            });
        } else {
            paramsEvent.put("isRemove", "false");
            ServerManager.collect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(ResponseBody response) {
                    try {
                        if (response != null) {
                            response.string();
                            refreshCollectData(true, position);
                            listener.refreshCollect(true);
                        } else {
                            Log.e(TAG, "收藏结果为空");
                            ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "收藏结果出错:" + e.getMessage());
                        ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                    }
                }

                @Override
                protected void onError(ErrorResult t) {
                    Log.e(TAG, "收藏结果出错:" + t.getMsg());
                    ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                }
            });
        }
        // The event is reported when the request is made, with isRemove, before the server
        // answers.
        reportUtils.report("", "Event_MessageCopyButton_Click", paramsEvent);
    }

    /**
     * 刷新收藏状态数据
     *
     * @param collected 是否收藏
     * @param position  第几个item
     */
    private void refreshCollectData(boolean collected, int position) {
        // Assumes position still holds a message with a user part.
        mChatMessages.get(position).getUserMessage().setCollected(collected);
    }

    /**
     * 初始化浮窗
     */
    private void initPopWindow(View selectedView, int position) {

        // Options popup for a long-pressed row. Bot audio replies, and user rows other than the
        // second-to-last, get the layout without editing; the second-to-last row gets the layout
        // with editing.
        Message message = mChatMessages.get(position);
        if (message == null) return;
        if (message.getUserMessage() == null) return;
        int type = 0;
        mPopContentView = null;
        if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
            mPopContentView = View.inflate(TalkActivity.this, R.layout.item_list_option_pop_robot, null);
            type = 1;
        } else {
            if (position == mChatMessages.size() - 2) {
                mPopContentView = View.inflate(TalkActivity.this, R.layout.item_list_option_pop, null);
                type = 0;
            } else {
                mPopContentView = View.inflate(TalkActivity.this, R.layout.item_list_option_pop_robot, null);
                type = 1;
            }
        }

        LinearLayout edit = mPopContentView.findViewById(R.id.talk_user_tool_edit);
        LinearLayout copy = mPopContentView.findViewById(R.id.talk_user_tool_copy);
        LinearLayout collect = mPopContentView.findViewById(R.id.talk_user_tool_collect);
        View editView = mPopContentView.findViewById(R.id.talk_user_tool_edit_view);
        ImageView talk_user_tool_collect_img = mPopContentView.findViewById(R.id.talk_user_tool_collect_img);
        // The collect icon shows the current state, and the listener below updates it after the
        // server answers.
        talk_user_tool_collect_img.setBackground(mChatMessages.get(position).getUserMessage().isCollected() ? getResources().getDrawable(R.mipmap.talk_user_collected) : getResources().getDrawable(R.mipmap.talk_user_tool_collect));
        //收藏
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectOrRemoveCollect(position, new collectListener() {
                    @Override
                    public void refreshCollect(boolean collected) {
                        if (mChatMessages.get(position) != null && mChatMessages.get(position).getUserMessage() != null) {
                            mChatMessages.get(position).getUserMessage().setCollected(collected);
                            talk_user_tool_collect_img.setBackground(collected ? getResources().getDrawable(R.mipmap.talk_user_collected) : getResources().getDrawable(R.mipmap.talk_user_tool_collect));
                        }
                    }
                });
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatMessages.get(position) != null && mChatMessages.get(position).getUserMessage() != null) {
                    Utils.copy(mChatMessages.get(position).getUserMessage().getContent(), TalkActivity.this);
                    //复制事件
                    HashMap<String, String> paramsEvent = new HashMap<>();
                    paramsEvent.put("scenario", scenario);
                    reportUtils.report("", "Event_MessageCopyButton_Click", paramsEvent);
                }

            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEdit(mChatMessages.get(position).getUserMessage().getContent(), position);
                // 关闭浮窗
                mPopupWindow.dismiss();
            }
        });
        // Measured without limits to get the popup's natural width, which the PopupWindow then
        // uses.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 测量子布局的大小，获得其宽高

        mPopContentView.measure(widthSpec, heightSpec);
        int width = mPopContentView.getMeasuredWidth();
        int height = mPopContentView.getMeasuredHeight();


        int x = DensityUtil.getScreenWidth(getWindow().getDecorView().getContext());
        int y = DensityUtil.getScreenHeight(getWindow().getDecorView().getContext());
        // A focusable popup that takes key and touch input and closes on an outside touch.
        mPopupWindow = new PopupWindow(mPopContentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部是否可以触摸关闭
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 计算PopupWindow的坐标
        int[] location = calculatePopWindowPos(selectedView, mPopContentView);
        // The location from calculatePopWindowPos is shifted 200 px left.
        location[0] = location[0] - 200;
        // 显示PopupWindow
        if (type != 0) {
            // The popup is shown 280 px left of the row's left edge, or 380 px for the layout with
            // editing, level with the row's top.
            mPopupWindow.showAtLocation(mPopContentView, Gravity.TOP | Gravity.START, (int) mRawX - 280, (int) mRawY);
        } else {
            mPopupWindow.showAtLocation(mPopContentView, Gravity.TOP | Gravity.START, (int) mRawX - 380, (int) mRawY);
        }
        // 设置PopupWindow的消失监听器
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当PopupWindow消失时取消选中状态
                selectedView.setSelected(false);
            }
        });
    }

    /**
     * 根据Anchor的位置和PopView的大小计算出PopWindow合适的位置
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Opens above the anchor when the space below it is smaller than the popup, otherwise
        // below; x is always flush with the right screen edge. Example: screen height 2000, anchor
        // top 1800 and height 100, popup height 300: only 100 px are left below, so y = 1800 - 300
        // = 1500.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int popHeight = contentView.getMeasuredHeight();
        final int popWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Speech started: the virtual human switches to its speaking clip on the UI thread.
     */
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

    /**
     * Speech ended: the virtual human returns to its idle clip on the UI thread.
     */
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


    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {

    }

    /**
     * The virtual human changed: the idle clip, portrait, title and voice are refreshed on the UI
     * thread. Each part is skipped when its data or view is missing.
     */
    @Override
    public void portraitChange() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
                // 更新头像
                if (DataCenter.getInstance().getAiVirtualHuman() != null) {
                    if (DataCenter.getInstance().getAiVirtualHuman().getAvatar() != null &&
                            !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl())) {
                        if (talk_title_portrait != null) {
                            Glide.with(TalkActivity.this).load(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl()).into(talk_title_portrait);
                        }
                    }
                    if (title_title != null) {
                        title_title.setText(DataCenter.getInstance().getAiVirtualHuman().getName());
                    }
                }
                if (DataCenter.getInstance().getAiVirtualHuman() != null && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getVoice())) {
                    refreshAccent(DataCenter.getInstance().getAiVirtualHuman().getVoice());
                }
            }
        });
    }

    public void showLesson() {
    }

    /**
     * A simple dialog with a single confirm button that only closes it.
     */
    public void showDialog(String title, String con){
        new MaterialDialog.Builder(this)
                .content(con)
                .title(title)
                .positiveText(R.string.lab_submit)
                .show();
    }

    public boolean isSending() {
        return isSending;
    }

    /**
     * True only for CHALLENGE_MODE, which comes from the intent.
     */
    public boolean isInChallengeMode() {
        return conversationMode == ConversationMode.CHALLENGE_MODE;
    }

    /**
     * Opens the shadowing dialog for the message at position, the same one the pronunciation
     * button of a sent message opens.
     */
    public void showPolishSentenceDialog(Message chatMessage, int position, PolishReport polishReport) {
        // chatMessage and polishReport are not read; showPolish takes the message and its saved
        // report from mChatMessages at position.
        showPolish(position, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
    }

    /**
     * The recognised text of an uploaded recording, sent as that audio message.
     */
    @Override
    public void setAsrResult(String content, String currentPath, String type, int duration) {
        sendMessage(content, currentPath, type, duration);
    }

    /**
     * Appends the replies and plays the newest with no follow-up action; a null or empty reply
     * changes nothing.
     */
    @Override
    public void showAIReply(AIReplyResp aiReplyResp) {
        if (aiReplyResp == null || aiReplyResp.getCreatedMessages() == null || aiReplyResp.getCreatedMessages().isEmpty()) {
            return;
        }
        mChatDetailAdapter.addData(aiReplyResp.getCreatedMessages());
        mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
        mChatDetailAdapter.play(null);
    }

    /**
     * A grammar report for a sent message: its score replaces the pending label.
     */
    @Override
    public void showPolishResult(GetPolishResponse data, int position) {
        if (data == null || data.getPolishReport() == null) {
            showPolishError(position);
            return;
        }
        userReport(data.getPolishReport(), position);
        try {
            UserMessage userMessage = mChatMessages.get(position).getUserMessage();
            userMessage.setShowPolishScore(false);
            userMessage.setPolishScore(String.valueOf(data.getPolishReport().getGrammarScore()));
            mChatDetailAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    /**
     * A pronunciation report for a sent recording. Without pronunciation info the score falls
     * back to the label that UserMessage derives from the report.
     */
    @Override
    public void showFollowResult(GetPolishResponse data, int position, boolean isFollow) {
        if (data == null || data.getPolishReport() == null) {
            showFollowError(position);
            return;
        }
        userReport(data.getPolishReport(), position);
        try {
            UserMessage userMessage = mChatMessages.get(position).getUserMessage();
            userMessage.setShowFollowScore(false);
            if (data.getPolishReport().getPronunciationErrorCorrectionInfo() != null) {
                userMessage.setFollowScore(String.valueOf((int) data.getPolishReport().getPronunciationErrorCorrectionInfo().getOverall()));
            }
            mChatDetailAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    /**
     * A failed grammar report replaces the pending label with the retry text.
     */
    @Override
    public void showPolishError(int position) {
        try {
            UserMessage userMessage = mChatMessages.get(position).getUserMessage();
            userMessage.setShowPolishScore(false);
            userMessage.setPolishScore("重试");
            mChatDetailAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    /**
     * A failed pronunciation report replaces the pending label with the retry text.
     */
    @Override
    public void showFollowError(int position) {
        try {
            UserMessage userMessage = mChatMessages.get(position).getUserMessage();
            userMessage.setShowFollowScore(false);
            userMessage.setFollowScore("重试");
            mChatDetailAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(this, info);
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialogTxt(text);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Also stops the pull-to-refresh spinner, which the history request leaves running.
     */
    @Override
    public void hideLoading() {
        disMissLoadingDialog();
        if (talk_refresh != null) {
            talk_refresh.setRefreshing(false);
        }
    }

    @Override
    public void hideLoadingText() {
        disMissLoadingDialogTxt();
    }

    /**
     * The guide currently on screen, or null; showGuide refuses to show a second one.
     */
    private TalkSettingGuideView guideView;

    /**
     * Shows a one-step guide over target. onDone runs when the user taps its button, after the
     * guide is removed. Only one guide shows at a time.
     */
    private void showGuide(View target, String tip, Runnable onDone) {
        if (target == null || isFinishing() || guideView != null) {
            return;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // The highlight rectangle uses screen coordinates of the target.
        Rect rect = new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        guideView = TalkSettingGuideView.show(this, getWindow(), rect, tip, "好的", HighlightPosition.TOP, false, () -> {
            ((ViewGroup) getWindow().getDecorView()).removeView(guideView);
            guideView = null;
            onDone.run();
            return Unit.INSTANCE;
        }, null, null);
    }

    /**
     * Points at the score buttons of the newest sent message, once.
     */
    public void setUserPolishTranslucentView(View view, int position) {
        showGuide(view, "点击查看语法和发音评分", () -> SPManager.setPolishPopGuidanceShown(true));
    }

    /**
     * Points at the translate button of an AI reply, once.
     */
    public void setAITranslateTranslucentView(View layoutTranslate, View translateView, int position) {
        showGuide(layoutTranslate, "点击翻译AI的回复", () -> SPManager.INSTANCE.setShowTranslatePop(true));
    }

    /**
     * Tells the user that words in the reply can be tapped to look them up, once.
     */
    public void setWordTranslucentView(View textView, String word, int position) {
        if (SPManager.INSTANCE.getShowWordPop()) {
            return;
        }
        showGuide(textView, "点击单词 " + word + " 查看释义", () -> SPManager.INSTANCE.setShowWordPop(true));
    }

    /**
     * After the free-chat guide dialog closes, points once at the chat settings button.
     */
    public void showChatSettingsGuidanceOverlayIfNeeded() {
        if (SPManager.isFreeChatSettingsGuidanceCompleted()) {
            return;
        }
        showGuide(talk_setting, "在这里更换AI形象、口音和难度", () -> SPManager.setFreeChatSettingsGuidanceCompleted(true));
    }
}
