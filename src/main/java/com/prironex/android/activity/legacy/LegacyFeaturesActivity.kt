/*
 * Shows a menu of older features. Each row opens another screen on a debounced click. Two rows
 * open LegacyKetPetActivity at a given tab, one opens user creation, and one opens the course
 * plan. The course plan is handed over through the static CoursePlanCache rather than an intent
 * extra, so the cache must be filled before CoursePlanActivity starts.
 */
package com.prironex.android.activity.legacy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.course.CoursePlanActivity
import com.prironex.android.activity.create_user.CreateUserActivity
import com.prironex.android.activity.main.MainActivity
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityLegacyFeaturesBinding
import com.prironex.android.utils.CoursePlanCache

class LegacyFeaturesActivity : BaseActivity() {

    private lateinit var binding: ActivityLegacyFeaturesBinding

    override fun isBindLifeCycle(): Boolean = true

    override fun statusBarBgColor(): Int {
        return getColor(R.color.default_page_background_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyFeaturesBinding.inflate(layoutInflater)
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        setContentView(binding.root)
        binding.title.titleTitle.text = "旧版功能"

        // Single debouncing drops repeated taps inside the debounce window, so a quick double tap
        // starts only one screen or finishes only once.
        ClickUtils.applySingleDebouncing(binding.title.titleBack) { finish() }
        ClickUtils.applySingleDebouncing(binding.rowAiCourse) {
            LegacyKetPetActivity.start(this, LegacyKetPetActivity.TAB_AI)
        }
        ClickUtils.applySingleDebouncing(binding.rowKetPet) {
            LegacyKetPetActivity.start(this, LegacyKetPetActivity.TAB_KET)
        }
        ClickUtils.applySingleDebouncing(binding.rowCoursePlan) {
            openCoursePlan()
        }
        ClickUtils.applySingleDebouncing(binding.rowCreator) {
            CreateUserActivity.start(this)
        }
    }

    // Hands the course plan of the running MainActivity (if any) to the plan screen.
    private fun openCoursePlan() {
        // Scans every activity that ActivityUtils tracks and takes the first MainActivity. It
        // yields null when none is alive, for example when this screen was reached without
        // MainActivity in the stack.
        val mainActivity = ActivityUtils.getActivityList()
            .filterIsInstance<MainActivity>()
            .firstOrNull()
        // The cache is always overwritten, with null when there is no MainActivity, so a plan left
        // by an earlier call is not reused. It is set before `startActivity` so the plan screen
        // finds it on creation.
        CoursePlanCache.currentPlan = mainActivity?.coursePlan
        startActivity(Intent(this, CoursePlanActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LegacyFeaturesActivity::class.java))
        }
    }
}
