/*
 * Inflates its layout through view binding, exposes the AIHumanView from that layout and manages
 * the children of a FrameLayout that holds bubble content. Each content setter empties that
 * container before adding the given view, so after either setter the container holds just that
 * view. When animation is requested, innerShowDelayedTransitionAnimation is called on this view
 * before the children change.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.prironex.android.databinding.ViewSceneCourseAiHumanBinding
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.player.AIHumanView

/**
 * 场景课中的 AI 数字人视图，包含 [AIHumanView] 与下方的气泡内容容器。
 */
class SceneCourseAIHumanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attachToParent true makes the inflated layout's views children of this
     * LinearLayout during construction.
     */
    private val binding: ViewSceneCourseAiHumanBinding =
        ViewSceneCourseAiHumanBinding.inflate(LayoutInflater.from(context), this, true)

    val aiHumanView: AIHumanView
        get() = binding.aiHumanContainer

    private val bubbleContentContainer: FrameLayout
        get() = binding.bubbleContentContainer

    /**
     * 在气泡容器中填充（替换）一段气泡内容。
     */
    fun setBubbleContent(contentView: View, animated: Boolean = true) {
        if (animated) {
            this.innerShowDelayedTransitionAnimation()
        }
        bubbleContentContainer.removeAllViews()
        bubbleContentContainer.addView(contentView)
    }

    /**
     * 替换气泡内容并去除容器自带 padding / background。
     */
    fun replaceBubbleContent(contentView: View) {
        this.innerShowDelayedTransitionAnimation()
        bubbleContentContainer.removeAllViews()
        // The zero padding and transparent background persist: setBubbleContent and
        // clearBubbleContent do not restore them, so later content keeps this look.
        bubbleContentContainer.setPadding(0, 0, 0, 0)
        bubbleContentContainer.background = ColorDrawable(Color.TRANSPARENT)
        bubbleContentContainer.addView(contentView)
    }

    /**
     * 清空气泡内容。
     */
    fun clearBubbleContent() {
        // Not animated, and it keeps whatever padding and background the container currently has.
        bubbleContentContainer.removeAllViews()
    }
}
