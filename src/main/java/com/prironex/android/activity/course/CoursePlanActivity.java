/*
 * Shows the user's customized course plan: with no plan it offers only a "make first plan" button,
 * and otherwise it lists the plan's remaining course packages with per-course study markers, a
 * learned-course history count and a "customize next plan" button. onCreate registers with
 * EventBus, binds the views and the adapter, registers the activity with DataCenter as a
 * PlanRefresh listener and renders the plan held in CoursePlanCache. Each onResume asks
 * DataCenter's planFetcher to fetch the plan again. onPlanRefresh changes the plan objects in
 * place (study types, start offsets, removal of finished packages) before passing them to
 * planAdapter. The coursePlan field it sets is what the customize-next handlers read, and
 * onDestroy undoes both registrations.
 */
package com.prironex.android.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chockqiu.view.LightingAnimationView;
import com.prironex.android.R;
import com.prironex.android.activity.plan.MakePlanActivity;
import com.prironex.android.activity.plan.PlanReviewActivity;
import com.prironex.android.adapter.planPreview.planAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.CreatePlanDialog;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.PlanEvent;
import com.prironex.android.listener.PlanFetcher;
import com.prironex.android.listener.PlanRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.CoursePlanPart;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordSummary;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.CoursePlanCache;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.VipWithCouponCountdown;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePlanActivity extends BaseActivity implements PlanRefresh {
    private LinearLayout fragment_menu_make_plan_first, fragment_menu_make_plan_second;
    /**
     * Sent as the "page" value in the click analytics maps; it is separate from pageName, which
     * onCreate sets and which the adapter and page tracking use.
     */
    private String page = "Page_Course";
    private RecyclerView fragment_menu_make_plan_list;
    private TextView menu_history_count, imgVipTip;
    private ConstraintLayout vipIconContainer;
    private LinearLayoutManager planManager;
    private boolean showHelp = false;
    private SharedPreferences sharedPreferences;
    private ImageView imgVip, menu_fragment_plan_show_help;
    private planAdapter planAdapter;
    private LinearLayout menu_history_container;
    private LightingAnimationView lightingAnimationView;
    /**
     * Latest plan received by onPlanRefresh; stays null until one arrives and is only assigned for
     * a non-null plan, so a later null refresh leaves the previous plan here for the
     * customize-next button and toPlan.
     */
    private CoursePlan coursePlan;
    /**
     * Courses already learned before the first remaining package, computed in onPlanRefresh and
     * passed to PlanReviewActivity.
     */
    private int planLearnedCount = 0;


    public CoursePlanActivity() {
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Removes the two registrations made in registerEvents and initData so neither EventBus nor
     * DataCenter keeps delivering to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DataCenter.getInstance().removePlanRefresh(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageName must be set before initView, because initAdapter passes it to the planAdapter
        // constructor and the VIP click handler reports it.
        pageName = PageNameEnum.PAGE_COURSE_PLAN.name();
        setContentView(R.layout.activity_course_plan);
        getWindow().setStatusBarColor(getColor(R.color.color_f8f8f8));
        // Order matters: views and the adapter must exist before initData, since initData
        // immediately calls onPlanRefresh, which touches both.
        registerEvents();
        initView();
        initData();
    }

    private void registerEvents() {
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The list view has to be looked up before initAdapter attaches the layout manager and adapter
     * to it, and all clickable views before initListener.
     */
    private void initView() {
        lightingAnimationView = findViewById(R.id.view_scan);
        imgVip = findViewById(R.id.img_vip);
        vipIconContainer = findViewById(R.id.vip_icon_container);
        fragment_menu_make_plan_list = findViewById(R.id.fragment_menu_make_plan_list);
        imgVipTip = findViewById(R.id.img_vip_tip);
        fragment_menu_make_plan_first = findViewById(R.id.fragment_menu_make_plan_first);
        fragment_menu_make_plan_second = findViewById(R.id.fragment_course_make_plan_second);
        menu_fragment_plan_show_help = findViewById(R.id.menu_fragment_plan_show_help);
        menu_history_container = findViewById(R.id.menu_history_container);
        menu_history_count = findViewById(R.id.menu_history_count);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        planManager = new LinearLayoutManager(this);
        planManager.setOrientation(LinearLayoutManager.VERTICAL);
        planAdapter = new planAdapter(CoursePlanActivity.this, pageName);
        // The long-click callback has an empty body, so long presses on plan items do nothing on
        // this screen.
        planAdapter.setOnRecyclerViewItemLongClick(new planAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int pos) {
            }
        });

        fragment_menu_make_plan_list.setLayoutManager(planManager);
        fragment_menu_make_plan_list.setAdapter(planAdapter);
    }


    private void initListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());

        vipIconContainer.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // The second argument tells the report whether the coupon countdown tip was on screen
            // at the time of the click.
            reportClickVipEvent(pageName, imgVipTip.getVisibility() == View.VISIBLE);
            gotoVipRecharge();
        });

        // Starts MakePlanActivity with no plan id or prefill extras, which is the new-plan path;
        // the report marks is_customize_new_plan as "true", unlike toPlan.
        fragment_menu_make_plan_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent(CoursePlanActivity.this, MakePlanActivity.class);
                CoursePlanActivity.this.startActivity(intent);
                // Analytics failures are swallowed so that reporting can never undo the navigation
                // that already started.
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("click_area", "practice_course_plan_customization_btn");//点击区域
                    params.put("page", page);//当前页面
                    params.put("is_customize_new_plan", "true");//是否是定制新的计划
                    reportUtils.reportUM(CoursePlanActivity.this, "click_course_relative", params);
                } catch (Exception e) {
                }
            }
        });
        menu_history_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent(CoursePlanActivity.this, PlanReviewActivity.class);
                // Passes the count computed by the most recent onPlanRefresh; it is 0 if no plan
                // has been rendered.
                intent.putExtra("plan_learned_course_num", planLearnedCount);
                CoursePlanActivity.this.startActivity(intent);
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("click_area", "practice_course_plan_history_btn");//点击区域
                    params.put("page", page);//当前页面
                    reportUtils.reportUM(CoursePlanActivity.this, "click_course_relative", params);
                } catch (Exception e) {
                }
            }
        });

        menu_fragment_plan_show_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                showResult();
            }
        });

        // Checks run in this order: a missing plan shows a toast, a plan whose isCanCustomizeNext
        // is false shows the no-more-plans dialog, any part that is still not started or in
        // progress shows a warning that can still lead to toPlan, and only a plan whose parts are
        // all finished goes straight to toPlan. For example, parts [COMPLETED, IN_PROGRESS]
        // produce the warning.
        fragment_menu_make_plan_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) {
                    return;
                }

                if (coursePlan == null) {
                    ToastUtils.showShort(CoursePlanActivity.this, "定制计划数据异常,请稍后再试");
                    return;
                }

                if (!coursePlan.isCanCustomizeNext()) {
                    showNoMorePlan();
                    return;
                }

                if (coursePlan.getParts() != null) {
                    for (CoursePlanPart coursePlanPart : coursePlan.getParts()) {
                        // A part with an empty learning status does not trigger the warning.
                        if (!TextUtils.isEmpty(coursePlanPart.getLearningStatus()) &&
                                (coursePlanPart.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name()) || coursePlanPart.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name()))) {
                            showWarningBeforePlan();
                            return;
                        }
                    }
                }
                toPlan();
            }
        });
    }

    /**
     * Delivered on the main thread. CreatePlanDialog only appears when the event reports a created
     * plan and the plan guide flag in SPManager is still false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanMessage(PlanEvent planEvent) {
        if (!SPManager.INSTANCE.getPlanGuide()) {
            if (planEvent.isCreatePlan()) {
                new CreatePlanDialog(CoursePlanActivity.this).show();
            }
        }
    }

    /**
     * Renders the cached plan right away so the screen is filled before the fetch in onResume
     * completes; a null cache shows only the make-first-plan button.
     */
    public void initData() {
        DataCenter.getInstance().setPlanRefreshes(this);
        onPlanRefresh(CoursePlanCache.INSTANCE.getCurrentPlan());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon tip is only driven by the countdown while the stored coupon count is
        // positive; compositeDisposable comes from BaseActivity.
        if (SPManager.INSTANCE.getCouponCount() > 0) {
            VipWithCouponCountdown.INSTANCE.updateCouponCountdown(imgVipTip, compositeDisposable);
        } else {
            imgVipTip.setVisibility(View.GONE);//没有优惠券的时候不展示
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
        // 每次显示页面重新拉取服务器的定制计划
        PlanFetcher planFetcher = DataCenter.getInstance().planFetcher;
        // If DataCenter has no fetcher, the screen keeps showing whatever plan it last received.
        if (planFetcher != null) {
            planFetcher.fetchPlan();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
    }

    /**
     * Help dialog that cannot be cancelled by back or outside taps, so its single button is the
     * only way to close it; any failure while inflating or showing it is ignored.
     */
    private void showResult() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.plan_show_help, null, false);
            Button submit = view.findViewById(R.id.store_buy_result_btn);
            // 创建Dialog并设置样式主题
            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            submit.setOnClickListener(new View.OnClickListener() {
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
     * Shown when the plan reports that no further customization is allowed; it closes only through
     * its cancel button.
     */
    private void showNoMorePlan() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.show_no_more_plan, null, false);
            Button cancel = view.findViewById(R.id.cancel_make_plan);
            // 创建Dialog并设置样式主题
            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            cancel.setOnClickListener(new View.OnClickListener() {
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
     * Modal bottom-sheet warning. The first callback continues to toPlan despite unfinished parts,
     * and the second callback has an empty body.
     */
    private void showWarningBeforePlan() {
        try {
            WarningDialog warningDialog = new WarningDialog(this,
                    R.style.bottom_sheet_dialog,
                    "温馨提示",
                    "可栗AI会依据您的学习情况，智能规划学习路线。建议您按顺序学习~",
                    "继续定制",
                    "按顺序学习", 0,
                    v -> toPlan(),
                    v -> {
                    });
            warningDialog.setCancelable(false);
            warningDialog.setCanceledOnTouchOutside(false);
            warningDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Opens MakePlanActivity for the existing plan and does nothing without a plan or with an
     * empty parts list. The plan id and the last part's interests and difficulty are passed so the
     * next plan starts from them; if the last part is null, both extras are left out.
     */
    private void toPlan() {
        if (coursePlan == null) {
            return;
        }
        if (coursePlan.getParts() == null || coursePlan.getParts().size() == 0) {
            return;
        }
        Intent intent = new Intent(CoursePlanActivity.this, MakePlanActivity.class);
        intent.putExtra(config.COURSE_PLAN_ID, coursePlan.getId());
        if ((coursePlan.getParts().get((coursePlan.getParts().size() - 1))) != null) {
            // The interests value is cast to Serializable because Intent extras need a
            // Serializable or Parcelable value.
            intent.putExtra(config.coursePlanInterest, (Serializable) coursePlan.getParts().get((coursePlan.getParts().size() - 1)).getInterests());
        }
        if ((coursePlan.getParts().get((coursePlan.getParts().size() - 1))) != null) {
            intent.putExtra(config.coursePlanDifficulty, coursePlan.getParts().get((coursePlan.getParts().size() - 1)).getDifficulty());
        }

        startActivity(intent);
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("click_area", "practice_course_plan_customization_btn");//点击区域
            params.put("page", page);//当前页面
            // Reported as "false" here to tell this customize-next path apart from the first-plan
            // button.
            params.put("is_customize_new_plan", "false");//是否是定制新的计划
            reportUtils.reportUM(CoursePlanActivity.this, "click_course_relative", params);
        } catch (Exception e) {
        }
    }

    /**
     * Called from initData with the cached plan and, through the PlanRefresh registration, with
     * plans DataCenter delivers. A null plan shows only the make-first-plan button. Otherwise it
     * walks the parts to mark each course's study type, sets package start offsets and removes
     * finished packages, then derives the history count and hands the result to the adapter.
     */
    @Override
    public void onPlanRefresh(CoursePlan currentPlan) {
        if (currentPlan == null) {
            menu_history_container.setVisibility(View.GONE);
            fragment_menu_make_plan_first.setVisibility(View.VISIBLE);
            fragment_menu_make_plan_second.setVisibility(View.GONE);
            fragment_menu_make_plan_list.setVisibility(View.GONE);
        } else {
            fragment_menu_make_plan_first.setVisibility(View.GONE);
            fragment_menu_make_plan_second.setVisibility(View.VISIBLE);
            fragment_menu_make_plan_list.setVisibility(View.VISIBLE);
            // 覆盖原有的
            coursePlan = currentPlan;
            // Mirrors planLearnedCount and controls whether the history entry is shown.
            int historyCount = 0;
            // 用于存放线上返回的 计划列表
            List<CoursePlanPartCoursePackage> lastCoursePlanPartCoursePackage = new ArrayList<>();
            // 用于存放当前的课程
            CoursePlanPart lastCoursePlanPart = null;
            // Any exception thrown during the walk ends it early; the catch keeps whatever marking
            // and list building was already done, and rendering continues below.
            try {
                // 先去看有没有可信任的 主计划
                if (coursePlan == null || coursePlan.getParts() == null || coursePlan.getParts().isEmpty()) {
                } else {
                    List<CoursePlanPart> parts = coursePlan.getParts();
                    List<CoursePlanPartCoursePackage> removeSaveDataArray = new ArrayList<>();
                    // Once set, every later package in this part and in later parts gets study
                    // type 0 for all its courses.
                    boolean waitPackage = false;
                    // 开始遍历主计划
                    for (CoursePlanPart part : parts) {
                        // 如果为空
                        if (part == null) {
                            continue;
                        }
                        // 如果 都学完或者跳过了
                        if (LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(part.getLearningStatus()) || LearningStatusEnum.LEARNING_STATUS_SKIPPED.name().equals(part.getLearningStatus())) {
                            // 直接校验下一个
                            lastCoursePlanPartCoursePackage.clear();
                            List<CoursePlanPartCoursePackage> coursePackages = part.getCoursePackages();
                            if (coursePackages != null && !coursePackages.isEmpty()) {
                                CoursePlanPartCoursePackage coursePlanPartCoursePackage = coursePackages.get(coursePackages.size() - 1);
                                coursePlanPartCoursePackage.setType(1);
                                if (part.getDayRange() != null) {
                                    coursePlanPartCoursePackage.setFrom(part.getDayRange().getTo());
                                }
                            }
                            lastCoursePlanPart = part;
                            if (part.getDayRange() != null) {
                                part.getDayRange().getTo();
                            }
                            continue;
                        }
                        // Running start position of each package within the plan. For k = 0 it
                        // adds the part's day-range start, and for later k it adds the previous
                        // package's course count. Example: a range starting at 5 with packages of
                        // 3 and 4 courses gives the packages from values 5 and 8, and a third
                        // package would get 12.
                        int cur = 0;
                        for (int k = 0; k < part.getCoursePackages().size(); k++) {
                            // 课程单元合集
                            CoursePlanPartCoursePackage coursePlanPartCoursePackage = part.getCoursePackages().get(k);
                            if (part.getDayRange() != null) {
                                if (coursePlanPartCoursePackage.getCoursePackage() != null) {
                                    if (coursePlanPartCoursePackage.getCoursePackage().getCourses() != null) {
                                        cur = cur + (k == 0 ? part.getDayRange().getFrom() : part.getCoursePackages().get(k - 1).getCoursePackage().getCourses().size());
                                    }
                                }
                            }
                            // When cur stays 0 (no day range or missing course data), the
                            // package's existing from value is left unchanged.
                            if (cur != 0) {
                                coursePlanPartCoursePackage.setFrom(cur);
                            }
                            CoursePackage coursePackage = coursePlanPartCoursePackage.getCoursePackage();
                            if (!waitPackage) {
                                // A package with no record, or whose record is not started or in
                                // progress, is the one the learner is on and stays in the list.
                                // Any other status sends it to the else branch, where it is
                                // treated as finished and removed.
                                if (coursePackage.getLatestLearningRecord() == null || LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name().equals(coursePackage.getLatestLearningRecord().getLearningStatus())
                                        || LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(coursePackage.getLatestLearningRecord().getLearningStatus())) {
                                    // With no learning record, the first course that has a
                                    // non-null course gets type 1 as the next course to learn, and
                                    // every later package becomes pending.
                                    if (coursePackage.getLatestLearningRecord() == null) {
                                        for (CoursePackageCourse coursePackageCourse : coursePackage.getCourses()) {
                                            if (coursePackageCourse != null) {
                                                if (coursePackageCourse.getCourse() != null) {
                                                    coursePackageCourse.setStudyType(1);
                                                    // 之后的课程都标记为待学习
                                                    waitPackage = true;
                                                    break;
                                                }
                                            }
                                        }
                                        continue;
                                    } else {
                                        // 按课程进度开始遍历
                                        if (coursePackage.getCourses() != null) {
                                            // 如果单元存在
                                            HashMap<String, CourseLearningRecordSummary> courseCoursePackage = new HashMap<>();
                                            if (coursePackage != null) {
                                                if (coursePackage.getLatestLearningRecord() != null) {
                                                    if (coursePackage.getLatestLearningRecord().getCourseLearningRecords() != null) {
                                                        courseCoursePackage = coursePackage.getLatestLearningRecord().getCourseLearningRecords();
                                                    }
                                                }
                                            }
                                            // Courses are checked in order. Those before the first
                                            // unfinished one get type 2, and the first with no
                                            // record or with a not-started or in-progress record
                                            // gets type 1 and stops the loop. Example: records {a:
                                            // COMPLETED, b: IN_PROGRESS} over courses a, b, c give
                                            // a = 2 and b = 1, leave c unchanged and set
                                            // waitPackage.
                                            for (int m = 0; m < coursePackage.getCourses().size(); m++) {
                                                CoursePackageCourse coursePackageCourse = coursePackage.getCourses().get(m);
                                                if (coursePackageCourse == null) {
                                                    continue;
                                                }
                                                if (coursePackageCourse.getCourse() == null) {
                                                    continue;
                                                }
                                                CourseSummary course = coursePackageCourse.getCourse();
                                                if (course == null) {
                                                    coursePackageCourse.setStudyType(0);
                                                } else {
                                                    // 如果没有 课程进度
                                                    if (courseCoursePackage.get(course.getId()) == null) {
                                                        coursePackageCourse.setStudyType(1);
                                                        waitPackage = true;
                                                        break;
                                                    } else {
                                                        CourseLearningRecordSummary courseLearningRecordSummary = courseCoursePackage.get(course.getId());
                                                        if (courseLearningRecordSummary != null && !TextUtils.isEmpty(courseLearningRecordSummary.getLearningStatus())) {
                                                            if (courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name()) ||
                                                                    courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name())) {
                                                                coursePackageCourse.setStudyType(1);
                                                                waitPackage = true;
                                                                break;
                                                            } else {
                                                                coursePackageCourse.setStudyType(2);
                                                            }
                                                        } else {
                                                            // A record with an empty learning status counts as
                                                            // finished.
                                                            coursePackageCourse.setStudyType(2);
                                                        }
                                                    }
                                                }
                                            }
                                            // The package stays in the part, so it is shown even
                                            // when every course in it came out as type 2.
                                            continue;
                                        }
                                        continue;
                                    }
                                } else {
                                    // else将这个课程单元标记为完成
                                    if (coursePackage != null) {
                                        // Finished packages are collected here and removed from
                                        // the part below, so the list shows only what is left to
                                        // learn; their courses are still marked 2.
                                        removeSaveDataArray.add(coursePlanPartCoursePackage);
                                        List<CoursePackageCourse> packageCourses = coursePackage.getCourses();
                                        for (CoursePackageCourse coursePackageCourse : packageCourses) {
                                            coursePackageCourse.setStudyType(2);
                                        }
                                    }
                                }
                            } else {
                                // 将剩余的课程标记为待学习
                                if (coursePackage != null) {
                                    // Packages after the current one are kept but all their
                                    // courses get type 0.
                                    List<CoursePackageCourse> packageCourses = coursePackage.getCourses();
                                    for (CoursePackageCourse coursePackageCourse : packageCourses) {
                                        coursePackageCourse.setStudyType(0);
                                    }
                                }
                            }
                        }
                        for (CoursePlanPartCoursePackage coursePlanPartCoursePackage : removeSaveDataArray) {
                            if (coursePlanPartCoursePackage != null) {
                                if (coursePlanPartCoursePackage.getCoursePackage() != null) {
                                    if (coursePlanPartCoursePackage.getCoursePackage().getCourses() != null) {
                                        coursePlanPartCoursePackage.getCoursePackage().getCourses().size();
                                    }
                                }
                            }
                        }
                        // removeSaveDataArray is declared outside the part loop, so packages
                        // removed from earlier parts are also passed to later removeAll calls.
                        part.getCoursePackages().removeAll(removeSaveDataArray);
                        // This mutates the part's own package list, which is also what the adapter
                        // later receives through currentPlan.
                        lastCoursePlanPartCoursePackage.addAll(part.getCoursePackages());
                    }
                }
            } catch (Exception e) {
                String message = e.getMessage();
            }

            if (lastCoursePlanPartCoursePackage.isEmpty()) {
                planLearnedCount = 0;
                historyCount = 0;
            } else {
                // The first remaining package's from is the 1-based position of the next course,
                // so from − 1 courses are already behind the learner. For example, from = 12 gives
                // 11.
                planLearnedCount = lastCoursePlanPartCoursePackage.get(0).getFrom() - 1;
                historyCount = lastCoursePlanPartCoursePackage.get(0).getFrom() - 1;
            }
            // The history entry is hidden when nothing has been learned yet, including when no
            // package remains.
            if (historyCount > 0) {
                menu_history_container.setVisibility(View.VISIBLE);
                menu_history_count.setText(String.valueOf(historyCount));
            } else {
                menu_history_container.setVisibility(View.GONE);
            }

            // The adapter receives the mutated plan, the last finished part (null if there is
            // none) and the remaining packages.
            planAdapter.setCoursePackages(currentPlan, lastCoursePlanPart, lastCoursePlanPartCoursePackage);
        }
    }


    /**
     * Non-cancellable notice. Cancel only dismisses it, while confirm opens the system settings
     * page for this app's package and then dismisses it.
     */
    private void showNotice() {
        View view = LayoutInflater.from(this).inflate(R.layout.show_open_notice_before, null, false);
        TextView cancel = view.findViewById(R.id.show_notice_cancel);
        Button confirm = view.findViewById(R.id.show_notice_ensure);
        // 创建Dialog并设置样式主题
        Dialog dialog = new Dialog(this, R.style.TransparentDialog);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // 引导去系统设置开启
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from this app's package name tells the settings action
                // which app's details page to open.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 5 is handled here; results for any other code pass through to the
        // superclass alone.
        if (requestCode == 5) {
            boolean auth = true;
            // One denied entry is enough to treat the whole request as failed.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    auth = false;
                    break;
                }
            }
            // An empty result array, which Android returns when the request is interrupted, leaves
            // auth true, so the length check is what still shows the failure dialog in that case.
            if (grantResults == null || grantResults.length <= 0 || !auth) {
                // The positive button sends the user to this app's settings page to grant the
                // notification permission by hand. The dialog cannot be cancelled, so the user has
                // to choose a button.
                new MaterialDialog.Builder(this)
                        .content("前往授予通知权限")
                        .title("获取权限失败")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                // 如果拒绝权限了  引导去开启
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", CoursePlanActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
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
