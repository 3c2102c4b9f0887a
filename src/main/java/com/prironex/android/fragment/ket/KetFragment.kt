/*
 * Shows a paged list of KET mock tests and opens the matching exam screen when one is tapped. The
 * list is filtered by the part chosen in the left list and by a learning status, which can be
 * picked either in a horizontal tab row or in a three-column grid inside a drop-down panel; the
 * two pickers are kept on the same index. Each filter change or resume clears the list, resets the
 * page token and calls getData. Load-more requests the next page with the token from the last
 * response. A generation counter drops any response whose request has been superseded.
 */
package com.prironex.android.fragment.ket

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.exam.Part1ExamActivity
import com.prironex.android.activity.exam.Part2ExamActivity
import com.prironex.android.adapter.home_menu.HomeHideSubTopicAdapter
import com.prironex.android.adapter.home_menu.homeSeasonAdapter
import com.prironex.android.config.config
import com.prironex.android.fragment.BaseMainFragment
import com.prironex.android.fragment.adapter.KetAdapter
import com.prironex.android.fragment.adapter.KetLeftTopicAdapter
import com.prironex.android.model.ListRequest
import com.prironex.android.model.homemenu.partItem
import com.prironex.android.model.ket.KetOrPetMock
import com.prironex.android.model.ket.KetOrPetRequest
import com.prironex.android.model.ket.KetOrPetResponse
import com.prironex.android.model.ket.PartRequest
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.displayText
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ApiError
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.ViewUtils
import com.prironex.android.utils.updateBackgroundAlphaWithFraction
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Open so that subclasses can supply other parts through initParts, another endpoint through
 * loadData and other exam screens through onClickItem.
 */
open class KetFragment : BaseMainFragment() {
    /**
     * Replaced after each successful response by that response's nextPageToken, and reset by
     * clearKetData.
     */
    private var pageToken: String? = "0"
    /**
     * Incremented by every getData call; each response compares the value its own call captured
     * with the current one, so only the newest request may change the list.
     */
    private var loadGeneration = 0
    private val pageSize = 20
    private var seasons: List<String>? = null
    private var ketAdapter: KetAdapter? = null
    private var ketLists: MutableList<KetOrPetMock>? = null
    private var leftList: RecyclerView? = null
    private var typeList: RecyclerView? = null
    private var ketList: RecyclerView? = null
    private var partAdapter: KetLeftTopicAdapter? = null
    private var seasonsAdapter : homeSeasonAdapter? = null
    private var ielts_part_manager: LinearLayoutManager? = null
    private var noNetworkOverlay: LinearLayout? = null
    private var menu_ielts_sub_topic_retract: LinearLayout? = null
    private var menu_sub_topic_expand: LinearLayout? = null
    private var menu_ielts_sub_topic_detail_container: LinearLayout? = null
    private var menu_ielts_sub_topic_detail_content : LinearLayout? = null
    /**
     * Natural height of the panel content, measured the first time the panel opens and reused as
     * the target of every later expand animation.
     */
    private var ieltsSubTopicHeight = 0
    private var learningStatusFilters : List<LearningStatusEnum>? = null
    private var menuLearningStatusRv : RecyclerView?= null
    /**
     * The position in this list is the index shared by the tab row, the grid filter adapter and
     * both click listeners; index 0 (ALL) stands for no status filter.
     */
    private val learningStatusEnums = arrayListOf(LearningStatusEnum.LEARNING_STATUS_ALL,LearningStatusEnum.LEARNING_STATUS_NOT_STARTED,LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS,LearningStatusEnum.LEARNING_STATUS_COMPLETED)

    /**
     * Null means ALL, in which case getData sends no learningStatus in the filter.
     */
    private var selectedLearningStatus :  LearningStatusEnum?= null
    /**
     * Created on first use; it starts with index 0 (ALL) selected.
     */
    private val learningStatusFilterAdapter by lazy {
        HomeHideSubTopicAdapter(context).apply {
            setLearningStatusEnums(learningStatusEnums,0)
        }
    }

