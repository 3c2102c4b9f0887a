/*
 * Shows a list of course tags, one row per tag, each row showing the tag's name in a text view
 * inflated from item_course_package_tag. The caller replaces the whole list through setCourseTags,
 * which rebinds every row. Both getItemCount and onBindViewHolder accept a null or short list
 * without binding anything.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.model.lesson.Coursepackage.CourseTag;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageTagAdapter extends RecyclerView.Adapter<CoursePackageTagAdapter.HolderCourse> {
    private List<View> viewList = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private Context activity;
    private List<CourseTag> courseTags;
    private Gson gson;

    /**
     * Converts pixels to density-independent pixels by dividing by the screen density and
     * rounding: 30 px at density 2.0 gives 15, and 25 px at density 1.5 gives 16.67, rounded to
     * 17.
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        return Math.round(px / density);
    }

    /**
     * Stores the given list reference itself and redraws every row; a null list yields zero rows.
     */
    public void setCourseTags(List<CourseTag> courseTags) {
        this.courseTags = courseTags;
        notifyDataSetChanged();
    }

    public CoursePackageTagAdapter(Context activity) {
        this.activity = activity;
        courseTags = new ArrayList<>();
        gson = new Gson();
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int position);
    }

    @Override
    public HolderCourse onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_course_package_tag, parent, false);
        return new HolderCourse(view);
    }

    @Override
    public void onBindViewHolder(HolderCourse holder, final int position) {
        // Skips binding when the list is null or shorter than the position; a null tag leaves
        // whatever text the row already showed.
        if (courseTags != null && courseTags.size() > position) {
            CourseTag courseTag = courseTags.get(position);
            if (courseTag != null) {
                holder.item_course_package_tag_name.setText(courseTag.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (courseTags != null && courseTags.size() > 0) {
            return courseTags.size();
        } else {
            return 0;
        }
    }

    class HolderCourse extends RecyclerView.ViewHolder {
        LinearLayout item_course_package_tag_container;
        TextView item_course_package_tag_name;

        public HolderCourse(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_course_package_tag_container = itemView.findViewById(R.id.item_course_package_tag_container);
            item_course_package_tag_name = itemView.findViewById(R.id.item_course_package_tag_name);
        }
    }

    /**
     * Using the position as the view type gives each row a distinct type, so RecyclerView only
     * reuses a holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
