/*
 * Three-tab text selector for word details that tracks one WordDetailsType and reports changes to
 * a single callback. Click handlers either select a tab, collapse the selected tab to NONE when
 * switch mode is off, or show a toast while the word is hidden during answering. setCurrentType is
 * where clicks change the type; it notifies the callback and recolors the tabs. The common phrases
 * tab is shown only for WORD_TYPE_WORD words.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.prironex.android.R
import com.prironex.android.databinding.ViewWordDefinitionsOrExampleSentencesToggleButtonBinding
import com.prironex.android.enumtype.WordTypeEnum
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.setFontSize16

import kotlin.ReplaceWith

class WordDefinitionsOrExampleSentencesToggleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewWordDefinitionsOrExampleSentencesToggleButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Current display type
    private var currentType: WordDetailsType = WordDetailsType.NONE

    private var wordType: WordTypeEnum? = null

    /**
     * When true, clicking the selected tab keeps it selected; when false, it collapses to NONE.
     */
    private var isSwitch: Boolean = false

    /**
     * False blocks switching to example sentences or common phrases with a toast, while
     * definitions stay reachable.
     */
    private var isWordVisible: Boolean = false

    // Type change callback
    private var onTypeChanged: ((WordDetailsType) -> Unit)? = null

    init {
        binding.tvDefinitions.setFontSize16()
        binding.tvExampleSentences.setFontSize16()
        binding.tvCommonPhrases.setFontSize16()
        // Fields are set directly rather than through setCurrentType, so the callback does not
        // fire and updateUI does not run here. Tab colors stay as the layout defines them until
        // the first change.
        currentType = WordDetailsType.DEFINITIONS
        isSwitch = true
        isWordVisible = true
        setupClickListeners()
    }

    public fun setCurrentType(type: WordDetailsType) {
        // Repeating the current type does nothing, so the callback only sees real changes, and it
        // runs before the tabs are recolored.
        if (currentType == type) return

        currentType = type
        onTypeChanged?.invoke(type)
        updateUI()
    }

    public fun getCurrentType(): WordDetailsType = currentType

    // Keep compatibility with old setShowStates method
    @Deprecated("Use setCurrentType instead", ReplaceWith("setCurrentType(WordDetailsType.DEFINITIONS)"))
    public fun setShowStates(showDefinitions: Boolean, showExampleSentences: Boolean, showCommonPhrases: Boolean) {
        // The first true flag wins. For example, (false, true, true) gives EXAMPLE_SENTENCES, and
        // all false falls back to DEFINITIONS.
        setCurrentType(when {
            showDefinitions -> WordDetailsType.DEFINITIONS
            showExampleSentences -> WordDetailsType.EXAMPLE_SENTENCES
            showCommonPhrases -> WordDetailsType.COMMON_PHRASES
            else -> WordDetailsType.DEFINITIONS
        })
    }

    public fun setWordType(wordType: WordTypeEnum?) {
        this.wordType = wordType
        // Visibility follows at once; a null type hides the common phrases tab.
        updateCommonPhrasesVisibility()
    }

    /**
     * Read only on the next tab click; nothing is redrawn here.
     */
    public fun setIsSwitch(isSwitch: Boolean) {
        this.isSwitch = isSwitch
    }

    /**
     * Like isSwitch, only consulted on the next click.
     */
    public fun setIsWordVisible(isWordVisible: Boolean) {
        this.isWordVisible = isWordVisible
    }

    public fun setOnTypeChanged(callback: ((WordDetailsType) -> Unit)?) {
        onTypeChanged = callback
    }

    private fun setupClickListeners() {
        binding.tvDefinitions.setOnClickListener {
            handleDefinitionsClick()
        }

        binding.tvExampleSentences.setOnClickListener {
            handleExampleSentencesClick()
        }

        binding.tvCommonPhrases.setOnClickListener {
            handleCommonPhrasesClick()
        }
    }

    private fun handleDefinitionsClick() {
        if (currentType == WordDetailsType.DEFINITIONS) {
            // Clicking the selected tab hides it unless switch mode is on
            if(!isSwitch){
                setCurrentType(WordDetailsType.NONE)
            }
        } else {
            // Otherwise show definition
            setCurrentType(WordDetailsType.DEFINITIONS)
        }
    }

    private fun handleExampleSentencesClick() {
        if (currentType == WordDetailsType.EXAMPLE_SENTENCES) {
            if(!isSwitch){
                setCurrentType(WordDetailsType.NONE)
            }
        } else {
            // The guard applies only when moving to this tab; collapsing an already selected tab
            // is still allowed.
            if(isWordVisible){
                setCurrentType(WordDetailsType.EXAMPLE_SENTENCES)
            }else{
                ToastUtils.showShort(context, "作答中，暂时不能查看例句")
            }
        }
    }

    private fun handleCommonPhrasesClick() {
        if (currentType == WordDetailsType.COMMON_PHRASES) {
            if(!isSwitch){
                setCurrentType(WordDetailsType.NONE)
            }
        } else {
            if(isWordVisible){
                setCurrentType(WordDetailsType.COMMON_PHRASES)
            }else{
                ToastUtils.showShort(context, "作答中，暂时不能查看高频词组")
            }
        }
    }

    /**
     * With NONE, all three tabs get the unselected color.
     */
    private fun updateUI() {
        // Reset all buttons state
        updateButtonState(binding.tvDefinitions, currentType == WordDetailsType.DEFINITIONS, R.color.brand_color, R.color.color_999999)
        updateButtonState(binding.tvExampleSentences, currentType == WordDetailsType.EXAMPLE_SENTENCES, R.color.brand_color, R.color.color_999999)
        updateButtonState(binding.tvCommonPhrases, currentType == WordDetailsType.COMMON_PHRASES, R.color.brand_color, R.color.color_999999)
        updateCommonPhrasesVisibility()
    }

    private fun updateButtonState(textView: TextView, isSelected: Boolean, selectedColorRes: Int, unselectedColorRes: Int) {
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                if (isSelected) selectedColorRes else unselectedColorRes
            )
        )
    }

    private fun updateCommonPhrasesVisibility() {
        val shouldShow = wordType == WordTypeEnum.WORD_TYPE_WORD
        binding.tvCommonPhrases.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
