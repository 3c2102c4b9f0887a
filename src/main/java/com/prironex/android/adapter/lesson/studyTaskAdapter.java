/*
 * Draws one progress segment per string in strs for the study screen, showing only how many
 * strings there are and never their text. setStrs replaces the list and the completed count
 * together and refreshes. onBindViewHolder gives the first count positions the solid background
 * and the rest the lighter one.
 */
package com.prironex.android.adapter.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.study.StudyActivity;

import java.util.ArrayList;
import java.util.List;

public class studyTaskAdapter extends RecyclerView.Adapter<studyTaskAdapter.HolderTask> {

    private List<String> strs = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    private List<View> viewList = new ArrayList<>();

    private StudyActivity activity;
    private Gson gson;

    private String page = "Page_Chat";

    private String coursePackageId, sectionId;
    private int count = 0;

    /**
     * With 5 strings and count 2, positions 0 and 1 are solid and 2 to 4 are light. A count of 0
     * makes all segments light, and a count of at least the size makes all of them solid.
     */
    public void setStrs(List<String> strs,int count) {
        this.strs = strs;
        this.count = count;
        notifyDataSetChanged();
    }

    public studyTaskAdapter(Context context) {
        // The context must be a StudyActivity, or this cast throws ClassCastException.
        this.activity = (StudyActivity) context;
        gson = new Gson();
    }


    @NonNull
    @Override
    public studyTaskAdapter.HolderTask onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new studyTaskAdapter.HolderTask(LayoutInflater.from(activity).inflate(R.layout.tv_item_study_task, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull studyTaskAdapter.HolderTask holder, int position) {
        // Both branches set a background, so a recycled segment always gets the state for its new
        // position.
        if (position < count){
            holder.item_study_task.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_15));
        }else {
            holder.item_study_task.setBackground(activity.getResources().getDrawable(R.drawable.bg_200ebd8d_15));
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setStrs shows zero segments rather than failing.
        if (strs != null && !strs.isEmpty()) {
            return strs.size();
        } else {
            return 0;
        }
    }

    public interface OnRecyclerViewItemEvent {
        void onItemSingleClick(int messagePosition, String chatContent);

        void onItemLongClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemPolishClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemSpeechClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemPolishPronouceClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemCopyClick(int position, String content);
    }

    class HolderTask extends RecyclerView.ViewHolder {

        View item_study_task;

        public HolderTask(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_study_task = itemView.findViewById(R.id.item_study_task);
        }
    }
}
