package com.prironex.android.fragment.scenelesson

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.databinding.FragmentSceneLessonBinding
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

/**
 * Topic screen with three columns: the left topic list, a second-level subtopic or difficulty
 * list, and the right course list. The presenter does the loading, and the fragment keeps the
 * current selections.
 */
class SceneLessonFragment : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(), SceneLessonContract.View {


    /**
     * 学习状态筛选列表
     */
    private val learningStatusEnums = arrayListOf<LearningStatusEnum>(
        LearningStatusEnum.STATUS_ALL,
        LearningStatusEnum.STATUS_NOT_START,
        LearningStatusEnum.STATUS_PROCESSING,
        LearningStatusEnum.STATUS_FINISHED
    )
    /**
     * 学习状态筛选列表（不含未开始）
     */
    private val learningStatusEnumsWithoutNotStarted = arrayListOf<LearningStatusEnum>(
        LearningStatusEnum.STATUS_ALL,
        LearningStatusEnum.STATUS_PROCESSING,
        LearningStatusEnum.STATUS_FINISHED
    )

    private var difficulties: List<CourseDifficulty>? = null
    private var courseDifficultySelect: CourseDifficulty? = null
    private var topicSelect: Topic? = null
    private var subtopics: List<Subtopic>? = null
    private var topics: List<Topic>? = null
    private var subtopicSelect: Subtopic? = null
    private var recommendedCoursePackages: MutableList<RecommendedCoursePackage>? = null
    private var learningStatusFilters: List<LearningStatusEnum>? = null
    private var festivalResp: FestivalResp? = null
    private var subTopicHeight = 0


    /**
     * 0 节日活动  1 我的课程  2 已学  3 推荐
     */
    private var topicSelectPosition = 4


    override fun initData() {
        // Created before the first request so the clear() calls in the topic click handler always
        // have a list to work on.
        recommendedCoursePackages = mutableListOf()
        getPresenter()?.let {
            it.getTopicList()
        }

    }



