/*
 * Displays a course package's courses as a numbered RecyclerView list, showing for each row a free
 * tag, a best practice score, a challenge status and a click action. setCoursePackageCourses
 * stores the list to show and the package, marks the package's courses with a study type taken
 * from its latest learning record, then refreshes. onBindViewHolder reads the package's per-course
 * records, keyed by course id, to style each row. Tapping a ready course opens LessonActivity, and
 * other courses are passed to the OnPolishItemEvent listener. The course-start request registers
 * its subscription in a CompositeDisposable that release() clears.
 */
package com.prironex.android.adapter.coursePackage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.ielts.PracticeStat;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.CourseStatusEnum;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageLearningRecord;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursePackageCourseListAdapter extends RecyclerView.Adapter<CoursePackageCourseListAdapter.Holder> {


    private Context context;
    /**
     * Rows shown by the adapter, one entry per row. setCoursePackageCourses replaces it with the
     * caller's list by reference, and getItemCount treats null as empty.
     */
    private List<CoursePackageCourse> coursePackageCourses;
    /**
     * Listener for taps on courses that are not ready and for a successful startCourse; it must be
     * set through setOnClickListener before either path runs.
     */
    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Package whose latest learning record drives scores and row styling. It is null until
     * setCoursePackageCourses runs, and binding stops before status styling while it is null.
     */
    private CoursePackage CoursePackage;
    private boolean isPreview = false;

    /**
     * When true, the first row (position 0) is tagged free and launched as free.
     */
    private boolean isFree;

    private int coursePosition = 0;
    private List<View> viewList;
    private Gson gson;

    /**
     * Collects subscriptions from startCourse; release() clears it and then nulls it.
     */
    private CompositeDisposable compositeDisposable;

    public CoursePackageCourseListAdapter(Context context) {
        this.context = context;
        coursePackageCourses = new ArrayList<>();
        viewList = new ArrayList<>();
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setFree(boolean isFree){
        this.isFree = isFree;
    }


    /**
     * 设置圆角
     */
    public void setRoundRect(View view) {
        // The outline is recomputed from the view's current width and height each time the system
        // asks for it, so the rounded corners follow later size changes. The radius comes from the
        // m15 dimension.
        try {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), context.getResources().getDimension(R.dimen.m15));
                }
            });
            // Without clipping, the outline would only shape shadows; this clips the view's
            // content to the rounded rectangle.
            view.setClipToOutline(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置每个课程的学习状态
     *
     * @param coursePackageCourses
     * @param coursePackage        课程包
     */
    public void setCoursePackageCourses(List<CoursePackageCourse> coursePackageCourses, CoursePackage coursePackage) {
        // The displayed list is replaced here, but the study-type marks below are written to
        // coursePackage.getCourses(), which may be a different list.
        this.coursePackageCourses = coursePackageCourses;
        // First case: a latest record exists whose status is neither not-started nor in-progress,
        // so every course in the package is marked as studied (studyType 2).
        if (coursePackage.getLatestLearningRecord() != null && !LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name().equals(coursePackage.getLatestLearningRecord().getLearningStatus()) && !LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(coursePackage.getLatestLearningRecord().getLearningStatus())) {
            if (coursePackage != null && coursePackage.getCourses() != null) {
                for (CoursePackageCourse coursePackageCourse : coursePackage.getCourses()) {
                    coursePackageCourse.setStudyType(2);
                }
            }
        } else if (coursePackage.getLatestLearningRecord() == null) { //从来没有学过当前课程
            //找到第一个有效课程，设置需要去学习
            if (coursePackage.getCourses() != null) for (CoursePackageCourse courseSummary : coursePackage.getCourses()) {
                // With no record at all, only the first entry that has a course gets studyType 1.
                // Null entries and entries without a course are skipped, so [null, A, B] marks
                // only A.
                if(courseSummary==null || courseSummary.getCourse()==null){
                    continue;
                }
                courseSummary.setStudyType(1);
                break;
            }
            // This branch returns early, so it stores the package and refreshes by itself.
            this.CoursePackage = coursePackage;
            notifyDataSetChanged();
            return;
        } else {
            // Third case: the latest record is not-started or in-progress. A package with no
            // course list is stored and shown as it is.
            if (coursePackage != null && coursePackage.getCourses() == null) {
                this.CoursePackage = coursePackage;
                notifyDataSetChanged();
                return;
            }
            // Per-course records keyed by course id. If the record has none, this stays an empty
            // map, so every lookup below yields null and the first course with a summary gets
            // studyType 1.
            HashMap<String, CourseLearningRecordSummary> courseLearningRecords = new HashMap<>();
            if (coursePackage != null && coursePackage.getLatestLearningRecord() != null && coursePackage.getLatestLearningRecord().getCourseLearningRecords() != null) {
                courseLearningRecords = coursePackage.getLatestLearningRecord().getCourseLearningRecords();
            }
            // Walks the courses in order. Courses whose record is finished, or whose record has an
            // empty status, get 2. The first course with no record, or with a not-started or
            // in-progress record, gets 1 and the walk stops. For example, records [A done, B in
            // progress, C none] give A=2, B=1, and leave C untouched.
            for (int i = 0; i < coursePackage.getCourses().size(); i++) {
                CoursePackageCourse CoursePackageCourse = coursePackage.getCourses().get(i);
                if(CoursePackageCourse != null) {
                    if (CoursePackageCourse.getCourse() == null){
                        continue;
                    }
                    CourseSummary courseSummary = CoursePackageCourse.getCourse();
                    if (courseSummary == null) {
                        CoursePackageCourse.setStudyType(0);
                        continue;
                    }
                    //当前课程有学习记录
                    CourseLearningRecordSummary summary = courseLearningRecords.get(courseSummary.getId());
                    if (summary == null) {//从未学习
                        CoursePackageCourse.setStudyType(1);
                        break;
                    } else if (summary != null && !TextUtils.isEmpty(summary.getLearningStatus())) {
                        if (summary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name())||summary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name())) { // 未开始|进行中
                            //将此课程设置为正在学习
                            CoursePackageCourse.setStudyType(1);
                            break;
                        }else{ //已完成
                            CoursePackageCourse.setStudyType(2);
                        }
                    }else{//已完成
                        CoursePackageCourse.setStudyType(2);
                    }


                }
            }
        }
        // Both the first case and the walk in the third case end here.
        this.CoursePackage = coursePackage;
        notifyDataSetChanged();
    }


    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_package_list, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Challenge state for this row: 0 means no change, 1 a challenge in progress, 2 a
        // challenge succeeded. It is decided from the package record further down.
        int isFinished = 0;
        //挑战状态：0无变化，1挑战进行中，2挑战成功


        CoursePackageCourse coursePackageCourse = coursePackageCourses.get(position);

        // Entries that are null or have no course leave the holder as it was.
        if(coursePackageCourse == null || coursePackageCourse.getCourse() == null){
            return;
        }

        // The free flag is written onto the model as well as the view, so the course object
        // records whether it was shown as free.
        if(isFree && position == 0){//“免费”标识
            coursePackageCourse.setFree(true);
            holder.plan_free.setVisibility(View.VISIBLE);
        }else{
            coursePackageCourse.setFree(false);
            holder.plan_free.setVisibility(View.GONE);
        }

        final CourseSummary summary = coursePackageCourse.getCourse();

        /////////////   set score、 challenge trophy /////////////////////
        {
            // The best practice score comes from the package's latest record for this course id; a
            // score of zero or no stat hides it.
            final PracticeStat highScore = selectHighScore(summary.getId());
            if(highScore != null && highScore.getHighestScore() > 0) {
                // show score
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.tvScore.setText(String.valueOf(highScore.getHighestScore()));
                // show challenge trophy
                if(highScore.conversationMode == ConversationMode.CHALLENGE_MODE) {
                    holder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trophy, 0, 0, 0);
                    holder.tvScore.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.m5));
                }else{
                    holder.tvScore.setCompoundDrawables(null, null, null, null);
                }
            }else {
                holder.tvScore.setVisibility(View.GONE);
                holder.tvScore.setCompoundDrawables(null, null, null, null);
            }
        }
        /////////////   set score、 challenge trophy  end /////////////////////

        //position，序号，01，02什么的
        if(position + 1 >= 10) {
            // Row numbers are 1-based and zero-padded below ten: position 4 shows "05", position 9
            // shows "10".
            holder.item_course_package_course_number.setText(position + 1 + "");
        }else{
            holder.item_course_package_course_number.setText("0"+(position + 1));
        }
        //课程名
        holder.item_preview_course_title.setText(summary.getTitle());

        //难度级别
        CourseDifficulty courseDifficulty = summary.getDifficultyLevel();
        // A missing difficulty clears the text, so a recycled row does not keep the previous
        // course's level.
        if(courseDifficulty!=null){
            holder.item_preview_course_level.setText(courseDifficulty.getLevel());
        }else{
            holder.item_preview_course_level.setText("");
        }

        //课程描述
        holder.item_preview_course_description.setText(summary.getDescription());

        //课程封面头图
        Glide.with(context)
                .load(coursePackageCourse.getCourse().getImageUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.m15))))
                .into(holder.item_preview_course_img);

        // Clips the card to rounded corners. The cover image is rounded separately by Glide's
        // RoundedCorners with the same m15 radius.
        try {
            setRoundRect(holder.item_preview_course_container);
        } catch (Exception e) {
        }


        //点击课程
        holder.item_preview_course_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores rapid repeat taps, as decided by ClickUtil.FastClick.
                if (ClickUtil.FastClick())
                    return;

                // Taps do nothing until the package has been set.
                if(summary!=null && CoursePackage != null){

                    // A course whose status is non-empty and not preparing opens LessonActivity.
                    // An empty or preparing status goes to the listener instead.
                    if(!TextUtils.isEmpty(summary.getStatus()) && !summary.getStatus().equals(CourseStatusEnum.COURSE_STATUS_PREPARING.name())) {
                        final CourseDetail detail = new CourseDetail();
                        // The detail is built from the list entry at the position captured when
                        // the row was bound.
                        detail.setSummary(coursePackageCourses.get(position).getCourse());
                        Intent intent = new Intent(context, LessonActivity.class);
                        intent.putExtra("lesson_id", summary != null ? summary.getId() : "");
                        intent.putExtra("is_preview", false);
                        intent.putExtra("course_package_id", CoursePackage.getId());
                        intent.putExtra("IS_purchased", CoursePackage.isPurchased());
                        intent.putExtra("lesson_detail", detail);
                        // VIP users get every lesson as free; other users get only the first row
                        // of a free package. The separate first-free extra does not depend on VIP
                        // status.
                        if(DataCenter.getInstance().isVip()){//vip
                            intent.putExtra("is_lesson_free", true);//课程免费
                        } else {
                            intent.putExtra("is_lesson_free", isFree && position == 0);//课程免费
                        }
                        intent.putExtra("is_first_free_course_in_package", isFree && position == 0);
                        context.startActivity(intent);
                    }else {
                        onPolishItemEvent.onItemClick(position, summary);
                    }
              }
      }
        });


        // Status styling needs the package's records, so rows bound before setCoursePackageCourses
        // stop here.
        if(CoursePackage==null) {
            return;
        }

        // Resets the row to the default look first, so a recycled holder does not keep the
        // previous row's status: status hidden, green number with no badge, grey card.
        holder.item_course_package_status.setVisibility(View.GONE);
        holder.item_course_package_status.setBackground(null);
        holder.item_course_package_course_number.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
        holder.item_course_package_course_number.setBackground(null);
        holder.item_preview_course_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_10));

        // (从未学习过)已经学习过的标识
        try {
            // Only rows that have a per-course record in the latest package record move away from
            // the defaults.
            if(CoursePackage != null && CoursePackage.getLatestLearningRecord() != null &&  CoursePackage.getLatestLearningRecord().getCourseLearningRecords() != null && CoursePackage.getLatestLearningRecord().getCourseLearningRecords().size() != 0){
                CourseLearningRecordSummary coursePackageRecordSummary = CoursePackage.getLatestLearningRecord().getCourseLearningRecords().get(summary.getId());
              if(coursePackageRecordSummary!=null) {
                  holder.item_course_package_status.setVisibility(View.VISIBLE);
                  // Challenge status is compared by enum name. An in-progress challenge shows the
                  // status view with no image; a succeeded one shows the checked image.
                  if (coursePackageRecordSummary.getChallengeStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_IN_PROGRESS.name())) {
                      isFinished = 1;
                      holder.item_course_package_status.setVisibility(View.VISIBLE);
                      holder.item_course_package_status.setBackground(null);
                  } else if (coursePackageRecordSummary.getChallengeStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED.name())) {
                      holder.item_course_package_status.setBackground(context.getResources().getDrawable(R.mipmap.simulation_checked));
                      isFinished = 2;
                  }
                  // A record with neither an in-progress nor a succeeded challenge greys the
                  // number. In progress gives a white number on a green badge and a green-bordered
                  // card. Succeeded keeps the green number and the grey card.
                  if(isFinished==0){//啥都没变
                      holder.item_course_package_course_number.setTextColor(context.getResources().getColor(R.color.color_999999));
                      holder.item_course_package_course_number.setBackground(null);
                      holder.item_preview_course_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_10));
                  }else if(isFinished==1){//挑战进行中
                      holder.item_course_package_course_number.setTextColor(context.getResources().getColor(R.color.white));
                      holder.item_course_package_course_number.setBackground(context.getResources().getDrawable(R.drawable.bg_0ebd8d_6));
                      holder.item_preview_course_container.setBackground(context.getResources().getDrawable(R.drawable.bg_0ebd8d_border_15_solid_white));
                  }else if(isFinished==2) {   //挑战成功
                      holder.item_course_package_course_number.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                      holder.item_course_package_course_number.setBackground(null);
                      holder.item_preview_course_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_10));
                  }
              }
            }
        }catch (Exception e){
            // An exception while reading the record, such as from a null challenge status, ends
            // styling here and keeps whatever was already applied.
            e.getMessage();
        }



    }

    /**
     * find the practice stat of course(cid) in the package's latest learning record
     * @param cid
     * @return
     */
    private PracticeStat selectHighScore(String cid) {
        // Returns null when the package has no latest record, the record has no per-course map, or
        // the course id has no entry. The caller treats null like a zero score.
        PracticeStat stat = null;
        CoursePackageLearningRecord learnRecord = CoursePackage.getLatestLearningRecord();
        if(learnRecord == null) return stat;

        Map<String, CourseLearningRecordSummary> progress = learnRecord.getCourseLearningRecords();
        if(progress == null) return stat;

        CourseLearningRecordSummary final_data = progress.get(cid);
        if(final_data == null) return stat;

        return final_data.getPracticeStat();
    }

    /**
     * 显示保存课程后学习的提示
     */
    private void showIllegal() {
        // Shows a dialog with a fixed title and message that cannot be dismissed with back or an
        // outside tap. Its button is the only way to close it, and repeat taps are filtered.
        try {
            Dialog dialog;
            View inflate = LayoutInflater.from(context).inflate(R.layout.show_illegal_small, null, false);
            TextView illegal_content = inflate.findViewById(R.id.illegal_content);//弹窗内容
            illegal_content.setText("保存课程后，可至“首页-我创建的”开始学习！");
            TextView illegal_title = inflate.findViewById(R.id.illegal_title);//弹窗标题
            illegal_title.setText("温馨提示");
            final Button illegal_btn = inflate.findViewById(R.id.illegal_btn);
            dialog = new Dialog(context, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(inflate);
            final Dialog finalDialog = dialog;
            dialog.show();
            illegal_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ClickUtil.FastClick())
                        return;
                    finalDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 开始学习
     */
    private void startCourse(final CourseSummary summary, final int position) {
        // Asks the server to start the course, tied to this package when the package has an id.
        // The listener is notified only when the response carries a record.
        StartLearningCourseRequest request = new StartLearningCourseRequest();
        // The package id is read before the summary check, so the package must already be set when
        // this runs.
        String coursePackageId = CoursePackage.getId();
        if (summary == null) {
            return;
        }
        if (!TextUtils.isEmpty(coursePackageId)) {
            request.setCoursePackageId(coursePackageId);
        }
        request.setCourseId(summary.getId());
        ServerManager.courseStart(request, new MyObserver<StartLearningCourseResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Registers the subscription so that release() can dispose it.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(StartLearningCourseResponse startLearningCourseResponse) {
                if(startLearningCourseResponse != null && startLearningCourseResponse.getRecord()!=null) {
                    onPolishItemEvent.onItemClick(position, summary);

                }

            }

            @Override
            protected void onError(ErrorResult result) {
                // A failure only shows the server's message as a toast; the listener is not
                // called.
                ToastUtils.showShort(context, result.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * 会员充值
     */
    private void showCharge() {
        // Shows a cancelable dialog offering the VIP purchase page. Confirming dismisses it and
        // opens WebActivity on stringConfig.purchaseVipUrl with an empty title; cancelling only
        // dismisses it.
        try {
            View inflate = LayoutInflater.from(context).inflate(R.layout.show_bg_vip_course_package, null, false);
            Button charge_cancel = inflate.findViewById(R.id.charge_cancel);
            Button charge_ensure = inflate.findViewById(R.id.charge_ensure);

            final Dialog dialog = new Dialog(context, R.style.TransparentDialog);
            dialog.setCancelable(true);
            dialog.setContentView(inflate);
            dialog.show();
            charge_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick())
                        return;
                    dialog.dismiss();

                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    context.startActivity(intent);
                }
            });

            charge_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick())
                        return;
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (coursePackageCourses == null)
            return 0;
        return coursePackageCourses.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView item_preview_course_img;
        TextView item_preview_course_level;
        TextView item_preview_course_title;
        TextView item_preview_course_description;
        ImageView item_course_package_status;
        TextView tvScore;
        ImageView plan_free;   //免费标签
        TextView item_course_package_course_number;
        RelativeLayout item_preview_course_container;

        public Holder(View itemView) {
            super(itemView);
            // Every row view that is created is also added to viewList, which grows by one per
            // holder.
            viewList.add(itemView);
            item_preview_course_container = itemView.findViewById(R.id.item_preview_course_container);
            item_preview_course_img = itemView.findViewById(R.id.item_preview_course_img);
            item_preview_course_level = itemView.findViewById(R.id.item_preview_course_level);
            item_preview_course_title = itemView.findViewById(R.id.item_preview_course_title);
            item_preview_course_description = itemView.findViewById(R.id.item_preview_course_description);
            item_course_package_status = itemView.findViewById(R.id.item_course_package_status);
            tvScore = itemView.findViewById(R.id.tv_score);
            plan_free = itemView.findViewById(R.id.plan_free);
            item_course_package_course_number = itemView.findViewById(R.id.item_course_package_course_number);

        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    /**
     * Callback for courses that are not opened directly and for a successful course start; it
     * receives the row position and that row's course.
     */
    public interface OnPolishItemEvent {
        void onItemClick(int position, CourseSummary course);
    }


    /**
     * 释放订阅
     */
    public void release(){
        // Call this when the host is done with the adapter. clear() disposes every subscription
        // that startCourse added.
        compositeDisposable.clear();
        compositeDisposable = null;
    }
}
