package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText whose characters are spaced by a fixed gap in pixels. Android spaces letters in ems, so
 * the gap is turned into an em value of the current text size, and again whenever the size changes.
 */
class KernEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var kern = 0f

    fun setKern(kernPx: Float) {
        if (kernPx == 0f && kern != 0f) letterSpacing = 0f
        kern = kernPx
        applyKern()
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        applyKern()
    }

    private fun applyKern() {
        // Called from the super constructor through setTextSize, before kern is set.
        if (kern == 0f || textSize <= 0f) return
        letterSpacing = kern / textSize
    }
}
