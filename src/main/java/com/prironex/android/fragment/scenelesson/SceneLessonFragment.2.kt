package com.prironex.android.fragment.scenelesson

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.R
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.L
import com.prironex.android.utils.SpacesItemDecoration
import com.td.hyperlink.mvp.MvpBaseFragment
import java.util.ArrayList

class SceneLessonFragment : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(),
    SceneLessonContract.View {

    // Data holding
    private var topicSelect: Topic? = null
    /**
     * Defaults to none of 1, 2 or 3, so every click handler takes the getCourse path until a topic
     * position is set.
     */
    private var topicSelectPosition = 4
    private var subtopics: List<Subtopic>? = null
    private var subtopicSelect: Subtopic? = null
    private var difficulties: List<CourseDifficulty>? = null
    private var courseDifficultySelect: CourseDifficulty? = null
    private var selectCourse: Int = -1
    private var learningStatusFilters: List<LearningStatusEnum>? = null
    private val learningStatusEnums: ArrayList<LearningStatusEnum>

    // Optional learning status filter: null means no filter
    private var selectedLearningStatus: LearningStatusEnum? = null

    private fun initDifficulty(){
        // Three columns, laid out vertically.
        val layoutManager = GridLayoutManager(currentActivity as Context, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuSubTopicDetailDifficulty?.apply {
            this.layoutManager = layoutManager
            adapter = sub_topic_difficulty_adapter
        }

        viewBinding?.menuSubTopicDetailDifficulty?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m15).toInt(),
                resources.getDimension(R.dimen.m15).toInt()
            )
        )

        sub_topic_difficulty_adapter.setOnClickListener {
            difficulties?.let { difficulty ->
                if (difficulty.isNotEmpty() && it < difficulty.size) {
                    courseDifficultySelect = difficulty[it]
                    L.i("选择的diff为：$courseDifficultySelect")
                    // The difficulty index is forwarded to the subtopic strip, and the strip is
                    // scrolled to that same index.
                    subTopicAdapter.setCourseDifficultySelect(it)

                    if (subTopicAdapter.itemCount >= it) {
                        viewBinding?.menuSubTopicList?.scrollToPosition(it)
                    }
                }
                else {
                    // On an empty list or an index past its end, the highlight falls back to 0 but
                    // courseDifficultySelect keeps its previous value, and the reload below still
                    // uses it.
                    subTopicAdapter.setCourseDifficultySelect(0)
                    if (subTopicAdapter.itemCount >= it) {
                        viewBinding?.menuSubTopicList?.scrollToPosition(0)
                    }
                }
            }


            // Positions 1 and 2 return before the topic and subtopic ids are built, so only the
            // difficulty reaches those requests.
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
                    // Receives both the one-element filter and the full difficulty list, along
                    // with select.
                    presenter?.getLearnedList("", difficultiesNew, false, false, difficulties, select)
                    return@setOnClickListener
                }
            }


            // Each id list holds at most one entry. An empty list is sent when nothing is selected
            // at that level.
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

            // An empty key, with refresh and init both false, is used for every selection-driven
            // reload.
            presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficulties_, false, false)
        }
    }

    /**
     * Initialize the learning status filter list. Tapping one reloads the lesson list with that
     * status while keeping the topic/subtopic/difficulty selection. "All" clears the filter.
     */
    private fun initLearningStatusFilter() {
        val layoutManager = GridLayoutManager(currentActivity as Context, 3)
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

        learningStatusFilters = learningStatusEnums
        // The initial highlight is index 0. learningStatusFilters refers to the same list as
        // learningStatusEnums.
        learningStatusFilterAdapter.setLearningStatusEnums(learningStatusEnums, 0)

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
            presenter?.setSelectedLearningStatusFilter(selectedLearningStatus)

            // Reload the lesson list with the new status filter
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

            // Same routing as the difficulty click: 1 goes to refreshMyAiLesson, 2 to the learned
            // list, and anything else to getCourse.
            if (topicSelectPosition == 1) {
                refreshMyAiLesson("", difficulties_, false, false)
            } else if (topicSelectPosition == 2) {
                presenter?.getLearnedList("", difficulties_, false, false, difficulties, select)
            } else {
                presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficulties_, false, false)
            }
        }
    }

    private fun initSceneLesson(){
        val linearLayoutManager = LinearLayoutManager(currentActivity as Context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.supportsPredictiveItemAnimations()
        viewBinding?.simulationSceneSimulationList?.apply {
            this.layoutManager = linearLayoutManager
            adapter = sceneLessonAdapter
        }

        sceneLessonAdapter.setOnClickListener {
            // Only records the tapped index. -1 means no lesson has been tapped.
            selectCourse = it
        }
    }

    private fun initHideTopic(){

        val layoutManager = GridLayoutManager(currentActivity as Context, 3)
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

        subTopicClassifyAdapter.setOnClickListener {
            subtopics?.let { subtopics ->
                if (subtopics.isNotEmpty() && subtopics.size > it) {
                    subtopicSelect = subtopics[it]

                    subTopicAdapter.setSubtopicSelect(it)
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

            // Here position 2 is not handled separately, so it goes to getCourse like the other
            // non-1 positions.
            if (topicSelectPosition == 1) {
                refreshMyAiLesson("", difficulties_, false, false)
            }else{
                presenter?.getCourse("", topicSelectIds, subtopicSelectIds, difficulties_, false, false)
            }
        }
    }

    private fun initTopic(){
        val linearLayoutManager = LinearLayoutManager(currentActivity as Context)
        // The subtopic strip scrolls horizontally. The scroll calls in the other handlers move
        // this list.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManager.supportsPredictiveItemAnimations()
        viewBinding?.menuSubTopicList?.apply {
            this.layoutManager = linearLayoutManager
            adapter = subTopicAdapter
        }

        viewBinding?.menuSubTopicList?.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimension(R.dimen.m8).toInt(),
                0
            )
        )
        subTopicAdapter.setOnClickListener {
            subtopics?.let { subtopics ->
                if (subtopics.isNotEmpty() && it < subtopics.size) {
                    subtopicSelect = subtopics[it]
                    L.i("subtopicSelect： ${subtopicSelect.toString()}")
                    subTopicClassifyAdapter.setSubtopicSelect(it)
                }
                else{
                    // An index past the subtopic list clears the subtopic and reuses the same
                    // index to pick a difficulty. If difficulties is null, courseDifficultySelect
                    // keeps its old value.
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


            if (topicSelectPosition == 1 || topicSelectPosition == 2) {
                var difficultiesNew = ArrayList<Int>()
                if (topicSelectPosition == 1) {
                    // Position 1 always sends the first difficulty here, not
                    // courseDifficultySelect.
                    difficulties?.let {
                        if (it[0] != null) {
                            difficultiesNew.add(it[0].difficulty)
                        }
                    }

                    refreshMyAiLesson("", difficultiesNew, false, false)
                }
                else{
                    // Position 2 indexes difficulties with the tapped subtopic position.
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

    private fun refreshMyAiLesson(key:String, difficulties:List<Int>?, refresh: Boolean, init: Boolean){
        // The subtopic id picks the data source. Any other id, including null, sends no request
        // and leaves both lists' visibility as it was.
        when(subtopicSelect?.id){
            "1" ->{
                viewBinding?.likeList?.visibility = View.GONE
                viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                // The difficulties argument is the filter for this request, while
                // this.difficulties is the whole list the presenter also receives.
                presenter?.getCustomizedList( key ,difficulties,refresh,init,this.difficulties, select)
            }
            "2" ->{
                viewBinding?.likeList?.visibility = View.GONE
                viewBinding?.simulationSceneSimulationList?.visibility = View.VISIBLE
                presenter?.getMyReleaseLesson(key, difficulties,refresh,init,this.difficulties, select)
            }
            "3" ->{
                // Only the liked source swaps which list is shown; "1" and "2" switch back to the
                // lesson list.
                viewBinding?.likeList?.visibility = View.VISIBLE
                viewBinding?.simulationSceneSimulationList?.visibility = View.GONE
                presenter?.getMyLikeList(key, difficulties,refresh,init,this.difficulties, select)
            }
        }
    }

}
