/*
 * A ConstraintLayout that shows a word's pronunciation-scored phonetic text through an
 * AttributedTextView. It flattens the phonemes of every scored word into one ordered list and
 * hands it, together with the Word, to PhoneticUtils.configurePhonetics. From that result it
 * builds both the attributed items and the plain string that are passed to the text view. The
 * entry point taking a correction report just unwraps its words list, so a null report goes
 * through as null phonemes.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.prironex.android.databinding.ViewWordShadowingResultBinding
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word
import com.prironex.android.model.polish.Word_Phoneme
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.setFontSize12
import com.prironex.android.utils.setFontSize14
import com.prironex.android.utils.PhoneticUtils
import com.prironex.android.view.AttributedTextView

class WordShadowingResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * Inflating with attachToRoot true puts the layout's views inside this view. Because property
     * initializers run before the init block below, the binding already exists when the font sizes
     * are applied.
     */
    private val binding: ViewWordShadowingResultBinding = ViewWordShadowingResultBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    
    init {
        setFontSize14(binding.shadowTip)
        setFontSize12(binding.tvNeedImprove)
        setFontSize12(binding.tvUpToStandard)
    }
    
    /**
     * Configure word shadowing result
     * @param word Original word object
     * @param pronunciationInfo Pronunciation correction info
     */
    fun configureWordShadowingResult(word: Word, pronunciationInfo: PolishReport_PronunciationErrorCorrectionInfo?) {
        // A null report or null words list gives null phonemes, which configurePhonetics receives
        // as is.
        configureWordShadowingResultWithWords(word, pronunciationInfo?.words)
    }

    /**
     * Configure word shadowing result with pronunciation words list
     * @param word Original word object
     * @param words Pronunciation words list
     */
    fun configureWordShadowingResultWithWords(word: Word, words: List<PronunciationErrorCorrectionInfo_Word>?) {
        // Gather all phonemes from words
        val allPhonemes = words?.let { wordList ->
            val list = arrayListOf<Word_Phoneme>()
            // Phonemes are concatenated in word order, e.g. a word with 2 phonemes followed by one
            // with 3 yields 5 entries, the first word's first.
            wordList.forEach {
                list.addAll(it.phonemes)
            }
            list
        }
        
        val wordPhonemes = PhoneticUtils.configurePhonetics(word, allPhonemes)
        val attributedPhonemes = PhoneticUtils.convertToWordPhonemes(wordPhonemes)
        // The displayed string and attributedPhonemes both come from wordPhonemes in the same
        // order, so each attributed item matches a piece of the text.
        val wordText = StringBuilder()
        wordPhonemes.forEach { configuredPhoneme ->
            wordText.append(configuredPhoneme.phoneme)
        }
        binding.wordShadowResultTxt.configure(wordText.toString(), attributedPhonemes)
    }
}
