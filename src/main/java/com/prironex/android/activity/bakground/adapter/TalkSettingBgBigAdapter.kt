/*
 * Binds each conversation background option to a list cell. The cell shows either a placeholder
 * image for the "none" entry or a rounded thumbnail, and the selected entry gets a check mark and
 * a highlighted border.
 */
package com.prironex.android.activity.bakground.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.conversationBg.ConversationBgFile
import com.prironex.android.utils.GlideUtil

class TalkSettingBgBigAdapter(data: List<ConversationBgFile>) :
    BaseQuickAdapter<ConversationBgFile, BaseViewHolder>(
        R.layout.item_talk_setting_choose_bg,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: ConversationBgFile) {
        val portrait = helper.getView<ImageView>(R.id.talk_setting_portrait)
        val talkSettingContainer = helper.getView<RelativeLayout>(R.id.talk_setting_container)
        // Entries whose type is the literal string "null" stand for no background and use a local
        // image instead of loading a URL.
        if (item.type == "null") {
            portrait.setImageResource(R.mipmap.choose_img_none)
        } else {
            GlideUtil.setRoundImg(mContext, item.thumbnailUrl, portrait)
        }
        // The check view shows only when isCheck is true. The border is cleared otherwise, so a
        // recycled cell loses any earlier highlight.
        helper.setGone(R.id.talk_setting_check, item.isCheck)
        if (item.isCheck) {
            talkSettingContainer.setBackgroundResource(R.drawable.bg_0ebd8d_border_2_8)
        } else {
            talkSettingContainer.background = null
        }
    }

}
