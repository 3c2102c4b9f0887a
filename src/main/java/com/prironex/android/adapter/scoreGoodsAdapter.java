/*
 * Lists points-mall goods as rows with a circular image, name, description and price, and passes a
 * tapped row's goods to the hosting StoreActivity for exchange. setData replaces the list as a
 * whole and refreshes every row. The constructor casts its context to StoreActivity, so only that
 * activity can host this adapter.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.store.StoreActivity;
import com.prironex.android.model.market.PointsMallGoods;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class scoreGoodsAdapter extends RecyclerView.Adapter<scoreGoodsAdapter.HolderWord> {

    private int totalCount;
    private List<PointsMallGoods> goodsList;
    /**
     * Receives the root view of every holder that is created.
     */
    private List<View> viewList = new ArrayList<>();
    private StoreActivity activity;
    private Gson gson;

    public scoreGoodsAdapter(Context context, List<PointsMallGoods> goodsList) {
        this.goodsList = goodsList;
        // Throws ClassCastException if the context is not a StoreActivity.
        this.activity = (StoreActivity) context;
        this.gson = new Gson();
    }

    public void setData(List<PointsMallGoods> goodsList) {
        this.goodsList = goodsList;
        // Full refresh, since the new list may differ in length and order from the old one.
        notifyDataSetChanged();
    }

    @Override
    public HolderWord onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderWord(LayoutInflater.from(activity).inflate(R.layout.item_score_goods, parent, false));
    }


    @Override
    public void onBindViewHolder(HolderWord holder, int position) {
        // Returns on a null list or a position past its end, leaving the holder as it was.
        if (goodsList == null || goodsList.size() <= position) {
            return;
        }
        PointsMallGoods goods = goodsList.get(position);
        // An empty or null URL skips loading and clears the image view.
        if (!TextUtils.isEmpty(goods.getImageUrl())){
            Glide.with(activity).load(goods.getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.score_goods_img);
        } else {
            // Cancels any load still pending for this recycled view, so an earlier row's image
            // cannot arrive after the new row is bound, then clears what the view shows.
            Glide.with(activity).clear(holder.score_goods_img);
            holder.score_goods_img.setImageDrawable(null);
        }
        holder.score_goods_name.setText(goods.getName());
        holder.score_goods_name.setText(goods.getName());
        holder.score_goods_description.setText(goods.getDescription());
        // Shows the price after a leading " x", e.g. a price of 50 reads " x50".
        holder.score_goods_count.setText(" x"+goods.getPrice());
        holder.score_goods_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result drops this tap as a too-rapid repeat.
                if (ClickUtil.FastClick()) {
                    return;
                }

                // goods is the item captured at bind time, so the exchange concerns the row as it
                // was last bound.
                activity.showExchange(goods);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (goodsList == null || goodsList.size() <= 0) {
            return 0;
        }
        return goodsList.size();
    }


    class HolderWord extends RecyclerView.ViewHolder {
        ImageView score_goods_img;
        TextView score_goods_name;
        TextView score_goods_description;
        TextView score_goods_count;
        Button score_goods_btn;

        public HolderWord(View itemView) {
            super(itemView);
            viewList.add(itemView);
            score_goods_img = (ImageView) itemView.findViewById(R.id.score_goods_img);
            score_goods_name = (TextView) itemView.findViewById(R.id.score_goods_name);
            score_goods_description = (TextView) itemView.findViewById(R.id.score_goods_description);
            score_goods_count = (TextView) itemView.findViewById(R.id.score_goods_count);
            score_goods_btn = (Button) itemView.findViewById(R.id.score_goods_btn);
        }
    }
}
