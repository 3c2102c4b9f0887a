/*
 * Binds each ReleaseRecommendTxtItem to an item_release_text row, showing its text and styling the
 * row from isSelect. Selected rows get the bg_0ebd8d_white_border_1_10 background and color_0EBD8D
 * text, and other rows get bg_f1f1f1_10 and color_666666.
 */
package com.prironex.android.activity.release_course.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.ReleaseRecommendTxtItem

class RecommendTextAdapter(data: ArrayList<ReleaseRecommendTxtItem>)
    : BaseQuickAdapter<ReleaseRecommendTxtItem, BaseViewHolder>(R.layout.item_release_text, data) {

    override fun convert(helper: BaseViewHolder, item: ReleaseRecommendTxtItem) {
        val content=helper.getView<TextView>(R.id.content)
        content.text=item.text
        // Both branches set the background and the color because rows are reused, so a reused row
        // would otherwise keep the last item's style.
        if (item.isSelect){
            content.setBackgroundResource(R.drawable.bg_0ebd8d_white_border_1_10)
            content.setTextColor(mContext.resources.getColor(R.color.color_0EBD8D))
        }else{
            content.setBackgroundResource(R.drawable.bg_f1f1f1_10)
            content.setTextColor(mContext.resources.getColor(R.color.color_666666))
        }
    }

}
