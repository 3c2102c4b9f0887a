package com.prironex.android.fragment.scenelesson

import android.text.TextUtils
import android.view.View
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.fragment.MenuFragment
import com.prironex.android.fragment.scenelesson.adapter.LearnLastAdapter
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.L
import com.td.hyperlink.mvp.MvpBaseFragment

/**
 * Shows the scene-lesson lists (recommended, customized, learned, liked, festival). It switches
 * visibility between them and chooses which empty view to show.
 */
class SceneLessonFragment() : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(), SceneLessonContract.View {

    private var courseDifficultySelect: CourseDifficulty? = null
    private var difficulties: List<CourseDifficulty>? = null
    private var recommendedCoursePackages: MutableList<RecommendedCoursePackage>? = null
    private var subtopics: List<Subtopic>? = null
    private var topicSelectPosition = 4
    private var selectCourse = -1

    override fun setCoursePacket(
        data: MutableList<RecommendedCoursePackage>, key: String, topicIds: MutableList<String>,
        subtopicIds: List<String>,
        isRefresh: Boolean,
        isInit: Boolean
    ) {
        L.i("setCoursePacket isRefresh is $isRefresh")
        if (data.isNotEmpty()) {
            showAllEmpty()

            viewBinding?.likeList?.visibility = View.GONE
            viewBinding?.learnList?.visibility = View.GONE
            viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
            // When isRefresh is false the list is replaced. When true, the new page is appended to
            // what is already shown.
            if (!isRefresh) {
                recommendedCoursePackages?.clear()
            }
            recommendedCoursePackages?.addAll(data)
            // Deduplicates after appending, so items repeated across pages show once. The list
            // field takes the returned result.
            recommendedCoursePackages = MenuFragment.deduplicateById(recommendedCoursePackages)

            sceneLessonAdapter.setKey(key)
            sceneLessonAdapter.setCanDelete(false)
            sceneLessonAdapter.setNewData(recommendedCoursePackages)
        } else {
            // On first load with no results, the first difficulty is selected and the request is
            // sent again with an empty difficulty filter. The early return keeps the empty view
            // hidden meanwhile. When difficulties is null, nothing is requested or shown.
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
                recommendedCoursePackages = mutableListOf()
                if (TextUtils.isEmpty(key)) {
                    // Position 1 is the created-by-me topic, which has its own empty view. The
                    // default position is 4.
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

    override fun loadMoreData(enableLoadMore: Boolean) {
        // Ends the load-more spinner and clears any earlier no-more-data state, so paging can
        // continue when enabled.
        viewBinding?.refresh?.finishLoadMore()
        viewBinding?.refresh?.setEnableLoadMore(enableLoadMore)
        viewBinding?.refresh?.setNoMoreData(false)
    }

    override fun loadNoMoreData() {
        viewBinding?.refresh?.finishLoadMore()
        viewBinding?.refresh?.setNoMoreData(true)
    }

    override fun setFestivalData(data: List<CoursePackage>) {
        showAllEmpty()
        viewBinding?.menuSubTopicContainer1?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.VISIBLE
        learnLastAdapter.setNewData(data)
    }

    override fun setCustomInitData(key: String, isRefresh: Boolean) {
        val difficultyList = mutableListOf<Int>()
        difficulties?.let { list ->
            if (list.isNotEmpty()) {
                courseDifficultySelect = list[0]
                sub_topic_difficulty_adapter.setCourseDifficultySelect(0)
                // The scroll to the top runs 100 ms later, after the selection reset above has
                // been handed to the adapters.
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
        refreshMyAiLesson(key, null, isRefresh, false)
    }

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

    override fun setLearnedEmpty(key: String) {
        // An empty key means no search term was given, so the general no-data message is shown
        // instead of the search-empty one.
        if (key.isEmpty()) {
            showLearnedNoData()
        } else {
            showLearnedEmpty()
        }
    }

    override fun setCustomData(
        key: String,
        isRefresh: Boolean,
        data: MutableList<RecommendedCoursePackage>
    ) {
        showAllEmpty()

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
        // Only customized packages can be deleted. Every other list path sets this to false.
        sceneLessonAdapter.setCanDelete(true)
        sceneLessonAdapter.setOnDeleteHandler(object :
            (RecommendedCoursePackage, Int) -> Unit {
            override fun invoke(it: RecommendedCoursePackage, pos: Int) {
                // The presenter gets both the item and its adapter position, so it can remove that
                // row afterwards.
                presenter?.deleteCustomizedCoursePackage(it, pos)
            }
        })
    }

    override fun setLearnedData(key: String, isRefresh: Boolean, data: MutableList<CoursePackage>) {
        showAllEmpty()
        viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
        viewBinding?.likeList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.VISIBLE

        learnLastAdapter.setKey(key)
        if (data.isNotEmpty()) {
            // A page with fewer than 20 items marks the end. For example, 13 items sets
            // no-more-data and 20 items leaves load-more open.
            viewBinding?.refresh?.setNoMoreData(data.size < 20)
            // Here isRefresh false replaces the adapter data, and true appends it, as in
            // setCoursePacket.
            if (!isRefresh) {
                learnLastAdapter.setNewData(data)
            } else {
                learnLastAdapter.addData(data)
            }
        } else {
            showLearnedNoData()
        }
    }

    private fun showLearnedNoData() {
        // The backing list is cleared in place, so the adapter must be told the whole set changed.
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

    override fun setRefreshCourse(coursePackage: CoursePackage) {
        // selectCourse starts at -1 and is the adapter index of the package to replace.
        sceneLessonAdapter.refreshCourse(selectCourse, coursePackage)
    }

    override fun showNoReleaseDataLayout() {
        sceneLessonAdapter.data.clear()
        sceneLessonAdapter.notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "发布创建的自定义课，让更多人看到~"
    }

    override fun showNoLikeDataLayout() {
        likeAdapter.data.clear()
        likeAdapter.notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "点赞过的AI情景课将展示在这~"
    }

}
