/*
 * Shows a word's British and American phonetic transcriptions as two tappable chips in a wrapping
 * row, and speaks the word through the text-to-speech service when a chip is tapped. configure
 * fills in the text and installs debounced click handlers. Each handler sets its playing flag and
 * repaints through the matching update method. The listener's speakFinish then clears the flag and
 * repaints again. autoPlayPhonetic reuses these handlers by simulating a click, so it plays
 * nothing until configure has run. The two chips keep separate flags, so both can appear as
 * playing at the same time.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.UkPronounceContainerBinding
import com.prironex.android.databinding.UsPronounceContainerBinding
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.AutoNextLineLinearLayout
import com.prironex.android.utils.LocalDataUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.setFontSize14
import com.prironex.android.utils.tts.AudioService

/**
 * defStyleAttr is accepted for the Java overloads but is not passed on, since the parent is built
 * from context and attrs only.
 */
class WordPhoneticView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AutoNextLineLinearLayout(context, attrs) {

    /**
     * Both bindings are attached as children during init, British first, so the British chip
     * always comes before the American one in the row.
     */
    private val ukPronounceContainerBinding: UkPronounceContainerBinding
    private val usPronounceContainerBinding: UsPronounceContainerBinding
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Set to true by a tap and back to false only in speakFinish, so if playback never reports
     * finishing, the chip stays highlighted.
     */
    var isPlayingUkPhoneme: Boolean = false;
    var isPlayingUsPhoneme: Boolean = false;

    init {
        ukPronounceContainerBinding = UkPronounceContainerBinding.inflate(layoutInflater, this, true)
        usPronounceContainerBinding = UsPronounceContainerBinding.inflate(layoutInflater, this, true)
        ukPronounceContainerBinding.ukPronounceTxt.setFontSize14()
        usPronounceContainerBinding.usPronounceTxt.setFontSize14()

    }

    /**
     * Must run before autoPlayPhonetic. Calling it again replaces both click listeners, so the
     * most recently configured word is the one spoken.
     */
    fun configure(word: Word) {
        ukPronounceContainerBinding.ukPronounceTxt.text = "英 /${word.ukPhonetic}/"
        usPronounceContainerBinding.usPronounceTxt.text = "美 /${word.usPhonetic}/"


        // Debouncing drops taps that arrive in quick succession, which limits overlapping speech
        // requests for the same chip.
        ClickUtils.applySingleDebouncing(
            ukPronounceContainerBinding.ukPronounceContainer
        ) {
            this.isPlayingUkPhoneme = true
            this.updateUkPlayingStatus()
            // The voice and provider are read on every tap rather than once here, so a change to
            // the stored voice data applies on the next tap without reconfiguring.
            var localEmmaVoiceData = LocalDataUtil.getLocalEmmaVoiceData()
            AudioService.getInstance().playTTS(
                context,
                word.word,
                localEmmaVoiceData.voice,
                localEmmaVoiceData.provider,
                false,
                true,
                false,
                object : OnTTSStateListener {
                    // Clears only the British flag, leaving the American chip's state untouched
                    // even if it is also playing.
                    override fun speakFinish() {
                        this@WordPhoneticView.isPlayingUkPhoneme = false
                        this@WordPhoneticView.updateUkPlayingStatus()
                    }

                    override fun speakStart() {
                    }

                    override fun portraitChange() {
                    }

                })
        }

        ClickUtils.applySingleDebouncing(
            usPronounceContainerBinding.usPronounceContainer
        ) {
            this.isPlayingUsPhoneme = true
            this.updateUsPlayingStatus()

            // The American chip uses the Lora voice data, while the British chip uses the Emma
            // data, so each accent is spoken with its own voice and provider.
            var localLoraVoiceData = LocalDataUtil.getLocalLoraVoiceData()
            AudioService.getInstance().playTTS(
                context,
                word.word,
                localLoraVoiceData.voice,
                localLoraVoiceData.provider,
                false,
                true,
                false,
                object : OnTTSStateListener {
                    override fun speakFinish() {
                        this@WordPhoneticView.isPlayingUsPhoneme = false
                        this@WordPhoneticView.updateUsPlayingStatus()
                    }

                    override fun speakStart() {
                    }

                    override fun portraitChange() {
                    }

                })
        }
    }

    /**
     * Chooses the highlighted or the idle look from isPlayingUkPhoneme and sets the container
     * background, play icon and text colour together, so the three always match.
     */
    fun updateUkPlayingStatus() {
        if (this.isPlayingUkPhoneme) {
            ukPronounceContainerBinding.ukPronounceContainer.background =
                ContextCompat.getDrawable(context, R.drawable.bg_0ebd8d_border_7_white)
            ukPronounceContainerBinding.ukPronouncePlay.background =
                ContextCompat.getDrawable(context, R.mipmap.word_playing)
            ukPronounceContainerBinding.ukPronounceTxt.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )


        } else {

            ukPronounceContainerBinding.ukPronounceContainer.background =
                resources.getDrawable(R.drawable.bg_f8f8f8_7)
            ukPronounceContainerBinding.ukPronouncePlay.background =
                resources.getDrawable(R.mipmap.word_play)
            ukPronounceContainerBinding.ukPronounceTxt.setTextColor(
                resources.getColor(R.color.color_999999)
            )
        }
    }

    /**
     * Mirrors updateUkPlayingStatus for the American chip, driven only by isPlayingUsPhoneme.
     */
    fun updateUsPlayingStatus() {
        if (this.isPlayingUsPhoneme) {
            usPronounceContainerBinding.usPronounceContainer.background =
                ContextCompat.getDrawable(context, R.drawable.bg_0ebd8d_border_7_white)
            usPronounceContainerBinding.usPronouncePlay.background =
                ContextCompat.getDrawable(context, R.mipmap.word_playing)
            usPronounceContainerBinding.usPronounceTxt.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )


        } else {

            usPronounceContainerBinding.usPronounceContainer.background =
                resources.getDrawable(R.drawable.bg_f8f8f8_7)
            usPronounceContainerBinding.usPronouncePlay.background =
                resources.getDrawable(R.mipmap.word_play)
            usPronounceContainerBinding.usPronounceTxt.setTextColor(
                resources.getColor(R.color.color_999999)
            )
        }

    }

    /**
     * Only the exact string ENGLISH_PRONUNCIATION_BRITISH selects the British chip. Any other
     * stored value, including an unset one, plays the American chip. performClick passes through
     * the debounced listener, so the call is ignored if it comes right after another click.
     */
    fun autoPlayPhonetic() {
        val pronunciationStyle = SPManager.pronunciationStyle

        if (pronunciationStyle == "ENGLISH_PRONUNCIATION_BRITISH") {
           ukPronounceContainerBinding.ukPronounceContainer.performClick()
        }else{
            usPronounceContainerBinding.usPronounceContainer.performClick()
        }

    }

}
