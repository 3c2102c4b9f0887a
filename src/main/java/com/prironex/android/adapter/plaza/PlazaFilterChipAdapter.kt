/*
 * Shows a list of filter chips in one of two layouts, bar or grid, chosen once at construction,
 * and reports taps through onChipClick. Callers replace the whole list with submit, which redraws
 * every row. Each holder then passes its views to applyStyle, which sets the colours, background,
 * dimming and click handler from the chip's fields. Disabled chips are drawn at 35% opacity and
 * ignore taps, and rapid repeat taps are dropped by ClickUtil.FastClick.
 */
package com.prironex.android.adapter.plaza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.databinding.HomeHideItemSubTopicBinding
import com.prironex.android.databinding.HomeItemSubTopicBinding
import com.prironex.android.learningsearch.LearningFacetCount
import com.prironex.android.utils.ClickUtil

/**
 * grid selects both the inflated row layout and the tap behaviour: only in grid mode does tapping
 * a selected chip report a changed chip instead of the item itself.
 */
class PlazaFilterChipAdapter(
    private val grid: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PlazaFilterChip>()
    var onChipClick: ((PlazaFilterChip) -> Unit)? = null

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list are not
     * shown until submit is called again.
     */
    fun submit(newItems: List<PlazaFilterChip>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every row uses the same layout, so viewType is ignored here.
        return if (grid) {
            GridHolder(HomeHideItemSubTopicBinding.inflate(inflater, parent, false))
        } else {
            BarHolder(HomeItemSubTopicBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BarHolder -> holder.bind(item)
            is GridHolder -> holder.bind(item)
        }
    }

    private fun applyStyle(
        titleView: TextView,
        countView: TextView,
        container: View,
        item: PlazaFilterChip
    ) {
        val context = container.context
        val titleColor = ContextCompat.getColor(
            context,
            if (item.selected) R.color.color_0EBD8D else R.color.color_999999
        )
        val countBackgroundColor = ContextCompat.getColor(context, R.color.color_0EBD8D)
        LearningFacetCount.bindChip(
            titleView,
            countView,
            item.title,
            item.countText,
            titleColor,
            countBackgroundColor
        )
        container.setBackgroundResource(
            if (item.selected) R.drawable.bg_10_0ebd8d_4 else R.drawable.bg_f1f1f1_4
        )
        container.alpha = if (item.enabled) 1f else 0.35f
        container.setOnClickListener {
            if (!ClickUtil.FastClick() && item.enabled) {
                // In grid mode, tapping a selected chip clears the selection
                onChipClick?.invoke(
                    if (grid && item.selected) {
                        // The reported copy has a null id and selected false, so the listener
                        // receives no filter value, while the item held in the list stays
                        // unchanged until the next submit.
                        item.copy(id = null, selected = false)
                    } else {
                        item
                    }
                )
            }
        }
    }

    inner class BarHolder(
        private val binding: HomeItemSubTopicBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlazaFilterChip) {
            applyStyle(binding.subTopicTitle, binding.subTopicCount, binding.subTopicContainer, item)
        }
    }

    inner class GridHolder(
        private val binding: HomeHideItemSubTopicBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlazaFilterChip) {
            applyStyle(binding.subTopicTitle, binding.subTopicCount, binding.subTopicContainer, item)
        }
    }
}
