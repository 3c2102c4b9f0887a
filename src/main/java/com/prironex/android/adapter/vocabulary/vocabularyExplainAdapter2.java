/*
 * Shows explanation lines the same way as vocabularyExplainAdapter, splitting each string at its
 * first space into a label and the content after it, but uses the item_word_explain2 layout and
 * leaves the text size to that layout. setExplains replaces the list by reference and rebinds all
 * rows.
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

public class vocabularyExplainAdapter2 extends RecyclerView.Adapter<vocabularyExplainAdapter2.ViewHolderExplain> {
    private Context mContext;
    private List<String> explains;
    public vocabularyExplainAdapter2(Context context, List<String> explains) {
        mContext = context;
        this.explains = explains;
    }
    public void setExplains(List<String> explains){
        this.explains = explains;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolderExplain onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderExplain(LayoutInflater.from(mContext).inflate(R.layout.item_word_explain2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderExplain holder, int position) {
        if(explains!=null&&explains.size()>0){
            String explain=explains.get(position);
            // "adj. red" gives label "adj." and content "red"; "red" alone hides the label and
            // shows "red" as content.
            int index = explain.indexOf(" ");
            if (index == -1) {
                // 没有找到空格
                holder.item_explain_name.setVisibility(View.GONE);
                holder.item_explain_content.setText(explain);
                return;
            }

            // 获取部分
            String namePart = explain.substring(0, index);
            String contentPart = explain.substring(index + 1);
            // Made visible again because a recycled holder may have hidden the label for an entry
            // without a space.
            holder.item_explain_name.setVisibility(View.VISIBLE);
            holder.item_explain_name.setText(namePart);
            holder.item_explain_content.setText(contentPart);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as 0 rows.
        if(explains!=null&&explains.size()>0){
            return explains.size();
        }
        return 0;
    }

    class ViewHolderExplain extends RecyclerView.ViewHolder {
        LinearLayout item_explain_container;
        TextView item_explain_name;
        TextView item_explain_content;
        public ViewHolderExplain(@NonNull View itemView) {
            super(itemView);
            item_explain_container=itemView.findViewById(R.id.item_explain_container);
            item_explain_name = itemView.findViewById(R.id.item_explain_name);
            item_explain_content = itemView.findViewById(R.id.item_explain_content);
        }
    }

}
