/*
 * Shows VIP membership goods as a single-choice list with name, price, an optional struck-through
 * original price, a discount label and rank icons. Selection is kept in each item's ischecked
 * flag: a tap clears the flag on all goods, sets it on the tapped item, redraws every row and then
 * reports the position to the goodsClick listener. The checked flag controls the row background,
 * the checkbox, and whether the discount label can show. The list is used without null checks, so
 * it must be non-null before the adapter is bound.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.listener.goodsClick;
import com.prironex.android.model.order.BaseGoods;
import com.prironex.android.utils.ClickUtil;

import java.util.List;

public class vipGoodsAdapter extends RecyclerView.Adapter<vipGoodsAdapter.Holder> {

    private List<BaseGoods> goodsList;
    private goodsClick goodsClick;
    private Context mContext;

    /**
     * Listener called after a tap has updated the selection; it receives the tapped position.
     */
    public void setGoodsListener(com.prironex.android.listener.goodsClick goodsClick) {
        this.goodsClick = goodsClick;
    }

    public vipGoodsAdapter(Context context, List<BaseGoods> goodsList) {
        mContext = context;
        this.goodsList = goodsList;
    }

    /**
     * Replaces the list and redraws every row; the new list's ischecked flags decide which row is
     * selected.
     */
    public void refreshData(List<BaseGoods> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_goods, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        BaseGoods goods = goodsList.get(position);

        holder.item_vip_goods_name.setText(goods.getName());
        // Prices are divided by 100 for display; the 100f divisor makes this a float division,
        // e.g. a pay price of 2990 shows as ¥29.9.
        holder.item_vip_goods_price.setText("¥" + goods.getPayPrice() / 100f);

        if (goods.isIschecked()) {
            // The discount label shows only for the checked item, and only when its pay price
            // differs from its original price.
            if (goods.getPayPrice() == goods.getOriginalPrice()) {
                holder.item_vip_goods_limit_container.setVisibility(View.GONE);
            } else {
                try {
                    double payPrice = Double.valueOf(goods.getPayPrice());
                    double originalPrice = Double.valueOf(goods.getOriginalPrice());
                    // The discount is a truncated percentage of the original price, e.g. a pay
                    // price of 2990 and an original price of 3990 give 74.94, so i is 74.
                    int i = (int) (payPrice / originalPrice * 100);
                    holder.item_vip_goods_limit.setText("限时" + i + "折");
                } catch (Exception e) {

                }
                holder.item_vip_goods_limit_container.setVisibility(View.VISIBLE);
            }
            // Rank 1 shows both fire icons; rank 2 shows only the first.
            if (goods.getRank() == 1) {
                holder.item_vip_goods_fire1.setVisibility(View.VISIBLE);
                holder.item_vip_goods_fire2.setVisibility(View.VISIBLE);
            } else if (goods.getRank() == 2) {
                holder.item_vip_goods_fire1.setVisibility(View.VISIBLE);
            }

        } else {
            holder.item_vip_goods_limit_container.setVisibility(View.GONE);
        }

        // The original price appears, struck through, only when it differs from the pay price.
        if (goods.getPayPrice() == goods.getOriginalPrice()) {
            holder.item_vip_goods_price_origin.setVisibility(View.GONE);
        } else {
            holder.item_vip_goods_price_origin.setVisibility(View.VISIBLE);
            holder.item_vip_goods_price_origin.setText("¥" + goods.getOriginalPrice() / 100);
            holder.item_vip_goods_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (goods.getRank() == 1) {
            holder.item_vip_goods_fire1.setVisibility(View.VISIBLE);
            holder.item_vip_goods_fire2.setVisibility(View.VISIBLE);
        } else if (goods.getRank() == 2) {
            holder.item_vip_goods_fire1.setVisibility(View.VISIBLE);
        }

        holder.item_vip_goods_container.setBackground(goods.isIschecked() ? mContext.getResources().getDrawable(R.drawable.bg_white_22_0ebd8d) : mContext.getResources().getDrawable(R.drawable.bg_white_22));

        holder.item_vip_goods_checkbox.setChecked(goods.isIschecked());

        holder.item_vip_goods_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Clears every flag first, so exactly one item in the list is checked after the
                // tap.
                for (BaseGoods goods : goodsList) {
                    goods.setIschecked(false);
                }
                // position is the value captured when this row was bound.
                goodsList.get(position).setIschecked(true);
                // A full refresh, because the previously checked row, wherever it is, must also be
                // redrawn as unchecked.
                notifyDataSetChanged();
                // Runs after the flags are updated, so the listener sees the new selection; it
                // must be set with setGoodsListener before any tap.
                goodsClick.onGoodsClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView item_vip_goods_limit;
        RelativeLayout item_vip_goods_container;
        TextView item_vip_goods_name;
        TextView item_vip_goods_price;
        TextView item_vip_goods_price_origin;
        CheckBox item_vip_goods_checkbox;
        ImageView item_vip_goods_fire2;
        ImageView item_vip_goods_fire1;
        LinearLayout item_vip_goods_limit_container;

        public Holder(View itemView) {
            super(itemView);
            item_vip_goods_limit = (TextView) itemView.findViewById(R.id.item_vip_goods_limit);
            item_vip_goods_container = (RelativeLayout) itemView.findViewById(R.id.item_vip_goods_container);
            item_vip_goods_name = (TextView) itemView.findViewById(R.id.item_vip_goods_name);
            item_vip_goods_price = (TextView) itemView.findViewById(R.id.item_vip_goods_price);
            item_vip_goods_price_origin = (TextView) itemView.findViewById(R.id.item_vip_goods_price_origin);
            item_vip_goods_checkbox = (CheckBox) itemView.findViewById(R.id.item_vip_goods_checkbox);
            item_vip_goods_fire1 = (ImageView) itemView.findViewById(R.id.item_vip_goods_fire1);
            item_vip_goods_fire2 = (ImageView) itemView.findViewById(R.id.item_vip_goods_fire2);
            item_vip_goods_limit_container = (LinearLayout) itemView.findViewById(R.id.item_vip_goods_limit_container);
        }
    }


    public interface OnMakeItemEvent {
        void onItemClick(int index);
    }


}
