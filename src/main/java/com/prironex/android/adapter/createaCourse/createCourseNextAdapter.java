/*
 * Shows a list of strings as rows in a RecyclerView, one row per string. setCourseTags replaces
 * the list and rebinds every row. setOnRecyclerViewItemLongClick registers the listener. When a
 * non-empty row is clicked and passes the ClickUtil.FastClick check, the click is forwarded to
 * that listener with a null MotionEvent and the row's position. The interface method is named for
 * long clicks, but here an ordinary click fires it.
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
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class createCourseNextAdapter extends RecyclerView.Adapter<createCourseNextAdapter.HolderLesson>{
    private Context activity;
    private List<String> createCourseNexts;
    /**
     * Each holder constructor appends its item view here, so the list grows with every holder
     * RecyclerView creates and is never cleared by this class.
     */
    private List<View> viewList = new ArrayList<>();
    private Gson gson;

    public createCourseNextAdapter(Context context){
        this.activity = context;
        gson = new Gson();
    }

    public void setCourseTags(List<String> createCourseNexts){
        // The caller's list is kept by reference, not copied, so later edits to it show only after
        // another notify call.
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
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_create_course_next,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, int position) {
        // getItemCount reports this list's size, so this check matters only if the list shrank
        // before the bind. When it fails, a recycled row keeps its previous text and listener.
        if(createCourseNexts != null && createCourseNexts.size() > position){
            String createCourseNext = createCourseNexts.get(position);
            if(!TextUtils.isEmpty(createCourseNext)){
                holder.item_create_course_next_content.setText(createCourseNext);
                // The listener captures the position given at bind time, and that value is what
                // gets reported on click.
                holder.item_create_course_next_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If ClickUtil.FastClick() returns true, the click is dropped and the
                        // listener is not called.
                        if (ClickUtil.FastClick()) {
                            return;
                        }

                        mOnRecyclerViewItemEvent.onItemLongClick(view,null, position);
                    }
                });
            } else {
                // A null or empty string clears the text and removes the click listener, so a
                // recycled holder neither shows nor reacts like the row it last displayed.
                holder.item_create_course_next_content.setText("");
                holder.item_create_course_next_container.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if(createCourseNexts != null && createCourseNexts.size() > 0) {
            return createCourseNexts.size();
        }
        return 0;
    }

    public interface OnRecyclerViewItemEvent {
        /**
         * In this adapter motionEvent is always passed as null, and the call comes from a normal
         * click.
         */
        void onItemLongClick(View view, MotionEvent motionEvent, int position);
    }

    class HolderLesson extends RecyclerView.ViewHolder{
        TextView item_create_course_next_content;
        LinearLayout item_create_course_next_container;

        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_create_course_next_content = itemView.findViewById(R.id.item_create_course_next_content);
            item_create_course_next_container = itemView.findViewById(R.id.item_create_course_next_container);
        }
    }
}
