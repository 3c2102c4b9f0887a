package com.prironex.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.lesson.LessonListAdapter;
import com.prironex.android.adapter.lesson.lessonTagAdapter;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseStatusEnum;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程
 */
public class LessonActivity extends BaseActivity {
    private LessonListAdapter lessonListAdapter;
    private lessonTagAdapter lessonTagAdapter;

    private RelativeLayout title_container;
    private ImageView lesson_img;
    private TextView lesson_level;
    private RecyclerView lesson_tag_list;
    private TextView lesson_skip;

    private TextView lesson_description;//课程描述

    private TextView lesson_type;
    private TextView lesson_name;

    private RelativeLayout title_back;

    private TextView title_title;

    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;

    private RecyclerView lesson_step_list;
    private GridLayoutManager manager;
    private CourseDetail courseDetail;


    private List<CourseSection> sections;

    private boolean purchased;

    /**
     * Defaults to free when the extra is missing.
     */
    private boolean isLessonFree = true;


    private boolean canJump = false;//是否可以 跳过这个课程

    /**
     * CoursePackageId is optional. When empty, it is left out of analytics and of the start
     * request.
     */
    private String courseId, CoursePackageId;

    //场景模拟考试ID
    private String sceneSimulationMockTestId;
    private boolean isPreview = false;//是否是预览的课程

