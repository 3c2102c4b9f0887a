/*
 * Shows a course plan preview as a vertical list where each row is one slot offering one or more
 * alternative course packages. Each row shows the selected alternative's title, its first tag and
 * its courses, the courses through a nested PreviewCourseAdapter. setCoursePackages must run
 * before any rows appear; it takes the slot list and day range from the preview. Each slot's
 * selected index (getPosition) is the shared state. The change and previous buttons rotate that
 * index and then rebind every row, because the day numbers of later rows depend on the choices
 * made in earlier ones.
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

import com.prironex.android.R;
import com.prironex.android.adapter.lesson.lessonTagAdapter;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.model.lesson.customization.CoursePlanPartPreview;
import com.prironex.android.model.lesson.customization.CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage;
import com.prironex.android.model.lesson.customization.CoursePlanPartPreview_DayRange;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.HolderRecite> {

    /**
     * Replaced by reference in setCoursePackages; starts as an empty list so getItemCount returns
     * 0 until data arrives.
     */
    private List<CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage> coursePackages;
    private CoursePlanPartPreview preview;
    /**
     * May be null, in which case day numbering starts at 1.
     */
    private CoursePlanPartPreview_DayRange dayRange;
    private Context activity;


    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Every row view created by HolderRecite is appended here in its constructor.
     */
    private List<View> viewList = new ArrayList<>();

    public PreviewAdapter(Context context) {
        activity = context;
        coursePackages = new ArrayList<>();
    }

    /**
     * The preview must be non-null because its getters are called directly; if getCoursePackages
     * returns null the list shows no rows. The preview itself is kept because each bind reads its
     * difficulty.
     */
    public void setCoursePackages(CoursePlanPartPreview preview) {
        this.preview = preview;
        this.coursePackages = preview.getCoursePackages();
        this.dayRange = preview.getDayRange();

        notifyDataSetChanged();
    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, final int position) {
        // Binding silently does nothing for a position outside the current list.
        if (coursePackages != null && position < coursePackages.size()) {
            CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage coursePackagePreview = coursePackages.get(position);
            // Example: day range from 5, slot 0 selects a package with 3 courses, slot 1 one with
            // 4; row 2 then starts at 5 + 3 + 4 = 12.
            int dayBegin = 1;
            if (this.dayRange != null) {
                dayBegin =  this.dayRange.getFrom();
            }
            // day numbering continues after the courses of the packages selected in earlier items
            for (int k = 0; k < coursePackages.size(); k++) {
                // The loop runs over the whole list but only slots before this row add days, so
                // each bind scans all slots.
                if (k < position) {
                    CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage coursePreview = coursePackages.get(k);
                    if (coursePreview != null) {
                        int selected = coursePreview.getPosition();
                        List<CoursePlanPartCoursePackage> coursePackages = coursePreview.getAvailableCoursePackages();
                        // A selected index beyond the alternatives, or a missing package or course
                        // list, adds nothing, so numbering does not advance for that slot.
                        if (coursePackages != null && coursePackages.size() > selected) {
                            CoursePlanPartCoursePackage coursePackage = coursePackages.get(selected);
                            if (coursePackage != null) {
                                CoursePackage p = coursePackage.getCoursePackage();
                                if (p != null && p.getCourses() != null) {
                                    dayBegin += p.getCourses().size();
                                }
                            }
                        }
                    }
                }
            }
            if (coursePackagePreview != null) {
                List<CoursePlanPartCoursePackage> coursePackages = coursePackagePreview.getAvailableCoursePackages();
                if (coursePackages != null && coursePackages.size() != 0) {
                    // One alternative hides both buttons; several show the change button, and the
                    // previous button stays hidden unless the slot's showPre flag is set.
                    if (coursePackages.size() <= 1) {
                        holder.item_preview_pre.setVisibility(View.GONE);
                        holder.item_preview_change.setVisibility(View.GONE);
                    } else {
                        holder.item_preview_change.setVisibility(View.VISIBLE);
                        holder.item_preview_pre.setVisibility(View.GONE);
                    }
                    // showPre is only set by the change click and is never cleared here, so once a
                    // slot was changed its previous button stays visible on every rebind.
                    if (coursePackagePreview.isShowPre()) {
                        holder.item_preview_pre.setVisibility(View.VISIBLE);
                    }


                    // If the index is out of range nothing below runs, and the row's title and
                    // lists keep whatever the recycled holder last showed.
                    int selected = coursePackagePreview.getPosition();
                    if (selected < coursePackages.size()) {
                        CoursePlanPartCoursePackage coursePackage = coursePackages.get(selected);
                        if (coursePackage != null) {
                            // Records the shown alternative on the slot object, so the preview
                            // model matches what is on screen after each bind.
                            coursePackagePreview.setSelectCourse(coursePackage);
                            CoursePackage p = coursePackage.getCoursePackage();
                            if (p != null) {

                                if (p != null) {
                                    holder.item_preview_title.setText(p.getTitle());

                                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                                    // A new nested adapter is built on every bind with the
                                    // cumulative start day, and the preview's difficulty is used
                                    // for the level label.
                                    PreviewCourseAdapter previewCourseAdapter = new PreviewCourseAdapter(activity, p, preview.getDifficulty(), dayBegin);


                                    holder.preview_course_list.setLayoutManager(layoutManager);

                                    holder.preview_course_list.setAdapter(previewCourseAdapter);

                                }
                                LinearLayoutManager layoutManager0 = new LinearLayoutManager(activity);
                                layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
                                lessonTagAdapter lessonTagAdapter = new lessonTagAdapter(activity);
                                holder.plan_tag_list.setLayoutManager(layoutManager0);
                                holder.plan_tag_list.setAdapter(lessonTagAdapter);
                                // Holders are recycled, so the spacing decoration is added only
                                // once per list; adding it on each bind would stack the spacing.
                                if (holder.plan_tag_list.getItemDecorationCount() == 0) {
                                    holder.plan_tag_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) activity.getResources().getDimension(R.dimen.m8), 0));
                                }
                                // Replaces the package's tag list with a one-element subList view,
                                // changing the model itself, so later binds already see one tag.
                                if (p.getTags() != null && p.getTags().size() > 0) {
                                    p.setTags(p.getTags().subList(0, 1));
                                }
                                lessonTagAdapter.setCourseTags(p.getTags());


                                // Sets showPre first so the previous button is still visible after
                                // the rebind, then advances the index and wraps to 0 after the
                                // last entry; with 3 alternatives, index 2 becomes 0. Taps are
                                // ignored while ClickUtil.FastClick() returns true.
                                holder.item_preview_change.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ClickUtil.FastClick()) {
                                            return;
                                        }
                                        coursePackagePreview.setShowPre(true);

                                        holder.item_preview_pre.setVisibility(View.VISIBLE);


                                        if (coursePackagePreview.getPosition() + 1 >= coursePackagePreview.getAvailableCoursePackages().size()) {
                                            coursePackagePreview.setPosition(0);
                                        } else {
                                            coursePackagePreview.setPosition(coursePackagePreview.getPosition() + 1);
                                        }
                                        // The whole list is refreshed rather than this row, since
                                        // the day numbers of every later row depend on this
                                        // selection.
                                        notifyDataSetChanged();


                                    }
                                });
                                holder.item_preview_pre.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ClickUtil.FastClick()) {
                                            return;
                                        }

                                        // Steps back and wraps from the first entry to the last;
                                        // with 3 alternatives, index 0 becomes 2.
                                        if (coursePackagePreview.getPosition() == 0) {
                                            coursePackagePreview.setPosition(coursePackagePreview.getAvailableCoursePackages().size() - 1);
                                        } else {
                                            coursePackagePreview.setPosition(coursePackagePreview.getPosition() - 1);
                                        }

                                        notifyDataSetChanged();


                                    }
                                });
                            }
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
        if (coursePackages != null && coursePackages.size() > 0) {
            return coursePackages.size();
        }
        return 0;
    }


    /**
     * Non-static inner class so its constructor can add each row view to the adapter's viewList.
     */
    class HolderRecite extends RecyclerView.ViewHolder {
        ImageView item_preview_img;
        TextView item_preview_title;
        ImageView item_preview_pre;
        LinearLayout item_preview_change;

        RecyclerView preview_course_list;
        RecyclerView plan_tag_list;

        public HolderRecite(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_preview_img = itemView.findViewById(R.id.item_preview_img);
            item_preview_title = itemView.findViewById(R.id.item_preview_title);
            item_preview_pre = itemView.findViewById(R.id.item_preview_pre);
            item_preview_change = itemView.findViewById(R.id.item_preview_change);
            preview_course_list = itemView.findViewById(R.id.preview_course_list);
            plan_tag_list = itemView.findViewById(R.id.plan_tag_list);

        }
    }

    public interface OnRecyclerViewItemEvent {
        void onClick(int position);

    }
}
