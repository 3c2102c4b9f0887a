/*
 * Runs a chat screen where the user describes a learning goal, by typed text or a recorded voice
 * clip, and the server replies with generated course messages. On create it checks microphone and
 * storage permissions, opens a course-customization conversation and loads its first message page.
 * It also starts a standby avatar video, which speakStart and speakFinish swap with a speaking
 * clip while text-to-speech plays. Voice input passes through onSpeechButtonClicked,
 * AudioRecorder, getUploadUrl, uploadVideo and sendMessage; a failure on that path appends a local
 * error row through showResend, so ResendMessage can retry from the step that failed.
 * mChatMessages holds the rows the adapter shows, and pageToken drives both pull-to-refresh paging
 * and the local bump after each send.
 */
package com.prironex.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.createaCourse.createCourseAdapter;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.AiLimitTaskDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.dialog.MarketEvaluationDialog;
import com.prironex.android.listener.SoftKeyBoardListener;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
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
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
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
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.WrapContentLinearLayoutManager;
import com.prironex.android.utils.aliyun.aliUtil;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.player.VideoGiftView;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.UploadUtils;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateCourseActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Page name passed to WordDialog and put into the alert_appear analytics parameters of the
     * upgrade and top-up dialogs.
     */
    private String page = "Page_Chat";

    private RecyclerView mRecyclerView;
    private createCourseAdapter mChatDetailAdapter;
    private List<Message> mChatMessages = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private float mRawX;
    private float mRawY;
    private SwipeRefreshLayout talk_refresh;
    private TextView title_title;
    private RelativeLayout xin_shou_container;
    private RelativeLayout xin_shou_close;
    /**
     * Matched in onRequestPermissionsResult so that results of other permission requests are
     * ignored.
     */
    private int requestCode = 5; //录音权限请求码
    private String TAG = "CreateCourseActivity";
    private RelativeLayout speech;
    private RelativeLayout talk_container;
    private ImageView talk_keyboard;
    /**
     * Set only when createConversation succeeds. sendMessage and refreshMessages return early
     * while it is null, and getMessages is only reached once it is set.
     */
    private ConversationV2 conversation;
    private RelativeLayout bottom;
    private LinearLayout talk_bottom;
    private RelativeLayout bottom_time;
    private RelativeLayout speek_ensure;
    /**
     * Countdown that caps a recording at 180000 ms for VIP users and 60000 ms otherwise, ticking
     * every 1000 ms into speech_time_text. changeRecordState replaces it before each recording,
     * and onCountFinish stops the recording when it expires.
     */
    private RecordTimeCount count;
    private LinearLayout bottom_text;
    private TextView speech_time_text;
    private TextView speech_time_limit;
    private ImageView talk_to_speech;
    private ImageView speek_cancel;
    private RecordView bottom_time_play;
    private RelativeLayout title_back;
    private ImageView title_close;
    private EditText talk_text_input;
    private ImageView talk_text_send;
    private ImageView talk_text_random;
    private ImageView talk_random;
    private ImageView switch_voice_status;
    private RelativeLayout talk_video_bg_container;
    private VideoGiftView talk_video_container;
    private ImageView talk_video_container_bg;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private boolean refuse = false;
    /**
     * Set by onSpeechButtonClicked, so a denial that follows a user tap always shows the
     * go-to-settings dialog, even after an earlier refusal was stored.
     */
    private boolean speechClick = false;
    private boolean isFirstCreateCourse;
    static final int WAVE_FRAM_SIZE = 640;
    public static final int SAMPLE_RATE = 16000;
    /**
     * Optional text from the launching Intent. When it is set, getRandomTxt shows it as the input
     * hint and passes it to Utils.copy instead of using the server tip.
     */
    String keyContent = "";
    private AiLimitTaskDialog limitTaskDialog;
    private boolean mInit = false;
    /**
     * Value of count.getRemainTime() taken when a recording stops. It is sent as the audio
     * duration and stored in error rows for retries.
     */
    private int remainTime = 0;
    private LinearLayout xin_shou_container_blow;
    private boolean isFollowing = false;
    /**
     * True while the last entry of mChatMessages is a local error row added by showResend;
     * deleteResend uses it to know there is a row to drop.
     */
    private boolean isResending = false;
    boolean initialized = false;
    /**
     * Loading dialog used while a send or an upload is running. showLoadingDialogTxt builds it
     * lazily and reuses it on later shows, and myRunnable rewrites loadViewTxt with a new tip.
     */
    public TextView loadViewTxt;
    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;

    /**
     * Created on the UI thread with the default constructor, so posted runnables run there. It
     * only schedules myRunnable and is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    // 加载中时每隔一段时间切换提示文字
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling only while the dialog is showing makes the cycle stop by itself once
            // the dialog is dismissed. loadingDialogTxt must already exist, which holds because
            // randomTxt is first called right after showLoadingDialogTxt.
            if (loadingDialogTxt.isShowing()) {
                if (loadViewTxt != null) {
                    loadViewTxt.setText(Utils.getRandomStr(CreateCourseActivity.this));
                    randomTxt();
                }
            }
        }
    };

    /**
     * Must run before any recording or TTS call on the shared AudioRecorder; onCreate calls it
     * before initViews wires the recording buttons.
     */
    private void initRecorder(){
        AudioRecorder.getInstance().init(this);
    }

    /**
     * Returns true only when every listed permission is already granted. Otherwise it shows a
     * non-cancelable rationale dialog and returns false at once. The system request is made only
     * when the user taps the positive button, and its outcome arrives later in
     * onRequestPermissionsResult, so callers must treat false as not yet granted rather than as
     * refused.
     */
    public boolean checkPermission() {
        // Android 13 and later ask for READ_MEDIA_AUDIO; older versions ask for the
        // external-storage read and write permissions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.INTERNET)) {
                new MaterialDialog.Builder(CreateCourseActivity.this)
                        .content("为了给您提供语音交互服务，可栗口语即将向系统申请麦克风、文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")

                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Drops rapid repeat taps so the system permission request is not
                                // started twice.
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                ActivityCompat.requestPermissions(CreateCourseActivity.this, new String[]{Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.READ_MEDIA_AUDIO,
                                            Manifest.permission.INTERNET,},
                                        requestCode);
                            }
                        })

                        .cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show();
                return false;
            } else {
                return true;
            }
        } else {
            if (!hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)) {
                new MaterialDialog.Builder(CreateCourseActivity.this)
                        .content("为了给您提供语音交互服务，可栗口语即将向系统申请麦克风、文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                ActivityCompat.requestPermissions(CreateCourseActivity.this, new String[]{Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.INTERNET},
                                        requestCode);
                            }
                        })
                        .cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show();
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for this screen's own request code are handled.
        if (requestCode == this.requestCode) {
            boolean allgranted = true;
            // The &= true branch leaves the flag unchanged, so one denied entry makes allgranted
            // false for good. An empty result array leaves it true, and the length check below
            // then counts it as a denial.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allgranted &= false;
                } else {
                    allgranted &= true;
                }
            }
            if (grantResults == null || grantResults.length <= 0 || !allgranted) {
                // The assignment stores the old refuse flag in refuse before the test. The dialog
                // appears when that flag was false or the request came from a speech tap;
                // setRefuse(true) then makes a later denial without a tap stay silent. Example:
                // the first startup denial shows the dialog, a second startup denial does not, and
                // a denial after tapping speech does.
                if (!(refuse = SPManager.INSTANCE.getRefuse()) || speechClick) {
                    //第一次拒绝
                    speechClick = false;
                    SPManager.INSTANCE.setRefuse(true);
                    new MaterialDialog.Builder(CreateCourseActivity.this)
                            .content("请确保授予语音、存储权限后，继续使用该功能")
                            .title("获取权限失败")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (ClickUtil.FastClick()) {
                                        return;
                                    }
                                    // Opens this app's system settings page, so the user can grant
                                    // the permissions by hand.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    intentActivityResultLauncher.launch(intent);
                                }
                            })
                            .cancelable(false)
                            .positiveText("确定")
                            .negativeText("取消")
                            .show();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course);
        View decorView = getWindow().getDecorView();
        // Lays the content under the status bar and asks for dark status-bar icons; the next line
        // makes the bar itself transparent.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The result is ignored here; this call only shows the rationale dialog early, and
        // onSpeechButtonClicked checks again before recording.
        try {
            checkPermission();
        } catch (Exception e) {
            Log.e("SpeechSDK", "could not init sdk, " + e.getMessage());
        }
        initData();

        createConversation();
        initRecorder();
        initViews();

        setViewsData();
        // Registers this activity for the speakStart and speakFinish callbacks; onDestroy removes
        // it again.
        DataCenter.getInstance().addTTs(this);
        playPrepare();
    }

    private void initVoice() {
        aliUtil.setVoice("zhitian_emo", this);

        talk_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                AudioRecorder.getInstance().speakTTS("请告诉我你的需求或学习目标,我会为你量身定制课程!", new speakListener() {
                    @Override
                    public void speakFinish(int status) {
                    }
                });
            }
        }, 300);
    }

    /**
     * A missing extra leaves keyContent null, which getRandomTxt treats as empty through
     * TextUtils.isEmpty.
     */
    private void initData() {
        try {
            keyContent = getIntent().getStringExtra("keyContent");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is intercepted while any message carries a system message that is not yet saved:
        // showResult asks for confirmation, and returning true consumes the key. With no such
        // message, or an empty list, the keyboard is hidden and the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mChatMessages != null && mChatMessages.size() > 0) {
                for (Message message : mChatMessages) {
                    if (message.getSystemMessage() != null && !message.isSaved()) {
                        showResult();
                        return true;
                    }
                }
            }

            KeyboardUtils.hideKeyboard(talk_text_input);
            return super.onKeyDown(keyCode, event);

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Non-cancelable exit confirmation: cancel only dismisses it, while confirm dismisses it and
     * finishes the activity. If inflating or showing throws, the exception is swallowed and no
     * dialog appears, while the back key stays consumed.
     */
    private void showResult() {
        try {
            View dialogView = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.create_course_exit, null, false);
            TextView create_course_exit_cancel = dialogView.findViewById(R.id.create_course_exit_cancel);
            TextView create_course_exit = dialogView.findViewById(R.id.create_course_exit);
            Dialog dialog = new Dialog(CreateCourseActivity.this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            dialog.show();

            create_course_exit_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });

            create_course_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    finish();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * The adapter first gets the same mChatMessages list object; the scroll goes to the last row,
     * or to position 0 when there are no rows.
     */
    private void setViewsData() {
        mChatDetailAdapter = new createCourseAdapter(this);

        mChatDetailAdapter.setChatMessages(mChatMessages);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m25)));
        mRecyclerView.setAdapter(mChatDetailAdapter);
        mRecyclerView.scrollToPosition(mChatDetailAdapter.getItemCount() > 0 ? mChatDetailAdapter.getItemCount() - 1 : 0);
        mChatDetailAdapter.setOnRecyclerViewItemLongClick(new createCourseAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemLongClick(View view, MotionEvent event, int position) {
                Message message = mChatMessages.get(position);

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                //参数存放此控件在window上的 x y 坐标
                int[] l = new int[2];
                view.getLocationOnScreen(l);
                mRawX = l[0];
                mRawY = l[1];
                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                Log.d(TAG, "2.e.getRawX()横坐标=" + view.getX() + ", e.getRawY()纵坐标=" + view.getY());
                Log.d(TAG, "position=" + position);


            }

            @Override
            public void onItemCopyClick(int position, String text) {

            }

            @Override
            public void onItemSingleClick(int position, String text) {

                // A true result from containsChinese stops the lookup with a toast saying Chinese
                // queries are not supported.
                if (Utils.containsChinese(text)) {
                    ToastUtils.showShort(CreateCourseActivity.this, "暂时不支持中文查询");
                    return;
                }
                queryVocabulary(text);
            }

            @Override
            public void onItemPolishClick(View view, MotionEvent event, int position) {

            }

            @Override
            public void onItemPolishPronouceClick(View view, MotionEvent event, int position) {

            }

            @Override
            public void onItemSpeechClick(View view, MotionEvent event, int position) {

            }

        });

        // Fills the input hint with keyContent or a server tip once the input view exists.
        getRandomTxt();
    }

    /**
     * Pull-to-refresh loads the older page named by pageToken. Every exit path clears the
     * refreshing spinner, since it would otherwise keep spinning.
     */
    private void refreshMessages() {
        if (conversation == null)
            return;
        // An empty token means the oldest page is already shown; asking with it would fetch the
        // newest page again.
        if (TextUtils.isEmpty(pageToken)) {
            talk_refresh.setRefreshing(false);
            return;
        }
        ServerManager.listMessagesV2(conversation.getId(), pageToken, new MyObserver<ListConversationMessageResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListConversationMessageResponse response) {
                if (response == null) {
                    talk_refresh.setRefreshing(false);
                    return;
                }
                if (response.getMessages() == null || response.getMessages().size() == 0) {
                    talk_refresh.setRefreshing(false);
                    return;
                }
                // Reversed into display order, as getMessages does, before insertData receives the
                // page.
                Collections.reverse(response.getMessages());
                if (response.getMessages() != null) {
                    for (Message message : response.getMessages()) {
                        if (message != null && message.getUserMessage() != null) {
                            // Fetched rows follow the global hide-text setting, so they match the
                            // rows already shown.
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }
                    mChatDetailAdapter.insertData(response.getMessages());
                    // Scrolls to the last index of the fetched page; a page of 20 messages scrolls
                    // to position 19.
                    mRecyclerView.scrollToPosition(response.getMessages().size() - 1);
                    // A response without a next token leaves pageToken empty, so the next pull
                    // stops at the empty-token check.
                    pageToken = response.getListResponse().getNextPageToken();
                    talk_refresh.setRefreshing(false);
                } else {
                    talk_refresh.setRefreshing(false);
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                talk_refresh.setRefreshing(false);
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * First load. It replaces mChatMessages with the server page reversed into display order and
     * takes the next page token from the response; a page without a message list changes nothing.
     */
    private void getMessages() {
        showLoadingDialog();
        ServerManager.listMessagesV2(conversation.getId(), pageToken, new MyObserver<ListConversationMessageResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListConversationMessageResponse response) {
                if (response.getMessages() == null) {
                    return;
                }
                Collections.reverse(response.getMessages());
                // The field is replaced rather than filled, so the list handed to the adapter in
                // setViewsData is dropped, and setChatMessages must be called again, as the next
                // lines do.
                mChatMessages = response.getMessages();
                conversation.setLastedMessages(response.getMessages());
                for (Message message : mChatMessages) {
                    if (message != null && message.getUserMessage() != null) {
                        message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                    }
                }
                mChatDetailAdapter.setChatMessages(mChatMessages);
                // A reply that arrives after the view is gone returns here, and pageToken is then
                // left unchanged.
                if (mRecyclerView == null)
                    return;
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
                pageToken = response.getListResponse().getNextPageToken();
            }

            @Override
            protected void onError(ErrorResult result) {
                ToastUtils.showShort(CreateCourseActivity.this, result.getMsg());
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    private void initViews() {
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
                if (DataCenter.getInstance().isOpenVoice()) {
                    if (AudioRecorder.getInstance().isPlaying) {
                        AudioRecorder.getInstance().stopTTs();
                    }
                    switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.close_voice_black));
                } else {
                    switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.open_voice_black));
                }
                // SPManager has to be written before DataCenter flips: both lines negate
                // DataCenter's value, so the other order would store the old state in the
                // preference. If voice was on, any TTS that is playing is stopped above before the
                // icon switches to closed.
                SPManager.INSTANCE.setOpenVoice(!DataCenter.getInstance().isOpenVoice());
                DataCenter.getInstance().setOpenVoice(!DataCenter.getInstance().isOpenVoice());
            }
        });
        bottom = findViewById(R.id.bottom);
        talk_bottom = findViewById(R.id.talk_bottom);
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

        // Opens the task sheet with the full screen height as its peek height, so the whole sheet
        // is shown at once. Taps on tasks are ignored.
        View.OnClickListener blowclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                limitTaskDialog = new AiLimitTaskDialog(CreateCourseActivity.this, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
                    @Override
                    public void onItemSingleClick(int position, String task) {
                    }
                }, false);
                limitTaskDialog.setCancelable(true);
                limitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(CreateCourseActivity.this));
                limitTaskDialog.show();
            }
        };

        xin_shou_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                SPManager.INSTANCE.setFirstCourse(false);
                xin_shou_close.setVisibility(View.GONE);
                xin_shou_container.setVisibility(View.GONE);
            }
        });
        xin_shou_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitTaskDialog = new AiLimitTaskDialog(CreateCourseActivity.this, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
                    @Override
                    public void onItemSingleClick(int position, String task) {
                    }

                }, false);
                limitTaskDialog.setCancelable(true);
                limitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(CreateCourseActivity.this));
                limitTaskDialog.show();

                // Hides the guide by reusing the close button's listener after the sheet opens.
                xin_shou_close.performClick();
            }
        });
        xin_shou_container_blow.setOnClickListener(blowclickListener);

        speech = findViewById(R.id.speech);
        talk_container = findViewById(R.id.talk_container);
        talk_keyboard = findViewById(R.id.talk_keyboard);
        bottom_time = findViewById(R.id.bottom_time);
        speek_cancel = findViewById(R.id.speek_cancel);
        bottom_time_play = findViewById(R.id.bottom_time_play);
        speech_time_text = findViewById(R.id.speech_time_text);
        speech_time_limit = findViewById(R.id.speech_time_limit);
        // VIP users get a 180-second limit and others 60 seconds; the same split sizes count below
        // and in changeRecordState.
        if (DataCenter.getInstance().isVip()) {
            speech_time_limit.setText("最长 180 秒");
        } else {
            speech_time_limit.setText("最长 60 秒");
        }
        speek_ensure = findViewById(R.id.speek_ensure);
        bottom_text = findViewById(R.id.bottom_text);
        talk_to_speech = findViewById(R.id.talk_to_speech);
        talk_text_input = findViewById(R.id.talk_text_input);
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
            count = new RecordTimeCount(180000, 1000, speech_time_text);

        } else {
            count = new RecordTimeCount(60000, 1000, speech_time_text);
        }
        count.setCountResult(this);

        talk_video_container = findViewById(R.id.talk_video_container);
        // Tapping the avatar video interrupts TTS playback.
        talk_video_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                AudioRecorder.getInstance().stopTTs();
            }
        });
        talk_video_bg_container = findViewById(R.id.talk_video_bg_container);

        // 视频区域高度按黄金比例取屏幕宽度
        ViewGroup.LayoutParams params = talk_video_bg_container.getLayoutParams();
        // Example: a screen 1080 px wide gives 1080 / 1.618 ≈ 667.5, truncated to 667 px.
        double height = ((double) ScreenUtils.getScreenWidth(this)) / 1.618;
        params.height = (int) height;
        L.i("20240624", " params.height" + ScreenUtils.getScreenWidth(this));
        talk_video_bg_container.setLayoutParams(params);

        // All player callbacks do nothing. The controller must be set up before playPrepare, on
        // the next line, calls startVideoGift.
        talk_video_container.initPlayerController(this, this, new IPlayerAction() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType) {
            }

            @Override
            public void startAction() {
            }

            @Override
            public void endAction() {
            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean succ, String method, int code, int traceId, String detailInfo) {
            }
        });
        playPrepare();
    }

    /**
     * Keeps the newest message in view when the soft keyboard opens.
     */
    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
        super.onResume();
        refreshUser(false);

        judgeTaskStatus();

        // A background whose type is the literal string "null" means no background, which gives
        // the dark back arrow and a static placeholder image. Any other background is loaded as a
        // GIF from its asset URL, and without one a default GIF is used; both use the white back
        // arrow.
        if (DataCenter.getInstance().getConversationBgFile() != null && !TextUtils.isEmpty(DataCenter.getInstance().getConversationBgFile().getType()) && DataCenter.getInstance().getConversationBgFile().getType().equals("null")) {
            noBg();
            Glide.with(this).load(R.mipmap.pre_select_img).into(talk_video_container_bg);
        } else {
            if (DataCenter.getInstance().getConversationBgFile() != null) {
                hasBg();
                Glide.with(this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
            } else {
                hasBg();
                Glide.with(this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
            }
        }

    }

    private void hasBg() {
        title_close.setBackground(getResources().getDrawable(R.mipmap.arrow_left_white));
    }

    private void noBg() {
        title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
    }


    private void judgeTaskStatus() {

        // zip waits for all three task-info calls and emits once with their raw bodies. If any
        // call fails, the empty error handler drops the whole check, and parse errors are
        // swallowed too. Only the AI task info decides whether showAiTask runs.
        Observable<combineInfo> createPlanCombine =
                Observable.zip(ServerManager.limitTaskGetActivityInfoObserve(), ServerManager.aiTaskGetActivityInfoObserve(), ServerManager.taskGetActivityInfoObserve(),
                        (stringResponse, stringResponse2, stringResponse3) -> new combineInfo(stringResponse, stringResponse2, stringResponse3));
        createPlanCombine.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> { // onSuccess的处理
                    try {
                        String tils = t.getLimit().string();
                        GetBeginnerTasksActivityInfoResponse teils = gson.fromJson(tils, GetBeginnerTasksActivityInfoResponse.class);
                        String ais = t.getAi().string();
                        GetBeginnerTasksActivityInfoResponse aiis = gson.fromJson(ais, GetBeginnerTasksActivityInfoResponse.class);
                        t.getDaily().string();
                        if (judgeAi(aiis)) {
                            showAiTask();
                        }
                    } catch (Exception e) {

                    }
                }, e -> { // onError
                });


    }

    /**
     * The entry view appears whenever the AI task is active; the larger guide appears only while
     * the first-create-course flag is true.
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
     * Applies the same unfinished-and-unexpired rule as judgeAi.
     */
    private boolean judgeLimit(GetBeginnerTasksActivityInfoResponse info) {
        if (info != null && info.getInfo() != null && info.getInfo().getStat() != null) {
            if (info.getInfo().getStat().getCompletedTaskCount() != info.getInfo().getStat().getTotalTaskCount()) {
                long expirationTimestamp = info.getInfo().getExpirationTimestamp();
                if (System.currentTimeMillis() < expirationTimestamp * 1000) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True only when the task is unfinished and not yet expired; missing info or stats give false.
     * Example: 3 of 5 tasks done counts as unfinished. The expiry is in seconds, so it is
     * multiplied by 1000 before comparing it with currentTimeMillis; an expiry of 100 is compared
     * as 100000 ms.
     */
    private boolean judgeAi(GetBeginnerTasksActivityInfoResponse info) {
        if (info != null && info.getInfo() != null && info.getInfo().getStat() != null) {
            if (info.getInfo().getStat().getCompletedTaskCount() != info.getInfo().getStat().getTotalTaskCount()) {
                long expirationTimestamp = info.getInfo().getExpirationTimestamp();
                if (System.currentTimeMillis() < expirationTimestamp * 1000) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Opens a new course-customization conversation each time the screen is created, and only a
     * non-null conversation leads to loading its messages. A 400 with the VIP-only reason shows
     * the upgrade dialog instead of a toast.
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
            protected void onData(CreateConversationV2Response response) {
                conversation = response.getConversation();
                if (conversation != null) {
                    getMessages();
                }
            }

            @Override
            protected void onError(ErrorResult result) {

                if (result.getCode() == 400 && result.getReason().equals("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION")) {
                    showBeVip();
                } else {
                    ToastUtils.showShort(CreateCourseActivity.this, result.getMsg());
                }
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Non-cancelable upgrade prompt. Confirm opens the purchase web page on top of this screen and
     * logs page_enter. Cancel finishes the activity, since no conversation was created.
     * alert_appear is logged once the dialog is shown.
     */
    private void showBeVip() {
        try {
            View dialogView = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.ielts_show_charge, null, false);
            Button charge_cancel = dialogView.findViewById(R.id.charge_cancel);
            Button charge_ensure = dialogView.findViewById(R.id.charge_ensure);
            Dialog dialog = new Dialog(CreateCourseActivity.this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            dialog.show();

            charge_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    reportUtils.report("", "Event_Upgrade_ChatCreationFailure_Click", null);

                    HashMap<String, Object> pageParams = new HashMap<>();
                    pageParams.put("page", "Page_VipPurchase");
                    pageParams.put("scene", "scene_ielts_mock_conversation_create");

                    reportUtils.reportUM(CreateCourseActivity.this, "page_enter", pageParams);

                    Intent intent = new Intent();
                    intent.setClass(CreateCourseActivity.this, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.activityUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            });

            charge_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    finish();
                }
            });

            HashMap<String, Object> alertParams = new HashMap<>();
            alertParams.put("alert", "vip_upgrade_alert");
            alertParams.put("page", page);
            alertParams.put("scene", "scene_ielts_mock_conversation_create");

            reportUtils.reportUM(this, "alert_appear", alertParams);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCountFinish() {
        if (AudioRecorder.getInstance().isRecording) {
            onSpeechButtonClicked(false);
        }
    }

    /**
     * Shows the recording bar and resets the countdown. The old timer is cancelled and replaced
     * rather than restarted, so each recording starts from the full limit. If count was never
     * built, the method returns after showing the bar and leaves bottom visible.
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

    private String recordingPath = "";

    /**
     * An empty path from startRecording keeps the previous recordingPath, so the field then still
     * names the last file.
     */
    private void startRecord() {
        String recordFile = AudioRecorder.getInstance().startRecording(this, null, false, true);
        if (!TextUtils.isEmpty(recordFile)) {
            recordingPath = recordFile;
        }
    }

    /**
     * Resets the recorder flag, the timer text and the countdown, and swaps the recording bar back
     * for the bottom controls. Both stop paths call it on the UI thread.
     */
    public void RecordFinish() {
        AudioRecorder.getInstance().isRecording = false;
        speech_time_text.setText("00:00");
        if (count != null) {
            count.cancel();
        }
        bottom.setVisibility(View.VISIBLE);
        bottom_time.setVisibility(View.GONE);
        bottom_time_play.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioRecorder.getInstance().stopTTs();
        AudioRecorder.getInstance().stopUser();
    }

    @Override
    protected void onDestroy() {
        // The pending tip callback is removed first so it cannot touch the dialog after
        // destruction. The other cleanup steps share one try block, and an exception stops the
        // steps after it; removeTTs runs last.
        handler.removeCallbacks(myRunnable);
        try {
            AudioRecorder.getInstance().stopTTs();
            AudioRecorder.getInstance().stopUser();
            cancelSpeak();
            initialized = false;
            if (count != null) {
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
     * Paging cursor shared by getMessages and refreshMessages, where empty means no older page. A
     * successful send adds 2 to it when it parses as an integer, and sets it to "3" when it was
     * empty.
     */
    private String pageToken = "";

    /**
     * Sends one user turn: text types carry content, and audio types carry the uploaded URL and a
     * duration. On success the created messages are appended after 500 ms, once any pending error
     * row is removed. On failure an error row is added for retry, except for the risk and
     * empty-audio cases.
     */
    public void sendMessage(String content, String audiofileurl, String usermessagetype, int duration) {
        // Without a conversation the send is dropped, and any loading dialog left open by the
        // upload path is closed.
        if (null == conversation) {
            disMissLoadingDialogTxt();
            L.i(TAG, "sendMessage conversation is null");
            return;
        }
        showLoadingDialogTxt("课程生成中");
        randomTxt();
        SendMessageRequestV2 request = new SendMessageRequestV2();
        request.setConversationId(conversation.getId());
        request.setUserMessageType(usermessagetype);
        // At most one of the two type branches applies; any other type sends only the conversation
        // id and the type.
        if (usermessagetype.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
            request.setContent(content);
        }
        if (usermessagetype.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
            request.setAudioFileUrl(audiofileurl);
            request.setAudioFileDurationSeconds(duration);
        }

        ServerManager.sendMessagesV2(request, new MyObserver<SendMessageResponseV2>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(SendMessageResponseV2 responseV2) {
                if (responseV2 != null) {
                    // Passing true lets the rating prompt appear when the new total send count
                    // reaches one of the listed values.
                    refreshUser(true);

                    if (responseV2.getCreatedMessages() != null && responseV2.getCreatedMessages().size() > 0) {
                        deleteFollow();
                        // deleteResend runs inside the delayed task, so the error row is removed
                        // just before the new messages are added.
                        mRecyclerView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                deleteResend();
                                // Created messages are reversed into display order, as loaded
                                // pages are.
                                Collections.reverse(responseV2.getCreatedMessages());

                                // Earlier rows stop showing a next suggestion once new replies
                                // arrive.
                                for (Message message : mChatMessages) {
                                    if (message != null) {
                                        message.setShowNextSuggestion(false);
                                    }
                                }
                                mChatDetailAdapter.addData(responseV2.getCreatedMessages());
                                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
                                // A numeric token moves on by 2, so "5" becomes "7". A non-numeric
                                // token is left as it is.
                                if (!TextUtils.isEmpty(pageToken)) {
                                    try {
                                        int count = Integer.valueOf(pageToken) + 2;
                                        pageToken = String.valueOf(count);
                                    } catch (Exception e) {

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
            protected void onError(ErrorResult result) {

                // Insufficient balance shows the top-up dialog and still adds an error row. Risk
                // content and empty speech recognition return without one, so those turns get no
                // retry row. A 500 shows a failure dialog and then also falls through to the error
                // row.
                if (result.getCode() == 400) {
                    if (result.getReason().equals("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE")) {
                        showCharge();
                    } else if (result.getReason().equals("ERROR_REASON_RISK_MESSAGE")) {
                        showIllegal();
                        return;
                    } else if ("ERROR_REASON_AUDIO_FILE_RECOGNITION_CONTENT_IS_EMPTY".equals(result.getReason())) {
                        ToastUtils.showShort(CreateCourseActivity.this, "听不到你说话呐");
                        return;
                    }
                }
                if (result.getCode() == 500) {
                    showDialog("消息发送失败", result.getMsg());
                }
                // Empty content marks an audio send: the row keeps the uploaded URL and duration
                // and is flagged as uploaded, so a retry resends the URL without uploading again.
                if (TextUtils.isEmpty(content)) {
                    showResend("", recordingPath, "", audiofileurl, true, duration);
                } else {
                    showResend(content, recordingPath, "", "", true, 0);
                }
            }

            @Override
            protected void onEnd() {

                // Closes the dialog after success or error; the tip rotation then stops by itself
                // because the dialog is no longer showing.
                disMissLoadingDialogTxt();
            }
        });
    }

    /**
     * Non-cancelable warning with a single dismiss button, shown when a message is flagged as
     * risky.
     */
    private void showIllegal() {
        try {
            View dialogView = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.show_illegal, null, false);
            Button illegal_btn = dialogView.findViewById(R.id.illegal_btn);
            TextView illegal_content = dialogView.findViewById(R.id.illegal_content);
            illegal_content.setText("请勿谈论涉政涉暴涉黄等敏感话题！否则将对您进行封号处理，产生的全部后果将由您本人承担，请换话题讨论。");
            TextView illegal_title = dialogView.findViewById(R.id.illegal_title);
            illegal_title.setText("重要提醒");
            Dialog dialog = new Dialog(CreateCourseActivity.this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            dialog.show();

            illegal_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Reloads the user profile and passes it to userUtil.refreshUserInfo. With needMarket set, the
     * rating sheet opens when the total sent count equals one of the listed values and the
     * market-gift flag is false. Example: the 13th sent message shows it, and the 14th does not.
     */
    private void refreshUser(boolean needMarket) {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUserInfoResponse response) {
                if (response != null && response.getUserDetail() != null) {
                    if (response.getUserDetail().getSummary() != null) {
                        UserDetail userDetail = response.getUserDetail();

                        if (needMarket) {
                            if (userDetail != null) {
                                UserSummary summary = userDetail.getSummary();
                                if (summary != null && summary.getUserStat() != null) {
                                    if (
                                            (summary.getUserStat().getTotalMessageSendCount() == 13
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 34
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 55
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 89
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 144
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 233
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 377
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 610
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 987
                                                    ||
                                                    summary.getUserStat().getTotalMessageSendCount() == 1597
                                            ) && !SPManager.INSTANCE.getMarketGift()

                                    ) {
                                        MarketEvaluationDialog Dialog = new MarketEvaluationDialog(CreateCourseActivity.this, R.style.bottom_sheet_dialog);
                                        Dialog.setCancelable(true);
                                        Dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(CreateCourseActivity.this));
                                        Dialog.show();
                                    }
                                }
                            }
                        }

                        userUtil.refreshUserInfo(CreateCourseActivity.this, userDetail);

                        if (userDetail.getSummary().getUserStat() != null) {
                            userDetail.getSummary().getUserStat().getDailyStat();
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                L.i(TAG, "login onError :" + result.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    //check permission
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "permission  denied:" + permission);
                    return false;
                }

            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // One FastClick guard covers every control routed through this shared handler.
        if (ClickUtil.FastClick()) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.speech:
                onSpeechButtonClicked(true);
                break;
            case R.id.title_back:
                // Same unsaved-system-message check as onKeyDown, so the back arrow and the
                // hardware back key behave alike.
                if (mChatMessages != null && mChatMessages.size() > 0) {
                    for (Message message : mChatMessages) {
                        if (message.getSystemMessage() != null && !message.isSaved()) {
                            showResult();
                            return;
                        }
                    }
                }

                KeyboardUtils.hideKeyboard(talk_text_input);
                finish();
                break;
            case R.id.speek_cancel:
                cancelSpeak();
                break;
            case R.id.speek_ensure:
                onSpeechButtonClicked(false);
                break;
            case R.id.talk_to_speech:
                KeyboardUtils.hideKeyboard(talk_text_input);
                // Switches back to the voice controls and hides the text bar.
                bottom.setVisibility(View.VISIBLE);
                bottom_text.setVisibility(View.GONE);
                break;
            case R.id.talk_report_container:
                intent.setClass(CreateCourseActivity.this, WebActivity.class);
                intent.putExtra("weburl", stringConfig.reportUrl);
                intent.putExtra("title", "我的学习");
                startActivity(intent);
                break;
            case R.id.talk_keyboard:
                bottom.setVisibility(View.GONE);
                bottom_text.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(talk_text_input);
                talk_text_input.requestFocus();
                break;
            // Opens the text bar with the keyboard and fills the input with a fresh server tip.
            case R.id.talk_random:
                bottom.setVisibility(View.GONE);
                bottom_text.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(talk_text_input);
                talk_text_input.requestFocus();
                getRandom();
                break;
            case R.id.talk_text_send:

                // An empty box sends the hint text instead, which holds keyContent or a server tip
                // from getRandomTxt; the hint itself is kept.
                if (TextUtils.isEmpty(talk_text_input.getText().toString().trim())) {
                    sendMessage(talk_text_input.getHint().toString().trim(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
                    KeyboardUtils.hideKeyboard(talk_text_input);
                } else {
                    sendMessage(talk_text_input.getText().toString().trim(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
                    talk_text_input.setText("");
                    KeyboardUtils.hideKeyboard(talk_text_input);
                }
                break;

            case R.id.talk_text_random:
                getRandom();
                break;
            case R.id.talk_activity_to_pay:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("weburl", stringConfig.activityUrl);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Puts a server tip into the input and moves the cursor to its end; an empty tip or an error
     * leaves the text unchanged.
     */
    private void getRandom() {
        ServerManager.customizationGetTips(new MyObserver<GetCustomizationTipsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCustomizationTipsResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getTip())) {
                    talk_text_input.setText(response.getTip());
                    talk_text_input.setSelection(response.getTip().length());
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                L.i("异常信息为：" + result.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Runs once from setViewsData. keyContent is applied only inside a non-empty tip reply, so if
     * the call fails or returns no tip, the hint keeps its layout value even when keyContent is
     * set.
     */
    private void getRandomTxt() {
        ServerManager.customizationGetTips(new MyObserver<GetCustomizationTipsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCustomizationTipsResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getTip())) {
                    if (!TextUtils.isEmpty(keyContent)) {
                        Utils.copy(keyContent, CreateCourseActivity.this);
                        talk_text_input.setHint(keyContent);
                    } else {
                        talk_text_input.setHint(response.getTip());
                    }
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                L.i("异常信息为：" + result.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Stops recording without uploading. The write callback only resets the recording UI, and it
     * posts to the UI thread because writeFinish may arrive off the main thread.
     */
    private void cancelSpeak() {
        writeListener write = new writeListener() {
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
            public void onPrepare(boolean init) {

            }
        };

        AudioRecorder.getInstance().stopRecording(write);
    }

    /**
     * Refuses to open the word sheet during a recording and shows a toast instead.
     */
    private void showVocabulary(QueryVocabularyBookResponse response) {
        if (AudioRecorder.getInstance().isRecording) {
            ToastUtils.showShort(this, "正在录制中,请结束后尝试");
            return;
        }
        Word word = response.getWord();
        WordDialog wordDialog = new WordDialog(this, false, R.style.bottom_sheet_dialog, word, null, "", null, page);

        wordDialog.show();

    }

    /**
     * Uses a plain Retrofit callback rather than MyObserver, so the body is parsed by hand with
     * gson. A response without a body is read as an error body holding a message, and any parse
     * failure falls back to a generic toast.
     */
    private void queryVocabulary(String word) {
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);
        ServerManager.vocabularyBookQuery(this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    try {
                        String body = response.errorBody().string();
                        errorBean errorBeans = gson.fromJson(body, errorBean.class);
                        ToastUtils.showShort(CreateCourseActivity.this, errorBeans.getMessage());
                    } catch (Exception e) {
                        ToastUtils.showShort(CreateCourseActivity.this, "获取单词数据异常,请重试");
                    }

                    return;
                }
                try {
                    String body = response.body().string();
                    QueryVocabularyBookResponse queryVocabularyBookResponse = gson.fromJson(body, QueryVocabularyBookResponse.class);
                    if (queryVocabularyBookResponse == null) {
                        ToastUtils.showShort(CreateCourseActivity.this, "获取单词数据为空,请重试");
                    } else {
                        showVocabulary(queryVocabularyBookResponse);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(CreateCourseActivity.this, "获取单词数据异常,请重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(CreateCourseActivity.this, "获取单词数据异常,请重试");
            }
        });
    }

    /**
     * Top-up dialog for an exhausted message balance: confirm opens the activity web page and logs
     * page_enter, and cancel only dismisses. Unlike showBeVip, cancelling keeps the screen open.
     */
    private void showCharge() {
        try {
            View dialogView = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.show_charge, null, false);
            Button charge_cancel = dialogView.findViewById(R.id.charge_cancel);
            Button charge_ensure = dialogView.findViewById(R.id.charge_ensure);
            Dialog dialog = new Dialog(CreateCourseActivity.this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            dialog.show();

            charge_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(CreateCourseActivity.this, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.activityUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);

                    HashMap<String, Object> pageParams = new HashMap<>();
                    pageParams.put("page", "Page_VipPurchase");
                    pageParams.put("scene", "scene_conversation_no_score");

                    reportUtils.reportUM(CreateCourseActivity.this, "page_enter", pageParams);
                }
            });

            charge_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });


            HashMap<String, Object> alertParams = new HashMap<>();
            alertParams.put("alert", "vip_upgrade_alert");
            alertParams.put("page", page);
            alertParams.put("scene", "scene_conversation_no_score");
            reportUtils.reportUM(this, "alert_appear", alertParams);
        } catch (Exception e) {

        }
    }

    public void speek(int mid, String content, speakListener listener) {
        AudioRecorder.getInstance().speakTTS(content, listener);

    }

    /**
     * First step of a voice send: asks for an upload URL and an access URL for a wav file while
     * the loading dialog shows. On success the upload starts with the storage path
     * fileType/fileExtension, for example "audio/wav". On error the error row has no upload URL,
     * so a retry starts again from this step.
     */
    private void getUploadUrl(String fileExtension, String fileType, String fileUploadScene) {
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(fileExtension);
        request.setFileType(fileType);
        request.setFileUploadScene(fileUploadScene);
        showLoadingDialogTxt("课程生成中");
        randomTxt();
        ServerManager.GetUploadUrl(request, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse response) {
                String path = fileType + "/" + fileExtension;
                uploadVideo(path, response.getUploadUrl(), response.getAccessUrl());
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult result) {
                disMissLoadingDialogTxt();
                ToastUtils.showShort(CreateCourseActivity.this, "获取语音地址出错:" + result.getMsg());
                showResend("", recordingPath, "", "", false, remainTime);
            }
        });
    }

    /**
     * Second step: uploads the file named by recordingPath. On failure the error row keeps both
     * the upload URL and the access URL, so a retry calls uploadVideo again without asking for a
     * new URL.
     */
    private void uploadVideo(String path, String uploadUrl, String AccessUrl) {
        try {
            UploadUtils.getInstance().upload(this, path, uploadUrl, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadFail() {
                    showResend("", recordingPath, uploadUrl, AccessUrl, false, remainTime);
                    disMissLoadingDialogTxt();
                }

                @Override
                public void uploadSuccess() {
                    // A clip with remainTime up to 60 whose file is 2 MB or more is sent with
                    // duration 61, and any other clip with remainTime. Example: 2621440 bytes /
                    // 1024 / 1024 = 2.5 MB with remainTime 40 sends 61, while a 1.2 MB file sends
                    // 40.
                    if (remainTime <= 60) {
                        double fileSizeInMb = (double) new File(recordingPath).length() / 1024 / 1024;
                        System.out.println("文件大小：" + String.format("%.2f", fileSizeInMb) + " MB");
                        if (fileSizeInMb >= 2) {
                            sendMessage("", AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), 61);
                        } else {
                            sendMessage("", AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), remainTime);
                        }

                        return;
                    }
                    sendMessage("", AccessUrl, userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), remainTime);
                }
            });
        } catch (Exception e) {
            disMissLoadingDialogTxt();
            showResend("", recordingPath, uploadUrl, AccessUrl, false, remainTime);
            ToastUtils.showShort(CreateCourseActivity.this, "获取语音地址出错,请重试");
        }
    }


    public void stopPlay() {
        AudioRecorder.getInstance().stopPlay();
    }

    public void stop() {
        try {
            L.i("wangyi1", "isSpeak stop:");


            AudioRecorder.getInstance().stopTTs();
        } catch (Exception e) {
        }

    }

    /**
     * isDown true starts a recording, and false stops it and starts the upload chain. Both are
     * gated by checkPermission. A false result only shows the rationale dialog, and speechClick
     * makes a later denial show the settings dialog.
     */
    public void onSpeechButtonClicked(boolean isDown) {
        speechClick = true;
        if (!checkPermission()) {
            return;
        }
        if (!isDown) {
            writeListener write = new writeListener() {
                @Override
                public void writeFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // remainTime is read before RecordFinish cancels the countdown.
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
                public void onPrepare(boolean init) {

                }
            };


            AudioRecorder.getInstance().stopRecording(write);


        } else {
            try {
                // The UI and timer switch first, then any audio that is playing is stopped, then
                // recording starts. An exception is only logged, and the recording bar stays
                // visible.
                changeRecordState();
                stopPlay();
                startRecord();
            } catch (Exception e) {
                Log.e("SpeechSDKDemo", "unexpected " + e.getMessage());
            }
        }
    }

    @Override
    public void portraitChange() {
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFail() {

    }

    /**
     * Removes the last row only while isFollowing is set, then refreshes the whole adapter.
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
     * Drops the trailing error row added by showResend. runOnUiThread runs the removal at once on
     * the main thread and posts it from any other thread.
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
     * Keeps at most one error row: an existing one is removed before a new one is appended at the
     * end. The row is typed as text even for audio; ResendMessage chooses its path from the
     * content and the upload fields.
     */
    public void showResend(String content, String recordingPath, String uploadurl, String audiofileurl, boolean issuccess, int remainTime) {
        if (isResending) {
            deleteResend();
        }

        isResending = true;


        Message message = new Message();
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(content);
        userMessage.setError(true);
        userMessage.setRecordpath(recordingPath);
        userMessage.setUploadurl(uploadurl);
        userMessage.setAudioFileUrl(audiofileurl);
        userMessage.setAccessUrl(audiofileurl);
        userMessage.setUploadSuccess(issuccess);
        userMessage.setRemainTime(remainTime);
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name());
        message.setUserMessage(userMessage);
        mChatMessages.add(message);

        // Notifies the adapter of the appended row and scrolls to it on the UI thread.
        runOnUiThread(() -> runOnUiThread(() -> {
            mChatDetailAdapter.notifyItemInserted(mChatMessages.size() - 1);
            mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
        }));


    }


    /**
     * Retries a failed turn from the step where it failed. Text with content is sent again. Audio
     * that was not uploaded either requests a new URL, when no upload URL is stored, or re-uploads
     * to the stored one. Uploaded audio is sent by its access URL. recordingPath is overwritten
     * first because getUploadUrl and uploadVideo read that field.
     */
    public void ResendMessage(UserMessage userMessage) {
        if (!TextUtils.isEmpty(userMessage.getContent())) {
            sendMessage(userMessage.getContent(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
        } else {
            if (!userMessage.isUploadSuccess()) {
                if (TextUtils.isEmpty(userMessage.getUploadurl())) {
                    recordingPath = userMessage.getRecordpath();
                    getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                } else {
                    recordingPath = userMessage.getRecordpath();
                    String fileExtension = fileExtensionEnum.wav.name();
                    String path = fileTypeEnum.audio.name() + "/" + fileExtension;
                    uploadVideo(path, userMessage.getUploadurl(), userMessage.getAccessUrl());
                }
            } else {
                // Same duration rule as in uploadSuccess, but here the size is read from the
                // message's own userMessage.getRecordpath().
                if (userMessage.getRemainTime() <= 60) {
                    double fileSizeInMb = (double) new File(userMessage.getRecordpath()).length() / 1024 / 1024;
                    System.out.println("文件大小：" + String.format("%.2f", fileSizeInMb) + " MB");
                    if (fileSizeInMb >= 2) {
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
     * Removing any pending tip change before posting keeps at most one callback queued, 2000 ms
     * ahead.
     */
    private void randomTxt() {
        try {

            handler.removeCallbacks(myRunnable);
            handler.postDelayed(myRunnable, 2000);
        } catch (Exception e) {

        }
    }

    @Override
    public void disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if (loadingViewTxt != null) {
                    loadingViewTxt.stopAnimator();
                }
                if (!this.isFinishing())
                    loadingDialogTxt.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showLoadingDialogTxt(String defaultText) {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialogTxt(null, null, defaultText);
    }

    @Override
    public void showLoadingDialogTxt(final DialogInterface.OnCancelListener cancelListener, final DialogInterface.OnKeyListener keyListener, String defaultText) {
        L.i(TAG, "showLoading");
        // A dialog that is already showing is reused and only gets the new listeners, so the
        // chained steps of one send keep a single dialog.
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
            return;
        }

        try {
            // The first call builds, shows and fills the dialog; later calls show the same
            // instance again and restart its animation.
            if (null == loadingDialogTxt) {
                LayoutInflater inflater = LayoutInflater.from(CreateCourseActivity.this);
                loadingDialogTxt = new AlertDialog.Builder(CreateCourseActivity.this).create();
                loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialogTxt.show();
                loadingDialogTxt.setCancelable(false);
                View mLoadingView = inflater.inflate(R.layout.create_course_dialog_loading_txt, null);
                loadingViewTxt = mLoadingView.findViewById(R.id.view_loading);
                loadViewTxt = (TextView) mLoadingView.findViewById(R.id.view_loading_txt);
                TextView view_loading = (TextView) mLoadingView.findViewById(R.id.view_loading_txt1);
                view_loading.setText("请耐心等待5~15秒");
                ImageView view_loading_close = mLoadingView.findViewById(R.id.view_loading_close);
                // The close icon hides the dialog without cancelling the request, and its result
                // still updates the list when it arrives.
                view_loading_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disMissLoadingDialogTxt();
                    }
                });
                loadingViewTxt.startAnimator();
                loadingDialogTxt.setContentView(mLoadingView);
                loadingDialogTxt.setCancelable(false);
                // A dismissal by any route stops and clears the loader animation.
                loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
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

    }

    /**
     * Picks the speaking clip: the virtual human's local speak file when one is set, otherwise the
     * bundled default. When the chosen file is not in app storage, the default asset is copied
     * there and played instead.
     */
    private void playVideo() {
        String loadingUrl = "Lora_talk.mp4";
        if (DataCenter.getInstance().getAiVirtualHuman() != null && DataCenter.getInstance().getAiVirtualHuman().getStates() != null && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalSpeakUrl())) {
            loadingUrl = DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalSpeakUrl();
        } else {
            loadingUrl = "Lora_talk.mp4";
        }

        if (TextUtils.isEmpty(loadingUrl)) {
            loadingUrl = "Lora_talk.mp4";
        }

        File filedir = getFilesDir();
        File file = new File(filedir, loadingUrl);

        // 本地没有视频时从 assets 拷贝默认视频
        if (!file.exists()) {
            String localfilename = "Lora_talk.mp4";
            AssetManager assetManager = getAssets(); // 获取 Asset 管理器
            try {
                InputStream inputStream = assetManager.open(localfilename);
                FileOutputStream outputStream = openFileOutput(localfilename, Context.MODE_PRIVATE);
                // The buffer is sized by available(), and the loop reads until read returns no
                // bytes, so the whole asset is written even when one read returns less.
                byte[] buffer = new byte[inputStream.available()];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                String text = e.getMessage();
            }

            loadingUrl = localfilename;
        }

        String filePath = file.getAbsolutePath();
        Log.d("FilePath", filePath);
        talk_video_container.startVideoGift(getFilesDir().getAbsolutePath(), loadingUrl, 1, loadingUrl, 1);
    }

    /**
     * Standby counterpart of playVideo, using the stand-by file and default with the same
     * copy-from-assets fallback.
     */
    private void playPrepare() {
        String loadingUrl = "Lora_stand.mp4";
        if (DataCenter.getInstance().getAiVirtualHuman() != null && DataCenter.getInstance().getAiVirtualHuman().getStates() != null && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalStandByUrl())) {
            loadingUrl = DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalStandByUrl();
        } else {
            loadingUrl = "Lora_stand.mp4";
        }

        if (TextUtils.isEmpty(loadingUrl)) {
            loadingUrl = "Lora_stand.mp4";
        }


        File filedir = getFilesDir();
        File file = new File(filedir, loadingUrl);

        // 本地没有视频时从 assets 拷贝默认视频
        if (!file.exists()) {
            String localfilename = "Lora_stand.mp4";

            AssetManager assetManager = getAssets(); // 获取 Asset 管理器
            try {
                InputStream inputStream = assetManager.open(localfilename);
                FileOutputStream outputStream = openFileOutput(localfilename, Context.MODE_PRIVATE);
                byte[] buffer = new byte[inputStream.available()];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                String text = e.getMessage();
            }

            loadingUrl = localfilename;
        }

        String filePath = file.getAbsolutePath();
        Log.d("FilePath", filePath);
        talk_video_container.startVideoGift(getFilesDir().getAbsolutePath(), loadingUrl, 1, loadingUrl, 1);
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
