/*
 * Turns the courses of one course package into day cards in a RecyclerView. The constructor copies
 * the package, its difficulty and its course list once. getItemCount and onBindViewHolder read
 * that stored list, so changes made inside the same list object show up, but a list the package
 * replaces later does not. Each bind numbers the card from the starting day and styles it by the
 * course's study type. It also shows a free badge and a learning-status icon taken from the
 * package's latest learning record, keyed by course id, and wires a click that opens
 * LessonActivity with package and pricing extras.
 */
package com.prironex.android.adapter.planPreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourseEnum;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageLearningRecord;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordSummary;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.reportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//计划里面发现课程展示
public class planCourseAdapter extends RecyclerView.Adapter<planCourseAdapter.HolderRecite> {
   /**
    * Backing list for the cards; never null after construction, because a null package or a null
    * course list falls back to an empty list.
    */
   private List<CoursePackageCourse> courses;
   /**
    * Receives the root view of every holder created through onCreateViewHolder; nothing in this
    * class removes entries.
    */
   private List<View> viewList = new ArrayList<>();
   private Context activity;
   private CoursePackage coursePackage;
   private CourseDifficulty difficulty;
   private boolean isFree;
   private String pageName;
   /**
    * Day number of the first course; the card at position p shows day from + p.
    */
   private int from;
   private int currentPosition = 0;

   /**
    * With a null package, coursePackage and difficulty stay null and courses is empty, so
    * getItemCount returns 0 and onBindViewHolder, which dereferences coursePackage, is never
    * reached.
    */
   public planCourseAdapter(Context activity, CoursePackage coursePackage, int from, boolean isFree, String pageName) {
       this.activity = activity;
       if(coursePackage!=null){
           this.coursePackage = coursePackage;
           this.difficulty = coursePackage.getDifficultyLevel();
           this.courses = coursePackage.getCourses();
       }
       this.isFree = isFree;
       this.from = from;
       this.pageName = pageName;
       if(this.courses==null) this.courses = new ArrayList<>();
   }

