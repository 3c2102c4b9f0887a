/*
 * Runs a course's quiz section one question at a time. The question list and learning record come
 * from the section content passed in the intent. The course detail comes from intent JSON or is
 * fetched by lesson id, and then setData picks the starting question and setQuestion renders it.
 * Picking an option through the adapter reveals the explanation, syncs progress to the course's
 * quiz section and posts the chosen option, while next and skip eventually open ReviewActivity.
 * The zero-based currentPosition is the shared state behind the displayed number, the progress bar
 * and every synced progress value.
 */
package com.prironex.android.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.quiz.quizAdapter;
import com.prironex.android.adapter.quiz.quizDialogListAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.AnswerQuestionRequest;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseQuizQuestion;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentQuizzes;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 小测
public class quizActivity extends BaseActivity {

    /**
     * Parses the course_detail extra in initData, so it must be created before initData runs.
     */
    private Gson gson;
    /**
     * Course detail parsed from the intent or fetched by lesson id; its summary supplies the
     * course id and the section list searched for the quiz section.
     */
    private CourseDetail detail;
    private CourseSectionContentQuizzes quizzes;
    /**
     * Starts as an empty list so size checks work before any data arrives; setData later replaces
     * it with the server's question list.
     */
    private List<CourseQuizQuestion> quizQuestions;
    /**
     * Zero-based index of the question on screen; it is also the progress value sent in sync
     * requests and the target of the progress bar animation.
     */
    private int currentPosition = 0;
    private ImageView popup_title_close;
    private TextView quiz_number, quiz_learned_count, quiz_total_count, quiz_title, quiz_answer_description_txt, quiz_answer_description_content, quiz_skip, quiz_next;
    private RecyclerView quiz_list;
    private quizAdapter quizAdapter;
    private LinearLayoutManager manager;
    private LinearLayout quiz_bottom_tool;
    private SeekBar quiz_progress;
    private NestedScrollView quiz_scroll_view;
    /**
     * Quiz section content from the intent, holding the questions and the learning record that
     * decides where to resume and whether progress is still synced.
     */
    private CourseSectionContent content;
    private String lessonId;
    RecyclerView quiz_dialog_txt_list;
    private quizDialogListAdapter dialogListAdapter;
    private TextView quiz_answer_point_txt, quiz_answer_point_txt_content;
    private String CoursePackageId;
    private boolean isPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views must exist before initData, because setData writes into
        // them synchronously when the detail is already in the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        gson = new Gson();
        initObject();
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while building or sending the page_enter event is caught and ignored, so
        // analytics cannot interrupt resuming the screen.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_CourseQuizzesSection");
            // The course id is only known once detail has loaded, so it is left out when detail is
            // still null.
            if (detail!=null&&detail.getSummary() != null) {
                map.put("course_id", detail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "page_enter", map);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume with a page_leave event, using the same optional course and package
        // ids.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_CourseQuizzesSection");
            if (detail!=null&&detail.getSummary() != null) {
                map.put("course_id", detail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "page_leave", map);
        } catch (Exception e) {

        }
    }

    private void initObject() {
        quizQuestions = new ArrayList<>();
    }

