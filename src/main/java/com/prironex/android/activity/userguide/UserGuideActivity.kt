/*
 * Shows a swipeable guide of five full-screen images with a dot indicator, and the closing button
 * appears only on the last page. `start` opens the screen. `initListener` makes both the back
 * control and the bottom button close it. `initData` builds an adapter over `bannerList`, turns
 * auto-looping off and registers a page listener. On each page change that listener shows or hides
 * the button and resets the indicator.
 */
package com.prironex.android.activity.userguide

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.prironex.android.R
import com.prironex.android.base.BindActivity
import com.prironex.android.databinding.ActivityUserGuideBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

class UserGuideActivity : BindActivity<ActivityUserGuideBinding>() {
    companion object{
        /**
         * Opens the guide from any activity without passing extras, so the screen always starts on
         * the first image.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, UserGuideActivity::class.java))
        }
    }
    override fun initListener() {
        binding?.back?.setOnClickListener {
            finish()
        }
        binding?.btn?.setOnClickListener {
            finish()
        }

    }

    /**
     * Page order of the guide; `onPageSelected` compares against the last index, which is 4 for
     * these five images, to decide when the button appears.
     */
    val bannerList = arrayOf(
        R.mipmap.banner1,
        R.mipmap.banner2,
        R.mipmap.banner3,
        R.mipmap.banner4,
        R.mipmap.banner5
    )
    override fun initData() {
        binding?.banner?.let {
            // The adapter items are the drawable resource ids themselves, copied into a mutable
            // list, so `onBindView` receives each id as `data` and sets it directly.
            val adapter = object : BannerImageAdapter<Int>(bannerList.toMutableList()) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: Int?,
                    position: Int,
                    size: Int
                ) {
                    data?.let {
                        // Forces each image view to fill the whole page before center-cropping, so
                        // images of any aspect ratio cover the page without gaps.
                        val layoutParams = holder?.imageView?.layoutParams
                        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams?.height=ViewGroup.LayoutParams.MATCH_PARENT
                        holder?.imageView?.layoutParams = layoutParams


                        holder?.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                        holder?.imageView?.setImageResource(it)

                    }
                }
            }
            it.setAdapter(adapter)
        }
        binding?.banner?.setIndicator(CircleIndicator(this))
        // Looping is off, so the last page is a real end and swiping forward from it does not wrap
        // back to page 0.
        binding?.banner?.isAutoLoop(false)
        binding?.banner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

                // With five images, selecting position 4 shows the button and passes false to
                // `setIndicator`. Returning to positions 0 to 3 hides the button with GONE, so it
                // takes no layout space, and passes true.
                if (position == bannerList.size - 1) {
                    binding?.btn?.visibility = View.VISIBLE
                    binding?.banner?.setIndicator(CircleIndicator(this@UserGuideActivity), false)
                } else {
                    binding?.btn?.visibility = View.GONE
                    binding?.banner?.setIndicator(CircleIndicator(this@UserGuideActivity), true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
