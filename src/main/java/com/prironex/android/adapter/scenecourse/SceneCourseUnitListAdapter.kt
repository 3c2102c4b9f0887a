/*
 * Renders scene course units as numbered rows with title, goal, a free badge and status icons for
 * basic learning and practice quiz. updateUnits swaps the list and the course-free flag and
 * rebinds every row. Each bind reads isCourseFree from the outer adapter and installs a debounced
 * click that reports the unit and its bound position. The listener is passed in at bind time, so
 * one set later reaches existing rows only after they are rebound.
 */
package com.prironex.android.adapter.scenecourse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.ItemSceneCourseUnitBinding
import com.prironex.android.model.SceneCourse.SceneCourseUnitSummary
import com.prironex.android.model.lesson.LearningStatusEnum

class SceneCourseUnitListAdapter : RecyclerView.Adapter<SceneCourseUnitListAdapter.UnitViewHolder>() {
    
    private var units: List<SceneCourseUnitSummary> = emptyList()
    private var isCourseFree: Boolean = false
    private var onUnitClickListener: ((SceneCourseUnitSummary, Int) -> Unit)? = null
    
    fun setOnUnitClickListener(listener: (SceneCourseUnitSummary, Int) -> Unit) {
        onUnitClickListener = listener
    }
    
    /**
     * courseFree defaults to false, so a call without it hides the free badge.
     */
    fun updateUnits(newUnits: List<SceneCourseUnitSummary>, courseFree: Boolean = false) {
        units = newUnits
        isCourseFree = courseFree
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val binding = ItemSceneCourseUnitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UnitViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        // The current listener value is handed to the row, not read again at click time.
        holder.bind(units[position], position, onUnitClickListener)
    }
    
    override fun getItemCount(): Int = units.size
    
                /**
                 * Inner so bind can read the adapter's isCourseFree.
                 */
                inner class UnitViewHolder(
                    private val binding: ItemSceneCourseUnitBinding
                ) : RecyclerView.ViewHolder(binding.root) {
                    
                    fun bind(unit: SceneCourseUnitSummary, position: Int, onUnitClickListener: ((SceneCourseUnitSummary, Int) -> Unit)? = null) {
                        binding.apply {
                            // 设置index和标题（index从1开始）
                            tvUnitIndex.text = "%02d".format(position + 1)
                            tvUnitTitle.text = unit.title

                            // 检查单元是否免费
                            if (isCourseFree && position == 0) {
                                freeBadge.tvFreeBadge.visibility = android.view.View.VISIBLE
                            } else {
                                freeBadge.tvFreeBadge.visibility = android.view.View.GONE
                            }

                            // 设置单元目标
                            tvUnitGoal.text = unit.goal
                            
                            // 更新学习类型和状态
                            updateLearningTypeStatus(unit)
                            
                            // 设置单次防抖点击事件
                            ClickUtils.applySingleDebouncing(root) {
                                // ClickUtils.applySingleDebouncing ignores repeat clicks that
                                // arrive within its debounce window. The unit and position are the
                                // values captured at this bind.
                                onUnitClickListener?.invoke(unit, position)
                            }
                        }
                    }
        
        /**
         * Both learning types go through the same helper with their own views, icon and label.
         */
        private fun updateLearningTypeStatus(unit: SceneCourseUnitSummary) {
            binding.apply {
                // 更新基础学习状态
                updateLearningTypeView(
                    ivBasicLearningIcon,
                    tvBasicLearningText,
                    ivBasicLearningStatus,
                    R.drawable.ic_basic_learning,
                    "基础学习",
                    unit.learningProgress.basicLearningStatus
                )
                
                // 更新巩固测验状态
                updateLearningTypeView(
                    ivPracticeQuizIcon,
                    tvPracticeQuizText,
                    ivPracticeQuizStatus,
                    R.drawable.ic_practice_quiz,
                    "巩固测验",
                    unit.learningProgress.practiceQuizStatus
                )
            }
        }
        
        /**
         * Icon and label are set on every bind, because a row keeps nothing from earlier binds.
         */
        private fun updateLearningTypeView(
            iconView: android.widget.ImageView,
            textView: android.widget.TextView,
            statusView: android.widget.ImageView,
            iconRes: Int,
            text: String,
            status: LearningStatusEnum
        ) {
            iconView.setImageResource(iconRes)
            textView.text = text
            
            // Only a completed status gets its own icon; in progress, not started and any other
            // status all show ic_forward.
            val statusRes = when (status) {
                LearningStatusEnum.LEARNING_STATUS_COMPLETED -> R.drawable.ic_completed
                LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS -> R.drawable.ic_forward
                LearningStatusEnum.LEARNING_STATUS_NOT_STARTED -> R.drawable.ic_forward
                else -> R.drawable.ic_forward
            }
            statusView.setImageResource(statusRes)
        }
    }
}
