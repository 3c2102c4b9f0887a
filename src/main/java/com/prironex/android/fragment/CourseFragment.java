/*
 * Shows the user's course plan tab. When a plan arrives through onPlanRefresh, the fragment stores
 * it in coursePlan, marks each course's study state, moves finished packages into a history count
 * and hands the remaining packages to planAdapter; a null plan shows the create-plan button
 * instead. The click listeners set up in initListener read that same coursePlan to choose between
 * a toast, a no-more-plan dialog, a warning dialog and toPlan, which launches MakePlanActivity
 * with the plan as JSON. onResume reads a stored coupon count and may start a per-second countdown
 * on the VIP tip, while setUserVisibleHint, onResume and onPause report page events. The first
 * visible time with a non-empty plan shows a help carousel once, and dismissing it can lead to a
 * prompt that opens the app's notification settings.
 */
package com.prironex.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chockqiu.view.LightingAnimationView;
import com.prironex.android.R;
import com.prironex.android.activity.plan.MakePlanActivity;
import com.prironex.android.activity.plan.PlanReviewActivity;
import com.prironex.android.adapter.bannerHelpAdapter;
import com.prironex.android.adapter.planPreview.planAdapter;
import com.prironex.android.config.config;
import com.prironex.android.dialog.CreatePlanDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.PlanEvent;
import com.prironex.android.listener.PlanRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.banner.Banner;
import com.prironex.android.model.coupon.ListUserCouponsRequest;
import com.prironex.android.model.coupon.ListUserCouponsResponse;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageLearningRecord;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.CoursePlanPart;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SharedPrefsUtil;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with DataCenter in initData, so plan updates arrive through the PlanRefresh
 * callback onPlanRefresh.
 */
public class CourseFragment extends BaseMainFragment implements PlanRefresh {
    private ImageView imgVip;
    private TextView imgVipTip;
    private LightingAnimationView lightingAnimationView;
    private LinearLayout fragment_menu_make_plan_first; // 还未开通计划的时候展示
    private LinearLayout fragment_menu_make_plan_second; // 学习计划按钮
    private ImageView menu_fragment_plan_show_help; // 对学习计划做一个帮助
    private LinearLayout menu_history_container;//历史学习
    private TextView menu_history_count;
    private RecyclerView fragment_menu_make_plan_list; // 学习计划内容
    /**
     * Last non-null plan passed to onPlanRefresh; it stays null until then, which the plan button
     * handler, the warning dialog and toPlan check before using it. onPlanRefresh edits this
     * object in place, so it carries the study marks and lacks the finished packages removed
     * there.
     */
    private CoursePlan coursePlan;
    /**
     * Enum name used as the page in ENTER_PAGE and LEAVE_PAGE tracking, in the VIP click report,
     * and by planAdapter.
     */
    private String pageName = PageNameEnum.PAGE_COURSE_PLAN.name();
    private LinearLayoutManager planManager; // 课程列表管理者
    private planAdapter planAdapter; // 课程列表适配器
    private SharedPreferences sharedPreferences; // 帮助页面的sp
    private boolean isVisible = false; // 是否可见
    /**
     * Sent as the page value in the reportUM calls; showHelp writes the same text as a literal.
     */
    private String page = "Page_Course";
    /**
     * Holds the showhelp preference last read in setUserVisibleHint; the key defaults to true,
     * meaning the help carousel has not been shown yet.
     */
    private boolean showHelp = false; // 弱引导页面

    @Override
    public int getContentViewID() {
        return R.layout.fragment_course;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Unregisters from EventBus to pair with the register call in init; without it the bus would
     * keep this destroyed fragment as a subscriber and keep delivering PlanEvent to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        // Registration lets onPlanMessage receive PlanEvent posts until onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The file SPManager reads, so the ShowCheck written below is the one it sees.
        sharedPreferences = activity.getSharedPreferences(SharedPrefsUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void initView() {
        lightingAnimationView = view.findViewById(R.id.view_scan);
        imgVip = view.findViewById(R.id.img_vip);
        fragment_menu_make_plan_list = view.findViewById(R.id.fragment_menu_make_plan_list);
        imgVipTip = view.findViewById(R.id.img_vip_tip);
        fragment_menu_make_plan_first = view.findViewById(R.id.fragment_menu_make_plan_first);
        fragment_menu_make_plan_second = view.findViewById(R.id.fragment_course_make_plan_second);
        menu_fragment_plan_show_help = view.findViewById(R.id.menu_fragment_plan_show_help);
        menu_history_container = view.findViewById(R.id.menu_history_container);
        menu_history_count = view.findViewById(R.id.menu_history_count);
        initAdapter();
        initListener();
    }

    /**
     * Sets up the vertical plan list. In this fragment the adapter's contents come only from
     * setCoursePackages in onPlanRefresh.
     */
    private void initAdapter() {
        planManager = new LinearLayoutManager(activity);
        planManager.setOrientation(RecyclerView.VERTICAL);
        planAdapter = new planAdapter(activity, pageName);
        planAdapter.setOnRecyclerViewItemLongClick(new planAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int position) {
            }
        });
        fragment_menu_make_plan_list.setLayoutManager(planManager);
        fragment_menu_make_plan_list.setAdapter(planAdapter);
    }

