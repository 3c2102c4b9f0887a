/*
 * Shows one scene-simulation mock test and lets the user start, restart or resume its
 * conversation, or open the first recommended course. onCreate picks a layout, then init reads the
 * intent extras and initView binds the views and click handlers. Each onResume re-fetches the mock
 * test by id, then calls get_not_finished, which decides which of Start, Restart and Resume are
 * visible. The mock test and the unfinished conversation are held in fields that every click
 * handler reads. All network callbacks pass their Disposable to bindRxCycleLife.
 */
package com.prironex.android.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.adapter.course.courseRecordAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestRequest;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestResponse;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every launch path here passes the mock test id under config.sceneSimulationMockTestId. The three
 * chat buttons also pass the scenario name and isFromLesson=false to TalkActivity.
 */
public class CourseDetailActivity extends BaseActivity {
    private RelativeLayout course_lesson_container;
    private RelativeLayout title_back;
    private TextView title_title;
    private TextView course_detail_name;
    private TextView course_detail_description;
    private RecyclerView course_detail_record;
    private TextView course_detail_record_txt;
    private courseRecordAdapter adapter;
    /**
     * Backing list shared with the adapter; initData clears and refills this same instance rather
     * than replacing it.
     */
    private List<PracticeReportSummary> courseRecordBeanList;
    private LinearLayoutManager course_record_manager;
    private Button course_detail_start;
    private Button course_detail_ReStart;
    private Button course_detail_recover;
    /**
     * Read once in onCreate, before setContentView, to choose between the two layouts.
     */
    private boolean hideCourse=false;
    private String lessonId;
    /**
     * Parsed from the intent in init, then replaced by the server copy on each successful onResume
     * refresh; most handlers bail out while it is null.
     */
    private SceneSimulationMockTest sceneSimulationMockTest;
    /**
     * Set only by get_not_finished; the Resume button does nothing while it is null.
     */
    private ConversationV2 conversationV2NotFinish;
    private CourseSummary courseSummary;
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        if(intent!=null){
            hideCourse=intent.getBooleanExtra("hideCourse",false);
        }
        // The views looked up in initView are used without null checks, so whichever layout is
        // chosen must contain each of those ids.
        if(hideCourse){
            setContentView(R.layout.activity_course_detail_lesson);
        }else{
            setContentView(R.layout.activity_course_detail);
        }
        // init must run before initView, because initView reads sceneSimulationMockTest to fill
        // the header and decide whether to build the adapter.
        init();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics failures are swallowed so that reporting can never interrupt the lifecycle
        // call.
        try{
            HashMap<String,Object> map=new HashMap<>();
            map.put("page","Page_SceneSimulationDetail");
            reportUtils.reportUM(this,"page_leave",map);
        }catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            HashMap<String,Object> map=new HashMap<>();
            map.put("page","Page_SceneSimulationDetail");
            reportUtils.reportUM(this,"page_enter",map);
        }catch (Exception e){}
        // Without a mock test there is no id to query, so no refresh runs and the buttons keep
        // their layout defaults.
        if(sceneSimulationMockTest==null){
            return;
        }
        BatchGetSceneSimulationMockTestRequest batchGetSceneSimulationMockTestRequest=new BatchGetSceneSimulationMockTestRequest();
        List<String> mockTestIds=new ArrayList<>();
        mockTestIds.add(sceneSimulationMockTest.getId());
        batchGetSceneSimulationMockTestRequest.setIds(mockTestIds);
        // The dialog is not dismissed in this request's onEnd; every branch below calls
        // get_not_finished, whose onEnd dismisses it.
        showLoadingDialog();
         ServerManager.sceneSimulationBatchGet(batchGetSceneSimulationMockTestRequest, new MyObserver<BatchGetSceneSimulationMockTestResponse>(){
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(BatchGetSceneSimulationMockTestResponse response) {
                // Only the first element is used; for example, a response with two mock tests
                // keeps index 0. An empty or null list keeps the old object and skips initData, so
                // the record list is left as it was.
                if(response!=null){
                    if(response.getMockTests()!=null){
                        if(response.getMockTests().size()!=0){
                            sceneSimulationMockTest=response.getMockTests().get(0);
                            // Runs on success and on error alike, so the buttons are refreshed
                            // even when the mock test itself could not be reloaded.
                            get_not_finished();
                            // Reached only when sceneSimulationMockTest is non-null, which means
                            // initView has already created the adapter that initData uses.
                            initData();
                            return;
                        }
                    }

                }
                get_not_finished();
            }

            @Override
            protected void onError(ErrorResult e) {
               get_not_finished();
            }

            @Override
            protected void onEnd() {

            }
        });
    }
    /**
     * Looks up the latest unfinished conversation for the current mock test. A response with a
     * conversation swaps Start for Restart and Resume; one without shows Start. Callers must ensure
     * sceneSimulationMockTest is non-null.
     */
    private void get_not_finished(){
        GetMockTestConversationRequest getMockTestConversationRequest=new GetMockTestConversationRequest();
        getMockTestConversationRequest.setSceneSimulationMockTestId(sceneSimulationMockTest.getId());
        ServerManager.get_latest_not_finished_conversation(getMockTestConversationRequest, new MyObserver<GetMockTestConversationResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetMockTestConversationResponse getMockTestConversationResponse) {
                // A null response leaves both the button state and the previous
                // conversationV2NotFinish unchanged.
                if(getMockTestConversationResponse==null){
                    return;
                }
                conversationV2NotFinish=getMockTestConversationResponse.getConversation();
                if(conversationV2NotFinish==null){
                    course_detail_ReStart.setVisibility(View.GONE);
                    course_detail_recover.setVisibility(View.GONE);
                    course_detail_start.setVisibility(View.VISIBLE);
                    return;
                }
                course_detail_ReStart.setVisibility(View.VISIBLE);
                course_detail_recover.setVisibility(View.VISIBLE);
                course_detail_start.setVisibility(View.GONE);
            }

            @Override
            protected void onError(ErrorResult e) {

            }

            @Override
            protected void onEnd() {
                // This closes the loading dialog opened in onResume, whether the lookup succeeds
                // or fails.
                disMissLoadingDialog();
            }
        });
    }
    private void init() {
        courseRecordBeanList = new ArrayList<>();
        Intent intent = getIntent();
        // The mock test arrives as a JSON string under course_detail and is parsed with the
        // inherited gson.
        sceneSimulationMockTest=gson.fromJson(intent.getStringExtra("course_detail"),SceneSimulationMockTest.class);
        lessonId=intent.getStringExtra("lesson_id");
        // Passed on to the record adapter so that each practice report can be shown against this
        // course summary.
        courseSummary=(CourseSummary) intent.getSerializableExtra("course_summary");
        // A non-empty lesson_id makes this screen open LessonActivity right away, on top of
        // itself, so closing the lesson returns here.
        if((!TextUtils.isEmpty(lessonId))){
            Intent intent1=new Intent(this, LessonActivity.class);
            intent1.putExtra("lesson_id",lessonId);
            intent1.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
            startActivity(intent1);
        }
    }

    private void initData() {
        // The guard also protects adapter, which initView creates only when the mock test is
        // present.
        if(sceneSimulationMockTest==null){
            return;
        }
        // A null list and an empty list are treated alike: the header text is hidden and the
        // adapter gets the cleared list.
        if(sceneSimulationMockTest.getPracticeReports()==null||sceneSimulationMockTest.getPracticeReports().isEmpty()){
            course_detail_record_txt.setVisibility(View.GONE);
            courseRecordBeanList.clear();
            adapter.setData(courseRecordBeanList);
        }else{
            course_detail_record_txt.setVisibility(View.VISIBLE);
            courseRecordBeanList.clear();
            courseRecordBeanList.addAll(sceneSimulationMockTest.getPracticeReports());
            adapter.setData(courseRecordBeanList);
        }

    }

    private void initView() {
        title_back=findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClick throttles repeated taps; every click handler here checks it first and
                // ignores the tap when it returns true.
                if(ClickUtil.FastClick()){
                    return;
                }
                finish();
            }
        });
        title_title=findViewById(R.id.title_title);
        course_detail_name=findViewById(R.id.course_detail_name);
        course_detail_description=findViewById(R.id.course_detail_description);
        course_detail_record=findViewById(R.id.course_detail_record);
        course_detail_record_txt=findViewById(R.id.course_detail_record_txt);
        course_detail_start=findViewById(R.id.course_detail_start);
        course_detail_ReStart=findViewById(R.id.course_detail_ReStart);
        course_detail_recover=findViewById(R.id.course_detail_recover);
        course_lesson_container=findViewById(R.id.course_lesson_container);
        course_detail_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                // The toast covers the case where the intent carried no usable course_detail.
                if(sceneSimulationMockTest==null){
                    ToastUtils.showShort(CourseDetailActivity.this,"课程暂未准备好,请稍后再试");
                    return;
                }
                reportUtils.report("","Event_SceneSimulation_Detail_StartChat_Click",null);
                Intent intent =new Intent(CourseDetailActivity.this, TalkActivity.class);
                intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                intent.putExtra(config.isFromLesson,false);
                // The first recommended course is passed as lesson_id. showLesson is set to false
                // only when that course's latest record has status LEARNING_STATUS_COMPLETED,
                // compared by enum name; a record without a status keeps the lesson shown.
                if(sceneSimulationMockTest.getRecommendCourses()!=null&&sceneSimulationMockTest.getRecommendCourses().size()>0){
                    intent.putExtra("lesson_id",sceneSimulationMockTest.getRecommendCourses().get(0).getId());
                    if(sceneSimulationMockTest.getRecommendCourses().get(0)!=null&&sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary()!=null&&LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary().getLearningStatus())){
                        intent.putExtra(config.showLesson,false);
                    }
                }
                // The cache is cleared so that TalkActivity begins a new conversation, unlike
                // Resume, which sets a conversation after clearing.
                ConversationCache.clear();
                intent.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
                startActivity(intent);
            }
        });
        course_detail_ReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                if(sceneSimulationMockTest==null){
                    ToastUtils.showShort(CourseDetailActivity.this,"课程暂未准备好,请稍后再试");
                    return;
                }
                reportUtils.report("","Event_SceneSimulation_Detail_RestartChat_Click",null);
                // Builds the same TalkActivity intent as Start, with the same recommended-course
                // extras and the same cleared cache; only the analytics event name differs.
                Intent intent =new Intent(CourseDetailActivity.this, TalkActivity.class);
                intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                intent.putExtra(config.isFromLesson,false);
                if(sceneSimulationMockTest.getRecommendCourses()!=null&&sceneSimulationMockTest.getRecommendCourses().size()>0){
                    intent.putExtra("lesson_id",sceneSimulationMockTest.getRecommendCourses().get(0).getId());
                    if(sceneSimulationMockTest.getRecommendCourses().get(0)!=null&&sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary()!=null&&LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary().getLearningStatus())){
                        intent.putExtra(config.showLesson,false);
                    }
                }
                ConversationCache.clear();
                intent.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
                startActivity(intent);
            }
        });
        course_detail_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                if(sceneSimulationMockTest==null){
                    ToastUtils.showShort(CourseDetailActivity.this,"课程暂未准备好,请稍后再试");
                    return;
                }
                // Reached only after get_not_finished has found a conversation; that same check is
                // what made this button visible.
                if(conversationV2NotFinish!=null){
                reportUtils.report("","Event_SceneSimulation_Detail_ResumeChat_Click",null);
                Intent intent =new Intent(CourseDetailActivity.this, TalkActivity.class);
                intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                intent.putExtra(config.isFromLesson,false);
                ConversationCache.clear();
                if(sceneSimulationMockTest.getRecommendCourses()!=null&&sceneSimulationMockTest.getRecommendCourses().size()>0){
                    intent.putExtra("lesson_id",sceneSimulationMockTest.getRecommendCourses().get(0).getId());
                    if(sceneSimulationMockTest.getRecommendCourses().get(0)!=null&&sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary()!=null&&LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary().getLearningStatus())){
                        intent.putExtra(config.showLesson,false);
                    }
                }

                // This must follow ConversationCache.clear() above, or the cached conversation
                // would be wiped before TalkActivity reads it.
                ConversationCache.setCurrentConversation(conversationV2NotFinish);
                intent.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
                startActivity(intent);
                }
            }
        });
        title_title.setText("场景模拟");
        // Without a mock test the header text stays empty and no adapter or lesson-container
        // listener is set, so the record list never fills.
        if(sceneSimulationMockTest==null){
            return;
        }
        course_detail_name.setText(sceneSimulationMockTest.getTitle());
        course_detail_description.setText(sceneSimulationMockTest.getDescription());
        course_record_manager = new LinearLayoutManager(this);
        course_record_manager.setOrientation(RecyclerView.VERTICAL);
        course_record_manager.supportsPredictiveItemAnimations();
        adapter = new courseRecordAdapter(this, courseRecordBeanList,courseSummary);
        course_detail_record.setLayoutManager(course_record_manager);
        // Only the fourth spacing argument is non-zero, taken from the m10 dimension resource.
        course_detail_record.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
        course_detail_record.setAdapter(adapter);
        course_lesson_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                // With no recommended course there is nothing to open, so a toast is shown
                // instead.
                if(sceneSimulationMockTest==null||sceneSimulationMockTest.getRecommendCourses()==null||sceneSimulationMockTest.getRecommendCourses().size()==0){
                    ToastUtils.showShort(CourseDetailActivity.this,"课程信息为空,请换一个情景模拟尝试");
                    return;
                }
                // A course with no latest learning record has never been started, so startCourse
                // first creates a record on the server. Otherwise LessonActivity is opened by
                // lesson_id alone.
                if(sceneSimulationMockTest.getRecommendCourses()==null||sceneSimulationMockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary()==null) {
                    startCourse();
                    return;
                }
                Intent intent = new Intent(CourseDetailActivity.this, LessonActivity.class);
                intent.putExtra("lesson_id", sceneSimulationMockTest.getRecommendCourses().get(0).getId());
                intent.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
                // Both lesson launch paths from this container set is_lesson_free to true.
                intent.putExtra("is_lesson_free", true);
                startActivity(intent);

            }
        });
    }
    /**
     * Holds the last CourseDetail built in startCourse's callback; it is written again on each
     * successful start.
     */
    CourseDetail detail;
    private void startCourse() {
        StartLearningCourseRequest request = new StartLearningCourseRequest();
        // Called only from the lesson container handler, after it has checked that the list is
        // non-empty, so get(0) has an element.
        CourseSummary summary = sceneSimulationMockTest.getRecommendCourses().get(0);
        if(summary == null) return;
        request.setCourseId(summary.getId());
        ServerManager.courseStart(request, new MyObserver<StartLearningCourseResponse>() {
            @Override
            protected void onBegin(Disposable d) {
              bindRxCycleLife(d);
            }

            @Override
            protected void onData(StartLearningCourseResponse response) {
                if(response!=null){
                    CourseLearningRecordDetail courseLearningRecordDetail = response.getRecord();
                    // A response without a record opens nothing and shows no message.
                    if(courseLearningRecordDetail != null){
                        detail = new CourseDetail();
                        // Unlike the lesson_id path, LessonActivity receives the full detail,
                        // meaning the summary plus the newly created record, under lesson_detail.
                        detail.setSummary(summary);
                        detail.setLatestLearningRecordDetail(courseLearningRecordDetail);
                        Intent intent = new Intent(CourseDetailActivity.this, LessonActivity.class);
                        intent.putExtra("lesson_detail", detail);
                        intent.putExtra("is_lesson_free", true);
                        intent.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
                        startActivity(intent);
                    }
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                 // Errors are shown to the user using the message carried by the ErrorResult.
                 ToastUtils.showShort(CourseDetailActivity.this, e.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }
}
