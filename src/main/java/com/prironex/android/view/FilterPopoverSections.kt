/*
 * Builds the titled sections of a filter popover: a grid of chips, or the faceted browse-mode
 * toggle. Each section is a view_plaza_filter_section appended to the given container; spacings
 * come from FilterPopoverMetrics.
 */
package com.prironex.android.view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.adapter.plaza.PlazaFilterChip
import com.prironex.android.adapter.plaza.PlazaFilterChipAdapter
import com.prironex.android.databinding.ViewPlazaFilterSectionBinding
import com.prironex.android.viewmodel.LearningToolsViewModel

object FilterPopoverSections {

    /**
     * Spaces grid chips by the popover's column and line spacing. The gaps between columns are
     * shared so that every chip keeps the same width; the last row gets no bottom gap.
     */
    fun gridDecoration(host: View): RecyclerView.ItemDecoration {
        val columnSpacing = FilterPopoverMetrics.columnSpacing(host.context)
        val lineSpacing = FilterPopoverMetrics.lineSpacing(host.context)
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spanCount
                // Column c gives away c/n of a gap on its left and keeps (c+1)/n on its right.
                outRect.left = column * columnSpacing / spanCount
                outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
                val itemCount = parent.adapter?.itemCount ?: 0
                val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
                outRect.bottom = if (position >= lastRowStart) 0 else lineSpacing
            }
        }
    }

    /**
     * Appends a titled grid of chips to container and returns its adapter, so the caller can
     * submit new chips later. The column count follows the container's width, or the screen's
     * before layout.
     */
    fun addGridSection(
        container: ViewGroup,
        inflater: LayoutInflater,
        title: String,
        chips: List<PlazaFilterChip>,
        decoration: RecyclerView.ItemDecoration,
        onChipClick: (PlazaFilterChip) -> Unit,
    ): PlazaFilterChipAdapter {
        val section = addSection(container, inflater, title)
        val context = container.context
        val width = if (container.width > 0) container.width else context.resources.displayMetrics.widthPixels
        val adapter = PlazaFilterChipAdapter(true)
        adapter.onChipClick = onChipClick
        section.sectionList.layoutManager = FilterPopoverMetrics.createGridLayoutManager(context, width)
        section.sectionList.addItemDecoration(decoration)
        section.sectionList.adapter = adapter
        adapter.submit(chips)
        return adapter
    }

    /**
     * Appends a titled browse-mode toggle (by industry / by job) showing mode; taps that change the
     * mode are reported through onModeSelect.
     */
    fun addFacetedModeSection(
        container: ViewGroup,
        inflater: LayoutInflater,
        title: String,
        mode: LearningToolsViewModel.FacetedBrowseMode,
        onModeSelect: (LearningToolsViewModel.FacetedBrowseMode) -> Unit,
    ): FacetedModeToggleView {
        val section = addSection(container, inflater, title)
        section.sectionList.visibility = View.GONE
        val toggle = FacetedModeToggleView(container.context)
        toggle.setMode(mode, false)
        toggle.onModeSelect = onModeSelect
        val height = FilterPopoverMetrics.itemHeight(container.context)
        section.root.addView(toggle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        return toggle
    }

    private fun addSection(container: ViewGroup, inflater: LayoutInflater, title: String): ViewPlazaFilterSectionBinding {
        val section = ViewPlazaFilterSectionBinding.inflate(inflater, container, false)
        section.sectionTitle.text = title
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sections after the first are set apart by the popover's section spacing.
        if (container.childCount > 0) {
            params.topMargin = FilterPopoverMetrics.sectionSpacing(container.context)
        }
        container.addView(section.root, params)
        return section
    }
}
