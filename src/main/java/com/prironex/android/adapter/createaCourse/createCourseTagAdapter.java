/*
 * Shows a list of CourseTag names as rows, with a divider under every row except the last.
 * setCourseTags replaces the list and rebinds all rows. onBindViewHolder first resets a row to
 * empty text with a hidden divider, then fills in a non-empty name, so a recycled row never keeps
 * stale content. The rows have no click handling in this class.
 */
package com.prironex.android.adapter.createaCourse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.model.lesson.Coursepackage.CourseTag;

import java.util.ArrayList;
import java.util.List;

public class createCourseTagAdapter extends RecyclerView.Adapter<createCourseTagAdapter.HolderLesson>{
    private Context activity;
    private List<CourseTag> createCourseNexts;
    /**
     * Each holder constructor appends its item view here, and nothing in this class removes them.
     */
    private List<View> viewList = new ArrayList<>();
    private Gson gson;

    public createCourseTagAdapter(Context context){
        this.activity = context;
        gson = new Gson();
    }

    public void setCourseTags(List<CourseTag> createCourseNexts){
        // The list is stored by reference, and a null list is allowed: it yields zero rows.
        this.createCourseNexts = createCourseNexts;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_create_course_tag,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, int position) {
        // The size check protects against a list that shrank after the count was taken; a failed
        // check leaves the recycled row as it was.
        if(createCourseNexts != null && createCourseNexts.size() > position){
            CourseTag createCourseNext = createCourseNexts.get(position);
            // A null tag, or a tag with a null or empty name, shows an empty row with the divider
            // hidden.
            holder.item_create_course_tag_content.setText("");
            holder.item_create_course_tag_divider.setVisibility(View.GONE);
            if(createCourseNext != null){
                String name = createCourseNext.getName();
                if(!TextUtils.isEmpty(name)){
                    holder.item_create_course_tag_content.setText(name);
                    // With three tags, positions 0 and 1 show the divider and position 2 hides it.
                    // With one tag, position 0 is also the last, so either test hides the divider.
                    if(position == createCourseNexts.size() - 1 || createCourseNexts.size() == 1){
                        holder.item_create_course_tag_divider.setVisibility(View.GONE);
                    }else{
                        holder.item_create_course_tag_divider.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if(createCourseNexts != null && createCourseNexts.size() > 0) {
            return createCourseNexts.size();
        }
        return 0;
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int position);
    }

    class HolderLesson extends RecyclerView.ViewHolder{
        TextView item_create_course_tag_content;
        LinearLayout item_create_course_tag_container;
        /**
         * Divider view below the tag text, shown only between consecutive named tags.
         */
        View item_create_course_tag_divider;

        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_create_course_tag_content = itemView.findViewById(R.id.item_create_course_tag_content);
            item_create_course_tag_container = itemView.findViewById(R.id.item_create_course_tag_container);
            item_create_course_tag_divider = itemView.findViewById(R.id.item_create_course_tag_divider);
        }
    }
}