    /**
     * Every handler here returns early when ClickUtil.FastClick returns true, before doing any
     * navigation or showing any dialog.
     */
    private void initListener() {
        imgVip.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) return;
            // The report records whether the coupon countdown tip was showing when the VIP image
            // was tapped.
            reportClickVipEvent(pageName, imgVipTip.getVisibility() == View.VISIBLE);
            gotoVipRecharge();
        });

        // onPlanRefresh shows this button when the plan is null. It opens MakePlanActivity with no
        // plan extras and reports is_customize_new_plan as true, unlike toPlan, which reports
        // false.
        fragment_menu_make_plan_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Intent intent = new Intent(activity, MakePlanActivity.class);
                activity.startActivity(intent);
                // Reporting runs after the activity has been started, and its exceptions are
                // swallowed, so a reporting failure cannot stop the navigation.
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("click_area", "practice_course_plan_customization_btn");
                    params.put("page", page);
                    params.put("is_customize_new_plan", "true");
                    reportUtils.reportUM(activity, "click_course_relative", params);
                } catch (Exception e) {
                }
            }
        });

        // Opens PlanReviewActivity; onPlanRefresh makes this container visible only when the
        // history count is above zero.
        menu_history_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Intent intent = new Intent(activity, PlanReviewActivity.class);
                activity.startActivity(intent);
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("click_area", "practice_course_plan_history_btn");
                    params.put("page", page);
                    reportUtils.reportUM(activity, "click_course_relative", params);
                } catch (Exception e) {
                }
            }
        });


        menu_fragment_plan_show_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                showResult();
            }
        });

        // Checks run in order. A missing plan shows a toast. A plan that cannot be customised next
        // shows showNoMorePlan. Any part still not started or in progress shows
        // showWarningBeforePlan. Only when none of these apply does toPlan run at once.
        fragment_menu_make_plan_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;

                if (coursePlan == null) {
                    ToastUtils.showShort(activity, "定制计划数据异常,请稍后再试");
                    return;
                }

                if (!coursePlan.isCanCustomizeNext()) {
                    showNoMorePlan();
                    return;
                }


                if (coursePlan.getParts() != null) {
                    for (CoursePlanPart coursePlanPart : coursePlan.getParts()) {
                        // Statuses are compared by enum name. A null or empty status does not
                        // count as unfinished, so such a part never triggers the warning. Example:
                        // parts COMPLETED then IN_PROGRESS stop at the second part and open the
                        // warning.
                        if (!TextUtils.isEmpty(coursePlanPart.getLearningStatus()) && (coursePlanPart.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name()) || coursePlanPart.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name()))) {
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
     * Runs on the main thread. A CreatePlanDialog appears only when SPManager's plan guide flag is
     * false and the event says a plan was created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanMessage(PlanEvent planEvent) {
        if (!SPManager.INSTANCE.getPlanGuide()) {
            if (planEvent.isCreatePlan()) {
                CreatePlanDialog dialog = new CreatePlanDialog(activity);
                dialog.show();
            }
        }
    }

    @Override
    public void initData() {
        // After this call DataCenter can push plans into onPlanRefresh, which fills the list and
        // sets coursePlan.
        DataCenter.getInstance().setPlanRefreshes(this);
    }

    /**
     * When visible, this hides the scan animation for VIP users, reports page_enter and may show
     * the help carousel. When hidden, it only reports page_leave.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            L.i("CourseFragment显示");
            if (DataCenter.getInstance().isVip()) {
                lightingAnimationView.setVisibility(View.GONE);
            } else {
                lightingAnimationView.setVisibility(View.VISIBLE);
            }
            // Everything in the visible branch shares one try, so an exception from reportUM also
            // skips the help check below.
            try {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("page", page);
                reportUtils.reportUM(activity, "page_enter", params);

                // The help carousel needs a plan with at least one part. Because showhelp defaults
                // to true, the carousel shows the first time and the flag is then cleared.
                if (coursePlan != null && coursePlan.getParts() != null && coursePlan.getParts().size() > 0) {
                    if (sharedPreferences != null) {
                        showHelp = sharedPreferences.getBoolean("showhelp", true);
                        if (showHelp) {
                            showHelp(true);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("showhelp", false);
                            // commit writes synchronously, so the false flag is stored before this
                            // method returns and a quick second visibility change reads it.
                            editor.commit();
                        }
                    }
                }

            } catch (Exception e) {
            }
        } else {
            try {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("page", page);
                reportUtils.reportUM(activity, "page_leave", params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fetches up to 200 of the user's coupons in one page, with an empty page token, and uses the
     * first coupon's end time. validEndAt is compared with the current time in seconds. Example:
     * an end 120 seconds away gives diff 120, which starts a countdown only if 120 is below
     * config.MAX_SECOND; an expired coupon gives diff 0 or less, and nothing starts.
     */
    private void setStartTime() {
        ListUserCouponsRequest request = new ListUserCouponsRequest();
        ListRequest order = new ListRequest();
        order.setPageSize(200);
        order.setPageToken("");
        request.setListRequest(order);
        ServerManager.getUserCouponList(request, new MyObserver<ListUserCouponsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to bindRxCycleLife from the base class; isBindLifeCycle
                // returns true for this fragment.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListUserCouponsResponse response) {
                long diff = response.getCoupons().get(0).getValidEndAt() - (System.currentTimeMillis() / 1000);
                if (diff < config.MAX_SECOND && diff > 0) {
                    startTimeOutTask(diff);
                }
            }

            @Override
            protected void onEnd() {

            }

            // A failed request leaves the tip as onResume set it, visible with its existing text.
            @Override
            protected void onError(ErrorResult errorResult) {

            }
        });
    }

    /**
     * Counts down diff seconds on imgVipTip. The full diff is shown at once. interval then emits
     * 0, 1, 2 and so on, once a second; take(diff) stops after diff values, and value n shows diff
     * - (n + 1). Example: diff 3 shows 3, then 2, 1 and 0, after which onEnd hides the tip.
     */
    private void startTimeOutTask(long diff) {
        imgVipTip.setText(StringFormatUtil.INSTANCE.getTimeOutFormatStr(diff));
        // The timer ticks on the ExecutorsHelper pool but is observed on the Android main thread,
        // so setText and setVisibility run on the UI thread.
        Observable.interval(1, TimeUnit.SECONDS).take(diff).subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Long>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(Long aLong) {
                imgVipTip.setText(StringFormatUtil.INSTANCE.getTimeOutFormatStr(diff - (aLong + 1)));
            }

            @Override
            protected void onEnd() {
                imgVipTip.setVisibility(View.GONE);
            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }
        });

    }

    /**
     * A stored coupon count above zero shows the VIP tip and starts the coupon lookup that may
     * drive its countdown; zero or less hides the tip. ENTER_PAGE is then tracked with pageName,
     * paired with LEAVE_PAGE in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        int couponCount = SPManager.INSTANCE.getCouponCount();
        if (couponCount > 0) {
            imgVipTip.setVisibility(View.VISIBLE);
            setStartTime();
        } else {
            imgVipTip.setVisibility(View.GONE);
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Help dialog for the plan section. It cannot be cancelled by back or an outside touch, so its
     * button is the only way to close it. Any exception while inflating or showing is swallowed,
     * and then nothing appears.
     */
    private void showResult() {
        try {
            LayoutInflater inflaterOne = LayoutInflater.from(activity);
            View loginDialogView = inflaterOne.inflate(R.layout.plan_show_help, null, false);
            Button store_buy_result_btn = loginDialogView.findViewById(R.id.store_buy_result_btn);
            final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(loginDialogView);
            dialog.show();

            store_buy_result_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shown when the plan reports that it cannot be customised next. It follows the same
     * non-cancelable pattern, with a single close button.
     */
    private void showNoMorePlan() {

        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View loginDialogView = inflater.inflate(R.layout.show_no_more_plan, null, false);
            Button cancel_make_plan = loginDialogView.findViewById(R.id.cancel_make_plan);
            final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(loginDialogView);
            dialog.show();

            cancel_make_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Warns before a new plan is customised while parts are unfinished. Cancel just closes the
     * dialog; continue goes on to toPlan.
     */
    private void showWarningBeforePlan() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View loginDialogView = inflater.inflate(R.layout.show_warning_before_plan, null, false);
            Button cancel_make_plan = loginDialogView.findViewById(R.id.cancel_make_plan);
            TextView continue_make_plan = loginDialogView.findViewById(R.id.continue_make_plan);
            final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(loginDialogView);
            dialog.show();

            cancel_make_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });

            continue_make_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;

                    // coursePlan is read again at click time, so toPlan sends whatever
                    // onPlanRefresh stored last. With no plan or no parts, the toast shows and the
                    // dialog stays open.
                    if (coursePlan == null || coursePlan.getParts() == null || coursePlan.getParts().size() == 0) {
                        ToastUtils.showShort(activity, "定制计划数据异常,请稍后再试");
                        return;
                    }

                    toPlan();
                    // The dialog is dismissed only after the checks pass and toPlan has run.
                    dialog.dismiss();

                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * Builds the intent with the plan as JSON, using gson from the base class, plus the interests
     * and difficulty of the last part. Example: with three parts, index 2 supplies both extras. A
     * null plan or an empty part list returns before startActivity, so nothing opens and no report
     * is sent.
     */
    private void toPlan() {
        Intent intent = new Intent(activity, MakePlanActivity.class);
        intent.putExtra(config.COURSEPLAN, gson.toJson(coursePlan));
        if (coursePlan == null || coursePlan.getParts() == null || coursePlan.getParts().size() == 0) {
            return;
        }
        if (coursePlan.getParts().get(coursePlan.getParts().size() - 1) != null) {
            // The cast compiles for any list, but it succeeds at run time only if the returned
            // interests object implements Serializable, as ArrayList does.
            intent.putExtra(config.coursePlanInterest, (Serializable) coursePlan.getParts().get(coursePlan.getParts().size() - 1).getInterests());
        }
        if (coursePlan.getParts().get(coursePlan.getParts().size() - 1) != null) {
            intent.putExtra(config.coursePlanDifficulty, coursePlan.getParts().get(coursePlan.getParts().size() - 1).getDifficulty());
        }
        activity.startActivity(intent);
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("click_area", "practice_course_plan_customization_btn");
            params.put("page", page);
            params.put("is_customize_new_plan", "false");
            reportUtils.reportUM(activity, "click_course_relative", params);
        } catch (Exception e) {
        }
    }

    /**
     * With a non-null plan, this switches to the plan views, stores the plan and walks its parts
     * in order. It marks each course with a study type: 2 finished, 1 for at most one next course,
     * 0 for the rest. It moves finished packages into a history count and builds the list for
     * planAdapter. The walk edits the plan in place, setting from, studyType and type, and
     * removing finished packages from unfinished parts. A null plan shows only the create-plan
     * button.
     */
    @Override
    public void onPlanRefresh(CoursePlan coursePlan) {
        if (coursePlan != null) {
            fragment_menu_make_plan_first.setVisibility(View.GONE);
            fragment_menu_make_plan_second.setVisibility(View.VISIBLE);
            fragment_menu_make_plan_list.setVisibility(View.VISIBLE);
            this.coursePlan = coursePlan;
            List<CoursePlanPartCoursePackage> coursePackageList = new ArrayList<>();
            int historyCount = 0;
            CoursePlanPart historyCoursePlan = null;
            // Turns true once a course has been marked 1. It is shared across parts, so every
            // package after that point, in this part or a later one, gets all its courses set to
            // 0.
            boolean isContinuePlan = false;
            try {
                if (this.coursePlan != null && this.coursePlan.getParts() != null && !this.coursePlan.getParts().isEmpty()) {
                    List<CoursePlanPart> coursePlanList = this.coursePlan.getParts();
                    for (CoursePlanPart coursePlanData : coursePlanList) {
                        if (coursePlanData == null) continue;
                        // Parts whose status is neither completed nor skipped are walked package
                        // by package. A null learning status is neither, so that part is walked too.
                        if (!(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(coursePlanData.getLearningStatus()) || LearningStatusEnum.LEARNING_STATUS_SKIPPED.name().equals(coursePlanData.getLearningStatus()))) {
                            // Running start day for this part's packages. Package 0 starts at
                            // dayRange.from, and each later package adds the course count of the
                            // package before it. Example: from 5 with packages of 3 and 4 courses
                            // gives from values 5, 8 and 12.
                            int temp = 0;
                            // Collects this part's packages whose latest record is finished.
                            List<CoursePlanPartCoursePackage> visibleCoursePackageList = new ArrayList<>();
                            for (int j = 0; j < coursePlanData.getCoursePackages().size(); j++) {
                                CoursePlanPartCoursePackage coursePlanPartCoursePackage = coursePlanData.getCoursePackages().get(j);
                                if (coursePlanData.getDayRange() != null && coursePlanPartCoursePackage.getCoursePackage() != null && coursePlanPartCoursePackage.getCoursePackage().getCourses() != null) {
                                    int from = j == 0 ? coursePlanData.getDayRange().getFrom() : coursePlanData.getCoursePackages().get(j - 1).getCoursePackage().getCourses().size();
                                    temp = temp + from;
                                }
                                // A running total of 0, as when dayRange.from is 0 on the first
                                // package, leaves that package's from unchanged.
                                if (temp != 0) {
                                    coursePlanPartCoursePackage.setFrom(temp);
                                }
                                CoursePackage coursePackage = coursePlanPartCoursePackage.getCoursePackage();
                                // Until the next course has been found, each package is judged by
                                // its latest learning record.
                                if (!isContinuePlan) {
                                    CoursePackageLearningRecord coursePackageLearningRecord = coursePackage.getLatestLearningRecord();
                                    // A record whose status is neither not started nor in
                                    // progress, such as completed, sets the whole package aside as
                                    // history with every course marked 2. The package is removed
                                    // from the part further down.
                                    if (coursePackageLearningRecord != null && (!LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name().equals(coursePackage.getLatestLearningRecord().getLearningStatus()) && !LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(coursePackage.getLatestLearningRecord().getLearningStatus()))) {
                                        if (coursePackage != null) {
                                            visibleCoursePackageList.add(coursePlanPartCoursePackage);
                                            // 设置已经看过的标签
                                            for (CoursePackageCourse coursePackageCourse : coursePackage.getCourses()) {
                                                coursePackageCourse.setStudyType(2);
                                            }
                                        }
                                        continue;
                                    }
                                    // With no record at all, the first course that has content is
                                    // the next one to learn and is marked 1.
                                    if (coursePackage.getLatestLearningRecord() == null) {
                                        for (CoursePackageCourse lessonPreview : coursePackage.getCourses()) {
                                            if (lessonPreview != null && lessonPreview.getCourse() != null) {
                                                lessonPreview.setStudyType(1);
                                                isContinuePlan = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        // 按每节课的学习记录标记：已学完为2，第一节未学完的为1
                                        if (coursePackage.getCourses() != null) {
                                            // Course records are looked up by course id. A missing
                                            // map stays empty, so every lookup misses and the
                                            // first course with content becomes 1.
                                            HashMap<String, CourseLearningRecordSummary> courseLearningRecordSummaryHashMap = new HashMap<>();
                                            if (coursePackage != null && coursePackage.getLatestLearningRecord() != null && coursePackage.getLatestLearningRecord().getCourseLearningRecords() != null) {
                                                courseLearningRecordSummaryHashMap = coursePackage.getLatestLearningRecord().getCourseLearningRecords();
                                            }
                                            // Courses are marked 2 in order until the first one
                                            // that has no record, or has a not-started or
                                            // in-progress record; that course becomes 1 and ends
                                            // the scan. Example: records completed, completed, in
                                            // progress give 2, 2, 1. If every course is finished,
                                            // isContinuePlan stays false and the next package is
                                            // checked.
                                            loop:
                                            for (int j1 = 0; j1 < coursePackage.getCourses().size(); j1++) {
                                                CoursePackageCourse lessonPreview = coursePackage.getCourses().get(j1);
                                                if (lessonPreview != null && lessonPreview.getCourse() != null) {
                                                    CourseSummary course = lessonPreview.getCourse();
                                                    if (course != null) {
                                                        CourseLearningRecordSummary courseLearningRecordSummary = courseLearningRecordSummaryHashMap.get(course.getId());
                                                        if (courseLearningRecordSummary == null) {
                                                            // 表示当前课程没听过
                                                            lessonPreview.setStudyType(1);
                                                            isContinuePlan = true;
                                                            break loop;
                                                        } else {
                                                            // A record with an empty status is treated as
                                                            // finished and marked 2.
                                                            if (courseLearningRecordSummary != null && !TextUtils.isEmpty(courseLearningRecordSummary.getLearningStatus())) {
                                                                if (courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name()) || courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name())) {
                                                                    lessonPreview.setStudyType(1);
                                                                    // 表示当前课程没听过
                                                                    isContinuePlan = true;
                                                                    break loop;
                                                                } else {
                                                                    lessonPreview.setStudyType(2);
                                                                }
                                                            } else {
                                                                lessonPreview.setStudyType(2);
                                                            }
                                                        }
                                                    } else {
                                                        lessonPreview.setStudyType(0);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Once the next course is known, later packages are shown as
                                    // not yet reached, with all their courses set to 0.
                                    if (coursePackage != null) {
                                        for (CoursePackageCourse coursePackageCourse : coursePackage.getCourses()) {
                                            coursePackageCourse.setStudyType(0);
                                        }
                                    }
                                }
                            }

                            // Courses of the set-aside packages are added to the history count.
                            // The list holds only this part's packages, so each is counted once.
                            for (CoursePlanPartCoursePackage coursePlanPartCoursePackage : visibleCoursePackageList) {
                                if (coursePlanPartCoursePackage != null && coursePlanPartCoursePackage.getCoursePackage() != null && coursePlanPartCoursePackage.getCoursePackage().getCourses() != null) {
                                    historyCount = historyCount + coursePlanPartCoursePackage.getCoursePackage().getCourses().size();
                                }
                            }
                            // removeAll edits the part's own list, so the finished packages also
                            // disappear from coursePlan. The remaining packages are appended to
                            // the list the adapter gets.
                            coursePlanData.getCoursePackages().removeAll(visibleCoursePackageList);
                            coursePackageList.addAll(coursePlanData.getCoursePackages());
                        } else {
                            // A completed or skipped part becomes the history part; a later
                            // finished part replaces an earlier one.
                            historyCoursePlan = coursePlanData;
                            // Clearing drops packages gathered from earlier unfinished parts, so
                            // the adapter list starts after the last finished part.
                            coursePackageList.clear();
                            List<CoursePlanPartCoursePackage> data = coursePlanData.getCoursePackages();
                            if (data != null && !data.isEmpty()) {
                                // Its last package is tagged type 1 and given a from equal to
                                // dayRange.to, the day on which that part ended.
                                CoursePlanPartCoursePackage coursePlanPartCoursePackage = data.get(data.size() - 1);
                                coursePlanPartCoursePackage.setType(1);
                                if (coursePlanData.getDayRange() != null) {
                                    int to = coursePlanData.getDayRange().getTo();
                                    coursePlanPartCoursePackage.setFrom(to);
                                }
                            }
                            // The history count is set to this part's dayRange.to rather than
                            // added to. Example: a completed part ending at day 10, followed by an
                            // unfinished part whose first package of 6 courses is finished, gives
                            // 10 + 6 = 16.
                            historyCount = coursePlanData.getDayRange().getTo();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the walk early and is otherwise ignored; the list and count
                // built up to that point still reach the adapter.
                e.getMessage();
            }
            // A count of 0 leaves the history container's visibility unchanged here; only the
            // null-plan branch hides it.
            if (historyCount > 0) {
                menu_history_container.setVisibility(View.VISIBLE);
                menu_history_count.setText("" + historyCount);
            }
            // The adapter gets the edited plan, the last finished part (null if there is none) and
            // the unfinished packages in part order.
            planAdapter.setCoursePackages(coursePlan, historyCoursePlan, coursePackageList);
        } else {
            menu_history_container.setVisibility(View.GONE);
            fragment_menu_make_plan_first.setVisibility(View.VISIBLE);
            fragment_menu_make_plan_second.setVisibility(View.GONE);
            fragment_menu_make_plan_list.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a cancelable, full-screen dialog holding a five-page help carousel, with pages typed
     * 1 to 5 for bannerHelpAdapter and auto looping turned off. Any exception while building it is
     * swallowed, and then no dialog appears.
     */
    private void showHelp(boolean isInit) {
        try {
            LayoutInflater inflaterOne = LayoutInflater.from(activity);
            final Dialog dialog;
            View loginDialogView = inflaterOne.inflate(R.layout.course_show_help, null, false);

            List<Banner> datas = new ArrayList<>();

            Banner banner1 = new Banner();
            banner1.setType(1);
            datas.add(banner1);

            Banner banner2 = new Banner();
            banner2.setType(2);
            datas.add(banner2);

            Banner banner3 = new Banner();
            banner3.setType(3);
            datas.add(banner3);

            Banner banner4 = new Banner();
            banner4.setType(4);
            datas.add(banner4);

            Banner banner5 = new Banner();
            banner5.setType(5);
            datas.add(banner5);

            com.youth.banner.Banner banner = loginDialogView.findViewById(R.id.show_help_banner);
            banner.isAutoLoop(false);
            banner.setBannerRound(activity.getResources().getDimension(R.dimen.m12));
            // 设置适配器
            bannerHelpAdapter bannerHelpAdapter = new bannerHelpAdapter(datas, activity);
            banner.addPageTransformer(new ScaleInTransformer());
            // addBannerLifecycleObserver(this) ties the banner to this fragment's lifecycle.
            banner.setAdapter(bannerHelpAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(activity));

            ImageView show_help_close = loginDialogView.findViewById(R.id.show_help_close);
            dialog = new Dialog(activity, R.style.TransparentDialog);
            LinearLayout container = loginDialogView.findViewById(R.id.show_help_container);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs however the dialog closes. While ShowCheck is false, it checks
                    // notification access: from TIRAMISU (API 33) on, the POST_NOTIFICATIONS
                    // runtime permission; below that, whether notifications are enabled for the
                    // app. If access is missing, ShowCheck is stored as true before showNotice
                    // runs, so later dismissals skip the prompt.
                    if (!SPManager.INSTANCE.getShowCheck()) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                try {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("ShowCheck", true);
                                    editor.apply();
                                    showNotice();
                                } catch (Exception e) {
                                }
                                return;
                            }
                        } else {
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
                            if (!notificationManagerCompat.areNotificationsEnabled()) {
                                try {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("ShowCheck", true);
                                    editor.apply();
                                    showNotice();
                                } catch (Exception e) {
                                }
                                return;
                            }
                        }
                    }
                }
            });
            dialog.setCancelable(true);
            dialog.setContentView(loginDialogView);
            // Stretches the window to match the screen in both directions; a null window keeps the
            // default size.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            show_help_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            // The alert_appear report runs after show and inside the same try, so a reporting
            // failure leaves the dialog open.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("page", "Page_Course");
            params.put("alert", "course_show_help_alert");
            reportUtils.reportUM(activity, "alert_appear", params);
        } catch (Exception e) {

        }
    }

    /**
     * Non-cancelable prompt to turn on notifications. Cancel only closes it. Ensure opens this
     * app's system details settings page, addressed by a package URI built from the package name,
     * and then closes. It has no try of its own; the dismiss listener that calls it catches its
     * exceptions.
     */
    private void showNotice() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View loginDialogView = inflater.inflate(R.layout.show_open_notice_before, null, false);
        TextView show_notice_cancel = loginDialogView.findViewById(R.id.show_notice_cancel);
        Button show_notice_ensure = loginDialogView.findViewById(R.id.show_notice_ensure);
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.setCancelable(false);
        dialog.setContentView(loginDialogView);
        dialog.show();

        show_notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                dialog.dismiss();
            }
        });
        show_notice_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles only request code 5. Any result other than granted, or an empty result array, shows
     * a non-cancelable MaterialDialog whose positive button opens the app's details settings.
     * Example: [GRANTED, DENIED] sets allPermissionsGranted to false and shows the dialog. An
     * empty array leaves the flag true, but the length check still shows the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                }
            }
            if (grantResults == null || grantResults.length <= 0 || !allPermissionsGranted) {
                new MaterialDialog.Builder(activity)
                        .content(
                                "前往授予通知权限")
                        .title(
                                "获取权限失败")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                                @NonNull DialogAction which) {
                                if (ClickUtil.FastClick()) return;
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);

                            }
                        })
                        .cancelable(false)
                        .positiveText(
                                "确定")
                        .negativeText(
                                "取消")
                        .show();
            }
        }
    }
}
