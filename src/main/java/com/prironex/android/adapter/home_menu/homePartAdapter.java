/*
 * Shows a list of parts where the selected row has green text and no background. The rows just
 * below and just above it get grey drawables rounded at the top and at the bottom. Binds derive
 * these backgrounds from selectedPosition. A click instead restyles views directly: resetView
 * flattens every view in viewList, the neighbours are rounded, and the previously selected part is
 * marked checked. Then the selection moves and the registered listener receives the position.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.homemenu.partItem;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class homePartAdapter extends RecyclerView.Adapter<homePartAdapter.Holder> {

    private List<partItem> parts;
    private Context context;
    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Item views in creation order. The click code looks up neighbours by index in this list.
     */
    private List<View> viewList;
    /**
     * Row 0 is selected at start; the bind code rounds the rows next to the selected position.
     */
    private int selectedPosition = 0;
    public homePartAdapter(Context context, List<partItem> parts) {
        this.context = context;
        viewList = new ArrayList<>();
        this.parts = parts;
    }

    /**
     * selectedPosition is kept across the swap, and notifyDataSetChanged rebinds every row.
     */
    public void setParts(List<partItem> parts) {
        this.parts = parts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_sub_topic, parent, false);
        return new homePartAdapter.Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        partItem part = parts.get(position);
        // A null entry leaves the row's views exactly as they were last bound.
        if (part == null) {
            return;
        }
        holder.sub_topic_title.setText(part.getName());
        // The bind mirrors the current selection. The row directly below it is top-rounded, the
        // row directly above it is bottom-rounded, and every other row is flat grey.
        if (position == selectedPosition) {
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            // With the background cleared, the selected row shows whatever is behind it.
            holder.sub_topic_container.setBackground(null);
        }else if(position == selectedPosition + 1) {
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
        }
        else if (position == selectedPosition - 1) {
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
        }
        else{
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.sub_topic_container.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
        }
        holder.sub_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                // Tapping the already selected row does nothing and does not reach the listener.
                if (selectedPosition == position) return;
                // Any exception while restyling the neighbours, such as an index past the end of
                // viewList, is caught and ignored, so the selection change below still happens.
                try {
                    resetView();
                    // The row above the tapped one gets the bottom-rounded drawable.
                    if (position - 1 >= 0) {
                        View preView = viewList.get(position - 1);
                        setBottom(preView);
                    }
                    // Both branches top-round the next row; together they cover every case where a
                    // next row exists. Example with 5 parts: tapping 3 takes the first branch,
                    // tapping 2 the second, and tapping 4 neither.
                    if (position + 1 == parts.size() - 1) {//下一项为最后一项
                        View nextView = viewList.get(position + 1);
                        setTop(nextView);
                    } else if (position + 1 < parts.size() - 1) {
                        View nextView = viewList.get(position + 1);
                        setTop(nextView);
                    }

                } catch (Exception e) {
                }
                //将上一个选中项标记为已选过
                if (selectedPosition < parts.size() && !parts.get(selectedPosition).isChecked()) {
                    parts.get(selectedPosition).setChecked(true);
                }
                selectedPosition = position;
                // The tapped row is styled directly, after resetView, so it ends up green with no
                // background.
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                holder.sub_topic_container.setBackground(null);
                // A listener must be registered through setOnClickListener before any click.
                onPolishItemEvent.onItemClick(position);
            }
        });

    }

    /**
     * Clears any drawable, then sets the flat grey colour.
     */
    private void setFull(View view) {
        view.findViewById(R.id.sub_topic_container).setBackground(null);
        view.findViewById(R.id.sub_topic_container).setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
    }

    private void setTop(View view) {
        view.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
    }

    private void setBottom(View view) {
        view.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
    }

    private void setBoth(View view) {
        view.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_top_22));
    }

    /**
     * Returns every tracked view to the unselected look. The last entry in viewList is
     * bottom-rounded and the others are flat grey. Each view also shows its title and hides its
     * image, shadow and image-text views.
     */
    private void resetView() {
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (i == viewList.size() - 1) {
                view.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
            } else {
                view.findViewById(R.id.sub_topic_container).setBackground(null);
                view.findViewById(R.id.sub_topic_container).setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
            }
            ((TextView) view.findViewById(R.id.sub_topic_title)).setTextColor(context.getResources().getColor(R.color.color_999999));
            view.findViewById(R.id.sub_topic_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.sub_topic_img).setVisibility(View.GONE);
            view.findViewById(R.id.sub_topic_img_shadow).setVisibility(View.GONE);
            view.findViewById(R.id.sub_topic_img_txt).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.parts.size();
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only ever bound to the position
        // it was created for.
        return position;
    }

    class Holder extends RecyclerView.ViewHolder {

        //子项目布局
        RelativeLayout sub_topic_container;
        TextView sub_topic_title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Registers each newly created item view for resetView and the neighbour lookups.
            viewList.add(itemView);
            sub_topic_container = (RelativeLayout) itemView.findViewById(R.id.sub_topic_container);
            sub_topic_title = (TextView) itemView.findViewById(R.id.sub_topic_title);
        }
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);

    }
}
