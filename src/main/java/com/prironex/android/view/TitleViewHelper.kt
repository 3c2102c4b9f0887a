/*
 * Wraps an inflated title bar binding for one activity. Construction optionally pads the root's
 * top by the status-bar height, hands the activity to the VIP button and refreshes it. After that,
 * each method either forwards a title, click listener, visibility value or icon to one bound view,
 * or returns that view.
 */
package com.prironex.android.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.TitleViewBinding
import com.prironex.android.utils.StatusBarUtils

class TitleViewHelper constructor(
    private val binding: TitleViewBinding,
    private val activity: BaseActivity,
    autoFitStatusBarHeight: Boolean = true,
) {
    
    /**
     * setPadding replaces all four values, so left, right and bottom padding from the layout are
     * reset to 0 when autoFitStatusBarHeight is true; with false, the layout's padding is left as
     * it is.
     */
    init {
        // 根据参数决定是否自动适配状态栏高度
        if (autoFitStatusBarHeight) {
            // 设置 paddingTop 为状态栏高度
            binding.root.setPadding(
                0,
                StatusBarUtils.windowStatusBarHeight,
                0,
                0
            )
        }
        // 初始化 VIP 按钮
        initVipButton()
    }

    /**
     * 初始化 VIP 按钮
     */
    private fun initVipButton() {
        // The activity is handed over before refreshStatus, the same call that refreshVipBtnStatus
        // repeats later.
        binding.titleVipButton.setBaseActivity(activity)
        binding.titleVipButton.refreshStatus()
    }

    /**
     * 设置标题文字
     */
    fun setTitle(title: String) {
        binding.titleTitle.text = title
    }

    /**
     * 设置返回按钮点击事件
     */
    fun setBackClickListener(listener: View.OnClickListener) {
        binding.titleBack.setOnClickListener(listener)
    }

    /**
     * 设置返回按钮可见性
     */
    fun setBackButtonVisibility(visibility: Int) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE; the same holds for the other
        // visibility setters.
        binding.titleBack.visibility = visibility
    }

    /**
     * 设置工具按钮可见性
     */
    fun setToolButtonVisibility(visibility: Int) {
        binding.titleTool.visibility = visibility
    }

    /**
     * 设置工具按钮点击事件
     */
    fun setToolButtonClickListener(listener: View.OnClickListener) {
        binding.titleTool.setOnClickListener(listener)
    }

    /**
     * 设置工具按钮图标
     */
    fun setToolButtonIcon(resourceId: Int) {
        // The icon goes on titleToolImage, while clicks and visibility are set on the titleTool
        // container.
        binding.titleToolImage.setImageResource(resourceId)
    }

    /**
     * 设置 VIP 按钮可见性
     */
    fun setVipButtonVisibility(visibility: Int) {
        binding.titleVipButton.visibility = visibility
    }

    /**
     * 刷新 VIP 按钮状态
     */
    fun refreshVipBtnStatus() {
        binding.titleVipButton.refreshStatus()
    }

    /**
     * 获取标题容器 View
     */
    fun getTitleContainer(): View {
        return binding.titleContainer
    }

    /**
     * 获取标题 TextView
     */
    fun getTitleTextView(): TextView {
        return binding.titleTitle
    }

    /**
     * 获取返回按钮
     */
    fun getBackButton(): RelativeLayout {
        return binding.titleBack
    }

    /**
     * 获取工具按钮
     */
    fun getToolButton(): RelativeLayout {
        return binding.titleTool
    }

    /**
     * 获取 VIP 按钮
     */
    fun getVipButton(): VipIconButton {
        return binding.titleVipButton
    }
}
