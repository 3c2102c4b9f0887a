/*
 * Lists course summaries as story records. Each row shows its title, a "latest" marker for the
 * last-learned course, the time of the latest learning record, and either a completed label with
 * the crown image or a study label. setData replaces the list and insertData appends to it; both
 * also set lastLearnedCourseId and redraw every row. Tapping a row starts LessonActivity for that
 * course's id. getItemCount treats a null list as empty, so the adapter can be built before data
 * arrives.
 */
package com.prironex.android.adapter.word;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class wordStoryRecordAdapter extends RecyclerView.Adapter<wordStoryRecordAdapter.HolderCourseRecord> {

    private Context context;

    /**
     * Public and held by reference, so outside code that changes this list changes what the
     * adapter shows without a notify call.
     */
    public List<CourseSummary> courseSummaries;

    /**
     * Stays null until setData or insertData is called, so until then no row shows the latest
     * marker.
     */
    private String lastLearnedCourseId;

    /**
     * Receives each created row view and is never read or cleared in this class.
     */
    private List<View> viewList;

    class HolderCourseRecord extends RecyclerView.ViewHolder {

        TextView item_word_story_record_title;

        TextView item_word_story_record_latest;

        TextView item_word_story_record_time;

        RelativeLayout item_word_story_record_to_study;

        RelativeLayout item_word_story_record_container;

        TextView item_word_story_record_to_study_text;

        ImageView item_word_story_record_huangguan;

        public HolderCourseRecord(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_word_story_record_title = itemView.findViewById(R.id.item_word_story_record_title);
            item_word_story_record_latest = itemView.findViewById(R.id.item_word_story_record_latest);
            item_word_story_record_time = itemView.findViewById(R.id.item_word_story_record_time);
            item_word_story_record_to_study = itemView.findViewById(R.id.item_word_story_record_to_study);
            item_word_story_record_container = itemView.findViewById(R.id.item_word_story_record_container);
            item_word_story_record_to_study_text = itemView.findViewById(R.id.item_word_story_record_to_study_text);
            item_word_story_record_huangguan = itemView.findViewById(R.id.item_word_story_record_huangguan);
        }
    }

    public wordStoryRecordAdapter(Context context, List<CourseSummary> courseSummaries) {
        this.context = context;
        this.courseSummaries = courseSummaries;
        viewList = new ArrayList<>();
    }

    /**
     * Replaces both the list and the marker id, then rebinds all rows. A null list is allowed
     * because getItemCount returns 0 for it.
     */
    public void setData(List<CourseSummary> courseSummaries, String lastLearnedCourseId) {
        this.courseSummaries = courseSummaries;
        this.lastLearnedCourseId = lastLearnedCourseId;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list already held, so the list object given earlier grows too. It
     * needs a non-null current list, and the new lastLearnedCourseId replaces the old one even for
     * rows already shown.
     */
    public void insertData(List<CourseSummary> courseSummaries, String lastLearnedCourseId) {
        this.courseSummaries.addAll(courseSummaries);
        this.lastLearnedCourseId = lastLearnedCourseId;
        notifyDataSetChanged();
    }

    @Override
    public HolderCourseRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_word_story_record, parent, false);
        return new HolderCourseRecord(view);
    }

    @Override
    public void onBindViewHolder(HolderCourseRecord holder, final int position) {

        CourseSummary courseSummary = courseSummaries.get(position);

        // Returns before any view is set, so a null entry leaves the recycled holder's old
        // contents and click handler in place.
        if (courseSummary == null) {
            return;
        }

        // The comparison runs on the course id, so a null lastLearnedCourseId marks no row.
        if (courseSummary.getId().equals(lastLearnedCourseId)) {
            holder.item_word_story_record_latest.setVisibility(View.VISIBLE);
        } else {
            holder.item_word_story_record_latest.setVisibility(View.GONE);
        }


        holder.item_word_story_record_title.setText(courseSummary.getTitle());

        // Rows with no latest record clear the time, show the study button text and hide the
        // image, so a recycled holder does not show the previous course's values.
        if (courseSummary.getLatestLearningRecordSummary() != null) {

            // The value is scaled by 1000 before formatting, so a createdAt of 1500 is passed as
            // 1500000.
            holder.item_word_story_record_time.setText(TimeUtils.getDateToString(Long.valueOf(courseSummary.getLatestLearningRecordSummary().getCreatedAt()) * 1000));

            // Matches only when the status equals the enum constant's name string.
            // A null status matches nothing.
            if (LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseSummary.getLatestLearningRecordSummary().getLearningStatus())) {
                holder.item_word_story_record_to_study_text.setText("挑战成功");
                holder.item_word_story_record_huangguan.setVisibility(View.VISIBLE);
            } else {
                holder.item_word_story_record_to_study_text.setText("去学习");
                holder.item_word_story_record_huangguan.setVisibility(View.GONE);
            }
        } else {
            holder.item_word_story_record_time.setText("");
            holder.item_word_story_record_to_study_text.setText("去学习");
            holder.item_word_story_record_huangguan.setVisibility(View.GONE);
        }


        // The handler captures this row's courseSummary; when ClickUtil.FastClick() returns true,
        // the tap is ignored.
        holder.item_word_story_record_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // Starts LessonActivity with fixed extras: not a preview, not purchased, share
                // hidden, not free. Only lesson_id depends on the row.
                Intent intent = new Intent(context, LessonActivity.class);
                intent.putExtra("lesson_id", courseSummary != null ? courseSummary.getId() : "");
                intent.putExtra("is_preview", false);
                intent.putExtra("IS_purchased", false);
                intent.putExtra("hide_share", true);
                intent.putExtra("is_lesson_free", false);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Guards against a null list, because the constructor and setData both accept whatever
        // list they are given.
        if (this.courseSummaries == null) {
            return 0;
        }
        return this.courseSummaries.size();
    }


}
