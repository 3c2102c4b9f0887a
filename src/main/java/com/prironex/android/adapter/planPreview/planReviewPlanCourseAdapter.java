/*
 * Shows the courses of one course package as a list of plan day cards. Each card shows a
 * zero-padded day number, an image, the package difficulty level, a title, a description, a
 * studied marker and a free badge. The constructor reads the package's difficulty and course list
 * once, and onBindViewHolder reads them by position and styles each card by its studyType. Tapping
 * a card in any state other than 0 sends an analytics event and starts LessonActivity with the
 * package id, the purchase flag and the free flags; state 0 only shows a toast. Two private
 * helpers open the VIP purchase page in WebActivity, one of them through a confirm/cancel dialog.
 */
package com.prironex.android.adapter.planPreview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourseEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class planReviewPlanCourseAdapter extends RecyclerView.Adapter<planReviewPlanCourseAdapter.HolderRecite> {

    /**
     * This Context is used for inflating rows, reading colors and drawables, showing toasts and
     * calling startActivity, so it must be able to start activities.
     */
    private Context activity;
    /**
     * Each HolderRecite constructor appends its item view here, so the list grows once per holder
     * created, not once per course.
     */
    private List<View> viewList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Offset added to the adapter position to get the displayed day number.
     */
    private int from ;
    /**
     * Stays null when the constructor receives null; the click handler checks it before building
     * an intent.
     */
    private CoursePackage coursePackage;
    private CourseDifficulty difficulty;
    private List<CoursePackageCourse> courses;


    /**
     * With a null package, difficulty stays null, so the level text is empty, and courses falls
     * back to an empty list, so the adapter shows zero rows.
     */
    public planReviewPlanCourseAdapter(Context activity,CoursePackage coursePackage,int from) {
        this.activity = activity;
        if (coursePackage != null){
            this.coursePackage = coursePackage;
            this.difficulty = coursePackage.getDifficultyLevel();
            this.courses = coursePackage.getCourses();
        }

        this.from =from;
        // This also covers a package whose getCourses() returns null, so courses is never null
        // after construction.
        if (this.courses ==null){
            this.courses = new ArrayList<>();
        }
    }

    /**
     * Declared as an inner class so each new holder can register its view in the adapter's
     * viewList. The child views are looked up once per inflated row.
     */
    class HolderRecite extends RecyclerView.ViewHolder {

        TextView item_preview_course_study;
        RelativeLayout item_preview_course_container;
        TextView item_preview_course_day;
        ImageView item_preview_course_img;
        TextView item_preview_course_level;
        TextView item_preview_course_title;
        TextView item_preview_course_description;
        LinearLayout item_preview_course_day_container;
        TextView item_preview_course_day_txt;
        ImageView plan_free;
        public HolderRecite(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_preview_course_study = itemView.findViewById(R.id.item_preview_course_study);
            item_preview_course_container = itemView.findViewById(R.id.item_preview_course_container);
            item_preview_course_day = itemView.findViewById(R.id.item_preview_course_day);
            item_preview_course_img = itemView.findViewById(R.id.item_preview_course_img);
            item_preview_course_level = itemView.findViewById(R.id.item_preview_course_level);
            item_preview_course_title = itemView.findViewById(R.id.item_preview_course_title);
            item_preview_course_description = itemView.findViewById(R.id.item_preview_course_description);
            item_preview_course_day_container = itemView.findViewById(R.id.item_preview_course_day_container);
            item_preview_course_day_txt = itemView.findViewById(R.id.item_preview_course_day_txt);
            plan_free = itemView.findViewById(R.id.plan_free);
        }

    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params but not attached, because RecyclerView attaches
        // the view itself.
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_plan_course, parent,false));
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, int position) {
        // Rows whose entry or course is null are skipped entirely, so those views keep whatever a
        // previous bind set on them.
        if (this.courses != null && this.courses.size() > position){
            CoursePackageCourse coursePackageCourse = this.courses.get(position);
            if (coursePackageCourse!=null){
                CourseSummary course = coursePackageCourse.getCourse();
                if (coursePackageCourse!=null && course != null){
                    // Example: from = 1 at position 3 gives day 4, shown as "04"; at position 10
                    // it gives 11, shown as "11".
                    int day = from + position;
                    if (day < 10){
                        holder.item_preview_course_day.setText("0" + day);
                    }else {
                        holder.item_preview_course_day.setText(day + "");
                    }
                    if (coursePackageCourse.isStudy()){
                        holder.item_preview_course_study.setVisibility(View.VISIBLE);
                    }else {
                        holder.item_preview_course_study.setVisibility(View.GONE);
                    }

                    // Each branch sets all four of day text color, day number color, day container
                    // background and card background, so a recycled card never keeps another
                    // state's styling. A studyType outside 0–2 leaves all four as they were.
                    if (coursePackageCourse.getStudyType() == 0){//未学习
                        holder.item_preview_course_day_txt.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        holder.item_preview_course_day.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        holder.item_preview_course_day_container.setBackground(null);
                        holder.item_preview_course_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_15));
                    }else if (coursePackageCourse.getStudyType() == 1){//当前
                        holder.item_preview_course_day_txt.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.item_preview_course_day.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.item_preview_course_day_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_6));
                        holder.item_preview_course_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_border_15_solid_white_2));
                    }else if (coursePackageCourse.getStudyType() == 2){//已经学习
                        holder.item_preview_course_day_txt.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        holder.item_preview_course_day.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        holder.item_preview_course_day_container.setBackground(null);
                        holder.item_preview_course_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_15));
                    }


                    // The image is loaded with 15-unit rounded corners through the shared Glide
                    // helper.
                    GlideUtil.setRound15Img(activity,course.getImageUrl(),holder.item_preview_course_img);
                    // The level comes from the package-wide difficulty, so every row shows the
                    // same value.
                    holder.item_preview_course_level.setText(this.difficulty!=null?this.difficulty.getLevel():"");
                    holder.item_preview_course_title.setText(course.getTitle());
                    holder.item_preview_course_description.setText(course.getDescription());
                    // paymentType is a string compared against the enum constant's name; a null
                    // paymentType hides the badge.
                    if (coursePackageCourse!=null && coursePackageCourse.getPaymentType()!= null && coursePackageCourse.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())){
                        holder.plan_free.setVisibility(View.VISIBLE);
                    }else {
                        holder.plan_free.setVisibility(View.GONE);
                    }

                    // A new listener replaces the previous one on every bind. It captures this
                    // row's coursePackageCourse and course, so a recycled view opens the course it
                    // currently shows.
                    holder.item_preview_course_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // FastClick returning true means this tap came too soon after the last
                            // one, so it is ignored.
                            if (ClickUtil.FastClick()){
                                return;
                            }
                            if (coursePackage == null) return;
                            // studyType is read again when tapped, so a change to the item after
                            // binding affects this check.
                            if (coursePackageCourse.getStudyType() == 0){//未学习
                                ToastUtils.showShort(activity,"按顺序学习效果更佳哦~");
                            }else {
                                // Any failure while reporting analytics is swallowed so that
                                // navigation below still happens.
                                try {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("click_area","Page_CoursePlanHistory");
                                    hashMap.put("page", "practice_course_plan_history_course");
                                    if (course!=null){
                                        // This difficulty comes from the course itself, not from
                                        // the package-level difficulty shown on the card.
                                        hashMap.put("difficulty",course.getDifficulty()+"");
                                    }
                                    reportUtils.reportUM(activity,"click_course_relative",hashMap);
                                }catch (Exception e){

                                }
                                // LessonActivity receives the lesson id, the in-plan and
                                // non-preview flags, the package id and whether the package is
                                // purchased.
                                Intent intent = new Intent(activity, LessonActivity.class);
                                intent.putExtra("lesson_id",course!=null?course.getId():"");
                                intent.putExtra("isInPlan", true);
                                intent.putExtra("is_preview", false);
                                intent.putExtra("course_package_id", coursePackage.getId());
                                intent.putExtra("IS_purchased", coursePackage.isPurchased());

                                // Both free extras always carry the same value, decided by the
                                // same payment-type test used for the badge.
                                if (coursePackageCourse!=null && coursePackageCourse.getPaymentType()!= null && coursePackageCourse.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())){
                                    intent.putExtra("is_lesson_free", true);
                                    intent.putExtra("is_first_free_course_in_package", true);
                                }else {
                                    intent.putExtra("is_lesson_free", false);
                                    intent.putExtra("is_first_free_course_in_package", false);
                                }
                                activity.startActivity(intent);
                            }
                        }
                    });
                }

            }

        }

    }

    /**
     * Shows a dialog whose confirm button opens the VIP purchase URL in WebActivity. Its cancel
     * button opens the lesson with the same extras as the card tap. Either button dismisses the
     * dialog after starting the activity.
     */
    private void showTry(CourseSummary course,CoursePackageCourse coursePackageCourse) {

        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.show_try, null, false);
            Button ensure = view.findViewById(R.id.show_try_ensure);
            TextView cancel = view.findViewById(R.id.show_try_cancel);
            Dialog dialog = new Dialog(activity,R.style.TransparentDialog);
            // Not cancelable, so the back key and outside taps do not close it; only the two
            // buttons do.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    // A null package, course or context ends the tap with the dialog still open.
                    if (coursePackage == null || course == null ||   activity == null) return;
                    Intent intent = new Intent(activity, LessonActivity.class);
                    intent.putExtra("lesson_id", course!=null?course.getId():"");
                    intent.putExtra("is_preview", false);
                    intent.putExtra("isInPlan", true);
                    intent.putExtra("course_package_id", coursePackage.getId());
                    intent.putExtra("IS_purchased", coursePackage.isPurchased());
                    if (coursePackageCourse!=null && coursePackageCourse.getPaymentType()!= null && coursePackageCourse.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())){
                        intent.putExtra("is_lesson_free", true);
                        intent.putExtra("is_first_free_course_in_package", true);
                    }else {
                        intent.putExtra("is_lesson_free", false);
                        intent.putExtra("is_first_free_course_in_package", false);
                    }
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });

        }catch (Exception e){

        }

    }

    /**
     * Sends two analytics events, then opens the purchase URL in WebActivity. The tip text and the
     * dialogType extra are passed as the alert name for that page.
     */
    private void showPlanBeVip() {
        reportUtils.report("","Event_Upgrade_Main_Click",null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page","Page_VipPurchase");
        map.put("scene","scene_course_plan_course_learning");
        reportUtils.reportUM(activity,"alert_appear",map);
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl",stringConfig.purchaseVipUrl);
        intent.putExtra("title","");
        intent.putExtra("tip","AI情景课\n解锁实战演练");
        intent.putExtra("dialogType",AlertNameEnum.ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION.name());
        intent.putExtra("pageName","");
        activity.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0.
        if (this.courses!=null && this.courses.size() > 0){
            return this.courses.size();
        }
        return 0;
    }
}
