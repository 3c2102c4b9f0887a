/*
 * Shows a practice score report as a horizontal title strip over a two-page ViewPager, and sends
 * the user on to MainActivity when they leave. onCreate runs init, initView, initData and setView
 * in that order. init reads the Intent extras and may start a course-detail fetch. initView finds
 * the views that initData needs to fill the pager. setView builds the title-strip adapter that the
 * page listener calls. The pager content comes from a PracticeReportDetail extra if one was
 * passed, otherwise from a batch report request keyed by the summary's id. The strip and pager
 * share one list and stay in step through opcl and PageSelectd.
 */
package com.prironex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.adapter.course.courseReportPageAdapter;
import com.prironex.android.adapter.course.courseReportTitleAdapter;
import com.prironex.android.model.courseReportBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.report.BatchGetMockTestReportRequest;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class ReportActivity extends BaseActivity {
    /**
     * Set only from the "lesson_id" extra; when non-empty it triggers the course-detail request.
     */
    private String lessonId;
    private String CoursePackageId ;
    private LinearLayoutManager reportManager;
    private courseReportTitleAdapter adapter ;
    private List<courseReportBean> courseReportBeanList;
    private courseReportPageAdapter reportPageAdapter;
    private RecyclerView course_report_list;
    private ViewPager course_report_container;
    private RelativeLayout back;
    private TextView title;
    private PracticeReportSummary practiceReportSummary ;
    private PracticeReportDetail practiceReportDetail;
    private RelativeLayout recite_next;
    /**
     * Filled asynchronously by getCourseDetail, so it stays null until that request succeeds and
     * is always null when no lesson id was passed.
     */
    private CourseDetail detail;
    /**
     * Read from "show_finish" and defaults to true; false hides the container holding the next
     * button.
     */
    private boolean showFinish = true;
    private LinearLayout empty_view;
    /**
     * Built in init but only attached once the pager has an adapter, either in initData or in the
     * batch-request callback.
     */
    private ViewPager.OnPageChangeListener opcl;
    private LinearLayout recite_next_container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_report) ;
        init();
        initView();
        initData();
        setView() ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page_enter analytics event for this page; any exception from the reporter is
        // swallowed so it cannot break onResume.
        try {
            HashMap<String,Object> map = new HashMap<>();
            map.put("page","Page_SceneSimulationReport");
            reportUtils.reportUM(this,"page_enter",map);
        } catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirror of onResume, logging page_leave; failures are likewise ignored.
        try {
            HashMap<String,Object> map = new HashMap<>();
            map.put("page","Page_SceneSimulationReport");
            reportUtils.reportUM(this,"page_leave",map);
        } catch (Exception e){

        }
    }

    private void init(){
        // The same list instance is handed to both the pager adapter and the title adapter, so tab
        // index i and page index i refer to the same entry.
        courseReportBeanList = new ArrayList<>() ;
        opcl = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the new page index to the title adapter's clickRefresh; adapter is
                // assigned in setView, which has run before the user can change pages.
                adapter.clickRefresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        Intent intent = getIntent() ;
        if(intent != null){
            CoursePackageId = intent.getStringExtra("course_package_id") ;
            practiceReportSummary  = (PracticeReportSummary) intent.getSerializableExtra("report_summary");
            practiceReportDetail  = (PracticeReportDetail) intent.getSerializableExtra("report_detail") ;
            // A missing extra counts as true, so the next button is shown by default.
            showFinish = intent.getBooleanExtra("show_finish",true) ;
            lessonId = intent.getStringExtra("lesson_id") ;
            // The course detail is requested only when a lesson id came in; an empty or null id
            // skips the network call entirely.
            if(!TextUtils.isEmpty(lessonId)) {
                getCourseDetail() ;
            }
        }
    }

    private void getCourseDetail() {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest() ;
        request.setCourseId(lessonId);
        ServerManager.courseDetail(request, new MyObserver<GetCourseDetailsResponse>(){

            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to BaseActivity's bindRxCycleLife; isBindLifeCycle
                // returns true for this page.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse data) {
                if(data != null){
                    detail = data.getCourseDetail() ;
                }
            }

            @Override
            protected void onError(ErrorResult error) {
                ToastUtils.showShort(ReportActivity.this,"获取课程详情出错: "+error.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Builds the two tab entries, with ids 1 and 2 in display order, before any adapter is
     * created, then fills the pager by one of two routes.
     */
    private void initData(){
        courseReportBean bean1 = new courseReportBean() ;
        bean1.setId(1);
        bean1.setTitle("评分详情");
        courseReportBeanList.add(bean1) ;
        courseReportBean bean2 = new courseReportBean() ;
        bean2.setId(2);
        bean2.setTitle("对话历史");
        courseReportBeanList.add(bean2) ;
        // A detail passed in the Intent wins: the pager is filled at once and no request is made.
        if(practiceReportDetail != null){
            reportPageAdapter = new courseReportPageAdapter(getSupportFragmentManager(),courseReportBeanList,practiceReportDetail);
            course_report_container.setAdapter(reportPageAdapter);
            // With only two pages, a limit of 5 keeps both pages alive while the user switches
            // between them.
            course_report_container.setOffscreenPageLimit(5);
            course_report_container.addOnPageChangeListener(opcl);
            return;
        }
        // With neither detail nor summary, the method returns with the pager left without an
        // adapter and without showing the empty view.
        if(practiceReportSummary == null){
            return ;
        }
        // No detail was passed in, so fetch it by the summary's report id
        BatchGetMockTestReportRequest request = new BatchGetMockTestReportRequest() ;
        List<String> reportIds = new ArrayList<>() ;
        reportIds.add(practiceReportSummary.getId()) ;
        request.setReportIds(reportIds);
        // The success, empty, read-failure and error paths below each dismiss this dialog.
        showLoadingDialog();
        ServerManager.reportBatch(request, new MyObserver<ResponseBody>(){
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d) ;
            }

            @Override
            protected void onData(ResponseBody responseBody) {
                try {
                    // Reads the whole body as text before parsing; a read failure throws
                    // IOException and leads to the empty view.
                    String json = responseBody.string() ;
                    BatchGetMockTestReportResponse response = gson.fromJson(json,BatchGetMockTestReportResponse.class) ;
                    // A null response, a null report list or an empty list all end in the empty
                    // view; otherwise only the first report is used.
                    if(response != null && response.getMockTestReport() != null && !response.getMockTestReport().isEmpty()){
                        reportPageAdapter = new courseReportPageAdapter(getSupportFragmentManager(),courseReportBeanList,(PracticeReportDetail) response.getMockTestReport().get(0));
                        course_report_container.setAdapter(reportPageAdapter);
                        course_report_container.setOffscreenPageLimit(5);
                        course_report_container.addOnPageChangeListener(opcl);
                        disMissLoadingDialog() ;
                    }else {
                        showEmpty() ;
                        disMissLoadingDialog();
                    }
                } catch (IOException e) {
                    showEmpty() ;
                    disMissLoadingDialog();
                }
            }

            @Override
            protected void onError(ErrorResult error) {
                showEmpty() ;
                disMissLoadingDialog();
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Hides both the title strip and the pager and shows the empty placeholder instead.
     */
    private void showEmpty() {
        course_report_list.setVisibility(View.GONE);
        course_report_container.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
    }

    private void initView(){
        back = findViewById(R.id.title_back) ;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when ClickUtil.FastClick() returns true.
                if(ClickUtil.FastClick()){
                    return;
                }
                finish() ;
            }
        });
        title = findViewById(R.id.title_title) ;
        title.setText("评分报告");
        course_report_list = findViewById(R.id.course_report_list) ;
        empty_view = findViewById(R.id.empty_view) ;
        course_report_container = findViewById(R.id.course_report_viewPager) ;
        recite_next = findViewById(R.id.recite_next) ;
        recite_next_container = findViewById(R.id.recite_next_container) ;
        recite_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (detail != null && detail.getSummary() != null) {
                        detail.getSummary().getSections().size();
                    }
                } catch (Exception e) {

                }
                // Prompt bookkeeping. While marketGift is false, the stored count decides whether
                // MainActivity gets the showMarket extra, and it then grows by one per tap. For
                // example, a count of 3 sets the extra and stores 4; a tap at 4 stores 5 without
                // the extra. Once marketGift is true, the count stops changing.
                int reportCount = SPManager.INSTANCE.getReportCount();
                boolean marketGift = SPManager.INSTANCE.getMarketGift();
                Intent intent = new Intent(ReportActivity.this, MainActivity.class);
                if (!marketGift) {
                    if (reportCount == 1 || reportCount == 3 || reportCount == 5 || reportCount == 8|| reportCount == 13|| reportCount == 21|| reportCount == 34) {
                        // Tells MainActivity to show the prompt; this page closes at once, so it
                        // shows none itself.
                        intent.putExtra("showMarket",true);
                    }
                    SPManager.INSTANCE.setReportCount(reportCount + 1);
                }
                startActivity(intent);
                finish();
            }
        });
        // Applied after the views are found; the next button's listener is still attached, only
        // its container is hidden.
        if(!showFinish){
            recite_next_container.setVisibility(View.GONE);
        }
    }
    /**
     * Creates the title adapter after initData. By then the shared list already holds both tab
     * entries.
     */
    private void setView(){
        reportManager = new LinearLayoutManager(this) ;
        reportManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reportManager.supportsPredictiveItemAnimations() ;
        adapter = new courseReportTitleAdapter(this,courseReportBeanList) ;
        course_report_list.setLayoutManager(reportManager) ;
        // Gives each title item spacing from the m24 dimension in the third SpacesItemDecoration
        // slot, with zero in the other three.
        course_report_list.addItemDecoration(new SpacesItemDecoration(0,0, (int) getResources().getDimension(R.dimen.m24),0));
        course_report_list.setAdapter(adapter) ;
    }

    /**
     * Public entry that moves the pager to a tab index; the opposite direction, from pager to
     * title strip, goes through opcl.
     */
    public void PageSelectd(int position){
        course_report_container.setCurrentItem(position);
    }
}
