/*
 * Builds a share card for a course practice report showing the course title, the average score and
 * a radar chart of the report's score entries.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareImageCardReportBinding
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.report.PracticeReportDetail

class CoursePracticeReportShareImageCard(ctx: Context, report: PracticeReportDetail, course: CourseSummary, link: String):
    ShareImageCard(ctx, link) {
    init {
        val binding = DialogShareImageCardReportBinding.inflate(LayoutInflater.from(ctx))
        setImageContent(binding.root)

        binding.title.text = course.title
        binding.score.text = report.summary.averageScore.toString()
        // Text size is set before the data is supplied to the radar view.
        binding.scoreRadar.setTextSize(ctx.resources.getDimension(R.dimen.s11))
        binding.scoreRadar.setData(report.practiceReportScoreInfos)
    }
}
