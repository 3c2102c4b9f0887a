/*
 * Shows a bottom sheet of practice reports with one tab per role. Every tab feeds a single
 * adapter, and selecting a tab swaps that adapter's list or shows the empty-state text. The tab
 * selected first comes from practiceTabIndex, which picks the role whose reports contain the
 * best-scoring one. Tapping a record opens ReportActivity with that report summary.
 */
package com.prironex.android.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prironex.android.R
import com.prironex.android.activity.report.ReportActivity
import com.prironex.android.adapter.scenecourse.SceneCoursePracticeRecordAdapter
import com.prironex.android.model.SceneCourse.SceneCourseRoleLearningContent
import com.prironex.android.model.ielts.PracticeStat
import com.prironex.android.model.report.PracticeReportSummary
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.SpacesItemDecoration

class SceneCoursePracticeRecordsDialog(
    context: Context,
    theme: Int,
    private val roles: List<SceneCourseRoleLearningContent>,
    private val practiceStat: PracticeStat? = null,
    private val initialSelectedIndex: Int = practiceTabIndex(roles, practiceStat)
) : BottomSheetDialog(context, theme) {

    /**
     * One adapter serves every tab, and its item click goes to openReport.
     */
    private val adapter = SceneCoursePracticeRecordAdapter(::openReport)

    init {
        setContentView(R.layout.dialog_scene_course_practice_records)
        initView()
    }

    private fun initView() {
        // The outer area and the close icon both dismiss, unless ClickUtil.FastClick reports a
        // rapid repeat tap.
        findViewById<View>(R.id.container_out).setOnClickListener {
            if (!ClickUtil.FastClick()) dismiss()
        }
        findViewById<ImageView>(R.id.task_close).setOnClickListener {
            if (!ClickUtil.FastClick()) dismiss()
        }

        val recordList = findViewById<RecyclerView>(R.id.record_list)
        val tvEmpty = findViewById<TextView>(R.id.tv_empty)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)

        recordList.layoutManager = LinearLayoutManager(context)
        // Adds m15 spacing on the bottom side of each item only.
        recordList.addItemDecoration(
            SpacesItemDecoration(
                0, 0, 0,
                context.resources.getDimensionPixelSize(R.dimen.m15)
            )
        )
        recordList.adapter = adapter

        // With no roles, the tabs are hidden, the empty state is shown, and no tab listener is
        // ever attached.
        if (roles.isEmpty()) {
            tabLayout.visibility = View.GONE
            showRecords(emptyList(), tvEmpty, recordList)
            return
        }

        // Tab order matches list order, so tab.position indexes roles directly in the listener.
        roles.forEach { role ->
            tabLayout.addTab(
                tabLayout.newTab().setText("扮演${role.roleName}")
            )
        }

        // Clamps the index to a valid tab. For example, 5 with two roles becomes 1, and -1 becomes
        // 0. Roles are non-empty here, so lastIndex is at least 0.
        val initIndex = initialSelectedIndex.coerceIn(0, roles.lastIndex)
        // The tab is selected before the listener is added, so this first selection does not run
        // the listener; the records are shown directly on the next line instead.
        tabLayout.getTabAt(initIndex)?.select()
        showRecords(recordsOf(roles[initIndex]), tvEmpty, recordList)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Called before the new records are submitted for the tab.
                animateContentSizeChange()
                showRecords(recordsOf(roles[tab.position]), tvEmpty, recordList)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun showRecords(
        records: List<PracticeReportSummary>,
        tvEmpty: TextView,
        recordList: RecyclerView
    ) {
        // An empty list is still submitted so rows left over from the previous tab are cleared.
        if (records.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            recordList.visibility = View.GONE
            adapter.submit(emptyList())
        } else {
            tvEmpty.visibility = View.GONE
            recordList.visibility = View.VISIBLE
            adapter.submit(records)
        }
    }

    private fun recordsOf(
        role: SceneCourseRoleLearningContent
    ): List<PracticeReportSummary> =
        role.sceneSimulation.practiceReports.orEmpty().reversed()

    private fun openReport(summary: PracticeReportSummary) {
        context.startActivity(
            Intent(context, ReportActivity::class.java).apply {
                // The summary goes in as a Serializable extra, with flags for simulation mode,
                // hiding finish and scene-course origin.
                putExtra("report_summary", summary)
                putExtra("is_simulation", "SCENARIO_SIMULATION_MOCK_TEST")
                putExtra("show_finish", false)
                putExtra("is_from_scene_course", true)
            }
        )
    }

    companion object {
        fun practiceTabIndex(
            roles: List<SceneCourseRoleLearningContent>,
            practiceStat: PracticeStat?
        ): Int {
            // A null stat, or a practice count of zero or less, falls back to the first tab.
            if (practiceStat == null || practiceStat.practiceCount <= 0) {
                return 0
            }
            // Returns the first role having a report whose average score equals the highest score
            // and whose conversation mode matches, or 0 if none does. For example, role A with a
            // score of 70 and role B with 85 in mode X, against a highest score of 85 in mode X,
            // gives 1.
            return roles.indexOfFirst { role ->
                role.sceneSimulation.practiceReports.orEmpty().any { summary ->
                    summary.averageScore == practiceStat.highestScore &&
                        summary.conversationMode == practiceStat.conversationMode
                }
            }.takeIf { it >= 0 } ?: 0
        }
    }
}
