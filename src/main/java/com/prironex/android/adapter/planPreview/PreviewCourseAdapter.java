/*
 * Lists the courses of one course package inside a preview row, numbering them as consecutive days
 * from a start day the caller gives. Each row shows the day, a cover image with rounded corners,
 * the difficulty level, title and description, plus a free badge when the first course is marked
 * free. Tapping a row opens LessonActivity in preview mode, with extras that carry the package id,
 * its purchase state and whether the lesson may be played for free. The course list and start day
 * are fixed when the adapter is constructed.
 */
package com.prironex.android.adapter.planPreview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourseEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewCourseAdapter extends RecyclerView.Adapter<PreviewCourseAdapter.HolderRecite> {

    private List<CoursePackageCourse> courses;
    private Context activity;
    private CourseDifficulty difficulty;
    private CoursePackage coursePackage;
    private List<View> viewList = new ArrayList<>();
    /**
     * Day number of the first course; row n shows from + n.
     */
    private int from = 1;

    /**
     * coursePackage must be non-null because getCourses is called on it at once; a null course
     * list becomes an empty one, so the adapter shows no rows.
     */
    public PreviewCourseAdapter(Context context, CoursePackage coursePackage, CourseDifficulty difficulty, int from) {
        activity = context;
        this.difficulty = difficulty;
        this.coursePackage = coursePackage;
        courses = coursePackage.getCourses();
        this.from = from;
        //判断courses 是否为空
        if (courses == null) {
            courses = new ArrayList<>();
        }

    }




    @Override
    public HolderRecite onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_preview_course, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, final int position) {


        if (courses != null && courses.size() > position) {
            CoursePackageCourse course = courses.get(position);
            if (course != null) {
                // Free only when the payment type string equals the enum constant's name; a null
                // payment type counts as not free.
                boolean isFreeCourse = course.getPaymentType() != null && course.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())  ;
                boolean isFirstLessonCourse = position == 0;
                // The badge needs both conditions: a free course at position 2 shows none, and
                // neither does a paid course at position 0.
                boolean showFreeIcon = isFreeCourse && isFirstLessonCourse;
                if (showFreeIcon) {
                    holder.plan_free.setVisibility(View.VISIBLE);
                } else  {
                    holder.plan_free.setVisibility(View.GONE);
                }
                CourseSummary summary = course.getCourse();

                // Without a summary the row's day, image and texts keep whatever the recycled
                // holder held, and no click listener is set.
                if (summary != null) {
                    // Example: from 12 at position 2 shows "14".
                    holder.item_preview_course_day.setText("" + ( from + position));
                    Glide.with(activity).load(summary.getImageUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) activity.getResources().getDimension(R.dimen.m15)))).into(holder.item_preview_course_img);
                    // Falls back to the label "A1" when no difficulty was passed.
                    holder.item_preview_course_level.setText(difficulty != null ? difficulty.getLevel() : "A1");
                    holder.item_preview_course_title.setText(summary.getTitle());
                    holder.item_preview_course_description.setText(summary.getDescription());
                    //点击 item 事件
                    holder.item_preview_course_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ClickUtil.FastClick()){
                                return;
                            }
                            if (coursePackage == null) {
                                return;
                            }
                            // The extra keys are literal strings, so renaming one here needs the
                            // same change where LessonActivity reads it.
                            Intent intent = new Intent(activity, LessonActivity.class);
                            intent.putExtra("lesson_id", summary.getId());
                            intent.putExtra("is_preview", true);
                            intent.putExtra("course_package_id", coursePackage.getId());

                            intent.putExtra("IS_purchased", coursePackage.isPurchased());

                            // A VIP user gets every lesson marked free; otherwise only a free
                            // course in the first position is. The first-free-course extra below
                            // ignores VIP status.
                            if(DataCenter.getInstance().isVip()){
                                intent.putExtra("is_lesson_free", true);
                            }else{
                                intent.putExtra("is_lesson_free", isFreeCourse && ( position == 0));
                            }
                            intent.putExtra("is_first_free_course_in_package", isFreeCourse && ( position == 0));
                            activity.startActivity(intent);
                        }
                    });
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Zero rows when the package has no courses.
        if (courses != null && courses.size() > 0) {
            return courses.size();
        }
        return 0;
    }


    class HolderRecite extends RecyclerView.ViewHolder {
        RelativeLayout item_preview_course_container;
        TextView item_preview_course_day;
        ImageView item_preview_course_img;
        TextView item_preview_course_level;
        TextView item_preview_course_title;
        TextView item_preview_course_description;

        ImageView plan_free;

        public HolderRecite(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_preview_course_container = itemView.findViewById(R.id.item_preview_course_container);
            item_preview_course_day = itemView.findViewById(R.id.item_preview_course_day);
            item_preview_course_img = itemView.findViewById(R.id.item_preview_course_img);
            item_preview_course_level = itemView.findViewById(R.id.item_preview_course_level);
            item_preview_course_title = itemView.findViewById(R.id.item_preview_course_title);
            item_preview_course_description = itemView.findViewById(R.id.item_preview_course_description);
            plan_free = itemView.findViewById(R.id.plan_free);
        }

    }


}