    private LinearLayoutManager tagManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        getWindow().getDecorView();
        //两个 标志位 要结合使用，表示让应用的主体内容占用系统状态栏的空间，并使用浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // initView must run first, because initData makes lesson_skip visible.
        initView();
        initData();
    }



    @Override
    protected void onPause() {
        super.onPause();
        try {

            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_CourseOutline");
            map.put("course_id", courseId);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "page_leave",map);
        } catch (Exception ex) {
        }
    }


    private void initData() {
        Intent it = getIntent();

        try {
            // All extras are read in one try. If the JSON parse throws, the later fields keep
            // their declared defaults: not purchased, free, no skip, not a preview.
            courseDetail = gson.fromJson(it.getStringExtra("lesson_detail"), CourseDetail.class);
            courseId = it.getStringExtra("lesson_id");
            CoursePackageId = it.getStringExtra("course_package_id");
            purchased = it.getBooleanExtra("IS_purchased", false);//是否购买了这个课程列表
            sceneSimulationMockTestId = it.getStringExtra(config.sceneSimulationMockTestId);
            isLessonFree = it.getBooleanExtra("is_lesson_free", true);
            canJump = it.getBooleanExtra("can_jump", false);
            isPreview = it.getBooleanExtra("is_preview", false);
            if (canJump) {
                lesson_skip.setVisibility(View.VISIBLE);
            }
            // Stored globally even when the extra is absent.
            DataCenter.getInstance().setSceneSimulationMockTestId(sceneSimulationMockTestId);

            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_CourseOutline");
            map.put("course_id", courseId);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "click_course_relative", map);
        } catch (Exception ex) {
        }
    }


    public void refreshDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reporting failures are swallowed so they never affect screen setup. On the first resume
        // courseId here is still the raw lesson_id extra.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_CourseOutline");
            map.put("course_id", courseId);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "page_enter",map);
        } catch (Exception ex) {


        }



        // Detail is refetched on every resume, so progress made in later screens shows up on
        // return. A detail passed by intent takes precedence, and its summary id overwrites the
        // lesson_id extra.
        if (courseDetail != null) {
            courseId = courseDetail.getSummary().getId();
            getCourseDetail();

        } else {
            if (!TextUtils.isEmpty(courseId)) {
                getCourseDetail();

            }
        }

    }

    private void initView() {
        sections = new ArrayList<CourseSection>();

        lesson_img = findViewById(R.id.lesson_img);
        lesson_level = findViewById(R.id.lesson_level);

        lesson_tag_list = findViewById(R.id.lesson_tag_list);

        lesson_skip = findViewById(R.id.lesson_skip);
        lesson_description = findViewById(R.id.lesson_description);

        lesson_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so the skip request is not sent twice.
                if (ClickUtil.FastClick()){
                    return;
                }
                courseSync();
            }
        });
        tagManager = new LinearLayoutManager(this);
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lessonTagAdapter = new lessonTagAdapter(this);

        lesson_tag_list.setLayoutManager(tagManager);
        lesson_tag_list.setAdapter(lessonTagAdapter);
        lesson_tag_list.addItemDecoration(new SpacesItemDecoration(0, 0,
                (int) getResources().getDimension(R.dimen.m8), 0));


        lesson_type = findViewById(R.id.lesson_type);
        lesson_name = findViewById(R.id.lesson_name);

        lesson_step_list = findViewById(R.id.lesson_step_list);
        title_back = findViewById(R.id.title_back);
        title_back.setBackground(null);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()){
                    return;
                }
                finish();
            }
        });

        // Sections are laid out in two columns.
        manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        // The adapter starts with an empty list and is refilled by setCourseSections.
        lessonListAdapter = new LessonListAdapter(this, sections);


        lesson_step_list.addItemDecoration(new SpacesItemDecoration(0, 0,
                (int) getResources().getDimension(R.dimen.m15), (int) getResources().getDimension(R.dimen.m15)));

        lesson_step_list.setLayoutManager(manager);
        lesson_step_list.setAdapter(lessonListAdapter);

    }

    /**
     * Reports this course as skipped, with progress 0, and closes the screen only when a body
     * comes back. Nothing happens if no detail has loaded yet. A network failure is silent.
     */
    private void courseSync() {

        if (courseDetail != null && courseDetail.getSummary() != null) {

            SyncCourseSectionLearningProgressRequest request = new SyncCourseSectionLearningProgressRequest();
            request.setCourseId(courseDetail.getSummary().getId());
            request.setCurrentProgress(0);
            request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
            ServerManager.courseSync(request, this, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response == null || response.body() == null) {
                            String errorBody = response.errorBody().string();
                            errorBean errorB = gson.fromJson(errorBody, errorBean.class);
                            ToastUtils.showShort(LessonActivity.this, errorB.getMessage());
                            return;
                        }
                        String bodyData = response.body().string();
                        finish();

                    } catch (Exception e) {
                        ToastUtils.showShort(LessonActivity.this, "跳过课程详情出错:" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }


    private void getCourseDetail() {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(courseId);
        ServerManager.courseDetail(request, this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A response without a body is treated as an error. The errorBody JSON is read
                    // as errorBean and its message is shown.
                    if (response == null || response.body() == null) {
                        String errorBody = response.errorBody().string();
                        errorBean errorB = gson.fromJson(errorBody, errorBean.class);
                        ToastUtils.showShort(LessonActivity.this, errorB.getMessage());

                        return;
                    }
                    String bodyData = response.body().string();

                    GetCourseDetailsResponse courseDetailsResponse = gson.fromJson(bodyData, GetCourseDetailsResponse.class);

                    if (courseDetailsResponse != null) {
                        courseDetail = courseDetailsResponse.getCourseDetail();

                        if (courseDetail != null && courseDetail.getSummary() != null) {
                            // Status is compared against the enum constant's name string.
                            if (courseDetail.getSummary().getStatus().equals(CourseStatusEnum.COURSE_STATUS_PREPARING.name())) {
                                showDialog();//正在课程生成中
                                if (lesson_img != null) {
                                    // While the course is still PREPARING, the detail is fetched
                                    // again every 5000 ms. The polling stops only once a response
                                    // reports another status. Repeated showDialog calls leave the
                                    // open dialog as it is. The runnable is posted on lesson_img,
                                    // so it is skipped if that view was never found.
                                    lesson_img.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getCourseDetail();
                                        }
                                    }, 5000);
                                }
                            } else {


                                // Anything other than PREPARING is passed to the handler for
                                // rendering.
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(LessonActivity.this, "获取课程详情出错:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(LessonActivity.this, "获取课程详情出错" + t.getMessage());
            }
        });
    }


    /**
     * The request is built before the null check, but nothing is sent for a null summary. On
     * success, courseDetail is replaced by a new object holding only this summary and the returned
     * record. Anything else from the fetched detail is dropped.
     */
    private void startCourse(CourseSummary courseSummary) {

        StartLearningCourseRequest request = new StartLearningCourseRequest();
        if (courseSummary == null) {
            return;
        }
        // An empty or null package id is left off the request entirely.
        if (!TextUtils.isEmpty(CoursePackageId)) {
            request.setCoursePackageId(CoursePackageId);//如果没有值,不传
        }

        request.setCourseId(courseSummary.getId());
        ServerManager.courseStart(request, this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response == null || response.body() == null) {
                        String errorBody = response.errorBody().string();
                        errorBean errorB = gson.fromJson(errorBody, errorBean.class);
                        ToastUtils.showShort(LessonActivity.this, errorB.getMessage());
                        return;
                    }

                    String bodyData = response.body().string();

                    StartLearningCourseResponse data = gson.fromJson(bodyData, StartLearningCourseResponse.class);
                    if (data != null) {
                        CourseLearningRecordDetail recordData = data.getRecord();
                        if (recordData != null) {
                            CourseDetail courseDetail = new CourseDetail();
                            courseDetail.setSummary(courseSummary);
                            courseDetail.setLatestLearningRecordDetail(recordData);
                            refreshDetail(courseDetail);
                            setCourseDetail();//更新课程详情
                        }
                    }

                } catch (Exception ex) {

                    ToastUtils.showShort(LessonActivity.this, "开始课程出错:" + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(LessonActivity.this, "开始课程出错:" + t.getMessage());
            }
        });


    }

    /**
     * Every message is handled the same way, whatever its what value. The dialog is closed first.
     * Then, if there is no learning record and the course is not a preview, a record is created
     * through startCourse before anything is drawn. Otherwise the loaded detail is drawn directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            disMissDialogTxt();

            if (courseDetail != null && courseDetail.getSummary() != null) {
                if (courseDetail.getLatestLearningRecordDetail() == null && !isPreview) {
                    startCourse(courseDetail.getSummary());
                } else {
                    setCourseDetail();
                }
            }
        }
    };
    /**
     * Draws the header and section states from courseDetail. If any getter in the walk throws, the
     * catch stops everything after that point. Header fields set before it keep their new values,
     * but the section list is not handed to the adapter.
     */
    private void setCourseDetail() {
        try {
            if (courseDetail == null || courseDetail.getSummary() == null) {
                return;
            }
            lesson_description.setText(courseDetail.getSummary().getDescription());
            // The field is replaced by the summary's list. The adapter only sees the new list
            // through setCourseSections below.
            sections = courseDetail.getSummary().getSections();//刷新列表
            Glide.with(this).load(courseDetail.getSummary().getImageUrl()).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.m12)))).into(lesson_img);


            if (courseDetail.getSummary().getDifficultyLevel() != null) {
                lesson_level.setText(courseDetail.getSummary().getDifficultyLevel().getLevel());
                lesson_level.setVisibility(View.VISIBLE);
            } else {
                lesson_level.setVisibility(View.GONE);//隐藏
            }

            if (courseDetail.getSummary().getTags() != null) {
                lessonTagAdapter.setCourseTags(courseDetail.getSummary().getTags());
            }


            lesson_name.setText(courseDetail.getSummary().getTitle());
            lesson_type.setText(courseDetail.getSummary().getScene());
            boolean hasCurrentCourse = false;//找到了当前正在学习的课程
            for (int i = 0; i < sections.size(); i++) {
                CourseSection courseSection = sections.get(i);
                //设置状态,0:已完成,1:学习中,2:未开始
                if (courseDetail!= null && courseDetail.getSummary()!= null && courseDetail.getSummary().getLatestLearningRecordSummary() != null
                        && courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())) {
                    courseSection.setSectionStat(0);
                } else {
                    if (courseDetail.getLatestLearningRecordDetail() == null) {
                        if (i == 0) {
                            //第一个，进行学习
                            courseSection.setSectionStat(1);
                        } else {
                            //后面的，进行未开始学习
                            courseSection.setSectionStat(2);
                        }
                    } else {
                        if (hasCurrentCourse) {
                            //已经找到了当前正在学习的课程,后面的课程统统没学过
                            courseSection.setSectionStat(2);
                        } else {
                            //未找到当前正在学习的课程
                            if (courseDetail.getLatestLearningRecordDetail() != null && courseDetail.getLatestLearningRecordDetail().getCurrentLearningCourseSectionId().equals(courseSection.getId())) {
                                hasCurrentCourse = true;//找到了当前学习的课程
                                // The current section shows as done (0) only when it has a record
                                // whose status is not IN_PROGRESS. With no contents or no record,
                                // it shows as learning (1).
                                if (courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents() != null &&
                                        courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord() != null &&
                                        !courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name())) {
                                    //当前学习状态非进行中，展示为已完成
                                    courseSection.setSectionStat(0);
                                } else {
                                    //当前学习状态是进行中或没有学习记录，展示学习
                                    courseSection.setSectionStat(1);
                                }
                            } else {
                                //还没有到达当前学习的课程位置，说明这里的课程，已经学习完成了
                                courseSection.setSectionStat(0);
                            }
                        }
                    }
                }
            }
            lessonListAdapter.setCourseSections(sections, courseDetail, isLessonFree, CoursePackageId, purchased, isPreview);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * 关闭dialog
     */
    public void disMissDialogTxt() {
        L
                .i(TAG, "disMissLoadingDialog");
        try {
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if (loadingViewTxt != null) {
                    loadingViewTxt.stopAnimator();
                }
                // dismiss is skipped while the activity is finishing.
                if (!isFinishing()) {
                    loadingDialogTxt.dismiss();
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * loading
     */
    public void showDialog() {
        L
                .i(TAG, "showLoadingDialog");
        showLoadingTxt(null, null, null);
    }

    public void showLoadingTxt(DialogInterface.OnCancelListener cancelListener,
                               DialogInterface.OnKeyListener keyListener,
                               String msg) {
        L.i(TAG, "showLoading");

        // When the dialog is already up, only the given non-null listeners are attached, and no
        // second dialog is shown.
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
            return;
        }
        try {
            if (loadingDialogTxt == null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                loadingDialogTxt = new AlertDialog.Builder(this).create();


                loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);

                // show() comes before setContentView. AlertDialog installs its own content when
                // first shown, and the custom layout then replaces it.
                loadingDialogTxt.show();
                // Back and outside taps are ignored, so the close icon is the only way out for the
                // user.
                loadingDialogTxt.setCancelable(false);
                View layout = null;
                layout = inflater.inflate(R.layout.create_course_dialog_loading_txt, null);
                loadingViewTxt = (LoadingViewGreen) layout.findViewById(R.id.view_loading);
                ImageView close = layout.findViewById(R.id.view_loading_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disMissDialogTxt();
                    }
                });
                loadingViewTxt.startAnimator();
                loadingDialogTxt.setContentView(layout);
                loadingDialogTxt.setCancelable(false);
                // Stops the animation on every dismissal, including ones that bypass
                // disMissDialogTxt.
                loadingDialogTxt
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (loadingViewTxt != null) {
                                    loadingViewTxt.stopAnimator();
                                    loadingViewTxt.clearAnimation();
                                }
                            }
                        });
            } else {
                loadingDialogTxt.show();
                if (loadingViewTxt != null) {
                    loadingViewTxt.startAnimator();
                }
            }
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
