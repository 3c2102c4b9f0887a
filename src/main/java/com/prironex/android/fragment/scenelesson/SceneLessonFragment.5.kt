package com.prironex.android.fragment.scenelesson

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.prironex.android.R
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.event.FestivalEvent
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.DataCenter
import com.prironex.android.model.festival.FestivalResp
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.L
import com.prironex.android.utils.updateBackgroundAlphaWithFraction
import com.td.hyperlink.mvp.MvpBaseFragment
import org.greenrobot.eventbus.EventBus

class SceneLessonFragment :
    MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(),
    SceneLessonContract.View {

    private val duration: Long = 300

    private var topicSelect: Topic? = null
    private var subtopicSelect: Subtopic? = null
    private var subtopics: List<Subtopic>? = null
    private var courseDifficultySelect: CourseDifficulty? = null
    /**
     * Positions 0 to 3 are the activity, my AI lessons, recently learned and daily practice
     * entries that setTopicList inserts, so 4 starts on the first server topic.
     */
    private var topicSelectPosition: Int = 4

    //清空搜索词后重新请求当前列表
    private fun clearSearch() {
        // The keyword is reset to empty while the current topic's filters are kept. Positions 1
        // and 2 filter only by difficulty, and position 3 needs no request.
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

            3 -> {
                //每日一练不需要
            }

            else -> {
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
                    isLoadMore = false
                )
            }
        }
    }

    //显示搜索，不改变其内容
    private fun showSearch() {
        // Focus comes first so the keyboard has a target to attach to.
        viewBinding?.menuSubTopicSearchInput?.requestFocus()
        KeyboardUtils.showKeyboard(viewBinding?.menuSubTopicSearchInput)
        viewBinding?.menuSubTopicSearch?.visibility = View.VISIBLE
        viewBinding?.menuSubTopicContainer?.visibility = View.GONE
    }

    //隐藏搜索（取消），并清除改变其内容
    private fun hideSearch() {
        KeyboardUtils.hideKeyboard(viewBinding?.menuSubTopicSearchInput)
        // Clearing the text here means the next showSearch starts empty.
        viewBinding?.menuSubTopicSearchInput?.setText("")
        viewBinding?.menuSubTopicSearch?.visibility = View.GONE
        viewBinding?.menuSubTopicContainer?.visibility = View.VISIBLE
    }

    //收起子话题的下拉菜单
    private fun hideSubTopic(isTopicClick: Boolean) {
        //去关闭
        L.i(TAG, "hideSubTopic")
        // Throws if the binding is already gone.
        val lastHeight = viewBinding?.menuSubTopicDetailContent?.height!!
        val valueAnimator = ValueAnimator.ofInt(lastHeight, 0)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val context = context
            context?.let { ctx ->
                viewBinding?.menuSubTopicDetailContainer?.let {
                    // The dim background fades out as the height shrinks, from full alpha at the
                    // start to none at the end.
                    updateBackgroundAlphaWithFraction(
                        it,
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
            // The last frame has value 0, so the views are hidden only once the collapse is
            // complete.
            if (value == 0) {
                viewBinding?.menuSubTopicDetailContent?.visibility = View.INVISIBLE
                viewBinding?.menuSubTopicDetailContainer?.visibility = View.GONE
                if (isTopicClick) {
                    // On a topic click, the fixed height of 0 is dropped so the next open measures
                    // the new content.
                    viewBinding?.menuSubTopicDetailContent?.layoutParams?.height =
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    viewBinding?.menuSubTopicDetailContent?.requestLayout()
                }
            }
        }
        valueAnimator.duration = duration
        valueAnimator.start()
    }


    //匹配难度需要选中的view
    private fun getSelect(): Int {
        // Falls back to 2 when the user has no level preference or no difficulty matches it.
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
                    if (englishLevel.level == (difficulties!![i]?.level ?: "")) {
                        // When the first entry is the "全部" option, the list index is used as is;
                        // otherwise it is shifted by one. For example, with no "全部" entry and a
                        // match at index 1, select is 2.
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

    //设置话题列表
    private var festivalResp: FestivalResp? = null
    private var topics: List<Topic>? = null
    override fun setTopicList(festivalResp: FestivalResp, data: MutableList<Topic>) {
        //第一个需要设置为“活动”
        this.festivalResp = festivalResp
        val festival = Topic()
        if (festivalResp.activity != null) {
            L.i("获取到的活动为：${festivalResp.activity}")
            festivalResp.activity?.let {
                // Posted sticky, so subscribers that register later still receive the latest
                // activity.
                EventBus.getDefault().postSticky(FestivalEvent(it))
            }
            festival.title = festivalResp.activity?.title
        } else {
            festival.title = ""
        }
        // The insert order must match the positions that clearSearch and topicSelectPosition
        // branch on.
        data.add(0, festival)
        //第二个需要设置为“我的AI课”
        val learnedMyAiLesson = Topic()
        learnedMyAiLesson.title = "我的AI课"
        data.add(1, learnedMyAiLesson)
        val learned = Topic()
        learned.title = "最近学过"
        data.add(2, learned)
        val dayRecommend = Topic()
        dayRecommend.title = "每日一练"
        data.add(3, dayRecommend)
        topics = data
        topicAdapter.setTopics(topics)
        // Index 4 is the first topic from the server, after the four entries inserted above. With
        // no server topics the list has only four entries and this throws.
        topicSelect = topics!![4]
        if (topicSelect?.subtopics != null) {
            subtopics = topicSelect?.subtopics
            subTopicAdapter.setSubTopics(subtopics)
            subTopicClassifyAdapter.setSubTopics(subtopics)
        }
        presenter?.getDifficulty()
        //看是否需要获取活动
        if (festivalResp.activity != null) {
            // The activity entry takes the selection, and its lessons are loaded here instead of
            // the course list.
            topicAdapter.setSelectedPosition(0)
            topicAdapter.notifyItemChanged(0)
            festivalResp.activity?.let {
                it.id?.let { it1 ->
                    presenter?.getFestivalLesson(
                        it1, false
                    )
                }
            }
        } else if (topicSelectPosition == 3) {
            viewBinding?.layoutRecommend?.visibility = View.VISIBLE
            viewBinding?.menuSubTopicContainer1?.visibility = View.GONE
            viewBinding?.refresh?.visibility = View.GONE
            presenter?.homeRecommendList(isInit = true)
        }
    }

    private var difficulties: List<CourseDifficulty?>? = null
    override fun setDifficulty(data: List<CourseDifficulty?>) {
        this.difficulties = data
        if (difficulties != null && difficulties!!.isNotEmpty()) {
            // When the topic has subtopics, the difficulties go only to the difficulty adapter
            // below. Without subtopics, the subtopic list shows the difficulties instead and the
            // classify views are hidden.
            if (subtopics != null && subtopics!!.isNotEmpty()) {
            } else {
                subTopicAdapter.setDifficulties(difficulties, getSelect())
                // The scroll is delayed 100 ms so it runs after the list has taken the new
                // difficulties.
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
        // With an activity present, setTopicList already requests festival lessons, so the general
        // course list is loaded only when there is none.
        if (festivalResp == null || festivalResp!!.activity == null) {
            getCourseEmpty()
        }
    }
}
