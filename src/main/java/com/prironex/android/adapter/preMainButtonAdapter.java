/*
 * Drives the tab buttons of preIntroduceImgActivity, one item_pre_main_button row per page, each
 * showing either a plain or a selected container. selectedPosition starts at 0 and is read at bind
 * time. Tapping a plain container makes PageChange update selectedPosition, after which the
 * activity is told the new position. Every holder root is kept in viewList and tagged with its
 * bound position, so PageChange can restyle rows already on screen.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.preIntroduceImgActivity;
import com.prironex.android.model.page;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class preMainButtonAdapter extends RecyclerView.Adapter<preMainButtonAdapter.Holder> {
    private preIntroduceImgActivity mainActivity;
    private List<page> pages;
    private List<View> viewList ;
    /**
     * Survives rebinding: rows bound after a tap read it to decide which container to show.
     */
    private int selectedPosition = 0;
    public preMainButtonAdapter(preIntroduceImgActivity mainActivity, List<page> pages){
        this.mainActivity=mainActivity;
        this.pages = pages;
        viewList=new ArrayList<>();
    }
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.item_pre_main_button, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        page page=pages.get(position);
        // A keyed tag needs an application resource id as its key, which the view id provides. The
        // tag is rewritten on every bind, so it follows the holder to whatever position it now
        // shows.
        holder.itemView.setTag(R.id.pre_main_container, position);
        if (position==selectedPosition){
            holder.pre_main_container.setVisibility(View.GONE);
            holder.pre_main_container_select.setVisibility(View.VISIBLE);
        } else {
            holder.pre_main_container.setVisibility(View.VISIBLE);
            holder.pre_main_container_select.setVisibility(View.GONE);
        }
        // The listener captures this bind's position, and it is replaced whenever the holder is
        // rebound for another position.
        holder.pre_main_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                PageChange(position);
                mainActivity.PageSelectd(position);
            }
        });
    }
    /**
     * Shows the selected container only for the row at the given index, and the plain container
     * for the rest. Rows are matched by the adapter position each was last bound to.
     */
    public void PageChange(int position){
        selectedPosition = position;
        for (int i=0;i<viewList.size();i++) {
            View view = viewList.get(i);
            View i_main_container=view.findViewById(R.id.pre_main_container);
            View i_main_container_select=view.findViewById(R.id.pre_main_container_select);
            // An untagged root returns null from getTag, and Integer.equals(null) is false, so
            // that row is drawn plain.
            if (Integer.valueOf(position).equals(view.getTag(R.id.pre_main_container))) {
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
