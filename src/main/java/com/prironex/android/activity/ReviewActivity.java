/*
 * Shows a lesson's review screen and decides which screen the learner goes to next. Each time it
 * is created or gets a new intent, it reads the lesson, package, purchase flag and review type
 * from the intent extras, then fetches the course detail from the server. The fetch fills the
 * section list, picks the section the learner is currently on and may relabel the next button.
 * Tapping next reads the shared courseDetail, currentSection and fromType fields to open the
 * conversation, quiz, report or mock test screen, so that tap does nothing until a fetch has
 * succeeded.
 */
package com.prironex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.CourseDetailActivity;
import com.prironex.android.activity.lesson.LessonConversationActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.adapter.lesson.reviewListAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentPractice;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.RVItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ReviewActivity extends BaseActivity {

    /**
     * Vertical list of course sections; its adapter receives the whole CourseDetail through
     * setCourseDetail once the fetch returns.
     */
    private RecyclerView review_section_list;
    private String lessonId;
    /**
     * Public counter starting at zero; nothing in this class changes it.
     */
    public int reviewCount = 0;
    private LinearLayoutManager manager;
    /**
     * Starts as an empty list handed to the adapter; a successful fetch reassigns the field to the
     * sections from the server, and the click handler's size checks read that reassigned list.
     */
    private List<CourseSection> courseSections;
    private reviewListAdapter reviewListAdapter;
    private RelativeLayout title_back;
    private LinearLayout review_next;
    private TextView review_next_txt1,review_next_txt2,review_next_txt3,review_next_btn;
    private CourseDetail courseDetail;
    /**
     * Section whose id matches the latest learning record's current section id; while it is null
     * the next button does nothing.
     */
    private CourseSection currentSection;
    /**
     * Optional package id; it is added to analytics and forwarded with the purchase flag only when
     * it is non-empty.
     */
    private String CoursePackageId;
    private boolean isPurchased;
    private Gson gson;

    /**
     * Read from the "review_type" extra with default 0; values 0 and 1 pick special routes for a
     * completed lesson, and any other value falls through to routing by section type.
     */
    private int fromType = 0;
    private ImageView good_job;

    protected LoadingView loadingView;
    protected Dialog loadingDialog;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        initObject();
        initView();

        // initObject must run before initView because the adapter is built around the
        // courseSections list created there.
        L.i("review_debug","onCreate");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics must never break the lifecycle, so any exception from building or sending the
        // page_enter event is swallowed.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page","Page_CourseLearningReview");
            // The ids are optional, so empty ones are left out of the event instead of being sent
            // as blanks.
            if(!TextUtils.isEmpty(CoursePackageId)){
                params.put("course_package_id",this.CoursePackageId);
            }
            if(!TextUtils.isEmpty(lessonId)){
                params.put("course_id",this.lessonId);
            }
            reportUtils.reportUM(this, "page_enter",params);

        }catch (Exception e){

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume with a page_leave event under the same page name, so enter and leave
        // events pair up.
        try{
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_CourseLearningReview");
            if (!TextUtils.isEmpty(CoursePackageId)) {
                params.put("course_package_id", this.CoursePackageId);
            }
            if (!TextUtils.isEmpty(lessonId)) {
                params.put("course_id", this.lessonId);
            }

            reportUtils.reportUM(this, "page_leave", params);
        }catch (Exception e){

        }

    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        L.i("review_debug","onNewIntent");
        // Replaces the stored intent so that initData reads the new extras; without this,
        // getIntent would still return the intent that first launched the activity.
        setIntent(intent);

        initData();
    }

    private void initObject(){

        courseSections   = new ArrayList<>();
        gson = new Gson();
    }

    private void initView(){

        review_section_list = findViewById(R.id.review_section_list);
        review_next = findViewById(R.id.review_next);
        title_back = findViewById(R.id.title_back);

        good_job = findViewById(R.id.good_job);
        // nextInt(4) returns 0 to 3 and each value maps to one of four "good job" drawables, so
        // every visit shows a random one.
        Random random = new Random();
        int i = random.nextInt(4);
        if(i == 0){
            good_job.setBackground(getResources().getDrawable(R.mipmap.goodjob));
        }else if(i == 1){
            good_job.setBackground(getResources().getDrawable(R.mipmap.goodjob2));
        }else if(i == 2){
            good_job.setBackground(getResources().getDrawable(R.mipmap.goodjob3));
        }else if(i == 3){
            good_job.setBackground(getResources().getDrawable(R.mipmap.goodjob4));
        }


        review_next_txt1 = findViewById(R.id.review_next_txt1);
        review_next_txt2 = findViewById(R.id.review_next_txt2);
        review_next_txt3 = findViewById(R.id.review_next_txt3);
        review_next_btn = findViewById(R.id.review_next_btn);


        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // supportsPredictiveItemAnimations only returns a boolean and changes no setting, so the
        // result is unused here.
        manager.supportsPredictiveItemAnimations();
        reviewListAdapter = new reviewListAdapter(this,courseSections);
        review_section_list.addItemDecoration(new RVItemDecoration(this));
        review_section_list.setLayoutManager(manager);
        review_section_list.setAdapter(reviewListAdapter);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


        review_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignores taps that ClickUtil judges too fast, which keeps repeated taps from
                // starting duplicate activities.
                if(ClickUtil.FastClick()){
                    return;
                }

                if(currentSection == null) return;

                // Everything below indexes sections and the section-content map, so a missing
                // detail or fewer than two sections leaves the tap with no effect.
                if(courseDetail == null
                || courseDetail.getSummary() == null
                || courseDetail.getSummary().getSections() == null
                || courseDetail.getSummary().getSections().size() < 2
                || courseDetail.getLatestLearningRecordDetail() == null
                ||  courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() == null) return;

                // Content for the learner's current section, looked up by its id; it may be null
                // if the map has no entry for that id.
                CourseSectionContent courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(currentSection.getId());

                if(courseDetail.getLatestLearningRecordDetail().getSummary() != null
                && LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseDetail.getLatestLearningRecordDetail().getSummary().getLearningStatus())
                // 完成课程了
                ){

                    // Completed lesson with review type 0 goes to the example-sentence
                    // conversation.
                    if(fromType == 0){

                        // Falls back to the second section, but the loop overwrites the id with
                        // the last section whose type is EXAMPLE_SENTENCES; with sections [intro,
                        // sentences, quiz], index 1 and the match agree.
                        String id = courseDetail.getSummary().getSections().get(1).getId();
                        for(CourseSection cs : courseDetail.getSummary().getSections()){
                            if(cs.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())){
                                id = cs.getId();
                            }
                        }
                        CourseSectionContent item = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(id);
                        // No content for the chosen section means there is nothing to pass to the
                        // conversation screen, so the tap ends here.
                        if(item == null) return;

                        Intent intent = new Intent(ReviewActivity.this, LessonConversationActivity.class);
                        intent.putExtra("CourseSectionContentConversation",item);
                        intent.putExtra("lesson_id",courseDetail.getSummary().getId());
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                            intent.putExtra("IS_purchased", isPurchased);
                        }
                        startActivity(intent);
                        return;
                    }else if(fromType == 1){

                        // Falls back to the third section if one exists, otherwise null; the loop
                        // then takes the last QUIZ-type section, so with two sections and no quiz
                        // the id stays null and the tap returns.
                        String id = courseDetail.getSummary().getSections().size() > 2 ? courseDetail.getSummary().getSections().get(2).getId() : null;
                        for(CourseSection cs : courseDetail.getSummary().getSections()){
                            if(cs.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())){
                                id = cs.getId();
                            }
                        }
                        if(id == null) return;
                        CourseSectionContent item = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(id);
                        if(item == null) return;

                        // With four or more sections the lesson has a quiz to open; with three or
                        // fewer, the looked-up item is treated as practice and its first report is
                        // shown only if that practice is completed.
                        if(courseSections.size() >= 4){
                            Intent intent = new Intent(ReviewActivity.this, quizActivity.class);
                            intent.putExtra("CourseSectionContentQuiz",item);
                            intent.putExtra("lesson_id",courseDetail.getSummary().getId());
                            if (!TextUtils.isEmpty(CoursePackageId)) {
                                intent.putExtra("course_package_id", CoursePackageId);
                                intent.putExtra("IS_purchased", isPurchased);
                            }
                            startActivity(intent);
                        }else if(courseSections.size() <= 3){
                            CourseSectionContentPractice practice = item.getPractice();
                            if(practice != null && practice.getSceneSimulation() != null
                                && practice.getSceneSimulation().getPracticeReports() != null && practice.getSceneSimulation().getPracticeReports().size() >0
                                && item.getLearningRecord() != null && item.getLearningRecord().getLearningStatus() != null && item.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())
                            ){
                                PracticeReportSummary reportSummary = practice.getSceneSimulation().getPracticeReports().get(0);
                                Intent intent = new Intent(ReviewActivity.this, CourseDetailActivity.class);
                                // hideCourse and the JSON of the scene simulation let
                                // CourseDetailActivity show only the report for this practice.
                                intent.putExtra("hideCourse",true);
                                intent.putExtra("course_detail",new Gson().toJson(practice.getSceneSimulation()));
                                intent.putExtra("course_summary",courseDetail.getSummary());
                                startActivity(intent);
                            }else{
                                return;
                            }
                        }
                        // Every completed-lesson path for type 1 ends here, so it never reaches
                        // the section-type routing below.
                        return;

                    }
                }

                // For an unfinished lesson, or a review type other than 0 or 1, the route depends
                // on the type of the current section.
                if(currentSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())){

                    if(courseSectionContent == null) return;

                    Intent intent = new Intent(ReviewActivity.this, LessonConversationActivity.class);
                    intent.putExtra("CourseSectionContentConversation",courseSectionContent);
                    intent.putExtra("lesson_id",courseDetail.getSummary().getId());
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("IS_purchased", isPurchased);
                    }
                    startActivity(intent);

                }else if(currentSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())
                ){

                    if(courseSectionContent == null) return;

                    Intent intent = new Intent(ReviewActivity.this, quizActivity.class);
                    intent.putExtra("CourseSectionContentQuiz",courseSectionContent);
                    intent.putExtra("lesson_id",courseDetail.getSummary().getId());
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("IS_purchased", isPurchased);
                    }
                    startActivity(intent);

                }else if(currentSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())){

                    // 有scene simulation
                    if(courseSectionContent == null) {
                        ToastUtils.showShort(ReviewActivity.this,"课程信息暂未准备好,请稍后再试");
                        return;
                    }

                    // A completed practice that has at least one report opens the report view; a
                    // practice that has a simulation but is not completed resumes that
                    // simulation's mock test; with no simulation at all, the mock test id comes
                    // from DataCenter.
                    CourseSectionContentPractice practice = courseSectionContent.getPractice();
                    if(practice != null && practice.getSceneSimulation() != null
                            && practice.getSceneSimulation().getPracticeReports() != null && practice.getSceneSimulation().getPracticeReports().size() >0
                            && courseSectionContent.getLearningRecord() != null && courseSectionContent.getLearningRecord().getLearningStatus() != null && courseSectionContent.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())
                    ){

                        PracticeReportSummary reportSummary = practice.getSceneSimulation().getPracticeReports().get(0);
                        Intent intent = new Intent(ReviewActivity.this, CourseDetailActivity.class);
                        intent.putExtra("hideCourse",true);
                        intent.putExtra("course_detail",new Gson().toJson(practice.getSceneSimulation()));
                        intent.putExtra("course_summary",courseDetail.getSummary());
                        startActivity(intent);
                    }else if(practice != null && practice.getSceneSimulation() != null){

                        get_not_finished(practice.getSceneSimulation().getId());

                    }else{

                        get_not_finished(DataCenter.getInstance().getSceneSimulationMockTestId());

                    }

                }

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the activity and then still passes the event to the superclass,
        // which returns its normal result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens TalkActivity for a mock-test scenario after first asking the server for an unfinished
     * conversation for that mock test id, so that the talk screen can resume it.
     */
    private void get_not_finished(String mockId){


        // An empty id cannot build a request, so a toast is shown and nothing is opened.
        if(TextUtils.isEmpty(mockId)){
            ToastUtils.showShort(this,"模考数据出错,请返回重试");
            return;
        }

        GetMockTestConversationRequest req = new GetMockTestConversationRequest();
        req.setSceneSimulationMockTestId(mockId);

        // The intent is built before the request so that every callback below launches the same
        // screen with the same extras.
        Intent intent = new Intent(this, TalkActivity.class);
        intent.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());

        intent.putExtra(config.isFromLesson, true);
        intent.putExtra(config.showLesson, false);
        intent.putExtra("lesson_id",lessonId);
        intent.putExtra(config.sceneSimulationMockTestId, mockId);
        if (!TextUtils.isEmpty(CoursePackageId)) {
            intent.putExtra("course_package_id", CoursePackageId);
            intent.putExtra("IS_purchased", isPurchased);
        }

        ServerManager.get_latest_not_finished_conversation(req, new MyObserver<GetMockTestConversationResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Passes the subscription to BaseActivity's bindRxCycleLife; isBindLifeCycle
                // returns true for this activity.
                bindRxCycleLife(d);
            }
            @Override
            protected void onData(GetMockTestConversationResponse result) {

                // A null result means no conversation to resume, so the cache is cleared to keep
                // TalkActivity from picking up an older conversation.
                if(result == null){
                    ConversationCache.clear();
                    startActivity(intent);
                    finish();
                    return;
                }
                // Stores the unfinished conversation in ConversationCache so TalkActivity can read
                // it after it starts, instead of it going through the intent.
                ConversationCache.setCurrentConversation(result.getConversation());

                startActivity(intent);
                // Each outcome (data, null data, error) opens TalkActivity and closes this screen,
                // so a server failure never blocks the learner.
                finish();

            }

            @Override
            protected void onEnd() {
            }

            @Override
            protected void onError(ErrorResult result) {

                // On error the cache is left as it was and the talk screen is still opened.
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Called from both onCreate and onNewIntent, so every arrival resets the review type and ids
     * and fetches the course again; missing extras become 0, null or false.
     */
    private void initData() {

        Intent intent = getIntent();
        try {
            fromType = intent.getIntExtra("review_type",0);
            lessonId = intent.getStringExtra("lesson_id");
            CoursePackageId = intent.getStringExtra("course_package_id");
            isPurchased = intent.getBooleanExtra("IS_purchased", false);


            // The fetch runs inside the try, so any exception thrown while starting the request is
            // swallowed as well.
            getCourseDetail();

        } catch (Exception e) {

        }

    }

    private void getCourseDetail(){

        // The loading dialog is dismissed in onEnd below.
        showLoadingDialog();

        GetCourseDetailsRequest req = new GetCourseDetailsRequest();
        req.setCourseId(lessonId);


        ServerManager.courseDetail(req, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }
            @Override
            protected void onData(GetCourseDetailsResponse result) {

                if(result != null){
                    courseDetail = result.getCourseDetail();

                    if(courseDetail != null){

                        int defaultShowSection = 0;

                        // Replaces the field with the server's section list; the adapter still
                        // holds the list it was built with and gets its data through
                        // setCourseDetail instead.
                        courseSections = courseDetail.getSummary().getSections();

                        if(courseDetail != null && courseDetail.getLatestLearningRecordDetail() != null){
                            //设置当前的课程
                            String id = courseDetail.getLatestLearningRecordDetail().getCurrentLearningCourseSectionId();

                            // Finds the index of the current section; if the same id appeared
                            // twice the last match would win, and if none match,
                            // defaultShowSection stays 0 and currentSection keeps its old value.
                            for(int i = 0;i < courseSections.size();i++){
                                if(courseSections.get(i).getId().equals(id)){
                                    currentSection =  courseSections.get(i);
                                    defaultShowSection = i;
                                }
                            }

                        }

                        // Passes the detail and the index to expand, for example 2 when the
                        // learner is on the third section.
                        reviewListAdapter.setCourseDetail(courseDetail,defaultShowSection);



                        // The same guard as the click handler; without enough data the next-button
                        // labels are left as laid out.
                        if(courseDetail == null
                                || courseDetail.getSummary() == null
                                || courseDetail.getSummary().getSections() == null
                                || courseDetail.getSummary().getSections().size() < 2
                                || courseDetail.getLatestLearningRecordDetail() == null
                                ||  courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() == null) return;


                        // When the lesson is completed and the next button still has a
                        // completed-lesson route (four sections with type 0 or 1, or three
                        // sections with type 0), the labels are left unchanged; for example, four
                        // sections with type 2 relabel instead.
                        if(courseDetail.getLatestLearningRecordDetail().getSummary() != null
                                && LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseDetail.getLatestLearningRecordDetail().getSummary().getLearningStatus())
                                && ((courseSections.size() == 4 && fromType < 2 )|| (courseSections.size() == 3 && fromType < 1 ) )){

                        }else{

                            // Only when the current section is the last one are the three hint
                            // texts cleared and the button relabeled for the scene simulation.
                            if(defaultShowSection == courseDetail.getSummary().getSections().size() - 1){
                                //定位在最后一个,不是完成全部的
                                review_next_txt1.setText("");
                                review_next_txt2.setText("");
                                review_next_txt3.setText("");
                                review_next_btn.setText("情景模拟");
                            }
                        }


                    }
                }

            }

            @Override
            protected void onEnd() {
                // Runs after the request finishes, so the dialog closes whether or not data
                // arrived.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult result) {
                // Shows the server's error message; the section list and next button are left as
                // they were.
                ToastUtils.showShort(ReviewActivity.this,result.getMsg());
            }
        });

    }
}
