/*
 * Runs a three-column lesson browser: a left topic list, a middle row and dropdown of subtopics or
 * difficulties, and on the right either a course list or a swipeable recommendation card stack.
 * The left list starts with four local placeholder entries (festival activity, my AI lessons,
 * recently learned, daily practice) inserted ahead of the server topics. Every click handler
 * rebuilds the topic, subtopic and difficulty filters from the fragment's selection fields and
 * routes the request to the presenter by topicSelectPosition. Presenter callbacks then fill one of
 * four adapters and switch list and empty-state visibility. Loading is chained: initData asks for
 * topics, setTopicList asks for difficulties, and setDifficulty loads the first course page unless
 * a festival activity is present. The selection fields, recommendedCoursePackages and selectCourse
 * are shared by all handlers, so a handler must change a selection before it builds the request
 * from it.
 */
package com.prironex.android.fragment.scenelesson

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.R
import com.prironex.android.activity.course.CoursePackageActivity
import com.prironex.android.adapter.home_menu.HomeHideSubTopicAdapter
import com.prironex.android.adapter.home_menu.homeSubTopicAdapter
import com.prironex.android.adapter.home_menu.homeTopicAdapter
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.dialog.share.ShareContextWrapper
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.event.ReleaseCourseEvent
import com.prironex.android.event.ReleaseLikeEvent
import com.prironex.android.fragment.scenelesson.adapter.CardStackAdapter
import com.prironex.android.fragment.scenelesson.adapter.LearnLastAdapter
import com.prironex.android.fragment.scenelesson.adapter.SceneLessonAdapter
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.festival.FestivalResp
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.L
import com.prironex.android.utils.LocalDataUtil
import com.td.hyperlink.mvp.MvpBaseFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.GridLayoutManager
import com.prironex.android.utils.SpacesItemDecoration
import java.util.ArrayList
import android.animation.ValueAnimator
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.prironex.android.activity.course.CreateCourseActivity
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.updateBackgroundAlphaWithFraction
import androidx.constraintlayout.widget.ConstraintLayout
import com.prironex.android.event.FestivalEvent
import com.prironex.android.model.DataCenter
import android.text.TextUtils
import com.prironex.android.fragment.MenuFragment
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import android.view.animation.AccelerateInterpolator
import com.prironex.android.model.bean.ListResponse
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.utils.fadeIn

/**
 * Topic screen with three columns: the left topic list, a second-level subtopic or difficulty
 * list, and the right course list. The presenter does the loading, and the fragment keeps the
 * current selections.
 * Shows the scene-lesson lists (recommended, customized, learned, liked, festival). It switches
 * visibility between them and chooses which empty view to show.
 */
