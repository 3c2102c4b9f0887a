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

class SceneLessonFragment : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(),
    SceneLessonContract.View {

    private var cardStackLayoutManager: CardStackLayoutManager? = null
    private var courseDifficultySelect: CourseDifficulty? = null
    private var difficulties: List<CourseDifficulty>? = null
    private var festivalResp: FestivalResp? = null
    private var isRelease = false
    private var learningStatusFilters: List<LearningStatusEnum>? = null
    private var recommendedCoursePackages: MutableList<RecommendedCoursePackage>? = null
    private var rotation: ObjectAnimator? = null
    private var selectedLearningStatus: LearningStatusEnum? = null
    private var subTopicHeight = 0
    private var subtopicSelect: Subtopic? = null
    private var subtopics: List<Subtopic>? = null
    private var topicSelect: Topic? = null
    private var topics: List<Topic>? = null
    /**
     * The default topic selection index until a release event sets it to 1.
     */
    private var topicSelectPosition = 4
    private val duration = 300L

    private val topicAdapter by lazy { homeTopicAdapter(currentActivity, ArrayList()) }
    private val subTopicAdapter by lazy { homeSubTopicAdapter(currentActivity) }
    private val subTopicClassifyAdapter by lazy { HomeHideSubTopicAdapter(currentActivity) }
    /**
     * Lazy adapters are built on first use, so currentActivity must be available by then.
     */
    private val sub_topic_difficulty_adapter by lazy { HomeHideSubTopicAdapter(currentActivity) }

    private val learningStatusEnums = arrayListOf(
        LearningStatusEnum.LEARNING_STATUS_ALL,
        LearningStatusEnum.LEARNING_STATUS_NOT_STARTED,
        LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS,
        LearningStatusEnum.LEARNING_STATUS_COMPLETED
    )
    /**
     * Same filters as above but without NOT_STARTED.
     */
    private val learningStatusEnumsWithoutNotStarted = arrayListOf(
        LearningStatusEnum.LEARNING_STATUS_ALL,
        LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS,
        LearningStatusEnum.LEARNING_STATUS_COMPLETED
    )
    private val learningStatusFilterAdapter by lazy { HomeHideSubTopicAdapter(currentActivity) }

    private val sceneLessonAdapter by lazy { SceneLessonAdapter(ArrayList()) }
    private val learnLastAdapter by lazy { LearnLastAdapter(ArrayList()) }
    private val likeAdapter by lazy { LearnLastAdapter(ArrayList()) }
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
     * Registers for ReleaseCourseEvent and ReleaseLikeEvent, which are both delivered on the main
     * thread. Pull-to-refresh is off and only load-more is active.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        viewBinding?.refresh?.setEnableRefresh(false)
        viewBinding?.refresh?.setEnableLoadMore(true)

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
        initCardStackView()
        //我喜欢的
        initMyLike()
    }

    /**
     * 初始化我喜欢的
     */
    private fun initMyLike() {
        val linearLayoutManager = LinearLayoutManager(currentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()

        viewBinding?.likeList?.apply {
            layoutManager = linearLayoutManager
            adapter = likeAdapter
        }
        // Shares selectCourse with the recent-learning list.
        likeAdapter.setOnClickListener {
            this.selectCourse = it
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseCourseEvent(event: ReleaseCourseEvent) {
        isRelease = event.isRelease
        L.i("发布", "接收到发布事件为：$isRelease")
        // After a release, the recommendation stack is hidden and the list shows the AI lessons
        // under topic index 1. The topic adapter and the subtopic list both use that same index.
        if (isRelease) {
            viewBinding?.layoutRecommend?.visibility = View.GONE
            viewBinding?.menuSubTopicContainer1?.visibility = View.VISIBLE
            viewBinding?.refresh?.visibility = View.VISIBLE

            //刷新
            topicSelectPosition=1
            topicAdapter.setSelectedPosition(topicSelectPosition)
            topicAdapter.notifyDataSetChanged()

            // Index 1 must exist in myAiLessonTopic, or this lookup throws.
            subtopicSelect = LocalDataUtil.myAiLessonTopic[1]
            subTopicAdapter.setSubAiLessonTopics(LocalDataUtil.myAiLessonTopic, topicSelectPosition)
            refreshMyAiLesson("", null, isRefresh = false, isInit = false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseLikeEvent(event: ReleaseLikeEvent) {
        // The flag and counter change only when the like state actually flips, so a repeated event
        // for the same state leaves likedCount unchanged.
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
     * A single shared list of allowed swipe directions, reapplied whenever a card other than the
     * last one appears.
     */
    private val custom = arrayListOf(Direction.Top)

    fun getCustom():ArrayList<Direction> = custom

    /**
     * 初始化卡片布局管理器
     */
    private fun initCardStackView() {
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

            override fun onCardAppeared(view: View?, position: Int) {
                L.i("cardStackView","onCardAppeared：$position")
                // When the last card shows, swiping is switched off so the final card can never be
                // swiped off and leave the stack empty. Any other card gets the upward-only
                // directions back.
                if (position==cardStackAdapter?.data?.size!!-1){
                    cardStackLayoutManager?.setDirections(arrayListOf())
                }else{
                    cardStackLayoutManager?.setDirections(getCustom())
                }

            }

            override fun onCardDisappeared(view: View?, position: Int) {
                L.i("cardStackView","onCardDisappeared：$position, 当前数组长度为：${cardStackAdapter?.data?.size}")
                // Loading starts one card before the end. With 10 cards, swiping away position 8
                // asks the presenter for more while card 9 is still on screen.
                if (position==cardStackAdapter?.data?.size!!-2){
                    presenter?.homeRecommendList(false)
                }else if (position==cardStackAdapter?.data?.size!!-1){
                    L.i("cardStackView","回撤一次滑动")
                }
            }

        })

        //设置布局管理者
        viewBinding?.cardStackView?.apply {
            layoutManager = cardStackLayoutManager
            adapter = cardStackAdapter
        }


        //设置item的动画
        viewBinding?.cardStackView?.itemAnimator=null

        // One visible card, moving only vertically and only upward. A swipe counts once the drag
        // passes 15% of the threshold distance.
        cardStackLayoutManager?.apply {
            setVisibleCount(1)
            setDirections(getCustom())
            setStackFrom(StackFrom.Bottom)
            //设置item显示时的动画效果
            setTranslationInterval(8f)  //设置边距
            setScaleInterval(0.7f)      //设置缩放效果
            setSwipeThreshold(0.15f)    // 设置上滑删除的高度拦截

            setCanScrollVertical(true)
            setCanScrollHorizontal(false)

        }

        //设置卡片的item内的控件的点击事件
        cardStackAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = cardStackAdapter?.data?.get(position) as RecommendedCoursePackage
            // The like state is read before the request, so a liked card sends an unlike and an
            // unliked card sends a like.
            val like = item.coursePackage.isLiked
            when(view.id){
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
            // A card counts as free only when paymentType equals this exact string. Cards with an
            // empty package id do not open.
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

        var linearLayoutManager = LinearLayoutManager(currentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()

        viewBinding?.learnList?.apply {
            layoutManager = linearLayoutManager
            adapter = learnLastAdapter
        }
        learnLastAdapter.setOnClickListener {
            this.selectCourse =it
        }



    }

}
