/*
 * Lists the exam names a word belongs to, one string per row. A split view is shown before every
 * item except the first, so the names read as a separated sequence. The list from the constructor
 * is kept by reference, and this class never replaces it.
 */
package com.prironex.android.adapter.vocabulary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;

import java.util.List;

public class vocabularyExamAdapter extends RecyclerView.Adapter<vocabularyExamAdapter.ViewHolderExam> {
    private Context mContext;
    private List<String> exams;
    /**
     * wfs holds the exam names; null or empty gives no rows.
     */
    public vocabularyExamAdapter(Context context, List<String> wfs) {
        mContext = context;
        this.exams = wfs;
    }

    @NonNull
    @Override
    public ViewHolderExam onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderExam(LayoutInflater.from(mContext).inflate(R.layout.item_word_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderExam holder, int position) {
        if(exams!=null&&exams.size()>0){
            String exam=exams.get(position);
            holder.item_exam_name.setText(exam);
            // Position 0 hides the separator and every later position shows it; both states are
            // set because holders are recycled. With ["A","B","C"], separators appear before B and
            // C.
            if(position==0){
                holder.item_exam_split.setVisibility(View.GONE);
            }else{
                holder.item_exam_split.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as 0 rows.
        if(exams!=null&&exams.size()>0){
            return exams.size();
        }
        return 0;
    }

    class ViewHolderExam extends RecyclerView.ViewHolder {
        LinearLayout item_exam_container;
        TextView item_exam_name;
        View item_exam_split;
        public ViewHolderExam(@NonNull View itemView) {
            super(itemView);
            item_exam_container=itemView.findViewById(R.id.item_exam_container);
            item_exam_split = itemView.findViewById(R.id.item_exam_split);
            item_exam_name = itemView.findViewById(R.id.item_exam_name);
        }
    }

}
