package com.prironex.android.fragment.scenelesson

import android.view.View
import android.view.animation.AccelerateInterpolator
import com.prironex.android.R
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.fragment.MenuFragment
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.L
import com.td.hyperlink.mvp.MvpBaseFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

// Handlers of the scene lesson screen that refresh its lists, recommendation cards
// and topic tabs, and that show the empty and progress states.
class SceneLessonFragment :
    MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(),
    SceneLessonContract.View {

    private var topicSelect: Topic? = null
    private var subtopicSelect: Subtopic? = null
    private var courseDifficultySelect: CourseDifficulty? = null
    private var cardStackLayoutManager: CardStackLayoutManager? = null

    private var topics: List<Topic>? = null
    private var subtopics: List<Subtopic>? = null
    private var difficulties: List<CourseDifficulty>? = null
    private var recommendedCoursePackages: MutableList<RecommendedCoursePackage>? = null
    private var topicSelectPosition=4
    private val custom: ArrayList<Direction> = ArrayList()
    
    override fun setRefreshLayout(listResponse: ListResponse) {
        // Both are finished whichever one was running, so one handler serves pull-to-refresh and
        // load-more.
        viewBinding?.refresh?.finishRefresh()
        viewBinding?.refresh?.finishLoadMore()

        // Only sets the no-more-data state; nothing here clears it, so a later page with more data
        // stays blocked until it is reset elsewhere.
        if (!listResponse.isHasMore) {
            viewBinding?.refresh?.setNoMoreData(true)
        }
    }

    override fun setReleaseData(
        key: String,
        data: List<RecommendedCoursePackage>,
        isRefresh: Boolean
    ) {
        showAllEmpty()
        viewBinding?.likeList?.visibility = View.GONE
        viewBinding?.learnList?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
        sceneLessonAdapter.setKey(key)
        sceneLessonAdapter.setCanDelete(false)

        // When isRefresh is false the list is replaced; when true the page is appended. A null
        // list stays null because both calls are safe calls.
        if (!isRefresh) {
            recommendedCoursePackages?.clear()
            recommendedCoursePackages?.addAll(data)
            // The field is reassigned to the result of MenuFragment.deduplicateById, and that
            // result is what the adapter receives.
            recommendedCoursePackages=MenuFragment.deduplicateById(recommendedCoursePackages)

            sceneLessonAdapter.setNewData(recommendedCoursePackages)
        } else {
            recommendedCoursePackages?.addAll(data)
            recommendedCoursePackages=MenuFragment.deduplicateById(recommendedCoursePackages)

            sceneLessonAdapter.setNewData(recommendedCoursePackages)
        }

    }

    override fun setHomeRecommend(data: List<RecommendedCoursePackage>) {
        viewBinding?.cardGroupBg?.visibility = View.VISIBLE

        L.i("数组长度为：" + data.size)
        // The first batch fills the empty stack; later batches are appended so cards already on
        // screen keep their places.
        if (cardStackAdapter.data.isEmpty()) {
            cardStackAdapter.setNewData(data)
        } else {
            cardStackAdapter.addData(data)
            cardStackAdapter.notifyItemChanged(cardStackAdapter.data.size - 1)
            // Reapplies the directions held in custom after the stack grows.
            cardStackLayoutManager?.setDirections(custom)
        }
        // Posted so the invalidate runs after the current layout pass has taken the new cards.
        viewBinding?.cardStackView?.post {
            viewBinding?.cardStackView?.invalidate() // 强制 CardStackView 刷新
        }
    }

    override fun setMyLikeData(key: String, data: List<CoursePackage>, isRefresh: Boolean) {
        showAllEmpty()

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

    override fun refreshHomeRecommend(position: Int) {
        // 构建动画设置对象
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Top) // 方向可以根据需要调整
            .setDuration(300) // 动画时长
            .setInterpolator(AccelerateInterpolator()) // 插值器
            .build()

        // Must be set before swipe(), which uses the current setting: upward, 300 ms,
        // accelerating.
        cardStackLayoutManager?.setSwipeAnimationSetting(setting)
        viewBinding?.cardStackView?.swipe()
    }

    override fun likeHomeRecommend(position: Int) {
        // position must index cardStackAdapter.data or this throws. The count changes only
        // locally, by one, and only that card is redrawn.
        val courseRecommendPackage = cardStackAdapter.data[position]
        courseRecommendPackage.coursePackage.liked=true
        courseRecommendPackage.coursePackage.stat.likedCount+=1L
        cardStackAdapter.notifyItemChanged(position)
    }

    override fun unLikeHomeRecommend(position: Int) {
        val courseRecommendPackage = cardStackAdapter.data[position]
        courseRecommendPackage.coursePackage.liked=false
        courseRecommendPackage.coursePackage.stat.likedCount-=1L
        cardStackAdapter.notifyItemChanged(position)
    }

    override fun changeTab() {
        // Every tab change resets the selection to index 4, so the topic block below runs only
        // when topics holds at least five entries.
        topicSelectPosition=4
        viewBinding?.layoutRecommend?.visibility = View.GONE
        viewBinding?.menuSubTopicContainer1?.visibility=View.VISIBLE
        viewBinding?.refresh?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
        viewBinding?.learnList?.visibility = View.GONE


        topicAdapter.setSelectedPosition(topicSelectPosition)
        topicAdapter.notifyDataSetChanged()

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

                    // Deferred by 100 ms, so it runs after the immediate scroll to 0 at the end of
                    // this branch and leaves the list at select.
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
                // select must be a valid index into difficulties, or this throws.
                courseDifficultySelect = difficulties?.get(select)
                sub_topic_difficulty_adapter.setDifficulties(difficulties, select)
            } else {
                courseDifficultySelect = null
            }

            // Each filter holds at most one id, and is empty when nothing is selected.
            val topics_select: MutableList<String> = ArrayList()
            topicSelect?.id?.let { topics_select.add(it) }
            val subtopics_select: MutableList<String> = ArrayList()
            subtopicSelect?.id?.let { subtopics_select.add(it) }

            val difficulty_select: MutableList<Int?> = java.util.ArrayList()
            if (courseDifficultySelect != null) {
                difficulty_select.add(courseDifficultySelect!!.difficulty)
            }
            // Cleared before the request so the incoming results are not merged with the previous
            // topic's packages.
            recommendedCoursePackages?.clear()
            presenter?.getCourse("", topics_select, subtopics_select, difficulty_select, false, true)

            viewBinding?.menuSubTopicList?.scrollToPosition(0)
        }




    }

    override fun showEmptyRecommendData(){
        viewBinding?.cardStackView?.visibility = View.GONE
        viewBinding?.layoutRecommendMore?.visibility=View.GONE
        viewBinding?.cardGroupBg?.visibility = View.GONE
        viewBinding?.tvEmptyRecommend?.visibility=View.VISIBLE
    }

    override fun showRecommendProgressing() {
        viewBinding?.tvRecommendMore?.text="拼命推荐课程中"
        viewBinding?.imgRecommendMore?.setImageResource(R.mipmap.icon_recommend_progressing)
        // A rotation is started on every call.
        viewBinding?.imgRecommendMore?.let { startInfiniteRotation(it) }
    }

}
