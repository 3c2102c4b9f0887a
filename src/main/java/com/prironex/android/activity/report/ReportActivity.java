/*
 * Shows a finished practice or mock-test report as two tabs, score details and conversation
 * history: a horizontal title list above a ViewPager of fragments. onCreate runs a fixed order
 * that the code depends on. init reads the intent, picks pageName and may take a matching cached
 * report; initView binds views and uses those flags for share visibility; initListener wires the
 * buttons; initData fills the tab list and builds the pager, either at once from the cached report
 * or after a batch fetch; setView builds the title adapter. courseReportBeanList feeds both
 * adapters, and opcl keeps selectedIdx and the title highlight in step with the pager. onResume
 * handles the VIP overlay, page tracking, the share bubble and a one-time alert for a new report.
 */
package com.prironex.android.activity.report;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene;
import com.prironex.android.adapter.course.courseReportPageAdapter;
import com.prironex.android.adapter.course.courseReportTitleAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.courseReportBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.report.BatchGetMockTestReportRequest;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AppAlertManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GsonUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.PracticeRecordCache;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.reportUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ReportActivity extends BaseActivity {

    public static final String PAGE_NAME = "page_name";
    // 标记是否雅思练习
    public static final String IS_IELTS = "is_ielts";
    // 标记是否是模考
    public static final String IS_SIMULATION = "is_simulation";
    public static final String IS_SCENE_COURSE = "is_scene_course";
    /**
     * Bundle key under which the selected tab index survives activity recreation.
     */
    public static final String SELECTED_IDX = "selected_idx";

    private RelativeLayout back;
    private TextView title;

    private RelativeLayout titleShare;
    private ImageView imgShare;
    /**
     * Tab descriptors shared by the title adapter and the page adapter, so both show the same two
     * tabs in the same order.
     */
    private java.util.List<courseReportBean> courseReportBeanList;
    private courseReportTitleAdapter adapter;
    private LinearLayoutManager reportManager;
    private RecyclerView course_report_list;
    private courseReportPageAdapter reportPageAdapter;
    private ViewPager course_report_container;
    private RelativeLayout recite_next;
    private LinearLayout empty_view, recite_next_container;
    /**
     * Created in init but attached to the pager only once a page adapter exists; it calls adapter,
     * which setView assigns, so setView must run before any page change.
     */
    private ViewPager.OnPageChangeListener opcl;
    private ConstraintLayout layoutVip;
    private TextView btnVip;
    private TextView tvTitle;
    /**
     * Report detail taken from PracticeRecordCache in init, only when its summary id matches the
     * summary passed in the intent.
     */
    private PracticeReportDetail practiceReportDetail;
    private PracticeReportSummary practiceReportSummary;
    /**
     * Report used for sharing; matches practiceReportDetail on the cached path, or is the first
     * report from the batch fetch otherwise.
     */
    private PracticeReportDetail sharePracticeReport;
    private PopupWindow sharePopupWindow;

    private String CoursePackageId;
    private boolean showFinish = true;//展示完成按钮
    private String lessonId;
    /**
     * Filled asynchronously by getCourseDetail; stays null until the response arrives, on error,
     * or when no lesson_id was passed.
     */
    private CourseDetail detail;
    private CourseSummary courseSummary;

    private boolean isIelts = false;
    /**
     * Cleared on the first onResume, so the new-report alert is scheduled only once per activity
     * instance.
     */
    private boolean isNewReport = false;

    private boolean isSceneCourse = false;
    /**
     * Takes the IS_SIMULATION extra and may become null, which is why every comparison checks for
     * null first.
     */
    private String scenario = "";
    private int selectedIdx = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab highlighted before recreation; setView later posts clickRefresh with
        // this index.
        if (savedInstanceState != null) {
            selectedIdx = savedInstanceState.getInt(SELECTED_IDX);
        }
        setContentView(R.layout.activity_course_report);
        // init must come before initView, because initView reads scenario, isSceneCourse and
        // isIelts to decide whether the share button shows.
        init();
        initView();
        initListener();
        initData();
        setView();
        // The VIP tip label depends only on isIelts, so scene and normal course reports share the
        // same text.
        if (isIelts) {
            tvTitle.setText(String.format(getResources().getString(R.string.report_vip_tip), "雅思评估报告"));
        } else {
            tvTitle.setText(String.format(getResources().getString(R.string.report_vip_tip), "AI情景课"));
        }
    }

    private void initListener() {
        // Giving the overlay a click listener makes it consume taps, so content underneath can't
        // be used while it is visible.
        layoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("点击了蒙层");
            }
        });
        titleShare.setOnClickListener(view -> {
            // When FastClick reports a repeated tap, the click is dropped.
            if (ClickUtil.FastClick()) {
                return;
            }
            // Passes false, unlike the automatic share after a new report, which passes true.
            showShareDialog(false);
        });
        btnVip.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            String btnName;
            //按钮点击埋点：开通Vip - 情景课程报告、开通Vip - 雅思练习报告 之一
            if (isIelts) {
                btnName = ButtonNameEnum.BUTTON_PURCHASE_VIP_IELTS_PRACTICE_REPORT.name();
            } else {
                btnName = ButtonNameEnum.BUTTON_PURCHASE_VIP_COURSE_PRACTICE_REPORT.name();
            }
            // Event uses pageName as resolved in init, so the same button is tracked under the
            // IELTS, scene course or course page.
            EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), pageName, btnName);
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);
            gotoVipRecharge();
        });
    }

    /**
     * Does nothing until a report is available; IELTS shares pass the report's own ieltsMockTest,
     * and course shares also pass CoursePackageId from the intent.
     */
    private void showShareDialog(boolean isImg) {
        // sharePracticeReport is assigned from the cached detail in init or by the batch fetch in
        // initData. Course reports also need courseSummary.
        if (sharePracticeReport != null) {
            //分享到社群
            if (!isIelts) {//情景课程报告
                if (courseSummary != null) {
                    ShareDialogHelper.shareCoursePracticeReport(new ShareContextWrapper(pageName, ReportActivity.this), sharePracticeReport, courseSummary, CoursePackageId, isImg);
                }
            } else {//雅思报告
                ShareDialogHelper.shareIELTSPracticeReport(new ShareContextWrapper(pageName, ReportActivity.this), sharePracticeReport, sharePracticeReport.ieltsMockTest, isImg);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics failures are caught and sent to the crash reporter so they never abort
        // onResume.
        try {
            //um场景模拟报告页面
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_SceneSimulationReport");
            reportUtils.reportUM(ReportActivity.this, "page_enter", map);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // Checked on each resume, so the overlay disappears after returning from a successful VIP
        // purchase.
        if (!DataCenter.getInstance().isVip()) {
            layoutVip.setVisibility(View.VISIBLE);
        } else {
            layoutVip.setVisibility(View.GONE);
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
        // 模考分享气泡展示逻辑
        if (practiceReportDetail != null && !SPManager.INSTANCE.getShowShareTip()) {
            if (scenario != null && scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {
                // Posted to the share icon so it runs after layout, when the anchor has a position
                // for the popup.
                imgShare.post(() -> setSharePoP(practiceReportDetail));
            }
        }

        // 新报告：先尝试弹出今日熟练度变化提示，未弹出时再弹分享
        if (isNewReport) {
            // Reset before scheduling, so later resumes, for example returning from the share
            // dialog, don't trigger the alert again.
            isNewReport = false;
            // After 800 ms the proficiency alert is tried; the share dialog opens in image mode
            // only if no alert was shown. The callback returns null to satisfy its return type.
            imgShare.postDelayed(() -> AppAlertManager.showTodayProficiencyChangeAlertIfNeededAsync(
                    this,
                    ProficiencyDailyChangeScene.REPORT_GENERATED,
                    alertShown -> {
                        if (!alertShown) {
                            showShareDialog(true);
                        }
                        return null;
                    }), 800L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tracking mirrors onResume and is wrapped so an analytics failure can't abort onPause.
        try {
            // 离开页面埋点
            EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_SceneSimulationReport");
            reportUtils.reportUM(ReportActivity.this, "page_leave", map);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    private void init() {
        courseReportBeanList = new ArrayList<>();
        opcl = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title list highlight in sync when the user swipes the pager.
                ReportActivity.this.adapter.clickRefresh(position);
                selectedIdx = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        Intent intent = getIntent();
        if (intent != null) {
            // pageName priority follows: IELTS first, then scene course, otherwise plain course
            // report.
            isIelts = intent.getBooleanExtra(IS_IELTS, false);
            isNewReport = intent.getBooleanExtra("report_generated_new", false);
            isSceneCourse = intent.getBooleanExtra("is_from_scene_course", false);
            // Any scene_course_detail string marks a scene course even when is_from_scene_course
            // was false or absent.
            if (intent.getStringExtra("scene_course_detail") != null) {
                isSceneCourse = true;
            }
            if (isIelts) {
                pageName = PageNameEnum.PAGE_IELTS_MOCK_CHAT_REPORT.name();
            } else if (isSceneCourse) {
                pageName = PageNameEnum.PAGE_SCENE_COURSE_REPORT.name();
            } else {
                pageName = PageNameEnum.PAGE_COURSE_REPORT.name();
            }
            scenario = intent.getStringExtra(IS_SIMULATION);
            //是课程进入分享对应的
            CoursePackageId = intent.getStringExtra("course_package_id");
            practiceReportSummary = (PracticeReportSummary) intent.getSerializableExtra("report_summary");
            String courseSummaryJson = intent.getStringExtra("course_summary");
            if (!TextUtils.isEmpty(courseSummaryJson)) {
                courseSummary = GsonUtil.INSTANCE.parseJsonToModel(courseSummaryJson, CourseSummary.class);
            }

            PracticeReportDetail report = PracticeRecordCache.getCurrentRecord();
            // The cached record is used only for the same report: a summary id of A with a cached
            // record id of B leaves practiceReportDetail null, and initData then fetches A from
            // the server. report.getSummary() must be non-null here.
            if (practiceReportDetail == null && report != null && practiceReportSummary != null && Objects.equals(practiceReportSummary.getId(), report.getSummary().getId())) {
                practiceReportDetail = report;
                sharePracticeReport = report;
            }


            showFinish = intent.getBooleanExtra("show_finish", true);
            lessonId = intent.getStringExtra("lesson_id");
            // The course detail request only runs with a non-empty lesson id.
            if (!TextUtils.isEmpty(lessonId)) {
                getCourseDetail();
            }
        }
    }

    private void getCourseDetail() {
        GetCourseDetailsRequest getCourseDetailsRequest = new GetCourseDetailsRequest();
        getCourseDetailsRequest.setCourseId(lessonId);
        ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Ties the request to the activity lifecycle so a late response isn't handled
                // after the page is gone.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                if (getCourseDetailsResponse != null) {
                    detail = getCourseDetailsResponse.getCourseDetail();
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // On error only a toast appears; detail keeps its previous value.
                ToastUtils.showShort(ReportActivity.this, "获取课程详情出错: " + errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void initData() {
        ViewUtils.innerShowDelayedTransitionAnimation(course_report_container);
        // Tab ids are 1 and 2, in list order, which is also the pager page order.
        courseReportBean con1 = new courseReportBean();
        con1.setId(1);
        con1.setTitle("评分详情");
        courseReportBeanList.add(con1);
        courseReportBean con2 = new courseReportBean();
        con2.setId(2);
        con2.setTitle("对话历史");
        courseReportBeanList.add(con2);
        // Two paths: with a cached detail the pager is built synchronously; otherwise the report
        // is fetched and the pager built in the callback.
        if (practiceReportDetail != null) {
            //切到先获取报告详情，再加载Fragment
            reportPageAdapter = new courseReportPageAdapter(getSupportFragmentManager(), courseReportBeanList, practiceReportDetail, isIelts, isSceneCourse, pageName);
            course_report_container.setAdapter(reportPageAdapter);
            // The limit of 5 exceeds the two tabs, so both fragments stay alive while switching.
            course_report_container.setOffscreenPageLimit(5); //添加OffscreenPageLimit
            course_report_container.addOnPageChangeListener(opcl);
        } else {
            // With neither cached detail nor summary the method returns early: the pager keeps no
            // adapter and the empty view is not shown.
            if (practiceReportSummary == null) {
                return;
            }
            BatchGetMockTestReportRequest batchGetMockTestReportRequest = new BatchGetMockTestReportRequest();
            List<String> list = new ArrayList<>();
            // Only one id is requested, so only the first report in the response is used.
            list.add(practiceReportSummary.getId());
            batchGetMockTestReportRequest.setReportIds(list);
            showLoadingDialog();
            ServerManager.reportBatch(batchGetMockTestReportRequest, new MyObserver<BatchGetMockTestReportResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(BatchGetMockTestReportResponse batchGetMockTestReportResponse) {
                    ViewUtils.innerShowDelayedTransitionAnimation(course_report_container);
                    // A null response, a null list or an empty list all lead to the empty view.
                    if (batchGetMockTestReportResponse != null && batchGetMockTestReportResponse.getMockTestReport() != null && !batchGetMockTestReportResponse.getMockTestReport().isEmpty()) {
                        sharePracticeReport = batchGetMockTestReportResponse.getMockTestReport().get(0);
                        // Same bubble rule as in onResume, applied here because onResume ran
                        // before this response arrived.
                        if (!SPManager.INSTANCE.getShowShareTip()) {// 模考分享气泡展示逻辑
                            if (scenario != null && scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {
                                setSharePoP(sharePracticeReport);
                            }
                        }
                        reportPageAdapter = new courseReportPageAdapter(getSupportFragmentManager(), courseReportBeanList, sharePracticeReport, isIelts, isSceneCourse, pageName);
                        course_report_container.setAdapter(reportPageAdapter);
                        course_report_container.setOffscreenPageLimit(5); //添加OffscreenPageLimit
                        course_report_container.addOnPageChangeListener(opcl);
                        // The loading dialog is dismissed in every branch here and in onError,
                        // since onEnd does nothing.
                        disMissLoadingDialog();
                    } else {
                        showEmpty();
                        disMissLoadingDialog();
                    }
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    showEmpty();
                    disMissLoadingDialog();
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * 模考结束分享弹窗逻辑
     *
     * @param practiceReportDetail 报告detail
     */
    private void setSharePoP(PracticeReportDetail practiceReportDetail) {
        // 非场景课且平均分不低于6分时弹出分享提示
        if (!isSceneCourse && practiceReportDetail.getSummary().getAverageScore() >= 6.0F) {
            // For example, an average of 6.0 shows the bubble while 5.9 does not; scene courses
            // never show it.
            showPopTip();
        }

    }

    private void showPopTip() {
        // Dismisses any earlier bubble first, because both onResume and the fetch callback can
        // call this.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
        PopupWindow mPopupWindow = new PopupWindow(this);
        sharePopupWindow = mPopupWindow;
        View view = View.inflate(this, R.layout.pop_window_share_report, null);
        LinearLayout linearLayout = view.findViewById(R.id.layout);
        linearLayout.setOnClickListener(view1 -> {
            // The persisted flag stops the bubble from appearing on any later report once tapped.
            SPManager.INSTANCE.setShowShareTip(true);
            mPopupWindow.dismiss();
        });

        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable so the bubble can close on
        // touches outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setContentView(view);
        int linHeight = 20;
        // Measuring with unspecified specs gives the content's natural height before the popup is
        // shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Negative offset lifts the popup from below the anchor: a 100 px tall view gives y =
        // -120, so its bottom sits 20 px above the share icon's bottom edge.
        int y = -(view.getMeasuredHeight() + linHeight);

        mPopupWindow.showAsDropDown(imgShare, 0, y);
    }

    /**
     * The title list and pager are hidden together so no empty tabs remain visible.
     */
    private void showEmpty() {
        course_report_list.setVisibility(View.GONE);
        course_report_container.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
    }

    private void initView() {
        back = findViewById(R.id.title_back);
        layoutVip = findViewById(R.id.layout_vip);
        tvTitle = findViewById(R.id.tv_title);
        btnVip = findViewById(R.id.btn_vip);
        titleShare = findViewById(R.id.title_tool);
        imgShare = findViewById(R.id.title_tool_image);
        imgShare.setImageResource(R.mipmap.icon_share_red_paper);

        // Mock tests show the share button unless they are scene courses; IELTS reports also show
        // it; in other cases the layout's default visibility stays.
        if (scenario != null && scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {
            if (isSceneCourse) {//场景课不显示分享
                titleShare.setVisibility(View.GONE);
            } else {//模考
                titleShare.setVisibility(View.VISIBLE);
            }

        } else if (isIelts) {
            titleShare.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });
        title = findViewById(R.id.title_title);
        title.setText("评分报告");
        course_report_list = findViewById(R.id.course_report_list);
        empty_view = findViewById(R.id.empty_view);
        course_report_container = findViewById(R.id.course_report_viewPager);
        recite_next = findViewById(R.id.recite_next);
        recite_next_container = findViewById(R.id.recite_next_container);
        recite_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int size = 0;
                    if (detail != null && detail.getSummary() != null) {
                        size = detail.getSummary().getSections().size();
                    }

                } catch (Exception e) {

                }
                // Counts are kept in SPManager, so they persist across launches.
                int value = SPManager.INSTANCE.getReportCount(); // 添加一个变量来追踪进入此页面的次数
                boolean marketEvaluation = SPManager.INSTANCE.getMarketGift(); // 添加一个变量来追踪是否已经展示了MarketEvaluationDialog

                Intent intent = new Intent(ReportActivity.this, MainActivity.class);
                // Once the market gift flag is true, the counter stops changing and the extra is
                // never set.
                if (!marketEvaluation) {
                    if (value == 1 || value == 3 || value == 5 || value == 8 || value == 13 || value == 21 || value == 34) {
                        // Tells MainActivity to show the market dialog on this exit; this page
                        // closes at once, so it shows none itself.
                        intent.putExtra("showMarket", true);
                    }
                    // Trace: a stored count of 3 sets the extra and stores 4; the next exit at 4
                    // sets no extra and stores 5.
                    SPManager.INSTANCE.setReportCount(value + 1); // 增加进入此页面的次数

                }
                startActivity(intent);
                // Finishes after starting MainActivity so back navigation doesn't return to this
                // report.
                finish();
            }
        });

        // The container holding the next button is hidden during setup.
        recite_next_container.setVisibility(View.GONE);
    }

    private void setView() {
        reportManager = new LinearLayoutManager(this);
        reportManager.setOrientation(RecyclerView.HORIZONTAL);//设置滚动方向
        reportManager.supportsPredictiveItemAnimations();
        // Uses the list initData just filled, so both tabs appear here.
        adapter = new courseReportTitleAdapter(this, courseReportBeanList);
        course_report_list.setLayoutManager(reportManager);
        course_report_list.addItemDecoration(
                new SpacesItemDecoration(0, 0,
                        (int) getResources().getDimension(R.dimen.m24), 0));
        course_report_list.setAdapter(adapter);

        // Posted so the highlight is applied after the list is attached and laid out, using the
        // restored selectedIdx.
        course_report_list.post(() -> adapter.clickRefresh(selectedIdx));
    }

    public void PageSelectd(int num) {
        // Changing the page fires opcl, which updates selectedIdx and the title highlight.
        course_report_container.setCurrentItem(num);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate.
        outState.putInt(SELECTED_IDX, selectedIdx);
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
