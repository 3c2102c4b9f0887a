package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prironex.android.databinding.ViewExplainsMaskBinding
import com.prironex.android.utils.setFontSize14

class ExplainsMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // View binding
    private val binding: ViewExplainsMaskBinding = ViewExplainsMaskBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Callback for tap action
    private var onTapAction: (() -> Unit)? = null

    /**
     * Setting a click listener makes the root clickable, so taps are consumed here even with no
     * callback set, and they never reach views underneath.
     */
    init {
        // Set click listener on root view to handle taps
        binding.root.setOnClickListener {
            onTapAction?.invoke()
        }

        // Apply font size 14
        setFontSize14(binding.tvHint)
    }

    /**
     * Set the title text
     */
    fun setTitle(title: String) {
        binding.tvHint.text = title
    }

    /**
     * Set callback for tap action
     */
    fun setOnTapAction(action: (() -> Unit)?) {
        this.onTapAction = action
    }
}
