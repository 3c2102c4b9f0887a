/*
 * Lists practice reports with their average score, a trophy for challenge-mode runs and the
 * creation time, and opens ReportActivity for the tapped report. The constructor used decides the
 * context: one keeps a CourseSummary, the other a SceneCourseDetail. Whichever of the two is
 * non-null when a row is clicked chooses the extras sent. setData swaps the list and rebinds all
 * rows.
 */
package com.prironex.android.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.model.SceneCourse.SceneCourseDetail;
import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GsonUtil;
import com.prironex.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class courseRecordAdapter extends RecyclerView.Adapter<courseRecordAdapter.HolderCourseRecord> {

    private List<View> viewList;//页卡视图集合
    private Context context;
    private List<PracticeReportSummary> practiceReportSummaries;
    private CourseSummary courseSummary;
    private SceneCourseDetail sceneCourse;


    /**
     * Leaves sceneCourse null, so clicks send the course extras only.
     */
    public courseRecordAdapter(Context context, List<PracticeReportSummary> practiceReportSummaries, CourseSummary courseSummary) {
        this.context = context;
        this.practiceReportSummaries=practiceReportSummaries;
        this.courseSummary=courseSummary;
        viewList = new ArrayList<>();
    }
    /**
     * Leaves courseSummary null, so clicks send the scene course extras and the
     * is_from_scene_course flag.
     */
    public courseRecordAdapter(Context context, List<PracticeReportSummary> practiceReports, SceneCourseDetail selectedCourse) {
        this.context = context;
        this.practiceReportSummaries=practiceReports;
        this.sceneCourse=selectedCourse;
        viewList = new ArrayList<>();
    }

    public void setData(List<PracticeReportSummary> practiceReportSummaries) {
        this.practiceReportSummaries = practiceReportSummaries;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderCourseRecord onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_item_course_record, parent, false);
        return new HolderCourseRecord(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull HolderCourseRecord holder, int position) {

        PracticeReportSummary practiceReportSummary=practiceReportSummaries.get(position);
        holder.course_item_record_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A too-fast repeat click returns early and opens nothing.
                if(ClickUtil.FastClick()){
                    return;
                }
                Intent intent=new Intent(context, ReportActivity.class);
                // The summary travels as an object extra, while the course objects below travel as
                // JSON strings built by GsonUtil.
                intent.putExtra("report_summary",practiceReportSummary);
                // The scenario goes as the enum constant's name string, and show_finish is false
                // for every report opened from this list.
                intent.putExtra("is_simulation", scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name());
                intent.putExtra("show_finish",false);
                // Both checks run independently; with either constructor only one of the two
                // objects is set, so only one set of extras goes.
                if (courseSummary!=null){
                    intent.putExtra("course_summary",GsonUtil.INSTANCE.objectToJson(courseSummary));
                }
                if (sceneCourse!=null){
                    intent.putExtra("scene_course_detail",GsonUtil.INSTANCE.objectToJson(sceneCourse));
                    intent.putExtra("is_from_scene_course",true);
                }
                context.startActivity(intent);
            }
        });
        holder.course_item_record_score.setText(String.valueOf(practiceReportSummary.getAverageScore()));
        //挑战模式显示奖杯图标
        if (practiceReportSummary.conversationMode == ConversationMode.CHALLENGE_MODE) {
            // The trophy sits left of the score at its intrinsic size; the padding is a dimension
            // resolved to pixels and cut to an int.
            holder.course_item_record_score.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trophy,0,0,0);

            holder.course_item_record_score.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.m5));
        } else {
            // Clearing all drawables is needed because holders are reused: a row last bound to a
            // challenge run would otherwise keep its trophy.
            holder.course_item_record_score.setCompoundDrawables(null,null,null,null);
        }

        // The stored creation value is multiplied by 1000, from seconds to milliseconds, before
        // TimeUtils formats it; 90 becomes 90000.
        holder.course_item_record_time.setText(TimeUtils.getDateToString(Long.valueOf(practiceReportSummary.getCreatedAt()) * 1000L));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return practiceReportSummaries == null ? 0 : practiceReportSummaries.size();
    }

    /**
     * holder
     */
    class HolderCourseRecord extends RecyclerView.ViewHolder{

        TextView course_item_record_time;
        LinearLayout course_item_record_container;
        TextView course_item_record_score;


        public HolderCourseRecord(@NonNull View itemView) {
            super(itemView);

            viewList.add(itemView);


            course_item_record_time=itemView.findViewById(R.id.course_item_record_time);
            course_item_record_container=itemView.findViewById(R.id.course_item_record_container);
            course_item_record_score=itemView.findViewById(R.id.course_item_record_score);
        }
    }
}
