/*
 * A chip that shows one answer option: a text label, plus a background and an optional right or
 * wrong icon that reflect whether the option is selected and, once judged, whether it is correct.
 * setTitle stores the placeholder flag, the text, the selection and the correctness. The selection
 * and correctness setters each call refreshState, which redraws the chip from all three flags.
 * setFullWidth switches the root and the inner container together between filling the parent and
 * wrapping their content. A companion helper measures a temporary instance to find the chip's
 * height.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.databinding.ViewSceneCourseAnswerTagBinding
import com.prironex.android.utils.getCalculateMeasuredHeight
import com.prironex.android.utils.setFontSize16

class SceneCourseAnswerTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSceneCourseAnswerTagBinding =
        ViewSceneCourseAnswerTagBinding.inflate(LayoutInflater.from(context), this, true)

    private val textView: TextView
    private val iconView: ImageView
    /**
     * Has no setter of its own, so a change only shows at the next refreshState; setTitle triggers
     * that by assigning isSelectedTag afterwards.
     */
    private var isPlaceholder: Boolean = false
    /**
     * Three states: true means judged right, false judged wrong, and null not judged yet. Every
     * assignment redraws the chip at once.
     */
    var isCorrect: Boolean? = null
        set(value) {
            field = value
            refreshState()
        }
    /**
     * Assigning redraws the chip. A selected tag whose isCorrect is null keeps the neutral capsule
     * look.
     */
    var isSelectedTag: Boolean = false
        set(value) {
            field = value
            refreshState()
        }

    init {
        this.textView = binding.tagText
        this.iconView = binding.tagIcon
        setFontSize16(textView)

    }

    /**
     * The existing params objects are changed and assigned back, which makes the new width take
     * effect. The default false restores wrap-content on both views.
     */
    fun setFullWidth(isFullWidth:Boolean = false) {
        if(isFullWidth){
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }

            binding.tagContainer.layoutParams = binding.tagContainer.layoutParams.apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
            }
        }else{
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            binding.tagContainer.layoutParams = binding.tagContainer.layoutParams.apply {
                width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Order matters: isPlaceholder is set first so that both refreshState calls triggered by the
     * next two assignments see it. The second call runs with all three flags final.
     */
    fun setTitle(title: String, isSelected: Boolean, isCorrect: Boolean?, isPlaceholder: Boolean) {
        this.isPlaceholder = isPlaceholder
        textView.text = title
        this.isSelectedTag = isSelected
        this.isCorrect = isCorrect
    }


    private fun refreshState() {
        // The text is made transparent rather than hidden, so the label keeps its measured size
        // and the placeholder still takes up space.
        if (isPlaceholder) {
            binding.tagBg.visibility = View.GONE
            textView.setTextColor(Color.TRANSPARENT)
            iconView.visibility = View.GONE
        } else {
            // Every non-placeholder branch makes tagBg visible again, because an earlier
            // placeholder state may have hidden it. For example, selected with isCorrect false
            // gives the bg_e84726_22 background, color_E84726 text and the wrong icon.
            if (isSelectedTag) {
                if (isCorrect == true) {
                    binding.tagBg.visibility = View.VISIBLE
                    binding.container.setBackgroundResource(R.drawable.bg_0ebd8d_30)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.brand_color
                        )
                    )
                    iconView.setImageResource(R.mipmap.ic_answer_right)
                    iconView.visibility = View.VISIBLE
                } else if (isCorrect == false) {
                    binding.tagBg.visibility = View.VISIBLE
                    binding.container.setBackgroundResource(R.drawable.bg_e84726_22)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_E84726
                        )
                    )
                    iconView.setImageResource(R.mipmap.ic_answer_wrong)
                    iconView.visibility = View.VISIBLE
                } else {
                    binding.tagBg.visibility = View.VISIBLE
                    binding.container.setBackgroundResource(R.drawable.bg_tag_capsule)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.primary_text_color
                        )
                    )
                    iconView.visibility = View.GONE
                }
            } else {
                binding.tagBg.visibility = View.VISIBLE
                binding.container.setBackgroundResource(R.drawable.bg_tag_capsule)
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary_text_color
                    )
                )
                iconView.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Inflates a new view that is never attached, gives it a sample unselected,
         * non-placeholder title and returns its measured height. Each call builds a fresh
         * instance.
         */
        fun tagHeight(context: Context): Int {
            val view =
                SceneCourseAnswerTagView(context).apply { setTitle("你好", false, false, false) }
            return getCalculateMeasuredHeight(view)
        }
    }
}
