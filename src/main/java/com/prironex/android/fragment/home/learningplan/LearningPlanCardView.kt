/*
 * Renders one learning-plan card and refills the same view on every bind call, so one instance can
 * be reused for different cards. bind first hides every optional section. It then lays out the
 * index or rail chrome for the home or list scene and sizes the cover for the style. Finally it
 * hands off by content type to one of three binders, and each binder turns on only the sections it
 * fills and wires the caller's optional callbacks. Tag pills and action links are built in code,
 * and all dp sizes go through one density conversion.
 */
package com.prironex.android.fragment.home.learningplan

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.activity.learningplan.LearningPlanCardScene
import com.prironex.android.activity.learningplan.LearningPlanCardStyle
import com.prironex.android.activity.learningplan.LearningPlanListMode
import com.prironex.android.databinding.ItemLearningPlanCardBinding
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentSource
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LearningProgressMetrics
import com.prironex.android.utils.TimeUtils
import com.prironex.android.utils.ViewUtils
import com.prironex.android.utils.expandTouchTarget
import com.prironex.android.utils.setCornerRadius
import java.util.Locale

class LearningPlanCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child; the
     * binding stays private and callers reach the surface and primary button only through the two
     * getters below.
     */
    private val binding = ItemLearningPlanCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val cardSurface: View
        get() = binding.cardSurface

    val primaryActionView: View
        get() = binding.btnPrimary

    /**
     * Clipping is off on this view group, so children may draw past its padding and bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
        // The cover corner radius never changes between binds, so it is applied once here rather
        // than in bind.
        binding.coverContainer.setCornerRadius(resources.getDimension(R.dimen.m8))
    }

    /**
     * With the defaults, this gives a compact home-scene card in pool mode with no index. Every
     * callback may be null; views wired to a null callback still take the click but do nothing.
     */
    fun bind(
        card: LearningContentCard,
        style: LearningPlanCardStyle = LearningPlanCardStyle.COMPACT,
        scene: LearningPlanCardScene = LearningPlanCardScene.HOME,
        mode: LearningPlanListMode = LearningPlanListMode.POOL,
        displayIndex: Int? = null,
        timelineText: String? = null,
        showsMoreButton: Boolean = true,
        showsTrailingDashedLine: Boolean = true,
        onMore: (() -> Unit)? = null,
        onPrimary: (() -> Unit)? = null,
        onSecondary: (() -> Unit)? = null,
        onPracticeTap: ((SceneCourseSummary) -> Unit)? = null,
        onTap: (() -> Unit)? = null
    ) {
        // Must run first because the view is reused: the binders only switch sections on, so
        // without this reset a scene-course progress block or IELTS actions from the previous card
        // would stay visible.
        resetVisibility()
        // The whole card's click handler is replaced on each bind, so a reused view never calls
        // the previous card's onTap.
        setOnClickListener { onTap?.invoke() }
        applySceneChrome(scene, mode, displayIndex, timelineText, showsTrailingDashedLine)

        // TODAY cards get the m80 cover and every other style gets m50; the badge gets the same
        // width so it spans the image.
        val coverSize = if (style == LearningPlanCardStyle.TODAY) {
            resources.getDimensionPixelSize(R.dimen.m80)
        } else {
            resources.getDimensionPixelSize(R.dimen.m50)
        }
        binding.ivCover.layoutParams = binding.ivCover.layoutParams.apply {
            width = coverSize
            height = coverSize
        }
        binding.tvCoverBadge.layoutParams = binding.tvCoverBadge.layoutParams.apply {
            width = coverSize
        }
        // The text color is set after the appearance because setTextAppearance can apply the
        // style's own color, which would replace the brand color.
        binding.tvIndex.setTextAppearance(
            if (style == LearningPlanCardStyle.TODAY) R.style.TextAppearance_PriroNex_H2
            else R.style.TextAppearance_PriroNex_H4
        )
        binding.tvIndex.setTextColor(resources.getColor(R.color.brand_color, null))
        binding.ivCover.setImageResource(R.drawable.ic_default_course_cover)

        // UNSPECIFIED only sets a fallback title; every other section stays hidden from the reset.
        when (card.contentType) {
            LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE -> bindSceneCourse(
                card,
                style,
                showsMoreButton,
                onMore,
                onPrimary,
                onPracticeTap
            )
            LearningContentType.LEARNING_CONTENT_TYPE_IELTS -> bindIelts(card, style, showsMoreButton, onMore, onPrimary, onSecondary)
            LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT -> bindFreeChat(card, style, onPrimary)
            LearningContentType.LEARNING_CONTENT_TYPE_UNSPECIFIED -> binding.tvTitle.text = "课程"
        }

        // Runs after every bind, whether or not the content binder left btnMore visible.
        binding.btnMore.expandTouchTarget()
    }

    /**
     * The index is shown two-digit, so 3 becomes "03" and 12 stays "12"; null or values of 0 and
     * below give no index. The home scene shows it in tvIndex, while the list scene hides tvIndex
     * and shows the rail column instead.
     */
    private fun applySceneChrome(
        scene: LearningPlanCardScene,
        mode: LearningPlanListMode,
        displayIndex: Int?,
        timelineText: String?,
        showsTrailingDashedLine: Boolean
    ) {
        val indexText = if (displayIndex != null && displayIndex > 0) {
            String.format(Locale.US, "%02d", displayIndex)
        } else {
            null
        }
        val isListScene = scene == LearningPlanCardScene.LIST
        binding.railColumn.visibility = if (isListScene) View.VISIBLE else View.GONE
        binding.tvIndex.visibility = if (!isListScene && indexText != null) View.VISIBLE else View.GONE
        binding.tvIndex.text = indexText

        // Example: list scene in RECORDS mode pads 12dp start and 15dp bottom; home scene pads
        // 15dp start and 10dp bottom; the end padding is always 15dp.
        val startPadding = if (isListScene) dp(12) else dp(15)
        val gapBottom = if (isListScene && mode == LearningPlanListMode.RECORDS) dp(15) else dp(10)
        binding.rootRow.setPadding(startPadding, 0, dp(15), gapBottom)
        (binding.cardSurface.layoutParams as LinearLayout.LayoutParams).also {
            it.marginStart = if (isListScene) dp(10) else 0
            binding.cardSurface.layoutParams = it
        }

        // The home scene stops here, since the rail views are hidden there.
        if (!isListScene) return
        // RECORDS mode gets a wider 39dp rail for timeline text; otherwise it is 30dp for the
        // two-digit index.
        val railWidth = dp(if (mode == LearningPlanListMode.RECORDS) 39 else 30)
        (binding.railColumn.layoutParams as LinearLayout.LayoutParams).also {
            it.width = railWidth
            binding.railColumn.layoutParams = it
        }
        // RECORDS mode labels the rail with timelineText and other modes with the index; either
        // may be null, which leaves the rail empty.
        val railLabel = if (mode == LearningPlanListMode.RECORDS) timelineText else indexText
        binding.tvRail.setTextAppearance(
            if (mode == LearningPlanListMode.RECORDS) R.style.TextAppearance_PriroNex_H6
            else R.style.TextAppearance_PriroNex_H5
        )
        binding.tvRail.setTextColor(
            context.getColor(
                if (mode == LearningPlanListMode.RECORDS) R.color.secondary_text_color
                else R.color.brand_color
            )
        )
        val label = railLabel ?: ""
        binding.tvRail.text = label
        // A label with a line break is start-aligned and nudged 1dp right. A single-line label is
        // centered with the shift reset to 0, so a reused view does not keep an old offset.
        val multiline = label.contains("\n")
        binding.tvRail.gravity = if (multiline) Gravity.START else Gravity.CENTER_HORIZONTAL
        binding.tvRail.translationX = if (multiline) dp(1).toFloat() else 0f
        binding.railDash.visibility = if (showsTrailingDashedLine) View.VISIBLE else View.GONE
    }

    /** 情景课：封面 + 角标 + 分类标签 + 进度 + 练习得分 */
    private fun bindSceneCourse(
        card: LearningContentCard,
        style: LearningPlanCardStyle,
        showsMoreButton: Boolean,
        onMore: (() -> Unit)?,
        onPrimary: (() -> Unit)?,
        onPracticeTap: ((SceneCourseSummary) -> Unit)?
    ) {
        // With no scene course, only a generic title is set and the method returns, so the other
        // sections stay hidden.
        val sceneCourse = card.sceneCourse ?: run {
            binding.tvTitle.text = "情景课"
            return
        }
        binding.tvTitle.text = sceneCourse.name
        GlideUtil.setImg(context, sceneCourse.coverImgUrl, binding.ivCover, R.dimen.m8)
        binding.tvCoverBadge.visibility = View.VISIBLE
        // The badge shows the difficulty level, or stays blank when it is null.
        binding.tvCoverBadge.text = sceneCourse.difficulty.level ?: ""

        binding.btnMore.visibility = if (showsMoreButton) View.VISIBLE else View.GONE
        binding.btnMore.setOnClickListener { onMore?.invoke() }

        // The subtitle is hidden when categorySubtitle gives null or empty. The user-added tag
        // gets an m5 left margin only when the subtitle sits before it, and no margin when it
        // stands alone.
        val subtitle = categorySubtitle(sceneCourse)
        binding.tvSubtitle.visibility = if (!subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvSubtitle.text = subtitle ?: ""
        ViewUtils.setMarginLeft(
            binding.tvUserAdded,
            if (binding.tvSubtitle.visibility == View.VISIBLE) resources.getDimension(R.dimen.m5).toInt() else 0
        )
        bindUserAdded(card)

        // total never drops below 1, so a course with zero study units and nothing completed reads
        // "已完成0/1" instead of showing a zero total.
        val completed = sceneCourse.learningProgress.completedUnitCount
        val total = maxOf(sceneCourse.stat.studyUnitCount, 1)
        val percent = LearningProgressMetrics.percent(completed, total)

        binding.progressBlock.visibility = View.VISIBLE
        binding.tvProgressLabel.text = "基础&巩固 · 已完成$completed/$total"
        binding.tvProgressPercent.text = "$percent%"
        // The percent color comes from LearningProgressMetrics and depends on the percent value.
        binding.tvProgressPercent.setTextColor(LearningProgressMetrics.tint(context, percent))
        binding.progressBar.percent = percent

        // The score tag is always bound, but it only becomes tappable when a callback exists and
        // the course was practiced at least once.
        binding.practiceScoreTag.bind(sceneCourse.learningProgress.practiceStat)
        if (onPracticeTap != null && (sceneCourse.learningProgress.practiceStat?.practiceCount ?: 0) > 0) {
            binding.practiceScoreTag.setOnClickListener { onPracticeTap(sceneCourse) }
        } else {
            // Clearing the listener alone leaves the view clickable, since setOnClickListener
            // marks a view clickable, so isClickable is turned off explicitly.
            binding.practiceScoreTag.setOnClickListener(null)
            binding.practiceScoreTag.isClickable = false
        }

        // A missing or non-positive timestamp shows empty text instead of a formatted time.
        val lastAt = sceneCourse.learningProgress.lastLearningTimestamp
        binding.tvLastLearned.text = if (lastAt != null && lastAt > 0) {
            TimeUtils.getLearningTimeLocalizedString(lastAt)
        } else {
            ""
        }

        // Only the TODAY style shows the primary action row, which starts a practice through
        // onPrimary.
        if (style == LearningPlanCardStyle.TODAY) {
            binding.primaryActionRow.visibility = View.VISIBLE
            binding.tvPrimary.text = "开始练习"
            binding.btnPrimary.setOnClickListener { onPrimary?.invoke() }
        }
    }

    /** 雅思：标题 + 雅思口语分类标签 + Part 标签 + 练习得分 + 操作按钮 */
    private fun bindIelts(
        card: LearningContentCard,
        style: LearningPlanCardStyle,
        showsMoreButton: Boolean,
        onMore: (() -> Unit)?,
        onPrimary: (() -> Unit)?,
        onSecondary: (() -> Unit)?
    ) {
        // With no mock test on the card, only the title is set and the method returns, the same as
        // the scene-course fallback.
        val mockTest = card.ielts?.mockTest ?: run {
            binding.tvTitle.text = "雅思"
            return
        }
        binding.tvTitle.text = mockTest.title
        // IELTS cards use a fixed icon as the cover, so the badge, more button and subtitle are
        // hidden regardless of showsMoreButton.
        binding.ivCover.setImageResource(R.drawable.ic_learning_plan_ielts)
        binding.tvCoverBadge.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
        binding.tvSubtitle.visibility = View.GONE

        binding.tagRow.visibility = View.VISIBLE
        // The row is cleared before adding, so binding twice never stacks duplicate pills. The row
        // holds an icon pill followed by a bordered Part pill.
        binding.tagRow.removeAllViews()
        binding.tagRow.addView(
            tagPillWithIcon(
                R.drawable.ic_learning_plan_ielts_tag,
                "雅思口语",
                "#CC7000",
                R.drawable.bg_learning_plan_tag_ielts
            )
        )
        binding.tagRow.addView(
            tagPillBorder(ieltsPartLabel(mockTest.mockTestPartCategory), "#CC7000")
        )

        bindUserAdded(card)

        // The description shows only after at least one practice and when it is non-empty: three
        // lines on TODAY cards, one line otherwise.
        val practiceCount = mockTest.practiceStat?.practiceCount ?: 0
        val description = mockTest.description.orEmpty()
        if (practiceCount > 0 && description.isNotEmpty()) {
            binding.tvExtra.visibility = View.VISIBLE
            binding.tvExtra.maxLines = if (style == LearningPlanCardStyle.TODAY) 3 else 1
            binding.tvExtra.text = description
        }

        // The score row is always shown for a mock test, even when practiceStat is null.
        binding.ieltsScoreRow.visibility = View.VISIBLE
        binding.ieltsPracticeScore.bind(
            mockTest.practiceStat,
            ContextCompat.getColor(context, R.color.brand_color)
        )

        // On TODAY cards, a mock test that was practiced before gets two links: resume, with no
        // icon, calls onPrimary, and start new, with an icon, calls onSecondary. A mock test never
        // practiced gets the single primary button instead.
        if (style == LearningPlanCardStyle.TODAY) {
            if (practiceCount > 0) {
                binding.ieltsActions.visibility = View.VISIBLE
                binding.ieltsActions.removeAllViews()
                binding.ieltsActions.addView(actionLink("恢复对话", null) { onPrimary?.invoke() })
                binding.ieltsActions.addView(
                    actionLink("开始新对话", R.drawable.ic_learning_plan_start_learning) { onSecondary?.invoke() }
                )
            } else {
                binding.primaryActionRow.visibility = View.VISIBLE
                binding.tvPrimary.text = "开始练习"
                binding.btnPrimary.setOnClickListener { onPrimary?.invoke() }
            }
        }
    }

    /** 自由对话：标题 + 自由对话标签 + 消息条数描述 */
    private fun bindFreeChat(
        card: LearningContentCard,
        style: LearningPlanCardStyle,
        onPrimary: (() -> Unit)?
    ) {
        // freeChat may be null; the title then falls back to the name "AI", giving "和AI对话".
        val freeChat = card.freeChat
        val aiVirtualHuman = freeChat?.conversation?.settings?.aiVirtualHuman
        val aiName = aiVirtualHuman?.name ?: "AI"
        binding.tvTitle.text = "和${aiName}对话"

        // A missing or empty avatar URL sets the default cover resource, which also replaces any
        // image left from a previous card.
        val avatarUrl = aiVirtualHuman?.avatar?.avatarUrl
        if (!avatarUrl.isNullOrEmpty()) {
            GlideUtil.setImg(context, avatarUrl, binding.ivCover, R.dimen.m8)
        } else {
            binding.ivCover.setImageResource(R.drawable.ic_default_course_cover)
        }
        binding.tvCoverBadge.visibility = View.GONE
        binding.btnMore.visibility = View.GONE

        binding.tagRow.visibility = View.VISIBLE
        binding.tagRow.removeAllViews()
        binding.tagRow.addView(
            tagPillWithIcon(
                R.drawable.ic_learning_plan_free_chat_tag,
                "自由对话",
                "#38B6FF",
                R.drawable.bg_learning_plan_tag_free_chat
            )
        )

        // The message count falls back to 0 when freeChat or its count is null.
        binding.tvExtra.visibility = View.VISIBLE
        binding.tvExtra.setTextColor(context.getColor(R.color.tertiary_text_color))
        binding.tvExtra.text = "期间共发送了${freeChat?.messageCount ?: 0}句消息"

        if (style == LearningPlanCardStyle.TODAY) {
            binding.primaryActionRow.visibility = View.VISIBLE
            binding.tvPrimary.text = "开始练习"
            binding.btnPrimary.setOnClickListener { onPrimary?.invoke() }
        }
    }

    /**
     * The user-added tag shows when either the flag is set or the source says the card was user
     * added.
     */
    private fun bindUserAdded(card: LearningContentCard) {
        val isUserAdded = card.isUserAdded ||
            card.source == LearningContentSource.LEARNING_CONTENT_SOURCE_USER_ADDED
        binding.tvUserAdded.visibility = if (isUserAdded) View.VISIBLE else View.GONE
    }

    /** 行业岗位标签优先，否则退回到分类名 + 子分类名 */
    private fun categorySubtitle(course: SceneCourseSummary): String? {
        val values = (course.industryJobTags ?: emptyList()).filter { it.isNotBlank() }
        if (values.isNotEmpty()) {
            return values.joinToString(" · ")
        }
        return listOfNotNull(course.categoryName, course.subCategoryName)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" · ")
    }

    /**
     * This lists every optional section in the layout; a new section must be added here too, or a
     * reused card will keep showing it. Texts and listeners are not reset here; each binder
     * overwrites what it shows.
     */
    private fun resetVisibility() {
        binding.tvCoverBadge.visibility = View.GONE
        binding.tvIndex.visibility = View.GONE
        binding.railColumn.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
        binding.tvSubtitle.visibility = View.GONE
        binding.tagRow.visibility = View.GONE
        binding.tagRow.removeAllViews()
        binding.tvUserAdded.visibility = View.GONE
        binding.progressBlock.visibility = View.GONE
        binding.tvExtra.visibility = View.GONE
        binding.ieltsScoreRow.visibility = View.GONE
        binding.ieltsActions.visibility = View.GONE
        binding.ieltsActions.removeAllViews()
        binding.primaryActionRow.visibility = View.GONE
    }

    /**
     * A horizontal pill with a 15dp icon and colored text; the 5dp end margin spaces it from the
     * next pill in tagRow. Color.parseColor throws IllegalArgumentException on a malformed hex
     * string.
     */
    private fun tagPillWithIcon(
        @DrawableRes iconRes: Int,
        text: String,
        textColorHex: String,
        @DrawableRes backgroundRes: Int
    ): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(backgroundRes)
        setPadding(dp(5), dp(2), dp(5), dp(2))
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { marginEnd = dp(5) }
        addView(ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(dp(15), dp(15))
            setImageResource(iconRes)
        })
        addView(TextView(context).apply {
            this.text = text
            setTextAppearance(R.style.TextAppearance_PriroNex_H6)
            setTextColor(Color.parseColor(textColorHex))
            setPadding(dp(5), 0, 0, 0)
        })
    }

    /**
     * A text-only pill with a border background and no margin, so it is placed last in the row.
     */
    private fun tagPillBorder(text: String, textColorHex: String): View = TextView(context).apply {
        this.text = text
        setTextAppearance(R.style.TextAppearance_PriroNex_H6)
        setTextColor(Color.parseColor(textColorHex))
        setBackgroundResource(R.drawable.bg_learning_plan_tag_border_ielts)
        setPadding(dp(5), dp(2), dp(5), dp(2))
    }

    /**
     * The whole row takes the click, not just the text; the text is indented 4dp only when an icon
     * sits before it.
     */
    private fun actionLink(
        text: String,
        @DrawableRes iconRes: Int?,
        onClick: () -> Unit
    ): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(8), dp(2), dp(2), dp(2))
        setOnClickListener { onClick() }
        iconRes?.let {
            addView(ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(dp(15), dp(15))
                setImageResource(it)
            })
        }
        addView(TextView(context).apply {
            this.text = text
            setTextAppearance(R.style.TextAppearance_PriroNex_H6)
            setTextColor(context.getColor(R.color.brand_color))
            setPadding(if (iconRes != null) dp(4) else 0, 0, 0, 0)
        })
    }

    /**
     * Maps the mock-test part category string to a short label; null or any unknown value falls
     * back to "雅思".
     */
    private fun ieltsPartLabel(category: String?): String =
        when (category) {
            "IELTS_MOCK_TEST_PART_CATEGORY_PART1" -> "Part1"
            "IELTS_MOCK_TEST_PART_CATEGORY_PART2" -> "Part2"
            "IELTS_MOCK_TEST_PART_CATEGORY_PART3" -> "Part3"
            "IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3" -> "Part2&3"
            else -> "雅思"
        }

    /**
     * Truncates instead of rounding: at density 2.75, dp(15) is 41.25, which gives 41 pixels.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}
