/*
 * RecyclerView adapter that draws each survey question as a numbered title with one chip per
 * option inside a FlowLayout. It keeps no selection state of its own. Each chip asks
 * SurveyViewModel whether it is selected, and a tap sends the choice to viewModel.selectOption.
 * After the tap the adapter rebinds that one row so every chip redraws from the new state, then
 * calls onSelectionChange so the host can react, for example by re-checking whether submit is
 * allowed. Every bind removes and rebuilds all chips of the row.
 */
package com.prironex.android.dialog.questionnarie

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.model.survey.SurveyItem
import com.prironex.android.utils.formatSpannableString
import com.prironex.android.view.FlowLayout

class SurveyQuestionAdapter(
    private var questions: List<SurveyItem>,
    private val viewModel: SurveyViewModel,
    private val onSelectionChange: () -> Unit
) : RecyclerView.Adapter<SurveyQuestionAdapter.QuestionVH>() {

    /**
     * Replaces the list and redraws every row, because there is no item-level diff.
     */
    fun setQuestions(list: List<SurveyItem>) {
        this.questions = list
        notifyDataSetChanged()
    }

    class QuestionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.survey_question_title)
        val options: FlowLayout = itemView.findViewById(R.id.survey_question_options)
    }

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_survey_question, parent, false)
        return QuestionVH(view)
    }

    override fun onBindViewHolder(holder: QuestionVH, position: Int) {
        val item = questions[position]
        // Gives a two-digit, 1-based number: position 0 becomes "01" and position 11 becomes "12".
        val index = String.format("%02d", position + 1)
        // The label is added only for the multi-selection type. It goes to formatSpannableString
        // as a separate part with brand_color, while the main text uses primary_text_color.
        val typeLabel = if (item.type == "QUESTION_TYPE_MULTI_SELECTION") " [多选]" else ""
        val context: Context = holder.title.context
        val spannable = formatSpannableString(
            context,
            "$index. ${item.question}",
            typeLabel,
            context.getColor(R.color.primary_text_color),
            context.getColor(R.color.brand_color)
        )
        holder.title.text = spannable

        // A recycled holder still contains the chips of the question it showed before, so they are
        // removed before new ones are added.
        holder.options.removeAllViews()
        // Any type other than the exact single-selection constant is drawn with the multi-style
        // drawables and check mark.
        val isSingle = item.type == "QUESTION_TYPE_SINGLE_SELECTION"

        val margin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.m8)
        item.options.forEach { option ->
            val tag = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_survey_option_chip, holder.options, false)

            val bg = tag.findViewById<View>(R.id.survey_option_bg)
            val dot = tag.findViewById<View>(R.id.survey_option_dot)
            val check = tag.findViewById<ImageView>(R.id.survey_option_check)
            val text = tag.findViewById<TextView>(R.id.survey_option_text)

            text.text = option
            updateSelected(item, option, bg, isSingle, dot, check)

            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Uses 60% of the m8 dimension for spacing between chips; for example, 20 px becomes
            // 12 px after truncation.
            lp.rightMargin = (margin * 0.6f).toInt()
            lp.bottomMargin = (margin * 0.6f).toInt()

            // Reads bindingAdapterPosition when the tap happens rather than using the bind-time
            // position, because the row may have moved since it was bound. notifyItemChanged
            // rebinds only this row, and the rebind rebuilds its chips with the updated state.
            tag.setOnClickListener {
                viewModel.selectOption(item, option)
                notifyItemChanged(holder.bindingAdapterPosition)
                onSelectionChange.invoke()
            }
            holder.options.addView(tag, lp)
        }
    }

    /**
     * A selected single-choice chip shows the dot, and a selected multi-choice chip shows the
     * check mark. An unselected chip hides both, and the background is one of four drawables
     * picked by selection and style.
     */
    private fun updateSelected(
        question: SurveyItem,
        option: String,
        bg: View,
        isSingle: Boolean,
        dot: View,
        check: ImageView
    ) {
        val selected = viewModel.isOptionSelected(question, option)
        if (selected) {
            bg.setBackgroundResource(
                if (isSingle) R.drawable.bg_survey_option_selected_single
                else R.drawable.bg_survey_option_selected_multi
            )
            dot.visibility = if (isSingle) View.VISIBLE else View.GONE
            check.visibility = if (isSingle) View.GONE else View.VISIBLE
        } else {
            bg.setBackgroundResource(
                if (isSingle) R.drawable.bg_survey_option_unselected_single
                else R.drawable.bg_survey_option_unselected
            )
            dot.visibility = View.GONE
            check.visibility = View.GONE
        }
    }
}
