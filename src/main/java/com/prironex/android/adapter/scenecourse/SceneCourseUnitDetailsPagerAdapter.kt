/*
 * Supplies ViewPager2 with one SceneCourseUnitLearningFragment per learning content, built from
 * that content's learningType alone. updateContents swaps the list and flag and refreshes the
 * pager. Item IDs come from the learning type's ordinal, so FragmentStateAdapter keeps or drops
 * existing fragments by type.
 */
package com.prironex.android.adapter.scenecourse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prironex.android.fragment.scenecourse.SceneCourseUnitLearningFragment
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent

/**
 * 学习内容详情页适配器
 * 用于 ViewPager2，每个 Fragment 对应一个学习内容
 */
class SceneCourseUnitDetailsPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    
    private var contents: List<SceneCourseUnitLearningContent> = emptyList()
    private var isUnitFree: Boolean = true
    
    /**
     * 更新学习内容数据
     */
    fun updateContents(contents: List<SceneCourseUnitLearningContent>, isUnitFree: Boolean) {
        this.contents = contents
        this.isUnitFree = isUnitFree
        notifyDataSetChanged()
    }
    
    override fun getItemCount(): Int = contents.size

    // Pages are kept by learning type, so a position that now holds another type shows that type's page.
    override fun getItemId(position: Int): Long = contents[position].learningType.ordinal.toLong()

    /**
     * Must agree with getItemId so fragments whose type has left the list are removed after an
     * update. Two contents with the same type give equal IDs.
     */
    override fun containsItem(itemId: Long): Boolean = contents.any { it.learningType.ordinal.toLong() == itemId }
    
    override fun createFragment(position: Int): Fragment {
        val content = contents[position]
        // The fragment gets only the learning type, nothing else from the content.
        return SceneCourseUnitLearningFragment.newInstance(content.learningType)
    }
}
