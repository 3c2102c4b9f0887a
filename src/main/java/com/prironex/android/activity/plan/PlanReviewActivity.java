/*
 * Lists the parts of the user's course plan that are in progress, completed or skipped, oldest
 * first, 20 per request, loading more as the user pulls up. getPlan builds the filtered, sorted,
 * paged request and stores the server's next-page token in pageToken, and the following call sends
 * that token. Pull-to-refresh is turned off, so the first page comes from initData and each later
 * page comes from the load-more listener. Entering and leaving the page are reported both to
 * reportUtils and through BaseActivity's reportEventTrack.
 */
package com.prironex.android.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.planPreview.PlanReviewAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_Filter;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_Sort;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_SortEnum;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanResponse;
import com.prironex.android.model.lesson.customization.Sort_Field;
import com.prironex.android.model.vocabulary.WordQuerySortOrderEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.reportUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanReviewActivity extends BaseActivity {
    private RelativeLayout title_back;
    private SmartRefreshLayout plan_review_refresh;
    private RecyclerView plan_review_list;
    private PlanReviewAdapter reviewAdapter;
    private LinearLayoutManager manager;
    private CoursePlan plan;
    /**
     * Read from the "plan_learned_course_num" extra, defaulting to 0, and passed to the adapter's
     * constructor.
     */
    private int learnedDays = 0;
    private ImageView plan_review_no_more_data;
    /**
     * "0" requests the first page; after each response it holds the server's next-page token.
     */
    private String pageToken="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageName is set before any lifecycle reporting, because onResume and onPause build their
        // EventInfo from it.
        pageName = PageNameEnum.PAGE_COURSE_PLAN_HISTORY.name();
        setContentView(R.layout.activity_plan_review);
        // Must be read before initView, because the adapter captures this value when it is
        // constructed.
        learnedDays = getIntent().getIntExtra("plan_learned_course_num",0);
        initObject();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", "Page_CoursePlanHistory");
            reportUtils.reportUM(this, "page_leave", hashMap);
        } catch (Exception e) {

        }
    }


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
    private void initView() {
        title_back = findViewById(R.id.title_back);
        plan_review_refresh = findViewById(R.id.plan_review_refresh);
        plan_review_list = findViewById(R.id.plan_review_list);
        manager = new LinearLayoutManager(PlanReviewActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        reviewAdapter = new PlanReviewAdapter(PlanReviewActivity.this,learnedDays);
        plan_review_list.setLayoutManager(manager);
        plan_review_list.addItemDecoration(new SpacesItemDecoration(0,0,0, (int) getResources().getDimension(R.dimen.m15)));
        plan_review_list.setAdapter(reviewAdapter);
        plan_review_no_more_data = findViewById(R.id.plan_review_no_more_data);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlanReviewActivity.this.finish();
            }
        });
        // Only the load-more gesture is enabled, so getPlan(true) comes solely from pulling up at
        // the bottom.
        plan_review_refresh.setEnableRefresh(false);
        plan_review_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getPlan(true);
            }
        });
    }



    private void finishLoadMore(){
        // SmartRefreshLayout ends the load-more footer animation after a 400 ms delay.
        plan_review_refresh.finishLoadMore(400);
    }
    private void initData() {
        getPlan(false);
    }

    private void getPlan(boolean isLoadMore){
        GetCourseSpecialPlanRequest getCourseSpecialPlanRequest = new GetCourseSpecialPlanRequest();
        GetCourseSpecialPlanRequest_Filter getCourseSpecialPlanRequest_filter = new GetCourseSpecialPlanRequest_Filter();
        List<String> learningStatuses = new ArrayList<>();
        // Only parts with these three learning statuses are returned, and any other status is
        // filtered out on the server.
        learningStatuses.add(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
        learningStatuses.add(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
        learningStatuses.add(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());

        //获取1-可获取的进行中,已经完成,跳过的数据
        getCourseSpecialPlanRequest_filter.setLearningStatuses(learningStatuses);
        getCourseSpecialPlanRequest.setPartListFilter(getCourseSpecialPlanRequest_filter);

        //获取2-设置Sort排序
        GetCourseSpecialPlanRequest_Sort getCourseSpecialPlanRequest_sort = new GetCourseSpecialPlanRequest_Sort();
        List<Sort_Field> fields = new ArrayList<>();
        Sort_Field sort_field = new Sort_Field();
        // Sorts by creation time ascending, so older parts appear first.
        sort_field.setField(GetCourseSpecialPlanRequest_SortEnum.COURSE_PLAN_PART_SORT_FIELD_CREATE_TIME.name());
        sort_field.setOrder(WordQuerySortOrderEnum.LIST_SORT_ORDER_ASC.name());
        fields.add(sort_field);
        getCourseSpecialPlanRequest_sort.setFields(fields);
        getCourseSpecialPlanRequest.setPartListSort(getCourseSpecialPlanRequest_sort);

        //获取3-设置其他
        ListRequest partListRequest = new ListRequest();
        // Sends the token saved from the previous response; on the first call it is the initial
        // "0".
        partListRequest.setPageToken(pageToken);
        partListRequest.setPageSize(20);
        getCourseSpecialPlanRequest.setPartListRequest(partListRequest);

        ServerManager.getSpecialPlan(getCourseSpecialPlanRequest, new MyObserver<GetCourseSpecialPlanResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseSpecialPlanResponse getCourseSpecialPlanResponse) {
                if (getCourseSpecialPlanResponse!=null){
                    if (getCourseSpecialPlanResponse.getPartListResponse()!=null) {
                        // If the server returns the token that was just sent, the response is
                        // dropped and the adapter is left as it was. For example, sending "40" and
                        // getting "40" back returns here. This keeps repeated pull-ups at the end
                        // from handing the same page over again.
                        if (pageToken.equals(getCourseSpecialPlanResponse.getPartListResponse().getNextPageToken())) {
                            return;
                        }
                        pageToken = getCourseSpecialPlanResponse.getPartListResponse().getNextPageToken();
                    }
                    // When partListResponse is null the token stays unchanged, but the plan is
                    // still passed to the adapter.
                    plan = getCourseSpecialPlanResponse.getPlan();
                    // The adapter receives the whole plan from each response, and how pages are
                    // combined is left to PlanReviewAdapter.
                    reviewAdapter.setCoursePackages(plan);
                }
            }

            @Override
            protected void onEnd() {
                // Only a load-more call started the footer animation, so only that call needs to
                // stop it; the initial load skips this.
                if (isLoadMore) {
                    finishLoadMore();
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Errors are only logged. The user sees no message, and the list keeps what it
                // already showed.
                L.e("异常信息为："+errorResult.getMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", "Page_CoursePlanHistory");
            reportUtils.reportUM(this, "page_enter", hashMap);
        } catch (Exception e) {

        }
        // Mirrors the LEAVE_PAGE event sent in onPause, using the pageName set in onCreate.
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        reportEventTrack(eventTrackReq);
    }


    private void initObject() {
    }
}
