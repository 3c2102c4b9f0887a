/*
 * Shows a column of topic tabs with exactly one selected row. The selected row has no background
 * and green text. The rows directly above and below it get grey drawables rounded on the side
 * facing it, and all other rows are flat grey, so the selection looks cut out of a grey strip.
 * Clicking an unselected row stores its position, notifies the registered listener and rebinds
 * every row. `setTopics` swaps the list and resets the selection to the first row.
 * `setOnClickListener` must be called before the first click, because the click handler calls the
 * listener without a null check.
 */
package com.prironex.android.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.homemenu.partItem;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;

public class KetLeftTopicAdapter extends RecyclerView.Adapter<KetLeftTopicAdapter.Holder> {

    private Context context;

    private ArrayList<partItem> topics;
    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Index of the selected row; it starts at 0 and is reset to 0 by `setTopics`.
     */
    private int selectedPosition = 0;

    public KetLeftTopicAdapter(Context context, ArrayList<partItem> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setTopics(ArrayList<partItem> topics) {
        this.topics = topics;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ket_or_pet_tip, parent, false);
        return new Holder(itemView);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        partItem topic = topics.get(position);
        if (topic == null) {
            return;
        }
        holder.name.setText(topic.getName());

        // With the first row selected there is no row above it, so only row 1 gets the top-rounded
        // drawable.
        if (selectedPosition == 0) {
            if (position == 0) {
                holder.sub_topic_container.setBackground(null);
            } else if (position == selectedPosition + 1) {
                holder.sub_topic_container.setBackgroundResource(R.drawable.bg_f8f8f8_top_22);
            } else {
                holder.sub_topic_container.setBackgroundResource(R.color.color_f8f8f8);
            }
        } else {
            // Example: with row 2 selected, row 1 gets the bottom-rounded drawable, row 2 none,
            // row 3 the top-rounded one, and rows 0 and 4 onward flat grey.
            if (position == selectedPosition - 1) {
                holder.sub_topic_container.setBackgroundResource(R.drawable.bg_f8f8f8_bottom_22);
            } else if (position == selectedPosition) {
                holder.sub_topic_container.setBackground(null);
            } else if (position == selectedPosition + 1) {
                holder.sub_topic_container.setBackgroundResource(R.drawable.bg_f8f8f8_top_22);
            } else {
                holder.sub_topic_container.setBackgroundResource(R.color.color_f8f8f8);
            }
        }

        if (position == selectedPosition) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        holder.sub_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps and taps on the row that is already selected.
                if (ClickUtil.FastClick() || selectedPosition == position) {
                    return;
                }
                selectedPosition = position;
                // Restyles the tapped row at once. `notifyDataSetChanged` then rebinds all rows,
                // so the neighbours get their rounded backgrounds and every click handler captures
                // a fresh bind-time position.
                holder.name.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                holder.sub_topic_container.setBackground(null);
                onPolishItemEvent.onItemClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    /**
     * Returning the position makes each row its own view type. Holders are therefore never
     * recycled across different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout sub_topic_container;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            sub_topic_container = itemView.findViewById(R.id.sub_topic_container);
        }
    }

    /**
     * Receives the adapter position of a newly selected row.
     */
    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }
}
