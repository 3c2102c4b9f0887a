/*
 * Binds each completed assessment report to a record row showing a fixed label, the completion
 * time and the CEFR level. Tapping a row opens the record detail screen for that report.
 */
package com.prironex.android.activity.proficiency.adpater

import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentRecordActivity
import com.prironex.android.model.proficiency.assessment.ProficiencyAssessmentReport
import com.prironex.android.utils.TimeUtils

class ProficiencyAssessmentRecordAdapter(data: MutableList<ProficiencyAssessmentReport>) :
    BaseQuickAdapter<ProficiencyAssessmentReport, BaseViewHolder>(R.layout.rv_item_course_record, data) {
    override fun convert(helper: BaseViewHolder, item: ProficiencyAssessmentReport) {
        helper.setText(R.id.tv_title, "测评时间：")
        // completedAt is read as seconds: toLong() times 1000 gives milliseconds, so 1700000000 is
        // passed as 1700000000000.
        helper.setText(
            R.id.course_item_record_time,
            TimeUtils.getDateToString(item.completedAt.toLong() * 1000)
        )
        helper.setText(R.id.course_item_record_score, item.proficiency.cefrLevel.rawValue)

        // The listener is reattached on every bind, so a recycled row opens the report it
        // currently shows; debouncing drops a rapid second tap.
        ClickUtils.applySingleDebouncing(helper.getView<LinearLayout>(R.id.course_item_record_container)) {
            ProficiencyAssessmentRecordActivity.show(mContext, item)
        }
    }

}
