/*
 * Shows one item_pre_main_button row per entry in the given list of views. Each row has a plain
 * container and a selected container, and only one of the two is visible. Binding draws row 0 as
 * selected and the rest as plain. Tapping a plain container calls PageChange, which walks every
 * holder root in viewList and flips the containers so only the tapped row looks selected. The
 * chosen index is not stored, so a fresh bind draws row 0 as selected again.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class linkHelpButtonAdapter extends RecyclerView.Adapter<linkHelpButtonAdapter.Holder> {
    private Context context;
    private List<View> pages;
    private List<View> viewList ;
    public linkHelpButtonAdapter(Context context, List<View> pages){
        this.context=context;
        this.pages = pages;
        viewList=new ArrayList<>();
    }
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pre_main_button, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        if (position==0){
            holder.pre_main_container.setVisibility(View.GONE);
            holder.pre_main_container_select.setVisibility(View.VISIBLE);
        } else {
            holder.pre_main_container.setVisibility(View.VISIBLE);
            holder.pre_main_container_select.setVisibility(View.GONE);
        }
        // Only the plain container gets a listener, and it is hidden on the selected row, so
        // tapping the already selected row does nothing.
        holder.pre_main_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                PageChange(position);
            }
        });
    }
    public void PageChange(int position){
        // viewList holds roots in creation order, so index i matches adapter position i only while
        // each position still shows the holder created for it. With three pages and position 2,
        // the third root created becomes selected.
        for (int i=0;i<viewList.size();i++) {
            View view = viewList.get(i);
            View i_main_container=view.findViewById(R.id.pre_main_container);
            View i_main_container_select=view.findViewById(R.id.pre_main_container_select);
            if (i == position) {
                i_main_container.setVisibility(View.GONE);
                i_main_container_select.setVisibility(View.VISIBLE);
            } else {
                i_main_container.setVisibility(View.VISIBLE);
                i_main_container_select.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getItemCount() {
        return pages.size();
    }

    public  interface OnMakeItemEvent {
        void onItemClick(int posion);
    }

    class Holder extends RecyclerView.ViewHolder {
        View pre_main_container;
        View pre_main_container_select;
        public Holder(View root) {
            super(root);
            viewList.add(root);
            pre_main_container= root.findViewById(R.id.pre_main_container);
            pre_main_container_select=root.findViewById(R.id.pre_main_container_select);
        }
    }

}
