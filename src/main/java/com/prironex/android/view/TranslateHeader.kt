/*
 * Shows a tappable language label that opens a two-option popover anchored to it. Each tap toggles
 * the popover, and the arrow turns to 180° while the popover is open and back on dismiss. A choice
 * is mapped from its text back to a fromLangCode, shown in the label, and passed to
 * onChangeTargetLang.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.prironex.android.databinding.ViewTranslateHeaderBinding
import com.prironex.android.model.translate.fromLangCode

/**
 * 翻译页头部：左侧翻译语言区（可点击弹出选择）
 */
class TranslateHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val binding = ViewTranslateHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * These strings are also the literals showPopover compares against, so they must stay in step.
     */
    private val options = listOf("中文", "英文")
    private val optionsSelectPopover = OptionsSelectPopover(context)
    /**
     * Assigning this directly changes only the code; langLabel changes only through a popover
     * selection.
     */
    var selectedLangCode:fromLangCode = fromLangCode.LANG_CODE_ZH

    var onChangeTargetLang: ((fromLangCode) -> Unit)? = null

    init {
        binding.langContainer.setOnClickListener {
            toggleLangPopover()
        }
    }


    private fun toggleLangPopover() {
        if (optionsSelectPopover.isShowing()) {
            optionsSelectPopover.hide()
            return
        }
        showPopover()

    }
    /** 更新箭头旋转状态，带动画 */
    private fun updateArrowRotation(isPopoverVisible: Boolean) {
        // Animates from the current rotation, so a reversal mid-animation turns back from where it
        // is, over 250ms.
        binding.langArrow.animate()
            .rotation(if (isPopoverVisible) 180f else 0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(250)
            .start()
    }
    private fun showPopover() {
        // Any code other than LANG_CODE_ZH marks "英文" as the selected option.
        val currentLangText = if (selectedLangCode == fromLangCode.LANG_CODE_ZH) "中文" else "英文"

        updateArrowRotation(true)

        // onSelect maps any option other than "中文" to LANG_CODE_EN; onDismiss turns the arrow back
        // to 0°.
        optionsSelectPopover.show(
            anchor = binding.langContainer,
            options = options,
            selected = currentLangText,
            onSelect = { selected ->
                // 更新选中语言（只能是中文或英文）
                selectedLangCode = if (selected == "中文") fromLangCode.LANG_CODE_ZH else fromLangCode.LANG_CODE_EN
                // 更新显示文本
                binding.langLabel.text = selected
                onChangeTargetLang?.invoke(selectedLangCode)
            },
            onDismiss = {
                updateArrowRotation(false)
            }
        )
    }



}
