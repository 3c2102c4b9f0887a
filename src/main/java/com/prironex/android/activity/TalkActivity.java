package com.prironex.android.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.ChatDetailAdapter;
import com.prironex.android.config.config;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.conversationBgFile;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.settingsave.SaveSettingsRequest;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.model.settingsave.SettingsV2;
import com.prironex.android.utils.AudioRecoderUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.IncreaseTextView;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.player.VideoGiftView;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen for a conversation scenario, covering voice and text input, settings changes and
 * practice reports.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {
    private ChatDetailAdapter mChatDetailAdapter;
    private  RecyclerView mRecyclerView;
    public static final int SAMPLE_RATE = 16000;
    static final int WAVE_FRAM_SIZE = 640;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String scenario;
    private conversationBgFile conversationBgFile;
    private ConversationV2 conversation;
    private PopupWindow mPopupWindow;
    private Message selectedMessage;
    private View mPopContentView;
    private boolean isInited=false;
    private  String IeltsMockTestId;
    private String sceneSimulationMockTestId="";
    private List<Message> mChatMessages = new ArrayList<>();
    private boolean  isContinueTalk=false;

    private String CoursePackageId;
    private RelativeLayout bottom;
    private LinearLayout bottom_report;
    private LinearLayout bottom_text;
    private LinearLayout bottom_time;
    private LinearLayout bottom_time_container1;
    private RecordView bottom_time_play;
    private RecordTimeCount count;
    private ImageView guide_last_step;
    private boolean isPurchased;
    private float lastScrollY;
    private LinearLayoutManager mLinearLayoutManager;
    private int mPressedPos;
    private float mRawX;
    private float mRawY;
    private String playVoice;
    private TextView speak_time;
    private RelativeLayout speech;
    private TextView speech_time_limit;
    private TextView speech_time_text;
    private ImageView speek_cancel;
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
    private VideoGiftView talk_video_container;
    private ImageView talk_video_container_bg;
    private RelativeLayout title_back;
    private ImageView title_close;
    private TextView title_title;
    private LinearLayout title_title_container;
    private String page = "Page_Chat";

    private int requestCode = 5;
    private String TAG=TalkActivity.class.getSimpleName();
    private String recordingPath = "";
    private String pageToken = "";
    private boolean refuse = false;
    private boolean speechClick = false;
    private boolean isTalking = false;
    private boolean hasBg = true;
    private boolean mInit = false;
    Handler handler = new Handler();
    int recordTime = 0;
    // Advances the recording timer display once per second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recordTime++;
            speak_time.setText(TimeUtils.getDateCoverString(recordTime * 1000));
            Log.d("Timer", "Count: " + String.valueOf(count));
            handler.postDelayed(this, 1000L);
        }
    };
    private boolean isExpand = false;
    private boolean isTop = true;
    private int remainTime = 0;
    private boolean isFollowing = false;
    private boolean isFromLesson = false;
    private boolean showLesson = true;
    public String lessonId = "";
    private boolean isShowLesson = false;
    private boolean isResending = false;
    boolean initialized = false;


    /**
     * Initializes the shared recorder with this activity.
     */
    private void initVedio(){
        AudioRecoderUtils.getInstance().init(this);
    }
    String asset_path;
    /**
     * Returns true only when every permission is already held. On false it shows a consent dialog
     * first. The system request is made only on "同意", and its outcome arrives later in
     * onRequestPermissionsResult with request code 5. From API 33 it asks for READ_MEDIA_AUDIO;
     * below that it asks for read and write external storage.
     */
    public boolean checkPermission() {
        // 检查用户是否授予特定的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, Manifest.permission.RECORD_AUDIO ,Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.INTERNET)) {
                MaterialDialog.Builder materialDialog= new MaterialDialog.Builder(this)
                        .content("为了给您提供语音交互服务，示例英语即将向系统申请麦克风、文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Ignores rapid repeat taps so the system prompt is not requested
                                // twice.
                                if (ClickUtil.FastClick()) return;
                                // Request code 5 must match the check in
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(TalkActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,android.Manifest.permission.INTERNET},
                                        5);
                            }
                        }).cancelable(false);
                materialDialog.positiveText("同意")
                        .negativeText("不允许").show();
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

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for request code 5 are handled.
        if(requestCode==5){
            boolean permissionGranted = true;

            // 检查是否所有权限都被授予
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                }
            }

            // An empty grantResults array, as on a cancelled request, counts as a denial.
            if (grantResults != null && grantResults.length > 0 && permissionGranted) {


            } else {
                // 如果权限被拒绝
                SharedPreferences sharedPreferences;
                sharedPreferences=getSharedPreferences("userData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor =sharedPreferences.edit();
                // A refusal is stored in "userData". When a refusal was already stored and speech
                // was not tapped, nothing is shown. Otherwise the refusal is stored and the dialog
                // pointing to system settings appears. Both paths reset speechClick.
                refuse=sharedPreferences.getBoolean("refuse",false);
                if(refuse&&!speechClick){
                    speechClick=false;
                }else{
                    speechClick=false;
                    editor.putBoolean("refuse",true);
                    // commit writes synchronously, so the flag is stored before the dialog shows.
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

                                    // On return, the result callback in onCreate runs. Without
                                    // "difficulty" or "transformAIVirtualHuman" extras it only
                                    // calls refreshHide.
                                    intentActivityResultLauncher.launch(intent);

                                }
                            }).cancelable(false);
                    materialDialog.positiveText("确定")
                            .negativeText("取消").show();

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);

