/*
 * Shows one course package: its guide text, like count, publish button and list of courses, next
 * to an animated host view that speaks through TTS. A package passed to start is saved in
 * CoursePackageCache, so onCreate can render it at once through setPackage; onResume then fetches
 * fresh details from the server and renders again. Tapping a course fetches its details. While the
 * server reports the course as preparing, the page asks once to start it and polls every four
 * seconds behind a rotating-text dialog. When the course is ready, a Handler message opens
 * LessonActivity. Likes go through CoursePresenter, which calls back likeHomeRecommend or
 * unLikeHomeRecommend, and the final liked state is posted as a sticky event on destroy.
 */
package com.prironex.android.activity.course;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chockqiu.view.LightingAnimationView;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.mvp.CourseContract;
import com.prironex.android.activity.course.mvp.CoursePresenter;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.release_course.ReleaseCourseActivity;
import com.prironex.android.adapter.coursePackage.CoursePackageCourseListAdapter;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.AiLimitTaskDialog;
import com.prironex.android.dialog.CourseGuidanceDialog;
import com.prironex.android.dialog.CoursePackageHelpDialog;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.ReleaseCourseEvent;
import com.prironex.android.event.ReleaseLikeEvent;
import com.prironex.android.event.ReleaseSuccessEvent;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.combineInfo;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseStatusEnum;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.GetCoursePackageDetailsRequest;
import com.prironex.android.model.lesson.GetCoursePackageDetailsResponse;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.CoursePackageCache;
import com.prironex.android.utils.GsonUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenShotUtils;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.VipWithCouponCountdown;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.utils.reportUtils;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTTSStateListener so it can be added to DataCenter with addTTs in onCreate and
 * removed in onDestroy; both speak callbacks only log. The CourseContract.View methods at the end
 * are the presenter's way back into this page.
 */
public class CoursePackageActivity extends BaseActivity implements OnTTSStateListener, CourseContract.View {

    /**
     * Opens the page without a list position, so index stays -1 and onDestroy posts no like
     * update. A non-null package is saved to CoursePackageCache before the activity starts,
     * because initData reads the package from that cache rather than from the Intent. A null
     * package leaves the cache as it is.
     */
    public static void start(Context ctx, String courseId, boolean isAutoLearning, CoursePackage coursePackage) {
        Intent i = new Intent(ctx, CoursePackageActivity.class);
        i.putExtra("course_package_id", courseId);
        i.putExtra("is_auto_learn", isAutoLearning);
        if (coursePackage != null) {
            //存入缓存
            CoursePackageCache.save(coursePackage);
        }
        ctx.startActivity(i);
    }

    /**
     * INDEX is the Intent key for the caller's list position. The value -1 means no position was
     * given, and in that case onDestroy posts no ReleaseLikeEvent.
     */
    private static final String INDEX = "position";
    private int index = -1;

    /**
     * Variant for callers that show packages in a list. It also passes the row position, so the
     * liked state can be reported back for that row. It also passes whether the lesson is free;
     * initData hands that flag to the adapter, and it is forwarded when a lesson is launched.
     */
    public static void start(Context ctx, String courseId, CoursePackage coursePackage, boolean isAutoLearning, int index, boolean isCourseFree) {
        Intent i = new Intent(ctx, CoursePackageActivity.class);
        i.putExtra("course_package_id", courseId);
        i.putExtra("is_auto_learn", isAutoLearning);
        i.putExtra("is_lesson_free", isCourseFree);
        i.putExtra(INDEX, index);
        if (coursePackage != null) {
            //存入缓存
            CoursePackageCache.save(coursePackage);
        }
        ctx.startActivity(i);
    }

    /**
     * Set to true in onResume and to false in onPause.
     */
    private boolean isActivityVisible = false;

    private LinearLayout layoutLike;

    private ImageView imgLike;
    private TextView tvLike;

    private LinearLayout layoutRelease;
    private TextView tvRelease;
    private ImageView imgRelease;
    private ImageView imgShare;
    private ImageView imgHelp;
    private RelativeLayout xin_shou_container;
    private LinearLayout xin_shou_container_blow;
    private RelativeLayout xin_shou_close;

    //判断是不是首个AI考试
    private boolean isFirstCoursePackage;

    private CoursePresenter presenter;

    private CoursePackage packageCourse;
    private CoursePackageCourseListAdapter coursePackageCourseAdapter;
    private LinearLayoutManager package_course_Manager;

    private RecyclerView course_package_course_list;
    private RelativeLayout title_back;

