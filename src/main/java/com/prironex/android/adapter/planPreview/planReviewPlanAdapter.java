/*
 * Shows the parts of a course plan as rows, one per course-package entry handed to setCoursePart,
 * which replaces the data and refreshes every row. Entries of type 1 become a finished-days
 * summary showing only the package's last course, marked with study type 2. Other entries show the
 * package title, all its courses and its first tag. Each bind builds fresh nested adapters, and
 * the tag list gets its spacing decoration only once. Both branches edit the CoursePackage model
 * itself by trimming its course or tag list, so other code reading the same objects sees the
 * shortened lists.
 */
package com.prironex.android.adapter.planPreview;

import android.content.Context;
import android.text.TextUtils;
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
import com.prironex.android.model.lesson.customization.CoursePlanPart;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

//计划内容
public class planReviewPlanAdapter extends RecyclerView.Adapter<planReviewPlanAdapter.HolderRecite> {

    /**
     * Rows of the plan. This becomes null if setCoursePart gets a non-null part with a null list,
     * which onBindViewHolder and getItemCount both check for.
     */
    private List<CoursePlanPartCoursePackage> coursePlanPartCoursePackages;
    private List<View> viewList = new ArrayList<>();
    /**
     * Part from the latest setCoursePart call that had a non-null part; it supplies the day range
     * shown in type-1 rows.
     */
    private CoursePlanPart coursePlanPart1;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    private Context activity;

    public planReviewPlanAdapter(Context activity) {
        this.activity = activity;

        // Starts empty so getItemCount returns 0 before any data arrives.
        this.coursePlanPartCoursePackages = new ArrayList<>();
    }

    /**
     * Replaces the stored list with an empty one, then keeps the given list by reference only when
     * coursePlanPart is non-null. The list passed in the previous call is left untouched. With a
     * null part the adapter ends up empty and coursePlanPart1 keeps its previous value.
     */
    public void setCoursePart(CoursePlanPart coursePlanPart,List<CoursePlanPartCoursePackage> coursePlanPartCoursePackages) {
        this.coursePlanPartCoursePackages = new ArrayList<>();
        try {
            if(coursePlanPart!=null){
                coursePlanPart1 = coursePlanPart;
                this.coursePlanPartCoursePackages = coursePlanPartCoursePackages;
            }
        }catch (Exception e){
            e.getMessage();
        }

        // A full refresh, since the whole list may have been swapped.
        this.notifyDataSetChanged();
    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_plan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, int position) {
        // Positions beyond the current list are ignored.
        if(coursePlanPartCoursePackages!=null&&position<coursePlanPartCoursePackages.size()){
          CoursePlanPartCoursePackage planPartCoursePackage = coursePlanPartCoursePackages.get(position);
          CoursePackage coursePackage = planPartCoursePackage.getCoursePackage();
          if(planPartCoursePackage!=null&&coursePackage!=null){
              // Type-1 rows show the second image and the review button.
              if(planPartCoursePackage.getType()==1){
                  holder.item_plan_img1.setVisibility(View.GONE);
                  holder.item_plan_img2.setVisibility(View.VISIBLE);
                  holder.item_plan_to_review.setVisibility(View.VISIBLE);
                  holder.item_plan_to_review.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {

                      }
                  });

                  // Cleared first so a recycled holder does not keep the previous row's title or
                  // tags when no part or day range is available.
                  holder.item_preview_title.setText("");
                  holder.plan_tag_list.setAdapter(null);
                  if(coursePackage!=null&&coursePlanPart1!=null){
                      if(coursePlanPart1.getDayRange()!=null){
                          // With a day range of 1 to 7 the title reads "已学完 day 1 - day7 课程".
                          holder.item_preview_title.setText("已学完 day "+coursePlanPart1.getDayRange().getFrom()+" - day"+coursePlanPart1.getDayRange().getTo()+" 课程");
                      }
                      LinearLayoutManager learnLinearLayoutManager = new LinearLayoutManager(activity);
                      learnLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                      // Keeps only the last course, so five courses reduce to the fifth. Because
                      // the package's list is replaced by this one-element list, a later bind of
                      // the same row picks the same course again, and rebinding gives the same
                      // result.
                      if(coursePackage.getCourses()!=null&&coursePackage.getCourses().size()>0){
                          List<CoursePackageCourse> coursePackageCourses = new ArrayList<>();
                          CoursePackageCourse coursePackageCourse =  coursePackage.getCourses().get(coursePackage.getCourses().size()-1);
                          coursePackageCourse.setStudyType(2);
                          coursePackageCourses.add(coursePackageCourse);
                          coursePackage.setCourses(coursePackageCourses);
                      }
                      //课程展示
                      planReviewPlanCourseAdapter recAdapter = new planReviewPlanCourseAdapter(activity, coursePackage,planPartCoursePackage.getFrom());
                      holder.preview_course_list.setLayoutManager(learnLinearLayoutManager);
                      holder.preview_course_list.setAdapter(recAdapter);
                  }
              }
              else {
                  // Non-type-1 rows show the second image when the package has a latest learning
                  // record, otherwise the first.
                  if(coursePackage.getLatestLearningRecord()!=null){
                      holder.item_plan_img1.setVisibility(View.GONE);
                      holder.item_plan_img1.setVisibility(View.GONE);
                      holder.item_plan_img2.setVisibility(View.VISIBLE);
                  }
                  else {
                      holder.item_plan_img1.setVisibility(View.VISIBLE);
                      holder.item_plan_img2.setVisibility(View.GONE);
                  }

                  // Hidden here because a recycled holder may come from a type-1 row where it was
                  // shown.
                  holder.item_plan_to_review.setVisibility(View.GONE);

                  String planPartCoursePackageType = planPartCoursePackage.getPaymentType();

                  if(!TextUtils.isEmpty(planPartCoursePackageType)){
                      if(!planPartCoursePackageType.equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())){
                          planPartCoursePackageType.equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_VIP_FREE.name());
                      }
                  }


