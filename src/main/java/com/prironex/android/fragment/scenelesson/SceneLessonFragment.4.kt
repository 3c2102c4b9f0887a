package com.prironex.android.fragment.scenelesson

import android.animation.ValueAnimator
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.activity.course.CreateCourseActivity
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.updateBackgroundAlphaWithFraction
import com.td.hyperlink.mvp.MvpBaseFragment

class SceneLessonFragment : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>() ,SceneLessonContract.View{
    private var topicSelect: Topic?=null;

    private var subtopicSelect: Subtopic?=null;

    private var courseDifficultySelect: CourseDifficulty?=null;
    /**
     * Starts at 4, so until another position is set, load-more and search take the general
     * getCourse branch.
     */
    private var topicSelectPosition=4;

    private var difficulties: List<CourseDifficulty>? = null
    private var subTopicHeight = 0
    private val duration: Long

    override fun initListener() {
        getViewBinding()?.refresh?.setOnLoadMoreListener {
            val topicIds = ArrayList<String>()
            val subtopicIds = ArrayList<String>()
            val difficultyList = ArrayList<Int>()

            // Each filter list holds at most one entry. An unset selection leaves its list empty
            // rather than null.
            topicSelect?.id?.let { topicIds.add(it) }
            subtopicSelect?.id?.let { subtopicIds.add(it) }
            courseDifficultySelect?.let { difficultyList.add(it.difficulty) }


            // Load-more depends on topicSelectPosition. Positions 0 and 3 load nothing more.
            // Position 1 reloads through refreshMyAiLesson and position 2 through getLearnedList.
            // Every other position goes to getCourse with the topic and subtopic filters. An empty
            // key means paging with no search text.
            when(topicSelectPosition){
                0,3-> {
                    return@setOnLoadMoreListener
                }
                1-> {
                    refreshMyAiLesson("", difficultyList , true, false)
                    return@setOnLoadMoreListener
                }
                2-> {
                    getPresenter()?.getLearnedList("", difficultyList, true, false, difficulties, getSelect());
                    return@setOnLoadMoreListener
                }
                else->{
                    getPresenter()?.getCourse("", topicIds, subtopicIds, difficultyList, true, false)
                    return@setOnLoadMoreListener
                }
            }

        }


        getViewBinding()?.menuCreateCourse?.setOnClickListener {
            var intent = Intent(activity, CreateCourseActivity::class.java)
            // The typed text goes to CreateCourseActivity as "keyContent" only while the
            // empty-result view is showing.
            if (getViewBinding()?.simulationSceneSimulationKeyEmpty?.visibility==View.VISIBLE){
                intent?.putExtra("keyContent", getViewBinding()?.menuSubTopicSearchInput?.text.toString())
            }
            getCurrentActivity().startActivity(intent)
        }

        getViewBinding()?.menuSubTopicSearchBack?.setOnClickListener {
            // Taps that ClickUtil.FastClick flags are ignored.
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Closing search hides the panel and then resets the search state.
            hideSearch()
            clearSearch()
        }

        getViewBinding()?.menuSubTopicExpand?.setOnClickListener {
            if (!(ClickUtil.FastClick())) {
                // Expanding only acts when the container is GONE, so taps while it is open do
                // nothing.
                if(getViewBinding()?.menuSubTopicDetailContainer?.visibility==View.GONE){
                    getViewBinding()?.menuSubTopicDetailContainer?.visibility = View.VISIBLE
                    // The dim backdrop starts at fraction 0 and then follows the animator's
                    // fraction, so it fades in together with the content's growth.
                    context?.let { ctx ->
                        getViewBinding()?.menuSubTopicDetailContainer?.let { v ->
                            v.updateBackgroundAlphaWithFraction(ctx.getColor(R.color.color_60000000), 0f);
                        }
                    }
                    // The 100 ms delay lets the container become visible and lay out first. The
                    // content's height is read then, before it is forced to 0.
                    getViewBinding()?.menuSubTopicDetailContainer?.postDelayed({
                        // The height is measured only while the cache is 0. Later expands reuse
                        // the first nonzero measurement instead of reading a view that has been
                        // shrunk by the animation.
                        if ( subTopicHeight == 0) {
                            subTopicHeight = getViewBinding()?.menuSubTopicDetailContent?.height!!
                        }
                        // Collapsing to 0 before making the content visible keeps it from flashing
                        // at full height before the animation starts.
                        getViewBinding()?.menuSubTopicDetailContent?.layoutParams?.height = 0
                        getViewBinding()?.menuSubTopicDetailContent?.requestLayout()
                        getViewBinding()?.menuSubTopicDetailContent?.visibility = View.VISIBLE
                        val animator =  ValueAnimator.ofInt(
                            0,
                            subTopicHeight
                        )
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener { valueAnimator ->
                            context?.let { ctx ->
                                getViewBinding()?.menuSubTopicDetailContainer?.let { v ->
                                    v.updateBackgroundAlphaWithFraction(ctx.getColor(R.color.color_60000000), valueAnimator.animatedFraction);
                                }
                            }
                            val value = valueAnimator.animatedValue as Int
                            // The binding can be null while the animator is still running, so the
                            // height is only written when the view is present.
                            if(getViewBinding()?.menuSubTopicDetailContent!=null){
                                getViewBinding()?.menuSubTopicDetailContent?.layoutParams?.height = value
                                getViewBinding()?.menuSubTopicDetailContent?.requestLayout()
                            }
                        }
                        animator.duration = duration
                        animator.start()
                    },100)
                }

            }
        }

        getViewBinding()?.menuSubTopicRetract?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideSubTopic(false);
        }

