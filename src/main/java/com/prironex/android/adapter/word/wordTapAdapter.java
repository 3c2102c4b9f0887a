/*
 * Shows polish items as tabs: the selected tab has a colored title and a visible underline, and
 * the others are grey with the underline hidden. onBindViewHolder draws the state from
 * polish.isSelected(). A tap calls Change to grey out every recorded row view, highlights the
 * tapped holder, and then reports the position to OnPolishItemEvent. The tap changes only the
 * views, not the model, so a later rebind draws whatever isSelected() returns at that time. A
 * listener has to be set before the first tap.
 */
package com.prironex.android.adapter.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.polish.polish;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class wordTapAdapter extends RecyclerView.Adapter<wordTapAdapter.Holder> {

    private Context context;

    private List<polish> polishes;

    /**
     * Holds every row view any holder was created with, so Change can reset rows that are
     * currently bound to other positions.
     */
    private List<View> viewList;

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout polish_container;
        TextView polish_suggestion_title;
        View polish_suggestion_line;

        public Holder(View itemView) {
            super(itemView);
            viewList.add(itemView);
            polish_container = itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = itemView.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_line = itemView.findViewById(R.id.polish_suggestion_line);
        }
    }

    public wordTapAdapter(Context context, List<polish> polishes) {
        this.context = context;
        this.polishes = polishes;
        viewList = new ArrayList<>();
    }

    @Override
    public wordTapAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_word_tap, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        polish polish = polishes.get(position);
        holder.polish_suggestion_title.setText(polish.getTitle());

        // Both branches set the color and the underline, so a recycled holder does not carry over
        // a previous tab's selection.
        if ( polish.isSelected()) {
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            holder.polish_suggestion_line.setVisibility(View.VISIBLE);
        } else {
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.polish_suggestion_line.setVisibility(View.GONE);
        }

        // When ClickUtil.FastClick() returns true, the tap is dropped before any view changes.
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // The reset has to run first. Otherwise the loop in Change would also grey out the
                // row that was just highlighted.
                Change(position);

                holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                holder.polish_suggestion_line.setVisibility(View.VISIBLE);
                // Reports the position captured when this holder was last bound.
                onPolishItemEvent.onItemClick(position);
            }
        });
    }


    // Resets every created item view to the unselected look.
    public void Change(int index) {

        // Each recorded view was inflated from item_word_tap, the same layout in which the holder
        // finds both ids, so the lookups find their views.
        for (int i = 0; i < viewList.size(); i++) {

            View view = viewList.get(i);
            ((TextView) (view.findViewById(R.id.polish_suggestion_title))).setTextColor(context.getResources().getColor(R.color.color_666666));
            view.findViewById(R.id.polish_suggestion_line).setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return polishes.size();
    }

    private OnPolishItemEvent onPolishItemEvent;

    public interface OnPolishItemEvent {
        void onItemClick(int index);
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

}
