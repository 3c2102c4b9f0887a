/*
 * Feeds a RecyclerView whose rows are a fixed header at position 0, a tab strip at position 1, and
 * below them either the scene courses (tab 0) or the study plans (every other tab), ended by a
 * footer or replaced by a single empty row. Row count and row types both derive from the same
 * state: the two data lists, selectedTabIndex, hasMore and isLoading. Any change to that state
 * therefore has to be followed by a notify that matches what getItemCount and getItemViewType will
 * now report. Callers replace or append pages through the update and add methods and toggle
 * loading and tab state through the setters. User actions come back through nullable callback
 * properties, which the bind methods wire onto each view.
 */
package com.prironex.android.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.prironex.android.R
import com.prironex.android.databinding.ItemLearningToolsHeaderBinding
import com.prironex.android.databinding.ItemLearningToolsTabSectionBinding
import com.prironex.android.databinding.ItemStudyPlanBinding
import com.prironex.android.databinding.ItemStudyPlanContentBinding
import com.prironex.android.databinding.RefreshFootViewBinding
import com.prironex.android.model.SceneCourse.SceneCourseSummary
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.StudyPlan.StudyPlanTag
import com.prironex.android.model.StudyPlan.StudyPlanType
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.NumberFormatUtil
import com.prironex.android.utils.TimeUtils

/**
 * One adapter serves all tabs, and data rows begin at adapter position 2, so each data index is
 * the adapter position minus 2.
 */
class LearningToolsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, where any
     * other id throws IllegalArgumentException.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_TAB_SECTION = 1
        const val VIEW_TYPE_STUDY_PLAN = 2
        const val VIEW_TYPE_SCENE_COURSE = 3
        const val VIEW_TYPE_FOOTER = 4
        const val VIEW_TYPE_EMPTY = 5
    }
    
    /**
     * Holds the plans shown for tab 1 and for every organization tab alike; there is no per-tab
     * copy, so the caller reloads it when those tabs change.
     */
    private val studyPlans = mutableListOf<StudyPlan>()
    /**
     * Rows for tab 0 only.
     */
    private val sceneCourses = mutableListOf<SceneCourseSummary>()
    /**
     * Tag i is shown as tab i + 2, after the two fixed tabs.
     */
    private val organizationTags = mutableListOf<StudyPlanTag>() // 自定义组织的tab列表
    /**
     * One flag shared by both lists, set by whichever update or add ran last; when false and the
     * current list is not empty, a footer row follows the last item.
     */
    private var hasMore = true
    /**
     * While true and the current list is empty, no empty row is shown, so only the header and the
     * tab strip remain.
     */
    private var isLoading = false
    private var isTabLayoutInitialized = false // 标记tab是否已经初始化
    
    // Tab选中状态
    var selectedTabIndex = 1 // 默认精选内容 (位置1)
        
    // 快速开始按钮引用
    val quickStartBtn: View?
        get() = _quickStartBtn
    /**
     * The button of the most recently bound tab section, replaced on each bind and null until the
     * first one.
     */
    private var _quickStartBtn: View? = null
    
    // Click listeners
    var onSearchBarClick: (() -> Unit)? = null
    /**
     * Each callback is nullable and invoked with ?., so an unset callback makes the matching click
     * do nothing.
     */
    var onVocabularyBookClick: (() -> Unit)? = null
    var onCollectedSentencesClick: (() -> Unit)? = null
    var onTranslateClick: (() -> Unit)? = null
    var onPolishClick: (() -> Unit)? = null
    var onShadowingClick: (() -> Unit)? = null
    var onTipsClick: (() -> Unit)? = null
    var onQuickStartClick: (() -> Unit)? = null
    /**
     * Receives the plan captured when the row was bound.
     */
    var onStudyPlanClick: ((StudyPlan) -> Unit)? = null
    var onCollectClick: ((StudyPlan) -> Unit)? = null
    var onSceneCourseClick: ((SceneCourseSummary) -> Unit)? = null
    /**
     * selectedTabIndex is already updated when this runs and no notify follows here, so a later
     * setSelectedTab with the same index does not refresh; the rows change when the caller updates
     * or appends data.
     */
    var onTabSelected: ((Int) -> Unit)? = null
    
    /**
     * Positions 0 and 1 are fixed; later positions depend on the current tab's list. Example: tab
     * 1 with 3 plans and hasMore false gives study plans at positions 2–4 and the footer at 5 (5 −
     * 2 = 3 ≥ 3); with hasMore true, getItemCount returns 5, so position 5 never exists.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = when (position) {
            0 -> VIEW_TYPE_HEADER
            1 -> VIEW_TYPE_TAB_SECTION
            else -> {
                // 检查当前tab的数据是否存在
                val currentDataSize = if (selectedTabIndex == 0) {
                    sceneCourses.size
                } else {
                    studyPlans.size
                }
                
                // 如果当前tab没有数据且没有正在加载，显示空状态
                if (currentDataSize == 0 && !isLoading) {
                    VIEW_TYPE_EMPTY
                } else {
                    // 如果已经没有更多数据，显示footer
                    if (position - 2 >= currentDataSize && !hasMore && currentDataSize > 0) {
                        VIEW_TYPE_FOOTER
                    } else {
                        // 根据当前选中的tab显示不同类型的卡片
                        if (selectedTabIndex == 0) {
                            VIEW_TYPE_SCENE_COURSE // 最近课程tab显示课程卡片
                        } else {
                            VIEW_TYPE_STUDY_PLAN // 其他tab显示学习计划卡片
                        }
                    }
                }
            }
        }
        // Logs every call together with the state that decided the type.
        android.util.Log.d("LearningToolsAdapter", "getItemViewType: position=$position, viewType=$viewType, dataPosition=${position - 2}, selectedTabIndex=$selectedTabIndex, sceneCourses.size=${sceneCourses.size}, studyPlans.size=${studyPlans.size}, hasMore=$hasMore, isLoading=$isLoading")
        return viewType
    }
    
    /**
     * Must agree with getItemViewType: an empty list while not loading gives 3 rows; otherwise 2 +
     * items, plus 1 footer when hasMore is false and the list is not empty. Example: 4 courses
     * with hasMore false gives 7; 0 plans while loading gives 2.
     */
    override fun getItemCount(): Int {
        // 根据当前选中的tab返回相应的数据数量
        val currentDataCount = if (selectedTabIndex == 0) {
            // 第一个tab：最近课程，使用SceneCourse数据
            sceneCourses.size
        } else {
            // 其他tab：使用StudyPlan数据
            studyPlans.size
        }
        
        val itemCount = if (currentDataCount == 0 && !isLoading) {
            3 // header + tab section + empty view (当没有数据且不在加载时)
        } else {
            2 + currentDataCount + if (!hasMore && currentDataCount > 0) 1 else 0 // header + tab section + data items + footer
        }
        android.util.Log.d("LearningToolsAdapter", "getItemCount: $itemCount, selectedTabIndex: $selectedTabIndex, sceneCourses.size: ${sceneCourses.size}, studyPlans.size: ${studyPlans.size}, hasMore: $hasMore, isLoading: $isLoading")
        return itemCount
    }
    
    /**
     * Scene course and empty rows inflate plain layouts; the course row gets its binding later, in
     * bindSceneCourse.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemLearningToolsHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_TAB_SECTION -> {
                val binding = ItemLearningToolsTabSectionBinding.inflate(inflater, parent, false)
                TabSectionViewHolder(binding)
            }
            VIEW_TYPE_STUDY_PLAN -> {
                val binding = ItemStudyPlanBinding.inflate(inflater, parent, false)
                StudyPlanViewHolder(binding)
            }
            VIEW_TYPE_SCENE_COURSE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_study_plan_content, parent, false)
                SceneCourseViewHolder(view)
            }
            VIEW_TYPE_FOOTER -> {
                val binding = RefreshFootViewBinding.inflate(inflater, parent, false)
                FooterViewHolder(binding)
            }
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_view, parent, false)
                EmptyViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
    
    /**
     * Dispatches on the holder class, not the view type. Data holders index the list of their own
     * kind, which lines up only while selectedTabIndex and the list contents match what the last
     * notify described.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder)
            is TabSectionViewHolder -> bindTabSection(holder)
            is StudyPlanViewHolder -> {
                val studyPlan = studyPlans[position - 2] // account for header + tab section
                bindStudyPlan(holder, studyPlan)
            }
            is SceneCourseViewHolder -> {
                val sceneCourse = sceneCourses[position - 2] // account for header + tab section
                // The list index lets bindSceneCourse drop the top padding on the first card.
                bindSceneCourse(holder, sceneCourse, position - 2) // 传入卡片位置信息
            }
            is FooterViewHolder -> bindFooter(holder)
            is EmptyViewHolder -> bindEmpty(holder)
        }
    }
    
    private fun bindEmpty(holder: EmptyViewHolder) {
        // Empty view doesn't need any specific binding
    }
    /**
     * Rewires every header click on each bind; the lambdas read the callback properties at click
     * time, so callbacks assigned after binding still take effect.
     */
    private fun bindHeader(holder: HeaderViewHolder) {
        val binding = holder.binding
        
        // Make search bar non-interactive and use fakeSearchBar
        binding.fakeSearchBar.binding.searchInput.apply {
            setFocusable(false)
            isEnabled = false
            isClickable = false
            isLongClickable = false
            isCursorVisible = false
            setHapticFeedbackEnabled(false)
        }
        
        // Set click listeners
        binding.fakeSearchBar.setOnClickListener {
            onSearchBarClick?.invoke()
        }
        
        binding.itemVocabularyBook.setOnClickListener {
            onVocabularyBookClick?.invoke()
        }
        
        binding.itemCollectedSentences.setOnClickListener {
            onCollectedSentencesClick?.invoke()
        }
        
        binding.itemTranslate.setOnClickListener {
            onTranslateClick?.invoke()
        }
        
        binding.itemPolish.setOnClickListener {
            onPolishClick?.invoke()
        }
        
        binding.itemShadowing.setOnClickListener {
            onShadowingClick?.invoke()
        }
        
        binding.ivTips.setOnClickListener {
            onTipsClick?.invoke()
        }
    }
    
    /**
     * WEEKLY_FREE plans get a fixed title and the free badge. When learningStatVisible is also
     * false, they show a fixed gray rotation note instead of the learning count.
     */
    private fun bindStudyPlan(holder: StudyPlanViewHolder, studyPlan: StudyPlan) {
        val binding = holder.binding
        
        // Set cover image
        GlideUtil.setImg(
            binding.root.context,
            studyPlan.coverImgUrl,
            binding.ivCover,
            R.dimen.m8
        )
        
        // Set title
        if (studyPlan.type == StudyPlanType.WEEKLY_FREE) {
            binding.tvTitle.text = "本周免费体验课程"
        } else {
            binding.tvTitle.text = studyPlan.name
        }
        
        // Set free badge
        binding.freeBadge.root.isVisible = studyPlan.type == StudyPlanType.WEEKLY_FREE
            
        // Set info left text
        val learningStatusText = when (studyPlan.learningProgress.learningStatus) {
            LearningStatusEnum.LEARNING_STATUS_NOT_STARTED,
            LearningStatusEnum.LEARNING_STATUS_ALL -> "尚未学习"
            LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS -> {
                val progress = studyPlan.learningProgress.currentProgress
                "上次学了第${progress}节"
            }
            LearningStatusEnum.LEARNING_STATUS_COMPLETED,
            LearningStatusEnum.LEARNING_STATUS_MARKED_AS_COMPLETED -> "已完成学习"
            LearningStatusEnum.LEARNING_STATUS_SKIPPED -> "已跳过"
        }
        // Example: contentCount 12 and IN_PROGRESS at progress 3 give "共12节 | 上次学了第3节".
        binding.tvInfoLeft.text = "共${studyPlan.stat.contentCount}节 | $learningStatusText"
            
        // Set info right text - special handling for free weekly courses
        if (studyPlan.type == StudyPlanType.WEEKLY_FREE && !studyPlan.learningStatVisible) {
            // For free weekly courses, show "每周五轮换" instead of learning count
            binding.tvInfoRight.text = "每周五轮换"
            // The other branch colors its text with spans, which override this text color, so a
            // recycled view shows the right colors either way.
            binding.tvInfoRight.setTextColor(binding.root.context.getColor(R.color.color_cccccc))
        } else {
            // Normal learning count display
            val num = NumberFormatUtil.wanFormatted(studyPlan.stat.learningCount)
            val learningCountText = num + "次学习"
            
            val spannableString = SpannableString(learningCountText)
            
            // Set color for the number part (green)
            spannableString.setSpan(
                ForegroundColorSpan(binding.root.context.getColor(R.color.color_0EBD8D)),
                0,
                num.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            // Set color for the "次学习" part (gray)
            spannableString.setSpan(
                ForegroundColorSpan(binding.root.context.getColor(R.color.color_cccccc)),
                num.length,
                learningCountText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            binding.tvInfoRight.text = spannableString
        }
        
        // Set click listener
        binding.root.setOnClickListener {
            onStudyPlanClick?.invoke(studyPlan)
        }
    }
    
    /**
     * Rebuilds the tabs only when the count or an organization tab name differs from
     * organizationTags, then attaches a selection listener and selects selectedTabIndex.
     */
    private fun bindTabSection(holder: TabSectionViewHolder) {
        val binding = holder.binding
        
        // 计算期望的tab数量：最近课程 + 精选内容 + 组织tabs
        val expectedTabCount = 1 + 1 + organizationTags.size // 最近课程 + 精选内容 + 组织tabs
        
        // 只有在tab数量或组织tab名称不匹配时才重新创建
        if (binding.tabLayout.tabCount != expectedTabCount ||
            organizationTags.withIndex().any { (i, tag) -> binding.tabLayout.getTabAt(i + 2)?.text?.toString() != tag.name }) {
            // 清除现有的tabs和监听器
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.tabLayout.removeAllTabs()
            
            // 添加固定的两个tab
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("最近课程"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("精选内容"))
            
            // 添加自定义组织的tabs
            organizationTags.forEach { tag ->
                val tab = binding.tabLayout.newTab().setText(tag.name)
                binding.tabLayout.addTab(tab)
            }
        }
        
        // 标记tabLayout已经初始化
        isTabLayoutInitialized = true
        
        // 为当前holder设置监听器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (selectedTabIndex != tab.position) {
                    selectedTabIndex = tab.position
                    onTabSelected?.invoke(tab.position)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        
        // 设置选中的tab
        if (isTabLayoutInitialized) {
            // getTabAt returns null for an index past the tab count, for example an organization
            // tab index after the tags shrank, and then nothing is selected.
            val targetTab = binding.tabLayout.getTabAt(selectedTabIndex)
            if (targetTab != null && !targetTab.isSelected) {
                targetTab.select()
            }
        }
        
        // Set quick start button click listener with debounce
        ClickUtils.applySingleDebouncing(binding.btnQuickStart) {
            onQuickStartClick?.invoke()
        }
        
        _quickStartBtn = binding.btnQuickStart
    }
    
    /**
     * Re-binds ItemStudyPlanContentBinding onto the holder's view on every call. An exception
     * anywhere while filling the card falls back to fixed placeholder texts.
     */
    private fun bindSceneCourse(holder: SceneCourseViewHolder, sceneCourse: SceneCourseSummary, position: Int) {
        // 使用ViewBinding绑定视图
        val binding = ItemStudyPlanContentBinding.bind(holder.itemView)
        try {
            // 设置背景
            binding.root.background = ColorDrawable(Color.TRANSPARENT) // Transparent
            
            // 第一个卡片无上边距，其余卡片上边距为m15
            val paddingPx = binding.root.resources.getDimension(R.dimen.m15).toInt()
            // Both branches set the top and bottom padding, so a recycled card that moves to or
            // from index 0 gets the right spacing.
            if (position == 0) {
                // 第一个卡片，不添加上边距
                binding.root.setPadding(binding.root.paddingLeft, 0, binding.root.paddingRight, 0)
            } else {
                // 其他卡片，添加上边距
                binding.root.setPadding(binding.root.paddingLeft, paddingPx, binding.root.paddingRight, 0)
            }

            binding.tvTitle.text = sceneCourse.name
            binding.tvDifficulty.text = sceneCourse.difficulty.level

            // 设置课程统计信息
            val totalUnits = sceneCourse.stat.studyUnitCount
            val basicLearningCount = sceneCourse.learningProgress.completedBasicLearningCount
            val practiceQuizCount = sceneCourse.learningProgress.completedPracticeQuizCount

            // 设置三个进度项
            binding.tvBasicLearning.text = "${basicLearningCount}/${totalUnits}"
            binding.tvPracticeQuiz.text = "${practiceQuizCount}/${totalUnits}"
            
            // 设置最高分
            val practiceMaxScore: Float? = sceneCourse.learningProgress.maxPracticeScore
            // Example: 87.25 becomes "87.3", with the decimal mark following the default locale; a
            // null score shows "无".
            binding.tvPracticeScore.text = practiceMaxScore?.let { String.format("%.1f", it) } ?: "无"
            
            // 设置最后学习时间
            val lastLearningTimestamp = sceneCourse.learningProgress.lastLearningTimestamp
            if (lastLearningTimestamp != null) {
                val learningTimeText = TimeUtils.getLearningTimeLocalizedString(lastLearningTimestamp)
                binding.tvLastLearningTime.text = learningTimeText
            } else {
                // Cleared when null so a recycled card does not keep another course's time.
                binding.tvLastLearningTime.text = ""
            }
            
            // 加载封面图片
            val imageUrl = sceneCourse.coverImgUrl
            GlideUtil.setImg(
                holder.itemView.context,
                imageUrl,
                binding.ivCover,
                R.dimen.m8
            )
            
            // 设置点击监听
            holder.itemView.setOnClickListener {
                onSceneCourseClick?.invoke(sceneCourse)
            }
            
        } catch (e: Exception) {
            // 如果绑定失败，显示基本信息
            binding.tvTitle.text = "课程加载失败"
            binding.tvDifficulty.text = "未知"
            binding.tvBasicLearning.text = "0/0"
            binding.tvPracticeQuiz.text = "0/0"
            binding.tvLastLearningTime.text = "未学习"
            e.printStackTrace()
        }
    }
    
    private fun bindFooter(holder: FooterViewHolder) {
        // Footer doesn't need any specific binding
    }
    
    /**
     * Replaces the whole list and clears isLoading. A full notify is used because both the row
     * count and the row types can change, for example from the empty row to items.
     */
    fun updateStudyPlans(newPlans: List<StudyPlan>, hasMore: Boolean) {
        android.util.Log.d("LearningToolsAdapter", "updateStudyPlans: newPlans.size=${newPlans.size}, hasMore=$hasMore")
        studyPlans.clear()
        studyPlans.addAll(newPlans)
        this.hasMore = hasMore
        isLoading = false
        notifyDataSetChanged()
    }
    
    /**
     * hadFooter reflects the state before this page, so the footer row is inserted only by the
     * page that first ends the list.
     */
    fun addStudyPlans(newPlans: List<StudyPlan>, hasMore: Boolean) {
        val oldSize = studyPlans.size
        val hadFooter = !this.hasMore && oldSize > 0
        android.util.Log.d("LearningToolsAdapter", "addStudyPlans: oldSize=$oldSize, newPlans.size=${newPlans.size}, hasMore=$hasMore")
        studyPlans.addAll(newPlans)
        this.hasMore = hasMore
        isLoading = false
        // New rows start after the header, the tab section and the existing items. For example, 10
        // existing plans plus 5 new ones insert rows 12–16, and a last page also inserts the footer
        // after them when none was shown.
        notifyItemRangeInserted(oldSize + 2, newPlans.size + if (!hadFooter && !hasMore) 1 else 0) // 2 for header + tab section
    }
    
    /**
     * Same as updateStudyPlans but for the course list. It notifies whatever tab is selected,
     * since the row layout comes from selectedTabIndex.
     */
    fun updateSceneCourses(newCourses: List<SceneCourseSummary>, hasMore: Boolean) {
        android.util.Log.d("LearningToolsAdapter", "updateSceneCourses: newCourses.size=${newCourses.size}, hasMore=$hasMore")
        sceneCourses.clear()
        sceneCourses.addAll(newCourses)
        this.hasMore = hasMore
        this.isLoading = false
        notifyDataSetChanged()
    }
    
    fun addSceneCourses(newCourses: List<SceneCourseSummary>, hasMore: Boolean) {
        val oldSize = sceneCourses.size
        val hadFooter = !this.hasMore && oldSize > 0
        android.util.Log.d("LearningToolsAdapter", "addSceneCourses: oldSize=$oldSize, newCourses.size=${newCourses.size}, hasMore=$hasMore")
        sceneCourses.addAll(newCourses)
        this.hasMore = hasMore
        this.isLoading = false
        // The offset is the same as for study plans: 2 fixed rows come before the first course. A
        // last page also inserts the footer when none was shown.
        notifyItemRangeInserted(oldSize + 2, newCourses.size + if (!hadFooter && !hasMore) 1 else 0) // 2 for header + tab section
    }
    
    fun setLoading(loading: Boolean) {
        // getItemCount and getItemViewType read the flag. It changes the rows only while the
        // current tab is empty, where the empty row (position 2) goes while loading and comes back
        // after, so only that change is notified.
        val currentDataCount = if (selectedTabIndex == 0) sceneCourses.size else studyPlans.size
        val changed = this.isLoading != loading
        this.isLoading = loading
        if (changed && currentDataCount == 0) {
            if (loading) notifyItemRemoved(2) else notifyItemInserted(2)
        }
    }
    
    /**
     * A full refresh is needed because switching tabs swaps the list that rows 2 onward are read
     * from.
     */
    fun setSelectedTab(tabIndex: Int) {
        if (selectedTabIndex != tabIndex) {
            selectedTabIndex = tabIndex
            notifyDataSetChanged()
        }
    }
    
    /**
     * Notifies only when the flag flips and the current list has items, since only then does the
     * footer row appear or disappear; with an empty list the row count does not depend on hasMore.
     */
    fun setHasMore(hasMore: Boolean) {
        val oldHasMore = this.hasMore
        this.hasMore = hasMore
        val currentDataCount = if (selectedTabIndex == 0) sceneCourses.size else studyPlans.size
        android.util.Log.d("LearningToolsAdapter", "setHasMore: oldHasMore=$oldHasMore, newHasMore=$hasMore, selectedTabIndex=$selectedTabIndex, sceneCourses.size=${sceneCourses.size}, studyPlans.size=${studyPlans.size}")
        // Notify data set changed only if the hasMore state actually changed and there's data
        if (oldHasMore != hasMore && currentDataCount > 0) {
            android.util.Log.d("LearningToolsAdapter", "setHasMore: calling notifyDataSetChanged")
            notifyDataSetChanged()
        }
    }
    
    /**
     * Compares tags in order by id and name; an identical list leaves the tab strip untouched.
     */
    fun updateOrganizationTags(newTags: List<StudyPlanTag>) {
        android.util.Log.d("LearningToolsAdapter", "updateOrganizationTags: newTags.size=${newTags.size}")
        
        // 检查是否有变化
        val hasChanged = if (organizationTags.size != newTags.size) {
            true
        } else {
            // 比较每个tag的ID和名称
            organizationTags.zip(newTags).any { (oldTag, newTag) ->
                oldTag.id != newTag.id || oldTag.name != newTag.name
            }
        }
        
        if (hasChanged) {
            organizationTags.clear()
            organizationTags.addAll(newTags)
            // Only row 1 is rebound, which rebuilds the tabs if the tag count or a tag name changed.
            notifyItemChanged(1) // 通知tab section更新
        }
    }
    
    // ViewHolder for header section
    class HeaderViewHolder(val binding: ItemLearningToolsHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    
    // ViewHolder for tab section
    class TabSectionViewHolder(val binding: ItemLearningToolsTabSectionBinding) : RecyclerView.ViewHolder(binding.root)
    
    // ViewHolder for study plan list items
    class StudyPlanViewHolder(val binding: ItemStudyPlanBinding) : RecyclerView.ViewHolder(binding.root)
    
    // ViewHolder for scene course items (using existing item_study_plan_content)
    class SceneCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    // ViewHolder for footer/refresh section
    class FooterViewHolder(val binding: RefreshFootViewBinding) : RecyclerView.ViewHolder(binding.root)
    
    // ViewHolder for empty view
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
