/*
 * Shows scene-simulation topics as a row of tabs in a RecyclerView, where the highlighted tab has
 * green bold text and a visible line and the others are grey and plain. Each created holder adds
 * its item view to viewList. A click first greys every collected view through Change, then
 * highlights the clicked holder and reports the position to the OnPolishItemEvent given to
 * setOnClickListener. The highlight is not stored, so any bind draws position 0 highlighted, and
 * setTopics or a rebind moves the highlight back to the first tab.
 */
package com.prironex.android.adapter.SceneSimulation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.simulation.SceneSimulationTopic;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.Holder> {
    private Context context;
    private List<SceneSimulationTopic> topics;
    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Item view of every holder created, in creation order; the list only grows, so it also keeps
     * views RecyclerView has detached or recycled, and Change restyles all of them.
     */
    private List<View> viewList;


    public TopicAdapter(Context context, List<SceneSimulationTopic> topics) {
        this.context = context;
        this.topics = topics;

        viewList = new ArrayList<>();

    }

    /**
     * Replaces the list and redraws every row, which puts the highlight back on position 0.
     */
    public void setTopics(List<SceneSimulationTopic> topics) {
        this.topics = topics;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        SceneSimulationTopic topic = topics.get(position);
        holder.polish_suggestion_title.setText(topic.getTopic());

        // Each bind sets both colour and line visibility, so a recycled holder never keeps the
        // style of the row it showed before.
        if (position == 0) {
            holder.polish_suggestion_line.setVisibility(View.VISIBLE);
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            holder.polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.polish_suggestion_line.setVisibility(View.GONE);
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The listener captures the position from this bind and passes that value to Change and to
        // the callback.
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtil.FastClick() returns true the click is dropped before any
                // restyling or callback.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Greying all collected views must come before styling this holder; in the other
                // order the clicked tab would be greyed as well.
                Change(position);

                holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                holder.polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.polish_suggestion_line.setVisibility(View.VISIBLE);

                // setOnClickListener must have been called before the first click, because the
                // listener is called without a null check.
                onPolishItemEvent.onItemClick(position);
            }
        });

    }

    /**
     * Finds the title and line by id in each collected view, sets grey normal text and hides the
     * line, so that after the click handler restyles its own holder only the clicked tab looks
     * selected.
     */
    public void Change(int position) {
        //发射点击事件 引起所有的item背景改变

        for (int i = 0; i < viewList.size(); i++) {
            View inflate = viewList.get(i);
            //设置0x999999
            TextView polish_suggestion_title = inflate.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            //设置不可见
            View polish_suggestion_line = inflate.findViewById(R.id.polish_suggestion_line);
            polish_suggestion_line.setVisibility(View.GONE);


        }


    }

    @Override
    public int getItemCount() {
        // topics must be non-null from the constructor or setTopics, since its size is read
        // directly.
        return topics.size();
    }


    class Holder extends RecyclerView.ViewHolder {
        LinearLayout polish_container;
        TextView polish_suggestion_title;
        View polish_suggestion_line;

        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);

            polish_container = itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = itemView.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_line = itemView.findViewById(R.id.polish_suggestion_line);
        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }
}
