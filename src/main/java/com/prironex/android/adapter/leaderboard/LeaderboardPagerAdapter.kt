/*
 * Supplies one LeaderboardListFragment page for each LeaderboardType constant, to a ViewPager2.
 */
package com.prironex.android.adapter.leaderboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prironex.android.fragment.leaderboard.LeaderboardListFragment
import com.prironex.android.model.leaderboard.LeaderboardType

class LeaderboardPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Page position is the index into values(), so pages follow the enum's declaration order.
     */
    private val types = LeaderboardType.values()

    override fun getItemCount(): Int = types.size

    override fun createFragment(position: Int): Fragment {
        val type = types[position]
        return LeaderboardListFragment.newInstance(type)
    }
}
