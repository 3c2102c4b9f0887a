/*
 * Shows a vertical list of mock-test groups, each row with its topic title and a two-column grid
 * of that group's tests drawn by courseTopicAdapter. The row whose index equals currentPosition is
 * bound expanded and every other row is bound collapsed. A click on a row's expand area sets
 * currentPosition and flips only that row. A click on a grid tile writes its group index back
 * through setCurrentPosition. refreshData then uses currentPosition to replace and rebind just
 * that group when the new list has the same size.
 */
package com.prironex.android.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.model.simulation.SceneSimulationMockTestData;

import java.util.ArrayList;
import java.util.List;

public class courseAdapter extends RecyclerView.Adapter<courseAdapter.HolderCourse> {

    private List<View> viewList;//页卡视图集合
    private Context context;
    private List<SceneSimulationMockTestData> sceneSimulationMockTestDatas;
    /**
     * Index of the group bound as expanded; it starts at 0, so the first group opens on first
     * display.
     */
    public int currentPosition=0;
    private GridLayoutManager topic_manager;
    private courseTopicAdapter adapter;

    public courseAdapter(Context context, List<SceneSimulationMockTestData> sceneSimulationMockTestDatas) {
        this.context = context;
        this.sceneSimulationMockTestDatas=sceneSimulationMockTestDatas;
        viewList = new ArrayList<>();
    }

    /**
     * Replaces the whole list and rebinds every row; currentPosition is kept, so the expanded row
     * stays at the same index.
     */
    public void setData(List<SceneSimulationMockTestData> sceneSimulationMockTestSummaries) {
        this.sceneSimulationMockTestDatas = sceneSimulationMockTestSummaries;
        notifyDataSetChanged();
    }
    /**
     * Needs a non-null current list. With sizes 5 and 5 and currentPosition 2, only element 2 of
     * the held list is swapped in place and only row 2 rebinds; elements at other indexes keep
     * their old values. With sizes 5 and 6 the new list replaces the old one and all rows rebind.
     */
    public void refreshData(List<SceneSimulationMockTestData> sceneSimulationMockTestSummaries) {
        if (sceneSimulationMockTestDatas.size()!=sceneSimulationMockTestSummaries.size()){
            sceneSimulationMockTestDatas = sceneSimulationMockTestSummaries;
            notifyDataSetChanged();
        }else{
            sceneSimulationMockTestDatas.set(currentPosition, sceneSimulationMockTestSummaries.get(currentPosition));
            notifyItemChanged(currentPosition);
        }

    }
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @NonNull
    @Override
    public HolderCourse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_item_course, parent, false);
        return new HolderCourse(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull HolderCourse holder, int position) {

        SceneSimulationMockTestData sceneSimulationMockTestData=sceneSimulationMockTestDatas.get(position);

        holder.course_item_title.setText(sceneSimulationMockTestData.getTopic());

        //设置课程展开
        if (position==currentPosition){
            holder.item_course_expand_txt.setText("收起");
            holder.course_item_list.setVisibility(View.VISIBLE);
            // Cancelling first stops a rotation still running from a click on this reused holder,
            // which would otherwise move the arrow after the fixed angle is set: 180 degrees for
            // expanded, 0 for collapsed.
            holder.item_course_expand_img.animate().cancel();
            holder.item_course_expand_img.setRotation(180);
        }else{
            holder.item_course_expand_txt.setText("展开");
            holder.course_item_list.setVisibility(View.GONE);
            holder.item_course_expand_img.animate().cancel();
            holder.item_course_expand_img.setRotation(0);
        }

        // A new layout manager and inner adapter are built on every bind; the topic_manager and
        // adapter fields only keep those of the last bound row.
        topic_manager = new GridLayoutManager(context,2);

        topic_manager.setOrientation(LinearLayoutManager.VERTICAL);

        topic_manager.supportsPredictiveItemAnimations();
        List<SceneSimulationMockTest> oneTwoData=sceneSimulationMockTestData.getSceneSimulationMockTests();
        // The row index is handed down so a tile click can mark this group as current.
        adapter=new courseTopicAdapter(context,oneTwoData,this,position);
        holder.course_item_list.setLayoutManager(topic_manager);
        holder.course_item_list.setAdapter(adapter);

        // Returning false leaves every touch unconsumed, so the inner grid and its parents handle
        // it as usual.
        holder.course_item_list.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        holder.item_course_expand_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured at bind time. Only this row is toggled; a previously
                // open row keeps its look until it is rebound, when currentPosition decides again.
                currentPosition=position;
                if (holder.course_item_list.getVisibility()==View.VISIBLE){
                    holder.course_item_list.setVisibility(View.GONE);
                    holder.item_course_expand_txt.setText("展开");
                }else {
                    holder.course_item_list.setVisibility(View.VISIBLE);
                    holder.item_course_expand_txt.setText("收起");
                }
                // Turning by 180 from the current angle flips the arrow both ways, matching the
                // fixed 0 and 180 set on bind.
                holder.item_course_expand_img.animate().rotationBy(180).setDuration(200).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return sceneSimulationMockTestDatas == null ? 0 : sceneSimulationMockTestDatas.size();
    }

    // 定义接口
    public interface OnMakeItemEvent {
        void onItemClick(int position);
    }

    /**
     * holder
     */
    class HolderCourse extends RecyclerView.ViewHolder{

        LinearLayout course_item_container;
        TextView course_item_title;
        RecyclerView course_item_list;
        TextView item_course_expand_txt;
        RelativeLayout item_course_expand_container;
        ImageView item_course_expand_img;
        MotionEvent event;

        public HolderCourse(@NonNull View itemView) {
            super(itemView);

            viewList.add(itemView);

            course_item_title=itemView.findViewById(R.id.course_item_title);
            course_item_container=itemView.findViewById(R.id.course_item_container);
            course_item_list=itemView.findViewById(R.id.course_item_list);
            item_course_expand_txt=itemView.findViewById(R.id.item_course_expand_txt);
            item_course_expand_container=itemView.findViewById(R.id.item_course_expand_container);
            item_course_expand_img=itemView.findViewById(R.id.item_course_expand_img);
        }
    }
}