    private void initView() {
        popup_title_close = findViewById(R.id.popup_title_close);
        popup_title_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        quiz_number = findViewById(R.id.quiz_number);
        quiz_learned_count = findViewById(R.id.quiz_learned_count);
        quiz_total_count = findViewById(R.id.quiz_total_count);
        quiz_title = findViewById(R.id.quiz_title);
        quiz_list = findViewById(R.id.quiz_list);
        quiz_scroll_view = findViewById(R.id.quiz_scroll_view);
        quiz_bottom_tool = findViewById(R.id.quiz_bottom_tool);
        quiz_progress = findViewById(R.id.quiz_progress);
        // 创建一个新的缩放后的Bitmap对象
        Bitmap scaledThumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.progress_thumb_rocket), 230, 230, true);
        // 设置自定义的thumb对象
        BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledThumb);
        // The drawable targets the display's density, so the thumb is drawn at its scaled pixel
        // size.
        quiz_progress.setThumb(drawable);
        // Returning true consumes every touch, so the user cannot drag the bar; only the code's
        // animations move it.
        quiz_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//true 禁用滑动 false 可滑动
            }
        });
        quiz_answer_description_txt = findViewById(R.id.quiz_answer_description_txt);
        quiz_answer_description_content = findViewById(R.id.quiz_answer_description_content);
        quiz_answer_point_txt = findViewById(R.id.quiz_answer_point_txt);
        quiz_answer_point_txt_content = findViewById(R.id.quiz_answer_point_txt_content);
        quiz_skip = findViewById(R.id.quiz_skip);
        quiz_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip marks the quiz section as skipped at the current question, then opens the
                // review page.
                SyncCourseSectionLearningProgressRequest learningProgressRequest = new SyncCourseSectionLearningProgressRequest();
                learningProgressRequest.setCourseId(detail.getSummary().getId());
                CourseSection section = null;
                // Every section is checked and later matches overwrite earlier ones, so the last
                // section whose type is the quiz type wins; with none, the click does nothing.
                for (CourseSection section1 : detail.getSummary().getSections()) {
                    if (section1.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                        section = section1;
                    }
                }
                if (section == null) return;
                learningProgressRequest.setCourseSectionId(section.getId());
                learningProgressRequest.setCurrentProgress(currentPosition);
                learningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
                // The empty branch falls through to the sync below when there is no record, no
                // status, or a status other than completed or skipped; a completed or skipped
                // record goes straight to review without syncing.
                if (content == null || content.getLearningRecord() == null || TextUtils.isEmpty(content.getLearningRecord().getLearningStatus())
                        || (!content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) && !content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()))) {

                } else {
                    // 已完成或已跳过的小测直接进入复习页
                    Intent intent = new Intent(quizActivity.this, ReviewActivity.class);
                    intent.putExtra("lesson_id", detail.getSummary().getId());
                    intent.putExtra("review_type", 2);
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("IS_purchased", isPurchased);
                    }
                    startActivity(intent);
                    finish();
                    return;
                }
                // The review page opens only after the server accepts the skipped status; on an
                // error body, its message is parsed into errorBean and toasted, and the user stays
                // on the quiz.
                ServerManager.courseSync(learningProgressRequest, quizActivity.this, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response != null && response.body() != null) {
                                Intent intent = new Intent(quizActivity.this, ReviewActivity.class);
                                intent.putExtra("review_type", 2);
                                intent.putExtra("lesson_id", detail.getSummary().getId());
                                if (!TextUtils.isEmpty(CoursePackageId)) {
                                    intent.putExtra("course_package_id", CoursePackageId);
                                    intent.putExtra("IS_purchased", isPurchased);
                                }
                                startActivity(intent);
                                finish();
                            } else {
                                // An unsuccessful Retrofit response has a null body and carries
                                // the server's message in errorBody instead.
                                String errorString = response.errorBody().string();
                                errorBean error = new Gson().fromJson(errorString, errorBean.class);
                                ToastUtils.showShort(quizActivity.this, error.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception while reading or parsing the error, or while starting
                            // the activity, is shown as a toast with its message.
                            ToastUtils.showShort(quizActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.showShort(quizActivity.this, t.getMessage());
                    }
                });
            }
        });
        quiz_next = findViewById(R.id.quiz_next);
        quiz_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextQuestion();
            }
        });
        quiz_dialog_txt_list = findViewById(R.id.quiz_dialog_txt_list);
        manager = new LinearLayoutManager(quizActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        quizAdapter = new quizAdapter(quizActivity.this);
        // The adapter reports the chosen option index through this callback, and that starts the
        // whole answer flow.
        quizAdapter.setOnRecyclerViewItemLongClick(new quizAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemLongClick(int option) {
                answer(option);
            }
        });
        quiz_list.setLayoutManager(manager);
        quiz_list.setAdapter(quizAdapter);
        // A new manager is needed because a LinearLayoutManager can only be attached to one
        // RecyclerView; the field now points to the dialog list's manager.
        manager = new LinearLayoutManager(quizActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        dialogListAdapter = new quizDialogListAdapter(quizActivity.this);
        quiz_dialog_txt_list.setLayoutManager(manager);
        quiz_dialog_txt_list.setAdapter(dialogListAdapter);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The section content is read unconditionally here, and setData relies on it whichever
            // way detail is obtained.
            content = (CourseSectionContent) intent.getSerializableExtra("CourseSectionContentQuiz");
            detail = gson.fromJson(intent.getStringExtra("course_detail"), CourseDetail.class);
            CoursePackageId = intent.getStringExtra("course_package_id");
            isPurchased = intent.getBooleanExtra("IS_purchased", false);
            lessonId = intent.getStringExtra("lesson_id");
            // JSON detail from the intent is used directly; otherwise it is fetched by lesson id,
            // and with neither, nothing is rendered.
            if (detail != null) {
                setData();
            } else {
                if (!TextUtils.isEmpty(lessonId)) {
                    getCourseDetail();
                }
            }
        }
    }

    private void setData() {
        // A finished (completed or skipped) section restarts at question 0; an unfinished one
        // resumes at the stored progress index.
        if (content.getLearningRecord() != null) {
            if (LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(content.getLearningRecord().getLearningStatus()) || LearningStatusEnum.LEARNING_STATUS_SKIPPED.name().equals(content.getLearningRecord().getLearningStatus())) {
                currentPosition = 0;
            } else {
                currentPosition = content.getLearningRecord().getCurrentProgress();
            }
        }
        quizzes = content.getQuizzes();
        // With no questions, the bar is shown full (100 of 100) and no question is rendered.
        if (quizzes == null || quizzes.getQuizQuestions() == null || quizzes.getQuizQuestions().size() <= 0) {
            quiz_progress.setMax(100);
            quiz_progress.setProgress(100);
            return;
        }
        quizQuestions = quizzes.getQuizQuestions();
        if (quizQuestions != null && quizQuestions.size() > 0) {
            // A stored progress index past the end renders no question, but the counters below are
            // still updated.
            if (currentPosition < quizQuestions.size()) {
                setQuestion(quizQuestions.get(currentPosition));
            }
        }
        // Example: with 5 questions resumed at index 2, the max is 5, the bar animates from its
        // current value to 2, the counter reads 3 and the total reads /5.
        quiz_progress.setMax(quizQuestions.size());
        ObjectAnimator animator = ObjectAnimator.ofInt(quiz_progress, "progress", quiz_progress.getProgress(), currentPosition);
        animator.setDuration(500); // 设置动画持续时间，单位为毫秒
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置动画插值器，控制动画的速度变化
        animator.start();
        quiz_total_count.setText("/" + quizQuestions.size());
        quiz_learned_count.setText("" + (currentPosition + 1));
    }

    private void getCourseDetail() {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(lessonId);
        // Async fallback when the intent carried no course detail; setData runs only once a
        // non-null detail arrives.
        ServerManager.courseDetail(request, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription's Disposable to bindRxCycleLife from BaseActivity.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                if (getCourseDetailsResponse != null) {
                    detail = getCourseDetailsResponse.getCourseDetail();
                    if (detail != null) {
                        setData();
                    }
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                // Load failures are only toasted; the screen stays empty.
                ToastUtils.showShort(quizActivity.this, result.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Renders one question and resets the answer area to its unanswered state, which
     * answerQuestion later reveals.
     */
    private void setQuestion(CourseQuizQuestion question) {
        if (question == null) return;
        quizAdapter.setCourseQuizs(question, detail);
        quiz_title.setText(question.getQuestion());
        quiz_learned_count.setText("" + (currentPosition + 1));
        // The total count turns green on the last question and grey otherwise, e.g. index 4 of 5
        // questions is green.
        if (currentPosition + 1 == quizQuestions.size()) {
            quiz_total_count.setTextColor(getResources().getColor(R.color.color_0EBD8D));
        } else {
            quiz_total_count.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
        // The scroll to the top is posted 200 ms later on the UI thread, so it runs after the new
        // question content has been laid out.
        quiz_scroll_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                quiz_scroll_view.fullScroll(NestedScrollView.FOCUS_UP);
            }
        }, 200);
        quiz_total_count.setText("/" + quizQuestions.size());
        quiz_number.setText("Q" + (currentPosition + 1));
        // The bottom tools and the explanation stay hidden until an option is picked.
        quiz_bottom_tool.setVisibility(View.GONE);
        quiz_answer_description_txt.setVisibility(View.GONE);
        quiz_answer_description_content.setVisibility(View.GONE);
        // Texts fall back from Chinese to English, and to 暂无 when both are empty; if the
        // description object is null, the previous question's text is left in the view.
        if (question.getAnswerDescription() != null) {
            if (TextUtils.isEmpty(question.getAnswerDescription().getZh())) {
                if (TextUtils.isEmpty(question.getAnswerDescription().getEn())) {
                    quiz_answer_description_content.setText("暂无");
                } else {
                    quiz_answer_description_content.setText(question.getAnswerDescription().getEn());
                }
            } else {
                quiz_answer_description_content.setText(question.getAnswerDescription().getZh());
            }

        }
        if (question.getKnowledgePoint() != null) {
            if (TextUtils.isEmpty(question.getKnowledgePoint().getZh())) {
                if (TextUtils.isEmpty(question.getKnowledgePoint().getEn())) {
                    quiz_answer_point_txt_content.setText("暂无");
                } else {
                    quiz_answer_point_txt_content.setText(question.getKnowledgePoint().getEn());
                }
            } else {
                quiz_answer_point_txt_content.setText(question.getKnowledgePoint().getZh());
            }
        }
        if (currentPosition >= quizQuestions.size()) {
            quiz_total_count.setTextColor(getResources().getColor(R.color.color_0EBD8D));
        }

        // Feeds the dialogue that the question is based on into the second list.
        dialogListAdapter.setMessages(question.getBasedOnDialogue().getMessages());
    }

    @Override
    protected boolean isBindLifeCycle() {
        // Returns true to BaseActivity.
        return true;
    }

    @Override
    public boolean isFullScreen() {
        // Returns true to BaseActivity.
        return true;
    }

    /**
     * Local UI updates and the progress sync happen before the answer request is sent; all
     * outcomes of the answer request are ignored.
     */
    public void answer(int option) {
        answerQuestion(option);
        // Scrolls down after 300 ms so the explanation just made visible comes into view.
        quiz_scroll_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                quiz_scroll_view.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }, 300);
        courseSync(option);
        AnswerQuestionRequest answerRequest = new AnswerQuestionRequest();
        // The question id is taken at currentPosition, which still points at the answered question
        // because only nextQuestion advances it.
        answerRequest.setQuestionId(quizQuestions.get(currentPosition).getId());
        answerRequest.setOptionIdx(option);
        ServerManager.answerQuestion(answerRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody responseBody) {

            }

            @Override
            protected void onError(ErrorResult result) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Reveals the answer area; the next button reads 下一步 on the last question, where it leads to
     * the review page, and 下一题 otherwise.
     */
    private void answerQuestion(int option) {
        quiz_answer_description_txt.setVisibility(View.VISIBLE);
        quiz_answer_description_content.setVisibility(View.VISIBLE);
        quiz_bottom_tool.setVisibility(View.VISIBLE);
        if (currentPosition == quizQuestions.size() - 1) {
            quiz_next.setText("下一步");
        } else {
            quiz_next.setText("下一题");
        }
    }

    /**
     * Reports progress for the current question to the last quiz-type section in the course
     * summary, and toasts the reward for a correct answer.
     */
    public void courseSync(int option) {
        SyncCourseSectionLearningProgressRequest learningProgressRequest = new SyncCourseSectionLearningProgressRequest();
        learningProgressRequest.setCourseId(detail.getSummary().getId());
        CourseSection section = null;
        for (CourseSection section1 : detail.getSummary().getSections()) {
            if (section1.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                section = section1;
            }
        }
        if (section == null) return;
        learningProgressRequest.setCourseSectionId(section.getId());
        learningProgressRequest.setCurrentProgress(currentPosition);
        // Answering the last question marks the section completed, otherwise in progress; e.g.
        // with 4 questions, index 3 sends COMPLETED and index 2 sends IN_PROGRESS.
        if (currentPosition == quizQuestions.size() - 1) {
            learningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
        } else {
            learningProgressRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        }
        // 已完成或已跳过的小测不再同步进度
        if (content == null || content.getLearningRecord() == null || TextUtils.isEmpty(content.getLearningRecord().getLearningStatus())
                || (!content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) && !content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()))) {

        } else {
            return;
        }
        if (currentPosition < quizQuestions.size()) {
            if (quizQuestions.get(currentPosition).getAnswerCorrectReward() != null) {
                // The reward toast depends only on the option matching answerIdx locally, and it
                // is shown before the server replies.
                if (option == quizQuestions.get(currentPosition).getAnswerIdx()) {
                    ToastUtils.showShort(quizActivity.this, "栗子+" + quizQuestions.get(currentPosition).getAnswerCorrectReward().getForeverScoreAmount());
                }
            }
        }
        ServerManager.courseSync(learningProgressRequest, this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only an error body is surfaced as a toast; success, exceptions and network
                    // failures are silent.
                    if (response == null || response.body() == null) {
                        String errorString = response.errorBody().string();
                        errorBean error = new Gson().fromJson(errorString, errorBean.class);
                        ToastUtils.showShort(quizActivity.this, error.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * On the last question or past it, next opens the review page instead of advancing.
     */
    private void nextQuestion() {
        // Example: with 5 questions, index 4 opens review, while index 3 moves to 4 and animates
        // the bar from 3 to 4.
        if (currentPosition >= quizQuestions.size() - 1) {
            Intent intent = new Intent(quizActivity.this, ReviewActivity.class);
            // Review type 2 and the course id, plus the package id and purchase flag when a
            // package id exists, are passed the same way as by skip.
            intent.putExtra("lesson_id", detail.getSummary().getId());
            intent.putExtra("review_type", 2);
            if (!TextUtils.isEmpty(CoursePackageId)) {
                intent.putExtra("course_package_id", CoursePackageId);
                intent.putExtra("IS_purchased", isPurchased);
            }
            startActivity(intent);
            finish();
            return;
        }
        currentPosition++;
        setQuestion(quizQuestions.get(currentPosition));
        ObjectAnimator animator = ObjectAnimator.ofInt(quiz_progress, "progress", quiz_progress.getProgress(), currentPosition);
        animator.setDuration(500); // 设置动画持续时间，单位为毫秒
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置动画插值器，控制动画的速度变化
        animator.start();

    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's resources before the activity is torn down.
        if (quizAdapter != null) {
            quizAdapter.release();
        }
        super.onDestroy();
    }
}
