/*
 * Shows summary tags for the current plaza filters and reports any tap through onTagClick. A tag
 * is drawn green with a bordered background when active and grey otherwise. Callers replace the
 * whole list with submit, which redraws every row.
 */
package com.prironex.android.adapter.plaza

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.databinding.ItemPlazaFilterSummaryTagBinding
import com.prironex.android.utils.ClickUtil
import com.prironex.android.viewmodel.LearningToolsViewModel

class PlazaFilterSummaryTagAdapter : RecyclerView.Adapter<PlazaFilterSummaryTagAdapter.Holder>() {

    private val items = mutableListOf<LearningToolsViewModel.PlazaFilterSummaryTag>()
    var onTagClick: (() -> Unit)? = null

    fun submit(newItems: List<LearningToolsViewModel.PlazaFilterSummaryTag>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemPlazaFilterSummaryTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    inner class Holder(
        private val binding: ItemPlazaFilterSummaryTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LearningToolsViewModel.PlazaFilterSummaryTag) {
            // One colour tints both the title text and the arrow icon, so the two always match the
            // tag's isActive state.
            val tintColor = ContextCompat.getColor(
                binding.root.context,
                if (item.isActive) R.color.color_0EBD8D else R.color.color_666666
            )
            binding.tagTitle.text = item.title
            binding.tagTitle.setTextColor(tintColor)
            // SRC_IN keeps the arrow's shape but replaces its pixel colour with tintColor.
            binding.tagArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            binding.tagContainer.setBackgroundResource(
                if (item.isActive) R.drawable.bg_10_0ebd8d_15_border else R.drawable.bg_f1f1f1_15
            )
            // The callback takes no argument, so every tag leads to the same action. A tap that
            // ClickUtil.FastClick counts as too fast is dropped before it reaches the listener.
            binding.root.setOnClickListener {
                if (ClickUtil.FastClick()) {
                    return@setOnClickListener
                }
                onTagClick?.invoke()
            }
        }
    }
}
