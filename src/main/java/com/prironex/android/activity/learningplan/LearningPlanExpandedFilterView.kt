/*
 * A filter panel for the learning plan list that puts a FilterPopoverView inside itself and shows
 * each filter as a titled grid of chips. configure stores the list mode, a copy of the filter
 * state, the difficulty and category options and optional facet counts. It then runs
 * rebuildSections to decide which sections apply and rebuildContent to inflate their chip grids. A
 * chip tap goes through applyChoice, which writes the matching value into the state, redraws the
 * panel and hands a copy of the state to onStateChange. Chip positions and state values are
 * translated both ways by selectedIndex, mutateState and countText, which must stay in step with
 * the title lists.
 */
package com.prironex.android.activity.learningplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.prironex.android.R
import com.prironex.android.adapter.plaza.PlazaFilterChip
import com.prironex.android.adapter.plaza.PlazaFilterChipAdapter
import com.prironex.android.learningsearch.LearningFacetCount
import com.prironex.android.model.StudyPlan.StudyPlanCategory
import com.prironex.android.model.ielts.IeltsMocCategoryEnum
import com.prironex.android.model.learningplan.FacetBucket
import com.prironex.android.model.learningplan.LastLearnedRange
import com.prironex.android.model.learningplan.LearningContentSource
import com.prironex.android.model.learningplan.LearningContentType
import com.prironex.android.model.learningplan.LearningSearchFacets
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.view.FilterPopoverSections
import com.prironex.android.view.FilterPopoverView
import com.prironex.android.view.syncContentHeightIfShowing

class LearningPlanExpandedFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Declaration order here does not set the on-screen order; rebuildSections decides which kinds
     * appear and in what sequence.
     */
    enum class SectionKind {
        STATUS,
        CONTENT_TYPE,
        DIFFICULTY,
        CATEGORY,
        IELTS_PART,
        SOURCE,
        LAST_LEARNED
    }

    /**
     * Each position in titles is the option index that selectedIndex, mutateState and countText
     * interpret for this kind.
     */
    private data class Section(
        val kind: SectionKind,
        val title: String,
        val titles: List<String>
    )

    private val popover = FilterPopoverView(context)
    /**
     * Keyed by a section's position in sections. It is cleared and refilled on every
     * rebuildContent, so entries never outlive the layout they were built for.
     */
    private val sectionAdapters = mutableMapOf<Int, PlazaFilterChipAdapter>()

    private var mode = LearningPlanListMode.POOL
    /**
     * The view owns this instance and mutates it in place on chip taps. Callers only ever receive
     * copies, through configure's input and onStateChange's output.
     */
    private var state = LearningPlanFilterState()
    private var difficulties: List<CourseDifficulty> = emptyList()
    private var categories: List<StudyPlanCategory> = emptyList()
    private var facets: LearningSearchFacets? = null
    /**
     * Counts appear only when this flag is true and facets is non-null; otherwise every chip gets
     * a null count.
     */
    private var showsFacetCounts = false
    private var sections: List<Section> = emptyList()

    var onStateChange: ((LearningPlanFilterState) -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    init {
        addView(
            popover,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        popover.contentBottomMargin =
            resources.getDimension(R.dimen.m100).toInt()

        // Whenever the popover reports that it was dismissed, the host is notified through
        // onCollapse.
        popover.onDismissListener = {
            onCollapse?.invoke()
        }
    }

    /**
     * This must run before showFilter, since sections start empty and the popover would show no
     * chips. The state is stored before rebuildSections because which sections appear depends on
     * its contentType.
     */
    fun configure(
        mode: LearningPlanListMode,
        state: LearningPlanFilterState,
        difficulties: List<CourseDifficulty>,
        categories: List<StudyPlanCategory>,
        facets: LearningSearchFacets? = null,
        showsFacetCounts: Boolean = false
    ) {
        this.mode = mode
        // Copying keeps later chip taps from mutating the object the caller passed in.
        this.state = state.copy()
        this.difficulties = difficulties
        this.categories = categories
        this.facets = facets
        this.showsFacetCounts = showsFacetCounts
        rebuildSections()
        rebuildContent()
    }

    fun showFilter() {
        visibility = View.VISIBLE
        popover.show()
    }

    /**
     * With animation, only the popover is dismissed, and this method leaves the view's visibility
     * unchanged. Without animation, the view is also set to GONE at once.
     */
    fun dismissFilter(animated: Boolean = true) {
        if (animated) {
            popover.dismiss(true)
        } else {
            popover.dismiss(false)
            visibility = View.GONE
        }
    }

    fun isShowing(): Boolean = popover.isShowing

    /**
     * The conditions depend on mode and on the current content type. For example, RECORDS mode
     * with the IELTS type gives status, content type, IELTS part, then last learned. POOL mode
     * with no type gives content type, then source.
     */
    private fun rebuildSections() {
        val result = mutableListOf<Section>()

        if (mode == LearningPlanListMode.MY_ADDED || mode == LearningPlanListMode.RECORDS) {
            result.add(Section(SectionKind.STATUS, "学习状态", getStatusTitles()))
        }

        result.add(Section(SectionKind.CONTENT_TYPE, "课程类型", CONTENT_TYPE_TITLES))

        // Difficulty and category options exist only for scene courses, so both sections are added
        // only when that type is selected.
        if (state.contentType == LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE) {
            result.add(Section(SectionKind.DIFFICULTY, "课程难度", getDifficultyTitles()))
            result.add(Section(SectionKind.CATEGORY, "课程分类", getCategoryTitles()))
        }

        if (state.contentType == LearningContentType.LEARNING_CONTENT_TYPE_IELTS) {
            result.add(Section(SectionKind.IELTS_PART, "分类", IELTS_PART_TITLES))
        }

        if (mode == LearningPlanListMode.POOL) {
            result.add(Section(SectionKind.SOURCE, "课程来源", SOURCE_TITLES))
        }

        if (mode == LearningPlanListMode.RECORDS) {
            result.add(Section(SectionKind.LAST_LEARNED, "最后学习时间", LAST_LEARNED_RANGE_TITLES))
        }

        sections = result
    }

    /**
     * Everything is torn down and rebuilt on each call. The sectionIndex captured by each tap
     * handler is therefore always the section's position in the current sections list.
     */
    private fun rebuildContent() {
        popover.contentHost.removeAllViews()
        sectionAdapters.clear()

        val inflater = LayoutInflater.from(context)
        val gridDecoration = FilterPopoverSections.gridDecoration(popover.contentHost)

        sections.forEachIndexed { sectionIndex, section ->
            val chips = section.titles.mapIndexed { index, title ->
                val selected = selectedIndex(section) == index
                // The id is built as kind plus option index, for example "STATUS_2", so the tap
                // handler can recover the index from the suffix.
                PlazaFilterChip(
                    id = "${section.kind}_$index",
                    title = title,
                    selected = selected,
                    countText = countText(section.kind, index, selected)
                )
            }

            val adapter = FilterPopoverSections.addGridSection(
                popover.contentHost,
                inflater,
                section.title,
                chips,
                gridDecoration
            ) { chip ->
                // Chip ids are "<kind>_<index>"; the suffix is the picked option.
                val itemIndex = chip.id?.substringAfterLast('_')?.toIntOrNull() ?: 0
                // An id that is missing or has no numeric suffix falls back to option 0.
                applyChoice(sectionIndex, itemIndex)
            }
            sectionAdapters[sectionIndex] = adapter
        }

        popover.syncContentHeightIfShowing()
    }

    /**
     * The order matters. The state is mutated first, then a content type change clears values that
     * no longer apply and recomputes sections, because difficulty, category and IELTS part
     * sections come and go with it. The chips are redrawn last so highlights and counts reflect
     * the new state.
     */
    private fun applyChoice(sectionIndex: Int, itemIndex: Int) {
        // A stale index from a tap on an outdated layout is ignored.
        val section = sections.getOrNull(sectionIndex) ?: return

        mutateState(section.kind, itemIndex)

        if (section.kind == SectionKind.CONTENT_TYPE) {
            state.clearInvalidForContentType()
            rebuildSections()
        }

        rebuildContent()
        // Listeners get a copy, so holding on to it cannot change this view's state.
        onStateChange?.invoke(state.copy())
    }

    /**
     * RECORDS has no "not started" chip, so every later status sits one position earlier. For
     * example, in progress is index 1 in RECORDS and 2 otherwise.
     */
    private fun getStatusTitles(): List<String> =
        if (mode == LearningPlanListMode.RECORDS) {
            listOf("全部", "进行中", "已完成", "标为已学完")
        } else {
            listOf("全部", "未开始", "进行中", "已完成", "标为已学完")
        }

    /**
     * Position 0 is the clear option, and position i + 1 maps to difficulties[i]. Each label joins
     * level and zhLevel with no separator.
     */
    private fun getDifficultyTitles(): List<String> =
        listOf("全部") + difficulties.map { it.level + it.zhLevel }

    private fun getCategoryTitles(): List<String> =
        listOf("全部") + categories.map { it.name }

    /**
     * This is the inverse of mutateState: it finds which chip in a section should be highlighted
     * for the current state, using 0 when nothing matches.
     */
    private fun selectedIndex(section: Section): Int =
        when (section.kind) {
            SectionKind.STATUS -> when (state.learningStatus) {
                // RECORDS has no chip for not started, so that status highlights position 0 there.
                LearningStatusEnum.LEARNING_STATUS_NOT_STARTED ->
                    if (mode == LearningPlanListMode.RECORDS) 0 else 1
                LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS ->
                    if (mode == LearningPlanListMode.RECORDS) 1 else 2
                // Skipped has no chip of its own and shares the completed chip.
                LearningStatusEnum.LEARNING_STATUS_COMPLETED,
                LearningStatusEnum.LEARNING_STATUS_SKIPPED ->
                    if (mode == LearningPlanListMode.RECORDS) 2 else 3
                LearningStatusEnum.LEARNING_STATUS_MARKED_AS_COMPLETED ->
                    if (mode == LearningPlanListMode.RECORDS) 3 else 4
                else -> 0
            }
            SectionKind.CONTENT_TYPE -> when (state.contentType) {
                LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE -> 1
                LearningContentType.LEARNING_CONTENT_TYPE_IELTS -> 2
                LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT -> 3
                else -> 0
            }
            SectionKind.DIFFICULTY -> {
                // A difficulty not found in the current option list, null included, highlights the
                // clear option.
                val i = difficulties.indexOfFirst { it.difficulty == state.difficulty }
                if (i >= 0) i + 1 else 0
            }
            SectionKind.CATEGORY -> {
                val categoryId = state.categoryId
                // A null categoryId short-circuits to -1 without a search, so it highlights
                // position 0.
                val i = if (categoryId == null) -1 else categories.indexOfFirst { it.id == categoryId }
                if (i >= 0) i + 1 else 0
            }
            SectionKind.IELTS_PART -> when (state.ieltsPart) {
                IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1 -> 1
                IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3 -> 2
                else -> 0
            }
            SectionKind.SOURCE -> when (state.source) {
                LearningContentSource.LEARNING_CONTENT_SOURCE_SYSTEM -> 1
                LearningContentSource.LEARNING_CONTENT_SOURCE_USER_ADDED -> 2
                else -> 0
            }
            // This section has no clear option. An unset or unlisted range highlights the 365-day
            // chip at index 2.
            SectionKind.LAST_LEARNED -> when (state.lastLearnedRange) {
                LastLearnedRange.LAST_LEARNED_RANGE_DAYS_30 -> 0
                LastLearnedRange.LAST_LEARNED_RANGE_DAYS_90 -> 1
                LastLearnedRange.LAST_LEARNED_RANGE_DAYS_365 -> 2
                else -> 2
            }
        }

    /**
     * For most kinds, index 0 and any unknown index set the field to null and remove that filter.
     * Last learned always gets a concrete range.
     */
    private fun mutateState(kind: SectionKind, itemIndex: Int) {
        when (kind) {
            SectionKind.STATUS -> {
                state.learningStatus = if (mode == LearningPlanListMode.RECORDS) {
                    when (itemIndex) {
                        1 -> LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS
                        2 -> LearningStatusEnum.LEARNING_STATUS_COMPLETED
                        3 -> LearningStatusEnum.LEARNING_STATUS_MARKED_AS_COMPLETED
                        else -> null
                    }
                } else {
                    when (itemIndex) {
                        1 -> LearningStatusEnum.LEARNING_STATUS_NOT_STARTED
                        2 -> LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS
                        3 -> LearningStatusEnum.LEARNING_STATUS_COMPLETED
                        4 -> LearningStatusEnum.LEARNING_STATUS_MARKED_AS_COMPLETED
                        else -> null
                    }
                }
            }
            SectionKind.CONTENT_TYPE -> {
                state.contentType = when (itemIndex) {
                    1 -> LearningContentType.LEARNING_CONTENT_TYPE_SCENE_COURSE
                    2 -> LearningContentType.LEARNING_CONTENT_TYPE_IELTS
                    3 -> LearningContentType.LEARNING_CONTENT_TYPE_FREE_CHAT
                    else -> null
                }
            }
            // An index past the end of difficulties also yields null through getOrNull.
            SectionKind.DIFFICULTY ->
                state.difficulty = if (itemIndex == 0) null else difficulties.getOrNull(itemIndex - 1)?.difficulty
            SectionKind.CATEGORY ->
                state.categoryId = if (itemIndex == 0) null else categories.getOrNull(itemIndex - 1)?.id
            SectionKind.IELTS_PART ->
                state.ieltsPart = when (itemIndex) {
                    1 -> IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1
                    2 -> IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3
                    else -> null
                }
            SectionKind.SOURCE ->
                state.source = when (itemIndex) {
                    1 -> LearningContentSource.LEARNING_CONTENT_SOURCE_SYSTEM
                    2 -> LearningContentSource.LEARNING_CONTENT_SOURCE_USER_ADDED
                    else -> null
                }
            // Every index above 1 maps to the 365-day range, the same default that selectedIndex
            // shows for an unset value.
            SectionKind.LAST_LEARNED ->
                state.lastLearnedRange = when (itemIndex) {
                    0 -> LastLearnedRange.LAST_LEARNED_RANGE_DAYS_30
                    1 -> LastLearnedRange.LAST_LEARNED_RANGE_DAYS_90
                    else -> LastLearnedRange.LAST_LEARNED_RANGE_DAYS_365
                }
        }
    }

    /**
     * The raw count for one chip is chosen by kind and index, then passed through
     * LearningFacetCount.visible together with the chip's selection state. LearningFacetCount.text
     * turns the result into the label.
     */
    private fun countText(kind: SectionKind, itemIndex: Int, isSelected: Boolean): String? {
        if (!showsFacetCounts) return null
        val currentFacets = facets ?: return null
        // The value stays null when an index has no matching facet key, and that null is still
        // passed to the formatting helpers.
        val value = when (kind) {
            // The "all" total leaves out items marked as completed.
            SectionKind.STATUS -> if (itemIndex == 0) {
                currentFacets.learningStatuses
                    .filter { it.key != "LEARNING_STATUS_MARKED_AS_COMPLETED" }
                    .sumOf { it.count }
            } else {
                // These keys mirror the positions that mutateState uses, including RECORDS having
                // no not-started chip.
                val key = if (mode == LearningPlanListMode.RECORDS) {
                    when (itemIndex) {
                        1 -> "LEARNING_STATUS_IN_PROGRESS"
                        2 -> "LEARNING_STATUS_COMPLETED"
                        3 -> "LEARNING_STATUS_MARKED_AS_COMPLETED"
                        else -> null
                    }
                } else {
                    when (itemIndex) {
                        1 -> "LEARNING_STATUS_NOT_STARTED"
                        2 -> "LEARNING_STATUS_IN_PROGRESS"
                        3 -> "LEARNING_STATUS_COMPLETED"
                        4 -> "LEARNING_STATUS_MARKED_AS_COMPLETED"
                        else -> null
                    }
                }
                key?.let { LearningFacetCount.lookup(currentFacets.learningStatuses, it) }
            }
            // The overall chip uses keywordTotal instead of summing tabs. The tab keys are short
            // lowercase names rather than enum names.
            SectionKind.CONTENT_TYPE -> if (itemIndex == 0) {
                currentFacets.keywordTotal
            } else {
                val key = when (itemIndex) {
                    1 -> "scene_course"
                    2 -> "ielts"
                    3 -> "free_chat"
                    else -> null
                }
                key?.let { LearningFacetCount.lookup(currentFacets.tabs, it) }
            }
            SectionKind.DIFFICULTY -> {
                // Buckets are scoped to the selected category when it has its own breakdown. Each
                // option is looked up by its difficulty's string form.
                val buckets = difficultyBuckets(currentFacets)
                if (itemIndex == 0) {
                    LearningFacetCount.sum(buckets)
                } else {
                    difficulties.getOrNull(itemIndex - 1)?.let {
                        LearningFacetCount.lookup(buckets, it.difficulty.toString())
                    }
                }
            }
            // categoryL1 buckets are keyed by category id, so the same id that mutateState stores
            // finds the count.
            SectionKind.CATEGORY -> if (itemIndex == 0) {
                LearningFacetCount.sum(currentFacets.categoryL1)
            } else {
                categories.getOrNull(itemIndex - 1)?.id?.let {
                    LearningFacetCount.lookup(currentFacets.categoryL1, it)
                }
            }
            SectionKind.IELTS_PART -> if (itemIndex == 0) {
                LearningFacetCount.sum(currentFacets.ieltsParts)
            } else {
                val key = when (itemIndex) {
                    1 -> "IELTS_MOCK_TEST_PART_CATEGORY_PART1"
                    2 -> "IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3"
                    else -> null
                }
                key?.let { LearningFacetCount.lookup(currentFacets.ieltsParts, it) }
            }
            SectionKind.SOURCE -> if (itemIndex == 0) {
                LearningFacetCount.sum(currentFacets.sources)
            } else {
                val key = when (itemIndex) {
                    1 -> "LEARNING_CONTENT_SOURCE_SYSTEM"
                    2 -> "LEARNING_CONTENT_SOURCE_USER_ADDED"
                    else -> null
                }
                key?.let { LearningFacetCount.lookup(currentFacets.sources, it) }
            }
            // With no overall chip, each range simply looks up its own bucket. Index 2 is the last
            // valid position.
            SectionKind.LAST_LEARNED -> {
                val key = when (itemIndex) {
                    0 -> "LAST_LEARNED_RANGE_DAYS_30"
                    1 -> "LAST_LEARNED_RANGE_DAYS_90"
                    2 -> "LAST_LEARNED_RANGE_DAYS_365"
                    else -> null
                }
                key?.let { LearningFacetCount.lookup(currentFacets.lastLearnedRanges, it) }
            }
        }
        return LearningFacetCount.text(
            LearningFacetCount.visible(value, isSelected, true)
        )
    }

    // Difficulty buckets of the selected category, falling back to the overall ones.
    private fun difficultyBuckets(currentFacets: LearningSearchFacets): List<FacetBucket> =
        state.categoryId?.let { categoryId ->
            currentFacets.categoryL1.firstOrNull { it.key == categoryId }?.difficulties
        } ?: currentFacets.difficulties

    /**
     * Position 0 in each list is the clear option, except for the last-learned list. The order
     * must match the index mappings in selectedIndex, mutateState and countText.
     */
    companion object {
        private val CONTENT_TYPE_TITLES = listOf("全部", "AI情景课", "雅思", "自由对话")
        private val IELTS_PART_TITLES = listOf("全部", "Part1", "Part2&3")
        private val SOURCE_TITLES = listOf("全部", "系统推荐", "我添加的")
        /**
         * Three fixed ranges with no clear entry, in the same 30, 90, 365 order as mutateState's
         * indices 0, 1 and 2.
         */
        private val LAST_LEARNED_RANGE_TITLES = listOf("近30天", "近90天", "近365天")
    }
}
