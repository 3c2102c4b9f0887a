/*
 * Feeds a carousel banner with drawable resource ids. onCreateHolder builds one full-size page per
 * holder, and onBindView puts the id for the current position into that page's image.
 */
package com.prironex.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.youth.banner.adapter.BannerAdapter

class BannerCommonImageAdapter(imageUrls: List<Int?>, val context: Context) :
    BannerAdapter<Int?, BannerCommonImageAdapter.ImageHolder?>(imageUrls) {
    override fun onBindView(
        holder: ImageHolder?,
        data: Int?,
        position: Int,
        size: Int
    ) {
        // A null entry returns without touching the holder, so that page keeps whatever image it
        // last showed.
        val imageResId = data ?: return
        holder?.imageView?.setImageResource(imageResId)
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_banner_common_image, parent, false)
        // Replaces whatever layout params the inflated root had, so each page fills the banner in
        // both directions.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ImageHolder(view)
    }

    class ImageHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The image view is looked up once per holder, not on every bind.
         */
        var imageView: ImageView = view.findViewById(R.id.img)
    }
}
