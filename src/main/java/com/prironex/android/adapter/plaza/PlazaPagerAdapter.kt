/*
 * Supplies one page fragment per PlazaTab for a ViewPager2, starting with the scene-course and
 * IELTS tabs until updateTabs replaces the list. Page ids come from each tab's cacheKey hash, so
 * pages keep their fragments when the tab list changes.
 */
package com.prironex.android.adapter.plaza

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prironex.android.fragment.ielts.IeltsFragment
import com.prironex.android.fragment.plaza.PlazaStudyPlanListFragment
import com.prironex.android.viewmodel.LearningToolsViewModel

class PlazaPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private var tabs: List<LearningToolsViewModel.PlazaTab> = listOf(
        LearningToolsViewModel.PlazaTab.SceneCourse,
        LearningToolsViewModel.PlazaTab.Ielts
    )

    fun updateTabs(newTabs: List<LearningToolsViewModel.PlazaTab>) {
        tabs = newTabs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long = tabs[position].cacheKey.hashCode().toLong()

    /**
     * Must agree with getItemId: a fragment whose id is no longer found here is dropped after
     * updateTabs.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.cacheKey.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return when (val tab = tabs[position]) {
            LearningToolsViewModel.PlazaTab.SceneCourse -> {
                PlazaStudyPlanListFragment.newInstance(tab.cacheKey)
            }
            LearningToolsViewModel.PlazaTab.Ielts -> {
                IeltsFragment.createFragment()
            }
            is LearningToolsViewModel.PlazaTab.Organization -> {
                // Organization tabs reuse the study-plan list and also pass the tag's id.
                PlazaStudyPlanListFragment.newInstance(tab.cacheKey, tab.tag.id)
            }
        }
    }
}
