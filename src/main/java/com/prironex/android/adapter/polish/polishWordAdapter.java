/*
 * Works like a single-choice tab strip of polish titles using item_grammar_polish_suggestion2
 * rows. A tap is refused while AudioRecorder reports a recording in progress, and a tap on the
 * already selected row is ignored. Any other tap calls listener2.show, stores the new index, greys
 * every recorded title through Change, opens the tapped row's polish_tool, turns its title green,
 * and reports the index through OnPolishItemEvent. Binding colours the row matching
 * SelectedPosition green, treating row 0 as selected while no choice exists. Both callbacks are
 * invoked without null checks, so listener2 must be non-null and setOnClickListener must have been
 * called before a qualifying tap.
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
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class polishWordAdapter extends RecyclerView.Adapter<polishWordAdapter.Holder> {



    private Context context;

    private polishAdapterListener2 listener2;
    private List<polish> polishes;

    /**
     * -1 means no choice yet; the bind step replaces it with 0 once row 0 is bound.
     */
    private int SelectedPosition = -1;
    private OnPolishItemEvent onPolishItemEvent;

    /**
     * Receives every inflated row from the Holder constructor and keeps it; Change walks all of
     * them, visible or not.
     */
    private List<View> viewList;


    public polishWordAdapter(Context context, List<polish> polishes, polishAdapterListener2 listener2) {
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
        holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        //Set Click
        holder.polish_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                // Checked before the selection test, so during a recording even an unselected row
                // keeps its old look and no callback runs; the user only gets a short toast.
                if (AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(context,"正在录制中");
                    return;
                }

                // A repeat tap leaves the selected row's panel and colour exactly as they are.
                if (SelectedPosition==position)return;

                    listener2.show();
                    SelectedPosition = position;
                    // Resets title colours only; panels opened by earlier taps are not hidden
                    // here.
                    Change(position);
                    holder.polish_tool.setVisibility(View.VISIBLE);
                    holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                    onPolishItemEvent.onItemClick(position);

            }
        });

        // Overrides the grey set at the top of this method. Binding row 0 before any selection
        // marks it selected, so the first tap on it is ignored.
        if (position == SelectedPosition || (SelectedPosition == -1 && position == 0)){
            SelectedPosition = position;
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
        }else {
            holder.polish_suggestion_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }


    /**
     * The position argument is not read; every recorded title goes back to color_999999.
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
        View polish_suggestion_line;
        View polish_tool;

        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            polish_container = (LinearLayout) itemView.findViewById(R.id.polish_container);
            polish_suggestion_title = (TextView) itemView.findViewById(R.id.polish_suggestion_title);
            polish_suggestion_line = itemView.findViewById(R.id.polish_suggestion_line);
            polish_tool = itemView.findViewById(R.id.polish_tool);
            // Font size is fixed per holder at creation: s17 when DataCenter reports big fonts,
            // otherwise s14, applied as pixels.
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
