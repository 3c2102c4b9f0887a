/*
 * Builds a share card for an IELTS mock test practice report, using the common report layout with
 * an IELTS header image, a part-labelled title, the average score and a score radar chart.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareImageCardReportBinding
import com.prironex.android.model.ielts.IeltsMockTest
import com.prironex.android.model.report.PracticeReportDetail

class IELTSPracticeReportShareImageCard(
    ctx: Context,
    report: PracticeReportDetail,
    ielts: IeltsMockTest,
    link: String
) :
    ShareImageCard(ctx, link) {
    init {
        val binding = DialogShareImageCardReportBinding.inflate(LayoutInflater.from(ctx))
        setImageContent(binding.root)

        binding.shareHeaderImage.setImageResource(R.mipmap.share_ielts_report_header)
        // Only the exact Part 1 category string gets "Part1: "; every other value, including an
        // unknown or null category, is labelled "Part2&3: ".
        binding.title.text =
            (if ((ielts.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART1")) "Part1: " else "Part2&3: ") + ielts.title
        binding.score.text = report.summary.averageScore.toString()
        // Text size is set before the radar receives the score entries.
        binding.scoreRadar.setTextSize(ctx.resources.getDimension(R.dimen.s11))
        binding.scoreRadar.setData(report.practiceReportScoreInfos)
    }
}
