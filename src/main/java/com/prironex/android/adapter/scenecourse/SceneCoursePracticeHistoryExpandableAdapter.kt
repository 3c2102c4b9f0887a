/*
 * Shows a unit's practice records as a list that stays cut to two rows until expanded, with one
 * trailing button row that switches between the short and full views. The adapter keeps the
 * records and an expanded flag. getVisibleRecords decides which records become rows, and
 * getItemCount and getItemViewType add a single button row after them whenever there are more than
 * two records. Rows find this adapter through their RecyclerView parent at click time and only
 * fire the public callbacks; nothing here flips isExpanded on a click, so the owner must call
 * setExpanded from onExpandClickListener or onCollapseClickListener for the list to change.
 */
package com.prironex.android.adapter.scenecourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningRecordSummary
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum
import com.prironex.android.utils.setFontSize12
import com.prironex.android.utils.setFontSize14
import com.prironex.android.utils.TimeUtils

class SceneCoursePracticeHistoryExpandableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        private const val TYPE_RECORD = 0
        private const val TYPE_EXPAND_BUTTON = 1
        private const val TYPE_COLLAPSE_BUTTON = 2
        /**
         * With exactly 2 records no button row appears; with 3, the collapsed list shows 2 record
         * rows plus the button row.
         */
        private const val MAX_VISIBLE_RECORDS = 2
    }
    
    private var practiceRecords: List<SceneCourseUnitContentLearningRecordSummary> = emptyList()
    /**
     * Changes only through setExpanded, never directly from a button click.
     */
    private var isExpanded = false
    
    /**
     * Called with the record at the clicked row's current adapter position, looked up from
     * getVisibleRecords at click time.
     */
    var onItemClickListener: ((SceneCourseUnitContentLearningRecordSummary) -> Unit)? = null
    var onExpandClickListener: (() -> Unit)? = null
    var onCollapseClickListener: (() -> Unit)? = null
    
    /**
     * Replaces the list but keeps isExpanded, so an expanded view stays expanded with the new
     * data.
     */
    fun updateData(records: List<SceneCourseUnitContentLearningRecordSummary>) {
        practiceRecords = records
        notifyDataSetChanged()
    }
    
    fun setExpanded(expanded: Boolean) {
        // The guard skips a full rebind when the requested state is already current.
        if (isExpanded != expanded) {
            isExpanded = expanded
            notifyDataSetChanged()
        }
    }
    
    /**
     * Example with 5 records: collapsed, positions 0 and 1 are records and 2 is
     * TYPE_EXPAND_BUTTON; expanded, 0 to 4 are records and 5 is TYPE_COLLAPSE_BUTTON.
     */
    override fun getItemViewType(position: Int): Int {
        val visibleRecords = getVisibleRecords()
        return when {
            position < visibleRecords.size -> TYPE_RECORD
            shouldShowExpandButton() && !isExpanded -> TYPE_EXPAND_BUTTON
            shouldShowCollapseButton() && isExpanded -> TYPE_COLLAPSE_BUTTON
            else -> TYPE_RECORD
        }
    }
    
    /**
     * Both button kinds share one layout and holder type; bind picks the label and icon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RECORD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scene_course_practice_history, parent, false)
                RecordViewHolder(view)
            }
            TYPE_EXPAND_BUTTON, TYPE_COLLAPSE_BUTTON -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scene_course_practice_history_expand_button, parent, false)
                ExpandButtonViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecordViewHolder -> {
                val visibleRecords = getVisibleRecords()
                if (position < visibleRecords.size) {
                    val record = visibleRecords[position]
                    // Every record row gets the margin except the last one when no button follows;
                    // e.g. with 2 records, row 0 gets it and row 1 does not, while with 3 or more
                    // every record row gets it.
                    val showBottomMargin = position < visibleRecords.size - 1 || shouldShowExpandButton() || shouldShowCollapseButton()
                    holder.bind(record, showBottomMargin)
                }
            }
            is ExpandButtonViewHolder -> {
                // The kind is recomputed from position, so it follows the current isExpanded
                // value.
                val isExpandButton = getItemViewType(position) == TYPE_EXPAND_BUTTON
                holder.bind(isExpandButton)
            }
        }
    }
    
    /**
     * Example: 5 records give 2 + 1 = 3 rows collapsed and 5 + 1 = 6 expanded; 2 records give 2 +
     * 0 = 2 either way.
     */
    override fun getItemCount(): Int {
        val recordCount = getVisibleRecords().size
        val buttonCount = when {
            shouldShowExpandButton() && !isExpanded -> 1
            shouldShowCollapseButton() && isExpanded -> 1
            else -> 0
        }
        return recordCount + buttonCount
    }
    
    /**
     * Public because record rows call it at click time to map their adapter position back to a
     * record. When nothing is cut, it returns practiceRecords itself.
     */
    fun getVisibleRecords(): List<SceneCourseUnitContentLearningRecordSummary> {
        return if (isExpanded || practiceRecords.size <= MAX_VISIBLE_RECORDS) {
            practiceRecords
        } else {
            practiceRecords.take(MAX_VISIBLE_RECORDS)
        }
    }
    
    /**
     * Holds the same condition as shouldShowCollapseButton; isExpanded decides which of the two
     * buttons is used.
     */
    private fun shouldShowExpandButton(): Boolean {
        return practiceRecords.size > MAX_VISIBLE_RECORDS
    }
    
    private fun shouldShowCollapseButton(): Boolean {
        return practiceRecords.size > MAX_VISIBLE_RECORDS
    }
    
    class ExpandButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvButtonText: TextView = itemView.findViewById(R.id.tv_button_text)
        private val ivButtonIcon: ImageView = itemView.findViewById(R.id.iv_button_icon)
        
        /**
         * Font size is applied once at creation, since the holder is reused across binds.
         */
        init {
            setFontSize12(tvButtonText)
        }
        
        fun bind(isExpand: Boolean) {
            if (isExpand) {
                tvButtonText.text = "展示全部"
                ivButtonIcon.setImageResource(R.drawable.ic_expand_more)
            } else {
                tvButtonText.text = "收起"
                ivButtonIcon.setImageResource(R.drawable.ic_expand_less)
            }
            
            // The listener is replaced on each bind, so a reused holder acts on its latest kind.
            // If the row has no RecyclerView parent when clicked, the casts give null and the
            // click is ignored.
            itemView.setOnClickListener {
                val recyclerView = itemView.parent as? RecyclerView
                val adapter = recyclerView?.adapter as? SceneCoursePracticeHistoryExpandableAdapter
                
                if (isExpand) {
                    adapter?.onExpandClickListener?.invoke()
                } else {
                    adapter?.onCollapseClickListener?.invoke()
                }
            }
        }
    }
    
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvPracticeTitle: TextView = itemView.findViewById(R.id.tv_practice_title)
        private val tvPracticeTime: TextView = itemView.findViewById(R.id.tv_practice_time)
        private val tvPracticeStatus: TextView = itemView.findViewById(R.id.tv_practice_status)
        private val container: LinearLayout = itemView.findViewById(R.id.container)
        
        init {
            setFontSize14(tvPracticeTitle)
            setFontSize14(tvPracticeTime)
            setFontSize14(tvPracticeStatus)
        }
        
        fun bind(record: SceneCourseUnitContentLearningRecordSummary, showBottomMargin: Boolean) {
            // 设置练习时间
            tvPracticeTime.text = TimeUtils.getCreateDateStr(record.learningTimestamp * 1000)
            
            // 根据状态设置状态文本和颜色
            val statusInfo = getStatusTextAndColor(record)
            tvPracticeStatus.text = statusInfo.first
            tvPracticeStatus.setTextColor(statusInfo.second)
            
            // 设置点击事件
            itemView.setOnClickListener {
                val recyclerView = itemView.parent as? RecyclerView
                val adapter = recyclerView?.adapter as? SceneCoursePracticeHistoryExpandableAdapter
                val visibleRecords = adapter?.getVisibleRecords() ?: emptyList()
                // Clicks while the position is unknown (-1) or past the visible records are
                // dropped.
                if (adapterPosition >= 0 && adapterPosition < visibleRecords.size) {
                    adapter?.onItemClickListener?.invoke(
                        visibleRecords[adapterPosition]
                    )
                }
            }
            
            // 设置底部间距
            val marginBottom = if (showBottomMargin) {
                // The dimension in pixels is truncated to Int.
                itemView.context.resources.getDimension(R.dimen.m10).toInt()
            } else {
                0
            }
            
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is also set back to 0 when not needed, because recycled holders keep
            // whatever margin they had before.
            layoutParams.bottomMargin = marginBottom
        }
        
        /**
         * Completed or skipped records are labelled by challenge outcome: success and failure get
         * their own text and colour, and any other challenge status shows the completed label in
         * brand_color. In-progress or not-started records show the resume label, and any other
         * learning status falls back to the not-started label in secondary_text_color.
         */
        private fun getStatusTextAndColor(record: SceneCourseUnitContentLearningRecordSummary): Pair<String, Int> {
            return when (record.learningStatus) {
                LearningStatusEnum.LEARNING_STATUS_COMPLETED, LearningStatusEnum.LEARNING_STATUS_SKIPPED -> {
                    when (record.challengeStatus) {
                        ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED -> "挑战成功" to itemView.context.getColor(R.color.brand_color)
                        ChallengeInfoStatusEnum.CHALLENGE_STATUS_FAILED -> "挑战失败" to itemView.context.getColor(R.color.color_ff6051)
                        ChallengeInfoStatusEnum.CHALLENGE_STATUS_IN_PROGRESS, ChallengeInfoStatusEnum.CHALLENGE_STATUS_NOT_STARTED -> "已完成" to itemView.context.getColor(R.color.brand_color)
                        else -> "已完成" to itemView.context.getColor(R.color.brand_color)
                    }
                }
                LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS, LearningStatusEnum.LEARNING_STATUS_NOT_STARTED -> "恢复练习" to itemView.context.getColor(R.color.color_ff9c00)
                else -> "未开始" to itemView.context.getColor(R.color.secondary_text_color)
            }
        }
    }
}
