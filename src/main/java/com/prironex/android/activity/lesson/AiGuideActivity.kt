/*
 * Shows a full-screen pager of three bundled guide images with circle indicators. It is opened
 * through start and closed by the close button. Both use transition pairs, so the screen slides in
 * from the bottom and slides back out the same way while the screen underneath stays still.
 */
package com.prironex.android.activity.lesson

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import com.prironex.android.R
import com.prironex.android.base.BindActivity
import com.prironex.android.databinding.ActivityAiGuideBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class AiGuideActivity: BindActivity<ActivityAiGuideBinding>() {


    companion object {
        fun start(activity: Activity) {
            // The overridePendingTransition call must follow startActivity directly so that it
            // applies to this launch.
            activity.startActivity(Intent(activity, AiGuideActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }
    /**
     * Drawable resource ids in display order, and each one becomes one banner page.
     */
    val bannerList: Array<Int> = arrayOf(R.mipmap.img_ai_guide_1,R.mipmap.img_ai_guide_2,R.mipmap.img_ai_guide_3)

    override fun initListener() {
        binding?.close?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
        }
    }

    override fun initData() {
        binding?.banner?.apply {
            setAdapter(object : BannerImageAdapter<Int>(bannerList?.toMutableList()) {
                override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
                    data?.let {id ->
                        val param = holder?.imageView?.layoutParams
                        // The image view is forced to fill the page and is center-cropped, so an
                        // image with a different aspect ratio is trimmed rather than letterboxed.
                        param?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        param?.height = ViewGroup.LayoutParams.MATCH_PARENT
                        holder?.imageView?.layoutParams = param
                        holder?.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                        holder?.imageView?.setImageResource(id)
                    }
                }
            })
        }
        binding?.banner?.indicator = CircleIndicator(this)
        // Auto-loop is off, so the pages only change when the user swipes.
        binding?.banner?.isAutoLoop(false)
    }
}
