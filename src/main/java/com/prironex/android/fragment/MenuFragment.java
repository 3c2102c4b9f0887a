/*
 * Runs the app's home screen: a tabbed lesson area that swaps child fragments, an AI avatar
 * player, a proficiency card, daily stats (learning time, chestnut score, streak and rank) and VIP
 * and coupon entries, plus prompts driven by the server. onResume is the hub. It counts home
 * visits, refreshes user info and settings, re-fetches task, check-in and snowball-challenge data,
 * and schedules delayed alerts. Task data is cached in three response fields, where null means
 * "not loaded"; refreshTask clears them so judgeTaskStatus fetches all three together. The
 * DataCenter singleton carries shared state such as the user, the selected AI human and the day
 * counters. init registers EventBus and the activity-result launcher, and onDestroyView undoes the
 * registration and releases the player.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ClickUtils;
import com.chockqiu.view.LightingAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.activity.leaderboard.LeaderboardActivity;
import com.prironex.android.activity.proficiency.MyProficiencyDetailsActivity;
import com.prironex.android.activity.snowball.SnowballChallengeActivity;
import com.prironex.android.activity.store.StoreActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.talksetting.TalkSettingActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.home_menu.homePartAdapter;
import com.prironex.android.adapter.home_menu.homeSeasonAdapter;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.adapter.task.TaskAdapter;
import com.prironex.android.adapter.task.TaskLimitListAdapter;
import com.prironex.android.adapter.task.TaskListAdapter;
import com.prironex.android.base.PageVisitScene;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.AiLimitTaskDialog;
import com.prironex.android.dialog.CustomerDialog;
import com.prironex.android.dialog.IeltsExamDialog;
import com.prironex.android.dialog.LimitTaskDialog;
import com.prironex.android.dialog.MarketEvaluationDialog;
import com.prironex.android.dialog.checkDialog;
import com.prironex.android.dialog.questionnarie.QuestionnaireDialog;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.dialog.taskDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.FestivalEvent;
import com.prironex.android.fragment.ielts.IeltsFragment;
import com.prironex.android.fragment.ket.KetFragment;
import com.prironex.android.fragment.pet.PetFragment;
import com.prironex.android.fragment.scenelesson.SceneLessonFragment;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.couponListener;
import com.prironex.android.listener.showFreeListener;
import com.prironex.android.model.ApiRequest;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.combineInfo;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.coupon.ListUserCouponsRequest;
import com.prironex.android.model.coupon.ListUserCouponsResponse;
import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.coupon.UserCouponStatusEnum;
import com.prironex.android.model.dailyTask.ActivityDailyTask;
import com.prironex.android.model.dailyTask.ActivityDailyTaskInfo;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;
import com.prironex.android.model.goods.GetGoodsListRequest;
import com.prironex.android.model.goods.GetGoodsListRequest_Filter;
import com.prironex.android.model.goods.goodsTypeEnum;
import com.prironex.android.model.homemenu.RecommendedCoursePackage;
import com.prironex.android.model.homemenu.partItem;
import com.prironex.android.model.ielts.IeltsMocCategoryEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.order.VipGoods;
import com.prironex.android.model.pay.GetGoodsListResponse;
import com.prironex.android.model.proficiency.UserLanguageProficiency;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.settingsave.GetSettingsResponse;
import com.prironex.android.model.settingsave.SaveSettingsRequest;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.model.sign.ActivityDailyCheckInInfo;
import com.prironex.android.model.sign.GetDailyCheckInActivityInfoResponse;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.snowball.SnowballChallengeInfo;
import com.prironex.android.model.snowball.request.GetCurrentSnowballChallengeInfoEnvelope;
import com.prironex.android.model.survey.SurveyResp;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.RetrofitManager;
import com.prironex.android.network.ServerManager;
import com.prironex.android.network.SnowballChallengeApi;
import com.prironex.android.utils.AppAlertManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MarketEvaluationManager;
import com.prironex.android.utils.NotificationManager;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.StatusBarUtils;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.TranslucencyView;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.VipWithCouponCountdown;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.utils.reportUtils;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click handler for several header views and as the target of listener interfaces set
 * in DataCenter. Of the interface callbacks, only onFreeHide does any work; speakStart,
 * speakFinish, onCountFinish, onCouponRefresh and portraitChange are left empty.
 */
public class MenuFragment extends BaseMainFragment implements View.OnClickListener, countResult, couponListener, OnTTSStateListener, showFreeListener {

    private final String TAG = "MenuFragment";
    private homePartAdapter partAdapter;
    private homeSeasonAdapter seasonsAdapter;

    private TaskAdapter taskAdapter;
    private GridLayoutManager taskManager;
    private homeSeasonAdapter sub_topic_time_adapter;
    private LinearLayoutManager seasons_manager;
    private GridLayoutManager sub_topic_time_manager;
    private TextView task_txt1;
    private TextView coupon_menu_activity_time;
    private ImageView coupon_menu_activity_img;
    private TextView tvFree;
    private ImageView imgVip;
    RelativeLayout container;
    private TextView imgVipTip;
    AIVirtualHuman bean;
    private TextView tvStudyCircle;
    private ImageView menuTaskGift;
    private ConstraintLayout layoutVip;
    private FrameLayout content;
    private TabLayout tabLayout;
    /**
     * page is the value sent under the "page" key with the page_enter and page_leave analytics
     * events in setUserVisibleHint.
     */
    private final String page = "Page_Practice", coursePageToken = "0";
    private final int titlePosition = 0;
    private LightingAnimationView viewScan;
    /**
     * Currently chosen IELTS part. init starts it at the first entry, and the part adapter's click
     * handler changes it. The season click handlers only act while it is non-null.
     */
    private partItem partSelect;
    private String seasonSelect;
    /**
     * parts holds the two IELTS part entries built in init. seasons starts empty, and every season
     * click handler bounds-checks its position against it.
     */
    private List<partItem> parts;
    private List<String> seasons;
    private List<ActivityDailyTask> tasks;
    private RelativeLayout home_menu_activity;
    private LinearLayout coupon_menu_activity_container;
    private String AiHumanListStr;
    private ImageView banner, imgIcon;
    private RelativeLayout menu_streak;
    private ImageView streak_icon, streak_badge;
    private TextView streak_text;
    private LinearLayout daily_task_container;
    private LinearLayout my_proficiency_container, menu_learning_time_stats, menu_leaderboard, menu_chestnut;
    private TextView menu_task_text, menu_learning_time_text, leaderboard_rank_text, menu_chestnut_text;
    private View task_notice;
    /**
     * Launches TalkSettingActivity and receives its result, which carries the difficulty and AI
     * human picked there as JSON extras.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Plays the AI avatar's idle video through playPrepare. initView sets up its player
     * controller, and onDestroyView releases it.
     */
    private AIHumanView menu_video_container;
    /**
     * Cached task responses for the daily, limited-beginner and AI-beginner activities.
     * judgeTaskStatus only hits the network when all three are null, and refreshTask nulls them to
     * force a reload.
     */
    private GetDailyTasksActivityInfoResponse dailyTasksActivityInfoResponse;
    private GetBeginnerTasksActivityInfoResponse limitBeginnerTaskResponse, AiBeginnerTaskResponse;
    private ActivityDailyTaskInfo activityDailyTaskInfo;
    private TextView proficiency_cefr, proficiency_cefr_zh, proficiency_score, proficiency_next_level;
    private ProgressBar score_progress;

