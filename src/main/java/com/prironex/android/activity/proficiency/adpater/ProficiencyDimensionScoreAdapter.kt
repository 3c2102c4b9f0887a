/*
 * Shows one result row per dimension. Each Triple's second value is the displayed name, and its
 * first value supplies the level, a description and the details text.
 */
package com.prironex.android.activity.proficiency.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.proficiency.ProficiencyDimensionDescription

class ProficiencyDimensionScoreAdapter(data: MutableList<Triple<ProficiencyDimensionDescription, String, Int>>) :
    BaseQuickAdapter<Triple<ProficiencyDimensionDescription, String, Int>, BaseViewHolder>(
        R.layout.item_proficiency_dimension_score,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: Triple<ProficiencyDimensionDescription, String, Int>) {
        helper.setText(R.id.tv_name, item.second)
        helper.setText(R.id.tv_score, item.first.level.rawValue)
        helper.setText(R.id.description, item.first.description)
        // Multi-sentence details appear as numbered lines; single-sentence details are shown
        // unchanged.
        helper.setText(R.id.details, item.first.getFormattedDetailsContent())
    }
}
