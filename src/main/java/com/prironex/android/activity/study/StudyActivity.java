/*
 * Runs the learning screen for one course section. It reads course, package and section ids from
 * the launching intent, fetches the course detail, and shows the section as a word list or a
 * sentence list in study_list, with a row of challenge-progress markers above it. onCreate binds
 * the views, then wires the listeners, then reads the intent, so the view fields and the play-rate
 * view model must exist before initListener runs. Each onResume fetches the detail again; while
 * the course is being prepared it fetches every five seconds behind a text loading dialog, and
 * once the course is ready a Handler message closes that dialog and may start a learning record.
 * The adapters call back into the public methods for speech, challenge progress, popups and VIP
 * pages, and leaving the screen either finishes, reopens LessonActivity, or returns the section id
 * as the activity result.
 */
package com.prironex.android.activity.study;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chockqiu.view.LightingAnimationView;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.study.adapter.StudySentenceAdapter;
import com.prironex.android.activity.study.adapter.StudyWordAdapter;
import com.prironex.android.adapter.lesson.studyTaskAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.StudyEvent;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseStatusEnum;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.challenge.ChallengeInfoTypeEnum;
import com.prironex.android.model.lesson.challenge.CourseSectionChallenge;
import com.prironex.android.model.lesson.challenge.CourseSectionChallenge_Stat;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.VipWithCouponCountdown;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.utils.player.LoudnessManager;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.viewmodel.TTSPlayRateViewModel;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyActivity extends BaseActivity {
    /**
     * Shared audio singleton used for TTS and remote pronunciation playback; onPause stops it and
     * onDestroy releases it.
     */
    public final AudioService audioService = AudioService.getInstance();

    boolean hasStop = false;
    private String TAG = "StudyActivity";
    /**
     * Latest detail for the course; each detail fetch, startCourse and refreshDetail replace it.
     */
    private CourseDetail courseDetail;
    private String courseId;
    private RecyclerView study_list;
    private RecyclerView task_list;
    private StudySentenceAdapter studySentenceAdapter;
    private StudyWordAdapter studyWordAdapter;
    /**
     * Page key passed to WordDialog together with pageName.
     */
    private String page = "Page_Chat";
    private AttributedTextView study_notice_text;
    private RelativeLayout title_back;
    private LinearLayout target_container_message;
    private LinearLayout target_container_word;
    private LinearLayout task_description_container;
    private TextView task_btn;
    private TextView task_description;
    private TextView task_finish_count;
    private TextView task_total_count;
    private studyTaskAdapter studyTaskAdapter;
    /**
     * Content of the current section, taken from the latest fetch and replaced by refreshTask;
     * saveData sends it in the StudyEvent.
     */
    private CourseSectionContent courseSectionContent;
    private LinearLayoutManager manager;
    private LinearLayoutManager manager_task;
    private boolean purchased;
    /**
     * Passed unchanged to whichever adapter setAdapter builds.
     */
    private boolean isLessonFree = false;
    private AIVirtualHuman aiVirtualHuman;
    /**
     * Optional package id; the tracking reports and the start-learning request include it only
     * when it is non-empty.
     */
    private String CoursePackageId;
    /**
     * Set true by both start helpers. It selects how initData decodes the course detail, makes the
     * back button simply finish, and makes saveData open LessonActivity instead of returning a
     * result.
     */
    private boolean isAnswer = false;
    private static final String IS_ANSWER = "answer";
    //显示是否可以滚动
    private boolean isRecycleScroll = true;
    /**
     * Adapter position the list is pinned to while isRecycleScroll is false; isScroll sets both
     * together.
     */
    private int index;
    /**
     * Popups opened from list items, keyed by a mode string from the caller; clearMap dismisses
     * and empties them whenever the list's scroll state changes.
     */
    private Map<String, PopupWindow> popupWindowMap;
    private RelativeLayout page_container;
    private ImageView talk_title_portrait;
    private AIHumanView talk_video_container;
    private RelativeLayout talk_video_bg_container;
    private RelativeLayout title_container;
    private TextView title_title;
    private ConstraintLayout title_title_container;
    private ImageView talk_expand;
    private LinearLayout ai_human_with_bubble_container;
    private TextView study_notice_header_title;
    private LinearLayout study_notice;
    private ImageButton playRateButton;
    private TextView playRateText;
    private TTSPlayRateViewModel ttsPlayRateViewModel;
    /**
     * Read from the is_preview extra, so it is false unless the intent carries it; when true, the
     * VIP banner stays hidden and no learning record is started.
     */
    private boolean isPreview = false;
    /**
     * Text loading dialog and its animated view, created on the first showLoadingTxt call and
     * reused afterwards; kept separate from the dialog that showLoadingDialog shows around each
     * detail fetch.
     */
    protected LoadingViewGreen loadingViewTxt;
    protected Dialog loadingDialogTxt;

    /**
     * Fills the notice header with a label for the challenge type and the notice body with the
     * text; translation, retelling and sentence construction get their own labels, and every other
     * type keeps the default label assigned first.
     */
    public void speak(String text, ChallengeInfoTypeEnum challengeInfoTypeEnum) {
        String challengeType = "跟读";
        switch (challengeInfoTypeEnum) {
            case CHALLENGE_TYPE_TRANSLATION:
                challengeType = "翻译";
                break;
            case CHALLENGE_TYPE_RETELLING:
                challengeType = "复述";
                break;
            case CHALLENGE_TYPE_SENTENCE_CONSTRUCTION:
                challengeType = "造句";
                break;
        }
        study_notice_header_title.setText(challengeType);
        study_notice_text.configure(text);
    }

    /**
     * Launches this screen for a conversation or story section. The id, purchase and free-lesson
     * extras are read back by initData under the same keys, and the answer flag is always true
     * here.
     */
    public static void startMessage(Activity activity, String courseId, String coursePackageId, String sectionId, CourseDetail courseDetail, boolean isLessonFree, boolean purchased) {
        Intent intent = new Intent(activity, StudyActivity.class);
        intent.putExtra("lesson_id", courseId);
        intent.putExtra("course_package_id", coursePackageId);
        intent.putExtra("Course_Section_Id", sectionId);
        intent.putExtra("IS_purchased", purchased);
        intent.putExtra("lesson_detail", courseDetail);
        intent.putExtra("is_lesson_free", isLessonFree);
        intent.putExtra(IS_ANSWER, true);
        activity.startActivity(intent);
    }

    /**
     * Same launch as startMessage for a word section, with the word list added as a Serializable
     * extra; the cast succeeds only if the list's runtime type is Serializable.
     */
    public static void startWord(Activity activity, String courseId, String coursePackageId, String sectionId, List<Word> wordList, CourseDetail courseDetail, boolean isLessonFree, boolean purchased) {
        Intent intent = new Intent(activity, StudyActivity.class);
        intent.putExtra("lesson_id", courseId);
        intent.putExtra("course_package_id", coursePackageId);
        intent.putExtra("Course_Section_Id", sectionId);
        intent.putExtra("IS_purchased", purchased);
        intent.putExtra("course_package_id", coursePackageId);
        intent.putExtra("word_list", (Serializable) wordList);
        intent.putExtra("lesson_detail", courseDetail);
        intent.putExtra("is_lesson_free", isLessonFree);
        intent.putExtra(IS_ANSWER, true);
        activity.startActivity(intent);
    }

    /**
     * Item callbacks handed to the word adapter; only single taps trigger an action here.
     */
    private StudyWordAdapter.OnRecyclerViewItemEvent onRecyclerViewItemEvent = new StudyWordAdapter.OnRecyclerViewItemEvent() {
        @Override
        public void onItemLongClick(View view, MotionEvent motionEvent, int type) {

        }

        @Override
        public void onItemPolishClick(View view, MotionEvent motionEvent, int type) {

        }

        @Override
        public void onItemSpeechClick(View view, MotionEvent motionEvent, int type) {

        }

        @Override
        public void onItemPolishPronouceClick(View view, MotionEvent motionEvent, int type) {

        }

        @Override
        public void onPlayAi(int position) {

        }

        @Override
        public void onItemSingleClick(int type, String msg) {
            // Text that contains Chinese characters gets a toast; any other text opens the word
            // lookup dialog for that text, tagged with this screen's page names.
            if (Utils.containsChinese(msg)) {
                ToastUtils.showShort(StudyActivity.this, "暂时不支持中文查询");
            } else {
                WordDialog.showWordDialog(StudyActivity.this, false, R.style.bottom_sheet_dialog, msg, null, "", null, page, pageName, wordDialog -> {
                    // The package id is attached only when it is known, through the callback that
                    // receives the created dialog.
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        wordDialog.setCoursePackageId(CoursePackageId);
                    }
                });
            }
        }

        @Override
        public void onItemCopyClick(int position, String source) {

        }
    };

    /**
     * Called by the adapters to lock or release the list; while roll is false, the second scroll
     * listener in initListener scrolls the list back to index on every scroll event.
     */
    public void isScroll(boolean roll, int index) {
        isRecycleScroll = roll;
        this.index = index;
    }

    /**
     * Whether the virtual-human header is shown at full height; only expand and retract change it.
     */
    private boolean isExpand = true;
    private TextView imgVipTip;
    private ConstraintLayout layoutVip;
    private ImageView imgHeadExpand;
    private ImageView imgShare;
    private LightingAnimationView viewScan;
    private ImageView imgVip;
    private ConstraintLayout vipIconContainer;
    private String sectionId;
    /**
     * Learning record id of the current section, taken from the fetched content in setAdapter and
     * passed to whichever adapter is built.
     */
    private String sectionLearnId;
    private List<CourseSection> sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates every view and the play-rate view model that
        // initListener attaches to, initData loads the portrait into a view that initView bound,
        // and the popup map must exist before any scroll event calls clearMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        popupWindowMap = new HashMap<>();
        initView();
        initListener();
        initData();
        initVoice();
    }

    private void initListener() {
        // Observe the playback rate text from the ViewModel
        ttsPlayRateViewModel.setOnTTSPlayRateChanged(it -> {
            // Updates the label from the view model after each rate change; the callback expects a
            // return value, so null is returned.
            playRateText.setText(ttsPlayRateViewModel.getTtsPlayRateText());
            return null;
        });
        // Each tap moves to the next TTS playback rate, and the label then updates through the
        // callback above.
        playRateButton.setOnClickListener(v -> {
            ttsPlayRateViewModel.toggleTTSPlayRate();
        });
        // Places the VIP banner just below the list item at position 1. It falls back to position
        // 0 when item 1 is not laid out, and to a top margin of 0 when neither is. For example, if
        // item 1's bottom edge sits at 480 px after a scroll, the banner's top margin becomes 480,
        // so the banner follows that item.
        study_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) study_list.getLayoutManager();
                if (layoutManager != null) {
                    int position = 1;
                    View firstVisibleItemView = layoutManager.findViewByPosition(position);
                    if (firstVisibleItemView == null) {
                        firstVisibleItemView = layoutManager.findViewByPosition(0);
                    }
                    int firstVisibleItemBottom = 0;
                    if (firstVisibleItemView != null) {
                        firstVisibleItemBottom = firstVisibleItemView.getBottom();
                    }
                    // VIP users and preview sessions hide the banner and skip the margin update;
                    // everyone else sees it.
                    if (!(DataCenter.getInstance().isVip()) && !isPreview) {
                        layoutVip.setVisibility(View.VISIBLE);
                    } else {
                        layoutVip.setVisibility(View.GONE);
                        return;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutVip.getLayoutParams();
                    marginLayoutParams.topMargin = firstVisibleItemBottom;
                    layoutVip.setLayoutParams(marginLayoutParams);
                }
            }
        });

        // Tapping the banner opens the charge prompt of whichever adapter was built, checking the
        // word adapter first.
        layoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (studyWordAdapter != null) {
                    studyWordAdapter.showCharge();
                } else if (studySentenceAdapter != null) {
                    studySentenceAdapter.showCharge();
                }
            }
        });
        talk_title_portrait.setOnClickListener((View v) -> {
            expand();
        });
        imgHeadExpand.setOnClickListener((View v) -> {
            expand();
        });
        imgShare.setOnClickListener((View v) -> {
            showShareDialog();
        });
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside ClickUtil's fast-click window are ignored, here and in the
                // listeners below.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Answer launches just finish; other launches go through saveData, which returns
                // the section id to the caller before finishing.
                if (isAnswer) {
                    finish();
                } else {
                    saveData();
                }
            }
        });
        talk_video_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Tapping the avatar video only stops any TTS playback in progress.
                AudioRecorder.getInstance().stopTTs();
            }
        });
        talk_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (isExpand) {
                    retract();
                } else {
                    expand();
                }
            }
        });
        vipIconContainer.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // The report records whether the coupon countdown tip was visible at the moment of the
            // tap.
            reportClickVipEvent(pageName, imgVipTip.getVisibility() == View.VISIBLE);
            gotoVipRecharge();
        });
        target_container_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                target_container_word.setVisibility(View.GONE);
            }
        });
        target_container_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                target_container_message.setVisibility(View.GONE);
            }
        });
        // Shows or hides the target panel for the mode in use: the word panel when a word adapter
        // exists, otherwise the message panel for sentence sections.
        task_description_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (studyWordAdapter != null) {
                    if (target_container_word.getVisibility() == View.VISIBLE) {
                        target_container_word.setVisibility(View.GONE);
                    } else {
                        target_container_word.setVisibility(View.VISIBLE);
                    }
                } else if (studySentenceAdapter != null) {
                    if (target_container_message.getVisibility() == View.VISIBLE) {
                        target_container_message.setVisibility(View.GONE);
                    } else {
                        target_container_message.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        task_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The tap does nothing while the button shows the pending label that refreshTask
                // sets for unfinished challenges; either completed label lets it go through
                // saveData.
                if (!task_btn.getText().toString().equals("待完成")) {
                    saveData();
                }
                L.i("点击完成");
            }
        });

        // Second listener, which carries out the lock from isScroll. While locked, it skips the
        // base handling and scrolls back to the pinned index. While unlocked, every scroll-state
        // change dismisses all cached popups.
        study_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!isRecycleScroll) {
                    study_list.scrollToPosition(index);
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                clearMap();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isRecycleScroll) {
                    study_list.scrollToPosition(index);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Stores a fixed voice name in DataCenter each time the screen is created.
     */
    private void initVoice() {
        DataCenter.getInstance().setVoice("ai_wendi");
    }

    @Override
    protected void onPause() {

        // Audio stops before the base onPause; the tracking and the TTS stop that follow run
        // inside a try block that swallows any exception.
        audioService.stop();
        super.onPause();
        try {
            // Leave events go both to the app's event tracking, under the current pageName, and to
            // reportUM with the course id and, when known, the package id.
            EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);

            HashMap<String, Object> keyValues = new HashMap<>();
            keyValues.put("page", "Page_CourseOutline");
            keyValues.put("course_id", courseId);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                keyValues.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(StudyActivity.this, "page_leave", keyValues);
            if (AudioRecorder.getInstance().isPlaying) {
                AudioRecorder.getInstance().stopTTs();
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        L.i("study页面执行 onDestroy");
        // Cancels a recording in progress, then releases whichever adapter exists, the audio
        // service and the avatar player, all before the base onDestroy.
        if (AudioRecorder.getInstance().isRecording) {
            AudioRecorder.getInstance().cancelRecord();
        }
        if (studySentenceAdapter != null) {
            studySentenceAdapter.release();
        }
        if (studyWordAdapter != null) {
            studyWordAdapter.release();
        }
        audioService.release();
        talk_video_container.detachView();
        talk_video_container.releasePlayerController();
        super.onDestroy();
    }


    /**
     * Reads the launch extras into fields and reports a course-related click. An exception while
     * reading is caught and leaves the remaining fields at their defaults; the avatar lookup after
     * the try block runs in every case.
     */
    private void initData() {
        Intent intent = getIntent();
        try {
            /**
             * 是否是已经回答了起过来的
             */
            isAnswer = intent.getBooleanExtra(IS_ANSWER, false);
            // Answer launches carry the detail as a Serializable, read with the typed overload on
            // API 33 and later and with a cast on older releases; other launches carry it as a
            // JSON string that gson decodes.
            if (isAnswer) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    courseDetail = intent.getSerializableExtra("course_detail", CourseDetail.class);
                } else {
                    courseDetail = (CourseDetail) intent.getSerializableExtra("course_detail");
                }
            } else {
                courseDetail = gson.fromJson(intent.getStringExtra("course_detail"), CourseDetail.class);
            }
            courseId = intent.getStringExtra("lesson_id");
            sectionId = intent.getStringExtra("Course_Section_Id");

            L.i("学习页面收的sectionId: " + sectionId);
            CoursePackageId = intent.getStringExtra("course_package_id");
            purchased = intent.getBooleanExtra("IS_purchased", false);
            isLessonFree = intent.getBooleanExtra("is_lesson_free", false);
            isPreview = intent.getBooleanExtra("is_preview", false);
            HashMap<String, Object> keyValues = new HashMap<>();
            keyValues.put("page", "Page_CourseOutline");
            keyValues.put("course_id", courseId);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                keyValues.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "click_course_relative", keyValues);
        } catch (Exception e) {
            e.getMessage();
        }
        // The avatar URL comes from DataCenter's current virtual human and is loaded into the
        // header portrait.
        aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();
        String url = aiVirtualHuman.getAvatar().getAvatarUrl();
        GlideUtil.setImg(this, url, talk_title_portrait);
    }

    /**
     * Updates the challenge progress row from the section's stat and passes the challenge to the
     * active adapter; null content or a null challenge leaves everything unchanged. With a stat
     * that requires 3 challenges and has 2 completed, the counts read "2" and "/3" and the task
     * adapter receives three empty entries with a completed count of 2. Without a stat, a fixed
     * target of 6 with 0 completed is shown.
     */
    public void refreshTask(CourseSectionContent courseSectionContent, boolean isFirstEnter) {
        if (courseSectionContent != null) {
            this.courseSectionContent = courseSectionContent;
            CourseSectionChallenge challenge = courseSectionContent.getChallenge();
            L.i("当前的challenge为： " + challenge);
            if (challenge != null) {
                CourseSectionChallenge_Stat stat = challenge.getStat();
                if (stat != null) {
                    task_description.setText("尝试完成" + stat.getMinChallengeCountToComplete() + "项挑战吧！");
                    task_finish_count.setText("" + stat.getCompletedCount());
                    task_total_count.setText("/" + stat.getMinChallengeCountToComplete());
                    // A completed challenge shows the done style on the first pass from setAdapter
                    // and the actionable green style on later calls, and progress is synced on
                    // every call where the challenge is complete.
                    if (challenge.isCompleted()) {
                        task_total_count.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                        if (isFirstEnter) {
                            task_btn.setBackground(getResources().getDrawable(R.drawable.bg_10_0ebd8d_7));
                            task_btn.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                            task_btn.setText("已完成");
                        } else {
                            task_btn.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                            task_btn.setTextColor(getResources().getColor(R.color.white));
                            task_btn.setText("完成");
                        }
                        courseSync();
                    } else {
                        task_total_count.setTextColor(getResources().getColor(R.color.color_20_0EBD8D));
                        task_btn.setBackground(getResources().getDrawable(R.drawable.bg_f1f1f1_8));
                        task_btn.setTextColor(getResources().getColor(R.color.color_999999));
                        task_btn.setText("待完成");
                    }
                    List<String> strings = new ArrayList<>();
                    // The list only sets how many markers appear; completion is passed separately
                    // as the count.
                    for (int i = 0; i < stat.getMinChallengeCountToComplete(); i++) {
                        strings.add("");
                    }
                    studyTaskAdapter.setStrs(strings, stat.getCompletedCount());
                } else {
                    task_description.setText("尝试完成6项挑战吧！");
                    task_finish_count.setText("0");
                    task_total_count.setText("/6");
                    task_total_count.setTextColor(getResources().getColor(R.color.color_20_0EBD8D));
                    task_btn.setBackground(getResources().getDrawable(R.drawable.bg_f1f1f1_8));
                    task_btn.setTextColor(getResources().getColor(R.color.color_999999));
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        strings.add("");
                    }
                    studyTaskAdapter.setStrs(strings, 0);
                }
                if (studyWordAdapter != null) {
                    studyWordAdapter.setChallenge(challenge);
                } else if (studySentenceAdapter != null) {
                    studySentenceAdapter.setChallenge(challenge);
                }
            }
        }

    }

    /**
     * Reports the current section as completed, with progress 0, for the course in courseDetail's
     * summary; nothing is sent without a summary or a section id. Both callbacks do nothing and
     * exceptions are swallowed, so the result never changes the screen.
     */
    private void courseSync() {
        try {
            if (courseDetail != null && courseDetail.getSummary() != null) {
                if (!TextUtils.isEmpty(sectionId)) {
                    SyncCourseSectionLearningProgressRequest request = new SyncCourseSectionLearningProgressRequest();
                    request.setCourseId(courseDetail.getSummary().getId());
                    request.setCourseSectionId(sectionId);
                    request.setCurrentProgress(0);
                    request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());

                    ServerManager.courseSync(request, this, new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Replaces the cached detail without fetching again or rebuilding the adapter; onResume later
     * takes courseId from it.
     */
    public void refreshDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> keyValues = new HashMap<>();
            keyValues.put("page", "Page_CourseOutline");
            keyValues.put("course_id", courseId);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                keyValues.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(StudyActivity.this, "page_enter", keyValues);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // The scan animation over the VIP icon runs only for non-VIP users.
        if (DataCenter.getInstance().isVip()) {
            viewScan.setVisibility(View.GONE);
        } else {
            viewScan.setVisibility(View.VISIBLE);
        }
        refreshUser();
        L.i("study页面执行 onResume");
        // When a detail is already held, courseId comes from its summary and the method returns
        // right after starting the fetch, so the recorder init and header restore below run only
        // on resumes with no cached detail.
        if (courseDetail != null) {
            courseId = courseDetail.getSummary().getId();
            getCourseDetail();
            return;
        }
        if (!TextUtils.isEmpty(courseId)) {
            getCourseDetail();
        }
        AudioRecorder.getInstance().init(StudyActivity.this);
        // Restores the header state the user last chose, which expand and retract store.
        if (SPManager.INSTANCE.getShowVirtual()) {
            expand();
        } else {
            retract();
        }
    }

    /**
     * Fetches the user info, tied to the activity lifecycle. With at least one available coupon,
     * it stores the count and starts the countdown in the VIP tip; otherwise it hides the tip.
     * Errors are ignored, which leaves the tip as it was.
     */
    private void refreshUser() {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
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

            @Override
            protected void onError(ErrorResult errorResult) {
            }
        });
    }

    /**
     * Binds the views and sets up both lists: study_list runs vertically for the section content,
     * and task_list runs horizontally for the challenge markers, with spacing from dimension m3.
     */
    private void initView() {
        sections = new ArrayList<>();
        page_container = (RelativeLayout) findViewById(R.id.page_container);

        layoutVip = (ConstraintLayout) findViewById(R.id.layout_vip);
        imgHeadExpand = (ImageView) findViewById(R.id.img_head_expand);
        imgShare = (ImageView) findViewById(R.id.img_share);
        talk_title_portrait = (ImageView) findViewById(R.id.talk_title_portrait);
        title_title = (TextView) findViewById(R.id.title_title);
        vipIconContainer = (ConstraintLayout) findViewById(R.id.vip_icon_container);
        imgVip = findViewById(R.id.img_vip);
        viewScan = (LightingAnimationView) findViewById(R.id.view_scan);
        imgVipTip = (TextView) findViewById(R.id.img_vip_tip);
        talk_expand = (ImageView) findViewById(R.id.talk_expand);
        title_title_container = (ConstraintLayout) findViewById(R.id.title_title_container);
        talk_video_bg_container = (RelativeLayout) findViewById(R.id.talk_video_bg_container);
        title_container = (RelativeLayout) findViewById(R.id.title_container);
        ai_human_with_bubble_container = (LinearLayout) findViewById(R.id.ai_human_with_bubble_container);

        study_notice = (LinearLayout) findViewById(R.id.study_notice);
        playRateButton = (ImageButton) findViewById(R.id.play_rate_button);
        playRateText = (TextView) findViewById(R.id.play_rate_text);
        study_notice_text = (AttributedTextView) findViewById(R.id.study_notice_text);
        study_notice_header_title = (TextView) findViewById(R.id.study_notice_header_title);
        // The play-rate view model is created here, before initListener registers its change
        // callback, and the label starts with the model's current value.
        ttsPlayRateViewModel = new TTSPlayRateViewModel(this);
        playRateText.setText(ttsPlayRateViewModel.getTtsPlayRateText());
        task_description = (TextView) findViewById(R.id.task_description);
        target_container_message = (LinearLayout) findViewById(R.id.target_container1);
        target_container_word = (LinearLayout) findViewById(R.id.target_container2);
        task_description_container = (LinearLayout) findViewById(R.id.task_description_container);
        task_list = (RecyclerView) findViewById(R.id.task_list);
        task_btn = (TextView) findViewById(R.id.task_btn);
        study_list = (RecyclerView) findViewById(R.id.study_list);
        // A cache of 10000 item views keeps off-screen rows bound instead of rebinding them when
        // they scroll back.
        study_list.setItemViewCacheSize(10000);
        task_finish_count = (TextView) findViewById(R.id.task_finish_count);
        task_total_count = (TextView) findViewById(R.id.task_total_count);
        title_back = (RelativeLayout) findViewById(R.id.title_back);
        title_back.setBackground(null);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        study_list.setLayoutManager(manager);

        manager_task = new LinearLayoutManager(this);
        manager_task.setOrientation(RecyclerView.HORIZONTAL);
        manager_task.supportsPredictiveItemAnimations();
        task_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int)getResources().getDimension(R.dimen.m3), 0));
        task_list.setLayoutManager(manager_task);
        studyTaskAdapter = new studyTaskAdapter(this);
        task_list.setAdapter(studyTaskAdapter);

        talk_video_container = (AIHumanView) findViewById(R.id.talk_video_container);
        // The avatar player is set up with this activity passed twice and with callbacks that do
        // nothing; onDestroy detaches and releases it.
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
        }, (success, func, code, subCode, detail) -> {
        });
    }

    /**
     * Ends the screen in one of two ways. Answer launches open LessonActivity with the course,
     * package, purchase flag and detail. Other launches return the section id as a RESULT_OK
     * result and, when both the content and the section id are known, post a StudyEvent on the
     * default EventBus with the latest section content. finish runs in both cases.
     */
    private void saveData() {
        if (isAnswer) {
            LessonActivity.start(this, courseId, CoursePackageId, purchased, courseDetail);
        } else {
            Intent intent = new Intent();
            intent.putExtra("Course_Section_Id", sectionId);
            setResult(RESULT_OK, intent);
            if (courseSectionContent != null && sectionId != null)
                EventBus.getDefault().post(new StudyEvent(courseSectionContent, sectionId));
        }
        finish();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    /**
     * Shows the avatar video and bubble, hides the compact title, and sets the header height to
     * dimension m240 with an animated transition; the choice is stored so onResume can restore it.
     */
    private void expand() {
        ViewUtils.innerShowDelayedTransitionAnimation(page_container);
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_retract));
        SPManager.INSTANCE.setShowVirtual(true);
        talk_video_bg_container.setVisibility(View.VISIBLE);
        ai_human_with_bubble_container.setVisibility(View.VISIBLE);
        title_title_container.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = title_container.getLayoutParams();
        layoutParams.height = (int)getResources().getDimension(R.dimen.m240);
        title_container.setLayoutParams(layoutParams);
        talk_expand.setVisibility(View.VISIBLE);
        isExpand = true;
    }

    /**
     * Reverse of expand: it also hides both target panels, lets the header wrap its content, hides
     * the toggle itself and stores the collapsed choice. Once collapsed, the portrait and the
     * head-expand icon still call expand.
     */
    private void retract() {
        ViewUtils.innerShowDelayedTransitionAnimation(page_container);
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
        SPManager.INSTANCE.setShowVirtual(false);
        target_container_message.setVisibility(View.GONE);
        target_container_word.setVisibility(View.GONE);
        title_title_container.setVisibility(View.VISIBLE);
        talk_video_bg_container.setVisibility(View.GONE);
        ai_human_with_bubble_container.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = title_container.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        title_container.setLayoutParams(layoutParams);
        talk_expand.setVisibility(View.GONE);
        isExpand = false;
    }

    /**
     * Starts or refreshes the coupon countdown in the VIP tip, using the activity's composite
     * disposable.
     */
    private void setStartTime() {
        VipWithCouponCountdown.INSTANCE.updateCouponCountdown(imgVipTip, compositeDisposable);
    }

    /**
     * Fetches the course by courseId behind the base loading dialog and rebuilds the list from the
     * result. While the status is preparing, it shows the text loading dialog and schedules
     * another fetch after 5000 ms on the avatar view, so a course that stays in preparation is
     * fetched every 5 seconds. Any other status sends message 1 to handler.
     */
    private void getCourseDetail() {
        L.i("获取课程详情");
        showLoadingDialog();
        GetCourseDetailsRequest getCourseDetailsRequest = new GetCourseDetailsRequest();
        getCourseDetailsRequest.setCourseId(courseId);
        ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                if (getCourseDetailsResponse != null) {
                    courseDetail = getCourseDetailsResponse.getCourseDetail();
                    if (courseDetail != null && courseDetail.getSummary() != null) {
                        title_title.setText(courseDetail.getSummary().getTitle());
                        if (courseDetail.getSummary().getStatus().equals(CourseStatusEnum.COURSE_STATUS_PREPARING.name())) {
                            showDialog();
                            // Poll again while the course is still being prepared
                            if (talk_video_container != null) {
                                talk_video_container.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCourseDetail();
                                    }
                                }, 5000);
                            }
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                        // The content map is keyed by section id; an id missing from the map gives
                        // null, and setAdapter then leaves the list as it was. Because this runs
                        // on every fetch, each poll builds a new adapter.
                        courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(sectionId);
                        setAdapter();
                    }
                }
            }

            @Override
            protected void onEnd() {
                // Closes the base loading dialog after a success or an error.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(StudyActivity.this, errorResult.getMsg());
            }
        });
    }

    /**
     * Chooses the section mode from the content present, checked in this order: words, then an
     * example conversation, then a non-empty story. Words use StudyWordAdapter and show the word
     * target panel; both sentence forms use StudySentenceAdapter and show the message panel.
     * pageName is set to the matching page constant before the enter event is reported and
     * refreshTask runs as a first entry. If none of the three forms is present, the list and
     * pageName stay unchanged, but the event and the task refresh still run.
     */
    private void setAdapter() {
        ViewUtils.innerShowDelayedTransitionAnimation(page_container);
        if (courseSectionContent != null && courseSectionContent.getLearningRecord() != null) {
            sectionLearnId = courseSectionContent.getLearningRecord().getId();
        }
        if (courseSectionContent != null) {
            if (courseSectionContent.getWords() != null && courseSectionContent.getWords().getWords() != null) {
                pageName = PageNameEnum.PAGE_COURSE_WORD_LEARNING.name();
                studyWordAdapter = new StudyWordAdapter(this, study_list, isLessonFree, pageName);
                study_list.setAdapter(studyWordAdapter);
                target_container_message.setVisibility(View.GONE);
                target_container_word.setVisibility(View.VISIBLE);
                studyWordAdapter.setOnRecyclerViewItemLongClick(onRecyclerViewItemEvent);
                studyWordAdapter.setWords(courseSectionContent.getChallenge(), courseSectionContent.getWords().getWords(), courseSectionContent.getChallenge().getChallengeInfos(), CoursePackageId, courseId, sectionLearnId, sectionId);
            } else if (courseSectionContent.getExampleConversation() != null && courseSectionContent.getExampleConversation().getConversation() != null) {
                pageName = PageNameEnum.PAGE_COURSE_SENTENCE_LEARNING.name();
                studySentenceAdapter = new StudySentenceAdapter(this, study_list, isLessonFree, pageName);
                study_list.setAdapter(studySentenceAdapter);
                target_container_message.setVisibility(View.VISIBLE);
                target_container_word.setVisibility(View.GONE);
                studySentenceAdapter.setMessages(courseSectionContent.getChallenge(), courseSectionContent.getExampleConversation().getConversation().getLastedMessages(), courseSectionContent.getChallenge().getChallengeInfos(), CoursePackageId, sectionLearnId, sectionId, null);
            } else if (courseSectionContent.getStory() != null && courseSectionContent.getStory().getSentences() != null && courseSectionContent.getStory().getSentences().size() > 0) {
                pageName = PageNameEnum.PAGE_COURSE_SENTENCE_LEARNING.name();
                studySentenceAdapter = new StudySentenceAdapter(this, study_list, isLessonFree, pageName);
                study_list.setAdapter(studySentenceAdapter);
                target_container_message.setVisibility(View.VISIBLE);
                target_container_word.setVisibility(View.GONE);
                // The story sentences are reversed in place on the fetched content before the
                // adapter gets them, along with the words the story was generated from.
                Collections.reverse(courseSectionContent.getStory().getSentences());
                studySentenceAdapter.setMessages(courseSectionContent.getChallenge(), courseSectionContent.getStory().getSentences(), courseSectionContent.getChallenge().getChallengeInfos(), CoursePackageId, sectionLearnId, sectionId, courseSectionContent.getStory().getGeneratedFromWords());
            }
            EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);
            refreshTask(courseSectionContent, true);
        }
    }

    /**
     * Asks the server to start learning the course, adding the package id when it is known. On
     * success, courseDetail is replaced by one built from the given summary and the returned
     * record, so the handler's no-record condition no longer holds for it. A null summary sends
     * nothing.
     */
    private void startCourse(CourseSummary courseSummary) {
        StartLearningCourseRequest startLearningCourseRequest = new StartLearningCourseRequest();
        if (courseSummary == null) {
            return;
        }
        if (!TextUtils.isEmpty(CoursePackageId)) {
            startLearningCourseRequest.setCoursePackageId(CoursePackageId);
        }
        startLearningCourseRequest.setCourseId(courseSummary.getId());
        ServerManager.courseStart(startLearningCourseRequest, new MyObserver<StartLearningCourseResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(StartLearningCourseResponse startLearningCourseResponse) {
                if (startLearningCourseResponse != null) {
                    CourseLearningRecordDetail record = startLearningCourseResponse.getRecord();
                    if (record != null) {
                        CourseDetail tempCourseDetail = new CourseDetail();
                        tempCourseDetail.setSummary(courseSummary);
                        tempCourseDetail.setLatestLearningRecordDetail(record);
                        StudyActivity.this.courseDetail = tempCourseDetail;
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(StudyActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Receives the ready signal from getCourseDetail on the looper of the thread that built the
     * activity. It always closes the text loading dialog, then starts a learning record only when
     * the detail has a summary but no latest record and the session is not a preview.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            disMissDialogTxt();
            if (courseDetail != null && courseDetail.getSummary() != null && courseDetail.getLatestLearningRecordDetail() == null && !isPreview) {
                startCourse(courseDetail.getSummary());
            }
        }
    };

    /**
     * Stops the animation and closes the text dialog only while the dialog is showing; the dismiss
     * is skipped once the activity is finishing or destroyed, and exceptions are swallowed.
     */
    public void disMissDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (null != loadingDialogTxt && loadingDialogTxt.isShowing()) {
                if (null != loadingViewTxt) {
                    loadingViewTxt.stopAnimator();
                }
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialogTxt.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the text loading dialog with no extra listeners.
     */
    public void showDialog() {
        L.i(TAG, "showLoadingDialog");
        showLoadingTxt(null, null, null);
    }

    /**
     * Shows the text loading dialog, which cannot be cancelled, and creates it on the first call.
     * If it is already showing, only the given listeners are applied. The first call builds an
     * AlertDialog, shows it, then sets the custom layout; that layout's close icon dismisses the
     * dialog, and its animator stops on dismiss. Later calls show the same dialog again and
     * restart the animator.
     */
    public void showLoadingTxt(final DialogInterface.OnCancelListener cancelListener, final DialogInterface.OnKeyListener onKeyListener, String text) {
        L.i(TAG, "showLoading");
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (onKeyListener != null) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
            return;
        }
        try {
            if (null == loadingDialogTxt) {
                LayoutInflater inflater = LayoutInflater.from(StudyActivity.this);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(StudyActivity.this);
                loadingDialogTxt = alertDialog.create();
                loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialogTxt.show();
                loadingDialogTxt.setCancelable(false);
                View loadingView = inflater.inflate(R.layout.create_course_dialog_loading_txt, null);
                loadingViewTxt = loadingView.findViewById(R.id.view_loading);
                ImageView closeView = loadingView.findViewById(R.id.view_loading_close);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disMissDialogTxt();
                    }
                });
                loadingViewTxt.startAnimator();
                loadingDialogTxt.setContentView(loadingView);
                loadingDialogTxt.setCancelable(false);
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
            if (onKeyListener != null) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays AI speech with forceAAC off and the dialog-required flag on.
     */
    public void speakAiTTs(String text, String voice, String voiceProvider, speakListener listener) {
        speakTTs(text, voice, voiceProvider, false, true, listener);
    }

    /**
     * Plays the text through the audio service; the listener hears only the finish, reported with
     * -1 as its argument.
     */
    public void speakTTs(String text, String voice, String voiceProvider, boolean forceAAC, boolean dialogRequired, speakListener listener) {
        audioService.playTTS(this, text, voice, voiceProvider, true, dialogRequired, new OnTTSStateListener() {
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
     * Plays a word's remote pronunciation URL under the word-pronunciation loudness scene and
     * reports the finish to the listener with -1.
     */
    public void playWordPronunciation(String url, speakListener listener) {
        audioService.playRemoteUrl(this, url, false, false, LoudnessManager.Scene.YOUDAO_WORD_PRONUNCIATION, new OnTTSStateListener() {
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
     * Caches a popup under its mode key and replaces any earlier popup stored under the same key
     * without dismissing it.
     */
    public void addCachePop(String getMode, PopupWindow popupWindow) {
        popupWindowMap.put(getMode, popupWindow);
    }

    public PopupWindow getMapType(String getMode) {
        return popupWindowMap.get(getMode);
    }

    public void removePop(String getMode) {
        popupWindowMap.remove(getMode);
    }

    /**
     * Dismisses every cached popup and empties the map. Setting an existing key to null is not a
     * structural change, so the keySet iteration continues while entries are cleared.
     */
    public void clearMap() {
        if (!popupWindowMap.isEmpty()) {
            for (String key : popupWindowMap.keySet()) {
                PopupWindow p = popupWindowMap.get(key);
                if (p != null) {
                    p.dismiss();
                    popupWindowMap.put(key, null);
                }
            }
            popupWindowMap.clear();
        }
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Shows the answer tip popup only once, because a stored flag makes later calls return at
     * once. The popup drops down from titleBtn, shifted 20 px up, and closes on an outside touch
     * or a tap on its layout.
     */
    public void showPopAnswerTip(TextView titleBtn) {
        if (SPManager.INSTANCE.getShowPopAnswer()) {
            return;
        }
        PopupWindow popupWindow = new PopupWindow(this);
        View contentView = View.inflate(this, R.layout.pop_answer, null);
        contentView.findViewById(R.id.layout).setOnClickListener(s -> {
            popupWindow.dismiss();
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        titleBtn.getLocationOnScreen(location);
        contentView.measure(0, 0);
        popupWindow.showAsDropDown(titleBtn, 0, -20, 0);
        SPManager.INSTANCE.setShowPopAnswer(true);
    }

    /**
     * Opens the share dialog for the current course summary, package and latest record, so
     * courseDetail must already be loaded.
     */
    private void showShareDialog() {
        ShareDialogHelper.shareCourse(new ShareContextWrapper(pageName, this), courseDetail.getSummary(), CoursePackageId, courseDetail.getLatestLearningRecordDetail());
    }

    /**
     * Reports the VIP purchase click and opens the pay page, using the word button name for word
     * sections and the sentence button name for every other section type.
     */
    public void goToVipPage(CourseSectionTypeEnum sectionType, String pageName) {
        ButtonNameEnum buttonNameEnum = ButtonNameEnum.BUTTON_PURCHASE_VIP_COURSE_LEARNING_SENTENCE;
        if (sectionType == CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS) {
            buttonNameEnum = ButtonNameEnum.BUTTON_PURCHASE_VIP_COURSE_LEARNING_WORD;
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), pageName, buttonNameEnum.name());
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
        gotoPayPage(buttonNameEnum, pageName);
    }
}
