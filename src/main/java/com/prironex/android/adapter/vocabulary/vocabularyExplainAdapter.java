/*
 * Shows a word's explanation lines, splitting each string at its first space into a label and the
 * text that follows. setExplains swaps the list and rebinds every row. The text size of both
 * TextViews is fixed once per holder, when it is created, from DataCenter's large-font flag.
 */
package com.prironex.android.adapter.vocabulary;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.DataCenter;

import java.util.List;

public class vocabularyExplainAdapter extends RecyclerView.Adapter<vocabularyExplainAdapter.ViewHolderExplain> {
    private final Context mContext;
    private List<String> explains;

    public vocabularyExplainAdapter(Context context, List<String> explains) {
        mContext = context;
        this.explains = explains;
    }
    /**
     * Keeps the new list by reference and rebinds every row; null results in an empty list view.
     */
    public void setExplains(List<String> explains){
        this.explains = explains;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolderExplain onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderExplain(LayoutInflater.from(mContext).inflate(R.layout.item_word_explain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderExplain holder, int position) {
        if(explains!=null&&explains.size()>0){
            String explain=explains.get(position);
            // Splits at the first space only: "n. a fruit" gives label "n." and content "a fruit".
            // A string that starts with a space gives an empty but visible label.
            int index = explain.indexOf(" ");
            // With no space the label is hidden and the whole string is shown as content; the
            // other branch sets the label visible again because holders are recycled.
            if (index == -1) {
                // 没有找到空格
                holder.item_explain_name.setVisibility(View.GONE);
                holder.item_explain_content.setText(explain);
                return;
            }

            // 获取部分
            String namePart = explain.substring(0, index);
            String contentPart = explain.substring(index + 1);
            // 去除名称部分内部的额外空格
            namePart = namePart.replace(" ", "");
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
            // Size is chosen once per holder: s19 for large font and s16 otherwise, read in pixels
            // by getDimension and applied as px. Holders created before the flag changes keep
            // their old size.
            if(DataCenter.getInstance().isFontBig()){
                item_explain_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s19));
                item_explain_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s19));
            }else{
                item_explain_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s16));
                item_explain_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s16));
            }
        }
    }

}
