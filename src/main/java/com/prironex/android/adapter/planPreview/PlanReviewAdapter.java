/*
 * Lists the parts of a course plan as collapsible cards, one per part, each with a nested list of
 * its course packages. setCoursePackages fills the part list, and when learned days are given it
 * keeps only parts that have already started. Binding a card computes each package's starting day
 * from the part's first day plus the course counts of the packages before it. It also stores the
 * part's total course count in its day range, marks every course with study type 2, and hands the
 * part to a fresh planReviewPlanAdapter. The expand control swaps the collapsed hint for the
 * nested list.
 */
package com.prironex.android.adapter.planPreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.CoursePlanPart;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;

import java.util.ArrayList;
import java.util.List;

public class PlanReviewAdapter extends RecyclerView.Adapter<PlanReviewAdapter.HolderRecite> {

    private Context activity;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private List<View> viewList = new ArrayList<>();
    private Gson gson;
    private CoursePlan CoursePlan;
    private List<CoursePlanPart> coursePlanParts;
    /**
     * When positive, filters parts in setCoursePackages; 0 or less keeps every part.
     */
    private int totalLearnedDays = 0;

    public PlanReviewAdapter(Context activity,int totalLearnedDays) {
        this.activity = activity;
        this.coursePlanParts = new ArrayList<>();
        this.totalLearnedDays = totalLearnedDays;
        gson = new Gson();
    }


