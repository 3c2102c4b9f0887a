/*
 * Wraps an inflated layout that holds a BottomActionButton and gives it one of two visual styles.
 * During construction, XML attributes set the button's enabled state, its text and the initial
 * style. After that, the isButtonEnabled and style properties pass their changes on to the button
 * and to updateStyle.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prironex.android.R
import com.prironex.android.databinding.ViewBottomActionBarBinding

open class BottomActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    enum class Style {
        DEFAULT,
        ROUND,
    }

    /**
     * Inflated with this view as parent, so the layout's children are attached here. It is
     * declared before init so the button already exists when the attributes are read.
     */
    private val binding = ViewBottomActionBarBinding.inflate(LayoutInflater.from(context), this)
    val button
        get() = binding.confirmBtn

    var isButtonEnabled: Boolean = true
        set(value) {
            field = value
            button.isButtonEnabled = value
        }
    var style: Style = Style.DEFAULT
        set(value) {
            field = value
            updateStyle(value)
        }

    init {
        attrs?.let {
            val attr = context.obtainStyledAttributes(it, R.styleable.BottomActionBar, 0, 0)
            button.isButtonEnabled = attr.getBoolean(R.styleable.BottomActionBar_isActionEnabled, true)
            button.text = attr.getString(R.styleable.BottomActionBar_actionTitle)
            // The stored integer indexes Style.entries in declaration order: 0 is DEFAULT and 1 is
            // ROUND.
            updateStyle(Style.entries[attr.getInt(R.styleable.BottomActionBar_style, 0)])
            attr.recycle()
        }
    }

    /**
     * Sets the bar's elevation and background and swaps the button's enabled and disabled
     * drawables; the button's setters apply the new drawables at once.
     */
    private fun updateStyle(style: Style) {
        when (style) {
            Style.DEFAULT -> {
                elevation = resources.getDimension(R.dimen.m30)
                binding.bg.background = null
                binding.bg.setBackgroundColor(Color.WHITE)
                button.enabledBg = resources.getDrawable(R.drawable.bg_0ebd8d_8)
                button.disabledBg = resources.getDrawable(R.drawable.bg_f1f1f1_8)
            }

            Style.ROUND -> {
                elevation = 0f
                binding.bg.setBackgroundColor(Color.TRANSPARENT)
                binding.bg.background = null
                button.enabledBg = resources.getDrawable(R.drawable.bg_0ebd8d_20)
                button.disabledBg = resources.getDrawable(R.drawable.bg_f1f1f1_21)
            }
        }
    }
}
