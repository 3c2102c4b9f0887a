/*
 * Runs the home screen: a three-page ViewPager that drives a bottom grid tab bar, the page
 * background and a notification-permission banner. On create it first routes any deep link, or one
 * cached from an earlier launch. It then builds the pages and views, asks the server for app
 * update info, and registers itself in DataCenter as the shared plan fetcher until it is
 * destroyed. Each resume does four things: it resets the daily local counter, re-checks the
 * market-evaluation activity until it is recorded as joined, triggers the user refresh listener,
 * and reloads the course plan. The reloaded plan is pushed to every PlanRefresh registered in
 * DataCenter. Update info can open a dialog that leads to an in-app download and install, passing
 * through the unknown-sources settings screen when install permission is missing.
 */
package com.prironex.android.activity.main;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.anylife.downloadinstaller.DownloadInstaller;
import com.anylife.downloadinstaller.DownloadProgressCallBack;
import com.blankj.utilcode.util.ClickUtils;
import com.dylanc.activityresult.launcher.StartActivityLauncher;
import com.prironex.android.R;
import com.prironex.android.activity.agreement.AgreementActivity;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.MainFragmentPagerAdapter;
import com.prironex.android.adapter.mainButtonAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.constant.Constants;
import com.prironex.android.database.AppDataBase;
import com.prironex.android.dialog.MarketEvaluationDialog;
import com.prironex.android.dialog.questionnarie.SurveyManager;
import com.prironex.android.entity.User;
import com.prironex.android.listener.PlanFetcher;
import com.prironex.android.listener.PlanRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.banner.appTypeEnum;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_Filter;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_Sort;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_SortEnum;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanResponse;
import com.prironex.android.model.lesson.customization.Sort_Field;
import com.prironex.android.model.page;
import com.prironex.android.model.refresh.GetAppInfoRequest;
import com.prironex.android.model.refresh.GetAppInfoResponse;
import com.prironex.android.model.refresh.GetAppInfoResponse_MarketInfo;
import com.prironex.android.model.refresh.updateStatusEnum;
import com.prironex.android.model.refresh.updateTypeEnum;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.vocabulary.WordQuerySortOrderEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.CacheInitializer;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.NotificationManager;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.TvRecyclerView;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * Implements PlanFetcher so other code holding DataCenter's planFetcher can trigger the same plan
 * reload that onResume performs.
 */
public class MainActivity extends BaseActivity implements PlanFetcher {
    private final String TAG = "MainActivity";
    /**
     * Position of the "我的" page in pageList. The list holds page ids 1, 2 and 4 in that order, so
     * id 4 sits at position 2. The background choice and the notification banner rule both compare
     * the current item against this value.
     */
    private static final int TAB_INDEX_MINE = 2;
    //ViewPager
    private ViewPager main_viewpager;
    //viewPager的适配器
    private MainFragmentPagerAdapter mainAdapter;
    //底部列表
    private List<page> pageList;
    //viewpager页码滑动监听
    private ViewPager.OnPageChangeListener opcl;
    //底部列表
    private TvRecyclerView main_tab;
    //底部列表适配器
    private mainButtonAdapter buttonAdapter;
    //底部列表GridManager
    private GridLayoutManager botton_manager;
    //底部背景
    private RelativeLayout main_container;

    private List<ConversationV2> conversations;

    /**
     * Request code matched in onRequestPermissionsResult; a denial there sends the user to the
     * unknown-sources settings screen.
     */
    private final int INSTALL_APK_REQUESTCODE = 10001;
    /**
     * Request code for the unknown-sources settings screen. onActivityResult matches it to
     * re-check install permission and retry the download.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 10000;

    private RelativeLayout main_one_day_vip;
    private RelativeLayout main_one_day_vip_step_1, main_one_day_vip_step_2;
    private ImageView main_one_day_vip_step2_btn;
    private ImageView mine_vip_gift, mine_vip_gift_bg, mine_vip_gift_btn;

    /**
     * Cleared on the first onResume.
     */
    private boolean isInitial = true;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 首页必需事件
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheInitializer.initializeAll(this);
        setContentView(R.layout.activity_main);
        // Resets the JPush launcher badge to zero each time the activity is created.
        JPushInterface.setBadgeNumber(this, 0);

