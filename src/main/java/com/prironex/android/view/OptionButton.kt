/*
 * A selectable option row: a LinearLayout that inflates a title, subtitle and icon into itself and
 * swaps its background and text colours by selection state. Content comes from XML attributes at
 * construction or from configure() later. Assigning isOptionSelected repaints through
 * updateStatus(), which reads whichever two background drawables are set at that moment.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prironex.android.R
import com.prironex.android.databinding.ViewOptionButtonBinding

open class OptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val title: String
        get() = binding.title.text.toString()

    val icon: Drawable
        get() = binding.icon.drawable

    var subtitle: String? = null

    /**
     * The true default is written straight to the field without running the setter. Views built
     * without attrs keep it, while views inflated from XML get false when the attribute is absent.
     */
    var isOptionSelected: Boolean = true
        set(value) {
            field = value
            updateStatus()
        }


    private val binding: ViewOptionButtonBinding = ViewOptionButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Changing either background does not repaint on its own; the change shows on the next
     * isOptionSelected assignment.
     */
    var selectedBg: Drawable? = null
    var unselectedBg: Drawable? = null

    init {
        selectedBg = context.getDrawable(R.drawable.bg_green_8)
        unselectedBg = context.getDrawable(R.drawable.bg_white_with_border_8)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OptionButton, 0, 0)
            // This assignment already runs updateStatus(), so both backgrounds have to be loaded
            // before it, as they are just above.
            isOptionSelected = typedArray.getBoolean(R.styleable.OptionButton_isOptionSelected, false)
            configure(
                title = typedArray.getString(R.styleable.OptionButton_optionTitle) ?: "",
                subtitle = typedArray.getString(R.styleable.OptionButton_optionSubtitle),
                icon = typedArray.getDrawable(R.styleable.OptionButton_optionIcon)
            )
            typedArray.recycle()
        }
        updateStatus()
    }

    private fun updateStatus() {
        if (isOptionSelected) {
            binding.bg.background = selectedBg
            binding.title.setTextColor(resources.getColor(R.color.white))
            binding.subtitle.setTextColor(resources.getColor(R.color.white))
        } else {
            binding.bg.background = unselectedBg
            binding.title.setTextColor(resources.getColor(R.color.color_666666))
            binding.subtitle.setTextColor(resources.getColor(R.color.color_999999))
        }
    }

    /**
     * A null or empty subtitle hides its TextView with GONE, so the row takes no space for it. The
     * subtitle property still stores the argument as given.
     */
    fun configure(title: String, subtitle: String?, icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
        binding.title.text = title
        this.subtitle = subtitle
        if (subtitle.isNullOrEmpty()) {
            binding.subtitle.visibility = GONE
        } else {
            binding.subtitle.text = subtitle
            binding.subtitle.visibility = VISIBLE
        }
    }
}
