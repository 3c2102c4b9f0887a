/*
 * Shows a course's example conversation as a scrolling list of messages, tracks which message the
 * learner has reached, reports that progress to the server and finally opens the review screen.
 * onCreate creates the message list, binds the shared AudioRecorder, wires the views and then
 * reads the intent extras. If the intent carries no course detail, the detail is fetched by lesson
 * id before setData fills the adapter, restores the saved position and draws the counter and
 * progress bar. The public courseSync and showNext methods let outside code report a newly reached
 * message; isSync is true while such a request is in flight, and the done button won't leave until
 * it clears. Both the skip and done buttons end by starting ReviewActivity with the course id and
 * the current position.
 */
package com.prironex.android.activity.lesson;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.lesson.LessonConversationAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.message.Message;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonConversationActivity extends BaseActivity {
    private RelativeLayout title_back, title_container;
    private TextView recite_count1, recite_count2, title_title, list_conversation_free;
    private RecyclerView lesson_conversation_list;
    private LessonConversationAdapter lessonConversationAdapter;
    private SeekBar recite_progress;
    /**
     * Starts as an empty list so the adapter can be built in initView; setData later replaces this
     * reference with the section's own message list.
     */
    private List<Message> messages;
    /**
     * Zero-based index of the message reached. It is shown to the user as position + 1, sent as
     * the current progress and passed to the review screen as review_count.
     */
    private int position = 0;
    private LinearLayoutManager manager;
    private LinearLayout lesson_conversation_skip_container, lesson_conversation_done_container;
    /**
     * Section content taken from the intent. When its learning record says completed or skipped,
     * progress is no longer synced and skip goes straight to review.
     */
    private CourseSectionContent content;
    /**
     * Parsed from the intent's JSON extra, or fetched from the server when that extra is missing;
     * every button handler returns early while it or its summary is null.
     */
    private CourseDetail detail;
    private String lessonId;

    /**
     * When non-empty, this id is forwarded to the adapter and to the review screen, together with
     * isPurchased.
     */
    private String CoursePackageId;
    private boolean isPurchased;
    private NestedScrollView list_conversation_scrollview;
    /**
     * Set just before a progress request is sent and cleared in every callback path; the done
     * button checks it.
     */
    private boolean isSync = false;

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_conversation);
        // Order matters: messages must exist before initView builds the adapter around it, and the
        // views and adapter must exist before initData, because setData writes to them.
        initObject();
        initRecorder();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics is wrapped so a reporting failure never interrupts resuming; page_leave in
        // onPause is guarded the same way.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_CourseExampleConversationSection");
            params.put("course_package_id", CoursePackageId);
            if (detail != null && detail.getSummary() != null) {
                params.put("course_id", detail.getSummary().getId());
            }
            reportUtils.reportUM(this, "page_enter", params);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_CourseExampleConversationSection");
            params.put("course_package_id", CoursePackageId);
            if (detail != null && detail.getSummary() != null) {
                params.put("course_id", detail.getSummary().getId());
            }
            reportUtils.reportUM(this, "page_leave", params);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's resources, then stops both playback and recording on the shared
        // recorder. The listener is empty because nothing needs to happen once writing ends.
        if (lessonConversationAdapter != null) {
            lessonConversationAdapter.release();
        }
        AudioRecorder.getInstance().stopPlay();
        AudioRecorder.getInstance().stopRecording(new writeListener() {
            @Override
            public void onPrepare(boolean isPrepare) {

            }

            @Override
            public void writeFinish() {

            }

        });
    }


    private void initRecorder() {
        // The recorder is a process-wide singleton, so it is bound to this activity here and
        // stopped again in onDestroy.
        AudioRecorder.getInstance().init(this);
    }

    private void initObject() {
        messages = new ArrayList<>();
    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        list_conversation_scrollview = findViewById(R.id.list_conversation_scrollview);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClick debounces rapid repeat taps; a tap it rejects does nothing, not even
                // analytics.
                if (ClickUtil.FastClick()) return;
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", "Page_CourseExampleConversationSection");
                params.put("click_area", "course_example_conversation_section_quit_btn");
                params.put("course_package_id", CoursePackageId);
                if (detail != null && detail.getSummary() != null) {
                    params.put("course_id", detail.getSummary().getId());
                }
                reportUtils.reportUM(LessonConversationActivity.this, "click_course_relative", params);
                finish();
            }
        });
        lesson_conversation_list = findViewById(R.id.lesson_conversation_list);
        recite_count1 = findViewById(R.id.recite_count1);
        recite_count2 = findViewById(R.id.recite_count2);
        recite_progress = findViewById(R.id.recite_progress);
        list_conversation_free = findViewById(R.id.list_conversation_free);
        // The rocket thumb is scaled to 230×230 pixels. The drawable targets the display's density,
        // so the thumb is drawn at that pixel size.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.progress_thumb_rocket);
        bitmap = Bitmap.createScaledBitmap(bitmap, 230, 230, true);
        BitmapDrawable newThumbDrawable = new BitmapDrawable(getResources(), bitmap);
        recite_progress.setThumb(newThumbDrawable);
        // The progress bar only displays progress; swallow touches so it can't be dragged
        recite_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        lessonConversationAdapter = new LessonConversationAdapter(this, messages);
        lesson_conversation_list.setLayoutManager(manager);
        lesson_conversation_list.setAdapter(lessonConversationAdapter);
        lesson_conversation_skip_container = findViewById(R.id.lesson_conversation_skip_container);
        lesson_conversation_done_container = findViewById(R.id.lesson_conversation_done_container);
        lesson_conversation_skip_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", "Page_CourseExampleConversationSection");
                params.put("course_package_id", CoursePackageId);
                params.put("click_area", "course_example_conversation_section_skip");
                if (detail != null && detail.getSummary() != null) {
                    params.put("course_id", detail.getSummary().getId());
                }
                reportUtils.reportUM(LessonConversationActivity.this, "click_course_relative", params);
                // Analytics is reported even without a course detail, but with no course id
                // nothing else can be done, so the click ends here.
                if (detail == null || detail.getSummary() == null) return;
                SyncCourseSectionLearningProgressRequest request = new SyncCourseSectionLearningProgressRequest();
                request.setCourseId(detail.getSummary().getId());
                // Keeps the last section whose type is example sentences. If no section matches,
                // the click does nothing beyond the analytics event.
                CourseSection target = null;
                for (CourseSection section : detail.getSummary().getSections()
                ) {
                    if (section.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name()))
                        target = section;
                }
                if (target != null) {
                    request.setCourseSectionId(target.getId());
                    // The current index is sent as progress, and the section is marked skipped.
                    request.setCurrentProgress(position);
                    request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
                    // Section already completed or skipped: go straight to review without syncing
                    if (content != null && content.getLearningRecord() != null && !TextUtils.isEmpty(content.getLearningRecord().getLearningStatus()) &&
                            (content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) || content.getLearningRecord().getLearningStatus().equals(
                                    LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()
                            ))) {
                        // Review type 1 is used for this screen, with the reached position as the
                        // count; the package id and purchase flag are added only when a package id
                        // is present.
                        Intent intent = new Intent(LessonConversationActivity.this, com.prironex.android.activity.ReviewActivity.class);
                        intent.putExtra("lesson_id", detail.getSummary().getId());
                        intent.putExtra("review_type", 1);
                        intent.putExtra("review_count", position);
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                            intent.putExtra("IS_purchased", isPurchased);
                        }
                        startActivity(intent);
                        finish();
                        return;
                    }
                    // A response with a body opens the review screen. Otherwise the error body is
                    // parsed as an errorBean and its message is toasted. A parsing exception or a
                    // network failure also ends in a toast, and the user stays on this screen.
                    ServerManager.courseSync(request, LessonConversationActivity.this, new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response != null && response.body() != null) {
                                    Intent intent = new Intent(LessonConversationActivity.this, com.prironex.android.activity.ReviewActivity.class);
                                    intent.putExtra("lesson_id", detail.getSummary().getId());
                                    intent.putExtra("review_type", 1);
                                    intent.putExtra("review_count", position);
                                    if (!TextUtils.isEmpty(CoursePackageId)) {
                                        intent.putExtra("course_package_id", CoursePackageId);
                                        intent.putExtra("IS_purchased", isPurchased);
                                    }
                                    startActivity(intent);
                                    finish();
                                } else {
                                    String json = response.errorBody().string();
                                    errorBean bean = new Gson().fromJson(json, errorBean.class);
                                    ToastUtils.showShort(LessonConversationActivity.this, bean.getMessage());
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(LessonConversationActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToastUtils.showShort(LessonConversationActivity.this, t.getMessage());
                        }
                    });
                }
            }
        });
        lesson_conversation_done_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", "Page_CourseExampleConversationSection");
                params.put("course_package_id", CoursePackageId);
                params.put("click_area", "course_example_conversation_section_finish");
                if (detail != null && detail.getSummary() != null) {
                    params.put("course_id", detail.getSummary().getId());
                }
                reportUtils.reportUM(LessonConversationActivity.this, "click_course_relative", params);
                if (detail == null || detail.getSummary() == null) return;
                // While a progress request is still running, the user only sees a notice that the
                // learning record is syncing and stays here; tapping again after the callback
                // clears isSync proceeds.
                if(isSync) {
                    ToastUtils.showShort(LessonConversationActivity.this,"学习记录同步中");
                }else{
                    // Unlike skip, finishing sends no request of its own; the completed status was
                    // already sent by courseSync when the last message was reached.
                    Intent intent = new Intent(LessonConversationActivity.this, com.prironex.android.activity.ReviewActivity.class);
                    intent.putExtra("lesson_id", detail.getSummary().getId());
                    intent.putExtra("review_type", 1);
                    intent.putExtra("review_count", position);
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("IS_purchased", isPurchased);
                    }
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied after super has written into it, so a recreated activity receives
        // no saved state and rebuilds everything from its intent extras in initData.
        outState.clear();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    private void initData() {
        Intent intent = getIntent();
        try {
            content = (CourseSectionContent) intent.getSerializableExtra("CourseSectionContentConversation");
            // Uses the gson instance inherited from BaseActivity; a missing course_detail extra
            // yields null, which triggers the server fetch below.
            detail = gson.fromJson(intent.getStringExtra("course_detail"), CourseDetail.class);
            lessonId = intent.getStringExtra("lesson_id");
            CoursePackageId = intent.getStringExtra("course_package_id");
            isPurchased = intent.getBooleanExtra("IS_purchased", false);
            // The purchase flag reaches the adapter only when a package id was supplied.
            if (!TextUtils.isEmpty(CoursePackageId)&&lessonConversationAdapter!=null) {
                lessonConversationAdapter.setPurchased(isPurchased);
            }
            if (detail == null) {
                if (!TextUtils.isEmpty(lessonId))
                    getCourseDetail();
            } else {
                setData();
            }
        } catch (Exception e) {
            String str = e.getMessage();
        }
    }

    private void getCourseDetail() {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(lessonId);
        ServerManager.courseDetail(request, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                // Ties the request to the activity lifecycle (isBindLifeCycle returns true), so it
                // is disposed along with the screen.
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                if (getCourseDetailsResponse != null) {
                    // setData runs only when the response actually carries a course detail;
                    // otherwise the screen stays empty with no message.
                    detail = getCourseDetailsResponse.getCourseDetail();
                    if (detail != null)
                        setData();
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A failed fetch only shows the server's error message, and the screen stays
                // empty.
                ToastUtils.showShort(LessonConversationActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void setData() {
        // Requires content to be set and to carry the example conversation; the adapter only
        // receives data when this list is non-empty.
        messages = content.getExampleConversation().getConversation().getLastedMessages();
        if (messages != null && messages.size() > 0) {
            // Reverses the list in place before handing it to the adapter, so message indices and
            // the progress count both follow the reversed order.
            Collections.reverse(messages);
            lessonConversationAdapter.setMessages(messages, detail);
            if (!TextUtils.isEmpty(CoursePackageId))
                lessonConversationAdapter.setCoursePackageId(CoursePackageId);
            // The section at index 1 is taken to be this conversation section, the same index
            // courseSync uses for its requests.
            CourseSection target = detail.getSummary().getSections().get(1);
            CourseSectionContent data = null;
            try {
                // Any missing link in this chain throws, and the exception is caught, leaving data
                // null so the fallback below is used.
                data = detail.getLatestLearningRecordDetail().getCourseSectionContents().get(target.getId());
            } catch (Exception e) {

            }
            if (data != null && data.getLearningRecord() != null) {
                if (LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(data.getLearningRecord().getLearningStatus()) ||
                        LearningStatusEnum.LEARNING_STATUS_SKIPPED.name().equals(data.getLearningRecord().getLearningStatus())) {
                }
                // Restores the saved progress of this section when a learning record exists for
                // it.
                position = data.getLearningRecord().getCurrentProgress();
            } else {
                // Without a record for this section, the progress of the course's current section
                // content is used if present; otherwise the screen starts at the first message.
                if (detail.getLatestLearningRecordDetail() != null &&
                        detail.getLatestLearningRecordDetail().getCurrentCourseSectionContents() != null &&
                        detail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord() != null) {
                    position = detail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord().getCurrentProgress();
                } else {
                    position = 0;
                }
            }
            scrollToPosition(position);
            if (messages.size() > 0) {
                recite_progress.setMax(messages.size());
                // Animates from the bar's current value up to position + 1 with max set to the
                // message count; for example, 5 messages with a saved position of 2 give a bar at
                // 3 of 5 and the label 3/5.
                ObjectAnimator animator = ObjectAnimator.ofInt(recite_progress, "progress", recite_progress.getProgress(), position + 1);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                recite_count2.setText("/" + messages.size());
                recite_count1.setText("" + (position + 1));
            } else {
                recite_progress.setMax(100);
                recite_progress.setProgress(100);
            }
        }
    }

    public void scrollToPosition(final int position) {
        // Waits 500 ms so the list has time to lay out. findViewByPosition returns null for an
        // item that is not laid out, and then no scroll happens.
        lesson_conversation_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The enclosing NestedScrollView is scrolled, not the RecyclerView, using the item
                // view's top offset.
                View view = manager.findViewByPosition(position);
                if (view != null)
                    list_conversation_scrollview.smoothScrollTo(0, view.getTop());
            }
        }, 500);

    }

    public void showNext() {
        // Swaps the skip button for the done button once the final message is reached.
        lesson_conversation_skip_container.setVisibility(View.GONE);
        lesson_conversation_done_container.setVisibility(View.VISIBLE);
    }

    public void courseSync(int currrentPosition) {
        // The counter and progress bar update before any check below, so the display moves forward
        // even when no request is sent.
        position = currrentPosition;
        recite_count1.setText("" + (position + 1));
        ObjectAnimator animator = ObjectAnimator.ofInt(recite_progress, "progress", recite_progress.getProgress(), position + 1);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        SyncCourseSectionLearningProgressRequest request = new SyncCourseSectionLearningProgressRequest();
        request.setCourseId(detail.getSummary().getId());
        request.setCourseSectionId(detail.getSummary().getSections().get(1).getId());
        request.setCurrentProgress(currrentPosition);
        // Reaching the last index marks the section completed and reveals the done button; with 5
        // messages that happens at index 4, shown as 5/5.
        if (currrentPosition == messages.size() - 1) {
            request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
            showNext();
        } else {
            request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        }
        // No progress sync once the section has been completed or skipped
        if (content != null && content.getLearningRecord() != null && !TextUtils.isEmpty(content.getLearningRecord().getLearningStatus()) &&
                (content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) || content.getLearningRecord().getLearningStatus().equals(
                        LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()
                ))) {
            // Returns before isSync is set, so the done button is never held back for a section
            // that was already finished.
            return;
        }
        isSync=true;
        ServerManager.courseSync(request, LessonConversationActivity.this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A successful body needs no handling; only the error branch parses the body
                    // and toasts the server's message.
                    if (response != null && response.body() != null) {

                    } else {
                        String json = response.errorBody().string();
                        errorBean bean = new Gson().fromJson(json, errorBean.class);
                        ToastUtils.showShort(LessonConversationActivity.this, bean.getMessage());
                        isSync=false;
                    }
                } catch (Exception e) {
                    isSync=false;
                }
                // isSync is cleared after every outcome of onResponse, including exceptions, and
                // onFailure clears it too, so the done button unblocks whether or not the sync
                // succeeded.
                isSync=false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isSync=false;
            }
        });
    }
}