        // Deep links are routed before any view exists. When no token is saved, jumpActivity
        // starts the agreement screen and calls finish(), yet the remaining setup below still runs
        // in this call.
        getUriData(getIntent());

        //初始化对象
        initObject();
        //初始化控件
        initView();
        // Starts the update check; the update dialog can only appear later, when the server
        // response arrives.
        getVersion(this);
        initData();
        L.i("20240612", "getRegistrationID");
        L.i("20240612", JPushInterface.getRegistrationID(this));

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        if (data != null) {
            L.i(TAG, "获取到的action为：" + action + ", linkData为：" + data);
        }

        // Math.random() is in [0,1), so the stored index is 0 to 5. For example, 0.97 times 6 is
        // 5.82, which the cast turns into 5; the value 6 is never stored.
        SPManager.INSTANCE.setRandomIndex((int) (Math.random() * 6));
        // Paired with the reset to null in onDestroy, so DataCenter's reference to this activity
        // lasts only for the activity's lifetime.
        DataCenter.getInstance().planFetcher = this;

        startBindInviteCodeFromClipboard();

        SurveyManager.preloadUserSurvey();
    }

    /**
     * Link data is saved in config.cacheData before routing. When an intent carries no data, the
     * cached string is parsed and routed again. Nothing here clears that cache, so the same link
     * is routed again on later creates or new intents that lack data.
     */
    private void getUriData(Intent intent) {
        L.i(TAG, "getUriData");
        Uri linkData = intent.getData();
        if (linkData != null) {
            String str = linkData.toString();
            L.i("首页获取, 获取到的uri为：" + linkData);
            config.cacheData = str;
            jumpActivity(linkData, str);
        } else {
            if (!TextUtils.isEmpty(config.cacheData)) {
                String cacheData = config.cacheData;
                jumpActivity(Uri.parse(cacheData), cacheData);
            }
        }
    }

    /**
     * Routing requires a saved token; without one, the agreement screen opens and this activity
     * finishes, whatever the link is. With a token, the string prefix picks the target. The
     * courseBasics case passes courseId and coursePackageId as read, which can be null. The
     * outline case skips empty package ids. The businessWeb case opens the url parameter with an
     * empty title. Any other link is ignored.
     */
    private void jumpActivity(Uri linkData, String str) {
        if (!TextUtils.isEmpty(SPManager.INSTANCE.getToken())) {
            if (str.startsWith("prironex://courseBasics")) {
                String courseId = linkData.getQueryParameter("courseId");
                String coursePackageId = linkData.getQueryParameter("coursePackageId");
                LessonActivity.start(this, courseId, coursePackageId, true);
            } else if (str.startsWith("prironex://coursePackageOutline")) {
                String coursePackageId = linkData.getQueryParameter("coursePackageId");
                L.i("获取到的coursePackageId为：" + coursePackageId);
                if (!TextUtils.isEmpty(coursePackageId)) {
                    CoursePackageActivity.start(this, coursePackageId, true,null);
                }
            } else if (str.startsWith("prironex://businessWeb")) {
                String url = linkData.getQueryParameter("url");
                WebActivity.start(this, url, "");
            }
        } else {
            AgreementActivity.start(this);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            getUriData(intent);

            boolean showMarket = intent.getBooleanExtra("showMarket", false);
            String targetCourse = intent.getStringExtra(Constants.INSTANCE.getRELEASE_COURSE());
            if (showMarket) {
                MarketEvaluationDialog marketEvaluationDialog = new MarketEvaluationDialog(MainActivity.this,
                        R.style.bottom_sheet_dialog);
                marketEvaluationDialog.setCancelable(true);
                marketEvaluationDialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.i(TAG, "onResume1");
        updateNotificationBannerVisibility();
        // Once the server reports the market-evaluation activity as joined, that flag is saved as
        // true and this request is no longer sent on later resumes.
        if (!SPManager.INSTANCE.getMarketGift()) {
            checkTaskActivity();
        }

        // The local user row is updated before the user refresh and plan reload; the row update
        // runs on a pool thread, so it can finish after them.
        updateLocalData();
        refreshUser();
        getPlan();

        if (isInitial) {
            isInitial = false;
        }
    }

    private void updateLocalData() {
        // Runs on the shared thread pool because it reads and writes the local database.
        ExecutorsHelper.Companion.getThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // Precondition: DataCenter must already hold a user with a summary, because its id
                // is the lookup key for the local row.
                UserSummary userSummary = DataCenter.getInstance().getUser().getSummary();
                User user = AppDataBase.getInstance(MainActivity.this).getUserDao().findUserByUid(userSummary.getId());
                // Only string equality against the stored date matters. The polish count is reset
                // whenever this formatted day differs from the stored one.
                String time2 = TimeUtils.getDateToString2(System.currentTimeMillis());
                // Keeps one local row per user with a daily polish count. With no row, a new row
                // is inserted with a count of 0. A row dated another day gets today's date and a
                // count of 0; for example, a count of 5 from yesterday becomes 0. A row already
                // dated today is left unchanged.
                if (user == null) {
                    user = new User();
                    user.setUserId(userSummary.getId());
                    user.setName(userSummary.getName());
                    user.setDate(time2);
                    user.setPolishTimes(0);
                    AppDataBase.getInstance(MainActivity.this).getUserDao().insert(user);
                } else {
                    if (!user.getDate().equals(time2)) {
                        user.setDate(time2);
                        user.setPolishTimes(0);
                        AppDataBase.getInstance(MainActivity.this).getUserDao().update(user);
                    }
                }
            }
        });
    }

    /**
     * Asks about three activity types but reads only the market-evaluation result. Errors are only
     * logged, so the saved flag stays false and the check runs again on the next resume.
     */
    private void checkTaskActivity() {
        List<String> typeList = new ArrayList<>();
        typeList.add("ACTIVITY_TYPE_UNSPECIFIED");
        typeList.add("ACTIVITY_TYPE_LOGIN_EVERY_DAY");
        typeList.add("ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP");
        checkActivityBean bean = new checkActivityBean();
        bean.setActivityTypes(typeList);
        ServerManager.checkActivity(bean, new MyObserver<CheckActivityResult>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CheckActivityResult checkActivityResult) {
                // If the market-evaluation type appears more than once in the results, the last
                // entry's value is the one saved.
                for (checkResult checkResult : checkActivityResult.getCheckResults()) {
                    if (checkResult.getActivityType().equals("ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP")) {
                        boolean haveBeenInvolvedIn = checkResult.isHaveBeenInvolvedIn();
                        SPManager.INSTANCE.setMarketGift(haveBeenInvolvedIn);
                    }
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                L.i(TAG, "checkActivity onError:" + e.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Calls the registered user refresh listener if there is one. Any exception it throws is
     * caught, so a failing listener cannot interrupt onResume or the VIP success callback that
     * also calls this method.
     */
    private void refreshUser() {
        try {
            if (DataCenter.getInstance().getUserRefresh() != null) {
                L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                DataCenter.getInstance().getUserRefresh().onUserRefresh();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Latest plan with its parts in creation order. A response without a plan or parts leaves the
     * value from the previous successful load in place.
     */
    public CoursePlan coursePlan = null;

    private void getPlan() {
        GetCourseSpecialPlanRequest request = new GetCourseSpecialPlanRequest();
        GetCourseSpecialPlanRequest_Filter filter = new GetCourseSpecialPlanRequest_Filter();
        List<String> list1 = new ArrayList<>();
        // All four learning statuses are listed, so the status filter keeps parts in every state.
        list1.add(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name());
        list1.add(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        list1.add(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
        list1.add(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
        filter.setLearningStatuses(list1);
        request.setPartListFilter(filter);

        GetCourseSpecialPlanRequest_Sort sort = new GetCourseSpecialPlanRequest_Sort();
        List<Sort_Field> list2 = new ArrayList<>();
        Sort_Field sort_field = new Sort_Field();
        sort_field.setField(GetCourseSpecialPlanRequest_SortEnum.COURSE_PLAN_PART_SORT_FIELD_CREATE_TIME.name());
        // Sorting newest-first by creation time, together with a page size of 3, selects the three
        // most recently created parts.
        sort_field.setOrder(WordQuerySortOrderEnum.LIST_SORT_ORDER_DESC.name());
        list2.add(sort_field);
        sort.setFields(list2);
        request.setPartListSort(sort);

        ListRequest listRequest = new ListRequest();
        // First page, identified by token "0", with three parts.
        listRequest.setPageToken("0");
        listRequest.setPageSize(3);
        request.setPartListRequest(listRequest);

        ServerManager.getSpecialPlan(request, new MyObserver<GetCourseSpecialPlanResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseSpecialPlanResponse getCourseSpecialPlanResponse) {
                if (getCourseSpecialPlanResponse != null) {
                    // 请求按创建时间倒序，这里翻转为正序
                    if (getCourseSpecialPlanResponse.getPlan() != null && getCourseSpecialPlanResponse.getPlan().getParts() != null) {
                        // Example: parts created at t1 < t2 < t3 < t4 come back as t4, t3, t2 and
                        // become t2, t3, t4 after the reverse. The list is reversed in place, so
                        // the plan object passed to listeners is the same reordered one.
                        Collections.reverse(getCourseSpecialPlanResponse.getPlan().getParts());
                        coursePlan = getCourseSpecialPlanResponse.getPlan();
                    }
                    // Listeners receive the response's plan even when it is null or has no parts,
                    // although coursePlan is only replaced when parts exist. Null entries in the
                    // listener list are skipped.
                    if (DataCenter.getInstance().getPlanRefreshes() != null && DataCenter.getInstance().getPlanRefreshes().size() > 0) {
                        for (PlanRefresh getCoursePlan: DataCenter.getInstance().getPlanRefreshes()) {
                            if (getCoursePlan != null) {
                                getCoursePlan.onPlanRefresh(getCourseSpecialPlanResponse.getPlan());
                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                // On failure each listener receives null, the same value a response without a plan
                // would deliver.
                if (DataCenter.getInstance().getPlanRefreshes() != null && DataCenter.getInstance().getPlanRefreshes().size() > 0) {
                    for (PlanRefresh getCoursePlan: DataCenter.getInstance().getPlanRefreshes()) {
                        if (getCoursePlan != null) {
                            getCoursePlan.onPlanRefresh(null);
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
     * 初始化对象
     */
    private void initObject() {
        // Only page1, page2 and page4 are added, so ViewPager positions 0, 1 and 2 map to ids 1, 2
        // and 4. Both the pager adapter and the tab adapter are built from this same list.
        pageList = new ArrayList<>();
        page page1 = new page();
        page1.setId(1);
        page1.setPageName("练习");
        page page2 = new page();
        page2.setId(2);
        page2.setPageName("学习");
        page page3 = new page();
        page3.setId(3);
        page3.setPageName("活动");
        page page4 = new page();
        page4.setId(4);
        page4.setPageName("我的");
        pageList.add(page1);
        pageList.add(page2);
        pageList.add(page4);
        //viewpager页面滑动监听
        opcl = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar's highlight in step with swipes as well as taps.
                buttonAdapter.PageChange(position);

                // Positions 0 and TAB_INDEX_MINE use the course image background, and position 1
                // uses the plain drawable.
                if (position == 0 || position == TAB_INDEX_MINE) {
                    main_container.setBackground(getResources().getDrawable(R.mipmap.course_bg));
                } else {
                    main_container.setBackground(getResources().getDrawable(R.drawable.bg_f8f8f8));
                }

                // Re-evaluated on every page change, because the banner may only show on the "我的"
                // tab.
                updateNotificationBannerVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // Reports a "toast_appear" analytics event for the home page with a login_success toast
        // value; it runs once per activity creation, since initObject is called from onCreate.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "Page_Home");
        params.put("toast", "login_success");
        reportUtils.reportUM(this, "toast_appear", params);
    }

    private void initView() {
        main_viewpager = findViewById(R.id.main_viewpager);
        main_container = findViewById(R.id.main_container);
        main_one_day_vip = findViewById(R.id.main_one_day_vip);
        main_one_day_vip_step_1 = findViewById(R.id.main_one_day_vip_step_1);
        main_one_day_vip_step_2 = findViewById(R.id.main_one_day_vip_step_2);
        main_one_day_vip_step2_btn = findViewById(R.id.main_one_day_vip_step2_btn);
        mine_vip_gift_bg = findViewById(R.id.mine_vip_gift_bg);
        mine_vip_gift = findViewById(R.id.mine_vip_gift);
        mine_vip_gift_btn = findViewById(R.id.mine_vip_gift_btn);
        // The floater's z value comes from config, which sets its stacking against the sibling
        // views.
        main_one_day_vip.setZ(config.oneDayVipZIndex);
        main_one_day_vip_step_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // Two-step floater. Step 1 plays the disappear animation; when it ends, step 1 is
                // hidden and step 2 is shown, growing from scale 0 to 1 on both axes over 1000 ms.
                // Only the Y animator is given the accelerate-decelerate interpolator.
                if (main_one_day_vip_step_1.getVisibility() == View.VISIBLE) {
                    // 移出Step1浮窗
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.actionsheet_dialog_disappear);
                    main_one_day_vip_step_1.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            main_one_day_vip_step_1.setVisibility(View.GONE);
                            main_one_day_vip_step_2.setVisibility(View.VISIBLE);

                            ObjectAnimator.ofFloat(main_one_day_vip_step_2, View.SCALE_X, 0f, 1f, 1f).setDuration(1000).start();
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(main_one_day_vip_step_2, View.SCALE_Y, 0f, 1f, 1f).setDuration(1000);
                            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            objectAnimator.start();
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });
        main_one_day_vip_step_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtil.FastClick() returning true drops a tap so that a quick double tap
                // cannot send two claim requests.
                if (ClickUtil.FastClick()) {
                    return;
                }
                participateActivity();
            }
        });
        // The adapter is created after initObject, so the page list it receives already holds all
        // three pages.
        mainAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), pageList);
        main_viewpager.setAdapter(mainAdapter);
        // A limit of 5 exceeds the three pages, so every page fragment stays alive while switching
        // tabs.
        main_viewpager.setOffscreenPageLimit(5);//设置viewpager缓存页面的数量
        main_viewpager.addOnPageChangeListener(opcl);//添加页面滑动监听
        main_tab = findViewById(R.id.main_tab);
        // Three spans give one column per page, so the three tabs fill a single row even with
        // vertical orientation.
        botton_manager = new GridLayoutManager(this, 3);
        botton_manager.setOrientation(LinearLayoutManager.VERTICAL); //设置为纵向布局
        botton_manager.supportsPredictiveItemAnimations();
        buttonAdapter = new mainButtonAdapter(this, pageList);
        main_tab.setLayoutManager(botton_manager);
        main_tab.setAdapter(buttonAdapter);

        notificationFloatingBanner = findViewById(R.id.notification_floating_banner_container);
        View notificationFloatingBannerClose = findViewById(R.id.notification_floating_banner_close);

        if (notificationFloatingBanner != null) {
            // A debounced tap asks for notification permission; the lambda returns Unit.INSTANCE
            // because the callback is a Kotlin function type.
            ClickUtils.applySingleDebouncing(notificationFloatingBanner, v -> {
                NotificationManager.requestPermission(MainActivity.this,
                        null, false, () -> Unit.INSTANCE);
                return;
            });
        }

        if (notificationFloatingBannerClose != null) {
            ClickUtils.applySingleDebouncing(notificationFloatingBannerClose, v -> {
                // Closing hides the banner for today. The delayed transition is set up before the
                // visibility update so that the change is animated.
                SPManager.setShowNotificationFloatingBannerToday(false);
                ViewUtils.showDelayedTransitionAnimation(notificationFloatingBanner);
                updateNotificationBannerVisibility();

                return;
            });
        }
    }

    /**
     * Stays null when the layout lacks the banner container; every use checks for null first.
     */
    private View notificationFloatingBanner = null;

    /**
     * The banner is visible only when the "我的" tab is showing, permission is not yet granted and
     * today's show flag is still true. Example: on position 2, without permission and with the
     * flag true, it shows; swiping to position 1, or closing it for today, hides it.
     */
    private void updateNotificationBannerVisibility() {
        if (notificationFloatingBanner != null) {
            boolean hidden = !(main_viewpager != null && main_viewpager.getCurrentItem() == TAB_INDEX_MINE)
                    || (NotificationManager.getHasPermission() || !SPManager.isShowNotificationFloatingBannerToday());
            notificationFloatingBanner.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops DataCenter's reference so nothing can call fetchPlan on a destroyed activity.
        DataCenter.getInstance().planFetcher = null;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    private void initData() {
    }

    /**
     * Both outcomes hide the floater and set DataCenter's first flag; only success shows the
     * success toast and refreshes the user so that the new VIP status is picked up.
     */
    private void participateActivity() {
        participateActivityBean participateActivityBean = new participateActivityBean();
        participateActivityBean.setActivityType("ACTIVITY_TYPE_NEW_USER_GRANT_VIP");
        ServerManager.participateActivity(participateActivityBean, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse responseBody) {
                ToastUtils.showShort(MainActivity.this, "vip领取成功");
                refreshUser();
                main_one_day_vip.setVisibility(View.GONE);

                DataCenter.getInstance().setFirst(true);
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(MainActivity.this, "领取vip,请重试");
                main_one_day_vip.setVisibility(View.GONE);
                DataCenter.getInstance().setFirst(true);
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    //切换页面
    public void PageSelectd(int index) {
        // Switching here fires onPageSelected, which updates the tab highlight, background and
        // banner.
        main_viewpager.setCurrentItem(index);
    }

    /**
     * Set by showRefresh and reused later by refresh and by the permission and settings callbacks
     * that retry the download.
     */
    Dialog refreshDialog;
    String version1;
    String url;

    /**
     * Sends the installed versionName, a fixed market type and the Android app type. Only the
     * first market info in the response is used; an empty or missing list shows nothing.
     */
    public void getVersion(Context context) {
        GetAppInfoRequest request = new GetAppInfoRequest();
        request.setMarketType("MARKET_TYPE_ANDROID_TENCENT_STORE");
        String versionName = getVersionName(context);
        request.setVersion(versionName);
        request.setAppType(appTypeEnum.APP_TYPE_ANDROID.name());
        ServerManager.getAppInfo(request, new MyObserver<GetAppInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetAppInfoResponse getAppInfoResponse) {
                if (getAppInfoResponse != null && getAppInfoResponse.getMarketInfos() != null && !getAppInfoResponse.getMarketInfos().isEmpty()) {
                    GetAppInfoResponse_MarketInfo marketInfo = getAppInfoResponse.getMarketInfos().get(0);
                    showRefresh(marketInfo);
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                L.i("获取版本信息异常为：" + e.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup fails; getVersionCode returns -1 in the
        // same case.
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return -1;
    }

    /**
     * Looks up this app's own package with flags 0. A NameNotFoundException is printed and turned
     * into a null return, which both version getters handle.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packInfo = null;
        try {
            packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo;
    }

    /**
     * First opens the market details page with NEW_TASK. If no activity handles that, it retries
     * by viewing the package name parsed as a URI, and a toast reports failure when both attempts
     * find no handler.
     */
    public void openAppMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Uri uri = Uri.parse(packageName);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showShort(MainActivity.this, "未找到应用市场");
            }
        }
    }
    /**
     * Shared by the update dialog buttons and refresh. Only the force update type sets it to
     * false, and nothing in this class sets it back to true.
     */
    boolean cancelable=true;
    private void showRefresh(GetAppInfoResponse_MarketInfo marketInfo) {
        if (marketInfo == null) return;
        // An unavailable update status returns before anything else happens, so DataCenter's
        // new-version flag is not set.
        if (marketInfo.getUpdateStatus().equals(updateStatusEnum.APP_UPDATE_STATUS_UNAVAILABLE.name())) {
            return;
        }
        // Set before the update type is checked, so DataCenter records a new version even when no
        // dialog ends up being shown.
        DataCenter.getInstance().setHasNewVersion(true);
        refreshDialog = new Dialog(this, R.style.TransparentDialog);
        String updateType = marketInfo.getUpdateType();
        View refresh = LayoutInflater.from(this).inflate(R.layout.show_refresh, null);
        TextView refresh_version = refresh.findViewById(R.id.refresh_version);
        ImageView show_refresh_close = refresh.findViewById(R.id.show_refresh_close);
        TextView refresh_ensure = refresh.findViewById(R.id.refresh_ensure);
        TextView refresh_to_market = refresh.findViewById(R.id.refresh_to_market);
        TextView refresh_content = refresh.findViewById(R.id.refresh_content);
        version1 = marketInfo.getVersion();
        refresh_version.setText(marketInfo.getVersion());
        refresh_content.setText(marketInfo.getDescription());
        refreshDialog.setContentView(refresh);
        // For the guidance type the dialog is built but the method returns before showing it.
        if (updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_GUIDANCE.name())) {
            return;
        } else if (updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_NORMAL.name())) {
            // Normal update example: with the flag false and "1.2.0" stored, a server version
            // "1.2.0" returns without showing, while "1.3.0" is stored and the dialog is shown.
            // With the flag true, the version is stored, the flag is cleared and the dialog is
            // shown.
            boolean showRefresh = SPManager.INSTANCE.getShowRefresh2();
            String lastVersion = SPManager.INSTANCE.getShowRefreshStr();
            if (!showRefresh) {
                if (lastVersion.equals(marketInfo.getVersion())) {
                    return;
                }
                SPManager.INSTANCE.setShowRefreshStr(marketInfo.getVersion());
            } else {
                SPManager.INSTANCE.setShowRefreshStr(marketInfo.getVersion());
                SPManager.INSTANCE.setShowRefresh2(false);
            }
        } else if (updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_FORCE.name())) {
            // For a force update the close icon is hidden and cancelable is false, so no button
            // dismisses the update dialog.
            show_refresh_close.setVisibility(View.GONE);
            cancelable = false;
        }
        // Back presses and outside taps never dismiss the dialog for any update type; dismissal
        // happens only through the buttons, and only while cancelable is true.
        refreshDialog.setCancelable(false);
        refreshDialog.show();
        try {
            url = marketInfo.getDownloadUrl();
            show_refresh_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    if (cancelable) {
                        refreshDialog.dismiss();
                    }
                }
            });
            refresh_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // When the app may already install packages, the download starts at once.
                    // Otherwise the update dialog is closed (unless it is a force update) and a
                    // permission explainer is shown first.
                    if (getPackageManager().canRequestPackageInstalls()) {
                        refresh(refreshDialog, url);
                    } else {
                        if (cancelable) {
                            refreshDialog.dismiss();
                        }
                        View permission = LayoutInflater.from(MainActivity.this).inflate(R.layout.show_permission, null);
                        TextView permission_ensure = permission.findViewById(R.id.permission_ensure);
                        MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                                .customView(permission, false)
                                .show();
                        permission_ensure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                // The settings result returns to onActivityResult under
                                // GET_UNKNOWN_APP_SOURCES, which re-checks the permission and
                                // retries the download.
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), GET_UNKNOWN_APP_SOURCES);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            refresh_to_market.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    if (cancelable) {
                        refreshDialog.dismiss();
                    }
                    // Opens the market page for this app's own package name.
                    openAppMarket(MainActivity.this, getPackageName());
                }
            });
        } catch (Exception e) {
            ToastUtils.showShort(this, "更新功能出错了,请稍后再试。");
        }
    }

    /**
     * Shows a progress dialog, then starts DownloadInstaller for the given url. Closing the
     * progress dialog only dismisses it; this code does not stop the installer. The passed update
     * dialog is dismissed after the start unless the update is forced.
     */
    private void refresh(Dialog dialog, String url) {
        Dialog progressDialog = new Dialog(this, R.style.TransparentDialog);
        View progress = LayoutInflater.from(this).inflate(R.layout.show_refresh_progress, null);
        TextView refresh_progress_version = progress.findViewById(R.id.refresh_progress_version);
        ProgressBar refresh_progress = progress.findViewById(R.id.refresh_progress);
        ImageView show_refresh_progress_close = progress.findViewById(R.id.show_refresh_progress_close);
        show_refresh_progress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        // version1 holds the version from the most recent showRefresh call.
        refresh_progress_version.setText(version1);
        progressDialog.setContentView(progress);
        progressDialog.show();
        // The installer gets a StartActivityLauncher built over a local ActivityResultCaller whose
        // returned launchers have empty launch and unregister bodies and return a null contract.
        new DownloadInstaller(this, url,new StartActivityLauncher(new ActivityResultCaller() {
            @NonNull
            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> contract, @NonNull ActivityResultCallback<O> callback) {
                return new ActivityResultLauncher<I>() {
                    @Override
                    public void launch(I input, @Nullable ActivityOptionsCompat options) {

                    }

                    @Override
                    public void unregister() {

                    }

                    @Override
                    public ActivityResultContract<I, ?> getContract() {
                        return null;
                    }
                };
            }

            @NonNull
            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> contract, @NonNull ActivityResultRegistry registry, @NonNull ActivityResultCallback<O> callback) {
                return new ActivityResultLauncher<I>() {
                    @Override
                    public void launch(I input, @Nullable ActivityOptionsCompat options) {

                    }

                    @Override
                    public void unregister() {

                    }

                    @Override
                    public ActivityResultContract<I, ?> getContract() {
                        return null;
                    }
                };
            }
        }),true, new DownloadProgressCallBack() {
            @Override
            public void downloadProgress(int progress) {
                Log.e("PROGRESS", "Progress" + progress);
                // Each progress value reported by the installer goes straight to the ProgressBar.
                refresh_progress.setProgress(progress);
            }

            @Override
            public void downloadException(Exception e) {
                e.printStackTrace();
                // The progress dialog closes both on failure, with a toast, and when installation
                // starts.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(MainActivity.this, "安装失败,请稍后再试");
            }

            @Override
            public void onInstallStart() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
        ).start();
        // A force update keeps its dialog open, so the user can start the download again if it
        // fails.
        if (cancelable) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_APK_REQUESTCODE) {
            // An empty result array or a first result that is not PERMISSION_GRANTED counts as
            // denial and opens the unknown-sources settings. A grant retries the download only
            // when both the update dialog and the url exist.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Uri packageUri = Uri.parse("package:com.prironex.android");
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), GET_UNKNOWN_APP_SOURCES);
            } else {
                if (refreshDialog != null && !TextUtils.isEmpty(url)) {
                    refresh(refreshDialog, url);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            // Permission is re-checked on return from settings, whatever the result code. The
            // download is retried only when the dialog and url from showRefresh are still present.
            if (getPackageManager().canRequestPackageInstalls()) {
                if (refreshDialog != null && !TextUtils.isEmpty(url)) {
                    refresh(refreshDialog, url);
                }
            } else {
                ToastUtils.showShort(this, "用户拒绝授权安装");
            }
        }
    }

    /**
     * Exposes the root container whose background onPageSelected swaps.
     */
    public RelativeLayout getMain_container() {
        return this.main_container;
    }

    @Override
    public void fetchPlan() {
        getPlan();
    }
}
