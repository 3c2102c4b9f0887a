/*
 * Supplies the two pages of a ViewPager2 from one shared view model: page 0 is the daily task list
 * and page 1 is the calendar. The task list page reports two rectangles through a callback, and
 * both are stored in the view model.
 */
package com.prironex.android.adapter.snowball

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prironex.android.fragment.snowball.SnowballChallengeCalendarFragment
import com.prironex.android.fragment.snowball.SnowballChallengeDailyTaskListFragment
import com.prironex.android.viewmodel.SnowballChallengeViewModel

class SnowballChallengePagerAdapter(
    activity: FragmentActivity,
    private val viewModel: SnowballChallengeViewModel
) : FragmentStateAdapter(activity) {
    /**
     * This must match the cases in createFragment, where any other position throws.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The task rect becomes the guide highlight, and the button rect is stored as the
            // second task's complete button.
            0 -> SnowballChallengeDailyTaskListFragment.newInstance(viewModel) { taskRect, btnRect ->
                viewModel.setGuideHighlightRect(taskRect)
                viewModel.setSecondTaskCompleteButtonRect(btnRect)
            }
            1 -> SnowballChallengeCalendarFragment.newInstance(viewModel)
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