        getViewBinding()?.menuSubTopicExpandSearch?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            showSearch()
        }

        getViewBinding()?.menuSubTopicSearchClear?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // The field is emptied before clearSearch runs, so the text watcher has already hidden
            // the clear button.
            getViewBinding()?.menuSubTopicSearchInput?.setText("")
            clearSearch()
        }

        getViewBinding()?.menuSubTopicSearchSearch?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // The emptiness check uses the untrimmed text. The key that is sent has leading and
            // trailing characters up to and including space removed.
            if (getViewBinding()?.menuSubTopicSearchInput?.text.toString().isEmpty()) {
                ToastUtils.showShort(activity, "请输入搜索内容")
                return@setOnClickListener
            }
            val stringKey = getViewBinding()?.menuSubTopicSearchInput?.text.toString().trim { it <= ' ' }

            // Positions 1 and 2 search with a null difficulty list, so the selected difficulty
            // does not narrow these searches.
            if(topicSelectPosition==1||topicSelectPosition==2){
                val difficultyList = ArrayList<Int>()
                courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
                KeyboardUtils.hideKeyboard(getViewBinding()?.menuSubTopicSearchInput)
                if(topicSelectPosition==1){
                    refreshMyAiLesson(stringKey, null , false, false)
                }else{
                    getPresenter()?.getLearnedList(stringKey, null, false, false, difficulties, getSelect())
                }
                return@setOnClickListener
            }
            val topicIds = ArrayList<String>()
            val subtopicIds = ArrayList<String>()
            val difficultyList = ArrayList<Int>()
            topicSelect?.id?.let { topicIds.add(it) }
            subtopicSelect?.id?.let { subtopicIds.add(it) }
            courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
            KeyboardUtils.hideKeyboard(getViewBinding()?.menuSubTopicSearchInput)

            // A course search passes an empty difficulty list. Topic and subtopic still filter,
            // but the selected difficulty does not.
            getPresenter()?.getCourse(stringKey, topicIds, subtopicIds,  emptyList(), false, false)

        }


        getViewBinding()?.menuSubTopicSearchInput?.setOnEditorActionListener(object:
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action. Any other IME action returns false
                // and gets its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ClickUtil.FastClick()) {
                        return true
                    }
                    if (getViewBinding()?.menuSubTopicSearchInput?.text.toString().isEmpty()) {
                        ToastUtils.showShort(activity, "请输入搜索内容")
                        return true
                    }
                    val stringKey = getViewBinding()?.menuSubTopicSearchInput?.text.toString().trim { it <= ' ' }

                    // This mirrors the search button, except that position 3 consumes the action
                    // here without searching.
                    when (topicSelectPosition) {
                        1,2 -> {
                            val difficultyList = ArrayList<Int>()
                            courseDifficultySelect?.let { difficultyList.add(it.difficulty) }
                            KeyboardUtils.hideKeyboard(getViewBinding()?.menuSubTopicSearchInput)
                            if(topicSelectPosition==1){
                                refreshMyAiLesson(stringKey, null , false, false)
                            }else{
                                getPresenter()?.getLearnedList(stringKey, null, false, false, difficulties, getSelect())
                            }
                            return true
                        }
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
                    KeyboardUtils.hideKeyboard(getViewBinding()?.menuSubTopicSearchInput)

                    getPresenter()?.getCourse(stringKey, topicIds, subtopicIds,  emptyList(), false, false)
                    return true
                }
                return false
            }
        })

        getViewBinding()?.menuSubTopicSearchInput?.addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The clear button and the green or gray search icon follow whether the field
                // holds any text.
                if (getViewBinding()?.menuSubTopicSearchInput?.getText().toString().length > 0) {
                    getViewBinding()?.menuSubTopicSearchClear?.visibility = View.VISIBLE
                    getViewBinding()?.menuSubTopicSearchSearch?.background = resources.getDrawable(R.mipmap.menu_sub_topic_expand_search_green)
                } else {
                    getViewBinding()?.menuSubTopicSearchClear?.visibility = View.GONE
                    getViewBinding()?.menuSubTopicSearchSearch?.background = resources.getDrawable(R.mipmap.menu_sub_topic_expand_search_gray)
                }
            }
        })




        // Tapping the dimmed backdrop retracts the subtopic panel, the same as the retract button.
        getViewBinding()?.menuSubTopicDetailContainer?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            hideSubTopic(false);
        }

    }


}
