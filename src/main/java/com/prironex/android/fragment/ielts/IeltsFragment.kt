/*
 * Shows the IELTS mock test list for one of two parts, narrowed by season, learning status and
 * search text. The part list on the left, two season chip lists (a horizontal strip and a flexbox
 * grid inside an expandable panel), a three-column status grid and the search field each update
 * shared state: partSelect, seasonSelect, selectedLearningStatus and seasons. Every reload funnels
 * through getData, which sends the current part with the given key and season to the presenter.
 * The presenter answers through setIeltsList and setSeasons. partSelect is assigned in initData,
 * and everything that reads it (getData, the exam adapter, onResume) depends on that having
 * happened first.
 */
package com.prironex.android.fragment.ielts

import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.prironex.android.R
import com.prironex.android.adapter.home_menu.HomeHideSubTopicAdapter
import com.prironex.android.adapter.home_menu.HomeIeltsExamAdapter
import com.prironex.android.adapter.home_menu.homeSeasonAdapter
import com.prironex.android.databinding.FragmentIeltsBinding
import com.prironex.android.fragment.adapter.KetLeftTopicAdapter
import com.prironex.android.fragment.ielts.mvp.IeltsContract
import com.prironex.android.fragment.ielts.mvp.IeltsPresenter
import com.prironex.android.model.homemenu.partItem
import com.prironex.android.model.ielts.IeltsMockTest
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.mvp.RxHelper
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.L
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.fadeIn
import com.prironex.android.utils.updateBackgroundAlphaWithFraction
import com.td.hyperlink.mvp.MvpBaseFragment

/**
 * Serves as the View half of the contract. The presenter built in initPresenter calls back into
 * the overrides below, while this class drives it through getIeltsList, getSeasons and
 * selectedLearningStatusFilter.
 */
class IeltsFragment : MvpBaseFragment<FragmentIeltsBinding, IeltsContract.View, IeltsPresenter>(), IeltsContract.View, RxHelper {

    /**
     * Column of parts on the left, filled from parts in leftList; its click handler switches
     * partSelect and resets the other filters.
     */
    private val partAdapter: KetLeftTopicAdapter by lazy { KetLeftTopicAdapter(currentActivity, ArrayList()) }
    /**
     * Season chips in the horizontal strip (topicList). They hold the same seasons as
     * topicSeasonAdapter, and the click handlers and setSeasons keep both selections on the same
     * index.
     */
    private val seasonAdapter: homeSeasonAdapter by lazy { homeSeasonAdapter(currentActivity) }
    /**
     * Season chips in the expandable panel's flexbox list (menuIeltsSubTopicDetailTime).
     */
    private val topicSeasonAdapter: homeSeasonAdapter by lazy { homeSeasonAdapter(currentActivity) }
    /**
     * The lazy block reads partSelect.content on first access, so the first touch must come after
     * initData assigns partSelect; initIeltsList is the first user and runs after that assignment.
     */
    private val homeIeltsExamAdapter: HomeIeltsExamAdapter by lazy { HomeIeltsExamAdapter(currentActivity, ArrayList(), partSelect.content) }

    /**
     * Index order matters: the status grid reports taps by index into this list, and index 0 (ALL)
     * is turned into a null filter.
     */
    private val learningStatusEnums = arrayListOf(
        LearningStatusEnum.LEARNING_STATUS_ALL,
        LearningStatusEnum.LEARNING_STATUS_NOT_STARTED,
        LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS,
        LearningStatusEnum.LEARNING_STATUS_COMPLETED
    )
    /**
     * Starts with index 0 (ALL) highlighted.
     */
    private val learningStatusFilterAdapter: HomeHideSubTopicAdapter by lazy {
        HomeHideSubTopicAdapter(currentActivity).apply {
            setLearningStatusEnums(learningStatusEnums, 0)
        }
    }

