/*
 * Lists course tag names, one per row, with a separator line under each row except the last.
 * setCourseTags swaps in a new list and rebinds everything, and a null list yields no rows. The
 * listener set through setOnRecyclerViewItemLongClick is stored but not called from this file.
 */
package com.prironex.android.adapter.lesson;

import android.annotation.SuppressLint;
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

public class lessonActivityTagAdapter extends RecyclerView.Adapter<lessonActivityTagAdapter.HolderLesson> {
    private Context activity;
    private Gson gson;
    private List<View> viewList = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private List<CourseTag> courseTags;

    public lessonActivityTagAdapter(Context context) {
        activity = context;
        gson=new Gson();
    }

    /**
     * Keeps the caller's list by reference and rebinds every row. Passing null empties the list.
     */
    public void setCourseTags(List<CourseTag> courseTags){
        this.courseTags=courseTags;

        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //调用这个方法，构建 ViewHolder， View 对象来自 item_lesson_activity_tag
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_lesson_activity_tag, parent, false));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, @SuppressLint("RecyclerView") int position) {
        // A null list or an out-of-range position returns early and leaves the holder's previous
        // content in place.
        if(courseTags==null||courseTags.size()<=position)return;
        CourseTag courseTag=courseTags.get(position);
        // A null tag is skipped as well, so a recycled holder keeps the last title and line state
        // it had.
        if (courseTag!=null){
            holder.item_lesson_tag_title.setText(courseTag.getName());
            // With 3 tags, only position 2 hides the separator; positions 0 and 1 show it again,
            // because a recycled holder may have had it hidden.
            if (position==courseTags.size()-1){
                holder.item_lesson_tag_line.setVisibility(View.GONE);
            } else {
                holder.item_lesson_tag_line.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public int getItemCount() {
        // 列表为空时返回0
        if (courseTags!=null&&courseTags.size()>0){
            return courseTags.size();
        }
        return 0;
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View v, MotionEvent event, int position);
    }

    class HolderLesson extends RecyclerView.ViewHolder {
        TextView item_lesson_tag_title;
        View item_lesson_tag_line;

        /**
         * Looks up the title and separator views once, when the holder is created.
         */
        public HolderLesson(View itemView) {
            super(itemView);
            //把 itemView 保存到 viewList 中
            viewList.add(itemView);
            item_lesson_tag_title=itemView.findViewById(R.id.item_lesson_tag_title);
            item_lesson_tag_line=itemView.findViewById(R.id.item_lesson_tag_line);

        }
    }
}