    /**
     * Removes repeated course packages by package id and keeps the order of first appearance. Each
     * later duplicate replaces the earlier value but takes its slot. For example, [A(id1), B(id2),
     * C(id1)] yields [C, B]. itemList must not be null, because the for-each loop dereferences it.
     */
    public static List<RecommendedCoursePackage> deduplicateById(List<RecommendedCoursePackage> itemList) {
        // 以课程包ID为键，使用 LinkedHashMap 保持插入顺序
        Map<String, RecommendedCoursePackage> brandMap = new LinkedHashMap<>();
        for (RecommendedCoursePackage item : itemList) {
            // 没有课程包ID时使用空字符串作为键
            String brandId = "";
            // Null items, items without a package, and packages with an empty id all fall back to
            // the same key. They therefore collapse into one entry, and the last such item is the
            // one kept.
            if (item != null) {
                if (item.getCoursePackage() != null) {
                    if (!TextUtils.isEmpty(item.getCoursePackage().getId())) {
                        brandId = item.getCoursePackage().getId();
                    }
                }
            }
            // 相同键后出现的 item 会覆盖之前的 item，位置保持首次出现的位置
            brandMap.put(brandId, item);
        }

        // Copies the map values into a new list, so callers can change the result without touching
        // the map.
        return new ArrayList<>(brandMap.values());
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Running count of home-page visits, persisted through SPManager and bumped once per onResume.
     * The market-evaluation check reads it, and checkQuestionnaire compares it against fixed visit
     * numbers.
     */
    private int enterHomePageTimes;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageName is set before delegating, so the ENTER_PAGE and LEAVE_PAGE events reported in
        // onResume and onPause carry the home page name.
        pageName = PageNameEnum.PAGE_HOME.name();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the EventBus registration made in init; without it the bus would keep
        // delivering FestivalEvent to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        DataCenter.getInstance().removeTTs(this);
        // Releases the avatar player set up in initView, so video playback does not outlive the
        // view.
        menu_video_container.releasePlayerController();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_menu;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Landing page of the latest festival event. It starts empty and is opened by the banner click
     * in initListener.
     */
    private String festivalUrl = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFestivalEvent(FestivalEvent festivalEvent) {
        // The subscription already runs on the main thread. runOnUiThread then runs the block at
        // once, so the banner fields are updated before the method returns.
        if (festivalEvent != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    festivalUrl = festivalEvent.getFestivalInfo().getLandingPageUrl();
                    banner.setVisibility(View.VISIBLE);
                    L.i("获取到的链接为：" + festivalEvent.getFestivalInfo().getBannerImgUrl());
                    GlideUtil.setImg(activity, festivalEvent.getFestivalInfo().getBannerImgUrl(), banner);
                    // Compares today's formatted date with the date stored last time. The landing
                    // page therefore opens on its own only for the first festival event of each
                    // day; later events that day only refresh the banner.
                    String nowDate = TimeUtils.getDateToString2(System.currentTimeMillis());
                    String activityTime = SPManager.INSTANCE.getActivityTime();
                    if (!nowDate.equals(activityTime)) {
                        //今天第一次收到，打开活动页
                        SPManager.INSTANCE.setActivityTime(nowDate);
                        WebActivity.start(activity, festivalUrl, "");
                    }
                }
            });
        }
    }

    /**
     * Tick counter for setCoupon. -1 means coupons have never been fetched, and both -1 and 1500
     * trigger a new getCoupon and reset the counter to 0.
     */
    private int couponTime = -1;
    /**
     * True until the first onResume. That resume consumes it to run the one-time alert, the
     * fragment replace and the notification sync.
     */
    private boolean isInitial = true;

    @Override
    public void init() {
        // Starts FestivalEvent delivery to onFestivalEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        DataCenter.getInstance().setCouponListener(this);
        parts = new ArrayList<>();
        // Builds the two IELTS mock-test parts, each tagged with its category enum name, and
        // preselects Part1 as partSelect.
        partItem part1 = new partItem();
        part1.setName("Part1");
        part1.setContent(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1.name());
        parts.add(part1);
        partSelect = part1;
        partItem part2 = new partItem();
        part2.setName("Part2&3");
        part2.setContent(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3.name());
        parts.add(part2);

        seasons = new ArrayList<>();
        tasks = new ArrayList<>();
        // A Fragment accepts result registration only before it moves past the CREATED state, so
        // this has to stay in the setup path and not move into a click handler.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        // Each extra is parsed only when non-empty and otherwise passed as null.
                        // saveSetting then sends only the fields that arrived. Parse errors are
                        // swallowed, so a bad extra means nothing is saved.
                        if (result != null && result.getData() != null) {
                            String settingType = result.getData().getStringExtra("difficulty");
                            String aiVirtualHumanType = result.getData().getStringExtra("transformAIVirtualHuman");
                            saveSetting(!TextUtils.isEmpty(settingType) ? gson.fromJson(settingType, CourseDifficulty.class) : null
                                    , !TextUtils.isEmpty(aiVirtualHumanType) ? gson.fromJson(aiVirtualHumanType, AIVirtualHuman.class) : null);
                        }
                    } catch (Exception e) {
                    }
                }
        );
        // Shows the scene-lesson child fragment, which matches tab 0, as the initial content.
        replaceFragment(SceneLessonFragment.Companion.createFragment());
    }


    /**
     * Saves the difficulty preference and/or AI human id. A null argument leaves that request
     * field unset, so calling with both null sends an empty request.
     */
    private void saveSetting(CourseDifficulty mCourseDifficulty, AIVirtualHuman mAIVirtualHuman) {
        SaveSettingsRequest request = new SaveSettingsRequest();
        if (mCourseDifficulty != null)
            request.setDifficultyPreference(mCourseDifficulty.getDifficulty());
        if (mAIVirtualHuman != null)
            request.setAiVirtualHumanId(mAIVirtualHuman.getId());
        // The loading dialog shown here is dismissed in onEnd, which MyObserver runs after data or
        // error.
        showLoadingDialog();
        ServerManager.settingsSave(request, new MyObserver<SaveSettingsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(SaveSettingsResponse response) {
                if (response != null) {
                    response.getSettings();
                    L.i("");
                    // Reloads user info first. Only when tab 0 is still selected does it rebuild
                    // the scene-lesson fragment, so it picks up the new settings; other tabs are
                    // left alone.
                    userUtil.updateUserInfoIfNeeded(activity, () -> {
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            replaceFragment(SceneLessonFragment.Companion.createFragment());
                        }
                        return Unit.INSTANCE;
                    });
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    /**
     * Overlay view that onPause and onFreeHide take out of container. Both guard against it being
     * null.
     */
    TranslucencyView translucencyView;

    @Override
    public void onPause() {
        super.onPause();
        // Drops the overlay when the page leaves the foreground, then reports LEAVE_PAGE and
        // closes any loading dialog left open by a pending request.
        if (translucencyView != null)
            container.removeView(translucencyView);
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
        disMissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that comes within 500 ms of the previous one. ai_human_container is also
        // wrapped by ClickUtils.applySingleDebouncing in initListener, so its clicks pass two
        // debounce checks.
        if (ClickUtil.FastClick(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_free) {
            //免费会话
            start(scenarioEnum.SCENARIO_FREE_CHAT.name());
            reportUtils.report("", "Event_ChatMode_FreeChat_Click", null);
        } else if (id == R.id.ai_human_container) {//AI虚拟人容器
            // The current difficulty is sent as JSON under "CourseDifficulty" only when the user,
            // summary and English level are all present; otherwise the settings screen opens
            // without it.
            Intent intent = new Intent(activity, TalkSettingActivity.class);
            if (DataCenter.getInstance().getUser() != null) {
                if (DataCenter.getInstance().getUser().getSummary() != null) {
                    if (DataCenter.getInstance().getUser().getSummary().getEnglishLevel() != null) {
                        CourseDifficulty nowDifficulty = DataCenter.getInstance().getUser().getSummary().getEnglishLevel().getDifficultyPreference();
                        intent.putExtra("CourseDifficulty", gson.toJson(nowDifficulty));
                    }
                }
            }
            // Launching through the registered launcher returns the choice to the callback in
            // init, which calls saveSetting.
            intentActivityResultLauncher.launch(intent);
        } else if (id == R.id.home_menu_activity) {//推广
            // Opens the promotion web page from stringConfig.activityUrlNewYear in WebActivity
            // with a fixed title.
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity.class);
            intent.putExtra("weburl", stringConfig.activityUrlNewYear);
            intent.putExtra("title", "你的AI亲戚");
            startActivity(intent);
        }
    }


    private void start(String value) {
        Intent intent = new Intent(activity, TalkActivity.class);
        // Clears the cached conversation before starting TalkActivity, so the new scenario does
        // not reuse earlier state. The scenario name travels under config.SCENARIO.
        ConversationCache.clear();
        intent.putExtra(config.SCENARIO, value);

        startActivity(intent);
    }


    public void selectTab(int position) {
        // Passing true also moves the tab indicator. Selecting a different tab fires the listener
        // from initView, which swaps the child fragment.
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
    }



    /**
     * Submits the daily check-in. On success it refreshes the daily tasks and user state, shows
     * the check dialog and share prompt, bumps the local punch-in counter, and shows a toast after
     * 500 ms.
     */
    private void finishTask() {
        participateActivityBean participateActivityBean = new participateActivityBean();
        participateActivityBean.setActivityType("ACTIVITY_TYPE_CHECK_IN_EVERY_DAY");
        ServerManager.participateActivity(participateActivityBean, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse getObjectResult) {
                getTaskInfo();
                // getUserRefresh may be unset, so the refresh callback is only invoked when one is
                // registered.
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
                showCheck();
                ShareDialogHelper.sharePunchIn(new ShareContextWrapper(pageName, activity));
                // Keeps DataCenter's punch-in counter in step with the check-in just made, without
                // waiting for judgeTaskStatus, which overwrites it with the server's cumulative
                // count on its next run.
                DataCenter.getInstance().totalPunchInDays += 1;
                // The toast is posted to the main looper 500 ms later, so it appears after the
                // check dialog and share sheet have been asked to open.
                new  Handler(Looper.getMainLooper()).postDelayed(()->{
                    ToastUtils.showShort(activity, "打卡成功，栗子+3！\n立即分享，让好友见证你的成长！");
                }, 500);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        L.i("20240605", "onResume");

        // Reads, increments and persists the visit count. For example, a stored 7 becomes 8 here,
        // which is one of checkQuestionnaire's trigger values.
        enterHomePageTimes = SPManager.INSTANCE.getHomeCount() + 1;
        SPManager.INSTANCE.setHomeCount(enterHomePageTimes);
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
        // The scan animation view is shown only to users who are not VIP.
        if (DataCenter.getInstance().isVip()) {
            viewScan.setVisibility(View.GONE);
        } else {
            viewScan.setVisibility(View.VISIBLE);
        }
        refreshUserInfo();
        // Settings are fetched from the server until one fetch returns an AI human. After that,
        // resumes just restart the idle video with the AI human already in DataCenter.
        if (!getSetting)
            //获取设置
            getSetting();
        else {
            playPrepare();//播放静待视频
        }
        //刷新任务信息
        refreshTask();
        // updateDailyStats draws right away from the cached user and snowball info.
        // loadSnowballChallengeInfo and refreshUserInfo call it again when their replies arrive.
        loadSnowballChallengeInfo();
        updateDailyStats();
        // A limited-task dialog that is still showing reloads its own task info, so it reflects
        // progress made on other screens.
        if (limitTaskDialog != null) {
            if (limitTaskDialog.isShowing()) {
                limitTaskDialog.getTaskInfo();
            }
        }
        getCheckInInfo();

        // The flag is copied before it is cleared, so the delayed notification callback below
        // still sees whether this was the first resume.
        boolean wasInitial = isInitial;
        if (wasInitial) {
            isInitial = false;
            // The callback runs a second later and the fragment may have detached by then, so a
            // null context skips the alert.
            view.postDelayed(() -> {
                Context context = getContext();
                if (context != null) {
                    AppAlertManager.presentAlertIfNeeded(context, this::refreshUserInfo, null);
                }
            }, 1000);

            // First resume only: rebuilds the scene-lesson content and syncs the notification
            // status with the server.
            replaceFragment(SceneLessonFragment.Companion.createFragment());
            NotificationManager.syncStatusToServer();
        } else {
            // Later resumes show the day's proficiency-change alert instead of the first-visit
            // alert, again after one second.
            view.postDelayed(() -> {
                Context context = getContext();
                if (context != null) {
                    AppAlertManager.showTodayProficiencyChangeAlertCheckLearningTimeIfNeeded(context);
                }
            }, 1000);
        }

        // 每次页面展示的时候
        view.postDelayed(() -> {
            // Runs on every resume. The wasInitial flag tells NotificationManager whether this is
            // the first appearance of the page.
            NotificationManager.autoRequestPushNotificationPermissionsIfNeeded(
                    MyApplication.getInstance(),
                    PageNameEnum.PAGE_HOME,
                    PageVisitScene.VIEW_DID_APPEAR,
                    wasInitial
            );
        }, 1000);
    }

    /**
     * Set true once getSettings returns an AI human; onResume then skips the settings request.
     */
    private boolean getSetting = false;
    /**
     * Set to true whenever judgeMenuDialog runs.
     */
    private boolean judgeMenu = false;

    /**
     * Shows at most one home prompt per call. The market-evaluation dialog wins and returns early,
     * so the one-day VIP offer is only requested when no evaluation dialog was shown.
     */
    private void judgeMenuDialog() {
        judgeMenu = true;
        // Skipped once the market gift flag is set. Otherwise MarketEvaluationManager decides,
        // based on the visit count, whether this visit gets the dialog.
        if (!SPManager.INSTANCE.getMarketGift()) {
            boolean checkMarketApp = MarketEvaluationManager.checkPageNeedsShowAlert(PageNameEnum.PAGE_HOME, enterHomePageTimes);
            if (checkMarketApp) {
                MarketEvaluationDialog dialog = new MarketEvaluationDialog(activity, R.style.bottom_sheet_dialog);
                dialog.setCancelable(true);
                if (!activity.isDestroyed() && !activity.isFinishing())
                    dialog.show();
                return;
            }
        }
        // isShowOneYuan gates the offer; getGoods clears it before requesting, so the offer is
        // requested at most once per time the flag is set.
        if (DataCenter.getInstance().isShowOneYuan()) {
            getGoods();
        }
    }

    private void checkQuestionnaire() {
        // Asks for a survey only on visits 8, 16, 24, 37, 58 and 92. Any other count, including
        // later visits, makes no request.
        if (enterHomePageTimes == 8 || enterHomePageTimes == 16 || enterHomePageTimes == 24
                || enterHomePageTimes == 37 || enterHomePageTimes == 58 || enterHomePageTimes == 92) {
            ServerManager.getSurveyInfo("3", new MyObserver<SurveyResp>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(SurveyResp surveyResp) {
                    // Shows the dialog only when the response holds a survey and the activity is
                    // still alive. An empty response does nothing.
                    if (surveyResp.getSurvey() != null) {
                        L.i("问卷获取的结果为：" + surveyResp);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            new QuestionnaireDialog(activity, surveyResp.getSurvey()).show();
                        }
                    }
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    L.i("问卷异常结果为：" + errorResult.getMsg());
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    private void getGoods() {
        // Cleared before the request, so a failed or empty fetch does not retry on the next
        // judgeMenuDialog call.
        DataCenter.getInstance().setShowOneYuan(false);
        GetGoodsListRequest request = new GetGoodsListRequest();
        GetGoodsListRequest_Filter filter = new GetGoodsListRequest_Filter();
        // Filters the goods list to VIP goods sold on the Android app platform.
        List<String> payPlatform = new ArrayList<>();
        payPlatform.add("PAY_PLATFORM_ANDROID_APP");
        List<String> goodsType = new ArrayList<>();
        goodsType.add(goodsTypeEnum.GOODS_TYPE_VIP.name());
        filter.setGoodsType(goodsType);
        filter.setPayPlatforms(payPlatform);
        request.setFilter(filter);
        ServerManager.getGoods(request, new MyObserver<GetGoodsListResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetGoodsListResponse getGoodsListResponse) {
                if (getGoodsListResponse != null) {
                    if (getGoodsListResponse.getVipGoods() != null && !getGoodsListResponse.getVipGoods().isEmpty()) {
                        // Shows the offer for the first goods whose display name exactly matches
                        // the one-day VIP item, then stops. At most one dialog appears, and none
                        // if no name matches.
                        for (VipGoods vipGoods : getGoodsListResponse.getVipGoods()) {
                            if (vipGoods != null && vipGoods.getBaseGoods() != null) {
                                if (!TextUtils.isEmpty(vipGoods.getBaseGoods().getName())) {
                                    if (vipGoods.getBaseGoods().getName().equals("1天VIP会员")) {
                                        showOndayVip();
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.i("getGoods 3");
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Builds a transparent dialog from R.layout.show_one_day_vip. The banner area and buy button
     * both open the purchase page in WebActivity, and the close icon dismisses it. Any inflate or
     * show exception is swallowed, so the offer is silently skipped.
     */
    private void showOndayVip() {
        try {

            View view = LayoutInflater.from(activity).inflate(R.layout.show_one_day_vip, null, false);
            Button buy = view.findViewById(R.id.show_one_day_vip_btn);
            TextView policy = view.findViewById(R.id.show_one_day_vip_privacy);
            RelativeLayout layout = view.findViewById(R.id.container1);
            ImageView close = view.findViewById(R.id.show_one_day_vip_close);
            Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            // Non-cancelable, so back or an outside tap does not close it; only the three click
            // targets below do.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DataCenter flag is set before the fast-click check, so it is set even
                    // when the dismiss itself is debounced.
                    DataCenter.getInstance().setFirst(true);
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Returns when the player view has not been bound yet, since network callbacks can call this
     * at any time.
     */
    private void playPrepare() {
        if (menu_video_container == null) {
            return;
        }
        menu_video_container.playIdleStatus();
    }

    /**
     * Seeds bean from DataCenter and reads the stored AI human list before the request, so both
     * the success and error paths have a fallback.
     */
    private void getSetting() {
        bean = DataCenter.getInstance().getAiVirtualHuman();
        AiHumanListStr = SPManager.INSTANCE.getStoreAiHumanList();
        ServerManager.getSettings(new MyObserver<GetSettingsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetSettingsResponse getSettingsResponse) {
                if (getSettingsResponse != null) {
                    if (getSettingsResponse.getSettings() != null) {
                        if (getSettingsResponse.getSettings().getAiVirtualHuman() != null) {
                            // Only a response carrying an AI human sets the flag; an empty
                            // settings reply leaves it false so the next resume asks again.
                            getSetting = true;
                            L.i("当前获取到设置虚拟人物的发音：" + getSettingsResponse.getSettings().getEnglishPronunciation());
                            bean = getSettingsResponse.getSettings().getAiVirtualHuman();
                            L.i("获取到的AI人物为：" + bean.toString());
                            if (bean.getStates() != null) {
                                // Derives local video file names from the AI human's name. For a
                                // name "Amy" this gives "Amy_talk.mp4" for speaking and
                                // "Amy_stand.mp4" for standby.
                                bean.getStates().setLocalSpeakUrl(bean.getName() + "_talk.mp4");
                                bean.getStates().setLocalStandByUrl(bean.getName() + "_stand.mp4");
                            }

                            DataCenter.getInstance().setAiVirtualHuman(bean);

                            playPrepare();//播放静待视频
                        }
                    }
                }

                // The full AI human list comes from the stored JSON when present. Otherwise it
                // becomes a one-item list holding bean, which is null when neither the cache nor
                // the server supplied one.
                if (!TextUtils.isEmpty(AiHumanListStr)) {
                    try {
                        ListAllAIVirtualHumansResponse aiVirtualHumansResponse = gson.fromJson(AiHumanListStr, ListAllAIVirtualHumansResponse.class);
                        if (aiVirtualHumansResponse != null) {
                            DataCenter.getInstance().setListAllAIVirtualHumansResponse(aiVirtualHumansResponse);
                        } else {
                            ListAllAIVirtualHumansResponse ListAll = new ListAllAIVirtualHumansResponse();
                            List<AIVirtualHuman> list = new ArrayList<>();
                            list.add(bean);
                            ListAll.setAiVirtualHumans(list);
                            DataCenter.getInstance().setListAllAIVirtualHumansResponse(ListAll);
                        }
                    } catch (Exception e) {
                    }

                } else {
                    ListAllAIVirtualHumansResponse ListAll = new ListAllAIVirtualHumansResponse();
                    List<AIVirtualHuman> list = new ArrayList<>();
                    list.add(bean);
                    ListAll.setAiVirtualHumans(list);
                    DataCenter.getInstance().setListAllAIVirtualHumansResponse(ListAll);
                }
                playPrepare();//播放静待视频
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Same fallback as the success path, so the list in DataCenter is filled even when
                // the settings request fails.
                if (!TextUtils.isEmpty(AiHumanListStr)) {
                    ListAllAIVirtualHumansResponse aiVirtualHumansResponse = gson.fromJson(AiHumanListStr, ListAllAIVirtualHumansResponse.class);
                    if (aiVirtualHumansResponse != null) {
                        DataCenter.getInstance().setListAllAIVirtualHumansResponse(aiVirtualHumansResponse);
                    } else {
                        ListAllAIVirtualHumansResponse ListAll = new ListAllAIVirtualHumansResponse();
                        List<AIVirtualHuman> list = new ArrayList<>();
                        list.add(bean);
                        ListAll.setAiVirtualHumans(list);
                        DataCenter.getInstance().setListAllAIVirtualHumansResponse(ListAll);
                    }
                } else {
                    ListAllAIVirtualHumansResponse ListAll = new ListAllAIVirtualHumansResponse();
                    List<AIVirtualHuman> list = new ArrayList<>();
                    list.add(bean);
                    ListAll.setAiVirtualHumans(list);
                    DataCenter.getInstance().setListAllAIVirtualHumansResponse(ListAll);
                }
                playPrepare();//播放静待视频
            }

            @Override
            protected void onEnd() {

            }
        });
    }




    @Override
    public void initView() {
        L.i("20240605", "initView");
        View menuRoot = view.findViewById(R.id.menu_root);
        // Top padding equal to the status-bar height keeps the content below the status bar.
        menuRoot.setPadding(0, StatusBarUtils.windowStatusBarHeight, 0, 0);

        tvStudyCircle = view.findViewById(R.id.tv_study_circle);
        banner = view.findViewById(R.id.banner);
        imgIcon = view.findViewById(R.id.img_icon);
        menuTaskGift = view.findViewById(R.id.menu_task_gift);
        viewScan = view.findViewById(R.id.view_scan);
        imgVip = view.findViewById(R.id.img_vip);
        layoutVip = view.findViewById(R.id.layout_vip);
        imgVipTip = view.findViewById(R.id.img_vip_tip);
        content = view.findViewById(R.id.content);
        tvFree = view.findViewById(R.id.tv_free);
        home_menu_activity = view.findViewById(R.id.home_menu_activity);
        coupon_menu_activity_container = view.findViewById(R.id.coupon_menu_activity_container);
        tabLayout = view.findViewById(R.id.tablayout);
        daily_task_container = view.findViewById(R.id.daily_task_container);
        menu_task_text = view.findViewById(R.id.menu_task_text);
        task_notice = view.findViewById(R.id.task_notice);
        // The red notice stays visible until the proficiency details page has been opened once;
        // the click handler in initListener persists that.
        if (SPManager.isProficiencyDetailsShown()) {
            task_notice.setVisibility(View.GONE);
        } else {
            task_notice.setVisibility(View.VISIBLE);
        }
        coupon_menu_activity_img = view.findViewById(R.id.coupon_menu_activity_img);
        coupon_menu_activity_time = view.findViewById(R.id.coupon_menu_activity_time);
        menu_video_container = view.findViewById(R.id.menu_video_container);
        task_txt1 = view.findViewById(R.id.task_txt1);
        // Wires the avatar player with empty action and monitor callbacks. The fragment is passed
        // in as the second argument.
        menu_video_container.initPlayerController(activity, this, new IPlayerAction() {
            @Override
            public void endAction() {
            }

            @Override
            public void onVideoSizeChanged(int i, int i1, ScaleType scaleType) {

            }

            @Override
            public void startAction() {
            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean b, String s, int i, int i1, String s1) {
            }
        });


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab positions to content. 0 is scene lessons with the study-circle link, 1
                // is IELTS with the exam icon, 2 is KET and 3 is PET. Any other position changes
                // nothing.
                int selectedTabPosition = tab.getPosition();
                switch (selectedTabPosition) {
                    case 0:
                        imgIcon.setVisibility(View.GONE);
                        tvStudyCircle.setVisibility(View.VISIBLE);
                        replaceFragment(SceneLessonFragment.Companion.createFragment());
                        break;
                    case 1:
                        imgIcon.setVisibility(View.VISIBLE);
                        tvStudyCircle.setVisibility(View.GONE);
                        replaceFragment(IeltsFragment.Companion.createFragment());
                        break;
                    case 2:
                        imgIcon.setVisibility(View.GONE);
                        tvStudyCircle.setVisibility(View.GONE);
                        replaceFragment(KetFragment.createFragment());
                        break;
                    case 3:
                        imgIcon.setVisibility(View.GONE);
                        tvStudyCircle.setVisibility(View.GONE);
                        replaceFragment(PetFragment.createFragment());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab is ignored, so tapping it again does not rebuild the
            // child fragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Choosing a part resets the season to the first one, or null when there are none, and
        // moves the season highlight back to index 0.
        partAdapter = new homePartAdapter(activity, parts);
        partAdapter.setOnClickListener(new homePartAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                if (parts != null && !parts.isEmpty()) {
                    if (position < parts.size()) {
                        partSelect = parts.get(position);
                        if (partSelect != null) {
                            if (seasons != null && seasons.size() > 0) {
                                seasonSelect = seasons.get(0);
                            } else {
                                seasonSelect = null;
                            }

                            seasonsAdapter.setSeasonSelect(0);
                        }
                    }
                }
                // Cleared on every part click, even when the position was out of range.
                ieltsSubTopicHeight = 0;
            }
        });


        seasons_manager = new LinearLayoutManager(activity);
        seasons_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seasons_manager.supportsPredictiveItemAnimations();

        seasonsAdapter = new homeSeasonAdapter(activity);
        // The two season adapters mirror each other: a pick in one moves the highlight in the
        // other. Both act only while a part is selected.
        seasonsAdapter.setOnClickListener(new homeSeasonAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                if (partSelect != null) {
                    if (seasons != null && !seasons.isEmpty() && position < seasons.size()) {
                        seasonSelect = seasons.get(position);
                        sub_topic_time_adapter.setSeasonSelect(position);
                    } else {
                        // An out-of-range position clears the season but leaves the grid highlight
                        // as it was.
                        seasonSelect = null;
                    }
                }
            }
        });
        // Three-column vertical grid for the sub-topic season list.
        sub_topic_time_manager = new GridLayoutManager(activity, 3);
        sub_topic_time_manager.setOrientation(GridLayoutManager.VERTICAL);
        sub_topic_time_manager.supportsPredictiveItemAnimations();

        sub_topic_time_adapter = new homeSeasonAdapter(activity);
        sub_topic_time_adapter.setOnClickListener(new homeSeasonAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                if (partSelect != null) {
                    if (seasons != null && seasons.size() > 0 && position < seasons.size()) {
                        seasonSelect = seasons.get(position);
                        seasonsAdapter.setSeasonSelect(position);
                    } else {
                        // Unlike the strip handler above, an out-of-range pick here also moves the
                        // strip highlight back to 0.
                        seasonSelect = null;
                        seasonsAdapter.setSeasonSelect(0);
                    }
                }
            }
        });


        // The coupon entry plays R.anim.menu_coupon once here. A tap opens the VIP purchase page.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.menu_coupon);
        coupon_menu_activity_container.startAnimation(animation);
        coupon_menu_activity_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });

        /**
         * 初始化熟练度相关
         */
        initProficiencyScore();
        /**
         * 初始化学习
         */
        initDailyStats();
        initListener();

    }

    /**
     * Binds the proficiency card views that updateProficiencyScore fills. It must run before that
     * method, which initData and refreshUserInfo call.
     */
    private void initProficiencyScore() {
        my_proficiency_container = view.findViewById(R.id.my_proficiency_container);
        proficiency_cefr = view.findViewById(R.id.proficiency_cefr);
        proficiency_cefr_zh = view.findViewById(R.id.proficiency_cefr_zh);
        proficiency_score = view.findViewById(R.id.proficiency_score);
        score_progress = view.findViewById(R.id.score_progress);
        proficiency_next_level = view.findViewById(R.id.proficiency_next_level);
    }

    /**
     * Binds the streak, learning-time, leaderboard and chestnut views that updateDailyStats writes
     * to.
     */
    private void initDailyStats() {
        menu_streak = view.findViewById(R.id.menu_streak);
        streak_icon = view.findViewById(R.id.streak_icon);
        streak_text = view.findViewById(R.id.streak_text);
        streak_badge = view.findViewById(R.id.streak_badge);

        menu_learning_time_stats = view.findViewById(R.id.menu_learning_time);
        menu_learning_time_text = view.findViewById(R.id.menu_learning_time_text);

        menu_leaderboard = view.findViewById(R.id.menu_leaderboard);
        leaderboard_rank_text = view.findViewById(R.id.leaderboard_rank_text);

        menu_chestnut = view.findViewById(R.id.menu_chestnut);
        menu_chestnut_text = view.findViewById(R.id.menu_chestnut_text);
    }


    private void initListener() {
        // applySingleDebouncing drops repeat taps on each wrapped view, so these handlers need no
        // fast-click check of their own.
        ClickUtils.applySingleDebouncing(view.findViewById(R.id.ai_human_container), this);
        // Opening the details hides the notice and persists that it was seen, so initView keeps it
        // hidden from then on.
        ClickUtils.applySingleDebouncing(my_proficiency_container, v -> {
            MyProficiencyDetailsActivity.show(activity);
            task_notice.setVisibility(View.GONE);
            SPManager.setProficiencyDetailsShown(true);
        });
        ClickUtils.applySingleDebouncing(menu_streak, v -> {
            // snowballChallengeInfo is null until loadSnowballChallengeInfo returns, so an early
            // tap passes null to the activity.
            SnowballChallengeActivity.start(activity, snowballChallengeInfo);
        });
        ClickUtils.applySingleDebouncing(menu_learning_time_stats,v -> {
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity.class);
            intent.putExtra("weburl", stringConfig.reportUrl);
            intent.putExtra("title", "我的学习");
            startActivity(intent);
        });

        ClickUtils.applySingleDebouncing(menu_leaderboard, v -> {
            Intent intent = new Intent(activity, LeaderboardActivity.class);
            startActivity(intent);
        });

        ClickUtils.applySingleDebouncing(menu_chestnut, v -> {
            StoreActivity.show(activity);
        });

        // Confirming the customer dialog starts a mini program through the IWXAPI. If the
        // application holds no API instance, one is created with config.APP_ID.
        tvStudyCircle.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            CustomerDialog customerDialog = new CustomerDialog(activity);
            customerDialog.setOnConfirmListener(new CustomerDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    String APP_ID = config.APP_ID;
                    IWXAPI api = MyApplication.getInstance().getApi();
                    if (api == null) api = WXAPIFactory.createWXAPI(activity, APP_ID);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "gh_000000000000"; // 填小程序原始id
                    req.path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";                  ////拉起小程序页面的可带参的路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            });
            customerDialog.show();
        });
        banner.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            WebActivity.start(activity, festivalUrl, "");
        });
        imgIcon.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            IeltsExamDialog dialog = new IeltsExamDialog(activity);
            dialog.show();
        });

        layoutVip.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // Reports the VIP click together with whether the coupon countdown tip is visible,
            // then opens VIP recharge.
            reportClickVipEvent(pageName, imgVipTip.getVisibility() == View.VISIBLE);
            gotoVipRecharge();
        });


        // These two views route to onClick and its 500 ms debounce instead of a lambda.
        tvFree.setOnClickListener(this);
        home_menu_activity.setOnClickListener(this);

    }

    private void judgeTaskStatus() {
        // Fetches only when all three cached responses are null. After refreshTask this is always
        // true; otherwise the cached daily tasks are reused.
        if (limitBeginnerTaskResponse == null && AiBeginnerTaskResponse == null && dailyTasksActivityInfoResponse == null) {
            // zip emits once, after all three requests succeed. If any request fails, the stream
            // errors, the error consumer ignores it and the three fields stay null.
            Observable<combineInfo> observable = Observable.zip(
                    ServerManager.limitTaskGetActivityInfoObserve(),
                    ServerManager.aiTaskGetActivityInfoObserve(),
                    ServerManager.taskGetActivityInfoObserve(),
                    (one, two, three) -> new combineInfo(one, two, three) {
                    });
            // Requests run on the shared thread pool and the result is handled on the main thread,
            // where the dialogs and views below are touched.
            observable.subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<combineInfo>() {
                        @Override
                        public void accept(combineInfo combinedResponse) throws Throwable {
                            try{
                                limitBeginnerTaskResponse = combinedResponse.getLimit();
                                if (limitBeginnerTaskResponse != null) {
                                    if (limitBeginnerTaskResponse.getInfo() != null) {
                                        // The server sends expiration in seconds, which is
                                        // converted to milliseconds before being stored. For
                                        // example, 86,400 s becomes 86,400,000 ms, and judgeLimit
                                        // and judgeAi compare the stored values with
                                        // System.currentTimeMillis().
                                        L.i("当前时长是否大于到期时长：" + (System.currentTimeMillis() > limitBeginnerTaskResponse.getInfo().getExpirationTimestamp() * 1000L));
                                        SPManager.INSTANCE.setNewPersonTime(limitBeginnerTaskResponse.getInfo().getExpirationTimestamp() * 1000L);

                                    }
                                }
                                AiBeginnerTaskResponse = combinedResponse.getAi();
                                if (AiBeginnerTaskResponse != null) {
                                    if (AiBeginnerTaskResponse.getInfo() != null) {
                                        SPManager.INSTANCE.setNewAiTime(AiBeginnerTaskResponse.getInfo().getExpirationTimestamp() * 1000L);
                                    }
                                }
                                dailyTasksActivityInfoResponse = combinedResponse.getDaily();
                                activityDailyTaskInfo = dailyTasksActivityInfoResponse.getInfo();
                                // Sets the shared punch-in counter to the server's cumulative
                                // check-in days, replacing the local increment from finishTask.
                                DataCenter.getInstance().totalPunchInDays = activityDailyTaskInfo.getStat().cumulativeCheckedInDays;
                                // Prompt selection runs here, after all three task responses have
                                // arrived, so it happens once per successful refresh.
                                judgeMenuDialog();
                                L.i("当前新手任务时间为：" + SPManager.INSTANCE.getNewPersonTime() + ", 当前时间戳：" + System.currentTimeMillis());

                                showDaily();
                            }catch (Exception e){
                                // Any exception, such as a missing daily info or stat, is sent to
                                // the crash reporter. The steps after the failing line are then
                                // skipped for this refresh.
                                CrashReport.postCatchedException(e);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {

                        }
                    });
        } else {
            // Cached daily info is still current, so the task list is taken from it without a
            // request.
            showDaily();
        }


    }

    /**
     * True only when the beginner response, its info and stat are present, the stored expiry is
     * still in the future, and the tasks are not completed. Any null makes it false.
     */
    private boolean judgeLimit() {
        return limitBeginnerTaskResponse != null &&
                limitBeginnerTaskResponse.getInfo() != null &&
                limitBeginnerTaskResponse.getInfo().getStat() != null &&
                SPManager.INSTANCE.getNewPersonTime() > System.currentTimeMillis() &&
                !limitBeginnerTaskResponse.getInfo().getStat().isCompleted();
    }

    private void showLimit() {
        // The label set here doubles as a mode flag: showTask compares the label text with this
        // string to open the limited-task dialog.
        menu_task_text.setText(getResources().getString(R.string.get_vip));
        menuTaskGift.setVisibility(View.VISIBLE);
        if (limitBeginnerTaskResponse != null && limitBeginnerTaskResponse.getInfo() != null) {
            if (limitBeginnerTaskResponse.getInfo().getTasks() != null) {
                if (limitBeginnerTaskResponse.getInfo().getStat() != null) {
                    // The span count equals the total task count, so every task sits in one row;
                    // for example, 5 tasks give 5 columns.
                    taskManager = new GridLayoutManager(activity, limitBeginnerTaskResponse.getInfo().getStat().getTotalTaskCount());
                    taskManager.setOrientation(GridLayoutManager.VERTICAL);
                    taskManager.supportsPredictiveItemAnimations();

                    taskAdapter.setLimitTasks(limitBeginnerTaskResponse.getInfo().getTasks(), limitBeginnerTaskResponse.getInfo().getStat().getCompletedTaskCount());
                }
            }
        }
    }

    /**
     * Same test as judgeLimit, applied to the AI beginner tasks and their own stored expiry.
     */
    private boolean judgeAi() {
        return AiBeginnerTaskResponse != null &&
                AiBeginnerTaskResponse.getInfo() != null &&
                AiBeginnerTaskResponse.getInfo().getStat() != null &&
                SPManager.INSTANCE.getNewAiTime() > System.currentTimeMillis() &&
                !AiBeginnerTaskResponse.getInfo().getStat().isCompleted();
    }

    private void showAiTask() {
        // Sets the label that showTask matches to open the AI task dialog instead of the daily
        // one.
        menu_task_text.setText(getResources().getString(R.string.ai_lesson));
        menuTaskGift.setVisibility(View.VISIBLE);
        if (AiBeginnerTaskResponse != null && AiBeginnerTaskResponse.getInfo() != null) {
            if (AiBeginnerTaskResponse.getInfo().getTasks() != null) {
                if (AiBeginnerTaskResponse.getInfo().getStat() != null) {
                    taskManager = new GridLayoutManager(activity, AiBeginnerTaskResponse.getInfo().getStat().getTotalTaskCount());
                    taskManager.setOrientation(GridLayoutManager.VERTICAL);
                    taskManager.supportsPredictiveItemAnimations();

                    taskAdapter.setLimitTasks(AiBeginnerTaskResponse.getInfo().getTasks(), AiBeginnerTaskResponse.getInfo().getStat().getCompletedTaskCount());
                }
            }
        }
    }

    /**
     * Copies the daily task list that showDailyTask hands to its dialog. When no daily info has
     * loaded, the previous list is kept.
     */
    private void showDaily() {
        L.i(TAG, "showDaily");
        if (activityDailyTaskInfo != null) {
            tasks = activityDailyTaskInfo.getTasks();
        }

    }

    /**
     * Reset to 0 whenever an IELTS part is clicked.
     */
    private int ieltsSubTopicHeight = 0;

    @Override
    public void speakStart() {

    }

    @Override
    public void speakFinish() {

    }

    /**
     * Kept as a field so onResume can reload its tasks while it is showing.
     */
    private LimitTaskDialog limitTaskDialog;

    private void showLimitTaskDialog() {
        limitTaskDialog = new LimitTaskDialog(activity, R.style.bottom_sheet_dialog, new TaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String content) {
                // Completing a task forces a full reload of all three task responses and refreshes
                // the user, since a reward may change VIP state.
                refreshTask();
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
            }

            @Override
            public void startActivity() {
                start(scenarioEnum.SCENARIO_FREE_CHAT.name());
            }
        }, false);
        limitTaskDialog.setCancelable(true);
        // A peek height equal to the screen height makes the bottom sheet open fully expanded.
        limitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(activity));
        limitTaskDialog.show();
    }

    private void showAiTaskDialog() {
        AiLimitTaskDialog aiLimitTaskDialog = new AiLimitTaskDialog(activity, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String content) {
                refreshTask();
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
            }


        }, false);
        aiLimitTaskDialog.setCancelable(true);
        aiLimitTaskDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(activity));
        // Shown only while the activity is alive, so a late call after finish does not show the
        // sheet.
        if (!activity.isDestroyed() && !activity.isFinishing())
            aiLimitTaskDialog.show();
    }

    private void showDailyTask() {
        taskDialog aim = new taskDialog(activity, R.style.bottom_sheet_dialog, tasks, new TaskListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String content) {
                // A daily task click reloads only the daily activity info, not the two beginner
                // responses.
                getTaskInfo();
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }

            }


        });
        aim.setCancelable(true);
        aim.show();
    }

    private void showTask() {
        // Does nothing until a task list exists. The dialog is then chosen by the current label
        // text: the VIP label opens the limited tasks, the AI lesson label opens the AI tasks, and
        // anything else opens the daily tasks.
        if (tasks == null)
            return;
        if (menu_task_text.getText().toString().equals(getResources().getString(R.string.get_vip))) {
            showLimitTaskDialog();
        } else if (menu_task_text.getText().toString().equals(getResources().getString(R.string.ai_lesson))) {
            showAiTaskDialog();
        } else {
            showDailyTask();
        }
    }

    /**
     * Clears all three cached responses so judgeTaskStatus fetches them again together.
     */
    private void refreshTask() {
        limitBeginnerTaskResponse = null;
        AiBeginnerTaskResponse = null;
        dailyTasksActivityInfoResponse = null;
        judgeTaskStatus();

    }


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }


    /**
     * Swaps the child fragment in R.id.content only while attached and before the child manager
     * has saved state. A request made after that point is dropped, not deferred.
     */
    private void replaceFragment(Fragment fragment) {
        if (isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.content, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onCountFinish() {
    }


    @Override
    public void onFreeHide() {
        // Animates the layout change before removing the overlay. If either view is missing,
        // nothing happens.
        if (container != null && translucencyView != null) {
            ViewUtils.innerShowDelayedTransitionAnimation(container);
            container.removeView(translucencyView);
        }
    }

    private void showCheck() {
        // Closing the check dialog through its callback reloads every task response.
        checkDialog dialog = new checkDialog(activity, R.style.bottom_sheet_dialog, view -> refreshTask());
        dialog.setOnDismissListener(dialog1 -> {
            SPManager.INSTANCE.getShowCheck();
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Sends page_enter or page_leave analytics with the "page" value as visibility changes. Any
     * reporting exception is swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser) {
                //友盟统计打开页面
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("page", page);
                reportUtils.reportUM(activity, "page_enter", map);
            } else {
                //友盟统计退出页面
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("page", page);
                reportUtils.reportUM(activity, "page_leave", map);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                // Handles request code 5 only. Starting from true, any non-granted result flips
                // the flag.
                boolean haveAllGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        haveAllGranted = false;
                        break;
                    }
                }
                // An empty result array skips the loop but still counts as failure, because its
                // length is 0. The dialog then offers the app's system settings page, where the
                // notification permission can be granted by hand.
                if (grantResults == null || grantResults.length <= 0 || !haveAllGranted) {
                    MaterialDialog.Builder builder = new MaterialDialog
                            .Builder(activity)
                            .content("前往授予通知权限")
                            .title("获取权限失败")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (ClickUtil.FastClick()) {
                                        return;
                                    }
                                    Intent localIntent = new Intent();
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package",
                                            activity.getPackageName(), null));
                                    activity.startActivity(localIntent);
                                }
                            }).cancelable(false)
                            .positiveText("确定")
                            .negativeText("取消");
                    builder.show();
                }
                break;
            default:
                break;


        }
    }

    /**
     * Stores the cumulative check-in days in DataCenter. A response without info leaves the old
     * value.
     */
    private void getCheckInInfo() {
        ServerManager.signInfo(new MyObserver<GetDailyCheckInActivityInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {

            }

            @Override
            protected void onData(GetDailyCheckInActivityInfoResponse getDailyCheckInActivityInfoResponse) {
                ActivityDailyCheckInInfo activityDailyCheckInInfo = getDailyCheckInActivityInfoResponse.getInfo();
                if (activityDailyCheckInInfo == null)
                    return;
                DataCenter.getInstance().totalCheckInDays = activityDailyCheckInInfo.getCumulativeCheckInDays();
            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * 获取任务信息
     */
    private void getTaskInfo() {
        // Refreshes only the daily task info and the task list derived from it; the beginner
        // responses are not touched.
        L.i("20240605", "getTaskInfo");
        ServerManager.taskGetActivityInfo(new MyObserver<GetDailyTasksActivityInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetDailyTasksActivityInfoResponse getDailyTasksActivityInfoResponse) {
                if (getDailyTasksActivityInfoResponse != null) {
                    if (getDailyTasksActivityInfoResponse.getInfo() != null) {
                        activityDailyTaskInfo = getDailyTasksActivityInfoResponse.getInfo();
                        L.i(TAG, "getTaskInfo");
                        showDaily();
                    }
                }
            }


            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public void onCouponRefresh() {
    }

    /**
     * First unused coupon from the latest getCoupon reply; setCoupon reads its end time and name.
     */
    private UserCoupon couponShow;

    private void setCoupon() {
        // Ticks once a second. From 0 to 1499 it only advances the counter and redraws. At -1 or
        // 1500 it resets to 0 and refetches. Starting at -1, the first tick fetches, and later
        // fetches come every 1501 ticks, about 25 minutes.
        if (couponTime < 1500 && couponTime != -1) {
            couponTime++;
            if (couponShow != null) {
                if (coupon_menu_activity_time != null && coupon_menu_activity_time.getVisibility() == View.VISIBLE) {
                    // validEndAt is in seconds and is converted to milliseconds before the
                    // remaining time is formatted.
                    coupon_menu_activity_time.setText("仅剩 " + (TimeUtils.getHHMM(System.currentTimeMillis(), couponShow.getValidEndAt() * 1000L)));
                }
                if (couponShow.getCoupon() != null) {
                    if (couponShow.getCoupon().getName().equals("社群福利券")) {

                        // The icon is picked by exact coupon name, with a generic image for any
                        // other name. isAdded guards each resource lookup.
                        if (isAdded())
                            coupon_menu_activity_img.setBackground(activity.getResources().getDrawable(R.mipmap.coupon_association));
                    } else if (couponShow.getCoupon().getName().equals("新人专享券")) {
                        if (isAdded())
                            coupon_menu_activity_img.setBackground(activity.getResources().getDrawable(R.mipmap.coupon_new));
                    } else {
                        if (isAdded())
                            coupon_menu_activity_img.setBackground(activity.getResources().getDrawable(R.mipmap.coupon_none));
                    }
                }
            }
        } else {
            couponTime = 0;
            getCoupon();
        }

        // Reschedules itself on the countdown view, so the loop runs as long as that view
        // reference is non-null.
        if (coupon_menu_activity_time != null) {
            coupon_menu_activity_time.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCoupon();
                }
            }, 1000);
        }

    }

    @Override
    public void portraitChange() {

    }

    @Override
    public void initData() {
        L.i("20240605", "initdata");
        // Registers this fragment for the free-hide callback and fills the proficiency card from
        // the cached user.
        DataCenter.getInstance().setShowFreeListener(this);
        updateProficiencyScore();
    }

    private void refreshUserInfo() {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse != null && getUserInfoResponse.getUserDetail() != null && getUserInfoResponse.getUserDetail().getSummary() != null) {
                    UserDetail userDetail = getUserInfoResponse.getUserDetail();
                    // Binds the push alias to the user's id, so pushes can target this user.
                    JPushInterface.setAlias(activity, 1, userDetail.getSummary().getId());
                    // A positive coupon count is stored and starts the VIP countdown tip; zero
                    // hides the tip.
                    if (userDetail.getSummary().getUserStat().getAvailableCouponCount() > 0) {
                        SPManager.INSTANCE.setCouponCount(userDetail.getSummary().getUserStat().getAvailableCouponCount());
                        setStartTime();
                    } else {
                        imgVipTip.setVisibility(View.GONE);
                    }
                    userUtil.refreshUserInfo(activity, userDetail);

                    // Both views are redrawn after userUtil.refreshUserInfo has processed the new
                    // detail.
                    updateProficiencyScore();
                    updateDailyStats();
                } else {
                    // A response without user detail or summary only shows a toast, and the cards
                    // keep their old values.
                    ToastUtils.showShort(activity, "获取用户信息错误:用户信息为空");
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });

    }

    private void updateProficiencyScore() {
        UserDetail userDetail = DataCenter.getInstance().getUser();
        if (userDetail != null && userDetail.getSummary() != null) {
            if (userDetail.getSummary().getEnglishLevel() != null) {
                UserLanguageProficiency englishLevel = userDetail.getSummary().getEnglishLevel().englishProficiency;
                // Falls back to the default proficiency when the level has no proficiency object,
                // so the card still shows a level.
                if (englishLevel == null) {
                    englishLevel = UserLanguageProficiency.getDefault();
                }

                proficiency_cefr.setText(englishLevel.getCefrLevel().getRawValue());
                proficiency_cefr_zh.setText(englishLevel.getDifficulty().getZhLevel());

                // updateProficiencyScore
                proficiency_score.setText(englishLevel.getOverallScoreProgressText());
                score_progress.setMax(100);
                // The progress fraction is scaled to 0–100 and truncated; for example, 0.375 gives
                // 37.
                score_progress.setProgress((int) (englishLevel.getCurrentCEFRLevelProgress() * 100.0F));
                // updateNextLevel
                proficiency_next_level.setText(englishLevel.getCurrentCEFRLevelDescription());
            }
        }
    }

    private void setStartTime() {
        // Passes the tip view and the fragment's compositeDisposable to the shared countdown
        // helper.
        VipWithCouponCountdown.INSTANCE.updateCouponCountdown(imgVipTip, compositeDisposable);
    }


    /**
     * Hides the coupon entry (the "empty" state); hideEmpty shows it again.
     */
    private void showEmpty() {
        coupon_menu_activity_container.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        coupon_menu_activity_container.setVisibility(View.VISIBLE);
    }

    private void getCoupon() {
        ListRequest listRequest = new ListRequest();
        listRequest.setPageToken("");
        // Requests up to 200 coupons in one page, starting from an empty page token.
        listRequest.setPageSize(200);
        ListUserCouponsRequest listUserCouponRequest = new ListUserCouponsRequest();
        listUserCouponRequest.setListRequest(listRequest);
        ServerManager.getUserCouponList(listUserCouponRequest, new MyObserver<ListUserCouponsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListUserCouponsResponse listUserCouponsResponse) {
                if (listUserCouponsResponse != null) {
                    if (listUserCouponsResponse.getCoupons() == null || listUserCouponsResponse.getCoupons().isEmpty()) {
                        showEmpty();
                    } else {
                        long nowTime = System.currentTimeMillis();
                        // Hidden first and shown again only when an unused coupon is found. The
                        // first unused coupon in server order becomes couponShow.
                        showEmpty();
                        for (UserCoupon userCoupon : listUserCouponsResponse.getCoupons()) {
                            if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_UNUSED.name())) {
                                couponShow = userCoupon;
                                hideEmpty();
                                break;
                            }
                        }
                    }
                } else {
                    showEmpty();
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A failed request hides the coupon entry, the same as an empty list.
                showEmpty();
            }

            @Override
            protected void onEnd() {

            }
        });

    }

    /**
     * Latest snowball challenge info. It is null until the first reply and is read by
     * updateDailyStats and the streak click.
     */
    private SnowballChallengeInfo snowballChallengeInfo;

    private void loadSnowballChallengeInfo() {
        // Calls the API directly through the token-carrying Retrofit instance and runs it on the
        // shared pool, delivering on the main thread.
        SnowballChallengeApi api = RetrofitManager.getInstance().getRetrofitToken().create(SnowballChallengeApi.class);
        api.getCurrentSnowballChallengeInfo(ApiRequest.getEmptyRequestBody())
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<GetCurrentSnowballChallengeInfoEnvelope.Response>() {
                    @Override
                    protected void onBegin(Disposable d) {
                        bindRxCycleLife(d);
                    }

                    @Override
                    protected void onData(GetCurrentSnowballChallengeInfoEnvelope.Response data) {
                        snowballChallengeInfo = data.getInfo();
                        // A reply without info sets the streak days to 0 and leaves
                        // snowballChallengeInfo null, so the stats show the empty state.
                        DataCenter.getInstance().totalWinningStreakDays = snowballChallengeInfo != null ? snowballChallengeInfo.getCumulativeStreakDays() : 0;
                        updateDailyStats();
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                        // A failed load only logs; the previous snowball info and stats stay on
                        // screen.
                        L.i(TAG, "加载滚雪球连胜挑战信息失败: " + (errorResult != null ? errorResult.getMsg() : ""));
                    }

                    @Override
                    protected void onEnd() {

                    }
                });
    }


    private void updateDailyStats() {
        UserDetail userDetail = DataCenter.getInstance().getUser();
        if(userDetail != null && userDetail.getSummary() != null) {
            // Daily learning time arrives in seconds and is shown in minutes with one decimal. A
            // trailing ".0" is removed: 90 s gives "1.5" and 120 s gives "2".
            float totalSeconds = userDetail.getSummary().getUserStat().getDailyStat().dailyLearningTime;
            // 转换为分钟（/60），并保留一位小数
            float totalMinutes = totalSeconds / 60;
            String timeText = String.format("%.1f", totalMinutes);
            if (timeText.endsWith(".0")) {
                timeText = timeText.substring(0, timeText.length() - 2);
            }
            menu_learning_time_text.setText(timeText + "分钟");
        } else {
            menu_learning_time_text.setText("0分钟");
        }

        // 更新栗子分数
        if(userDetail != null) {
            long chestnutScore = userDetail.getChestnutScore();
            menu_chestnut_text.setText(String.valueOf(chestnutScore));
        }

        int rank = snowballChallengeInfo != null ? snowballChallengeInfo.getMyStreakRank() : 0;
        // Ranks above 999 show as "999+"; missing info shows rank 0.
        if (rank > 999) {
            leaderboard_rank_text.setText("999+");
        } else {
            leaderboard_rank_text.setText(String.valueOf(rank));
        }

        if (snowballChallengeInfo != null) {
            streak_text.setText(snowballChallengeInfo.getCumulativeStreakDays() + "天");
            if (snowballChallengeInfo.isTodayWin()) {
                streak_icon.setImageResource(R.drawable.ic_streak_winning);
            } else {
                streak_icon.setImageResource(R.drawable.ic_streak_winning_inactive);
            }

            // Only the first matching badge is shown. A missing unfinished period shows the
            // notice. Otherwise a streak that can be remedied shows the remedy icon, no win today
            // shows the notice, and claimable period or cumulative rewards show the reward icon.
            // If none apply, the badge is hidden.
            if (!snowballChallengeInfo.getHasUnfinishedChallengePeriod()) {
                streak_badge.setVisibility(View.VISIBLE);
                streak_badge.setImageResource(R.drawable.ic_notice_badge);
            } else if (snowballChallengeInfo.isWinningStreakNeedsRemedied()) {
                streak_badge.setVisibility(View.VISIBLE);
                streak_badge.setImageResource(R.drawable.ic_can_remedy);
            } else if (!snowballChallengeInfo.isTodayWin()) {
                streak_badge.setVisibility(View.VISIBLE);
                streak_badge.setImageResource(R.drawable.ic_notice_badge);
            } else if (snowballChallengeInfo.getCanClaimPeriodRewards() || snowballChallengeInfo.getCanClaimCumulativeTaskRewards()) {
                streak_badge.setVisibility(View.VISIBLE);
                streak_badge.setImageResource(R.drawable.ic_can_claim_reward);
            } else {
                streak_badge.setVisibility(View.GONE);
            }
        } else {
            // Without snowball info the streak reads "0天" with the inactive icon and no badge.
            streak_text.setText("0天");
            streak_icon.setImageResource(R.drawable.ic_streak_winning_inactive);
            streak_badge.setVisibility(View.GONE);
        }
    }
}
