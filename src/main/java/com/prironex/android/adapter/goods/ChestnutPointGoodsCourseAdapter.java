/*
 * Shows point-priced goods as single-choice cards, with one card highlighted at a time, and
 * reports each new choice to a listener. selectPosition starts at 0, so the first card is
 * highlighted before any click. Clicking a different card moves selectPosition, rebinds the old
 * and new cards through notifyItemChanged, and then calls the OnPolishItemEvent set through
 * setOnClickListener. Each card shows the goods' points count with "点" and the base goods' pay
 * price divided by 100 with "元" appended.
 */
package com.prironex.android.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.order.BaseGoods;
import com.prironex.android.model.order.ChestnutPointsGoods;

import java.util.ArrayList;
import java.util.List;

public class ChestnutPointGoodsCourseAdapter extends RecyclerView.Adapter<ChestnutPointGoodsCourseAdapter.Holder> {

    private Context context;
    private List<ChestnutPointsGoods> chestnutPointsGoods;
    private List<View> viewList;
    /**
     * Index of the highlighted card. setChestnutPointsGoods does not reset it, so after the list
     * is replaced the same index stays highlighted, or no card is if the new list is shorter.
     */
    private int selectPosition = 0;

    public ChestnutPointGoodsCourseAdapter(Context context) {
        this.context = context;
        // The list starts empty rather than null, so the adapter shows zero cards before data
        // arrives; getItemCount also handles a null list passed to the setter.
        this.chestnutPointsGoods = new ArrayList<>();
        this.viewList = new ArrayList<>();
    }

    public void setChestnutPointsGoods(List<ChestnutPointsGoods> chestnutPointsGoods) {
        this.chestnutPointsGoods = chestnutPointsGoods;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chestnutpoint_goods, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position comes from RecyclerView within getItemCount. A null goods entry, or one without
        // base goods, returns early and leaves a recycled card exactly as last bound, including
        // its click listener.
        ChestnutPointsGoods chestnutPointsGood = chestnutPointsGoods.get(position);
        if (chestnutPointsGood == null) {
            return;
        }
        BaseGoods baseGoods = chestnutPointsGood.getBaseGoods();
        if (baseGoods == null) {
            return;
        }
        // The selected card gets the filled background and white text; others get the bordered
        // background with green price text and grey original price.
        if (position == selectPosition) {
            holder.item_chestnut_point_container.setBackground(context.getResources().getDrawable(R.drawable.bg_0ebd8d_15));
            holder.item_chestnut_point_price.setTextColor(context.getResources().getColor(R.color.white));
            holder.item_chestnut_point_price_unit.setTextColor(context.getResources().getColor(R.color.white));
            holder.item_chestnut_point_price_orgin.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.item_chestnut_point_container.setBackground(context.getResources().getDrawable(R.drawable.bg_dedede_border_15));
            holder.item_chestnut_point_price.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            holder.item_chestnut_point_price_unit.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            holder.item_chestnut_point_price_orgin.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        // Concatenating with an empty string turns the points value into display text.
        holder.item_chestnut_point_price.setText(chestnutPointsGood.getChestnutPoints() + "");
        holder.item_chestnut_point_price_unit.setText("点");
        // Dividing by the float 100f keeps the fraction. A pay price of 1990 shows "19.9元", and
        // 2000 shows "20.0元".
        holder.item_chestnut_point_price_orgin.setText(baseGoods.getPayPrice()/100f + "元");
        holder.item_chestnut_point_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the card that is already selected changes nothing and does not notify
                // the listener.
                if (selectPosition == position) {
                    return;
                }
                // The old index is saved before it is overwritten so both cards get rebound. For
                // example, with 0 selected, tapping 2 rebinds 0 as unselected and 2 as selected,
                // then reports 2.
                int temp = selectPosition;
                selectPosition = position;
                notifyItemChanged(temp);
                notifyItemChanged(selectPosition);
                // The listener is called after the rebinds are queued and receives the position
                // captured at bind time.
                onPolishItemEvent.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (chestnutPointsGoods == null) {
            return 0;
        }
        return chestnutPointsGoods.size();
    }

    private OnPolishItemEvent onPolishItemEvent;

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout item_chestnut_point_container;
        TextView item_chestnut_point_price;
        TextView item_chestnut_point_price_unit;
        TextView item_chestnut_point_price_orgin;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Each created card view is appended here and is not removed by this class.
            viewList.add(itemView);
            item_chestnut_point_container = itemView.findViewById(R.id.item_chestnut_point_container);
            item_chestnut_point_price = itemView.findViewById(R.id.item_chestnut_point_price);
            item_chestnut_point_price_unit = itemView.findViewById(R.id.item_chestnut_point_price_unit);
            item_chestnut_point_price_orgin = itemView.findViewById(R.id.item_chestnut_point_price_orgin);
        }
    }
}