    private AIHumanView talk_video_container;
    private Gson gson;
    private String coursePackageId;
    private TextView course_package_guide;
    private ImageView talk_video_container_bg;
    private TextView course_package_description;
    private ImageView switch_voice_status;
    private LightingAnimationView lightingAnimationView;
    private ConstraintLayout vipIconContainer;
    private ImageView imgVip;
    private TextView imgVipTip;
    private boolean lessonFree;
    /**
     * Set once TTS has been stopped, whether by the skip button, a tap on the host view or
     * onPause. Later taps then do not call stopTTs again.
     */
    boolean hasStop = false;
    String url = "";
    private ImageView course_package_skip_tts;
    private String TAG = "coursePackageActivity";
    private boolean isAutoLearning = false;
    private boolean isVoice = true;

    /**
     * Read from the is_preview extra and passed on to the adapter. It is false when the extra is
     * absent.
     */
    private boolean isPreview = false;

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Override
    public boolean isStatusBarLightStyle() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Order matters here. initView creates the adapter that initData configures, and every view
     * must exist before initListener attaches its handlers. The cached package read by initData is
     * rendered last, before any network reply, so a package passed to start appears immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = PageNameEnum.PAGE_COURSE_PACKAGE_DETAILS.name();
        setContentView(R.layout.activity_course_package);
        getWindow().setNavigationBarColor(getColor(R.color.default_page_background_color));
        presenter = new CoursePresenter();
        presenter.attachView(this);
        L.i(TAG, "页面创建");

