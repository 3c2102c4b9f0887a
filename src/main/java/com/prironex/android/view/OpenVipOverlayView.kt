/*
 * Inflates a bound layout whose whole root acts as one debounced button. A press opens the
 * purchase page in a web screen and, when a tracking name is set, queues a click event with the
 * current page name. Callers can change the tip text and the visibility of the open button at any
 * time.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.databinding.ViewOpenVipOverlayBinding
import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.PageManager

class OpenVipOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewOpenVipOverlayBinding
    
    /** 埋点按钮名称 */
    var trackButton: ButtonNameEnum? = null

    init {
        binding = ViewOpenVipOverlayBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Debouncing drops repeated taps in quick succession, so one press opens only one web
        // screen and sends only one event.
        ClickUtils.applySingleDebouncing(binding.root) {
            WebActivity.start(context, stringConfig.purchaseVipUrl, "", trackButton)
            trackButton?.let { buttonName ->
                val eventInfo =
                    EventInfo("CLICK_BUTTON", PageManager.getCurrentPageName(), buttonName.name)
                EventTrackQueueUtil.reportEventTrack(EventTrackReq(eventInfo))
            }
        }
    }

    /**
     * 设置VIP提示文字
     */
    fun setVipTipText(text: String) {
        binding.tvTitle.text = text
    }

    /**
     * 设置是否显示"开通Vip"按钮
     */
    fun setShowOpenVipBtn(isShow: Boolean) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        binding.openVipBtn.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
