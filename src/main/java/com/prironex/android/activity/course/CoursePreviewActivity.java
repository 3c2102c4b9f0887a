/*
 * Shows a course's scenario-simulation entry page with a talking animated figure. It reads the
 * course id and flags from the launching Intent and fetches the course details. It then either
 * shows past practice records and asks the server for an unfinished mock-test conversation, or
 * creates a new learning record for the course. Buttons open LessonActivity for the basics or
 * TalkActivity for a new, restarted or resumed simulation, gated by preview, free-lesson and VIP
 * flags. The ttsListener callbacks swap the figure between a talking and a standing clip, while
 * TTSPlayUtil and exoPlayerManager turn prompt text into played audio. The fields courseDetail,
 * sceneSimulationMockTest, conversationV2NotFinish and step carry state between network callbacks,
 * click handlers and lifecycle methods.
 */
package com.prironex.android.activity.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.adapter.course.courseRecordAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.VipCommendDialog;
import com.prironex.android.listener.OnDownLoadFileListener;
import com.prironex.android.listener.OnTTSPlayFileListener;
import com.prironex.android.listener.OnTTSPlayStateListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentPractice;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ExoPlayerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.aliyun.aliUtil;
import com.prironex.android.utils.player.VideoGiftView;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.TTSPlayUtil;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with DataCenter as a ttsListener in onCreate and removed in onDestroy, so speech
 * start and finish events reach speakStart and speakFinish only while the activity is alive.
 */
