/*
 * Provides display helpers that turn a StudyPlan's difficulty and categories into text, and wraps
 * a CustomizedStudyPlan as a StudyPlan so the same plan views can show it.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.ItemStudyPlanCustomizationOutlineBinding
import com.prironex.android.databinding.ItemStudyPlanCustomizationRelatedBinding
import com.prironex.android.databinding.ViewStudyPlanCustomizationResultBinding
import com.prironex.android.learningplan.LearningPlanMorePresenter
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanLearningProgress
import com.prironex.android.model.StudyPlan.StudyPlanStat
import com.prironex.android.model.StudyPlan.StudyPlanStatus
import com.prironex.android.model.StudyPlan.StudyPlanType
import com.prironex.android.model.conversationV2.CustomizedSceneCourseOutline
import com.prironex.android.model.conversationV2.CustomizedStudyPlan
import com.prironex.android.model.conversationV2.StudyPlanCustomizationResult
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.utils.GlideUtil

/** Level text e.g. "B1" for difficulty int (0=""/1=A1/2=A2/...). */
internal fun StudyPlan.levelText(): String = arrayOf("", "A1", "A2", "B1", "B2", "C1", "C2")[difficulty.coerceIn(0, 6)]

/** Subtitle: dotted industry/job tags if present, else "category · subCategory", finally description. */
internal fun StudyPlan.categorySubtitle(): String? {
    // A null tag list counts as empty and blank tags are dropped, so a list holding only blanks
    // falls through to the category names.
    val industry = industryJobTags?.filter { it.isNotBlank() } ?: emptyList()
    if (industry.isNotEmpty()) return industry.joinToString(" · ")
    // Either name may be null or blank, e.g. "Business" with a blank sub-category gives "Business"
    // with no separator.
    val category = listOfNotNull(categoryName, subCategoryName).filter { it.isNotBlank() }
    // The description is returned unchanged and may be null, which is why the result type is
    // nullable.
    if (category.isEmpty()) return description
    return category.joinToString(" · ")
}

/** Wraps a customized plan into a StudyPlan stub with empty stats and not-started progress. */
fun CustomizedStudyPlan.asStudyPlanStub(): StudyPlan = StudyPlan(
    id = id, title = name, description = description, cover = coverImgUrl, creatorFace = creator,
    studyPlanType = StudyPlanType.USER_CUSTOMIZED, status = StudyPlanStatus.OK,
    stat = StudyPlanStat(0, 0, 0, 0), subscribed = false, subscribable = true, autoEnroll = false,
    learningProgress = StudyPlanLearningProgress(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED, 0, 0, 0),
    difficulty = difficulty, courses = emptyList(),
    categoryName = categoryName, subCategoryName = subCategoryName,
    industryJobTags = industryJobTags
)

/*
 * Renders a study-plan customization result: a main plan card with a collapsible introduction, a
 * list of course outline cards, and up to six related plans. A caller passes in the result, the
 * expanded state of the introduction and a set of handlers, either as an Actions value or as a
 * Callbacks implementation, which is converted into Actions. bind rebuilds the dynamic lists on
 * every call, so the same view can be rebound. The toggle button never changes the expanded state
 * itself: it reports the tap, and the caller must keep the state and call applyIntroExpanded or
 * bind again. The "more" buttons bypass the handlers and open LearningPlanMorePresenter's plaza
 * directly.
 */
/**
 * 定制学习计划结果视图：主计划卡（封面 + 名称 + 简介 + 展开/收起）+ 课程附录卡片列表
 * （封面 + 课程名 + level badge + 查看更多）+ 相关学习计划（≥3 张横滑 / 1-2 张单列）。
 */
class StudyPlanCustomizationResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Holds the handlers that bind attaches to clicks. Each card click delivers the model object
     * that was used to fill that card.
     */
    data class Actions(
        val onPlan: (CustomizedStudyPlan) -> Unit,
        val onCourse: (CustomizedSceneCourseOutline) -> Unit,
        val onRelated: (StudyPlan) -> Unit,
        val onToggleIntro: () -> Unit,
    )

    /**
     * 接口形态的回调入口：Java 调用点不用直接构造 [Actions]，实现四个回调即可。
     */
    interface Callbacks {
        fun onPlan(plan: CustomizedStudyPlan)
        fun onCourse(course: CustomizedSceneCourseOutline)
        fun onRelated(plan: StudyPlan)
        fun onToggleIntro()
    }

    /**
     * Inflating with this as the parent attaches the layout's content directly inside this
     * LinearLayout, so the view has no extra wrapper.
     */
    private val binding: ViewStudyPlanCustomizationResultBinding = ViewStudyPlanCustomizationResultBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Children and padding areas are not clipped, so card content can draw outside its
        // parent's bounds.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * 接受 [Callbacks] 接口并将其转发到 [Actions] 形态的 [bind] 重载。
     */
    fun bind(result: StudyPlanCustomizationResult, introExpanded: Boolean, callbacks: Callbacks) {
        // Method references pass each tap straight to the matching Callbacks method.
        bind(
            result = result,
            introExpanded = introExpanded,
            actions = Actions(
                onPlan = callbacks::onPlan,
                onCourse = callbacks::onCourse,
                onRelated = callbacks::onRelated,
                onToggleIntro = callbacks::onToggleIntro,
            ),
        )
    }

    /**
     * Every tap is routed through ClickUtils.applySingleDebouncing, which filters repeated rapid
     * clicks. Calling bind again replaces the listeners on the fixed views and recreates all
     * cards.
     */
    fun bind(
        result: StudyPlanCustomizationResult,
        introExpanded: Boolean,
        actions: Actions,
    ) {
        val plan = result.studyPlan
        binding.planTitle.text = plan.name
        loadCover(binding.planCover, plan.coverImgUrl, binding.planCoverFrame)
        ClickUtils.applySingleDebouncing(binding.planCover) {
            actions.onPlan(plan)
        }
        ClickUtils.applySingleDebouncing(binding.planTitle) {
            actions.onPlan(plan)
        }

        val description = plan.description
        // An empty description hides both the text and its toggle button.
        binding.planIntro.isVisible = description.isNotEmpty()
        binding.toggleIntro.isVisible = description.isNotEmpty()
        binding.planIntro.text = description
        // Only sets the line limit and the button label. A tap on the toggle just calls
        // onToggleIntro, so the caller decides the next state.
        applyIntroExpanded(introExpanded)
        ClickUtils.applySingleDebouncing(binding.toggleIntro) {
            actions.onToggleIntro()
        }

        // 课程附录：逐条填充卡片，首张之外留出上间距
        val contents = result.contents
        val hasContents = contents.isNotEmpty()
        binding.outlineDivider.isVisible = hasContents
        binding.outlineSection.isVisible = hasContents
        // Clearing first keeps a second bind from adding the cards twice.
        binding.outlineList.removeAllViews()
        val cardGap = resources.getDimensionPixelSize(R.dimen.m15)
        contents.forEachIndexed { index, item ->
            val cardBinding = ItemStudyPlanCustomizationOutlineBinding
                .inflate(LayoutInflater.from(context), binding.outlineList, false)
            cardBinding.title.text = item.title
            cardBinding.intro.text = item.introduction
            // A null difficulty or a blank level gives an empty string, which hides the badge.
            val level = item.difficulty?.level.orEmpty()
            cardBinding.level.isVisible = level.isNotEmpty()
            cardBinding.level.text = level
            loadCover(cardBinding.cover, item.coverImgUrl, cardBinding.coverFrame)

            ClickUtils.applySingleDebouncing(cardBinding.cover) {
                actions.onCourse(item)
            }
            ClickUtils.applySingleDebouncing(cardBinding.body) {
                actions.onCourse(item)
            }
            ClickUtils.applySingleDebouncing(cardBinding.more) {
                // Instead of calling onCourse, this opens the plaza for the parent plan and passes
                // along this course's id.
                presentMore(plan, sceneCourseId = item.id)
            }
            // Because the card was inflated against outlineList with attach set to false, it
            // already carries that parent's layout params. The cast to LinearLayout params depends
            // on outlineList being a LinearLayout.
            val params = cardBinding.root.layoutParams as LayoutParams
            params.topMargin = if (index == 0) 0 else cardGap
            binding.outlineList.addView(cardBinding.root, params)
        }

        // 相关学习计划：≥3 张横滑；1-2 张单列；0 张整区隐藏
        val related = (result.relatedStudyPlans.orEmpty()).take(6)
        // The list has already been cut to at most six plans, and the whole section is hidden when
        // it is empty.
        binding.relatedSection.isVisible = related.isNotEmpty()
        binding.relatedContainer.removeAllViews()
        // For example, 2 plans give a vertical stack and 5 plans give the horizontal scroller.
        // With 0 plans neither branch runs, so the container stays empty.
        when {
            related.size in 1..2 -> binding.relatedContainer.addView(relatedSingleColumn(related, actions))
            related.isNotEmpty() -> binding.relatedContainer.addView(relatedScroller(related, actions))
        }
    }

    fun applyIntroExpanded(expanded: Boolean) {
        // A collapsed introduction shows at most 2 lines. Int.MAX_VALUE removes the limit when it
        // is expanded.
        binding.planIntro.maxLines = if (expanded) Int.MAX_VALUE else 2
        binding.toggleIntro.text = if (expanded) "收起简介" else "展开简介"
    }

    /**
     * Stacks one or two full-width cards. There is side and bottom padding, and each card after
     * the first gets the m10 top gap.
     */
    private fun relatedSingleColumn(
        plans: List<StudyPlan>,
        actions: Actions,
    ): LinearLayout {
        val pad = resources.getDimensionPixelSize(R.dimen.m15)
        val gap = resources.getDimensionPixelSize(R.dimen.m10)
        val container = LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setPadding(pad, 0, pad, pad)
            clipToPadding = false
            clipChildren = false
        }
        plans.forEachIndexed { index, plan ->
            val card = relatedCard(plan, actions, fullWidth = true)
            // relatedCard always sets LinearLayout params on the card root, so this cast holds.
            val params = card.layoutParams as LayoutParams
            if (index > 0) params.topMargin = gap
            container.addView(card, params)
        }
        return container
    }

    /**
     * Groups the plans into columns of two, placed side by side in a row that scrolls
     * horizontally. For example, 5 plans become columns of 2, 2 and 1 cards.
     */
    private fun relatedScroller(
        plans: List<StudyPlan>,
        actions: Actions,
    ): HorizontalScrollView {
        val pad = resources.getDimensionPixelSize(R.dimen.m15)
        val scroll = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setPadding(0, 0, 0, pad)
            clipToPadding = false
            clipChildren = false
        }
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            val rowPad = resources.getDimensionPixelSize(R.dimen.m15)
            setPadding(rowPad, 0, rowPad, 0)
            clipToPadding = false
            clipChildren = false
        }
        val gap = resources.getDimensionPixelSize(R.dimen.m10)
        // Each column and each card inside it has the same m240 width, so the cards line up across
        // columns.
        val columnWidth = resources.getDimensionPixelSize(R.dimen.m240)
        plans.chunked(2).forEachIndexed { columnIndex, columnPlans ->
            val column = LinearLayout(context).apply {
                orientation = VERTICAL
                clipToPadding = false
                clipChildren = false
            }
            columnPlans.forEachIndexed { rowIndex, plan ->
                val card = relatedCard(plan, actions, fullWidth = false)
                // These new params replace the ones relatedCard set. Only the second card in a
                // column gets the top gap.
                val params = LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT).apply {
                    if (rowIndex > 0) topMargin = gap
                }
                column.addView(card, params)
            }
            val params = LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT).apply {
                // Every column after the first is pushed right by the m10 gap, using marginStart
                // so the spacing follows layout direction.
                if (columnIndex > 0) marginStart = gap
            }
            row.addView(column, params)
        }
        // The row is the single direct child the HorizontalScrollView scrolls.
        scroll.addView(row)
        return scroll
    }

    /**
     * Fills one related-plan card. The subtitle and level badge are hidden when categorySubtitle
     * or levelText returns an empty string.
     */
    private fun relatedCard(
        plan: StudyPlan,
        actions: Actions,
        fullWidth: Boolean,
    ): LinearLayout {
        // Inflating with no parent leaves the root without layout params. They are assigned below,
        // and both list builders depend on that.
        val cardBinding = ItemStudyPlanCustomizationRelatedBinding.inflate(
            LayoutInflater.from(context),
            null,
            false,
        )
        cardBinding.title.text = plan.name
        val subtitle = plan.categorySubtitle().orEmpty()
        cardBinding.subtitle.isVisible = subtitle.isNotEmpty()
        cardBinding.subtitle.text = subtitle
        val level = plan.levelText()
        cardBinding.level.isVisible = level.isNotEmpty()
        cardBinding.level.text = level
        loadCover(cardBinding.cover, plan.coverImgUrl, cardBinding.coverFrame)

        // Tapping anywhere on the card reports the plan. The inner "more" button opens the plaza
        // with no course id.
        ClickUtils.applySingleDebouncing(cardBinding.root) {
            actions.onRelated(plan)
        }
        ClickUtils.applySingleDebouncing(cardBinding.more) {
            presentMore(plan, sceneCourseId = null)
        }
        // fullWidth selects MATCH_PARENT for the single-column layout or a fixed m240 width for
        // the scroller.
        val width = if (fullWidth) LinearLayout.LayoutParams.MATCH_PARENT else resources.getDimensionPixelSize(R.dimen.m240)
        cardBinding.root.layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        return cardBinding.root
    }

    /**
     * 两种入口（顶层方案 → CustomizedStudyPlan / 课程查看更多 → 同 plan + 课程 id）
     * 分别转换成 [StudyPlan] 后都进入 [LearningPlanMorePresenter] 的计划广场。
     */
    private fun presentMore(plan: CustomizedStudyPlan, sceneCourseId: String?) {
        // Converts the customized plan with asStudyPlanStub so that both entry points reach the
        // same StudyPlan-based overload.
        presentMore(plan.asStudyPlanStub(), sceneCourseId)
    }

    /**
     * sourceCourseId is null when the request comes from a related-plan card and holds the course
     * id when it comes from a course card.
     */
    private fun presentMore(plan: StudyPlan, sceneCourseId: String?) {
        com.prironex.android.learningplan.LearningPlanMorePresenter.presentPlaza(
            context = context,
            plan = plan,
            sourceCourseId = sceneCourseId,
        )
    }

    /**
     * Every cover shares the same frame style. A light grey background with m8 rounded corners
     * acts as the placeholder.
     */
    private fun loadCover(
        image: android.widget.ImageView,
        url: String,
        frame: FrameLayout,
    ) {
        val radius = resources.getDimension(R.dimen.m8)
        frame.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(0xFFEDEDED.toInt())
        }
        // Clipping to the outline of the rounded GradientDrawable background makes the cropped
        // image take on those rounded corners.
        frame.clipToOutline = true
        image.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        // An empty URL skips image loading, so the grey frame stays visible.
        if (url.isNotEmpty()) {
            GlideUtil.setImg(context, url, image)
        }
    }

}