    /**
     * Stays null until setSeasons delivers data; the season click handlers treat null or empty as
     * "reset to no season".
     */
    private var seasons: List<String>? = null
    private var parts: ArrayList<partItem>? = null
    /**
     * An empty string means no season filter; it is passed to the presenter as is.
     */
    private var seasonSelect: String = ""
    /**
     * Natural height of the panel content, captured on the first expand and reused as the target
     * of every later expand animation.
     */
    private var ieltsSubTopicHeight: Int = 0
    private var learningStatusFilters: List<LearningStatusEnum>? = null
    /**
     * Null means no status filter; it is copied to the presenter before each status-driven reload.
     */
    private var selectedLearningStatus: LearningStatusEnum? = null
    /**
     * Milliseconds for both the expand and the collapse animators.
     */
    private val duration = 300L

    lateinit var partSelect: partItem

    override fun initPresenter(): IeltsPresenter {
        return IeltsPresenter()
    }

    override fun initView() {
        // Pull-to-refresh is switched off; reloads come from onResume and from filter or search
        // actions instead.
        viewBinding?.refresh?.setEnableRefresh(false)
        topicTimeList()
        hideTopicTimeList()
    }

    override fun initData() {
        // The content of each part is what getData sends as the part category and what the exam
        // adapter receives.
        parts = ArrayList<partItem>().apply {
            add(partItem("Part1", "IELTS_MOCK_TEST_PART_CATEGORY_PART1"))
            add(partItem("Part2&3", "IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3"))
        }
        // Part1 is selected by default. This assignment must precede initIeltsList because of the
        // lazy exam adapter.
        partSelect = parts!![0]

        leftList()
        initIeltsList()
        initLearningStatusFilter()
    }

