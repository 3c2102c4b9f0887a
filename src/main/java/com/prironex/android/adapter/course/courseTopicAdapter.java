/*
 * Fills one group's grid with mock-test tiles, each showing a title, a check when the test has
 * practice reports, and an icon for the first recommended course's learning status. A tile click
 * records the group index in the parent courseAdapter, so a later refreshData there rebinds this
 * group and keeps it open. The click then opens CourseDetailActivity with the test as JSON, plus
 * lesson extras when that course is in progress. Status icons are reset to the holder's stored
 * defaults on each bind before being set.
 */
package com.prironex.android.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.CourseDetailActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class courseTopicAdapter extends RecyclerView.Adapter<courseTopicAdapter.HolderCourseTopic> {

    private List<View> viewList;//页卡视图集合
    private Context context;
    private List<SceneSimulationMockTest> sceneSimulationMockTests;
    /**
     * Parent list adapter; only its setCurrentPosition is called.
     */
    courseAdapter courseAdapter;
    /**
     * Index of this grid's group in the parent list, fixed when the parent binds that row.
     */
    private int position1;


    public courseTopicAdapter(Context context, List<SceneSimulationMockTest> sceneSimulationMockTests,com.prironex.android.adapter.course.courseAdapter courseAdapter,int position) {
        this.context = context;
        this.sceneSimulationMockTests=sceneSimulationMockTests;
        this.courseAdapter=courseAdapter;
        this.position1=position;
        viewList = new ArrayList<>();
    }

    /**
     * Replaces the tests and rebinds every tile.
     */
    public void setData(List<SceneSimulationMockTest> sceneSimulationMockTests) {
        this.sceneSimulationMockTests = sceneSimulationMockTests;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public HolderCourseTopic onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_item_course_topic, parent, false);
        return new HolderCourseTopic(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull HolderCourseTopic holder, int position) {

        // Out-of-range positions and null tests return without binding, leaving the holder as it
        // was.
        if (position<sceneSimulationMockTests.size()){
            SceneSimulationMockTest sceneSimulationMockTest=sceneSimulationMockTests.get(position);
            if (sceneSimulationMockTest!=null){
                List<CourseSummary> courseSummaries=sceneSimulationMockTest.getRecommendCourses();
                holder.course_topic_item_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtil.FastClick()){
                            return;
                        }
                        // Done before the activity starts, so the parent's next refreshData
                        // replaces and rebinds this group expanded.
                        courseAdapter.setCurrentPosition(position1);
                        Intent intent=new Intent(context,CourseDetailActivity.class);
                        // Only the first recommended course counts. Lesson extras are added only
                        // when its latest record status equals the in-progress enum's name;
                        // otherwise the activity gets the test JSON alone.
                        if (courseSummaries!=null&&!courseSummaries.isEmpty()&&courseSummaries.get(0)!=null){
                            CourseSummary courseSummary=courseSummaries.get(0);
                            // A null learning status on the record summary counts as not in
                            // progress.
                            if (courseSummary.getLatestLearningRecordSummary()!=null
                                    &&LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(courseSummary.getLatestLearningRecordSummary().getLearningStatus())){
                                intent.putExtra("lesson_id",courseSummary.getId());
                                // The test id goes under the key held in
                                // config.sceneSimulationMockTestId.
                                intent.putExtra(config.sceneSimulationMockTestId,sceneSimulationMockTest.getId());
                                intent.putExtra("course_summary",courseSummary);
                            }
                        }
                        // Sent on every click, whether or not lesson extras were added.
                        intent.putExtra("course_detail",new Gson().toJson(sceneSimulationMockTest));
                        context.startActivity(intent);
                    }
                });

                //设置标题
                holder.course_topic_item_title.setText(sceneSimulationMockTest.getTitle());
                // The selected state lets a marquee-ellipsized title scroll, if the layout sets
                // that.
                holder.course_topic_item_title.setSelected(true);
                //设置test完成状态
                holder.course_topic_item_status.setBackground(holder.default_status_bg);
                // Each bind starts from the stored default background, which matters because
                // holders are reused: a tile bound to a test with 2 reports shows the check, and
                // rebound to one with 0 reports it must lose it.
                if (sceneSimulationMockTest.getPracticeReports()!=null&&sceneSimulationMockTest.getPracticeReports().size()>0){
                    holder.course_topic_item_status.setBackground(context.getResources().getDrawable(R.mipmap.check_selected));
                }

                //设置lesson完成状态
                holder.course_topic_item_lesson_status.setBackground(holder.default_lesson_status_bg);
                // The lesson icon is likewise reset first. The status comparisons call equals on
                // the enum name, so a null status matches neither case and the default stays.
                if (courseSummaries!=null&&courseSummaries.size()!=0){
                    CourseSummary courseSummary=courseSummaries.get(0);
                    if (courseSummary!=null&&courseSummary.getLatestLearningRecordSummary()!=null){
                        if (LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(courseSummary.getLatestLearningRecordSummary().getLearningStatus())){
                            holder.course_topic_item_lesson_status.setBackground(context.getResources().getDrawable(R.mipmap.course_lesson_learning));
                        }else if (LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseSummary.getLatestLearningRecordSummary().getLearningStatus())){
                            // Completed shows the learned icon; any other status keeps the
                            // default.
                            holder.course_topic_item_lesson_status.setBackground(context.getResources().getDrawable(R.mipmap.course_lesson_learned));
                        }
                    }
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return sceneSimulationMockTests == null ? 0 : sceneSimulationMockTests.size();
    }

    /**
     * holder
     */
    class HolderCourseTopic extends RecyclerView.ViewHolder{

        TextView course_topic_item_title;
        RelativeLayout course_topic_item_container;
        ImageView course_topic_item_status;
        ImageView course_topic_item_bg;
        ImageView course_topic_item_lesson_status;
        Drawable default_status_bg;
        Drawable default_lesson_status_bg;

        public HolderCourseTopic(@NonNull View itemView) {
            super(itemView);

            viewList.add(itemView);

            course_topic_item_title=itemView.findViewById(R.id.course_topic_item_title);
            course_topic_item_container=itemView.findViewById(R.id.course_topic_item_container);
            course_topic_item_status=itemView.findViewById(R.id.course_topic_item_status);
            course_topic_item_bg=itemView.findViewById(R.id.course_topic_item_bg);
            course_topic_item_lesson_status=itemView.findViewById(R.id.course_topic_item_lesson_status);
            // Captured at creation, before any bind changes them, so they hold the layout's own
            // backgrounds used for the resets.
            default_status_bg=course_topic_item_status.getBackground();
            default_lesson_status_bg=course_topic_item_lesson_status.getBackground();
        }
    }
}
