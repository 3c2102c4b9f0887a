/*
 * Feeds GuidanceItem pages to a Banner. onCreateHolder inflates one page layout per holder,
 * ImageHolder caches its three views, and onBindView fills them for each position. Each page shows
 * its item's image plus an avatar of the current virtual human taken from DataCenter, so every
 * page gets the same avatar.
 */
package com.prironex.android.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LocalDataUtil
import com.prironex.android.utils.player.AIHumanView
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(
    guidanceItems: List<GuidanceItem>,
    val context: Context,
    val owner: LifecycleOwner
) :
    BannerAdapter<GuidanceItem, ImageAdapter.ImageHolder>(guidanceItems) {

    var aiHumanViews: MutableList<AIHumanView> = ArrayList()

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_ai_course_guidance_ai_human, parent, false)
        // ViewPager2, which Banner pages through, requires each page to match its parent in both
        // dimensions, so the inflated params are replaced here.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ImageHolder(view)
    }


    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView
        var avatarImageView: ImageView
        var aiHumanContainer: AIHumanView

        init {
            // These casts throw if the views at these IDs in the layout change type.
            imageView = view.findViewById<View>(R.id.guidance_img) as ImageView
            avatarImageView = view.findViewById<View>(R.id.avatar_img) as ImageView
            aiHumanContainer = view.findViewById<View>(R.id.ai_human_container) as AIHumanView
        }
    }

    override fun onBindView(
        holder: ImageHolder,
        data: GuidanceItem,
        position: Int,
        size: Int
    ) {
        holder.imageView.setImageResource(data.image)
        // The avatar URL is looked up by the virtual human's name at bind time, so a rebind picks
        // up a changed selection.
        GlideUtil.setImgWithCrop(context,
            LocalDataUtil.getAIHumanAvatarUrl(
                DataCenter.getInstance().aiVirtualHuman.name
            ),holder.avatarImageView,true,48)


    }
}