public class CoursePreviewActivity extends BaseActivity implements ttsListener {
    private RelativeLayout title_back;
    private TextView title_title;
    private LinearLayout course_detail_record_container;
    /**
     * Starts empty and is handed to the adapter in initView; real records later arrive through
     * adapter.setData in getCourseDetail, not through this list.
     */
    private List<PracticeReportSummary> courseRecordBeanList;//实体类
    private courseRecordAdapter adapter; //对应的adapter
    private RecyclerView course_detail_record;
    private LinearLayout activity_course_preview_has_record, activity_course_preview_basic;
    private LinearLayoutManager course_record_manager;
    /**
     * Optional package id from the Intent; startCourse sends it only when non-empty, and the
     * basics button forwards it to LessonActivity.
     */
    private String CoursePackageId;
    private boolean purchased;
    private boolean lessonFree = false;
    /**
     * When true, the basics and practice buttons only show the plan-required dialog and never
     * navigate or open the VIP dialog.
     */
    private boolean isPreview;
    private TextView activity_course_preview_shizhan, activity_course_preview_restart, activity_course_preview_recover;
    private ImageView talk_video_container_bg;//视频的背景
    /**
     * Taken from the latest learning record's practice section; once it is non-null, onResume
     * refreshes the unfinished-conversation state, and restart and recover refuse to act while it
     * is null.
     */
    private SceneSimulationMockTest sceneSimulationMockTest;
    private TTSPlayUtil ttsPlayUtil;
    /**
     * Position in the spoken prompt chain of initVoice: 0 not started, 1 first prompt, 2 second
     * prompt, 3 finished or cut off; onPause forces 3 so no later prompt starts.
     */
    private int step = 0;
    /**
     * Latest unfinished mock-test conversation from get_not_finished, possibly null even when the
     * recover button is visible; recover only launches TalkActivity when it is non-null.
     */
    private ConversationV2 conversationV2NotFinish;
    private VideoGiftView talk_video_container;
    private ExoPlayerManager exoPlayerManager;
    /**
     * Set when the page is opened from a study plan; only then is the skip button visible.
     */
    private boolean InPlan;
    private TextView lesson_skip, activity_course_preview_description_text;
    private ImageView switch_voice_status;
    private List<String> voices;
    /**
     * Replaced by getCourseDetail with the server copy, or by startCourse with a new detail built
     * from the summary and the fresh learning record.
     */
    private CourseDetail courseDetail;
    String id;
    boolean hasStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Helpers are created before initView because initView ends with playPrepare, and the
        // players must exist before any callback can fire.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_preview);
        ttsPlayUtil = new TTSPlayUtil();
        exoPlayerManager = new ExoPlayerManager(this);
        getWindow().getDecorView();
        // Lets the layout draw behind a transparent status bar with dark status icons, so the
        // background image fills the top of the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Paired with removeTTs in onDestroy; without the removal DataCenter would keep calling
        // back into a destroyed activity.
        DataCenter.getInstance().addTTs(this);
        // Order matters: initObject fills the prompts, initView binds views, and only then does
        // init start the detail request whose callbacks write into those views.
        initObject();
        initView();
        init();
        // Uses the shared conversation background as an animated GIF, with default_bg shown while
        // loading; when none is set, default_bg itself is loaded.
        if (DataCenter.getInstance().getConversationBgFile() != null) {
            Glide.with(this)
                    .asGif()
                    .placeholder(R.drawable.default_bg)
                    .load(DataCenter.getInstance().getConversationBgFile().getAssetUrl())
                    .into(talk_video_container_bg);
        } else {
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.default_bg)
                    .into(talk_video_container_bg);
        }
    }

    /**
     * The three prompts are read by index in initVoice: 0 first, 1 second, and 2 only when the
     * practice-records panel is visible.
     */
    private void initObject() {
        voices = new ArrayList<>();
        voices.add("进入挑战之前是否需要补充一下基础知识？点击直接进入哦~");
        voices.add("来挑战场景模拟，看看自己掌握情况吧 ！");
        voices.add("发现你已经有练习记录啦！如需回顾，点击查看~");
    }

    /**
     * Speaks either the course description once or, when the description is empty, a chain of up
     * to three prompts. Each link starts only from the previous prompt's speakFinish, and only
     * while step still holds the expected value. For example, pausing during the first prompt sets
     * step to 3, so that prompt's finish callback skips the rest of the chain.
     */
    private void initVoice() {
        // The same voice name is set both in DataCenter and in aliUtil, so that both hold the same
        // voice for the speech that follows.
        DataCenter.getInstance().setVoice("zhitian_emo");
        aliUtil.setVoice("zhitian_emo", this);
        step = 1;
        String description = "";
        if (courseDetail != null && courseDetail.getSummary() != null) {
            description = courseDetail.getSummary().getDescription();
        }
        // Voice and provider for every prompt come from this shared object, and it is dereferenced
        // without a check, so DataCenter must already hold one here.
        AIVirtualHuman aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();
        if (TextUtils.isEmpty(description)) {
            ttsPlayUtil.getTTSPlayerFile(voices.get(0), aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new OnTTSPlayFileListener() {
                @Override
                public void onTTSPlayFileListener(String path) {
                    playAiMediaFile(path, new speakListener() {
                        @Override
                        public void speakFinish(int recordId) {
                            // The guard step < 3 lets onPause stop the chain; step == 1 makes sure
                            // only the first prompt's finish advances to the second.
                            if (step < 3) {
                                if (step == 1) {
                                    step = 2;
                                    // Posting through the view runs the next request on the UI
                                    // thread after a 50 ms gap, once the previous playback has
                                    // fully finished.
                                    talk_video_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ttsPlayUtil.getTTSPlayerFile(voices.get(1), aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new OnTTSPlayFileListener() {
                                                @Override
                                                public void onTTSPlayFileListener(String path1) {
                                                    playAiMediaFile(path1, new speakListener() {
                                                        @Override
                                                        public void speakFinish(int recordId) {
                                                            if (step < 3) {
                                                                if (step == 2) {
                                                                    step = 3;
                                                                    // Visibility is checked when the second prompt ends,
                                                                    // so the third prompt plays only if getCourseDetail
                                                                    // has already called hasRecord by then.
                                                                    if (activity_course_preview_has_record.getVisibility() == View.VISIBLE) {
                                                                        //有练习
                                                                        talk_video_container.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ttsPlayUtil.getTTSPlayerFile(voices.get(2), aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new OnTTSPlayFileListener() {
                                                                                    @Override
                                                                                    public void onTTSPlayFileListener(String path2) {
                                                                                        playAiMediaFile(path2, new speakListener() {
                                                                                            @Override
                                                                                            public void speakFinish(int recordId) {
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                });
                                                                            }
                                                                        }, 50);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }, 50);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // A non-empty description replaces the prompt chain entirely; its finish listener is
            // empty, so step stays 1 and nothing further is spoken.
            ttsPlayUtil.getTTSPlayerFile(description, aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new OnTTSPlayFileListener() {
                @Override
                public void onTTSPlayFileListener(String path) {
                    playAiMediaFile(path, new speakListener() {
                        @Override
                        public void speakFinish(int recordId) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Downloads the audio through ttsPlayUtil, then plays it with exoPlayerManager. Every outcome
     * ends in listener.speakFinish(-1): a download error, a normal finish, or the end of the
     * AudioRecorder fallback. This way a chained caller always gets its callback, even on failure.
     */
    private void playAiMediaFile(String url, speakListener listener) {
        ttsPlayUtil.downloadFile(this, url, new OnDownLoadFileListener() {
            @Override
            public void onDownLoadError(String error) {
                L.e("文件下载异常信息：" + error);
                listener.speakFinish(-1);
            }

            @Override
            public void onDownLoadFileListener(String localStoragePath) {
                // Stops any sound still playing so two prompts never overlap.
                if (exoPlayerManager.isPlaying()) {
                    exoPlayerManager.onStop();
                }
                exoPlayerManager.preparePlayer(url, new OnTTSPlayStateListener() {
                    @Override
                    public void onStartPlay() {
                    }

                    @Override
                    public void onPlayFinish() {
                        listener.speakFinish(-1);
                    }

                    @Override
                    public void onPlayError(Throwable e) {
                        // On a player error, any current AudioRecorder playback is stopped before
                        // the same url is played through AudioRecorder as a fallback.
                        if (AudioRecorder.getInstance().isPlaying || AudioRecorder.getInstance().isPlaying()) {
                            AudioRecorder.getInstance().stopPlay();
                        }
                        AudioRecorder.getInstance().playRecord(url, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                listener.speakFinish(-1);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop, then release the player; release the TTS helper; unregister from
        // DataCenter; then detach the video view and release the controller set up in
        // initPlayerController.
        if (exoPlayerManager.isPlaying()) {
            exoPlayerManager.onStop();
        }
        exoPlayerManager.onRelease();
        exoPlayerManager = null;
        ttsPlayUtil.release();
        DataCenter.getInstance().removeTTs(this);
        talk_video_container.detachView();
        talk_video_container.releasePlayerController();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page silences audio, reports a page_leave event for this page, ends the
        // prompt chain by setting step to 3 and stops TTS; any exception here is swallowed so
        // onPause still completes.
        if (exoPlayerManager.isPlaying()) {
            exoPlayerManager.onStop();
        }
        try {
            HashMap<String, Object> mapShow = new HashMap<>();
            mapShow.put("page", "Page_SceneSimulationDetail");
            reportUtils.reportUM(this, "page_leave", mapShow);
            step = 3;
            AudioRecorder.getInstance().stopTTs();
            hasStop = true;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AudioRecorder is re-initialised with this activity on every resume, because another
        // screen may have used it in between.
        AudioRecorder.getInstance().init(this);
        // After returning from TalkActivity, the unfinished-conversation state is refreshed; this
        // only happens once getCourseDetail has filled sceneSimulationMockTest.
        if (sceneSimulationMockTest != null) {
            get_not_finished();
        }
        // The voice icon is reset from the DataCenter flag on every resume, so it matches whatever
        // state that flag holds now.
        if (DataCenter.getInstance().isOpenVoice()) {
            //打开了声音
            switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.open_voice_white));
        } else {
            //关闭了声音
            switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.close_voice_white));
        }
    }

    /**
     * Reads the Intent extras; a missing or empty course_detail id means no request is sent and
     * the page keeps its layout defaults.
     */
    private void init() {
        courseRecordBeanList = new ArrayList<>();
        Intent intent = getIntent();
        id = intent.getStringExtra("course_detail");
        CoursePackageId = intent.getStringExtra("course_package_id");
        purchased = intent.getBooleanExtra("IS_purchased", false);
        lessonFree = intent.getBooleanExtra("is_lesson_free", false);
        InPlan = intent.getBooleanExtra("isInPlan", false);
        isPreview = intent.getBooleanExtra("is_preview", false);
        if (!TextUtils.isEmpty(id)) {
            getCourseDetail(id);
        }
        if (InPlan) {//我的 - 学习计划里 开始学习
            lesson_skip.setVisibility(View.VISIBLE);
        } else {
            lesson_skip.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the course detail, binds the request to the activity lifecycle, and decides which path
     * the page takes. When a learning record with section contents exists and the summary has
     * sections, it walks down to the practice section's scene simulation and shows or hides the
     * records. Otherwise it creates a learning record through startCourse with init true, which
     * does not sync.
     */
    private void getCourseDetail(String courseId) {
        GetCourseDetailsRequest getCourseDetailsRequest = new GetCourseDetailsRequest();
        getCourseDetailsRequest.setCourseId(courseId);
        ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                // Any missing level (response, detail or summary) makes the whole callback a
                // no-op, leaving the page as it was.
                if (getCourseDetailsResponse != null && getCourseDetailsResponse.getCourseDetail() != null && getCourseDetailsResponse.getCourseDetail().getSummary() != null) {
                    CourseDetail detail = getCourseDetailsResponse.getCourseDetail();
                    if (detail == null) {
                        return;
                    }
                    courseDetail = detail;
                    if (courseDetail != null && courseDetail.getSummary() != null) {
                        activity_course_preview_description_text.setText(courseDetail.getSummary().getDescription());
                    }
                    activity_course_preview_description_text.setText(courseDetail.getSummary().getDescription());
                    if (courseDetail.getLatestLearningRecordDetail() != null && courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() != null
                            && (courseDetail.getSummary() != null & courseDetail.getSummary().getSections() != null)
                            && courseDetail.getSummary().getSections().size() > 0) {
                        //这里取最后一个 section 是练
                        CourseSection courseSection = null;
                        // The loop keeps the last practice-type section it finds. For example,
                        // sections [BASIC, PRACTICE, PRACTICE] yield the third one's id.
                        for (CourseSection courseSection1 : courseDetail.getSummary().getSections()) {
                            if (courseSection1.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
                                courseSection = courseSection1;
                            }
                        }
                        // Each early return below leaves the records panel and the buttons
                        // unchanged, because data is missing at that level of the record.
                        if (courseSection == null) {
                            return;
                        }
                        CourseSectionContent courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(courseSection.getId());
                        if (courseSectionContent == null) {
                            return;
                        }
                        CourseSectionContentPractice courseSectionContentPractice = courseSectionContent.getPractice();
                        if (courseSectionContentPractice == null) {
                            return;
                        }
                        sceneSimulationMockTest = courseSectionContentPractice.getSceneSimulation();
                        // Records are shown only when the list is non-empty; an empty or null list
                        // hides both record panels through noRecord.
                        if (sceneSimulationMockTest != null && sceneSimulationMockTest.getPracticeReports() != null && sceneSimulationMockTest.getPracticeReports().size() > 0) {
                            adapter.setData(sceneSimulationMockTest.getPracticeReports());
                            hasRecord();
                        } else {
                            noRecord();
                        }
                        // Runs whatever the record count is, so the restart and recover buttons
                        // can appear for a user who has no saved reports yet.
                        get_not_finished();
                    } else {
                        //添加了最新的课程
                        startCourse(courseDetail.getSummary(), true);
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CoursePreviewActivity.this, "获取课程详情出错：" + errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Binds every view and listener and starts the standing clip. Each click handler first returns
     * when ClickUtil.FastClick() reports a repeated tap, so one tap never triggers two navigations
     * or requests.
     */
    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });
        title_title = findViewById(R.id.title_title);
        course_detail_record = findViewById(R.id.course_detail_record);
        activity_course_preview_has_record = findViewById(R.id.activity_course_preview_has_record);
        course_detail_record_container = findViewById(R.id.course_detail_record_container);
        activity_course_preview_basic = findViewById(R.id.activity_course_preview_basic);
        activity_course_preview_shizhan = findViewById(R.id.activity_course_preview_shizhan);
        switch_voice_status = findViewById(R.id.switch_voice_status);
        activity_course_preview_restart = findViewById(R.id.activity_course_preview_restart);
        activity_course_preview_recover = findViewById(R.id.activity_course_preview_recover);
        talk_video_container_bg = findViewById(R.id.talk_video_container_bg);
        lesson_skip = findViewById(R.id.lesson_skip);
        activity_course_preview_description_text = findViewById(R.id.activity_course_preview_description_text);
        // Toggles sound. The icon is set to the opposite of the current flag, and both SPManager
        // and DataCenter receive the inverse of the pre-toggle value. For example, if the flag is
        // true, the icon becomes close_voice_white and both stores become false.
        switch_voice_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (DataCenter.getInstance().isOpenVoice()) {
                    //打开了声音
                    switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.close_voice_white));
                } else {
                    //关闭了声音
                    switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.open_voice_white));
                }
                SPManager.INSTANCE.setOpenVoice(!DataCenter.getInstance().isOpenVoice());
                DataCenter.getInstance().setOpenVoice(!DataCenter.getInstance().isOpenVoice());
            }
        });
        // Skips the course. With an existing learning record it syncs directly; otherwise
        // startCourse with init false creates the record and then syncs. Both paths finish the
        // activity when the sync succeeds.
        lesson_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (courseDetail == null) {
                    return;
                }
                if (courseDetail.getLatestLearningRecordDetail() != null) {
                    //如果有旧的 courseLearningRecordDetail
                    courseSync();
                } else {
                    startCourse(courseDetail.getSummary(), false);
                }
            }
        });
        course_record_manager = new LinearLayoutManager(this);
        course_record_manager.setOrientation(RecyclerView.VERTICAL);
        course_record_manager.supportsPredictiveItemAnimations();
        // The adapter starts with the empty record list and no CourseSummary; getCourseDetail
        // later supplies the reports.
        adapter = new courseRecordAdapter(this, courseRecordBeanList, (CourseSummary) null);
        course_detail_record.setLayoutManager(course_record_manager);
        // Adds m10 of spacing below each record item and none on the other sides.
        course_detail_record.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
        course_detail_record.setAdapter(adapter);
        talk_video_container = findViewById(R.id.talk_video_container);
        // The action and monitor callbacks are intentionally empty; the controller set up here is
        // released in onDestroy.
        talk_video_container.initPlayerController(this, this, new IPlayerAction() {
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
            public void monitor(boolean success, String from, int code, int mark, String error) {
            }
        });
        // Tapping the figure stops the current TTS playback.
        talk_video_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                AudioRecorder.getInstance().stopTTs();
            }
        });
        // Gate order: preview first (plan-required dialog), then free lesson or VIP (open
        // LessonActivity), and otherwise the VIP dialog. is_preview is always sent as false, since
        // the preview case never gets this far.
        activity_course_preview_basic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (isPreview) {
                    showIllegal();
                } else if (lessonFree || DataCenter.getInstance().isVip()) {
                    if (courseDetail == null || (courseDetail.getSummary() == null)) {
                        return;
                    }
                    Intent intent = new Intent(CoursePreviewActivity.this, LessonActivity.class);
                    intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                    intent.putExtra("is_preview", false);
                    intent.putExtra("course_package_id", CoursePackageId);
                    intent.putExtra("IS_purchased", purchased);
                    intent.putExtra("is_lesson_free", lessonFree);
                    startActivity(intent);
                } else {
                    showCharge();
                }
            }
        });
        // Starts a fresh simulation, gated like the basics button. It needs the course sections
        // and the latest learning record, and finds the practice section id by the same last-match
        // loop as getCourseDetail.
        activity_course_preview_shizhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (isPreview) {
                    showIllegal();
                } else if (lessonFree || DataCenter.getInstance().isVip()) {
                    if (courseDetail == null || (courseDetail.getSummary() == null) || (courseDetail.getSummary().getSections() == null) || courseDetail.getSummary().getSections().size() == 0) {
                        return;
                    }
                    CourseSummary courseSummary = courseDetail.getSummary();
                    if (courseDetail.getLatestLearningRecordDetail() == null) {
                        return;
                    }
                    String courseSectionContentId = "";
                    for (CourseSection courseSection1 : courseSummary.getSections()) {
                        if (courseSection1.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
                            courseSectionContentId = courseSection1.getId();
                        }
                    }
                    if (TextUtils.isEmpty(courseSectionContentId)) {
                        return;
                    }
                    CourseSectionContent courseSectionContent = null;
                    // The lookup sits in a try so that a null contents map is caught and treated
                    // like a missing entry, which then produces the not-ready toast below.
                    try {
                        courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(courseSectionContentId);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if (courseSectionContent == null) {
                        ToastUtils.showShort(CoursePreviewActivity.this, "课程信息暂未准备好,请稍后再试");
                        return;
                    }
                    //获取 场景模拟 数据
                    CourseSectionContentPractice courseSectionContentPractice = courseSectionContent.getPractice();
                    if (courseSectionContentPractice == null) {
                        return;
                    }
                    // Reuses the mock test already cached by getCourseDetail, and reads it from
                    // the practice content only when none is cached yet.
                    if (sceneSimulationMockTest == null) {
                        sceneSimulationMockTest = courseSectionContentPractice.getSceneSimulation();
                    }
                    if (sceneSimulationMockTest == null) {
                        return;
                    }
                    Intent intent = new Intent(CoursePreviewActivity.this, TalkActivity.class);
                    intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                    intent.putExtra(config.isFromLesson, false);
                    // lesson_id is sent only when the mock test has at least one recommended
                    // course; the mock test itself travels as JSON made with the inherited gson.
                    if (sceneSimulationMockTest.getRecommendCourses() != null && sceneSimulationMockTest.getRecommendCourses().size() > 0) {
                        intent.putExtra("lesson_id", courseSummary.getId());
                    }
                    intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
                    intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
                    startActivity(intent);
                } else {
                    showCharge();
                }
            }
        });
        // Starts a new simulation with the same extras as the practice button but without the
        // preview or VIP checks; it needs both the mock test and the course summary to be loaded.
        activity_course_preview_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (sceneSimulationMockTest == null) {
                    ToastUtils.showShort(CoursePreviewActivity.this, "课程暂未准备好,请稍后再试");
                    return;
                }
                if (courseDetail == null || (courseDetail.getSummary() == null)) {
                    ToastUtils.showShort(CoursePreviewActivity.this, "课程暂未准备好,请稍后再试");
                    return;
                }
                CourseSummary courseSummary = courseDetail.getSummary();
                Intent intent = new Intent(CoursePreviewActivity.this, TalkActivity.class);
                intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                intent.putExtra(config.isFromLesson, false);
                if (sceneSimulationMockTest.getRecommendCourses() != null && sceneSimulationMockTest.getRecommendCourses().size() > 0) {
                    intent.putExtra("lesson_id", courseSummary.getId());
                }
                intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
                intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
                startActivity(intent);
            }
        });
        // Resumes the unfinished conversation by adding it under config.CONVERSATION, and does
        // nothing silently when the server returned none.
        activity_course_preview_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (sceneSimulationMockTest == null) {
                    ToastUtils.showShort(CoursePreviewActivity.this, "课程暂未准备好,请稍后再试");
                    return;
                }
                if (courseDetail == null || (courseDetail.getSummary() == null)) {
                    ToastUtils.showShort(CoursePreviewActivity.this, "课程暂未准备好,请稍后再试");
                    return;
                }
                if (conversationV2NotFinish != null) {
                    Intent intent = new Intent(CoursePreviewActivity.this, TalkActivity.class);
                    intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                    intent.putExtra(config.isFromLesson, false);
                    intent.putExtra(config.CONVERSATION, conversationV2NotFinish);
                    intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
                    intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
                    startActivity(intent);
                }
            }
        });
        // Shows the standing clip right after the video controller has been initialised above.
        playPrepare();
    }

    /**
     * Opens the VIP bottom sheet with checkVipTask as its callback; setting the peek height to the
     * screen height makes it open fully expanded. Any exception is swallowed and nothing is shown.
     */
    private void showCharge() {
        try {
            VipCommendDialog vipCommendDialog = new VipCommendDialog(this, R.style.bottom_sheet_dialog, this::checkVipTask);
            vipCommendDialog.setCancelable(true);
            vipCommendDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
            vipCommendDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Shows a non-cancelable notice that a plan is needed before learning; only its button can
     * dismiss it.
     */
    private void showIllegal() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.show_illegal_small, null, false);
            TextView illegal_content = view.findViewById(R.id.illegal_content);
            illegal_content.setText("定制计划后，即可开始学习～");
            TextView illegal_title = view.findViewById(R.id.illegal_title);
            illegal_title.setText("温馨提示");
            Button illegal_btn = view.findViewById(R.id.illegal_btn);
            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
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
        } catch (Exception e) {

        }
    }

    /**
     * Marks the course as skipped with progress 0 and finishes the page on a successful response.
     * A non-success response has its error body parsed as errorBean and its message toasted. Read
     * or parse exceptions produce a toast instead of a crash. The loading dialog is hidden on
     * every path, including when no summary is loaded.
     */
    private void courseSync() {
        showLoadingDialog();
        if (courseDetail != null && courseDetail.getSummary() != null) {
            SyncCourseSectionLearningProgressRequest syncCourseSectionLearningProgressRequest = new SyncCourseSectionLearningProgressRequest();
            syncCourseSectionLearningProgressRequest.setCourseId(courseDetail.getSummary().getId());
            syncCourseSectionLearningProgressRequest.setCurrentProgress(0);
            syncCourseSectionLearningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
            ServerManager.courseSync(syncCourseSectionLearningProgressRequest, this, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    disMissLoadingDialog();
                    try {
                        if (response != null && response.body() != null) {
                            ResponseBody body = response.body();
                            // The body is read but not used; a successful response body alone is
                            // enough to leave the page.
                            String responsestring = body.string();
                            //退出该页面
                            finish();
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            String string = errorBody.string();
                            errorBean bean = gson.fromJson(string, errorBean.class);
                            ToastUtils.showShort(CoursePreviewActivity.this, bean.getMessage());
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(CoursePreviewActivity.this, "跳过课程详情出错:" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    disMissLoadingDialog();
                }
            });
        } else {
            disMissLoadingDialog();
        }
    }

    /**
     * Both record panels always change together; initVoice also reads has_record's visibility to
     * decide on its third prompt.
     */
    private void hasRecord() {
        activity_course_preview_has_record.setVisibility(View.VISIBLE);
        course_detail_record_container.setVisibility(View.VISIBLE);
    }

    private void noRecord() {
        activity_course_preview_has_record.setVisibility(View.GONE);
        course_detail_record_container.setVisibility(View.GONE);
    }

    /**
     * Copies the talking clip from assets into internal storage the first time, then plays it from
     * there. If the copy fails, the partial file is deleted so the next call tries the copy again
     * instead of playing a broken file.
     */
    private void playVideo() {
        File file = new File(this.getFilesDir(), "Lora_talk.mp4");
        if (!file.exists()) {
            try {
                InputStream open = getAssets().open("Lora_talk.mp4");
                FileOutputStream fileOutputStream = openFileOutput("Lora_talk.mp4", Context.MODE_PRIVATE);
                byte[] buff = new byte[open.available()];
                int len;
                // Reads until read returns 0 or -1, writing only the bytes read each time.
                while ((len = (open.read(buff))) > 0) {
                    fileOutputStream.write(buff, 0, len);
                }
                open.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.getMessage();
                file.delete();
            }
        }
        Log.d("FilePath", file.getAbsolutePath());
        talk_video_container.startVideoGift(this.getFilesDir().getAbsolutePath(), "Lora_talk.mp4", 1, "Lora_talk.mp4", 1);
    }

    /**
     * Same copy-once pattern as playVideo, for the standing clip shown while nobody speaks.
     */
    private void playPrepare() {
        File file = new File(this.getFilesDir(), "Lora_stand.mp4");
        if (!file.exists()) {
            try {
                InputStream open = getAssets().open("Lora_stand.mp4");
                FileOutputStream fileOutputStream = openFileOutput("Lora_stand.mp4", Context.MODE_PRIVATE);
                byte[] buff = new byte[open.available()];
                int len;
                while ((len = (open.read(buff))) > 0) {
                    fileOutputStream.write(buff, 0, len);
                }
                open.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.getMessage();
                file.delete();
            }
        }
        Log.d("FilePath", file.getAbsolutePath());
        talk_video_container.startVideoGift(this.getFilesDir().getAbsolutePath(), "Lora_stand.mp4", 1, "Lora_stand.mp4", 1);
    }

    @Override
    public void portraitChange() {

    }

    /**
     * Runs the clip switch through runOnUiThread, so the video view is only touched on the UI
     * thread whichever thread calls this.
     */
    @Override
    public void speakStart() {
        L.i(TAG, "speakStart ");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideo();
            }
        });
    }

    /**
     * Switches back to the standing clip on the UI thread when speech ends.
     */
    @Override
    public void speakFinish() {
        L.i(TAG, "speakFinish ");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
            }
        });
    }

    /**
     * Creates a learning record for the summary and stores a new CourseDetail that pairs that
     * summary with the returned record. When init is false (the skip button), it goes on to
     * courseSync, which closes the page on success. The loading dialog is shown before the null
     * check, so the null-summary path hides it again itself.
     */
    private void startCourse(CourseSummary courseSummary, boolean init) {
        showLoadingDialog();
        StartLearningCourseRequest request = new StartLearningCourseRequest();
        if (courseSummary == null) {
            disMissLoadingDialog();
            return;
        }
        // The package id is optional in the request and is set only when the Intent supplied a
        // non-empty one.
        if (!TextUtils.isEmpty(CoursePackageId)) {
            request.setCoursePackageId(CoursePackageId);
        }
        request.setCourseId(courseSummary.getId());
        ServerManager.courseStart(request, new MyObserver<StartLearningCourseResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(StartLearningCourseResponse startLearningCourseResponse) {
                if (startLearningCourseResponse != null) {
                    CourseLearningRecordDetail record = startLearningCourseResponse.getRecord();
                    if (record != null) {
                        CourseDetail detail = new CourseDetail();
                        detail.setSummary(courseSummary);
                        detail.setLatestLearningRecordDetail(record);
                        courseDetail = detail;
                        if (!init) {
                            courseSync();
                        }
                    }
                }
            }

            @Override
            protected void onEnd() {
                // onEnd hides the loading dialog, whether or not a record came back.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CoursePreviewActivity.this, errorResult.getMsg());
            }
        });
    }

    /**
     * Asks for the latest unfinished conversation of the current mock test;
     * sceneSimulationMockTest is dereferenced at once, so callers must have set it.
     */
    private void get_not_finished() {
        GetMockTestConversationRequest mockTestConversationRequest = new GetMockTestConversationRequest();
        mockTestConversationRequest.setSceneSimulationMockTestId(sceneSimulationMockTest.getId());
        ServerManager.get_latest_not_finished_conversation(mockTestConversationRequest, new MyObserver<GetMockTestConversationResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetMockTestConversationResponse getMockTestConversationResponse) {
                if (getMockTestConversationResponse == null) {
                    disMissLoadingDialog();
                    return;
                }
                // Any non-null response shows restart and recover and hides the practice button,
                // even if the conversation inside is null; recover then simply does nothing when
                // tapped.
                conversationV2NotFinish = getMockTestConversationResponse.getConversation();
                activity_course_preview_restart.setVisibility(View.VISIBLE);
                activity_course_preview_recover.setVisibility(View.VISIBLE);
                activity_course_preview_shizhan.setVisibility(View.GONE);
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            // Errors are ignored, so the buttons keep their previous visibility; onEnd still hides
            // the loading dialog.
            @Override
            protected void onError(ErrorResult errorResult) {
            }
        });
    }
}
