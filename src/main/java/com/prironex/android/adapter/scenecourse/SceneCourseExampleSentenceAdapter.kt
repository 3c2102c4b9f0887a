/*
 * Shows a list of example-sentence messages in a RecyclerView, with one inflated row per message.
 * Each row shows the user's sentence with its polish report, a more button given the same text,
 * and the translation. updateData replaces the whole list and redraws every row. onBindViewHolder
 * tells each row whether it is last, so only the final row hides its divider.
 */
package com.prironex.android.adapter.scenecourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.model.message.Message
import com.prironex.android.view.AttributedTextView
import com.prironex.android.view.scenecourse.SentenceMoreButton

/**
 * 场景课示例句列表适配器
 */
class SceneCourseExampleSentenceAdapter : RecyclerView.Adapter<SceneCourseExampleSentenceAdapter.ViewHolder>() {

    /**
     * Replaced rather than changed in place by updateData, and empty at first, so getItemCount is
     * 0 until data arrives.
     */
    private var exampleSentences: List<Message> = emptyList()

    /**
     * 更新数据
     */
    fun updateData(sentences: List<Message>) {
        this.exampleSentences = sentences
        // Full refresh with no item diffing, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_scene_course_example_sentence, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 items, positions 0 and 1 get showBottomLine true and position 2 gets false.
        holder.bind(
            message = exampleSentences[position],
            position = position,
            showBottomLine = position < exampleSentences.size - 1
        )
    }

    override fun getItemCount(): Int = exampleSentences.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvSentence: AttributedTextView = itemView.findViewById(R.id.tv_sentence)
        private val moreButton: SentenceMoreButton = itemView.findViewById(R.id.more_btn)
        private val tvTranslation: TextView = itemView.findViewById(R.id.tv_translation)
        private val divider: View = itemView.findViewById(R.id.divider)

        /**
         * Every view is set on each call, including the divider both ways, because a holder is
         * reused for other positions.
         */
        fun bind(message: Message, position: Int, showBottomLine: Boolean) {
            tvSentence.configure(message.userMessage.content, message.userMessage.polishReport)
            moreButton.configure(message.userMessage.content)
            // A null translation becomes empty text, so a reused row does not keep an earlier
            // row's translation.
            tvTranslation.text = message.userMessage.translation ?: ""
            // 控制底部分隔线显示
            divider.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        }
    }
}
