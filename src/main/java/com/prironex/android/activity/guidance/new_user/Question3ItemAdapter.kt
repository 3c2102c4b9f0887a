package com.prironex.android.activity.guidance.new_user

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.prironex.android.view.AnswerButton

/**
 * Lists the answers picked for the third question, each as an AnswerButton (title, subtitle, icon).
 */
class Question3ItemAdapter(private val items: List<Triple<String, String?, Drawable?>>) :
    RecyclerView.Adapter<Question3ItemAdapter.ViewHolder>() {

    class ViewHolder(val answer: AnswerButton) : RecyclerView.ViewHolder(answer)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val answer = AnswerButton(parent.context)
        // the list is laid out by a FlexboxLayoutManager, whose rows need its own layout params
        answer.layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(answer)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (title, subtitle, icon) = items[position]
        holder.answer.configure(title, subtitle, icon)
    }

    override fun getItemCount(): Int = items.size
}
