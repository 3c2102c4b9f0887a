/*
 * Shows a list of topic strings as tabs, where the selected row has green bold text and a visible
 * underline view. On bind, selectedPosition decides the styling. A click restyles views directly:
 * Change first greys every item view recorded in viewList, then the tapped row is styled as
 * selected. After that, the listener set through setOnClickListener receives the position.
 * setTopics swaps the list and rebinds all rows.
 */
package com.prironex.android.adapter.home_menu;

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
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeTitleAdapter extends RecyclerView.Adapter<HomeTitleAdapter.Holder> {
    private List<String> topics;

    private Context context;
    private OnPolishItemEvent onPolishItemEvent;

    /**
     * Every item view ever created, in creation order, filled by the Holder constructor.
     */
    private List<View> viewList;
    private int selectedPosition = 0;


    public HomeTitleAdapter(Context context, List<String> topics) {
        this.context = context;
        this.topics = topics;
        this.viewList = new ArrayList<>();
    }

    /**
     * selectedPosition is kept, so the same index stays selected in the new list.
     */
    public void setTopics(List<String> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_topic, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // topics must be non-null and cover the position.
        String title = topics.get(position);
        holder.polish_suggestion_title.setText(title);
        // Only the selected row, row 0 at first, is bold and coloured.
        if (position == selectedPosition) {
            holder.polish_suggestion_line.setVisibility(View.VISIBLE);
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            holder.polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.polish_suggestion_line.setVisibility(View.GONE);
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Change must run before the tapped row is styled, or the reset would grey that
                // row again.
                Change(position);
                // Recorded so that later binds, for example after scrolling back, restyle the same
                // row.
                selectedPosition = position;
                holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                holder.polish_suggestion_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.polish_suggestion_line.setVisibility(View.VISIBLE);
                // A listener must be registered through setOnClickListener before any row is
                // clicked.
                onPolishItemEvent.onItemClick(position);
            }
        });
    }

    /**
     * Resets the colour, underline and typeface of every view created so far, including off-screen
     * ones.
     */
    public void Change(int position) {
        // Walks views by creation order, not by adapter position, so detached views kept in the
        // list are also greyed.
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            ((TextView) view.findViewById(R.id.polish_suggestion_title)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((TextView) view.findViewById(R.id.polish_suggestion_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.findViewById(R.id.polish_suggestion_line).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout polish_container;
        TextView polish_suggestion_title;
        View polish_suggestion_line;


        public Holder(@NonNull View itemView) {
            super(itemView);
            // Registers each newly created item view for Change to reset.
            viewList.add(itemView);
            polish_container = (LinearLayout) itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = (TextView) itemView.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_line = itemView.findViewById(R.id.polish_suggestion_line);
        }
    }

    public interface OnPolishItemEvent {
        void onItemClick(int layoutPosition);
    }

}
