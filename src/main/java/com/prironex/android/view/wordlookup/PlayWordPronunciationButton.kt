/*
 * A button showing a speaker icon and a title. The caller supplies the tap action through
 * setOnAction and reports playback state through setPlaying, which swaps the background, icon and
 * text colour. updateUI runs only when the state changes, so the layout's own styling is shown
 * until setPlaying(true) is first called.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.databinding.ViewPlayWordPronunciationButtonBinding

class PlayWordPronunciationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlayWordPronunciationButtonBinding =
        ViewPlayWordPronunciationButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var isPlaying = false
    private var onAction: (() -> Unit)? = null

    init {
        // Set click listener
        binding.root.setOnClickListener {
            // The tap does not change the state on its own; the caller must call setPlaying to
            // switch the look.
            onAction?.invoke()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setPlaying(playing: Boolean) {
        // A repeated call with the same state returns early, so setPlaying(false) before any true
        // is a no-op.
        if (this.isPlaying == playing) return
        this.isPlaying = playing
        updateUI()
    }

    fun setOnAction(action: (() -> Unit)?) {
        this.onAction = action
    }

    private fun updateUI() {
        if (isPlaying) {
            // Playing state
            binding.root.setBackgroundResource(R.drawable.bg_0ebd8d_border_7_white)
            binding.ivSpeaker.setImageResource(R.mipmap.word_playing)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            // Not playing state
            binding.root.setBackgroundResource(R.drawable.bg_f8f8f8_7)
            binding.ivSpeaker.setImageResource(R.mipmap.word_play)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
    }
}