    /**
     * Appends parts to the existing list without clearing it first.
     */
    public void setCoursePackages(CoursePlan coursePackages) {
        this.CoursePlan = coursePackages;

        if (coursePlanParts == null) {
            coursePlanParts = new ArrayList<>();
        }

        // Any exception while reading the parts, such as a null part list or day range, is
        // swallowed; parts added before it stay, and the list is still redrawn.
        try {
            coursePackages.getParts().forEach((p) -> {
                // With learned days, only parts starting on or before the last learned day stay.
                // For example, totalLearnedDays 10 keeps parts starting on days 1 and 10 but drops
                // one starting on day 11.
                if (totalLearnedDays > 0) {
                    if (p.getDayRange().getFrom() <= totalLearnedDays) {
                        coursePlanParts.add(p);
                    }
                } else {
                    coursePlanParts.add(p);
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }

        notifyDataSetChanged();

    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_plan_review, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanReviewAdapter.HolderRecite holder, final int position) {


        // A position past the part list leaves the card with whatever its recycled views showed.
        if (coursePlanParts != null && position < coursePlanParts.size()) {
            CoursePlanPart coursePackagesBean = coursePlanParts.get(position);


            int from = 0;
            int to = 0;
            List<CoursePlanPartCoursePackage> tmpCoursePlanPartCoursePackages;
            tmpCoursePlanPartCoursePackages = new ArrayList<>();
            // Start days accumulate: with a part starting on day 5 and packages of 3 and 4
            // courses, the first gets from 5 and the second gets 5 + 3 = 8.
            for (int i = 0; i < coursePackagesBean.getCoursePackages().size(); i++) {
                CoursePlanPartCoursePackage coursePackage = coursePackagesBean.getCoursePackages().get(i);
                //设置from

                if (coursePackagesBean.getDayRange() != null && coursePackage.getCoursePackage() != null && coursePackage.getCoursePackage().getCourses() != null) {
                    if (i == 0) {
                        from += coursePackagesBean.getDayRange().getFrom();
                    } else {
                        CoursePackage previousPackage = coursePackagesBean.getCoursePackages().get(i - 1).getCoursePackage();
                        if (previousPackage != null && previousPackage.getCourses() != null) {
                            from += previousPackage.getCourses().size();
                        }
                    }
                }

                // from stays 0 when the day range or this package's courses are missing, and
                // setFrom is then skipped, so the package keeps its earlier value.
                if (from != 0) {
                    coursePackage.setFrom(from);
                }

                CoursePackage coursePackage1 = coursePackage.getCoursePackage();
                if (coursePackage1 != null && coursePackage1.getCourses() != null) {
                    for (int j = 0; j < coursePackage1.getCourses().size(); j++) {
                        // Every course in the part is marked with study type 2 before the nested
                        // list is bound.
                        coursePackage1.getCourses().get(j).setStudyType(2);
                    }
                }

            }

            //循环计算长度
            for (CoursePlanPartCoursePackage coursePackage : coursePackagesBean.getCoursePackages()) {
                //确保课包和课程都存在
                if(coursePackage != null  && coursePackage.getCoursePackage() != null && coursePackage.getCoursePackage().getCourses() != null) {
                    // to becomes the part's total course count, 7 in the example above; the part's
                    // from and to are rewritten on every bind, and each rebind gives the same
                    // values.
                    to += coursePackage.getCoursePackage().getCourses().size();
                }
            }



            if (coursePackagesBean != null && coursePackagesBean.getDayRange() != null) {
                // The day range's to now holds a count, which is why the title below computes the
                // last day as from + to - 1.
                coursePackagesBean.getDayRange().setTo(to);
            }

            L.i("当前的课包数为：" + coursePackagesBean.getCoursePackages().size());
            // The nested adapter gets its own list copy of the part's packages, together with the
            // part itself.
            tmpCoursePlanPartCoursePackages.addAll(coursePackagesBean.getCoursePackages());

            //输出剩下的课数
            if (coursePackagesBean.getDayRange() != null) {
                from = coursePackagesBean.getDayRange().getFrom();
                to = coursePackagesBean.getDayRange().getTo();
            }

            // The period number is 1-based. With from 5 and to 7, the title reads Day 5 - Day 11
            // and the hint shows 7.
            holder.item_plan_review_title.setText("第" + (position + 1) + "期：Day " + from + " - Day " + (from + to - 1));
            holder.review_txt.setText("已收起其他" + to + "节内容");
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // A new nested adapter and layout manager are created on every bind, with an item
            // listener that does nothing.
            planReviewPlanAdapter adapter = new planReviewPlanAdapter(activity);
            adapter.setOnRecyclerViewItemLongClick(new planReviewPlanAdapter.OnRecyclerViewItemEvent() {
                @Override
                public void onClick(int id) {

                }
            });
            holder.item_plan_review_list.setLayoutManager(manager);
            holder.item_plan_review_list.setAdapter(adapter);

            adapter.setCoursePart(coursePackagesBean, tmpCoursePlanPartCoursePackages);
            holder.item_plan_review_expand_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ClickUtil.FastClick()) {
                        return;
                    }

                    // A visible expand view means collapsed: tapping hides it, turns the arrow to
                    // 180 degrees over 300 ms and shows the list, and tapping again reverses all
                    // three.
                    if (holder.item_plan_review_expand_view.getVisibility() == View.VISIBLE) {
                        holder.item_plan_review_expand_view.setVisibility(View.GONE);
                        holder.item_plan_review_expand.animate().setDuration(300).rotation(180).start();
                        holder.item_plan_review_list.setVisibility(View.VISIBLE);
                    } else {
                        holder.item_plan_review_expand_view.setVisibility(View.VISIBLE);
                        holder.item_plan_review_expand.animate().setDuration(300).rotation(0).start();
                        holder.item_plan_review_list.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent map) {
        this.mOnRecyclerViewItemEvent = map;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty part list.
        if (coursePlanParts != null && coursePlanParts.size() > 0) {
            return coursePlanParts.size();
        }
        return 0;
    }

    public interface OnRecyclerViewItemEvent {
        void onClick(int id);
    }


    /**
     * Holds the card's views, looked up once per inflated row; each created holder's root view is
     * also appended to viewList.
     */
    class HolderRecite extends RecyclerView.ViewHolder {

        TextView item_plan_review_title;

        ImageView item_plan_review_expand;

        View item_plan_review_expand_view;
        RecyclerView item_plan_review_list;
        LinearLayout item_plan_review_retract_txt;
        LinearLayout item_plan_review_expand_container;
        TextView review_txt;


        public HolderRecite(View view) {
            super(view);

            viewList.add(view);

            item_plan_review_title = view.findViewById(R.id.item_plan_review_title);
            item_plan_review_expand = view.findViewById(R.id.item_plan_review_expand);
            item_plan_review_expand_view = view.findViewById(R.id.item_plan_review_expand_view);
            item_plan_review_list = view.findViewById(R.id.item_plan_review_list);
            item_plan_review_retract_txt = view.findViewById(R.id.item_plan_review_retract_txt);
            item_plan_review_expand_container = view.findViewById(R.id.item_plan_review_expand_container);
            review_txt = view.findViewById(R.id.review_txt);
        }
    }

}
