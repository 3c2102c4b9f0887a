/*
 * Shows a word's common phrases as a list in which each row highlights that word inside the
 * phrase, shows the explanation and a collect button, and has a divider below it unless it is the
 * last row. The adapter keeps a reference to the list it was given and binds rows from it by
 * position. Replacing the data through the update method changes that same list, so the caller's
 * list changes too, and then every row is redrawn.
 */
package com.prironex.android.adapter.word

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.model.vocabulary.WordPhrase
import com.prironex.android.utils.Utils
import com.prironex.android.view.AttributedTextView
import com.prironex.android.view.wordlookup.WordCollectButton

class CommonPhrasesAdapter(
    private val phrases: MutableList<WordPhrase>,
    private val word: String
) : RecyclerView.Adapter<CommonPhrasesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_common_phrase, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val phrase = phrases[position]
        // The highlighted words are computed from the looked-up word and the phrase text, with
        // 0.75 passed as the third argument. They are set before the phrase text is configured on
        // the view.
        holder.tvPhrase.setHighlightedWords(Utils.findWordVariants(word, phrase.phrase, 0.75))
        holder.tvPhrase.configurePhrase(phrase.phrase)
        holder.tvExplain.text = phrase.explain
        holder.btnCollect.configure(phrase.id, phrase.collected)
        // With 4 phrases, the rows at positions 0 to 2 show the divider and the row at position 3
        // hides it.
        holder.line.visibility = if (position < phrases.size - 1) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = phrases.size

    // 用于更新列表数据
    fun updatePhrases(newPhrases: List<WordPhrase>) {
        phrases.clear()
        phrases.addAll(newPhrases)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnCollect: WordCollectButton = itemView.findViewById(R.id.btn_collect)
        val tvPhrase: AttributedTextView = itemView.findViewById(R.id.tv_phrase)
        val tvExplain: TextView = itemView.findViewById(R.id.tv_explain)
        val line: View = itemView.findViewById(R.id.line)

        /**
         * The text size is read from the font flag once, when the holder is created. If the flag
         * changes later, only holders created after the change use the new size.
         */
        init {
            if (DataCenter.getInstance().isFontBig) {
                tvPhrase.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.s19))
                tvExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.s19))
            }else{
                tvPhrase.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.s16))
                tvExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.s16))
            }
        }
    }
}