    /**
     * 切圆角
     */
    public void setRoundRect(final View view) {
        try {
            // The outline is computed from the view's current width and height each time the
            // framework asks for it, so the rounded corners follow later resizes; the radius comes
            // from the m12 dimension.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, activity.getResources().getDimension(R.dimen.m12));
                }
            });
            // Without this the outline only shapes the shadow; clipping makes children such as the
            // course image follow the rounded corners too.
            view.setClipToOutline(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, since the RecyclerView attaches the row itself.
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_plan_course, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, final int position) {
        // Rows whose course or course summary is null are left as the recycled holder last showed
        // them, because nothing below runs for them.
        if(courses!=null&&courses.size()>position){
            CoursePackageCourse coursePackageCourse = courses.get(position);
            if(coursePackageCourse!=null){
                CourseSummary summary = coursePackageCourse.getCourse();
                if(summary!=null){
                    // Single-digit days get a leading zero: with from 1, position 8 gives day 9,
                    // shown as "09", and position 9 gives day 10, shown as "10".
                    int currentDay = from + position;
                    if(currentDay<10){
                        holder.item_preview_course_day.setText("0"+ currentDay);
                    }
                    else {
                        holder.item_preview_course_day.setText(currentDay+"");
                    }
                    // Visibility is set in both branches because holders are recycled and would
                    // otherwise keep the previous row's state.
                    if(coursePackageCourse.isStudy()){
                        holder.item_preview_course_study.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.item_preview_course_study.setVisibility(View.GONE);
                    }
                    CoursePackageLearningRecord learningRecord =  coursePackage.getLatestLearningRecord();

                    // Study type picks the colour scheme: 0 gives grey text with no day
                    // background, 1 white text on a filled day background, 2 accent-coloured text
                    // with no day background, and all three use the same card background. A value
                    // outside 0 to 2 changes none of these views.
                    if(coursePackageCourse.getStudyType() == 0){
                        holder.item_preview_course_day_txt.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        holder.item_preview_course_day.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        holder.item_preview_course_day_container.setBackground(null);
                        holder.item_preview_course_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_15));

                    }
                    else if(coursePackageCourse.getStudyType() == 1){
                        holder.item_preview_course_day_txt.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.item_preview_course_day.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.item_preview_course_day_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_6));
                        holder.item_preview_course_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_15));
                    }
                    else if(coursePackageCourse.getStudyType() == 2){
                        holder.item_preview_course_day_txt.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        holder.item_preview_course_day.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        holder.item_preview_course_day_container.setBackground(null);
                        holder.item_preview_course_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_15));
                    }

                    GlideUtil.setRound15Img(activity,summary.getImageUrl(),holder.item_preview_course_img);
                    // Every card shows the package-level difficulty rather than a per-course one,
                    // and empty text when the package has none.
                    holder.item_preview_course_level.setText(difficulty!=null?difficulty.getLevel():"");
                    holder.item_preview_course_title.setText(summary.getTitle());
                    holder.item_preview_course_description.setText(summary.getDescription());
                    // The free badge appears only on the first card, and only when that course's
                    // payment type equals the FREE enum name; a free course at any later position
                    // gets no badge. The click handler repeats this test.
                    if(coursePackageCourse.getPaymentType()!=null&&coursePackageCourse.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())
                            &&position==0){
                        holder.plan_free.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.plan_free.setVisibility(View.GONE);
                    }

                    // The learning-record map is keyed by course id, so the summary's id selects
                    // this course's status.
                    if(learningRecord!=null&&learningRecord.getCourseLearningRecords()!=null){
                        CourseLearningRecordSummary courseLearningRecordSummary =  learningRecord.getCourseLearningRecords().get(summary.getId());
                       if(courseLearningRecordSummary!=null){
                           if(!TextUtils.isEmpty(courseLearningRecordSummary.getLearningStatus())){
                               // Made visible before the status check so the completed-or-skipped
                               // branch, which only swaps the icon, shows it; an unknown non-empty
                               // status hides it again.
                               holder.item_course_package_status.setVisibility(View.VISIBLE);
                               if (courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name())) {
                                   holder.item_course_package_status.setVisibility(View.VISIBLE);
                                   // In progress uses the unchecked icon, while completed and
                                   // skipped share the checked icon.
                                   holder.item_course_package_status.setBackground(activity.getResources().getDrawable(R.mipmap.simulation_no_check));
                               } else if (courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())||
                                       courseLearningRecordSummary.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name())) {
                                   holder.item_course_package_status.setBackground(activity.getResources().getDrawable(R.mipmap.simulation_checked));
                               } else {
                                   holder.item_course_package_status.setVisibility(View.GONE);
                               }
                           }
                           else {
                               holder.item_course_package_status.setVisibility(View.GONE);
                           }
                       }
                       else {
                           holder.item_course_package_status.setVisibility(View.GONE);
                       }
                    }
                    else {
                        holder.item_course_package_status.setVisibility(View.GONE);
                    }

                    // Re-applied on every bind, replacing the previous outline provider with an
                    // equivalent one.
                    setRoundRect(holder.item_preview_course_container);

                    holder.item_preview_course_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops taps that ClickUtil reports as too fast, so a double tap does
                            // not open the lesson twice.
                            if(ClickUtil.FastClick()){
                                return;
                            }
                                if(coursePackage==null){
                                    return;
                                }
                               // Analytics failures are swallowed so the lesson still opens.
                               try {
                                   HashMap<String,Object> map = new HashMap<>();
                                   map.put("click_area","practice_course_plan_course");
                                   map.put("page", "Page_Practice");
                                   if(summary!=null){
                                       map.put("difficulty",summary.getDifficulty()+"");
                                   }
                                   reportUtils.reportUM(activity,"click_course_relative",map);

                               } catch (Exception e) {
                               }
                                Intent intent = new Intent(activity, LessonActivity.class);
                                // summary is captured from the bind, where it was checked
                                // non-null, so the course id is always sent.
                                String learns= summary!=null?summary.getId():"";
                                intent.putExtra("lesson_id", learns);
                                intent.putExtra("is_preview", false);
                                intent.putExtra("isInPlan", true);
                                intent.putExtra("course_package_id",coursePackage.getId());
                                intent.putExtra("IS_purchased",coursePackage.isPurchased());
                                // Same first-card free test as the badge, evaluated with the
                                // position captured at bind time.
                                boolean t = false;
                                if(coursePackageCourse.getPaymentType()!=null&&coursePackageCourse.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())
                                        &&position==0){
                                    t = true;
                                }
                              else {
                                  t = false;
                              }
                                // VIP users get is_lesson_free true for every course, other users
                                // only for the badged first card; is_first_free_course_in_package
                                // carries the card test regardless of VIP.
                                if(DataCenter.getInstance().isVip()){
                                    intent.putExtra("is_lesson_free", true);
                                }
                                else {
                                    intent.putExtra("is_lesson_free", t);
                                }
                                intent.putExtra("is_first_free_course_in_package", t);
                                activity.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Scans every record summary and reports whether the first one whose id matches the course id
     * has the skipped status; returns false when there is no record or no match.
     */
    private boolean isSkip(CoursePackageCourse coursePackageCourse, CoursePackageLearningRecord coursePackageLearningRecord){
        String courseId = coursePackageCourse.getCourse().getId();
        if(coursePackageLearningRecord!=null){
            for (CourseLearningRecordSummary coursePackageLearningRecordSummary: coursePackageLearningRecord.getCourseLearningRecords().values()) {
                if(coursePackageLearningRecordSummary.getId().equals(courseId)){
                    return LearningStatusEnum.LEARNING_STATUS_SKIPPED.name().equals(coursePackageLearningRecordSummary.getLearningStatus());
                }
            }
            return false;
        }
        else {
            return false;
        }
    }

    /**
     * Sends two analytics events, then opens WebActivity on the configured VIP purchase URL with a
     * prompt tip, a dialog type name and this adapter's pageName.
     */
    private void showPlanBeVip(){
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("page","Page_VipPurchase");
        hashMap.put("scene","scene_course_plan_course_learning");
        reportUtils.reportUM(activity,"alert_appear",hashMap);
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        intent.putExtra("tip", "AI情景课\n解锁实战演练");
        intent.putExtra("dialogType", AlertNameEnum.ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION.name());
        intent.putExtra("pageName", pageName);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // courses is never null after the constructor, so this is simply its size, which is 0 when
        // empty.
        return courses==null||courses.isEmpty()?0:courses.size();
    }

    /**
     * Looks up every child view once per holder so that binds only set values.
     */
    class HolderRecite extends RecyclerView.ViewHolder {
        RelativeLayout item_preview_course_container;
        TextView item_preview_course_day;
        TextView item_preview_course_day_txt;
        TextView item_preview_course_study;
        LinearLayout item_preview_course_day_container;
        ImageView item_preview_course_img,plan_free,item_course_package_status;
        TextView item_preview_course_level,item_preview_course_title,item_preview_course_description;
        public HolderRecite(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_course_package_status = itemView.findViewById(R.id.item_course_package_status);
            item_preview_course_study = itemView.findViewById(R.id.item_preview_course_study);
            item_preview_course_container = itemView.findViewById(R.id.item_preview_course_container);
            item_preview_course_day = itemView.findViewById(R.id.item_preview_course_day);
            item_preview_course_img = itemView.findViewById(R.id.item_preview_course_img);
            item_preview_course_level = itemView.findViewById(R.id.item_preview_course_level);
            item_preview_course_title= itemView.findViewById(R.id.item_preview_course_title);
            item_preview_course_description = itemView.findViewById(R.id.item_preview_course_description);
            item_preview_course_day_container = itemView.findViewById(R.id.item_preview_course_day_container);
            item_preview_course_day_txt = itemView.findViewById(R.id.item_preview_course_day_txt);
            plan_free = itemView.findViewById(R.id.plan_free);

        }
    }
}
