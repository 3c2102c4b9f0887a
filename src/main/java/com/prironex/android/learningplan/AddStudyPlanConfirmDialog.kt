/*
 * Shows a fixed-width confirmation dialog that lists the courses about to be added to the study
 * plan. The list has one single-line TextView per course, with at most six rows. The dialog runs
 * onConfirm only from the confirm button. The companion's show finds a live Activity to attach to
 * before the dialog is built.
 */
package com.prironex.android.learningplan

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.prironex.android.R
import com.prironex.android.databinding.DialogAddStudyPlanCoursesBinding
import com.prironex.android.dialog.AlertDialog
import com.prironex.android.utils.PageManager

/**
 * 课程列表用普通 [TextView] 竖排。
 */
class AddStudyPlanConfirmDialog(
    context: Context,
    courseNames: List<String>,
    private val onConfirm: () -> Unit
) : AlertDialog(context) {

    /**
     * The layout is inflated once, when the dialog is constructed, and its root becomes the
     * content view.
     */
    private val binding = DialogAddStudyPlanCoursesBinding.inflate(layoutInflater)

    init {
        setCanceledOnTouchOutside(false)
        val root = binding.root
        setContentView(root)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The hint shows the full course count, even when the list below is cut to five entries
        // plus "...".
        val visible = AddStudyPlanConfirmDialog.visibleRows(courseNames)
        binding.hint.text = "即将添加以下${courseNames.size}节课到学习计划："
        val density = context.resources.displayMetrics.density
        // For example, a density of 2.75 gives 13.75, which toInt truncates to 13 px.
        val marginTopPx = (5 * density).toInt()
        for ((i, line) in visible.withIndex()) {
            binding.courseList.addView(
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Only rows after the first get the top gap, so the list starts flush.
                        if (i > 0) topMargin = marginTopPx
                    }
                    text = line
                    setTextColor(context.getColor(R.color.color_333333))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    // Long course names stay on one line and end in an ellipsis, so each name
                    // fills exactly one row.
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
            )
        }

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // The dialog is dismissed before onConfirm runs, so the callback runs with the dialog
            // already closed.
            dismiss()
            onConfirm()
        }

        // This runs after setLayout, so the R.dimen.m300 width replaces the wrap-content width.
        window?.let { w ->
            val attrs = w.attributes
            attrs?.width = context.resources.getDimension(R.dimen.m300).toInt()
            w.attributes = attrs
        }
    }

    companion object {
        private const val MAX_ROWS = 6

        /**
         * Example: 8 names give "1. …" through "5. …" and then "...", which is 6 rows. A list of 6
         * or fewer names is numbered in full.
         */
        private fun visibleRows(courseNames: List<String>): List<String> {
            return if (courseNames.size <= MAX_ROWS) {
                courseNames.mapIndexed { i, n -> "${i + 1}. $n" }
            } else {
                val top = courseNames.take(5).mapIndexed { i, n -> "${i + 1}. $n" }
                top + "..."
            }
        }

        fun show(context: Context, courseNames: List<String>, onConfirm: () -> Unit) {
            // The context is used if it is an Activity, otherwise the current one. With neither,
            // nothing is shown.
            val owner = context as? Activity ?: PageManager.getCurrentActivity() ?: return
            // Showing a dialog on a finishing or destroyed Activity would fail to attach its
            // window, so the call returns instead.
            if (owner.isFinishing || owner.isDestroyed) return
            AddStudyPlanConfirmDialog(owner, courseNames, onConfirm).show()
        }
    }
}
