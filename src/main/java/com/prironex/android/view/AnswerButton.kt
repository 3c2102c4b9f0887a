package com.prironex.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prironex.android.databinding.ViewAnswerButtonBinding

/**
 * Shows an answer the user picked from an OptionButton: the same icon, title and subtitle, as a
 * plain bubble without a selection state.
 */
class AnswerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewAnswerButtonBinding = ViewAnswerButtonBinding.inflate(LayoutInflater.from(context), this)

    fun configure(title: String, subtitle: String?, icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
        binding.title.text = title
        // A null or empty subtitle hides the second line.
        if (subtitle.isNullOrEmpty()) {
            binding.subtitle.visibility = GONE
        } else {
            binding.subtitle.text = subtitle
            binding.subtitle.visibility = VISIBLE
        }
    }
}
