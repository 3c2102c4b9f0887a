/*
 * Fills banner carousel pages with bundled help images chosen by each Banner's type, without
 * loading anything from the network. Each holder is a plain ImageView sized to fill its page.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class bannerHelpAdapter extends BannerAdapter<Banner, bannerHelpAdapter.BannerViewHolder> {
    private Context mContext;

    public bannerHelpAdapter(List<Banner> mDatas, Context context) {
        super(mDatas);
        mContext = context;
    }

    //此方法用于初始化BannerViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Views are built in code, one full-page ImageView per holder.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    @Override
    public void onBindView(BannerViewHolder holder, Banner data, int position, int size) {
        // Types 1 to 5 select help1 to help5; any other type leaves the view's current background
        // unchanged.
        switch (data.getType()){
            case 1:
                // The image is set as the background, so it is stretched to the view's bounds and
                // the CENTER_CROP scale type does not apply to it.
                holder.imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.help1));
                break;
            case 2:
                holder.imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.help2));
                break;
            case 3:
                holder.imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.help3));
                break;
            case 4:
                holder.imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.help4));
                break;
            case 5:
                holder.imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.help5));
                break;
            default:
                break;
        }

    }


    /**
     * Holds the single ImageView that serves as both the item view and the image target.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
