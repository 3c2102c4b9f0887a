/*
 * Lists polish titles. Tapping a row selects it and opens its polish_tool panel, and tapping the
 * selected row again folds the panel away or opens it again. SelectedPosition starts at -1, and
 * every bind draws the row grey with the panel hidden, so a selected row that is rebound shows
 * collapsed. Selecting a new row runs Change over every recorded view to collapse them all, then
 * opens the tapped row and reports it through OnPolishItemEvent; toggling the selected row only
 * calls the optional polishAdapterListener2 show or hide. For example, tapping row 2 from the
 * start opens it and reports 2, tapping it again hides it, and a third tap shows it again without
 * reporting.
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
import com.prironex.android.listener.polishAdapterListener2;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.polish.polish;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class polishAdapter2 extends RecyclerView.Adapter<polishAdapter2.Holder> {
    private Context context;

    /**
     * Stays null when the two-argument constructor is used, which is why every call on it is
     * guarded.
     */
    private polishAdapterListener2 listener2;
    private List<polish> polishes;

    /**
     * -1 matches no row, so nothing is selected until the first tap.
     */
    private int SelectedPosition = -1;
    private OnPolishItemEvent onPolishItemEvent;

    /**
     * Filled by the Holder constructor with every inflated row view and never trimmed here; Change
     * walks all of it.
     */
    private List<View> viewList;

    public polishAdapter2(Context context, List<polish> polishes) {
        this.context = context;
        this.polishes = polishes;
        viewList = new ArrayList<>();
    }

    public polishAdapter2(Context context, List<polish> polishes, polishAdapterListener2 listener2) {
        this.context = context;
        this.polishes = polishes;
        viewList = new ArrayList<>();
        this.listener2 = listener2;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grammar_polish_suggestion2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        polish polish = polishes.get(position);
        holder.polish_suggestion_title.setText(polish.getTitle());
        // Each bind resets the title to color_999999 and hides the panel, whatever
        // SelectedPosition holds.
        holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        holder.polish_tool.setVisibility(View.GONE);
        //Set Click
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                // A repeat tap on the selected row only flips its panel and title colour; it does
                // not fire onItemClick.
                if (SelectedPosition == position) {
                    if (holder.polish_tool.getVisibility() == View.VISIBLE){
                        if (listener2!=null){
                            listener2.hide();
                        }
                        holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
                        holder.polish_tool.setVisibility(View.GONE);
                    }else {
                        if (listener2!=null){
                            listener2.show();
                        }
                        holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                        holder.polish_tool.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listener2!=null){
                        listener2.show();
                    }
                    SelectedPosition = position;
                    // Collapsing every recorded row first leaves the tapped row as the only open
                    // panel once the next two lines run.
                    Change(position);
                    holder.polish_tool.setVisibility(View.VISIBLE);
                    holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                    // Called without a null check, so setOnClickListener must be called before the
                    // first tap on an unselected row.
                    onPolishItemEvent.onItemClick(position);
                }
            }
        });
    }

    /**
     * Walks every view this adapter has ever inflated, not only the visible rows, resets the
     * title colour and hides the tool panel.
     */
    public void Change(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            TextView polish_suggestion_title = view.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            View polish_tool = view.findViewById(R.id.polish_tool);
            polish_tool.setVisibility(View.GONE);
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
        View polish_tool;

        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            polish_container = (LinearLayout) itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = (TextView) itemView.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_line = itemView.findViewById(R.id.polish_suggestion_line);
            polish_tool = itemView.findViewById(R.id.polish_tool);
            // Same once-per-holder font choice, here between s17 and s14, applied in pixels as
            // getDimension returns them.
            if (DataCenter.getInstance().isFontBig()) {
                polish_suggestion_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                polish_suggestion_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimension(R.dimen.s14));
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
