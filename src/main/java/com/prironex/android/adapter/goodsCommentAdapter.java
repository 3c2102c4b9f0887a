/*
 * Binds a list of goods comments into item_goods_comment rows. Each row shows a circle-cropped
 * avatar, the commenter's nickname, the comment text, and a formatted date followed by a fixed
 * suffix. The list given to the constructor or to refreshData is held by reference. That list must
 * not be null, because getItemCount and onBindViewHolder use it without any check.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prironex.android.R;
import com.prironex.android.model.order.GoodsComment;
import com.prironex.android.utils.TimeUtils;

import java.util.List;

public class goodsCommentAdapter extends RecyclerView.Adapter<goodsCommentAdapter.Holder>{
    private Context mContext;
    private List<GoodsComment> goodsComments;
    public goodsCommentAdapter(Context mContext, List<GoodsComment> goodsComments){
        this.mContext=mContext;
        this.goodsComments=goodsComments;
    }
    /**
     * Replaces the list reference and rebinds every row, since the new list may differ in size and
     * order.
     */
    public void refreshData(List<GoodsComment> goodsComments){
        this.goodsComments=goodsComments;
        notifyDataSetChanged();
    }
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        // There is no bounds or null check: a null element throws as soon as its fields are read.
        GoodsComment goodsComment=goodsComments.get(position);
        Glide.with(mContext)
                .load(goodsComment.getUserAvatarUrl())
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                .into(holder.item_comment_portrait);
        holder.item_comment_user_name.setText(goodsComment.getUserNickname());
        holder.item_comment_content.setText(goodsComment.getContent());
        // getCreatedAt is formatted by TimeUtils.getDateToString2, and the fixed text is appended
        // right after it with no separator.
        String dateText= TimeUtils.getDateToString2(goodsComment.getCreatedAt())+"升级会员";
        holder.item_comment_date.setText(dateText);
    }

    @Override
    public int getItemCount() {
        return goodsComments.size();
    }

    public  interface OnMakeItemEvent {
        void onItemClick(int posion);
    }

    /**
     * Finds the container and the four content views once per inflated row, so binding never
     * searches the row again.
     */
    class Holder extends RecyclerView.ViewHolder {

        LinearLayout goods_comment_container;
        ImageView item_comment_portrait;
        TextView item_comment_user_name;
        TextView item_comment_date;
        TextView item_comment_content;

        public Holder(View root) {
            super(root);
            goods_comment_container=root.findViewById(R.id.goods_comment_container);
            item_comment_portrait = root.findViewById(R.id.item_comment_portrait);
            item_comment_user_name= root.findViewById(R.id.item_comment_user_name);
            item_comment_date = root.findViewById(R.id.item_comment_date);
            item_comment_content = root.findViewById(R.id.item_comment_content);
        }
    }
}
