/*
 * Shows one course's outline page and is the entry point from that page into its mock-test
 * practice. The course comes from the launching Intent, and getCourseDetail fetches it again on
 * every resume. The result goes through the handler either to startCourse or to the renderers:
 * setLessonDetail fills the header, setCourseDetail the first two sections, refreshUI the practice
 * buttons. Those renderers store the practice section's mock test in sceneSimulationMockTest.
 * get_not_finished then asks the server whether an unfinished conversation exists for that mock
 * test and switches between the start button and the restart/resume pair. Every practice button
 * checks preview mode and VIP or free status before launching TalkActivity, optionally in
 * challenge mode. TTS callbacks drive the avatar's speaking and idle animations, and the expanded
 * or retracted layout is persisted through SPManager.
 */
package com.prironex.android.activity.lesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chockqiu.view.LightingAnimationView;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.adapter.lesson.LessonListAdapter;
import com.prironex.android.adapter.lesson.lessonActivityTagAdapter;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.AiLimitTaskDialog;
import com.prironex.android.dialog.CommonAlertDialog;
import com.prironex.android.dialog.PracticeHistoryDialog;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.StudyEvent;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.GetCreatedConversationNumEnvelope;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseStatusEnum;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.CourseTypeEnum;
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
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.VipWithCouponCountdown;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.utils.reportUtils;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnTTSStateListener so the avatar view follows speech playback; onCreate registers it
 * with DataCenter.addTTs and onDestroy removes it with removeTTs.
 */
public class LessonActivity extends BaseActivity implements OnTTSStateListener {
	
	/**
	 * Public extra key; when the extra is true, initData hides the share button.
	 */
	public static final String IS_HIDE_SHARE = "hide_share";
	/**
	 * Read by initData only when the IS_ANSWER extra is true; otherwise type keeps its empty
	 * default.
	 */
	private static final String TYPE = "answer_type";
	private static final String IS_ANSWER = "answer";
	/**
	 * Shared generator for autoStartChallengeModePracticeIfNeeded, which draws 0..99 and proceeds
	 * only on values below 30.
	 */
	private static final Random random = new Random();

	/**
	 * Launches the page with a preloaded CourseDetail, which initData renders through
	 * setLessonDetail before any network reply arrives. It also forces is_preview to false and
	 * passes the purchase flag that setCourseDetail later hands to the step adapter.
	 */
	public static void start(Activity context, String lesson_id, String course_package_id, boolean IS_purchased, CourseDetail lesson_detail) {
		Intent starter = new Intent(context, LessonActivity.class);
		starter.putExtra("lesson_id", lesson_id);
		starter.putExtra("is_preview", false);
		starter.putExtra("course_package_id", course_package_id);
		starter.putExtra("IS_purchased", IS_purchased);
		starter.putExtra("lesson_detail", lesson_detail);
		context.startActivity(starter);
	}

	/**
	 * Launches the page from the course id alone, so the header stays empty until onResume's
	 * getCourseDetail returns; is_preview is not set and therefore reads as false.
	 */
	public static void start(Context context, String course_id, String course_package_id, boolean is_auto_learn) {
		Intent starter = new Intent(context, LessonActivity.class);
		starter.putExtra("lesson_id", course_id);
		starter.putExtra("course_package_id", course_package_id);
		starter.putExtra("is_auto_learn", is_auto_learn);
		context.startActivity(starter);
	}

	/**
	 * Root layout, used as the target of the transition animations and as the poster of the
	 * delayed deleted-course warning.
	 */
	public LinearLayout page_container;
	private ImageView imgHeadExpand;
	private ImageView talk_title_portrait;
	private ConstraintLayout vipIconContainer;
	private ImageView imgVip;
	private ImageView imgShare;
	private LightingAnimationView viewScan;
	private TextView imgVipTip;
	private ImageView lesson_img;
	private TextView lesson_level;
	private RecyclerView lesson_tag_list;
	private TextView lesson_description;
	private TextView lesson_title;
	private View view_1;
	private TextView lesson_to_shizhan;
	private LinearLayout lesson_to_btn_container;
	private LinearLayout lesson_to_has_record;
	private LinearLayout lesson_to_record;
	private TextView lesson_to_restart;
	private View lesson_to_view;
	private TextView lesson_to_recover;
	private LinearLayoutManager tagManager;
	public RecyclerView lesson_step_list;
	private LinearLayoutManager manager;
	private lessonActivityTagAdapter lessonTagAdapter;
	public LessonListAdapter lessonListAdapter;
	private AIHumanView talk_video_container;
	private ImageView talk_expand;
	private TextView title_title;
	private RelativeLayout title_back;
	private ConstraintLayout title_title_container;
	private RelativeLayout talk_video_bg_container;
	private NestedScrollView lesson_notice_scrollview;
	private LinearLayout lesson_notice_2;
	private TextView lesson_type;
	private TextView lesson_name;
	private RelativeLayout xin_shou_container;
	private RelativeLayout xin_shou_close;

	/**
	 * Set to true once TTS has been stopped, either by tapping the avatar or by onPause; the
	 * avatar tap calls stopTTs only while this is still false.
	 */
	boolean hasStop = false;
	/**
	 * From the is_lesson_free extra; a non-VIP user can reach practice only when this is true,
	 * otherwise showCharge opens the pay page.
	 */
	private boolean isLessonFree = false;
	private boolean isAnswer = false;
	private boolean isHideShare = false;
	/**
	 * Latest unfinished mock-test conversation from get_not_finished, or null when the server
	 * reports none. The resume button launches only when this is set, and selectChallengeMode
	 * warns before discarding it.
	 */
	private ConversationV2 conversationV2NotFinish;
	private String type = "";
	private boolean isAutoLearning = false;
	/**
	 * Sections handed to lessonListAdapter; initView starts it empty and setCourseDetail replaces
	 * it with at most the first two sections of the summary.
	 */
	private List<CourseSection> sections;
	private String courseId;
	/**
	 * Scene-simulation mock test of the course's practice section, filled by refreshUI or
	 * setCourseDetail. While it is null, the restart, resume and challenge buttons show a
	 * not-ready toast and onResume skips get_not_finished.
	 */
	private SceneSimulationMockTest sceneSimulationMockTest;
	private CourseDetail courseDetail;
	/**
	 * True between onResume and onPause.
	 */
	private boolean isActivityVisible = false;
	private boolean canJump = false;
	private boolean isPreview = false;
	/**
	 * Makes getCourseDetail show the generic loading dialog only on its first call, not on later
	 * resumes or on the 5-second polling retries.
	 */
	private boolean isInit = true;
	/**
	 * Whether the avatar panel is shown; expand and retract keep it in step, and talk_expand and
	 * showAiTask branch on it.
	 */
	private boolean isExpand = true;

	private ImageView example_sentence_mask_btn;
	/**
	 * Becomes true when the server reports at least one created mock-test conversation; without it
	 * the automatic challenge prompt never fires.
	 */
	private Boolean hasPracticeBefore = false;

