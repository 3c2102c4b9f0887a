/*
 * A text button that switches between two background drawables and two text colours according to
 * isButtonEnabled. Setting any of the three properties reapplies the look through updateStatus.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.prironex.android.R

open class BottomActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Both drawables are declared before isButtonEnabled and init, so they are already set when
     * init's setter calls reach updateStatus.
     */
    var enabledBg: Drawable? = resources.getDrawable(R.drawable.bg_0ebd8d_8)
        set(value) {
            field = value
            updateStatus()
        }
    var disabledBg: Drawable? = resources.getDrawable(R.drawable.bg_f1f1f1_8)
        set(value) {
            field = value
            updateStatus()
        }

    var isButtonEnabled = true
        set(value) {
            field = value
            updateStatus()
        }

    init {
        attrs?.let {
            val attr = context.obtainStyledAttributes(it, R.styleable.BottomActionButton, 0, 0)
            isButtonEnabled = attr.getBoolean(R.styleable.BottomActionButton_isEnabled, true)
            text = attr.getString(R.styleable.BottomActionButton_title)
            attr.recycle()
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s15))
        // Applies the look even when no attributes were given and no setter has run.
        updateStatus()
    }

    private fun updateStatus() {
        if (isButtonEnabled) {
            background = enabledBg
            setTextColor(resources.getColor(R.color.white))
        } else {
            background = disabledBg
            setTextColor(resources.getColor(R.color.color_333333))
        }
    }
}