    private var partSelect: partItem? = null
    protected var parts: ArrayList<partItem>? = null
    private var partList: MutableList<String>? = null
    private var seasons_manager: LinearLayoutManager? = null
    private var refresh: SmartRefreshLayout? = null

    override fun getContentViewID(): Int {
        return R.layout.fragment_ket
    }

    /**
     * partSelect defaults to the first part, so initParts must leave parts non-null and non-empty
     * or this throws.
     */
    override fun init() {
        initParts()
        partSelect = parts!![0]
        partList = mutableListOf()
        ketLists = mutableListOf()
    }

    /**
     * Each item's content string is sent as the parts filter in getData and compared in
     * onClickItem to pick the exam screen.
     */
    open fun initParts() {
        parts = arrayListOf(
            partItem("Part1", "KET_MOCK_TEST_PART1"),
            partItem("Part2", "KET_MOCK_TEST_PART2")
        )
    }

    /**
     * Each handler ignores rapid repeat taps; the retract button and the dimmed container behind
     * the panel both collapse it.
     */
    private fun initListener() {
        menu_sub_topic_expand!!.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            showIeltsSubTopic()
        }

        menu_ielts_sub_topic_retract!!.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideIeltsSubTopic(isTopicClick = false)
        }

        menu_ielts_sub_topic_detail_container!!.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideIeltsSubTopic(isTopicClick = false)
        }
    }

    override fun initView() {
        noNetworkOverlay = view.findViewById(R.id.error_retry_overlay)
        leftList = view.findViewById(R.id.left_list)
        typeList = view.findViewById(R.id.type_list)
        ketList = view.findViewById(R.id.ket_list)
        refresh = view.findViewById(R.id.refresh_layout)
        menu_sub_topic_expand = view.findViewById(R.id.menu_sub_topic_expand)
        menu_ielts_sub_topic_detail_container = view.findViewById(R.id.menu_ielts_sub_topic_detail_container)
        menu_ielts_sub_topic_detail_content = view.findViewById(R.id.menu_ielts_sub_topic_detail_content)
        menuLearningStatusRv = view.findViewById<RecyclerView>(R.id.menu_learning_status_rv)
        menu_ielts_sub_topic_retract = view.findViewById(R.id.menu_ielts_sub_topic_retract)
        emptyView = view.findViewById(R.id.empty_view)
        // Pull-to-refresh is off; only load-more at the bottom of the list triggers paging.
        refresh?.setEnableRefresh(false)
        // Load-more asks for the page after the last one loaded and appends it.
        refresh?.setOnLoadMoreListener { getData("") }
        setLeftList()
        setTypeList()
        setKetList()
        initLearningStatusFilter()
        initListener()
    }

    private fun setKetList() {
        // The adapter is built on ketLists itself, so clearing or appending to ketLists and then
        // notifying is enough to update the list.
        ketAdapter = KetAdapter(R.layout.item_ket_or_pet, ketLists)
        ketList!!.layoutManager = LinearLayoutManager(activity)
        ketList!!.adapter = ketAdapter
        ketAdapter!!.setOnItemClickListener { _, _, i ->
            if (ClickUtil.FastClick()) {
                return@setOnItemClickListener
            }
            // Guards against a click position that no longer exists after the list has been
            // cleared.
            if (ketLists!!.isNotEmpty() && i < ketLists!!.size) {
                onClickItem(ketLists!![i])
            }
        }
    }

    private var emptyView: LinearLayout? = null

    private fun setTypeList() {
        seasons_manager = LinearLayoutManager(activity)
        seasons_manager!!.orientation = LinearLayoutManager.HORIZONTAL
        seasons_manager!!.supportsPredictiveItemAnimations()
        seasonsAdapter = homeSeasonAdapter(activity)
        seasonsAdapter!!.setOnClickListener {
            // 这里的it为当前条目的序号
            val lseSelected = learningStatusEnums[it]
            // For example, tapping tab 2 selects LEARNING_STATUS_IN_PROGRESS, while tapping tab 0
            // clears the filter to null.
            selectedLearningStatus = if (lseSelected == LearningStatusEnum.LEARNING_STATUS_ALL)  null else lseSelected
            // Mirrors the tab choice in the drop-down grid so that both pickers show the same
            // status.
            learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnums, it)
            clearKetData()
            getData("")
        }
        typeList!!.addItemDecoration(SpacesItemDecoration(0, 0, resources.getDimension(R.dimen.m8).toInt(),0))
        typeList!!.layoutManager = seasons_manager
        typeList!!.adapter = seasonsAdapter

        // Tab labels come from displayText in the same order as learningStatusEnums, so tab
        // positions line up with enum indexes.
        seasonsAdapter?.setSeasons(learningStatusEnums.map { it.displayText })
    }

    private fun setLeftList() {
        partAdapter = KetLeftTopicAdapter(activity, parts)
        // Switching part resets the status to ALL in the tab row, the grid and
        // selectedLearningStatus, then reloads from the first page; the log line runs before the
        // reassignment, so it names the part that was selected before.
        partAdapter!!.setOnClickListener {
            L.i("当前属于分类：${partSelect!!.getName()}")
            partSelect = parts!![it]  // 记录当前选中的分类
            // 初始化条件
            seasonsAdapter!!.setSeasonSelect(0)
            typeList?.scrollToPosition(0)
            selectedLearningStatus = null
            learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnums,0)

            clearKetData()
            getData("")
        }
        ielts_part_manager = LinearLayoutManager(activity)
        ielts_part_manager!!.orientation = LinearLayoutManager.VERTICAL
        ielts_part_manager!!.supportsPredictiveItemAnimations()
        leftList!!.layoutManager = ielts_part_manager
        leftList!!.adapter = partAdapter
    }

    private fun initLearningStatusFilter(){
        // Three columns, so the four statuses lay out as a row of three and a second row of one.
        val learningStatusLayoutManager = GridLayoutManager(context,3)
        learningStatusLayoutManager.orientation = GridLayoutManager.VERTICAL
        learningStatusLayoutManager.supportsPredictiveItemAnimations()
        menuLearningStatusRv?.apply {
            layoutManager = learningStatusLayoutManager
            adapter = learningStatusFilterAdapter
            addItemDecoration(SpacesItemDecoration(0, 0, this.resources.getDimension(R.dimen.m15).toInt(),this.resources.getDimension(R.dimen.m15).toInt()))
        }

        learningStatusFilters = learningStatusEnums
        learningStatusFilterAdapter.setLearningStatusEnums(learningStatusFilters!!,0)

        // it1 indexes learningStatusFilters, which is learningStatusEnums; the tab row is moved to
        // the same index and scrolled into view before the reload.
        learningStatusFilterAdapter.setOnClickListener { it1 ->
            learningStatusFilters?.let {
                selectedLearningStatus = if (it[it1] == LearningStatusEnum.LEARNING_STATUS_ALL) null else it[it1]
            }
            seasonsAdapter?.setSeasonSelect(it1)
            typeList?.scrollToPosition(it1)
            clearKetData()
            getData("")
        }


    }

    override fun initData() {

    }

    /**
     * Every resume discards the loaded pages and refetches the first page, so the list reflects
     * any progress made on an exam screen.
     */
    override fun onResume() {
        super.onResume()
        clearKetData()
        getData("")
    }

    private fun clearKetData() {
        // Every fresh load clears the list first, so it starts again from the first page.
        pageToken = "0"
        ketLists!!.clear()
        ketAdapter!!.notifyDataSetChanged()
    }

    override fun isBindLifeCycle(): Boolean {
        return true
    }

    /**
     * A season filter is added only when time is non-empty and not "全部"; callers in this class
     * pass "", so their requests carry only the part and status filters.
     */
    private fun getData(time: String) {
        L.i("当前的type为：${time}")
        // Captured before the request is sent; for example, if a part tap starts generation 5 and
        // a status tap starts 6 before 5 returns, the late data of 5 is ignored.
        val generation = ++loadGeneration
        val request = KetOrPetRequest()
        val filter = PartRequest()
        // partList is refilled on every call with the current part alone, and sent as the parts
        // filter.
        partList!!.clear()
        partList!!.add(partSelect!!.getContent())
        if (time.isNotEmpty() && "全部" != time) {
            val seasons: MutableList<String> = ArrayList()
            seasons.add(time)
            filter.setSeasons(seasons)
        }
        selectedLearningStatus?.let {
            filter.learningStatus = listOf(it)
        }
        filter.setParts(partList)
        request.setFilter(filter)
        val listRequest = ListRequest()
        listRequest.setPageSize(pageSize)
        // The page token is "0" for the first page, then the last response's nextPageToken, with at
        // most pageSize (20) items per request.
        listRequest.setPageToken(pageToken)
        request.setListRequest(listRequest)
        loadData(request, object : MyObserver<KetOrPetResponse>() {
            override fun onBegin(d: Disposable) {
                // Ties the subscription to the fragment lifecycle, as isBindLifeCycle returns
                // true.
                bindRxCycleLife(d)
            }

            override fun onData(value: KetOrPetResponse) {
                if (generation != loadGeneration) return
                ViewUtils.fadeOut(noNetworkOverlay!!)
                // The next load-more uses this token, and load-more stays enabled only while the
                // server reports more pages.
                pageToken = value.getListResponse().getNextPageToken()
                refresh!!.setEnableLoadMore(value.getListResponse().isHasMore())
                // A null or empty page shows the empty view and appends nothing; any items already
                // loaded stay in the list.
                if (value.getMockTests() != null && !value.getMockTests().isEmpty()) {
                    ketLists!!.addAll(value.getMockTests())
                    ketAdapter!!.notifyDataSetChanged()
                    emptyView?.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.VISIBLE
                }
            }

            override fun onEnd() {
                // Runs at the end of every request, including first-page loads, so the load-more
                // footer is always released.
                refresh?.finishLoadMore()
            }
            override fun onError(e: ErrorResult) {
                // On a network failure the overlay fades in and its retry button re-runs the same
                // call; pageToken was not advanced, so the retry asks for the same page again.
                if (e.msg == ApiError.noNetworkError) {
                    ViewUtils.fadeIn(noNetworkOverlay!!)
                    ClickUtils.applySingleDebouncing(noNetworkOverlay!!.findViewById<View>(R.id.error_retry)) {
                        noNetworkOverlay!!.visibility = View.GONE
                        getData(time)
                    }
                } else {
                    // Other errors only hide the overlay, and the list keeps whatever it already
                    // had.
                    noNetworkOverlay!!.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Single point where the request goes out; subclasses override this to hit a different list
     * endpoint with the same callback.
     */
    open fun loadData(req: KetOrPetRequest, callback: MyObserver<KetOrPetResponse>) {
        ServerManager.getKetList(req, callback)
    }

    //跳转
    open fun onClickItem(item : KetOrPetMock, selectedPart : String? = partSelect?.getContent()) {
        // Only PART1 content goes to the Part1 screen; any other value, including null, takes the
        // Part2 branch, which also passes the image URL and the speaking and auto-generate flags.
        if ("KET_MOCK_TEST_PART1" == selectedPart) {
            val bundle = Bundle().apply {
                putString(config.SCENARIO, "SCENARIO_KET_MOCK_TEST")
                putString(config.KETMOCKID, item.getId())
                putString(config.KET_OR_PET, "KET")
                putSerializable(config.KET_OR_PET_INFO, item)
                putString(config.PART, "KET_MOCK_TEST_PART1")
            }
            Part1ExamActivity.start(activity, bundle)
        } else {
            val bundle = Bundle().apply {
                putString(config.SCENARIO, "SCENARIO_KET_MOCK_TEST")
                putString(config.KETMOCKID, item.getId())
                putString(config.KET_OR_PET, "KET")
                putString(config.EXAM_IMG_URL, item.getImageUrl())
                putSerializable(config.KET_OR_PET_INFO, item)
                putBoolean(config.CHOOSE_SPEAK, true)
                putBoolean(config.AUTO_GENERATE, false)
                putString(config.PART, "KET_MOCK_TEST_PART2")
            }
            Part2ExamActivity.start(activity, bundle)
        }
    }

    private fun showIeltsSubTopic() {
        // Returns at once if the container view is missing, and does nothing if the panel is
        // already showing, since it acts only while the container is GONE.
        val subTopicDetailContainer = menu_ielts_sub_topic_detail_container ?: return
        val subTopicDetailContent = menu_ielts_sub_topic_detail_content
        if (subTopicDetailContainer.visibility == View.GONE) {
            subTopicDetailContainer.visibility = View.VISIBLE
            context?.let {
                // Sets the backdrop to fraction 0 before the delayed start, so the container
                // appears without a dim at first.
                updateBackgroundAlphaWithFraction(
                    subTopicDetailContainer,
                    it.getColor(R.color.color_60000000),
                    0f
                )
            }
            // The 200 ms delay gives the newly visible container a layout pass before the content
            // height is read.
            subTopicDetailContainer.postDelayed(
                {
                    // Measured only once, because every later open finds the content with its
                    // layout height already pinned by an earlier animation.
                    if (ieltsSubTopicHeight == 0) {
                        ieltsSubTopicHeight = subTopicDetailContent!!.height
                    }
                    // The content is collapsed to zero before it is made visible, so the animation
                    // grows it from nothing to the cached height.
                    subTopicDetailContent?.layoutParams?.height = 0
                    subTopicDetailContent?.requestLayout()
                    subTopicDetailContent?.visibility = View.VISIBLE
                    val valueAnimator =
                        ValueAnimator.ofInt(0, ieltsSubTopicHeight)
                    valueAnimator.interpolator = DecelerateInterpolator()
                    // Over 300 ms the backdrop dim follows the animated fraction from 0 to 1 while
                    // the content height follows the value from 0 to ieltsSubTopicHeight.
                    valueAnimator.addUpdateListener { animation ->
                        context?.let {
                            updateBackgroundAlphaWithFraction(
                                subTopicDetailContainer,
                                it.getColor(R.color.color_60000000),
                                animation.animatedFraction
                            )
                        }
                        val value = animation.animatedValue as Int
                        subTopicDetailContent?.let {
                            it.layoutParams?.height = value
                            it.requestLayout()
                        }
                    }
                    valueAnimator.duration = 300
                    valueAnimator.start()
                }, 200
            )
        }
    }

    /**
     * @param isTopicClick true: 因为选择了话题而隐藏，topic列表需要重置高度; false: 点击蒙版/收起按钮隐藏
     */
    private fun hideIeltsSubTopic(isTopicClick : Boolean) {
        // Collapses from the content's current height to 0 over 300 ms, with the backdrop dim
        // fading from 1 to 0 along the same fraction.
        L.i(TAG, "hideSubTopic")
        val valueAnimator =
            ValueAnimator.ofInt(menu_ielts_sub_topic_detail_content!!.height, 0)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { animation ->
            context?.let {
                menu_ielts_sub_topic_detail_container?.let {detailContainer->
                    updateBackgroundAlphaWithFraction(
                        detailContainer,
                        it.getColor(R.color.color_60000000),
                        1f - animation.animatedFraction
                    )
                }
            }
            val value = animation.animatedValue as Int
            menu_ielts_sub_topic_detail_content?.let {
                it.layoutParams?.height = value
                it.requestLayout()
            }
            // The last frame reports 0; hiding the container as GONE here lets showIeltsSubTopic's
            // visibility check pass on the next open.
            if (value == 0) {
                menu_ielts_sub_topic_detail_content?.visibility = View.INVISIBLE
                menu_ielts_sub_topic_detail_container?.visibility = View.GONE
                // Only a topic-driven hide restores WRAP_CONTENT; the callers in this class pass
                // false, so the content keeps a height of 0, which the next expand sets again
                // anyway.
                if(isTopicClick){
                    menu_ielts_sub_topic_detail_content?.let { detailContent ->
                        detailContent.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    menu_ielts_sub_topic_detail_content?.requestLayout()
                }
            }
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    companion object {
        @JvmStatic
        fun createFragment(): KetFragment {
            return KetFragment()
        }
    }
}
