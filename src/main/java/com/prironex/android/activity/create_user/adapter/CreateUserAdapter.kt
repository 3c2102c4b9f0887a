/*
 * Fills one list row per item from its coursePackage: cover, title, difficulty level, first tag
 * and four counters. An item without a coursePackage hides the row's contents but keeps its slot.
 */
package com.prironex.android.activity.create_user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.StringFormatUtil

/**
 * 我的创建：每行一个已发布的课程包及其学习、点赞、分享、回答数。分享按钮经 setOnItemChildClickListener 回调。
 */
class CreateUserAdapter(data: List<RecommendedCoursePackage>) :
    BaseQuickAdapter<RecommendedCoursePackage, BaseViewHolder>(R.layout.item_create_user, data) {

    override fun convert(helper: BaseViewHolder, item: RecommendedCoursePackage) {
        // INVISIBLE, unlike GONE, keeps the row's space. The return skips every other setter.
        val coursePackage = item.coursePackage ?: run {
            helper.itemView.visibility = View.INVISIBLE
            return
        }
        // Reset on every bind because a reused holder may have been hidden for an earlier item.
        helper.itemView.visibility = View.VISIBLE
        GlideUtil.setRound15Img(mContext, coursePackage.imageUrl, helper.getView<ImageView>(R.id.img))
        helper.setText(R.id.tv_title, coursePackage.title)
        helper.setText(R.id.tv_level, coursePackage.difficultyLevel?.level ?: "")
        val tag = coursePackage.tags?.firstOrNull()?.name
        // The tag view is shown only when the first tag has a non-empty name.
        helper.setGone(R.id.tv_type, !tag.isNullOrEmpty())
        helper.setText(R.id.tv_type, tag ?: "")

        val stat = coursePackage.stat
        // A missing stat shows 0 for every counter.
        helper.setText(R.id.tv_learn_num, StringFormatUtil.getStringNumberFormat(stat?.userLearningCount ?: 0))
        helper.setText(R.id.tv_like_num, StringFormatUtil.getStringNumberFormat(stat?.likedCount ?: 0))
        helper.setText(R.id.tv_share_num, StringFormatUtil.getStringNumberFormat(stat?.shareCount ?: 0))
        helper.setText(R.id.tv_answer_num, StringFormatUtil.getStringNumberFormat(stat?.challengeAnswerCount ?: 0))

        helper.addOnClickListener(R.id.img_share)
    }
}
