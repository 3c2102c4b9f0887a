/*
 * Shows a role's practice report summaries as rows and hands a tapped row's summary to the caller.
 * submit swaps in a new list and redraws the rows; onBindViewHolder passes the summary at each
 * position to Holder.bind, which fills in the score and the time and sets the tap handler.
 */
package com.prironex.android.adapter.scenecourse

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.databinding.ItemSceneCoursePracticeRecordBinding
import com.prironex.android.model.report.PracticeReportSummary
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.TimeUtils

/**
 * Rows of a role's practice reports: score and time, with a tap reporting the summary.
 */
class SceneCoursePracticeRecordAdapter(
    private val onItemClick: (PracticeReportSummary) -> Unit
) : RecyclerView.Adapter<SceneCoursePracticeRecordAdapter.Holder>() {

    /**
     * Starts empty, so the list shows no rows until submit is called.
     */
    private var records: List<PracticeReportSummary> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(newRecords: List<PracticeReportSummary>) {
        records = newRecords
        // No diff is computed, so every row is rebound even when only one record changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSceneCoursePracticeRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(records[position])
    }

    inner class Holder(private val binding: ItemSceneCoursePracticeRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(summary: PracticeReportSummary) {
            // An averageScore of 85 shows as 85分. On the next line createdAt is widened to Long
            // before the multiply, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms rather
            // than overflowing Int.
            binding.tvScore.text = "${summary.averageScore}分"
            // createdAt is in seconds.
            binding.tvTime.text = TimeUtils.getDateToString(summary.createdAt.toLong() * 1000)
            // The handler is replaced on every bind, so a recycled holder reports the summary it
            // now shows, not an earlier one.
            binding.recordContainer.setOnClickListener {
                // Taps that ClickUtil.FastClick flags are dropped.
                if (!ClickUtil.FastClick()) onItemClick(summary)
            }
        }
    }
}
