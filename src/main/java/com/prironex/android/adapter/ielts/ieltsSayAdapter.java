/*
 * Shows a list of strings, one per row, by setting each into a text view. setData swaps in a new
 * list and redraws all rows without reordering it.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;

import java.util.ArrayList;
import java.util.List;

public class ieltsSayAdapter extends RecyclerView.Adapter<ieltsSayAdapter.HolderIeltsSay> {
    private Context context;
    private List<String> ieltsSayBeans;
    private List<View> viewList;


    public ieltsSayAdapter(Context context, List<String> ieltsSayBeans) {
        this.context=context;
        this.ieltsSayBeans=ieltsSayBeans;
        viewList=new ArrayList<>();
    }

    //设置新数据
    public void setData(List<String> ieltsSayBeans){
        // The reference is stored as given, so later changes the caller makes to this list appear
        // only after another notify call.
        this.ieltsSayBeans=ieltsSayBeans;
        notifyDataSetChanged();
    }

    @Override
    public HolderIeltsSay onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_ielts_say, parent, false);
        return new HolderIeltsSay(view);
    }

    @Override
    public void onBindViewHolder(ieltsSayAdapter.HolderIeltsSay holder, final int position) {
        // The position always lies in 0..size-1 because getItemCount reports this list's size.
        String content=ieltsSayBeans.get(position);
        holder.item_ielts_say_content.setText(content);
    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows, so setData(null) empties the list on screen.
        if (ieltsSayBeans == null) {
            return 0;
        }
        return ieltsSayBeans.size();
    }

    class HolderIeltsSay extends RecyclerView.ViewHolder {
        TextView item_ielts_say_content;
        LinearLayout item_ielts_say_container;
        public HolderIeltsSay(View itemView) {
            super(itemView);
            // Each inflated row is appended to viewList and kept there.
            viewList.add(itemView);
            item_ielts_say_content=itemView.findViewById(R.id.item_ielts_say_content);
            item_ielts_say_container=itemView.findViewById(R.id.item_ielts_say_container);
        }
    }
}
