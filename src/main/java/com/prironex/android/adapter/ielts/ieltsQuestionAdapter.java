/*
 * Shows a list of question strings as plain rows, one string as the text of each row, with a null
 * list shown as empty.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;

import java.util.ArrayList;
import java.util.List;

public class ieltsQuestionAdapter extends RecyclerView.Adapter<ieltsQuestionAdapter.HolderIeltsQuestion> {
    private List<String> ieltsQuestionBeans;   // 问题列表
    private List<View> viewList;  //当前的item
    private Context context;

    public ieltsQuestionAdapter(Context context, List<String> data) {
        this.context = context;
        this.ieltsQuestionBeans = data;
        this.viewList = new ArrayList<>();
    }
    /**
     * Replaces the strings and rebinds all rows.
     */
    public void setData(List<String> data){
        this.ieltsQuestionBeans = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderIeltsQuestion onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_ielts_question, parent, false);
        return new HolderIeltsQuestion(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderIeltsQuestion holder, final int position) {
        // getItemCount returns 0 for a null list, so this only runs when a list is present.
        String ieltsQuestionBean = ieltsQuestionBeans.get(position);
        holder.item_ielts_question_content.setText(ieltsQuestionBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return ieltsQuestionBeans==null?0:ieltsQuestionBeans.size();
    }


    class HolderIeltsQuestion extends RecyclerView.ViewHolder {
        TextView item_ielts_question_content;
        LinearLayout item_ielts_question_container;
        public HolderIeltsQuestion(@NonNull View itemView) {
            super(itemView);
            // Each created row view is kept in viewList in creation order.
            viewList.add(itemView);
            item_ielts_question_content = itemView.findViewById(R.id.item_ielts_question_content);
            item_ielts_question_container = itemView.findViewById(R.id.item_ielts_question_container);
        }
    }
}
