/*
 * Pages SceneCourseRoleLearningFragment instances over a list of role-learning contents that
 * updateContents replaces wholesale. Item ids pack a generation counter into the high 32 bits and
 * the position into the low bits. After each replacement, every earlier id fails containsItem, so
 * FragmentStateAdapter drops the old fragments instead of reusing them for new content.
 */
package com.prironex.android.adapter.scenecourse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prironex.android.fragment.scenecourse.SceneCourseRoleLearningFragment
import com.prironex.android.model.SceneCourse.SceneCourseRoleLearningContent
import com.prironex.android.viewmodel.scenecourse.SceneCourseDetailsViewModel

class SceneCourseDetailsPagerAdapter(
    activity: FragmentActivity,
    private val viewModel: SceneCourseDetailsViewModel
) : FragmentStateAdapter(activity) {

    private var roleLearningContents: List<SceneCourseRoleLearningContent> = emptyList()

    private var generation = 0L

    override fun getItemCount(): Int = roleLearningContents.size

    /**
     * For example, generation 2 and position 3 give (2 shl 32) or 3 = 8589934595. containsItem
     * reads back 2 from the high bits and 3 from the low bits.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < roleLearningContents.size

    override fun createFragment(position: Int): Fragment {
        val content = roleLearningContents[position]
        return SceneCourseRoleLearningFragment.newInstance(content, viewModel)
    }

    fun updateContents(contents: List<SceneCourseRoleLearningContent>) {
        this.roleLearningContents = contents
        // The counter must change before notifyDataSetChanged so that the rebind already sees the
        // new ids.
        generation++
        notifyDataSetChanged()
    }
}
