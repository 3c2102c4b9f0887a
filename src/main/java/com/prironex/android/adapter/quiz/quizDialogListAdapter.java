/*
 * Shows a list of dialogue messages, one row per message, each displaying the message's content
 * text. setMessages replaces the whole list and redraws it. Every view holder created adds its
 * root view to viewList.
 */
package com.prironex.android.adapter.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.quizActivity;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.courseSection.CourseQuizQuestion;
import com.prironex.android.model.lesson.courseSection.Dialogue_Message;

import java.util.ArrayList;
import java.util.List;

public class quizDialogListAdapter extends RecyclerView.Adapter<quizDialogListAdapter.HolderCourseDialog> {
    private quizActivity activity;
    /**
     * 接口回调
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private Gson gson;
    private CourseDetail courseDetail;
    private CourseQuizQuestion quizQuestion;
    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(int position);
    }
    /**
     * Package-private and replaced as a whole by setMessages; a null list is treated as empty by
     * getItemCount.
     */
    List<Dialogue_Message> messages=new ArrayList<>();
    /**
     * Grows by one view for each holder RecyclerView creates and is never cleared in this adapter.
     */
    private List<View> viewList=new ArrayList<>();
    private boolean isClick=false;

    public quizDialogListAdapter(Context activity) {
        this.activity = (quizActivity) activity;
        gson=new Gson();
    }
    public void setMessages(List<Dialogue_Message> messages) {
        this.messages=messages;
        notifyDataSetChanged();
    }
    public void setOnRecyclerViewItemLongClick( OnRecyclerViewItemEvent onRecyclerViewItemLongClick) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemLongClick;
    }

    public HolderCourseDialog onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HolderCourseDialog(LayoutInflater.from(activity).inflate(R.layout.item_quiz_dialog, viewGroup, false));
    }

    class HolderCourseDialog extends RecyclerView.ViewHolder {
        LinearLayout quiz_dialog_txt_container;
        TextView quiz_dialog_txt;

        public HolderCourseDialog(@NonNull View itemView) {
            super(itemView);
            // Runs once per created holder, not once per bind, so viewList counts inflated rows
            // rather than messages.
            viewList.add(itemView);
            quiz_dialog_txt_container=itemView.findViewById(R.id.quiz_dialog_txt_container);
            quiz_dialog_txt=itemView.findViewById(R.id.quiz_dialog_txt);

        }
    }

    @Override
    public void onBindViewHolder( final HolderCourseDialog holder, int  position) {
      Dialogue_Message msg=messages.get(position);
      // A null entry skips the bind entirely, so a recycled holder keeps the text it showed for
      // its previous message.
      if(msg==null){
          return;
      }
      holder.quiz_dialog_txt.setText(msg.getContent());
    }

    @Override
    public int getItemCount() {
        // A null or empty messages list gives zero rows.
        if (messages != null && messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }
}
