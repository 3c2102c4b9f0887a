/*
 * Lists mock tests as cards. Each bind fills in the title, an optional subtitle with its icon, the
 * description, the best score once the test has been practised, and a nested vertical list of
 * labels built with ieltsTimeAdapter. Tapping the label container opens IeltsExamDetailActivity
 * with that test and the current part string. setData swaps both the list and the part and rebinds
 * every card, and a null list is treated as empty.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.ielts.IeltsExamDetailActivity;
import com.prironex.android.model.ielts.IeltsMockTest;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ieltsExamAdapter extends RecyclerView.Adapter<ieltsExamAdapter.HolderIeltsExam> {
    private List<IeltsMockTest> ieltsMockTestList;   // 模考列表
    private List<View> viewList;  //当前的item
    private Context context;
    /**
     * Passed on unchanged as the "ielts_part" extra when a card is tapped.
     */
    private String part;


    public ieltsExamAdapter(Context context, List<IeltsMockTest> data,String part) {
        this.context = context;
        this.ieltsMockTestList = data;
        this.viewList = new ArrayList<>();
        this.part = part;
    }

    /**
     * Replaces the tests and the part together, so the intents of all cards rebuilt after this
     * carry the new part.
     */
    public void setData(List<IeltsMockTest> data,String part) {
        this.ieltsMockTestList = data;
        this.part = part;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderIeltsExam onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_ielts_exam, parent, false);
        return new HolderIeltsExam(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderIeltsExam holder, final int position) {
        // A null list, or a position past its end, leaves the recycled holder as it was.
        if(ieltsMockTestList==null || ieltsMockTestList.size()<=position){
            return;
        }
        IeltsMockTest ieltsMockTest = ieltsMockTestList.get(position);
        if (ieltsMockTest == null) {
            return;
        }
        // The score is shown only when practice stats exist and the practice count is above 0; a
        // count of 0 or missing stats hides it.
        if(ieltsMockTest.getPracticeStat()!=null){
            if(ieltsMockTest.getPracticeStat().getPracticeCount()>0){
                // Concatenating with "" turns the highest score into text before it is set.
                holder.item_ielts_exam_score.setText(""+ieltsMockTest.getPracticeStat().getHighestScore());
                holder.item_ielts_exam_score.setVisibility(View.VISIBLE);
            }else {
                holder.item_ielts_exam_score.setVisibility(View.GONE);
            }
        }else {
            holder.item_ielts_exam_score.setVisibility(View.GONE);
        }
        holder.item_ielts_exam_title.setText(ieltsMockTest.getTitle());
        // A null or empty subtitle hides both the count text and the user icon; otherwise both are
        // shown.
        if(TextUtils.isEmpty(ieltsMockTest.getSubTitle())){
            holder.item_ielts_exam_user_count.setVisibility(View.GONE);
            holder.item_ielts_exam_user.setVisibility(View.GONE);
        }else {
            holder.item_ielts_exam_user_count.setText(ieltsMockTest.getSubTitle());
            holder.item_ielts_exam_user_count.setVisibility(View.VISIBLE);
            holder.item_ielts_exam_user.setVisibility(View.VISIBLE);
        }
        holder.item_ielts_exam_description.setText(ieltsMockTest.getDescription());
        //设置标签
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ieltsTimeAdapter timeAdapter = new ieltsTimeAdapter(context, ieltsMockTest.getLabels());
        holder.item_ielts_exam_time_list.setLayoutManager(manager);
        holder.item_ielts_exam_time_list.setAdapter(timeAdapter);
        // The listener is replaced on each bind and captures this bind's test and the part value
        // at the time of the tap.
        holder.item_ielts_exam_time_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent(context, IeltsExamDetailActivity.class);
                // putExtra accepts this object only if IeltsMockTest is Serializable or
                // Parcelable.
                intent.putExtra("ielts_detail",ieltsMockTest);
                intent.putExtra("ielts_part",part);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return ieltsMockTestList == null ? 0 : ieltsMockTestList.size();
    }


    class HolderIeltsExam extends RecyclerView.ViewHolder {
        RelativeLayout item_ielts_exam_time_container;    //时间标签的布局
        RecyclerView item_ielts_exam_time_list;   //时间标签列表
        ImageView item_ielts_exam_user;    //用户的头像
        TextView item_ielts_exam_title;    // 考试的名字
        TextView item_ielts_exam_user_count;    // 用户数量
        TextView item_ielts_exam_description;    // 考试的描述
        TextView item_ielts_exam_start;   //开始考试
        TextView item_ielts_exam_score;   //显示的分数

        public HolderIeltsExam(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_ielts_exam_time_container = itemView.findViewById(R.id.item_ielts_exam_time_container);
            item_ielts_exam_time_list = itemView.findViewById(R.id.item_ielts_exam_time_list);
            item_ielts_exam_title = itemView.findViewById(R.id.item_ielts_exam_title);
            item_ielts_exam_user = itemView.findViewById(R.id.item_ielts_exam_user);
            item_ielts_exam_user_count = itemView.findViewById(R.id.item_ielts_exam_user_count);
            item_ielts_exam_description = itemView.findViewById(R.id.item_ielts_exam_description);
            item_ielts_exam_start = itemView.findViewById(R.id.item_ielts_exam_start);
            item_ielts_exam_score = itemView.findViewById(R.id.item_ielts_exam_score);
        }
    }
}
