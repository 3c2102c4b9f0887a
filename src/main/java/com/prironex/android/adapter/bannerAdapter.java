/*
 * Binds banner models to full-size ImageViews in a banner carousel, loading each model's image URL
 * with Glide and rounding its corners by the m12 dimension. Tapping a banner whose link contains
 * "http" opens WebActivity with that link and the banner title; other links do nothing.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.model.banner.Banner;
import com.prironex.android.utils.ClickUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class bannerAdapter extends BannerAdapter<Banner, bannerAdapter.BannerViewHolder> {
    private Context mContext;

    public bannerAdapter(List<Banner> mDatas, Context context) {
        super(mDatas);
        mContext = context;
    }

    //此方法用于初始化BannerViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each holder is a bare ImageView, so the holder needs no layout inflation.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    @Override
    public void onBindView(BannerViewHolder holder, Banner data, int position, int size) {
        // getDimension returns pixels as a float, which is truncated to int for the corner radius.
        // The click listener is replaced on every bind, so a recycled view always acts on the
        // banner it currently shows.
        Glide.with(mContext).load(data.getImageUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.m12)))).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // This is a substring test, so https links and any link containing "http" anywhere
                // are opened.
                if (data.getUrl().contains("http")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebActivity.class);
                    // Link and title are passed as extras under the keys "weburl" and "title".
                    intent.putExtra("weburl", data.getUrl());
                    intent.putExtra("title", data.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
