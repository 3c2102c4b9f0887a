/*
 * Shows vocabulary words followed by example sentences as one flat list, with both kinds drawn
 * through the same row layout. updateData swaps both lists at once. onBindViewHolder maps each
 * flat position to a word or a sentence and calls the matching bind overload. Every row except the
 * last shows a bottom divider.
 */
package com.prironex.android.adapter.scenecourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.model.message.Message
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.setFontSize14
import com.prironex.android.view.AttributedTextView
import com.prironex.android.view.scenecourse.SentenceMoreButton

class SceneCourseWordsAndExampleSentenceAdapter : RecyclerView.Adapter<SceneCourseWordsAndExampleSentenceAdapter.ViewHolder>() {

    private var words: List<Word> = emptyList()
    private var exampleSentences: List<Message> = emptyList()

    /**
     * Both lists are replaced together, and notifyDataSetChanged rebinds every visible row because
     * no per-item changes are computed.
     */
    fun updateData(words: List<Word>, sentences: List<Message>) {
        this.words = words
        this.exampleSentences = sentences
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_scene_course_example_sentence, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val allItemCount = itemCount
        // Positions below words.size are words, and the rest index the sentences after subtracting
        // words.size. For example, with 3 words and 2 sentences, position 4 binds
        // exampleSentences[1], and 4 < 5 - 1 is false, so the divider is hidden.
        if (position < words.size) {
            val word = words[position]
            holder.bind(word, position, position < allItemCount - 1)
        } else {
            val exampleSentence = exampleSentences[position - words.size]
            holder.bind(exampleSentence, position, position < allItemCount - 1)
        }
    }

    override fun getItemCount(): Int = words.size + exampleSentences.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvSentence: AttributedTextView = itemView.findViewById(R.id.tv_sentence)
        private val moreButton: SentenceMoreButton = itemView.findViewById(R.id.more_btn)
        private val tvTranslation: TextView = itemView.findViewById(R.id.tv_translation)
        private val divider: View = itemView.findViewById(R.id.divider)

        /**
         * Font size is applied once when the holder is created, not on every bind.
         */
        init {
            tvSentence.setFontSize14()
            tvTranslation.setFontSize14()
        }

        /**
         * Sentence rows show and configure the more button with the sentence text, and a null
         * translation becomes empty text so a recycled row keeps nothing stale.
         */
        fun bind(message: Message, position: Int, showBottomLine: Boolean) {
            val content = message.userMessage.content
            tvSentence.configure(content, message.userMessage.polishReport)
            moreButton.configure(content)
            moreButton.visibility = View.VISIBLE
            val translation = message.userMessage.translation
            tvTranslation.text = translation ?: ""
            divider.visibility = if (!showBottomLine) View.GONE else View.VISIBLE
        }

        /**
         * Word rows hide the more button and show only the first explanation, or empty text when
         * explains is empty.
         */
        fun bind(word: Word, position: Int, showBottomLine: Boolean) {
            tvSentence.configure(word.word)
            moreButton.visibility = View.GONE
            val explain = word.explains.firstOrNull()
            tvTranslation.text = explain ?: ""
            divider.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        }
    }
}
