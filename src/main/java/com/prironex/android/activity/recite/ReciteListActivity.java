/*
 * Shows a preview list of one course section's vocabulary and sends the learner on to the recite
 * or review screen. onCreate builds the views and list adapter, then reads the section content,
 * course detail, package id and purchase flag from the launching intent. If no course detail was
 * passed but a lesson id was, the detail is fetched from the server and the list is filled when it
 * arrives. setData loads the words and counts those still to learn, and this count decides whether
 * the start button shows. Start opens the recite screen, skip opens the review screen, and page
 * visits and button clicks are reported as analytics events.
 */
package com.prironex.android.activity.recite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.ReviewActivity;
import com.prironex.android.adapter.lesson.reciteListAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentWords;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.wordMarkedTypeEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReciteListActivity extends BaseActivity {

    private RelativeLayout title_container;
    private ImageView popup_title_close;

    private RecyclerView recite_list;
    private LinearLayoutManager manager;
    /**
     * The field shares its class's name. It is built once in initView around the empty words list
     * and gets the section's words later through setWords.
     */
    private reciteListAdapter reciteListAdapter;
    /**
     * initObject sets this to an empty list so the adapter and the start button's size check have
     * a non-null list before data arrives. setData then points it at the section's own word list.
     */
    private List<Word> words;
    /**
     * Counts words still to recite: those whose marked type is empty or is anything other than
     * proficiently familiar. When it is zero the start button is hidden. Example: three words, one
     * marked proficiently familiar, gives 2.
     */
    public int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite_list);
        // Order matters here. initObject creates words before initView hands it to the adapter,
        // and initView creates the adapter and finds the start button before initData can reach
        // setData, which uses both.
        initObject();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //埋点
        try {
            //进入单词表预览页埋点
            HashMap<String,Object> map=new HashMap<>();
            map.put("page","Page_CourseWordsSectionPreview");
            map.put("course_package_id",CoursePackageId);
            if (courseDetail!=null&&courseDetail.getSummary()!=null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            // This runs after initData, so on the first resume course_id is included only when the
            // detail came through the intent. A detail fetched over the network arrives later and
            // is left out of that event.
            reportUtils.reportUM(this,"page_enter",map);
        }catch (Exception ignored){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开单词表预览页埋点
        try {
            HashMap<String,Object> map=new HashMap<>();
            map.put("page","Page_CourseWordsSectionPreview");
            // course_package_id is put here even when null, while the skip click leaves it out
            // when empty.
            map.put("course_package_id",CoursePackageId);
            if (courseDetail!=null&&courseDetail.getSummary()!=null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            reportUtils.reportUM(this,"page_leave",map);
        }catch (Exception ignored){

        }
    }
    private TextView title_title;
    private TextView recite_list_start;
    private TextView recite_list_skip;
    private RelativeLayout title_back;
    private CourseSectionContentWords courseSectionContentWords;
    private CourseSectionContent content;
    private String lessonId;
    private CourseDetail courseDetail;

    /**
     * Only non-null when the launching intent carried a word_list extra. Its presence makes
     * setData forward straight to the recite screen, but the list sent there is the section's own
     * words, not this one.
     */
    private List<Word> words1;
    /**
     * When this is empty, none of the screens opened from here receive course_package_id or
     * IS_purchased.
     */
    private String CoursePackageId;
    /**
     * This is false when the intent has no IS_purchased extra.
     */
    private boolean isPurchased;
    private void initObject() {
        words=new ArrayList<>();
    }

    /**
     * The course detail arrives as a JSON string parsed with gson, while the section content and
     * word list arrive as Serializable extras. Any exception in this block is swallowed, so the
     * empty list stays on screen.
     */
    private void initData(){
        Intent intent=getIntent();
        try {
            content = (CourseSectionContent) intent.getSerializableExtra("CourseSectionContentWord");
            courseDetail = gson.fromJson(intent.getStringExtra("course_detail"), CourseDetail.class);
            words1=(List<Word>) intent.getSerializableExtra("word_list");
            lessonId=intent.getStringExtra("lesson_id");
            CoursePackageId=intent.getStringExtra("course_package_id");
            isPurchased=intent.getBooleanExtra("IS_purchased",false);
            // If there is neither a detail nor a lesson id, nothing is loaded and the list stays
            // empty.
            if (courseDetail==null){
               if (!TextUtils.isEmpty(lessonId)){
                   getCourseDetail();
               }
            }else {
                setData();
            }
        }catch (Exception ignored){

        }
    }
    /**
     * Requests the course by lessonId. The subscription is handed to bindRxCycleLife in onBegin. A
     * response with a non-null detail stores it and calls setData, and an error shows the server's
     * message as a toast.
     */
    private void getCourseDetail() {
        GetCourseDetailsRequest getCourseDetailsRequest = new GetCourseDetailsRequest();
        getCourseDetailsRequest.setCourseId(lessonId);
        ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                if (getCourseDetailsResponse!=null) {
                    courseDetail = getCourseDetailsResponse.getCourseDetail();
                    if (courseDetail!=null){
                        setData();
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(ReciteListActivity.this,errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }
    private void setData() {
        // Reads the words from the section content passed in the intent, not from the fetched
        // course detail.
        courseSectionContentWords= content.getWords();
        if (courseSectionContentWords!=null) {
            if (courseSectionContentWords.getWords()!=null) {
               words = courseSectionContentWords.getWords();
               reciteListAdapter.setWords(courseSectionContentWords.getWords(),courseDetail,CoursePackageId);
                // count is only added to here and never reset, so each call to setData adds to the
                // earlier total.
                for (Word word : words) {
                    if (!TextUtils.isEmpty(word.getMarkedType())) {
                        // The check compares against the enum constant's name, so markedType must
                        // hold exactly that name. Any other non-empty value counts the word as
                        // still to learn.
                        if (!word.getMarkedType().equals(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name())) {
                            count++;
                        }
                    }else {
                        count++;
                    }
                }
                // The button is only hidden here, never shown again. With a non-zero count it
                // keeps the visibility it already had.
                if (count==0){
                    recite_list_start.setVisibility(View.GONE);
                }
            }
        }

        // When a word list came in the intent, this page opens the recite screen at once after
        // filling the list. The intent needs both content and a course detail with a summary.
        if (words1!=null) {
            Intent intent = new Intent(ReciteListActivity.this, ReciteActivity.class);
            intent.putExtra("word_list", (Serializable) content.getWords().getWords());
            intent.putExtra("CourseSectionContentWord", content);
            intent.putExtra("lesson_id", courseDetail.getSummary().getId());
            if (!TextUtils.isEmpty(CoursePackageId)){
                intent.putExtra("course_package_id",CoursePackageId);
                intent.putExtra("IS_purchased", isPurchased);
            }
            startActivity(intent);
        }
    }
    /**
     * This public hook raises the count and makes sure the start button is visible. Example: with
     * count at 0 and the button hidden, one call gives 1 and shows the button again.
     */
    public void addCount(){
        count++;
        recite_list_start.setVisibility(View.VISIBLE);
    }
    /**
     * This hides the button only when the count lands exactly on zero. Example: a call from 1
     * gives 0 and hides it, and it stays hidden until addCount runs.
     */
    public void deleteCount(){
        count--;
        if (count==0){
            recite_list_start.setVisibility(View.GONE);
        }
    }
    private void initView() {
        recite_list=findViewById(R.id.recite_list);
        title_back=findViewById(R.id.title_back);
        title_title=findViewById(R.id.title_title);
        title_container=findViewById(R.id.title_container);
        popup_title_close=findViewById(R.id.popup_title_close);
        recite_list_start=findViewById(R.id.recite_list_start);
        recite_list_skip=findViewById(R.id.recite_list_skip);
        title_back.setBackground(null);
        title_title.setText("单词预览");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.FastClick() returns true, the click is dropped before anything is
                // reported.
                if (ClickUtil.FastClick()) return;
                //埋点
                HashMap<String,Object> map=new HashMap<>();
                map.put("page","Page_CourseWordsSectionPreview");
                map.put("click_area","course_words_section_preview_quit_btn");
                map.put("course_package_id",CoursePackageId);
                if (courseDetail!=null&&courseDetail.getSummary()!=null) {
                    map.put("course_id", courseDetail.getSummary().getId());
                }
                reportUtils.reportUM(ReciteListActivity.this,"click_course_relative",map);
                finish();

            }
        });


        manager= new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        // The adapter receives the activity itself as well as the list, so it can reach this
        // class's public members.
        reciteListAdapter =new reciteListAdapter(this,words);
        recite_list.setLayoutManager(manager);
        recite_list.setAdapter(reciteListAdapter);
        recite_list_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                // With an empty list, the click reports nothing and opens nothing.
                if (words.size() == 0) {
                    return;
                }
                //埋点
                HashMap<String,Object> map=new HashMap<>();
                map.put("page","Page_CourseWordsSectionPreview");
                map.put("click_area","course_words_section_preview_start_btn");
                map.put("course_package_id",CoursePackageId);
                if (courseDetail!=null&&courseDetail.getSummary()!=null) {
                    map.put("course_id", courseDetail.getSummary().getId());
                }
                reportUtils.reportUM(ReciteListActivity.this,"click_course_relative",map);
                Intent intent = new Intent(ReciteListActivity.this, ReciteActivity.class);
                // Sends the current words list, which is the section's own list once setData has
                // run and the empty starting list before that.
                intent.putExtra("word_list", (Serializable) words);
                intent.putExtra("CourseSectionContentWord", content);
                intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                if (!TextUtils.isEmpty(CoursePackageId)) {
                   intent.putExtra("course_package_id", CoursePackageId);
                    intent.putExtra("IS_purchased", isPurchased);
                }
                startActivity(intent);

            }
        });
        recite_list_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                //埋点
                HashMap<String,Object> map=new HashMap<>();
                map.put("page","Page_CourseWordsSectionPreview");
                map.put("click_area","course_words_section_preview_skip_btn");
                // Unlike the other events, course_package_id is added only when it is non-empty.
                if (!TextUtils.isEmpty(CoursePackageId)) {
                    map.put("course_package_id", CoursePackageId);
                }
                if (courseDetail!=null&&courseDetail.getSummary()!=null) {
                    map.put("course_id", courseDetail.getSummary().getId());
                }
                reportUtils.reportUM(ReciteListActivity.this,"click_course_relative",map);//点击跳过
                // The page closes only once the next screen has been started.
                //判断之前是不是完成了或者跳过了
                if (content!=null&&content.getLearningRecord()!=null&&!TextUtils.isEmpty(content.getLearningRecord().getLearningStatus())) {
                    if (content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())
                            || content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name())) {
                        Intent intent=new Intent(ReciteListActivity.this, ReviewActivity.class);
                        intent.putExtra("lesson_id",courseDetail.getSummary().getId());
                        intent.putExtra("review_type",0);
                        intent.putExtra("review_count",0);
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                            intent.putExtra("IS_purchased", isPurchased);
                        }
                        startActivity(intent);
                        // finish runs only after the review screen has been started, so this page
                        // leaves the back stack.
                        finish();
                        return;
                    }
                }

                //同步为跳过状态，成功后进入复习页
                courseSync(2, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Success here means a non-null body. Otherwise the error body is read
                            // as errorBean JSON and its message is shown, and any exception while
                            // doing that shows the exception's own message instead.
                            if (response!=null&&response.body()!=null){
                                Intent intent=new Intent(ReciteListActivity.this, ReviewActivity.class);
                                intent.putExtra("lesson_id",courseDetail.getSummary().getId());
                                intent.putExtra("review_type",0);
                                intent.putExtra("review_count",0);
                                if (!TextUtils.isEmpty(CoursePackageId)) {
                                    intent.putExtra("course_package_id", CoursePackageId);
                                    intent.putExtra("IS_purchased", isPurchased);
                                }
                                startActivity(intent);
                                finish();
                            }else {
                                String string = response.errorBody().string();
                                Gson gson = new Gson();
                                errorBean bean = gson.fromJson(string, errorBean.class);
                                ToastUtils.showShort(ReciteListActivity.this,bean.getMessage());
                            }

                        }catch (Exception e){
                            ToastUtils.showShort(ReciteListActivity.this,e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure shows the throwable's message and leaves the page
                        // open.
                        ToastUtils.showShort(ReciteListActivity.this,t.getMessage());
                    }
                });


            }
        });


    }
    /**
     * Always targets the course's first section and sends a progress of 0. Status 0 maps to in
     * progress, 1 to completed and 2 to skipped, and any other value leaves the learning status
     * unset. It returns without a request or callback when the detail, summary or section list is
     * missing or empty.
     */
    private void courseSync(int status, Callback<ResponseBody> callback) {
        if (courseDetail==null||courseDetail.getSummary()==null||courseDetail.getSummary().getSections()==null||courseDetail.getSummary().getSections().size()==0){
            return;
        }
        SyncCourseSectionLearningProgressRequest syncCourseSectionLearningProgressRequest = new SyncCourseSectionLearningProgressRequest();
        syncCourseSectionLearningProgressRequest.setCourseId(courseDetail.getSummary().getId());
        syncCourseSectionLearningProgressRequest.setCourseSectionId(courseDetail.getSummary().getSections().get(0).getId());
        syncCourseSectionLearningProgressRequest.setCurrentProgress(0);
        if (status == 0) {
            syncCourseSectionLearningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        } else if (status == 1) {
            syncCourseSectionLearningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
        } else if (status == 2) {
            syncCourseSectionLearningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
        }
        ServerManager.courseSync(syncCourseSectionLearningProgressRequest, this, callback);
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the base class's own teardown runs.
        reciteListAdapter.release();
        super.onDestroy();

    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
