/*
 * Hosts three legacy pages under a TabLayout and keeps exactly one fragment in R.id.content.
 * Selecting a tab routes through `showPage`, which builds a fresh fragment and replaces the old
 * one, so pages are not cached between switches. The starting tab comes from an intent extra and
 * is applied only on first creation. After recreation, the fragment manager brings back the
 * fragment that was showing.
 */
package com.prironex.android.activity.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityLegacyKetPetBinding
import com.prironex.android.fragment.ket.KetFragment
import com.prironex.android.fragment.pet.PetFragment
import com.prironex.android.fragment.scenelesson.SceneLessonFragment

class LegacyKetPetActivity : BaseActivity() {

    private lateinit var binding: ActivityLegacyKetPetBinding

    override fun isBindLifeCycle(): Boolean = true

    fun applyNavigationBarInset(): Boolean = false

    fun shouldAutoPadScrollablesForNavigationBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyKetPetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.titleTitle.text = "旧版功能"

        ClickUtils.applySingleDebouncing(binding.title.titleBack) { finish() }

        // On recreation, select the tab of the restored page before the listener is attached, so
        // the restored fragment is kept.
        if (savedInstanceState != null) {
            val restoredTab = when (supportFragmentManager.findFragmentById(R.id.content)) {
                // PetFragment extends KetFragment, so it is matched first.
                is PetFragment -> TAB_PET
                is KetFragment -> TAB_KET
                else -> TAB_AI
            }
            binding.tabLayout.getTabAt(restoredTab)?.select()
        }

        // Only a change of selection rebuilds the page. Reselecting the current tab does nothing,
        // so its fragment and state stay.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showPage(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // On recreation, the restored fragment is already in R.id.content. Replacing it again here
        // would throw away its state.
        if (savedInstanceState == null) {
            // A missing extra defaults to TAB_KET, and out-of-range values are clamped. For
            // example, 5 becomes TAB_PET (2) and -1 becomes TAB_AI (0).
            val initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, TAB_KET).coerceIn(TAB_AI, TAB_PET)
            // Selecting another tab shows its page through the listener; an already selected tab needs it shown directly.
            if (binding.tabLayout.selectedTabPosition != initialTab) {
                binding.tabLayout.getTabAt(initialTab)?.select()
            } else {
                showPage(initialTab)
            }
        }
    }

    private fun showPage(position: Int) {
        // Any position other than TAB_KET or TAB_PET, including TAB_AI, falls to
        // SceneLessonFragment.
        val fragment: Fragment = when (position) {
            TAB_KET -> KetFragment.createFragment()
            TAB_PET -> PetFragment.createFragment()
            else -> SceneLessonFragment.createFragment()
        }
        // `commitAllowingStateLoss` lets the swap run even after state has been saved. The cost is
        // that such a late change may not survive a restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * These values are compared directly with TabLayout positions, so they must follow the tab
         * order in the layout.
         */
        const val TAB_AI = 0
        const val TAB_KET = 1
        const val TAB_PET = 2
        const val EXTRA_INITIAL_TAB = "extra_initial_tab"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, initialTab: Int = TAB_KET) {
            context.startActivity(
                Intent(context, LegacyKetPetActivity::class.java)
                    .putExtra(EXTRA_INITIAL_TAB, initialTab)
            )
        }
    }
}
