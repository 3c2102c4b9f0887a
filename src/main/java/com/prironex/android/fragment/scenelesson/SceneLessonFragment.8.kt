package com.prironex.android.fragment.scenelesson

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.animation.ObjectAnimator
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.FragmentSceneLessonBinding
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonContract
import com.prironex.android.fragment.scenelesson.mvp.SceneLessonPresenter
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.homemenu.Subtopic
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.utils.L
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.ViewAnimationUitls
import com.td.hyperlink.mvp.MvpBaseFragment
import org.greenrobot.eventbus.EventBus

class SceneLessonFragment : MvpBaseFragment<FragmentSceneLessonBinding, SceneLessonContract.View, SceneLessonPresenter>(),
    SceneLessonContract.View {

    private var recommendedCoursePackages: MutableList<RecommendedCoursePackage>? = null
    private var selectCourse = -1

    private var topicSelectPosition: Int = 4
    private var topics: List<Topic>? = null
    private var subtopics: List<Subtopic>? = null
    private var difficulties: List<CourseDifficulty>? = null
    private var topicSelect: Topic? = null
    private var subtopicSelect: Subtopic? = null
    private var courseDifficultySelect: CourseDifficulty? = null

    private var rotation: ObjectAnimator? = null

    private fun startInfiniteRotation(imageView: ImageView) {
        // Repeats without end; only the cancel in showRecommendEnd stops it.
        rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }


    override fun showRecommendEnd() {
        viewBinding?.tvRecommendMore?.text = "上滑查看更多课程"
        rotation?.cancel()
        viewBinding?.imgRecommendMore?.clearAnimation()
        // Cancelling leaves the image at whatever angle it had reached, so it is reset to upright
        // before the icon is swapped.
        viewBinding?.imgRecommendMore?.rotation = 0f
        viewBinding?.imgRecommendMore?.setImageResource(R.mipmap.icon_up_scroll_more)
    }

    override fun delete(position: Int) {
        // A position beyond the current list is ignored instead of passed to the adapter.
        if ((recommendedCoursePackages?.size ?: 0) > position) {
            getSceneLessonAdapter().remove(position)
        }

        // Checked after the removal, so deleting the last item switches to the create-course
        // placeholder.
        if (recommendedCoursePackages.isNullOrEmpty()) {
            showCreateCourseEmpty()
        }
    }

    override fun showErrorRetryOverlay(onRetry: () -> Unit) {
        viewBinding?.errorRetryOverlay?.root?.let {
            ViewAnimationUitls.fadeIn(it, 250)
        }
        viewBinding?.errorRetryOverlay?.errorRetry?.let {
            // Debounced so a burst of taps runs onRetry once. Each call rebinds the button to the
            // latest callback.
            ClickUtils.applySingleDebouncing(it) {
                onRetry()
            }
        }
    }

    override fun hideErrorRetryOverlay() {
        // Hidden at once, with no fade-out to match the fade-in.
        viewBinding?.errorRetryOverlay?.root?.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtils.showShort(context, message)
    }

    /**
     * Hides all three placeholder views.
     */
    private fun showAllEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    private fun showKeyEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    private fun showCourseEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    private fun showCreateCourseEmpty() {
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.VISIBLE
        viewBinding?.tvLessonEmpty?.text = "快来创建第一个自定义情景课吧~"
    }

    private fun showLearnedEmpty() {
        // The adapter is emptied and notified so the placeholder does not sit over stale items.
        getLearnLastAdapter().data.clear()
        getLearnLastAdapter().notifyDataSetChanged()
        viewBinding?.simulationSceneSimulationEmpty?.visibility = View.GONE
        viewBinding?.simulationSceneSimulationKeyEmpty?.visibility = View.VISIBLE
        viewBinding?.simulationSceneSimulationMyEmpty?.visibility = View.GONE
    }

    private fun getCourseEmpty() {
        L.i("获取课程")
        val topicsStr = mutableListOf<String>()
        topics?.let {
            if (it.isNotEmpty()) {
                // topics must hold more than topicSelectPosition entries. With the default of 4
                // that means at least five, or the read throws.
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
                // getSelect() must be a valid index into difficulties.
                courseDifficultySelect = it[getSelect()]
                courseDifficultySelect?.let { difficulty -> itemsStr.add(difficulty.difficulty) }
            }
        }

        // Cleared before the request so the results replace the old list.
        recommendedCoursePackages?.clear()
        L.i("getCourseEmpty")
        // Each filter list holds at most one selected id or difficulty, and is empty when nothing
        // was available.
        presenter?.getCourse("", topicsStr, subtopicsStr, itemsStr, false, true)
    }

    override fun onResume() {
        super.onResume()
        // Position 1 reloads with the chosen difficulty as its only filter, or none if no
        // difficulty is set.
        when (topicSelectPosition) {
            1, 2 -> {
                val difficulties: MutableList<Int> = mutableListOf()
                courseDifficultySelect?.let { difficulties.add(it.difficulty) }
                if (topicSelectPosition == 1) {
                    refreshMyAiLesson("", difficulties, false, false)
                }
            }

            3 -> {
            }

            else -> {
                // The bounds check guards the `!!` and index below when the list has shrunk or
                // been cleared since a package was chosen. -1 means none was chosen.
                if (selectCourse >= 0 && selectCourse < (recommendedCoursePackages?.size ?: 0)) {
                    presenter?.getPackageDetail(recommendedCoursePackages!![selectCourse].coursePackage.id)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both dialog kinds are dismissed so neither stays up while the fragment is paused.
        disMissLoadingDialog()
        disMissLoadingDialogTxt()
    }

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

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun createFragment(): SceneLessonFragment {
            return SceneLessonFragment()
        }
    }

}