                  // coursePackage was already checked non-null above, so this branch always runs.
                  if(coursePackage!=null){
                      holder.item_preview_title.setText(coursePackage.getTitle());
                      //课程展示
                      LinearLayoutManager learnLinearLayoutManager = new LinearLayoutManager(activity);
                      learnLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                      planReviewPlanCourseAdapter recAdapter = new planReviewPlanCourseAdapter(activity, coursePackage,planPartCoursePackage.getFrom());
                      holder.preview_course_list.setLayoutManager(learnLinearLayoutManager);
                      holder.preview_course_list.setAdapter(recAdapter);

                      LinearLayoutManager contentLinearLayoutManager = new LinearLayoutManager(activity);
                      // Tags scroll horizontally in their own list.
                      contentLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                      lessonTagAdapter leaAdapter = new lessonTagAdapter(activity);
                      holder.plan_tag_list.setLayoutManager(contentLinearLayoutManager);
                      holder.plan_tag_list.setAdapter(leaAdapter);
                      // recycled holders already carry the spacing decoration
                      if(holder.plan_tag_list.getItemDecorationCount()==0){
                          holder.plan_tag_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) activity.getResources().getDimension(R.dimen.m8),0));
                      }
                      // Trims the package's own tag list to its first tag, so only one tag is
                      // shown; a later bind sees one tag and keeps it.
                      if(coursePackage.getTags()!=null&&coursePackage.getTags().size()>0){
                          coursePackage.setTags(coursePackage.getTags().subList(0,1));
                      }
                      leaAdapter.setCourseTags(coursePackage.getTags());
                  }
              }
          }
        }
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    public interface OnRecyclerViewItemEvent {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return coursePlanPartCoursePackages!=null&&coursePlanPartCoursePackages.size()>0?coursePlanPartCoursePackages.size():0;
    }

    class HolderRecite extends RecyclerView.ViewHolder {
        TextView item_plan_to_review;
        ImageView item_plan_img1,item_plan_img2;
        TextView item_preview_title;
        RecyclerView plan_tag_list,preview_course_list;
        public HolderRecite(View itemView) {
            super(itemView);
            // Each new holder's root view is appended to viewList, which nothing in this class
            // clears.
            viewList.add(itemView);

            item_plan_img1 = itemView.findViewById(R.id.item_plan_img1);
            item_plan_img2 = itemView.findViewById(R.id.item_plan_img2);
            item_preview_title = itemView.findViewById(R.id.item_preview_title);

            plan_tag_list = itemView.findViewById(R.id.plan_tag_list);
            preview_course_list = itemView.findViewById(R.id.preview_course_list);

            item_plan_to_review = itemView.findViewById(R.id.item_plan_to_review);

        }
    }
}