    /**
     * Lays the panel's season chips out in wrapping rows, aligned to the start, with m15 spacing.
     */
    private fun hideTopicTimeList() {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuIeltsSubTopicDetailTime?.let {
            it.adapter = topicSeasonAdapter
            it.layoutManager = layoutManager
        }
        viewBinding?.menuIeltsSubTopicDetailTime?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m15)
                    .toInt(),
                resources.getDimension(R.dimen.m15)
                    .toInt()
            )
        )
    }

    /**
     * Single entry point for reloading the list. It hides the keyboard first, then always uses the
     * current partSelect, so a part change takes effect just by reassigning it.
     */
    private fun getData(key: String, season: String, isShowLoading: Boolean) {
        KeyboardUtils.hideKeyboard(viewBinding?.etSearch)
        presenter?.getIeltsList(key, partSelect.content, season, false, isShowLoading)
    }

    private fun initIeltsList() {
        val layoutManager = LinearLayoutManager(currentActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.ieltsList?.let {
            it.adapter = homeIeltsExamAdapter
            it.layoutManager = layoutManager
        }
    }

    /**
     * Three columns, so the four statuses fill one row of three and a second row of one.
     */
    private fun initLearningStatusFilter() {
        val layoutManager = GridLayoutManager(currentActivity, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuLearningStatusRv?.let {
            it.layoutManager = layoutManager
            it.adapter = learningStatusFilterAdapter
        }
        viewBinding?.menuLearningStatusRv?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m15)
                    .toInt(),
                resources.getDimension(R.dimen.m15)
                    .toInt()
            )
        )
        learningStatusFilters = learningStatusEnums
        // Resets the highlight to ALL whenever the grid is set up.
        learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnums, 0)
        // i indexes learningStatusEnums: i = 0 (ALL) clears the filter to null, while i = 2
        // selects IN_PROGRESS. The reload passes an empty key even if the search field still holds
        // text.
        learningStatusFilterAdapter.setOnClickListener { i ->
            // "全部" 表示不按学习状态筛选
            learningStatusFilters?.let { filters ->
                selectedLearningStatus =
                    if (filters[i] == LearningStatusEnum.LEARNING_STATUS_ALL) null else filters[i]
            }
            presenter?.selectedLearningStatusFilter = selectedLearningStatus
            getData("", seasonSelect, true)
        }
    }

    /**
     * Single horizontal row of season chips, with m8 spacing on one side of each chip.
     */
    private fun topicTimeList() {
        val layoutManager = LinearLayoutManager(currentActivity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.topicList?.let {
            it.adapter = seasonAdapter
            it.layoutManager = layoutManager
        }
        viewBinding?.topicList?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m8)
                    .toInt(),
                0
            )
        )
    }

    private fun leftList() {
        val layoutManager = LinearLayoutManager(currentActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.leftList?.let {
            it.adapter = partAdapter
            it.layoutManager = layoutManager
        }
        // parts is non-null here because initData fills it before calling leftList.
        partAdapter.setTopics(parts!!)
    }

    override fun initListener() {
        // Switches from the topic layout to the search layout and opens the keyboard.
        viewBinding?.topicSearch?.setOnClickListener { view: View ->
            if (ClickUtil.FastClick()) return@setOnClickListener
            showIeltsSearch()
        }

        viewBinding?.etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed; any other action returns false so the
                // field handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ClickUtil.FastClick()) return true
                    // The emptiness check runs on the untrimmed text, so text made only of spaces
                    // passes it and is sent as an empty key after trimming.
                    if (viewBinding?.etSearch?.getText().toString().isEmpty()) {
                        ToastUtils.showShort(activity, "请输入搜索内容")
                        return true
                    }
                    // The trim predicate drops every character up to and including a space,
                    // control characters as well.
                    val key = viewBinding?.etSearch?.getText().toString().trim { it <= ' ' }
                    L.i(TAG, "getData 1")
                    getData(key, if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect, true)
                    return true
                }
                return false
            }
        })

        // Leaving search clears the field and reloads with an empty key, keeping the current
        // season.
        viewBinding?.searchBack?.setOnClickListener { view: View ->
            if (ClickUtil.FastClick()) return@setOnClickListener
            hideIeltsSearch()
            clearIeltsSearch()
        }

        // A part change resets the season selection in both chip lists and the status filter back
        // to ALL, then reloads with no key and no season. The log line runs before the
        // reassignment, so it names the previous part.
        partAdapter.setOnClickListener { i: Int? ->
            L.i("当前属于分类：" + partSelect.name)
            partSelect = parts!![i!!]
            seasonAdapter.setSeasonSelect(0)
            L.i(TAG, "getData 2")
            seasonSelect = ""
            topicSeasonAdapter.setSeasonSelect(0)
            // Scrolling is skipped when the strip has no chips yet.
            if (seasonAdapter.itemCount > 0) {
                viewBinding?.topicList?.scrollToPosition(0)
            }
            presenter?.selectedLearningStatusFilter = null
            learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnums, 0)
            getData("", "", true)
        }

        // i maps straight into seasons. With two seasons, i = 1 filters by the second season,
        // while i = 2, or any tap before seasons arrive, falls into the reset branch with no
        // season and the first chip highlighted.
        seasonAdapter.setOnClickListener { i: Int? ->
            if (seasons == null || seasons!!.isEmpty() || i!! >= seasons!!
                    .size
            ) {
                seasonSelect = ""
                seasonAdapter.setSeasonSelect(0)
                if (seasonAdapter.itemCount >= i!!) {
                    viewBinding?.menuIeltsSubTopicDetailTime?.scrollToPosition(0)
                }
                seasonSelect = if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect
                L.i(TAG, "getData 3")
                getData("", seasonSelect, true)
            } else {
                // The panel's chip list is moved to the same index so both lists agree.
                seasonSelect = seasons!![i]
                seasonAdapter.setSeasonSelect(i)
                topicSeasonAdapter.setSeasonSelect(i)
                if (seasonAdapter.itemCount >= i) {
                    viewBinding?.menuIeltsSubTopicDetailTime?.scrollToPosition(i)
                }
                seasonSelect = if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect
                L.i(TAG, "getData 3")
                getData("", seasonSelect, true)
            }
        }

        // Same mapping as the strip handler. Because the tap came from the panel, this handler
        // also scrolls the strip to match.
        topicSeasonAdapter.setOnClickListener { i: Int? ->
            if (seasons == null || seasons!!.isEmpty() || i!! >= seasons!!
                    .size
            ) {
                seasonSelect = ""
                seasonAdapter.setSeasonSelect(0)
                viewBinding?.topicList?.scrollToPosition(0)
                if (seasonAdapter.itemCount >= i!!) {
                    viewBinding?.menuIeltsSubTopicDetailTime?.scrollToPosition(0)
                }
                seasonSelect = if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect
                L.i(TAG, "getData 4")
                getData("", seasonSelect, true)
            } else {
                seasonSelect = seasons!![i]
                seasonAdapter.setSeasonSelect(i)
                viewBinding?.topicList?.scrollToPosition(i)
                if (seasonAdapter.itemCount >= i) {
                    viewBinding?.menuIeltsSubTopicDetailTime?.scrollToPosition(i)
                }
                seasonSelect = if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect
                L.i(TAG, "getData 4")
                getData("", seasonSelect, true)
            }
        }

        // Expanding only starts while the container is GONE; hideIeltsSubTopic sets it back to
        // GONE when a collapse finishes, which re-arms this path.
        viewBinding?.menuIeltsSubTopicExpand?.setOnClickListener { view: View? ->
            if (ClickUtil.FastClick()) return@setOnClickListener
            // 展开条件判定：根据 ViewBinding 获取容器并安全检查 visibility
            if (viewBinding?.menuIeltsSubTopicDetailContainer?.visibility == View.GONE) {
                viewBinding?.menuIeltsSubTopicDetailContainer?.visibility = View.VISIBLE
                // 在布局完成后固定时间列表的高度
                viewBinding?.menuIeltsSubTopicDetailTime?.let { recyclerview ->
                    recyclerview.post {
                        // After the first layout pass, the measured height is written back as a
                        // fixed value, so the time list keeps that size while its parent's height
                        // is animated.
                        recyclerview.layoutParams.height = recyclerview.measuredHeight
                    }
                }
                // 使用 ViewBinding 设置背景透明度变化
                context?.let { ctx ->
                    viewBinding?.menuIeltsSubTopicDetailContainer?.let { container ->
                        container.updateBackgroundAlphaWithFraction(
                            ctx.getColor(R.color.color_60000000),
                            0f
                        )
                    }

                }
                // 延迟 200ms，待布局完成后再展开
                viewBinding?.menuIeltsSubTopicDetailContainer?.postDelayed({
                    // The height is measured only once. A collapse with close = false leaves the
                    // content's height at 0, so measuring again later would return 0.
                    if (ieltsSubTopicHeight == 0) {
                        ieltsSubTopicHeight = viewBinding?.menuIeltsSubTopicDetailContent?.height!!
                    }
                    // ⚠️ 小技巧：先把内容压到0高度
                    viewBinding?.menuIeltsSubTopicDetailContent?.layoutParams?.height = 0
                    viewBinding?.menuIeltsSubTopicDetailContent?.requestLayout()
                    viewBinding?.menuIeltsSubTopicDetailContent?.visibility = View.VISIBLE
                    // Grows the content from 0 to the cached height over duration. With
                    // DecelerateInterpolator the fraction at time t is 1 − (1 − t)², so for a
                    // height of 400, the frame at 150 ms (t = 0.5, fraction 0.75) sets 300.
                    val animator: ValueAnimator =
                        ValueAnimator.ofInt(0, ieltsSubTopicHeight)
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener { a: ValueAnimator? ->
                        context?.let { ctx ->
                            viewBinding?.menuIeltsSubTopicDetailContainer?.let { container ->
                                container.updateBackgroundAlphaWithFraction(
                                    ctx.getColor(R.color.color_60000000),
                                    a!!.animatedFraction
                                )
                            }

                        }
                        // The cast holds because the animator was built with ofInt.
                        val value: Int = a!!.animatedValue as Int
                        if (viewBinding?.menuIeltsSubTopicDetailContent != null) {
                            viewBinding?.menuIeltsSubTopicDetailContent?.layoutParams?.height = value
                            viewBinding?.menuIeltsSubTopicDetailContent?.requestLayout()
                        }
                    }
                    animator.duration = duration
                    animator.start()
                }, 200)
            }
        }

        // Collapses with close = false, so the content keeps a height of 0 and the next expand
        // relies on the cached ieltsSubTopicHeight.
        viewBinding?.menuIeltsSubTopicRetract?.setOnClickListener { view: View? ->
            if (ClickUtil.FastClick()) return@setOnClickListener
            hideIeltsSubTopic(false)
        }

        // Tapping the dimmed backdrop collapses the panel the same way as the retract button.
        viewBinding?.menuIeltsSubTopicDetailContainer?.setOnClickListener { view: View? ->
            if (ClickUtil.FastClick()) return@setOnClickListener
            hideIeltsSubTopic(false)
        }

        // Same checks and trimming as the IME search action, for the panel's search button.
        viewBinding?.menuIeltsSubTopicSearchSearch?.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            if (viewBinding?.etSearch?.getText().toString().isEmpty()) {
                ToastUtils.showShort(activity, "请输入搜索内容")
                return@setOnClickListener
            }
            val key = viewBinding?.etSearch?.getText().toString().trim { it <= ' ' }
            L.i(TAG, "getData 5")
            getData(key, if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect, true)
        }

        viewBinding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            // Runs on every edit, including the programmatic setText("") calls, so clearing the
            // field also hides the clear button and greys the search button.
            override fun afterTextChanged(editable: Editable) {
                // 根据编辑框是否有内容切换清除按钮和搜索按钮样式
                if (viewBinding?.etSearch?.getText().toString().isNotEmpty()) {
                    viewBinding?.menuIeltsSubTopicSearchClear?.visibility = View.VISIBLE
                    viewBinding?.menuIeltsSubTopicSearchSearch?.setBackground(
                        getResources().getDrawable(R.mipmap.menu_sub_topic_expand_search_green)
                    )
                } else {
                    viewBinding?.menuIeltsSubTopicSearchClear?.visibility = View.GONE
                    viewBinding?.menuIeltsSubTopicSearchSearch?.setBackground(
                        getResources().getDrawable(R.mipmap.menu_sub_topic_expand_search_gray)
                    )
                }
            }
        })

        // setText("") fires afterTextChanged before the reload, so the button styles are already
        // reset when the data is requested.
        viewBinding?.menuIeltsSubTopicSearchClear?.setOnClickListener { v: View? ->
            // 使用ViewBinding安全清空搜索框
            viewBinding?.etSearch?.setText("")
            clearIeltsSearch()
        }
    }

    /**
     * Focus is requested first so the keyboard attaches to the search field.
     */
    private fun showIeltsSearch() {
        viewBinding?.etSearch?.requestFocus()

        KeyboardUtils.showKeyboard(viewBinding?.etSearch)
        viewBinding?.layoutSearchTopic?.setVisibility(View.VISIBLE)
        viewBinding?.layoutTopic?.setVisibility(View.GONE)
    }

    private fun hideIeltsSearch() {
        KeyboardUtils.hideKeyboard(viewBinding?.etSearch)

        // Clearing the text here fires the TextWatcher, which restores the gray search button.
        viewBinding?.etSearch?.setText("")

        viewBinding?.layoutSearchTopic?.setVisibility(View.GONE)
        viewBinding?.layoutTopic?.setVisibility(View.VISIBLE)
    }

    /**
     * Reloads with an empty key and the current season filter.
     */
    private fun clearIeltsSearch() {
        // 清空搜索框后根据季节筛选条件重新加载数据
        L.i(TAG, "getData 6")
        getData("", if (TextUtils.isEmpty(seasonSelect)) "" else seasonSelect, true)
    }

    /**
     * Shrinks the content from its current height to 0 while the backdrop alpha runs from fraction
     * 1 down to 0. At 0, the content becomes INVISIBLE and the container GONE. Only close = true
     * restores wrap_content, and both callers in this file pass false.
     */
    private fun hideIeltsSubTopic(close: Boolean) {
        L.i(TAG, "hideSubTopic")
        // The starting height is read with !!, so this needs a live binding.
        val animator: ValueAnimator =
            ValueAnimator.ofInt(
                viewBinding?.menuIeltsSubTopicDetailContent?.height!!,
                0
            )
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            context?.let { ctx ->
                viewBinding?.menuIeltsSubTopicDetailContainer?.let { container ->
                    container.updateBackgroundAlphaWithFraction(
                        ctx.getColor(R.color.color_60000000),
                        1 - animation.animatedFraction
                    )
                }

            }
            val value: Int = animation.animatedValue as Int

            if (viewBinding?.menuIeltsSubTopicDetailContent != null) {
                viewBinding?.menuIeltsSubTopicDetailContent?.layoutParams?.height = value
                viewBinding?.menuIeltsSubTopicDetailContent?.requestLayout()
            }
            if (value == 0) {
                viewBinding?.menuIeltsSubTopicDetailContent?.visibility = View.INVISIBLE
                viewBinding?.menuIeltsSubTopicDetailContainer?.visibility = View.GONE
                if (close) {
                    // 隐藏后恢复内容高度为自适应内容（wrap_content）
                    viewBinding?.menuIeltsSubTopicDetailContent?.layoutParams?.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    viewBinding?.menuIeltsSubTopicDetailContent?.requestLayout()
                }
            }
        }
        animator.duration = duration
        animator.start()
    }

    /**
     * getData reads partSelect, so initData must have run before the first resume.
     */
    override fun onResume() {
        super.onResume()
        // Every resume reloads with the current search text and seasonSelect, without a loading
        // dialog. Seasons are then fetched again.
        getData(viewBinding?.etSearch?.text?.toString()?.trim { it <= ' ' } ?: "", seasonSelect, false)
        presenter?.getSeasons()
    }

    /**
     * The empty view follows the size of the result. The adapter also receives the key, the part
     * and the season that produced it.
     */
    override fun setIeltsList(key: String, data: List<IeltsMockTest>) {
        if (data.isEmpty()) {
            viewBinding?.ieltsMyEmpty?.visibility = View.VISIBLE
        } else {
            viewBinding?.ieltsMyEmpty?.visibility = View.GONE
        }
        homeIeltsExamAdapter.setData(key, data, partSelect.content, seasonSelect)
    }

    override fun setSeasons(data: List<String>) {
        seasons = data
        seasonAdapter.setSeasons(seasons)
        topicSeasonAdapter.setSeasons(seasons)
        // The adapters return to the first chip; the season the list is still filtered by is
        // highlighted again.
        val i = data.indexOf(seasonSelect)
        // indexOf gives −1 when seasonSelect is "" or no longer listed, and 0 when it is the first
        // season; in both cases the first chip stays highlighted.
        if (i > 0) {
            seasonAdapter.setSeasonSelect(i)
            topicSeasonAdapter.setSeasonSelect(i)
        }
    }

    /**
     * Fades the overlay in over 250 ms. The retry button is debounced, so rapid taps invoke
     * onRetry once.
     */
    override fun showErrorRetryOverlay(onRetry: () -> Unit) {
        viewBinding?.errorRetryOverlay?.root?.let {
            it.fadeIn(250L)
        }
        viewBinding?.errorRetryOverlay?.errorRetry?.let {
            ClickUtils.applySingleDebouncing(it) { onRetry() }
        }
    }

    override fun hideErrorRetryOverlay() {
        viewBinding?.errorRetryOverlay?.root?.visibility = View.GONE
    }

    /**
     * The loading hooks below forward the presenter's requests to the base fragment's dialog
     * helpers.
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showLoading(txt: String) {
        showLoadingDialogTxt(txt)
    }

    override fun hideLoading() {
        disMissLoadingDialog()
    }

    override fun hideLoadingText() {
        disMissLoadingDialogTxt()
    }

    /**
     * TAG prefixes the log lines that trace which path called getData.
     */
    companion object {
        const val TAG = "IeltsFragment"

        fun createFragment(): IeltsFragment {
            return IeltsFragment()
        }
    }
}
