/*
 * Shows the names of a course's tags, one row per CourseTag, from the list passed to
 * setCourseTags.
 */
package com.prironex.android.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.model.lesson.Coursepackage.CourseTag;

import java.util.ArrayList;
import java.util.List;

public class lessonTagAdapter extends RecyclerView.Adapter<lessonTagAdapter.HolderLesson> {
    private List<View> viewList = new ArrayList<>();
    private Context activity;
    private List<CourseTag> courseTags;
    private Gson gson;

    /**
     * The context is used only to get a LayoutInflater for the item_lesson_tag rows.
     */
    public lessonTagAdapter(Context context) {
        activity=context;
        gson = new Gson();
    }


    /**
     * Replaces the tag list and rebinds every row; a null list shows no rows.
     */
    public void setCourseTags(List<CourseTag> courseTags) {
        this.courseTags = courseTags;
        notifyDataSetChanged();
    }


    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View v, MotionEvent motionEvent, int pos);
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_lesson_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, int pos) {
        final int position = pos;
        // Returns early when the list is null or shorter than the position, leaving the row's
        // title as it was. A null tag entry returns early the same way.
        if (courseTags == null || courseTags.size() <= position) {
            return;
        }
        CourseTag courseTag = courseTags.get(position);
        if (courseTag == null)
            return;
        holder.item_lesson_tag_title.setText(courseTag.getName());

    }


    class HolderLesson extends RecyclerView.ViewHolder {
        TextView item_lesson_tag_title;


        /**
         * Looks up the title view once, so each bind only sets its text.
         */
        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_lesson_tag_title = itemView.findViewById(R.id.item_lesson_tag_title);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list, otherwise one row per tag.
        if (courseTags != null && courseTags.size() > 0) {
            return courseTags.size();
        } else {
            return 0;
        }
    }


}
