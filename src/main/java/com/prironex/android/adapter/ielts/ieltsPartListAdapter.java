/*
 * Shows each part of a mock test as a card holding a part label, a nested list of questions and a
 * nested list of "you should say" prompts. The prompt section is hidden when there are no prompts.
 * The holder sets up both nested RecyclerViews once, with vertical layout managers and spacing
 * decorations, so each bind only has to attach fresh adapters built from that part's lists.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.ielts.IeltsMocCategoryEnum;
import com.prironex.android.model.ielts.IeltsMockTestContent;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ieltsPartListAdapter extends RecyclerView.Adapter<ieltsPartListAdapter.HolderIeltsPart> {
    private List<IeltsMockTestContent> ieltsMockTestContentList;   // 模考各部分内容
    /**
     * Filled by the holder constructor, one entry per created card.
     */
    private final List<View> viewList;  //当前的item
    private final Context context;

    public ieltsPartListAdapter(Context context, List<IeltsMockTestContent> data) {
        this.context = context;
        this.ieltsMockTestContentList = data;
        this.viewList = new ArrayList<>();
    }

    /**
     * Replaces the parts and rebinds every card.
     */
    public void setData(List<IeltsMockTestContent> data) {
        this.ieltsMockTestContentList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderIeltsPart onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_ielts_part, parent, false);
        return new HolderIeltsPart(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderIeltsPart holder, final int position) {
        // getItemCount returns 0 for a null list, so a bind only happens when a list is present.
        IeltsMockTestContent ieltsMockTestContent = ieltsMockTestContentList.get(position);
        if (ieltsMockTestContent == null) {
            return;
        }
        // Compares the category string with the names of the enum constants. For example,
        // "IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3" shows as "Part2&3", and any other value
        // sets no text.
        if(ieltsMockTestContent.getMockTestPartCategory().equals(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1.name())){
            holder.ielts_exam_part.setText("Part1");
        }else if(ieltsMockTestContent.getMockTestPartCategory().equals(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2.name())){
            holder.ielts_exam_part.setText("Part2");
        }else if(ieltsMockTestContent.getMockTestPartCategory().equals(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART3.name())){
            holder.ielts_exam_part.setText("Part3");
        }else if(ieltsMockTestContent.getMockTestPartCategory().equals(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3.name())){
            holder.ielts_exam_part.setText("Part2&3");
        }
        List<String> ieltsQuestionBeanList = ieltsMockTestContent.getQuestions();
        // A new question adapter is attached on each bind, so a recycled card shows only this
        // part's questions.
        ieltsQuestionAdapter questionAdapter = new ieltsQuestionAdapter(context,ieltsQuestionBeanList);
        holder.ielts_exam_question_list.setAdapter(questionAdapter);
        List<String> ieltsSayBeans = ieltsMockTestContent.getYouShouldSays();
        // The prompt section header hides when the list is empty, but the say list still gets its
        // adapter below.
        if(ieltsSayBeans.size()==0){
            holder.part_should_say.setVisibility(View.GONE);
        }else {
            holder.part_should_say.setVisibility(View.VISIBLE);
        }
        ieltsSayAdapter sayAdapter = new ieltsSayAdapter(context,ieltsSayBeans);
        holder.ielts_exam_say_list.setAdapter(sayAdapter);
    }

    @Override
    public int getItemCount() {
        return ieltsMockTestContentList == null ? 0 : ieltsMockTestContentList.size();
    }

    class HolderIeltsPart extends RecyclerView.ViewHolder {
        LinearLayout item_ielts_part_container;  //总的布局
        TextView ielts_exam_part;   //题目的part
        RecyclerView ielts_exam_question_list;
        RecyclerView ielts_exam_say_list;
        LinearLayout part_should_say;
        public HolderIeltsPart(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_ielts_part_container = itemView.findViewById(R.id.item_ielts_part_container);
            ielts_exam_part = itemView.findViewById(R.id.ielts_exam_part);
            ielts_exam_question_list = itemView.findViewById(R.id.ielts_exam_question_list);
            ielts_exam_say_list = itemView.findViewById(R.id.ielts_exam_say_list);
            part_should_say = itemView.findViewById(R.id.part_should_say);
            // Layout managers and decorations are set here, once per holder. addItemDecoration
            // adds to the existing decorations, so doing it in onBindViewHolder would stack one
            // more each time and widen the spacing.
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager1.supportsPredictiveItemAnimations();
            ielts_exam_say_list.setLayoutManager(linearLayoutManager1);
            // Prompt rows are spaced using the m10 dimension and question rows below using m5.
            ielts_exam_say_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) context.getResources().getDimension(R.dimen.m10)));
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager2.supportsPredictiveItemAnimations();
            ielts_exam_question_list.setLayoutManager(linearLayoutManager2);
            ielts_exam_question_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) context.getResources().getDimension(R.dimen.m5)));
        }
    }
}
