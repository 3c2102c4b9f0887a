/*
 * Shows a list of study plans followed by at most one trailing row, which is either a
 * hidden-results footer or an end footer. `submit` replaces all data and decides which trailing
 * row applies. `getItemViewType` and `getItemCount` both read `hiddenCount` and `showEndFooter`,
 * so they must stay consistent with what `submit` stores. `PlanHolder` fills every view of a plan
 * row and forwards taps to the public click callbacks. `exposureFrames` reports the on-screen
 * rectangles of visible plan rows for exposure tracking.
 */
package com.prironex.android.adapter.plaza

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.databinding.ItemStudyPlanBinding
import com.prironex.android.databinding.RefreshFootViewBinding
import com.prironex.android.learningsearch.LearningHiddenResultsFooter
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanType
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LearningProgressMetrics
import com.prironex.android.utils.NumberFormatUtil
import com.prironex.android.utils.expandTouchTarget
import com.prironex.android.utils.attribution.ExposureTracker
import kotlin.math.roundToInt

class PlazaStudyPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list, cleared and refilled wholesale on every submit.
     */
    private val plans = mutableListOf<StudyPlan>()
    private var showEndFooter = false
    private var hiddenCount = 0
    private var onViewAllHidden: (() -> Unit)? = null
    var onStudyPlanClick: ((StudyPlan, Int) -> Unit)? = null
    var onStudyPlanMoreClick: ((StudyPlan) -> Unit)? = null

    fun submit(
        newPlans: List<StudyPlan>,
        hasMore: Boolean,
        hiddenCount: Int = 0,
        onViewAllHidden: (() -> Unit)? = null,
    ) {
        plans.clear()
        plans += newPlans
        // A hidden count is kept only when it is positive and there are plans; for example,
        // submit(emptyList(), false, 3) stores 0, so no hidden footer is shown under an empty
        // list.
        this.hiddenCount = hiddenCount.takeIf { it > 0 && newPlans.isNotEmpty() } ?: 0
        this.onViewAllHidden = onViewAllHidden
        // The end footer appears only when there are no more pages, the list is non-empty and no
        // hidden footer is shown, so the two trailing rows never coexist; for example, 5 plans
        // with hasMore false and hiddenCount 0 give 6 items.
        showEndFooter = !hasMore && newPlans.isNotEmpty() && this.hiddenCount == 0
        // A full refresh is used because the whole list was replaced.
        notifyDataSetChanged()
    }

    /**
     * Every position past the plans is the single trailing row; the hidden footer takes
     * precedence, matching the exclusion made in submit.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < plans.size -> TYPE_PLAN
        hiddenCount > 0 -> TYPE_HIDDEN
        else -> TYPE_FOOTER
    }

    /**
     * Only attached children are visited; footer rows and views whose adapter position is
     * NO_POSITION (-1) make getOrNull return null and are skipped. Each key carries the plan id
     * and its adapter position, with sinceTime left null.
     */
    fun exposureFrames(recyclerView: RecyclerView): Map<ExposureTracker.ItemKey, Rect> =
        buildMap {
            for (i in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(i)
                val position = recyclerView.getChildAdapterPosition(view)
                val plan = plans.getOrNull(position) ?: continue
                put(
                    ExposureTracker.ItemKey(
                        resourceId = plan.id,
                        sinceTime = null,
                        position = position,
                    ),
                    ExposureTracker.globalRectOf(view),
                )
            }
        }

    // One trailing row: either the hidden-results footer or the end footer.
    override fun getItemCount(): Int = plans.size + if (hiddenCount > 0 || showEndFooter) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FOOTER -> FooterHolder(
                RefreshFootViewBinding.inflate(inflater, parent, false)
            )
            // The click action passed here does nothing; the real action is attached in
            // onBindViewHolder, so it always uses the current onViewAllHidden.
            TYPE_HIDDEN -> HiddenHolder(
                LearningHiddenResultsFooter.inflate(parent, 1) { }
            )
            else -> PlanHolder(ItemStudyPlanBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlanHolder -> holder.bind(plans[position])
            is HiddenHolder -> LearningHiddenResultsFooter.bind(
                container = holder.itemView,
                hiddenCount = hiddenCount,
            ) {
                // The field is read at tap time, so a callback supplied by a later submit takes
                // effect without rebinding.
                onViewAllHidden?.invoke()
            }
            is FooterHolder -> Unit
        }
    }

    inner class PlanHolder(
        private val binding: ItemStudyPlanBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is set on both branches because holders are recycled, and state left from a
         * previously bound plan must be overwritten.
         */
        fun bind(plan: StudyPlan) {
            GlideUtil.setImg(binding.root.context, plan.coverImgUrl, binding.ivCover, R.dimen.m8)
            // Weekly-free plans show a fixed title and the free badge instead of the plan name.
            binding.tvTitle.text = if (plan.type == StudyPlanType.WEEKLY_FREE) {
                "本周免费体验课程"
            } else {
                plan.name
            }
            binding.freeBadge.root.visibility = if (plan.type == StudyPlanType.WEEKLY_FREE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Null difficulties count as empty and hide the line; otherwise each entry is shown as
            // "name x count", joined with commas.
            val difficulties = plan.subdivisionDifficulties.orEmpty()
            if (difficulties.isNotEmpty()) {
                binding.tvDifficulty.visibility = View.VISIBLE
                binding.tvDifficulty.text = "难度: " + difficulties.joinToString(", ") {
                    "${it.name} x ${it.count}"
                }
            } else {
                binding.tvDifficulty.visibility = View.GONE
            }
            // A weekly-free plan with learning stats hidden shows fixed grey text in place of the
            // learning count.
            if (plan.type == StudyPlanType.WEEKLY_FREE && !plan.learningStatVisible) {
                binding.tvLearningCount.text = "每周五轮换"
                binding.tvLearningCount.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.color_999999)
                )
            } else {
                val wan = NumberFormatUtil.wanFormatted(plan.stat.learningCount)
                val learningText = "${wan}次学习"
                val usageColor = ContextCompat.getColor(binding.root.context, R.color.color_0EBD8D)
                val suffixColor = ContextCompat.getColor(binding.root.context, R.color.color_999999)
                // Two colour spans split at wan.length: the formatted count is green and the
                // suffix is grey.
                binding.tvLearningCount.text = SpannableString(learningText).apply {
                    setSpan(ForegroundColorSpan(usageColor), 0, wan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(suffixColor), wan.length, learningText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvLessonCount.text = "共${plan.stat.contentCount}课"
            val total = plan.learningProgress.totalUnitCount
            val done = plan.learningProgress.completedUnitCount
            // The percentage is rounded and clamped to 0..100; for example, 1 of 3 units gives
            // 33.33, which rounds to 33. A total of 0 gives 0, which avoids dividing by zero.
            val pct = if (total > 0) {
                ((done.toFloat() / total) * 100).roundToInt().coerceIn(0, 100)
            } else {
                0
            }
            binding.progressBar.setPercent(pct)
            binding.tvProgress.text = "$pct%"
            binding.tvProgress.setTextColor(
                LearningProgressMetrics.tint(binding.root.context, pct)
            )
            binding.root.setOnClickListener {
                // The position is read at tap time; it is NO_POSITION while the item is being
                // removed or is waiting for layout, and in that case the tap is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onStudyPlanClick?.invoke(plan, position)
                }
            }
            binding.btnMore.setOnClickListener {
                onStudyPlanMoreClick?.invoke(plan)
            }
            binding.btnMore.expandTouchTarget()
        }
    }

    class FooterHolder(binding: RefreshFootViewBinding) : RecyclerView.ViewHolder(binding.root)

    class HiddenHolder(
        view: android.view.View,
    ) : RecyclerView.ViewHolder(view)

    /**
     * View types are used only inside this adapter; plan rows are the default in
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_PLAN = 0
        private const val TYPE_FOOTER = 1
        private const val TYPE_HIDDEN = 2
    }
}
