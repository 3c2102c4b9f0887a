/*
 * Binds recommended course packages into RecyclerView cards that show difficulty level, a
 * learning-status icon, image, title, description and a free marker, and it can color a search
 * keyword inside the title and description. Data arrives through the constructor or setCourses,
 * which also stores the keyword read during binding, while refreshCourse swaps one item's package
 * and redraws only that row. Tapping a card, unless ClickUtil.FastClick() reports a repeat, first
 * notifies the optional OnPolishItemEvent listener with the bound position and then opens
 * CoursePackageActivity when the package has an id. deduplicateById is a static helper that
 * callers can run on a list before handing it over.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.graphics.Outline;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.model.homemenu.RecommendedCoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourseEnum;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageLearningRecord;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class homePlanCourseAdapter extends RecyclerView.Adapter<homePlanCourseAdapter.HolderRecite> {
    /**
     * Used to inflate rows, read colors, dimensions and drawables, and start the detail activity.
     */
    private Context activity;
    /**
     * Held by reference rather than copied, so refreshCourse changes the caller's items in place.
     */
    private List<RecommendedCoursePackage> courses;
    private OnPolishItemEvent onPolishItemEvent;
    private List<View> viewList = new ArrayList<>();
    /**
     * Search keyword applied during binding; the empty default turns highlighting off.
     */
    private String key = "";

    public homePlanCourseAdapter(Context context, List<RecommendedCoursePackage> courses) {
        activity = context;
        this.courses = courses;
    }

    /**
     * Keeps one item per package id, in order of first appearance, but the value kept is the last
     * one seen, because LinkedHashMap.put on an existing key replaces the value without moving it.
     * For example, [A(id1), B(id2), C(id1)] gives [C, B].
     */
    public static List<RecommendedCoursePackage> deduplicateById(List<RecommendedCoursePackage> list) {
        Map<String, RecommendedCoursePackage> map = new LinkedHashMap<>();
        for (RecommendedCoursePackage item : list) {
            // A null item, a null package and an empty id all map to the same empty key, so every
            // such entry collapses into the last one of them.
            String key = (item == null || item.getCoursePackage() == null || TextUtils.isEmpty(item.getCoursePackage().getId())) ? "" : item.getCoursePackage().getId();
            map.put(key, item);
        }
        return new ArrayList<>(map.values());
    }

    /**
     * Returns without doing anything for a null list or a position at or past the end. Otherwise
     * it replaces the package on the existing item and redraws only that row.
     */
    public void refreshCourse(int position, CoursePackage coursePackage) {
        if (courses == null || position >= courses.size()) return;
        courses.get(position).setCoursePackage(coursePackage);
        notifyItemChanged(position);
    }

    /**
     * A null list leaves both the list and the keyword unchanged. Otherwise the keyword is stored
     * before the full redraw, so every rebound row is highlighted against it.
     */
    public void setCourses(List<RecommendedCoursePackage> courses, boolean isRefresh, String key) {
        if (courses == null) {
            return;
        }
        this.key = key;
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.home_item_plan_course, parent, false));
    }

    /**
     * The outline is computed from the view's size each time it is requested, so the rounded
     * corners (dimension m10) follow later size changes. Any exception is printed and then
     * dropped.
     */
    public void setRoundRect(final View v) {
        try {
            v.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), activity.getResources().getDimension(R.dimen.m10));
                }
            });
            v.setClipToOutline(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, final int position) {
        if (courses != null && courses.size() > position) {
            RecommendedCoursePackage coursePackageData = courses.get(position);
            if (coursePackageData != null) {
                final CoursePackage coursePackage = coursePackageData.getCoursePackage();
                if (coursePackage != null) {
                    CourseDifficulty courseDifficulty = coursePackage.getDifficultyLevel();
                    if(courseDifficulty!=null){
                        // Each field is set on both branches so that a recycled holder never shows
                        // values from the row it showed before.
                        holder.item_preview_course_level.setText(courseDifficulty.getLevel());
                    } else {
                        holder.item_preview_course_level.setText("");
                    }
                    CoursePackageLearningRecord latestLearningRecord = coursePackage.getLatestLearningRecord();
                    if (latestLearningRecord != null) {
                        // The status text is compared with the enum constant names: in progress
                        // shows simulation_no_check and completed shows simulation_checked. An
                        // empty status or a missing record hides the icon.
                        if (!TextUtils.isEmpty(latestLearningRecord.getLearningStatus())) {
                            holder.item_course_package_status.setVisibility(View.VISIBLE);
                            if (latestLearningRecord.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name())) {
                                holder.item_course_package_status.setVisibility(View.VISIBLE);
                                holder.item_course_package_status.setBackground(activity.getResources().getDrawable(R.mipmap.simulation_no_check));
                            } else if (latestLearningRecord.getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())) {
                                holder.item_course_package_status.setBackground(activity.getResources().getDrawable(R.mipmap.simulation_checked));
                            }
                        } else {
                            holder.item_course_package_status.setVisibility(View.GONE);
                        }
                    }else{
                        holder.item_course_package_status.setVisibility(View.GONE);
                    }
                    GlideUtil.setRoundImg(activity, coursePackage.getImageUrl(), holder.item_preview_course_img);
                    holder.item_preview_course_title.setText(coursePackage.getTitle());
                    holder.item_preview_course_description.setText(coursePackage.getDescription());
                    // The plain text is set just above first, because setKeywordStyle rebuilds its
                    // spans from whatever text the view currently holds. The match uses
                    // String.contains, so it is case-sensitive.
                    if (!TextUtils.isEmpty(key)){
                        if (coursePackage.getTitle() != null && coursePackage.getTitle().contains(key)){
                            setKeywordStyle(holder.item_preview_course_title,key);
                        }
                        if (coursePackage.getDescription() != null && coursePackage.getDescription().contains(key)){
                            setKeywordStyle(holder.item_preview_course_description,key);
                        }
                    }
                    // Only a payment type equal to the free enum's name shows the marker; null or
                    // any other value hides it.
                    if (coursePackageData.getPaymentType() != null && coursePackageData.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())) {
                        //免费课程
                        holder.plan_free.setVisibility(View.VISIBLE);
                    }else{
                        holder.plan_free.setVisibility(View.GONE);
                    }
                    try {
                        // The outline provider is replaced on every bind, and any failure is
                        // ignored here.
                        setRoundRect(holder.item_preview_course_container);
                    }catch (Exception e){

                    }
                    //跳转到预览课程详情
                    holder.item_preview_course_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the value captured at bind time. The listener runs even
                            // when the id is empty, but the detail screen opens only for a
                            // non-empty id.
                            if (!ClickUtil.FastClick()) {
                                if (onPolishItemEvent != null) {
                                    onPolishItemEvent.onItemClick(position);
                                }
                                if (!TextUtils.isEmpty(coursePackage.getId())) {
                                    CoursePackageActivity.start(activity, coursePackage.getId(), false, coursePackage);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Colors only the first match of keyword, in color_0EBD8D. For example, text "Daily English"
     * with keyword "English" gives indexOf 6 and a span over 6..13. Callers check contains()
     * first, so indexOf never returns -1 here.
     */
    private void setKeywordStyle(TextView textView, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        ForegroundColorSpan RedForegroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_0EBD8D));
        builder.setSpan(RedForegroundColorSpan, textView.getText().toString().indexOf(keyword), keyword.length() + textView.getText().toString().indexOf(keyword), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list.
        return courses != null && courses.size() > 0 ? courses.size() : 0;
    }

    /**
     * Each holder adds its root view to viewList as it is created.
     */
    class HolderRecite extends RecyclerView.ViewHolder {
        ImageView item_preview_course_img;//课程图片
        TextView item_preview_course_level;//课程等级
        TextView item_preview_course_title;//课程标题
        TextView item_preview_course_description;//课程描述
        ImageView plan_free;//plan_free标记
        TextView item_preview_course_study;//开始学习按钮
        ImageView item_course_package_status;//课程包状态图标
        RelativeLayout item_preview_course_container;//整体布局

        public HolderRecite(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_preview_course_study = itemView.findViewById(R.id.item_preview_course_study);
            item_preview_course_container = itemView.findViewById(R.id.item_preview_course_container);//单个课程容器
            item_preview_course_img = itemView.findViewById(R.id.item_preview_course_img);//课程图片
            item_preview_course_level = itemView.findViewById(R.id.item_preview_course_level);//课程等级简写
            item_preview_course_title = itemView.findViewById(R.id.item_preview_course_title);//课程标题
            item_preview_course_description = itemView.findViewById(R.id.item_preview_course_description);//课程描述
            item_course_package_status = itemView.findViewById(R.id.item_course_package_status);//课程包状态图标
            plan_free = itemView.findViewById(R.id.plan_free);//免费标记
        }
    }

    /**
     * Gets the adapter position of the tapped card, before any activity is started.
     */
    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }
}
