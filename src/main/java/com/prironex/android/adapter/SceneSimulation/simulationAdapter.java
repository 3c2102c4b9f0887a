/*
 * Lists scene-simulation mock tests as rounded cards. Each card shows a title and, when its first
 * recommended course has a latest learning record, a status icon. Tapping a card opens
 * CourseDetailActivity with the mock test serialized by Gson as JSON under course_detail. The
 * lesson, mock-test and course-summary extras are added only when that first course is in
 * progress. Holders also add their item views to viewList, and setRoundRect clips each card to a
 * rounded outline.
 */
package com.prironex.android.adapter.SceneSimulation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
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

import java.util.ArrayList;
import java.util.List;

public class simulationAdapter extends RecyclerView.Adapter<simulationAdapter.Holder> {
    private Context context;
    private List<SceneSimulationMockTest> sceneSimulationMockTests;
    private OnPolishItemEvent onPolishItemEvent;
    private List<View> viewList;


    public simulationAdapter(Context context, List<SceneSimulationMockTest> sceneSimulationMockTests) {
        this.context = context;
        this.sceneSimulationMockTests = sceneSimulationMockTests;

        viewList = new ArrayList<>();

    }

    public void setSceneSimulationMockTests(List<SceneSimulationMockTest> sceneSimulationMockTests) {
        this.sceneSimulationMockTests = sceneSimulationMockTests;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simulation, parent, false);
        return new Holder(view);
    }

    /**
     * Clips outView to a rounded rectangle with radius R.dimen.m8. Because the outline reads the
     * view's width and height each time it is requested, it follows later size changes. Any
     * exception while setting it is printed and otherwise ignored.
     */
    public void setRoundRect(View outView) {

        try {
            outView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //left, top, right, bottom, radius
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), context.getResources().getDimension(R.dimen.m8));
                }
            });
            outView.setClipToOutline(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        SceneSimulationMockTest sceneSimulationMockTest = sceneSimulationMockTests.get(position);
        // Hiding the status icon first stops a recycled holder from keeping the icon of an earlier
        // row; it is shown again below only when the first course has a learning record.
        holder.item_simulation_status.setVisibility(View.GONE);
        // A null entry clears the title and the click listener and binds nothing else.
        if (sceneSimulationMockTest != null) {
            holder.item_simulation_title.setText(sceneSimulationMockTest.getTitle());

            // Only the first recommended course decides both the extras added on click and the
            // status icon.
            List<CourseSummary> courseSummaries = sceneSimulationMockTest.getRecommendCourses();


            try {
                setRoundRect(holder.item_simulation_container);
            } catch (Exception e) {
            }

            // The handler reads courseSummaries when tapped, so it sees any later change made to
            // that list object.
            holder.item_simulation_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The status test below passes only when the list is non-empty, its first
                    // entry is non-null, it has a latest record, and that record's status string
                    // equals the name of LEARNING_STATUS_IN_PROGRESS.
                    Intent intent1 = new Intent(context, CourseDetailActivity.class);
                    //若第一个课程为进行中，则携带该课程信息跳转到课程详情界面
                    if (courseSummaries != null && courseSummaries.size() > 0) {
                        CourseSummary learningStatus = courseSummaries.get(0);
                        if(learningStatus != null){
                            if(learningStatus.getLatestLearningRecordSummary()!= null &&LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(learningStatus.getLatestLearningRecordSummary().getLearningStatus())) {
                                //发送lesson_id到下一个界面
                                intent1.putExtra("lesson_id", learningStatus.getId());
                                // The mock test id goes under the key held in
                                // config.sceneSimulationMockTestId, next to the literal lesson_id
                                // and course_summary keys.
                                intent1.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTest.getId());
                                intent1.putExtra("course_summary", learningStatus);
                            }

                        }

                    }
                    //发送课程详情
                    intent1.putExtra("course_detail", new Gson().toJson(sceneSimulationMockTest));
                    // course_detail is added for every card, whatever the course status, so the
                    // detail screen always gets the whole mock test as JSON even when no lesson
                    // extras were added.
                    context.startActivity(intent1);
                }
            });
            // A card with no recommended courses keeps its title and click handler, and its status
            // icon stays hidden.
            if (courseSummaries == null || courseSummaries.size() == 0) {
                return;
            }
            CourseSummary wordListCourseSummary = courseSummaries.get(0);
            if (wordListCourseSummary != null && wordListCourseSummary.getLatestLearningRecordSummary() != null) {
                // The icon becomes visible for any status. LEARNING_STATUS_IN_PROGRESS selects
                // simulation_no_check and LEARNING_STATUS_COMPLETED selects simulation_checked.
                // Any other status does not change the background.
                holder.item_simulation_status.setVisibility(View.VISIBLE);
                //显示学习状态
                if (LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(wordListCourseSummary.getLatestLearningRecordSummary().getLearningStatus()))
                    holder.item_simulation_status.setBackground(context.getResources().getDrawable(R.mipmap.simulation_no_check));
                else if (LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(wordListCourseSummary.getLatestLearningRecordSummary().getLearningStatus()))
                    holder.item_simulation_status.setBackground(context.getResources().getDrawable(R.mipmap.simulation_checked));
            }
        } else {
            holder.item_simulation_title.setText("");
            // Removing the listener stops a recycled holder from opening the detail screen of the
            // row it showed before.
            holder.item_simulation_container.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // sceneSimulationMockTests must be non-null, since its size is read directly.
        return sceneSimulationMockTests.size();
    }


    class Holder extends RecyclerView.ViewHolder {

        TextView item_simulation_title;
        ImageView item_simulation_status;
        RelativeLayout item_simulation_container;

        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_simulation_container = itemView.findViewById(R.id.item_simulation_container);
            item_simulation_title = itemView.findViewById(R.id.item_simulation_title);
            item_simulation_status = itemView.findViewById(R.id.item_simulation_status);
        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }
}
