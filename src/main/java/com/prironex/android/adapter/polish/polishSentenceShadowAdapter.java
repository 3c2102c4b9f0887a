/*
 * Shows polish titles in item_sentence_shadow_tab rows with one highlighted row, green
 * (color_0EBD8D) against grey (color_999999). Before any tap, row 0 is taken as selected when it
 * is bound. A tap on another row calls listener2.show, stores the new index, greys every recorded
 * row through Change, opens the tapped row's polish_tool, turns its title green, and reports the
 * index through OnPolishItemEvent. A tap on the already selected row does nothing. Both listener2
 * and the item callback are called without null checks, so a non-null listener2 must be passed in
 * and setOnClickListener must be called before the first qualifying tap.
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

public class polishSentenceShadowAdapter extends RecyclerView.Adapter<polishSentenceShadowAdapter.Holder> {



    private Context context;
    private List<polish> polishes;

    private polishAdapterListener2 listener2;

    /**
     * Stays -1 until row 0 is first bound; that first bind sets it to 0.
     */
    private int SelectedPosition = -1;

    private OnPolishItemEvent onPolishItemEvent;

    /**
     * Every row view ever inflated, added by the Holder constructor; Change walks the whole list.
     */
    private List<View> viewList;

    public polishSentenceShadowAdapter(Context context, List<polish> polishes,polishAdapterListener2 listener2) {
        this.context = context;
        this.polishes = polishes;
        viewList = new ArrayList<>();
        this.listener2 = listener2;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sentence_shadow_tab, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        polish polish = polishes.get(position);
        holder.polish_suggestion_title.setText(polish.getTitle());
        // Grey is set first and then overwritten further down for the selected row.
        holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        //Set Click
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                // Re-tapping the selected row makes no callback and changes no styling.
                if (SelectedPosition==position)return;
                listener2.show();
                SelectedPosition = position;
                // Only title colours are reset here; polish_tool panels opened on earlier taps
                // keep their visibility.
                Change(position);
                holder.polish_tool.setVisibility(View.VISIBLE);
                holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                onPolishItemEvent.onItemClick(position);
            }
        });

        // While SelectedPosition is -1 this compares against 0; otherwise it compares against the
        // stored index. Example: before any tap, binding row 0 matches and stores 0, while binding
        // row 3 does not; after a tap on row 3, only row 3 matches.
        if (position == (SelectedPosition == -1 ? 0 : SelectedPosition)){
            SelectedPosition = position;
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
        }else {
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * The position argument is not read; every recorded title is greyed regardless.
     */
    public void Change(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            TextView polish_suggestion_title = view.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public int getItemCount() {
        return polishes.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout polish_container;
        TextView polish_suggestion_title;
        View polish_tool;
        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            polish_container = (LinearLayout)itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = (TextView)itemView.findViewById(R.id.polish_suggestion_title);
            polish_tool = itemView.findViewById(R.id.polish_tool);
            // Font size is chosen once per holder, s17 or s14, in pixels because getDimension
            // returns pixel values.
            if(DataCenter.getInstance().isFontBig()) {
                polish_suggestion_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimension(R.dimen.s17));
            }else {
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