// Handlers of the scene lesson screen that refresh its lists, recommendation cards
// and topic tabs, and that show the empty and progress states.
class SceneLessonFragment : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(),
    SceneLessonContract.View {

    /**
     * Created in initCardStackView and kept so the allowed swipe directions can be changed per
     * card and so refreshHomeRecommend can run a programmatic swipe.
     */
    private var cardStackLayoutManager: CardStackLayoutManager? = null
    /**
     * Its difficulty value is sent as a one-element difficulty filter; null means no difficulty
     * filter is sent. Difficulty clicks, topic switches and the init callbacks set it.
     */
    private var courseDifficultySelect: CourseDifficulty? = null
    /**
     * Difficulty list stored by setDifficulty. Its order defines the indices used by getSelect,
     * selectedDifficulty and the difficulty click handlers, so every click index is read against
     * this list.
     */
    private var difficulties: List<CourseDifficulty>? = null
    /**
     * Latest response passed to setTopicList. A non-null activity makes position 0 the starting
     * tab and stops setDifficulty from running the default course load.
     */
    private var festivalResp: FestivalResp? = null
    /**
     * Set from each ReleaseCourseEvent; a true value switches the screen to the my AI lessons tab
     * and reloads it.
     */
    private var isRelease = false
    /**
     * Status options the filter grid currently shows, kept so a click index maps back to the right
     * status; it holds the shorter list while position 2 is selected.
     */
    private var learningStatusFilters: List<LearningStatusEnum>? = null
    /**
     * Backing list for the scene lesson adapter. Pages are cleared or appended here and
     * deduplicated by id before each setNewData, and onResume and delete index into it.
     */
    private var recommendedCoursePackages: MutableList<RecommendedCoursePackage>? = null
    /**
     * Rotation of the recommendation progress icon, kept so a new rotation, showRecommendEnd or
     * onDestroy can cancel it.
     */
    private var rotation: ObjectAnimator? = null
    // Optional learning status filter: null means no filter
    private var selectedLearningStatus: LearningStatusEnum? = null
    /**
     * Full height of the dropdown content, measured on the first expansion and reused afterwards;
     * each topic click resets it to 0 so the next expansion measures again.
     */
    private var subTopicHeight = 0
    /**
     * Its id is the subtopic filter for server topics. Under position 1 the same id instead
     * selects which of the customized, released or liked lists refreshMyAiLesson loads.
     */
    private var subtopicSelect: Subtopic? = null
    /**
     * Entries of the current second-level lists: the topic's subtopics or the local my AI lesson
     * entries. When null or empty the horizontal row shows difficulties instead, which changes how
     * row click indices are read.
     */
    private var subtopics: List<Subtopic>? = null
    /**
     * Topic at topicSelectPosition; its id is the single topic filter sent with getCourse.
     */
    private var topicSelect: Topic? = null
    /**
     * Left list entries: four local placeholders that setTopicList inserts at indices 0 to 3,
     * followed by the server topics in server order.
     */
    private var topics: List<Topic>? = null
    /**
     * The default topic selection index until a festival activity or a release event changes it.
     * 0 节日活动  1 我的课程  2 已学  3 推荐
     * Positions 0 to 3 are the activity, my AI lessons, recently learned and daily practice
     * entries that setTopicList inserts, so 4 starts on the first server topic.
     */
    private var topicSelectPosition = 4
    /**
     * Length in milliseconds of both the dropdown expand and collapse animations.
     */
    private val duration = 300L

    /**
     * Left topic list; each handler that moves topicSelectPosition also passes it to
     * setSelectedPosition so the highlight matches.
     */
    private val topicAdapter by lazy { homeTopicAdapter(currentActivity, ArrayList()) }
    /**
     * Horizontal row that shows subtopics, my AI lesson entries or difficulties, whichever setter
     * was called last; its highlight is mirrored into the dropdown grids.
     */
    private val subTopicAdapter by lazy { homeSubTopicAdapter(currentActivity) }
    /**
     * Subtopic grid inside the expandable dropdown; selecting here also moves the highlight in
     * subTopicAdapter.
     */
    private val subTopicClassifyAdapter by lazy { HomeHideSubTopicAdapter(currentActivity) }
    /**
     * Difficulty grid inside the dropdown; its click index is used directly as an index into
     * difficulties.
     */
    private val sub_topic_difficulty_adapter by lazy { HomeHideSubTopicAdapter(currentActivity) }

    /**
     * 学习状态筛选列表
     */
    private val learningStatusEnums = arrayListOf(
        LearningStatusEnum.LEARNING_STATUS_ALL,
        LearningStatusEnum.LEARNING_STATUS_NOT_STARTED,
        LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS,
        LearningStatusEnum.LEARNING_STATUS_COMPLETED
    )
    /**
     * Options for position 2 (recently learned), which has no not-started entry; while it is shown
     * the grid indices follow this shorter list.
     */
    private val learningStatusEnumsWithoutNotStarted = arrayListOf(
        LearningStatusEnum.LEARNING_STATUS_ALL,
        LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS,
        LearningStatusEnum.LEARNING_STATUS_COMPLETED
    )
    /**
     * Learning status grid; its click index is looked up in learningStatusFilters, not in either
     * fixed list.
     */
    private val learningStatusFilterAdapter by lazy { HomeHideSubTopicAdapter(currentActivity) }

    /**
     * Course list for server topics and my AI lessons, fed from recommendedCoursePackages.
     */
    private val sceneLessonAdapter by lazy { SceneLessonAdapter(ArrayList()) }
    /**
     * Recently learned list; setFestivalData also shows festival lessons through this adapter.
     */
    private val learnLastAdapter by lazy { LearnLastAdapter(ArrayList()) }
    /**
     * Liked lessons list, shown when the my AI lessons tab has its liked entry selected.
     */
    private val likeAdapter by lazy { LearnLastAdapter(ArrayList()) }
    /**
     * Recommendation cards for position 3; the first page replaces the data and later pages are
     * appended in setHomeRecommend.
     */
    private val cardStackAdapter by lazy { CardStackAdapter(ArrayList()) }


    override fun initPresenter(): SceneLessonPresenter {
        return SceneLessonPresenter();
    }

    companion object{
        fun createFragment():SceneLessonFragment{
            return SceneLessonFragment();
        }
    }

    /**
     * Registration comes first so release and like events reach the subscriber methods; it is
     * undone in onDestroy. Pull-to-refresh is turned off and the refresh layout only loads more.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        viewBinding?.refresh?.setEnableRefresh(false)
        viewBinding?.refresh?.setEnableLoadMore(true)

        // All lists get their layout managers, adapters and click handlers here, before initData
        // starts any request that fills them.
        initLeftData()
        //主题
        initTopic()
        //难度
        initDifficulty()
        initLearningStatusFilter()
        initHideTopic()
        //课程列表
        initSceneLesson()
        //最近学习
        initLearnLast()
        // Besides layout, this installs the card listener that locks the last card and pages in
        // more recommendations.
        initCardStackView()
        //我喜欢的
        initMyLike()
    }

    /**
     * 初始化我喜欢的
     */
    private fun initMyLike() {
        // The like list is a plain vertical list; each page from setMyLikeData replaces or extends
        // it.
        val linearLayoutManager = LinearLayoutManager(currentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()

        viewBinding?.likeList?.apply {
            layoutManager = linearLayoutManager
            adapter = likeAdapter
        }
        // Stores the tapped index in selectCourse, the same field the scene lesson and learned
        // lists write, so the last tap in any list is the one remembered.
        likeAdapter.setOnClickListener {
            this.selectCourse = it
        }

    }


    /**
     * On a true release event, switches to position 1 with the recommendation panel hidden and the
     * lesson panel shown, selects the second local my AI lesson entry and reloads that list
     * without a difficulty filter. A false event only updates isRelease.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseCourseEvent(event: ReleaseCourseEvent) {
        isRelease = event.isRelease
        L.i("发布", "接收到发布事件为：$isRelease")
        if (isRelease) {
            viewBinding?.layoutRecommend?.visibility = View.GONE
            viewBinding?.menuSubTopicContainer1?.visibility = View.VISIBLE
            viewBinding?.refresh?.visibility = View.VISIBLE

            //刷新
            topicSelectPosition=1
            // notifyDataSetChanged redraws the whole left list so the previously highlighted topic
            // loses its highlight.
            topicAdapter.setSelectedPosition(topicSelectPosition)
            topicAdapter.notifyDataSetChanged()

            // subtopics is replaced along with subtopicSelect so later row clicks index into the
            // same local list that the row now shows.
            subtopics = LocalDataUtil.getMyAiLessonTopic()
            subtopicSelect = LocalDataUtil.getMyAiLessonTopic()[1]
            subTopicAdapter.setSubAiLessonTopics(LocalDataUtil.getMyAiLessonTopic(), topicSelectPosition)
            refreshMyAiLesson("", null, isRefresh = false, isInit = false)
        }
    }

    /**
     * Applies a like change made elsewhere to the card at event.position. The count only moves
     * when the flag actually flips, so a repeated event with the same value has no effect: a liked
     * card at 5 stays at 5 on a second like event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseLikeEvent(event: ReleaseLikeEvent) {
        val item = cardStackAdapter?.data?.get(event.position) as RecommendedCoursePackage
        if (event.isLike) {
            if (!item.coursePackage.isLiked) {
                item.coursePackage.isLiked = true
                item.coursePackage.stat.likedCount += 1
            }
        } else {
            if(item.coursePackage.isLiked){
                item.coursePackage.isLiked = false
                item.coursePackage.stat.likedCount-=1

            }
        }

        cardStackAdapter?.notifyItemChanged(event.position)
    }

    /**
     * Direction list for cards that still have a successor: only upward swipes.
     */
    private val custom = arrayListOf(Direction.Top)

    /**
     * Returns the shared custom list itself, used to restore swiping after the last card was
     * locked.
     */
    fun getCustom():ArrayList<Direction> = custom

    /**
     * 初始化卡片布局管理器
     */
    private fun initCardStackView() {
        // The listener drives paging: the last card is locked in onCardAppeared, and the card
        // before it leaving triggers the next page request.
        cardStackLayoutManager = CardStackLayoutManager(activity,object : CardStackListener {
            override fun onCardDragging(direction: Direction?, ratio: Float) {
                L.i("cardStackView","onCardDragging")
            }

            override fun onCardSwiped(direction: Direction?) {
                if (direction == Direction.Top){
                    L.i("上滑删除视图, 当前适配器的数据为：${cardStackAdapter?.data?.size}")
                }
            }

            override fun onCardRewound() {
                L.i("cardStackView","onCardRewound")
            }

            override fun onCardCanceled() {
                L.i("cardStackView","onCardCanceled")
            }

            // When the last loaded card appears, all directions are cleared so it cannot be swiped
            // off into an empty stack; any other card gets upward swipes back. With 10 cards, card
            // 9 is locked and cards 0 to 8 stay swipeable.
            override fun onCardAppeared(view: View?, position: Int) {
                L.i("cardStackView","onCardAppeared：$position")
                if (position==cardStackAdapter?.data?.size!!-1){
                    cardStackLayoutManager?.setDirections(arrayListOf())
                }else{
                    cardStackLayoutManager?.setDirections(getCustom())
                }

            }

            // When the card at size minus 2 disappears, the next page is requested while the last
            // card is showing; with 10 cards, card 8 leaving calls homeRecommendList(false).
            // setHomeRecommend later restores the upward direction.
            override fun onCardDisappeared(view: View?, position: Int) {
                L.i("cardStackView","onCardDisappeared：$position, 当前数组长度为：${cardStackAdapter?.data?.size}")
                if (position==cardStackAdapter?.data?.size!!-2){
                    presenter?.homeRecommendList(false)
                }else if (position==cardStackAdapter?.data?.size!!-1){
                    L.i("cardStackView","回撤一次滑动")
                }
            }

        })

        //设置布局管理者
        viewBinding?.cardStackView?.apply {
            // The stack shares the same adapter instance that the event, like and paging code
            // update.
            layoutManager = cardStackLayoutManager
            adapter = cardStackAdapter
        }


        //设置item的动画
        viewBinding?.cardStackView?.itemAnimator=null

        cardStackLayoutManager?.apply {
            // Only the top card is drawn; directions start as upward only and are switched per
            // card in onCardAppeared.
            setVisibleCount(1)
            setDirections(getCustom())
            setStackFrom(StackFrom.Bottom)
            //设置item显示时的动画效果
            setTranslationInterval(8f)  //设置边距
            setScaleInterval(0.7f)      //设置缩放效果
            setSwipeThreshold(0.15f)    // 设置上滑删除的高度拦截

            // Horizontal scrolling is off, so together with the Top-only directions a card can
            // only leave upward.
            setCanScrollVertical(true)
            setCanScrollHorizontal(false)

        }

        //设置卡片的item内的控件的点击事件
        cardStackAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = cardStackAdapter?.data?.get(position) as RecommendedCoursePackage
            // Read before dispatch so the like button toggles: a liked card sends unLikeRecommend,
            // any other sends likeRecommend, both with the card position.
            val like = item.coursePackage.isLiked
            when(view.id){
                // The close button calls unLike on the presenter with the package id and card
                // position.
                R.id.img_close ->{
                    presenter?.let {
                        it.unLike(item.coursePackage.id,position)
                    }


                }

                R.id.layout_like ->{
                    if (like){
                        presenter?.let {
                            it.unLikeRecommend(item.coursePackage.id,position)
                        }
                    }else{
                        presenter?.let {
                            it.likeRecommend(item.coursePackage.id,position)
                        }
                    }
                }

                // Shares with the "PAGE_HOME" source tag, and only while the fragment is attached
                // to an activity.
                R.id.img_share ->{
                    activity?.let {
                        ShareDialogHelper.shareCoursePackage(
                            ShareContextWrapper("PAGE_HOME", requireContext()),
                            item.coursePackage
                        )
                    }
                }
            }
        }

        //设置卡片的点击事件
        cardStackAdapter?.setOnItemClickListener { adapter, view, position ->

            val item = cardStackAdapter?.data?.get(position) as RecommendedCoursePackage
            // A card counts as free only when its payment type equals
            // "COURSE_PACKAGE_COURSE_TYPE_FREE"; a card with an empty package id opens nothing.
            val isFree = "COURSE_PACKAGE_COURSE_TYPE_FREE" == item.paymentType
            if (item.coursePackage.id.isNotEmpty()) {
                CoursePackageActivity.start(
                    activity,
                    item.coursePackage.id,
                    item.coursePackage,
                    false,
                    position,
                    isFree
                )
            }
        }

    }


    //--------------------------最近学习列表----------------------------------//
    private var selectCourse = -1

    //最近学习列表
    private fun initLearnLast() {

        // Vertical list that shows recently learned lessons, and festival lessons for position 0.
        var linearLayoutManager = LinearLayoutManager(currentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()

        viewBinding?.learnList?.apply {
            layoutManager = linearLayoutManager
            adapter = learnLastAdapter
        }
        // The tapped index goes into the shared selectCourse field.
        learnLastAdapter.setOnClickListener {
            this.selectCourse =it
        }



    }


    /**
     * Three-column grid for the dropdown difficulty options.
     */
    private fun initDifficulty(){
        val layoutManager = GridLayoutManager(currentActivity, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuSubTopicDetailDifficulty?.apply {
            this.layoutManager = layoutManager
            adapter = sub_topic_difficulty_adapter
        }

        // Adds m15 spacing on the third and fourth SpacesItemDecoration arguments, the same as the
        // other dropdown grids.
        viewBinding?.menuSubTopicDetailDifficulty?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m15).toInt(),
                resources.getDimension(R.dimen.m15).toInt()
            )
        )

        // A valid index selects that difficulty and mirrors the highlight in the horizontal row,
        // scrolling it there. An index outside the list resets the row highlight to 0 but keeps
        // the previous courseDifficultySelect. If difficulties is null this block is skipped and
        // only the reload runs.
        sub_topic_difficulty_adapter.setOnClickListener {
            difficulties?.let { difficulty ->
                if (difficulty.isNotEmpty() && it < difficulty.size) {
                    courseDifficultySelect = difficulty[it]
                    L.i("选择的diff为：$courseDifficultySelect")
                    subTopicAdapter.setCourseDifficultySelect(it)

                    // The scroll runs only when the row has at least as many items as the clicked
                    // index.
                    if (subTopicAdapter.itemCount >= it) {
                        viewBinding?.menuSubTopicList?.scrollToPosition(it)
                    }
                }
                else {
                    subTopicAdapter.setCourseDifficultySelect(0)
                    if (subTopicAdapter.itemCount >= it) {
                        viewBinding?.menuSubTopicList?.scrollToPosition(0)
                    }
                }
            }


            // Positions 1 and 2 use their own requests, which also receive the full difficulty
            // list and select. They return so that getCourse below is not called as well.
            if (topicSelectPosition == 1 || topicSelectPosition == 2) {
                var difficultiesNew = ArrayList<Int>()
                courseDifficultySelect?.let { courseDifficultySelect ->
                    difficultiesNew.add(courseDifficultySelect.difficulty)
                }

                if (topicSelectPosition == 1) {
                    refreshMyAiLesson("", difficultiesNew, false, false)
                    return@setOnClickListener
                }
                else{
                    L.i("最近学习difficulties1：" + difficultiesNew.toString() + ", difficulties: ${difficulties}")
                    presenter?.getLearnedList("", difficultiesNew, false, false, difficulties, select)
                    return@setOnClickListener
                }
            }


            // Server topic path: each filter is a list of zero or one entries, left empty when its
            // selection is null.
            var topicSelectIds = ArrayList<String>()
            topicSelect?.id?.let { it -> topicSelectIds.add(it) }

            var subtopicSelectIds = ArrayList<String>()
            subtopicSelect?.id?.let { subtopicSelectId -> subtopicSelectIds.add(subtopicSelectId) }

            var difficulties_ = ArrayList<Int>()
            courseDifficultySelect?.let { courseDifficultySelect ->
                run {
                    difficulties_.add(courseDifficultySelect.difficulty)
                }
            }

            presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficulties_, false, false)
        }
    }

    /**
     * Initialize the learning status filter list. Tapping one reloads the lesson list with that
     * status while keeping the topic/subtopic/difficulty selection. "All" clears the filter.
     */
    private fun initLearningStatusFilter() {
        // Three-column grid for the learning status options.
        val layoutManager = GridLayoutManager(currentActivity, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuLearningStatusRv?.apply {
            this.layoutManager = layoutManager
            adapter = learningStatusFilterAdapter
        }
        viewBinding?.menuLearningStatusRv?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m15).toInt(),
                resources.getDimension(R.dimen.m15).toInt()
            )
        )

        // Starts on the full list with index 0 highlighted; topic clicks later swap the list and
        // reset the highlight.
        learningStatusFilters = learningStatusEnums
        learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnums, 0)

        // The status is stored on the presenter before the reload, so that request and later ones
        // carry it until a topic click resets it to null.
        learningStatusFilterAdapter.setOnClickListener {
            learningStatusFilters?.let { statuses ->
                // "All" means no filter, else this status
                selectedLearningStatus = if (statuses[it] == LearningStatusEnum.LEARNING_STATUS_ALL) {
                    null
                } else {
                    statuses[it]
                }
            }

            // Pass the selected status to the presenter
            presenter?.selectedLearningStatusFilter = selectedLearningStatus

            // Reload the lesson list with the new status filter
            var topicSelectIds = ArrayList<String>()
            // Filters are rebuilt from the current selections so a status change keeps the topic,
            // subtopic and difficulty.
            topicSelect?.id?.let { it -> topicSelectIds.add(it) }

            var subtopicSelectIds = ArrayList<String>()
            subtopicSelect?.id?.let { subtopicSelectId -> subtopicSelectIds.add(subtopicSelectId) }

            var difficulties_ = ArrayList<Int>()
            courseDifficultySelect?.let { courseDifficultySelect ->
                run {
                    difficulties_.add(courseDifficultySelect.difficulty)
                }
            }

            // Routing: position 1 goes to my AI lessons, position 2 to the learned list, and every
            // other position to getCourse.
            if (topicSelectPosition == 1) {
                refreshMyAiLesson("", difficulties_, false, false)
            } else if (topicSelectPosition == 2) {
                presenter?.getLearnedList("", difficulties_, false, false, difficulties, select)
            } else {
                presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficulties_, false, false)
            }
        }
    }

    /**
     * Vertical list for courses of server topics and my AI lessons.
     */
    private fun initSceneLesson(){
        val linearLayoutManager = LinearLayoutManager(currentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()
        viewBinding?.simulationSceneSimulationList?.apply {
            this.layoutManager = linearLayoutManager
            adapter = sceneLessonAdapter
        }

        // The tapped index is stored so onResume can re-fetch that course and setRefreshCourse can
        // replace its row.
        sceneLessonAdapter.setOnClickListener {
            selectCourse = it
        }
    }

    /**
     * Three-column subtopic grid inside the dropdown.
     */
    private fun initHideTopic(){

        val layoutManager = GridLayoutManager(currentActivity, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuSubTopicDetailClassify?.apply {
            this.layoutManager = layoutManager
            adapter = subTopicClassifyAdapter
        }

        viewBinding?.menuSubTopicDetailClassify?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m15).toInt(),
                resources.getDimension(R.dimen.m15).toInt()
            )
        )

        // An empty list or an index past its end returns without a reload; a valid index selects
        // the subtopic and mirrors it in the row. If subtopics is null this block is skipped and
        // the reload still runs with the old selection.
        subTopicClassifyAdapter.setOnClickListener {
            subtopics?.let { subtopics ->
                if (subtopics.isNotEmpty() && subtopics.size > it) {
                    subtopicSelect = subtopics[it]

                    subTopicAdapter.setSubtopicSelect(it)
                    // The scroll runs only when the row has at least as many items as the index.
                    if (subTopicAdapter.itemCount >= it) {
                        viewBinding?.menuSubTopicList?.scrollToPosition(it)
                    }
                }
                else{
                    return@setOnClickListener
                }
            }

            var topicSelectIds = ArrayList<String>()
            topicSelect?.id?.let { it -> topicSelectIds.add(it) }

            var subtopicSelectIds = ArrayList<String>()
            subtopicSelect?.id?.let { subtopicSelectId -> subtopicSelectIds.add(subtopicSelectId) }

            var difficulties_ = ArrayList<Int>()
            courseDifficultySelect?.let { courseDifficultySelect ->
                run {
                    difficulties_.add(courseDifficultySelect.difficulty)
                }
            }

            // Under position 1 the new subtopicSelect id chooses the list in refreshMyAiLesson;
            // any other position reloads server courses.
            if (topicSelectPosition == 1) {
                refreshMyAiLesson("", difficulties_, false, false)
            }else{
                presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficulties_, false, false)
            }
        }
    }

    /**
     * Horizontal row above the course list, used for subtopics or difficulties.
     */
    private fun initTopic(){
        val linearLayoutManager = LinearLayoutManager(currentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuSubTopicList?.apply {
            this.layoutManager = linearLayoutManager
            adapter = subTopicAdapter
        }

        // Only the third SpacesItemDecoration argument is set, to m8; the others are 0.
        viewBinding?.menuSubTopicList?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m8).toInt(),
                0
            )
        )
        // The row shows subtopics when subtopics has entries, otherwise difficulties. An index
        // inside subtopics selects a subtopic and mirrors it in the dropdown. Otherwise the index
        // is read as a difficulty index: subtopicSelect becomes null and courseDifficultySelect is
        // set to that entry, or to null when out of range.
        subTopicAdapter.setOnClickListener {
            subtopics?.let { subtopics ->
                if (subtopics.isNotEmpty() && it < subtopics.size) {
                    subtopicSelect = subtopics[it]
                    L.i("subtopicSelect： ${subtopicSelect.toString()}")
                    subTopicClassifyAdapter.setSubtopicSelect(it)
                }
                else{
                    subtopicSelect = null
                    difficulties?.let { difficulties ->
                        val size = difficulties.size
                        if (difficulties != null && difficulties.isNotEmpty() && it < size) {
                            courseDifficultySelect = difficulties?.get(it)
                            sub_topic_difficulty_adapter.setCourseDifficultySelect(it)
                        }
                        else{
                            courseDifficultySelect = null
                        }
                    }

                    L.i("subtopicSelect： $subtopicSelect")
                }
            }


            // Position 1 always filters by the first difficulty and position 2 by the clicked
            // index; both return early. Position 3 returns without a request because the card
            // stack has no row.
            if (topicSelectPosition == 1 || topicSelectPosition == 2) {
                var difficultiesNew = ArrayList<Int>()
                if (topicSelectPosition == 1) {
                    difficulties?.let {
                        if (it[0] != null) {
                            difficultiesNew.add(it[0].difficulty)
                        }
                    }

                    refreshMyAiLesson("", difficultiesNew, false, false)
                }
                else{
                    difficulties?.let { difficultyList ->
                        if (difficultyList[it] != null) {
                            difficultiesNew.add(difficultyList[it].difficulty)
                        }
                    }

                    L.i("最近学习difficulties1：" + difficultiesNew.toString() + ", difficulties: ${difficulties}")
                    presenter?.getLearnedList("", difficultiesNew, false, false, difficulties, select)
                    return@setOnClickListener
                }
                return@setOnClickListener
            }
            else if (topicSelectPosition == 3 ) {
                return@setOnClickListener
            }

            // Server topics reload with the current selections, each filter holding zero or one
            // entry.
            val topicSelectIds = ArrayList<String>()
            topicSelect?.id?.let { it -> topicSelectIds.add(it) }

            val subtopicSelectIds = ArrayList<String>()
            subtopicSelect?.id?.let { subtopicSelectId -> subtopicSelectIds.add(subtopicSelectId) }

            val difficultiesNew = ArrayList<Int>()
            courseDifficultySelect?.let { courseDifficultySelect ->
                run {
                    difficultiesNew.add(courseDifficultySelect.difficulty)
                }
            }

            presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficultiesNew, false, false)
        }
    }

    /**
     * Chooses the my AI lesson request by subtopicSelect id: "1" customized, "2" released, "3"
     * liked. The liked list has its own RecyclerView, so visibility is switched before the
     * request. Any other id, or a null selection, sends nothing. The full difficulty list and
     * select are passed along with the filter.
     */
    private fun refreshMyAiLesson(key:String, difficulties:MutableList<Int>?, isRefresh: Boolean, isInit: Boolean){
        when(subtopicSelect?.id){
            "1" ->{
                viewBinding?.likeList?.visibility = View.GONE
                viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                presenter?.getCustomizedList( key ,difficulties,isRefresh,isInit,this.difficulties, select)
            }
            "2" ->{
                viewBinding?.likeList?.visibility = View.GONE
                viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                presenter?.getMyReleaseLesson(key, difficulties,isRefresh,isInit,this.difficulties, select)
            }
            "3" ->{
                viewBinding?.likeList?.visibility = View.VISIBLE
                viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
                presenter?.getMyLikeList(key, difficulties,isRefresh,isInit,this.difficulties, select)
            }
        }
    }


    /**
     * Starts with an empty course list and asks for topics; setTopicList carries the loading on
     * from there.
     */
    override fun initData() {
        recommendedCoursePackages = mutableListOf()
        presenter?.let {
            it.getTopicList()
        }

    }



    /**
     * 初始化左边的布局数据
     */
    private fun initLeftData() {
        //外层竖向列表
        val mLinearlayoutmanager = LinearLayoutManager(currentActivity)
        // Vertical layout for the left topic list.
        mLinearlayoutmanager.apply {
            orientation = LinearLayoutManager.VERTICAL
            supportsPredictiveItemAnimations()
        }
        viewBinding?.menuTopicList?.apply {
            layoutManager = mLinearlayoutmanager
            adapter = topicAdapter
        }

        //外层
        topicAdapter.setOnClickListener {

            // The right list is emptied first so the previous topic's courses are not shown while
            // the new request runs.
            sceneLessonAdapter.setKey("")
            sceneLessonAdapter.setCanDelete(false)
            sceneLessonAdapter.setNewData(arrayListOf())

            //告诉左边列表当前选择了谁
            topicSelectPosition = it
            // notifyDataSetChanged redraws every row so the old highlight goes away.
            topicAdapter.setSelectedPosition(topicSelectPosition)
            topicAdapter.notifyDataSetChanged()
            presenter?.selectedLearningStatusFilter = null // 点击topic时重置为null，表示无筛选
            // Recently learned has no not-started option, so it gets the shorter list. Both
            // branches reset the highlight to 0, matching the filter reset on the presenter above.
            if (topicSelectPosition == 2) {
                learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnumsWithoutNotStarted,0)
                learningStatusFilters = learningStatusEnumsWithoutNotStarted
            } else {
                learningStatusFilterAdapter.setLearningStatusEnums(
                    learningStatusEnums,
                    0
                )
                learningStatusFilters = learningStatusEnums
            }


            // Branches by position: 0 festival, 1 and 2 the local lists, 3 recommendation cards,
            // and anything else a server topic.
            when (topicSelectPosition) {
                //节日活动
                0 -> {
                    // Without a festival activity id no request is sent and the panels keep their
                    // previous state.
                    viewBinding?.layoutRecommend?.visibility = View.GONE
                    festivalResp?.activity?.id?.let { classifyId ->
                        presenter?.getFestivalLesson(classifyId, false)
                    }
                }
                // Positions 1 and 2 read the placeholder Topic that setTopicList inserted at that
                // index.
                1, 2 -> {
                    viewBinding?.layoutRecommend?.visibility = View.GONE
                    viewBinding?.menuSubTopicContainer1?.visibility = View.VISIBLE
                    viewBinding?.refresh?.visibility = View.VISIBLE

                    //绑定二级界面所需要的数据  一级联动二级
                    if (topics != null) {
                        // Each guard silently skips the rest when topics is empty or shorter than
                        // the position.
                        if (!topics?.isEmpty()!!) {
                            if (topicSelectPosition < topics?.size!!) {

                                topicSelect = topics?.get(topicSelectPosition)
                                L.i("topicSelect: ${topicSelect}")
                                if (topicSelect != null) {
                                    // If the placeholder carries subtopics, they fill the row and
                                    // dropdown with the first one selected. Otherwise position 1
                                    // falls back to the local my AI lesson entries and position 2
                                    // shows difficulties.
                                    subtopics = topicSelect?.subtopics
                                    if (subtopics != null && subtopics != null && !subtopics?.isEmpty()!!) {
                                        subTopicAdapter.setSubTopics(subtopics)
                                        if (subtopics != null) {
                                            subtopicSelect = subtopics!![0]//默认选中第一个
                                        }
                                        viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.VISIBLE
                                        viewBinding?.menuSubTopicDetailClassify?.visibility = View.VISIBLE
                                        subTopicClassifyAdapter.setSubTopics(
                                            subtopics
                                        )
                                    } else {
                                        subtopicSelect = null
                                        //没有二级的时候  默认选中第一个
                                        if (topicSelectPosition == 1){
                                            subtopics = LocalDataUtil.getMyAiLessonTopic()
                                            if (subtopics != null) {
                                                // The first local entry becomes the selection, so
                                                // refreshMyAiLesson below loads the list for that
                                                // entry's id.
                                                subtopicSelect = (subtopics as MutableList<Subtopic>?)!!.get(0) //默认选中第一个
                                            }
                                            subTopicAdapter.setSubAiLessonTopics(LocalDataUtil.getMyAiLessonTopic())
                                            subTopicClassifyAdapter.setSubAiLessonTopics(LocalDataUtil.getMyAiLessonTopic())
                                            viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.VISIBLE
                                            viewBinding?.menuSubTopicDetailClassify?.visibility = View.VISIBLE
                                        }else{
                                            subTopicAdapter.setDifficulties(difficulties, 0)
                                            viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.GONE
                                            viewBinding?.menuSubTopicDetailClassify?.visibility = View.GONE
                                        }
                                        // The row scrolls back to the start 100 ms later, after
                                        // the new items have been applied.
                                        viewBinding?.menuSubTopicList?.postDelayed(
                                            { viewBinding?.menuSubTopicList?.scrollToPosition(0) },
                                            100
                                        )

                                    }
                                } else {
                                    subtopicSelect = null
                                    //没有二级的时候  默认选中第一个
                                    subTopicAdapter.setDifficulties(difficulties, 0)
                                    viewBinding?.menuSubTopicList?.postDelayed(
                                        { viewBinding?.menuSubTopicList?.scrollToPosition(0) },
                                        100
                                    )
                                    viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.GONE
                                    viewBinding?.menuSubTopicDetailClassify?.visibility = View.GONE

                                }
                                //绑定右边列表所需要的数据  二级联动右边
                                if (difficulties != null && !difficulties?.isEmpty()!!) {
                                    courseDifficultySelect = difficulties!![0]

                                    sub_topic_difficulty_adapter.setDifficulties(
                                        difficulties,
                                        0
                                    )

                                } else {
                                    courseDifficultySelect =
                                        CourseDifficulty().apply { difficulty = 2 }
                                }
                                val difficulty = arrayListOf<Int>()
                                if (courseDifficultySelect != null) {
                                    courseDifficultySelect?.let {
                                        difficulty.add(it.difficulty)
                                    }
                                }
                                //调用接口获取节目列表
                                recommendedCoursePackages?.clear()

                                // Position 1 loads through refreshMyAiLesson and position 2
                                // through getLearnedList; both pass isInit true, and the matching
                                // list is shown first.
                                if (topicSelectPosition == 1) {
                                    //我的课程又是另一个接口数据
                                    viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                                    viewBinding?.learnList?.visibility = View.GONE
                                    refreshMyAiLesson("",difficulty, false, isInit = true)
                                } else {
                                    viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
                                    viewBinding?.likeList?.visibility = View.GONE
                                    viewBinding?.learnList?.visibility = View.VISIBLE
                                    presenter?.getLearnedList("", difficulty, false, isInit = true, difficulties, select)
                                }
                                viewBinding?.menuSubTopicList?.scrollToPosition(0)

                            }
                        }
                    }

                }
                // Daily practice shows the card panel, hides the lesson panel and refresh layout,
                // and requests a recommendation page with false.
                3 -> {
                    viewBinding?.likeList?.visibility = View.GONE
                    viewBinding?.tvEmptyRecommend?.visibility = View.GONE
                    viewBinding?.layoutRecommend?.visibility = View.VISIBLE
                    viewBinding?.menuSubTopicContainer1?.visibility = View.GONE
                    viewBinding?.refresh?.visibility = View.GONE
                    presenter?.homeRecommendList(false)
                }
                else -> {
                    // Server topic: the course list is shown and the learned and liked lists are
                    // hidden.
                    viewBinding?.likeList?.visibility = View.GONE
                    viewBinding?.layoutRecommend?.visibility = View.GONE
                    viewBinding?.menuSubTopicContainer1?.visibility = View.VISIBLE
                    viewBinding?.refresh?.visibility = View.VISIBLE
                    viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                    viewBinding?.learnList?.visibility = View.GONE

                    //绑定二级界面所需要的数据  一级联动二级
                    if (topics != null) {
                        if (!topics?.isEmpty()!!) {
                            if (topicSelectPosition < topics?.size!!) {

                                topicSelect = topics?.get(topicSelectPosition)

                                if (topicSelect != null) {
                                    subtopics = topicSelect?.subtopics

                                    if (subtopics != null && subtopics != null && !subtopics?.isEmpty()!!) {
                                        subTopicAdapter.setSubTopics(subtopics)
                                        if (subtopics != null) {
                                            subtopicSelect = subtopics!![0]//默认选中第一个
                                        }
                                        viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.VISIBLE
                                        viewBinding?.menuSubTopicDetailClassify?.visibility = View.VISIBLE
                                        this.subTopicClassifyAdapter.setSubTopics(subtopics)

                                    } else {
                                        subtopicSelect = null
                                        // Without subtopics the row lists difficulties with index
                                        // select highlighted and scrolled into view.
                                        this.subTopicAdapter.setDifficulties(difficulties, select)
                                        viewBinding?.menuSubTopicList?.postDelayed(
                                            { viewBinding?.menuSubTopicList?.scrollToPosition(select) },
                                            100
                                        )
                                        viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.GONE
                                        viewBinding?.menuSubTopicDetailClassify?.visibility = View.GONE

                                    }
                                } else {
                                    subtopicSelect = null
                                    this.subTopicAdapter.setDifficulties(difficulties, select)
                                    viewBinding?.menuSubTopicList?.postDelayed(
                                        { viewBinding?.menuSubTopicList?.scrollToPosition(select) },
                                        100
                                    )

                                    viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.GONE
                                    viewBinding?.menuSubTopicDetailClassify?.visibility = View.GONE

                                }
                                //绑定右边列表所需要的数据  二级联动右边
                                if (difficulties != null && !difficulties?.isEmpty()!!) {
                                    // selectedDifficulty maps select back to a list entry: for
                                    // [全部, A, B] and select 2 it returns B.
                                    courseDifficultySelect = selectedDifficulty(difficulties!!)
                                    sub_topic_difficulty_adapter.setDifficulties(
                                        difficulties,
                                        select
                                    )
                                } else {
                                    courseDifficultySelect = null
                                }
                                val topicIds = arrayListOf<String>()
                                if (topicSelect != null) {
                                    topicSelect?.id?.let {
                                        topicIds.add(it)
                                    }
                                }
                                val subTopicIds = arrayListOf<String>()
                                if (subtopicSelect != null) {
                                    subtopicSelect?.id?.let {
                                        subTopicIds.add(it)
                                    }
                                }
                                val difficulty = arrayListOf<Int>()
                                if (courseDifficultySelect != null) {
                                    courseDifficultySelect?.let {
                                        difficulty.add(it.difficulty)
                                    }
                                }
                                //调用接口获取节目列表
                                recommendedCoursePackages?.clear()


                                // isInit true lets setCoursePacket retry once without a difficulty
                                // filter when this first page is empty.
                                presenter?.getCourse("", topicIds, subTopicIds, difficulty, isRefresh = false, isInit = true)
                                viewBinding?.menuSubTopicList?.scrollToPosition(0)

                            }
                        }
                    }

                }
            }
            // Resetting subTopicHeight and collapsing with isTopicClick true make the dropdown
            // measure its content again for the new topic; the search bar is also closed and
            // emptied.
            subTopicHeight = 0
            hideSearch()
            hideSubTopic(true)
        }




    }





    /**
     * Load-more uses the current selections, so the next page matches whatever list is on screen.
     */
    override fun initListener() {
        viewBinding?.refresh?.setOnLoadMoreListener {
            val topicIds = ArrayList<String>()
            val subtopicIds = ArrayList<String>()
            val difficultyList = ArrayList<Int>()

            topicSelect?.id?.let { topicIds.add(it) }
            subtopicSelect?.id?.let { subtopicIds.add(it) }
            courseDifficultySelect?.let { difficultyList.add(it.difficulty) }


            // Positions 0 and 3 return without a request.
            when(topicSelectPosition){
                0,3-> {
                    return@setOnLoadMoreListener
                }
                1-> {
                    refreshMyAiLesson("", difficultyList , true, false)
                    return@setOnLoadMoreListener
                }
                2-> {
                    presenter?.getLearnedList("", difficultyList, true, false, difficulties, getSelect());
                    return@setOnLoadMoreListener
                }
                else->{
                    presenter?.getCourse("", topicIds, subtopicIds, difficultyList, true, false)
                    return@setOnLoadMoreListener
                }
            }

        }


        // The search text is passed as "keyContent" only when the key-empty view is showing, which
        // is when a search found nothing.
        viewBinding?.menuCreateCourse?.setOnClickListener {
            var intent = Intent(activity, CreateCourseActivity::class.java)
            if (viewBinding?.simulationSceneSimulationKeyEmpty?.visibility==View.VISIBLE){
                intent?.putExtra("keyContent", viewBinding?.menuSubTopicSearchInput?.text.toString())
            }
            currentActivity.startActivity(intent)
        }

        viewBinding?.menuSubTopicSearchBack?.setOnClickListener {
            // ClickUtil.FastClick guards repeated taps; a rapid second tap is dropped.
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideSearch()
            clearSearch()
        }

        viewBinding?.menuSubTopicExpand?.setOnClickListener {
            if (!(ClickUtil.FastClick())) {
                // Opens only when the container is gone, so another tap while it is open does
                // nothing.
                if(viewBinding?.menuSubTopicDetailContainer?.visibility==View.GONE){
                    viewBinding?.menuSubTopicDetailContainer?.visibility = View.VISIBLE
                    // The background starts fully transparent and reaches color_60000000 as the
                    // animation fraction reaches 1.
                    context?.let { ctx ->
                        viewBinding?.menuSubTopicDetailContainer?.let { v ->
                            v.updateBackgroundAlphaWithFraction(ctx.getColor(R.color.color_60000000), 0f);
                        }
                    }
                    // After 100 ms the content's laid-out height is read once and cached. The
                    // height is then forced to 0 and animated back up, for example from 0 to 480
                    // px over 300 ms.
                    viewBinding?.menuSubTopicDetailContainer?.postDelayed({
                        if ( subTopicHeight == 0) {
                            subTopicHeight = viewBinding?.menuSubTopicDetailContent?.height!!
                        }
                        viewBinding?.menuSubTopicDetailContent?.layoutParams?.height = 0
                        viewBinding?.menuSubTopicDetailContent?.requestLayout()
                        viewBinding?.menuSubTopicDetailContent?.visibility = View.VISIBLE
                        val animator =  ValueAnimator.ofInt(
                            0,
                            subTopicHeight
                        )
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener { valueAnimator ->
                            context?.let { ctx ->
                                viewBinding?.menuSubTopicDetailContainer?.let { v ->
                                    v.updateBackgroundAlphaWithFraction(ctx.getColor(R.color.color_60000000), valueAnimator.animatedFraction);
                                }
                            }
                            val value = valueAnimator.animatedValue as Int
                            // The binding is checked on every frame because the animation can
                            // still run after the view is gone.
                            if(viewBinding?.menuSubTopicDetailContent!=null){
                                viewBinding?.menuSubTopicDetailContent?.layoutParams?.height = value
                                viewBinding?.menuSubTopicDetailContent?.requestLayout()
                            }
                        }
                        animator.duration = duration
                        animator.start()
                    },100)
                }

            }
        }

        // The retract button collapses the dropdown but keeps its height at 0, so the next
        // expansion reuses subTopicHeight.
        viewBinding?.menuSubTopicRetract?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideSubTopic(false);
        }

        viewBinding?.menuSubTopicExpandSearch?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Search is opened with the current text left as it is.
            showSearch()
        }

        viewBinding?.menuSubTopicSearchClear?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Emptying the field triggers the text watcher, and clearSearch then reloads the list
            // without a key.
            viewBinding?.menuSubTopicSearchInput?.setText("")
            clearSearch()
        }

        viewBinding?.menuSubTopicSearchSearch?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // An empty field shows a toast and sends nothing.
            if (viewBinding?.menuSubTopicSearchInput?.text.toString().isEmpty()) {
                ToastUtils.showShort(activity, "请输入搜索内容")
                return@setOnClickListener
            }
            // trim removes every leading and trailing character up to and including the space, so
            // control characters go too.
            val stringKey = viewBinding?.menuSubTopicSearchInput?.text.toString().trim { it <= ' ' }

            // Positions 1 and 2 search with the key and a null difficulty list, then return.
            if(topicSelectPosition==1||topicSelectPosition==2){
                val difficultyList = ArrayList<Int>()
                courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
                KeyboardUtils.hideKeyboard(viewBinding?.menuSubTopicSearchInput)
                if(topicSelectPosition==1){
                    refreshMyAiLesson(stringKey, null , false, false)
                }else{
                    presenter?.getLearnedList(stringKey, null, false, false, difficulties, getSelect())
                }
                return@setOnClickListener
            }
            val topicIds = ArrayList<String>()
            val subtopicIds = ArrayList<String>()
            val difficultyList = ArrayList<Int>()
            topicSelect?.id?.let { topicIds.add(it) }
            subtopicSelect?.id?.let { subtopicIds.add(it) }
            courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
            KeyboardUtils.hideKeyboard(viewBinding?.menuSubTopicSearchInput)

            // Server topic search passes an empty difficulty list, so results are not limited to
            // the chosen difficulty.
            presenter?.getCourse(stringKey, topicIds, subtopicIds,  emptyList(), false, false)

        }


        viewBinding?.menuSubTopicSearchInput?.setOnEditorActionListener(object:
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled and returns true to consume it. Any
                // other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ClickUtil.FastClick()) {
                        return true
                    }
                    if (viewBinding?.menuSubTopicSearchInput?.text.toString().isEmpty()) {
                        ToastUtils.showShort(activity, "请输入搜索内容")
                        return true
                    }
                    val stringKey = viewBinding?.menuSubTopicSearchInput?.text.toString().trim { it <= ' ' }

                    when (topicSelectPosition) {
                        1,2 -> {
                            val difficultyList = ArrayList<Int>()
                            courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
                            KeyboardUtils.hideKeyboard(viewBinding?.menuSubTopicSearchInput)
                            if(topicSelectPosition==1){
                                refreshMyAiLesson(stringKey, null , false, false)
                            }else{
                                presenter?.getLearnedList(stringKey, null, false, false, difficulties, getSelect())
                            }
                            return true
                        }
                        // Position 3 consumes the action without searching.
                        3->{
                            return true
                        }
                    }

                    val topicIds = ArrayList<String>()
                    val subtopicIds = ArrayList<String>()
                    val difficultyList = ArrayList<Int>()
                    topicSelect?.id?.let { topicIds.add(it) }
                    subtopicSelect?.id?.let { subtopicIds.add(it) }
                    courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
                    KeyboardUtils.hideKeyboard(viewBinding?.menuSubTopicSearchInput)

                    presenter?.getCourse(stringKey, topicIds, subtopicIds,  emptyList(), false, false)
                    return true
                }
                return false
            }
        })

        viewBinding?.menuSubTopicSearchInput?.addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The clear button and search icon follow whether the field has text; after
                // hideSearch sets "" both go back to the empty look.
                if (viewBinding?.menuSubTopicSearchInput?.getText().toString().length > 0) {
                    viewBinding?.menuSubTopicSearchClear?.visibility = View.VISIBLE
                    viewBinding?.menuSubTopicSearchSearch?.background = resources.getDrawable(R.mipmap.menu_sub_topic_expand_search_green)
                } else {
                    viewBinding?.menuSubTopicSearchClear?.visibility = View.GONE
                    viewBinding?.menuSubTopicSearchSearch?.background = resources.getDrawable(R.mipmap.menu_sub_topic_expand_search_gray)
                }
            }
        })




        // Tapping the dimmed area collapses the dropdown the same way as the retract button.
        viewBinding?.menuSubTopicDetailContainer?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideSubTopic(false);
        }

    }



    //清空搜索词后重新请求当前列表
    private fun clearSearch() {
        // Reissues the current tab's request with an empty key, keeping the chosen difficulty as a
        // one-element filter.
        when (topicSelectPosition) {
            1, 2 -> {
                val difficulties =
                    if (courseDifficultySelect != null) arrayListOf(courseDifficultySelect!!.difficulty) else ArrayList()
                if (topicSelectPosition == 1) {
                    //我的AI课
                    refreshMyAiLesson(
                        "",
                        difficulties,
                        isRefresh = false,
                        isInit = false
                    )
                } else {
                    //最近学过接口
                    presenter?.getLearnedList(
                        "",
                        difficulties,
                        false,
                        false,
                        this.difficulties,
                        getSelect()
                    )
                }
            }

            // Daily practice has no search list to reload.
            3 -> {
                //每日一练不需要
            }

            else -> {
                // Each filter is built from the current selection, with a null id leaving it
                // empty.
                val topicsSelect: ArrayList<String> = arrayListOf()
                if (topicSelect != null) {
                    topicSelect?.let {
                        if (it.id != null) {
                            topicsSelect.add(it.id!!)
                        }
                    }
                }
                val subTopicsSelect: ArrayList<String> = arrayListOf()
                if (subtopicSelect != null) {
                    subtopicSelect?.let {
                        if (it.id != null) {
                            subTopicsSelect.add(it.id!!)
                        }
                    }
                }
                val difficulties: ArrayList<Int> = arrayListOf()
                if (courseDifficultySelect != null) {
                    courseDifficultySelect?.let {
                        difficulties.add(it.difficulty)
                    }
                }
                presenter?.getCourse(
                    "",
                    topicsSelect,
                    subTopicsSelect,
                    difficulties,
                    isRefresh = false,
                    isInit = false
                )
            }
        }
    }

    //显示搜索，不改变其内容
    private fun showSearch() {
        // Swaps the subtopic row for the search bar and opens the keyboard on the input.
        viewBinding?.menuSubTopicSearchInput?.requestFocus()
        KeyboardUtils.showKeyboard(viewBinding?.menuSubTopicSearchInput)
        viewBinding?.menuSubTopicSearch?.visibility = View.VISIBLE
        viewBinding?.menuSubTopicContainer?.visibility = View.GONE
    }

    //隐藏搜索（取消），并清除改变其内容
    private fun hideSearch() {
        // setText("") also makes the text watcher hide the clear button before the row is shown
        // again.
        KeyboardUtils.hideKeyboard(viewBinding?.menuSubTopicSearchInput)
        viewBinding?.menuSubTopicSearchInput?.setText("")
        viewBinding?.menuSubTopicSearch?.visibility = View.GONE
        viewBinding?.menuSubTopicContainer?.visibility = View.VISIBLE
    }

    //收起子话题的下拉菜单
    private fun hideSubTopic(isTopicClick: Boolean) {
        //去关闭
        L.i(TAG, "hideSubTopic")
        // Collapses from the current height to 0 while fading the background out. At 0 the content
        // becomes invisible and the container gone. After a topic click the height returns to
        // WRAP_CONTENT so the next expansion can measure new content; otherwise it stays 0.
        val lastHeight = viewBinding?.menuSubTopicDetailContent?.height!!
        val valueAnimator = ValueAnimator.ofInt(lastHeight, 0)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val context = context
            context?.let { ctx ->
                viewBinding?.menuSubTopicDetailContainer?.let {
                    it.updateBackgroundAlphaWithFraction(
                        ctx.getColor(R.color.color_60000000),
                        1 - valueAnimator.animatedFraction
                    )
                }
            }

            val value = valueAnimator.animatedValue as Int
            if (viewBinding?.menuSubTopicDetailContent != null) {
                viewBinding?.menuSubTopicDetailContent?.layoutParams?.height = value
                viewBinding?.menuSubTopicDetailContent?.requestLayout()
            }
            // Already closed, the animator runs from 0 to 0 and only this end state is applied.
            if (value == 0) {
                viewBinding?.menuSubTopicDetailContent?.visibility = View.INVISIBLE
                viewBinding?.menuSubTopicDetailContainer?.visibility = View.GONE
                if (isTopicClick) {
                    viewBinding?.menuSubTopicDetailContent?.layoutParams?.height =
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    viewBinding?.menuSubTopicDetailContent?.requestLayout()
                }
            }
        }
        valueAnimator.duration = duration
        valueAnimator.start()
    }


    /**
     * JvmName is needed because the JVM getter of a property named select would clash with
     * getSelect(); each read recomputes the value.
     */
    private val select: Int @JvmName("selectIndex") get() = getSelect()

    //匹配难度需要选中的view
    private fun getSelect(): Int {
        // Starts at 2 and changes only when the user's preferred difficulty level matches an
        // entry. A match at index i gives i when the first entry's zhLevel is "全部", else i + 1. A
        // match at 1 in [A, B, C] gives 2, and the same level at 2 in [全部, A, B] also gives 2.
        var select = 2
        var englishLevel: CourseDifficulty? = null
        if (DataCenter.getInstance().user != null) {
            if (DataCenter.getInstance().user.summary != null) {
                if (DataCenter.getInstance().user.summary.englishLevel != null) {
                    englishLevel =
                        DataCenter.getInstance().user.summary.englishLevel.difficultyPreference
                }
            }
        }
        if (difficulties != null && difficulties!!.isNotEmpty()) {
            val difficultySelect = difficulties!![0]
            if (englishLevel != null) {
                for (i in difficulties!!.indices) {
                    // A difficulty with a null level is compared as "".
                    if (englishLevel.level == (difficulties!![i]?.level ?: "")) {
                        select = if (difficultySelect?.zhLevel == "全部") {
                            i
                        } else {
                            i + 1
                        }
                        break
                    }
                }
            }
        }
        return select
    }

    // Maps the adapter position from getSelect() to an entry of the given difficulty list.
    private fun selectedDifficulty(list: List<CourseDifficulty>): CourseDifficulty? {
        // Reverses getSelect's offset: with "全部" first the index is select, otherwise select - 1.
        // getOrNull returns null when it falls outside, for example select 0 on a list without
        // "全部".
        val index = if (list.firstOrNull()?.zhLevel == "全部") select else select - 1
        return list.getOrNull(index)
    }

    //设置话题列表
    override fun setTopicList(festivalResp: FestivalResp, data: MutableList<Topic>) {
        //第一个需要设置为“活动”
        this.festivalResp = festivalResp
        // This placeholder goes at index 0 and takes the activity title, or "" when there is no
        // activity.
        val festival = Topic()
        if (festivalResp.activity != null) {
            L.i("获取到的活动为：${festivalResp.activity}")
            festivalResp.activity?.let {
                // Posted as sticky so subscribers that register later still receive the activity.
                EventBus.getDefault().postSticky(FestivalEvent(it))
            }
            festival.title = festivalResp.activity?.title
        } else {
            festival.title = ""
        }
        data.add(0, festival)
        //第二个需要设置为“我的AI课”
        val learnedMyAiLesson = Topic()
        learnedMyAiLesson.title = "我的AI课"
        // The four inserts shift every server topic up by four.
        data.add(1, learnedMyAiLesson)
        val learned = Topic()
        learned.title = "最近学过"
        data.add(2, learned)
        val dayRecommend = Topic()
        dayRecommend.title = "每日一练"
        data.add(3, dayRecommend)
        topics = data
        topicAdapter.setTopics(topics)
        // Index 4 is the first server topic: with 6 server topics the list has 10 entries and the
        // server ones sit at 4 to 9.
        topicSelect = topics!![4]
        if (topicSelect?.subtopics != null) {
            subtopics = topicSelect?.subtopics
            subTopicAdapter.setSubTopics(subtopics)
            subTopicClassifyAdapter.setSubTopics(subtopics)
        }
        // Difficulties are requested only after subtopics is set, because setDifficulty checks it
        // to choose what the row shows.
        presenter?.getDifficulty()
        //看是否需要获取活动
        if (festivalResp.activity != null) {
            // A festival activity overrides the default tab: position 0 is highlighted and its
            // lessons are requested.
            topicSelectPosition = 0
            topicAdapter.setSelectedPosition(topicSelectPosition)
            topicAdapter.notifyItemChanged(0)
            festivalResp.activity?.let {
                it.id?.let { it1 ->
                    presenter?.getFestivalLesson(
                        it1, false
                    )
                }
            }
        } else if (topicSelectPosition == 3) {
            // If the tab is already daily practice, the card panel is shown and recommendations
            // are requested with true.
            viewBinding?.layoutRecommend?.visibility = View.VISIBLE
            viewBinding?.menuSubTopicContainer1?.visibility = View.GONE
            viewBinding?.refresh?.visibility = View.GONE
            presenter?.homeRecommendList(true)
        }
    }


    /**
     * Stores the list. Without subtopics the row switches to difficulties highlighted at getSelect
     * and the dropdown subtopic grid is hidden. The dropdown difficulty grid gets the list
     * whenever it has entries.
     */
    override fun setDifficulty(data: MutableList<CourseDifficulty>) {
        this.difficulties = data
        if (difficulties != null && difficulties!!.isNotEmpty()) {
            // With subtopics present the row keeps showing them.
            if (subtopics != null && subtopics!!.isNotEmpty()) {
            } else {
                subTopicAdapter.setDifficulties(difficulties, getSelect())
                viewBinding?.menuSubTopicList?.postDelayed({
                    viewBinding?.menuSubTopicList?.scrollToPosition(
                        getSelect()
                    )
                }, 100)
                viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.GONE
                viewBinding?.menuSubTopicDetailClassify?.visibility = View.GONE
            }
            sub_topic_difficulty_adapter.setDifficulties(difficulties, getSelect())
        }
        L.i("当前的festivalResp为：$festivalResp")
        // Without a festival activity, the first course page for the current position is loaded
        // here.
        if (festivalResp == null || festivalResp!!.activity == null) {
            getCourseEmpty()
        }
    }

    /**
     * A non-empty page replaces or extends the course list. An empty first page with isInit
     * retries once. An empty non-refresh page shows the empty view that fits the key and tab, and
     * an empty load-more page changes nothing.
     */
    override fun setCoursePacket(
        data: MutableList<RecommendedCoursePackage>, key: String, topicIds: List<String>,
        subtopicIds: List<String>,
        isRefresh: Boolean,
        isInit: Boolean
    ) {
        L.i("setCoursePacket isRefresh is $isRefresh")
        if (data.isNotEmpty()) {
            hideAllEmpty()

            viewBinding?.likeList?.visibility = View.GONE
            viewBinding?.learnList?.visibility = View.GONE
            viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
            // A non-refresh page replaces earlier results; the deduplication keeps one entry per
            // id across pages.
            if (!isRefresh) {
                recommendedCoursePackages?.clear()
            }
            recommendedCoursePackages?.addAll(data)
            recommendedCoursePackages = MenuFragment.deduplicateById(recommendedCoursePackages)

            sceneLessonAdapter.setKey(key)
            sceneLessonAdapter.setCanDelete(false)
            sceneLessonAdapter.setNewData(recommendedCoursePackages)
        } else {
            // The first difficulty is selected again and the retry runs with no difficulty filter
            // and isInit false, so an empty second result falls through to the empty views instead
            // of retrying again. This path is taken only when difficulties is non-null.
            if (isInit) {
                val difficultyList = mutableListOf<Int>()
                difficulties?.let { list ->
                    if (list.isNotEmpty()) {
                        courseDifficultySelect = list[0]
                        sub_topic_difficulty_adapter.setCourseDifficultySelect(0)
                        courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
                    }
                    if (subtopics.isNullOrEmpty()) {
                        subTopicAdapter.setCourseDifficultySelect(0)
                    } else {
                        subTopicAdapter.setSubtopicSelect(0)
                    }
                    recommendedCoursePackages?.clear()
                    presenter?.getCourse(key, topicIds, subtopicIds, emptyList(), isRefresh, false)
                    return
                }
            } else if (!isRefresh) {
                // Empty key: position 1 shows the create prompt and others the plain empty view; a
                // non-empty key shows the key-empty view.
                recommendedCoursePackages = mutableListOf()
                if (TextUtils.isEmpty(key)) {
                    if (topicSelectPosition == 1) {
                        //我的创建
                        showCreateCourseEmpty()
                    } else {
                        showCourseEmpty()
                    }

                } else {
                    showKeyEmpty()
                }

                sceneLessonAdapter.setKey(key)
                sceneLessonAdapter.setCanDelete(false)
                sceneLessonAdapter.setNewData(recommendedCoursePackages)
            }
        }
    }

    /**
     * Ends the current load-more, sets whether more may load, and clears any earlier no-more
     * state.
     */
    override fun loadMoreData(enableLoadMore: Boolean) {
        viewBinding?.refresh?.finishLoadMore()
        viewBinding?.refresh?.setEnableLoadMore(enableLoadMore)
        viewBinding?.refresh?.setNoMoreData(false)
    }

    /**
     * Ends load-more and marks the list as exhausted so the footer stops loading.
     */
    override fun loadNoMoreData() {
        viewBinding?.refresh?.finishLoadMore()
        viewBinding?.refresh?.setNoMoreData(true)
    }

    /**
     * Festival lessons use the learned list, and the subtopic row is hidden for this tab.
     */
    override fun setFestivalData(data: List<CoursePackage>) {
        hideAllEmpty()
        viewBinding?.menuSubTopicContainer1?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.VISIBLE
        learnLastAdapter.setNewData(data)
    }

    /**
     * Selects the first difficulty in both rows and reloads my AI lessons with no difficulty
     * filter.
     */
    override fun setCustomInitData(key: String, isRefresh: Boolean) {
        val difficultyList = mutableListOf<Int>()
        difficulties?.let { list ->
            if (list.isNotEmpty()) {
                courseDifficultySelect = list[0]
                sub_topic_difficulty_adapter.setCourseDifficultySelect(0)
                viewBinding?.menuSubTopicList?.postDelayed({
                    viewBinding?.menuSubTopicList?.scrollToPosition(
                        0
                    )
                }, 100)
                subTopicAdapter.setCourseDifficultySelect(0)
                courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
            }
        }
        recommendedCoursePackages?.clear()
        // The current subtopicSelect id still chooses which my AI lesson list is reloaded.
        refreshMyAiLesson(key, null, isRefresh, false)
    }

    /**
     * Same reset as setCustomInitData, then the learned list reloads with no difficulty filter.
     */
    override fun setLearnedInitData(key: String, isRefresh: Boolean) {
        val difficultyList = mutableListOf<Int>()
        difficulties?.let { list ->
            if (list.isNotEmpty()) {
                courseDifficultySelect = list[0]

                sub_topic_difficulty_adapter.setCourseDifficultySelect(0)
                viewBinding?.menuSubTopicList?.postDelayed({
                    viewBinding?.menuSubTopicList?.scrollToPosition(
                        0
                    )
                }, 100)
                subTopicAdapter.setCourseDifficultySelect(0)
                courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
            }
        }
        recommendedCoursePackages?.clear()
        presenter?.getLearnedList(key, null, isRefresh, false, difficulties, select)
    }

    /**
     * Clears the course list and shows the empty view that fits the key and tab.
     */
    override fun setCustomRefreshData(key: String) {
        recommendedCoursePackages?.clear()
        if (TextUtils.isEmpty(key)) {
            if (topicSelectPosition == 1) {
                //我的创建
                showCreateCourseEmpty()
            } else {
                showCourseEmpty()
            }

        } else {
            showKeyEmpty()
        }

        sceneLessonAdapter.setKey(key)
        sceneLessonAdapter.setCanDelete(false)
        sceneLessonAdapter.setNewData(recommendedCoursePackages)
    }

    /**
     * Without a key the learned tab shows its no-data prompt; with a key it shows the key-empty
     * view.
     */
    override fun setLearnedEmpty(key: String) {
        if (key.isEmpty()) {
            showLearnedNoData()
        } else {
            showLearnedEmpty()
        }
    }

    /**
     * Like setCoursePacket for a non-empty page, but delete is turned on and each delete goes to
     * deleteCustomizedCoursePackage with the package and its position.
     */
    override fun setCustomData(
        key: String,
        isRefresh: Boolean,
        data: MutableList<RecommendedCoursePackage>
    ) {
        hideAllEmpty()

        viewBinding?.likeList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
        if (!isRefresh) {
            recommendedCoursePackages?.clear()
        }
        recommendedCoursePackages?.addAll(data)
        recommendedCoursePackages = MenuFragment.deduplicateById(recommendedCoursePackages)

        sceneLessonAdapter.setKey(key)
        sceneLessonAdapter.setNewData(recommendedCoursePackages)
        sceneLessonAdapter.setCanDelete(true)
        sceneLessonAdapter.setOnDeleteHandler(object :
            (CoursePackage, Int) -> Unit {
            override fun invoke(it: CoursePackage, pos: Int) {
                presenter?.deleteCustomizedCoursePackage(it, pos)
            }
        })
    }

    /**
     * A page of fewer than 20 marks the end: 12 items stop load-more and 20 allow another page.
     * isRefresh true appends, false replaces.
     */
    override fun setLearnedData(key: String, isRefresh: Boolean, data: MutableList<CoursePackage>) {
        hideAllEmpty()
        viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
        viewBinding?.likeList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.VISIBLE

        learnLastAdapter.setKey(key)
        if (data.isNotEmpty()) {
            viewBinding?.refresh?.setNoMoreData(data.size < 20)
            if (!isRefresh) {
                learnLastAdapter.setNewData(data)
            } else {
                learnLastAdapter.addData(data)
            }
        } else {
            showLearnedNoData()
        }
    }

    /**
     * Clears the learned list and shows the shared my-empty view with its own message.
     */
    private fun showLearnedNoData() {
        learnLastAdapter.data.clear()
        learnLastAdapter.notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "学过的情景课展示在这~"
    }

    private fun learnLastAdapter(): LearnLastAdapter {
        return learnLastAdapter
    }

    /**
     * Replaces the row at selectCourse, the index of the last tapped course, with the refreshed
     * package.
     */
    override fun setRefreshCourse(coursePackage: CoursePackage?) {
        sceneLessonAdapter.refreshCourse(selectCourse, coursePackage)
    }

    /**
     * Empties the course list and shows the my-empty view with the release message.
     */
    override fun showNoReleaseDataLayout() {
        sceneLessonAdapter.data.clear()
        sceneLessonAdapter.notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "发布创建的自定义课，让更多人看到~"
    }

    /**
     * Empties the liked list and shows the my-empty view with the like message.
     */
    override fun showNoLikeDataLayout() {
        likeAdapter.data.clear()
        likeAdapter.notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "点赞过的AI情景课将展示在这~"
    }


    /**
     * Ends both refresh and load-more; only a response without more data sets the no-more state,
     * which loadMoreData clears again.
     */
    override fun setRefreshLayout(listResponse: ListResponse) {
        viewBinding?.refresh?.finishRefresh()
        viewBinding?.refresh?.finishLoadMore()

        if (!listResponse.isHasMore) {
            viewBinding?.refresh?.setNoMoreData(true)
        }
    }

    /**
     * Released lessons: a non-refresh page replaces the list and a refresh page appends, and both
     * are deduplicated by id.
     */
    override fun setReleaseData(
        key: String,
        data: List<RecommendedCoursePackage>,
        isRefresh: Boolean
    ) {
        hideAllEmpty()
        viewBinding?.likeList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
        sceneLessonAdapter.setKey(key)
        sceneLessonAdapter.setCanDelete(false)

        if (!isRefresh) {
            recommendedCoursePackages?.clear()
            recommendedCoursePackages?.addAll(data)
            recommendedCoursePackages=MenuFragment.deduplicateById(recommendedCoursePackages)

            sceneLessonAdapter.setNewData(recommendedCoursePackages)
        } else {
            recommendedCoursePackages?.addAll(data)
            recommendedCoursePackages=MenuFragment.deduplicateById(recommendedCoursePackages)

            sceneLessonAdapter.setNewData(recommendedCoursePackages)
        }

    }

    /**
     * The first page sets the data and later pages append. Appending restores upward swipes, which
     * onCardAppeared cleared when the last card showed.
     */
    override fun setHomeRecommend(data: List<RecommendedCoursePackage>) {
        viewBinding?.cardGroupBg?.visibility = View.VISIBLE
        viewBinding?.cardStackView?.visibility = View.VISIBLE
        viewBinding?.layoutRecommendMore?.visibility = View.VISIBLE
        viewBinding?.tvEmptyRecommend?.visibility = View.GONE

        L.i("数组长度为：" + data.size)
        if (cardStackAdapter.data.isEmpty()) {
            cardStackAdapter.setNewData(data)
        } else {
            cardStackAdapter.addData(data)
            cardStackAdapter.notifyItemChanged(cardStackAdapter.data.size - 1)
            cardStackLayoutManager?.setDirections(custom)
        }
        // invalidate is posted so the stack redraws after the new items have been applied.
        viewBinding?.cardStackView?.post {
            viewBinding?.cardStackView?.invalidate() // 强制 CardStackView 刷新
        }
    }

    override fun setMyLikeData(key: String, data: List<CoursePackage>, isRefresh: Boolean) {
        hideAllEmpty()

        viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.GONE
        viewBinding?.likeList?.visibility = View.VISIBLE

        likeAdapter.setKey(key)
        if (!isRefresh) {
            likeAdapter.setNewData(data)
        } else {
            likeAdapter.addData(data)
        }
    }

    /**
     * Swipes the top card upward over 300 ms; the position argument is not read.
     */
    override fun refreshHomeRecommend(position: Int) {
        // 构建动画设置对象
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Top) // 方向可以根据需要调整
            .setDuration(300) // 动画时长
            .setInterpolator(AccelerateInterpolator()) // 插值器
            .build()

        cardStackLayoutManager?.setSwipeAnimationSetting(setting)
        viewBinding?.cardStackView?.swipe()
    }

    /**
     * Unlike onReleaseLikeEvent, the flag and count change without checking the current state.
     */
    override fun likeHomeRecommend(position: Int) {
        val courseRecommendPackage = cardStackAdapter.data[position]
        courseRecommendPackage.coursePackage.isLiked=true
        courseRecommendPackage.coursePackage.stat.likedCount+=1L
        cardStackAdapter.notifyItemChanged(position)
    }

    /**
     * Clears the flag and lowers the count by one without checking the current state.
     */
    override fun unLikeHomeRecommend(position: Int) {
        val courseRecommendPackage = cardStackAdapter.data[position]
        courseRecommendPackage.coursePackage.isLiked=false
        courseRecommendPackage.coursePackage.stat.likedCount-=1L
        cardStackAdapter.notifyItemChanged(position)
    }

    /**
     * Returns to the first server topic and reloads it like a topic click on index 4, but without
     * resetting the status filter, the course adapter or the dropdown.
     */
    override fun changeTab() {
        topicSelectPosition=4
        viewBinding?.layoutRecommend?.visibility = View.GONE
        viewBinding?.menuSubTopicContainer1?.visibility=View.VISIBLE
        viewBinding?.refresh?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
        viewBinding?.learnList?.visibility = View.GONE


        topicAdapter.setSelectedPosition(topicSelectPosition)
        topicAdapter.notifyDataSetChanged()

        // Everything below runs only when topics has an entry at index 4.
        if (!topics.isNullOrEmpty()&& topicSelectPosition < topics!!.size) {
            topicSelect = topics?.get(topicSelectPosition)
            if (topicSelect!=null){
                subtopics = topicSelect?.subtopics
                if (!subtopics.isNullOrEmpty()) {
                    subTopicAdapter.setSubTopics(subtopics)
                    subtopicSelect = subtopics?.get(0)
                    viewBinding?.menuSubTopicDetailClassifyContainer?.visibility=View.VISIBLE
                    viewBinding?.menuSubTopicDetailClassify?.visibility=View.VISIBLE
                    subTopicClassifyAdapter.setSubTopics(subtopics)
                }
                else{
                    subtopicSelect=null
                    subTopicAdapter.setDifficulties(difficulties,select)

                    viewBinding?.menuSubTopicList?.postDelayed(
                        {
                            viewBinding?.menuSubTopicList?.scrollToPosition(
                                select
                            )
                        },
                        100
                    )
                    viewBinding?.menuSubTopicDetailClassifyContainer?.visibility=View.GONE
                    viewBinding?.menuSubTopicDetailClassify?.visibility=View.GONE
                }
            }
            else{
                subtopicSelect=null
                subTopicAdapter.setDifficulties(difficulties,select)

                viewBinding?.menuSubTopicList?.postDelayed(
                    {
                        viewBinding?.menuSubTopicList?.scrollToPosition(
                            select
                        )
                    },
                    100
                )
                viewBinding?.menuSubTopicDetailClassifyContainer?.visibility=View.GONE
                viewBinding?.menuSubTopicDetailClassify?.visibility=View.GONE
            }
            if (!difficulties.isNullOrEmpty()) {
                // select is mapped to a list entry, and none is chosen when it falls outside.
                courseDifficultySelect = selectedDifficulty(difficulties!!)
                sub_topic_difficulty_adapter.setDifficulties(difficulties, select)
            } else {
                courseDifficultySelect = null
            }

            val topics_select: MutableList<String> = ArrayList()
            topicSelect?.id?.let { topics_select.add(it) }
            val subtopics_select: MutableList<String> = ArrayList()
            subtopicSelect?.id?.let { subtopics_select.add(it) }

            val difficulty_select: MutableList<Int> = java.util.ArrayList()
            if (courseDifficultySelect != null) {
                difficulty_select.add(courseDifficultySelect!!.difficulty)
            }
            recommendedCoursePackages?.clear()
            // isInit true lets setCoursePacket retry once without a difficulty filter when this
            // page is empty.
            presenter?.getCourse("", topics_select, subtopics_select, difficulty_select, false, true)

            viewBinding?.menuSubTopicList?.scrollToPosition(0)
        }




    }

    /**
     * Hides the cards and their background and shows the empty text.
     */
    override fun showEmptyRecommendData(){
        viewBinding?.cardStackView?.visibility = View.GONE
        viewBinding?.layoutRecommendMore?.visibility=View.GONE
        viewBinding?.cardGroupBg?.visibility = View.GONE
        viewBinding?.tvEmptyRecommend?.visibility=View.VISIBLE
    }

    /**
     * Shows the progress text and icon and spins the icon until showRecommendEnd.
     */
    override fun showRecommendProgressing() {
        viewBinding?.tvRecommendMore?.text="拼命推荐课程中"
        viewBinding?.imgRecommendMore?.setImageResource(R.mipmap.icon_recommend_progressing)
        viewBinding?.imgRecommendMore?.let { startInfiniteRotation(it) }
    }


    private fun startInfiniteRotation(imageView: ImageView) {
        // Repeats without end until it is cancelled.
        rotation?.cancel()
        // One turn per 1000 ms with a linear interpolator, so the spin speed stays even.
        rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }


    /**
     * Stops the spin, puts the icon back at 0 degrees and swaps in the swipe-up icon.
     */
    override fun showRecommendEnd() {
        viewBinding?.tvRecommendMore?.text = "上滑查看更多课程"
        rotation?.cancel()
        viewBinding?.imgRecommendMore?.clearAnimation()
        viewBinding?.imgRecommendMore?.rotation = 0f
        viewBinding?.imgRecommendMore?.setImageResource(R.mipmap.icon_up_scroll_more)
    }

    /**
     * The row is removed only when the index is inside recommendedCoursePackages; once that list
     * is empty the create prompt is shown.
     */
    override fun delete(position: Int) {
        if ((recommendedCoursePackages?.size ?: 0) > position) {
            sceneLessonAdapter.remove(position)
        }

        if (recommendedCoursePackages.isNullOrEmpty()) {
            showCreateCourseEmpty()
        }
    }

    /**
     * Fades the overlay in over 250 ms; the retry button is debounced so repeated taps call
     * onRetry once.
     */
    override fun showErrorRetryOverlay(onRetry: () -> Unit) {
        viewBinding?.errorRetryOverlay?.root?.let {
            it.fadeIn(250)
        }
        viewBinding?.errorRetryOverlay?.errorRetry?.let {
            ClickUtils.applySingleDebouncing(it) {
                onRetry()
            }
        }
    }

    override fun hideErrorRetryOverlay() {
        // The retry overlay is hidden at once, without a fade.
        viewBinding?.errorRetryOverlay?.root?.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtils.showShort(context, message)
    }

    /**
     * Hides all three empty views; each successful data callback calls this before showing its
     * list.
     */
    private fun hideAllEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    /**
     * Shows only the no-search-result view.
     */
    private fun showKeyEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    /**
     * Shows only the general empty view.
     */
    private fun showCourseEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    /**
     * Shows the my-empty view with the create prompt.
     */
    private fun showCreateCourseEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "快来创建第一个自定义情景课吧~"
    }

    /**
     * Empties the learned list and shows the no-search-result view.
     */
    private fun showLearnedEmpty() {
        learnLastAdapter.data.clear()
        learnLastAdapter.notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    /**
     * Default first load: the topic at topicSelectPosition (4 at start-up), the first subtopic and
     * the difficulty from selectedDifficulty. isInit true allows the empty-page retry.
     */
    private fun getCourseEmpty() {
        L.i("获取课程")
        val topicsStr = mutableListOf<String>()
        topics?.let {
            if (it.isNotEmpty()) {
                topicSelect = it[topicSelectPosition]
                topicSelect?.id?.let { id -> topicsStr.add(id) }
            }
        }
        val subtopicsStr = mutableListOf<String>()
        subtopics?.let {
            if (it.isNotEmpty()) {
                subtopicSelect = it[0]
                subtopicSelect?.id?.let { id -> subtopicsStr.add(id) }
            }
        }
        val itemsStr = mutableListOf<Int>()
        difficulties?.let {
            if (it.isNotEmpty()) {
                // getSelect() is mapped to a list entry, and none is chosen when it falls outside.
                courseDifficultySelect = selectedDifficulty(it)
                courseDifficultySelect?.let { difficulty -> itemsStr.add(difficulty.difficulty) }
            }
        }

        recommendedCoursePackages?.clear()
        L.i("getCourseEmpty")
        presenter?.getCourse("", topicsStr, subtopicsStr, itemsStr, false, true)
    }

    /**
     * On return, position 1 reloads my AI lessons, positions 0 and 3 do nothing, and server topics
     * re-fetch the last tapped course.
     */
    override fun onResume() {
        super.onResume()
        when (topicSelectPosition) {
            1, 2 -> {
                val difficulties: MutableList<Int> = mutableListOf()
                courseDifficultySelect?.let { difficulties.add(it.difficulty) }
                if (topicSelectPosition == 1) {
                    refreshMyAiLesson("", difficulties, false, false)
                }
            }

            0, 3 -> {
            }

            else -> {
                // The fetch runs only for an index inside the current list, so the starting value
                // -1 or an index from a shorter list is skipped.
                if (selectCourse >= 0 && selectCourse < (recommendedCoursePackages?.size ?: 0)) {
                    presenter?.getPackageDetail(recommendedCoursePackages!![selectCourse].coursePackage.id)
                }
            }
        }
    }

    /**
     * Closes both loading dialogs so none stays open while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        disMissLoadingDialog()
        disMissLoadingDialogTxt()
    }

    /**
     * Each loading call is handed to the base fragment's dialog helpers.
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showLoading(text: String) {
        showLoadingDialogTxt(text)
    }

    override fun hideLoading() {
        disMissLoadingDialog()
    }

    override fun hideLoadingText() {
        disMissLoadingDialogTxt()
    }

    /**
     * Cancels the infinite rotation and undoes the EventBus registration from initView before the
     * base teardown.
     */
    override fun onDestroy() {
        rotation?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


}
