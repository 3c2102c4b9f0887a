/*
 * Lists study plan contents as rows, filled only from scene course data. convert binds each row
 * through view binding. Rows without a scene course have every field cleared, so recycled views
 * keep no old values. Item clicks go through the library's item listener to
 * onContentClickListener. updateContents replaces the list and addContents appends to it, and
 * setHasMore picks a footer from the load state and the current list size.
 */
package com.prironex.android.adapter.studyplan

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.databinding.ItemStudyPlanContentBinding
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.model.StudyPlan.StudyPlanContent
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.TimeUtils

/**
 * 学习计划内容适配器
 *
 * 目前只展示课程类型的内容
 */
class StudyPlanContentAdapter : BaseQuickAdapter<StudyPlanContent, BaseViewHolder>(
    R.layout.item_study_plan_content
) {
    
    /**
     * When this is null, item clicks do nothing.
     */
    var onContentClickListener: ((StudyPlanContent) -> Unit)? = null
    
    init {
        // The safe call skips the listener when getItem yields null for the position.
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { item ->
                onContentClickListener?.invoke(item)
            }
        }
    }
    
    override fun convert(holder: BaseViewHolder, item: StudyPlanContent) {
        val binding = ItemStudyPlanContentBinding.bind(holder.itemView)

        // Only scene course contents are filled in; other contents clear the row's views.
        item.sceneCourse?.let { bindSceneCourse(binding, it) } ?: run {
            binding.tvTitle.text = ""
            binding.tvDifficulty.text = ""
            binding.tvBasicLearning.text = ""
            binding.tvPracticeQuiz.text = ""
            binding.tvPracticeScore.text = ""
            binding.tvLastLearningTime.text = ""
            binding.ivCover.setImageDrawable(null)
        }
    }

    private fun bindSceneCourse(binding: ItemStudyPlanContentBinding, course: SceneCourseSummary) {
        try {
            binding.tvTitle.text = course.name
            binding.tvDifficulty.text = course.difficulty.level

            // Both progress counters use the study unit count as their denominator. For example, 3
            // completed basic units out of 10 shows "3/10".
            val total = course.stat.studyUnitCount
            val basic = course.learningProgress.completedBasicLearningCount
            val quiz = course.learningProgress.completedPracticeQuizCount
            binding.tvBasicLearning.text = "$basic/$total"
            binding.tvPracticeQuiz.text = "$quiz/$total"

            val best = course.learningProgress.maxPracticeScore
            // The best score is formatted to one decimal in the default locale, so 87.26 shows as
            // "87.3". A null score shows the placeholder text.
            binding.tvPracticeScore.text = best?.let { String.format("%.1f", it) } ?: "无"

            // A null timestamp leaves the time empty, and any other value is turned into display
            // text by TimeUtils.
            course.learningProgress.lastLearningTimestamp?.let { ts ->
                val timeStr = TimeUtils.getLearningTimeLocalizedString(ts)
                binding.tvLastLearningTime.text = timeStr
            } ?: run {
                // 未学习过
                binding.tvLastLearningTime.text = ""
            }

            // 封面图片
            GlideUtil.setImg(mContext, course.coverImgUrl, binding.ivCover, R.dimen.m8)

        } catch (e: Exception) {
            // 安全处理：如果出现异常，显示默认值
            binding.tvTitle.text = "课程加载失败"
            binding.tvDifficulty.text = "未知"
            binding.tvBasicLearning.text = "0/0"
            binding.tvPracticeQuiz.text = "0/0"
            binding.tvLastLearningTime.text = "未学习"
            e.printStackTrace()
        }
    }
    
    /**
     * 更新数据
     */
    fun updateContents(newContents: List<StudyPlanContent>) {
        // replaceData swaps the whole list, and appending is done separately by addContents.
        replaceData(newContents)
    }
    
    /**
     * 添加更多数据
     */
    fun addContents(newContents: List<StudyPlanContent>) {
        addData(newContents)
    }
    
    /**
     * 设置加载更多的状态
     */
    fun setHasMore(ctx: Context, hasMore: Boolean) {
        // With no more data, a non-empty list gets the "no more" footer and an empty list gets the
        // empty view as its footer. With more data, all footers are removed whatever the list
        // size. Each call inflates a new view.
        if (!hasMore && data.isNotEmpty()) {
            // 没有更多数据且列表不为空，显示"没有更多数据"
            setFooterView(createNoMoreDataView(ctx))
        } else if (!hasMore && data.isEmpty()) {
            // 列表为空，显示空状态
            setFooterView(createEmptyDataView(ctx))
        } else {
            // 还有更多数据，移除底部视图
            removeAllFooterView()
        }
    }
    
    private fun createNoMoreDataView(ctx: Context): View {
        return View.inflate(ctx, R.layout.refresh_foot_view, null)
    }
    
    private fun createEmptyDataView(ctx: Context): View {
        return View.inflate(ctx, R.layout.empty_view, null)
    }
}
