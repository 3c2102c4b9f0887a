/*
 * Shows share image cards in a horizontal pager inside a share dialog and captures the visible
 * card as a bitmap. The card list comes from processImageCardData, with the caller's data first.
 * The inner Adapter renders each card and wraps it with a black overlay in a rounded frame. It
 * records the view, scroll view and overlay of each card by position. A page listener dims cards
 * that are not selected through those overlays and fades the arrow buttons. getShareImage looks up
 * the current item and takes a long or plain screenshot of that page.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareImageContainerBinding
import com.prironex.android.utils.fadeIn
import com.prironex.android.utils.fadeOut
import com.prironex.android.utils.screenshot
import com.prironex.android.utils.screenshotLong
import com.prironex.android.utils.setCornerRadius

class ShareImageDialog(
    shareContext: ShareContext,
    override var data: ShareData,
    override val listener: ShareCompletionListener? = null
) :
    ShareDialog(shareContext, ShareDialogType.IMAGE, data, listener) {

    private val context: Context = shareContext.context
    private val binding: DialogShareImageContainerBinding =
        DialogShareImageContainerBinding.inflate(layoutInflater)
    /**
     * The passed data is at index 0, so the pager opens on it and currentShareData returns it
     * until the user swipes.
     */
    private val allData = ShareData.processImageCardData(context, data)
    private val shareImageAdapter = Adapter(context, allData)

    /**
     * One overlay per live page position, added by Adapter.instantiateItem and removed by
     * destroyItem. Only pages the pager currently holds have an entry, and the page listener
     * adjusts their alpha.
     */
    private val overlayViews = mutableMapOf<Int, View>()


    init {
        setShareContentView(binding.root)

        binding.previous.setOnClickListener { previous() }

        binding.next.setOnClickListener { next() }

        binding.shareImageContainerPager.adapter = shareImageAdapter
        binding.shareImageContainerPager.pageMargin =
            context.resources.getDimension(R.dimen.m15).toInt()
        // With a single card there is nothing to page to, so both arrows are removed. Otherwise
        // the pager starts on item 0, where previous is hidden but still takes up its space.
        if (allData.size > 1) {
            binding.previous.visibility = View.INVISIBLE
            binding.shareImageContainerPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // While dragging from position toward position + 1, the leaving page darkens
                    // and the arriving page clears. At offset 0 the alphas are 0 and 0.3; at
                    // offset 0.5 both are 0.15.
                    overlayViews[position]?.alpha = 0.3f * positionOffset

                    overlayViews[position + 1]?.alpha = 0.3f - 0.3f * positionOffset

                }

                override fun onPageSelected(position: Int) {
                    // Arrows fade rather than being removed (gone = false), so the layout does not
                    // shift. Previous is also disabled at 0, while next() does its own bounds
                    // check.
                    if (position > 0) {
                        binding.previous.fadeIn()
                    } else {
                        binding.previous.fadeOut(gone = false)
                    }
                    binding.previous.isEnabled = position > 0
                    if (position < shareImageAdapter.count - 1) {
                        binding.next.fadeIn()
                    } else {
                        binding.next.fadeOut(gone = false)
                    }

                    // Sets exact final alphas once a page is selected: 0 for the selected page and
                    // 0.3 for every other live page. onPageScrolled only changes two neighbours.
                    overlayViews.forEach { (key, overlayView) ->
                        if (key == position) {
                            overlayView.alpha = 0f
                        } else {
                            overlayView.alpha = 0.3f
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        } else {
            binding.previous.visibility = View.GONE
            binding.next.visibility = View.GONE
        }
    }

    /**   获取图片
     * */
    override fun getShareImage(success: (Bitmap?) -> Unit) {
        // Passes null to the callback when the current page has not been instantiated.
        val currentPageView = getCurrentPageView()
        if (currentPageView == null) {
            success(null)
            return
        }
        var bitmap: Bitmap? = null
        // The long capture runs only when data.isLongImage is set and the page's renderer gave a
        // scroll view. If it yields null, the plain screenshot below is used.
        if (data.isLongImage) {
            getCurrentPageScrollView()?.let {
                bitmap = it.screenshotLong()
            }

        }
        if (bitmap != null) {
            success(bitmap)
        } else {
            // The parent is the rounded FrameLayout built in instantiateItem; its corner radius is
            // cleared before capture.
            if (currentPageView.parent is ViewGroup) {
                (currentPageView.parent as View).setCornerRadius(0f)
            }
            // Posting defers the capture until pending layout has run. With no window, the
            // callback receives null.
            currentPageView.post {
                window?.also {
                    currentPageView.screenshot(it, success)
                } ?: success(null)
            }
        }
    }

    /**
     * Follows the pager's current item rather than the constructor's data.
     */
    override val currentShareData: ShareData get() {
        return allData[binding.shareImageContainerPager.currentItem]
    }

    /**  得到当前页的View
     */
    private fun getCurrentPageView(): View? {
        val currentItem = binding.shareImageContainerPager.currentItem
        return shareImageAdapter.getPageView(currentItem)
    }

    /**  得到当前页的ScrollView
     */
    private fun getCurrentPageScrollView(): NestedScrollView? {
        val currentItem = binding.shareImageContainerPager.currentItem
        return shareImageAdapter.getPageScrollView(currentItem)
    }

    /**  上一页
     * */
    private fun previous() {
        val currentItem = binding.shareImageContainerPager.currentItem
        if (currentItem > 0) {
            // Changing currentItem fires onPageSelected, which updates the arrows and overlays.
            binding.shareImageContainerPager.currentItem = currentItem - 1
        }
    }

    /**  下一页
     * */
    private fun next() {
        val currentItem = binding.shareImageContainerPager.currentItem
        if (currentItem < shareImageAdapter.count - 1) {
            binding.shareImageContainerPager.currentItem = currentItem + 1
        }
    }

    /**
     * Builds one page per ShareData and keeps position-keyed maps of live pages, so the dialog can
     * find the rendered view and scroll view of the current item.
     */
    inner class Adapter(private val context: Context, private val items: List<ShareData>) :
        PagerAdapter() {

        private val viewMap = mutableMapOf<Int, View>()
        private val scrollViewMap = mutableMapOf<Int, NestedScrollView?>()

        override fun getCount(): Int {
            return items.count()
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page frame itself as the key object, so an identity
            // check is enough.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val shareData = items[position]
            // Each ShareData supplies its own renderer factory and is passed to it.
            val renderer = (shareData.imageShareRenderer.invoke(shareData))
            val view = renderer.render()
            val overLayer = CardView(context).apply {
                radius = context.resources.getDimension(R.dimen.m15)
                cardElevation = 0f
                // The starting alpha depends on the pager's item when the page is created; after
                // that the page listener changes it.
                alpha = if (position != binding.shareImageContainerPager.currentItem) {
                    0.3f
                } else {
                    0f
                }
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(
                    View(context).apply {
                        setBackgroundColor(Color.BLACK)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                )
            }
            // The frame stacks the overlay above the rendered card and clips both to the same
            // radius.
            val cardView = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(view)
                addView(overLayer)
                setCornerRadius(context.resources.getDimension(R.dimen.m15))
            }
            container.addView(cardView)
            // Stores the inner rendered view, so its parent is this frame, which getShareImage
            // relies on.
            viewMap[position] = view
            scrollViewMap[position] = renderer.scrollView()
            overlayViews[position] = overLayer
            return cardView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

            // Clears the page's entries so lookups for that position return null until it is
            // created again.
            container.removeView(`object` as View)
            viewMap.remove(position)
            overlayViews.remove(position)
            scrollViewMap.remove(position)


        }

        fun getPageView(position: Int): View? {
            return viewMap[position]
        }

        fun getPageScrollView(position: Int): NestedScrollView? {
            return scrollViewMap[position]
        }
    }
}
