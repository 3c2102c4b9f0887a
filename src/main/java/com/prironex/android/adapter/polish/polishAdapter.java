/*
 * Shows a list of polish titles as tappable rows, in which at most one row is drawn as selected:
 * black text with its underline view shown. The other rows use color_50000000 with the underline
 * gone. The selected index lives in selectedPosition and is read at bind time. A tap restyles
 * views directly instead of asking the RecyclerView to rebind: it first resets every row recorded
 * in viewList through Change, then styles the tapped holder. The tap is then reported through
 * OnPolishItemEvent, which must be registered with setOnClickListener before the first tap.
 */
package com.prironex.android.adapter.polish;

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
import com.prironex.android.model.polish.polish;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class polishAdapter extends RecyclerView.Adapter<polishAdapter.Holder> {



    private Context context;
    /**
     * Kept by reference, so getItemCount and each bind read the list as it stands at that moment.
     */
    private List<polish> polishes;

    private OnPolishItemEvent onPolishItemEvent;

    /**
     * Starts at 0, so the first row is drawn as selected before any tap; with an empty list no row
     * matches it.
     */
    private int selectedPosition = 0;

    /**
     * Holds one entry per inflated row view, added in the Holder constructor. Nothing here removes
     * entries, so it also covers rows that are off screen or waiting for reuse.
     */
    private List<View> viewList;
    public polishAdapter(Context context, List<polish> polishes) {
        this.context = context;
        this.polishes = polishes;
        viewList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grammar_polish_suggestion, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        polish polish = polishes.get(position);
        holder.polish_suggestion_title.setText(polish.getTitle());

        // Only the selected row (row 0 until a tap) gets the underline at bind time; every other
        // row gets the dimmed title colour.
        if (position == selectedPosition) {
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.black));
            holder.polish_suggestion_line.setVisibility(View.VISIBLE);
        }else {
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_50000000));
            holder.polish_suggestion_line.setVisibility(View.GONE);
        }

        //Set Click
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.FastClick reports as too quick are dropped before any state
                // changes.
                if (ClickUtil.FastClick()) return;

                // Resetting every recorded row first leaves the tapped row as the only highlighted
                // one after the next lines; Change does not read its position argument.
                Change(position);
                // Stored so that later binds, for example after scrolling, draw the selection on
                // this row again.
                selectedPosition = position;
                holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.black));
                holder.polish_suggestion_line.setVisibility(View.VISIBLE);

                // Reports the bound position only after the new styling has been applied.
                onPolishItemEvent.onItemClick(position);
            }
        });
    }

    /**
     * Returns every row in viewList to the unselected look, whether or not it is on screen.
     */
    public void Change(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            TextView polish_suggestion_title = view.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_50000000));
            View polish_suggestion_line = view.findViewById(R.id.polish_suggestion_line);
            polish_suggestion_line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return polishes.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout polish_container;
        TextView polish_suggestion_title;
        View polish_suggestion_line;
        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            polish_container = (LinearLayout)itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = (TextView)itemView.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_line = itemView.findViewById(R.id.polish_suggestion_line);
            // The font setting is read once per holder, so a change to it only reaches holders
            // created afterwards. getDimension returns pixels, hence COMPLEX_UNIT_PX.
            if(DataCenter.getInstance().isFontBig()) {
                polish_suggestion_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimension(R.dimen.s16));
            }else {
                polish_suggestion_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimension(R.dimen.s13));
            }
        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }

}