    /**
     * 初始化左边的布局数据
     */
    private fun initLeftData() {
        //外层竖向列表
        val mLinearlayoutmanager = LinearLayoutManager(currentActivity)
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

            // Clear the right-hand list and its search key before loading, so items from the
            // previously selected topic never show while the new request is in flight.
            sceneLessonAdapter.setKey("")
            sceneLessonAdapter.setCanDelete(false)
            sceneLessonAdapter.setNewData(arrayListOf())

            //告诉左边列表当前选择了谁
            topicSelectPosition = it
            // Selection state and highlighting follow the clicked position before any data is
            // loaded.
            topicAdapter.setSelectedPosition(topicSelectPosition)
            topicAdapter.notifyDataSetChanged()
            presenter?.setSelectedLearningStatusFilter(null) // 点击topic时重置为null，表示无筛选
            // The learned tab (position 2) offers no "not started" filter. Index 0 is STATUS_ALL
            // in both lists, so every topic click starts unfiltered, matching the null filter set
            // on the presenter.
            if (topicSelectPosition == 2) {
                getLearningStatusFilterAdapter().setLearningStatusEnums(learningStatusEnumsWithoutNotStarted,0)
                learningStatusFilters = learningStatusEnumsWithoutNotStarted
            } else {
                getLearningStatusFilterAdapter().setLearningStatusEnums(
                    learningStatusEnums,
                    0
                )
                learningStatusFilters = learningStatusEnums
            }


            when (topicSelectPosition) {
                //节日活动
                0 -> {
                    viewBinding?.layoutRecommend?.visibility = View.GONE
                    // A festival list is requested only when the festival response has an activity
                    // id. Otherwise the right list stays empty after the clear above.
                    festivalResp?.activity?.id?.let { classifyId ->
                        presenter?.getFestivalLesson(classifyId, false)
                    }
                }
                1, 2 -> {
                    viewBinding?.layoutRecommend?.visibility = View.GONE
                    viewBinding?.menuSubTopicContainer1?.visibility = View.VISIBLE
                    viewBinding?.refresh?.visibility = View.VISIBLE

                    //绑定二级界面所需要的数据  一级联动二级
                    if (topics != null) {
                        if (!topics?.isEmpty()!!) {
                            // The left-list position doubles as the index into topics. If it is
                            // not below topics.size, nothing is bound or loaded, and only the
                            // visibility changes above take effect.
                            if (topicSelectPosition < topics?.size!!) {

                                topicSelect = topics?.get(topicSelectPosition)
                                L.i("topicSelect: ${topicSelect}")
                                if (topicSelect != null) {
                                    subtopics = topicSelect?.subtopics
                                    if (subtopics != null && subtopics != null && !subtopics?.isEmpty()!!) {
                                        subTopicAdapter.setSubTopics(subtopics)
                                        if (subtopics != null) {
                                            // The condition above guarantees subtopics is
                                            // non-empty, so index 0 exists. The first subtopic is
                                            // the default selection.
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
                                            // Position 1 with no server subtopics falls back to
                                            // the locally stored AI-lesson topics and selects the
                                            // first one. Both second-level adapters are fed from
                                            // that same local source.
                                            subtopics = LocalDataUtil.getMyAiLessonTopic()
                                            if (subtopics != null) {
                                                subtopicSelect = (subtopics as MutableList<Subtopic>?)!!.get(0) //默认选中第一个
                                            }
                                            subTopicAdapter.setSubAiLessonTopics(LocalDataUtil.getMyAiLessonTopic())
                                            subTopicClassifyAdapter.setSubAiLessonTopics(LocalDataUtil.getMyAiLessonTopic())
                                            viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.VISIBLE
                                            viewBinding?.menuSubTopicDetailClassify?.visibility = View.VISIBLE
                                        }else{
                                            // With no subtopics, the second level shows
                                            // difficulties with the first one selected, and the
                                            // classify panel is hidden.
                                            subTopicAdapter.setDifficulties(difficulties, 0)
                                            viewBinding?.menuSubTopicDetailClassifyContainer?.visibility = View.GONE
                                            viewBinding?.menuSubTopicDetailClassify?.visibility = View.GONE
                                        }
                                        // The scroll to the top is posted 100 ms later so it runs
                                        // after the adapter has taken the new items, not before.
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

                                    getSub_topic_difficulty_adapter().setDifficulties(
                                        difficulties,
                                        0
                                    )

                                } else {
                                    // Without a difficulty list, difficulty 2 is used. The request
                                    // then always carries exactly one value, e.g. difficulties
                                    // [d(1), d(3)] gives [1] and null gives [2].
                                    courseDifficultySelect =
                                        CourseDifficulty().apply { difficulty = 2 }
                                }
                                // Holds at most one value, the selected difficulty.
                                val difficulty = arrayListOf<Int>()
                                if (courseDifficultySelect != null) {
                                    courseDifficultySelect?.let {
                                        difficulty.add(it.difficulty)
                                    }
                                }
                                //调用接口获取节目列表
                                recommendedCoursePackages?.clear()

                                // My courses (1) and learned (2) use different endpoints and
                                // different list views. Each branch shows its own list and hides
                                // the other.
                                if (topicSelectPosition == 1) {
                                    //我的课程又是另一个接口数据
                                    viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                                    viewBinding?.learnList?.visibility = View.GONE
                                    refreshMyAiLesson("",difficulty, false, isInit = true)
                                } else {
                                    viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
                                    viewBinding?.likeList?.visibility = View.GONE
                                    viewBinding?.learnList?.visibility = View.VISIBLE
                                    getPresenter()?.getLearnedList("", difficulty, false, isInit = true, difficulties, select = select)
                                }
                                viewBinding?.menuSubTopicList?.scrollToPosition(0)

                            }
                        }
                    }

                }
                // The recommendation tab hides the whole sub-topic column and the refresh view and
                // shows its own layout instead.
                3 -> {
                    viewBinding?.likeList?.visibility = View.GONE
                    viewBinding?.tvEmptyRecommend?.visibility = View.GONE
                    viewBinding?.layoutRecommend?.visibility = View.VISIBLE
                    viewBinding?.menuSubTopicContainer1?.visibility = View.GONE
                    viewBinding?.refresh?.visibility = View.GONE
                    presenter?.homeRecommendList(false)
                }
                else -> {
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
                                    courseDifficultySelect = difficulties!![select]
                                    getSub_topic_difficulty_adapter().setDifficulties(
                                        difficulties,
                                        select
                                    )
                                } else {
                                    // With no difficulty list the selection is cleared, so
                                    // getCourse below receives an empty difficulty list.
                                    courseDifficultySelect = null
                                }
                                // topicIds and subTopicIds each hold zero or one id. A list stays
                                // empty when its selection or the selection's id is null.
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


                                // An empty keyword is passed, because the search key was reset at
                                // the start of this click.
                                getPresenter()?.getCourse("", topicIds, subTopicIds, difficulty, isRefresh = false, isLoading = true)
                                viewBinding?.menuSubTopicList?.scrollToPosition(0)

                            }
                        }
                    }

                }
            }
            // Runs after every branch: the stored sub-topic height is reset, and the search and
            // sub-topic panels are collapsed.
            subTopicHeight = 0
            hideSearch()
            hideSubTopic(true)
        }




    }




}