//        设置界面顶部多出来的状态栏
        getWindow().getDecorView();
        // Draws the layout under the status bar with dark icons, and the transparent color lets
        // the page background show through.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // A permission-check failure is logged so screen setup still continues.
        try{
            checkPermission();
        }catch (Exception e){
            Log.e("SpeechSDK", "could not init sdk, " + e.getMessage());
        }
        Intent intent=getIntent();
        if(intent!=null){
            scenario=intent.getStringExtra(config.SCENARIO);
            conversation= (ConversationV2) intent.getSerializableExtra(config.CONVERSATION);
            IeltsMockTestId=intent.getStringExtra(config.ieltsMockTestId);
            sceneSimulationMockTestId=intent.getStringExtra(config.sceneSimulationMockTestId);
            isFromLesson=intent.getBooleanExtra(config.isFromLesson,false);
            showLesson=intent.getBooleanExtra(config.showLesson,true);
            lessonId=intent.getStringExtra("lesson_id");
            CoursePackageId=intent.getStringExtra("course_package_id");
            isPurchased=intent.getBooleanExtra("IS_purchased",false);
            String app=intent.getStringExtra("course_detail");
            // A missing "course_detail" extra parses to null. The detail is then fetched by
            // lessonId, but only when a lesson id was given.
            courseDetail=gson.fromJson(app,CourseDetail.class);
            if(courseDetail==null&&!TextUtils.isEmpty(lessonId)){
                getCourseDetail();
            }

            // IELTS mock tests create a conversation from IeltsMockTestId. Simulation mock tests
            // use sceneSimulationMockTestId. Any other scenario first reuses a cached
            // conversation, and only then creates one with both ids empty. A conversation passed
            // in the intent always takes precedence.
            if(scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())){
                if(conversation==null)createConversation(IeltsMockTestId,"");
            }
            else if(scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                if(conversation==null)createConversation("",sceneSimulationMockTestId);
            }
            else{
                if(DataCenter.getInstance().getConversations()!=null&&
                        DataCenter.getInstance().getConversations().size()>0){
                    for(ConversationV2 c : DataCenter.getInstance().getConversations()){
                        // The first cached conversation with the same scenario is used.
                        if(c.getScenario().equals(scenario)&& conversation==null){
                            conversation=c;
                            break;
                        }
                    }
                }

                if(conversation==null)createConversation("","");
            }

        }
        // The launcher has to be registered here in onCreate, because the activity result API
        // rejects registration once the activity is started. Its callback handles the return from
        // the settings screen and from the system app-details page alike.
        intentActivityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result != null && result.getData() != null) {
                    String difficulty = result.getData().getStringExtra("difficulty");
                    String transformAIVirtualHuman = result.getData().getStringExtra("transformAIVirtualHuman");
                    CourseDifficulty courseDifficulty=null;
                    AIVirtualHuman aiVirtualHuman=null;
                    // An empty extra leaves its value null, so saveSetting leaves that field out
                    // of the request.
                    if(!TextUtils.isEmpty(difficulty))courseDifficulty=gson.fromJson(difficulty, CourseDifficulty.class);
                    if(!TextUtils.isEmpty(transformAIVirtualHuman))aiVirtualHuman=gson.fromJson(transformAIVirtualHuman, AIVirtualHuman.class);
                    saveSetting(courseDifficulty,aiVirtualHuman);
                    // "hasClear" empties both the local list and the adapter before reloading from
                    // the server.
                    if(result.getData().getBooleanExtra("hasClear",false)){
                        mChatMessages = new ArrayList<>();
                        mChatDetailAdapter.clearMessage();
                        getClearMessages();
                    }

                }
                refreshHide();

            }catch (Exception e){
                e.getMessage();
            }
        });
        initVedio();
        initAccent();
        initViews();
        // Messages, test progress and difficulty load here only when a conversation is already
        // known at creation.
        if(conversation!=null){
            showTestProgress(conversation.getPracticeReportProcessInfo());
            getMessages();
            setDifficulty(conversation);
        }

        setViewsData();
        // Analytics failures are ignored so they cannot stop the screen.
        try{
            HashMap<String,Object> m=new HashMap<>();
            m.put("page", "Page_Chat");
            m.put("scenario",scenario);
            reportUtils.reportUM(this, "page_enter", m);
        }catch (Exception e){

        }

        // Registers this screen with DataCenter for text-to-speech callbacks.
        DataCenter.getInstance().addTTs(this);
    }

    /**
     * Saves difficulty and virtual-human choices. A null argument leaves that field unset in the
     * request. The loading dialog is dismissed on both response and failure.
     */
    private void saveSetting(CourseDifficulty courseDifficulty, AIVirtualHuman aiVirtualHuman2){
        SaveSettingsRequest saveSettingsRequest=new SaveSettingsRequest();
        if(courseDifficulty!=null)saveSettingsRequest.setDifficultyPreference(courseDifficulty.getDifficulty());
        if(aiVirtualHuman2!=null)saveSettingsRequest.setAiVirtualHumanId(aiVirtualHuman2.getId());
        showLoadingDialog();
        ServerManager.settingsSave(saveSettingsRequest, TalkActivity.this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                disMissLoadingDialog();
                try {
                    String responseData;
                    if(response!=null&&response.body()!=null){
                        responseData = response.body().string();
                        SaveSettingsResponse saveSettingsResponse=gson.fromJson(responseData, SaveSettingsResponse.class);
                        if(saveSettingsResponse!=null&&response!=null){
                            SettingsV2 settings=saveSettingsResponse.getSettings();
                            // Choosing a new virtual human discards the shown messages and starts
                            // a fresh conversation. The created messages and settings in this
                            // response are then not applied.
                            if(aiVirtualHuman2!=null){
                                mChatMessages = new ArrayList<>();
                                mChatDetailAdapter.clearMessage();
                                createConversation("","");
                            }else{
                                List<Message> createdMessages=saveSettingsResponse.getCreatedMessages();
                                // Settings from the response are applied only when a conversation
                                // already exists.
                                if(settings!=null&&conversation!=null){
                                    if(settings!=null){
                                        conversation.setSettings(settings);
                                        setDifficulty(conversation);
                                    }
                                }
                                if(createdMessages!=null&&createdMessages.size()>0){
                                    // Insertion waits 500 ms on the list view. deleteResend runs
                                    // before the new messages are added.
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            deleteResend();
                                            // The list is reversed in place before it goes to the
                                            // adapter, so createdMessages itself ends up in the
                                            // reversed order.
                                            Collections.reverse(createdMessages);
                                            for(Message m:createdMessages){
                                                if(m!=null&&m.getUserMessage()!=null){
                                                    // New user messages follow the current hide-text
                                                    // preference, so they match the ones already shown.
                                                    m.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                                                }
                                            }

                                            mChatDetailAdapter.addData(createdMessages);
                                            mRecyclerView.scrollToPosition(mChatMessages.size()-1);
                                            // pageToken counts pages as a decimal string. After
                                            // appending, "3" becomes "4", and an empty token
                                            // becomes "2". A non-numeric token is left unchanged
                                            // because the parse error is swallowed.
                                            if(!TextUtils.isEmpty(pageToken)){
                                                try{
                                                    int page;
                                                    page=Integer.valueOf(pageToken);
                                                    int s=page+1;
                                                    pageToken=String.valueOf(s);
                                                }catch (Exception e){

                                                }

                                            }else{
                                                pageToken="2";
                                            }

                                            mChatDetailAdapter.play(null);
                                        }
                                    }, 500);

                                }
                            }

                        }
                    }else{
                        responseData = response.errorBody().string();
                        // The parsed error is not shown, so a failed save leaves the screen
                        // unchanged.
                        errorBean error=gson.fromJson(responseData, errorBean.class);
                    }
                } catch (Exception e) {
                }}
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                disMissLoadingDialog();

            }
        });
    }
    private CourseDetail courseDetail;
    /**
     * Fills courseDetail asynchronously. Until the response arrives, courseDetail stays null.
     * Server and network errors are shown as a short toast.
     */
    private void getCourseDetail(){
        GetCourseDetailsRequest request=new GetCourseDetailsRequest();
        request.setCourseId(lessonId);
        ServerManager.courseDetail(request, this, new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseData;
                    if(response!=null&&response.body()!=null){
                        responseData = response.body().string();
                        GetCourseDetailsResponse courseDetailsResponse=gson.fromJson(responseData,GetCourseDetailsResponse.class);
                        if(courseDetailsResponse!=null){
                            courseDetail=courseDetailsResponse.getCourseDetail();
                        }

                    }else{
                        responseData = response.errorBody().string();
                        errorBean error=gson.fromJson(responseData, errorBean.class);
                        ToastUtils.showShort(TalkActivity.this,error.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(TalkActivity.this,"获取课程详情出错:"+e.getMessage());
                }

            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ToastUtils.showShort(TalkActivity.this,"获取课程详情出错"+t.getMessage());

            }
        });


    }




}
