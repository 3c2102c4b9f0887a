/*
 * Shows the course packages of one plan part as rows. Each row has the package's first tag and a
 * nested planCourseAdapter that lists its courses from the day number stored on the package entry.
 * Rows of type 1 stand for finished material: the title is built from the end of the part's day
 * range, and the course list is cut down to its last course, marked as studied. Other rows show
 * the package title and pick one of two icons depending on whether the package has a latest
 * learning record. setCoursePackages supplies the data, and pageName from the constructor is
 * passed on to every nested adapter.
 */
package com.prironex.android.adapter.planPreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.lesson.lessonTagAdapter;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourseEnum;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.CoursePlanPart;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class planAdapter extends RecyclerView.Adapter<planAdapter.HolderRecite> {

    /**
     * Starts empty so getItemCount returns 0 until setCoursePackages is called.
     */
    private List<CoursePlanPartCoursePackage> coursePlanPartCoursePackages;
    private Context activity;
    private CoursePlan CoursePlan;
    /**
     * Plan part whose day range end goes into the title of type 1 rows.
     */
    private CoursePlanPart coursePlanPart1;
    private List<View> viewList = new ArrayList<>();
    /**
     * Passed unchanged to every planCourseAdapter this adapter creates.
     */
    private String pageName;
    private int currentPosition = 0;




    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public planAdapter(Context context, String pageName) {
        activity = context;
        this.pageName = pageName;
            coursePlanPartCoursePackages = new ArrayList<>();
    }


    /**
     * The list passed in is kept by reference, not copied. A different previous list object is
     * cleared first, so a caller that still holds it will find it empty.
     */
    public void setCoursePackages(com.prironex.android.model.lesson.customization.CoursePlan coursePlan, CoursePlanPart coursePlanPart1,List<CoursePlanPartCoursePackage> coursePlanPartCoursePackages) {
              this.CoursePlan = coursePlan;
        if(this.coursePlanPartCoursePackages == null){
            this.coursePlanPartCoursePackages = new ArrayList<>();
        }else if(this.coursePlanPartCoursePackages != coursePlanPartCoursePackages){
            this.coursePlanPartCoursePackages.clear();
        }
        this.coursePlanPartCoursePackages = coursePlanPartCoursePackages;
        this.coursePlanPart1 = coursePlanPart1;

        notifyDataSetChanged();
    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_plan, parent, false));
    }


    @Override
    public void onBindViewHolder(HolderRecite holder, final int position) {
                if (coursePlanPartCoursePackages != null && position < coursePlanPartCoursePackages.size()) {
                CoursePlanPartCoursePackage coursePlanPartCoursePackage = coursePlanPartCoursePackages.get(position);
                // The comparison starts from the enum name, so a null payment type gives false
                // without throwing.
                boolean isFreeCourse = CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name().equals(coursePlanPartCoursePackage.getPaymentType());

                CoursePackage coursePackage = coursePlanPartCoursePackage.getCoursePackage();
                if (coursePlanPartCoursePackage != null) {
                    if(coursePackage != null) {
                        LinearLayoutManager layoutManager0 = new LinearLayoutManager(activity);
                        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
                        lessonTagAdapter lessonTagAdapter = new lessonTagAdapter(activity);
                        holder.plan_tag_List.setLayoutManager(layoutManager0);
                        holder.plan_tag_List.setAdapter(lessonTagAdapter);
                        // Holders are recycled, so the spacing decoration is added only the first
                        // time a tag list is bound.
                        if (holder.plan_tag_List.getItemDecorationCount() == 0) {
                            holder.plan_tag_List.addItemDecoration(new SpacesItemDecoration(0, 0, (int) activity.getResources().getDimension(R.dimen.m8), 0));
                        }
                        // Replaces the package's tag list with a one-element subList view, so the
                        // model keeps only the first tag from then on.
                        if(coursePackage.getTags() != null  && !coursePackage.getTags().isEmpty()){
                            coursePackage.setTags(  coursePackage.getTags().subList(0,1));
                        }
                        lessonTagAdapter.setCourseTags(coursePackage.getTags());
                        // Type 1 always shows the second icon, whatever the learning record.
                        if (coursePlanPartCoursePackage.getType() == 1) {
                            holder.item_plan_img1.setVisibility(View.GONE);
                            holder.item_plan_img2.setVisibility(View.VISIBLE);
                            if (coursePackage != null) {

                                CoursePlanPart coursePlanPart1 = this.coursePlanPart1;

                                if (coursePlanPart1 != null) {

                                    if (coursePlanPart1.getDayRange() != null) {

                                        // Example: a range ending at 14 gives a title ending in
                                        // "day14 课程". Without a day range the title keeps the
                                        // recycled holder's previous text.
                                        holder.item_preview_title.setText("已学完 day 1 - day" + coursePlanPart1.getDayRange().getTo() + " 课程");
                                    }
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    // only the last course is shown, marked as studied
                                    if(coursePackage.getCourses() != null && !coursePackage.getCourses().isEmpty()){
                                        // The package's own course list is replaced with this
                                        // single course, so every later bind finds one course and
                                        // picks that same course again.
                                        List<CoursePackageCourse> cs = new ArrayList<>();
                                        CoursePackageCourse c = coursePackage.getCourses().get(coursePackage.getCourses().size()-1);
                                        // The flags are set on the course object shared with the
                                        // model, not on a copy.
                                        c.setStudyType(2);
                                        c.setStudy(true);
                                        cs.add(c);
                                        coursePackage.setCourses(cs);
                                    }

                                    // The start day comes from the package entry itself and is not
                                    // summed over earlier rows.
                                    planCourseAdapter previewCourseAdapter = new planCourseAdapter(activity, coursePackage, coursePlanPartCoursePackage.getFrom(), isFreeCourse,pageName);


                                    holder.preview_course_list.setLayoutManager(layoutManager);

                                    holder.preview_course_list.setAdapter(previewCourseAdapter);
                                }

                            }
                        } else {
                            // A package with a latest learning record gets the second icon; one
                            // without gets the first.
                            if(coursePackage.getLatestLearningRecord() != null){
                                holder.item_plan_img1.setVisibility(View.GONE);
                                holder.item_plan_img2.setVisibility(View.VISIBLE);
                            }else{
                                holder.item_plan_img1.setVisibility(View.VISIBLE);
                                holder.item_plan_img2.setVisibility(View.GONE);
                            }
                            if (coursePackage != null) {

                                holder.item_preview_title.setText(coursePackage.getTitle());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                               // Same nested adapter as the type 1 branch, but over the package's
                               // full, unaltered course list.
                               planCourseAdapter previewCourseAdapter = new planCourseAdapter(activity, coursePackage, coursePlanPartCoursePackage.getFrom(), isFreeCourse,pageName);


                                holder.preview_course_list.setLayoutManager(layoutManager);

                                holder.preview_course_list.setAdapter(previewCourseAdapter);

                            }
                        }
                    }
                }
            }
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null or empty.
        if (coursePlanPartCoursePackages != null && coursePlanPartCoursePackages.size() > 0) {
            return coursePlanPartCoursePackages.size();
        }
        return 0;
    }


    class HolderRecite extends RecyclerView.ViewHolder {
        ImageView item_plan_img1;
        ImageView item_plan_img2;
        TextView item_preview_title;

        RecyclerView preview_course_list;
        RecyclerView plan_tag_List;

        public HolderRecite(View itemView) {
            super(itemView);
            // Each row view is appended to the adapter's viewList as it is created.
            viewList.add(itemView);
            item_plan_img1 = itemView.findViewById(R.id.item_plan_img1);
            item_plan_img2 = itemView.findViewById(R.id.item_plan_img2);
            item_preview_title = itemView.findViewById(R.id.item_preview_title);
            preview_course_list = itemView.findViewById(R.id.preview_course_list);
            plan_tag_List = itemView.findViewById(R.id.plan_tag_list);

        }
    }

    public interface OnRecyclerViewItemEvent {
        void onClick(int position);

    }
}