	/**
	 * Handler created while the activity is built on the main thread, so it runs on the main
	 * looper. getCourseDetail sends it message 1 once the course is no longer preparing; the
	 * message's what value is not checked.
	 */
	private final Handler handler = new Handler() {

		// Chooses the rendering path for a freshly fetched course, in priority order: a deleted
		// course gets only a warning, otherwise the course type decides between rendering the
		// existing record and starting a new one.
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			if (courseDetail == null || courseDetail.getSummary() == null) return;

			// 检查课程是否已被删除 - 优先级处理
			if (Objects.equals(courseDetail.getSummary().getStatus(), CourseStatusEnum.COURSE_STATUS_CREATOR_DELETED.name())) {
				// Waits one second before warning, then rechecks the lifecycle because the
				// activity may be finishing by then; the confirm button closes the page. The
				// return after this skips all further rendering.
				page_container.postDelayed(()-> {
					if (!isFinishing() && !isDestroyed()) {
						new WarningDialog(LessonActivity.this, R.style.bottom_sheet_dialog, "", "Oops！该课程已被创建者删除。您可回到首页选择其他可用课程。", "", "我知道了", 2, v -> { }, v -> finish()).show();
					}
				}, 1000); // 延时 1 秒显示
				return;
			}
			// 检查是否应该继续后续处理
			boolean shouldContinue = (courseDetail.getLatestLearningRecordDetail() != null || isPreview);

			// Closes the text loading dialog shown while the course was preparing.
			disMissDialogTxt();
			// Renders sections only when a learning record exists or in preview; otherwise
			// startCourse below creates the record and renders from its reply.
			if (shouldContinue) {
				setCourseDetail();
			}

			L.i("当前summary type is：" + courseDetail.getSummary().getType());

			// 基于summary类型的处理逻辑（与是否有学习记录无关）
			if (courseDetail.getSummary().getType().equals(CourseTypeEnum.COURSE_TYPE_STORY.name())) {
				// Story courses hide the history and challenge entries and always call
				// startCourse, even when a record already exists.
				lesson_to_has_record.setVisibility(View.GONE);

				findViewById(R.id.challenge_btn).setVisibility(View.GONE);
				L.i("开始获取startCourse");
				startCourse(courseDetail.getSummary(), false);

			} else if (courseDetail.getSummary().getType().equals(CourseTypeEnum.COURSE_TYPE_DEFAULT.name())) {
				// Default courses reuse the existing record when it has section contents and the
				// summary has sections; refreshUI then sets up the practice buttons. Any other
				// course type gets no further handling here.
				lesson_to_has_record.setVisibility(View.VISIBLE);

				// 检查是否有完整的进行中课程数据
				if (courseDetail.getLatestLearningRecordDetail() != null
						&& courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() != null
						&& courseDetail.getSummary() != null
						&& courseDetail.getSummary().getSections() != null
						&& !courseDetail.getSummary().getSections().isEmpty()) {
					L.i("开始获取startCourse 2");
					refreshUI();
				} else {
					// 如果没有数据，开始获取课程
					L.i("开始获取startCourse 1");
					startCourse(courseDetail.getSummary(), false);
				}
			}
		}
	};
	private ImageView isChallengeModeSelectedIcon;
	private LinearLayout xin_shou_container_blow;
	private boolean isFirstLesson;
	private RelativeLayout xin_shou_close2;
	private RelativeLayout xin_shou_container2;
	private List<String> voices;
	private Boolean isFirstFreeCourseInPackage = false;

	/**
	 * initView must run before initListener and initData, because both dereference the views it
	 * binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page name used by event tracking, the share dialog and the pay page.
		pageName = PageNameEnum.PAGE_COURSE_DETAILS.name();
		setContentView(R.layout.activity_lesson);
		getWindow().setNavigationBarColor(getColor(R.color.default_page_background_color));
		DataCenter.getInstance().addTTs(this);
		initView();
		initListener();
		initData();
		// 启动剪贴板邀请码绑定流程
		startBindInviteCodeFromClipboard();
	}


	/**
	 * Wires every click handler. Most of them drop rapid repeat taps through ClickUtil.FastClick;
	 * the challenge button uses ClickUtils debouncing instead, and the two first-lesson banner
	 * containers have no repeat guard.
	 */
	private void initListener() {

		talk_title_portrait.setOnClickListener(v -> expand());
		imgHeadExpand.setOnClickListener(v -> {
			if (ClickUtil.FastClick()) return;
			expand();
		});

		imgShare.setOnClickListener(v -> showShareDialog());

		lesson_to_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				showRecord();
			}
		});
		vipIconContainer.setOnClickListener(view -> {
			if (ClickUtil.FastClick()) return;
			// Reports the VIP click together with whether the coupon countdown tip is showing,
			// then opens recharge.
			reportClickVipEvent(pageName, imgVipTip.getVisibility() == View.VISIBLE);
			gotoVipRecharge();
		});

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				finish();
			}
		});

		// Tapping the avatar interrupts the current TTS playback once.
		talk_video_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				if (!hasStop) {
					AudioRecorder.getInstance().stopTTs();
					hasStop = true;
				}
			}
		});

		// Start-practice button. It checks preview mode, then payment, then whether course data is
		// ready, and may divert into the challenge prompt before it finally launches a new
		// mock-test conversation.
		lesson_to_shizhan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				if(isPreview) {
					ToastUtils.showShort(LessonActivity.this, "定制计划后，即可开始学习～");
					return;
				}

				// Non-VIP users on a lesson that is not free go to the pay page instead of
				// practicing.
				if (!DataCenter.getInstance().isVip() && !isLessonFree) {
					showCharge();
				} else {
					// Practice模式，包含MockTest模块，启动对话前先获取用户是否已有对话，有对话弹窗提示再创建新对话
					if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getSummary().getSections() == null || courseDetail.getSummary().getSections().isEmpty()) {
						// Silently ignores taps until the summary has sections and a learning
						// record exists.
						return;
					}

					CourseSummary courseSummary = courseDetail.getSummary();
					if (courseDetail.getLatestLearningRecordDetail() == null || courseSummary == null) {
						return;
					}
					// Keeps the id of the last practice section; for sections [learn, practiceA,
					// practiceB] it ends as practiceB's id.
					String mockTestIdInCourse = "";
					for (CourseSection section : courseSummary.getSections()) {
						if (section.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
							mockTestIdInCourse = section.getId();
						}
					}
					if (TextUtils.isEmpty(mockTestIdInCourse)) {
						return;
					}
					CourseSectionContent courseSectionContent = null;
					// The lookup throws when the record has no section-content map; the exception
					// is swallowed, courseSectionContent stays null and the not-ready toast below
					// is shown.
					try {
						courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(mockTestIdInCourse);
					} catch (Exception e) {
						String errMsg = e.getMessage();
					}

					if (courseSectionContent == null) {
						ToastUtils.showShort(LessonActivity.this, "课程信息暂未准备好,请稍后再试");
						return;
					}

					CourseSectionContentPractice practice = courseSectionContent.getPractice();
					if (practice == null) {
						return;
					}

					// Roughly three taps in ten, outside the cooldown, show the challenge prompt
					// instead; the normal launch is then skipped.
					if (autoStartChallengeModePracticeIfNeeded()) {
						return;
					}

					// Stores the mock test here as well, so the restart, resume and challenge
					// paths can use it later.
					sceneSimulationMockTest = practice.getSceneSimulation();

					// The conversation cache is cleared for a fresh start, whereas the resume
					// button fills it with the unfinished conversation. The mock test is sent both
					// as its id and as Gson JSON.
					Intent intent = new Intent(LessonActivity.this, TalkActivity.class);
					ConversationCache.clear();
					intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
					intent.putExtra(config.isFromLesson, true);
					intent.putExtra("lesson_id", courseSummary.getId());
					intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
					intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
					startActivity(intent);
				}
			}
		});

		// Toggles the avatar panel between its expanded and retracted states.
		talk_expand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				if (isExpand){
					retract();
				}else {
					expand();
				}
			}
		});

		example_sentence_mask_btn.setOnClickListener(v -> toggleExampleSentenceMaskStatus());

		// Restart button: it checks the same preview and payment rules, then requires a loaded
		// mock test and summary before asking for confirmation.
		lesson_to_restart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				if(isPreview) {
					ToastUtils.showShort(LessonActivity.this, "定制计划后，即可开始学习～");
					return;
				}

				if (!DataCenter.getInstance().isVip() && !isLessonFree) {
					showCharge();
				} else {
					if (sceneSimulationMockTest == null) {
						ToastUtils.showShort(LessonActivity.this, "课程暂未准备好,请稍后再试");
						return;
					}
					if (courseDetail == null || courseDetail.getSummary() == null) {
						ToastUtils.showShort(LessonActivity.this, "课程暂未准备好,请稍后再试");
						return;
					}
					// The confirm callback is a Kotlin function type, so each branch returns
					// Unit.INSTANCE. The challenge prompt can divert here too, after the user has
					// already confirmed.
					CommonAlertDialog.Companion.showPracticeRestartConfirm(LessonActivity.this, () -> {
						if (autoStartChallengeModePracticeIfNeeded()) {
							return Unit.INSTANCE;
						}
						CourseSummary courseSummary = courseDetail.getSummary();
						Intent intent = new Intent(LessonActivity.this, TalkActivity.class);
						ConversationCache.clear();
						intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
						intent.putExtra(config.isFromLesson, true);
						intent.putExtra("lesson_id", courseSummary.getId());
						intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
						intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
						startActivity(intent);
						return Unit.INSTANCE;
					});
				}
			}
		});

		// Resume button: when conversationV2NotFinish is null, a tap that passes the checks
		// launches nothing.
		lesson_to_recover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				if(isPreview) {
					ToastUtils.showShort(LessonActivity.this, "定制计划后，即可开始学习～");
					return;
				}

				if (!DataCenter.getInstance().isVip() && !isLessonFree) {
					showCharge();
				} else {
					if (sceneSimulationMockTest == null) {
						ToastUtils.showShort(LessonActivity.this, "课程暂未准备好,请稍后再试");
						return;
					}
					if (courseDetail == null || courseDetail.getSummary() == null) {
						ToastUtils.showShort(LessonActivity.this, "课程暂未准备好,请稍后再试");
						return;
					}
					CourseSummary courseSummary = courseDetail.getSummary();
					if (conversationV2NotFinish != null) {
						Intent intent = new Intent(LessonActivity.this, TalkActivity.class);
						ConversationCache.clear();
						intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
						intent.putExtra(config.isFromLesson, true);
						intent.putExtra("lesson_id", courseSummary.getId());
						// Puts the unfinished conversation in the cache before launching
						// TalkActivity, unlike the start and restart paths, which only clear it.
						ConversationCache.setCurrentConversation(conversationV2NotFinish);
						intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
						intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
						startActivity(intent);
					}
				}
			}
		});
		xin_shou_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				// Persists the first-lesson flag as false, so showAiTask keeps both top banners
				// hidden from then on.
				SPManager.INSTANCE.setIsFirstLesson(false);
				xin_shou_close.setVisibility(View.GONE);
				xin_shou_container.setVisibility(View.GONE);
			}
		});

		xin_shou_close2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				SPManager.INSTANCE.setIsFirstLesson(false);
				xin_shou_close2.setVisibility(View.GONE);
				xin_shou_container2.setVisibility(View.GONE);
			}
		});

		xin_shou_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the AI task dialog with an item click handler that does nothing.
				AiLimitTaskDialog dialog = new AiLimitTaskDialog(LessonActivity.this, R.style.bottom_sheet_dialog,
						new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
							@Override
							public void onItemSingleClick(int position, String url) {
							}
						}, false);
				dialog.setCancelable(true);
				//初始为展开状态
				dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(LessonActivity.this));
				// The peek height set just before this equals the screen height, so the dialog
				// opens fully expanded.
				dialog.show();
				// Closes this banner through its close button, which also clears the first-lesson
				// flag.
				xin_shou_close.performClick();
			}
		});

		xin_shou_container2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AiLimitTaskDialog dialog = new AiLimitTaskDialog(LessonActivity.this, R.style.bottom_sheet_dialog,
						new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
							@Override
							public void onItemSingleClick(int position, String url) {
							}
						}, false);
				dialog.setCancelable(true);
				//初始为展开状态
				dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(LessonActivity.this));
				dialog.show();
				xin_shou_close2.performClick();
			}
		});

		xin_shou_container_blow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtil.FastClick()) return;
				AiLimitTaskDialog dialog = new AiLimitTaskDialog(LessonActivity.this, R.style.bottom_sheet_dialog,
						new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
							@Override
							public void onItemSingleClick(int position, String url) {
							}
						}, false);
				dialog.setCancelable(true);
				//初始为展开状态
				dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(LessonActivity.this));
				dialog.show();
			}
		});
		
		// Challenge entry: single debouncing prevents a double tap from stacking two dialogs.
		ClickUtils.applySingleDebouncing(findViewById(R.id.challenge_btn), view -> {
			selectChallengeMode();
		});
	}

	/**
	 * Does nothing until both the summary and a learning record are loaded; CoursePackageId may be
	 * null here when the launch Intent carried no package id.
	 */
	private void showShareDialog() {
		if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getLatestLearningRecordDetail() == null) return;
		ShareDialogHelper.shareCourse(
				new ShareContextWrapper(pageName, LessonActivity.this),
				courseDetail.getSummary(),
				CoursePackageId,
				courseDetail.getLatestLearningRecordDetail()
		);
	}
	
	/**
	 * 选择挑战模式 - 检查冲突并显示确认弹框
	 */
	private void selectChallengeMode() {
		// Unlike the other practice buttons, this one requires VIP even for a free lesson.
		if(isPreview) {
			ToastUtils.showShort(LessonActivity.this, "定制计划后，即可开始学习～");
			return;
		}
		
		if (!DataCenter.getInstance().isVip()) {
			showCharge();
			return;
		}
		
		// Marks challenge mode as selected while the dialogs are open; every cancel path hides the
		// icon again.
		isChallengeModeSelectedIcon.setVisibility(View.VISIBLE);
		// An unfinished conversation must be acknowledged first, because challenge mode starts a
		// new conversation.
		if (conversationV2NotFinish != null) {
			new WarningDialog(
					LessonActivity.this,
					R.style.bottom_sheet_dialog,
					"发现未完成的练习记录",
					"开启挑战模式需要重新开始新的对话。是否清空当前记录并开启挑战？",
					"暂时离开",
					"开启挑战",
					0,
					view -> { isChallengeModeSelectedIcon.setVisibility(View.GONE); },
					view -> { confirmStartChallengeModePractice(); }
			).show();
		} else {
			confirmStartChallengeModePractice();
		}
	}
	
	/**
	 * 按概率并在冷却时间外自动弹出挑战模式入口
	 * */
	private boolean autoStartChallengeModePracticeIfNeeded() {
		if (isFirstFreeCourseInPackage) return false;
		if (!hasPracticeBefore) return false;
		int rand = random.nextInt(100);
		if (rand >= 30) return false;

		// 检查冷却时间
		long now = System.currentTimeMillis() / 1000L;
		// Cooldown length in seconds, comparable with the stored timestamp because both sides are
		// epoch seconds.
		long cooldownWindow = 5 * 60; // 冷却时间窗口（单位：秒）
		long lastEnter = SPManager.getLastEnterAutoChallengeModePracticeTime();
		if (now - lastEnter < cooldownWindow) {
			return false;
		}

		// Records the time the prompt is shown, whichever button the user then picks.
		SPManager.setLastEnterAutoChallengeModePracticeTime(System.currentTimeMillis() / 1000L);
		startChallengeModePractice("来试试挑战模式？\n难度升级，进步更快！");
		return true;
	}

	/**
	 * Shows the challenge rules with a neutral title; used when the user asks for challenge mode
	 * themselves.
	 */
	private void confirmStartChallengeModePractice() {
		startChallengeModePractice("即将进入挑战模式");
	}

	/**
	 * Shows the challenge rules under the given title; confirming launches TalkActivity in
	 * CHALLENGE_MODE.
	 */
	private void startChallengeModePractice(String title) {
		String detailMessage = "挑战规则：\n" +
				"• AI消息将不显示文本\n" +
				"• 禁用翻译和查词功能\n" +
				"• 禁用回复提示和中文求助\n" +
				"• 完全靠自己的实力对话\n\n" +
				"挑战奖励：\n" +
				"• 获得挑战模式专属奖杯标记\n" +
				"• 能力分数提升更快\n" +
				"• 真实提升口语能力";
		
		new WarningDialog(
				LessonActivity.this,
				R.style.bottom_sheet_dialog,
				title,
				detailMessage,
				true,
				"暂时离开",
				"立即开始",
				0,
				view -> {
					isChallengeModeSelectedIcon.setVisibility(View.GONE);
				},
				view -> {
					// Readiness is checked again on confirm, because the dialog may be confirmed
					// after the state has changed.
					if (sceneSimulationMockTest == null || courseDetail == null || courseDetail.getSummary() == null) {
						ToastUtils.showShort(LessonActivity.this, "课程暂未准备好,请稍后再试");
						isChallengeModeSelectedIcon.setVisibility(View.GONE);
						return;
					}
					
					CourseSummary courseSummary = courseDetail.getSummary();
					Intent intent = new Intent(LessonActivity.this, TalkActivity.class);
					ConversationCache.clear();
					intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
					intent.putExtra(config.isFromLesson, true);
					intent.putExtra("lesson_id", courseSummary.getId());
					intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
					intent.putExtra(config.sceneSimulationMockTest, gson.toJson(sceneSimulationMockTest));
					// The only launch path here that sets a conversation mode; the other paths
					// leave the extra absent.
					intent.putExtra(config.conversationMode, ConversationMode.CHALLENGE_MODE);
					startActivity(intent);
					isChallengeModeSelectedIcon.setVisibility(View.GONE);
				}
		).show();
	}


	/**
	 * EventBus subscriber on the main thread that merges one section's updated content into the
	 * current record, keyed by section id. It creates the map when the record has none, and a
	 * later event for the same section replaces the earlier entry. Exceptions, for example when no
	 * record is loaded, are reported to Bugly instead of crashing the page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StudyEvent studyEvent) {
		L.i("接收到学习的数据回传：" + studyEvent.toString());
		try {
			String sectionId = studyEvent.getSectionId();
			CourseSectionContent courseSectionContent = studyEvent.getCourseSectionContent();
			if (this.courseDetail.getLatestLearningRecordDetail() != null && this.courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() == null) {
				Map<String, CourseSectionContent> map = new HashMap<>();
				map.put(sectionId, courseSectionContent);
				this.courseDetail.getLatestLearningRecordDetail().setCourseSectionContents(map);
			} else {
				this.courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().put(sectionId, courseSectionContent);
			}

		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * Tracks leaving the page, marks the activity invisible, sends the page_leave report and stops
	 * any speech. Failures in reporting or stopping are ignored.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
		reportEventTrack(new EventTrackReq(eventInfo));
		isActivityVisible = false;
		try {
			HashMap<String, Object> reportData = new HashMap<>();
			reportData.put("page", "Page_CourseOutline");
			reportData.put("course_id", courseId);
			if (!TextUtils.isEmpty(CoursePackageId)) {
				reportData.put("course_package_id", CoursePackageId);
			}
			reportUtils.reportUM(LessonActivity.this, "page_leave", reportData);
			// Stops speech when the page leaves the foreground and records that in hasStop.
			AudioRecorder.getInstance().stopTTs();
			hasStop = true;
		} catch (Exception ignored) {

		}
	}

	/**
	 * Releases the step adapter before super.onDestroy, then unregisters the TTS listener and
	 * tears down the avatar player.
	 */
	@Override
	protected void onDestroy() {
		if (lessonListAdapter != null) {
			lessonListAdapter.release();
		}
		super.onDestroy();
		DataCenter.getInstance().removeTTs(this);
		talk_video_container.detachView();
		talk_video_container.releasePlayerController();
	}

	/**
	 * Optional package id from the Intent; reports and startCourse include it only when it is
	 * non-empty.
	 */
	private String CoursePackageId;

	/**
	 * Reads every launch extra and renders the preloaded course header, if one was passed. Any
	 * exception is reported to Bugly and the free-practice badge is then hidden.
	 */
	private void initData() {
		voices = new ArrayList<>();
		voices.add("The upcoming lessons will help you master the following key phrases and vocabulary.");
		Intent intent = getIntent();
		try {
			// Missing extras fall back to false through getBooleanExtra's default.
			isHideShare = intent.getBooleanExtra(IS_HIDE_SHARE, false);
			if (isHideShare) {
				imgShare.setVisibility(View.GONE);
			}
			isAnswer = intent.getBooleanExtra(IS_ANSWER, false);
			if (isAnswer) {
				type = intent.getStringExtra(TYPE);
			}
			// Null when the launcher used the id-only start variant; setLessonDetail then returns
			// without rendering.
			courseDetail = (CourseDetail) intent.getSerializableExtra("lesson_detail");
			InPlan = intent.getBooleanExtra("isInPlan", false);
			courseId = intent.getStringExtra("lesson_id");
			CoursePackageId = intent.getStringExtra("course_package_id");
			isAutoLearning = intent.getBooleanExtra("is_auto_learn", false);
			purchased = intent.getBooleanExtra("IS_purchased", false);
			isLessonFree = intent.getBooleanExtra("is_lesson_free", false);
			canJump = intent.getBooleanExtra("can_jump", false);
			isPreview = intent.getBooleanExtra("is_preview", false);
			isFirstFreeCourseInPackage = intent.getBooleanExtra("is_first_free_course_in_package", false);
			// The first free course in a package shows the free badge and hides the challenge
			// entry, and autoStartChallengeModePracticeIfNeeded never fires for it.
			findViewById(R.id.practice_free_badge).setVisibility(isFirstFreeCourseInPackage ? View.VISIBLE : View.GONE);
			findViewById(R.id.challenge_btn).setVisibility(isFirstFreeCourseInPackage ? View.GONE : View.VISIBLE);
			setLessonDetail();
			// Loads the current virtual human's avatar image into the title portrait.
			GlideUtil.setImg(this, DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl(), talk_title_portrait);
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
			findViewById(R.id.practice_free_badge).setVisibility(View.GONE);
		}
	}

	/**
	 * From the isInPlan extra.
	 */
	private boolean InPlan;
	/**
	 * From the IS_purchased extra; setCourseDetail forwards it to the step adapter.
	 */
	private boolean purchased;

	/**
	 * Only replaces the field; nothing is redrawn until setCourseDetail or refreshUI run again.
	 */
	public void refreshDetail(CourseDetail courseDetail) {
		this.courseDetail = courseDetail;
	}

	/**
	 * Runs on every return to the page, so coming back from TalkActivity refetches the course and
	 * the practice status. Tracking is reported first; the avatar is reset to idle, and the saved
	 * panel state and the mask icon are restored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			HashMap<String, Object> reportData = new HashMap<>();
			reportData.put("page", "Page_CourseOutline");
			reportData.put("course_id", courseId);
			if (!TextUtils.isEmpty(CoursePackageId)) {
				reportData.put("course_package_id", CoursePackageId);
			}
			reportUtils.reportUM(LessonActivity.this, "page_enter", reportData);
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}
		EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
		reportEventTrack(new EventTrackReq(eventInfo));
		isActivityVisible = true;
		L.i("lesson 页面执行 onResume");
		config.cacheData = "";
		playPrepare();
		// Prefers the id from the loaded summary over the Intent's id, because the detail may have
		// been replaced after the launch.
		if (courseDetail != null) {
			courseId = courseDetail.getSummary().getId();

			getCourseDetail();
		} else {
			if (!TextUtils.isEmpty(courseId)) {
				getCourseDetail();
			}
		}
		// The scanning highlight on the VIP icon is shown only to non-VIP users.
		if (DataCenter.getInstance().isVip()) {
			viewScan.setVisibility(View.GONE);
		} else {
			viewScan.setVisibility(View.VISIBLE);
		}

		//刷新用户优惠券信息
		refreshUser();
		// Initializes AudioRecorder with this activity on every resume.
		AudioRecorder.getInstance().init(this);
		// When a mock test is already known, checks right away for an unfinished conversation;
		// refreshUI checks again once the new details arrive.
		if (sceneSimulationMockTest != null) {
			get_not_finished();
		}
		
		// Restores the last panel state saved by expand or retract.
		if(SPManager.INSTANCE.getShowVirtual()){
			expand();
		}else{
			retract();
		}

		// 更新示例句子遮罩按钮状态
		updateExampleSentenceMaskStatus();
	}

	/**
	 * Refreshes the user's coupon count. A positive count is stored and starts the countdown on
	 * imgVipTip; zero hides the tip. Errors leave the tip unchanged.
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
	 * Delegates the countdown on imgVipTip to VipWithCouponCountdown, handing it the activity's
	 * compositeDisposable.
	 */
	private void setStartTime() {
		VipWithCouponCountdown.INSTANCE.updateCouponCountdown(imgVipTip, compositeDisposable);
	}

	/**
	 * Binds the views and builds both lists. The step adapter starts over the empty sections list,
	 * and setCourseDetail supplies the real sections later.
	 */
	private void initView() {
		sections = new ArrayList<>();
		page_container = findViewById(R.id.page_container);
		imgHeadExpand = findViewById(R.id.img_head_expand);
		imgShare = findViewById(R.id.img_share);
		talk_title_portrait = findViewById(R.id.talk_title_portrait);
		vipIconContainer = findViewById(R.id.vip_icon_container);
		imgVip = findViewById(R.id.img_vip);
		viewScan = findViewById(R.id.view_scan);
		imgVipTip = findViewById(R.id.img_vip_tip);
		lesson_img = findViewById(R.id.lesson_img);
		lesson_level = findViewById(R.id.lesson_level);
		lesson_tag_list = findViewById(R.id.lesson_tag_list);
		lesson_description = findViewById(R.id.lesson_description);
		lesson_title = findViewById(R.id.lesson_title);
		view_1 = findViewById(R.id.view_1);
		lesson_to_shizhan = findViewById(R.id.lesson_to_shizhan);
		lesson_to_btn_container = findViewById(R.id.lesson_to_btn_container);
		lesson_to_record = findViewById(R.id.lesson_to_record);
		lesson_to_has_record = findViewById(R.id.lesson_to_has_record);
		lesson_to_restart = findViewById(R.id.lesson_to_restart);
		lesson_to_view = findViewById(R.id.lesson_to_view);
		lesson_to_recover = findViewById(R.id.lesson_to_recover);
		lesson_step_list = findViewById(R.id.lesson_step_list);
		title_back = findViewById(R.id.title_back);
		title_back.setBackground(null);
		manager = new LinearLayoutManager(LessonActivity.this);
		manager.setOrientation(RecyclerView.VERTICAL);
		manager.supportsPredictiveItemAnimations();
		lessonListAdapter = new LessonListAdapter(LessonActivity.this, sections);
		lesson_step_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m15)));
		lesson_step_list.setLayoutManager(manager);
		lesson_step_list.setAdapter(lessonListAdapter);
		talk_video_container = findViewById(R.id.talk_video_container);
		// The player's action and monitor callbacks are all empty; the avatar is driven only
		// through playSpeakingStatus and playIdleStatus.
		talk_video_container.initPlayerController(this, this, new IPlayerAction() {
			@Override
			public void onVideoSizeChanged(int videoW, int videoH, @NonNull ScaleType currentScaleType) {

			}

			@Override
			public void startAction() {
			}

			@Override
			public void endAction() {
			}
		}, new IMonitor() {
			@Override
			public void monitor(boolean success, @NonNull String tag, int channelIndex, int playTime, @NonNull String message) {
			}
		});
		talk_expand = findViewById(R.id.talk_expand);
		example_sentence_mask_btn = findViewById(R.id.example_sentence_mask_btn);

		title_title = findViewById(R.id.title_title);
		title_title_container = findViewById(R.id.title_title_container);

		talk_video_bg_container = findViewById(R.id.talk_video_bg_container);
		lesson_notice_scrollview = findViewById(R.id.lesson_notice_scrollview);
		lesson_notice_2 = findViewById(R.id.lesson_notice_2);

		tagManager = new LinearLayoutManager(LessonActivity.this);
		tagManager.setOrientation(RecyclerView.HORIZONTAL);
		lessonTagAdapter = new lessonActivityTagAdapter(this);
		lesson_tag_list.setLayoutManager(tagManager);
		lesson_tag_list.setAdapter(lessonTagAdapter);
		lesson_tag_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m8), 0));
		lesson_type = findViewById(R.id.lesson_type);
		lesson_name = findViewById(R.id.lesson_name);
		xin_shou_container = findViewById(R.id.xin_shou_container);
		xin_shou_container2 = findViewById(R.id.xin_shou_container2);
		xin_shou_container_blow = findViewById(R.id.xin_shou_container_blow);
		xin_shou_close = findViewById(R.id.xin_shou_close);
		xin_shou_close2 = findViewById(R.id.xin_shou_close2);


		//挑战模式icon
		isChallengeModeSelectedIcon = findViewById(R.id.challenge_mode_selected_icon);

	}

	/**
	 * Opens the pay page, using the scene-simulation create-conversation alert name as its
	 * content.
	 */
	private void showCharge() {
		String title = "AI情景课" + "\n解锁实战演练";
		String content = AlertNameEnum.ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION.name();
		String page = pageName;
		gotoPayPage(title, content, page);
	}

	/**
	 * Fetches the beginner AI task info and shows the task banners when judgeAi finds it
	 * unexpired; errors are ignored.
	 */
	private void getAiTask() {
		L.i("Lesson页面获取AI任务");
		ServerManager.aiTaskGetActivityInfo(new MyObserver<GetBeginnerTasksActivityInfoResponse>() {
			@Override
			protected void onBegin(Disposable d) {
				bindRxCycleLife(d);
			}

			@Override
			protected void onData(GetBeginnerTasksActivityInfoResponse getBeginnerTasksActivityInfoResponse) {
				if (judgeAi(getBeginnerTasksActivityInfoResponse)) {
					showAiTask();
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
	 * The bottom task entry always becomes visible. Of the two top banners, at most one is shown:
	 * only while the first-lesson flag is set, and the one that matches the current panel state.
	 */
	private void showAiTask() {
		xin_shou_container_blow.setVisibility(View.VISIBLE);
		isFirstLesson = SPManager.INSTANCE.getIsFirstLesson();
		if (!isFirstLesson) {
			xin_shou_container.setVisibility(View.GONE);
			xin_shou_container2.setVisibility(View.GONE);
		} else {
			if (isExpand) {
				xin_shou_container.setVisibility(View.VISIBLE);
				xin_shou_container2.setVisibility(View.GONE);
			} else {
				xin_shou_container2.setVisibility(View.VISIBLE);
				xin_shou_container.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * True only when task stats exist, not every task is completed, and the current time is before
	 * the expiration. The expiration is in seconds, so 100 is compared as 100000 ms.
	 */
	private boolean judgeLimit(GetBeginnerTasksActivityInfoResponse limitBeginnerTaskResponse) {
		if (limitBeginnerTaskResponse == null || limitBeginnerTaskResponse.getInfo() == null || limitBeginnerTaskResponse.getInfo().getStat() == null) {
			return false;
		} else {
			if (limitBeginnerTaskResponse.getInfo().getStat().getCompletedTaskCount() == limitBeginnerTaskResponse.getInfo().getStat().getTotalTaskCount()) {
				return false;
			} else {
				long l = limitBeginnerTaskResponse.getInfo().getExpirationTimestamp();
				if (System.currentTimeMillis() < l * 1000) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * Same expiry test as judgeLimit, without the completed-count check; a missing info or stat
	 * section yields false.
	 */
	private boolean judgeAi(GetBeginnerTasksActivityInfoResponse AiBeginnerTaskResponse) {
		if (AiBeginnerTaskResponse == null || AiBeginnerTaskResponse.getInfo() == null || AiBeginnerTaskResponse.getInfo().getStat() == null) {
			return false;
		} else {
			long l = AiBeginnerTaskResponse.getInfo().getExpirationTimestamp();
			if (System.currentTimeMillis() < l * 1000) {
				return true;
			} else {
				return false;
			}
		}
	}


	/**
	 * Opens the practice history sheet for the current courseDetail.
	 */
	private void showRecord() {
		PracticeHistoryDialog dialog = new PracticeHistoryDialog(this, R.style.bottom_sheet_dialog, courseDetail);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Fetches the course and posts message 1 to the handler once the status is no longer
	 * preparing. While it is preparing, the text dialog is shown and the fetch repeats every 5
	 * seconds, each time as a new request. An empty response or a missing summary only closes the
	 * loading dialog.
	 */
	private void getCourseDetail() {
		if (isInit) {
			showLoadingDialog();
			isInit = false;
		}

		GetCourseDetailsRequest getCourseDetailsRequest = new GetCourseDetailsRequest();
		getCourseDetailsRequest.setCourseId(courseId);
		ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
			@Override
			protected void onBegin(Disposable d) {
				bindRxCycleLife(d);
			}

			@Override
			protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
				if (getCourseDetailsResponse == null) {
					return;
				}
				courseDetail = getCourseDetailsResponse.getCourseDetail();
				if(courseDetail == null || courseDetail.getSummary()==null){
					disMissLoadingDialog();
				}else {
					// Any status other than preparing, including a deleted course, goes on to the
					// handler.
					if (!courseDetail.getSummary().getStatus().equals(CourseStatusEnum.COURSE_STATUS_PREPARING.name())) {
						disMissLoadingDialog();
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					} else {
						showDialog();
						if (talk_video_container != null) {
							// Schedules the next poll on the avatar view, so it runs on the main
							// thread.
							talk_video_container.postDelayed(new Runnable() {
								@Override
								public void run() {
									getCourseDetail();
								}
							}, 5000);
						}
					}
				}

			}

			@Override
			protected void onEnd() {
				// Closes the generic loading dialog after success or error; the text dialog stays
				// open while polling continues.
				disMissLoadingDialog();
			}

			@Override
			protected void onError(ErrorResult errorResult) {
				// Shows the server's error message; on failure, polling stops.
				ToastUtils.showShort(LessonActivity.this, errorResult.getMsg());
			}
		});

	}

	/**
	 * Sets up the practice controls from an existing record. It finds the last practice section,
	 * takes its mock test, shows or hides the history button by report count, then checks for an
	 * unfinished conversation. Any missing piece returns early and leaves the buttons as they
	 * were.
	 */
	private void refreshUI() {
		ViewUtils.innerShowDelayedTransitionAnimation(page_container);
		//目前只有测试需要处理
		CourseSection section = null;
		for (CourseSection item : courseDetail.getSummary().getSections()) {
			if (item.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
				section = item;
			}
		}
		if (section == null) {
			return;
		}
		// Assumes the record's section-content map is present; the handler checks this before
		// calling refreshUI.
		CourseSectionContent courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(section.getId());

		if (courseSectionContent == null) {
			return;
		}
		CourseSectionContentPractice practice = courseSectionContent.getPractice();
		if (practice == null) {
			return;
		}
		//获取主信息
		sceneSimulationMockTest = practice.getSceneSimulation();
		// Zero reports, or no mock test at all, hides the history button.
		if (sceneSimulationMockTest == null || sceneSimulationMockTest.getPracticeReports() == null || sceneSimulationMockTest.getPracticeReports().size() <= 0) {
			noRecord();
		} else {
			hasRecord();
		}
		get_not_finished();
	}

	/**
	 * Shows the history button and shifts the button row's margins (left m20, right m55) to make
	 * room for it.
	 */
	private void hasRecord() {
		lesson_to_record.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lesson_to_btn_container.getLayoutParams();
		marginLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.m20);
		marginLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.m55);
		lesson_to_btn_container.setLayoutParams(marginLayoutParams);
	}

	/**
	 * Hides the history button and gives the row symmetric m40 margins.
	 */
	private void noRecord() {
		lesson_to_record.setVisibility(View.GONE);
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lesson_to_btn_container.getLayoutParams();
		marginLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.m40);
		marginLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.m40);
		lesson_to_btn_container.setLayoutParams(marginLayoutParams);
	}

	/**
	 * Starts or restarts learning on the server. The reply's record is combined with the passed
	 * summary into a new CourseDetail that replaces the field, and then the sections are rendered.
	 * A null summary returns before any loading dialog is shown; a reply without a record changes
	 * nothing.
	 */
	private void startCourse(CourseSummary summary, boolean jump) {
		StartLearningCourseRequest startLearningCourseRequest = new StartLearningCourseRequest();
		if (summary == null) {
			return;
		}
		showLoadingDialog();
		if (!TextUtils.isEmpty(CoursePackageId)) {
			startLearningCourseRequest.setCoursePackageId(CoursePackageId);
		}
		startLearningCourseRequest.setCourseId(summary.getId());
		ServerManager.courseStart(startLearningCourseRequest, new MyObserver<StartLearningCourseResponse>() {

			@Override
			protected void onBegin(Disposable d) {
				bindRxCycleLife(d);
			}

			@Override
			protected void onData(StartLearningCourseResponse startLearningCourseResponse) {
				if (startLearningCourseResponse == null) {
					return;
				}
				CourseLearningRecordDetail lesson = startLearningCourseResponse.getRecord();
				if (lesson == null) {
					return;
				}
				// Built from the caller's summary, not a fresh one, so the summary's status and
				// sections remain as last fetched.
				CourseDetail courseDetail = new CourseDetail();
				courseDetail.setSummary(summary);
				courseDetail.setLatestLearningRecordDetail(lesson);
				LessonActivity.this.courseDetail = courseDetail;
				// Both calls in this class pass false, so courseSync is not reached from
				// startCourse here.
				if (jump) {
					courseSync();
				}
				//刷新ui
				setCourseDetail();
			}

			@Override
			protected void onEnd() {
				//重置状态
				disMissLoadingDialog();
			}

			@Override
			protected void onError(ErrorResult errorResult) {

			}
		});

	}

	/**
	 * Reports the course as skipped with progress 0. A response with a body closes the page;
	 * otherwise the error body is parsed as JSON into errorBean and its message is shown. Parse
	 * failures show a prefixed toast instead.
	 */
	private void courseSync() {
		showLoadingDialog();
		if (courseDetail == null || courseDetail.getSummary() == null) {
			disMissLoadingDialog();
			return;
		}
		SyncCourseSectionLearningProgressRequest syncCourseLearningProgressRequest = new SyncCourseSectionLearningProgressRequest();
		// Uses the courseId field rather than the summary's id; onResume keeps the two aligned
		// when a detail is loaded.
		syncCourseLearningProgressRequest.setCourseId(courseId);
		syncCourseLearningProgressRequest.setCurrentProgress(0);
		syncCourseLearningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
		ServerManager.courseSync(syncCourseLearningProgressRequest,LessonActivity.this, new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				disMissLoadingDialog();
				try {
					if (response != null && response.body() != null) {
						L.i("跳过返回信息：" + response.body().string());
						finish();
						return;
					}

					String error = response.errorBody().string();
					L.i("跳过返回信息：" + error);
					errorBean errorBean = gson.fromJson(error, com.prironex.android.model.bean.errorBean.class);

					ToastUtils.showShort(LessonActivity.this, errorBean.getMessage());
				} catch (Exception e) {
					ToastUtils.showShort(LessonActivity.this, "跳过课程详情出错:" + e.getMessage());
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				disMissLoadingDialog();
			}
		});
	}

	/**
	 * Renders the header and the first two sections, giving each section a stat value through
	 * setSectionStat. With sections [A, B]: a fully completed course gives both 0; no record gives
	 * A=1 and B=2. If A is the current section and is in progress, A=1 and B=2, because hasDone
	 * forces every later section to 2. If B is current and finished, A=0 and B=0. Afterwards it
	 * locates the practice mock test the same way the start button does.
	 */
	private void setCourseDetail() {
		try {
			if (this.courseDetail == null || this.courseDetail.getSummary() == null) {
				return;
			}
			// Replaces the list the adapter was built with; the adapter only receives it through
			// setCourseSections below.
			sections = courseDetail.getSummary().getSections();
			//课程基本信息设置
			setLessonDetail();
			// subList is a view over the summary's own list, so the stat values below change the
			// summary's section objects themselves.
			if (sections.size() > 2) {
				sections = sections.subList(0, 2);
			}
			// 是否已执行过下一个环节
			boolean hasDone = false;
			// The completed check runs again on each pass, so a completed course marks every
			// section 0 before any other rule applies.
			for (int i = 0; i < sections.size(); i++) {
				CourseSection sectionContent = sections.get(i);
				// 整个课程已完成
				if (this.courseDetail != null && this.courseDetail.getSummary() != null && this.courseDetail.getSummary().getLatestLearningRecordSummary() != null && LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(this.courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus())) {
					sectionContent.setSectionStat(0);
					continue;
				}
				// 进度为空
				if (this.courseDetail.getLatestLearningRecordDetail() == null) {
					// Without a record, the first section is marked 1 and the second 2.
					if (i == 0) {
						sectionContent.setSectionStat(1);
					} else {
						sectionContent.setSectionStat(2);
					}
					continue;
				}
				// 已执行过
				if (hasDone) {
					// Every section after the current one is marked 2, whatever its own data says.
					sectionContent.setSectionStat(2);
					continue;
				}
				// 有进度信息
				if (this.courseDetail.getLatestLearningRecordDetail() != null && this.courseDetail.getLatestLearningRecordDetail().getCurrentLearningCourseSectionId().equals(sectionContent.getId())) {
					// The current section is marked 1 when it has no content or no learning
					// record, or is still in progress; any other status marks it 0.
					if (this.courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents() == null || this.courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord() == null || LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(this.courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord().getLearningStatus())) {
						sectionContent.setSectionStat(1);
					} else {
						sectionContent.setSectionStat(0);
					}
					// 当前section之后都不需要进行设置
					hasDone = true;
				} else {
					// Sections before the current one are marked 0.
					sectionContent.setSectionStat(0);
				}
			}

			lessonListAdapter.setCourseSections(sections, courseDetail, isLessonFree, CoursePackageId, purchased, isPreview);
			//标题设置
			if (this.courseDetail == null || this.courseDetail.getSummary() == null || TextUtils.isEmpty(this.courseDetail.getSummary().getTitle())) {
				// An empty title hides the divider view and leaves the previous title texts in
				// place.
				view_1.setVisibility(View.GONE);
			} else {
				view_1.setVisibility(View.VISIBLE);
				lesson_title.setText(this.courseDetail.getSummary().getTitle());
				title_title.setText(this.courseDetail.getSummary().getTitle());
			}
			// 判断是否设置测试模块的sceneSimulationMockTest变量

			if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getSummary().getSections() == null || courseDetail.getSummary().getSections().isEmpty()) {
				return;
			}
			CourseSummary courseSummary = courseDetail.getSummary();
			String mockTestIdInCourse = "";
			for (CourseSection section : courseSummary.getSections()) {
				if (section.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
					mockTestIdInCourse = section.getId();
				}
			}
			if (TextUtils.isEmpty(mockTestIdInCourse)) {
				return;
			}
			// A missing section-content map throws here, and the catch below absorbs the
			// exception, leaving sceneSimulationMockTest unchanged.
			CourseSectionContent courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(mockTestIdInCourse);
			if (courseSectionContent == null) {
				return;
			}
			CourseSectionContentPractice practice = courseSectionContent.getPractice();
			if (practice == null) {
				return;
			}
			sceneSimulationMockTest = practice.getSceneSimulation();
		} catch (Exception e) {
			String errMsg = e.getMessage();
		}

		// Runs only when the try block completes or throws; the early returns inside it leave the
		// loading dialog to other dismiss calls.
		disMissLoadingDialog();
	}

	/**
	 * Fills the header from the summary: description, cover image with rounded corners of m12,
	 * tags when present, title and scene.
	 */
	private void setLessonDetail() {
		if (courseDetail == null) {
			return;
		}
		lesson_description.setText(courseDetail.getSummary().getDescription());
		Glide.with(this).load(courseDetail.getSummary().getImageUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.m12)))).into(lesson_img);
		if (courseDetail.getSummary().getTags() != null) {
			lessonTagAdapter.setCourseTags(courseDetail.getSummary().getTags());
		}
		lesson_name.setText(courseDetail.getSummary().getTitle());
		lesson_type.setText(courseDetail.getSummary().getScene());
	}

	/**
	 * Text loading dialog shown while a course is still preparing; it is created once and reused,
	 * separate from the base class's loading dialog.
	 */
	protected Dialog loadingDialogTxt;
	protected LoadingViewGreen loadingViewTxt;

	/**
	 * Stops the animation and dismisses only while the activity is alive, because dismissing on a
	 * finishing activity can throw. Any exception is ignored.
	 */
	public void disMissDialogTxt() {
		L.i(TAG, "disMissLoadingDialog");
		try {
			if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
				if (loadingViewTxt != null) {
					loadingViewTxt.stopAnimator();
				}
				if (!LessonActivity.this.isFinishing() && !isDestroyed()) {
					loadingDialogTxt.dismiss();
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Shows the text loading dialog with no cancel or key listener.
	 */
	public void showDialog() {
		L.i(TAG, "showLoadingDialog");
		showLoadingTxt(null, null,null);
	}

	/**
	 * When the dialog is already showing, only the given listeners are updated. An existing hidden
	 * dialog is shown again and its animation restarted; otherwise it is built once. The content
	 * argument is not applied to the dialog.
	 */
	public void showLoadingTxt(DialogInterface.OnCancelListener listener, DialogInterface.OnKeyListener onKeyListener,String content) {
		L.i(TAG, "showLoading");
		if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
			if (listener != null) loadingDialogTxt.setOnCancelListener(listener);
			if (onKeyListener != null) loadingDialogTxt.setOnKeyListener(onKeyListener);
			return;
		}
		try {
			if (loadingDialogTxt != null) {
				loadingDialogTxt.show();
				if (loadingViewTxt != null) {
					loadingViewTxt.startAnimator();
				}
			} else {
				// First use: an AlertDialog is shown first and only then given the custom layout,
				// because AlertDialog installs its own content when it is first shown.
				LayoutInflater lif = LayoutInflater.from(this);
                loadingDialogTxt = new AlertDialog.Builder(this).create();
				loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
				loadingDialogTxt.show();
				// The dialog cannot be cancelled by back or outside taps; the close icon is the
				// only way out.
				loadingDialogTxt.setCancelable(false);
				View layout = lif.inflate(R.layout.create_course_dialog_loading_txt, null);
				loadingViewTxt = layout.findViewById(R.id.view_loading);
				ImageView close = layout.findViewById(R.id.view_loading_close);
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						disMissDialogTxt();
					}
				});
				loadingViewTxt.startAnimator();
				loadingDialogTxt.setContentView(layout);
				loadingDialogTxt.setCancelable(false);
				// Every dismissal, through either path, stops and clears the loading animation.
				loadingDialogTxt.setOnDismissListener(dialog -> {
					if (loadingViewTxt != null) {
						loadingViewTxt.stopAnimator();
						loadingViewTxt.clearAnimation();
					}
				});
			}
			if (listener != null) loadingDialogTxt.setOnCancelListener(listener);
			if (onKeyListener != null) loadingDialogTxt.setOnKeyListener(onKeyListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches the avatar to its speaking animation.
	 */
	private void playVideo() {
		talk_video_container.playSpeakingStatus();
	}

	/**
	 * Switches the avatar to its idle animation.
	 */
	private void playPrepare() {
		talk_video_container.playIdleStatus();
	}

	/**
	 * Shows the avatar panel, hides the compact title bar and saves the choice for the next
	 * onResume.
	 */
	private void expand(){
		ViewUtils.innerShowDelayedTransitionAnimation(page_container);
		//设置背景
		talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_retract));
		SPManager.INSTANCE.setShowVirtual(true);
		talk_video_bg_container.setVisibility(View.VISIBLE);
		title_title_container.setVisibility(View.GONE);
		talk_expand.setVisibility(View.VISIBLE);
		// 根据当前状态修改显示隐藏状态
		isExpand = true;
		// While the task entry is visible, the first-lesson banner moves to the variant for the
		// expanded layout; otherwise banners are left as they are.
		if (xin_shou_container_blow.getVisibility() == View.VISIBLE){
			xin_shou_container.setVisibility(View.VISIBLE);
			xin_shou_container2.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the avatar panel, shows the compact title bar and saves the choice; the mirror image
	 * of expand.
	 */
	private void retract(){
		ViewUtils.innerShowDelayedTransitionAnimation(page_container);
		//修改状态
		SPManager.INSTANCE.setShowVirtual(false);
		//设置背景
		talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
		title_title_container.setVisibility(View.VISIBLE);
		talk_expand.setVisibility(View.GONE);
		talk_video_bg_container.setVisibility(View.GONE);
		// 根据当前状态修改显示隐藏状态
		isExpand = false;
		if (xin_shou_container_blow.getVisibility() == View.VISIBLE){
			xin_shou_container2.setVisibility(View.VISIBLE);
			xin_shou_container.setVisibility(View.GONE);
		}
	}


	/**
	 * TTS callbacks are moved to the UI thread before the avatar view is touched; runOnUiThread
	 * runs them directly when already on it.
	 */
	@Override
	public void speakStart() {
		L.i(TAG, "speakStart ");
		LessonActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playVideo();
			}
		});
	}

	/**
	 * Returns the avatar to idle when speech ends, also on the UI thread.
	 */
	@Override
	public void speakFinish() {
		L.i(TAG, "speakFinish ");
		LessonActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playPrepare();
			}
		});
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

	@Override
	public void portraitChange() {
	}

	/**
	 * Sends two independent requests and needs sceneSimulationMockTest to be non-null, since its
	 * id is read first. The first finds the latest unfinished conversation for this mock test: a
	 * reply stores it and shows the restart and resume buttons in place of start. A not-found
	 * error clears it and shows only start, and other errors leave the buttons unchanged. The
	 * second counts created mock-test conversations to set hasPracticeBefore.
	 */
	private void get_not_finished() {
		GetMockTestConversationRequest req = new GetMockTestConversationRequest();
		req.setSceneSimulationMockTestId(sceneSimulationMockTest.getId());
		ServerManager.get_latest_not_finished_conversation(req, new MyObserver<GetMockTestConversationResponse>() {
			@Override
			protected void onBegin(Disposable d) {
				bindRxCycleLife(d);
			}

			@Override
			protected void onData(GetMockTestConversationResponse res) {
				if (res == null) {
					return;
				}
				// Any non-null response counts as an unfinished conversation, even if
				// getConversation returns null.
				conversationV2NotFinish = res.getConversation();
				lesson_to_restart.setVisibility(View.VISIBLE);
				lesson_to_recover.setVisibility(View.VISIBLE);
				lesson_to_view.setVisibility(View.VISIBLE);
				lesson_to_shizhan.setVisibility(View.GONE);
			}

			@Override
			protected void onEnd() {

			}

			@Override
			protected void onError(ErrorResult errorResult) {
				L.i("获取未完成对话信息为：" + errorResult.getError());
				// Only this specific reason resets the buttons; network or other server errors
				// keep the previous state.
				if (errorResult.getReason().equals("ERROR_REASON_MOCK_TEST_LATEST_CONVERSATION_NOT_FOUND")) {
					conversationV2NotFinish = null;
					lesson_to_shizhan.setVisibility(View.VISIBLE);
					lesson_to_restart.setVisibility(View.GONE);
					lesson_to_view.setVisibility(View.GONE);
					lesson_to_recover.setVisibility(View.GONE);
				}
			}
		});

		GetCreatedConversationNumEnvelope.Request request = new GetCreatedConversationNumEnvelope.Request(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST);
		ServerManager.getCreatedConversationNum(request, new MyObserver<GetCreatedConversationNumEnvelope.Response>() {
			@Override
			protected void onBegin(Disposable d) {
				bindRxCycleLife(d);
			}

			@Override
			protected void onData(GetCreatedConversationNumEnvelope.Response resp) {
				// A count of 1 or more enables the automatic challenge prompt.
				hasPracticeBefore = resp.getConversationNum() > 0;
			}

			@Override
			protected void onError(ErrorResult errorResult) {

			}

			@Override
			protected void onEnd() {
				// Closes the generic loading dialog left open by startCourse or getCourseDetail.
				disMissLoadingDialog();
			}

		});

	}

	/**
	 * Flips the global hide-text flag, persists it, updates the mask icon and rebinds every row of
	 * the step list.
	 */
	private void toggleExampleSentenceMaskStatus() {
		boolean isHidden = DataCenter.getInstance().isHideText();
		DataCenter.getInstance().setHideText(!isHidden);
		// 保存到SharedPreferences
		SPManager.INSTANCE.setHide(!isHidden);
		updateExampleSentenceMaskStatus();
		ViewUtils.innerShowDelayedTransitionAnimation(page_container);
		lessonListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Picks the mask icon for the current hide-text flag; onResume calls it so the icon matches a
	 * change made on another page.
	 */
	private void updateExampleSentenceMaskStatus() {
		if (DataCenter.getInstance().isHideText()) {
			example_sentence_mask_btn.setBackground(getResources().getDrawable(R.mipmap.ic_mask_open));
		} else {
			example_sentence_mask_btn.setBackground(getResources().getDrawable(R.mipmap.ic_mask_closed));
		}
	}

	@Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