        gson = new Gson();
        initView();
        initListener();
        initData();
        // Uses the conversation background asset from DataCenter when one is set, otherwise the
        // bundled default animation.
        if (DataCenter.getInstance().getConversationBgFile() != null) {
            Glide.with(this).asGif().load(DataCenter.getInstance().getConversationBgFile().getAssetUrl()).into(talk_video_container_bg);
        } else {
            Glide.with(this).asGif().load(R.drawable.default_bg).into(talk_video_container_bg);
        }
        DataCenter.getInstance().addTTs(this);
        //接收邀请码
        startBindInviteCodeFromClipboard();
        if (packageCourse != null) {
            setPackage();
        }
    }

    private void initListener() {
        //点赞
        layoutLike.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;
            if (packageCourse == null) return;
            if (!packageCourse.isLiked()) {
                presenter.likeRecommend(packageCourse.getId());
            } else {
                presenter.unLikeRecommend(packageCourse.getId());
            }
        });

        //发布
        layoutRelease.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;
            if (packageCourse == null) return;

            // The package is handed to the release screen as JSON. An empty result or "{}" means
            // nothing usable was serialised, so the screen is not opened.
            String s = GsonUtil.INSTANCE.objectToJson(packageCourse);
            if (s.isEmpty() || s.equals("{}")) {
                return;
            }
            ReleaseCourseActivity.Companion.start(this, s);
        });
        //分享
        imgShare.setOnClickListener(view -> showShareDialog());
        //Vip
        vipIconContainer.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;
            // Reports whether the coupon countdown tip was visible at the moment of the tap.
            reportClickVipEvent(pageName, imgVipTip.getVisibility() == View.VISIBLE);
            gotoVipRecharge();
        });

        //入门
        xin_shou_close.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;
            //关闭就取消新手引导功能
            SPManager.INSTANCE.setFirstCourse(false);
            xin_shou_close.setVisibility(View.GONE);
            xin_shou_container.setVisibility(View.GONE);
        });

        //点击了入门
        xin_shou_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the task sheet, then runs the close button's handler. That handler clears
                // the first-course flag in SPManager, so the upper banner also stays hidden on
                // later visits.
                showTaskDialog();
                //点击主体同时点击关闭一次,这样上方任务和下方任务就取消了
                xin_shou_close.performClick();
            }
        });

        //点击了下方入门
        xin_shou_container_blow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                showTaskDialog();
            }
        });

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        course_package_skip_tts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                // hasStop makes the stop happen only once per visit to the page; onPause sets the
                // same flag.
                if (!hasStop) {
                    hasStop = true;
                    course_package_skip_tts.setVisibility(View.GONE);
                    AudioRecorder.getInstance().stopTTs();
                }

            }
        });
        // A tap anywhere on the host view does the same as the skip button.
        talk_video_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                if (!hasStop) {
                    hasStop = true;
                    course_package_skip_tts.setVisibility(View.GONE);
                    AudioRecorder.getInstance().stopTTs();
                }

            }
        });
        switch_voice_status.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;
            // The icon is set for the state being switched to, then the negated value is written
            // to SPManager and to DataCenter. SPManager is written first, because the DataCenter
            // line reads the old value again before negating it. Example: voice is on, the user
            // taps, the closed-voice icon is shown and both stores are set to false.
            if (DataCenter.getInstance().isOpenVoice()) {

                switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.close_voice_white));
            } else {
                switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.open_voice_white));
            }
            SPManager.INSTANCE.setOpenVoice(!DataCenter.getInstance().isOpenVoice());
            DataCenter.getInstance().setOpenVoice(!DataCenter.getInstance().isOpenVoice());
        });
        imgHelp.setOnClickListener(view -> new CoursePackageHelpDialog(this).show());
    }

    /**
     * Runs on the main thread after the release screen reports success. Events that are null or
     * not successful are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseSuccess(ReleaseSuccessEvent event) {
        if (event != null && event.isSuccess()) {
            showReleaseDialog();
        }
    }

    /**
     * Does nothing until a package has come from the cache or from the server.
     */
    private void showShareDialog() {
        if (packageCourse == null) return;
        ShareDialogHelper.shareCoursePackage(new ShareContextWrapper(pageName, this), packageCourse);
    }

    /**
     * Posts the final liked state for the caller's row as a sticky event, so a list that
     * subscribes later still receives it. This is skipped when no position was given or no package
     * was loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (index != -1 && packageCourse != null) {
            //离开页面，发布全局更新
            EventBus.getDefault().postSticky(new ReleaseLikeEvent(packageCourse.isLiked(), index));
        }
        presenter.detachView();
        if (coursePackageCourseAdapter != null) {
            coursePackageCourseAdapter.release();
        }
        // Unregisters the TTS listener and releases the player controller before the activity goes
        // away.
        DataCenter.getInstance().removeTTs(this);
        talk_video_container.detachView();
        talk_video_container.releasePlayerController();
        // Removes any pending rotating-text tick so it cannot run after the activity is destroyed.
        handler1.removeCallbacks(myRunnable);
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            loadingDialogTxt.dismiss();
        }
        // The package cache is cleared only when the foreground check returns true; otherwise the
        // cached package is kept.
        if (ScreenShotUtils.Companion.isRunningInForeground(this)) {
            CoursePackageCache.clear();
        }
    }

    /**
     * Reports leaving the page to both event tracking and reportUtils, then stops TTS and marks it
     * stopped. Any exception thrown by the reporting or the stop is sent to CrashReport instead of
     * being rethrown.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
        isActivityVisible = false;
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_CoursePackageOutline");
            if (!TextUtils.isEmpty(coursePackageId)) {
                map.put("course_package_id", coursePackageId);
            }
            reportUtils.reportUM(this, "page_leave", map);
            hasStop = true;
            AudioRecorder.getInstance().stopTTs();

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    private void initView() {
        layoutLike = findViewById(R.id.layout_like);
        imgLike = findViewById(R.id.img_like);
        tvLike = findViewById(R.id.tv_like);

        layoutRelease = findViewById(R.id.layout_release);
        tvRelease = findViewById(R.id.tv_release);
        imgRelease = findViewById(R.id.img_release);
        imgShare = findViewById(R.id.img_share);
        lightingAnimationView = findViewById(R.id.view_scan);
        vipIconContainer = findViewById(R.id.vip_icon_container);
        imgVip = findViewById(R.id.img_vip);
        imgVipTip = findViewById(R.id.img_vip_tip);
        imgHelp = findViewById(R.id.img_help);

        title_back = findViewById(R.id.title_back);
        xin_shou_container = findViewById(R.id.xin_shou_container);
        xin_shou_container_blow = findViewById(R.id.xin_shou_container_blow);
        xin_shou_close = findViewById(R.id.xin_shou_close);

        //首个太空人
        Bitmap bmp;
        Bitmap bmpCopy;
        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.progress_thumb_rocket);
        bmpCopy = Bitmap.createScaledBitmap(bmp, 230, 230, true);
        BitmapDrawable drawable = new BitmapDrawable(bmpCopy);
        if (drawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            drawable.setTargetDensity(getResources().getDisplayMetrics());
        }

        course_package_guide = findViewById(R.id.course_package_guide);
        talk_video_container_bg = findViewById(R.id.talk_video_container_bg);

        course_package_description = findViewById(R.id.course_package_description);
        course_package_course_list = findViewById(R.id.course_package_course_list);
        talk_video_container = findViewById(R.id.talk_video_container);
        talk_video_container.setScaleType(ScaleType.ScaleAspectFitCenter);
        course_package_skip_tts = findViewById(R.id.course_package_skip_tts);
        switch_voice_status = findViewById(R.id.switch_voice_status);

        // The controller is given empty action and monitor callbacks, so this page does nothing on
        // playback start, end, size changes or monitor reports.
        talk_video_container.initPlayerController(this, this, new IPlayerAction() {
            @Override
            public void startAction() {
            }

            @Override
            public void endAction() {

            }

            @Override
            public void onVideoSizeChanged(int i, int i1, ScaleType scaleType) {
            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean b, String s, int i, int i1, String s1) {

            }
        });
        // The adapter is created here, inside initView, so that initData, which runs afterwards,
        // can set its preview and free flags.
        initAdapter();
    }

    private void initAdapter() {
        //课程列表
        package_course_Manager = new LinearLayoutManager(this);
        package_course_Manager.setOrientation(RecyclerView.VERTICAL);
        package_course_Manager.supportsPredictiveItemAnimations();

        coursePackageCourseAdapter = new CoursePackageCourseListAdapter(this);
        coursePackageCourseAdapter.setOnClickListener(new CoursePackageCourseListAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position, CourseSummary summary) {
                // Resets the state kept for each selection. Setting show lets the preparing dialog
                // appear again after the user closed it, and clearing hasStart allows a new start
                // request. summarySelect is the course id that every reply and every poll is
                // compared against.
                show = true;
                hasStart = false;
                getCourseDetail(summary);
                summarySelect = summary; //当前选中的课程
            }
        });
        SpacesItemDecoration file_padding = new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m15), (int) getResources().getDimension(R.dimen.m15));
        course_package_course_list.addItemDecoration(file_padding);
        course_package_course_list.setLayoutManager(package_course_Manager);
        course_package_course_list.setAdapter(coursePackageCourseAdapter);
    }


    private AiLimitTaskDialog limitTaskDialog;

    //新手入门
    private void showTaskDialog() {
        // Opens the beginner task sheet; taps on its items are ignored. The peek height is set to
        // the full screen height, so the bottom sheet opens at full height rather than partly.
        limitTaskDialog = new AiLimitTaskDialog(this, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String str) {
            }
        }, false);
        limitTaskDialog.setCancelable(true);
        limitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        limitTaskDialog.show();
    }

    /**
     * Shows the course guidance dialog only once, as recorded in SPManager. The flag is saved
     * before the dialog is posted, so the dialog is not offered again even if the page closes
     * during the 300 ms delay.
     */
    private void showCourseGuidanceIfNeeded() {
        if (SPManager.INSTANCE.getIsAICourseGuidanceShown()) return;
        SPManager.INSTANCE.setAICourseGuidanceShown(true);
        CoursePackageActivity activity = this;
        course_package_course_list.postDelayed(() -> new CourseGuidanceDialog(activity, pageName, activity).show(), 300);
    }

    /**
     * 是否展示当前的新手任务提醒
     */
    private void judgeTaskStatus() {
        // Subscribes to the limited-time, AI and daily beginner task requests on the shared thread
        // pool. zip combines the three replies, so the callback runs only after all three have
        // answered. Only the AI part decides anything: while that activity has not expired, the
        // beginner banners are shown. Errors from the requests or from the callback are swallowed,
        // and the banners keep their current visibility.
        Observable.zip(ServerManager.limitTaskGetActivityInfoObserve(), ServerManager.aiTaskGetActivityInfoObserve(), ServerManager.taskGetActivityInfoObserve(),
                (limitResponse, aiResponse, dailyResponse) -> new combineInfo(limitResponse, aiResponse, dailyResponse) {
                }).subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
            try {
                info.getLimit();
                if (judgeAi(info.getAi())) {
                    //ai
                    showAiTask();
                }
            } catch (Exception e) {
            }
        }, throwable -> {
        });
    }

    /**
     * The lower banner is always made visible. The upper one is shown only while SPManager still
     * has the first-course flag set, and closing the banner clears that flag.
     */
    private void showAiTask() {
        //更显示下方
        xin_shou_container_blow.setVisibility(View.VISIBLE);
        isFirstCoursePackage = SPManager.INSTANCE.getFirstCourse();
        if (!isFirstCoursePackage) {
            //不是第一次的AI考试
            xin_shou_container.setVisibility(View.GONE);
        } else {
            //是第一次
            xin_shou_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 限时任务展示的逻辑（1 是否还有任务未完成   2 是否还在任务时间之前）
     */
    private boolean judgeLimit(GetBeginnerTasksActivityInfoResponse limitBeginnerTaskResponse) {
        if (limitBeginnerTaskResponse == null) return false;
        if (limitBeginnerTaskResponse.getInfo() == null) return false;
        if (limitBeginnerTaskResponse.getInfo().getStat() == null) return false;
        if (limitBeginnerTaskResponse.getInfo().getStat().getCompletedTaskCount() != limitBeginnerTaskResponse.getInfo().getStat().getTotalTaskCount()) {
            long expirationTimestamp = limitBeginnerTaskResponse.getInfo().getExpirationTimestamp();
            if (System.currentTimeMillis() < (expirationTimestamp * 1000L)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否弹出新手AI弹窗
     */
    private boolean judgeAi(GetBeginnerTasksActivityInfoResponse AiBeginnerTaskResponse) {
        if (AiBeginnerTaskResponse == null) return false;
        if (AiBeginnerTaskResponse.getInfo() == null) return false;
        if (AiBeginnerTaskResponse.getInfo().getStat() == null) return false;
        long expirationTimestamp = AiBeginnerTaskResponse.getInfo().getExpirationTimestamp();
        if (System.currentTimeMillis() < (expirationTimestamp * 1000L)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the launch extras; a missing extra falls back to -1 or false. With no Intent, every
     * field keeps its default.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            index = intent.getIntExtra(INDEX, -1);
            coursePackageId = intent.getStringExtra("course_package_id");
            lessonFree = intent.getBooleanExtra("is_lesson_free", false);
            isPreview = intent.getBooleanExtra("is_preview", false);
            isAutoLearning = intent.getBooleanExtra("is_auto_learn", false);

            if (coursePackageCourseAdapter != null) {
                coursePackageCourseAdapter.setPreview(isPreview);
                coursePackageCourseAdapter.setFree(lessonFree);
            }
            // The package comes from the cache that start wrote. It can be null, in which case
            // onCreate renders nothing and the page waits for getPackageDetail.
            packageCourse = CoursePackageCache.get();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Runs every time the page comes back into view. So user data, package details and the voice
     * icon are refreshed after returning from a lesson or from the release screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
        isActivityVisible = true;
        config.cacheData = "";

        // The highlight sweep on the VIP entry is shown only to users who are not VIP.
        if (DataCenter.getInstance().isVip()) {
            lightingAnimationView.setVisibility(View.GONE);
        } else {
            lightingAnimationView.setVisibility(View.VISIBLE);
        }
        refreshUser();
        L.i("课包id为：" + coursePackageId);
        // The package is fetched again on every resume. Without an id nothing is requested, and
        // the cached package stays on screen.
        if (!TextUtils.isEmpty(coursePackageId)) {
            getPackageDetail();
        }
        AudioRecorder.getInstance().init(this);
        if (DataCenter.getInstance().isOpenVoice()) {
            switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.open_voice_white));
        } else {
            switch_voice_status.setBackground(getResources().getDrawable(R.mipmap.close_voice_white));

        }
        showCourseGuidanceIfNeeded();
    }

    /**
     * Only the available coupon count is used. Above zero, the count is saved and the countdown
     * tip is started; at zero or below, the tip is hidden. Errors are ignored, and the tip keeps
     * its current state.
     */
    private void refreshUser() {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                UserDetail userDetail = getUserInfoResponse.getUserDetail();
                if (userDetail.getSummary().getUserStat().getAvailableCouponCount() > 0) {
                    SPManager.INSTANCE.setCouponCount(userDetail.getSummary().getUserStat().getAvailableCouponCount());

                    setStartTime();
                } else {
                    imgVipTip.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    private void setStartTime() {
        // The countdown shares the activity's compositeDisposable.
        VipWithCouponCountdown.INSTANCE.updateCouponCountdown(imgVipTip, compositeDisposable);
    }

    /**
     * Receives the message sent once the selected course is ready. It closes the preparing dialog
     * first, then opens LessonActivity with the ready course's id, or an empty id when the details
     * have no summary. Exceptions thrown while building the Intent are reported to CrashReport
     * instead of being thrown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            disMissDialogTxt();
            if (summarySelect == null) {
                return;
            }
            try {
                Intent intent = new Intent(CoursePackageActivity.this, LessonActivity.class);
                intent.putExtra("lesson_id", courseDetail != null && courseDetail.getSummary() != null ? courseDetail.getSummary().getId() : "");
                intent.putExtra("is_preview", false);
                intent.putExtra("course_package_id", coursePackageId);
                intent.putExtra("IS_purchased", packageCourse.isPurchased());
                intent.putExtra("is_lesson_free", lessonFree);
                startActivity(intent);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);

            }
        }
    };

    /**
     * Becomes false when the user closes the preparing dialog. Polling keeps running, but
     * showDialog no longer reopens the dialog until another course is tapped.
     */
    private boolean show = true;

    private int summarySelectPosition = -1;

    /**
     * Ensures startCourse is sent only once per selection while polling keeps seeing the preparing
     * status. It is reset by a new tap and by any reply that is not preparing.
     */
    private boolean hasStart = false;

    /**
     * Details of the selected course once it is ready; handler reads the lesson id from here.
     */
    private CourseDetail courseDetail;

    /**
     * 当前选中的课程
     */
    private CourseSummary summarySelect;

    private void getCourseDetail(CourseSummary summary) {
        GetCourseDetailsRequest getCourseDetailsRequest = new GetCourseDetailsRequest();
        getCourseDetailsRequest.setCourseId(summary.getId());
        ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CoursePackageActivity.this, "获取课程详情出错:" + errorResult.getMsg());
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                if (null != getCourseDetailsResponse && null != getCourseDetailsResponse.getCourseDetail() && null != getCourseDetailsResponse.getCourseDetail().getSummary()) {
                    CourseDetail courseDetail = getCourseDetailsResponse.getCourseDetail();
                    if (courseDetail != null) {
                        CourseSummary summary1 = getCourseDetailsResponse.getCourseDetail().getSummary();
                        // A preparing course shows the rotating-text dialog, asks the server once
                        // to start it and schedules another fetch in 4000 ms. The return skips the
                        // launch below. Example: the user taps course A, the reply says preparing,
                        // a start request is sent and a poll is scheduled for 4 s later. If the
                        // user taps B in the meantime, summarySelect becomes B, and A's pending
                        // poll finds no match and stops.
                        if (summary1.getStatus().equals(CourseStatusEnum.COURSE_STATUS_PREPARING.name())) {
                            showDialog();
                            // 准备中就显示准备的样式
                            randomTxt();
                            if (!hasStart && summarySelect != null && summary1.getId().equals(summarySelect.getId())) {
                                hasStart = true;
                                //请求开始课程
                                startCourse(summary1, coursePackageId);
                            }

                            if (null == course_package_course_list) {
                                return;
                            }

                            course_package_course_list.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //开启轮询
                                    if (summarySelect != null && summary1 != null && summary1.getId().equals(summarySelect.getId())) {
                                        getCourseDetail(summary1);
                                    }
                                }
                            }, 4000);
                            return;
                        } else {
                            // Any other status ends the preparing phase, so a later preparing
                            // reply would send a new start request.
                            hasStart = false;
                        }

                        // Only a reply for the course that is still selected opens the lesson;
                        // replies for an earlier selection are dropped.
                        if (summarySelect != null && summary1 != null && summary1.getId().equals(summarySelect.getId())) {
                            CoursePackageActivity.this.courseDetail = courseDetail;
                            //异步调用回主线程
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Sends the start request, adding the package id only when it is non-empty. The response is
     * not read; readiness is detected by the polling in getCourseDetail. Errors are shown as a
     * toast.
     */
    private void startCourse(CourseSummary summary, String CoursePackageId) {
        StartLearningCourseRequest request = new StartLearningCourseRequest();
        if (summary == null) {
            return;
        }
        if (!TextUtils.isEmpty(CoursePackageId)) {
            request.setCoursePackageId(CoursePackageId);
        }
        request.setCourseId(summary.getId());
        ServerManager.courseStart(request, new MyObserver<StartLearningCourseResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CoursePackageActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onData(StartLearningCourseResponse startLearningCourseResponse) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Shows the loading dialog only when no package is on screen yet; with a cached package, the
     * refresh happens without it. A reply that contains a package replaces the field and renders
     * again, and onEnd dismisses the loading dialog.
     */
    private void getPackageDetail() {
        if (packageCourse == null) {
            showLoadingDialog();
        }
        GetCoursePackageDetailsRequest getCoursePackageDetailsRequest = new GetCoursePackageDetailsRequest();
        getCoursePackageDetailsRequest.setCoursePackageId(coursePackageId);
        ServerManager.packageDetail(getCoursePackageDetailsRequest, new MyObserver<GetCoursePackageDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CoursePackageActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onData(GetCoursePackageDetailsResponse getCoursePackageDetailsResponse) {
                if (getCoursePackageDetailsResponse != null) {
                    packageCourse = getCoursePackageDetailsResponse.getCoursePackage();
                    if (packageCourse != null) {
                        setPackage();
                    }
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    /**
     * Renders the package onto the existing views. It can run several times, from onCreate and
     * after each fetch, so every branch sets both states of the view it touches. The package's
     * stat must be non-null for the like count to be shown.
     */
    private void setPackage() {

        if (packageCourse == null) {
            return;
        }


        //难度
        if (packageCourse != null && packageCourse.getDifficultyLevel() != null) {
            packageCourse.getDifficultyLevel().getLevel();
        }

        if (packageCourse.isLiked()) {
            imgLike.setImageResource(R.mipmap.img_like);
            tvLike.setTextColor(getResources().getColor(R.color.color_ff8b4e));
        } else {
            imgLike.setImageResource(R.mipmap.img_un_like);
            tvLike.setTextColor(getResources().getColor(R.color.color_999999));
        }
        tvLike.setText(StringFormatUtil.INSTANCE.getStringNumberFormat(packageCourse.getStat().getLikedCount()));

        course_package_description.setText(packageCourse.getDescription());
        /**只取前四个*/
        if (packageCourse.getTags() != null && !packageCourse.getTags().isEmpty()) {
            // Replaces the tag list on the model itself, so any later use of the model, such as
            // the JSON sent to the release screen, sees at most four tags.
            if (packageCourse.getTags().size() > 4) {
                packageCourse.setTags(packageCourse.getTags().subList(0, 4));
            }
        }

        // The course list and the auto-learn check run only when there is at least one course;
        // isAutoLearningCourse relies on that.
        if (packageCourse.getCourses() != null && !packageCourse.getCourses().isEmpty()) {
            //课程列表
            coursePackageCourseAdapter.setCoursePackageCourses(packageCourse.getCourses(), packageCourse);
            isAutoLearningCourse();
        }


        // The span colours the title together with the brackets around it. The prefix puts the
        // opening bracket at index 4 and the title from index 5, so the span ends at the title
        // length plus 6. Example: a 3-character title sits at 5 to 7, the closing bracket at 8,
        // and the span covers 4 up to 9, exclusive.
        if (!TextUtils.isEmpty(packageCourse.getTitle())) {
            SpannableString spannableString = new SpannableString("欢迎来到《" + packageCourse.getTitle() + "》系列课堂！" + packageCourse.getDescription());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_0EBD8D)), 4, packageCourse.getTitle().length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            course_package_guide.setText(spannableString);
        }
        L.i("当前课包的发布状态为：" + packageCourse.isPublished());
        // The release button is shown only to the package's creator, found by comparing the
        // creator id with the user saved in SPManager. When no user is saved, an empty summary is
        // compared instead.
        if (packageCourse.getCreator() != null) {
            UserSummary packageDetailUserDetail = packageCourse.getCreator();
            UserDetail Local_user = GsonUtil.INSTANCE.parseJsonToModel(SPManager.INSTANCE.getUserInfo(), UserDetail.class);
            if (Local_user == null) {
                Local_user = new UserDetail();
                Local_user.setSummary(new UserSummary());
            }
            UserSummary userSummary = Local_user.getSummary();

            if (packageDetailUserDetail.getId().equals(userSummary.getId())) {
                layoutRelease.setVisibility(View.VISIBLE);
                // A published package gets a disabled, grey button, so it cannot be released a
                // second time from here.
                if (packageCourse.isPublished()) {
                    layoutRelease.setEnabled(false);
                    tvRelease.setText("已发布");
                    imgRelease.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_999999)));

                    tvRelease.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    layoutRelease.setEnabled(true);
                    tvRelease.setText("发布到平台");
                    tvRelease.setTextColor(getResources().getColor(R.color.color_333333));
                }
            } else {
                layoutRelease.setVisibility(View.GONE);
            }
        } else {
            layoutRelease.setVisibility(View.GONE);
        }

        // For a package its creator has deleted, a warning appears after 1000 ms unless the
        // activity is already closing. The confirm button finishes the page, and the other button
        // does nothing.
        if (Objects.equals(packageCourse.getStatus(), CourseStatusEnum.COURSE_STATUS_CREATOR_DELETED.name())) {
            talk_video_container.postDelayed(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                WarningDialog dialog = new WarningDialog(this, R.style.bottom_sheet_dialog, "", "Oops！该课程已被创建者删除。您可回到首页选择其他可用课程。", "", "我知道了", 2, v -> {

                }, v -> {
                    finish();
                });
                dialog.setCancelable(true);
                dialog.show();
            }, 1000);
        }
    }

    /**
     * Only the first course is considered. With auto-learn on, a start request is sent when the
     * package has no learning record, or none for that course, so reopening a package that was
     * already started sends nothing. The course list must not be empty. Errors are only logged.
     */
    private void isAutoLearningCourse() {
        String courseId = packageCourse.getCourses().get(0).getCourse().getId();
        if (isAutoLearning && (packageCourse.getLatestLearningRecord() == null
                || packageCourse.getLatestLearningRecord().getCourseLearningRecords() == null
                || packageCourse.getLatestLearningRecord().getCourseLearningRecords().get(courseId) == null)) {
            StartLearningCourseRequest startLearningCourseRequest = new StartLearningCourseRequest();
            startLearningCourseRequest.setCourseId(courseId);
            startLearningCourseRequest.setCoursePackageId(packageCourse.getId());
            ServerManager.courseStart(startLearningCourseRequest, new MyObserver<StartLearningCourseResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    L.i("学习课程返回错误信息为：" + errorResult.getMsg());
                }

                @Override
                protected void onData(StartLearningCourseResponse startLearningCourseResponse) {

                }

                @Override
                protected void onEnd() {
                }
            });
        }
    }

    @Override
    public void portraitChange() {
    }

    /**
     * handler1 and myRunnable drive the rotating text. Each tick sets a random string and, through
     * randomTxt, posts the next tick 2000 ms later. This continues while the dialog is showing and
     * its text view is set; disMissDialogTxt clears the view, which ends the loop.
     */
    private Handler handler1 = new Handler();
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialogTxt.isShowing() && loadViewTxt != null) {
                loadViewTxt.setText(Utils.getRandomStr(CoursePackageActivity.this));
                randomTxt();
            }
        }
    };

    /**
     * The preparing dialog is created once and reused. loadViewTxt is looked up again each time
     * the dialog is shown, because dismissing the dialog clears it.
     */
    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;
    public TextView loadViewTxt;

    /**
     * Stops the animation, and dismisses the dialog only while the activity is still alive.
     * Clearing loadViewTxt also ends the rotating-text loop. Exceptions are ignored.
     */
    public void disMissDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if (loadingViewTxt != null) {
                    loadingViewTxt.stopAnimator();
                }
                if (!this.isFinishing() && !this.isDestroyed()) {
                    loadingDialogTxt.dismiss();
                }
            }

            if (loadViewTxt != null) {
                loadViewTxt = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Returns without showing anything when the user has closed the dialog for the current
     * selection.
     */
    public void showDialog() {
        L.i(TAG, "showLoadingDialog");
        if (!show) {
            return;
        }
        showLoadingTxt(null, null, null);
    }

    /**
     * When the dialog is already showing, only the given listeners are attached. Otherwise the
     * dialog is built on first use: it is shown before setContentView so the custom layout takes
     * its place, and it is made non-cancelable so only the close icon dismisses it.
     */
    public void showLoadingTxt(DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnKeyListener onKeyListener, String str) {
        L.i(TAG, "showLoading");
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) { // 正在加载
            if (onCancelListener != null) {
                loadingDialogTxt.setOnCancelListener(onCancelListener);
            }
            if (onKeyListener != null) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
        } else { // 创建loading
            try {
                if (loadingDialogTxt == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    loadingDialogTxt = new AlertDialog.Builder(this).create();
                    loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                    loadingDialogTxt.show();
                    loadingDialogTxt.setCancelable(false);
                    View contentView = inflater.inflate(R.layout.create_course_dialog_loading_txt, null);
                    loadingViewTxt = contentView.findViewById(R.id.view_loading);
                    loadViewTxt = contentView.findViewById(R.id.view_loading_txt);

                    ImageView mClose = contentView.findViewById(R.id.view_loading_close);
                    mClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing also sets show to false, so the next polling reply does not
                            // reopen the dialog.
                            disMissDialogTxt();
                            show = false;
                        }
                    });
                    loadingViewTxt.startAnimator();
                    loadingDialogTxt.setContentView(contentView);
                    loadingDialogTxt.setCancelable(false);
                    // Stops and clears the animation whenever the dialog is dismissed, whatever
                    // the cause.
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
                    // Reuse path: the text view is found again because disMissDialogTxt cleared
                    // the field.
                    loadingDialogTxt.show();
                    loadViewTxt = loadingDialogTxt.findViewById(R.id.view_loading_txt);
                    if (loadingViewTxt != null) {
                        loadingViewTxt.startAnimator();
                    }
                }
                if (onCancelListener != null) {
                    loadingDialogTxt.setOnCancelListener(onCancelListener);
                }
                if (onKeyListener != null) {
                    loadingDialogTxt.setOnKeyListener(onKeyListener);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Removing the pending tick before posting keeps at most one tick queued, so repeated polling
     * replies do not make the text change faster.
     */
    private void randomTxt() {
        try {

            handler1.removeCallbacks(myRunnable);
            handler1.postDelayed(myRunnable, 2000);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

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


    /**
     * The first button's handler does nothing. The second posts a sticky ReleaseCourseEvent, opens
     * MainActivity and finishes this page.
     */
    private void showReleaseDialog() {
        WarningDialog dialog = new WarningDialog(this, R.style.bottom_sheet_dialog, "已发布", "", "继续学习", "前往查看", 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                EventBus.getDefault().postSticky(new ReleaseCourseEvent(true));
                MainActivity.start(CoursePackageActivity.this);
                finish();

            }
        });
        dialog.setCancelable(true);
        dialog.setCancelTextColor(getResources().getColor(R.color.color_333333));
        dialog.show();
    }

    /**
     * Called by the presenter after a like. It sets the model's liked flag, adds one to its count
     * and updates the icon, count and colour; onDestroy later reports the model's liked flag.
     */
    @Override
    public void likeHomeRecommend() {
        packageCourse.setLiked(true);
        packageCourse.getStat().setLikedCount(packageCourse.getStat().getLikedCount() + 1);
        imgLike.setImageResource(R.mipmap.img_like);
        tvLike.setText(StringFormatUtil.INSTANCE.getStringNumberFormat(packageCourse.getStat().getLikedCount()));
        tvLike.setTextColor(getResources().getColor(R.color.color_ff8b4e));
    }

    /**
     * Mirrors likeHomeRecommend but subtracts one from the count. Example: a count of 10 becomes
     * 9.
     */
    @Override
    public void unLikeHomeRecommend() {
        packageCourse.setLiked(false);
        packageCourse.getStat().setLikedCount(packageCourse.getStat().getLikedCount() - 1);
        imgLike.setImageResource(R.mipmap.img_un_like);
        tvLike.setText(StringFormatUtil.INSTANCE.getStringNumberFormat(packageCourse.getStat().getLikedCount()));
        tvLike.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * The contract's loading calls map onto the base class dialogs, except hideLoadingText, which
     * closes this page's preparing dialog.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        disMissLoadingDialog();
    }

    @Override
    public void showLoading(String str) {
        showLoadingDialogTxt(str);
    }

    @Override
    public void hideLoadingText() {
        disMissDialogTxt();
    }
}
